/*
 * Runs a timed idiom quiz screen on top of Bmob. It picks a random unanswered question sequence,
 * fetches that idiom, shows its choices in a grid and scores each tap against the correct value.
 * One state field (-2 idle, 1 answering, -1 wrong answer, 2 finished) drives the main button, the
 * invite button and which taps are accepted. A restarting countdown loads a fresh question when it
 * runs out or when a correct answer finishes saving, and rewards pile up in an answer record until
 * the player views them. Extra time and retries come from an unexpired AppPrefs.mineVipTime, a
 * positive AppPrefs.videoAdNum or a fully watched rewarded video, and local task progress is
 * encrypted and pushed to the current user after such changes.
 */
package app.quiz

import android.content.Intent
import android.media.MediaPlayer
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager

import ads.mediation.AdRewardCallback
import app.adapter.SelectableTextAdapter
import app.base.BaseFragment
import app.binding.FragmentQuizBinding
import app.crypto.AesUtil
import app.crypto.AppPrefs
import app.crypto.SocialLogin
import app.dao.TaskDao
import app.dialog.LoadingDialog
import app.event.AgainAnswerEvent
import app.event.AnswerShareEvent
import app.event.WxLoginEvent
import app.presenter.WordSearcher
import app.util.QuizCountDownTimer
import app.util.AssetReader
import app.util.DisplayUtils
import app.view.QuizView

import ad.dialog.RewardAdDialog
import ad.dialog.LoginDialog

import cn.bmob.v3.BmobQuery
import cn.bmob.v3.BmobUser
import cn.bmob.v3.datatype.BmobQueryResult
import cn.bmob.v3.exception.BmobException
import cn.bmob.v3.listener.FindListener
import cn.bmob.v3.listener.QueryListener
import cn.bmob.v3.listener.SQLQueryListener
import cn.bmob.v3.listener.SaveListener
import cn.bmob.v3.listener.UpdateListener

import com.bytedance.msdk.api.GMAdEcpmInfo
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAd
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.symevik.kevenflyair.App
import com.symevik.kevenflyair.R
import com.symevik.kevenflyair.bean.AnswerIdiom
import com.symevik.kevenflyair.bean.RewardTipBean
import com.symevik.kevenflyair.bean.User
import com.symevik.kevenflyair.bean.earnings
import com.symevik.kevenflyair.bean.idioms
import com.symevik.kevenflyair.ui.activitys.AboutActivity
import com.symevik.kevenflyair.ui.activitys.AIdiomsResultActivity

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

import java.math.BigDecimal
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.Random
import java.util.TimeZone

class IdiomQuizFragment : BaseFragment<WordSearcher, QuizView>(), QuizView {

    /**
     * Set in createView and then used with !! everywhere, so every handler assumes the view has
     * already been inflated.
     */
    var binding: FragmentQuizBinding? = null
    /**
     * Local task store. uploadTaskProgress reads the first task tagged "S" and the first tagged
     * "I" from it, and the store is later rebuilt from the user's encoded copy.
     */
    var taskRepository: TaskDao? = null
    /**
     * Within this class it is only ever assigned null, in refreshButtons. When it is non-null,
     * checkAnswer takes the per-question earning from its eCPM instead of the default 10.
     */
    private var gmNativeAd: GMNativeAd? = null
    /**
     * Holds one round's results. The first checkAnswer creates it, showRewardAndReset needs it
     * non-null, and it is cleared to null once the result screen has been launched.
     */
    private var answerRecord: AnswerIdiom? = null
    private val loginDialog: LoginDialog by lazy { LoginDialog(requireActivity()) }
    /**
     * Plays the latest feedback sound. The previous player is stopped and released before each new
     * create, and onDestroy releases the last one.
     */
    private var mediaPlayer: MediaPlayer? = null
    /**
     * Counts shares reported by AnswerShareEvent type 0. The invite button refuses once it reaches
     * 10, each correct answer copies it into the record, and it is reset after the reward is
     * shown.
     */
    private var shareCount = 0
    /**
     * Sum of per-question rewards in the current round; for example, three correct answers worth 2
     * each give 6. It is reset to 0 after the reward dialog.
     */
    private var awardSum = 0
    /**
     * Only startCountDown assigns a new timer, and it first cancels, calls onFinish on and nulls
     * any old one, so these paths never leave two timers ticking together.
     */
    var countDownTimer: QuizCountDownTimer? = null

    /**
     * Holds the remaining milliseconds last reported by onTick. It is used to resume (timeLeft =
     * elapsedTime) and to test the extra-time window.
     */
    var elapsedTime: Long = 0
    private var isAnswering = false
    var currentIdiom: idioms? = null
    private val progressDialog: LoadingDialog by lazy { LoadingDialog(requireActivity()) }
    /**
     * Values: -2 idle before a round, 1 answering, -1 after a wrong answer, 2 round ended with the
     * reward pending. It starts at -2, so the first refreshButtons call runs the branch that
     * assigns the sound ids.
     */
    var state: Int = -2
    private val rewardDialog: RewardAdDialog by lazy { RewardAdDialog(requireActivity()) }
    /**
     * Duration in ms handed to the next QuizCountDownTimer. It is reset to 30000 for a fresh round
     * and set to the remaining time when resuming or extending.
     */
    var timeLeft: Long = 30000
    var currentChoice: String = ""
    /**
     * Raw sound resources, assigned only in the -2 branch of refreshButtons. checkAnswer plays
     * correctSoundId or wrongSoundId.
     */
    private var startSoundId = 0
    private var correctSoundId = 0
    private var wrongSoundId = 0
    private var endSoundId = 0

    protected fun initViews() {}

    /**
     * Every button checks BmobUser.isLogin first and opens the login dialog when logged out. The
     * exceptions are the time-boost button, whose handler makes that check itself, and the about
     * button, which needs no login.
     */
    protected fun bindListeners() {
        binding!!.inviteButton.setOnClickListener {
            // 点击邀请按钮时触发的逻辑
            if (BmobUser.isLogin()) {
                // shareCount grows only through AnswerShareEvent, not from this tap, so the cap
                // applies to counted shares.
                if (shareCount >= 10) {
                    Toast.makeText(requireContext(), "最多只能分享10名好友", Toast.LENGTH_SHORT).show()
                } else {
                    SocialLogin.shareText(requireContext(), "questionShare", "邀请好友助力，获得更多收益")
                }
            } else {
                loginDialog.setupOptions(requireActivity())
                loginDialog.show()
            }
        }

        binding!!.startButton.setOnClickListener {
            // 点击开始按钮时触发的逻辑
            if (BmobUser.isLogin()) {
                onBeginAnswering()
            } else {
                loginDialog.setupOptions(requireActivity())
                loginDialog.show()
            }
        }

        // 设置时间加成按钮点击事件
        binding!!.timeBoostButton.setOnClickListener {
            onTimeBoostClicked()
        }
        binding!!.aboutButton.setOnClickListener {
            startActivity(Intent(requireContext(), AboutActivity::class.java))
        }
        binding!!.mainButton.setOnClickListener {
            if (BmobUser.isLogin()) {
                // This one button moves the round forward according to state: -2 starts the timer,
                // 1 ends answering, 2 shows the reward and resets, -1 retries after a wrong
                // answer.
                when (state) {
                    -1 -> onRetryClicked()
                    1 -> onViewRewardClicked()
                    2 -> showRewardAndReset()
                    -2 -> startAnswering()

                }
            } else {
                loginDialog.setupOptions(requireActivity())
                loginDialog.show()
            }
        }
    }

    /**
     * Brings the button labels in line with state and then loads a new question. It runs on
     * creation and after every correct answer, timeout and skip, so the question on screen changes
     * each time it runs.
     */
    protected fun refreshButtons() {
        // Dropping any held ad makes checkAnswer fall back to the default earning of 10.
        gmNativeAd = null
        when (state) {
            -2 -> {
                // 初始状态
                startSoundId = R.raw.began
                correctSoundId = R.raw.correct
                wrongSoundId = R.raw.answer_again
                endSoundId = R.raw.awarded
                binding!!.mainButton.text = "开始答题"
                isAnswering = false
                binding!!.inviteButton.setEnabled(true)
                binding!!.inviteButton.setClickable(true)
                binding!!.inviteButton.setBackgroundResource(R.drawable.bg_shape_premission_aggare_btn)

            }

            1    // 开始答题
                -> {
                binding!!.mainButton.text = "结束答题"
                binding!!.inviteButton.setEnabled(false)
                binding!!.inviteButton.setClickable(false)// 禁用邀请按钮
                binding!!.inviteButton.setBackgroundResource(R.drawable.bg_shape_premission_cancle_btn)
            }

            -1    // 回答错误
                -> {
                binding!!.mainButton.text = "结束答题"
                binding!!.inviteButton.setEnabled(false)
                binding!!.inviteButton.setClickable(false)// 禁用邀请按钮
                binding!!.inviteButton.setBackgroundResource(R.drawable.bg_shape_premission_cancle_btn)
            }

            2 -> {
                // 答题结束，查看奖励
                binding!!.mainButton.text = "查看奖励"
                binding!!.inviteButton.setEnabled(false)
                binding!!.inviteButton.setClickable(false)
                binding!!.inviteButton.setBackgroundResource(R.drawable.bg_shape_premission_cancle_btn)
            }
        }
        //何时重新答题
        val mineTime = System.currentTimeMillis()
        // mineVipTime is compared with currentTimeMillis as an expiry: it counts as active when it
        // is positive and not yet passed, and the same test appears throughout this class.
        if (AppPrefs.mineVipTime > 0 && mineTime <= AppPrefs.mineVipTime) {
            binding!!.retryButton.text = "重新答题"
        }
        // 分时间加成
        if (AppPrefs.mineVipTime > 0 && mineTime <= AppPrefs.mineVipTime) {
            binding!!.timeBoostButton.text = "加时"
        } else if (AppPrefs.videoAdNum > 0) {
            // The label tiers follow the order in which onTimeBoostClicked spends them: active
            // expiry first, then a positive free-use count (3 shows as 免广告3), then a rewarded
            // video.
            binding!!.timeBoostButton.text = "免广告" + AppPrefs.videoAdNum
        } else {
            binding!!.timeBoostButton.text = "看广告加时"
        }
        // Fetches every question sequence, then reads the answered list, which is stored as a JSON
        // array of longs in AppPrefs.aIdioms.
        queryAllSequences { sequences ->
            val typeToken = object : TypeToken<ArrayList<Long>>() {}.type
            val list = Gson().fromJson<java.util.ArrayList<Long>>(
                AppPrefs.aIdioms, typeToken
            )
            // When the answered list is as long as the full list, every question has been seen.
            // Both the stored and the local list are then emptied so picking can start over;
            // otherwise pickUnusedSequenceRec would have no unused sequence to find.
            if (list.size == sequences.size) {
                AppPrefs.aIdioms = "[]"
                list.clear()
            }
            pickUnusedSequenceRec(sequences, list, lambda@{ selectedSequence ->
                binding!!.mainButton.postDelayed({
                    queryIdiomBySequence(selectedSequence) { idiom ->
                        currentIdiom = idiom
                        binding!!.explainText.setText("成语答题：" + idiom.explainV)
                        // Meaning questions use 3 columns. idiomTag 1 marks pinyin questions,
                        // which use 5 columns.
                        var gridLayoutManager = GridLayoutManager(requireContext(), 3)
                        binding!!.hintText.setText("请根据词义选出正确的成语：")
                        if (idiom.idiomTag == 1) {
                            // 成语答题，注音
                            binding!!.hintText.setText("请根据成语中对应的拼音选出正确的汉字：")
                            gridLayoutManager = GridLayoutManager(requireContext(), 5)
                        }
                        // A new adapter for each question means no selection carries over from the
                        // previous one.
                        val adapter = SelectableTextAdapter(requireContext())
                        adapter.clearSelection()
                        adapter.setItems(idiom.choiceV)
                        binding!!.optionsList.setLayoutManager(gridLayoutManager)
                        binding!!.optionsList.setAdapter(adapter)
                        // A tap is scored only when the user is logged in and state is 1. Each
                        // other state shows its own toast and returns without scoring.
                        adapter.setListener { view, position ->
                            if (view.id == R.id.item_aq_option_layout) {
                                if (!BmobUser.isLogin()) {
                                    loginDialog.setupOptions(requireActivity())
                                    loginDialog.show()
                                    return@setListener
                                }
                                if (state == 2) {
                                    Toast.makeText(
                                        requireContext(),
                                        "已经结束答题了噢",
                                        Toast.LENGTH_SHORT
                                    ).show()
                                    return@setListener
                                }
                                if (state == -2) {
                                    Toast.makeText(
                                        requireContext(),
                                        "还没有开始答题噢",
                                        Toast.LENGTH_SHORT
                                    ).show()
                                    return@setListener
                                }
                                if (state == -1) {
                                    Toast.makeText(
                                        requireContext(),
                                        "您答错了，请重新答题噢",
                                        Toast.LENGTH_SHORT
                                    ).show()
                                    return@setListener
                                }

                                // 获取选中的选项
                                val selectedOption = idiom.choiceV[position]
                                // position indexes choiceV, the same list given to setItems, so
                                // the tapped text is the option that was shown.
                                currentChoice = selectedOption
                                // 处理选中的选项
                                checkAnswer(currentChoice) {
                                    // 处理完毕后重新开始倒计时并刷新按钮
                                    if (countDownTimer != null) {
                                        countDownTimer!!.cancel()
                                        countDownTimer!!.onFinish()
                                        countDownTimer = null
                                    }
                                    startCountDown()
                                    refreshButtons()
                                }
                            }
                        }
                    }
                }, 120) // 延迟时间，单位是毫秒
            })
        }
    }

    // 随机选出一个未答过的题目序号
    private fun pickUnusedSequenceRec(
        sequences: ArrayList<Long>,
        usedSequences: java.util.ArrayList<Long>,
        onPicked: (Long) -> Unit
    ) {
        // Draws uniformly and recurses when the draw is already used, so the expected number of
        // draws is total divided by unused; with 100 sequences and 99 used that is about 100
        // nested calls. sequences must be non-empty, because random() throws on an empty list, and
        // must contain at least one unused value.
        val sequence = sequences.random()
        if (usedSequences.contains(sequence)) {
            pickUnusedSequenceRec(sequences, usedSequences, onPicked)
        } else {
            onPicked(sequence)
        }
    }

    override fun createView(inflater: LayoutInflater, container: ViewGroup?): View {
        // Registers with EventBus first and creates the task store before refreshButtons runs,
        // then binds the listeners last.
        EventBus.getDefault().register(this)
        binding = FragmentQuizBinding.inflate(inflater, container, false)
        val root: ConstraintLayout = binding!!.root
        initViews()
        taskRepository = TaskDao(requireContext())
        refreshButtons()
        bindListeners()
        return root
    }

    override fun getTitles(): Array<out String?> {
        return arrayOf("")
    }

    /**
     * Both queryByTag calls must return at least one task, because index 0 is read directly.
     * Groups are joined with '|' and the values inside a task or sign-in group with '/'. The
     * string is then encrypted with AesUtil.key and written to the user's encodeNRTask.
     */
    fun uploadTaskProgress() {
        val tasksNRTask = taskRepository!!.queryByTag("S")
        val sTask = tasksNRTask[0]
        val tasksNRTask1 = taskRepository!!.queryByTag("I")
        val iTask = tasksNRTask1[0]


        val plainText =
            "asptom|cntjew|sdhjgj|nehask|coperf|" + AppPrefs.mineVipTime + "|" + AppPrefs.videoCoinNum + "|" + AppPrefs.videoAdNum +
                    "|" + sTask.currentTimes + "/" + sTask.totalTimes + "/" + sTask.createTime + "/" + sTask.updateTime + "|0/0/0/0|0/0/0/0|0/0/0/0|0/0/0/0|0/0/0/0|" +
                    iTask.currentTimes + "/" + iTask.totalTimes + "/" + iTask.createTime + "/" + iTask.updateTime + "|" + AppPrefs.curSpeedCount +
                    "|" + AppPrefs.curSpeedTime + "|" + AppPrefs.mineSignAdCount + "/" +
                    AppPrefs.mineSignShareCount + "/" + AppPrefs.mineSignCreateTime + "/" + AppPrefs.mineSignUpdateTime +
                    "/" + AppPrefs.mineSignTodayTime
        val encodeNRTask = AesUtil().encrypt(plainText, AesUtil.key)
        val currentUser = BmobUser.getCurrentUser(User::class.java)!!
        currentUser.encodeNRTask = encodeNRTask
        // On success the current user's encodeNRTask is fed back into restoreEncoded, so the local
        // store is rebuilt from the uploaded string. A failed update is ignored.
        currentUser.update(object : UpdateListener() {
            override fun done(e: BmobException?) {
                if (e == null) {
                    val userJ = BmobUser.getCurrentUser(User::class.java)
                    if (userJ.encodeNRTask != null) {
                        if (userJ.encodeNRTask.length > 0) {
                            taskRepository!!.restoreEncoded(userJ.encodeNRTask)
                        }
                    }
                }
            }

        })
    }

    /**
     * Enters state 1 and starts the timer from timeLeft without loading a new question, so the
     * question already on screen is answered first.
     */
    private fun startAnswering() {
        state = 1
        binding!!.mainButton.text = "结束答题"
        binding!!.inviteButton.setEnabled(false)
        binding!!.inviteButton.setClickable(false)// 禁用邀请按钮
        binding!!.inviteButton.setBackgroundResource(R.drawable.bg_shape_premission_cancle_btn)
        startCountDown()
    }

    @Subscribe
    fun answerQuestionShare(answerShareEvent: AnswerShareEvent) {
        // Only type 0 counts as a share.
        if (answerShareEvent.type == 0) {
            shareCount++
        }

    }

    /**
     * Requires a non-null answerRecord. State 2 is reached only through onViewRewardClicked, which
     * checks that condition before switching.
     */
    private fun showRewardAndReset() {
        state = -2
        binding!!.mainButton.text = "开始答题"
        isAnswering = false
        binding!!.inviteButton.setEnabled(true)
        binding!!.inviteButton.setClickable(true)
        binding!!.inviteButton.setBackgroundResource(R.drawable.bg_shape_premission_aggare_btn)
        answerRecord!!.answerAwardSum = awardSum

        // 显示奖励界面
        val reward: Int = answerRecord!!.answerAwardSum * (answerRecord!!.shareFriendNum + 1)
        val msg = "本轮答题获得金币：$reward"
        //保存答题数据
        if (BmobUser.isLogin()) {

            // Coins are added locally first. The fetch below then uploads task progress (which
            // carries videoCoinNum) and restores the local store from the encodeNRTask the fetch
            // returned. Exceptions in that step are swallowed.
            AppPrefs.videoCoinNum = AppPrefs.videoCoinNum + reward
            val userJ = BmobUser.getCurrentUser(User::class.java)
            BmobQuery<User>().getObject(
                userJ.objectId,
                object : QueryListener<User?>() {
                    override fun done(userR: User?, e: BmobException?) {
                        if (e == null) {
                            try {
                                uploadTaskProgress()
                                //开始更新试卷用户信息
                                if (userR!!.encodeNRTask != null) {
                                    if (userR.encodeNRTask.length > 0) {
                                        taskRepository!!.restoreEncoded(
                                            userR.encodeNRTask
                                        )
                                    }
                                }
                            } catch (ex: java.lang.Exception) {

                            }

                        }
                    }
                })
        }



        val strJ = AssetReader.readAsset("rewardTips.json")
        val typeToken = object : TypeToken<ArrayList<RewardTipBean>>() {}.type
        val rewardTipBeans = Gson().fromJson<java.util.ArrayList<RewardTipBean>>(
            strJ, typeToken
        )
        // nextInt(30) yields 0 to 29, so rewardTips.json must hold at least 30 entries.
        val randomInt = Random().nextInt(30)

        rewardDialog.showRewardAd(
            requireActivity(),
            rewardTipBeans[randomInt].rewardTipsName,
            msg,
            1,
            0,
            null
        )
        rewardDialog.show()
        // answerRecord is serialized before it is set to null on the next line, so the result
        // screen receives this round's data.
        startActivity(Intent(requireContext(), AIdiomsResultActivity::class.java).putExtra("answerQuestionJson", DisplayUtils.ClipboardHelper.toJson(answerRecord)))
        answerRecord = null
        awardSum = 0
        shareCount = 0
    }

    private fun onViewRewardClicked() {
        // Ends answering. It stops the timer, restores a full 30000 ms for the next round and
        // moves to state 2. If no record exists yet, only a toast appears and state is unchanged.
        if (answerRecord == null) {
            Toast.makeText(requireContext(), "还未答题请答题噢", Toast.LENGTH_SHORT).show()
        } else {
            if (countDownTimer != null) {
                countDownTimer!!.cancel()
                countDownTimer!!.onFinish()
                countDownTimer = null
            }
            timeLeft = 30000
            state = 2
            binding!!.mainButton.text = "查看奖励"
            binding!!.inviteButton.setEnabled(false)
            binding!!.inviteButton.setClickable(false)// 禁用邀请按钮
            binding!!.inviteButton.setBackgroundResource(R.drawable.bg_shape_premission_cancle_btn)
        }
    }

    fun startCountDown() {
        // Always replaces any running timer before creating a new one, because the tick handler
        // reads and nulls countDownTimer itself.
        if (countDownTimer != null) {
            countDownTimer!!.cancel()
            countDownTimer!!.onFinish()
            countDownTimer = null
        }
        countDownTimer = QuizCountDownTimer(
            timeLeft,
            1000,
            object : QuizCountDownTimer.TickCallback {
                override fun onTick(ms: Long) {
                    // The remaining ms are formatted as mm:ss in GMT so no zone offset shifts
                    // them; 25400 gives 00:25, and the button then shows 跳过 25.
                    val sdf =
                        SimpleDateFormat("mm:ss", Locale.getDefault())
                    sdf.timeZone = TimeZone.getTimeZone("GMT+00:00")
                    val time =
                        sdf.format(ms)
                    val ss = time.split(":")[1]
                    elapsedTime = ms
                    // A seconds field of 00 counts as timed out: the timer restarts with timeLeft
                    // unchanged and a new question loads. For example, a tick of 800 ms formats as
                    // 00:00.
                    if (ss == "00") {
                        if (countDownTimer != null) {
                            countDownTimer!!.cancel()
                            countDownTimer!!.onFinish()
                            countDownTimer = null
                        }
                        startCountDown() // 循环倒计时
                        refreshButtons()
                    } else {
                        binding!!.startButton.text = "跳过 $ss"
                    }
                }

                override fun onFinish() {
                }
            })
        countDownTimer!!.start()
    }


    @Subscribe
    fun wxLoginEvent(wxLoginEvent: WxLoginEvent) {
        dismissDialog()
        // For login type 0, the server copy wins when it has data. An empty or missing
        // encodeNRTask instead seeds 10 free uses and uploads the local store so the server gains
        // a copy.
        if (wxLoginEvent.type == 0) {

            val userJ = BmobUser.getCurrentUser(User::class.java)
            BmobQuery<User>().getObject(
                userJ.objectId,
                object : QueryListener<User?>() {
                    override fun done(userR: User?, e: BmobException?) {
                        if (e == null) {
                            try {
                                if (userR!!.encodeNRTask != null) {
                                    if (userR.encodeNRTask.length > 0) {
                                        //开始更新试卷用户信息
                                        taskRepository!!.restoreEncoded(
                                            userR.encodeNRTask
                                        )
                                    } else {
                                        AppPrefs.videoAdNum = 10
                                        uploadTaskProgress()
                                    }
                                } else {
                                    AppPrefs.videoAdNum = 10
                                    uploadTaskProgress()
                                }
                                val mineTime = System.currentTimeMillis()
                                // The retry label is only rewritten while a wrong answer is
                                // pending.
                                if (state == -1) {
                                    if (AppPrefs.mineVipTime > 0 && mineTime <= AppPrefs.mineVipTime) {
                                        binding!!.retryButton.text = "重新答题"
                                    } else if (AppPrefs.videoAdNum > 0) {
                                        binding!!.retryButton.text =
                                            "重新答题(免广告" + AppPrefs.videoAdNum + "次)"
                                    } else {
                                        binding!!.retryButton.text = "重新答题(看广告)"
                                    }
                                }
                                //看广告加时
                                if (AppPrefs.mineVipTime > 0 && mineTime <= AppPrefs.mineVipTime) {
                                    binding!!.timeBoostButton.text = "加时"
                                } else if (AppPrefs.videoAdNum > 0) {
                                    binding!!.timeBoostButton.text =
                                        "免广告" + AppPrefs.videoAdNum
                                } else {
                                    binding!!.timeBoostButton.text = "看广告加时"
                                }
                            } catch (ex: Exception) {

                            }

                        } else {
                            Log.i("CUWAI", "DDD:userJ-e-coin:" + e.message)
                        }
                    }
                })
        }
    }

    private fun onTimeBoostClicked() {
        if (BmobUser.isLogin()) {

            // Extra time is granted only in state 1, and only during the last 10 seconds.
            if (state == 2) {
                Toast.makeText(
                    requireContext(), "已经结束答题了噢", Toast.LENGTH_SHORT
                ).show()
            } else if (state == -2) {
                Toast.makeText(
                    requireContext(), "还没有开始答题噢", Toast.LENGTH_SHORT
                ).show()
            } else if (state == -1) {
                Toast.makeText(
                    requireContext(), "您答错了，请重新答题噢", Toast.LENGTH_SHORT
                ).show()

            } else {
                // elapsedTime is the remaining time, so this value is the time used. 8000 ms left
                // gives 22000 and is allowed; 15000 left gives 15000 and is refused. A remainder
                // above 30000 gives a negative value and is refused as well.
                val timeLeftStart = 30000 - elapsedTime
                if (timeLeftStart < 20000) {
                    Toast.makeText(
                        requireContext(),
                        "10秒内才可进行加时操作",
                        Toast.LENGTH_SHORT
                    ).show()
                } else {
                    if (countDownTimer != null) {
                        countDownTimer!!.cancel()
                        countDownTimer!!.onFinish()
                        countDownTimer = null
                    }

                    val userJ = BmobUser.getCurrentUser(User::class.java)

                    progressDialog.setCanceledOnTouchOutside(false)
                    progressDialog.setCancelable(false)
                    progressDialog.setMessage("请稍候...")
                    progressDialog.show()
                    val mineTime = System.currentTimeMillis()
                    // 会员期内直接加时
                    if (AppPrefs.mineVipTime > 0 && mineTime <= AppPrefs.mineVipTime) {
                        // Adds 30000 to the remainder, so 8000 becomes 38000, and restarts the
                        // countdown from there.
                        elapsedTime += 30000
                        timeLeft = elapsedTime
                        startCountDown()
                        progressDialog.dismiss()

                    } else if (AppPrefs.videoAdNum > 0) {
                        elapsedTime += 30000
                        timeLeft = elapsedTime
                        startCountDown()
                        // Spends one free use. Reaching zero stores -1 instead: 3 becomes 2, but 1
                        // becomes -1. Every check tests for a positive count, so both 0 and -1
                        // mean none are left.
                        var videoNum = AppPrefs.videoAdNum

                        val videoNum2 = videoNum - 1
                        if (videoNum2 <= 0) {
                            AppPrefs.videoAdNum = -1
                        } else {
                            AppPrefs.videoAdNum = videoNum2
                        }
                        if (AppPrefs.mineVipTime > 0 && mineTime <= AppPrefs.mineVipTime) {
                            binding!!.timeBoostButton.text = "加时"
                        } else if (AppPrefs.videoAdNum > 0) {
                            binding!!.timeBoostButton.text = "免广告" + AppPrefs.videoAdNum
                        } else {
                            binding!!.timeBoostButton.text = "看广告加时"
                        }
                        //保存到云端
                        uploadTaskProgress()
                        progressDialog.dismiss()
                    } else {
                        //看广告提示
                        App
                            .requireInstance()
                            .ensureAdManager()
                            .showRewardVideo(
                                requireActivity(),
                                object : AdRewardCallback {
                                    // A verified view extends the time exactly like the other two
                                    // tiers. The progress dialog closes when the ad is shown or
                                    // fails, not when it closes.
                                    override fun onAdClosed(rewardVerify: Boolean) {
                                        if (rewardVerify) {
                                            elapsedTime += 30000
                                            timeLeft = elapsedTime
                                            startCountDown()
                                        } else {
                                            Toast.makeText(
                                                requireContext(),
                                                "未观看完整不是有效操作哦",
                                                Toast.LENGTH_SHORT
                                            ).show()
                                        }
                                    }

                                    override fun onAdShown(ecpmInfo: String) {
                                        progressDialog.dismiss()
                                    }

                                    override fun onAdFailed() {
                                        progressDialog.dismiss()
                                    }
                                })
                    }
                }
            }
        } else {
            loginDialog.setupOptions(requireActivity())
            loginDialog.show()
        }
    }

    // 答错后重新答题
    private fun onRetryClicked() {
        progressDialog.setCanceledOnTouchOutside(false)
        progressDialog.setCancelable(false)
        progressDialog.setMessage("请稍候...")
        progressDialog.show()
        val mineTime = System.currentTimeMillis()
        // Retries the same question with a full 30000 ms, paid for in the same order as extra
        // time: active expiry, then a free use, then a rewarded video. Only the free-use branch
        // uploads progress.
        if (AppPrefs.mineVipTime > 0 && mineTime <= AppPrefs.mineVipTime) {
            //答错之前，重新答题
            if (countDownTimer != null) {
                countDownTimer!!.cancel()
                countDownTimer!!.onFinish()
                countDownTimer = null
            }
            timeLeft = 30000
            state = 1
            binding!!.retryButton.text = "结束答题"
            binding!!.inviteButton.setEnabled(false)
            binding!!.inviteButton.setClickable(false)// 禁用邀请按钮
            binding!!.inviteButton.setBackgroundResource(R.drawable.bg_shape_premission_cancle_btn)
            if (countDownTimer != null) {
                countDownTimer!!.cancel()
                countDownTimer!!.onFinish()
                countDownTimer = null
            }
            timeLeft = 30000
            state = 1
            binding!!.mainButton.text = "结束答题"
            binding!!.inviteButton.setEnabled(false)
            binding!!.inviteButton.setClickable(false)// 禁用邀请按钮
            binding!!.inviteButton.setBackgroundResource(R.drawable.bg_shape_premission_cancle_btn)
            startCountDown()
            progressDialog.dismiss()

        } else if (AppPrefs.videoAdNum > 0) {

            //答错之前，重新答题
            if (countDownTimer != null) {
                countDownTimer!!.cancel()
                countDownTimer!!.onFinish()
                countDownTimer = null
            }
            timeLeft = 30000
            state = 1
            binding!!.mainButton.text = "结束答题"
            binding!!.inviteButton.setEnabled(false)
            binding!!.inviteButton.setClickable(false)// 禁用邀请按钮
            binding!!.inviteButton.setBackgroundResource(R.drawable.bg_shape_premission_cancle_btn)
            startCountDown()

            var videoNum = AppPrefs.videoAdNum

            // Same spending rule as the time boost: 1 becomes -1, and larger counts drop by one.
            val videoNum2 = videoNum - 1
            if (videoNum2 <= 0) {
                AppPrefs.videoAdNum = -1
            } else {
                AppPrefs.videoAdNum = videoNum2
            }
            if (AppPrefs.mineVipTime > 0 && mineTime <= AppPrefs.mineVipTime) {
                binding!!.timeBoostButton.text = "加时"
            } else if (AppPrefs.videoAdNum > 0) {
                binding!!.timeBoostButton.text = "免广告" + AppPrefs.videoAdNum
            } else {
                binding!!.timeBoostButton.text = "看广告加时"
            }
            //保存到云端
            uploadTaskProgress()
            progressDialog.dismiss()


        } else {

            App.requireInstance()
                .ensureAdManager()
                .showRewardVideo(requireActivity(), object : AdRewardCallback {
                    override fun onAdClosed(rewardVerify: Boolean) {
                        // Only a verified view returns to state 1 and restarts the timer;
                        // otherwise state stays -1 and a toast explains why.
                        if (rewardVerify) {
                            //答错之前，重新答题
                            if (countDownTimer != null) {
                                countDownTimer!!.cancel()
                                countDownTimer!!.onFinish()
                                countDownTimer = null
                            }
                            timeLeft = 30000
                            state = 1
                            binding!!.mainButton.text = "结束答题"
                            binding!!.inviteButton.setEnabled(false)
                            binding!!.inviteButton.setClickable(false)// 禁用邀请按钮
                            binding!!.inviteButton.setBackgroundResource(R.drawable.bg_shape_premission_cancle_btn)
                            startCountDown()
                        } else {
                            Toast.makeText(
                                requireContext(),
                                "未观看完整不是有效操作哦", Toast.LENGTH_SHORT
                            )
                                .show()
                        }
                    }

                    override fun onAdShown(ecpmInfo: String) {
                        progressDialog.dismiss()
                    }

                    override fun onAdFailed() {

                        progressDialog.dismiss()
                    }
                })
        }
    }

    /**
     * 开始答题
     */
    private fun onBeginAnswering() {
        // The start button doubles as skip. Outside state 2 it resets to 30000 ms and loads a new
        // question. It restarts the timer only when answering, and a pending wrong answer is first
        // turned back into state 1. In state -2 it only swaps the question.
        if (state == 2) {
            Toast.makeText(
                requireContext(),
                "已经结束答题了，查看结果后可以再次答题噢", Toast.LENGTH_SHORT
            )
                .show()
        } else {


            timeLeft = 30000
            binding!!.inviteButton.setEnabled(false)
            binding!!.inviteButton.setClickable(false)// 禁用邀请按钮
            binding!!.inviteButton.setBackgroundResource(R.drawable.bg_shape_premission_cancle_btn)

            if (countDownTimer != null) {
                countDownTimer!!.cancel()
                countDownTimer!!.onFinish()
                countDownTimer = null
            }
            if (state == -1) {
                state = 1
            }
            if (state == 1) {
                startCountDown()
            }
            refreshButtons()
        }
    }


    /**
     * Expects currentIdiom to be set; answerRecord may still be null. The sequence is marked
     * answered in AppPrefs.aIdioms whatever the outcome, and only then is the choice scored.
     */
    private fun checkAnswer(mychoice: String, earningsFinish: Function0<Unit>) {
        // 检查答案并更新界面
        var earning = 10
        // With an ad held, preEcpm 502 gives (502 - 2) / 100 = 5 after half-up rounding. A result
        // of 0 picks a random earning from 10 to 80.
        if (gmNativeAd != null) {
            val showEcpm: GMAdEcpmInfo =
                gmNativeAd!!.showEcpm!!
            val preEcpm = showEcpm.preEcpm
            val ecpm = BigDecimal((preEcpm.toDouble() - 2) / 100)
                .setScale(0, BigDecimal.ROUND_HALF_UP).toInt()
            earning = if (ecpm == 0) (10..80).random() else ecpm
        }
        // 处理答案逻辑
        if (answerRecord == null) {
            answerRecord = AnswerIdiom()
        }
        val answered = Gson().fromJson<java.util.ArrayList<Long>>(
            AppPrefs.aIdioms, object : TypeToken<ArrayList<Long>>() {}.type
        )
        // Each sequence is stored only once, so the list reaches the full count exactly when every
        // question has been seen, which refreshButtons uses to reset.
        if (!answered.contains(currentIdiom!!.sequence)) {
            answered.add(currentIdiom!!.sequence)
            AppPrefs.aIdioms = Gson().toJson(answered)
        }
        // The chosen text is used as a regular expression that must match the whole correct value.
        // For plain characters this is the same as string equality.
        if (Regex(mychoice).matches(currentIdiom!!.correctV)) {
            // Checked by reference, so the same fetched object cannot score twice. This early
            // return also skips the sound and the callback.
            if (answerRecord!!.answerRIdioms.any { it === currentIdiom }) return
            if (mediaPlayer != null) {
                mediaPlayer!!.stop()  // 停止当前播放的音乐
                mediaPlayer!!.release()  // 释放当前播放器资源
            }
            mediaPlayer = MediaPlayer.create(
                context, correctSoundId
            )
            mediaPlayer!!.start()  // 开始播放新的音乐


            answerRecord!!.shareFriendNum = shareCount
            answerRecord!!.answerRIdiomsSum++
            val decimal = BigDecimal(earning * 0.2)
            var reward =
                decimal.setScale(0, BigDecimal.ROUND_HALF_UP).toInt()

            if (reward == 0) {
                reward = ((1..8).random())
            }

            currentIdiom!!.earning = reward
            awardSum += reward
            val userJ = BmobUser.getCurrentUser(User::class.java)!!
            // The balance is raised on the user object and pushed without waiting for the result;
            // a failure is ignored.
            userJ.rmb = userJ.rmb + reward
            userJ.update(object : UpdateListener() {
                override fun done(e: BmobException?) {

                }

            })
            currentIdiom!!.mychoice = mychoice
            answerRecord!!.answerRIdioms.add(currentIdiom)
            answerRecord!!.answerIdioms.add(currentIdiom)
            // The earnings save, and with it the next question, waits until the correct-answer
            // sound finishes playing.
            mediaPlayer!!.setOnCompletionListener {
                //保存关数数据
                saveEarnings(
                    reward,
                    currentIdiom!!,
                    earningsFinish
                )
            }
        } else {
            if (countDownTimer != null) {
                countDownTimer!!.cancel()
                countDownTimer!!.onFinish()
                countDownTimer = null
            }
            // Saves the remaining time in timeLeft and moves to state -1, which blocks further
            // taps and the time boost until a retry.
            timeLeft = elapsedTime
            // 答错时状态为-1
            state = -1
            //答错设置，时间加成/重新答题
            val mineTime = System.currentTimeMillis()
            if (AppPrefs.mineVipTime > 0 && mineTime <= AppPrefs.mineVipTime) {
                binding!!.mainButton.setText("重新答题")
            } else if (AppPrefs.videoAdNum > 0) {
                binding!!.mainButton.setText("重新答题(免广告" + AppPrefs.videoAdNum + "次)")
            } else {
                binding!!.mainButton.setText("重新答题(看广告)")
            }
            //加时按钮，按AppPrefs.videoAdNum判断状态
            if (AppPrefs.mineVipTime > 0 && mineTime <= AppPrefs.mineVipTime) {
                binding!!.timeBoostButton.setText("加时")
            } else if (AppPrefs.videoAdNum > 0) {
                binding!!.timeBoostButton.setText("免广告" + AppPrefs.videoAdNum)

            } else {
                binding!!.timeBoostButton.setText("看广告加时")
            }
            if (mediaPlayer != null) {
                mediaPlayer!!.stop()  // 停止当前播放的音乐
                mediaPlayer!!.release()  // 释放当前播放器资源
            }
            mediaPlayer =
                MediaPlayer.create(context, wrongSoundId)
            mediaPlayer!!.start()  // 开始播放新的音乐
            currentIdiom!!.mychoice = mychoice
            currentIdiom!!.earning = 0
            // 检查列表中是否已经包含该问题，如果不包含，则添加
            if (!answerRecord!!.answerIdioms.contains(currentIdiom)) {
                // 如果列表中没有该问题，添加到列表中
                answerRecord!!.answerIdioms.add(currentIdiom)

                saveEarnings(
                    0,
                    currentIdiom!!
                ) {}
            }
            mediaPlayer!!.setOnCompletionListener { }
        }
    }

    /**
     * Stops the timer and releases the player. The unregister call matches the register in
     * createView.
     */
    override fun onDestroy() {
        super.onDestroy()
        countDownTimer?.cancel()
        mediaPlayer?.release()
        EventBus.getDefault().unregister(this)
    }

    override fun onPause() {
        super.onPause()
    }

    @Subscribe
    fun appActivityMSGEvent(appActivityMSGEvent: AgainAnswerEvent) {
        // "audioIPause" stops the timer and leaves the last remainder in elapsedTime.
        // "audioIStart" refreshes the labels and, in state 1 only, resumes from that remainder.
        if (appActivityMSGEvent.message == "audioIPause") {
            if (countDownTimer != null) {
                countDownTimer!!.cancel()
                countDownTimer!!.onFinish()
                countDownTimer = null
            }
        } else if (appActivityMSGEvent.message == "audioIStart") {
            val mineTime = System.currentTimeMillis()
            if (state == -1) {
                if (AppPrefs.mineVipTime > 0 && mineTime <= AppPrefs.mineVipTime) {
                    binding!!.mainButton.setText("重新答题")
                } else if (AppPrefs.videoAdNum > 0) {
                    binding!!.mainButton.setText("重新答题(免广告" + AppPrefs.videoAdNum + "次)")
                } else {
                    binding!!.mainButton.setText("重新答题(看广告)")
                }
            }

            //看广告加时
            if (AppPrefs.mineVipTime > 0 && mineTime <= AppPrefs.mineVipTime) {
                binding!!.timeBoostButton.setText("加时")
            } else if (AppPrefs.videoAdNum > 0) {
                binding!!.timeBoostButton.setText("免广告" + AppPrefs.videoAdNum)
            } else {
                binding!!.timeBoostButton.setText("看广告加时")
            }
            if (state == 1) {
                timeLeft = elapsedTime
                startCountDown()
            }
        }
    }

    override fun onEmpty() {
    }

    /**
     * Looks up the earnings row linking this user to this idiom by objectId. If none exists, one
     * is created with earning; otherwise earning is added to earningsrmb and mychoice is
     * overwritten. earningsFinish runs only after a successful save or update, and a failed lookup
     * calls nothing.
     */
    fun saveEarnings(earning: Int, aq: idioms, earningsFinish: Function0<Unit>) {
        val userJ = BmobUser.getCurrentUser(User::class.java)
        // 查询当前用户在该题目上的收益记录
        val query = BmobQuery<earnings>()
        val idiomQuery = BmobQuery<idioms>()
        idiomQuery.addWhereEqualTo("objectId", aq.objectId)
        query.addWhereMatchesQuery("answerIdioms", "idioms", idiomQuery)
        val userQuery = BmobQuery<User>()
        userQuery.addWhereEqualTo("objectId", userJ.objectId)
        query.addWhereMatchesQuery("answer", "_User", userQuery)

        query.findObjects(object : FindListener<earnings?>() {
            override fun done(list: MutableList<earnings?>?, e: BmobException?) {
                if (e == null) {
                    if (list!!.size == 0) {
                        val earnings = earnings()
                        earnings.earningsrmb = earning //积分
                        earnings.answer = userJ
                        earnings.mychoice = aq.mychoice
                        earnings.answerIdioms = aq
                        earnings.save(object : SaveListener<String?>() {
                            override fun done(objectId: String?, e: BmobException?) {
                                if (e == null) {
                                    earningsFinish()
                                }
                            }
                        })
                    } else {
                        val earnings = list[0]!!

                        earnings.mychoice = aq.mychoice
                        earnings.earningsrmb += earning //积分
                        earnings.update(object : UpdateListener() {
                            override fun done(e: BmobException?) {
                                if (e == null) {
                                    earningsFinish()
                                }
                            }
                        })
                    }
                }
            }
        })
    }

    /**
     * Hands only the first match to the callback, and only on success; an empty result list makes
     * results!![0] throw.
     */
    fun queryIdiomBySequence(sequence: Long, questionObj: Function1<idioms, Unit>) {
        val bmobQuery = BmobQuery<idioms>()
        bmobQuery.addWhereEqualTo("sequence", sequence)
        bmobQuery.findObjects(object : FindListener<idioms>() {
            override fun done(results: MutableList<idioms>?, e: BmobException?) {
                if (e == null) {
                    questionObj(results!![0])
                }
            }
        })
    }

    /**
     * Collects the sequence of each returned row and calls back only on success, so a failed query
     * loads no question.
     */
    fun queryAllSequences(countValue: Function1<ArrayList<Long>, Unit>) {
        val bmobQuery = BmobQuery<idioms>()
        // 执行sql语句
        val sql = "select count(*),sequence from idioms"
        bmobQuery.doSQLQuery(
            sql,
            object : SQLQueryListener<idioms>() {
                override fun done(queryResult: BmobQueryResult<idioms>?, e: BmobException?) {
                    if (e == null) {
                        val sequences = queryResult!!.results
                        val list = ArrayList<Long>()
                        for (item in sequences) {
                            list.add(item.sequence)
                        }
                        countValue(list)
                    }
                }
            })
    }

    companion object
}
