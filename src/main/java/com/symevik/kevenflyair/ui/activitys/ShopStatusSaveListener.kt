/*
 * Adapts the save callback to the update-style callback of ShopStatusCreateListener.
 */
package com.symevik.kevenflyair.ui.activitys

import app.crypto.AesUtil
import cn.bmob.v3.exception.BmobException
import cn.bmob.v3.listener.SaveListener
import com.symevik.kevenflyair.bean.ShopProgress

/** The first progress row was saved: goes on as ShopStatusCreateListener. */
class ShopStatusSaveListener(
    private val activity: ShopingActivity,
    private val items: ArrayList<ShopProgress>,
    private val aes: AesUtil,
    private val progress: ShopProgress
) : SaveListener<String>() {

    override fun done(objectId: String?, e: BmobException?) {
        // The saved row's objectId is dropped and only the error is passed on, so a failed save
        // ends the chain there.
        ShopStatusCreateListener(activity, items, aes, progress).done(e)
    }
}
