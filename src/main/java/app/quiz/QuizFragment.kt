/*
 * Runs a timed quiz screen answered by voice or by tapping options. It picks a random unanswered
 * question from the Bmob backend, grades each answer, credits coins, and settles each round into a
 * reward dialog and a result screen. A single integer, state, drives the flow, and the buttons,
 * voice commands and event handlers all branch on it. A self-restarting countdown loads a new
 * question whenever its seconds reach 00, while remainingMillis and countdownLimit carry time
 * across pauses, extensions and retries. Extra time and retries are paid for with VIP time,
 * ad-free credits or a rewarded video.
 */
package app.quiz

import ad.EventReporter
import ad.dialog.NativeAdDialog
import ad.dialog.RewardAdDialog
import ad.dialog.LoginDialog
import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.media.MediaPlayer
import android.os.Handler
import android.os.Message
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import ads.mediation.AdRewardCallback
import app.adapter.SelectableTextAdapter
import app.base.BaseFragment
import app.binding.FragmentQuestionBinding
import app.crypto.AesUtil
import app.crypto.AppPrefs
import app.crypto.SocialLogin
import app.dialog.LoadingDialog
import app.event.AnswerNumEvent
import cn.bmob.v3.BmobQuery
import cn.bmob.v3.BmobUser
import cn.bmob.v3.datatype.BmobQueryResult
import cn.bmob.v3.exception.BmobException
import cn.bmob.v3.listener.FindListener
import cn.bmob.v3.listener.QueryListener
import cn.bmob.v3.listener.SQLQueryListener
import cn.bmob.v3.listener.SaveListener
import cn.bmob.v3.listener.UpdateListener
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAd
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.tbruyelle.rxpermissions2.RxPermissions
import com.symevik.kevenflyair.App
import com.symevik.kevenflyair.R
import com.symevik.kevenflyair.bean.AnswerQuestion
import com.symevik.kevenflyair.bean.RewardTipBean
import com.symevik.kevenflyair.bean.User
import com.symevik.kevenflyair.bean.earnings
import com.symevik.kevenflyair.bean.question
import com.symevik.kevenflyair.ui.activitys.AboutActivity
import com.symevik.kevenflyair.ui.activitys.AQuestionResultActivity
import app.view.QuizView
import app.dao.TaskDao
import app.event.AnswerShareEvent
import app.event.AgainAnswerEvent
import app.event.WxLoginEvent
import java.lang.ref.WeakReference
import java.lang.reflect.Type
import java.math.BigDecimal
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.Random
import java.util.TimeZone
import app.presenter.WordSearcher
import app.util.AssetReader
import app.util.DisplayUtils
import app.util.DateUtils
import app.util.QuizCountDownTimer
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import voice.VoiceRecognizer

class QuizFragment : BaseFragment<WordSearcher, QuizView>(), QuizView {

    /**
     * View binding inflated in createView. Every UI call dereferences it with !!, so any method
     * that touches views must only run while the fragment's view exists.
     */
    private var binding: FragmentQuestionBinding? = null
    private var gmNativeAd: GMNativeAd? = null
    var taskStore: TaskDao? = null
        private set
    /**
     * Per-round record of graded and correctly answered questions. It stays null until checkAnswer
     * grades the first answer of a round, and settleRound resets it to null. viewReward uses this
     * null to tell whether anything was answered yet.
     */
    private var answerRecord: AnswerQuestion? = null
    /**
     * Number of shares counted from AnswerShareEvent with type 0 during the current round. It caps
     * sharing at 10 and, through shareFriendNum, multiplies the round reward in settleRound.
     */
    private var shareCount = 0
    /**
     * Sum of the coins credited for correct answers this round. settleRound copies it into
     * answerAwardSum and then clears it.
     */
    private var totalEarning: Int = 0
    var voiceHelper: VoiceRecognizer? = null
        private set
    private val permissions by lazy { RxPermissions(requireActivity()) }
    private val tipDialog by lazy { RewardAdDialog(requireActivity()) } //奖励弹窗，弹金币提示
    private val permissionDialog by lazy { NativeAdDialog(requireActivity()) } //权限申请弹窗
    private val loginDialog by lazy { LoginDialog(requireActivity()) } //微信登录弹窗
    private val loadingDialog by lazy { LoadingDialog(requireActivity()) } //加载弹窗
    /**
     * Created in createView. It carries HINT_HANDLER messages that restart speech recognition
     * after a recognizer error.
     */
    private lateinit var mHandler: WeakHandler
    private var countDownTimer: QuizCountDownTimer? = null //答题倒计时
    private var state = -2 //-2开始或未开始 1:进行中 -1:答错了 2:完成本轮
    /**
     * Duration handed to the next QuizCountDownTimer. Skip, retry and round end reset it to 30 s,
     * but it is set to remainingMillis, plus any extension, when time must carry over.
     */
    var countdownLimit: Long = 30 * 1000 // 重置倒计时上限
    /**
     * Refreshed on every timer tick, so after the timer is cancelled it still holds the last time
     * left. Each extension adds 30 s to it before it becomes the new countdownLimit.
     */
    var remainingMillis: Long = 0L //剩余倒计时时长
    var voiceEnabled = false
        private set
    private var player: MediaPlayer? = null
    var mCurrentQuestion: question? = null
    /**
     * These sound resource ids stay 0 until refreshButtons runs with state -2. That happens in
     * createView, because state starts at -2.
     */
    private var startSoundId = 0
    private var wrongSoundId = 0
    private var correctSoundId = 0
    private var pendingSoundId = 0
    /**
     * Read from the "right" argument. A value above 0 is the number of correct answers after which
     * the host activity is finished.
     */
    private var rightArg = 0
    /**
     * Raised once per newly credited correct answer. It is posted with AnswerNumEvent after each
     * credited answer and compared with rightArg; no shown path resets it.
     */
    private var correctCount: Int = 0
    /**
     * Holds the text of the option last tapped in the option list, right before it is graded.
     */
    var text: String = ""

    /**
     * Accessors used by the nested callback classes, which act on the fragment through a stored
     * reference.
     */
    fun getBinding() = binding
    fun getState() = state
    fun getCountDownTimer() = countDownTimer
    fun setCountDownTimer(timer: QuizCountDownTimer?) { countDownTimer = timer }
    fun getPlayer() = player
    fun setPlayer(mediaPlayer: MediaPlayer?) { player = mediaPlayer }
    fun getStartSoundId() = startSoundId
    fun getRightArg() = rightArg
    fun getCorrectCount() = correctCount

    override fun createView(inflater: LayoutInflater, container: ViewGroup?): View {
        // Registered here and unregistered in onDestroy. This lets the @Subscribe handlers receive
        // share, pause/resume and login events for the fragment's whole life.
        EventBus.getDefault().register(this)
        binding = FragmentQuestionBinding.inflate(inflater, container, false)
        mHandler = WeakHandler(this)
        taskStore = TaskDao(requireContext())
        voiceHelper = VoiceRecognizer()
        // requireArguments throws if the fragment was created without arguments. A missing "right"
        // key yields 0, which means there is no finish-after-N-correct target.
        rightArg = requireArguments().getInt("right")
        val root = binding!!.root
        setupExtra()
        // Permission results are cached in SocialLogin and re-read in onVoiceToggleClick. Every
        // voice branch below tests recordAudioGranted before touching the recognizer.
        SocialLogin.recordAudioGranted = ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED
        SocialLogin.readStorageGranted = ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
        if (SocialLogin.recordAudioGranted) {
        }
        // Sets the button labels for state -2 and starts loading the first question; bindClicks
        // then wires the buttons.
        refreshButtons()
        bindClicks()
        return root
    }

    override fun getTitles(): Array<out String?> {
        return arrayOf("")
    }

    /**
     * Relabels the buttons for the current state, then fetches the question list and loads a
     * random unanswered question. Every call therefore also advances to a new question. At state
     * -2 it additionally resets the sound ids and turns voice mode off.
     */
    protected fun refreshButtons() {
        gmNativeAd = null
        // Label priority for the extra-time button: unexpired VIP time wins, then any remaining
        // ad-free credits, otherwise an ad must be watched. The same three-way check recurs
        // wherever this button is relabelled.
        val currentTimeMillis = System.currentTimeMillis()
        //加时文字显示
        if (AppPrefs.mineVipTime > 0 && currentTimeMillis <= AppPrefs.mineVipTime) {
            binding!!.addTimeButton.setText("加时")
        } else if (AppPrefs.videoAdNum > 0) {
            binding!!.addTimeButton.setText("免广告${AppPrefs.videoAdNum}")
        } else {
            binding!!.addTimeButton.setText("看广告加时")
        }
        if (state == -2) {
            startSoundId = R.raw.began
            correctSoundId = R.raw.correct
            wrongSoundId = R.raw.answer_again
            pendingSoundId = R.raw.awarded
            binding!!.voiceButton.setText("开启语音答题")
            voiceEnabled = false
            if (SocialLogin.recordAudioGranted && voiceEnabled) {
                if (voiceHelper != null) {
                    player = MediaPlayer.create(context, startSoundId)
                }
            }
            binding!!.voiceButton.setText("开启语音答题")
            binding!!.shareButton.isEnabled = true
            binding!!.shareButton.isClickable = true
            binding!!.shareButton.setBackgroundResource(R.drawable.bg_shape_premission_aggare_btn)
        } else if (state == -1) {
            binding!!.voiceButton.setText("结束答题")
            binding!!.shareButton.isEnabled = false
            binding!!.shareButton.isClickable = false
            binding!!.shareButton.setBackgroundResource(R.drawable.bg_shape_premission_cancle_btn)
        } else if (state == 1) {
            binding!!.voiceButton.setText("结束答题")
            binding!!.shareButton.isEnabled = false
            binding!!.shareButton.isClickable = false
            binding!!.shareButton.setBackgroundResource(R.drawable.bg_shape_premission_cancle_btn)
        } else if (state == 2) {
            binding!!.voiceButton.setText("查看奖励")
            binding!!.shareButton.isEnabled = false
            binding!!.shareButton.isClickable = false
            binding!!.shareButton.setBackgroundResource(R.drawable.bg_shape_premission_cancle_btn)
            if (SocialLogin.recordAudioGranted && voiceEnabled) {
                if (voiceHelper != null) {
                    player = MediaPlayer.create(context, startSoundId)
                }
            }
        }
        // The lambda only runs when the sequence query succeeds. It receives the list of every
        // question's sequence number.
        querySequenceList {
            val type: Type = object : TypeToken<ArrayList<Long?>?>() {}.type
            // aQuestions holds a JSON array of answered sequence numbers and must always parse as
            // one. That is why the reset below writes "[]" rather than an empty string.
            val dataList: ArrayList<Long> = Gson().fromJson(AppPrefs.aQuestions, type)

            // 所有题目都答过后清空已答记录
            if (dataList.size == it.size) {
                // Example: with 40 questions and 40 recorded sequences, the history is cleared so
                // picking starts over from the full set.
                AppPrefs.aQuestions = "[]"
                dataList.clear()
            }

            pickUnusedSequence(it, dataList, QuestionLoadCallback(this))
        }

    }

    // 随机挑选一个未答过的题目序号
    private fun pickUnusedSequence(sequences: ArrayList<Long>, usedSequences: ArrayList<Long>, onPicked: (Long) -> Unit) {
        // Draws a random sequence and redraws recursively until it finds one not in usedSequences.
        // The input list must be non-empty, because random() throws on an empty list, and it must
        // contain at least one unused entry.
        val sequence = sequences.random()
        if (usedSequences.contains(sequence)) {
            pickUnusedSequence(sequences, usedSequences, onPicked)
        } else {
            onPicked(sequence)
        }
    }

    /**
     * Each button routes to exactly one private handler. The handlers themselves, not these
     * listeners, check login and state.
     */
    protected fun bindClicks() {
        binding!!.shareButton.setOnClickListener(View.OnClickListener {
            onShareClick(
                it
            )
        })

        binding!!.voiceButton.setOnClickListener(View.OnClickListener {
            onVoiceToggleClick(
                it
            )
        })
        binding!!.skipButton.setOnClickListener(View.OnClickListener {
            onSkipClick(
                it
            )
        })
        binding!!.addTimeButton.setOnClickListener(View.OnClickListener {
            onAddTimeClick(
                it
            )
        })
        binding!!.aboutButton.setOnClickListener(View.OnClickListener {
            onAboutClick(
                it
            )
        })

    }



    /**
     * Shows the login dialog when logged out. Otherwise it shares invite text until shareCount
     * reaches 10; shareCount itself is raised only by AnswerShareEvent, not here.
     */
    private fun onShareClick(view: View) {  // 点击分享按钮
        if (!BmobUser.isLogin()) {  // 用户未登录
            loginDialog.setupOptions(this.requireActivity())
            loginDialog.show()
            return
        }
        if (shareCount >= 10) {
            Toast.makeText(this.requireContext(), "最多只能分享10名好友", Toast.LENGTH_SHORT).show()
            return
        }
        SocialLogin.shareText(requireContext(), "questionShare", "邀请好友助力，获得更多收益")
    }

    /**
     * Requests audio and storage permissions through RxPermissions. The subscriber receives one
     * boolean that is true only when all three were granted, and only then is voice mode started.
     */
    private fun requestRecordPermissions() {
        permissions
            .request(
                Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE
            )
            .subscribe {
                if (it) {
                    binding!!.voiceButton.setText("结束答题")
                    voiceEnabled = true
                    startVoiceSession()
                }
            }
    }

    /**
     * With both permissions held, the first press turns voice on. Later presses advance the state
     * machine: -2 starts answering, -1 retries, 1 ends the round (viewReward moves it to 2), and 2
     * settles the round back to -2. Without the permissions, the permission dialog is shown, and
     * its action requests them.
     */
    private fun onVoiceToggleClick(view: View) {  //语音按钮
        if (!BmobUser.isLogin()) {
            loginDialog.setupOptions(this.requireActivity())
            loginDialog.show()
            return
        }
        SocialLogin.recordAudioGranted = ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED
        SocialLogin.readStorageGranted = ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
        if (SocialLogin.recordAudioGranted && SocialLogin.readStorageGranted) {
            // The first press only enables voice and returns, so the state action runs on a later
            // press. startVoiceSession itself moves state -2 to 1.
            if (!voiceEnabled) {
                voiceEnabled = true
                startVoiceSession() //开启语音识别
                binding!!.voiceButton.setText("结束答题")
                return
            }

            when (state) {
                -2 -> startAnswering()  // 开始答题（最开始那一轮）
                -1 -> retryQuestion()   // 重新答题
                1 -> viewReward()  // 结束答题
                2 -> settleRound()  // 结算本轮
            }
        } else {
            permissionDialog.showNativeAd(requireActivity()) { requestRecordPermissions() }
            permissionDialog.show()
        }
    }

    private fun onAddTimeClick(it: View) {  //加时按钮
        requestExtraTime()
    }

    private fun onAboutClick(it: View) {  //关于按钮
        startActivity(Intent(this.requireContext(), AboutActivity::class.java))
    }

    private fun onSkipClick(it: View) {  //跳过按钮
        if (!BmobUser.isLogin()) {  // 用户未登录
            loginDialog.setupOptions(this.requireActivity())
            loginDialog.show()
            return
        }
        skipQuestion()
    }

    /**
     * Abandons the current question: it stops the timer, moves a wrong-answer state back to
     * answering, and restarts a 30 s countdown. It replays the start sound before listening again,
     * and refreshButtons loads a new question. Skipping is refused once the round has ended.
     */
    private fun skipQuestion() {  // 跳过当前题目
        if (state == 2) {
            Toast.makeText(this.requireContext(), "已经结束答题了，查看结果后可以再次答题噢", Toast.LENGTH_SHORT).show()
            return
        }
        countdownLimit = 30000L
        binding!!.shareButton.isEnabled = false
        binding!!.shareButton.isClickable = false
        binding!!.shareButton.setBackgroundResource(R.drawable.bg_shape_premission_cancle_btn)
        // The running timer is cancelled, finished and dropped before any new one is created. The
        // same three steps appear before every restart, so the fragment never references two
        // timers.
        countDownTimer?.let { ct ->
            ct.cancel()
            ct.onFinish()
            countDownTimer = null
        }
        if (state == -1) {
            state = 1
        }
        // At state -2 no countdown starts here, so skipping before answering has begun only
        // replaces the question.
        if (state == 1) {
            startCountdown()
        }
        if (SocialLogin.recordAudioGranted && voiceEnabled) {
            if (voiceHelper != null) {
                voiceHelper!!.stopListening()
                voiceHelper!!.cancel()
                player?.let { it ->
                    it.stop()
                    it.release()
                }
                mHandler.removeMessages(HINT_HANDLER)
                // Listening restarts only after the start sound ends, through the completion
                // listener. Exceptions from startListening are swallowed.
                player = MediaPlayer.create(context, startSoundId)
                player!!.start()
                player!!.setOnCompletionListener {
                    try {
                        voiceHelper!!.startListening(requireActivity())
                    } catch (e: Exception) {
                    }
                }
            }
        }
        refreshButtons()
    }

    // 看广告或使用会员、免广告次数延长倒计时
    private fun requestExtraTime() {
        // Only allowed while answering (state 1) with 10 s or less left. Example: remainingMillis
        // 8000 gives 30000 − 8000 = 22000, which is not below 20000, so it proceeds and the limit
        // becomes 38000. A value of 15000 gives 15000 and is refused. The timer is then stopped,
        // so the time left stays frozen while paying.
        if (!BmobUser.isLogin()) {
            loginDialog.setupOptions(this.requireActivity())
            loginDialog.show()
            return
        }
        if (state == 2) {
            resumeListening()
            Toast.makeText(requireContext(), "已经结束答题了噢", Toast.LENGTH_SHORT).show()
            return
        }
        if (state == -2) {
            resumeListening()
            Toast.makeText(requireContext(), "还没有开始答题噢", Toast.LENGTH_SHORT).show()
            return
        }
        if (state == -1) {
            resumeListening()
            Toast.makeText(requireContext(), "您答错了，请重新答题噢", Toast.LENGTH_SHORT).show()
            return
        }
        if (30000L - remainingMillis < 20000L) {
            Toast.makeText(requireContext(), "10秒内才可进行加时操作", Toast.LENGTH_SHORT).show()
            resumeListening()
            return
        }
        countDownTimer?.let { ct ->
            ct.cancel()
            ct.onFinish()
            countDownTimer = null
        }
        loadingDialog.setCanceledOnTouchOutside(false)
        loadingDialog.setCancelable(false)
        loadingDialog.setMessage("请稍候...")
        loadingDialog.show()
        val currentTimeMillis = System.currentTimeMillis()
        // VIP time costs nothing: the frozen time grows by 30 s and a new timer starts from that
        // total.
        if (AppPrefs.mineVipTime > 0 && currentTimeMillis <= AppPrefs.mineVipTime) {
            remainingMillis += 30000L
            countdownLimit = remainingMillis
            startCountdown()
            loadingDialog.dismiss()
            return
        }
        // Each extension spends one ad-free credit, and the new count is encrypted and uploaded
        // through uploadNrTask.
        if (AppPrefs.videoAdNum > 0) {
            remainingMillis += 30000L
            countdownLimit = remainingMillis
            startCountdown()
            // Decrement rule: 3 becomes 2, but 1 becomes -1 rather than 0. Any value not above 0
            // means no credits are left, so the label falls back to the ad text.
            AppPrefs.videoAdNum = if ((AppPrefs.videoAdNum - 1) > 0) (AppPrefs.videoAdNum - 1) else -1
            //加时文字显示
            if (AppPrefs.mineVipTime > 0 && currentTimeMillis <= AppPrefs.mineVipTime) {
                binding!!.addTimeButton.setText("加时")
            } else if (AppPrefs.videoAdNum > 0) {
                binding!!.addTimeButton.setText("免广告${AppPrefs.videoAdNum}")
            } else {
                binding!!.addTimeButton.setText("看广告加时")
            }
            uploadNrTask()
            loadingDialog.dismiss()
            return
        }
        // Recognition is stopped while the rewarded video runs. Each ad outcome calls
        // resumeListening to start it again.
        if (SocialLogin.recordAudioGranted && voiceEnabled && voiceHelper != null) { // 暂停语音识别
            voiceHelper!!.stopListening()
            voiceHelper!!.cancel()
        }
        App.requireInstance().ensureAdManager().showRewardVideo(requireActivity(), object : AdRewardCallback {
            override fun onAdFailed() {
                loadingDialog.dismiss()
                resumeListening()
            }

            override fun onAdShown(ecpm: String) {
                loadingDialog.dismiss()
                voiceHelper!!.stopListening()
                voiceHelper!!.cancel()
            }

            // Only a close with the reward granted adds 30 s and restarts the countdown. A close
            // without the reward shows a toast instead.
            override fun onAdClosed(rewarded: Boolean) {
                resumeListening()
                if (rewarded) {
                    remainingMillis = remainingMillis + 30000L
                    countdownLimit = remainingMillis
                    startCountdown()
                    return
                }
                Toast.makeText(requireContext(), "未观看完整不是有效操作哦", Toast.LENGTH_SHORT).show()
                resumeListening()
            }
        })
    }

    /**
     * Enters state 1 and disables sharing for the round. When voice is on, it plays the start
     * sound before listening, then starts a countdown from countdownLimit.
     */
    private fun startAnswering() {  // 开始答题
        state = 1
        binding!!.voiceButton.setText("结束答题")
        binding!!.shareButton.isEnabled = false
        binding!!.shareButton.isClickable = false
        binding!!.shareButton.setBackgroundResource(R.drawable.bg_shape_premission_cancle_btn)
        if (SocialLogin.recordAudioGranted && voiceEnabled && voiceHelper != null) {
            voiceHelper!!.stopListening()
            voiceHelper!!.cancel()
            player?.let { it ->
                it.stop()
                it.release()
            }
            mHandler.removeMessages(HINT_HANDLER)
            player = MediaPlayer.create(context, startSoundId)
            player!!.start()
            player!!.setOnCompletionListener {
                try {
                    voiceHelper!!.startListening(requireActivity())
                } catch (e: Exception) {
                }
            }
        }
        startCountdown()
    }

    /**
     * Ends answering. It requires at least one graded answer this round (answerRecord not null),
     * stops the timer, resets the limit to 30 s and sets state 2. The next voice-button press or
     * "查看" command then settles the round. Listening is restarted on both paths so voice commands
     * keep working.
     */
    private fun viewReward() {  // 结束本轮答题，等待查看奖励
        if (answerRecord == null) {
            Toast.makeText(requireContext(), "还未答题请答题噢", Toast.LENGTH_SHORT).show()
            if (SocialLogin.recordAudioGranted && voiceEnabled && voiceHelper != null) {
                voiceHelper!!.stopListening()
                voiceHelper!!.cancel()
                try {
                    voiceHelper!!.startListening(requireActivity())
                } catch (e: Exception) {
                }
            }
            return
        }
        countDownTimer?.let { ct ->
            ct.cancel()
            ct.onFinish()
            countDownTimer = null
        }
        countdownLimit = 30000L
        state = 2
        binding!!.voiceButton.setText("查看奖励")
        binding!!.shareButton.isEnabled = false
        binding!!.shareButton.isClickable = false
        binding!!.shareButton.setBackgroundResource(R.drawable.bg_shape_premission_cancle_btn)
        if (SocialLogin.recordAudioGranted && voiceEnabled && voiceHelper != null) {
            voiceHelper!!.stopListening()
            voiceHelper!!.cancel()
            try {
                voiceHelper!!.startListening(requireActivity())
            } catch (e: Exception) {
            }
        }
    }

    /**
     * Called through QuizView after an ad closes. When voice mode is on, it restarts listening,
     * preloads the start sound and restores the end-answering label.
     */
    override fun onAdClose() {
        if (SocialLogin.recordAudioGranted && voiceEnabled && voiceHelper != null) {
            voiceHelper!!.stopListening()
            voiceHelper!!.cancel()
            try {
                voiceHelper!!.startListening(requireActivity())
            } catch (e: Exception) {
            }
            player = MediaPlayer.create(context, startSoundId)
            binding!!.voiceButton.setText("结束答题")
        }
    }

    /**
     * Re-creates the recognizer and starts a countdown. From state -2, it plays the start sound,
     * starts listening when the sound ends, and moves to state 1; otherwise listening resumes at
     * once. The result listener is attached again on every call, after initialize.
     */
    fun startVoiceSession() {  // 开启语音识别
        SocialLogin.recordAudioGranted = ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED
        if (voiceHelper != null) {
            voiceHelper!!.stopListening()
            voiceHelper!!.cancel()
            voiceHelper!!.destroy()
        }
        // voiceHelper is assigned in createView, so destroy followed by initialize reuses the same
        // object.
        voiceHelper!!.initialize(requireActivity())
        SocialLogin.setSdkReady(true)
        startCountdown()
        if (state == -2) {
            voiceHelper!!.stopListening()
            voiceHelper!!.cancel()
            player?.let { it ->
                it.stop()
                it.release()
            }
            mHandler.removeMessages(HINT_HANDLER)
            player = MediaPlayer.create(context, startSoundId)
            player!!.start()
            player!!.setOnCompletionListener {
                try {
                    voiceHelper!!.startListening(requireActivity())
                } catch (e: Exception) {
                }
            }
            state = 1
            binding!!.voiceButton.setText("结束答题")
            binding!!.shareButton.isEnabled = false
            binding!!.shareButton.isClickable = false
            binding!!.shareButton.setBackgroundResource(R.drawable.bg_shape_premission_cancle_btn)
        } else {
            voiceHelper!!.stopListening()
            voiceHelper!!.cancel()
            try {
                voiceHelper!!.startListening(requireActivity())
            } catch (e: Exception) {
            }
        }
        voiceHelper!!.setListener(object : VoiceRecognizer.Listener {
            override fun onError() {
                // sendEmptyMessageAtTime takes an absolute uptime, and 10 ms has long passed. The
                // message is therefore handled on the next pass of the main looper, where
                // WeakHandler restarts listening.
                mHandler.sendEmptyMessageAtTime(HINT_HANDLER, 10L)
            }

            // Commands are tested in this order, so a phrase containing several keywords runs the
            // first match. In state -1, skip, extra time and retry still work, but any other
            // speech is refused. Speech matching no command is graded as an answer.
            override fun onResult(speech: String) {  // 识别语音输入
                voiceHelper!!.stopListening()
                voiceHelper!!.cancel()
                if (speech.contains("跳过")) {  // 跳过本题
                    skipQuestion()
                } else if (speech.contains("加时") || speech.contains("倒计时")) {
                    requestExtraTime()
                } else if (speech.contains("重新")) {  // 重新答题
                    retryQuestion()
                } else if (state == -1) {
                    Toast.makeText(requireContext(), "您答错了，请重新答题噢", Toast.LENGTH_SHORT).show()
                    mHandler.sendEmptyMessageAtTime(HINT_HANDLER, 10L)
                } else if (speech.contains("开始")) {
                    startAnswering()
                } else if (speech.contains("结束")) {
                    viewReward()
                } else if (speech.contains("查看")) {
                    if (state == 2) settleRound() else resumeListening()
                } else {
                    checkAnswer(speech, QuizCompletionAction(this@QuizFragment))
                }
            }
        })
    }

    // 判断语音回答是否正确并计算收益
    private fun checkAnswer(mychoice: String, earningsFinish: () -> Unit) {
        // Base earning; the credited amount is one fifth of it, rounded half up. Example: 10 × 0.2
        // = 2.0 gives 2 coins, and a result of 0 is replaced by a random value from 1 to 8.
        var earning = 10
        if (gmNativeAd != null) {
            val preEcpm = gmNativeAd!!.showEcpm!!.preEcpm
            val d1 = (preEcpm.toDouble() - 2) / 100
            val intValue = BigDecimal(d1).setScale(0, BigDecimal.ROUND_HALF_UP).toInt()
            earning = if (intValue == 0) (10..80).random() else intValue
        }
        if (answerRecord == null) {
            answerRecord = AnswerQuestion()
        }
        // The sequence is stored as answered before grading. Wrong and repeated answers are
        // therefore also excluded from future picks until the whole set is cleared.
        val answered: ArrayList<Long> = Gson().fromJson(AppPrefs.aQuestions, SequenceListTypeToken().type)
        if (!answered.contains(mCurrentQuestion!!.sequence)) {
            answered.add(mCurrentQuestion!!.sequence)
            AppPrefs.aQuestions = Gson().toJson(answered)
        }
        val acorrect = mCurrentQuestion!!.acorrect
        // The given text is used as a regular expression that must match the entire correct
        // answer. Speech covering only part of a longer answer therefore fails.
        if (Regex(mychoice).matches(acorrect)) {
            // A question already in answerRQuestions as the same object returns early, with no
            // sound, credit or callback. This prevents a question from being credited twice.
            if (answerRecord!!.answerRQuestions.any { it === mCurrentQuestion }) return
            correctCount++
            voiceHelper!!.stopListening()
            voiceHelper!!.cancel()
            player?.let { it ->
                it.stop()
                it.release()
            }
            mHandler.removeMessages(HINT_HANDLER)
            player = MediaPlayer.create(context, correctSoundId)
            player!!.start()
            // Copied on each correct answer, so the round reward uses the share count as of the
            // latest correct answer. Shares made after it are not multiplied in.
            answerRecord!!.shareFriendNum = shareCount
            answerRecord!!.answerRQuestionSum++
            val decimal = BigDecimal(earning * 0.2)
            var earningsAnswer = decimal.setScale(0, BigDecimal.ROUND_HALF_UP).toInt()
            if (earningsAnswer == 0) {
                earningsAnswer = (1..8).random()
            }
            mCurrentQuestion!!.earning = earningsAnswer
            totalEarning += earningsAnswer
            // The user's rmb is raised and saved right away. UpdateErrorLogger only logs a
            // failure; nothing is retried.
            val currentUser = BmobUser.getCurrentUser(User::class.java)
            currentUser!!.rmb += earningsAnswer
            currentUser.update(UpdateErrorLogger())
            mCurrentQuestion!!.mychoice = mychoice
            answerRecord!!.answerRQuestions.add(mCurrentQuestion)
            answerRecord!!.answerQuestions.add(mCurrentQuestion)
            // Saving the earning record and running the completion callback both wait until the
            // correct-answer sound ends.
            player!!.setOnCompletionListener {
                onCorrectEarning(earningsAnswer, earningsFinish)
            }
        } else {
            countDownTimer?.let { ct ->
                ct.cancel()
                ct.onFinish()
                countDownTimer = null
            }
            // The time left is kept as the next limit, although retryQuestion later resets it to
            // 30 s.
            countdownLimit = remainingMillis
            state = -1
            val currentTimeMillis = System.currentTimeMillis()
            if (AppPrefs.mineVipTime > 0 && currentTimeMillis <= AppPrefs.mineVipTime) {
                binding!!.voiceButton.setText("重新答题")
            } else if (AppPrefs.videoAdNum > 0) {
                binding!!.voiceButton.setText("重新答题(免广告${AppPrefs.videoAdNum}次)")
            } else {
                binding!!.voiceButton.setText("重新答题(看广告)")
            }
            //加时文字显示
            if (AppPrefs.mineVipTime > 0 && currentTimeMillis <= AppPrefs.mineVipTime) {
                binding!!.addTimeButton.setText("加时")
            } else if (AppPrefs.videoAdNum > 0) {
                binding!!.addTimeButton.setText("免广告${AppPrefs.videoAdNum}")
            } else {
                binding!!.addTimeButton.setText("看广告加时")
            }
            voiceHelper!!.stopListening()
            voiceHelper!!.cancel()
            player?.let { it ->
                it.stop()
                it.release()
            }
            mHandler.removeMessages(HINT_HANDLER)
            player = MediaPlayer.create(context, wrongSoundId)
            player!!.start()
            mCurrentQuestion!!.mychoice = mychoice
            mCurrentQuestion!!.earning = 0
            // contains compares by equality, so a question graded wrong more than once gets only
            // one zero-coin record.
            if (!answerRecord!!.answerQuestions.contains(mCurrentQuestion)) {
                answerRecord!!.answerQuestions.add(mCurrentQuestion)
                recordEarning(0, mCurrentQuestion!!, NoOpAction)
            }
            player!!.setOnCompletionListener {
                if (SocialLogin.recordAudioGranted && voiceEnabled && voiceHelper != null) {
                    try {
                        voiceHelper!!.startListening(requireActivity())
                    } catch (e: Exception) {
                    }
                }
            }
        }
    }

    /**
     * Saves the earning record and continues only after the server confirms it. With voice on, it
     * then fetches the user for ActivateUserListener before running earningsFinish. If the save or
     * update fails, earningsFinish never runs and the next question is not loaded.
     */
    private fun onCorrectEarning(earnings: Int, earningsFinish: () -> Unit) {

        recordEarning(earnings, mCurrentQuestion!!) {
            if (SocialLogin.recordAudioGranted && voiceEnabled && voiceHelper != null) {
                val userJ = BmobUser.getCurrentUser(User::class.java)
                BmobQuery<User>().getObject(userJ.getObjectId(), ActivateUserListener(this@QuizFragment))
            }
            earningsFinish()
        }
    }

    // 保存本题的答题记录
    fun recordEarning(earning: Int, aq: question, earningsFinish: () -> Unit) {
        // Finds the earnings row that links this question and the current user, using two inner
        // queries on objectId. EarningsFindListener then creates that row or adds to it.
        val currentUser = BmobUser.getCurrentUser(User::class.java)
        val query = BmobQuery<earnings>()
        val questionQuery = BmobQuery<question>()
        questionQuery.addWhereEqualTo("objectId", aq.objectId)
        query.addWhereMatchesQuery("answerQuestion", "question", questionQuery)
        val userQuery = BmobQuery<User>()
        userQuery.addWhereEqualTo("objectId", currentUser.objectId)
        query.addWhereMatchesQuery("answer", "_User", userQuery)
        query.findObjects(EarningsFindListener(earning, currentUser, aq, earningsFinish))
    }

    /**
     * Looks up questions with the given sequence. FirstQuestionListener passes on only the first
     * match.
     */
    fun queryQuestion(sequence: Long, questionObj: (question) -> Unit) {
        val query = BmobQuery<question>()
        query.addWhereEqualTo("sequence", sequence)
        query.findObjects(FirstQuestionListener(questionObj))
    }

    /**
     * Runs one SQL-style query and passes the sequence of every returned row to countValue. On
     * error the callback is never called, so no question loads.
     */
    fun querySequenceList(countValue: (ArrayList<Long>) -> Unit) {
        BmobQuery<question>().doSQLQuery("select count(*),sequence from question", SequenceListQueryListener(countValue))
    }

    /**
     * Returns to state -2, turns voice off, re-enables sharing and pays the round as
     * answerAwardSum × (shareFriendNum + 1). Example: 6 coins with 2 shares gives 6 × 3 = 18,
     * which is added to videoCoinNum. answerRecord must be non-null here, which viewReward checks
     * before entering state 2.
     */
    private fun settleRound() {  // 结算本轮，点击“查看奖励”按钮触发
        state = -2
        binding!!.voiceButton.setText("开启语音答题")
        if (SocialLogin.recordAudioGranted && voiceEnabled && voiceHelper != null) {
            player = MediaPlayer.create(context, startSoundId)
        }
        binding!!.voiceButton.setText("开启语音答题")
        voiceEnabled = false
        voiceHelper!!.stopListening()
        voiceHelper!!.cancel()
        binding!!.shareButton.isEnabled = true
        binding!!.shareButton.isClickable = true
        binding!!.shareButton.setBackgroundResource(R.drawable.bg_shape_premission_aggare_btn)
        //弹窗显示答题奖励
        answerRecord!!.answerAwardSum = totalEarning
        val reward = answerRecord!!.answerAwardSum * (answerRecord!!.shareFriendNum + 1)
        val text = "本轮答题获得金币：$reward"

        if (BmobUser.isLogin()) {
            AppPrefs.videoCoinNum = AppPrefs.videoCoinNum + reward
            val userJ = BmobUser.getCurrentUser(User::class.java)
            BmobQuery<User>().getObject(userJ.getObjectId(), object : QueryListener<User>() {
                override fun done(userR: User?, e: BmobException?) {
                    if (e == null) {
                        try {
                            // videoCoinNum changed above, so uploadNrTask encrypts the new totals.
                            // If the fetched user carries an encoded string, taskStore is also
                            // restored from it. Errors inside are swallowed.
                            uploadNrTask()
                            if (userR!!.encodeNRTask?.length ?: 0 > 0) {
                                taskStore!!.restoreEncoded(userR.encodeNRTask)
                            }
                        } catch (e: Exception) {
                        }
                    } else {
                        Log.i("CUWAI", "DDD:userJ-e-coin:" + e.message)
                    }
                }
            })
        }

        val rewardTipBeans: ArrayList<RewardTipBean> = Gson().fromJson(
            AssetReader.readAsset("rewardTips.json"), RewardTipTypeToken().type
        )
        // nextInt(30) picks an index from 0 to 29, so rewardTips.json must hold at least 30
        // entries.
        val rand = Random().nextInt(30)
        tipDialog.showRewardAd(requireActivity(), rewardTipBeans[rand].rewardTipsName, text, 1, 0, null)
        tipDialog.show()
        // answerRecord is serialized into the result activity's extra before the reset below
        // clears it. Reversing these steps would send null.
        startActivity(Intent(requireContext(), AQuestionResultActivity::class.java).putExtra("answerQuestionJson", DisplayUtils.ClipboardHelper.toJson(answerRecord)))
        answerRecord = null  // 结算完一轮就重置记录
        totalEarning = 0
        shareCount = 0
    }

    /**
     * Starts a new QuizCountDownTimer from countdownLimit with 1 s ticks, after discarding any
     * current one. Each tick stores remainingMillis and shows the seconds on the skip button. When
     * the seconds read 00, the question times out.
     */
    fun startCountdown() {  // 开始答题倒计时
        countDownTimer?.let { ct ->
            ct.cancel()
            ct.onFinish()
            countDownTimer = null
        }
        val timer = QuizCountDownTimer(countdownLimit, 1000L, object : QuizCountDownTimer.TickCallback {
            override fun onTick(millisUntilFinished: Long) {
                // Formats the milliseconds as mm:ss in UTC and keeps only the seconds. Example:
                // 25400 ms gives "00:25", so the skip button reads "跳过 25"; 900 ms gives "00:00"
                // and triggers the timeout.
                val format = SimpleDateFormat("mm:ss", Locale.getDefault())
                format.timeZone = TimeZone.getTimeZone("GMT+00:00")
                val hms = format.format(millisUntilFinished)
                val seconds = hms.split(":")[1]
                remainingMillis = millisUntilFinished
                // Timeout: the timer is discarded, and with voice on the start sound replays
                // before listening resumes. A fresh countdown then starts from countdownLimit, and
                // refreshButtons loads a new question; state is not changed.
                if (seconds == "00") {
                    countDownTimer?.let { ct ->
                        ct.cancel()
                        ct.onFinish()
                        countDownTimer = null
                    }
                    try {
                        if (SocialLogin.recordAudioGranted && voiceEnabled && voiceHelper != null) {
                            voiceHelper!!.stopListening()
                            voiceHelper!!.cancel()
                            player?.let { it ->
                                it.stop()
                                it.release()
                            }
                            mHandler.removeMessages(HINT_HANDLER)
                            player = MediaPlayer.create(context, startSoundId)
                            player!!.start()
                            player!!.setOnCompletionListener {
                                try {
                                    voiceHelper!!.startListening(requireActivity())
                                } catch (e: Exception) {
                                }
                            }
                        }
                    } catch (e: Exception) {
                    }
                    startCountdown()
                    refreshButtons()
                } else {
                    binding!!.skipButton.setText("跳过 $seconds")
                }
            }

            override fun onFinish() {}
        })
        countDownTimer = timer
        timer.start()
    }

    /**
     * Clears pending HINT_HANDLER messages, then restarts listening after a 200 ms post on the
     * voice button. Start failures are swallowed.
     */
    fun resumeListening() {  // 恢复语音识别
        if (SocialLogin.recordAudioGranted && voiceEnabled && voiceHelper != null) {
            mHandler.removeMessages(HINT_HANDLER)
            binding!!.voiceButton.postDelayed({
                try {
                    voiceHelper!!.startListening(requireActivity())
                } catch (e: Exception) {
                }
            }, 200L)
        }
    }

    /**
     * Cancels and destroys the recognizer. Playback and the timer are left as they are.
     */
    fun releaseVoice() {
        if (voiceHelper != null) {
            voiceHelper!!.cancel()
            voiceHelper!!.destroy()
        }
    }

    // 加密并上传任务状态
    fun uploadNrTask() {
        // Joins prefs values and the first "S" and "I" task records into one "|"-separated string,
        // with "/" between a task's fields. It encrypts this with AesUtil.key and stores it on the
        // user. Each tag needs at least one record, or indexing [0] throws. After a successful
        // update, taskStore is restored from the stored value; failures are only logged.
        val shareTask = taskStore!!.queryByTag("S")[0]
        val inviteTask = taskStore!!.queryByTag("I")[0]
        val plain = "asptom|cntjew|sdhjgj|nehask|coperf|" + AppPrefs.mineVipTime + "|" + AppPrefs.videoCoinNum + "|" +
                AppPrefs.videoAdNum + "|" + shareTask.currentTimes + "/" + shareTask.totalTimes + "/" + shareTask.createTime + "/" +
                shareTask.updateTime + "|0/0/0/0|0/0/0/0|0/0/0/0|0/0/0/0|0/0/0/0|" + inviteTask.currentTimes + "/" +
                inviteTask.totalTimes + "/" + inviteTask.createTime + "/" + inviteTask.updateTime + "|" + AppPrefs.curSpeedCount + "|" +
                AppPrefs.curSpeedTime + "|" + AppPrefs.mineSignAdCount + "/" + AppPrefs.mineSignShareCount + "/" +
                AppPrefs.mineSignCreateTime + "/" + AppPrefs.mineSignUpdateTime + "/" + AppPrefs.mineSignTodayTime
        val encoded = AesUtil().encrypt(plain, AesUtil.key)
        val currentUser = BmobUser.getCurrentUser(User::class.java)
        currentUser!!.encodeNRTask = encoded
        currentUser.update(object : UpdateListener() {
            override fun done(e: BmobException?) {
                if (e == null) {
                    val user1 = BmobUser.getCurrentUser(User::class.java)
                    if (user1.encodeNRTask?.length ?: 0 > 0) {
                        taskStore!!.restoreEncoded(user1.encodeNRTask)
                    }
                } else {
                    Log.i("MFRMB", "DDD:::" + e.message)
                }
            }
        })
    }

    /**
     * Only events with type 0 raise the count; the count lasts until settleRound resets it.
     */
    @Subscribe
    fun answerQuestionShare(event: AnswerShareEvent) {
        if (event.type == 0) {
            shareCount++
        }
    }

    /**
     * "audioAStart" relabels the buttons and, while answering, resumes the countdown from the
     * frozen remainingMillis. "audioAPause" stops the timer and recognition without changing
     * state, so remainingMillis keeps the time left for the resume.
     */
    @Subscribe
    fun appActivityMSGEvent(appActivityMSGEvent: AgainAnswerEvent) {
        when (appActivityMSGEvent.message) {
            "audioAStart" -> {
                val currentTimeMillis = System.currentTimeMillis()
                if (state == -1) {
                    if (AppPrefs.mineVipTime > 0 && currentTimeMillis <= AppPrefs.mineVipTime) {
                        binding!!.voiceButton.setText("重新答题")
                    } else if (AppPrefs.videoAdNum > 0) {
                        binding!!.voiceButton.setText("重新答题(免广告${AppPrefs.videoAdNum}次)")
                    } else {
                        binding!!.voiceButton.setText("重新答题(看广告)")
                    }
                }
                //加时文字显示
                if (AppPrefs.mineVipTime > 0 && currentTimeMillis <= AppPrefs.mineVipTime) {
                    binding!!.addTimeButton.setText("加时")
                } else if (AppPrefs.videoAdNum > 0) {
                    binding!!.addTimeButton.setText("免广告${AppPrefs.videoAdNum}")
                } else {
                    binding!!.addTimeButton.setText("看广告加时")
                }
                if (state == 1) {
                    countdownLimit = remainingMillis
                    startCountdown()
                }
            }
            "audioAPause" -> {
                countDownTimer?.let { ct ->
                    ct.cancel()
                    ct.onFinish()
                    countDownTimer = null
                }
                if (SocialLogin.recordAudioGranted && voiceEnabled && voiceHelper != null) {
                    voiceHelper!!.stopListening()
                    voiceHelper!!.cancel()
                }
            }
            "againAnswer" -> {
            }
        }
    }

    /**
     * On type 0, dismissDialog from the base class runs first and then the user is re-fetched. If
     * the server holds no encoded task string, 10 ad-free credits are granted and uploaded;
     * otherwise the stored state is restored. The labels are refreshed and the retention check
     * runs.
     */
    @Subscribe
    fun wxLoginEvent(wxLoginEvent: WxLoginEvent) {
        dismissDialog()
        if (wxLoginEvent.type == 0) {
            val userJ = BmobUser.getCurrentUser(User::class.java)
            BmobQuery<User>().getObject(userJ.getObjectId(), object : QueryListener<User>() {
                override fun done(userR: User?, e: BmobException?) {
                    if (e == null) {
                        try {
                            if (userR!!.encodeNRTask?.length ?: 0 > 0) {
                                taskStore!!.restoreEncoded(userR.encodeNRTask)
                            } else {
                                AppPrefs.videoAdNum = 10
                                uploadNrTask()
                            }

                            val currentTimeMillis = System.currentTimeMillis()
                            if (state == -1) {
                                if (AppPrefs.mineVipTime > 0 && currentTimeMillis <= AppPrefs.mineVipTime) {
                                    binding!!.voiceButton.setText("重新答题")
                                } else if (AppPrefs.videoAdNum > 0) {
                                    binding!!.voiceButton.setText("重新答题(免广告${AppPrefs.videoAdNum}次)")
                                } else {
                                    binding!!.voiceButton.setText("重新答题(看广告)")
                                }
                            }

                            //加时文字显示
                            if (AppPrefs.mineVipTime > 0 && currentTimeMillis <= AppPrefs.mineVipTime) {
                                binding!!.addTimeButton.setText("加时")
                            } else if (AppPrefs.videoAdNum > 0) {
                                binding!!.addTimeButton.setText("免广告${AppPrefs.videoAdNum}")
                            } else {
                                binding!!.addTimeButton.setText("看广告加时")
                            }
                        } catch (e: Exception) {
                        }
                    } else {
                        Log.i("CUWAI", "DDD:userJ-e-coin:" + e.message)
                    }
                }
            })
            checkRetention()
        }
    }

    // 注册满三天的用户上报留存事件
    fun checkRetention() {
        // Fetches the user and measures the time since createdAt. It reports the retention event
        // once per user: only when retentionThree is 0, the channel matches and at least 3 whole
        // days have passed; the report callback then sets the flag to 1. Example: 3.5 days =
        // 302400000 ms, and 302400000 / 86400000 = 3, which qualifies.
        if (BmobUser.isLogin()) {
            val userJ = BmobUser.getCurrentUser(User::class.java)
            BmobQuery<User>().getObject(userJ.getObjectId(), object : QueryListener<User>() {
                override fun done(userR: User?, e: BmobException?) {
                    if (e == null) {
                        val createTime = DateUtils.parseDateTime(userR!!.createdAt)
                        val currentTimeMillis = System.currentTimeMillis()
                        val elapsed = currentTimeMillis - createTime.toLong()
                        val days = elapsed / 86400000
                        val hours = elapsed / 3600000
                        val minutes = elapsed / 60000
                        val seconds = elapsed / 1000
                        if (userR.retentionThree == 0 && SocialLogin.channel == "xiaomiyx" && days >= 3L) {
                            EventReporter.report(requireContext(), "APP_RETENTION", "APP_KEY_PLACEHOLDER",
                                "APP_SECRET_PLACEHOLDER") {
                                userR.retentionThree = 1
                                userR.update(object : UpdateListener() {
                                    override fun done(e: BmobException?) {
                                        if (e != null) {
                                            Log.i("xmglh", "DDD:::" + e.message)
                                        }
                                    }
                                })
                            }
                        }
                    } else {
                        Log.i("CUWAI", "DDD:userJ-e-coin:" + e.message)
                    }
                }
            })
        }
    }

    /**
     * Called by WeakHandler: it stops and cancels recognition, then starts listening again. Start
     * failures are swallowed.
     */
    fun stopSpeechAndResume() {  //中断语音识别
        voiceHelper!!.stopListening()
        voiceHelper!!.cancel()
        try {
            voiceHelper!!.startListening(requireActivity())
        } catch (e: Exception) {
        }
    }


    /**
     * 重新答题，会员、免广告次数或看广告后重置倒计时
     */
    private fun retryQuestion() {
        // Every path resets the limit to a full 30 s, returns to state 1 and starts a countdown.
        // VIP time is free, otherwise one ad-free credit is spent and uploaded, and otherwise a
        // rewarded video must be watched to the end. The loading dialog is dismissed on every
        // path.
        loadingDialog.setCanceledOnTouchOutside(false)
        loadingDialog.setCancelable(false)
        loadingDialog.setMessage("请稍候...")
        loadingDialog.show()
        val currentTimeMillis = System.currentTimeMillis()
        //判断是否开通超级会员
        if (AppPrefs.mineVipTime > 0 && currentTimeMillis <= AppPrefs.mineVipTime) {
            countDownTimer?.let { ct ->
                ct.cancel()
                ct.onFinish()
                countDownTimer = null
            }
            countdownLimit = 30 * 1000
            state = 1
            binding!!.voiceButton.setText("结束答题")
            binding!!.shareButton.isEnabled = false
            binding!!.shareButton.isClickable = false
            binding!!.shareButton.setBackgroundResource(R.drawable.bg_shape_premission_cancle_btn)
            if (SocialLogin.recordAudioGranted && voiceEnabled && voiceHelper != null) {
                voiceHelper!!.stopListening()
                voiceHelper!!.cancel()
                player?.let { it ->
                    it.stop()
                    it.release()
                }
                mHandler.removeMessages(HINT_HANDLER)
                player = MediaPlayer.create(context, startSoundId)
                player!!.start()
                player!!.setOnCompletionListener {
                    try {
                        voiceHelper!!.startListening(requireActivity())
                    } catch (e: Exception) {
                    }
                }
            }
            startCountdown()
            loadingDialog.dismiss()
            //判断是否看广告次数大于0
        } else if (AppPrefs.videoAdNum > 0) {
            countDownTimer?.let { ct ->
                ct.cancel()
                ct.onFinish()
                countDownTimer = null
            }
            countdownLimit = 30 * 1000
            state = 1
            binding!!.voiceButton.setText("结束答题")
            binding!!.shareButton.isEnabled = false
            binding!!.shareButton.isClickable = false
            binding!!.shareButton.setBackgroundResource(R.drawable.bg_shape_premission_cancle_btn)
            if (SocialLogin.recordAudioGranted && voiceEnabled && voiceHelper != null) {
                voiceHelper!!.stopListening()
                voiceHelper!!.cancel()
                player?.let { it ->
                    it.stop()
                    it.release()
                }
                mHandler.removeMessages(HINT_HANDLER)
                player = MediaPlayer.create(context, startSoundId)
                player!!.start()
                player!!.setOnCompletionListener {
                    try {
                        voiceHelper!!.startListening(requireActivity())
                    } catch (e: Exception) {
                    }
                }
            }
            startCountdown()
            // Same decrement rule as for extra time: spending the last credit leaves -1.
            AppPrefs.videoAdNum = if ((AppPrefs.videoAdNum - 1) > 0) (AppPrefs.videoAdNum - 1) else -1
            //加时文字显示
            if (AppPrefs.mineVipTime > 0 && currentTimeMillis <= AppPrefs.mineVipTime) {
                binding!!.addTimeButton.setText("加时")
            } else if (AppPrefs.videoAdNum > 0) {
                binding!!.addTimeButton.setText("免广告${AppPrefs.videoAdNum}")
            } else {
                binding!!.addTimeButton.setText("看广告加时")
            }

            uploadNrTask()
            loadingDialog.dismiss()
        } else {
            if (SocialLogin.recordAudioGranted && voiceEnabled && voiceHelper != null) { // 暂停语音识别
                voiceHelper!!.stopListening()
                voiceHelper!!.cancel()
            }
            App.requireInstance().ensureAdManager().showRewardVideo(requireActivity(), object : AdRewardCallback {
                override fun onAdFailed() {
                    resumeListening()  // 恢复语音识别
                    loadingDialog.dismiss()
                }

                // The loading dialog closes once the ad is shown; the close callback decides the
                // outcome.
                override fun onAdShown(ecpm: String) {
                    Log.i("AQFARDE", "DD:::$ecpm")
                    loadingDialog.dismiss()

                }

                override fun onAdClosed(rewarded: Boolean) {
                    if (rewarded) {
                        countDownTimer?.let { ct ->
                            ct.cancel()
                            ct.onFinish()
                            countDownTimer = null
                        }
                        countdownLimit = 30 * 1000L
                        state = 1
                        binding!!.voiceButton.setText("结束答题")
                        binding!!.shareButton.isEnabled = false
                        binding!!.shareButton.isClickable = false
                        binding!!.shareButton.setBackgroundResource(R.drawable.bg_shape_premission_cancle_btn)
                        if (SocialLogin.recordAudioGranted && voiceEnabled && voiceHelper != null) {
                            voiceHelper!!.stopListening()
                            voiceHelper!!.cancel()
                            player?.let { it ->
                                it.stop()
                                it.release()
                            }
                            mHandler.removeMessages(HINT_HANDLER)
                            player = MediaPlayer.create(context, startSoundId)
                            player!!.start()
                            player!!.setOnCompletionListener {
                                try {
                                    voiceHelper!!.startListening(requireActivity())
                                } catch (e: Exception) {
                                }
                            }
                        }
                        startCountdown()
                    } else {
                        resumeListening()  // 恢复语音识别
                        Toast.makeText(requireContext(), "未观看完整不是有效操作哦", Toast.LENGTH_SHORT).show()
                    }
                }
            })
        }

    }

    /**
     * Tears down handler messages, the recognizer, the player and the timer, then drops the
     * EventBus registration made in createView.
     */
    override fun onDestroy() {
        super.onDestroy()
        mHandler.removeMessages(HINT_HANDLER)
        mHandler.removeCallbacksAndMessages(null)
        if (voiceHelper != null) {
            voiceHelper!!.cancel()
            voiceHelper!!.destroy()
        }
        player?.apply { stop(); release() }
        countDownTimer?.cancel()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Only when audio permission is held: recognition stops and the voice label returns to its
     * start text.
     */
    override fun onPause() {
        super.onPause()
        if (SocialLogin.recordAudioGranted) {
            player = MediaPlayer.create(context, startSoundId)
            binding!!.voiceButton.setText("开启语音答题")
            voiceHelper!!.stopListening()
            voiceHelper!!.cancel()
        }
    }

    /**
     * Relabels the retry and extra-time buttons so they reflect the current VIP time and credit
     * count.
     */
    override fun onResume() {
        super.onResume()
        val currentTimeMillis = System.currentTimeMillis()
        //重新答题文字显示
        if (state == -1) {
            if (AppPrefs.mineVipTime > 0 && currentTimeMillis <= AppPrefs.mineVipTime) {
                binding!!.voiceButton.setText("重新答题")
            } else if (AppPrefs.videoAdNum > 0) {
                binding!!.voiceButton.setText("重新答题(免广告${AppPrefs.videoAdNum}次)")
            } else {
                binding!!.voiceButton.setText("重新答题(看广告)")
            }
        }
        //加时文字显示
        if (AppPrefs.mineVipTime > 0 && currentTimeMillis <= AppPrefs.mineVipTime) {
            binding!!.addTimeButton.setText("加时")
        } else if (AppPrefs.videoAdNum > 0) {
            binding!!.addTimeButton.setText("免广告${AppPrefs.videoAdNum}")
        } else {
            binding!!.addTimeButton.setText("看广告加时")
        }

    }

    protected fun setupExtra() {
    }

    /**
     * Reports the new-activation event once per user. It runs only for the matching channel with
     * activeNew at 0, and the report callback then sets activeNew to 1. Query and update errors
     * are only logged.
     */
    class ActivateUserListener(val fragment: QuizFragment) : QueryListener<User>() {
        override fun done(userR: User?, e: BmobException?) {
            if (e == null) {
                if (SocialLogin.channel == "xiaomiyx") {
                    if (userR!!.activeNew == 0) {
                        EventReporter.report(fragment.requireContext(), "APP_ACTIVE_NEW","YOUR_APP_KEY","YOUR_APP_SECRET"){
                            userR.activeNew=1
                            userR.update(object : UpdateListener() {
                                override fun done(e: BmobException?) {
                                    if (e != null) {
                                        Log.i("MFRMB", "DDD:::" + e!!.message)
                                    }
                                }
                            })
                        }
                    }
                }
            } else {
                Log.i("CUWAI", "DDD:userJ-e-coin:" + e!!.message)
            }
        }
    }

    /**
     * Gives Gson the generic list type for decoding rewardTips.json.
     */
    class RewardTipTypeToken : TypeToken<ArrayList<RewardTipBean>>()

    /**
     * Collects the sequence of every returned row, in order. Nothing is called back on error.
     */
    class SequenceListQueryListener(val onResult: (ArrayList<Long>) -> Unit) : SQLQueryListener<question>() {
        override fun done(result: BmobQueryResult<question?>?, e: BmobException?) {
            if (e == null) {
                val results = result!!.results
                val tempSeq = ArrayList<Long>()
                for (r in results) {
                    tempSeq.add(r!!.sequence)
                }
                onResult(tempSeq)
            }
        }
    }

    /**
     * Generic list type for decoding the answered-sequence JSON in checkAnswer.
     */
    class SequenceListTypeToken : TypeToken<ArrayList<Long>>()

    /**
     * Passes on the first question found. An empty result or an error is only logged, so no
     * question is shown.
     */
    class FirstQuestionListener(val onLoaded: (question) -> Unit) : FindListener<question>() {
        override fun done(questions: List<question?>?, e: BmobException?) {
            if (e == null && questions!!.isNotEmpty()) {
                onLoaded(questions[0]!!)
            } else {
                Log.e("BMOB", e.toString())
            }
        }
    }

    /**
     * Runs when a sequence is picked. After a 120 ms post, it loads that question, runs the
     * retention check, shows the title and binds a fresh single-column adapter of options. Any
     * exception while loading is swallowed.
     */
    class QuestionLoadCallback(val fragment: QuizFragment) : (Long) -> Unit {
        override fun invoke(seq: Long) {
            fragment.getBinding()!!.voiceButton.postDelayed({  // 延迟120ms执行
                fragment.queryQuestion(seq) { question ->
                    try {
                        fragment.checkRetention()
                        fragment.mCurrentQuestion = question
                        fragment.getBinding()!!.questionTitle.setText("语音答题：${question.title}")

                        val layoutManager = GridLayoutManager(fragment.requireContext(), 1)
                        val adapter = SelectableTextAdapter(fragment.requireContext())

                        adapter.clearSelection()
                        adapter.setItems(question.options)

                        fragment.getBinding()!!.optionList.layoutManager = layoutManager
                        fragment.getBinding()!!.optionList.adapter = adapter

                        // Taps are graded only when logged in and answering (state 1); every other
                        // state shows a toast. After a credited answer, the timer is cleared and
                        // AnswerNumEvent is posted. The activity finishes once correctCount
                        // reaches a positive rightArg. Otherwise the start sound replays when
                        // voice is on, a countdown starts, and refreshButtons loads the next
                        // question.
                        adapter.setListener { view ,position->
                            if(view.id==R.id.item_aq_option_layout){
                                if(BmobUser.isLogin()){
                                    if(fragment.getState()==2){
                                        Toast.makeText(fragment.requireContext(),"已经结束答题了噢",Toast.LENGTH_SHORT).show()
                                    }else if(fragment.getState()==-2){
                                        Toast.makeText(fragment.requireContext(),"还没有开始答题噢",Toast.LENGTH_SHORT).show()
                                    }else if(fragment.getState()==-1){
                                        Toast.makeText(fragment.requireContext(),"您答错了，请重新答题噢",Toast.LENGTH_SHORT).show()
                                    }else {
                                        val option = question.options[position]
                                        fragment.text = option
                                        // This callback runs only after a correct answer's earning
                                        // is saved. A wrong answer leaves the fragment in state -1
                                        // instead.
                                        fragment.checkAnswer(fragment.text) {
                                            if (fragment.getCountDownTimer() != null) {
                                                fragment.getCountDownTimer()!!.cancel()
                                                fragment.getCountDownTimer()!!.onFinish()
                                                fragment.setCountDownTimer(null)
                                            }
                                            // Example: with rightArg 3, the third correct answer
                                            // finishes the activity; with rightArg 0, the check
                                            // below is skipped.
                                            EventBus.getDefault().post(AnswerNumEvent(fragment.getCorrectCount()))
                                            //如果传递过来的rightArg>0则代表需要答对题数才能领奖的情形
                                            if (fragment.getRightArg() > 0) {  //如果大于0则
                                                //如果回答正确的总数达到了rightArg，则结束答题
                                                if (fragment.getCorrectCount() >= fragment.getRightArg()) {
                                                    //加载开始答题音频
                                                    if(SocialLogin.isSdkReady()){
                                                        fragment.setPlayer(MediaPlayer.create(fragment.context, fragment.getStartSoundId()))
                                                        fragment.getBinding()!!.voiceButton.text = "开启语音答题"
                                                        fragment.voiceHelper!!.stopListening()
                                                        fragment.voiceHelper!!.cancel()
                                                    }
                                                    Toast.makeText(fragment.requireContext(), "恭喜您完成答题助力商品了", Toast.LENGTH_SHORT).show()
                                                    fragment.requireActivity().finish()
                                                    return@checkAnswer
                                                }
                                            }
                                            if(SocialLogin.isSdkReady()){
                                                if(fragment.voiceEnabled){
                                                    if(fragment.voiceHelper!=null){
                                                        //先销毁上一题的语音答题相关的东西
                                                        fragment.voiceHelper!!.stopListening()
                                                        fragment.voiceHelper!!.cancel()
                                                        if (fragment.getPlayer() != null) {
                                                            fragment.getPlayer()!!.stop()
                                                            fragment.getPlayer()!!.release()
                                                        }
                                                        fragment.mHandler.removeMessages(HINT_HANDLER)
                                                        //加载开始答题音频
                                                        fragment.setPlayer(MediaPlayer.create(fragment.context, fragment.getStartSoundId()))
                                                        fragment.getPlayer()!!.start()
                                                        //自动监听语音结束
                                                        fragment.getPlayer()!!.setOnCompletionListener { player -> onVoiceFinished(fragment,player) }
                                                    }
                                                }
                                            }
                                            fragment.startCountdown()
                                            fragment.refreshButtons()
                                        }
                                    }
                                }else{
                                    fragment.loginDialog.setupOptions(fragment.requireActivity())
                                    fragment.loginDialog.show()

                                }
                            }
                        }
                    } catch (ignored: Exception) {

                    }
                }

            }, 120)
        }
    }

    /**
     * Completion step for answers given by voice. It stops recognition and playback, clears the
     * timer, posts AnswerNumEvent and finishes the activity once the target is met. Otherwise it
     * plays the start sound, resumes listening when the sound ends, restarts the countdown and
     * loads the next question.
     */
    class QuizCompletionAction(val fragment: QuizFragment) : () -> Unit {
        override fun invoke() {
            fragment.voiceHelper!!.stopListening()
            fragment.voiceHelper!!.cancel()
            if (fragment.getPlayer() != null) {
                fragment.getPlayer()!!.stop()
                fragment.getPlayer()!!.release()
            }
            fragment.mHandler.removeMessages(HINT_HANDLER)
            if (fragment.getCountDownTimer() != null) {
                fragment.getCountDownTimer()!!.cancel()
                fragment.getCountDownTimer()!!.onFinish()
                fragment.setCountDownTimer(null)
            }
            EventBus.getDefault().post(AnswerNumEvent(fragment.getCorrectCount()))
            //如果传递过来的rightArg>0则代表需要答对题数才能领奖的情形
            if (fragment.getRightArg() > 0) {  //如果大于0则
                //如果回答正确的总数达到了rightArg，则结束答题
                if (fragment.getCorrectCount() >= fragment.getRightArg()) {
                    //加载开始答题音频
                    if(SocialLogin.isSdkReady()){
                        fragment.setPlayer(MediaPlayer.create(fragment.context, fragment.getStartSoundId()))
                        fragment.getBinding()!!.voiceButton.text = "开启语音答题"
                        fragment.voiceHelper!!.stopListening()
                        fragment.voiceHelper!!.cancel()
                    }
                    Toast.makeText(fragment.requireContext(), "恭喜您完成答题助力商品了", Toast.LENGTH_SHORT).show()
                    fragment.requireActivity().finish()
                    return
                }
            }
            //加载开始答题音频
            fragment.setPlayer(MediaPlayer.create(fragment.context, fragment.getStartSoundId()))
            fragment.getPlayer()!!.start()
            fragment.getPlayer()!!.setOnCompletionListener { player -> onVoiceFinished(fragment,player) }
            fragment.startCountdown()
            fragment.refreshButtons()
        }
    }

    /**
     * Completion callback for the zero-coin record written after a wrong answer.
     */
    object NoOpAction : () -> Unit {
        override fun invoke() {
            // 什么都不做
        }
    }

    /**
     * Logs failed user updates and otherwise does nothing.
     */
    class UpdateErrorLogger : UpdateListener() {
        override fun done(e: BmobException?) {
            if (e != null) {
                Log.i("MFRMB", "DDD:::" + e!!.message)
            }
        }
    }


    /**
     * Runs onDone only when the update succeeds.
     */
    class EarningsUpdateListener(val onDone: () -> Unit) : UpdateListener() {
        override fun done(e: BmobException?) {
            if (e == null) {
                onDone()
            }
        }
    }

    /**
     * Runs onDone only after a successful save.
     */
    class EarningsSaveListener(val onDone: () -> Unit) : SaveListener<String>() {
        override fun done(objectId: String?, e: BmobException?) {
            if (e == null) {
                onDone()
            }
        }
    }

    class EarningsFindListener(
        val rmb: Int,
        val user: User,
        val question: question,
        val onDone: () -> Unit
    ) : FindListener<earnings>() {
        /**
         * Creates an earnings row with this answer's coins and choice when none exists. Otherwise
         * it adds the coins to the first row found and overwrites that row's choice. onDone runs
         * only after the server confirms, and a query error stops the chain.
         */
        override fun done(list: List<earnings?>?, e: BmobException?) {
            if (e == null) {
                if (list!!.size == 0) {
                    val earnings = earnings()
                    earnings.earningsrmb = rmb
                    earnings.answer = user
                    earnings.mychoice = question.mychoice
                    earnings.answerQuestion = question
                    earnings.save(EarningsSaveListener(onDone))
                } else {
                    val earnings = list[0]!!
                    earnings.mychoice = question.mychoice
                    earnings.earningsrmb += rmb
                    earnings.update(EarningsUpdateListener(onDone))
                }

            }
        }
    }

    companion object {
        /**
         * Single message code used for every recognizer-restart message.
         */
        private const val HINT_HANDLER = 1

        /**
         * Completion handler for the start sound: it begins listening, and start failures are
         * swallowed.
         */
        fun onVoiceFinished(fragment: QuizFragment, player: MediaPlayer?) {
            try {
                fragment.voiceHelper!!.startListening(fragment.requireActivity())
            } catch (e: Exception) {
            }
        }
    }

    /**
     * Handler bound to the looper of the thread that creates it in createView. HINT_HANDLER
     * messages restart recognition through stopSpeechAndResume.
     */
    private class WeakHandler(fragment: QuizFragment) : Handler() {
        private val fragmentRef: WeakReference<QuizFragment> = WeakReference(fragment)
        private var fragment: QuizFragment? = fragmentRef.get()

        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            if (msg.what == HINT_HANDLER) {
                fragment!!.stopSpeechAndResume()
            }
        }
    }
}
