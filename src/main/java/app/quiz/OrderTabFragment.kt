/*
 * Shows six order lists as pages of a ViewPager2, with matching TabLayout labels. The page
 * fragments are created once with this fragment and reused. initTabs gathers them into the shared
 * list, hands it to OrderPagerAdapter and attaches a TabLayoutMediator that names each tab from
 * the title array. Selecting a tab records its position in currentTab.
 */
package app.quiz

import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.annotation.RequiresApi
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.base.BaseFragment
import app.binding.OrderTabBinding
import app.presenter.WordSearcher
import app.view.QuizView
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.tbruyelle.rxpermissions2.RxPermissions

class OrderTabFragment : BaseFragment<WordSearcher, QuizView>(), QuizView {
    private var binding: OrderTabBinding? = null
    private var currentTab = 0
    private val allFragment = ShopStatusFragment()
    private val helpingFragment = HelpingOrdersFragment()
    private val toShipFragment = ToShipOrdersFragment()
    private val shippedFragment = ShippedOrdersFragment()
    private val completedFragment = OrderListFragment()
    private val helpFailedFragment = CancelledOrdersFragment()
    /**
     * Filled anew in initTabs for each view; its order must match tabTitles index for index, because the
     * mediator labels tab i with tabTitles[i].
     */
    private val fragments = ArrayList<Fragment>()
    private val permissions = lazy { RxPermissions(requireActivity()) }

    @RequiresApi(Build.VERSION_CODES.M)
    override fun createView(inflater: LayoutInflater, container: ViewGroup?): View {
        binding = OrderTabBinding.inflate(inflater, container, false)
        val root: FrameLayout = binding!!.getRoot()
        initFragments()
        initTabs()
        initViewPager()
        return root
    }

    override fun onVisible() {
    }

    override fun getTitles(): Array<String> {
        return arrayOf("")
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    protected fun initTabs() {
        // Clearing first keeps the list at six entries when the view is created again.
        fragments.clear()
        fragments.add(allFragment)
        fragments.add(helpingFragment)
        fragments.add(helpFailedFragment)
        fragments.add(toShipFragment)
        fragments.add(shippedFragment)
        fragments.add(completedFragment)
        // The adapter keeps this same list, so its item count and positions come straight from it.
        val adapter = OrderPagerAdapter(this, fragments)
        binding!!.viewPager.setAdapter(adapter)

        val tabTitles =
            arrayOf<String>("全部", "正在助力", "助力失败", "待发货", "已发货", "已完成")
        // attach builds one tab per adapter item, positions 0 to 5, so tabTitles must hold at
        // least as many entries as fragments.
        TabLayoutMediator(binding!!.tabLayout, binding!!.viewPager
        ) { tab: TabLayout.Tab, position: Int -> tab.setText(tabTitles[position]) }.attach()
        binding!!.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                // The position is the tab's index, which the mediator keeps in step with the pager
                // page.
                setCurrentTab(tab!!.position)
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }
        })
    }

    fun setCurrentTab(p: Int) {
        currentTab = p
    }

    protected fun initViewPager() {}
    protected fun initFragments() {}

    /**
     * Hands the pre-built instances to ViewPager2 instead of making new ones; the adapter is tied
     * to the outer fragment, so its pages live in that fragment's child fragment manager.
     */
    class OrderPagerAdapter(
        keepMemo: OrderTabFragment,
        private val fragments: ArrayList<Fragment>
    ) : FragmentStateAdapter(keepMemo) {
        init {
            ArrayList<Fragment>()
        }

        override fun createFragment(i: Int): Fragment {
            // Returns the stored instance for position i, which ranges from 0 to getItemCount() -
            // 1.
            return fragments[i]
        }

        override fun getItemCount(): Int {
            return fragments.size
        }
    }

    companion object {
    }
}
