package com.symevik.kevenflyair.bean;

import java.util.ArrayList;

/**
 * Wrapper around a list of StoryBean; the list starts empty, never null.
 */
public class StoryBodyBean {

    public ArrayList<StoryBean> list = new ArrayList<>();

    public ArrayList<StoryBean> getList() {
        return list;
    }

    public void setList(ArrayList<StoryBean> list) {
        this.list = list;
    }
}
