/*
 * Links a shop item and a User to that user's progress toward the item, as a Bmob record. It holds
 * a numeric current value out of a total, plus three text fields for showing progress and a tip.
 */
package com.symevik.kevenflyair.bean;

import cn.bmob.v3.BmobObject;

public class ShopProgress extends BmobObject {

    /**
     * A String even though the class has the same name. It is separate from the int currentV and
     * total, so the text and the numbers stay in step only if callers set both.
     */
    public String shopProgress;

    public String progressTip;

    public String progress;

    /**
     * For example, currentV 3 with total 10 reads as 3 of 10; nothing here bounds currentV or
     * guards against a total of 0.
     */
    public int currentV; //当前进度

    public int total; //总进度

    public ShopCont shopCont;

    public User shopUser;

    public int getCurrentV() {
        return currentV;
    }

    public String getProgress() {
        return progress;
    }

    public String getProgressTip() {
        return progressTip;
    }

    public ShopCont getShopCont() {
        return shopCont;
    }

    public String getShopProgress() {
        return shopProgress;
    }

    public User getShopUser() {
        return shopUser;
    }

    public int getTotal() {
        return total;
    }

    public void setCurrentV(int currentV) {
        this.currentV = currentV;
    }

    public void setProgress(String progress) {
        this.progress = progress;
    }

    public void setProgressTip(String progressTip) {
        this.progressTip = progressTip;
    }

    public void setShopCont(ShopCont shopCont) {
        this.shopCont = shopCont;
    }

    public void setShopProgress(String shopProgress) {
        this.shopProgress = shopProgress;
    }

    public void setShopUser(User shopUser) {
        this.shopUser = shopUser;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
