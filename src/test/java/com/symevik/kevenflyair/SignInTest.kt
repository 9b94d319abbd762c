/*
 * Drives sign-in, logout, account cancellation and feedback through AboutActivity and its dialogs
 * under Robolectric, with LocalStore holding users and feedback rows. Before each test, setUp
 * calls Host.start(), clears App.wxApi and registers a fresh Events object on the default
 * EventBus. Events records every WxLoginEvent type; the tests expect 0 after a successful sign-in,
 * -1 after a failed one and 1 after logout or cancellation. startSignIn runs a sign-in from the
 * login dialog, while logIn signs in through SocialLogin.loginWithThirdParty without any dialog.
 */
package com.symevik.kevenflyair

import android.app.Activity
import android.content.ContextWrapper
import android.view.View
import android.widget.EditText
import app.crypto.AppPrefs
import app.crypto.SocialLogin
import app.event.WxLoginEvent
import app.network.RetrofitManager
import cn.bmob.v3.BmobQuery
import cn.bmob.v3.BmobUser
import cn.bmob.v3.LocalStore
import cn.bmob.v3.exception.BmobException
import cn.bmob.v3.listener.FindListener
import com.symevik.kevenflyair.bean.Feedback
import com.symevik.kevenflyair.bean.User
import com.symevik.kevenflyair.ui.activitys.AboutActivity
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class SignInTest {
    /**
     * got keeps each event's type in arrival order; tests clear it between steps because the
     * waiters only check that it is non-empty.
     */
    class Events {
        val got = mutableListOf<Int>()
        @Subscribe fun on(event: WxLoginEvent) { got += event.type }
    }

    private val events = Events()

    @Before
    fun setUp() {
        Host.start()
        App.wxApi = null // holds an earlier test's application
        EventBus.getDefault().register(events)
    }

    /**
     * The default EventBus is process-wide, so without this each earlier test's Events would keep
     * receiving later tests' events.
     */
    @After
    fun tearDown() = EventBus.getDefault().unregister(events)

    /**
     * Checks done up to 100 times, sleeping 50 ms and calling Host.idle() between checks, so it
     * gives up after about 5 s. It returns without failing and leaves the caller's assertions to
     * report the timeout.
     */
    private fun waitFor(done: () -> Boolean) {
        repeat(100) { if (done()) return; Thread.sleep(50); Host.idle() }
    }

    private fun about(): Activity = Robolectric.buildActivity(AboutActivity::class.java).setup().get()

    /**
     * Host.idle() follows every click, before the caller looks at dialogs, toasts or stored rows.
     */
    private fun click(root: View, id: Int) = root.findViewById<View>(id).performClick().also { Host.idle() }

    /** Logged out, About's feedback shows the login dialog; the chosen option's app answers through the entry activity. */
    @Suppress("UNCHECKED_CAST")
    private fun startSignIn(option: Int, change: (android.content.Intent) -> Unit = {}): Activity {
        click(about().window.decorView, R.id.about_protocol_feedback)
        click(ShadowDialog.getLatestDialog().window!!.decorView, option)
        // change lets a test alter the started intent before the entry activity reads it, e.g.
        // adding wx_code "refused" or dy_error_code -2 for a refused sign-in.
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity.also(change)
        // The entry class comes from the intent's component, so the test builds whichever activity
        // the app named.
        val cls = Class.forName(intent.component!!.className) as Class<Activity>
        val entry = Robolectric.buildActivity(cls, intent).setup().get()
        // Returns at once if events.got still holds an earlier event, so callers clear it first.
        waitFor { events.got.isNotEmpty() }
        return entry
    }

    /**
     * Clearing after the sign-in's own event leaves events.got holding only what the test itself
     * causes.
     */
    private fun logIn() {
        SocialLogin.loginWithThirdParty(RuntimeEnvironment.getApplication(), "weixin", "", "小明", "t", "7200", "o1")
        waitFor { events.got.isNotEmpty() }
        events.got.clear()
    }

    private fun user(): User? = BmobUser.getCurrentUser(User::class.java)

    @Test
    fun weChatSignInFromLoginDialogNamesUserFromProfile() {
        val entry = startSignIn(R.id.login_wx_layout)
        assertEquals(listOf(0), events.got)
        val user = user()!!
        assertTrue(user.uname, user.uname.startsWith("微信用户"))
        assertEquals("weixin", user.snsType)
        assertEquals(user.openId, user.wxOpenId)
        assertTrue(entry.isFinishing)
    }

    @Test
    fun douyinSignInFromLoginDialogNamesUserFromProfile() {
        val entry = startSignIn(R.id.login_dy_layout)
        assertEquals(listOf(0), events.got)
        val user = user()!!
        assertTrue(user.uname, user.uname.startsWith("抖音用户"))
        assertEquals("douyin", user.snsType)
        assertNull(user.wxOpenId)
        assertTrue(entry.isFinishing)
    }

    @Test
    fun refusedSignInsFailAndFinishWithNobodyLoggedIn() {
        val wx = startSignIn(R.id.login_wx_layout) { it.putExtra("wx_code", "refused") }
        assertEquals(listOf(-1), events.got)
        assertTrue(wx.isFinishing)
        // Without this clear, the next startSignIn would stop waiting on this -1 and assert
        // against it.
        events.got.clear()
        val dy = startSignIn(R.id.login_dy_layout) { it.putExtra("dy_error_code", -2) }
        assertEquals(listOf(-1), events.got)
        assertTrue(dy.isFinishing)
        events.got.clear()
        RetrofitManager.configure("http://127.0.0.1:1/", false)  // the sign-in exchange cannot be reached
        val unreached = startSignIn(R.id.login_dy_layout)
        assertEquals(listOf(-1), events.got)
        assertTrue(unreached.isFinishing)
        assertNull(user())
    }

    @Test
    fun logoutClearsUserAndPrefs() {
        logIn()
        // A non-zero value, so the reset to 0 by logout can be observed.
        AppPrefs.mineVipTime = 99
        val about = about()
        click(about.window.decorView, R.id.about_logout)
        click(ShadowDialog.getLatestDialog().window!!.decorView, R.id.dialog_reward_ad)
        assertNull(user())
        assertEquals(0L, AppPrefs.mineVipTime)
        assertEquals(listOf(1), events.got)
        assertTrue(about.isFinishing)
    }

    @Test
    fun cancelAccountUnlinksSignInAndClearsUser() {
        logIn()
        val about = about()
        click(about.window.decorView, R.id.about_protocol_zx)
        click(ShadowDialog.getLatestDialog().window!!.decorView, R.id.dialog_reward_ad)
        assertNull(user())
        assertEquals(listOf(1), events.got)
        assertTrue(about.isFinishing)
    }

    @Test
    fun feedbackIsSaved() {
        logIn()
        click(about().window.decorView, R.id.about_protocol_feedback)
        val dialog = ShadowDialog.getLatestDialog()
        val root = dialog.window!!.decorView
        root.findViewById<EditText>(R.id.feedback_cont).setText("题目再多一些")
        // While offline is set, the save answers with error 9016, so the first submit must fail.
        LocalStore.offline = true
        click(root, R.id.feedback_agree)
        assertEquals("反馈提交失败，请稍后重试~", ShadowToast.getTextOfLatestToast())
        // The dialog stays open after a failure, keeping the typed text for the retry below.
        assertTrue(dialog.isShowing)
        LocalStore.offline = false
        click(root, R.id.feedback_agree)  // sent again
        // single() also proves that the offline attempt stored no row.
        val saved = feedbacks().single()
        assertEquals("题目再多一些", saved.feedbackCont)
        // saved.user is read back from a stored pointer, so only its objectId is filled, and only
        // that is compared.
        assertEquals(user()!!.objectId, saved.user.objectId)
        assertEquals("反馈提交成功~", ShadowToast.getTextOfLatestToast())
        assertFalse(dialog.isShowing)
    }

    /**
     * LocalStore posts the query's answer to the main looper, so rows stays null until that post
     * runs. rows!! throws if the answer has not arrived after Host.idle().
     */
    private fun feedbacks(): List<Feedback> {
        var rows: List<Feedback>? = null
        BmobQuery<Feedback>().findObjects(object : FindListener<Feedback>() {
            override fun done(list: List<Feedback>?, e: BmobException?) { rows = list }
        })
        Host.idle()
        return rows!!
    }

    @Test
    fun signInProgressShowsOnTheScreenItStartsFromAfterAnEarlierOneFinished() {
        val first = Robolectric.buildActivity(AboutActivity::class.java).setup()
        SocialLogin.showProgress("", first.get())
        SocialLogin.dismissProgress()
        first.pause().stop().destroy()
        val second = about()
        SocialLogin.showProgress("", second)
        val shown = ShadowDialog.getLatestDialog()
        SocialLogin.dismissProgress()
        // A dialog's context wraps the activity it was built on, so this fails if the second
        // progress dialog was built on the destroyed first activity.
        assertEquals(second, (shown.context as ContextWrapper).baseContext)
    }
}
