package com.symevik.kevenflyair.ui.activitys

import ads.mediation.AdManager
import ad.dialog.CountdownAdDialog
import com.symevik.kevenflyair.App

class CountdownAdListener(
    private val activity: ShopingActivity,
    private val currentValue: Int,
    private val index: Int
) : CountdownAdDialog.CountdownListener {
    override fun onConfirm() {
        activity.loadingDialog.setCanceledOnTouchOutside(false)
        activity.loadingDialog.setCancelable(false)
        activity.loadingDialog.setMessage("请稍候...")
        activity.loadingDialog.show()
        val adManager: AdManager = App.requireInstance().ensureDataRepo()
        adManager.showVerifiedRewardVideo(activity, WatchAdRewardCallback(activity, currentValue, index))
    }

    override fun close() {
        activity.countdownDialog.dismiss()
    }
}
