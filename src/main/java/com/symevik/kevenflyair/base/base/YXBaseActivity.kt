/*
 * Base activity that is registered with EventBus from onCreate to onDestroy. Posting a Class
 * finishes the activity whose simple name matches, and FinishAllEvent finishes every registered
 * one. On each resume, except in SplashActivity and RedPacketActivity, it queues message 2 with a
 * 300 ms delay, and the handler then calls checkClipboard. checkClipboard splits the clipboard
 * text on colons and routes by the first field to the question, watch or number PK screen.
 * Otherwise it decrypts the second field and opens RedPacketActivity when selected characters
 * match a marker. Subclasses implement initView and initData, which run in that order inside
 * onCreate.
 */
package com.symevik.kevenflyair.base.base

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Message
import androidx.appcompat.app.AppCompatActivity
import app.crypto.AesUtil
import cn.bmob.v3.BmobQuery
import cn.bmob.v3.BmobUser
import cn.bmob.v3.exception.BmobException
import cn.bmob.v3.listener.QueryListener
import cn.jpush.android.api.JPushInterface
import com.symevik.kevenflyair.R
import com.symevik.kevenflyair.bean.User
import com.symevik.kevenflyair.ui.activitys.NumbersPKActivity
import com.symevik.kevenflyair.ui.activitys.RedPacketActivity
import com.symevik.kevenflyair.ui.activitys.ShopHelpWatchActivity
import com.symevik.kevenflyair.ui.activitys.ShopOtherQuestionActivity
import com.symevik.kevenflyair.ui.activitys.SplashActivity
import ad.dialog.ConfirmDialog
import ad.dialog.ImageAdDialog
import ad.dialog.LoginDialog
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import java.lang.ref.WeakReference
import app.util.AssetReader

/**
 * 所有Activity的基类
 */
abstract class YXBaseActivity : AppCompatActivity() {

    private var clipboardManager: ClipboardManager? = null
    private val imageAdDialog by lazy { ImageAdDialog(this) }
    private val loginDialog by lazy { LoginDialog(this) }
    private val confirmDialog by lazy { ConfirmDialog(this) }

    abstract fun initData(savedInstanceState: Bundle?)
    abstract fun initView()

    /**
     * Assigned first in onCreate; onResume and onDestroy depend on onCreate having run.
     */
    private lateinit var mHandler: ClipboardHandler

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mHandler = ClipboardHandler(this)
        // Registered before initView and initData run, so subscriber methods can receive events
        // during setup.
        EventBus.getDefault().register(this)
        initView()
        initData(savedInstanceState)
        AssetReader.setLightStatusBar(this, false)

    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops pending messages 2, 3 and 4, then all remaining callbacks and messages, so a
        // delayed clipboard check cannot run after destruction.
        mHandler.removeMessages(2)
        mHandler.removeMessages(3)
        mHandler.removeMessages(4)
        mHandler.removeCallbacksAndMessages(null)
        EventBus.getDefault().unregister(this)
    }

    override fun onPause() {
        super.onPause()
    }

    class FinishAllEvent

    @Subscribe
    fun onReceiveFinish(clazz: Class<Any>) {
        // Compares simple names only, so classes with the same simple name in different packages
        // all finish.
        if (javaClass.simpleName == clazz.simpleName) {
            finish()
        }
    }

    @Subscribe
    fun onReceiveFinish(finishAll: FinishAllEvent) {
        finish()
    }

    override fun onResume() {
        super.onResume()
        // onPause removes nothing, so every resume queues another check 300 ms later.
        if (this !is SplashActivity && this !is RedPacketActivity) {
            mHandler.sendEmptyMessageDelayed(2, 300)
        }
    }

    private fun checkClipboard() {
        try {
            clipboardManager =
                getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            // primaryClip is null when the clipboard holds nothing; only the first item is read.
            val clip = clipboardManager!!.primaryClip
            if (clip != null) {
                val pasteCode = clip.getItemAt(0).text.toString()
                if (pasteCode.length > 0) {
                    // Limit 5 keeps any further colons inside the fifth part; for example,
                    // "friend:x:abc" gives ["friend", "x", "abc"].
                    val parts = pasteCode.split("\\:".toRegex(), 5)
                    // The clipboard is cleared before navigating so the same text does not trigger
                    // again on the next resume; nothing happens if this screen is already showing.
                    if (parts[0] == "answer" && this !is ShopOtherQuestionActivity) {
                        clipboardManager!!.setPrimaryClip(ClipData.newPlainText("", ""))
                        val intent: Intent =
                            Intent(this, ShopOtherQuestionActivity::class.java)
                        intent.putExtra("answer", pasteCode)
                        startActivity(intent)
                    } else if (parts[0] == "watch" && this !is ShopHelpWatchActivity) {
                        clipboardManager!!.setPrimaryClip(ClipData.newPlainText("", ""))
                        val intent =
                            Intent(this, ShopHelpWatchActivity::class.java)
                        intent.putExtra("watch", pasteCode)
                        startActivity(intent)
                    } else if (parts[0] == "friend" && parts[2] != JPushInterface.getRegistrationID(this)) {
                        clipboardManager!!.setPrimaryClip(ClipData.newPlainText("", ""))
                        startActivity(Intent(this, NumbersPKActivity::class.java).putExtra("type", "friend").putExtra("jpushRegisterId", parts[2]))
                    } else {
                        // Any other first field goes down the invite path: logged-out users
                        // decrypt at once, while logged-in users first fetch their record from
                        // Bmob.
                        if (!BmobUser.isLogin()) {
                            clipboardManager =
                                getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                            val clip = clipboardManager!!.primaryClip
                            if (clip != null) {
                                val aesUtils = AesUtil()
                                val pasteCode = clip.getItemAt(0).text.toString()
                                if (pasteCode.length > 0) {
                                    // parts[1] is decrypted with AesUtil.key and split on "|" into
                                    // at most eight fields; t[7] keeps any further bars.
                                    val result = aesUtils.AESDecryptCont(parts[1], AesUtil.key)
                                    val t = result.split("\\|".toRegex(), 8)
                                    // Characters picked from the decrypted fields must spell the invite marker
                                    val a = t[0].substring(3, 4)
                                    val b = t[1].substring(3, 4)
                                    // substring(3, 4) takes the fourth character and
                                    // t[2].substring(5) takes everything from the sixth; a field
                                    // that is too short throws and ends the check via the outer
                                    // catch.
                                    val c = t[2].substring(5, t[2].length)
                                    val d = t[3].substring(0, 1)
                                    val e = t[4].substring(4, 5)
                                    val f = t[5]
                                    val g = t[6]
                                    // Unlike the routing branches above, the clipboard is not
                                    // cleared here, so matching text opens the screen again on a
                                    // later resume.
                                    if (a + b + c + d + e + f == "tjjnrinvite") {
                                        val intent: Intent =
                                            Intent(
                                                this,
                                                RedPacketActivity::class.java
                                            )
                                        // t[6] becomes inviterId and t[7] becomes registrationID.
                                        intent.putExtra("inviterId", g)
                                        intent.putExtra("registrationID", t[7])
                                        startActivity(intent)
                                    }
                                }
                            }
                        } else {
                            val user: User =
                                BmobUser.getCurrentUser(
                                    User::class.java
                                )
                            val query: BmobQuery<User> = BmobQuery<User>()
                            // getObject is asynchronous; done runs after checkClipboard has
                            // returned, so its code is outside the surrounding try.
                            query.getObject(user.objectId, object : QueryListener<User>() {
                                public override fun done(userR: User, e: BmobException?) {
                                    // A failed query does nothing.
                                    if (e == null) {
                                        clipboardManager =
                                            getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                                        val clip = clipboardManager!!.primaryClip
                                        if (clip != null) {
                                            val aesUtils = AesUtil()
                                            val pasteCode = clip.getItemAt(0).text.toString()
                                            if (pasteCode.length > 0) {
                                                // Only this logged-in branch requires the first
                                                // field to equal the app_name string.
                                                if (parts[0] == getString(R.string.app_name)) {
                                                    val result =
                                                        aesUtils.AESDecryptCont(parts[1], AesUtil.key)
                                                    val t = result.split("\\|".toRegex(), 8)
                                                    val a = t[0].substring(3, 4)
                                                    val b = t[1].substring(3, 4)
                                                    val c = t[2].substring(5, t[2].length)
                                                    val d = t[3].substring(0, 1)
                                                    val e = t[4].substring(4, 5)
                                                    val f = t[5]
                                                    val g = t[6]
                                                    val h = t[7]
                                                    if (a + b + c + d + e + f == "tjjnrinvite") {
                                                        val intent: Intent =
                                                            Intent(
                                                                this@YXBaseActivity,
                                                                RedPacketActivity::class.java
                                                            )
                                                        intent.putExtra("inviterId", g)
                                                        intent.putExtra("registrationID", h)
                                                        startActivity(intent)
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            })
                        }
                    }
                }
            }
        } catch (e: java.lang.Exception) {
        }
    }

    /**
     * The no-argument Handler uses the looper of the creating thread, here the main thread,
     * because it is built in onCreate; only what code 2 is acted on.
     */
    private class ClipboardHandler(activity: YXBaseActivity) : Handler() {
        private val activityRef: WeakReference<YXBaseActivity>?
        private var activity: YXBaseActivity?

        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            if (msg.what == 2) {
                activity!!.checkClipboard()
            }
        }

        init {
            activityRef = WeakReference(activity)
            // The activity is read from the weak reference once at construction and held in the
            // activity field, which handleMessage then uses.
            this.activity = activityRef.get()
        }
    }
}
