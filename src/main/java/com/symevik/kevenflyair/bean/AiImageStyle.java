/*
 * Holds one selectable image style as a record stored through the Bmob SDK, since it extends
 * BmobObject: a numeric code, a display name and a selection flag.
 */
package com.symevik.kevenflyair.bean;

import cn.bmob.v3.BmobObject;

public class AiImageStyle extends BmobObject {

    public int styleCode;

    public String styleName;

    /**
     * Read through isSelected and set through setSelected, not through getIsSelected-style names.
     */
    public boolean isSelected;

    public int getStyleCode() {
        return styleCode;
    }

    public String getStyleName() {
        return styleName;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public void setStyleCode(int styleCode) {
        this.styleCode = styleCode;
    }

    public void setStyleName(String styleName) {
        this.styleName = styleName;
    }
}
