package app.quiz

import android.widget.Toast
import cn.bmob.v3.exception.BmobException
import cn.bmob.v3.listener.UpdateListener

/**
 * Runs after a receive record is deleted. On success it shows a toast and reloads the list; failures
 * give no feedback.
 */
class ContactDeleteListener(val fragment: ShopReceiveFragment):UpdateListener(){
    override fun done(e: BmobException?) {
        if (!fragment.isAdded) return
        if (e == null) {
            // requireContext would throw on a fragment detached by the time the delete returns, so the
            // check above leaves first.
            Toast.makeText(fragment.requireContext(), "联系人删除成功~", Toast.LENGTH_SHORT).show()
            fragment.queryReceiveInfos(1)
        }
    }

}
