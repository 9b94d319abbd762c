/*
 * Describes one shop item as a Bmob record. It holds an icon, title, name and link, an integer
 * price, two int flags for limit and visibility, and a local selection flag. ShopProgress and
 * ShopStatus in this package each reference a ShopCont.
 */
package com.symevik.kevenflyair.bean;

import cn.bmob.v3.BmobObject;

public class ShopCont extends BmobObject {

    public String shopIcon;

    public String shopTitle;

    public String shopName;

    public String shopUrl;

    public int shopPrice;

    /**
     * Stored as int codes rather than booleans; what each value means is decided outside this
     * class.
     */
    public int isLimit;

    public int isShow;

    /**
     * Uses isSelected and setSelected as its accessors, unlike the int flags, which use getIs and
     * setIs names.
     */
    public boolean isSelected;

    public int getIsLimit() {
        return isLimit;
    }

    public int getIsShow() {
        return isShow;
    }

    public String getShopIcon() {
        return shopIcon;
    }

    public String getShopName() {
        return shopName;
    }

    public int getShopPrice() {
        return shopPrice;
    }

    public String getShopTitle() {
        return shopTitle;
    }

    public String getShopUrl() {
        return shopUrl;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setIsLimit(int isLimit) {
        this.isLimit = isLimit;
    }

    public void setIsShow(int isShow) {
        this.isShow = isShow;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public void setShopIcon(String shopIcon) {
        this.shopIcon = shopIcon;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public void setShopPrice(int shopPrice) {
        this.shopPrice = shopPrice;
    }

    public void setShopTitle(String shopTitle) {
        this.shopTitle = shopTitle;
    }

    public void setShopUrl(String shopUrl) {
        this.shopUrl = shopUrl;
    }
}
