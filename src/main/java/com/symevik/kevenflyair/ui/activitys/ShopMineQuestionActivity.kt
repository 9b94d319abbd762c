/*
 * Finds the signed-in user's newest ShopProgress record for the ShopCont whose id comes in the
 * "shopContId" extra, decrypts it and works out how many of 15 questions remain. That count goes
 * to a new QuizFragment under the key "right". The fragment is added only after the asynchronous
 * query answers, so the screen shows just the bar and back image until then.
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

class ShopMineQuestionActivity : NBaseMVPActivity<WordSearcher, QuizView>(), QuizView {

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

        // A signed-in user is required: if there is none, the null result cannot be cast to User
        // and this throws before any query is sent.
        val user= BmobUser.getCurrentUser(User::class.java) as User




        val progressQuery = BmobQuery<ShopProgress>()//查询ShopProgress数据
        val userQuery = BmobQuery<User>()
        userQuery.addWhereEqualTo("objectId",user.objectId)//操作用户
        // Keeps only progress rows whose shopUser pointer matches the _User row chosen by
        // userQuery; the shopCont constraint added below must hold as well.
        progressQuery.addWhereMatchesQuery("shopUser", "_User", userQuery)
       //对接商品
        val  shopContId=intent.getStringExtra("shopContId")
        val shopContQuery = BmobQuery<ShopCont>()
        shopContQuery.addWhereEqualTo("objectId", shopContId)
        progressQuery.addWhereMatchesQuery("shopCont", "ShopCont", shopContQuery)

        // Descending by creation time, so the first element of the results is the newest record.
        progressQuery.order("-createdAt")//使用创立时间倒序排序
        progressQuery.findObjects(object : FindListener<ShopProgress>() {
            override fun done(results: List<ShopProgress>?, ex: BmobException?) {
                // This runs later, on the query's reply. On error nothing is added to the screen
                // and only a log line is written.
                if (ex == null) {
                    var totalOfQuesion: Int
                    if (results!!.size > 0){
                        // the latest progress record is an encrypted, '|'-separated string
                        val decryptMsg=AesUtil().AESDecryptCont(results.get(0).progressTip ,AesUtil.key)
                        // The limit of 5 keeps any further '|' inside the fifth piece. Pieces 0 to
                        // 3 are read, so the text needs at least four pieces, and piece 2 must
                        // parse as an Int or this callback throws.
                        val strArray=decryptMsg.split(Regex("\\|"), 5)
                        val score=strArray[0]
                        val userName=strArray[1]
                        totalOfQuesion=strArray[2].toInt()
                        val rightOfQuestion=strArray[3].toInt()
                        // Turns the stored count into what is left of 15. For example, a stored 4
                        // gives 15 - 4 = 11.
                        totalOfQuesion=15-totalOfQuesion
                    }else{
                        // No progress yet, so the full 15 is passed on.
                        totalOfQuesion=15
                    }
                    val quizFragment= QuizFragment()

                    var args: Bundle = Bundle()
                    args.putInt("right", totalOfQuesion)
                    quizFragment.setArguments(args)
                    fragmentTransaction = getSupportFragmentManager().beginTransaction()
                    fragmentTransaction!!.add(R.id.adjustment_cont_container, quizFragment)
                    // The commit may run after the activity's state has been saved, because it
                    // happens in an asynchronous callback; allowing state loss keeps it from
                    // throwing then.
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
