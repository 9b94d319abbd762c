/*
 * Pairs the display name of a reward tip with its id, both as strings. It is a plain holder with
 * no Bmob base class and only the default constructor.
 */
package com.symevik.kevenflyair.bean;

public class RewardTipBean {

    public String rewardTipsName;

    public String rewardTipsId;

    public String getRewardTipsId() {
        return rewardTipsId;
    }

    public String getRewardTipsName() {
        return rewardTipsName;
    }

    public void setRewardTipsId(String rewardTipsId) {
        this.rewardTipsId = rewardTipsId;
    }

    public void setRewardTipsName(String rewardTipsName) {
        this.rewardTipsName = rewardTipsName;
    }
}
