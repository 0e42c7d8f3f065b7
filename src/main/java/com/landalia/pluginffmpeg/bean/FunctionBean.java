/*
 * Holds a name resource id, a jump type and an icon resource id, all set once in the constructor;
 * there are no setters, and jumpType is read only by toString.
 */
package com.landalia.pluginffmpeg.bean;

public class FunctionBean {
    private int nameResId;
    private int jumpType;
    private int iconResId;

    public FunctionBean(int nameResId, int jumpType, int iconResId) {
        this.nameResId = nameResId;
        this.jumpType = jumpType;
        this.iconResId = iconResId;
    }

    public int getIconResId() {
        return iconResId;
    }

    public int getNameResId() {
        return nameResId;
    }

    @Override
    public String toString() {
        // The labels here read HomeFunctionBean and functionJUMPTYPE, not the field names.
        return "HomeFunctionBean{" +
                "functionNameResId=" + nameResId +
                ", functionJUMPTYPE=" + jumpType +
                ", functionIconResId=" + iconResId +
                '}';
    }
}
