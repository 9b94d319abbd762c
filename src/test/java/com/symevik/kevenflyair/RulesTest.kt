/*
 * Checks the sign-in calendar's day counting and the share reward's task bookkeeping under
 * Robolectric. The calendar test sets AppPrefs sign times and then binds SignCalendarAdapter rows
 * to find the row marked today; it also changes the default time zone, which tearDown restores.
 * The share test logs in, hosts MineFragment in a throwaway FragmentActivity and waits for the
 * task state before posting a share event. Every activity created through host() is collected in
 * opened and destroyed after each test.
 */
package com.symevik.kevenflyair

import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.adapter.SignCalendarAdapter
import app.crypto.AppPrefs
import app.dao.TaskDao
import app.event.AnswerShareEvent
import app.quiz.MineFragment
import app.util.DateUtils
import cn.bmob.v3.BmobUser
import cn.bmob.v3.exception.BmobException
import cn.bmob.v3.listener.LogInListener
import com.symevik.kevenflyair.bean.MineSign
import com.symevik.kevenflyair.bean.User
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import java.util.Calendar
import java.util.TimeZone

/**
 * Rules of the shared helpers that jobs rest on, through their callers: the date rules of the sign-in
 * calendar and the task state kept encrypted in User.encodeNRTask. (The contact line's AES round trip
 * is covered by ShopTest and OrdersTest.)
 */
@RunWith(RobolectricTestRunner::class)
class RulesTest {
    /**
     * A getter, so each use reads the application of the running test.
     */
    private val context get() = RuntimeEnvironment.getApplication()
    private val opened = mutableListOf<ActivityController<*>>()
    /**
     * Captured when the test instance is created, before any test changes the default zone, so
     * tearDown can put it back.
     */
    private val zone = TimeZone.getDefault()

    @Before
    fun setUp() = Host.start()

    @After
    fun tearDown() {
        opened.forEach { it.pause().stop().destroy() }
        TimeZone.setDefault(zone)
    }

    /**
     * Returns as soon as done holds; otherwise it sleeps 50 ms and idles, up to 100 times, and
     * returns without failing if the condition never holds.
     */
    private fun waitFor(done: () -> Boolean) {
        repeat(100) {
            if (done()) return
            Thread.sleep(50)
            Host.idle()
        }
    }

    /**
     * The flag is set only by the callback, and waitFor polls it so the login has finished before
     * the caller goes on.
     */
    private fun login() {
        var done = false
        BmobUser.loginWithAuthData(BmobUser.BmobThirdUserAuth("weixin", "token", "7200", "openid-rules"),
            object : LogInListener<JSONObject>() {
                override fun done(user: JSONObject, e: BmobException?) { done = true }
            })
        waitFor { done }
    }

    /**
     * commitNow attaches the fragment to the content view at once, before the idle lets its
     * startup work run.
     */
    private fun <F : Fragment> host(fragment: F): F {
        val controller = Robolectric.buildActivity(FragmentActivity::class.java).also { opened += it }
        controller.setup().visible().get().supportFragmentManager.beginTransaction()
            .add(android.R.id.content, fragment).commitNow()
        Host.idle()
        return fragment
    }

    /** The sign-in calendar row that SignCalendarAdapter marks as today ("今天"). */
    private fun todayRow(): Int {
        val adapter = SignCalendarAdapter(context)
        // Seven blank MineSign entries give every row something to bind. The result is a 0-based
        // row, so the third day is row 2.
        adapter.signs = ArrayList(List(7) { MineSign() })
        // A new holder is created and bound for each index; first throws if no row starts with
        // "今天".
        return (0 until 7).first { i ->
            val holder = adapter.onCreateViewHolder(FrameLayout(context), 0)
            adapter.onBindViewHolder(holder, i)
            holder.itemView.findViewById<TextView>(R.id.mine_sign_day).text.startsWith("今天")
        }
    }

    /**
     * Calendar.getInstance uses the current default zone, so times are built after the test sets
     * it. Milliseconds are left as they are.
     */
    private fun at(daysAgo: Int, hour: Int, minute: Int) = Calendar.getInstance().apply {
        add(Calendar.DAY_OF_MONTH, -daysAgo)
        set(Calendar.HOUR_OF_DAY, hour); set(Calendar.MINUTE, minute); set(Calendar.SECOND, 0)
    }.timeInMillis

    /**
     * The tag, update and today times all take the same last-signed value, so only the start and
     * that one time vary.
     */
    private fun signed(create: Long, last: Long) {
        AppPrefs.mineSignCreateTime = create
        AppPrefs.mineSignTagTime = last
        AppPrefs.mineSignUpdateTime = last
        AppPrefs.mineSignTodayTime = last
    }

    @Test
    fun signCalendarCountsCalendarDaysAcrossMidnightAndDaylightSaving() {
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai"))
        // Started two days ago late at night; last signed a minute before midnight: today is day 3.
        signed(at(2, 23, 30), at(1, 23, 59))
        // Start two days back and last sign yesterday: today is two calendar days after the start,
        // which is row 2.
        assertEquals(2, todayRow())
        // Signed a minute after midnight: that was today, still day 3.
        signed(at(2, 23, 30), at(0, 0, 1))
        assertEquals(2, todayRow())
        // Spring forward (2024-03-31 in Berlin) makes the span from 29 Mar to 1 Apr an hour short of 3 days.
        TimeZone.setDefault(TimeZone.getTimeZone("Europe/Berlin"))
        signed(DateUtils.parseDateTime("2024-03-29 12:00:00"), DateUtils.parseDateTime("2024-04-01 12:00:00"))
        assertEquals(4, todayRow())
    }

    @Test
    fun shareRewardSurvivesTaskStateUploadAndRestore() {
        login()
        val mine = host(MineFragment())
        val tasks = TaskDao(context)
        // getCurrentUser is read on every poll, so the updated encodeNRTask is picked up as soon
        // as it is set.
        waitFor { tasks.queryByTag("I").isNotEmpty() && BmobUser.getCurrentUser(User::class.java).encodeNRTask?.isNotEmpty() == true }
        EventBus.getDefault().post(AnswerShareEvent(0))
        Host.idle(1000)
        assertEquals("金币：180", mine.binding!!.tvCoin.text.toString())
        assertEquals(180, AppPrefs.videoCoinNum)
        val share = tasks.queryByTag("S")[0]
        assertTrue(share.currentTimes == 1 && DateUtils.isToday(share.updateTime))
        assertEquals(20, tasks.queryByTag("I")[0].totalTimes)
        assertEquals(10, AppPrefs.videoAdNum)
    }
}
