/*
 * Handles the result of a Bmob save: on success it reloads the shop through the activity using its
 * current shopCont, which must be non-null by then; on failure it shows a short network-error
 * toast.
 */
package com.symevik.kevenflyair.ui.activitys

import android.widget.Toast
import cn.bmob.v3.exception.BmobException
import cn.bmob.v3.listener.SaveListener

class ShopContSaveListener(private val activity: ShopingActivity) : SaveListener<String>() {
    override fun done(objectId: String?, e: BmobException?) {
        if (e == null) {
            activity.loadShop(activity.shopCont!!)
        } else {
            Toast.makeText(activity, "网络异常", Toast.LENGTH_SHORT).show()
        }
    }
}
