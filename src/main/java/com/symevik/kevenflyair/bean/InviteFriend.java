/*
 * Records, as a Bmob record, how many friends a given User has invited; inviter links to that user
 * and inviteFriendNum holds the count.
 */
package com.symevik.kevenflyair.bean;

import cn.bmob.v3.BmobObject;

public class InviteFriend extends BmobObject {

    public User inviter;

    public int inviteFriendNum;

    public int getInviteFriendNum() {
        return inviteFriendNum;
    }

    public User getInviter() {
        return inviter;
    }

    public void setInviteFriendNum(int inviteFriendNum) {
        this.inviteFriendNum = inviteFriendNum;
    }

    public void setInviter(User inviter) {
        this.inviter = inviter;
    }
}
