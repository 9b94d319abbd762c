/*
 * Bmob-persisted record that links an author User to a question and a storys entry. The accessors
 * only read and write the public fields, which callers can also reach directly.
 */
package com.symevik.kevenflyair.bean;

import cn.bmob.v3.BmobObject;

public class contents extends BmobObject {
    public User author;
    public question question;
    public storys story;

    public User getAuthor() {
        return author;
    }

    public com.symevik.kevenflyair.bean.question getQuestion() {
        return question;
    }

    public com.symevik.kevenflyair.bean.storys getStory() {
        return story;
    }

    public void setAuthor(User author) {
        this.author = author;
    }

    public void setQuestion(com.symevik.kevenflyair.bean.question question) {
        this.question = question;
    }

    public void setStory(com.symevik.kevenflyair.bean.storys story) {
        this.story = story;
    }
}
