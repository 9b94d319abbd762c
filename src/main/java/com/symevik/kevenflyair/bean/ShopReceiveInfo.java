/*
 * Stores, as a Bmob record, the contact details a User gave for receiving a shop item, with user
 * pointing to that account.
 */
package com.symevik.kevenflyair.bean;

import cn.bmob.v3.BmobObject;

public class ShopReceiveInfo extends BmobObject {

    public String contactWay;

    public User user;

    public String getContactWay() {
        return contactWay;
    }

    public User getUser() {
        return user;
    }

    public void setContactWay(String contactWay) {
        this.contactWay = contactWay;
    }

    public void setUser(User user) {
        this.user = user;
    }
}
