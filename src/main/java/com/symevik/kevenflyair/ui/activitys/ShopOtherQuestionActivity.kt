/*
 * Runs a quiz in which the current user answers questions to advance another user's progress on a
 * shop item. initData splits the colon-separated "answer" extra into a user id, an item id, a tip
 * and a progress row id. It then loads that user's ShopProgress rows for the item, decrypts the
 * newest one's pipe-separated progress, and either shows a finished dialog or adds a QuizFragment
 * told how many answers remain. Each AnswerNumEvent reloads the newest row, advances its count,
 * and writes the re-encrypted progress to the row named by progressObjectId. The handler relies on
 * the ids that initData stored; before that they are empty strings.
 */
package com.symevik.kevenflyair.ui.activitys

import android.os.Bundle
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.Toast
import androidx.fragment.app.FragmentTransaction
import org.greenrobot.eventbus.Subscribe
import cn.bmob.v3.BmobQuery
import cn.bmob.v3.exception.BmobException
import cn.bmob.v3.listener.FindListener
import cn.bmob.v3.listener.QueryListener
import cn.bmob.v3.listener.UpdateListener
import com.symevik.kevenflyair.R
import com.symevik.kevenflyair.base.base.NBaseMVPActivity
import com.symevik.kevenflyair.bean.ShopCont
import com.symevik.kevenflyair.bean.ShopProgress
import com.symevik.kevenflyair.bean.User
import app.crypto.AesUtil
import app.binding.LinearImageFrameBinding
import ad.dialog.ConfirmDialog
import app.event.AnswerNumEvent
import app.presenter.WordSearcher
import app.quiz.QuizFragment
import app.view.QuizView
import app.util.DisplayUtils

class ShopOtherQuestionActivity : NBaseMVPActivity<WordSearcher, QuizView>(), QuizView {

    /**
     * Holds the transaction that adds the quiz fragment; it is assigned only after the progress
     * query returns rows and the quiz is not already finished.
     */
    var fragmentTransaction: FragmentTransaction? = null

    /**
     * userId, contId and progressObjectId can be read from outside but are set only in initData
     * from the "answer" extra. They stay empty when the extra is missing or empty, and the event
     * handler then queries with those empty values.
     */
    var userId: String = ""
        private set
    var contId: String = ""
        private set
    private var tipText: String = ""
    var progressObjectId: String = ""
        private set

    protected lateinit var binding: LinearImageFrameBinding

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        binding = LinearImageFrameBinding.inflate(layoutInflater)
        setContentView(binding.root)
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR)
        var linearParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT)
        // The separator takes the status bar's height so the header sits below the bar, whose
        // icons were switched to dark on the line above.
        linearParams.height = DisplayUtils.ClipboardHelper.getStatusBarHeight(this)
        binding.separator.layoutParams = linearParams
        binding.image.setOnClickListener { finish() }
        var answer: String? = intent.getStringExtra("answer")
        // A missing extra becomes empty, so the whole lookup below is skipped and the screen shows
        // only its header.
        if (answer == null) answer = ""
        if (answer.isNotEmpty()) {
            // The limit of 5 yields at most five parts, and the last part keeps any further
            // colons. For "a:u1:c1:tip:p1", field 0 ("a") is ignored, userId is "u1" and
            // progressObjectId is "p1". Fewer than five parts make the indexing below throw.
            var groups = Regex("\\:").split(answer, 5)
            userId = groups[1]
            contId = groups[2]
            tipText = groups[3]
            progressObjectId = groups[4]
            // 查询助力进度记录
            var query = BmobQuery<ShopProgress>()
            var query2 = BmobQuery<User>()
            query2.addWhereEqualTo("objectId", userId)
            // Each pointer condition matches through an inner query on objectId, and the two
            // conditions together keep only rows for this user and this item.
            query.addWhereMatchesQuery("shopUser", "_User", query2)
            var query3 = BmobQuery<ShopCont>()
            query3.addWhereEqualTo("objectId", contId)
            query.addWhereMatchesQuery("shopCont", "ShopCont", query3)
            query.order("createdAt")
            query.setLimit(500)  // a full page (Bmob gives 10 rows by default), so the last row is the newest
            query.findObjects(object : FindListener<ShopProgress>() {
                override fun done(results: MutableList<ShopProgress>?, e: BmobException?) {
                    if (e == null) {
                        results ?: return  // null only together with an error
                        if (results.isEmpty()) return
                        val quizFragment = QuizFragment()
                        // Decrypts the newest row's progressTip and splits it on "|" into up to
                        // five fields. This block compares field 1 against 2 and reads field 2
                        // further down.
                        val lastGroups = Regex("\\|").split(AesUtil().AESDecryptCont(results[results.size-1].progressTip,AesUtil.key),
                            5)
                        val currentNum = lastGroups[1].toInt()
                        var totalNum = lastGroups[2].toInt()
                        var userId = lastGroups[3]
                        var coinNum = lastGroups[4].toInt()
                        // When field 1 is above 2, for example "d|3|…", the dialog is shown and
                        // both of its callbacks close the activity. The return means no quiz
                        // fragment is added.
                        if (currentNum > 2) {
                            getDialog().showTimed(
                                this@ShopOtherQuestionActivity,
                                "答题助力商品",
                                "当前助力答题完成了，快去通知好友吧~",
                                "确定",
                                object : ConfirmDialog.TimedConfirmListener {
                                    override fun onAction() {
                                        this@ShopOtherQuestionActivity.finish()
                                    }

                                    override fun close() {
                                        this@ShopOtherQuestionActivity.finish()
                                    }
                                })
                            getDialog().show()
                            return
                        }
                        // Results are non-empty at this point, so the branch always runs and the
                        // default of 10 is replaced. For example, a field 2 of 4 gives rightNum 6,
                        // which reaches the fragment as its "right" argument.
                        var rightNum: Int = 10
                        if (results.size > 0) {
                            var lastGroups = Regex("\\|").split(AesUtil().AESDecryptCont(results[results.size-1].progressTip, AesUtil.key),
                                5)
                            val answeredNum = lastGroups[2].toInt()
                            lastGroups[3].toInt()
                            rightNum = 10 - answeredNum
                        }
                        // 传输
                        val bundle = Bundle()
                        bundle.putInt("right", rightNum)
                        quizFragment.arguments = bundle
                        // The fragment is added only once the network reply arrives, so the
                        // container stays empty until then.
                        fragmentTransaction = supportFragmentManager.beginTransaction()
                        fragmentTransaction!!.add(R.id.adjustment_cont_container, quizFragment)
                        fragmentTransaction!!.commit()
                    } else {
                        // On a query failure the error is only logged; the activity stays open
                        // with no quiz.
                        Log.i("bmob", "失败：" + e!!.message + "," + e!!.errorCode)
                    }
                }
            })
        }
}
    override fun initView() {
        presenter = WordSearcher()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * The dialog is built on first use and the same instance is reused for the rest of this
     * activity.
     */
    private val dialogLazy: Lazy<ConfirmDialog> = lazy { ConfirmDialog(this) }
    private fun getDialog(): ConfirmDialog {
        return dialogLazy.value
    }

    /**
     * Runs once for each AnswerNumEvent. It repeats the same lookup instead of keeping state, so
     * every increment starts from the newest row on the server.
     */
    @Subscribe
    fun appShopQuestionAnswerNum(appShopQuestionAnswerNum: AnswerNumEvent) {
        var query = BmobQuery<ShopProgress>()
        var query2 = BmobQuery<User>()
        query2.addWhereEqualTo("objectId", userId)
        query.addWhereMatchesQuery("shopUser", "_User", query2)
        var query3 = BmobQuery<ShopCont>()
        query3.addWhereEqualTo("objectId", contId)
        query.addWhereMatchesQuery("shopCont", "ShopCont", query3)
        query.order("createdAt")
        query.setLimit(500)  // a full page (Bmob gives 10 rows by default), so the last row is the newest

        query.findObjects(object : FindListener<ShopProgress>() {
            override fun done(results: MutableList<ShopProgress>?, e: BmobException?) {
                if (e == null) {
                    results ?: return  // null only together with an error
                    if (results.isEmpty()) return
                    // 解密后的进度由 | 分隔为 5 段
                    var lastGroups = Regex("\\|").split(AesUtil().AESDecryptCont(results[results.size-1].progressTip,AesUtil.key),
                        5)
                    // After decryption the fields are description, state, current count, total
                    // count and coin count.
                    var desc = lastGroups[0]
                    val state = lastGroups[1]
                    val currentNum = lastGroups[2].toInt()
                    val totalNum = lastGroups[3].toInt()
                    val coinNum = lastGroups[4].toInt()
                    val currentNumAdd = currentNum + 1
                    // For "d|1|1|3|5" the new progress is "d|1|2|3|0". For "d|1|2|3|5" the count
                    // reaches the total, so the progress is reset to "d|3|0|30|0". Both forms
                    // write 0 as the last field.
                    val newProgress = if (currentNumAdd < totalNum) {
                        "${desc}|${state}|${currentNumAdd}|${totalNum}|0"
                    } else {
                        "${desc}|3|0|30|0"
                    }
                    // The user and the item are fetched again so the update can carry them as
                    // pointer objects. The update runs only if both fetches succeed; any other
                    // outcome does nothing visible.
                    var query = BmobQuery<User>()
                    query.getObject(userId, object : QueryListener<User>() {
                        override fun done(userR: User?, e: BmobException?) {
                            if (e == null) {
                                var query = BmobQuery<ShopCont>()
                                query.getObject(contId, object : QueryListener<ShopCont>() {
                                    override fun done(shopCont: ShopCont?, e: BmobException?) {
                                        if (e == null) {
                                            val newProgressTip = AesUtil().encrypt(newProgress,AesUtil.key)
                                            val shopProgress = ShopProgress()
                                            // The write targets the row whose id came from the
                                            // intent, while the new values are derived from the
                                            // newest row the query found.
                                            shopProgress.objectId = progressObjectId
                                            shopProgress.progressTip = newProgressTip
                                            shopProgress.shopCont = shopCont
                                            shopProgress.shopUser = userR
                                            shopProgress.update(object : UpdateListener() {
                                                override fun done(e: BmobException?) {
                                                    if (e == null) {
                                                        // Reaching the total closes the activity; otherwise
                                                        // it stays open for the next answer event.
                                                        if (currentNumAdd >= totalNum) {
                                                            Toast.makeText(this@ShopOtherQuestionActivity,
                                                                "答题助力完成，通知好友噢",
                                                                Toast.LENGTH_SHORT).show()
                                                            finish()
                                                        } else {
                                                            Toast.makeText(this@ShopOtherQuestionActivity,
                                                                "还未完成，继续助力好友商品噢",
                                                                Toast.LENGTH_SHORT).show()
                                                        }
                                                    }
                                                }
                                            })
                                        }
                                    }
                                })
                            }
                        }
                    })
                } else {
                    Log.i("bmob", "失败：" + e!!.message + "," + e!!.errorCode)
                }
            }
        })
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        return super.onKeyDown(keyCode, event)
    }
}
