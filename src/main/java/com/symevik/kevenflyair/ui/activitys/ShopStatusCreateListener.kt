/*
 * Runs after the first progress row is stored and chains two more writes. It saves a new
 * ShopStatus with status 0 for the current user and product, then updates that progress row and
 * hands the result to ProgressUpdateListener. An error at either step stops the chain with no
 * further call.
 */
package com.symevik.kevenflyair.ui.activitys

import app.crypto.AesUtil
import cn.bmob.v3.BmobUser
import cn.bmob.v3.exception.BmobException
import cn.bmob.v3.listener.SaveListener
import cn.bmob.v3.listener.UpdateListener
import com.symevik.kevenflyair.bean.ShopProgress
import com.symevik.kevenflyair.bean.ShopStatus
import com.symevik.kevenflyair.bean.User

/**
 * Step 1 has begun: creates the product's ShopStatus (a limited product gets its limit) and writes
 * its objectId as field 0 of the progress.
 */
class ShopStatusCreateListener(
    private val activity: ShopingActivity,
    private val items: ArrayList<ShopProgress>,
    private val aes: AesUtil,
    private val progress: ShopProgress
) : UpdateListener() {

    override fun done(e: BmobException?) {
        if (e == null) {
            val shopStatus = ShopStatus()
            shopStatus.status = 0
            shopStatus.shop = activity.shopCont
            shopStatus.user = BmobUser.getCurrentUser(User::class.java)
            // 12 * 60 * 60 * 1000 = 43200000, which is twelve hours in milliseconds, the same unit
            // RewardAdCallback adds to.
            if (activity.shopCont!!.isLimit == 1) shopStatus.limitTime = 12 * 60 * 60 * 1000
            shopStatus.save(object : SaveListener<String>() {
                override fun done(objectId: String?, e: BmobException?) {
                    if (e == null) {
                        // The plain text is objectId|progress|currentV|total|0, taken from the
                        // first item. It links the progress row to the status just saved and is
                        // encrypted with AesUtil.key.
                        progress.progressTip = aes.encrypt(
                            objectId + "|" + items[0].progress + "|" + items[0].currentV + "|" + items[0].total + "|" + 0,
                            AesUtil.key
                        )
                        progress.update(ProgressUpdateListener(activity, items))
                    }
                }
            })
        }
    }
}
