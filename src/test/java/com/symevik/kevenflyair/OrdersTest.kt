/*
 * Exercises the shop order screens against the Bmob API: each test signs in with a fixed openid,
 * seeds ShopCont, ShopStatus and ShopReceiveInfo rows with save calls, opens an activity and reads
 * results from its adapters or by querying the store again with stored(). Listeners ignore their
 * results, so the Host.idle after each save, update or query is what lets the callback run before
 * the next step. Contacts are kept as "name|phone|address" encrypted with AesUtil.key, and checks
 * encrypt the expected line rather than decrypting. Tests that set LocalStore.offline make calls
 * fail or leave screens before a reply, passing when nothing throws and the failure is reported.
 */
package com.symevik.kevenflyair

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.base.BaseFragment
import app.crypto.AesUtil
import app.order.ContactShopFragment
import app.order.ReceivedOrderFragment
import app.order.ShopMineFragment
import app.quiz.CancelledOrdersFragment
import app.quiz.HelpingOrdersFragment
import app.quiz.OrderListFragment
import app.quiz.ShippedOrdersFragment
import app.quiz.ShopReceiveFragment
import app.quiz.ToShipOrdersFragment
import cn.bmob.v3.LocalStore
import cn.bmob.v3.BmobQuery
import cn.bmob.v3.BmobUser
import cn.bmob.v3.exception.BmobException
import cn.bmob.v3.listener.FindListener
import cn.bmob.v3.listener.LogInListener
import cn.bmob.v3.listener.QueryListener
import cn.bmob.v3.listener.SaveListener
import cn.bmob.v3.listener.UpdateListener
import com.google.android.material.tabs.TabLayout
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.symevik.kevenflyair.bean.ShopCont
import com.symevik.kevenflyair.bean.ShopReceiveInfo
import com.symevik.kevenflyair.bean.ShopStatus
import com.symevik.kevenflyair.bean.User
import com.symevik.kevenflyair.ui.activitys.ShopContactCheckActivity
import com.symevik.kevenflyair.ui.activitys.ShopContactEditActivity
import com.symevik.kevenflyair.ui.activitys.ShopMineAddressActivity
import com.symevik.kevenflyair.ui.activitys.ShopMineHelpActivity
import com.symevik.kevenflyair.ui.activitys.ShopPlatformHelpActivity
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/**
 * Orders: the platform admin pages move an order 1→5, the user's "待发货" tab, my addresses, and
 * the contact edit/check screens. The stand-in's sign-in gives users random objectIds, so no test
 * user can hold an admin id: the admin tests open ShopPlatformHelpActivity, as MineFragment does.
 */
@RunWith(RobolectricTestRunner::class)
class OrdersTest {
    /**
     * One AesUtil for all helpers; the equality check in the contact test needs encrypt to give
     * the same output for the same line and key.
     */
    private val aes = AesUtil()
    private lateinit var user: User

    @Before
    fun setUp() {
        // Host.start also clears LocalStore.offline, so a test that went offline does not leave
        // the next one offline.
        Host.start()
        BmobUser.loginWithAuthData(BmobUser.BmobThirdUserAuth("weixin", "token", "7200", "orders-openid"),
            object : LogInListener<JSONObject>() {
                override fun done(u: JSONObject?, e: BmobException?) {}
            })
        Host.idle()
        // Read only after the idle, once the sign-in callback has run.
        user = BmobUser.getCurrentUser(User::class.java)
    }

    /**
     * Saves a product, then a status row pointing at it, owned by the signed-in user unless owner
     * is given; one idle after both saves lets both callbacks run.
     */
    private fun order(status: Int, owner: User = user, line: String = "张三|13800000000|北京路1号"): ShopStatus {
        val shop = ShopCont().apply { shopName = "商品"; shopTitle = "标题"; shopPrice = 1990 }
        shop.save(object : SaveListener<String>() { override fun done(id: String?, e: BmobException?) {} })
        val row = ShopStatus().apply { this.status = status; this.user = owner; this.shop = shop; contactWay = aes.encrypt(line, AesUtil.key) }
        row.save(object : SaveListener<String>() { override fun done(id: String?, e: BmobException?) {} })
        Host.idle()
        return row
    }

    /**
     * Reads the row back by id, so assertions see what the store holds rather than the in-memory
     * object; the !! fails the test when the query returned nothing.
     */
    private fun stored(id: String): ShopStatus {
        var row: ShopStatus? = null
        BmobQuery<ShopStatus>().getObject(id, object : QueryListener<ShopStatus>() {
            override fun done(s: ShopStatus?, e: BmobException?) { row = s }
        })
        Host.idle()
        return row!!
    }

    /**
     * setup() and visible() bring the activity up with a window, and the 500 ms idle lets its
     * first page load.
     */
    private fun open(cls: Class<out FragmentActivity>): FragmentActivity =
        Robolectric.buildActivity(cls).setup().visible().get().also { Host.idle(500) }

    /** Selects tab [index] of the activity's tab page and answers the page fragment shown there. */
    private fun tab(activity: FragmentActivity, index: Int): Fragment {
        // single() requires the activity to hold exactly one fragment, the tab host.
        val tabs = activity.supportFragmentManager.fragments.single()
        tabs.requireView().findViewById<TabLayout>(R.id.memo_tab_layout).getTabAt(index)!!.select()
        Host.idle(500)
        val pager = tabs.requireView().findViewById<ViewPager2>(R.id.viewPager)
        assertEquals(index, pager.currentItem)
        // Relies on ViewPager2's FragmentStateAdapter tagging each page "f" plus its item id,
        // which equals the position unless the adapter overrides getItemId.
        return tabs.childFragmentManager.findFragmentByTag("f$index")!!
    }

    /**
     * Every page used here keeps its list under the same id, shop_mine_help_recycler.
     */
    private fun list(page: Fragment): RecyclerView = page.requireView().findViewById(R.id.shop_mine_help_recycler)

    /**
     * Idles first so pending binds land; only row 0 is clicked, so each test seeds just one row a
     * tab will show.
     */
    private fun click(page: Fragment, id: Int) {
        Host.idle(100)
        list(page).findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(id).performClick()
        Host.idle(100)
    }

    private fun confirm() {
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.dialog_reward_ad).performClick()
        Host.idle(100)
    }

    /**
     * Types into the latest dialog's feedback_cont field and submits with feedback_agree.
     */
    private fun input(text: String) {
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<EditText>(R.id.feedback_cont).setText(text)
        dialog.findViewById<View>(R.id.feedback_agree).performClick()
        Host.idle(100)
    }

    @Test
    fun adminPagesMoveAnOrderFromContactToReceived() {
        // A status-1 order; the four admin tabs, clicked in order, move it to 2, 3, 4 and 5.
        val row = order(1)
        val admin = open(ShopPlatformHelpActivity::class.java)
        click(tab(admin, 0), R.id.item_mine_shop_del_confrom)
        confirm()
        assertEquals(2, stored(row.objectId).status)

        click(tab(admin, 1), R.id.item_mine_shop_del_buydo)
        confirm()
        assertEquals(3, stored(row.objectId).status)

        // Delivery needs both an order number and an express number: each missing one gets its own
        // toast and the status stays 3.
        val ship = tab(admin, 2)
        click(ship, R.id.item_mine_shop_del_deliver_do)
        assertEquals("商品订单号不能为空~", ShadowToast.getTextOfLatestToast())
        click(ship, R.id.item_mine_shop_del_add_orderno)
        input("DD001")
        click(ship, R.id.item_mine_shop_del_deliver_do)
        assertEquals("快递单号不能为空~", ShadowToast.getTextOfLatestToast())
        assertEquals(3, stored(row.objectId).status)
        click(ship, R.id.item_mine_shop_del_addno)
        input("SF002")
        click(ship, R.id.item_mine_shop_del_deliver_do)
        confirm()
        assertEquals(4, stored(row.objectId).status)
        assertEquals("DD001", stored(row.objectId).noCode)
        assertEquals("SF002", stored(row.objectId).expressNoCode)

        click(tab(admin, 3), R.id.item_mine_shop_ok_deliver)
        confirm()
        assertEquals(5, stored(row.objectId).status)
    }

    @Test
    fun toShipTabListsOnlyTheUsersStatusesOneToThree() {
        // One order for each status 0 to 5, plus a status-2 order of another user; tab 3 must show
        // only this user's 1, 2 and 3.
        for (status in 0..5) order(status)
        val other = User().apply { uname = "别人" }
        other.save(object : SaveListener<String>() { override fun done(id: String?, e: BmobException?) {} })
        order(2, other)
        val page = tab(open(ShopMineHelpActivity::class.java), 3)
        val shown = (list(page).adapter as app.adapter.ShopStatusAdapter).statuses
        assertEquals(listOf(1, 2, 3), shown.map { it.status }.sorted())
        assertTrue(shown.all { it.user.objectId == user.objectId })
    }

    @Test
    fun deletingAnAddressRemovesIt() {
        // Two addresses; deleting row 0 must leave only the one at position 1.
        for (line in listOf("甲|13800000001|一路", "乙|13800000002|二路")) {
            ShopReceiveInfo().apply { contactWay = aes.encrypt(line, AesUtil.key); user = this@OrdersTest.user }
                .save(object : SaveListener<String>() { override fun done(id: String?, e: BmobException?) {} })
        }
        val page = open(ShopMineAddressActivity::class.java).supportFragmentManager.fragments.single()
        val shown = (list(page).adapter as app.adapter.ShopReceiveAdapter).items
        assertEquals(2, shown.size)
        val kept = shown[1].objectId
        click(page, R.id.mine_address_delete)
        confirm()
        var left: List<ShopReceiveInfo>? = null
        // An unfiltered query checks the store as well as the adapter after the delete.
        BmobQuery<ShopReceiveInfo>().findObjects(object : FindListener<ShopReceiveInfo>() {
            override fun done(rows: List<ShopReceiveInfo>?, e: BmobException?) { left = rows }
        })
        Host.idle()
        assertEquals(listOf(kept), (list(page).adapter as app.adapter.ShopReceiveAdapter).items.map { it.objectId })
        assertEquals(listOf(kept), left!!.map { it.objectId })
    }

    @Test
    fun editedContactIsSavedEncryptedAndShownByCheck() {
        val row = order(1)
        val admin = open(ShopPlatformHelpActivity::class.java)
        click(tab(admin, 0), R.id.item_mine_shop_del_look)
        // nextStartedActivity returns the intent the look button fired, and the edit screen is
        // built from it.
        val edit = Robolectric.buildActivity(ShopContactEditActivity::class.java, shadowOf(admin).nextStartedActivity).setup().get()
        // The edit screen must open filled with the decrypted name from "张三|13800000000|北京路1号".
        assertEquals("张三", edit.findViewById<EditText>(R.id.shop_contact_nick).text.toString())
        edit.findViewById<EditText>(R.id.shop_contact_phone).setText("13900000000")
        edit.findViewById<EditText>(R.id.shop_contact_address).setText("上海路2号")
        edit.findViewById<View>(R.id.shop_contact_submit).performClick()
        Host.idle(100)
        // The saved field must equal the encryption of the edited line, with the unchanged name
        // kept first.
        assertEquals(aes.encrypt("张三|13900000000|上海路2号", AesUtil.key), stored(row.objectId).contactWay)

        // The admin confirms the contact (status 2); the purchase page's check shows the new line.
        stored(row.objectId).apply { status = 2 }.update(object : UpdateListener() { override fun done(e: BmobException?) {} })
        Host.idle()
        click(tab(admin, 1), R.id.item_mine_shop_del_address)
        val check = Robolectric.buildActivity(ShopContactCheckActivity::class.java, shadowOf(admin).nextStartedActivity).setup().get()
        assertEquals(listOf("张三", "13900000000", "上海路2号"),
            listOf(R.id.shop_contact_nick, R.id.shop_contact_phone, R.id.shop_contact_address)
                .map { check.findViewById<TextView>(it).text.toString() })
    }

    /**
     * Saves one encrypted address for the signed-in user; callers idle later, through open().
     */
    private fun address(line: String) =
        ShopReceiveInfo().apply { contactWay = aes.encrypt(line, AesUtil.key); user = this@OrdersTest.user }
            .save(object : SaveListener<String>() { override fun done(id: String?, e: BmobException?) {} })

    /**
     * A second user, so rows can be made that the signed-in user does not own.
     */
    private fun other() = User().apply { uname = "别人" }
        .also { it.save(object : SaveListener<String>() { override fun done(id: String?, e: BmobException?) {} }) }

    /** Takes the activity's one fragment away, with whatever it shows, before any reply arrives. */
    private fun leave(activity: FragmentActivity) =
        activity.supportFragmentManager.beginTransaction().remove(activity.supportFragmentManager.fragments.single()).commitNow()

    @Test
    fun listsLeftBeforeTheirAnswerDoNotCrash() {
        // Rows for every status from -1 to 5 plus an address, so every page below has something to
        // load.
        for (status in -1..5) order(status)
        address("甲|13800000001|一路")
        val host = open(ShopMineHelpActivity::class.java)
        // Each page is added and removed at once, then the idle delivers its replies after it is
        // gone; the test passes if nothing throws.
        for (page in listOf(app.quiz.ShopStatusFragment(), HelpingOrdersFragment(), CancelledOrdersFragment(),
                ToShipOrdersFragment(), ShippedOrdersFragment(), OrderListFragment(), ShopReceiveFragment(),
                ContactShopFragment(), app.order.ShopStatusFragment(), ShopMineFragment(), ReceivedOrderFragment())) {
            host.supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitNow()
            host.supportFragmentManager.beginTransaction().remove(page).commitNow()
            Host.idle()
        }
    }

    @Test
    fun confirmingThenLeavingBeforeTheReplyDoesNotCrash() {
        // Another user's status-2 order for the admin tab 1 button, and an own status-4 order for
        // the user's tab 0 button.
        order(2, other())
        order(4)
        address("甲|13800000001|一路")
        for ((screen, index, button) in listOf(Triple(ShopMineHelpActivity::class.java, 0, R.id.item_mine_shop_ok_deliver),
                Triple(ShopPlatformHelpActivity::class.java, 1, R.id.item_mine_shop_del_buydo))) {
            val activity = open(screen)
            click(tab(activity, index), button)
            // Confirms and then removes the page before any idle, so the update's reply arrives
            // with no page to update.
            ShadowDialog.getLatestDialog().findViewById<View>(R.id.dialog_reward_ad).performClick()
            leave(activity)
            Host.idle()
        }
        val addresses = open(ShopMineAddressActivity::class.java)
        click(addresses.supportFragmentManager.fragments.single(), R.id.mine_address_delete)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.dialog_reward_ad).performClick()
        leave(addresses)
        Host.idle()
    }

    @Test
    fun aFailedLoadEndsItsSpinnerKeepsTheRowsGivesBackThePageAndSaysSo() {
        for (status in 1..5) order(status)
        address("甲|13800000001|一路")
        // Going offline, a refresh must keep the row count; a load-more must end its spinner, set
        // pageIndex back to 1 and show the failure toast.
        fun loadMoreOffline(page: Fragment) {
            val rows = list(page).adapter!!.itemCount
            LocalStore.offline = true
            val layout = page.requireView().findViewById<SmartRefreshLayout>(R.id.shop_mine_help_fresh_layout)
            layout.autoRefresh()
            Host.idle(3000)
            assertEquals(rows, list(page).adapter!!.itemCount)
            layout.autoLoadMore()
            Host.idle(3000)
            assertEquals(RefreshState.None, layout.state)
            assertEquals(1, (page as BaseFragment<*, *>).pageIndex)
            assertEquals("加载失败，请稍后再试~", ShadowToast.getTextOfLatestToast())
            ShadowToast.reset()
            // Back online so the next page's first load succeeds.
            LocalStore.offline = false
        }
        // Six tabs for the user's orders, four for the admin pages.
        for ((screen, tabs) in listOf(ShopMineHelpActivity::class.java to 6, ShopPlatformHelpActivity::class.java to 4)) {
            val activity = open(screen)
            for (index in 0 until tabs) loadMoreOffline(tab(activity, index))
        }
        loadMoreOffline(open(ShopMineAddressActivity::class.java).supportFragmentManager.fragments.single())
    }

    @Test
    fun aFailedConfirmKeepsTheOrderAsItWasAndSaysSo() {
        // Another user's status-3 order for the admin shipping tab, and an own status-4 order for
        // the user's tab 0.
        order(3, other())
        order(4)
        val mine = tab(open(ShopMineHelpActivity::class.java), 0)
        val ship = tab(open(ShopPlatformHelpActivity::class.java), 2)
        // Both pages have loaded first, so only the calls below fail.
        LocalStore.offline = true
        click(mine, R.id.item_mine_shop_ok_deliver)
        confirm()
        assertEquals("操作失败，请稍后再试~", ShadowToast.getTextOfLatestToast())
        assertEquals(4, (list(mine).adapter as app.adapter.ShopStatusAdapter).statuses[0].status)
        ShadowToast.reset()
        click(ship, R.id.item_mine_shop_del_add_orderno)
        input("DD001")
        assertEquals("操作失败，请稍后再试~", ShadowToast.getTextOfLatestToast())
        val row = (list(ship).adapter as app.adapter.ShopOrderAdapter).statuses[0]
        // A failed save of the order number must leave the in-memory row without one.
        assertEquals(null, row.noCode)
        ShadowToast.reset()
        // Both numbers are set on the in-memory row so delivery passes its empty checks and
        // reaches the failing update.
        row.apply { noCode = "DD001"; expressNoCode = "SF002" }
        click(ship, R.id.item_mine_shop_del_deliver_do)
        confirm()
        assertEquals("操作失败，请稍后再试~", ShadowToast.getTextOfLatestToast())
        assertEquals(3, (list(ship).adapter as app.adapter.ShopOrderAdapter).statuses[0].status)
    }

    @Test
    fun orderTabsKeepTheirPagesWhenTheViewIsMadeAgain() {
        for ((screen, tabs) in listOf(ShopMineHelpActivity::class.java to 6, ShopPlatformHelpActivity::class.java to 4)) {
            val activity = open(screen)
            val fragment = activity.supportFragmentManager.fragments.single()
            // Detaching and attaching rebuilds the fragment's view; the tab bar must come back
            // with all tabs and the last one still selectable.
            activity.supportFragmentManager.beginTransaction().detach(fragment).commitNow()
            activity.supportFragmentManager.beginTransaction().attach(fragment).commitNow()
            Host.idle(500)
            assertEquals(tabs, fragment.requireView().findViewById<TabLayout>(R.id.memo_tab_layout).tabCount)
            tab(activity, tabs - 1)
        }
    }
}
