/*
 * Lets a logged-in user help another user's shop item by watching a rewarded video ad. The "watch"
 * intent extra supplies the user, item and progress ids, and the newest matching ShopProgress is
 * loaded from Bmob so its encrypted progressTip can be decrypted into five '|' fields. On open, a
 * tip already marked complete shows a dialog that closes the screen. A tap on the text goes
 * through login, a countdown dialog and then the ad. A fully watched ad re-reads the progress,
 * advances its counters, fetches the User and ShopCont objects and writes the re-encrypted tip
 * back to the progressId record.
 */
package com.symevik.kevenflyair.ui.activitys

import app.dialog.LoadingDialog
import ad.dialog.ConfirmDialog
import ad.dialog.CountdownAdDialog
import ad.dialog.LoginDialog
import android.os.Bundle
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.Toast
import app.binding.ConstraintFrameImageTextBinding
import app.crypto.AesUtil
import app.presenter.WordSearcher
import app.quiz.QuizFragment
import cn.bmob.v3.BmobQuery
import cn.bmob.v3.BmobUser
import cn.bmob.v3.exception.BmobException
import cn.bmob.v3.listener.FindListener
import cn.bmob.v3.listener.QueryListener
import cn.bmob.v3.listener.UpdateListener
import com.symevik.kevenflyair.App
import com.symevik.kevenflyair.base.base.NBaseMVPActivity
import com.symevik.kevenflyair.bean.ShopCont
import com.symevik.kevenflyair.bean.ShopProgress
import com.symevik.kevenflyair.bean.User
import org.greenrobot.eventbus.Subscribe
import app.view.QuizView
import ads.mediation.AdRewardCallback
import app.event.WxLoginEvent
import app.util.DisplayUtils

/**
 * Serves as its own QuizView for the WordSearcher presenter that initView assigns.
 */
class ShopHelpWatchActivity : NBaseMVPActivity<WordSearcher, QuizView>(),QuizView {

    /**
     * Each dialog is created on first use and bound to this activity, so repeated taps reuse the
     * same instance.
     */
    private val confirmDialog by lazy {
        ConfirmDialog(this)
    }
    private val loginDialog by lazy {
        LoginDialog(this)
    }
    private val countdownAdDialog by lazy {
        CountdownAdDialog(this)
    }
    private val loadDialog by lazy {
        LoadingDialog(this)
    }


    protected lateinit var binding:ConstraintFrameImageTextBinding
    /**
     * These ids can be read from outside but are set only while the "watch" extra is parsed; they
     * name the helped user, the shop item and the ShopProgress record to overwrite.
     */
    var userId=""
        private set
    var contId=""
        private set
    var progressId=""
        private set
    private var progressInfo=""
    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        binding=ConstraintFrameImageTextBinding.inflate(layoutInflater)
        setContentView(binding.root)
        DisplayUtils.ClipboardHelper.copyToClipboard("",this)
        // This assignment gives dark status bar icons and replaces any other system UI flags on
        // the decor view.
        window.decorView.systemUiVisibility =View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        // The divider takes the status bar height, so the content below it starts under the status
        // bar.
        val lp=LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT)
        lp.height=DisplayUtils.ClipboardHelper.getStatusBarHeight(this)
        binding.divider.layoutParams=lp
        binding.image.setOnClickListener {
            finish()
        }
        // The extra is split on ':' into at most five parts, and the last part keeps any further
        // colons. Part 0 is skipped, and parts 1 to 4 become userId, contId, progressInfo and
        // progressId; for example "w:u1:c9:x:p3" gives userId u1, contId c9 and progressId p3.
        // With fewer than five parts, get throws.
        intent.getStringExtra("watch")?.let { if (it.length>0) {
            val deEncryptInfo=Regex("\\:").split(it,5)
            userId=deEncryptInfo.get(1)
            contId=deEncryptInfo.get(2)
            progressInfo=deEncryptInfo.get(3)
            progressId=deEncryptInfo.get(4)

            // Matches ShopProgress rows whose shopUser points to the _User with objectId userId
            // and whose shopCont points to the ShopCont with objectId contId, sorted newest first,
            // so index 0 is the latest record.
            val progressQuery= BmobQuery<ShopProgress>()
            val userQuery= BmobQuery<User>()
            userQuery.addWhereEqualTo("objectId",userId)
            progressQuery.addWhereMatchesQuery("shopUser","_User",userQuery)
            val shopQuery= BmobQuery<ShopCont>()
            shopQuery.addWhereEqualTo("objectId",contId)
            progressQuery.addWhereMatchesQuery("shopCont","ShopCont",shopQuery)
            progressQuery.order("-createdAt")
            progressQuery.findObjects(object : FindListener<ShopProgress>() {
                override fun done(results: MutableList<ShopProgress>?, e: BmobException?) {
                    if (e == null) {
                        if (results!!.isEmpty()) return
                        val quizFragment=QuizFragment()
                        // The decrypted tip holds progress, helped, watchHelp, watchHelps and
                        // watchHelpEd in that order; when the screen opens, only helped is acted
                        // on.
                        var progressTip: String =AesUtil().AESDecryptCont(results.get(0).progressTip, AesUtil.key)
                        var watchAssists=Regex("\\|").split(progressTip,5)
                        val progress=watchAssists.get(0)
                        val helped=watchAssists.get(1).toInt()
                        val watchHelp=watchAssists.get(2).toInt()
                        val watchHelps=watchAssists.get(3)
                        val watchHelpEd=watchAssists.get(4).toInt()
                        // helped becomes 5 when the completion branch of onAdClosed writes the
                        // tip, so a value above 4 means watching is done and the screen only
                        // offers to close.
                        if (helped>4) {
                            // Both the action callback and the close callback finish the activity.
                            confirmDialog.showTimed(this@ShopHelpWatchActivity,"观看视频助力","当前助力视频完成了，快去通知好友吧~","确定",object:ConfirmDialog.TimedConfirmListener{
                                override fun onAction() {
                                    finish()
                                }

                                override fun close() {
                                    finish()
                                }
                            })
                            confirmDialog.show()

                        }

                    } else {
                        Log.i("bmob", "失败：${e.message},${e.errorCode}")
                    }
                }
            })
        } }

        // Without a login, the tap only opens the login dialog; with one, it shows the countdown
        // dialog, and confirming that dialog starts the verified reward video.
        binding.text.setOnClickListener {
            if (!BmobUser.isLogin()) {
                loginDialog?.setupOptions(this)
                loginDialog?.show()
            } else {
                countdownAdDialog?.showAd(this, "观看广告助力商品", "观看提醒", "同意",object : CountdownAdDialog.CountdownListener {
                    override fun onConfirm() {
                        // The user cannot dismiss the loading dialog; only onAdFailed or onAdShown
                        // closes it.
                        loadDialog.setCanceledOnTouchOutside(false)
                        loadDialog.setCancelable(false)
                        loadDialog.setMessage("请稍候...")
                        loadDialog.show()
                        App.requireInstance().ensureAdManager().showVerifiedRewardVideo(this@ShopHelpWatchActivity,object:AdRewardCallback{
                            override fun onAdFailed() {
                                loadDialog.dismiss()
                            }

                            override fun onAdShown(ecpm: String) {
                                Log.i("AQFARDE","DD:::"+ecpm)
                                loadDialog.dismiss()
                            }

                            // Only a fully watched ad counts; a partial watch shows a toast and
                            // writes nothing.
                            override fun onAdClosed(fullyWatched: Boolean) {
                                countdownAdDialog.dismiss()
                                if (fullyWatched) {
                                    // The progress is queried again here instead of reusing the
                                    // values from initData, so the counters come from the server
                                    // as they stand at reward time.
                                    val progressQuery= BmobQuery<ShopProgress>()
                                    val userQuery= BmobQuery<User>()
                                    userQuery.addWhereEqualTo("objectId",userId)
                                    progressQuery.addWhereMatchesQuery("shopUser","_User",userQuery)
                                    val shopQuery= BmobQuery<ShopCont>()
                                    shopQuery.addWhereEqualTo("objectId",contId)
                                    progressQuery.addWhereMatchesQuery("shopCont","ShopCont",shopQuery)
                                    progressQuery.order("-createdAt")
                                    progressQuery.findObjects(object : FindListener<ShopProgress>() {
                                        override fun done(results: MutableList<ShopProgress>?, e: BmobException?) {
                                            if (e == null) {
                                                if (results!!.isEmpty()) return
                                                val progressTip: String =AesUtil().AESDecryptCont(results.get(0).progressTip, AesUtil.key)
                                                var watchAssists=Regex("\\|").split(progressTip,5)
                                                val progress=watchAssists.get(0)
                                                val helped=watchAssists.get(1)
                                                val watchHelp=watchAssists.get(2).toInt()
                                                val watchHelps=watchAssists.get(3).toInt()
                                                val watchHelpEd=watchAssists.get(4).toInt()
                                                // If one more watch still leaves watchHelp below
                                                // watchHelps, only watchHelp is incremented.
                                                // Otherwise helped becomes 5 and watchHelp resets to
                                                // 0. The last field is written as 0 in both cases;
                                                // for example "a|1|1|3|2" becomes "a|1|2|3|0", and
                                                // "a|1|2|3|2" becomes "a|5|0|3|0".
                                                val newProgress=if (watchHelp+1<watchHelps) progress.toString()+"|"+helped.toString()+"|"+(watchHelp+1).toString()+"|"+watchHelps.toString()+"|${0}" else progress+"|"+5.toString()+"|"+0.toString()+"|"+watchHelps.toString()+"|${0}"
                                                // The User and ShopCont objects are fetched by id so
                                                // the update can set both pointers. Each step runs
                                                // only after the previous one succeeds, and only a
                                                // successful update shows a toast.
                                                BmobQuery<User>().getObject(userId, object : QueryListener<User>() {
                                                    override fun done(userR: User?, e: BmobException?) {
                                                        if (e == null) {
                                                            BmobQuery<ShopCont>().getObject(contId, object : QueryListener<ShopCont>() {
                                                                override fun done(shopCont: ShopCont?, e: BmobException?) {
                                                                    if (e == null) {
                                                                        val newProgressTip=AesUtil().encrypt(newProgress, AesUtil.key)
                                                                        // Setting objectId makes update overwrite the
                                                                        // existing record with id progressId from the extra,
                                                                        // which need not be the row read above.
                                                                        val shopProgress=ShopProgress().apply {
                                                                            objectId=progressId
                                                                            this.progressTip=newProgressTip
                                                                            this.shopCont=shopCont
                                                                            shopUser=userR
                                                                        }
                                                                        shopProgress.update(object : UpdateListener() {
                                                                            override fun done(e: BmobException?) {
                                                                                if (e == null) {
                                                                                    // This is the same test that chose the completion
                                                                                    // branch of newProgress, so the screen finishes
                                                                                    // exactly when helped was written as 5.
                                                                                    if(watchHelp+1>=watchHelps){
                                                                                        Toast.makeText(this@ShopHelpWatchActivity,"观看视频助力完成，通知好友噢",Toast.LENGTH_SHORT).show()
                                                                                        finish()
                                                                                    }else{
                                                                                        Toast.makeText(this@ShopHelpWatchActivity,"还未完成，继续助力好友商品噢",Toast.LENGTH_SHORT).show()
                                                                                    }
                                                                                }
                                                                            }
                                                                        })
                                                                    }
                                                                }
                                                            })
                                                        }
                                                    }
                                                })
                                            } else {
                                                Log.i("bmob", "失败：${e.message},${e.errorCode}")
                                            }
                                        }
                                    })
                                } else {
                                    Toast.makeText(this@ShopHelpWatchActivity, "未观看完整不是有效操作哦", Toast.LENGTH_SHORT).show()
                                }
                            }

                        })
                    }

                    override fun close() {
                        countdownAdDialog.dismiss()
                    }
                })
                countdownAdDialog.show()
            }
        }
    }

    override fun initView() {
        // Assigns the presenter field inherited from NBaseMVPActivity.
        presenter = WordSearcher()
    }

    override fun onDestroy() {

        super.onDestroy()
    }
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        return super.onKeyDown(keyCode, event)
    }
    override fun onResume() {
        super.onResume()
    }
    @Subscribe
    override fun wxLoginEvent(appLoginEvent:WxLoginEvent) {
        when (appLoginEvent.type) {
        }
    }

}
