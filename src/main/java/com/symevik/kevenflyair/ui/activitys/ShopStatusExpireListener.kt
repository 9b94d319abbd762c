/*
 * Handles the fetched status of a limited product. Only a status still at 0 is set to -1. After
 * that update succeeds, the activity is sent a ContactChangedEvent of -1 to choose again.
 */
package com.symevik.kevenflyair.ui.activitys

import app.event.ContactChangedEvent
import cn.bmob.v3.exception.BmobException
import cn.bmob.v3.listener.QueryListener
import cn.bmob.v3.listener.UpdateListener
import com.symevik.kevenflyair.bean.ShopStatus

/** A limited product's time ran out: its status fails (-1) and the ladder starts again. */
class ShopStatusExpireListener(private val activity: ShopingActivity) : QueryListener<ShopStatus>() {

    override fun done(shopStatus: ShopStatus?, e: BmobException?) {
        // Any status other than 0 is left alone, so a second expiry check writes nothing.
        if (e == null && shopStatus!!.status == 0) {
            shopStatus.status = -1
            shopStatus.update(object : UpdateListener() {
                override fun done(e: BmobException?) {
                    if (e == null) activity.appShopChooseConcat(ContactChangedEvent(-1))
                }
            })
        }
    }
}
