package com.symevik.kevenflyair.ui.activitys

import cn.bmob.v3.exception.BmobException
import cn.bmob.v3.listener.SaveListener

class ShopContSaveListener(private val activity: ShopingActivity) : SaveListener<String>() {
    override fun done(objectId: String, e: BmobException?) {
        if (e == null) {
            activity.loadShop(activity.shopCont!!)
        }
    }
}
