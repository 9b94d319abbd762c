/*
 * Shows four order lists as swipeable pages under matching tabs. createView inflates the binding
 * and calls initTabs. initTabs builds the four fragments, gives them to a FragmentStateAdapter on
 * the ViewPager2, and links the TabLayout to the pager. The same list serves as both the pager's
 * pages and the tab count.
 */
package app.order

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.base.BaseFragment
import app.binding.OrderTabBinding
import app.presenter.WordSearcher
import app.view.QuizView
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

/**
 * Platform order management: one tab per order status, 1 (wait for contact) to 4 (shipped).
 */
class OrderTabFragment : BaseFragment<WordSearcher, QuizView>(), QuizView {
    /**
     * Set in createView; the non-null assertions in initTabs rely on createView having run first.
     */
    private var binding: OrderTabBinding? = null
    private val fragments = ArrayList<Fragment>()

    override fun getTitles(): Array<String> {
        return arrayOf("")
    }

    override fun createView(inflater: LayoutInflater, container: ViewGroup?): View {
        binding = OrderTabBinding.inflate(inflater, container, false)
        val root: FrameLayout = binding!!.getRoot()
        initTabs()
        return root
    }

    protected fun initTabs() {
        // Cleared first so a repeated call does not append a second set of pages.
        fragments.clear()
        fragments.add(ContactShopFragment())
        fragments.add(ShopStatusFragment())
        fragments.add(ShopMineFragment())
        fragments.add(ReceivedOrderFragment())
        binding!!.viewPager.setAdapter(OrderPagerAdapter(this, fragments))

        // Titles pair with the fragments by index, so both lists must keep the same order and
        // length.
        val tabTitles = arrayOf<String>("等待联系", "等待购买", "等待发货", "已发货")
        // attach() builds one tab per adapter item and keeps the selected tab and the current page
        // in sync.
        TabLayoutMediator(binding!!.tabLayout, binding!!.viewPager
        ) { tab: TabLayout.Tab, position: Int -> tab.setText(tabTitles[position]) }.attach()
    }

    class OrderPagerAdapter(
        host: OrderTabFragment,
        private val fragments: ArrayList<Fragment>
    ) : FragmentStateAdapter(host) {
        override fun createFragment(i: Int): Fragment {
            // Returns the prebuilt instance at that index rather than creating a new one.
            return fragments[i]
        }

        override fun getItemCount(): Int {
            return fragments.size
        }
    }
}
