/*
 * Handles the result of the reward video that CountdownAdListener starts. When the ad shows, the
 * loading dialog is dismissed. A closed ad with a true status queries this user's ShopProgress
 * rows for the current shop item and passes them to ProgressListFindListener. A false status only
 * shows a toast, and a failed ad only dismisses the loading dialog.
 */
package com.symevik.kevenflyair.ui.activitys

import android.util.Log
import android.widget.Toast
import cn.bmob.v3.BmobObject
import cn.bmob.v3.BmobQuery
import cn.bmob.v3.BmobUser
import com.symevik.kevenflyair.bean.ShopProgress
import com.symevik.kevenflyair.bean.User
import kotlin.jvm.internal.Ref
import ads.mediation.AdRewardCallback

class WatchAdRewardCallback(
    private val activity: ShopingActivity,
    private val currentValue: Ref.IntRef,
    private val index: Int
) :
    AdRewardCallback {
    override fun onAdShown(ecpm: String) {
        Log.i("AQFARDE", "DD:::${ecpm}")
        loadingDialog(activity).dismiss()
    }

    override fun onAdClosed(status: Boolean) {
        // The countdown dialog is dismissed before the status is checked, so it closes on both
        // outcomes.
        countdownDialog(activity).dismiss()
        if (status) {
            val user: User = BmobUser.getCurrentUser(User::class.java)
            val query = BmobQuery<ShopProgress>()
            val userQuery = BmobQuery<User>()
            userQuery.addWhereEqualTo("objectId", user.getObjectId())
            // Both matches must hold, so only rows that point to this user and to
            // activity.shopCont come back; shopCont must be non-null or the !! throws.
            query.addWhereMatchesQuery("shopUser", "_User", userQuery)

            val shopContQuery = BmobQuery<BmobObject>()
            shopContQuery.addWhereEqualTo("objectId", activity.shopCont!!.objectId)
            query.addWhereMatchesQuery("shopCont", "ShopCont", shopContQuery)

            query.order("createdAt")
            query.setLimit(500)  // a full page (Bmob gives 10 rows by default), so the last row is the newest
            query.findObjects(ProgressListFindListener(activity, currentValue, index))
        } else {
            Toast.makeText(activity, "未观看完整不是有效操作哦", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * A failed ad dismisses only the loading dialog, so no query or save happens and the count
     * stays as it was.
     */
    override fun onAdFailed() {
        loadingDialog(activity).dismiss()
    }
}
