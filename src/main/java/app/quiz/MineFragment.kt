/*
 * Drives the user's personal page: profile, coin balance, VIP expiry, a sign-in calendar, a reward
 * task list and a boost meter that fills in 15 steps. Coins, VIP, boost and sign progress live in
 * AppPrefs fields, while tasks are MineTask rows in TaskDao looked up by one-letter tags. After
 * most changes, uploadTaskState or uploadUserState joins this state into one pipe-delimited
 * string, AES-encrypts it and saves it on the current Bmob User. refreshUserInfo fetches that
 * user, feeds the string back through restoreEncoded, and then rebuilds the grid, the list and the
 * video countdown. Ad results arrive through AdRewardCallback, and share, login and push results
 * arrive as EventBus events; createView must run first, because every method relies on the
 * binding, adapters and DAO it creates.
 */
package app.quiz

import android.content.Intent
import android.net.Uri
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.recyclerview.widget.GridLayoutManager
import cn.bmob.v3.BmobQuery
import cn.bmob.v3.BmobUser
import cn.bmob.v3.exception.BmobException
import cn.bmob.v3.listener.FindListener
import cn.bmob.v3.listener.QueryListener
import cn.bmob.v3.listener.SaveListener
import cn.bmob.v3.listener.UpdateListener
import cn.jpush.android.api.JPushInterface
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.tbruyelle.rxpermissions2.RxPermissions
import com.symevik.kevenflyair.App
import com.symevik.kevenflyair.R
import com.symevik.kevenflyair.bean.InviteFriend
import com.symevik.kevenflyair.bean.MineSign
import com.symevik.kevenflyair.bean.MineTask
import com.symevik.kevenflyair.bean.MyJPushMsg
import com.symevik.kevenflyair.bean.User
import com.symevik.kevenflyair.ui.activitys.AboutActivity
import com.symevik.kevenflyair.ui.activitys.NumbersPKActivity
import com.symevik.kevenflyair.ui.activitys.ShopMineAddressActivity
import com.symevik.kevenflyair.ui.activitys.ShopMineHelpActivity
import com.symevik.kevenflyair.ui.activitys.ShopPlatformHelpActivity
import com.symevik.kevenflyair.ui.activitys.ShopingActivity
import app.dialog.LoadingDialog
import app.adapter.MineTaskAdapter
import app.adapter.SignCalendarAdapter
import app.binding.FragmentMineBinding
import app.crypto.AesUtil
import app.crypto.AppPrefs
import app.crypto.SocialLogin
import app.crypto.ViewHelper
import app.presenter.WordSearcher
import ad.dialog.AdDialog
import ad.dialog.ConfirmDialog
import ad.dialog.PkModeDialog
import ad.dialog.CountdownAdDialog
import ad.dialog.LoginDialog
import app.dao.TaskDao
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import ads.mediation.AdRewardCallback
import app.event.AnswerShareEvent
import app.event.CustomMessageEvent
import app.event.WxLoginEvent
import app.base.BaseFragment
import app.util.AssetReader
import app.util.DateUtils
import app.util.DisplayUtils
import app.util.ImageLoader
import app.util.QuizCountDownTimer
import app.view.QuizView
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

/**
 * Serves as both the fragment and the QuizView for BaseFragment. The lifecycle hooks it uses are
 * createView, onLazyLoad, onResume and onDestroy.
 */
class MineFragment : BaseFragment<WordSearcher, QuizView>(), QuizView {

    // ==================== UI ====================
    var binding: FragmentMineBinding? = null

    // 观看加速视频期间暂停刷新任务列表，加速倒计时开始后恢复
    var takingAd = false

    // ==================== 适配器 ====================
    private var taskAdapter: MineTaskAdapter? = null
    /**
     * Replaced with a fresh instance before every re-run of initSignGrid (streak reset, VIP claim,
     * refreshUserInfo, logout), so each rebuild binds a new adapter and a new click listener.
     */
    var signAdapter: SignCalendarAdapter? = null

    // ==================== 数据 ====================
    private var todaySign: MineSign? = null  //当前点击的签到项
    /**
     * Index of the sign cell clicked last. onSignAdWatched uses it to redraw only that cell.
     */
    private var signPosition: Int = 0

    // ==================== 任务管理 ====================
    var taskManager: TaskDao? = null
    private var jumpedToMarket = false

    // ==================== 计时器 ====================
    var countDownTimer: QuizCountDownTimer? = null
    /**
     * Ticks down an active boost window. See startSpeedCountDownTime.
     */
    private var speedCountDownTimer: QuizCountDownTimer? = null

    // 加速时长：2小时
    private var speedCountS = 1000 * 60 * 60 * 2f

    // ==================== 对话框（延迟初始化） ====================
    private val videoLoadingDialog by lazy { AdDialog(requireContext()) }
    /**
     * Each dialog is created on first use with requireContext, so first use must happen while the
     * fragment is attached. tipDialog is shared by many flows; each flow calls showConfirm to set
     * its own texts and action before show.
     */
    private val waitDialog by lazy { LoadingDialog(requireContext()) }
    private val shopDialog by lazy { PkModeDialog(requireContext()) }
    private val tipDialog by lazy { ConfirmDialog(requireContext()) }
    private val adConfirmDialog by lazy { CountdownAdDialog(requireContext()) }
    private val loginDialog by lazy { LoginDialog(requireContext()) }
    private val permissionRequest by lazy { RxPermissions(requireActivity()) }

    /**
     * Registration comes first so that events posted while the page is built are received;
     * onDestroy holds the matching unregister.
     */
    override fun createView(inflater: LayoutInflater, container: ViewGroup?): View {
        // 注册EventBus事件订阅
        EventBus.getDefault().register(this)
        binding = FragmentMineBinding.inflate(inflater, container, false)
        val v = binding!!.root

        // The adapters and DAO must exist before initSignGrid and setupTaskClicks, which
        // dereference them with !!. setupTaskClicks also starts the first refreshUserInfo.
        taskAdapter = MineTaskAdapter(requireContext())
        signAdapter = SignCalendarAdapter(requireContext())
        taskManager = TaskDao(requireContext())

        ViewHelper.setup(binding!!.speedProgress)
        initSignGrid()
        initViews()
        setupTaskClicks()
        setupClickListeners()
        AssetReader.setLightStatusBar(requireActivity(), false)
        return v
    }

    protected fun initViews() {
    }

    // 查询邀请人数并更新邀请任务
    private fun queryInviteTasks() {
        if (!BmobUser.isLogin()) return
        val bmobUser: User = BmobUser.getCurrentUser(User::class.java)
        val query = BmobQuery<InviteFriend>()
        // Matches rows whose inviter pointer is the current user. include("inviter") asks for the
        // pointed-to user to be filled in. Only the first returned row's count is used.
        query.addWhereEqualTo("inviter", bmobUser)
        query.include("inviter")
        query.findObjects(object : FindListener<InviteFriend>() {
            override fun done(list: List<InviteFriend>?, e: BmobException?) {
                if (e == null) {
                    if (list!!.isNotEmpty()) {
                        val inviteFriendNum = list[0].inviteFriendNum
                        val tagInvite = taskManager!!.queryByTag("I")
                        //有邀请任务
                        if (tagInvite.isNotEmpty() && !DateUtils.isToday(tagInvite[0].updateTime) && tagInvite[0].currentTimes < 20) {
                            // Posting through a view runs the update 50 ms later on the UI thread,
                            // since the Bmob callback may arrive on another thread.
                            binding!!.tvVipDate.postDelayed(Runnable {
                                tagInvite[0].currentTimes = inviteFriendNum
                                tagInvite[0].btn = "邀请(" + inviteFriendNum + "/20)"
                                //达到20次给任务完成奖励
                                if (tagInvite[0].currentTimes >= 20) {
                                    // The reward is 2000, or 2120 with an active boost. An active
                                    // VIP replaces the total with 2200 rather than adding to it,
                                    // and a boost then adds 120, giving 2320. VIP counts as active
                                    // when mineVipTime is positive and not yet passed.
                                    var rewardCoin = 2000
                                    val curTime = System.currentTimeMillis()
                                    if (AppPrefs.curSpeedTime > 0) {
                                        rewardCoin = rewardCoin + 120
                                    }
                                    if ((AppPrefs.mineVipTime > 0) && (curTime <= AppPrefs.mineVipTime)) {
                                        rewardCoin = 2200
                                        if (AppPrefs.curSpeedTime > 0) {
                                            rewardCoin = rewardCoin + 120
                                        }
                                    }
                                    AppPrefs.videoCoinNum = AppPrefs.videoCoinNum + rewardCoin
                                    binding!!.tvCoin.setText("金币：" + AppPrefs.videoCoinNum)
                                    // updateTime is stamped only when the reward is paid. Below 20
                                    // the stamp stays old, so later calls the same day still
                                    // refresh the displayed count.
                                    tagInvite[0].updateTime = System.currentTimeMillis()

                                    //邀请任务完成
                                    tipDialog.showConfirm(
                                        requireActivity(),
                                        "新用户任务提醒",
                                        "恭喜您完成新用户任务，可获得" + rewardCoin + "金币",
                                        "好的"
                                    ) {
                                        tipDialog.dismiss()
                                    }
                                    tipDialog.show()
                                }
                                // The row is saved whether or not the reward was paid, so the
                                // button text "邀请(n/20)" follows the server count.
                                taskManager!!.update(tagInvite[0])
                                taskManager!!.queryByTag("I")
                                binding!!.tvCoin.setText("金币：" + AppPrefs.videoCoinNum)
                                // Uploads the new coin total and task state first, then reloads
                                // the user so the page reflects the uploaded state.
                                uploadTaskState()
                                refreshUserInfo()
                            }, 50)
                        }
                    }
                } else {
                    Log.e("BMOB", e.toString())
                }
            }
        })
    }

    /**
     * Loads the sign cells from the mineSign.json asset, checks whether the stored streak has
     * expired or needs its daily counts cleared, and binds the adapter and its click handling.
     */
    fun initSignGrid() {
        val rawJson = AssetReader.readAsset("mineSign.json")
        val listType = object : TypeToken<ArrayList<MineSign>>() {}.type
        val signList = Gson().fromJson<ArrayList<MineSign>>(rawJson, listType)
        // The span count equals the number of cells, so every cell sits in one row.
        val layoutManager = GridLayoutManager(requireContext(), signList.size)

        signAdapter!!.signs = signList
        //签到日期标点
        val tStart = if (AppPrefs.mineSignCreateTime > 0 && AppPrefs.mineSignTagTime > 0) {
            // Formats the start time as yyyy-MM-dd and reparses it with 00:00:00, which gives
            // midnight of that day. daysBetween therefore counts calendar days, not 24-hour spans.
            Regex("-").split(DateUtils.format(AppPrefs.mineSignCreateTime, "yyyy-MM-dd"), 3)
                .let { parts ->
                    DateUtils.parseDateTime("${parts[0]}-${parts[1]}-${parts[2]} 00:00:00")
                }
        } else {
            0L
        }

        // Uses the same guard as tStart, so both stay 0 until a streak has started and been
        // tagged. In that case the whole expiry check below is skipped.
        val tEnd = if (AppPrefs.mineSignCreateTime > 0 && AppPrefs.mineSignTagTime > 0) {
            val parts = Regex("-").split(DateUtils.format(AppPrefs.mineSignUpdateTime, "yyyy-MM-dd"), 3)
            DateUtils.parseDateTime("${parts[0]}-${parts[1]}-${parts[2]} 00:00:00")
        } else {
            0L
        }

        //签到到期,清零重来
        if (tEnd > 0) {
            // This is the streak length in days, counting both ends. For example, start on the 1st
            // and last update on the 7th gives daysBetween 6, so between is 7.
            val between = DateUtils.daysBetween(tStart, tEnd) + 1
            //是最后一天，且今天未签到
            if (between == 7 && !DateUtils.isToday(AppPrefs.mineSignTodayTime)) {
                //清零
                AppPrefs.mineSignAdCount = 0
                // On day 7 with no sign yet today, every sign field is cleared. The recursive
                // initSignGrid then sees mineSignCreateTime 0, which makes tEnd 0 and skips this
                // block, ending the recursion; the outer call then goes on to bind the newly
                // created signAdapter.
                AppPrefs.mineSignShareCount = 0
                AppPrefs.mineSignCreateTime = 0
                AppPrefs.mineSignUpdateTime = 0
                AppPrefs.mineSignTagTime = 0
                signAdapter = SignCalendarAdapter(requireContext())
                initSignGrid()
            }
            //今天还没有签到操作，清零当天次数
            else if (between > 0 && !DateUtils.isToday(AppPrefs.mineSignTagTime) && !AppPrefs.signImportFlag) {
                // When a streak exists but no sign action happened today and no import flag is
                // set, today's ad and share counters start again from 0. onSignAdWatched clears
                // signImportFlag and stamps mineSignTagTime, so counts made today survive.
                AppPrefs.mineSignAdCount = 0
                AppPrefs.mineSignShareCount = 0
            }
            // Runs whenever a streak exists, so the server copy picks up any reset made above.
            uploadUserState()
        }

        // Set on every call, so each rebuild replaces the previous manager and adapter.
        binding!!.rvSign.layoutManager = layoutManager
        binding!!.rvSign.adapter = signAdapter

        //签到按钮点击事件，根据不同按钮id产生不同点击效果
        signAdapter!!.setListener listener@{ view: View, position: Int ->
            signPosition = position
            // Stores the clicked cell. onSignAdWatched and the type-2 branch of answerShareEvent
            // read todaySign!!, so they need a cell to have been clicked first in this fragment
            // instance.
            todaySign = signAdapter!!.signs[position]

            // Every sign action needs a logged-in user, because each one ends in an upload to that
            // user.
            if (!BmobUser.isLogin()) {
                loginDialog.setupOptions(requireActivity())
                loginDialog.show()
                return@listener
            }
            // The cell has three tappable parts, told apart by the clicked view's id: share, watch
            // an ad, and claim the VIP reward.
            when (view.id) {
                //分享
                R.id.mine_sign_share_layout -> {
                    // The share flows set login type 0, 1 or 2 before sharing, and
                    // answerShareEvent handles result types 0 and 2. This flow sets 2.
                    tipDialog.showConfirm(
                        requireActivity(), "签到提示", "是否完成签到分享？",
                        "同意"
                    ) {
                        tipDialog.dismiss()
                        SocialLogin.setLoginType(2)
                        val context = requireContext()
                        SocialLogin.shareText(
                            context,
                            "连续签到7天可获取7天VIP，心动快来试试吧",
                            "VIP非任务功能免除广告,每个任务奖励加金币200，心动快来试试吧"
                        )
                    }
                    tipDialog.show()
                }

                //广告
                R.id.mine_sign_ad_layout -> {
                    tipDialog.showConfirm(
                        requireActivity(), "签到提示", "是否完成签到视频？",
                        "同意"
                    ) {
                        // The wait dialog cannot be dismissed by the user while the ad loads. Both
                        // ad outcomes below close it along with the confirm dialog.
                        waitDialog.setCanceledOnTouchOutside(false)
                        waitDialog.setCancelable(false)
                        waitDialog.setMessage("请稍候...")
                        waitDialog.show()
                        App.requireInstance().ensureAdManager()
                        .showVerifiedRewardVideo(requireActivity(), object : AdRewardCallback {
                            override fun onAdShown(preEcpm: String) {
                            }

                            // A failed ad only closes the dialogs; no sign counter changes.
                            override fun onAdFailed() {
                                tipDialog.dismiss()
                                waitDialog.dismiss()
                            }

                            // Only an ad reported as watched in full reaches onSignAdWatched.
                            // Otherwise a toast explains why nothing was counted.
                            override fun onAdClosed(success: Boolean) {
                                tipDialog.dismiss()
                                waitDialog.dismiss()
                                if (!success) {
                                    Toast.makeText(requireContext(), "抱歉，需要观看完整视频才能加签到数值噢~", Toast.LENGTH_SHORT)
                                        .show()
                                    return
                                }
                                onSignAdWatched()
                            }

                        })
                    }
                    tipDialog.show()
                }
                //vip
                R.id.mine_sign_day -> {
                    // The claim extends VIP from whichever is later, now or the current expiry, by
                    // 604,800,000 ms. For example, an expiry 3 days away becomes 10 days away,
                    // while an expired VIP becomes exactly 7 days from now.
                    tipDialog.showConfirm(
                        requireActivity(),
                        "签到提示",
                        "是否领取7天VIP？",
                        "领取"
                    ) {
                        tipDialog.dismiss()
                        val vipTime = System.currentTimeMillis()
                        val currentVip =
                            AppPrefs.mineVipTime
                        AppPrefs.mineVipTime =
                            (if (currentVip < vipTime) vipTime else currentVip) + 1000L * 60 * 60 * 24 * 7
                        val vipDate = DateUtils.format(AppPrefs.mineVipTime, "yyyy-MM-dd")
                        // After 300 ms, the UI shows the new expiry, all sign fields are cleared
                        // so a new 7-day streak starts, the state is uploaded, and the grid is
                        // rebuilt with a fresh adapter.
                        binding!!.tvVipDate.postDelayed(Runnable {
                            binding!!.tvVipDate.setText("至$vipDate")
                            binding!!.layoutVip.setBackgroundResource(R.drawable.task_vip_ok)

                            AppPrefs.mineSignAdCount = 0
                            AppPrefs.mineSignShareCount = 0
                            AppPrefs.mineSignCreateTime = 0
                            AppPrefs.mineSignUpdateTime = 0
                            AppPrefs.mineSignTagTime = 0

                            uploadUserState()
                            signAdapter = SignCalendarAdapter(requireContext())
                            initSignGrid()
                            tipDialog.showConfirm(
                                requireActivity(), "签到提醒", "恭喜您获得7天VIP！",
                                "好的"
                            ) {
                                tipDialog.dismiss()
                            }
                            tipDialog.show()
                        }, 300)
                    }
                    tipDialog.show()
                }
            }
        }
    }

    //签到广告观看完成
    private fun onSignAdWatched() {
        // Counts one finished sign ad. When the count reaches the clicked cell's totalAdTimes, the
        // day is recorded.
        val newAdCount = AppPrefs.mineSignAdCount + 1
        // The time comes from AppPrefs.curTime, not the system clock, and is also used for the tag
        // stamp.
        val nowTime = AppPrefs.curTime
        // A counted day raises mineSignCount. The first day sets both the create and update times.
        // Later days move mineSignUpdateTime forward by one calendar day from its previous value,
        // not to now. For example, Monday then one more sign gives Tuesday, which initSignGrid
        // reads as a 2-day streak.
        if (newAdCount >= todaySign!!.totalAdTimes) {
            AppPrefs.mineSignCount = AppPrefs.mineSignCount + 1
            // 如果签到时间还没开始，则直接设当前时间；否则就是天数加1
            if (AppPrefs.mineSignCreateTime <= 0) {
                AppPrefs.mineSignCreateTime = nowTime
                AppPrefs.mineSignUpdateTime = nowTime
            } else {
                val calendar = Calendar.getInstance()
                calendar.setTimeInMillis(AppPrefs.mineSignUpdateTime)
                calendar.add(Calendar.DAY_OF_MONTH, 1)
                AppPrefs.mineSignUpdateTime = calendar.time.time
            }
            AppPrefs.mineSignTodayTime = nowTime
        }
        // Stamping mineSignTagTime with today keeps the daily reset in initSignGrid from clearing
        // counts made today.
        AppPrefs.signImportFlag = false
        AppPrefs.mineSignTagTime = nowTime
        AppPrefs.mineSignAdCount = newAdCount
        // Only the clicked cell is redrawn, using the index saved by the click listener.
        signAdapter!!.notifyItemChanged(signPosition)
        uploadTaskState()
    }

    // 组合任务数据与加速组件，加密后保存到用户信息
    fun uploadTaskState() {
        val tagS = taskManager!!.queryByTag("S")
        val tagI = taskManager!!.queryByTag("I")
        val allState =
            "asptom|cntjew|sdhjgj|nehask|coperf|" + AppPrefs.mineVipTime + "|" + AppPrefs.videoCoinNum + "|" + AppPrefs.videoAdNum + "|" + tagS[0].currentTimes + "/" + tagS[0].totalTimes + "/" + tagS[0].createTime + "/" + tagS[0].updateTime + "|" + "0" + "/" + "0" + "/" + "0" + "/" + "0" + "|" + "0" + "/" + "0" + "/" + "0" + "/" + "0" + "|" + "0" + "/" + "0" + "/" + "0" + "/" + "0" + "|" + "0" + "/" + "0" + "/" + "0" + "/" + "0" + "|" + "0" + "/" + "0" + "/" + "0" + "/" + "0" + "|" + tagI[0].currentTimes + "/" + tagI[0].totalTimes + "/" + tagI[0].createTime + "/" + tagI[0].updateTime + "|" + AppPrefs.curSpeedCount + "|" + AppPrefs.curSpeedTime + "|" + AppPrefs.mineSignAdCount + "/" + AppPrefs.mineSignShareCount + "/" + AppPrefs.mineSignCreateTime + "/" + AppPrefs.mineSignUpdateTime + "/" + AppPrefs.mineSignTodayTime
        val encryptedString = AesUtil().encrypt(
            allState,
            AesUtil.key
        )
        val user = BmobUser.getCurrentUser(
            User::class.java
        )!!
        user.encodeNRTask = encryptedString
        user.update(object : UpdateListener() {
            override fun done(e: BmobException?) {
                if (e == null) {
                    //更新成功
                    run {
                        // After a successful update, the cached current user's encoded state is
                        // fed back into TaskDao before the list is redrawn.
                        val user = BmobUser.getCurrentUser(User::class.java)
                        if ((user.encodeNRTask != null) && user.encodeNRTask.isNotEmpty()
                        ) {
                            taskManager!!.restoreEncoded(user.encodeNRTask)
                        }
                    }
                    refreshTasks()
                } else {
                    // On failure, only a log line is written; local state stays as it is and
                    // nothing is retried.
                    Log.i("MFRMB", "DDD:::" + e.message)
                }
            }
        })
    }


    // 通用任务状态更新方法
    fun uploadUserState() {
        // Saves the same encrypted record as uploadTaskState. It runs only when a user is present
        // and the S row exists.
        val bmobUser = BmobUser.getCurrentUser(User::class.java)
        if (bmobUser != null && taskManager!!.queryByTag("S").size > 0) {
            val signTask = taskManager!!.queryByTag("S")[0]
            val countdownTask = taskManager!!.queryByTag("W")[0]
            val inviteTask = taskManager!!.queryByTag("I")[0]
            val taskData = "asptom|cntjew|sdhjgj|nehask|coperf|" + AppPrefs.mineVipTime + "|" + AppPrefs.videoCoinNum + "|" + AppPrefs.videoAdNum + "|" + signTask.currentTimes + "/" + signTask.totalTimes + "/" + signTask.createTime + "/" + signTask.updateTime + "|0/0/0/0|0/0/0/0|0/0/0/0|0/0/0/0|0/0/0/0|" + inviteTask.currentTimes + "/" + inviteTask.totalTimes + "/" + inviteTask.createTime + "/" + inviteTask.updateTime + "|" + AppPrefs.curSpeedCount + "|" + AppPrefs.curSpeedTime + "|" + AppPrefs.mineSignAdCount + "/" + AppPrefs.mineSignShareCount + "/" + AppPrefs.mineSignCreateTime + "/" + AppPrefs.mineSignUpdateTime + "/" + AppPrefs.mineSignTodayTime
            val encryptedContent = AesUtil().encrypt(
                taskData,
                AesUtil.key
            )
            bmobUser.encodeNRTask = encryptedContent
            // The result is ignored, and unlike uploadTaskState this method never calls
            // refreshTasks. refreshTasks can therefore end with this call without starting a
            // refresh-upload cycle.
            bmobUser.update(object : UpdateListener() {
                override fun done(e: BmobException?) {
                }
            })
        }
    }

    // 刷新任务列表
    fun refreshTasks() {
        // Skipped while the boost ad is playing. onLazyLoad honours the same flag for its boost
        // section.
        if (takingAd) return
        val tasks: ArrayList<MineTask?> = taskManager!!.queryAll()
        // An empty table is seeded with seven default tasks, which are inserted in the order S, W,
        // V, I, H, M, N.
        if (tasks.isEmpty()) {
            val curTime = System.currentTimeMillis()
            val sTask = MineTask(
                180, "分享好友可获得180金币", "分享", R.drawable.bg_shape_mine_task_s, "S",
                1, 0, 0, curTime, 0
            )
            val mTask = MineTask(
                220, "去应用市场评分可获得220金币", "评分",
                R.drawable.bg_shape_mine_task_m,
                "M", 1, 0, 0, curTime, 0
            )
            val wTask = MineTask(
                150, "观看视频广告可获得150金币", "观看", R.drawable.bg_shape_mine_task_w,
                "W", -1, 0, -1, curTime, 0
            )
            val nTask = MineTask(
                350, "数字PK3次可获得350金币", "数字PK(0/3)",
                R.drawable.bg_shape_mine_task_n,
                "N", 3, 0, 0, curTime, 0
            )
            val vTask = MineTask(
                2000, "每兑换VIP1次可获得2000金币", "兑换", R.drawable.bg_shape_mine_task_v,
                "V", 1, 0, -1, curTime, 0
            )
            val iTask = MineTask(
                2000, "邀请20新用户可获得2000金币", "邀请(0/20)",
                R.drawable.bg_shape_mine_task_i,
                "I", 20, 0, -2, curTime, 0
            )
            val hTask = MineTask(
                2000, "每完成商品助力1次可获得2000金币", "去助力",
                R.drawable.bg_shape_mine_task_n,
                "H", 1, 0, -1, curTime, 0
            )
            tasks.add(sTask)
            tasks.add(wTask)
            tasks.add(vTask)
            tasks.add(iTask)
            tasks.add(hTask)
            tasks.add(mTask)
            tasks.add(nTask)
            taskManager!!.insertAll(tasks)
        } //更新分享任务
        else {
            val s = taskManager!!.queryByTag("S")
            // The share task is done at most once per day. A completion stamped on an earlier day
            // resets its count to 0.
            if (s[0].updateTime > 0 && !DateUtils.isToday(s[0].updateTime)) {
                s[0].setCurrentTimes(0)
                taskManager!!.update(s[0])
            }
        }
        // 刷新视频任务
        val countDownTime: Long
        // curCountTime holds the end of the W task's cooldown. Once it has passed, the button goes
        // back to "观看".
        countDownTime = AppPrefs.curCountTime - System.currentTimeMillis()
        if (countDownTime <= 0) {
            val noCountW = taskManager!!.queryByTag("W")
            noCountW[0].btn = "观看"
            taskManager!!.update(noCountW[0])
            // Overwriting index 1 relies on the W task being second in the list, which is where
            // the seeding order above puts it.
            tasks[1] = noCountW[0]
        }
        val gridLayoutManager = GridLayoutManager(requireContext(), 1)
        taskAdapter!!.items = tasks
        binding!!.rvTask.layoutManager = gridLayoutManager
        binding!!.rvTask.adapter = taskAdapter

        // 刷新VIP
        val currentTime = System.currentTimeMillis()

        // VIP shows as active when mineVipTime is positive and the current time has not passed it.
        // Otherwise the placeholder and the plain background are shown.
        if ((AppPrefs.mineVipTime > 0) && ((AppPrefs.mineVipTime <= 0) || (currentTime <= AppPrefs.mineVipTime))) {
            val vipDate = DateUtils.format(AppPrefs.mineVipTime, "yyyy-MM-dd")
            binding!!.tvVipDate.setText("至$vipDate")
            binding!!.layoutVip.setBackgroundResource(R.drawable.task_vip_ok)
        } else {
            binding!!.tvVipDate.setText("——")
            binding!!.layoutVip.setBackgroundResource(R.drawable.task_vip_nor)
        }
        // 刷新金币
        binding!!.tvCoin.setText("金币：" + AppPrefs.videoCoinNum)
        if (AppPrefs.videoAdNum > 0)
            binding!!.tvAdNum.setText(" " + AppPrefs.videoAdNum + " 个")
        else
            binding!!.tvAdNum.setText("0 个")

        // 刷新加速器
        val count = AppPrefs.curSpeedCount
        // A count from 1 to 14 means the meter is still filling. The bar shows count out of 15,
        // for example 6 of 15, and any stored boost end time is dropped.
        if (count in 1..14) {
            // 清除加速时间，仅重置进度和UI
            AppPrefs.curSpeedTime = 0
            binding!!.speedProgress.setup()
            binding!!.speedProgress.setMaxValue(15f)
            binding!!.speedProgress.setValue(AppPrefs.curSpeedCount * 1f)
        }

        // An active boost, or a full count of 15, switches the bar to the 7,200,000 ms scale and
        // starts the timer. With count 15 but no end time, the remaining time is negative, and
        // startSpeedCountDownTime resets the meter to 0 of 15.
        if (AppPrefs.curSpeedTime > 0 || count >= 15) {
            // 重置计数器，准备倒计时
            AppPrefs.curSpeedCount = 0
            binding!!.speedProgress.setup()

            val remainingTime = AppPrefs.curSpeedTime - System.currentTimeMillis()
            binding!!.speedProgress.setMaxValue(speedCountS)
            binding!!.speedProgress.setValue(remainingTime * 1f)
            startSpeedCountDownTime()
        }

        // The upload runs on every refresh, including every tick of the video countdown, because
        // startCountDownTime calls refreshTasks each second.
        uploadUserState()
    }

    /**
     * 刷新用户信息
     */
    fun refreshUserInfo() {
        // When logged in, the user is fetched again from the server by objectId rather than taken
        // from the local cache, so data saved by other calls is picked up.
        if (BmobUser.isLogin()
        ) {
            val bmobUser: User = BmobUser.getCurrentUser(User::class.java)
            BmobQuery<User>().getObject(
                bmobUser.objectId,
                object : QueryListener<User>() {
                    override fun done(userR: User?, e: BmobException?) {
                        if (e == null) {
                            try {
                                // The platform-help button is shown only for the two object ids
                                // listed here.
                                if (userR!!.objectId == "0a1b2c3d4e" || userR.objectId == "5f6a7b8c9d") {
                                    binding!!.btnPlatformHelp.visibility = View.VISIBLE
                                } else {
                                    binding!!.btnPlatformHelp.visibility = View.GONE
                                }

                                Log.i(
                                    "WXsnsAuth_i",
                                    "userR: " + userR.objectId
                                )
                                ImageLoader.load(
                                    binding!!.ivAvatar,
                                    userR.uavatar,
                                    R.drawable.app_logo,
                                    360
                                )
                                binding!!.tvName.text = userR.uname
                                // Stored state is loaded into TaskDao. A user without stored state
                                // is given 10 ads and the new state is uploaded at once.
                                if ((userR.encodeNRTask != null) && userR.encodeNRTask.isNotEmpty()) {
                                    taskManager!!.restoreEncoded(userR.encodeNRTask)
                                } else {
                                    AppPrefs.videoAdNum = 10
                                    uploadUserState()
                                }

                                // Rebuilds the grid, the task list and the video countdown from
                                // the state restored above.
                                signAdapter = SignCalendarAdapter(requireContext())
                                initSignGrid()
                                refreshTasks()
                                startCountDownTime()
                            } catch (ex: Exception) {
                            }
                        } else {
                            Log.i("CUWAI", "DDD:userJ-e-coin:" + e.message)
                        }
                    }
                })
        } else {
            // Logged out: the placeholder profile is shown, and refreshTasks still runs so the
            // default task list appears.
            ImageLoader.load(binding!!.ivAvatar, R.drawable.app_logo, R.drawable.app_logo, 360)
            binding!!.tvName.text = "登录"
            binding!!.tvCoin.text = "金币:0"
            binding!!.tvAdNum.text = "0 个"
            binding!!.tvVipDate.text = "——"
            binding!!.layoutVip.setBackgroundResource(R.drawable.task_vip_nor)
            refreshTasks() // 确保任务显示为未登录状态
        }
    }

    /**
     * 用金币兑换30日VIP，type为1时同时完成VIP任务
     */
    fun exchangeCoin(type: Int) {
        // Exchanging needs at least 60000 coins. The remainder is computed before the dialog and
        // passed on, so a balance of 75000 hands 15000 to exchangeVipCoins.
        val coin = AppPrefs.videoCoinNum
        if (coin < 60000) {
            Toast.makeText(requireContext(), "金币满60000才能兑换噢", Toast.LENGTH_SHORT).show()
            return
        }
        val leftCoin = coin - 60000
        tipDialog.showConfirm(
            requireActivity(),
            "兑换VIP提醒",
            "是否要兑换30日VIP?",
            "兑换"
        ) { exchangeVipCoins(leftCoin, type) }
        tipDialog.show()
    }

    /**
     * Adds 30 days (2,592,000,000 ms) of VIP from whichever is later, now or the current expiry,
     * and then sets the coin balance. Type 0 keeps just the remainder. Any other type adds 2200,
     * or 2320 with an active boost; for example, 15000 left plus 2320 gives 17320.
     */
    private fun exchangeVipCoins(leftCoin: Int, type: Int) {
        tipDialog.dismiss()
        // This text is replaced by both branches below, each of which writes "金币：" plus the final
        // balance.
        binding!!.tvCoin.text = "$leftCoin 金币"

        val vipTime = System.currentTimeMillis()
        val currentVip =
            AppPrefs.mineVipTime
        AppPrefs.mineVipTime =
            (if (currentVip < vipTime) vipTime else currentVip) + 1000L * 60 * 60 * 24 * 30

        val dateStr = DateUtils.format(AppPrefs.mineVipTime, "yyyy-MM-dd")
        binding!!.tvVipDate.text = "至$dateStr"
        binding!!.layoutVip.setBackgroundResource(R.drawable.task_vip_ok)
        if (type == 0) {
            AppPrefs.videoCoinNum = leftCoin
            binding!!.tvCoin.text = "金币：" + AppPrefs.videoCoinNum
            Toast.makeText(requireContext(), "兑换成功了", Toast.LENGTH_LONG).show()
        } else {
            var adSpeed = 2200
            if (AppPrefs.curSpeedTime > 0) {
                adSpeed = adSpeed + 120
            }
            Toast.makeText(
                requireContext(),
                "兑换成功了，VIP任务完成了，获得金币2200~",
                Toast.LENGTH_LONG
            ).show()
            AppPrefs.videoCoinNum = leftCoin + adSpeed
            binding!!.tvCoin.text = "金币：" + AppPrefs.videoCoinNum
        }


        // Uploads the new VIP and coin values, reloads the user, and closes the video loading
        // dialog if it was open.
        uploadTaskState()
        refreshUserInfo()
        videoLoadingDialog.dismiss()
    }

    // 设置点击监听器
    protected fun setupClickListeners() {
        // The address and help screens need a logged-in user; otherwise the login dialog opens
        // instead.
        binding!!.btnAddress.setOnClickListener {
            if (BmobUser.isLogin()) {
                startActivity(
                    android.content.Intent(
                        requireContext(),
                        ShopMineAddressActivity::class.java
                    )
                )
            } else {
                loginDialog.setupOptions(requireActivity())
                loginDialog.show()
            }
        }
        binding!!.btnMineHelp.setOnClickListener {
            if (BmobUser.isLogin()) {
                startActivity(
                    android.content.Intent(
                        requireContext(),
                        ShopMineHelpActivity::class.java
                    )
                )
            } else {
                loginDialog.setupOptions(requireActivity())
                loginDialog.show()
            }
        }
        // No login check here, because refreshUserInfo shows this button only for the listed
        // accounts.
        binding!!.btnPlatformHelp.setOnClickListener {
            startActivity(
                android.content.Intent(
                    requireContext(),
                    ShopPlatformHelpActivity::class.java
                )
            )
        }
        binding!!.ivAvatar.setOnClickListener {
            if (!BmobUser.isLogin()
            ) {
                loginDialog.setupOptions(requireActivity())
                loginDialog.show()
            }
        }
        binding!!.tvName.setOnClickListener {
            if (!BmobUser.isLogin()
            ) {
                loginDialog.setupOptions(requireActivity())
                loginDialog.show()
            }
        }
        binding!!.btnAbout.setOnClickListener {
            startActivity(
                android.content.Intent(
                    requireContext(),
                    AboutActivity::class.java
                )
            )
        }
        // For a logged-in user, this tap does nothing.
        binding!!.btnMember.setOnClickListener {
            if (!BmobUser.isLogin()) {
                loginDialog.setupOptions(requireActivity())
                loginDialog.show()
            }
        }
        // The VIP badge and the exchange button both use type 0, so neither adds the V-task bonus.
        binding!!.layoutVip.setOnClickListener {
            if (!BmobUser.isLogin()) {
                loginDialog.setupOptions(requireActivity())
                loginDialog.show()
            } else {
                //兑换
                exchangeCoin(0)
            }
        }

        binding!!.btnExchange.setOnClickListener {
            if (!BmobUser.isLogin()) {
                loginDialog.setupOptions(requireActivity())
                loginDialog.show()
            } else {
                //兑换
                exchangeCoin(0)
            }
        }
        // A boost step needs a logged-in user and no active boost. When a boost is running, a
        // toast repeats the 120-coin bonus and no ad is offered.
        binding!!.speedProgress.setOnClickListener {
            if (!BmobUser.isLogin()
            ) {
                loginDialog.setupOptions(requireActivity())
                loginDialog.show()
                return@setOnClickListener
            }

            // 如果已经在加速中，直接提示
            if (AppPrefs.curSpeedTime > 0) {
                Toast.makeText(requireContext(), "您当前正在加速中，任务奖励可额外获取120金币噢~", Toast.LENGTH_LONG)
                    .show()
                return@setOnClickListener
            }

            // 直接显示广告confirm对话框
            adConfirmDialog.showAd(
                requireActivity(),
                "是否观看视频获取加速器进度？",
                "加速器提醒",
                "同意",
                object : CountdownAdDialog.CountdownListener {

                    override fun onConfirm() {
                        // Setting takingAd first stops refreshTasks from rebuilding the list while
                        // the ad covers the page.
                        takingAd = true
                        waitDialog.setCanceledOnTouchOutside(false)
                        waitDialog.setCancelable(false)
                        waitDialog.setMessage("请稍候...")
                        waitDialog.show()
                        App.requireInstance().ensureAdManager()
                        .showVerifiedRewardVideo(requireActivity(), object : AdRewardCallback {
                            override fun onAdShown(preEcpm: String) {
                            }

                            override fun onAdFailed() {
                                takingAd = false
                                waitDialog.dismiss()
                            }

                            override fun onAdClosed(success: Boolean) {
                                takingAd = false
                                waitDialog.dismiss()
                                onBoostAd(success)
                            }
                        })
                    }

                    // Closing the confirm dialog without agreeing leaves every state unchanged.
                    override fun close() {
                    }
                })
            adConfirmDialog.show()
        }
    }


    /**
     * A fully watched ad adds one step. The 15th step clears the count and opens a 2-hour window,
     * curSpeedTime = now + 7,200,000; for example, 14 steps plus one starts the boost. A partly
     * watched ad only shows a toast.
     */
    private fun onBoostAd(success: Boolean) {
        // 加速器观看完成
        if (success) {
            AppPrefs.curSpeedCount = AppPrefs.curSpeedCount + 1

            // 重置进度并显示当前加速值
            binding!!.speedProgress.setup()
            binding!!.speedProgress.setValue(AppPrefs.curSpeedCount * 1f)
            if (AppPrefs.curSpeedCount < 15) {
                Toast.makeText(
                    requireContext(),
                    "恭喜您获的加速值1枚，您离开启加速器越来越近了噢~",
                    Toast.LENGTH_SHORT
                ).show()
            } else {
                AppPrefs.curSpeedCount = 0
                binding!!.speedProgress.setup()
                AppPrefs.curSpeedTime = speedCountS.toLong() + System.currentTimeMillis()

                // 刷新加速器 获取剩余时间并更新进度条
                val remainingTime = AppPrefs.curSpeedTime - System.currentTimeMillis()
                binding!!.speedProgress.setMaxValue(speedCountS)
                binding!!.speedProgress.setValue(remainingTime * 1f)
                // 开始加速倒计时
                startSpeedCountDownTime()
            }
            // Uploads after every counted step, whether or not the boost started.
            uploadUserState()
        } else {
            Toast.makeText(
                requireContext(),
                "抱歉，需要观看完整视频才能获取加速值噢~",
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    /**
     * Each return to the page re-reads the invite count and the user, but only when logged in.
     */
    override fun onResume() {
        super.onResume()
        if (BmobUser.isLogin()
        ) {
            queryInviteTasks()
            refreshUserInfo()
        }
    }

    /**
     * refreshUserInfo runs first in every case, which also draws the logged-out UI. The rest
     * repeats the VIP, coin and boost display of refreshTasks for logged-in users.
     */
    override fun onLazyLoad() {
        refreshUserInfo()
        if (!BmobUser.isLogin()) return

        queryInviteTasks()
        //VIP时间
        val currentTime = System.currentTimeMillis()
        if ((AppPrefs.mineVipTime > 0) && ((AppPrefs.mineVipTime <= 0) || (currentTime <= AppPrefs.mineVipTime))) {
            val vipDate = DateUtils.format(AppPrefs.mineVipTime, "yyyy-MM-dd")
            binding!!.tvVipDate.setText("至$vipDate")
            binding!!.layoutVip.setBackgroundResource(R.drawable.task_vip_ok)
        } else {
            binding!!.tvVipDate.setText("——")
            binding!!.layoutVip.setBackgroundResource(R.drawable.task_vip_nor)
        }
        // 刷新金币
        binding!!.tvCoin.setText("金币：" + AppPrefs.videoCoinNum)
        if (AppPrefs.videoAdNum > 0)
            binding!!.tvAdNum.setText(" " + AppPrefs.videoAdNum + " 个")
        else
            binding!!.tvAdNum.setText("0 个")

        // While the boost ad plays, the meter is left alone so the running ad flow can update it.
        if (takingAd) return

        // 刷新加速器
        val count = AppPrefs.curSpeedCount
        if (count in 1..14) {
            // 清除加速时间，仅重置进度和UI
            AppPrefs.curSpeedTime = 0
            binding!!.speedProgress.setup()
            binding!!.speedProgress.setMaxValue(15f)
            binding!!.speedProgress.setValue(AppPrefs.curSpeedCount * 1f)
        }

        if (AppPrefs.curSpeedTime > 0 || count >= 15) {
            // 重置计数器，准备倒计时
            AppPrefs.curSpeedCount = 0
            binding!!.speedProgress.setup()

            val remainingTime = AppPrefs.curSpeedTime - System.currentTimeMillis()
            binding!!.speedProgress.setMaxValue(speedCountS)
            binding!!.speedProgress.setValue(remainingTime * 1f)
            startSpeedCountDownTime()
        }
        uploadUserState()
    }

    override fun onPause() {
        super.onPause()
    }

    //开始加速
    fun startSpeedCountDownTime() {
        //取消上一个计时器
        if (speedCountDownTimer != null) {
            // Any running boost timer is stopped and dropped before a new one is made, so two
            // timers never move the bar at once.
            speedCountDownTimer!!.cancel()
            speedCountDownTimer!!.onFinish()
            speedCountDownTimer = null
        }
        // No time left means the boost has ended or never began. The meter goes back to an empty 0
        // of 15 and no timer starts.
        val remainingTime: Long = AppPrefs.curSpeedTime - System.currentTimeMillis()
        if (remainingTime <= 0) {
            binding!!.speedProgress.setMaxValue(15f)
            AppPrefs.curSpeedCount = 0
            AppPrefs.curSpeedTime = 0
            binding!!.speedProgress.setValue(0f)
            return
        }
        //开始加速
        takingAd = false
        // A running boost keeps the step count at 0, so the 1-to-14 branch in refreshTasks does
        // not apply.
        AppPrefs.curSpeedCount = 0
        val maxValue = speedCountS

        // 获取剩余时间并更新进度条
        binding!!.speedProgress.setMaxValue(maxValue)
        binding!!.speedProgress.setValue(remainingTime * 1f)
        // Ticks every 1000 ms from the remaining time, setting the bar value to the time still
        // left on the 7,200,000 ms scale.
        speedCountDownTimer =
            QuizCountDownTimer(remainingTime, 1000, object : QuizCountDownTimer.TickCallback {
                override fun onTick(millisUntilFinished: Long) {
                    val formatter = SimpleDateFormat("mm:ss", Locale.getDefault())
                    formatter.setTimeZone(TimeZone.getTimeZone("GMT+00:00"))
                    val timeStr = formatter.format(millisUntilFinished)
                    val parts = timeStr.split(":")
                    val minute = parts[0]
                    val second = parts[1]
                    //倒计时结束，进度条重置
                    if (millisUntilFinished < 1000) {
                        //清空加速数
                        binding!!.speedProgress.setMaxValue(15f)
                        // When less than one second remains, the boost is treated as over: the
                        // meter returns to 0 of 15, both boost fields are cleared, and the state
                        // is uploaded.
                        AppPrefs.curSpeedCount = 0
                        AppPrefs.curSpeedTime = 0
                        binding!!.speedProgress.setValue(0f)
                        uploadUserState()
                    } else {
                        binding!!.speedProgress.setMaxValue(maxValue)
                        binding!!.speedProgress.setValue(millisUntilFinished.toFloat())
                    }
                }

                override fun onFinish() {
                }
            })


        speedCountDownTimer!!.start()
    }

    /**
     * Receives custom push messages as EventBus events. The extra JSON is parsed into ExtraBean; a
     * parse error leaves it null, and the message is then ignored.
     */
    @Subscribe
    fun numPkJpush(appJPushEvent: CustomMessageEvent) {
        val appJPushMsg = appJPushEvent.extra
        var myExtra: MyJPushMsg.ExtraBean? = null
        try {
            myExtra = DisplayUtils.ClipboardHelper.gson.fromJson<MyJPushMsg.ExtraBean>(
                appJPushMsg,
                MyJPushMsg.ExtraBean::class.java
            )
        } catch (e: Exception) {
        }

        val fMessageMain = myExtra
        // Only type 1 with value "INVITE" is acted on: the invite count is re-read 20 ms later on
        // the UI thread, since the event may be delivered on another thread.
        binding!!.tvVipDate.postDelayed(Runnable {
            if (fMessageMain != null && fMessageMain.type == 1) {
                when (fMessageMain.value) {
                    "INVITE" -> {
                        queryInviteTasks()
                    }
                }
            }
        }, 20)
    }

    /**
     * The page has a single, empty title.
     */
    override fun getTitles(): Array<String?> = arrayOf("")

    //开始视频计时器
    fun startCountDownTime() {
        // Runs only when a cooldown end is stored and the W row exists. Any earlier timer is
        // cancelled first.
        val tTask = taskManager!!.queryByTag("W")
        if (AppPrefs.curCountTime > 0 && tTask.size > 0) {
            //取消上一个计时器
            if (countDownTimer != null) {
                countDownTimer!!.cancel()
                countDownTimer!!.onFinish()
                countDownTimer = null
            }
            // The timer counts down from the time left until curCountTime. For the 120,000 ms
            // cooldown set by the W task, it starts at 02:00.
            val countDownTime = AppPrefs.curCountTime - System.currentTimeMillis()
            countDownTimer =
                QuizCountDownTimer(countDownTime, 1000, object : QuizCountDownTimer.TickCallback {
                    override fun onTick(millisUntilFinished: Long) {
                        val formatter = SimpleDateFormat("mm:ss", Locale.getDefault())
                        formatter.setTimeZone(TimeZone.getTimeZone("GMT+00:00"))
                        // Formatting the remaining milliseconds in GMT+0 with mm:ss shows them as
                        // minutes and seconds, for example 95,000 as "01:35". Hours are not shown.
                        val timeStr = formatter.format(millisUntilFinished)
                        val parts = timeStr.split(":")
                        val minute = parts[0]
                        val second = parts[1]

                        // "00:00" means less than one second is left. The timer stops itself, the
                        // stored end is cleared, and the button reads "观看" again.
                        if (minute == "00" && second == "00") {
                            if (countDownTimer != null) {
                                countDownTimer!!.cancel()
                                countDownTimer!!.onFinish()
                                countDownTimer = null
                            }
                            AppPrefs.curCountTime = 0
                            tTask[0].btn = "观看"
                        } else {
                            //更新时间
                            val cur = System.currentTimeMillis() + millisUntilFinished
                            // Each tick stores now plus the time remaining as the end, so
                            // curCountTime stays close to the real end time.
                            AppPrefs.curCountTime = cur
                            tTask[0].btn = timeStr
                        }
                        // The button text is saved to the row and the list is redrawn on every
                        // tick.
                        taskManager!!.update(tTask[0])

                        refreshTasks()
                    }

                    override fun onFinish() {
                    }
                })

            countDownTimer!!.start()
        }
    }

    /**
     * WxLoginEvent：type为0时刷新用户信息，否则清空本地任务数据并恢复未登录界面
     */
    @Subscribe
    fun wxLoginEvent(wxLoginEvent: WxLoginEvent) {
        // Type 0 reloads the user. Any other type runs the logout path below.
        if (wxLoginEvent.type == 0) {
            refreshUserInfo()
        } else {
            // 清除任务数据
            taskManager!!.clearAll()
            ImageLoader.load(binding!!.ivAvatar, R.drawable.app_logo, R.drawable.app_logo, 360)
            binding!!.tvName.text = "登录"
            binding!!.tvCoin.text = "金币:0"
            binding!!.tvAdNum.text = "0 个"
            binding!!.tvVipDate.text = "——"
            binding!!.layoutVip.setBackgroundResource(R.drawable.task_vip_nor)

            //重置加速器
            binding!!.speedProgress.setup()
            binding!!.speedProgress.setMaxValue(15f)
            binding!!.speedProgress.setValue(0f)
            signAdapter = SignCalendarAdapter(requireContext())
            initSignGrid()
            // With the DAO just cleared, refreshTasks takes its seeding branch and inserts the
            // seven default tasks again. Both timers are stopped afterwards.
            refreshTasks()

            if (speedCountDownTimer != null) {
                speedCountDownTimer!!.cancel()
                speedCountDownTimer!!.onFinish()
                speedCountDownTimer = null
            }
            if (countDownTimer != null) {
                countDownTimer!!.cancel()
                countDownTimer!!.onFinish()
                countDownTimer = null
            }
        }
    }

    /**
     * AnswerShareEvent 处理微信分享回调事件，根据事件类型更新相应的分享或签到数据
     * @param appShareEvent 微信分享回调事件对象
     */
    @Subscribe
    fun answerShareEvent(appShareEvent: AnswerShareEvent) {
        // 检查分享事件类型
        if (appShareEvent.type == 0) {
            // 默认基础奖励金币数量
            var addCoin = 180

            // 获取当前系统时间用于VIP状态判断
            val curTime = System.currentTimeMillis()

            // 如果存在加速时间，增加额外奖励
            if (AppPrefs.curSpeedTime > 0) {
                // Amounts: 180 plain, 300 with boost only, 380 with VIP only, and 500 with both,
                // because VIP replaces the total and the boost then adds 120.
                addCoin = addCoin + 120
            }

            // 如果存在VIP时间且处于有效期内，增加额外奖励
            if ((AppPrefs.mineVipTime > 0) && (curTime <= AppPrefs.mineVipTime)) {
                addCoin = 380

                // 同时存在加速和VIP时，累加额外奖励
                if (AppPrefs.curSpeedTime > 0) {
                    addCoin = addCoin + 120
                }
            }

            // 更新用户总金币数量
            AppPrefs.videoCoinNum = AppPrefs.videoCoinNum + addCoin

            // 刷新界面金币显示
            binding!!.tvCoin.text = "金币：" + AppPrefs.videoCoinNum

            // 查询分享任务状态并更新任务进度
            val tagS = taskManager!!.queryByTag("S")
            // Marks the share task done and stamps today; refreshTasks resets it once that stamp
            // is no longer today.
            if (tagS.size > 0) {
                tagS[0].currentTimes = 1
                tagS[0].updateTime = System.currentTimeMillis()
                taskManager!!.update(tagS[0])
            }

            // 上传任务状态与加速数据组合信息到服务器
            uploadTaskState()
            // The upload and this reload both start network calls without waiting for each other.
            refreshUserInfo()
            // 显示分享成功获得奖励的提示对话框
            tipDialog.showConfirm(
                requireActivity(),
                "分享提醒",
                "分享成功，获得" + addCoin + "个金币",
                "好的"
            ) {
                // 点击好的按钮，隐藏对话框
                tipDialog.dismiss()
            }
            // 显示提示对话框
            tipDialog.show()
        } else if (appShareEvent.type == 2) {
            // 处理签到分享事件

            // 增加签到分享次数计数
            val shareTimes: Int = AppPrefs.mineSignShareCount + 1

            // 获取签到广告观看次数
            val adTimes: Int = AppPrefs.mineSignAdCount

            // 判断是否已完成签到广告且达到所需分享次数
            if (adTimes >= todaySign!!.totalAdTimes) {
                // The day counts only when both the clicked cell's ad and share requirements are
                // met. Here mineSignUpdateTime is set to curTime directly, and mineSignCount is
                // not changed.
                if (shareTimes >= todaySign!!.totalShareTimes) {
                    // 如果签到开始时间未设置，则设置开始时间
                    if (AppPrefs.mineSignCreateTime <= 0) {
                        AppPrefs.mineSignCreateTime = AppPrefs.curTime
                    }
                    // 更新签到更新时间
                    AppPrefs.mineSignUpdateTime = AppPrefs.curTime
                }
            }

            // 记录当前时间
            AppPrefs.mineSignTagTime = AppPrefs.curTime

            // 更新签到分享次数
            AppPrefs.mineSignShareCount = shareTimes
        }
    }

    /**
     * Stops both timers so no tick touches the binding after destruction, and unregisters from
     * EventBus, matching the registration in createView.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (speedCountDownTimer != null) {
            speedCountDownTimer!!.cancel()
            speedCountDownTimer!!.onFinish()
            speedCountDownTimer = null
        }
        if (countDownTimer != null) {
            countDownTimer!!.cancel()
            countDownTimer!!.onFinish()
            countDownTimer = null
        }

        EventBus.getDefault().unregister(this)
    }

    /**
     * Loads the user for the first time, then sends each task tap to the action for its tag. Every
     * task needs a logged-in user.
     */
    protected fun setupTaskClicks() {
        refreshUserInfo()
        taskAdapter!!.setListener click@{ view: View, position: Int ->
            if (!BmobUser.isLogin()) {
                loginDialog.setupOptions(requireActivity())
                loginDialog.show()
                return@click
            }

            val task = taskAdapter!!.items[position]
            when (task.tagV) {
                "S" -> {
                    val context = requireContext()
                    // The share is offered only when the package com.tencent.mm is installed.
                    // Login type 0 leads to the type-0 branch of answerShareEvent, which pays the
                    // share reward.
                    if (SocialLogin.isAppInstalled(
                            context,
                            "com.tencent.mm"
                        )
                    ) {
                        SocialLogin.setLoginType(0)
                        SocialLogin.shareText(
                            requireContext(),
                            "V鸣答题：答题了解更多知识内容，心动快来试试吧",
                            "答题了解更多知识内容，心动快来试试吧"
                        )
                    } else {
                        Toast.makeText(requireContext(), "您的手机没有安装微信噢~", Toast.LENGTH_SHORT)
                            .show()
                    }
                }

                "M" -> {
                    try {
                        val uri =
                            Uri.parse("market://details?id=" + requireContext().packageName)
                        val intent = Intent(Intent.ACTION_VIEW, uri)
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        startActivity(intent)
                        jumpedToMarket = true
                    } catch (e: Exception) {
                        Toast.makeText(
                            requireContext(),
                            "您的手机没有安装Android应用市场",
                            Toast.LENGTH_SHORT
                        ).show()
                        e.printStackTrace()
                    }
                }

                "W" -> {
                    // Taps are ignored while the cooldown is still running.
                    if (AppPrefs.curCountTime - System.currentTimeMillis() > 0) return@click
                    // 观看广告任务
                    waitDialog.setCanceledOnTouchOutside(false)
                    waitDialog.setCancelable(false)
                    waitDialog.setMessage("请稍候...")
                    waitDialog.show()
                    // The 120,000 ms cooldown starts before the ad is shown, so it runs even when
                    // the ad fails or is closed early.
                    AppPrefs.curCountTime = System.currentTimeMillis() + 1000L * 120
                    App.requireInstance().ensureAdManager()
                    .showRewardVideo(requireActivity(), object : AdRewardCallback {
                        override fun onAdShown(preEcpm: String) {
                        }

                        override fun onAdFailed() {
                            waitDialog.dismiss()
                        }

                        override fun onAdClosed(success: Boolean) {
                            waitDialog.dismiss()
                            if (!success) return
                            val curTime = System.currentTimeMillis()
                            // Amounts: 150 plain, 270 with boost, 350 with VIP, and 470 with both.
                            // As in the other rewards, VIP replaces the base and the boost then
                            // adds 120.
                            var addCoin = 150
                            if (AppPrefs.curSpeedTime > 0) {
                                addCoin += 120
                            }
                            if ((AppPrefs.mineVipTime > 0) && (curTime <= AppPrefs.mineVipTime)) {
                                addCoin = 350
                                if (AppPrefs.curSpeedTime > 0) {
                                    addCoin += 120
                                }
                            }

                            AppPrefs.videoCoinNum += addCoin
                            binding!!.tvCoin.text = "金币：" + AppPrefs.videoCoinNum
                            uploadTaskState()
                            refreshUserInfo()
                            // Starts the per-second countdown, which shows the remaining cooldown
                            // on the W button.
                            startCountDownTime()

                            tipDialog.showConfirm(
                                requireActivity(), "观看提醒", "观看成功，获得" + addCoin + "个金币",
                                "好的"
                            ) {
                                tipDialog.dismiss()
                            }
                            tipDialog.show()
                        }
                    })
                }

                "V" -> {
                    // Type 1 also pays the V-task bonus on top of the VIP exchange.
                    exchangeCoin(1)
                }

                "N" -> {
                    // 数字PK任务
                    shopDialog.setCallback(object : PkModeDialog.ConfirmListener {
                        // The dialog's confirm choice opens NumbersPKActivity with type "friend",
                        // and cancel opens it with type "sys".
                        override fun onConfirm() {
                            val pi = Intent(
                                getContext(), NumbersPKActivity::class.java
                            )
                            pi.putExtra("type", "friend")
                            startActivity(pi)
                        }

                        override fun onCancel() {
                            val pi = Intent(
                                getContext(), NumbersPKActivity::class.java
                            )
                            pi.putExtra("type", "sys")
                            startActivity(pi)
                        }
                    })
                    shopDialog.show()
                }

                "I" -> {
                    // After the prompt, the wait dialog shows for 1500 ms (500 × 3) before
                    // sendInviteShare runs.
                    tipDialog.showConfirm(
                        requireActivity(), "新人任务", "邀请好友助力获得高额金币奖励~",
                        "确定"
                    ) {
                        tipDialog.dismiss()
                        waitDialog.setCanceledOnTouchOutside(false)
                        waitDialog.setCancelable(false)
                        waitDialog.setMessage("请稍候...")
                        waitDialog.show()
                        // 请求分享链接
                        binding!!.tvCoin.postDelayed(
                            Runnable {
                                sendInviteShare()
                            }, (500 * 3).toLong()
                        )
                    }
                    tipDialog.show()
                }

                "H" -> {
                    // Opens ShopingActivity 1500 ms after the prompt is accepted.
                    tipDialog.showConfirm(
                        requireActivity(), "商品助力任务，是否去助力？",
                        "完成商品助力，我们来帮您购买~", "确定"
                    ) {
                        tipDialog.dismiss()
                        binding!!.tvCoin.postDelayed(
                            Runnable {
                                val shopIntent = Intent(
                                    getContext(),
                                    ShopingActivity::class.java
                                )
                                startActivity(shopIntent)
                            }, (500 * 3).toLong()
                        )
                    }
                    tipDialog.show()
                }
            }
        }
    }

    /**
     * 发送邀请分享
     */
    private fun sendInviteShare() {
        // Makes sure an InviteFriend row exists for this user, then shares an encrypted invite
        // code.
        waitDialog.dismiss()
        val bmobUser: User = BmobUser.getCurrentUser(User::class.java)
        val query = BmobQuery<InviteFriend>()
        query.addWhereEqualTo("inviter", bmobUser)
        query.include("inviter")
        query.findObjects(object : FindListener<InviteFriend>() {
            override fun done(list: List<InviteFriend>?, e: BmobException?) {
                if (e == null) {
                    // An existing row is left as it is. A new row is created only when none
                    // matches, starting at count 0, and the save result is ignored.
                    if (list!!.size > 0) return
                    val inviteFriend = InviteFriend()
                    //用业务领域对象的方式关联单个用户
                    inviteFriend.inviter = (bmobUser)
                    inviteFriend.inviteFriendNum = (0)
                    inviteFriend.save(object : SaveListener<String?>() {
                        override fun done(objectId: String?, e: BmobException?) {
                        }
                    })
                }
            }
        })
        //用推送注册ID和用户id作为邀请口令的来源
        val regID = JPushInterface.getRegistrationID(requireActivity())
        // The code does not wait for the query above. It builds the text from five fixed tokens,
        // "invite", the user's objectId and the push registration id, encrypts it, and prefixes it
        // with the app name and a colon.
        val rawOrigin = "asptom|cntjew|sdhjgj|nehask|coperf|invite|" + bmobUser.objectId + "|" + regID
        val urTask: String = AesUtil().encrypt(
            rawOrigin,
            AesUtil.key
        )

        //分享
        val shareString =
            getString(R.string.app_name) + ":" + urTask
        // Sets login type 1 before sharing; answerShareEvent has no branch for type 1.
        SocialLogin.setLoginType(1)
        val context = requireContext()
        SocialLogin.shareText(
            context, shareString,
            "邀请好友完成新人任务获得高额金币奖励，心动快来试试吧"
        )
    }

    companion object
}
