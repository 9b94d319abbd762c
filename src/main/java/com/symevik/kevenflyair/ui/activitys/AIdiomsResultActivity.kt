/*
 * Shows the summary of a finished idiom quiz round. initData decodes the AnswerIdiom JSON passed
 * in the intent and fills a one-column list with every answered idiom. It then writes the count,
 * correct, helper and reward texts and sets the progress bar. Once adContainer has been laid out,
 * it loads a native ad into it. Both the again button and the back key post
 * AgainAnswerEvent("againAnswer") on the default EventBus, and the button also finishes this
 * activity.
 */
package com.symevik.kevenflyair.ui.activitys

import ads.mediation.AdListener
import app.adapter.IdiomAnswerAdapter
import android.os.Bundle
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.GridLayoutManager
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAd
import com.symevik.kevenflyair.App
import com.symevik.kevenflyair.base.base.NBaseMVPActivity
import com.symevik.kevenflyair.bean.AnswerIdiom
import app.view.QuizView
import app.binding.IdiomResultBinding
import ad.dialog.OptionsDialog
import app.event.AgainAnswerEvent
import org.greenrobot.eventbus.EventBus
import app.presenter.WordSearcher
import app.crypto.PayResult
import app.util.DisplayUtils

class AIdiomsResultActivity: NBaseMVPActivity<WordSearcher, QuizView>(), QuizView {

    protected lateinit var binding: IdiomResultBinding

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
     * The qualified super call runs the QuizView interface's own implementation of onStateChange.
     */
    override fun onStateChange(state: PayResult) {
        super<QuizView>.onStateChange(state)
    }

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        binding = IdiomResultBinding.inflate(layoutInflater)
        setContentView(binding.root)
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        val linearParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        // The title bar is resized to exactly the status bar height, so it acts as a spacer that
        // keeps the content below the status bar; the light-status-bar flag above asks for dark
        // system icons.
        linearParams.height = DisplayUtils.getStatusBarHeight(this)
        binding.titleBar.layoutParams = linearParams
        binding.btnAgain.setOnClickListener {
            EventBus.getDefault().post(AgainAnswerEvent("againAnswer"))
            this.finish()
        }
        // A missing extra becomes an empty string and any parse exception becomes null. The
        // non-null assertion on the adapter call needs a decoded object, so valid AnswerIdiom JSON
        // under this key is a precondition.
        val answerIdiomJson = intent.getStringExtra("answerQuestionJson")?:""
        val answerIdiom = try {
            DisplayUtils.gson.fromJson(answerIdiomJson, AnswerIdiom::class.java)
        } catch (e: Exception) {
            null
        }

        val  layoutManager = GridLayoutManager(this, 1)
        val adapter = IdiomAnswerAdapter(this)
        adapter.setItems(answerIdiom!!.answerIdioms)
        binding.recyclerView.layoutManager = layoutManager
        binding.recyclerView.adapter = adapter
        binding.countText.text = "答题数量：" + answerIdiom.answerIdioms.size
        binding.helpText.text = "助力好友：" + answerIdiom.shareFriendNum
        binding.correctText.text = "答对：" + answerIdiom.answerRIdioms.size
        // The bar's scale is the total answered count, so 7 correct out of 10 fills it to 70%.
        binding.progressBar.max = answerIdiom.answerIdioms.size
        binding.progressBar.progress = answerIdiom.answerRIdioms.size
        // The reward is the round's award sum multiplied by one plus the helper count: an award
        // sum of 20 with 2 helping friends shows 20 * 3 = 60.
        binding.rewardText.text = "本轮答题获得金币：" + answerIdiom.answerAwardSum * (1 + answerIdiom.shareFriendNum)

        // Posting to adContainer defers the ad request until the container has been measured, so
        // the width passed to showNativeAd is its laid-out width rather than 0.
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
                    // Clearing first keeps the container holding only the latest rendered ad view.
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
        // The back key posts the same event as the again button; the default handling that follows
        // then closes the screen.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            EventBus.getDefault().post(AgainAnswerEvent("againAnswer"))
        }

        return super.onKeyDown(keyCode, event)
    }

    override fun onResume() {
        super.onResume()
    }

}
