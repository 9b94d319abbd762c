/*
 * Tallies a user's answered questions in two lists of correct questions, one from the daily
 * challenge and one from random answering. It also holds a counter for each list, an award total
 * and a count of shared friends. It is a plain holder with no Bmob base class. The counts are
 * separate fields, so nothing here keeps answerQuestionSum equal to answerQuestions.size();
 * callers must update both.
 */
package com.symevik.kevenflyair.bean;

import java.util.ArrayList;

public class AnswerQuestion {

    /**
     * Both lists start empty, so their getters return a list rather than null unless a setter is
     * given null.
     */
    public ArrayList<question> answerQuestions = new ArrayList<>();

    public ArrayList<question> answerRQuestions = new ArrayList<>();

    public int answerQuestionSum;

    public int answerRQuestionSum;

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

    public int getAnswerQuestionSum() {
        return answerQuestionSum;
    }

    public void setAnswerQuestionSum(int answerQuestionSum) {
        this.answerQuestionSum = answerQuestionSum;
    }

    //每日挑战正确题目列表
    public ArrayList<question> getAnswerQuestions() {
        return answerQuestions;
    }

    public void setAnswerQuestions(ArrayList<question> answerQuestions) {
        this.answerQuestions = answerQuestions;
    }


    public int getAnswerRQuestionSum() {
        return answerRQuestionSum;
    }

    public void setAnswerRQuestionSum(int answerRQuestionSum) {
        this.answerRQuestionSum = answerRQuestionSum;
    }

    //随机答题正确题目列表
    public ArrayList<question> getAnswerRQuestions() {
        return answerRQuestions;
    }

    public void setAnswerRQuestions(ArrayList<question> answerRQuestions) {
        this.answerRQuestions = answerRQuestions;
    }
}
