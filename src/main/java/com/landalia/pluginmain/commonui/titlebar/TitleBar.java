/*
 * Builds a horizontal title bar in code: four text views and one image view are added left to
 * right, the title view takes the remaining width, and the title text comes from the layout
 * attributes. Each part forwards its click to the one listener set through setOnTitleBarListener,
 * and until one is set clicks do nothing. The right text and the right icon share one handler, so
 * both report onRightClick.
 */
package com.landalia.pluginmain.commonui.titlebar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A bar with back, a left title, the title (android:title in the layout) and a right title or
 * icon. Clicks go to the TitleBarListener.
 */
public class TitleBar extends LinearLayout {
    private final TextView backView;
    private final TextView leftView;
    private final TextView titleView;
    private final TextView rightView;
    private final ImageView rightIconView;
    /**
     * Read at click time, not at construction, so a listener set or replaced later takes effect
     * for every part; null leaves clicks unhandled.
     */
    private TitleBarListener listener;

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // 12 dp converted to pixels; at density 2.0 this is 24 px, used on all four sides of every
        // part.
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        backView = addText("<", padding);
        leftView = addText("", padding);
        titleView = addText("", padding);
        titleView.setGravity(Gravity.CENTER);
        // Width 0 with weight 1 makes the title fill the space the other parts leave, so the side
        // parts keep their natural width and the title centres within the rest.
        titleView.setLayoutParams(new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        rightView = addText("", padding);
        rightIconView = new ImageView(context);
        rightIconView.setPadding(padding, padding, padding, padding);
        addView(rightIconView);
        // Only android:title is requested, so index 0 below is that attribute; getText gives null
        // when the layout omits it, leaving the title empty.
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.title});
        titleView.setText(a.getText(0));
        // The framework requires a TypedArray to be recycled once it has been read.
        a.recycle();
        backView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onBackClick(v);
            }
        });
        leftView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onLeftClick(v);
            }
        });
        titleView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onTitleClick(v);
            }
        });
        // One shared handler makes a tap on either the right text or the right icon give the same
        // callback.
        OnClickListener right = v -> {
            if (listener != null) {
                listener.onRightClick(v);
            }
        };
        rightView.setOnClickListener(right);
        rightIconView.setOnClickListener(right);
    }

    /**
     * Adds the view to the bar at once, so the call order fixes the left-to-right order: back,
     * left, title, right text, then the icon added after them.
     */
    private TextView addText(String text, int padding) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setTextSize(18);
        view.setTextColor(Color.BLACK);
        view.setPadding(padding, padding, padding, padding);
        addView(view);
        return view;
    }

    public void setLeftTitle(String title) {
        leftView.setText(title);
    }

    public void setRightTitle(String title) {
        rightView.setText(title);
    }

    public void setRightIcon(int resId) {
        rightIconView.setImageResource(resId);
    }

    public void setOnTitleBarListener(TitleBarListener listener) {
        this.listener = listener;
    }
}
