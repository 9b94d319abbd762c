/*
 * Runs a five-round number duel in which the player opens cards one at a time, and a round counts
 * as won only when the player's number is strictly greater than the opponent's. The intent extra
 * "type" picks the opponent. With "sys", onActionClick draws all five opponent numbers at start.
 * With "friend", numbers travel between two devices as JPush messages, which numPkJpush receives
 * and handlePkMessage applies. Every card open goes through showRewardGate, which consumes
 * AppPrefs.videoAdNum or a verified reward video before drawing from numberPool. gameState moves
 * from 0 to 1 to 2 and back through resetGame, and syncTasks pushes coin and task changes to the
 * signed-in Bmob user.
 */
package com.symevik.kevenflyair.ui.activitys

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.widget.LinearLayout
import android.widget.Toast
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import app.binding.NumbersPkBinding
import app.crypto.AesUtil
import app.crypto.AppPrefs
import app.crypto.SocialLogin
import app.presenter.WordSearcher
import app.push.PushSender
import ad.dialog.BannerAdDialog
import ad.dialog.ConfirmDialog
import ad.dialog.PkExitDialog
import ad.dialog.OptionsDialog
import ad.dialog.RewardAdDialog
import ad.dialog.LoginDialog
import app.dialog.LoadingDialog
import cn.bmob.v3.BmobUser
import cn.bmob.v3.exception.BmobException
import cn.bmob.v3.listener.UpdateListener
import cn.jpush.android.api.JPushInterface
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.tbruyelle.rxpermissions2.RxPermissions
import com.symevik.kevenflyair.App
import com.symevik.kevenflyair.R
import com.symevik.kevenflyair.base.base.NBaseMVPActivity
import com.symevik.kevenflyair.bean.MyJPushMsg
import com.symevik.kevenflyair.bean.RewardTipBean
import com.symevik.kevenflyair.bean.User
import app.dao.TaskDao
import org.greenrobot.eventbus.Subscribe
import app.view.QuizView
import ads.mediation.AdRewardCallback
import app.event.CustomMessageEvent
import app.util.DisplayUtils
import app.util.AssetReader
import app.util.DateUtils
import java.lang.reflect.Type
import java.util.Random
import java.util.ArrayList

class NumbersPKActivity : NBaseMVPActivity<WordSearcher?, QuizView?>(), QuizView {

    private val backupNumbers: ArrayList<Int> = arrayListOf(0, 2, 3, 4, 5, 6, 2, 8, 8, 0)
    private var backupCount = 3

    // Numbers a player can draw when opening a card
    val numberPool: ArrayList<Int> =
        arrayListOf(6, 1, 1, 1, 1, 1, 1, 1, 9, 2, 2, 2, 2, 2, 3, 4, 3, 8, 7, 3, 5)
    private var poolCount = 1

    private val rxPermissions: RxPermissions by lazy { RxPermissions(this) }
    /**
     * Each dialog is built on first access and then reused. The notification prompt and the WeChat
     * invite both reconfigure this single confirmDialog instance, through showSimple or
     * showConfirm, before calling show.
     */
    private val confirmDialog: ConfirmDialog by lazy { ConfirmDialog(this) }
    private val exitDialog: PkExitDialog by lazy { PkExitDialog(this) }
    private val loginDialog: LoginDialog by lazy { LoginDialog(this) }
    private val bannerAdDialog: BannerAdDialog by lazy { BannerAdDialog(this) }
    /**
     * Shared by showRewardGate, which gates each card open, and computeReward, which shows the
     * end-of-game result. Each caller re-populates it through showRewardAd before showing it.
     */
    private val rewardAdDialog: RewardAdDialog by lazy { RewardAdDialog(this) }

    /**
     * Assigned in initData; any code that touches binding before then throws
     * UninitializedPropertyAccessException.
     */
    protected lateinit var binding: NumbersPkBinding
    /**
     * Created in initData; every later use goes through !!, so task and sync code must not run
     * before initData.
     */
    var taskDao: TaskDao? = null
        private set
    /**
     * 0 means idle (cards refuse to open), 1 means playing, and 2 means finished and rewarded.
     * Only onActionClick moves it, in the cycle 0 -> 1 -> 2 -> 0.
     */
    private var gameState = 0
    /**
     * opp1..opp5 hold the opponent's value for each round, and 0 means not yet known. In "sys"
     * mode they are set to 1..9 at start; in "friend" mode they are set from incoming messages of
     * type 1..5.
     */
    var opp5 = 0
        private set
    var opp4 = 0
        private set
    /**
     * Set when the user is sent to the system settings page from checkNotificationThen. onResume
     * reads it to retry the friend handshake once notifications are on, then clears it.
     */
    private var needsNotificationRecheck = false
    /**
     * Modal while a reward is being processed: cancel on outside touch and back are both disabled
     * in showRewardGate.
     */
    private val progressDialog: LoadingDialog by lazy { LoadingDialog(this) }
    var opp3 = 0
        private set
    var opp2 = 0
        private set
    /**
     * Offers two fixed items, but the listener ignores whichever one is picked.
     */
    private val optionsDialog: OptionsDialog by lazy {
        OptionsDialog.Builder(this@NumbersPKActivity)
            .setItems(arrayOf("广告 +3", "看视频 +50"))
            .setListener { _, _ -> }.build()
    }

    /**
     * Runs action immediately only when app notifications are enabled. Otherwise it shows a
     * prompt, and the action is dropped rather than queued; the only follow-up is the handshake
     * retry in onResume.
     */
    private fun checkNotificationThen(action: () -> Unit) {
        val notificationManagerCompat = NotificationManagerCompat.from(this@NumbersPKActivity)
        val areNotificationsEnabled = notificationManagerCompat.areNotificationsEnabled()
        if (!areNotificationsEnabled) {
            confirmDialog.showSimple(
                this,
                "使用好友邀请需要开启App通知~"
            ) {
                // Raised before leaving the screen, so the next onResume knows to re-check
                // notification status.
                needsNotificationRecheck = true
                val intent = Intent()
                // The settings action plus a "package:" URI built from this app's package name
                // opens this app's own details page in system settings.
                intent.action = "android.settings.APPLICATION_DETAILS_SETTINGS"
                val uri = Uri.fromParts("package", this.packageName, null)
                intent.data = uri
                this.startActivity(intent)
            }
            confirmDialog.show()
        } else {
            action()
        }
    }

    var opp1 = 0
        private set
    /**
     * my1..my5 hold the player's value for each round, and 0 means unopened. Each is set only from
     * a showRewardGate callback, so every non-zero value comes from numberPool.
     */
    var my5 = 0
    var my4 = 0
    var my3 = 0
    var my2 = 0
    var my1 = 0

    /**
     * Card tap handler. Rounds are opened in order, and the first round whose label still reads
     * "等待" is the next one. In "friend" mode a round opens only if the friend has caught up on
     * every earlier round; in "sys" mode the work is delegated to openNumber1..5.
     */
    private fun onNumberClick(view: View?) {
        if (gameState == 0) {
            Toast.makeText(
                this@NumbersPKActivity,
                "请点击开始，再进行开数字~",
                Toast.LENGTH_SHORT
            ).show()
        } else if (binding.tvMyNum5.text != "等待") {
            Toast.makeText(
                this@NumbersPKActivity,
                "您已经获取PK数值了",
                Toast.LENGTH_SHORT
            ).show()
        } else {
            // Mode is read from the launching intent on every tap rather than cached.
            val type = intent.getStringExtra("type")
            if (type == "friend") {
                // Keeps both players in lockstep. For example, if my1 = 4 but opp1 is still 0, the
                // tap only shows a wait toast until the friend's slot-1 message arrives.
                if (my1 > 0 && opp1 <= 0) {
                    Toast.makeText(
                        this@NumbersPKActivity,
                        "好友还没有翻开数字噢，请稍等~",
                        Toast.LENGTH_SHORT
                    ).show()
                } else if (my2 > 0 && opp2 <= 0) {
                    Toast.makeText(
                        this@NumbersPKActivity,
                        "好友还没有翻开数字噢，请稍等~",
                        Toast.LENGTH_SHORT
                    ).show()
                } else if (my3 > 0 && opp3 <= 0) {
                    Toast.makeText(
                        this@NumbersPKActivity,
                        "好友还没有翻开数字噢，请稍等~",
                        Toast.LENGTH_SHORT
                    ).show()
                } else if (my4 > 0 && opp4 <= 0) {
                    Toast.makeText(
                        this@NumbersPKActivity,
                        "好友还没有翻开数字噢，请稍等~",
                        Toast.LENGTH_SHORT
                    ).show()
                } else if (my5 > 0 && opp5 <= 0) {
                    Toast.makeText(
                        this@NumbersPKActivity,
                        "好友还没有翻开数字噢，请稍等~",
                        Toast.LENGTH_SHORT
                    ).show()
                } else {
                    // Checks for the first unopened slot happen outside the gate. Each value is
                    // written inside the callback, so nothing changes if the reward is never
                    // granted.
                    if (binding.tvMyNum1.text == "等待") {
                        showRewardGate { value ->
                            my1 = value
                            binding.tvMyNum1.text = value.toString()
                            JPushInterface.getRegistrationID(this@NumbersPKActivity)
                            // Sends the drawn value to the friend, tagged with slot index 1. On
                            // the other device, handlePkMessage treats message types 1..5 as these
                            // slot indices.
                            PushSender.sendPushMessage(friendId, my1.toString(), 1,
                                object : PushSender.SendCallback {
                                    override fun onSuccess() {
                                        binding.ivMyCard.setBackgroundResource(R.drawable.number_pk_open)
                                        binding.ivFriendCard.setBackgroundResource(R.drawable.number_pk_open)
                                    }
                                })
                            // The friend's value may already be here. If it is not, the result is
                            // filled in later when handlePkMessage receives the slot-1 message, so
                            // whichever side arrives second decides the round.
                            if (opp1 > 0) {
                                binding.tvFriendNum1.text = opp1.toString()
                                // The comparison is strict, so a tie counts as a loss: my1 = 5
                                // against opp1 = 5 shows "败".
                                if (my1 > opp1) {
                                    binding.tvResult1.text = "胜"
                                } else {
                                    binding.tvResult1.text = "败"
                                }
                                // The progress image moves one step for each round that has both
                                // values; slot 1 advances it to group two.
                                binding.ivProgress.setBackgroundResource(R.drawable.number_pk_group_two)
                                binding.ivMyCard.setBackgroundResource(R.drawable.number_pk_open)
                                binding.ivFriendCard.setBackgroundResource(R.drawable.number_pk_open)
                            }
                        }

                    } else if (binding.tvMyNum2.text == "等待") {
                        // Same flow as slot 1 for slot 2, with push type 2 and the progress image
                        // advancing to group three once opp2 is known.
                        showRewardGate { value: Int ->
                            my2 = value
                            binding.tvMyNum2.text = value.toString()
                            PushSender.sendPushMessage(friendId, my2.toString(), 2,
                                object : PushSender.SendCallback {
                                    override fun onSuccess() {
                                        binding.ivMyCard.setBackgroundResource(R.drawable.number_pk_open)
                                        binding.ivFriendCard.setBackgroundResource(R.drawable.number_pk_open)
                                    }
                                })
                            if (opp2 > 0) {
                                binding.tvFriendNum2.text = opp2.toString()
                                if (my2 > opp2) {
                                    binding.tvResult2.text = "胜"
                                } else {
                                    binding.tvResult2.text = "败"
                                }
                                binding.ivProgress.setBackgroundResource(R.drawable.number_pk_group_three)
                                binding.ivMyCard.setBackgroundResource(R.drawable.number_pk_open)
                                binding.ivFriendCard.setBackgroundResource(R.drawable.number_pk_open)
                            }
                        }

                    } else if (binding.tvMyNum3.text == "等待") {
                        // Slot 3: push type 3, and progress advances to group four once opp3 is
                        // known.
                        showRewardGate { value: Int ->
                            my3 = value
                            binding.tvMyNum3.text = value.toString()
                            PushSender.sendPushMessage(friendId, my3.toString(), 3,
                                object : PushSender.SendCallback {
                                    override fun onSuccess() {
                                        binding.ivMyCard.setBackgroundResource(R.drawable.number_pk_open)
                                        binding.ivFriendCard.setBackgroundResource(R.drawable.number_pk_open)
                                    }
                                })
                            if (opp3 > 0) {
                                binding.tvFriendNum3.text = opp3.toString()
                                if (my3 > opp3) {
                                    binding.tvResult3.text = "胜"
                                } else {
                                    binding.tvResult3.text = "败"
                                }
                                binding.ivProgress.setBackgroundResource(R.drawable.number_pk_group_four)
                                binding.ivMyCard.setBackgroundResource(R.drawable.number_pk_open)
                                binding.ivFriendCard.setBackgroundResource(R.drawable.number_pk_open)
                            }
                        }

                    } else if (binding.tvMyNum4.text == "等待") {
                        // Slot 4: push type 4, and progress reaches group five once opp4 is known.
                        showRewardGate { value: Int ->
                            my4 = value
                            binding.tvMyNum4.text = value.toString()
                            PushSender.sendPushMessage(friendId, my4.toString(), 4,
                                object : PushSender.SendCallback {
                                    override fun onSuccess() {
                                        binding.ivMyCard.setBackgroundResource(R.drawable.number_pk_open)
                                        binding.ivFriendCard.setBackgroundResource(R.drawable.number_pk_open)
                                    }
                                })
                            if (opp4 > 0) {
                                binding.tvFriendNum4.text = opp4.toString()
                                if (my4 > opp4) {
                                    binding.tvResult4.text = "胜"
                                } else {
                                    binding.tvResult4.text = "败"
                                }
                                binding.ivProgress.setBackgroundResource(R.drawable.number_pk_group_five)
                                binding.ivMyCard.setBackgroundResource(R.drawable.number_pk_open)
                                binding.ivFriendCard.setBackgroundResource(R.drawable.number_pk_open)
                            }
                        }

                    } else if (binding.tvMyNum5.text == "等待") {
                        // Slot 5. Besides the round result, the code that sees both fifth values
                        // also advances the daily "N" task. Here that happens only if opp5 has
                        // already arrived; otherwise handlePkMessage's type-5 branch does it.
                        showRewardGate { value: Int ->
                            my5 = value
                            binding.tvMyNum5.text = value.toString()
                            PushSender.sendPushMessage(friendId, my5.toString(), 5,
                                object : PushSender.SendCallback {
                                    override fun onSuccess() {
                                        binding.ivMyCard.setBackgroundResource(R.drawable.number_pk_open)
                                        binding.ivFriendCard.setBackgroundResource(R.drawable.number_pk_open)
                                    }
                                })
                            if (opp5 > 0) {
                                binding.tvFriendNum5.text = opp5.toString()
                                if (my5 > opp5) {
                                    binding.tvResult5.text = "胜"
                                } else {
                                    binding.tvResult5.text = "败"
                                }
                                val numPKTaskList = taskDao!!.queryByTag("N")
                                // A task stamped earlier today is skipped. updateTime is stamped
                                // only when the count reaches 3, so after the third game no more
                                // progress is counted on that day.
                                if (numPKTaskList.size > 0 && !DateUtils.isToday(numPKTaskList[0].updateTime)) {
                                    numPKTaskList[0].currentTimes = numPKTaskList[0].currentTimes + 1
                                    // The button label shows progress, for example 2 -> 3 gives
                                    // "数字PK(3/3)".
                                    numPKTaskList[0].btn =
                                        "数字PK(" + numPKTaskList[0].currentTimes + "/3)"
                                    // The third completed game stamps the task with the current
                                    // time and pays a bonus.
                                    if (numPKTaskList[0].currentTimes >= 3) {
                                        numPKTaskList[0].updateTime = System.currentTimeMillis()
                                        // The bonus starts at 350. An active speed value raises it
                                        // to 470, an unexpired VIP time raises it to 550, and both
                                        // together give 670.
                                        var tips = 350
                                        val nowTime2 = System.currentTimeMillis()
                                        if (AppPrefs.curSpeedTime > 0) {
                                            tips = 470
                                        }
                                        if (AppPrefs.mineVipTime > 0 && nowTime2 <= AppPrefs.mineVipTime) {
                                            tips = 550
                                            if (AppPrefs.curSpeedTime > 0) {
                                                tips = 670
                                            }
                                        }
                                        Toast.makeText(
                                            this@NumbersPKActivity,
                                            "恭喜您完成数字PK任务，可获得" + tips + "金币",
                                            Toast.LENGTH_LONG
                                        ).show()
                                        // The bonus is credited to the local coin total; syncTasks
                                        // below then uploads it.
                                        AppPrefs.videoCoinNum =
                                            AppPrefs.videoCoinNum + tips
                                    }
                                    // The local task row is saved first, so syncTasks reads the
                                    // incremented count when it builds the upload string.
                                    taskDao!!.update(numPKTaskList[0])
                                    syncTasks()
                                }
                                binding.ivProgress.setBackgroundResource(R.drawable.number_pk_group_five)
                                binding.ivMyCard.setBackgroundResource(R.drawable.number_pk_open)
                                binding.ivFriendCard.setBackgroundResource(R.drawable.number_pk_open)
                            }
                        }
                    }
                }
            } else if (type == "sys") {
                // In "sys" mode the first unopened slot is dispatched to its openNumberN, which
                // does its own checks and reward gating.
                if (binding.tvMyNum1.text == "等待") {
                    openNumber1()
                } else if (binding.tvMyNum2.text == "等待") {
                    openNumber2()
                } else if (binding.tvMyNum3.text == "等待") {
                    openNumber3()
                } else if (binding.tvMyNum4.text == "等待") {
                    openNumber4()
                } else if (binding.tvMyNum5.text == "等待") {
                    openNumber5()
                }
            }
        }
    }

    /**
     * Invites a friend through WeChat, but only when no peer is known yet: there is neither an
     * incoming jpushRegisterId extra nor a friendId set by a handshake.
     */
    private fun onSendClick(activity: NumbersPKActivity) {
        val registrationID = activity.intent.getStringExtra("jpushRegisterId")
        if ((registrationID ?: "").isEmpty() && activity.friendId.isEmpty()) {

            val intent = activity.intent
            val type = intent.getStringExtra("type")
            val registrationID2: String = JPushInterface.getRegistrationID(activity)
            // The invitation text joins the mode, a fixed label, this device's JPush registration
            // ID and another fixed label, separated by colons. The registration ID is what the
            // other device needs in order to send messages back.
            val data = StringBuilder()
                .append(type)
                .append(":")
                .append("复制内容")
                .append(":")
                .append(registrationID2)
                .append(":")
                .append("打开V鸣App")
                .toString()
            confirmDialog.showConfirm(
                activity,
                "微信邀请好友", data, "复制并打开微信"
            ) {

                confirmDialog.dismiss()

                // The text is copied to the clipboard before the WeChat app is opened, so the user
                // can paste it straight into a chat.
                DisplayUtils.copyToClipboard(data, activity)

                App.getOrCreateWxApi(activity).openWXApp()
            }
            confirmDialog.show()
        } else {
            // A known peer means a duel is already set up, so no new invitation is offered.
            Toast.makeText(
                activity,
                "PK已经开始了噢",
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    /**
     * The invitation flow needs app notifications, so it runs through checkNotificationThen and
     * does nothing while they are disabled.
     */
    private fun onInviteClick(view: View?) {
        checkNotificationThen {
            // A result of 0 from checkSelfPermission is PackageManager.PERMISSION_GRANTED. The
            // phone-state grant is recorded just before each invite is sent.
            SocialLogin.setPhoneStateGranted(
                ContextCompat.checkSelfPermission(
                    this@NumbersPKActivity,
                    "android.permission.READ_PHONE_STATE"
                ) == 0
            )
            onSendClick(this)
        }
    }

    /**
     * A single button drives the game: it starts the game in state 0, pays out in state 1 and
     * resets in state 2.
     */
    private fun onActionClick(view: View?) {
        if (gameState == 1) {
            // Payout is allowed only when all ten values are non-zero, meaning every round has
            // been played on both sides.
            val isMyNumberFilled = my1 != 0 && my2 != 0 && my3 != 0 && my4 != 0 && my5 != 0
            val isOppNumberFilled = opp1 != 0 && opp2 != 0 && opp3 != 0 && opp4 != 0 && opp5 != 0
            if (isMyNumberFilled && isOppNumberFilled) {
                // The reward is computed before gameState becomes 2, so pressing again resets the
                // game instead of paying a second time.
                computeReward()
                gameState = 2
                binding.tvAction.setText("重置")
            } else {
                Toast.makeText(this@NumbersPKActivity, "还有数字未开启噢", Toast.LENGTH_SHORT)
                    .show()
            }
        } else if (gameState == 2) {
            resetGame()
            gameState = 0
            binding.tvAction.setText("开始")
        } else if (gameState == 0) {
            val type = intent.getStringExtra("type")
            if (type == "friend") {
                // A friend duel cannot start until friendId has been filled, either by resetGame's
                // handshake or by an incoming type-0 message.
                if (friendId.isEmpty()) {
                    Toast.makeText(
                        this@NumbersPKActivity,
                        "还未邀请好友噢~",
                        Toast.LENGTH_SHORT
                    ).show()
                    return
                }
                DisplayUtils.copyToClipboard("", this@NumbersPKActivity)
                gameState = 1
                binding.tvAction.setText("获取奖励")
                binding.ivProgress.setBackgroundResource(R.drawable.number_pk_group_one)
            } else if (type == "sys") {
                gameState = 1
                binding.tvAction.setText("获取奖励")
                // Each opponent value is uniform over 1..9 inclusive and drawn up front. Only opp1
                // is shown now; openNumberN reveals each later value one round ahead.
                opp1 = (1..9).random()
                opp2 = (1..9).random()
                opp3 = (1..9).random()
                opp4 = (1..9).random()
                opp5 = (1..9).random()
                binding.tvFriendNum1.setText(opp1.toString())
                binding.ivProgress.setBackgroundResource(R.drawable.number_pk_group_one)
                // The friend card image shows the first system number; setFriendCardBackground
                // maps values 1..9 to images.
                refreshOpp1Background()
            }
        }
    }

    /**
     * Applies one decoded friend message on the UI thread. Type 0 carries the friend's JPush
     * registration ID; types 1..5 carry the friend's value for that round. Messages are ignored
     * unless the screen is in "friend" mode.
     */
    private fun handlePkMessage(extraBean: MyJPushMsg.ExtraBean?) {
        val type = intent.getStringExtra("type")
        if (type == "friend") {
            // numPkJpush returns early on null, so extraBean is non-null whenever this method is
            // reached.
            when (extraBean!!.type) {
                0 -> {
                    // Handshake: storing the peer ID enables the start button and lets
                    // onNumberClick address pushes; each friend label is tagged with it as well.
                    friendId = extraBean.value
                    binding.tvFriendNum1.setTag(friendId)
                    binding.tvFriendNum2.setTag(friendId)
                    binding.tvFriendNum3.setTag(friendId)
                    binding.tvFriendNum4.setTag(friendId)
                    binding.tvFriendNum5.setTag(friendId)
                }

                1 -> {
                    // value must be a decimal integer string, matching what onNumberClick sends
                    // through myN.toString().
                    opp1 = extraBean.value.toInt()
                    // The label is updated through a post on tvFriendNum1, which queues the change
                    // behind any pending UI work.
                    binding.tvFriendNum1.post { binding.tvFriendNum1.text = extraBean.value.toString() }
                    // Only decide the round if the player has already opened it; otherwise
                    // onNumberClick compares against this stored opp value later.
                    if (my1 > 0) {
                        if (my1 > opp1) {
                            binding.tvResult1.text = "胜"
                        } else {
                            binding.tvResult1.text = "败"
                        }
                        binding.ivProgress.setBackgroundResource(R.drawable.number_pk_group_two)
                        binding.ivMyCard.setBackgroundResource(R.drawable.number_pk_open)
                        binding.ivFriendCard.setBackgroundResource(R.drawable.number_pk_open)
                    }
                }

                2 -> {
                    opp2 = extraBean.value.toInt()
                    binding.tvFriendNum1.post { binding.tvFriendNum2.text = extraBean.value.toString() }
                    if (my2 > 0) {
                        if (my2 > opp2) {
                            binding.tvResult2.text = "胜"
                        } else {
                            binding.tvResult2.text = "败"
                        }
                        binding.ivProgress.setBackgroundResource(R.drawable.number_pk_group_three)
                        binding.ivMyCard.setBackgroundResource(R.drawable.number_pk_open)
                        binding.ivFriendCard.setBackgroundResource(R.drawable.number_pk_open)
                    }
                }

                3 -> {
                    opp3 = extraBean.value.toInt()
                    binding.tvFriendNum1.post { binding.tvFriendNum3.text = extraBean.value.toString() }
                    if (my3 > 0) {
                        if (my3 > opp3) {
                            binding.tvResult3.text = "胜"
                        } else {
                            binding.tvResult3.text = "败"
                        }
                        binding.ivProgress.setBackgroundResource(R.drawable.number_pk_group_four)
                        binding.ivMyCard.setBackgroundResource(R.drawable.number_pk_open)
                        binding.ivFriendCard.setBackgroundResource(R.drawable.number_pk_open)
                    }
                }

                4 -> {
                    opp4 = extraBean.value.toInt()
                    binding.tvFriendNum1.post { binding.tvFriendNum4.text = extraBean.value.toString() }
                    if (my4 > 0) {
                        if (my4 > opp4) {
                            binding.tvResult4.text = "胜"
                        } else {
                            binding.tvResult4.text = "败"
                        }
                        binding.ivProgress.setBackgroundResource(R.drawable.number_pk_group_five)
                        binding.ivMyCard.setBackgroundResource(R.drawable.number_pk_open)
                        binding.ivFriendCard.setBackgroundResource(R.drawable.number_pk_open)
                    }
                }

                // The fifth value. If the player has already opened slot 5, this branch is the one
                // that decides the last round and advances the daily "N" task, using the same
                // count-to-3 rule and bonus table as onNumberClick.
                5 -> {
                    opp5 = extraBean.value.toInt()
                    binding.tvFriendNum1.post { binding.tvFriendNum5.setText(extraBean.value.toString()) }
                    if (my5 > 0) {
                        if (my5 > opp5) {
                            binding.tvResult5.text = "胜"
                        } else {
                            binding.tvResult5.text = "败"
                        }
                        val numPKTaskList = taskDao!!.queryByTag("N")
                        if (numPKTaskList.size > 0 && !DateUtils.isToday(numPKTaskList[0].updateTime)) {
                            numPKTaskList[0].currentTimes = numPKTaskList[0].currentTimes + 1
                            numPKTaskList[0].btn = "数字PK(" + numPKTaskList[0].currentTimes + "/3)"
                            if (numPKTaskList[0].currentTimes >= 3) {
                                numPKTaskList[0].updateTime = System.currentTimeMillis()
                                var tips = 350
                                val nowTime3 = System.currentTimeMillis()
                                if (AppPrefs.curSpeedTime > 0) {
                                    tips = 470
                                }
                                if (AppPrefs.mineVipTime > 0 && nowTime3 <= AppPrefs.mineVipTime) {
                                    tips = 550
                                    if (AppPrefs.curSpeedTime > 0) {
                                        tips = 670
                                    }
                                }
                                Toast.makeText(
                                    this@NumbersPKActivity,
                                    "恭喜您完成数字PK任务，可获得" + tips + "金币",
                                    Toast.LENGTH_LONG
                                ).show()
                                AppPrefs.videoCoinNum =
                                    AppPrefs.videoCoinNum + tips
                            }
                            taskDao!!.update(numPKTaskList[0])
                            syncTasks()
                        }
                    }
                    // These images are set on every type-5 message, whether or not my5 is open
                    // yet.
                    binding.ivProgress.setBackgroundResource(R.drawable.number_pk_group_five)
                    binding.ivMyCard.setBackgroundResource(R.drawable.number_pk_open)
                    binding.ivFriendCard.setBackgroundResource(R.drawable.number_pk_open)
                }
            }
        }
    }

    /**
     * Counts the rounds won with a strict greater-than comparison and maps the count to a fixed
     * coin reward. For example, 3,1,2,5,9 against 2,4,2,1,7 wins rounds 1, 4 and 5 (the 2 against
     * 2 tie loses), which gives 3 wins and 38 coins. The reward is credited at once and uploaded
     * through syncTasks.
     */
    private fun computeReward() {
        val myTotal =
            (if (my1 > opp1) 1 else 0) +
                    (if (my2 > opp2) 1 else 0) +
                    (if (my3 > opp3) 1 else 0) +
                    (if (my4 > opp4) 1 else 0) +
                    (if (my5 > opp5) 1 else 0)

        var reward = 0
        var resultDesc = "您当前PK获胜1组，奖励金币8，继续加油哦~"
        // The rewards for 0..5 wins are 0, 8, 18, 38, 80 and 180. myTotal is a sum of five 0-or-1
        // terms, so the else branch is never reached.
        when (myTotal) {
            // also runs the block for its side effect and returns the receiver, so reward gets the
            // number and resultDesc gets the matching message.
            0 -> reward = 0.also {
                resultDesc = "您当前PK获胜0组，没有获得奖励，再接再厉哦~"
            }

            1 -> reward = 8.also {
                resultDesc = "您当前PK获胜1组，奖励金币8，继续加油哦~"
            }

            2 -> reward = 18.also {
                resultDesc = "您当前PK获胜2组，奖励金币18，继续加油哦~"
            }

            3 -> reward = 38.also {
                resultDesc = "您当前PK获胜3组，奖励金币38，继续加油哦~"
            }

            4 -> reward = 80.also {
                resultDesc = "您当前PK获胜4组，奖励金币80，继续加油哦~"
            }

            5 -> reward = 180.also {
                resultDesc = "您当前PK获胜5组，奖励金币180，继续加油哦~"
            }

            else -> {}
        }
        // 在asset目录下，获取到json，返回String
        val json: String = AssetReader.readAsset("rewardTips.json")
        // The anonymous TypeToken subclass keeps the generic element type, so Gson builds
        // RewardTipBean objects rather than maps.
        val rewardTipsListType: Type =
            object : TypeToken<ArrayList<RewardTipBean>>() {
            }.type
        val rewardTipsList = Gson().fromJson<ArrayList<RewardTipBean>>(json, rewardTipsListType)

        // nextInt(30) returns 0..29, so the asset list must hold at least 30 entries, or the index
        // below throws.
        val random = Random().nextInt(30)
        // Mode 1 shows the result text with the won amount, and the null listener means closing
        // the dialog triggers nothing further.
        rewardAdDialog.showRewardAd(
            this,
            rewardTipsList[random].rewardTipsName,
            resultDesc,
            1,
            reward,
            null
        )
        rewardAdDialog.show()

        // Coins are credited whether or not the dialog is viewed or dismissed.
        AppPrefs.videoCoinNum = AppPrefs.videoCoinNum + reward

        syncTasks()
    }

    /**
     * Returns every round to "等待" with all values at 0, then sets up the mode. In "friend" mode it
     * tries the handshake and tags the friend labels; in "sys" mode it disables the friend labels.
     * initData calls it once, and onActionClick calls it on each replay.
     */
    private fun resetGame() {
        my1 = 0
        binding.tvMyNum1.text = "等待"
        my2 = 0
        binding.tvMyNum2.text = "等待"
        my3 = 0
        binding.tvMyNum3.text = "等待"
        my4 = 0
        binding.tvMyNum4.text = "等待"
        my5 = 0
        binding.tvMyNum5.text = "等待"
        opp1 = 0
        opp2 = 0
        opp3 = 0
        opp4 = 0
        opp5 = 0
        binding.tvFriendNum1.text = "等待"
        binding.tvFriendNum2.text = "等待"
        binding.tvFriendNum3.text = "等待"
        binding.tvFriendNum4.text = "等待"
        binding.tvFriendNum5.text = "等待"
        // The mode is read here, while the shared clearing above runs first for both modes.
        val type = intent.getStringExtra("type")

        binding.tvResult1.text = "等待"
        binding.tvResult2.text = "等待"
        binding.tvResult3.text = "等待"
        binding.tvResult4.text = "等待"
        binding.tvResult5.text = "等待"
        binding.ivProgress.setBackgroundResource(R.drawable.number_pk_group_one)
        binding.ivMyCard.setBackgroundResource(R.drawable.number_pk_open)
        binding.ivFriendCard.setBackgroundResource(R.drawable.number_pk_open)
        // A non-empty jpushRegisterId extra is the inviting device's ID, and the handshake sends
        // it this device's own ID.
        if (type == "friend") {
            val jpushRegisterId: String = intent.getStringExtra("jpushRegisterId") ?: ""
            val notificationEnabled = NotificationManagerCompat.from(this).areNotificationsEnabled()
            DisplayUtils.copyToClipboard("", this)
            // With an inviter ID present but notifications off, the handshake must wait.
            if (jpushRegisterId.isNotEmpty() && !notificationEnabled) {
                // Because notifications are off, checkNotificationThen only shows its settings
                // prompt and skips this block. The actual send happens in onResume once the user
                // returns with notifications enabled.
                checkNotificationThen {
                    SocialLogin.setPhoneStateGranted(
                        ContextCompat.checkSelfPermission(
                            this@NumbersPKActivity,
                            "android.permission.READ_PHONE_STATE"
                        ) == 0
                    )

                    val registrationId = JPushInterface.getRegistrationID(this@NumbersPKActivity)
                    // Sending is skipped when the extra equals this device's own registration ID,
                    // so a device never handshakes with itself.
                    val shouldSend = jpushRegisterId.isNotEmpty() && registrationId != jpushRegisterId
                    if (shouldSend) {
                        friendId = jpushRegisterId
                        // A type-0 message whose value is this device's ID; the receiver stores it
                        // as its friendId.
                        PushSender.sendPushMessage(
                            jpushRegisterId,
                            registrationId,
                            0,
                            object : PushSender.SendCallback {
                                override fun onSuccess() {}
                            })
                    }
                }
            } else {
                // Notifications are already on, or there is no inviter ID; in either case the
                // handshake is attempted directly, under the same self-ID check.
                val currentRegistrationId2 = JPushInterface.getRegistrationID(this)
                val shouldSend2 = jpushRegisterId.isNotEmpty() && currentRegistrationId2 != jpushRegisterId
                if (shouldSend2) {
                    friendId = jpushRegisterId
                    PushSender.sendPushMessage(
                        jpushRegisterId,
                        currentRegistrationId2,
                        0,
                        object : PushSender.SendCallback {
                            override fun onSuccess() {}
                        })
                }
            }

            // The invite button is shown only in "friend" mode.
            binding.tvInvite.visibility = View.VISIBLE

            binding.tvFriendTitle.setText("好友数字")
            opp1 = 0
            binding.tvFriendNum1.text = "等待"
            // Each friend label is tagged with the inviter ID, which is empty when there was no
            // inviter.
            binding.tvFriendNum1.tag = jpushRegisterId
            opp2 = 0
            binding.tvFriendNum2.text = "等待"
            binding.tvFriendNum2.tag = jpushRegisterId
            opp3 = 0
            binding.tvFriendNum3.text = "等待"
            binding.tvFriendNum3.tag = jpushRegisterId
            opp4 = 0
            binding.tvFriendNum4.text = "等待"
            binding.tvFriendNum4.tag = jpushRegisterId
            opp5 = 0
            binding.tvFriendNum5.text = "等待"
            binding.tvFriendNum5.tag = jpushRegisterId
        } else if (type == "sys") {
            // System numbers are not tappable, so every friend label is disabled and made
            // non-clickable.
            binding.tvFriendNum1.isEnabled = false
            binding.tvFriendNum1.isClickable = false
            binding.tvFriendNum1.isEnabled = false
            binding.tvFriendNum1.isClickable = false
            binding.tvFriendNum2.isEnabled = false
            binding.tvFriendNum2.isClickable = false
            binding.tvFriendNum3.isEnabled = false
            binding.tvFriendNum3.isClickable = false
            binding.tvFriendNum4.isEnabled = false
            binding.tvFriendNum4.isClickable = false
            binding.tvFriendNum5.isEnabled = false
            binding.tvFriendNum5.isClickable = false

            binding.tvFriendTitle.setText("系统数字")
        }
    }

    // In system mode, opening a number also reveals the next system number
    fun openNumber1() {
        // Refuses before the game has started. Unlike openNumber3..5, it has no already-opened
        // check, so it relies on onNumberClick choosing only an unopened slot.
        if (gameState == 0) {
            Toast.makeText(
                this@NumbersPKActivity,
                "请点击开始，再进行开数字~",
                Toast.LENGTH_SHORT
            ).show()
        } else {
            showRewardGate { value: Int ->
                my1 = value
                binding.tvMyNum1.text = value.toString()
                // Opening round 1 reveals the system's round-2 number, keeping the opponent one
                // round ahead of the player.
                binding.tvFriendNum2.text = opp2.toString()

                // The progress image advances one step for each opened round.
                binding.ivProgress.setBackgroundResource(R.drawable.number_pk_group_two)
                if (my1 > opp1) {
                    binding.tvResult1.text = "胜"
                } else {
                    binding.tvResult1.text = "败"
                }
                // Card images are refreshed from the stored values before ivMyCard is set to the
                // open image below.
                refreshMy1Background()
                refreshOpp2Background()

                binding.ivMyCard.setBackgroundResource(R.drawable.number_pk_open)
            }

        }
    }

    /**
     * Values 1..9 select a mine-card image. Any other value, such as 0 for an unopened slot,
     * leaves the current background unchanged.
     */
    private fun setMyCardBackground(number: Int) {
        when (number) {
            1 -> binding.ivMyCard.setBackgroundResource(R.drawable.number_pk_mine_one)
            2 -> binding.ivMyCard.setBackgroundResource(R.drawable.number_pk_mine_two)
            3 -> binding.ivMyCard.setBackgroundResource(R.drawable.number_pk_mine_three)
            4 -> binding.ivMyCard.setBackgroundResource(R.drawable.number_pk_mine_four)
            5 -> binding.ivMyCard.setBackgroundResource(R.drawable.number_pk_mine_five)
            6 -> binding.ivMyCard.setBackgroundResource(R.drawable.number_pk_mine_six)
            7 -> binding.ivMyCard.setBackgroundResource(R.drawable.number_pk_mine_seven)
            8 -> binding.ivMyCard.setBackgroundResource(R.drawable.number_pk_mine_eight)
            9 -> binding.ivMyCard.setBackgroundResource(R.drawable.number_pk_mine_nine)
        }
    }

    /**
     * Same mapping for the opponent card, using the sys image set in both modes.
     */
    private fun setFriendCardBackground(number: Int) {
        when (number) {
            1 -> binding.ivFriendCard.setBackgroundResource(R.drawable.number_pk_sys_one)
            2 -> binding.ivFriendCard.setBackgroundResource(R.drawable.number_pk_sys_two)
            3 -> binding.ivFriendCard.setBackgroundResource(R.drawable.number_pk_sys_three)
            4 -> binding.ivFriendCard.setBackgroundResource(R.drawable.number_pk_sys_four)
            5 -> binding.ivFriendCard.setBackgroundResource(R.drawable.number_pk_sys_five)
            6 -> binding.ivFriendCard.setBackgroundResource(R.drawable.number_pk_sys_six)
            7 -> binding.ivFriendCard.setBackgroundResource(R.drawable.number_pk_sys_seven)
            8 -> binding.ivFriendCard.setBackgroundResource(R.drawable.number_pk_sys_eight)
            9 -> binding.ivFriendCard.setBackgroundResource(R.drawable.number_pk_sys_nine)
        }
    }

    /**
     * Each refresh helper reads its field at call time, so it must run after the matching my or
     * opp value is assigned.
     */
    fun refreshOpp4Background() {
        setFriendCardBackground(opp4)
    }

    fun refreshMy4Background() {
        setMyCardBackground(my4)
    }

    fun refreshMy5Background() {
        setMyCardBackground(my5)
    }

    fun refreshOpp5Background() {
        setFriendCardBackground(opp5)
    }


    fun refreshOpp1Background() {
        setFriendCardBackground(opp1)
    }
    fun refreshOpp3Background() {
        setFriendCardBackground(opp3)
    }
    fun refreshOpp2Background() {
        setFriendCardBackground(opp2)
    }

    fun refreshMy1Background() {
        setMyCardBackground(my1)
    }
    fun refreshMy3Background() {
        setMyCardBackground(my3)
    }

    fun refreshMy2Background() {
        setMyCardBackground(my2)
    }

    /**
     * Setup order matters. The binding must exist before any view access, taskDao before any path
     * that reaches syncTasks, and resetGame before the button text is finalised.
     */
    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        binding = NumbersPkBinding.inflate(this.layoutInflater)
        val view: View = binding.getRoot()
        setContentView(view)
        // SYSTEM_UI_FLAG_VISIBLE clears any hidden-system-UI flags on the decor view.
        this.window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE)

        val layoutParams: LinearLayout.LayoutParams =
            LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
        // The spacer view is sized to the status bar height, so the content starts below the
        // status bar.
        layoutParams.height = DisplayUtils.getStatusBarHeight(this)


        binding.viewStatusBar.setLayoutParams(layoutParams)
        taskDao = TaskDao(this)
        binding.ivMyCard.setOnClickListener { onNumberClick(it) }
        binding.ivBack.setOnClickListener { onBackClick(it) }
        // resetGame runs before the invite and action listeners are attached, and it also applies
        // the per-mode layout on first launch.
        resetGame()

        binding.tvInvite.setOnClickListener { onInviteClick(it) }

        // Set after resetGame because the button text reflects the idle state 0.
        binding.tvAction.setText("开始")
        binding.tvRewardTips.setText("结束后在这里可以查看获得的奖励...")
        binding.tvAction.setOnClickListener { onActionClick(it) }
    }

    /**
     * The toolbar back action follows the same rule as the hardware back key in onKeyDown.
     */
    private fun onBackClick(view: View?) {
        // All ten values being set means the duel is finished, so leaving needs no confirmation.
        val myHasKey =
            my1 != 0 && my2 != 0 && my3 != 0 && my4 != 0 && my5 != 0
        val oppHasKey =
            opp1 != 0 && opp2 != 0 && opp3 != 0 && opp4 != 0 && opp5 != 0
        if (myHasKey && oppHasKey) {
            this@NumbersPKActivity.finish()
        } else {
            val myAnyKey =
                my1 != 0 || my2 != 0 || my3 != 0 || my4 != 0 || my5 != 0
            val oppAnyKey =
                opp1 != 0 || opp2 != 0 || opp3 != 0 || opp4 != 0 || opp5 != 0
            // A partly played duel asks through the exit dialog, which finishes the activity only
            // from its confirm callback.
            if (myAnyKey || oppAnyKey) {
                exitDialog.showNativeAd(
                    this
                ) { this@NumbersPKActivity.finish() }
                exitDialog.show()
            } else {
                this@NumbersPKActivity.finish()
            }
        }
    }

    /**
     * Supplies the presenter that the base MVP activity works with.
     */
    override fun initView() {
        presenter = WordSearcher()
    }


    /**
     * Same gate as openNumber1. The callback stores my2, reveals opp3 one round ahead and moves
     * progress to group three.
     */
    fun openNumber2() {
        if (gameState == 0) {
            Toast.makeText(
                this@NumbersPKActivity,
                "请点击开始，再进行开数字~",
                Toast.LENGTH_SHORT
            ).show()
        } else {
            showRewardGate { value: Int ->
                my2 = value
                binding.tvMyNum2.text = value.toString()
                binding.tvFriendNum3.text = opp3.toString()

                binding.ivProgress.setBackgroundResource(R.drawable.number_pk_group_three)
                if (my2 > opp2) {
                    binding.tvResult2.text = "胜"
                } else {
                    binding.tvResult2.text = "败"
                }
                refreshMy2Background()
                refreshOpp3Background()
                binding.ivMyCard.setBackgroundResource(R.drawable.number_pk_open)
            }
        }
    }


    /**
     * This method, like openNumber4 and openNumber5, also refuses a round whose label is already
     * filled.
     */
    fun openNumber3() {
        if (gameState == 0) {
            Toast.makeText(
                this@NumbersPKActivity,
                "请点击开始，再进行开数字~",
                Toast.LENGTH_SHORT
            ).show()
        } else if (binding.tvMyNum3.text != "等待") {
            Toast.makeText(
                this@NumbersPKActivity,
                "您已经获取PK数值了",
                Toast.LENGTH_SHORT
            ).show()
        } else {
            showRewardGate { value: Int ->
                my3 = value
                binding.tvMyNum3.text = value.toString()
                binding.tvFriendNum4.text = opp4.toString()

                binding.ivProgress.setBackgroundResource(R.drawable.number_pk_group_four)
                if (my3 > opp3) {
                    binding.tvResult3.text = "胜"
                } else {
                    binding.tvResult3.text = "败"
                }
                refreshMy3Background()
                refreshOpp4Background()
                binding.ivMyCard.setBackgroundResource(R.drawable.number_pk_open)
            }
        }
    }

    fun openNumber4() {
        if (gameState == 0) {
            Toast.makeText(
                this@NumbersPKActivity,
                "请点击开始，再进行开数字~",
                Toast.LENGTH_SHORT
            ).show()
        } else if (binding.tvMyNum4.text != "等待") {
            Toast.makeText(
                this@NumbersPKActivity,
                "您已经获取PK数值了",
                Toast.LENGTH_SHORT
            ).show()
        } else {
            showRewardGate { value: Int ->
                my4 = value
                binding.tvMyNum4.text = value.toString()
                // opp5 is the last system value, so opening round 4 reveals it.
                binding.tvFriendNum5.text = opp5.toString()

                binding.ivProgress.setBackgroundResource(R.drawable.number_pk_group_five)
                if (my4 > opp4) {
                    binding.tvResult4.text = "胜"
                } else {
                    binding.tvResult4.text = "败"
                }
                refreshMy4Background()
                refreshOpp5Background()
                binding.ivMyCard.setBackgroundResource(R.drawable.number_pk_open)
            }
        }
    }

    /**
     * Final system round. It has no later number to reveal, and it advances the daily "N" task
     * with the same count-to-3 rule and bonus table as the friend paths.
     */
    fun openNumber5() {
        if (gameState == 0) {
            Toast.makeText(
                this@NumbersPKActivity,
                "请点击开始，再进行开数字~",
                Toast.LENGTH_SHORT
            ).show()
        } else if (binding.tvMyNum5.text != "等待") {
            Toast.makeText(
                this@NumbersPKActivity,
                "您已经获取PK数值了",
                Toast.LENGTH_SHORT
            ).show()
        } else {
            showRewardGate { value: Int ->
                my5 = value
                binding.tvMyNum5.text = value.toString()
                // There is no sixth round, so this just re-sets the already visible opp5 text.
                binding.tvFriendNum5.text = opp5.toString()
                binding.ivProgress.setBackgroundResource(R.drawable.number_pk_group_five)
                if (my5 > opp5) {
                    binding.tvResult5.text = "胜"
                } else {
                    binding.tvResult5.text = "败"
                }
                val numPKTaskList = taskDao!!.queryByTag("N")
                if (numPKTaskList.size > 0 && !DateUtils.isToday(numPKTaskList[0].updateTime)) {
                    numPKTaskList[0].currentTimes = numPKTaskList[0].currentTimes + 1
                    numPKTaskList[0].btn = "数字PK(" + numPKTaskList[0].currentTimes + "/3)"
                    if (numPKTaskList[0].currentTimes >= 3) {
                        numPKTaskList[0].updateTime = System.currentTimeMillis()
                        var tips = 350
                        val nowTime = System.currentTimeMillis()
                        if (AppPrefs.curSpeedTime > 0) {
                            tips = 470
                        }
                        if (AppPrefs.mineVipTime > 0 && nowTime <= AppPrefs.mineVipTime) {
                            tips = 550
                            if (AppPrefs.curSpeedTime > 0) {
                                tips = 670
                            }
                        }
                        Toast.makeText(
                            this@NumbersPKActivity,
                            "恭喜您完成数字PK任务，可获得" + tips + "金币",
                            Toast.LENGTH_LONG
                        ).show()
                        AppPrefs.videoCoinNum =
                            AppPrefs.videoCoinNum + tips
                    }
                    taskDao!!.update(numPKTaskList[0])
                    syncTasks()
                }
                // Unlike rounds 1..4, no open image is applied afterwards, so both cards keep
                // their number images.
                refreshMy5Background()
                refreshOpp5Background()
            }
        }
    }

    /**
     * The hardware back key finishes at once when all ten values are set and asks through the exit
     * dialog when some are set. Returning true consumes the key in both cases.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            val myHasKey =
                my1 != 0 && my2 != 0 && my3 != 0 && my4 != 0 && my5 != 0
            val oppHasKey =
                opp1 != 0 && opp2 != 0 && opp3 != 0 && opp4 != 0 && opp5 != 0
            if (myHasKey && oppHasKey) {
                this@NumbersPKActivity.finish()
                return true
            }
            val myAnyKey =
                my1 != 0 || my2 != 0 || my3 != 0 || my4 != 0 || my5 != 0
            val oppAnyKey =
                opp1 != 0 || opp2 != 0 || opp3 != 0 || opp4 != 0 || opp5 != 0
            if (myAnyKey || oppAnyKey) {
                exitDialog.showNativeAd(
                    this
                ) { this@NumbersPKActivity.finish() }
                exitDialog.show()
                return true
            }
        }
        // With nothing opened, the default back handling runs.
        return super.onKeyDown(keyCode, event)
    }

    /**
     * Resuming is where a deferred handshake completes: after checkNotificationThen raised the
     * flag and the user returned with notifications on, the type-0 message is sent.
     */
    override fun onResume() {
        super.onResume()
        var jpushRegisterId: String? = intent.getStringExtra("jpushRegisterId")
        if (jpushRegisterId == null) {
            jpushRegisterId = ""
        }
        val notificationEnabled = NotificationManagerCompat.from(this).areNotificationsEnabled()
        // copyToClipboard is called with an empty string on every resume, before the flag check.
        DisplayUtils.copyToClipboard("", this)
        if (needsNotificationRecheck) {
            if (jpushRegisterId.isNotEmpty() && notificationEnabled) {
                // The flag is cleared only when the send conditions hold. If notifications are
                // still off, the next resume tries again.
                needsNotificationRecheck = false
                val currentRegistrationId2 = JPushInterface.getRegistrationID(this)
                if (jpushRegisterId.isNotEmpty() && currentRegistrationId2 != jpushRegisterId) {
                    friendId = jpushRegisterId
                    PushSender.sendPushMessage(
                        jpushRegisterId,
                        currentRegistrationId2,
                        0,
                        object : PushSender.SendCallback {
                            override fun onSuccess() {}
                        })
                }
            }
        }
    }

    /**
     * The peer device's JPush registration ID, used as the target for every push. It stays empty
     * until a handshake is sent or received.
     */
    var friendId = ""

    /**
     * EventBus subscriber for JPush custom messages. Parsing happens here, and the actual handling
     * is deferred to the UI thread.
     */
    @Subscribe
    fun numPkJpush(appJPushEvent: CustomMessageEvent) {
        val extra = appJPushEvent.extra
        var extraBean: MyJPushMsg.ExtraBean? = null
        try {
            // Any parse exception is swallowed, which leaves extraBean null, so the null check
            // below drops the message.
            extraBean = DisplayUtils.gson.fromJson(extra, MyJPushMsg.ExtraBean::class.java)
        } catch (e: Exception) {
        }
        // 不是数字PK消息（解析失败或为空）则忽略
        if (extraBean == null) return

        val finalExtraBean = extraBean
        // postDelayed on a view runs handlePkMessage on the main thread 20 ms later, so binding
        // writes happen on the UI thread.
        binding.tvFriendNum1.postDelayed(Runnable { handlePkMessage(finalExtraBean) }, 20)
    }

    /**
     * Gates one card open behind the reward dialog. pkNum receives a value drawn from numberPool
     * only after a granted reward, and it is never called if the video fails or is not fully
     * watched. The dialog tip text is picked from rewardTips.json in the same way as in
     * computeReward.
     */
    fun showRewardGate(pkNum: (Int) -> Unit) {
        val json: String = AssetReader.readAsset("rewardTips.json")
        val rewardTipsListType: Type =
            object : TypeToken<ArrayList<RewardTipBean>>() {
            }.type
        val rewardTipsList = Gson().fromJson<ArrayList<RewardTipBean>>(json, rewardTipsListType)

        val random = Random().nextInt(30)

        // Mode 2 with a 0 reward asks the user to watch a video; the listener decides how the open
        // is paid for.
        rewardAdDialog.showRewardAd(
            this,
            rewardTipsList[random].rewardTipsName,
            "打开数字需要观看视频广告",
            2,
            0,
            object : RewardAdDialog.RewardListener {
                override fun onReward() {
                    progressDialog.setCanceledOnTouchOutside(false)
                    progressDialog.setCancelable(false)
                    progressDialog.setMessage("请稍候...")
                    progressDialog.show()
                    // A positive AppPrefs.videoAdNum lets the open go through without a video, one
                    // unit per open.
                    if (AppPrefs.videoAdNum > 0) {
                        val newNum: Int = (AppPrefs.videoAdNum - 1)

                        // The last unit is stored as -1 rather than 0. For example, 1 gives newNum
                        // 0 and is stored as -1, while 5 becomes 4; after that every open needs a
                        // video.
                        if (newNum <= 0) {
                            AppPrefs.videoAdNum = -1
                        } else {
                            AppPrefs.videoAdNum = newNum
                        }

                        // The reduced count is uploaded before the number is handed out.
                        syncTasks()

                        // 使用传递的data数据，选择出来一个数字
                        val randomKey = numberPool.random()

                        // numberPool holds 21 entries: seven 1s, five 2s, three 3s and one each of
                        // 4 to 9. A draw is therefore 1 with probability 7/21 and 2 with
                        // probability 5/21, and each of 4 to 9 has probability 1/21.
                        pkNum(randomKey)
                        progressDialog.dismiss()
                        rewardAdDialog.dismiss()
                    } else {
                        // With no remaining count, a verified reward video is required. Only its
                        // close callback with verify true produces a number.
                        App.requireInstance().ensureAdManager()
                            .showVerifiedRewardVideo(this@NumbersPKActivity, object : AdRewardCallback {
                                override fun onAdFailed() {
                                    progressDialog.dismiss()
                                    rewardAdDialog.dismiss()
                                }

                                // Once the ad appears, the waiting dialogs are removed; the
                                // outcome is decided later in onAdClosed.
                                override fun onAdShown(ecpm: String) {
                                    progressDialog.dismiss()
                                    rewardAdDialog.dismiss()
                                }

                                // verify false, meaning the video was not watched to the end, only
                                // shows a toast, so the round stays "等待" and can be tried again.
                                override fun onAdClosed(verify: Boolean) {
                                    rewardAdDialog.dismiss()
                                    if (verify) {
                                        // 使用传递的data数据，选择出来一个数字
                                        val randomKey = numberPool.random()

                                        pkNum(randomKey)
                                    } else {
                                        Toast.makeText(
                                            this@NumbersPKActivity,
                                            "未观看完整不是有效操作哦",
                                            Toast.LENGTH_SHORT
                                        ).show()
                                    }
                                }
                            })
                    }
                }
            })
        rewardAdDialog.show()
    }

    /**
     * Packs the coin totals, counters and task rows into one pipe-delimited string, encrypts it
     * with AesUtil.key and saves it on the current Bmob user. After a successful update the server
     * copy is read back into the local task store. Each call uploads the whole state, not just a
     * change.
     */
    fun syncTasks() {
        // Every queried list is indexed at [0], so the task rows for these tags must already exist
        // in the local store.
        val shareTaskList = taskDao!!.queryByTag("S")
        val adTaskList = taskDao!!.queryByTag("W")
        val numPKTaskList = taskDao!!.queryByTag("N")
        val addFriendTaskList = taskDao!!.queryByTag("I")
        val updateTask: String
        // The device brand decides whether the "M" task row is included.
        if (SocialLogin.getDeviceBrand() != "huawei") {
            val vipTaskList = taskDao!!.queryByTag("M")
            // Fields are separated by "|", and each task is packed as current/total/create/update.
            // Groups written as "0/0/0/0" keep later fields at fixed positions.
            updateTask = ("asptom|cntjew|sdhjgj|nehask|coperf|" + AppPrefs.mineVipTime + "|" + AppPrefs.videoCoinNum + "|" + AppPrefs.videoAdNum + "|"
                    + shareTaskList[0].currentTimes.toString() + "/" + shareTaskList[0].totalTimes + "/" + shareTaskList[0].createTime + "/" + shareTaskList[0].updateTime
                    + "|" + vipTaskList[0].currentTimes.toString() + "/" + vipTaskList[0].totalTimes + "/" + vipTaskList[0].createTime + "/" + vipTaskList[0].updateTime
                    + "|0/0/0/0|0/0/0/0|0/0/0/0" + "|" + numPKTaskList[0].currentTimes.toString() + "/" + numPKTaskList[0].totalTimes + "/" + numPKTaskList[0].createTime + "/" + numPKTaskList[0].updateTime
                    + "|" + addFriendTaskList[0].currentTimes.toString() + "/" + addFriendTaskList[0].totalTimes + "/" + addFriendTaskList[0].createTime + "/" + addFriendTaskList[0].updateTime
                    + "|" + AppPrefs.curSpeedCount + "|" + AppPrefs.curSpeedTime
                    + "|" + AppPrefs.mineSignAdCount + "/" + AppPrefs.mineSignShareCount + "/" + AppPrefs.mineSignCreateTime + "/" + AppPrefs.mineSignUpdateTime + "/" + AppPrefs.mineSignTodayTime)
        } else {
            // Here the "M" task group is replaced by another "0/0/0/0", so both layouts have the
            // same number of groups, and the "N" and "I" tasks sit at the same positions.
            updateTask = ("asptom|cntjew|sdhjgj|nehask|coperf|" + AppPrefs.mineVipTime + "|" + AppPrefs.videoCoinNum + "|" + AppPrefs.videoAdNum + "|"
                    + shareTaskList[0].currentTimes.toString() + "/" + shareTaskList[0].totalTimes + "/" + shareTaskList[0].createTime + "/" + shareTaskList[0].updateTime
                    + "|0/0/0/0|0/0/0/0|0/0/0/0|0/0/0/0" + "|" + numPKTaskList[0].currentTimes.toString() + "/" + numPKTaskList[0].totalTimes + "/" + numPKTaskList[0].createTime + "/" + numPKTaskList[0].updateTime
                    + "|" + addFriendTaskList[0].currentTimes.toString() + "/" + addFriendTaskList[0].totalTimes + "/" + addFriendTaskList[0].createTime + "/" + addFriendTaskList[0].updateTime
                    + "|" + AppPrefs.curSpeedCount.toString() + "|" + AppPrefs.curSpeedTime
                    + "|" + AppPrefs.mineSignAdCount + "/" + AppPrefs.mineSignShareCount + "/" + AppPrefs.mineSignCreateTime + "/" + AppPrefs.mineSignUpdateTime + "/" + AppPrefs.mineSignTodayTime)
        }
        val aesUtil = AesUtil()
        val encodeNRTask = aesUtil.encrypt(updateTask, AesUtil.key)
        // The !! requires a signed-in Bmob user, and it throws if none is cached.
        val currentUser = BmobUser.getCurrentUser(
            User::class.java
        )!!
        currentUser.encodeNRTask = encodeNRTask
        // The update runs asynchronously. Only on success (e == null) is the stored user re-read
        // and its encoded string restored into the local store.
        currentUser.update(object : UpdateListener() {
            override fun done(e: BmobException?) {
                if (e == null) {
                    val user1 = BmobUser.getCurrentUser(
                        User::class.java
                    )
                    // An empty or missing string on the server leaves the local task rows
                    // untouched.
                    if (user1.encodeNRTask != null) {
                        if (user1.encodeNRTask.length > 0) {
                            taskDao!!.restoreEncoded(user1.encodeNRTask)
                        }
                    }
                }
            }
        })
    }


}
