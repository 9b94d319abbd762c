/*
 * Lays out a screen whose title bar is sized as a status-bar spacer. Its random button draws a
 * value from pool, logs it, and reduces it modulo divisor.
 */
package com.symevik.kevenflyair.ui.activitys

import android.os.Bundle
import android.util.Log
import android.widget.LinearLayout
import com.symevik.kevenflyair.base.base.NBaseMVPActivity
import app.view.QuizView
import app.binding.QuestionReleaseBinding
import ad.dialog.OptionsDialog
import app.presenter.WordSearcher
import app.crypto.PayResult
import app.util.DisplayUtils

class AQuestionReleaseActivity: NBaseMVPActivity<WordSearcher, QuizView>(), QuizView {

    protected lateinit var binding: QuestionReleaseBinding
    /**
     * These are the candidate values for the random button; because 0, 2 and 8 each appear twice,
     * they are twice as likely to be drawn as 3, 4, 5 or 6.
     */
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

    override fun onStateChange(state: PayResult) {
        super<QuizView>.onStateChange(state)
    }

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        binding = QuestionReleaseBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val linearParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        // The status-bar height becomes the title bar height, so the bar only reserves space under
        // the system bar.
        linearParams.height = DisplayUtils.getStatusBarHeight(this)
        binding.titleBar.layoutParams = linearParams
        binding.randomButton.setOnClickListener {
            val randow = pool.random()
            Log.i("RPA", "randow:::"+ randow)
            // The remainder against divisor is always 0, 1 or 2 for these values: a draw of 8
            // gives 8 % 3 = 2, and a draw of 6 gives 0.
            val rand = randow % divisor

        }

    }

    override fun initView(){
        presenter = WordSearcher()
    }

    override fun onResume() {
        super.onResume()

    }

}
