/*
 * Runs a catch-the-rabbit mini game in which a horizontal strip of five rabbit images scrolls
 * until the player pauses it, and a coin reward is granted if a single image fills the catch
 * frame. The start button drives it as a toggle: starting queues the first tick on WeakHandler,
 * and every autoScroll call scrolls the list and queues the next one, so the loop runs until the
 * pending messages are removed. Pausing removes those messages, then postRabbitCheck runs
 * checkRabbitPosition after layout, which compares the adapter positions under two points near the
 * frame's top corners. On a catch, a random coin amount is added to the current user, the user is
 * updated on the server, and a random tip from an asset file is shown in the reward dialog.
 */
package com.symevik.kevenflyair.ui.activitys

import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.util.Log
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapter.RabbitAdapter
import app.binding.RabbitBinding
import app.presenter.WordSearcher
import cn.bmob.v3.BmobUser
import cn.bmob.v3.exception.BmobException
import cn.bmob.v3.listener.UpdateListener
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.symevik.kevenflyair.R
import com.symevik.kevenflyair.base.base.NBaseMVPActivity
import com.symevik.kevenflyair.bean.RabbitBean
import com.symevik.kevenflyair.bean.RewardTipBean
import com.symevik.kevenflyair.bean.User
import ad.dialog.OptionsDialog
import ad.dialog.RewardAdDialog
import app.view.QuizView
import app.util.AssetReader
import app.util.DisplayUtils
import java.lang.ref.WeakReference
import java.util.Random

class RabbitActivity : NBaseMVPActivity<WordSearcher, QuizView>(), QuizView {
    /**
     * Inflated in initData, which must run before any listener, check or scroll touches the views.
     */
    protected lateinit var binding: RabbitBinding

    /**
     * True from the start press until the next press; it selects which branch the start button
     * runs and matches whether tick messages are queued.
     */
    private var started = false
    private lateinit var handler: WeakHandler
    private val location = IntArray(2)
    /**
     * Created only when the first reward is shown, and reused for later rewards.
     */
    private val tipDialog by lazy { RewardAdDialog(this) }
    private val rewardDialog by lazy {
        // 创建对话框时指定选项和监听器
        OptionsDialog.Builder(this)
            .setItems(arrayOf("广告 +3", "看视频 +50"))
            .setListener { dialog, index -> }
            .build()
    }

    /**
     * Only message code 1 is handled; it calls autoScroll, which posts code 1 again, so one
     * message keeps the scroll loop going on the main thread.
     */
    private class WeakHandler(rabbitActivity: RabbitActivity) : Handler() {
        private val activityRef = WeakReference(rabbitActivity)
        private var activity: RabbitActivity? = activityRef.get()

        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            when (msg.what) {
                1 -> activity!!.autoScroll()
            }
        }
    }

    override fun initData(bundle: Bundle?) {
        super.initData(bundle)
        handler = WeakHandler(this)
        binding = RabbitBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Dark status bar icons are used, and the spacer view is set to the status bar height so
        // the content starts below it.
        window.decorView.systemUiVisibility =  View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        val layoutParams: LinearLayout.LayoutParams =
            LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        layoutParams.height = DisplayUtils.ClipboardHelper.getStatusBarHeight(this)
        binding.statusBarView.setLayoutParams(layoutParams)

        val rabbitAdapter = RabbitAdapter(this)
        // drawable resource ids of the rabbit images
        val rabbitList = arrayListOf<RabbitBean>(
            RabbitBean(R.drawable.rabbit_one),
            RabbitBean(R.drawable.rabbit_two),
            RabbitBean(R.drawable.rabbit_three),
            RabbitBean(R.drawable.rabbit_four),
            RabbitBean(R.drawable.rabbit_five)
        )

        // A horizontal list with a divider between items, so the rabbits move sideways past the
        // fixed catch frame.
        val layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        rabbitAdapter.setItems(rabbitList)
        binding.rabbitRecyclerView.setLayoutManager(layoutManager)
        binding.rabbitRecyclerView.addItemDecoration(DividerItemDecoration(this, LinearLayoutManager.HORIZONTAL))
        binding.rabbitRecyclerView.setAdapter(rabbitAdapter)

        binding.ivBack.setOnClickListener { finish() }
        binding.btnStart.setOnClickListener {
            Log.i("RABS", "DDD:isStartFalg:" + started)
            if (started) {
                // Both queued ticks and other callbacks are cleared first, so autoScroll cannot
                // move the list after the press and change what the check sees.
                handler.removeMessages(1)
                handler.removeCallbacksAndMessages(null)
                binding.btnStart.text = "开始"
                started = false
                // The callback gets true only when one item spans both sample points; a false
                // result shows no feedback.
                postRabbitCheck { takeRabbieFlag ->
                    if (takeRabbieFlag) {
                        // 领取
                        val rewardTips = AssetReader.readAsset("rewardTips.json")
                        val typeToken = object : TypeToken<ArrayList<RewardTipBean>>() {}.type
                        val rewardTipList = Gson().fromJson<ArrayList<RewardTipBean>>(rewardTips, typeToken)
                        // The index is 0 to 29, so the asset list needs at least 30 entries to
                        // avoid an out-of-bounds read.
                        val tipIndex: Int = Random().nextInt(30)
                        // Inclusive range, so the reward is between 5 and 120 coins.
                        val bixinNum = (5..120).random()
                        val user = BmobUser.getCurrentUser(User::class.java)!!
                        // The coin total is changed locally before the server update; a failed
                        // update is only logged and the local value stays raised.
                        user.coin += bixinNum
                        // 更新服务器币信
                        user.update(object : UpdateListener(){
                            override fun done(e: BmobException?) {
                                if (e!=null){ Log.i("MFRMB", "DDD:::" + e.message)}
                            }

                        })
                        val rewardDesc = "恭喜您获取" + bixinNum + "金币"
                        // 奖
                        tipDialog.showRewardAd(this, rewardTipList[tipIndex].rewardTipsName,rewardDesc,1,bixinNum, null)
                        tipDialog.show()
                    }
                }
            }
            else {
                Log.i("RABS", "DDD:isStartFalg=====:" + started)
                // The first tick comes after 10 ms, and later ticks come every 500 ms from
                // autoScroll.
                handler.sendEmptyMessageDelayed(1, 10);
                binding.btnStart.text = "暂停"
                started = true
            }
        }
    }

    override fun initView() {
        presenter = WordSearcher()
    }

    /**
     * Clears the pending ticks so the loop does not keep calling into a destroyed activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        handler.removeMessages(1)
        handler.removeCallbacksAndMessages(null)
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * Samples two points 50 px inside the frame's top-left and top-right corners, using its
     * parent-relative bounds. For example, with left 100, top 200 and right 500, the points are
     * (150, 250) and (450, 250). If both points fall on the same item, the rabbit is caught. If
     * neither point is over a child, both return -1 and the result is still true.
     */
    private fun checkRabbitPosition(takeRabbieFlag: (Boolean) -> Unit) {
        binding.catchFrame.getLocationOnScreen(location)
        val leftTopX = 1.0f * binding.catchFrame.left + 50f
        val leftTopY = 1.0f * binding.catchFrame.top + 50f
        val rightTopX = 1.0f * binding.catchFrame.right - 50f
        val rightTopY = 1.0f * binding.catchFrame.top + 50f
        val firstItemPosition = getPositionAt(leftTopX, leftTopY)
        val lastItemIndex = getPositionAt(rightTopX, rightTopY)

        if (firstItemPosition != lastItemIndex) {
            takeRabbieFlag(false)
        }
        else {
            takeRabbieFlag(true)
        }
    }

    /**
     * Returns the adapter position of the child under the point in the RecyclerView's coordinates,
     * or -1 if no child is there.
     */
    fun getPositionAt(x: Float, y: Float): Int {
        val view = binding.rabbitRecyclerView.findChildViewUnder(x, y)
        return if (view != null) {
            val holder = binding.rabbitRecyclerView.getChildViewHolder(view)
            holder.bindingAdapterPosition
        } else -1
    }

    /**
     * Posting to the frame's queue runs the check after any pending layout, so the bounds it reads
     * are current.
     */
    fun postRabbitCheck(takeRabbieFlag: (Boolean) -> Unit) {
        binding.catchFrame.post { checkRabbitPosition(takeRabbieFlag) }
    }

    /**
     * Scrolls 100 px every 500 ms, about 200 px per second, until the messages are removed.
     */
    fun autoScroll() {
        binding.rabbitRecyclerView.scrollBy(100, 0)
        handler.sendEmptyMessageDelayed(1, 500);
    }
}
