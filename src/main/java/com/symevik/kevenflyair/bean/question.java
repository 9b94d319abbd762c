/*
 * Bmob-persisted quiz question: a title, an option list, the correct answer, an answer count, a
 * sequence number, an author, and the player's choice and earnings. Equality compares titles only.
 * The sequence field is read and written through getAqid and setAqid, not through accessors named
 * after it.
 */
package com.symevik.kevenflyair.bean;

import cn.bmob.v3.BmobObject;

import java.util.ArrayList;

public class question extends BmobObject {
    public int userid;
    public String title;
    public int aanswernum;
    public String acorrect;
    public String mychoice;
    public int earning;
    public ArrayList<String> options;
    /**序列*/
    public Long sequence;

    public User author;

    public int getAanswernum() {
        return aanswernum;
    }

    public String getAcorrect() {
        return acorrect;
    }

    public Long getAqid() {
        return sequence;
    }

    public User getAuthor() {
        return author;
    }

    public int getEarning() {
        return earning;
    }

    public String getMychoice() {
        return mychoice;
    }

    public ArrayList<String> getOptions() {
        return options;
    }

    public String getTitle() {
        return title;
    }

    public int getUserid() {
        return userid;
    }

    public void setAanswernum(int aanswernum) {
        this.aanswernum = aanswernum;
    }

    public void setAcorrect(String acorrect) {
        this.acorrect = acorrect;
    }

    public void setAqid(Long sequence) {
        this.sequence = sequence;
    }

    public void setAuthor(User author) {
        this.author = author;
    }

    public void setEarning(int earning) {
        this.earning = earning;
    }

    public void setMychoice(String mychoice) {
        this.mychoice = mychoice;
    }

    public void setOptions(ArrayList<String> options) {
        this.options = options;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUserid(int userid) {
        this.userid = userid;
    }

    /**
     * Keyed on title: null and any other runtime class give false, and this object's title must be
     * non-null or the call throws NullPointerException. Two questions with the same title are
     * equal even when their options, acorrect or sequence differ.
     */
    @Override
    public boolean equals(Object obj) {
        if(null==obj){
           return false;
        }
        if(getClass()!=obj.getClass()){
            return false;
        }
        question question= (com.symevik.kevenflyair.bean.question) obj;
        if(!(this.title).equals(question.title)) {
            return false;
        }
        return true;
    }

    /**
     * Holds a single option string. The options list above stores plain Strings, not Option
     * objects.
     */
    public static class Option{
        public String option;

        public String getOption() {
            return option;
        }

        public void setOption(String option) {
            this.option = option;
        }
    }
}
