/*
 * Bmob-persisted record of one answering round: the answering user and the opposing user, each
 * side's question, the opponent's idioms entry, the player's choice, and two integer earnings
 * amounts, one named for coins and one for rmb. The accessors only read and write the public
 * fields.
 */
package com.symevik.kevenflyair.bean;

import cn.bmob.v3.BmobObject;

public class earnings extends BmobObject {
    /**
     * Both earnings amounts are plain ints that read 0 until set. Nothing here checks their sign
     * or range.
     */
    public int earningscoin;
    public int earningsrmb;
    /**我的选择*/
    public String mychoice;
    /**答题用户*/
    public User author;
    /**对方用户*/
    public User answer;
    /**玩家问题*/
    public question aquestion;
    /**对方问题*/
    public question answerQuestion;
    /**对方诗词*/
    public idioms answerIdioms;

    public User getAnswer() {
        return answer;
    }

    public idioms getAnswerIdioms() {
        return answerIdioms;
    }

    public question getAnswerQuestion() {
        return answerQuestion;
    }

    public question getAquestion() {
        return aquestion;
    }

    public User getAuthor() {
        return author;
    }

    public int getEarningscoin() {
        return earningscoin;
    }

    public int getEarningsrmb() {
        return earningsrmb;
    }

    public String getMychoice() {
        return mychoice;
    }

    public void setAnswer(User answer) {
        this.answer = answer;
    }

    public void setAnswerIdioms(idioms answerIdioms) {
        this.answerIdioms = answerIdioms;
    }

    public void setAnswerQuestion(question answerQuestion) {
        this.answerQuestion = answerQuestion;
    }

    public void setAquestion(question aquestion) {
        this.aquestion = aquestion;
    }

    public void setAuthor(User author) {
        this.author = author;
    }

    public void setEarningscoin(int earningscoin) {
        this.earningscoin = earningscoin;
    }

    public void setEarningsrmb(int earningsrmb) {
        this.earningsrmb = earningsrmb;
    }

    public void setMychoice(String mychoice) {
        this.mychoice = mychoice;
    }
}
