/*
 * Shows the summary of a finished question quiz round, using the same result layout as the idiom
 * round. The AnswerQuestion JSON in the intent extra "answerQuestionJson" is decoded, and its
 * answered questions fill a single-column list. The count, correct, helper and reward texts and
 * the progress bar are then written from it. After layout, a native ad is requested at the
 * container's width; it is swapped in when rendered and cleared when closed. The again button and
 * the back key each post AgainAnswerEvent("againAnswer"), and the button also finishes the
 * activity.
 */
package com.symevik.kevenflyair.ui.activitys

import ads.mediation.AdListener
import app.adapter.QuestionAnswerAdapter
import android.os.Bundle
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.GridLayoutManager
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAd
import com.symevik.kevenflyair.App
import com.symevik.kevenflyair.base.base.NBaseMVPActivity
import com.symevik.kevenflyair.bean.AnswerQuestion
import app.view.QuizView
import app.binding.IdiomResultBinding
import ad.dialog.OptionsDialog
import app.event.AgainAnswerEvent
import org.greenrobot.eventbus.EventBus
import app.presenter.WordSearcher
import app.crypto.PayResult
import app.util.DisplayUtils

class AQuestionResultActivity: NBaseMVPActivity<WordSearcher, QuizView>(), QuizView {

    protected lateinit var binding: IdiomResultBinding
    private var pool = arrayListOf<Int>(0, 2, 3,4, 5,6, 2,8, 8, 0)
    private var divisor = 3
    private var choices = arrayListOf<Int>(0, 1, 1, 1, 1, 1, 2, 2, 3, 3, 4, 4, 0, 3, 5,)
    private var step = 1
    private val optionsDialog by lazy {
        OptionsDialog.Builder(this)
            .setItems(arrayOf("广告 +3", "看视频 +50"))
            .setListener { dialog, which ->
                when(which) {

                }
            }
            .build()
    }

    /**
     * The qualified call picks the QuizView interface's implementation of onStateChange.
     */
    override fun onStateChange(state: PayResult) {
        super<QuizView>.onStateChange(state)
    }

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        binding = IdiomResultBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The light status bar flag asks the system to draw dark status-bar icons over the light
        // title area.
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        val linearParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        linearParams.height = DisplayUtils.getStatusBarHeight(this)
        binding.titleBar.layoutParams = linearParams
        binding.btnAgain.setOnClickListener {
            EventBus.getDefault().post(AgainAnswerEvent("againAnswer"))
            this.finish()
        }
        // This is the same extra key the idiom result screen reads. A missing extra becomes an
        // empty string and a decode exception becomes null, so decodable AnswerQuestion JSON is a
        // precondition of the !! on the adapter call.
        val answerQuestionJson = intent.getStringExtra("answerQuestionJson")?: ""
        val answerQuestion = try {
            DisplayUtils.gson.fromJson(answerQuestionJson, AnswerQuestion::class.java)
        } catch (e: Exception) {
            null
        }
        // A GridLayoutManager with span count 1 lays the items out as one vertical column.
        val  layoutManager = GridLayoutManager(this, 1)
        val adapter = QuestionAnswerAdapter(this)
        adapter.setItems(answerQuestion!!.answerQuestions)
        binding.recyclerView.layoutManager = layoutManager
        binding.recyclerView.adapter = adapter

        binding.countText.text = "答题数量：" + answerQuestion.answerQuestions.size
        binding.helpText.text = "助力好友：" + answerQuestion.shareFriendNum
        binding.correctText.text = "答对：" + answerQuestion.answerRQuestions.size
        // The progress max is the number answered and the progress is the number right, e.g. 4
        // right of 5 shows 80%.
        binding.progressBar.max = answerQuestion.answerQuestions.size
        binding.progressBar.progress = answerQuestion.answerRQuestions.size
        // For example, answerAwardSum 15 and shareFriendNum 3 gives 15 * (1 + 3) = 60 coins shown;
        // with no helpers the sum is shown unchanged.
        binding.rewardText.text = "本轮答题获得金币：" + answerQuestion.answerAwardSum * (1 + answerQuestion.shareFriendNum)
        // The ad callbacks only touch adContainer: rendering replaces its children with the ad's
        // express view, and closing empties it.
        binding.adContainer.post {
            val appRepo = App.requireInstance().ensureAdManager()
            appRepo.showNativeAd(this , binding.adContainer.width , object :
                AdListener {
                override fun onAdShown(ad: GMNativeAd) {
                    Log.i("AQFADE", "DD:::" + ad.showEcpm.preEcpm)
                }

                override fun onAdClosed() {
                    binding.adContainer.removeAllViews()
                }

                override fun onAdRendered(ad: GMNativeAd) {
                    binding.adContainer.removeAllViews()
                    binding.adContainer.addView(ad.expressView)
                }

            })

        }

    }

    override fun initView(){
        presenter = WordSearcher()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // The back key sends the same event as the again button before the default back handling
        // runs.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            EventBus.getDefault().post(AgainAnswerEvent("againAnswer"))
        }

        return super.onKeyDown(keyCode, event)
    }

    override fun onResume() {
        super.onResume()

    }

}
