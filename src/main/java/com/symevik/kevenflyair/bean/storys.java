/*
 * Bmob-persisted story entry with an author, two text fields, and three int counters named
 * earnings, slooknum and slikenum. The accessors simply read or write the public fields. The
 * counters start at 0, and nothing here increments them or checks their range.
 */
package com.symevik.kevenflyair.bean;

import cn.bmob.v3.BmobObject;

public class storys extends BmobObject {
    public User author;
    public String sconver;
    public String scontent;
    public int earnings;
    public int slooknum;
    public int slikenum;

    public User getAuthor() {
        return author;
    }

    public int getEarnings() {
        return earnings;
    }

    public String getScontent() {
        return scontent;
    }

    public String getSconver() {
        return sconver;
    }

    public int getSlikenum() {
        return slikenum;
    }

    public int getSlooknum() {
        return slooknum;
    }

    public void setAuthor(User author) {
        this.author = author;
    }

    public void setEarnings(int earnings) {
        this.earnings = earnings;
    }

    public void setScontent(String scontent) {
        this.scontent = scontent;
    }

    public void setSconver(String sconver) {
        this.sconver = sconver;
    }

    public void setSlikenum(int slikenum) {
        this.slikenum = slikenum;
    }

    public void setSlooknum(int slooknum) {
        this.slooknum = slooknum;
    }
}
