/*
 * Shares the newest progress row of the current shop item as text. After a "watch" prefix, the
 * text joins the user id, the shop item id, the still-encrypted progressTip and the row id with
 * colons. An empty result shares nothing, and an error is only logged.
 */
package com.symevik.kevenflyair.ui.activitys

import android.util.Log
import app.crypto.SocialLogin
import cn.bmob.v3.exception.BmobException
import cn.bmob.v3.listener.FindListener
import com.symevik.kevenflyair.bean.ShopProgress
import com.symevik.kevenflyair.bean.User

class ShareWatchListener(private val user: User, private val activity: ShopingActivity) :
    FindListener<ShopProgress>() {
    override fun done(results: MutableList<ShopProgress>?, e: BmobException?) {
        if (e == null) {
            // results is asserted non-null whenever there is no error.
            if (results!!.isEmpty()) return
            // The last row is taken as the newest, which holds only if the query that feeds this
            // listener is ordered by createdAt.
            val progressTip = results[results.size - 1].progressTip
            SocialLogin.setLoginType(5)
            SocialLogin.shareText(
                activity,
                "watch:${user.getObjectId()}:${activity.shopCont!!.objectId}:${progressTip}:${results[results.size - 1].objectId}",
                "看视频助力好友商品"
            )
        } else {
            Log.i("bmob", "失败：" + e.message + "," + e.errorCode)
        }
    }
}
