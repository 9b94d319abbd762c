/*
 * Stores one piece of user feedback text as a Bmob record, linked through the user field to the
 * User who sent it.
 */
package com.symevik.kevenflyair.bean;

import cn.bmob.v3.BmobObject;

public class Feedback extends BmobObject {

    public String feedbackCont;

    public User user;

    public String getFeedbackCont() {
        return feedbackCont;
    }

    public User getUser() {
        return user;
    }

    public void setFeedbackCont(String feedbackCont) {
        this.feedbackCont = feedbackCont;
    }

    public void setUser(User user) {
        this.user = user;
    }
}
