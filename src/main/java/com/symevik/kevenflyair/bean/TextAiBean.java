/*
 * Carries the values of a text-generation request and its result. It implements Serializable, so
 * an instance can pass through Java serialization as long as its List field holds a serializable
 * list. Unlike the other beans, its fields are package-private.
 */
package com.symevik.kevenflyair.bean;

import java.io.Serializable;
import java.util.List;

public class TextAiBean implements Serializable {

    /**
     * No access modifier, so code outside this package reaches these fields only through the
     * getters and setters.
     */
    String prom;
    /**
     * setStyl keeps the caller's list by reference, so later changes to that list show through
     * getStyl.
     */
    List<String> styl;
    String resolu;
    String prompt;
    String text;
    int resultWordsNum;

    public String getProm() {
        return prom;
    }

    public String getPrompt() {
        return prompt;
    }

    public String getResolu() {
        return resolu;
    }

    public List<String> getStyl() {
        return styl;
    }

    public String getText() {
        return text;
    }

    public int getResultWordsNum() {
        return resultWordsNum;
    }

    public void setProm(String prom) {
        this.prom = prom;
    }

    public void setPrompt(String prompt) {
        this.prompt = prompt;
    }

    public void setResolu(String resolu) {
        this.resolu = resolu;
    }

    public void setResultWordsNum(int resultWordsNum) {
        this.resultWordsNum = resultWordsNum;
    }

    public void setStyl(List<String> styl) {
        this.styl = styl;
    }

    public void setText(String text) {
        this.text = text;
    }
}
