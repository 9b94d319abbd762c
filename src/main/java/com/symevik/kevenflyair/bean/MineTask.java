/*
 * Describes one task card as a Bmob record. It holds a coin reward, floating label text, button
 * text, a tag state and its label text, progress as currentTimes out of totalTimes, a type code
 * and two timestamps. It is built through the ten-argument constructor and then read or changed
 * through plain accessors.
 */
package com.symevik.kevenflyair.bean;

import cn.bmob.v3.BmobObject;

public class MineTask extends BmobObject {

    public int coin;                //金币
    public String toast;            //悬浮标签内容
    public String btn;              //按钮内容
    /**
     * An int code whose values are set outside this class; tagV carries the text shown for it.
     */
    public int tag;                 //标签状态
    public String tagV;             //标签文本内容
    /**
     * For example, currentTimes 2 with totalTimes 5 reads as 2 of 5; the class neither compares
     * nor clamps the two values.
     */
    public int totalTimes;       //任务进度总次数
    public int currentTimes;         //当前进度
    public int type;                //类型
    /**
     * Long timestamps kept apart from the Bmob base class's own; their unit is whatever the caller
     * passes to the constructor.
     */
    public long createTime;
    public long updateTime;

    /**
     * This is the only constructor, so the class has no no-argument constructor. The arguments
     * follow the field order, and totalTimes and currentTimes are both int, so swapping them still
     * compiles.
     */
    public MineTask(int coin, String toast, String btn, int tag,
                    String tagV, int totalTimes, int currentTimes,
                    int type, long createTime, long updateTime) {
        this.coin = coin;
        this.toast = toast;
        this.btn = btn;
        this.tag = tag;
        this.tagV = tagV;
        this.totalTimes = totalTimes;
        this.currentTimes = currentTimes;
        this.type = type;
        this.createTime = createTime;
        this.updateTime = updateTime;
    }

    public String getBtn() {
        return btn;
    }

    public int getCoin() {
        return coin;
    }

    public int getTag() {
        return tag;
    }

    public String getTagV() {
        return tagV;
    }

    public int getCurrentTimes() {
        return currentTimes;
    }

    public String getToast() {
        return toast;
    }

    public int getTotalTimes() {
        return totalTimes;
    }

    public int getType() {
        return type;
    }

    public long getCreateTime() {
        return createTime;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setBtn(String btn) {
        this.btn = btn;
    }

    public void setCoin(int coin) {
        this.coin = coin;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setCurrentTimes(int currentTimes) {
        this.currentTimes = currentTimes;
    }

    public void setTag(int tag) {
        this.tag = tag;
    }

    public void setTagV(String tagV) {
        this.tagV = tagV;
    }

    public void setToast(String toast) {
        this.toast = toast;
    }

    public void setTotalTimes(int totalTimes) {
        this.totalTimes = totalTimes;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }
}
