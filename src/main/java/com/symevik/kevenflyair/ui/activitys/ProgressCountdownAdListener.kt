/*
 * Runs the progress flow after the countdown dialog is confirmed. It shows a loading dialog and
 * plays a verified reward video. Its ProgressAdRewardCallback then triggers the update that also
 * moves the progress value.
 */
package com.symevik.kevenflyair.ui.activitys

import ads.mediation.AdManager
import ad.dialog.CountdownAdDialog
import com.symevik.kevenflyair.App
import kotlin.jvm.internal.Ref

class ProgressCountdownAdListener(
    private val activity: ShopingActivity,
    currentV: Int,
    private val index: Int
) : CountdownAdDialog.CountdownListener {
    /**
     * The count is boxed so ProgressAdRewardCallback and ProgressDetailFindListener share one
     * writable cell.
     */
    private val currentValue = Ref.IntRef().apply { element = currentV }
    override fun onConfirm() {
        loadingDialog(activity).setCanceledOnTouchOutside(false)
        loadingDialog(activity).setCancelable(false)
        loadingDialog(activity).setMessage("请稍候...")
        loadingDialog(activity).show()
        val adManager: AdManager = App.requireInstance().ensureAdManager()
        adManager.showVerifiedRewardVideo(activity, ProgressAdRewardCallback(activity, currentValue, index))
    }

    override fun close() {
        countdownDialog(activity).dismiss()
    }
}
