/*
 * Lets the signed-in user enter up to three multiple-choice questions for a shop item and saves
 * each one to Bmob. initData builds the layout and wires the close and submit views, then queries
 * the user's ShopProgress rows for the item named by the "shopContId" extra to seed questionCount.
 * submitQuestion validates the five inputs, saves a UserQuestion, and on success bumps
 * questionCount, clears the form, posts a ShopQuestionAddEvent and relabels the submit view or
 * closes after the third question. questionCount is the only state shared by the query callback
 * and the save callback, so a save that lands before the query returns counts from zero.
 */
package com.symevik.kevenflyair.ui.activitys

import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.LinearLayout
import android.widget.Toast
import app.binding.LinearEditFormBinding
import app.crypto.AesUtil
import app.crypto.PayResult
import app.presenter.WordSearcher
import text.RegexSplitter
import cn.bmob.v3.BmobQuery
import cn.bmob.v3.BmobUser
import cn.bmob.v3.exception.BmobException
import cn.bmob.v3.listener.FindListener
import cn.bmob.v3.listener.SaveListener
import com.symevik.kevenflyair.base.base.NBaseMVPActivity
import com.symevik.kevenflyair.bean.ShopProgress
import com.symevik.kevenflyair.bean.User
import com.symevik.kevenflyair.bean.UserQuestion
import app.util.DisplayUtils
import org.greenrobot.eventbus.EventBus
import app.view.QuizView
import app.event.ShopQuestionAddEvent

class ShopQuestionReleaseActivity : NBaseMVPActivity<WordSearcher?, QuizView?>(), QuizView {
    protected lateinit var binding: LinearEditFormBinding
    /**
     * Number of questions already added for this item; 1 and 2 pick the submit label, and reaching
     * 3 after a save finishes the activity.
     */
    var questionCount = 0
    override fun onStateChange(state: PayResult) {
        super<QuizView>.onStateChange(state)
    }

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        binding = LinearEditFormBinding.inflate(layoutInflater)
        setContentView(binding.getRoot())
        // spacer that takes the height of the status bar
        val params = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        // The spacer's height is set to the status-bar height so the form starts below it.
        params.height = DisplayUtils.getStatusBarHeight(this)
        binding.divider.layoutParams = params
        binding.image.setOnClickListener { v: View? ->
            closeActivity(
                v
            )
        }
        binding.label.setOnClickListener { v: View? ->
            submitQuestion(
                v
            )
        }

        // A signed-in user is required here, since objectId is read from the result directly.
        val user = BmobUser.getCurrentUser<User>(
            User::class.java
        )
        val bmobQuery = BmobQuery<ShopProgress>()
        val innerQuery = BmobQuery<User>()
        innerQuery.addWhereEqualTo("objectId", user.objectId)
        // Each ShopProgress row must pass both sub-queries: its shopUser pointer must be the
        // current user and its shopCont pointer must be the item from the intent extra.
        bmobQuery.addWhereMatchesQuery("shopUser", "_User", innerQuery)
        val shopContId = intent.getStringExtra("shopContId")
        val innerQuery2 = BmobQuery<ShopProgress>()
        innerQuery2.addWhereEqualTo("objectId", shopContId)
        bmobQuery.addWhereMatchesQuery("shopCont", "ShopCont", innerQuery2)
        // Ascending createdAt order puts the newest row last, which is the row read below.
        bmobQuery.order("createdAt")
        bmobQuery.setLimit(500)  // a full page (Bmob gives 10 rows by default), so the last row is the newest
        bmobQuery.findObjects(object : FindListener<ShopProgress?>() {
            override fun done(list: MutableList<ShopProgress?>?, e: BmobException?) {
                if (e == null) {

                    // the latest progress tip is '|'-separated; its third field is the number of questions already added
                    val decrypt = AesUtil().AESDecryptCont(list!![list.size-1]!!.progressTip, AesUtil.key)
                    // The pipe is escaped because the pattern is a regex; an empty result list, or
                    // a non-numeric third or fourth field, throws here, and only the third field
                    // is kept. Example: a third field of "2" sets questionCount to 2 and the label
                    // to the third-question text.
                    val splitTipTmp = RegexSplitter("\\|").split(decrypt, 5)
                    val userName = splitTipTmp[0]
                    val tipStr = splitTipTmp[1]
                    val progressCount = splitTipTmp[2].toInt()
                    val plusGoodsCount = splitTipTmp[3].toInt()
                    questionCount = progressCount
                    // Only 1 and 2 change the label; 0, or 3 and above, leave the layout's text as
                    // it is.
                    when (questionCount) {
                        1 -> binding.label!!.setText("第二题")
                        2 -> binding.label!!.setText("第三题")
                    }
                } else {
                    // A failed query is only logged, so questionCount stays 0.
                    Log.i("bmob", "失败：" + e.message + "," + e.errorCode)
                }
            }
        })

    }

    override fun initView() {
        presenter = WordSearcher()
    }

    override fun onResume() {
        super.onResume()
    }

    private fun closeActivity(v: View?) {
        finish()
    }

    /**
     * Checks run in order and stop at the first failure with a toast: empty fields, then lengths
     * (title at most 100 characters, the rest at most 40), then the answer must equal one option
     * exactly, so options "A", "B", "C" with answer "b" are rejected.
     */
    private fun submitQuestion(view: View?) {
        val title = binding.input5.text.toString()
        val option1 = binding.input1.text.toString()
        val option2 = binding.input2.text.toString()
        val option3 = binding.input3.text.toString()
        val answer = binding.input4.text.toString()
        if (title.isEmpty()) {
            Toast.makeText(this, "问答题目不能为空噢~", Toast.LENGTH_SHORT).show()
            return;
        } else if (option1.isEmpty()) {
            Toast.makeText(this, "问答选项A不能为空噢~", Toast.LENGTH_SHORT).show()
            return;
        } else if (option2.isEmpty()) {
            Toast.makeText(this, "问答选项B不能为空噢~", Toast.LENGTH_SHORT).show()
            return;
        } else if (option3.isEmpty()) {
            Toast.makeText(this, "问答选项C不能为空噢~", Toast.LENGTH_SHORT).show()
            return;
        } else if (answer.isEmpty()) {
            Toast.makeText(this, "问答正确答案不能为空噢~", Toast.LENGTH_SHORT).show()
            return;
        } else if (title.length > 100) {
            Toast.makeText(this, "标题不能超过100字噢~", Toast.LENGTH_LONG).show()
            return;
        } else if (option1.length > 40) {
            Toast.makeText(this, "问答选项A不能超过40字噢~", Toast.LENGTH_LONG).show()
            return;
        } else if (option2.length > 40) {
            Toast.makeText(this, "问答选项B不能超过40字噢~", Toast.LENGTH_LONG).show()
            return;
        } else if (option3.length > 40) {
            Toast.makeText(this, "问答选项C不能超过40字噢~", Toast.LENGTH_LONG).show()
            return;
        } else if (answer.length > 40) {
            Toast.makeText(this, "问答正确答案不能超过40字噢~", Toast.LENGTH_LONG).show()
            return;
        } else if (!(answer == option1 || answer == option2 || answer == option3)) {
            Toast.makeText(this, "问答正确答案需要与以上某个选项一致~", Toast.LENGTH_LONG).show()
            return;
        }



        // Options are stored in A, B, C order and acorrect holds the answer text, not an index.
        val userQuestion = UserQuestion()
        val options: ArrayList<String> = ArrayList<String>()
        options.add(option1)
        options.add(option2)
        options.add(option3)
        userQuestion.options = options
        userQuestion.title = title
        userQuestion.acorrect = answer
        // The form is cleared and counted only on success; a failed save shows no toast and logs
        // nothing.
        userQuestion.save(object : SaveListener<String?>() {
            override fun done(objectId: String?, e: BmobException?) {
                if (e == null) {
                    questionCount++
                    binding.input5.setText("")
                    binding.input1.setText("")
                    binding.input2.setText("")
                    binding.input3.setText("")
                    binding.input4.setText("")
                    // The event carries the title and options read before saving, so clearing the
                    // fields above does not change it; the answer is not sent.
                    EventBus.getDefault().post(ShopQuestionAddEvent(title,option1,option2,option3))
                    // Example: with questionCount 2 from the query, one successful save makes it 3
                    // and finishes the activity; counts above 3 fall through every branch.
                    when (questionCount) {
                        1 -> binding.label!!.setText("第二题")
                        2 -> binding.label!!.setText("第三题")
                        3 -> finish()
                    }
                    // This toast still shows when the branch above has just called finish().
                    Toast.makeText(this@ShopQuestionReleaseActivity, "添加成功~", Toast.LENGTH_SHORT).show()
                }

            }
        })


    }
}
