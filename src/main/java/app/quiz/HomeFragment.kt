/*
 * Shows two child quiz fragments as side-by-side panels inside a scroll view, and uses the
 * horizontal scroll offset to decide which of two audio streams plays. Scrolling and becoming
 * visible each post a pair of AgainAnswerEvent messages on the default EventBus, one start and one
 * pause. scrollState remembers the last choice so that onVisible can repeat it. createView
 * inflates the binding before initFragments and initListeners dereference it, then registers with
 * EventBus; onDestroy unregisters and pauses both streams.
 */
package app.quiz

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.annotation.RequiresApi
import app.base.BaseFragment
import app.binding.HomeBinding
import app.event.AgainAnswerEvent
import app.event.WxLoginEvent
import app.presenter.WordSearcher
import app.util.AssetReader
import app.util.DisplayUtils
import app.view.QuizView
import com.symevik.kevenflyair.R
import com.symevik.kevenflyair.ui.activitys.AboutActivity
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class HomeFragment : BaseFragment<WordSearcher, QuizView>(), QuizView {
    private var binding: HomeBinding? = null
    private var scrollState = 0

    /**
     * Both child fragments are created once per HomeFragment and reused; initFragments puts them
     * into their containers through the child fragment manager each time a view is built.
     */
    private val leftFragment = QuizFragment()
    private val rightFragment = IdiomQuizFragment()

    @RequiresApi(Build.VERSION_CODES.M)
    override fun createView(inflater: LayoutInflater, container: ViewGroup?): View {
        binding = HomeBinding.inflate(inflater, container, false)
        val root = binding!!.getRoot()
        initData()
        initFragments()
        initListeners()
        // EventBus registration needs at least one @Subscribe method on this class, and
        // wxLoginEvent supplies it.
        EventBus.getDefault().register(this)
        AssetReader.setLightStatusBar(requireActivity(), false)
        return root
    }

    override fun onVisible() {
        // State 0 starts audioA and pauses audioI, and state 1 does the reverse, matching what the
        // scroll listener last posted.
        when (scrollState) {
            0 -> {
                EventBus.getDefault()
                    .post(AgainAnswerEvent("audioAStart"))
                EventBus.getDefault()
                    .post(AgainAnswerEvent("audioIPause"))
            }

            1 -> {
                EventBus.getDefault()
                    .post(AgainAnswerEvent("audioIStart"))
                EventBus.getDefault()
                    .post(AgainAnswerEvent("audioAPause"))
            }
        }
    }

    override fun getTitles(): Array<String> {
        return arrayOf("")
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        // Pauses both streams, whichever panel was showing.
        EventBus.getDefault().post(AgainAnswerEvent("audioAPause"))
        EventBus.getDefault().post(AgainAnswerEvent("audioIPause"))
    }

    //页面初始化
    @RequiresApi(Build.VERSION_CODES.M)
    protected fun initFragments() {
        val screenWidth = DisplayUtils.getScreenWidth(requireContext()) * 1
        // Each panel is the screen width less 50 dp, so the two panels together overflow the
        // screen and must be scrolled; for example, a 1080 px screen where 50 dp is 150 px gives
        // 930 px per panel.
        val width: Int = screenWidth - DisplayUtils.dpToPx(requireContext(), 50f)

        var layoutParams: LinearLayout.LayoutParams =
            LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        layoutParams.width = width
        // The outer margins are 6 dp and the inner ones 3 dp each, which leaves a 6 dp gap between
        // the panels.
        layoutParams.leftMargin = DisplayUtils.dpToPx(requireContext(), 6f)
        layoutParams.rightMargin = DisplayUtils.dpToPx(requireContext(), 3f)
        binding!!.leftLayout.setLayoutParams(layoutParams)
        layoutParams =
            LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        layoutParams.width = width
        layoutParams.leftMargin = DisplayUtils.dpToPx(requireContext(), 3f)
        layoutParams.rightMargin = DisplayUtils.dpToPx(requireContext(), 6f)
        binding!!.rightLayout.setLayoutParams(layoutParams)

        //添加Fragment
        val bundle = Bundle()
        // The same Bundle instance goes to both children, so each reads right = 0.
        bundle.putInt("right", 0)
        leftFragment.setArguments(bundle)
        getChildFragmentManager().beginTransaction().replace(R.id.aq_home_question, leftFragment).commit()

        rightFragment.setArguments(bundle)
        getChildFragmentManager().beginTransaction().replace(R.id.aq_home_idiom, rightFragment).commit()
        binding!!.scrollView.setOnScrollChangeListener { view: View, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int ->
            //新滚动X 新滚动Y 旧滚动X 旧滚动Y
            if (oldScrollX > 550) {
                scrollState = 1
                EventBus.getDefault()
                    .post(AgainAnswerEvent("audioIStart"))
                EventBus.getDefault()
                    .post(AgainAnswerEvent("audioAPause"))
            } else {
                scrollState = 0
                EventBus.getDefault()
                    .post(AgainAnswerEvent("audioAStart"))
                EventBus.getDefault()
                    .post(AgainAnswerEvent("audioIPause"))
            }
        }
    }

    //页面初始化的数据
    protected fun initData() {}

    //按钮/图标的点击事件
    protected fun initListeners() {
        binding!!.btnAbout.setOnClickListener { v: View ->
            val intent = Intent(requireContext(), AboutActivity::class.java)
            startActivity(intent)
        }
    }

    @Subscribe
    fun wxLoginEvent(wxLoginEvent: WxLoginEvent) {
    }

    //暂停播放
    fun refreshLeft() {
        // Releases only the left panel's voice; the right panel is left as it is.
        leftFragment.releaseVoice()
    }

    companion object {
    }
}
