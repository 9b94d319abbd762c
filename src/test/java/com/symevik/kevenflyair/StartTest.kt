/*
 * Launches the app's activities under Robolectric after Host.start() to check three flows: the
 * consent flow from SplashActivity to MainActivity, the tab fragments surviving a recreate, and an
 * answer code on the clipboard being routed to ShopOtherQuestionActivity. Every controller a test
 * builds is added to opened. tearDown then takes each one through pause, stop and destroy, so no
 * activity outlives its test.
 */
package com.symevik.kevenflyair

import android.content.ClipData
import android.content.ClipboardManager
import android.view.View
import androidx.fragment.app.FragmentActivity
import app.crypto.AppPrefs
import app.quiz.AiCreateFragment
import app.quiz.HomeFragment
import app.quiz.MineFragment
import com.symevik.kevenflyair.ui.activitys.MainActivity
import com.symevik.kevenflyair.ui.activitys.ShopOtherQuestionActivity
import com.symevik.kevenflyair.ui.activitys.SplashActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog

/** The app's start (launcher, consent, splash ad, main screen) and the clipboard codes it routes. */
@RunWith(RobolectricTestRunner::class)
class StartTest {
    private val opened = mutableListOf<ActivityController<*>>()

    @Before
    fun setUp() = Host.start()

    @After
    fun tearDown() = opened.forEach { it.pause().stop().destroy() }

    /**
     * A null intent lets Robolectric use its default launch intent; the consent test passes the
     * intent the splash screen started instead.
     */
    private fun main(intent: android.content.Intent? = null): MainActivity =
        Robolectric.buildActivity(MainActivity::class.java, intent).also { opened += it }.setup().get()

    @Test
    fun launcherAsksConsentOnceThenOpensMainOnHomeTab() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).also { opened += it }.setup().get()
        val terms = ShadowDialog.getLatestDialog()
        terms.onBackPressed()  // only its two buttons leave it
        assertTrue(terms.isShowing)
        terms.findViewById<View>(R.id.app_permission_agree).performClick()
        Host.idle(3000)
        assertEquals("1", AppPrefs.agreeProtocol)
        assertTrue(splash.isFinishing)
        val next = shadowOf(splash).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next.component!!.className)
        // Tabs are matched by class, and only HomeFragment may be visible right after the splash
        // screen opens MainActivity.
        val tabs = (main(next) as FragmentActivity).supportFragmentManager.fragments
            .filter { it is HomeFragment || it is AiCreateFragment || it is MineFragment }
            .associate { it.javaClass.simpleName to it.isVisible }
        assertEquals(mapOf("HomeFragment" to true, "AiCreateFragment" to false, "MineFragment" to false), tabs)
        // Consent given: the next launch shows no terms and goes on to the main screen.
        val shown = ShadowDialog.getShownDialogs().size
        val again = Robolectric.buildActivity(SplashActivity::class.java).also { opened += it }.setup().get()
        Host.idle(3000)
        // Counts are compared because getLatestDialog would still return the first launch's terms
        // dialog.
        assertEquals(shown, ShadowDialog.getShownDialogs().size)
        assertEquals(MainActivity::class.java.name, shadowOf(again).nextStartedActivity.component!!.className)
    }

    @Test
    fun recreatedMainKeepsOneSetOfTabsAndSwitchesThem() {
        val controller = Robolectric.buildActivity(MainActivity::class.java).also { opened += it }.setup()
        controller.recreate()
        Host.idle()
        // Taken after recreate, because recreate replaces the activity instance the controller
        // holds.
        val main = controller.get()
        val tabs = { (main as FragmentActivity).supportFragmentManager.fragments.filter { it.id == R.id.main_cont_container } }
        // Exactly one of each: a recreate that added new tabs beside the restored ones would list
        // six fragments here.
        assertEquals(listOf("HomeFragment", "AiCreateFragment", "MineFragment"), tabs().map { it.javaClass.simpleName })
        main.findViewById<View>(R.id.main_tab_mine).performClick()
        Host.idle()
        assertEquals(listOf("MineFragment"), tabs().filter { it.isVisible }.map { it.javaClass.simpleName })
    }

    @Test
    fun answerCodeOnClipboardOpensFriendsQuestionOnceWhenMainResumes() {
        val clipboard = RuntimeEnvironment.getApplication().getSystemService(ClipboardManager::class.java)
        val code = "answer:u1a2b3c4d5:c5d4e3b2a1:dGlwVGV4dA==:p0a9b8c7d6"
        clipboard.setPrimaryClip(ClipData.newPlainText("", code))
        val main = main()
        Host.idle(300)
        val next = shadowOf(main).nextStartedActivity
        assertEquals(ShopOtherQuestionActivity::class.java.name, next.component!!.className)
        assertEquals(code, next.getStringExtra("answer"))
        // The whole code, prefix included, travels as the answer extra, and the clipboard is left
        // holding empty text.
        assertEquals("", clipboard.primaryClip!!.getItemAt(0).text.toString())
    }
}
