/*
 * Takes the progress rows found for the current product and shares the last one as a text, with
 * login type 4 set first. On a query error it only logs the message and error code.
 */
package com.symevik.kevenflyair.ui.activitys

import android.util.Log
import app.crypto.SocialLogin
import cn.bmob.v3.BmobUser
import cn.bmob.v3.exception.BmobException
import cn.bmob.v3.listener.FindListener
import com.symevik.kevenflyair.bean.ShopProgress
import com.symevik.kevenflyair.bean.User

class ShareAnswerFindListener(private val activity: ShopingActivity) : FindListener<ShopProgress>() {
    override fun done(results: MutableList<ShopProgress>?, e: BmobException?) {
        if (e == null) {
            results ?: return  // null only together with an error
            val user = BmobUser.getCurrentUser(User::class.java)
            SocialLogin.setLoginType(4)
            // The text is colon-separated: "answer", the user's objectId, the product's objectId,
            // then the last row's progressTip and objectId. An empty list throws here, because the
            // index would be -1.
            SocialLogin.shareText(
                activity,
                "answer:${user.getObjectId()}:${activity.shopCont!!.objectId}:${results[results.size - 1].progressTip}:${results[results.size - 1].objectId}",
                "答题助力好友商品"
            )
        } else {
            Log.i("bmob", "失败：" + e.message + "," + e.errorCode)
        }
    }
}
