package com.symevik.kevenflyair.ui.activitys

import ad.DataRepo
import ad.dialog.CountdownAdDialog
import com.symevik.kevenflyair.App
import kotlin.jvm.internal.Ref

class CountdownAdListener(
    private val activity: ShopingActivity,
    private val currentValue: Ref.IntRef,
    private val index: Int
) : CountdownAdDialog.CountdownListener {
    override fun onConfirm() {
        loadingDialog(activity).setCanceledOnTouchOutside(false)
        loadingDialog(activity).setCancelable(false)
        loadingDialog(activity).setMessage("请稍候...")
        loadingDialog(activity).show()
        val adManager: DataRepo = App.getInstance().ensureDataRepo()
        adManager.showRewardAd(activity, WatchAdRewardCallback(activity, currentValue, index))
    }

    override fun close() {
        countdownDialog(activity).dismiss()
    }
}
