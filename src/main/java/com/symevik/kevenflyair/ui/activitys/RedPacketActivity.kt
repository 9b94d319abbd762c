/*
 * Shows a red-packet page with two entry points, each of which needs a logged-in user: a
 * friend-help reward, and a button that opens the rabbit mini game. Confirming help calls
 * grantInviteCoins after a delay, and the same method also runs when a login event of type 0
 * arrives. grantInviteCoins adds a random coin amount to the local prefs, then runs a chain of
 * backend calls, each started only from the previous one's success callback. The chain fetches the
 * user, sets its new-user flag to 1, increments the inviter's InviteFriend count, pushes a message
 * to the inviter, and shows a reward dialog that closes the activity.
 */
package com.symevik.kevenflyair.ui.activitys

import app.dialog.LoadingDialog
import ad.dialog.ConfirmDialog
import ad.dialog.GifDialog
import ad.dialog.OptionsDialog
import ad.dialog.LoginDialog
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.LinearLayout
import android.widget.Toast
import app.binding.RedPacketBinding
import app.crypto.AppPrefs
import app.crypto.SocialLogin
import app.presenter.WordSearcher
import app.push.PushSender
import cn.bmob.v3.BmobQuery
import cn.bmob.v3.BmobUser
import cn.bmob.v3.exception.BmobException
import cn.bmob.v3.listener.FindListener
import cn.bmob.v3.listener.QueryListener
import cn.bmob.v3.listener.UpdateListener
import com.symevik.kevenflyair.R
import com.symevik.kevenflyair.base.base.NBaseMVPActivity
import com.symevik.kevenflyair.bean.InviteFriend
import com.symevik.kevenflyair.bean.User
import org.greenrobot.eventbus.Subscribe
import app.view.QuizView
import app.event.WxLoginEvent
import app.util.DisplayUtils

class RedPacketActivity : NBaseMVPActivity<WordSearcher, QuizView>(), QuizView {
    protected lateinit var binding: RedPacketBinding
    /**
     * Used first for the help prompt and again for the reward notice; showConfirm replaces its
     * content each time.
     */
    private val helpDialog by lazy { ConfirmDialog(this) }
    /**
     * Shared by both login-gated actions; setupOptions is called before every show.
     */
    private val loginDialog by lazy { LoginDialog(this) }
    private val inviteDialog by lazy { GifDialog(this) }
    /**
     * Dismissed once the user flag update succeeds.
     */
    private val rewardDialog by lazy { LoadingDialog(this) }

    private val actionDialog by lazy {
        // 创建对话框时指定选项和监听器
        OptionsDialog.Builder(this)
            .setItems(arrayOf("广告 +3", "看视频 +50"))
            .setListener { dialog, index -> }
            .build()
    }

    override fun initData(bundle: Bundle?) {
        super.initData(bundle)
        binding = RedPacketBinding.inflate(layoutInflater)
        setContentView(binding.root)
        DisplayUtils.ClipboardHelper.copyToClipboard("", this)

        window.decorView.systemUiVisibility =  View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        val layoutParams: LinearLayout.LayoutParams =
            LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        layoutParams.height = DisplayUtils.ClipboardHelper.getStatusBarHeight(this)
        binding.statusBarView.setLayoutParams(layoutParams)

        binding.ivBack.setOnClickListener { finish() }
        // Tapping help opens a confirm dialog, and the grant happens only through the dialog's
        // confirm callback.
        binding.btnHelp.setOnClickListener {
            // 好友助力处理
            helpDialog.showConfirm(
                this,
                "好友助力",
                "完成好友助力可获得一定金币奖励噢~",
                "确定"
            ) {
                // 验证是否登录，未登录让其登录
                if (!BmobUser.isLogin()) {
                    // Returning early leaves the help dialog open behind the login dialog, so the
                    // user can confirm again after logging in.
                    loginDialog.setupOptions(this)
                    loginDialog.show()
                    return@showConfirm
                }
                // The grant runs 1500 ms later through the back button's message queue, and the
                // dialog is dismissed right away.
                binding.ivBack.postDelayed({ grantInviteCoins() }, 1500)
                helpDialog.dismiss()
            }
            helpDialog.show()
        }
        // Users who are not logged in get the login dialog instead of the mini game.
        findViewById<View>(R.id.mini_game_red_rabbit).setOnClickListener {
            if (!BmobUser.isLogin()) {
                loginDialog.setupOptions(this)
                loginDialog.show()
                return@setOnClickListener
            }
            startActivity(Intent(this, RabbitActivity::class.java))
        }
    }

    /**
     * The isNewUser check is the only guard against a second grant. A null current user does not
     * equal 1, so the method continues and skips the server chain only at the isLogin check below.
     */
    fun grantInviteCoins() {
        // 已助力过的用户（新手标志已置1）不再获得助力奖励
        if (BmobUser.getCurrentUser(User::class.java)?.isNewUser == 1) {
            Toast.makeText(this, "您已经助力过了", Toast.LENGTH_SHORT).show()
            return
        }
        // Between 50 and 150 coins inclusive. They are added to local prefs before, and regardless
        // of, any server call's outcome.
        val bixinNum = (50..150).random()
        AppPrefs.videoCoinNum = AppPrefs.videoCoinNum + bixinNum
        if (BmobUser.isLogin()) {
            val userJ = BmobUser.getCurrentUser(User::class.java)
            // 更新个人新手用户标志
            BmobQuery<User>().getObject(userJ.objectId, object :QueryListener<User>(){
                override fun done(userR: User?, e1: BmobException?) {
                    if (e1 == null){
                        userR!!.isNewUser = 1
                        userR .update(object : UpdateListener(){
                            override fun done(e: BmobException?) {
                                if (e == null) {
                                    rewardDialog.dismiss()
                                    // Both values come from the launching intent's extras: the
                                    // inviter's object id and the push registration id.
                                    val inviterId = intent.getStringExtra("inviterId")
                                    val inviterRegistrationId = intent.getStringExtra("registrationID")
                                    val user = User()
                                    user.objectId = inviterId
                                    val query = BmobQuery<InviteFriend>()
                                    // Matches InviteFriend rows whose inviter pointer has that
                                    // object id; include also loads the inviter object.
                                    query.addWhereEqualTo("inviter", user)
                                    query.include("inviter")
                                    query.findObjects(object : FindListener<InviteFriend>() {
                                        override fun done(
                                            list: MutableList<InviteFriend>?,
                                            e: BmobException?
                                        ) {
                                            if (e == null) {
                                                // With no matching row, the chain stops here, and
                                                // neither the push nor the reward dialog appears.
                                                if (list!!.isEmpty()) return
                                                var invitedNum = list!![0].inviteFriendNum
                                                // Capped at 20: a count of 19 becomes 20, and 20
                                                // stays 20, though the row is still updated.
                                                if (invitedNum < 20) invitedNum ++
                                                // 更新友情列表
                                                list!![0].inviteFriendNum = invitedNum
                                                list!![0].update(object :UpdateListener(){
                                                    override fun done(e: BmobException?) {
                                                        if (e == null) {
                                                            // 推送消息
                                                            val strTips =
                                                            "完成好友助力，恭喜您获取金币" + bixinNum
                                                            // Sends an INVITE message to the inviter's device;
                                                            // the success callback does nothing, and no failure
                                                            // is handled here.
                                                            PushSender.sendPushMessage(inviterRegistrationId, "INVITE", 1, object :
                                                                PushSender.SendCallback {
                                                                override fun onSuccess() {
                                                                }
                                                            })
                                                            // 显示奖励提示
                                                            helpDialog.showConfirm(this@RedPacketActivity, "助力奖励", strTips, "好的") {
                                                                helpDialog.dismiss()
                                                                finish()
                                                            }
                                                            helpDialog.show()
                                                        }
                                                    }
                                                })
                                            }
                                        }
                                    })
                                } else {
                                    // Error code 211 is passed to SocialLogin.onAccountExists, and
                                    // every failure is also logged.
                                    if (e.errorCode==211){
                                        SocialLogin.onAccountExists(this@RedPacketActivity)
                                    }
                                    Log.i("bmob","登陆-失败："+ e.message)
                                }
                            }
                        })
                    } else {
                        Log.i("CUWAI", "DDD:userJ-e-coin:" + e1.message)
                    }
                }
            })
        }
    }

    override fun initView() {
        presenter = WordSearcher()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * Receives login events through the event bus; only type 0 triggers the grant, which lets a
     * login started from the help flow finish the reward.
     */
    @Subscribe
    override fun wxLoginEvent(appLoginEvent: WxLoginEvent) {
        if (appLoginEvent.type == 0) grantInviteCoins()
    }
}
