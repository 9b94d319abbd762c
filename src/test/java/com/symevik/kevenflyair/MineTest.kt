/*
 * Drives MineFragment inside a bare FragmentActivity and checks the coin task, the VIP exchange,
 * the day-seven sign claim and the speed booster by reading AppPrefs and the fragment's binding
 * after each tap. Each test gets Host.start from setUp, usually signs in with login(), then
 * attaches the fragment with start(); tearDown destroys the activity so the fragment does not stay
 * registered into the next test. Time moves only through Host.idle, which advances the main
 * looper's clock, so values the app compares with System.currentTimeMillis must be shifted by
 * hand. Dialogs in these tests are confirmed through their dialog_reward_ad view.
 */
package com.symevik.kevenflyair

import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import ad.dialog.LoginDialog
import app.crypto.AppPrefs
import app.adapter.MineTaskAdapter
import app.event.CustomMessageEvent
import app.quiz.MineFragment
import cn.bmob.v3.LocalStore
import com.symevik.kevenflyair.bean.MineTask
import org.greenrobot.eventbus.EventBus
import cn.bmob.v3.BmobUser
import cn.bmob.v3.exception.BmobException
import cn.bmob.v3.listener.LogInListener
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** Mine tab: login gate, task W, VIP exchange, day-7 claim, speed booster. */
@RunWith(RobolectricTestRunner::class)
class MineTest {
    /**
     * One day in milliseconds, 86_400_000; the trailing 1000L makes it a Long, so products such as
     * 30 * day stay Long.
     */
    private val day = 24 * 60 * 60 * 1000L
    /**
     * Stays null in tests that never call start(), such as the adapter test, and tearDown skips it
     * then.
     */
    private var host: ActivityController<FragmentActivity>? = null
    private lateinit var mine: MineFragment

    @Before
    fun setUp() = Host.start()

    @After
    fun tearDown() {
        // The safe calls make this a no-op when no activity was built; pause, stop, destroy follow
        // the lifecycle order.
        host?.pause()?.stop()?.destroy()  // the fragment unregisters from EventBus
        // Runs whatever the destruction posted to the main looper before the next test begins.
        Host.idle()
    }

    /**
     * Signs in with WeChat auth data under a fixed openid; the listener ignores the result, so the
     * idle below is what lets the sign-in complete before the fragment is started.
     */
    private fun login() {
        BmobUser.loginWithAuthData(BmobUser.BmobThirdUserAuth("weixin", "token", "7200", "mine-openid"),
            object : LogInListener<JSONObject>() {
                override fun done(user: JSONObject?, e: BmobException?) {}
            })
        Host.idle()
    }

    private fun start() {
        // setup() runs the activity to resumed and visible() attaches its window, so RecyclerViews
        // lay out children that row() can read.
        host = Robolectric.buildActivity(FragmentActivity::class.java).setup().visible()
        mine = MineFragment()
        // commitNow makes the fragment's view and binding exist on return; the 500 ms idle then
        // lets its first loads land.
        host!!.get().supportFragmentManager.beginTransaction().add(android.R.id.content, mine).commitNow()
        Host.idle(500)
    }

    /**
     * Looks only at laid-out children, so a row off screen is not found; first() throws
     * NoSuchElementException when no row matches.
     */
    private fun row(list: RecyclerView, match: (View) -> Boolean) =
        (0 until list.childCount).map { list.getChildAt(it) }.first(match)

    /**
     * Finds the task row whose mine_task_stag text equals tag and clicks that row's mine_task_into
     * view.
     */
    private fun tapTask(tag: String) = row(mine.binding!!.rvTask) {
        it.findViewById<TextView>(R.id.mine_task_stag).text == tag
    }.findViewById<View>(R.id.mine_task_into).performClick()

    private fun confirmLatestDialog() {
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.dialog_reward_ad).performClick()
    }

    @Test
    fun loggedOutTaskTapOpensLoginDialog() {
        start()
        // No login() here, so the tap must be answered with a showing LoginDialog.
        tapTask("W")
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog is LoginDialog && dialog.isShowing)
    }

    @Test
    fun taskWPaysItsCoinsOnceAndWaitsOutItsCooldown() {
        // Starting from 1000 coins, one paid run of task W ends at 1150, so the task pays 150.
        AppPrefs.videoCoinNum = 1000
        login()
        start()
        tapTask("W")
        Host.idle(3000)
        assertEquals(1150, AppPrefs.videoCoinNum)
        assertEquals("金币：1150", mine.binding!!.tvCoin.text.toString())
        // The second tap comes only 3 s of looper time after the first, so the balance must stay
        // 1150.
        tapTask("W")  // within the 2-minute cooldown
        Host.idle(3000)
        assertEquals(1150, AppPrefs.videoCoinNum)
    }

    @Test
    fun vipExchangeNeedsOnePriceAndRunsAMonthFromNow() {
        // One coin below the 60000 the toast names: the tap must be refused with nothing spent and
        // no VIP time set.
        AppPrefs.videoCoinNum = 59999
        login()
        start()
        mine.binding!!.btnExchange.performClick()
        Host.idle()
        assertEquals("金币满60000才能兑换噢", ShadowToast.getTextOfLatestToast())
        assertEquals(59999, AppPrefs.videoCoinNum)
        assertEquals(0L, AppPrefs.mineVipTime)

        // 130000 minus the 60000 price leaves the 70000 asserted below.
        AppPrefs.videoCoinNum = 130000
        // Ten days in the past, so the new end must count from now, not from this old end.
        AppPrefs.mineVipTime = System.currentTimeMillis() - 10 * day  // expired
        mine.binding!!.btnExchange.performClick()
        Host.idle()
        // before and after bracket the confirm click because the app reads the wall clock; the end
        // must lie 30 days after some moment between them.
        val before = System.currentTimeMillis()
        confirmLatestDialog()
        val after = System.currentTimeMillis()
        Host.idle(500)  // upload and re-read of the user's state
        assertEquals(70000, AppPrefs.videoCoinNum)
        assertTrue(AppPrefs.mineVipTime in before + 30 * day..after + 30 * day)
        assertTrue(mine.binding!!.tvVipDate.text.startsWith("至"))
    }

    @Test
    fun daySevenClaimExtendsVipBySevenDaysAndRestartsTheCalendar() {
        val now = System.currentTimeMillis()
        // A calendar created six days ago makes today day seven, adapter position 6.
        AppPrefs.mineSignCreateTime = now - 6 * day
        AppPrefs.mineSignUpdateTime = now
        AppPrefs.mineSignTagTime = now
        AppPrefs.mineSignTodayTime = now
        AppPrefs.mineSignAdCount = 5
        // VIP already runs three more days; adding seven must give exactly now + 10 days, so the
        // claim extends from the current end.
        AppPrefs.mineVipTime = now + 3 * day
        login()
        start()
        // findViewHolderForAdapterPosition returns null for a row not laid out, and the !! then
        // fails the test.
        mine.binding!!.rvSign.findViewHolderForAdapterPosition(6)!!.itemView
            .findViewById<View>(R.id.mine_sign_day).performClick()
        Host.idle()
        confirmLatestDialog()
        Host.idle(500)
        assertEquals(now + 10 * day, AppPrefs.mineVipTime)
        assertEquals(0L, AppPrefs.mineSignCreateTime)
        assertEquals(0, AppPrefs.mineSignAdCount)
    }

    @Test
    fun boosterStartsItsTwoHourBoostAfterFifteenVideos() {
        login()
        start()
        // Fifteen confirmed views: after views 1 to 14 the count equals the views so far; the
        // fifteenth resets it to 0 and starts the boost.
        repeat(15) { i ->
            mine.binding!!.speedProgress.performClick()
            Host.idle()
            val confirm = ShadowDialog.getLatestDialog().findViewById<View>(R.id.dialog_reward_ad)
            assertTrue("view ${i + 1} allowed", confirm.isEnabled)
            confirm.performClick()
            Host.idle(500)
            if (i < 14) assertEquals(i + 1, AppPrefs.curSpeedCount)
            Host.idle(61_000)  // the dialog's one-minute lock, kept as an end time on the wall clock:
            AppPrefs.speedADCountTime -= 61_000  // which the app reads from System, not the looper's clock
        }
        // The boost end must lie within two hours of now, allowing up to two minutes of wall time
        // spent by the loop.
        val left = AppPrefs.curSpeedTime - System.currentTimeMillis()
        assertTrue(left in 2 * 60 * 60 * 1000L - 120_000..2 * 60 * 60 * 1000L)
        assertEquals(0, AppPrefs.curSpeedCount)
        assertTrue(mine.binding!!.speedProgress.value > 7_000_000f)
    }

    @Test
    fun boosterKeepsAnEarlierLockAndItsBoostOutlivesItsFirstHour() {
        // A lock ending 30 s from now must leave the new dialog's confirm button disabled.
        AppPrefs.speedADCountTime = System.currentTimeMillis() + 30_000  // confirmed in an earlier dialog
        login()
        start()
        mine.binding!!.speedProgress.performClick()
        Host.idle()
        assertFalse(ShadowDialog.getLatestDialog().findViewById<View>(R.id.dialog_reward_ad).isEnabled)
        host!!.pause().stop().destroy()

        // A fresh two-hour boost; after 61 minutes of looper time its end must still be after the
        // wall clock, so nothing cut it short.
        AppPrefs.curSpeedTime = System.currentTimeMillis() + 2 * 60 * 60 * 1000L
        start()
        Host.idle(61 * 60 * 1000L)
        assertTrue(AppPrefs.curSpeedTime > System.currentTimeMillis())
    }

    @Test
    fun tasksStillRefreshAfterABoosterViewShortOfFifteen() {
        login()
        start()
        mine.binding!!.speedProgress.performClick()
        Host.idle()
        confirmLatestDialog()
        Host.idle(500)
        // One view, well short of fifteen, leaves the count at 1.
        assertEquals(1, AppPrefs.curSpeedCount)
        assertFalse(mine.takingAd)  // else refreshTasks returns at once
    }

    @Test
    fun mineSurvivesAnUnreachableCloudAndAPushItCannotRead() {
        login()
        // Offline is set after login, so sign-in succeeded and only the fragment's own calls fail;
        // the test passes if nothing throws.
        LocalStore.offline = true
        start()
        EventBus.getDefault().post(CustomMessageEvent("numpk"))
        Host.idle(100)
    }

    @Test
    fun aTaskRowShownAfterAFinishedNewbieTaskKeepsItsButton() {
        // Uses the adapter directly, without start(), so host stays null for tearDown.
        val context = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val adapter = MineTaskAdapter(context)
        val now = System.currentTimeMillis()
        // First binds a finished row with count 20 of 20, then rebinds the same holder to a
        // different task; the layout must be visible again after the second bind.
        adapter.setItems(arrayListOf(MineTask(2000, "i", "邀请(20/20)", 2131230854, "I", 20, 20, -2, now, 0)))
        val holder = adapter.onCreateViewHolder(RecyclerView(context), 0)
        adapter.onBindViewHolder(holder, 0)
        adapter.setItems(arrayListOf(MineTask(150, "w", "观看", 2131230860, "W", -1, 0, -1, now, 0)))
        adapter.onBindViewHolder(holder, 0)
        assertEquals(View.VISIBLE, holder.itemView.findViewById<View>(R.id.item_mine_task_layout).visibility)
    }
}
