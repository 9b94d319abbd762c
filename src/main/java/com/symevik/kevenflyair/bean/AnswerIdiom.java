/*
 * Tallies a user's answered idioms in two lists of correct idioms, one from the daily challenge
 * and one from random answering. It also holds a counter for each list, an award total and a count
 * of shared friends. It is a plain holder with no Bmob base class. The counts are separate fields,
 * so nothing here keeps answerIdiomsSum equal to answerIdioms.size(); callers must update both.
 */
package com.symevik.kevenflyair.bean;

import java.util.ArrayList;

public class AnswerIdiom {

    /**
     * Starts as an empty list, so getAnswerRIdioms returns a list rather than null unless
     * setAnswerRIdioms is given null.
     */
    public ArrayList<idioms> answerRIdioms = new ArrayList<>();

    public ArrayList<idioms> answerIdioms = new ArrayList<>();

    /**
     * Counts for the random and daily lists; both default to 0 and change only through their
     * setters.
     */
    public int answerRIdiomsSum;

    public int answerIdiomsSum;

    public int answerAwardSum;

    public int shareFriendNum;

    //分享好友数量
    public int getShareFriendNum() {
        return shareFriendNum;
    }

    public void setShareFriendNum(int shareFriendNum) {
        this.shareFriendNum = shareFriendNum;
    }

    public int getAnswerAwardSum() {
        return answerAwardSum;
    }

    public void setAnswerAwardSum(int answerAwardSum) {
        this.answerAwardSum = answerAwardSum;
    }

    public int getAnswerIdiomsSum() {
        return answerIdiomsSum;
    }

    public void setAnswerIdiomsSum(int answerIdiomsSum) {
        this.answerIdiomsSum = answerIdiomsSum;
    }

    //每日挑战正确题目列表
    public ArrayList<idioms> getAnswerIdioms() {
        return answerIdioms;
    }

    public void setAnswerIdioms(ArrayList<idioms> answerIdioms) {
        this.answerIdioms = answerIdioms;
    }

    public int getAnswerRIdiomsSum() {
        return answerRIdiomsSum;
    }

    public void setAnswerRIdiomsSum(int answerRIdiomsSum) {
        this.answerRIdiomsSum = answerRIdiomsSum;
    }

    //随机答题正确题目列表
    public ArrayList<idioms> getAnswerRIdioms() {
        return answerRIdioms;
    }

    public void setAnswerRIdioms(ArrayList<idioms> answerRIdioms) {
        this.answerRIdioms = answerRIdioms;
    }
}
