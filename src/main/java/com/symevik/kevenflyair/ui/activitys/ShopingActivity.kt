/*
 * Shows a shop screen where a user picks an item and works through a chain of tasks that earn
 * experience toward it, with progress stored as ShopProgress rows in a Bmob backend. initData
 * inflates the layout and calls loadTaskList, which selects the first visible ShopCont and calls
 * loadShop. For guests, loadShop shows default task rows read from an asset; for signed-in users
 * it queries their progress rows and, for limited items, the newest open ShopStatus, which drives
 * a countdown. EventBus handlers for shares, submitted questions, answered questions, contact
 * changes and coin exchanges share one pattern: take the newest progress row, decrypt its
 * pipe-separated "status|step|count|total|exp" text, advance a fixed adapter row, then encrypt and
 * save the result. The handlers share shopCont, exp, helpCount and progressAdapter, so they depend
 * on loadShop having already set the item and filled the adapter.
 */
package com.symevik.kevenflyair.ui.activitys

import ads.mediation.AdListener
import app.adapter.ShopProgressAdapter
import app.adapter.ShopSelectAdapter
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.Toast
import androidx.recyclerview.widget.GridLayoutManager
import cn.bmob.v3.BmobQuery
import cn.bmob.v3.BmobUser
import cn.bmob.v3.exception.BmobException
import cn.bmob.v3.listener.FindListener
import com.bytedance.msdk.api.GMAdEcpmInfo
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAd
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.symevik.kevenflyair.App
import com.symevik.kevenflyair.R
import com.symevik.kevenflyair.base.base.NBaseMVPActivity
import com.symevik.kevenflyair.bean.ShopCont
import com.symevik.kevenflyair.bean.ShopProgress
import com.symevik.kevenflyair.bean.ShopStatus
import com.symevik.kevenflyair.bean.User
import app.crypto.AesUtil
import app.crypto.AppPrefs
import app.crypto.SocialLogin
import app.binding.WaveProgressListBinding
import ad.dialog.ConfirmDialog
import ad.dialog.CountdownAdDialog
import ad.dialog.LoginDialog
import app.event.AgainAnswerEvent
import app.event.AnswerNumEvent
import app.event.AnswerShareEvent
import app.event.ContactChangedEvent
import app.event.ShopQuestionAddEvent
import app.event.WxLoginEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import app.dialog.LoadingDialog
import app.presenter.WordSearcher
import app.util.AssetReader
import app.util.DateUtils
import app.util.DisplayUtils
import app.util.QuizCountDownTimer

/**
 * Activity whose presenter is a WordSearcher created in initView; all of its backend work is done
 * directly through Bmob queries inside the activity.
 */
class ShopingActivity() : NBaseMVPActivity<WordSearcher, Any>() {

    /**
     * Nine task labels. The coin exchange cost of 1500 coins for 10 experience matches the numbers
     * in showCoinExchangeDialog and exchangeCoins, and the 10, 20 and 30 experience amounts match
     * what the event handlers add to exp.
     */
    private  var options = arrayOf(
        "选择十五道题答题",
        "选择十道题邀请好友答题",
        "观看视频广告30个",
        "邀请好友观看视频广告300个",
        "邀请3名好友（10经验值）",
        "完成十道答题（30经验值）",
        "提交3道问答题（20经验值）",
        "观看视频广告80个（50经验值）",
        "金币兑换（10经验值/1500金币）")
    /**
     * The selected item. loadTaskList, onShopItemSelected and loadShop set it, and every per-user
     * progress query filters on its objectId, so handlers need it to be non-null before they run.
     */
    var shopCont: ShopCont? = null


    /**
     * Assigned first thing in initData. Any view access before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: WaveProgressListBinding
    /**
     * Holds the count field (third segment) of the last decrypted progress text; each handler
     * overwrites it after decrypting, so it never carries over between handlers.
     */
    private var helpCount = 0
    /**
     * Holds experience from the fifth segment of the progress text; it feeds binding.progress,
     * whose maximum is 120.
     */
    private var exp = 0
    private var searchKeyword = ""
    /**
     * Created in initData before any list loads. Handlers read its items by fixed index (0, 4, 5,
     * 6, 8, 9), so they assume it already holds the full row list.
     */
    private var progressAdapter: ShopProgressAdapter? = null
    /**
     * At most one timer runs at a time. Each stop site cancels it, calls onFinish and sets it to
     * null, in that order.
     */
    var countDownTimer: QuizCountDownTimer? = null
    var currentState: String? = null
    /**
     * The dialogs are created on first use and bound to this activity. The top-level functions at
     * the end of the file expose the first two to code outside the class.
     */
    val countdownDialog: CountdownAdDialog by lazy { CountdownAdDialog(this) }
    val loadingDialog: LoadingDialog by lazy { LoadingDialog(this) }
    private val confirmDialog: ConfirmDialog by lazy { ConfirmDialog(this) }
    private val loginDialog: LoginDialog by lazy { LoginDialog(this) }

    fun getSearchKeyword(): String {
        return searchKeyword
    }

    /**
     * Returns the field exp, not the bar's displayed value; setProgressValue changes only the
     * field and does not redraw binding.progress.
     */
    fun progressValue(): Int {
        return exp
    }

    fun progressAdapter(): ShopProgressAdapter? {
        return progressAdapter
    }

    fun setHelpCount(value: Int) {
        helpCount = value
    }

    fun setSearchKeyword(value: String) {
        searchKeyword = value
    }

    fun setProgressValue(value: Int) {
        exp = value
    }

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        // 用Binding加载视图
        binding = WaveProgressListBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The assignment replaces all system UI flags with just the light status bar flag, which
        // gives dark status icons on a light background.
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR

        // 设置状态栏占位高度
        val layoutParams = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // The separator is given the status bar's height so the content below starts under the
        // status bar.
        layoutParams.height = DisplayUtils.getStatusBarHeight(this)
        binding.separator.layoutParams = layoutParams

        // Created before loadTaskList starts, because loadShop and later handlers call
        // progressAdapter!! on it.
        progressAdapter = ShopProgressAdapter(this)

        // 设置进度条
        binding.progress.setup()
        // The bar runs from 0 to 120, and exp starts at 0 until a progress row is decrypted.
        binding.progress.setMaxValue(120f)
        binding.progress.value = exp.toFloat()

        // 设置点击事件
        binding.icon.setOnClickListener {
            // Posts AgainAnswerEvent before finishing so other subscribers are told; the back key
            // in onKeyDown posts the same event.
            EventBus.getDefault().post(AgainAnswerEvent("againAnswer"))
            finish()
        }

        binding.titleText.setOnClickListener {
            // The title leads to the contact screen, but only for signed-in users whose progress
            // step has reached 10.
            checkLoginAndOpenContact()
        }
        // 加载原生广告
        binding.frame.post {
            // Posted to the frame so the ad is requested after layout; before layout the frame's
            // width, which is passed as the ad width, would be 0.
            loadNativeAdInto(this)
        }

        // 加载任务列表
        loadTaskList()
    }

    override fun initView() {
        presenter = WordSearcher()
    }

    /**
     * 加载原生广告并插入到 binding.frame 容器中
     */
    private fun loadNativeAdInto(activity: ShopingActivity) {
        // Asks the app's ad manager for a native ad sized to the frame's width. A rendered ad
        // replaces whatever the frame holds, and closing the ad empties it. onShopItemSelected
        // calls this again on every item switch, so the ad is refreshed per item.
        val adManager = App.requireInstance().ensureAdManager()
        adManager.showNativeAd(activity, activity.binding.frame.width, object : AdListener {
            override fun onAdShown(ad: GMNativeAd) {
                val ecpmInfo: GMAdEcpmInfo? = ad.showEcpm
                // The !! assumes showEcpm is non-null when the ad is shown.
                Log.i("AQFADE", "DD:::" + ecpmInfo!!.preEcpm)
            }

            override fun onAdClosed() {
                activity.binding.frame.removeAllViews()
            }

            override fun onAdRendered(ad: GMNativeAd) {
                // Clearing the frame first keeps a single ad view in the frame even after repeated
                // loads.
                activity.binding.frame.removeAllViews()
                activity.binding.frame.addView(ad.expressView)
            }
        })
    }

    /**
     * 加载任务列表
     */
    private fun loadTaskList() {
        // Asks Bmob for items with isShow equal to 1. The callback rebuilds the selection grid
        // and, through loadShop, the task list for the first item.
        val query = BmobQuery<ShopCont>()
        query.addWhereEqualTo("isShow", 1)
        query.findObjects(object : FindListener<ShopCont>() {
            override fun done(list: List<ShopCont>?, e: BmobException?) {
                if (e == null) {
                    list ?: return  // null only together with an error
                    val adapter = ShopSelectAdapter(this@ShopingActivity)
                    val tempList = ArrayList<ShopCont>()
                    list.forEach {
                        // Repeats the server-side isShow check on the client, so only items with
                        // isShow equal to 1 reach the adapter.
                        if (it.isShow == 1) {
                            tempList.add(it)
                        }
                    }
                    // Assumes at least one visible item; with an empty result, index 0 throws
                    // IndexOutOfBoundsException.
                    tempList[0].setSelected(true)
                    adapter.setItems(tempList)
                    // The span count equals the item count, so all items sit in one row; three
                    // items give three columns.
                    val kevenLayoutManager = GridLayoutManager(this@ShopingActivity, tempList.size)
                    binding.listPrimary.setLayoutManager(kevenLayoutManager)
                    binding.listPrimary.setAdapter(adapter)
                    shopCont = tempList[0]
                    val tips = "${tempList[0].shopTitle} 去查看>>>"
                    // loadShop sets shopCont again and loads this item's progress rows.
                    loadShop(tempList[0])
                    val ss = SpannableStringBuilder()
                    ss.append(tips)
                    // The highlight covers the last 6 characters, which is exactly the "去查看>>>"
                    // suffix. For the title "Cup", tips has length 3+1+6 = 10, so the range is 4
                    // to 10.
                    val start = tips.length - 6
                    val end = tips.length
                    // Tapping the highlighted suffix opens the item's shopUrl with ACTION_VIEW.
                    SocialLogin.highlightClickableText(tips, start, end, "#ffc800", binding.footerText, ss) {
                        val shopUrl = tempList[0].shopUrl
                        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(shopUrl)))
                    }
                    // The listener holds on to tempList and adapter, so later selections work on
                    // the same list instance shown in the grid.
                    adapter.setOnSelectListener { view, i ->
                        onShopItemSelected(
                            this@ShopingActivity, tempList, adapter, view, i
                        )
                    }
                }
            }

        })

    }

    /**
     * 切换选中的商品
     */
    private fun onShopItemSelected(
        activity: ShopingActivity,
        tempList: ArrayList<ShopCont>,
        adapter: ShopSelectAdapter,
        view: View,
        i: Int
    ) {
        // Tapping the item that is already selected does nothing: no reload and no new ad.
        if (activity.shopCont != null && activity.shopCont == tempList[i]) {
            return
        }
        activity.shopCont = tempList[i]
        // Clears every selection flag. Each set writes the same object back at its own index, so
        // the list's contents do not change.
        for (cont in tempList) {
            cont.isSelected = false
            tempList.set(tempList.indexOf(cont), cont)
        }
        // Every flag was just cleared, so this toggle always ends with the chosen item marked as
        // selected.
        activity.shopCont!!.setSelected(!activity.shopCont!!.isSelected())
        tempList.set(i, activity.shopCont!!)
        adapter.setItems(tempList)
        activity.binding.frame.post {
            loadNativeAdInto(activity)
        }
        // Only taps that come from the item_shop_cont view update the footer link and the progress
        // rows; other views change only the selection and the ad.
        if (view.id == R.id.item_shop_cont) {
            val tips = "${tempList[i].shopTitle} 去查看>>>"
            activity.loadShop(tempList[i])
            val ss = SpannableStringBuilder()
            ss.append(tips)
            val start = tips.length - 6
            val end = tips.length
            SocialLogin.highlightClickableText(tips, start, end, "#ffc800", activity.binding.footerText, ss) {
                val shopUrl = tempList[i].shopUrl
                activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(shopUrl)))
            }
        }
    }


    /**
     * 显示登录弹窗
     */
    private fun showLoginDialog(
        activity: ShopingActivity, view: View, i: Int
    ) {
        // Shows the login dialog set up for this activity; which row was tapped does not change
        // the dialog.
        activity.loginDialog.setupOptions(activity)
        activity.loginDialog.show()
    }


    /**
     * Sets the selected item and fills the task rows. Guests get default rows from
     * shopProgress.json. Signed-in users also get the limited-time countdown and have their stored
     * rows loaded through ShopProgressLoadListener. onResume and wxLoginEvent call this again, so
     * it must handle repeated calls.
     */
    fun loadShop(shop: ShopCont) {
        this.shopCont = shop;
        var list = ArrayList<ShopProgress>()
        var shopProgressStr = AssetReader.readAsset("shopProgress.json")
        val type = object : TypeToken<ArrayList<ShopProgress?>?>() {}.type
        // Guest path: rows come only from the asset, and no backend query is made.
        if (!BmobUser.isLogin()){
            list=Gson().fromJson<ArrayList<ShopProgress>>(shopProgressStr, type)
            // This index is 3 unless an equal element appears earlier, so the branch runs when row
            // 3 is not the last row. The target is price / 10 + 300; for example, a price of 2000
            // gives 500, and a price of 0 gives 300.
            var index= list.indexOf(list.get(3))
            if (index!=list.size-1){
                var count=shop.shopPrice / 10+300;
               list.get(3).progressTip="邀请好友观看视频广告" + count + "个";
                list.get(3).total=count
                list.set(list.indexOf(list.get(3)),list.get(3) )
            }
            // Marks step "1" as current, which is the first task.
            progressAdapter!!.setCurrentProgress("1")
            progressAdapter!!.setItems(list)
            val kevenLayoutManager = GridLayoutManager(this, 1)
            binding.listSecondary.setLayoutManager(kevenLayoutManager)
            binding.listSecondary.setAdapter(progressAdapter)
            // For guests, any row action opens the login dialog instead of running the task.
            progressAdapter!!.setOnProgressActionListener { view, i ->
                showLoginDialog(
                    this, view, i
                )
            }
            // Returning here keeps guests from reaching getCurrentUser and the per-user queries
            // below.
            return
        }
        val user = BmobUser.getCurrentUser(User::class.java)
        // For limited items, finds this user's newest open status (status 0, sorted by updatedAt
        // descending) for this item through inner queries on the "user" and "shop" pointers.
        if (shopCont!!.isLimit == 1) {
            binding.subtitleText.setVisibility(View.VISIBLE)
            val query = BmobQuery<ShopStatus>()
            query.addWhereEqualTo("status", 0)
            query.order("-updatedAt")
            val userQuery = BmobQuery<User>()
            userQuery.addWhereEqualTo("objectId", user.objectId)
            query.addWhereMatchesQuery("user", "_User", userQuery)
            val shopContQuery = BmobQuery<ShopCont>()
            shopContQuery.addWhereEqualTo("objectId", shopCont!!.objectId)
            query.addWhereMatchesQuery("shop", "ShopCont", shopContQuery)
            query.findObjects(object : FindListener<ShopStatus>() {
                override fun done(list: List<ShopStatus>?, e: BmobException?) {
                    if (e == null) {
                        list ?: return  // null only together with an error
                        // With no open status the subtitle stays visible but shows no countdown.
                        if (list.size <= 0) {
                            return
                        }
                        val curStatus = list[0]
                        Log.i("SHOPSTATUS", "curStatus:::" + DisplayUtils.toJson(curStatus))
                        // 剩余限时时长
                        val remainingMillis = DateUtils.parseDateTime(curStatus.createdAt) + curStatus.limitTime -
                                System.currentTimeMillis()
                        if (remainingMillis > 0L) {
                            binding.valueText.setVisibility(View.VISIBLE)
                            binding.valueText.setOnClickListener {
                                showLimitDialog(curStatus)
                            }
                            startLimitCountdown(remainingMillis, curStatus)
                        } else if (curStatus.limitTime > 0) {
                            binding.valueText.setVisibility(View.GONE)
                            BmobQuery<ShopStatus>().getObject(
                                curStatus.objectId,
                                ShopStatusExpireListener(this@ShopingActivity)
                            )
                        }
                    } else {
                        Log.i("bmob", "失败：" + e.message + "," + e.errorCode)
                    }
                }
            })
        } else {
            binding.subtitleText.setVisibility(View.GONE)
            binding.valueText.setVisibility(View.GONE)
        }

        // Loads this user's progress rows for this item, oldest first. The listener receives the
        // guest list, the asset text and the type along with the item, so it can rebuild the rows
        // from the asset.
        val query = BmobQuery<ShopProgress>()
        val userQuery = BmobQuery<User>()
        userQuery.addWhereEqualTo("objectId", user.objectId)
        query.addWhereMatchesQuery("shopUser", "_User", userQuery)
        val shopContQuery = BmobQuery<ShopCont>()
        shopContQuery.addWhereEqualTo("objectId", shopCont!!.objectId)
        query.addWhereMatchesQuery("shopCont", "ShopCont", shopContQuery)
        query.order("createdAt")
        query.setLimit(500)  // a full page (Bmob gives 10 rows by default), so the last row is the newest
        query.findObjects(
            ShopProgressLoadListener(list, shopProgressStr, type, shop, this)
        )

        return
    }

    /**
     * 启动限时倒计时
     */
    fun startLimitCountdown(
        remainingMillis: Long, shopStatus: ShopStatus
    ) {
        // 防止多个Timer同时工作
        if (countDownTimer != null) {
            countDownTimer!!.cancel()
            countDownTimer!!.onFinish()
            countDownTimer = null
        }
        // 设置初始文本
        binding.subtitleText.setText("限时商品")
        // 创建并启动新的Timer
        countDownTimer = QuizCountDownTimer(remainingMillis, 1000, object : QuizCountDownTimer.TickCallback {
            override fun onTick(millisUntilFinished: Long) {
                // Whole days are dropped, so the display shows only the part under 24 hours. For
                // example, 93784000 ms (1 day, 2 h, 3 min, 4 s) leaves 7384000 ms, shown as
                // 02:03:04.
                val duration = millisUntilFinished % (24 * 60 * 60 * 1000)

                // 计算小时、分钟和秒
                val hours = (duration / (60 * 60 * 1000)).toInt()
                val minutes = (duration % (60 * 60 * 1000) / (60 * 1000)).toInt()
                val seconds = (duration % (60 * 1000) / 1000).toInt()

                // 时间数字格式化显示
                val hoursStr = if (hours < 10) "0$hours" else hours.toString()
                val minutesStr = if (minutes < 10) "0$minutes" else minutes.toString()
                val secondsStr = if (seconds < 10) "0$seconds" else seconds.toString()

                // 判断是否时间到（三个单位都为0）
                if (hours == 0 && minutes == 0 && seconds == 0) {
                    // 停止定时器
                    if (countDownTimer != null) {
                        countDownTimer!!.cancel()
                        countDownTimer!!.onFinish()
                        countDownTimer = null
                    }

                    // 重置文本
                    binding.subtitleText.setText("限时商品")

                    // 查询商品状态
                    val queryObject = BmobQuery<ShopStatus>()
                    queryObject.getObject(shopStatus.objectId, ShopStatusExpireListener(this@ShopingActivity))
                } else {
                    // 显示剩余时间
                    val timeText = "剩余 $hoursStr:$minutesStr:$secondsStr"
                    binding.subtitleText.setText(timeText)
                }
            }

            // Left empty on purpose; all expiry handling happens in onTick.
            override fun onFinish() {}
        })
        countDownTimer!!.start()
    }

    /**
     * 显示限时商品加时对话框
     */
    private fun showLimitDialog(shopStatus: ShopStatus) {
        // Offers to watch a rewarded video to extend the limited time. On confirm, the countdown
        // is stopped, a loading dialog is shown and RewardAdCallback is given the status that is
        // being extended.
        countdownDialog.showAd(this, "观看一次广告追加5分钟限时时间，是否观看广告？", "限时商品加时", "确定", object :
            CountdownAdDialog.CountdownListener {
            override fun onConfirm() {
                // 关闭原来的倒计时
                if (countDownTimer != null) {
                    countDownTimer!!.cancel()
                    countDownTimer!!.onFinish()
                    countDownTimer = null
                }
                // The loading dialog cannot be cancelled by touch or back while the rewarded video
                // is loading.
                loadingDialog.setCanceledOnTouchOutside(false)
                loadingDialog.setCancelable(false)
                loadingDialog.setMessage("请稍候...")
                loadingDialog.show()
                val adManager = App.requireInstance().ensureAdManager()
                adManager.showVerifiedRewardVideo(this@ShopingActivity,RewardAdCallback(this@ShopingActivity, shopStatus))
            }

            override fun close() {
                countdownDialog.dismiss()
            }
        })

        countdownDialog.show()
    }

    /**
     * 检查登录状态并打开联系活动
     */
    private fun checkLoginAndOpenContact() {
        // Guests get the login dialog instead of a progress query.
        if (!BmobUser.isLogin()) {
            loginDialog.setupOptions(this@ShopingActivity)
            loginDialog.show()
            return
        }
        // 查询是否完成助力
        val user = BmobUser.getCurrentUser(User::class.java)
        // Uses the same per-user, per-item query as loadShop. With createdAt ascending and limit
        // 500, the last element is the newest row.
        val query = BmobQuery<ShopProgress>()
        val userQuery = BmobQuery<User?>()
        userQuery.addWhereEqualTo("objectId", user.objectId)
        query.addWhereMatchesQuery("shopUser", "_User", userQuery)
        val shopContQuery = BmobQuery<ShopCont>()
        shopContQuery.addWhereEqualTo("objectId", shopCont!!.objectId)
        query.addWhereMatchesQuery("shopCont", "ShopCont", shopContQuery)
        query.order("createdAt")
        query.setLimit(500)  // a full page (Bmob gives 10 rows by default), so the last row is the newest
        query.findObjects(object : FindListener<ShopProgress>() {
            override fun done(list: List<ShopProgress>?, e: BmobException?) {
                if (e == null) {
                    list ?: return  // null only together with an error
                    progressAdapter!!.items
                    var status = ""
                    var goal = 0

                    // 获取状态数据
                    if (list.size > 0) {
                        val aesUtil = AesUtil()
                        val shopProgressSplit =
                            aesUtil.AESDecryptCont(list[list.size - 1].progressTip, AesUtil.key)
                        Log.i("DDDVS", "DDD:::shopProgressSplit:::" + shopProgressSplit)
                        // The split limit of 5 gives at most five parts; any further pipes stay in
                        // the fifth part. For example, "0|10|3|10|40" gives status 0, step 10,
                        // count 3, total 10 and exp 40.
                        val splits = Regex("\\|").split(shopProgressSplit, 5)
                        status = splits[0]
                        goal = splits[1].toInt()
                        helpCount = splits[2].toInt()
                        val currentV = splits[3]
                        exp = splits[4].toInt()
                    }

                    // The second segment is the step number. Steps below 10 are blocked, and when
                    // no rows exist goal stays 0, which is also blocked.
                    if (goal < 10) {
                        Toast.makeText(this@ShopingActivity, "您当前助力任务还没完成噢~", Toast.LENGTH_SHORT).show()
                        return
                    }
                    val intent = Intent(this@ShopingActivity, ShopContactAddActivity::class.java)
                    // The first segment of the decrypted text is passed on as the status id.
                    intent.putExtra("shopStatusId", status)
                    startActivity(intent)
                } else {
                    Log.i("bmob", "失败：" + e.message + "," + e.errorCode)
                }
            }
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        // 页面销毁时停止定时器
        if (countDownTimer != null) {
            // Stops the timer when the screen is destroyed, in the same order as the other stop
            // sites.
            countDownTimer!!.cancel()
            countDownTimer!!.onFinish()
            countDownTimer = null
        }

    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // The back key posts the same event as the icon. Returning super keeps the default back
        // handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            EventBus.getDefault().post(AgainAnswerEvent("againAnswer"))
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onPause() {
        super.onPause()
        // 页面暂停时停止定时器
        if (countDownTimer != null) {
            // The timer is stopped while the screen is paused. onResume calls loadShop, which
            // recomputes the remaining time from the server's creation time, so time spent in the
            // background still counts.
            countDownTimer!!.cancel()
            countDownTimer!!.onFinish()
            countDownTimer = null
        }
    }

    override fun onResume() {
        super.onResume()
        // Reloads the selected item on every resume; on the first resume shopCont is usually still
        // null because loadTaskList is asynchronous.
        if (shopCont != null) loadShop(shopCont!!)
    }


    @Subscribe
    fun appShareEvent(appShareEvent: AnswerShareEvent) {
        // Type 6 advances row 4 by one. When row 4 reaches its total, step 6 becomes current, 10
        // experience is added and the saved text moves to row 5. Types 5 and 4 only show a notice.
        if (appShareEvent.type==6){
            var user = BmobUser.getCurrentUser(User::class.java)
            val query = BmobQuery<ShopProgress>()
            val userQuery = BmobQuery<User?>()
            userQuery.addWhereEqualTo("objectId", user.objectId)
            query.addWhereMatchesQuery("shopUser", "_User", userQuery)
            val shopContQuery = BmobQuery<ShopCont>()
            shopContQuery.addWhereEqualTo("objectId", shopCont!!.objectId)
            query.addWhereMatchesQuery("shopCont", "ShopCont", shopContQuery)
            query.order("createdAt")
            query.setLimit(500)  // a full page (Bmob gives 10 rows by default), so the last row is the newest
            query.findObjects(object : FindListener<ShopProgress>() {
                override fun done(list: List<ShopProgress>?, e: BmobException?) {
                    if (e == null) {
                        list ?: return  // null only together with an error
                        val list2 = progressAdapter!!.items
                        val aesUtil = AesUtil()
                        val shopProgressSplit =
                            aesUtil.AESDecryptCont(list[list.size - 1].progressTip, AesUtil.key)
                        val splits = Regex("\\|").split(shopProgressSplit, 5)
                        val status = splits[0]
                        val goal = splits[1]
                        helpCount = splits[2].toInt()
                        exp = splits[4].toInt()
                        // The new count is the stored count plus one, not the adapter row's old
                        // value, so the backend text is the source of truth.
                        list2[4].currentV = helpCount + 1
                        // 当前助力完成
                        var stratProgress: String
                        // For example, if row 4 has total 3 and the stored count is 2, currentV
                        // becomes 3, the row is complete and exp goes from 40 to 50.
                        if (list2[4].currentV == list2[4].total) {
                            progressAdapter!!.setCurrentProgress("6")
                            exp += 10
                            helpCount = list2[5].currentV
                            // Once complete, the saved text carries row 5's step, count and total,
                            // so the next decrypt resumes at row 5.
                            stratProgress =
                                status + "|" + list2[5].progress + "|" + list2[5].currentV + "|" + list2[5].total + "|" + exp
                        } else {
                            stratProgress =
                                status + "|" + list2[4].progress + "|" + list2[4].currentV + "|" + list2[4].total + "|" + exp
                            progressAdapter!!.setCurrentProgress("5")
                        }
                        binding.progress.value = exp.toFloat()
                        val encrypt = aesUtil.encrypt(stratProgress, AesUtil.key)
                        // Updates the newest row in place rather than adding a new one;
                        // ProgressUpdateListener receives the adapter rows.
                        val progress = list[list.size - 1]
                        progress.progressTip = encrypt
                        progress.setShopCont(shopCont)
                        progress.setShopUser(BmobUser.getCurrentUser(User::class.java))
                        progress.update(ProgressUpdateListener(this@ShopingActivity, list2))
                        /**
                         * 弹确定提示
                         */
                        confirmDialog.showConfirm(this@ShopingActivity, "分享提醒", "分享成功得经验助力商品", "好的") {
                            confirmDialog.dismiss() }
                        confirmDialog.show()
                    } else {
                        Log.i("bmob", "失败：" + e.message + "," + e.errorCode)
                    }
                }
            })

        }else if (appShareEvent.type==5){
            /**
             * 弹确定提示
             */
            confirmDialog.showConfirm(this, "分享提醒", "分享成功，提醒好友完成观看视频助力商品噢", "好的") {
                onShareTipFive()
            }
            confirmDialog.show()
        }else if (appShareEvent.type==4){
            /**
             * 弹确定提示
             */
            confirmDialog.showConfirm(this, "分享提醒", "分享成功，提醒好友完成答题助力商品噢", "好的") {
                onShareTipFour()
            }
            confirmDialog.show()

        }
    }


    private fun  onShareTipFour(){
        confirmDialog.dismiss()
    }

    private fun  onShareTipFive(){
        confirmDialog.dismiss()
    }

    /**
     * 金币兑换经验值
     */
    fun showCoinExchangeDialog() {
        // Reads the coin balance from preferences; a balance below 1500 stops here with a toast.
        val currentCoinNum = AppPrefs.videoCoinNum
        if (currentCoinNum < 1500) {
            Toast.makeText(this, "金币满1500才能兑换噢", Toast.LENGTH_SHORT).show()
            return
        }
        confirmDialog.showConfirm(this, "金币兑换经验值", "是否金币兑换10经验值?", "兑换") {
            // The balance read when the dialog opened is passed on, and exchangeCoins computes the
            // new balance from it.
            exchangeCoins(currentCoinNum)
        }
        confirmDialog.show()
    }

    private fun  exchangeCoins(total:Int) {
        confirmDialog.dismiss()
        var user = BmobUser.getCurrentUser(User::class.java)
        val query = BmobQuery<ShopProgress>()
        val userQuery = BmobQuery<User?>()
        userQuery.addWhereEqualTo("objectId", user.objectId)
        query.addWhereMatchesQuery("shopUser", "_User", userQuery)
        val shopContQuery = BmobQuery<ShopCont>()
        shopContQuery.addWhereEqualTo("objectId", shopCont!!.objectId)
        query.addWhereMatchesQuery("shopCont", "ShopCont", shopContQuery)
        query.order("createdAt")
        query.setLimit(500)  // a full page (Bmob gives 10 rows by default), so the last row is the newest
        query.findObjects(object : FindListener<ShopProgress>() {
            override fun done(list: List<ShopProgress>?, e: BmobException?) {
                if (e == null) {
                    list ?: return  // null only together with an error
                    val list2 = progressAdapter!!.getItems()
                    val aesUtil = AesUtil()
                    val shopProgressSplit =
                        aesUtil.AESDecryptCont(list[list.size - 1].progressTip, AesUtil.key)
                    val splits = Regex("\\|").split(shopProgressSplit, 5)
                    val status = splits[0]
                    val goal = splits[1]
                    helpCount = splits[2].toInt()
                    exp = splits[4].toInt()
                    // The new balance is the passed total minus 1500; for example, 2300 leaves
                    // 800. It is written only after the query succeeds, and the success toast
                    // appears before the update finishes.
                    val shengyu = total - 1500
                    Toast.makeText(this@ShopingActivity, "兑换成功了，获得10经验值~", Toast.LENGTH_LONG).show()
                    AppPrefs.videoCoinNum = shengyu
                    var nextCount=helpCount+1
                    list2[8].currentV = nextCount
                    // 当前助力完成
                    var stratProgress: String
                    // Row 8 not complete: step 9 is saved with the new count. Row 8 complete: step
                    // 10 is saved with count 0 and exp plus 10, the bar is updated, and the
                    // in-memory exp is then reset to 0. For example, with total 3 and stored count
                    // 1, nextCount is 2 and step 9 is kept.
                    if (list2[8].currentV != list2[8].total) {
                        progressAdapter!!.setCurrentProgress("9")
                        stratProgress =
                            status + "|" + list2[8].progress + "|" + nextCount + "|" + list2[8].total + "|" + exp
                    } else {
                        progressAdapter!!.setCurrentProgress("10")
                       helpCount = list2[9].currentV
                        exp += 10
                        stratProgress =
                            status + "|" + list2[9].progress + "|" + 0 + "|" + list2[9].total + "|" + exp
                        // The bar is updated only when row 8 completes; the step 9 branch leaves
                        // it unchanged.
                        binding.progress.setValue(exp.toFloat())
                        exp = 0
                    }
                    val encrypt = aesUtil.encrypt(stratProgress, AesUtil.key)
                    val progress = list[list.size - 1]
                    progress.progressTip = encrypt
                    progress.setShopCont(shopCont)
                    progress.setShopUser(BmobUser.getCurrentUser(User::class.java))
                    progress.update(ProgressUpdateListener(this@ShopingActivity, list2))
                } else {
                    Log.i("bmob", "失败：" + e.message + "," + e.errorCode)
                }
            }
        })

    }

    /**
     * 选择联系方式后重置助力进度
     */
    @Subscribe
    @Throws(Exception::class)
    fun appShopChooseConcat(appShopChooseConcat: ContactChangedEvent) {
        // Stops any countdown before progress is reset, since the new progress row starts over.
        if (countDownTimer != null) {
            countDownTimer!!.cancel()
            countDownTimer!!.onFinish()
            countDownTimer = null
        }
        if (binding.subtitleText.visibility == View.VISIBLE) {
            binding.subtitleText.setText("限时商品")
            binding.valueText.visibility = View.GONE
        }
        var list = ArrayList<ShopProgress>()
        val string = AssetReader.readAsset("shopProgress.json")
        val type = object : TypeToken<ArrayList<ShopProgress?>?>() {}.type
        // Rebuilds the default rows from the asset so the reset follows row 0's step, count and
        // total, not the adapter's current state.
        list = Gson().fromJson<ArrayList<ShopProgress>>(string, type)
        helpCount = 0
        val stratProgress =
            "0|" + list[0].progress + "|" + list[0].currentV + "|" + list[0].total + "|0"
        val encrypt = AesUtil().encrypt(stratProgress, AesUtil.key)
        val progress = ShopProgress()
        progress.total = list[0].total
        progress.currentV = 1
        progress.progressTip = encrypt
        progress.setShopCont(shopCont)
        progress.setShopUser(BmobUser.getCurrentUser(User::class.java))
        // Saves a new row instead of updating one. Its later createdAt makes it the last element
        // in every ascending query, so all handlers read from it next.
        progress.save(ShopContSaveListener(this))
    }

    @Subscribe
    fun appShopQuestionAdd(appShopQuestionAdd: ShopQuestionAddEvent) {
        var user = BmobUser.getCurrentUser(User::class.java)
        val query = BmobQuery<ShopProgress>()
        val userQuery = BmobQuery<User?>()
        userQuery.addWhereEqualTo("objectId", user.objectId)
        query.addWhereMatchesQuery("shopUser", "_User", userQuery)
        val shopContQuery = BmobQuery<ShopCont>()
        shopContQuery.addWhereEqualTo("objectId", shopCont!!.objectId)
        query.addWhereMatchesQuery("shopCont", "ShopCont", shopContQuery)
        query.order("createdAt")
        query.setLimit(500)  // a full page (Bmob gives 10 rows by default), so the last row is the newest
        query.findObjects(object : FindListener<ShopProgress>() {
            override fun done(list: List<ShopProgress>?, e: BmobException?) {
                if (e == null) {
                    list ?: return  // null only together with an error
                    val list2 = progressAdapter!!.items
                    val aesUtil = AesUtil()
                    val shopProgressSplit =
                        aesUtil.AESDecryptCont(list[list.size - 1].progressTip, AesUtil.key)
                    val splits = Regex("\\|").split(shopProgressSplit, 5)
                    val status = splits[0]
                    val goal = splits[1]
                    helpCount = splits[2].toInt()
                    exp = splits[4].toInt()
                    // Advances row 6 by one from the stored count. When it reaches its total, step
                    // 8 becomes current, 20 experience is added, the text moves to row 7 and a
                    // reward dialog is shown; otherwise step 7 stays current.
                    list2[6].currentV = helpCount + 1
                    // 当前助力完成
                    var stratProgress: String
                    if (list2[6].currentV == list2[6].total) {
                        progressAdapter!!.setCurrentProgress("8")
                        exp += 20
                        helpCount = list2[7].currentV
                        stratProgress =
                            status + "|" + list2[7].progress + "|" + list2[7].currentV + "|" + list2[7].total + "|" + exp
                        confirmDialog.showConfirm(this@ShopingActivity,"经验值","恭喜您获得20经验值","好的") {
                            confirmDialog.dismiss()
                        }
                        confirmDialog.show()
                    } else {
                        stratProgress =
                            status + "|" + list2[6].progress + "|" + list2[6].currentV + "|" + list2[6].total + "|" + exp
                        progressAdapter!!.setCurrentProgress("7")
                    }
                    // Unlike the share handler, the bar is refreshed in both branches.
                    binding.progress.setValue(exp.toFloat())
                    val encrypt = aesUtil.encrypt(stratProgress, AesUtil.key)
                    val progress = list[list.size - 1]
                    progress.progressTip = encrypt
                    progress.setShopCont(shopCont)
                    progress.setShopUser(BmobUser.getCurrentUser(User::class.java))
                    progress.update(ProgressUpdateListener(this@ShopingActivity, list2))
                } else {
                    Log.i("bmob", "失败：" + e.message + "," + e.errorCode)
                }
            }
        })

    }
    @Subscribe
    fun appShopQuestionAnswerNum(appShopQuestionAnswerNum: AnswerNumEvent) {
        var user = BmobUser.getCurrentUser(User::class.java)
        val query = BmobQuery<ShopProgress>()
        val userQuery = BmobQuery<User?>()
        userQuery.addWhereEqualTo("objectId", user.objectId)
        query.addWhereMatchesQuery("shopUser", "_User", userQuery)
        val shopContQuery = BmobQuery<ShopCont>()
        shopContQuery.addWhereEqualTo("objectId", shopCont!!.objectId)
        query.addWhereMatchesQuery("shopCont", "ShopCont", shopContQuery)
        query.order("createdAt")
        query.setLimit(500)  // a full page (Bmob gives 10 rows by default), so the last row is the newest
        query.findObjects(object : FindListener<ShopProgress>() {
            override fun done(list: List<ShopProgress>?, e: BmobException?) {
                if (e == null) {
                    list ?: return  // null only together with an error
                    val list2 = progressAdapter!!.items
                    val aesUtil = AesUtil()
                    var status: String
                    var goal = ""
                    // An empty list or an empty progressTip falls back to an empty status, count 0
                    // and an empty goal, so the row 0 path below runs without decrypting.
                    if (list.isNotEmpty()) {
                        val progressTips = list[list.size - 1].progressTip
                        if (progressTips.isEmpty()) {
                            status = ""
                            helpCount = 0
                        } else {
                            val shopProgressSplit = aesUtil.AESDecryptCont(
                                progressTips, AesUtil.key
                            )
                            val splits = Regex("\\|").split(shopProgressSplit, 5)
                            status = splits[0]
                            goal = splits[1]
                            helpCount = splits[2].toInt()
                        }
                    } else {
                        status = ""
                        helpCount = 0
                    }

                    // At step "6", answers count toward row 5. When row 5 completes, step 7 is
                    // saved with count 0 and exp plus 30, the bar is updated and the in-memory exp
                    // is reset to 0. The return keeps the row 0 logic from running.
                    if (goal.equals("6")) {
                        val list2 = progressAdapter!!.items
                        val aesUtil = AesUtil()
                        val shopProgressSplit =
                            aesUtil.AESDecryptCont(list[list.size - 1].progressTip, AesUtil.key)
                        val splits = Regex("\\|").split(shopProgressSplit, 5)
                        val status = splits[0]
                        val goal = splits[1]
                        helpCount = splits[2].toInt()
                        exp = splits[4].toInt()
                        list2[5].currentV = helpCount + 1
                        // 当前助力完成
                        var stratProgress: String
                        if (list2[5].currentV != list2[5].total) {
                            progressAdapter!!.setCurrentProgress("6")
                            stratProgress =
                                status + "|" + "6" + "|" + list2[5].currentV + "|" + list2[5].total + "|" + exp
                        } else {
                            progressAdapter!!.setCurrentProgress("7")
                            exp += 30
                            helpCount = list2[6].currentV
                            stratProgress =
                                status + "|" + "7" + "|" + 0 + "|" + list2[6].total + "|" + exp
                            binding.progress.setValue(exp.toFloat())
                            exp = 0
                        }
                        val encrypt = aesUtil.encrypt(stratProgress, AesUtil.key)
                        val progress = list[list.size - 1]
                        progress.progressTip = encrypt
                        progress.setShopCont(shopCont)
                        progress.setShopUser(user)
                        progress.update(ProgressUpdateListener(this@ShopingActivity, list2))
                        progressAdapter!!.setItems(list2)
                        return
                    }
                    // Every other step counts toward row 0, starting from the stored count plus
                    // one.
                    list2[0].currentV = helpCount + 1
                    // A count of 1 means a first answer, so fresh text with exp 0 is written. An
                    // existing newest row is updated through ShopStatusCreateListener; with no
                    // rows, a new one is saved through ShopStatusSaveListener.
                    if (list2[0].currentV == 1) {
                        helpCount = 0
                        val progressText =
                            status + "|" + list2[0].progress + "|" + list2[0].currentV + "|" + list2[0].total + "|" + 0
                        val aesUtil2 = AesUtil()
                        val encrypt = aesUtil2.encrypt(progressText, AesUtil.key)
                        if (list.isNotEmpty()) {
                            val progress = list[list.size - 1]
                            progress.total = list2[0].total
                            progress.currentV = 1
                            progress.progressTip = encrypt
                            progress.setShopCont(shopCont)
                            progress.setShopUser(BmobUser.getCurrentUser(User::class.java))
                            progress.update(ShopStatusCreateListener(this@ShopingActivity, list2, aesUtil2, progress))
                        } else {
                            val progress = ShopProgress()
                            progress.total = list2[0].total
                            progress.currentV = 1
                            progress.progressTip = encrypt
                            progress.setShopCont(shopCont)
                            progress.setShopUser(BmobUser.getCurrentUser(User::class.java))
                            progress.save(ShopStatusSaveListener(this@ShopingActivity, list2, aesUtil2, progress))
                        }
                    } else {
                        var progressText: String
                        // Row 0 not complete: step 1 keeps the new count. Row 0 complete: step 2
                        // is saved with count 0 and row 1's total. For example, with total 15 and
                        // stored count 14, currentV is 15 and step 2 begins. Both branches write
                        // exp as 0.
                        if (list2[0].currentV != list2[0].total) {
                            progressAdapter!!.setCurrentProgress("1")
                            progressText =
                                status + "|" + "1" + "|" + list2[0].currentV + "|" + list2[0].total + "|" + 0
                        } else {
                            progressAdapter!!.setCurrentProgress("2")
                            helpCount = list2[1].currentV
                            progressText =
                                status + "|" + list2[1].progress + "|" + 0 + "|" + list2[1].total + "|" + 0
                        }
                        val encrypt = aesUtil.encrypt(progressText, AesUtil.key)
                        val progress = list[list.size - 1]
                        progress.progressTip = encrypt
                        progress.setShopCont(shopCont)
                        progress.setShopUser(BmobUser.getCurrentUser(User::class.java))
                        progress.update(ProgressUpdateListener(this@ShopingActivity, list2))
                    }
                    progressAdapter!!.setItems(list2)
                } else {
                    Log.i("bmob", "失败：" + e.message + "," + e.errorCode)
                }
            }
        })
    }

    @Subscribe
    override fun wxLoginEvent(wxLoginEvent: WxLoginEvent) {
        // Type 0 reloads the selected item, so after a WeChat login the signed-in path replaces
        // the guest rows.
        if (wxLoginEvent.type == 0) {
            if (shopCont != null) loadShop(shopCont!!)
        }
    }


}

/**
 * Exposes the activity's lazy loading dialog to code outside the class.
 */
fun loadingDialog(activity: ShopingActivity): LoadingDialog = activity.loadingDialog

/**
 * Exposes the activity's lazy countdown ad dialog to code outside the class.
 */
fun countdownDialog(activity: ShopingActivity): CountdownAdDialog = activity.countdownDialog
