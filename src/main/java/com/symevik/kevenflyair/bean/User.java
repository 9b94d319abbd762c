/*
 * Extends BmobUser with app-specific account fields. These include coin and rmb balances, several
 * int flags, a WeChat nickname and avatar, a WeChat openId, a count of video ads watched that day,
 * a login channel and a deletion flag. Three string getters turn null into an empty string.
 * getWxOpenId only returns "", while getEncodeNRTask and getUavatar also write "" back into the
 * field.
 */
package com.symevik.kevenflyair.bean;

import cn.bmob.v3.BmobUser;

public class User extends BmobUser {

    /**
     * Whole-number balances; nothing here checks the values callers set for negatives or overflow.
     */
    public int coin;
    public int rmb;
    /**
     * These are int flags rather than booleans; their values are set outside this class.
     */
    public int isNewUser;
    public String uname; //微信昵称
    public String uavatar; //微信头像
    public int addIction; //每日登录
    public int activeNew; //激活新手红包
    public int retentionThree; //第3天留存
    public String encodeNRTask; //寻宝编码
    public String wxOpenId;
    public int videoAdNum; //当日观看视频广告次数

    public String snsType; //登录渠道
    /**
     * Kept apart from wxOpenId and has no null guard, so getOpenId can return null.
     */
    public String openId;
    public int isdelete; //是否注销

    public String getSnsType() {
        return snsType;
    }

    public void setSnsType(String snsType) {
        this.snsType = snsType;
    }

    public int getVideoAdNum() {
        return videoAdNum;
    }

    public void setVideoAdNum(int videoAdNum) {
        this.videoAdNum = videoAdNum;
    }

    /**
     * Returns "" for null without changing the field, unlike getUavatar and getEncodeNRTask.
     */
    public String getWxOpenId() {
        return wxOpenId == null ? "" : wxOpenId;
    }

    public void setWxOpenId(String wxOpenId) {
        this.wxOpenId = wxOpenId;
    }

    public int getIsdelete() {
        return isdelete;
    }

    public void setIsdelete(int isdelete) {
        this.isdelete = isdelete;
    }

    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public int getRetentionThree() {
        return retentionThree;
    }

    public void setRetentionThree(int retentionThree) {
        this.retentionThree = retentionThree;
    }

    public int getActiveNew() {
        return activeNew;
    }

    public void setActiveNew(int activeNew) {
        this.activeNew = activeNew;
    }

    public int getAddIction() {
        return addIction;
    }

    public void setAddIction(int addIction) {
        this.addIction = addIction;
    }

    public String getEncodeNRTask() {
        // Writing "" back means the field holds the empty string from then on, including for any
        // later save of this object.
        if (encodeNRTask == null) {
            encodeNRTask = "";
        }
        return encodeNRTask;
    }

    public void setEncodeNRTask(String encodeNRTask) {
        this.encodeNRTask = encodeNRTask;
    }

    public String getUname() {
        return uname;
    }

    public void setUname(String uname) {
        this.uname = uname;
    }

    public String getUavatar() {
        if (uavatar == null) {
            uavatar = "";
        }
        return uavatar;
    }

    public void setUavatar(String uavatar) {
        this.uavatar = uavatar;
    }

    public int getIsNewUser() {
        return isNewUser;
    }

    public void setIsNewUser(int isNewUser) {
        this.isNewUser = isNewUser;
    }

    public int getCoin() {
        return coin;
    }

    public void setCoin(int coin) {
        this.coin = coin;
    }

    public int getRmb() {
        return rmb;
    }

    public void setRmb(int rmb) {
        this.rmb = rmb;
    }

}
