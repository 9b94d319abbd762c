/*
 * Advances the newest saved progress row in the progress flow. It decrypts the row's progressTip
 * and reads the count and progress value. It then raises the count in the adapter item, rebuilds
 * and re-encrypts the tip, and saves the row through ProgressUpdateListener. When an item reaches
 * its total, the tip moves to the next item and 50 is added to the progress value.
 */
package com.symevik.kevenflyair.ui.activitys

import android.util.Log
import app.crypto.AesUtil
import cn.bmob.v3.BmobUser
import cn.bmob.v3.exception.BmobException
import cn.bmob.v3.listener.FindListener
import com.symevik.kevenflyair.bean.ShopProgress
import com.symevik.kevenflyair.bean.User
import kotlin.jvm.internal.Ref

class ProgressDetailFindListener(
    private val activity: ShopingActivity,
    private val currentValue: Ref.IntRef,
    private val index: Int
) : FindListener<ShopProgress>() {

    override fun done(results: MutableList<ShopProgress>?, e: BmobException?) {
        if (e == null) {
            results ?: return  // null only together with an error
            val items = activity.progressAdapter()!!.items
            val aesUtil = AesUtil()
            val progressDataDes = aesUtil.AESDecryptCont(results[results.size - 1].progressTip, AesUtil.key)
            // A limit of 5 keeps any extra '|' inside the last field; for example "A|v|3|10|20"
            // gives a count of 3, a value of 20 and a nextCount of 4.
            val split = progressDataDes.split(Regex("\\|"), 5)
            val goodName = split[0]
            val goodVideo = split[1]
            currentValue.element = split[2].toInt()
            activity.setProgressValue(split[4].toInt())
            val nextCount = currentValue.element + 1
            items!![index].currentV = nextCount
            val progress: String
            // Only equality ends the item: with a total of 10 and a nextCount of 10 the else
            // branch runs, and items[index + 1] must then exist.
            if (items!![index].currentV != items!![index].total) {
                activity.progressAdapter()!!.currentProgress = "8"
                progress =
                    "$goodName|${items!![index].progress}|${nextCount}|${items!![index].total}|${activity.progressValue()}"
            } else {
                activity.progressAdapter()!!.currentProgress = "9"
                currentValue.element = items!![index + 1].currentV
                // For example, a value of 20 becomes 70. That 70 is written into the tip and shown
                // on the progress bar. The in-memory value is then reset to 0, while the saved tip
                // keeps 70.
                activity.setProgressValue(activity.progressValue() + 50)
                progress =
                    "$goodName|${items!![index + 1].progress}|${0}|${items!![index + 1].total}|${activity.progressValue()}"
                activity.binding.progress.setValue(1F * (activity.progressValue()))
                activity.setProgressValue(0)
            }
            val encrypt = aesUtil.encrypt(progress, AesUtil.key)
            // The same newest row is rewritten in place, and its user and shop pointers are set
            // again before the update.
            results[results.size - 1].progressTip = encrypt
            results[results.size - 1].setShopCont(activity.shopCont)
            results[results.size - 1].setShopUser(BmobUser.getCurrentUser(User::class.java))
            results[results.size - 1].update(ProgressUpdateListener(activity, items))
        } else {
            Log.i("bmob", "失败：" + e.message + "," + e.errorCode)
        }
    }
}
