/*
 * Records a User's claim on a shop item as a Bmob record, with an int status, contact details, an
 * order code, an express code and a limit time. Its two code getters turn null into an empty
 * string and store it back, so callers can use the result without a null check.
 */
package com.symevik.kevenflyair.bean;

import cn.bmob.v3.BmobObject;

public class ShopStatus extends BmobObject {

    public int status;

    public String contactWay;

    public ShopCont shop;

    public User user;

    public String noCode;

    public int limitTime;

    public String expressNoCode;

    public String getContactWay() {
        return contactWay;
    }

    public String getExpressNoCode() {
        // The first call on a null field writes "" into it, so from then on the object holds the
        // empty string rather than null, including for any later save.
        if (expressNoCode == null) {
            expressNoCode = "";
        }
        return expressNoCode;
    }

    public int getLimitTime() {
        return limitTime;
    }

    public String getNoCode() {
        if (noCode == null) {
            noCode = "";
        }
        return noCode;
    }

    public ShopCont getShop() {
        return shop;
    }

    public int getStatus() {
        return status;
    }

    public User getUser() {
        return user;
    }

    public void setContactWay(String contactWay) {
        this.contactWay = contactWay;
    }

    public void setExpressNoCode(String expressNoCode) {
        this.expressNoCode = expressNoCode;
    }

    public void setLimitTime(int limitTime) {
        this.limitTime = limitTime;
    }

    public void setNoCode(String noCode) {
        this.noCode = noCode;
    }

    public void setShop(ShopCont shop) {
        this.shop = shop;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setUser(User user) {
        this.user = user;
    }
}
