/*
 * Wraps a list of storys items; the list starts empty, so getList returns a list until setList
 * replaces it.
 */
package com.symevik.kevenflyair.bean;

import java.util.ArrayList;

public class StoryBodyBean {

    public ArrayList<storys> list = new ArrayList<>();

    public ArrayList<storys> getList() {
        return list;
    }

    public void setList(ArrayList<storys> list) {
        this.list = list;
    }
}
