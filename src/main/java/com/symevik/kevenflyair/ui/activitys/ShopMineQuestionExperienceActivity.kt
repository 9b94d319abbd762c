/*
 * Looks up the current user's newest ShopProgress for the ShopCont named by the "shopContId" extra
 * and turns its decrypted count into how many of 10 questions are left. It passes that number as
 * "right" to a QuizFragment placed in adjustment_cont_container. The query, the decryption and the
 * fragment setup all start in initData and finish in the query callback, while initView only
 * creates the WordSearcher presenter.
 */
package com.symevik.kevenflyair.ui.activitys

import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.LinearLayout
import androidx.fragment.app.FragmentTransaction
import app.binding.LinearImageFrameBinding
import app.crypto.AesUtil
import app.presenter.WordSearcher
import app.quiz.QuizFragment
import ad.dialog.ConfirmDialog
import app.view.QuizView
import app.util.DisplayUtils
import cn.bmob.v3.BmobQuery
import cn.bmob.v3.BmobUser
import cn.bmob.v3.exception.BmobException
import cn.bmob.v3.listener.FindListener
import com.symevik.kevenflyair.R
import com.symevik.kevenflyair.base.base.NBaseMVPActivity
import com.symevik.kevenflyair.bean.ShopCont
import com.symevik.kevenflyair.bean.ShopProgress
import com.symevik.kevenflyair.bean.User

class ShopMineQuestionExperienceActivity : NBaseMVPActivity<WordSearcher, QuizView>(), QuizView {

    private var questionTitle: String=""
   private var questionContent: String=""
   private var questionTip: String=""
    private val confirmDialog: ConfirmDialog by lazy { ConfirmDialog(this) }
    var fragmentTransaction: FragmentTransaction? = null
    protected lateinit var binding: LinearImageFrameBinding

    override fun initData(bundle: Bundle?) {
        super.initData(bundle)
        binding = LinearImageFrameBinding.inflate(getLayoutInflater())
        setContentView(binding.root)
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        binding.separator.let{
            val params: LinearLayout.LayoutParams =
                LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.height = DisplayUtils.getStatusBarHeight(this);
            it.layoutParams = params
        }
       binding.image.let{
           it.setOnClickListener { finish() }
      }

        // Without a logged-in user the result is null, and casting it to User throws, so this
        // screen must only be opened after sign-in.
        val user= BmobUser.getCurrentUser(User::class.java) as User




        val progressQuery = BmobQuery<ShopProgress>()//查询ShopProgress数据
        val userQuery = BmobQuery<User>()
        userQuery.addWhereEqualTo("objectId",user.objectId)//操作用户
        // Bmob inner query: a progress row is kept only if its shopUser pointer refers to the user
        // matched by userQuery; together with the shopCont match below, both conditions have to
        // hold.
        progressQuery.addWhereMatchesQuery("shopUser", "_User", userQuery)
       //对接商品
        val  shopContId=intent.getStringExtra("shopContId")
        val shopContQuery = BmobQuery<ShopCont>()
        shopContQuery.addWhereEqualTo("objectId", shopContId)
        progressQuery.addWhereMatchesQuery("shopCont", "ShopCont", shopContQuery)

        // Newest first, so results[0] below is the most recent progress.
        progressQuery.order("-createdAt")//使用创立时间倒序排序
        progressQuery.findObjects(object : FindListener<ShopProgress>() {
            override fun done(results: List<ShopProgress>?, ex: BmobException?) {
                // Reached asynchronously after initData has returned. A failed query leaves the
                // container empty and only logs the message and error code.
                if (ex == null) {
                    var totalOfQuesion: Int
                    if (results!!.size > 0){
                        // the latest progress record is an encrypted, '|'-separated string
                        val decryptMsg=AesUtil().AESDecryptCont(results.get(0).progressTip ,AesUtil.key)
                        // At most five pieces, with the last one taking the remainder. The code
                        // reads pieces 0 to 3, so fewer than four pieces, or a non-numeric piece 2
                        // or 3, makes this callback throw.
                        val strArray=decryptMsg.split(Regex("\\|"), 5)
                        val score=strArray[0]
                        val userName=strArray[1]
                        totalOfQuesion=strArray[2].toInt()
                        val rightOfQuestion=strArray[3].toInt()
                        // What remains of 10 questions. For example, a stored 3 gives 10 - 3 = 7.
                        // A stored value above 10 would give a negative number here.
                        totalOfQuesion=10-totalOfQuesion
                    }else{
                        // When the user has no matching record, the whole set of 10 is used.
                        totalOfQuesion=10
                    }
                    val quizFragment= QuizFragment()

                    var args: Bundle = Bundle()
                    args.putInt("right", totalOfQuesion)
                    quizFragment.setArguments(args)
                    fragmentTransaction = getSupportFragmentManager().beginTransaction()
                    fragmentTransaction!!.add(R.id.adjustment_cont_container, quizFragment)
                    // This commit runs inside the query callback, which can arrive after the
                    // activity's state has been saved. Allowing state loss keeps the commit from
                    // throwing in that case.
                    fragmentTransaction!!.commitAllowingStateLoss()
                } else {
                    Log.i("bmob", "失败：" + ex.message + "," + ex.errorCode)
                }
            }
        });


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
}
