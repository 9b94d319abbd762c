/*
 * Robolectric tests that host AiCreateFragment in a bare FragmentActivity and drive it through its
 * binding. open adds the fragment and keeps its binding in b. waitFor polls a condition and lets
 * Host run queued work, because the fragment's results arrive later. The tests cover text
 * generation from keywords, refusal of an empty keyword, the image request body read back from the
 * log, VIP prices, leaving during a request, and Retrofit services that share a simple name.
 * tearDown undoes the VIP time and the logging that single tests switch on.
 */
package com.symevik.kevenflyair

import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.binding.AiCreateBinding
import app.crypto.AppPrefs
import app.network.RetrofitManager
import app.quiz.AiCreateFragment
import com.google.gson.JsonParser
import io.reactivex.plugins.RxJavaPlugins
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
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast

/** The AI tab (AiCreateFragment in a plain FragmentActivity) against the local server stand-in. */
@RunWith(RobolectricTestRunner::class)
class AiTest {
    private lateinit var b: AiCreateBinding

    @Before
    fun setUp() {
        Host.start()
    }

    @After
    fun tearDown() {
        // The price test sets a future VIP time; clearing it here keeps later tests on normal
        // prices.
        AppPrefs.mineVipTime = 0L
        RetrofitManager.setLoggingEnabled(false)
    }

    private fun open() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().visible().get()
        val fragment = AiCreateFragment()
        // commitNow attaches the fragment at once so its views exist; Host.idle then lets work
        // posted during creation run before the binding is read.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        Host.idle()
        // !! fails the test at once if the fragment exposes no binding.
        b = fragment.binding!!
    }

    private fun waitFor(done: () -> Boolean) {
        // At most 100 tries 50 ms apart, about 5 s. On timeout it returns quietly, so the asserts
        // that follow report the failure.
        repeat(100) {
            if (done()) return
            Thread.sleep(50)
            Host.idle()
        }
    }

    @Test
    fun textFromTwoKeywordsFillsResultAndWordCount() {
        open()
        b.keywordInput.setText("春天 花朵")
        b.generateButton.performClick()
        // The progress dialog must be up right after the click, before any reply.
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        waitFor { b.resultText.text.isNotEmpty() }
        val text = b.resultText.text.toString()
        assertTrue(text, text.contains("春天") && text.contains("花朵"))
        // codePointCount counts a surrogate pair as one character, and the shown count must agree
        // with that.
        assertEquals("内容数字：" + text.codePointCount(0, text.length), b.wordCountText.text.toString())
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
    }

    @Test
    fun emptyKeywordIsRefusedWithoutRequest() {
        open()
        b.generateButton.performClick()
        assertEquals("请输入AI关键词语~", ShadowToast.getTextOfLatestToast())
        // No dialog at all shows that no request was started.
        assertNull(ShadowDialog.getLatestDialog())
        assertEquals("", b.resultText.text.toString())
    }

    @Test
    fun imageRequestSendsChosenStyleAndRatioAndShowsResult() {
        // The request body is read back from the log tag http==0 below, so logging is switched on
        // before opening.
        RetrofitManager.setLoggingEnabled(true)
        open()
        b.keywordInput.setText("大海")
        b.imageOptionToggle.performClick()
        Host.idle()
        val grid = b.styleList
        val cell = (0 until grid.childCount).map { grid.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.item_account_classify).text == "水彩" }
        cell.findViewById<View>(R.id.item_account_classify_layout).performClick()
        b.ratioPortraitOption.performClick()
        b.generateButton.performClick()
        waitFor { b.imageResultLayout.visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, b.imageResultLayout.visibility)
        assertEquals(View.GONE, b.imageProgress.visibility)
        assertTrue(b.imageResultText.text.toString().startsWith(RetrofitManager.baseUrl + "image/"))
        // The first logged JSON line that contains resolu is taken as the image request body.
        val sent = ShadowLog.getLogsForTag("http==0").map { it.msg }.first { it.startsWith("{") && it.contains("resolu") }
        val json = JsonParser.parseString(sent).asJsonObject
        assertEquals("大海", json["prom"].asString)
        // The chosen style goes out as a JSON array holding one string.
        assertEquals("[\"3\"]", json["styl"].toString())
        assertEquals("768:1024", json["resolu"].asString)
    }

    @Test
    fun vipPaysHalfOfTextAndImagePrice() {
        // Opens a fresh fragment each time, so the prices follow the VIP state at opening. Returns
        // the text-only price, then the price after turning on images with quantity 3.
        fun prices(): List<String> {
            open()
            val textOnly = b.generateButton.text.toString()
            b.imageOptionToggle.performClick()
            b.quantityInput.setText("3")
            return listOf(textOnly, b.generateButton.text.toString())
        }
        // The VIP prices are the normal ones halved: 1.88 / 2 = 0.94 and 3.86 / 2 = 1.93.
        assertEquals(listOf("AI即享 ¥1.88", "AI即享 ¥3.86"), prices())
        // A VIP end time 86,400,000 ms (one day) ahead.
        AppPrefs.mineVipTime = System.currentTimeMillis() + 86_400_000L
        assertEquals(listOf("AI即享 ¥0.94", "AI即享 ¥1.93"), prices())
    }

    @Test
    fun leavingWhileTheTextIsOnItsWayDoesNotCrash() {
        val controller = Robolectric.buildActivity(FragmentActivity::class.java).setup().visible()
        val fragment = AiCreateFragment()
        controller.get().supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        Host.idle()
        fragment.binding!!.keywordInput.setText("大海")
        fragment.binding!!.imageOptionToggle.performClick()
        fragment.binding!!.generateButton.performClick()
        // The activity is destroyed while the generate request is still running.
        controller.pause().stop().destroy()
        var crash: Throwable? = null  // what a device's uncaught exception handler would crash on
        // Installed after the destroy, so it catches only errors raised by the reply that comes in
        // late.
        RxJavaPlugins.setErrorHandler { crash = it }
        waitFor { false }  // the text reply arrives after the screen has gone
        // Restores RxJava's default handler for later tests.
        RxJavaPlugins.reset()
        assertNull(crash)
    }

    @Test
    fun servicesOfTheSameSimpleNameStayApart() {
        val first: A.Api = RetrofitManager.createService(A.Api::class.java)
        val second: B.Api = RetrofitManager.createService(B.Api::class.java)
        // Both interfaces are named Api. Getting /a and /b shows that each service was built from
        // its own interface rather than reused for the shared name.
        assertEquals(listOf("/a", "/b"), listOf(first.get().request().url.encodedPath, second.get().request().url.encodedPath))
    }

    object A { interface Api { @retrofit2.http.GET("a") fun get(): retrofit2.Call<String> } }
    object B { interface Api { @retrofit2.http.GET("b") fun get(): retrofit2.Call<String> } }
}
