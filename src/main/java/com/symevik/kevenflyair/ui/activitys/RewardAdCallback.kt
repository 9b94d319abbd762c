/*
 * Handles the outcomes of a rewarded ad shown for a limited product, and each outcome dismisses
 * the dialog it leaves open. Only a fully watched ad changes data: it extends the saved ShopStatus
 * and, once that update succeeds, reloads the current product on the activity.
 */
package com.symevik.kevenflyair.ui.activitys

import android.widget.Toast
import ads.mediation.AdRewardCallback
import cn.bmob.v3.exception.BmobException
import cn.bmob.v3.listener.UpdateListener
import com.symevik.kevenflyair.bean.ShopStatus

/** The limited product's reward ad: a full view adds 5 minutes to the status's limit. */
class RewardAdCallback(
    private val activity: ShopingActivity,
    private val shopStatus: ShopStatus
) : AdRewardCallback {
    override fun onAdShown(ecpm: String) {
        loadingDialog(activity).dismiss()
    }

    override fun onAdClosed(status: Boolean) {
        countdownDialog(activity).dismiss()
        if (status) {
            // 5 * 60 * 1000 = 300000, five minutes in milliseconds.
            shopStatus.limitTime += 5 * 60 * 1000
            shopStatus.update(object : UpdateListener() {
                override fun done(e: BmobException?) {
                    if (e == null) activity.loadShop(activity.shopCont!!)
                }
            })
        } else {
            Toast.makeText(activity, "未观看完整不是有效操作哦", Toast.LENGTH_SHORT).show()
        }
    }

    override fun onAdFailed() {
        loadingDialog(activity).dismiss()
    }
}
