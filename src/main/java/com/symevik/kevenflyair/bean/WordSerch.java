/*
 * Bmob-persisted record holding three text fields plus two lists of further WordSerch records, so
 * one object can carry child entries of its own type. Apart from getPyybs, the accessors simply
 * read or write the public fields.
 */
package com.symevik.kevenflyair.bean;

import cn.bmob.v3.BmobObject;

import java.util.ArrayList;

public class WordSerch extends BmobObject {
    public String pyyb;
    public String texts;
    public String words;

    public ArrayList<WordSerch> pyybs;
    public ArrayList<WordSerch> list;

    public ArrayList<WordSerch> getList() {
        return list;
    }

    public String getPyyb() {
        return pyyb;
    }

    /**
     * Creates and stores an empty list on the first call when none was set, so callers can add to
     * the result directly. getList does no such thing and can return null.
     */
    public ArrayList<WordSerch> getPyybs() {
        if(pyybs==null){
            pyybs= new ArrayList<>();
        }
        return pyybs;
    }

    public String getTexts() {
        return texts;
    }

    public String getWords() {
        return words;
    }

    public void setList(ArrayList<WordSerch> list) {
        this.list = list;
    }

    public void setPyyb(String pyyb) {
        this.pyyb = pyyb;
    }

    public void setPyybs(ArrayList<WordSerch> pyybs) {
        this.pyybs = pyybs;
    }

    public void setTexts(String texts) {
        this.texts = texts;
    }

    public void setWords(String words) {
        this.words = words;
    }
}
