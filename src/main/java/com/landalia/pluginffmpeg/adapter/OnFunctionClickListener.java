/*
 * Callback that receives the function entry tapped in the list.
 */
package com.landalia.pluginffmpeg.adapter;

import com.landalia.pluginffmpeg.bean.FunctionBean;

/** 视频功能列表点击监听 */
public interface OnFunctionClickListener {

    void onFunctionClick(FunctionBean functionBean);
}
