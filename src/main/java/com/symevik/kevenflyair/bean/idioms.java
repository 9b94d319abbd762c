/*
 * Bmob-persisted idiom quiz item: a correct value, its choice list, an explanation, a sequence
 * number and a tag, plus the player's choice, earnings, and links to an opposing idioms entry and
 * user. Equality uses the explanation text only.
 */
package com.symevik.kevenflyair.bean;

import cn.bmob.v3.BmobObject;

import java.util.ArrayList;

public class idioms extends BmobObject {
    public int idiomTag;
    /**序列*/
    public long sequence;
    public String correctV;
    public ArrayList<String> choiceV;
    /**释义*/
    public String explainV;
    public int earning;
    public String mychoice;
    /**对方*/
    public idioms answerIdioms;
    /**玩家*/
    public User answer;

    /**
     * Returns false for null or for a different runtime class, including subclasses, then compares
     * explainV with String.equals. For example, two items with the same explainV text are equal
     * even if their sequence, correctV and choiceV differ. This object's explainV must be
     * non-null, otherwise the call throws NullPointerException.
     */
    @Override
    public boolean equals(Object obj) {
        if(null==obj){
           return false;
        }
        if(getClass()!=obj.getClass()){
            return false;
        }
        idioms idioms= (com.symevik.kevenflyair.bean.idioms) obj;
        if(!(this.explainV).equals(idioms.explainV)) {
            return false;
        }
        return true;
    }

    public User getAnswer() {
        return answer;
    }

    public idioms getAnswerIdioms() {
        return answerIdioms;
    }

    public ArrayList<String> getChoiceV() {
        return choiceV;
    }

    public String getCorrectV() {
        return correctV;
    }

    public int getEarning() {
        return earning;
    }

    public String getExplainV() {
        return explainV;
    }

    public int getIdiomTag() {
        return idiomTag;
    }

    public String getMychoice() {
        return mychoice;
    }

    public long getSequence() {
        return sequence;
    }

    public void setAnswer(User answer) {
        this.answer = answer;
    }

    public void setAnswerIdioms(idioms answerIdioms) {
        this.answerIdioms = answerIdioms;
    }

    public void setChoiceV(ArrayList<String> choiceV) {
        this.choiceV = choiceV;
    }

    public void setCorrectV(String correctV) {
        this.correctV = correctV;
    }

    public void setEarning(int earning) {
        this.earning = earning;
    }

    public void setExplainV(String explainV) {
        this.explainV = explainV;
    }

    public void setIdiomTag(int idiomTag) {
        this.idiomTag = idiomTag;
    }

    public void setMychoice(String mychoice) {
        this.mychoice = mychoice;
    }

    public void setSequence(long sequence) {
        this.sequence = sequence;
    }
}
