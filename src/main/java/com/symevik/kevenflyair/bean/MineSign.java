/*
 * Tracks sign-in progress as a Bmob record. It counts the shares and ads done in the current step
 * against the totals the sign-in progress needs, and it keeps creation and update times.
 */
package com.symevik.kevenflyair.bean;

import cn.bmob.v3.BmobObject;

public class MineSign extends BmobObject {

    /**
     * Each current count changes on its own; nothing in this class keeps it at or below its
     * matching total.
     */
    public int currentShareTimes; //当前进度分享
    public int totalShareTimes;   //签到进度总分享次数
    public int currentAdTimes;    //当前进度广告
    public int totalAdTimes;      //签到进度总广告次数

    /**
     * Plain long fields, separate from any timestamps the Bmob base class holds; their unit is set
     * by whoever writes them.
     */
    public long createTime;
    public long updateTime;

    public long getCreateTime() {
        return createTime;
    }

    public int getCurrentAdTimes() {
        return currentAdTimes;
    }

    public int getCurrentShareTimes() {
        return currentShareTimes;
    }

    public int getTotalAdTimes() {
        return totalAdTimes;
    }

    public int getTotalShareTimes() {
        return totalShareTimes;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setCurrentAdTimes(int currentAdTimes) {
        this.currentAdTimes = currentAdTimes;
    }

    public void setCurrentShareTimes(int currentShareTimes) {
        this.currentShareTimes = currentShareTimes;
    }

    public void setTotalAdTimes(int totalAdTimes) {
        this.totalAdTimes = totalAdTimes;
    }

    public void setTotalShareTimes(int totalShareTimes) {
        this.totalShareTimes = totalShareTimes;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }
}
