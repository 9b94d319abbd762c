/*
 * Holds one user-written quiz question as a Bmob record. It has a sequence number, a title, option
 * strings, the correct answer, earnings, an answer count, the User who wrote it and the current
 * user's choice. Equality depends on the title alone, so two records with the same title are equal
 * whatever their ids or options.
 */
package com.symevik.kevenflyair.bean;

import cn.bmob.v3.BmobObject;

import java.util.ArrayList;

public class UserQuestion extends BmobObject {

    /**
     * A boxed Long, so it is null until set, unlike the int fields, which default to 0.
     */
    public Long sequence;
    public int userid;
    public String title;
    public String acorrect;
    public ArrayList<String> options;

    public int earning; //答题收益
    public int aanswernum; //回答次数
    public User author;  // 出题人
    public String mychoice; // 我的选择


    /**
     * Exposes the sequence field under the name aqid, and setAqid writes the same field, so
     * sequence and aqid are one value.
     */
    public Long getAqid() {
        return sequence;
    }

    public void setAqid(Long aqid) {
        this.sequence = aqid;
    }

    public int getUserid() {
        return userid;
    }

    public void setUserid(int userid) {
        this.userid = userid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public ArrayList<String> getOptions() {
        return options;
    }

    public void setOptions(ArrayList<String> options) {
        this.options = options;
    }

    public String getAcorrect() {
        return acorrect;
    }

    public void setAcorrect(String acorrect) {
        this.acorrect = acorrect;
    }

    public int getEarning() {
        return earning;
    }

    public void setEarning(int earning) {
        this.earning = earning;
    }

    public int getAanswernum() {
        return aanswernum;
    }

    public void setAanswernum(int aanswernum) {
        this.aanswernum = aanswernum;
    }

    public User getAuthor() {
        return author;
    }

    public void setAuthor(User author) {
        this.author = author;
    }

    public String getMychoice() {
        return mychoice;
    }

    public void setMychoice(String mychoice) {
        this.mychoice = mychoice;
    }

    /**
     * Nested holder for one option string, while the options list above holds plain strings rather
     * than Option objects.
     */
    public static class Option {

        public String option;

        public String getOption() {
            return option;
        }

        public void setOption(String option) {
            this.option = option;
        }
    }

    @Override
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }

        // Compares exact runtime classes, so an instance of a subclass never equals a plain
        // UserQuestion.
        if (getClass() != o.getClass()) {
            return false;
        }

        UserQuestion other = (UserQuestion) o;

        // The titles decide the result, and this.title must be non-null because equals is called
        // on it.
        if (!this.title.equals(other.title)) {
            return false;
        }

        return true;
    }

}
