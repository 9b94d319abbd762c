/*
 * Finishes saving a progress row. On a successful update it assigns the already changed item list
 * to the adapter; on an error it does nothing, not even log.
 */
package com.symevik.kevenflyair.ui.activitys

import cn.bmob.v3.exception.BmobException
import cn.bmob.v3.listener.UpdateListener
import com.symevik.kevenflyair.bean.ShopProgress

class ProgressUpdateListener(
    private val activity: ShopingActivity,
    private val items: ArrayList<ShopProgress>
) : UpdateListener() {

    override fun done(e: BmobException?) {
        if (e == null) {
            activity.progressAdapter()!!.items = items
        }
    }
}
