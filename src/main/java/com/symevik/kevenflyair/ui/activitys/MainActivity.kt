/*
 * Hosts the three main tabs (home, AI create and mine) as fragments stacked in one container, and
 * switches between them by hiding all three and showing one. On a fresh start initData adds all
 * three and hides the two non-home ones; after recreation the fragment manager restores them and
 * the lazy fields find them again. Each tab click repaints the three tab backgrounds, and the two
 * non-home tabs first post audioAPause and audioIPause on the EventBus. On destroy it notifies the
 * analytics agent and calls refreshLeft on the home fragment.
 */
package com.symevik.kevenflyair.ui.activitys

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.fragment.app.FragmentTransaction
import com.umeng.analytics.MobclickAgent
import com.symevik.kevenflyair.R
import com.symevik.kevenflyair.base.base.NBaseMVPActivity
import app.view.QuizView
import app.binding.MainBinding
import app.event.AgainAnswerEvent
import org.greenrobot.eventbus.EventBus
import app.quiz.AiCreateFragment
import app.quiz.HomeFragment
import app.quiz.MineFragment
import app.presenter.WordSearcher
import app.crypto.PayResult
import app.util.DisplayUtils

class MainActivity: NBaseMVPActivity<WordSearcher, QuizView>(), QuizView {

    protected lateinit var binding: MainBinding
    //声明一个FragmentTransaction对象
    private lateinit var transaction:FragmentTransaction
    /**
     * The fragments are created once per activity and reused by every tab switch.
     */
    // After a recreation they are the ones the fragment manager put back.
    private val homeFragment by lazy { supportFragmentManager.fragments.filterIsInstance<HomeFragment>().firstOrNull() ?: HomeFragment() }
    /**
     * Follows the same find-or-create rule as homeFragment, so a restored AiCreateFragment is
     * reused and no second one is added.
     */
    private val aiCreateFragment by lazy { supportFragmentManager.fragments.filterIsInstance<AiCreateFragment>().firstOrNull() ?: AiCreateFragment() }
    private val mineFragment by lazy { supportFragmentManager.fragments.filterIsInstance<MineFragment>().firstOrNull() ?: MineFragment() }

    override fun onStateChange(state: PayResult) {
        super<QuizView>.onStateChange(state)
    }

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        binding = MainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        val linearParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        linearParams.height = DisplayUtils.getStatusBarHeight(this)
        binding.topBar.layoutParams=linearParams
        // The initial backgrounds mark home as the selected tab, matching the fragment that starts
        // visible.
        binding.tabHome.setBackgroundResource(R.drawable.tab_homed)
        binding.tabQuiz.setBackgroundResource(R.drawable.tab_ai_nor)
        binding.tabMine.setBackgroundResource(R.drawable.mine)
        //获取FragmentTransaction对象
        transaction =supportFragmentManager.beginTransaction()
        //调用方法添加Fragment对象到activity中
        // On recreation the fragment manager has put the three back already: add none again.
        if (savedInstanceState == null) {
            transaction.add(R.id.main_cont_container,homeFragment)
            transaction.add(R.id.main_cont_container,aiCreateFragment)
            transaction.add(R.id.main_cont_container,mineFragment)
            // Hiding the other two leaves only homeFragment visible, even though all three share
            // main_cont_container.
            transaction.hide(aiCreateFragment)
            transaction.hide(mineFragment)
            transaction.commit()
        }
        binding.tabHome.setOnClickListener {
            // Going back to home resumes the quiz page in view; the other tabs send both pause
            // events, so audio plays only on the home tab.
            homeFragment.onVisible()
            //获取FragmentTransaction对象
            transaction =supportFragmentManager.beginTransaction()
            // The three tab backgrounds are set together so only the selected tab uses its selected
            // image.
            binding.tabHome.setBackgroundResource(R.drawable.tab_homed)
            binding.tabQuiz.setBackgroundResource(R.drawable.tab_ai_nor)
            binding.tabMine.setBackgroundResource(R.drawable.mine)
            // Hiding all three before showing one lets the click work without tracking which tab
            // was current; showing a fragment that is already visible changes nothing.
            transaction.hide(homeFragment)
            transaction.hide(aiCreateFragment)
            transaction.hide(mineFragment)
            transaction.show(homeFragment)
            transaction.commit()
        }
        binding.tabQuiz.setOnClickListener {
            //1.得到FragmentTransaction实例
            EventBus.getDefault().post(AgainAnswerEvent("audioAPause"))
            EventBus.getDefault().post(AgainAnswerEvent("audioIPause"))
            // A new transaction is begun on every switch, because a FragmentTransaction can be
            // committed only once.
            transaction =supportFragmentManager.beginTransaction()
            binding.tabHome.setBackgroundResource(R.drawable.tab_home)
            // The quiz tab takes its selected image tab_ai_ok, while home and mine fall back to
            // their normal images.
            binding.tabQuiz.setBackgroundResource(R.drawable.tab_ai_ok)
            binding.tabMine.setBackgroundResource(R.drawable.mine)
            //隐藏已显示的Fragment对象
            transaction.hide(homeFragment)
            transaction.hide(aiCreateFragment)
            transaction.hide(mineFragment)
            //调用方法显示指定Fragment
            transaction.show(aiCreateFragment)
            transaction.commit()
        }
        binding.tabMine.setOnClickListener {
            //1.得到FragmentTransaction实例
            EventBus.getDefault().post(AgainAnswerEvent("audioAPause"))
            EventBus.getDefault().post(AgainAnswerEvent("audioIPause"))

            transaction =supportFragmentManager.beginTransaction()
            // The mine tab uses its selected image, mined, while home and quiz return to their
            // normal images.
            binding.tabHome.setBackgroundResource(R.drawable.tab_home)
            binding.tabQuiz.setBackgroundResource(R.drawable.tab_ai_nor)
            binding.tabMine.setBackgroundResource(R.drawable.mined)
            //隐藏已显示的Fragment对象
            transaction.hide(homeFragment)
            transaction.hide(aiCreateFragment)
            transaction.hide(mineFragment)
            //调用方法显示指定Fragment
            transaction.show(mineFragment)
            transaction.commit()

        }


    }

    override fun initView(){
        presenter = WordSearcher()
    }

    override fun onDestroy() {
        super.onDestroy()
        // onKillProcess lets the analytics agent save its data before the process may end.
        MobclickAgent.onKillProcess(this)
        // Reading homeFragment here resolves the lazy field if nothing resolved it earlier, so
        // refreshLeft runs on either a found or a newly created HomeFragment.
        homeFragment.refreshLeft()
    }


    override fun onResume() {
        super.onResume()
    }

}
