package com.symevik.kevenflyair

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import com.symevik.kevenflyair.ui.activitys.MainActivity
import com.symevik.kevenflyair.ui.activitys.SplashActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import java.io.File

/**
 * The app's start under Robolectric, its host here: `mvn -B test -Dtest=StartApp`. With [Host]'s
 * set-up it launches SplashActivity, accepts the terms, waits out the splash ad,
 * arrives at MainActivity, switches the three tabs and saves a PNG of each screen under
 * target/screens. No assertions: the tests check the jobs.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    /**
     * Made once per test instance; mkdirs does nothing if the folder exists.
     */
    private val dir = File("target/screens").apply { mkdirs() }

    private fun shot(view: View, name: String) {
        // createBitmap throws on a zero width or height, which a view that is not laid out has.
        val bitmap = Bitmap.createBitmap(view.width.coerceAtLeast(1), view.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        File(dir, "$name.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    @Test
    fun start() {
        Host.start()
        // visible() attaches the window so its views are measured and drawn.
        val splash: Activity = Robolectric.buildActivity(SplashActivity::class.java).setup().visible().get()
        Host.idle()
        shot(splash.window.decorView, "1-splash")
        val terms = ShadowDialog.getLatestDialog()
        shot(terms.window!!.decorView, "2-terms")
        terms.findViewById<View>(R.id.app_permission_agree).performClick()
        Host.idle(100)
        shot(splash.window.decorView, "3-splash-ad")
        Host.idle(3000)
        val intent = shadowOf(splash).nextStartedActivity
        val main = Robolectric.buildActivity(MainActivity::class.java, intent).setup().visible().get()
        Host.idle(500)
        shot(main.window.decorView, "4-main-home")
        // The last tap returns to the question tab, the first one shown.
        for ((id, name) in listOf(R.id.main_tab_ai to "5-main-ai", R.id.main_tab_mine to "6-main-mine", R.id.main_tab_question to "7-main-home")) {
            main.findViewById<View>(id).performClick()
            Host.idle(500)
            shot(main.window.decorView, name)
        }
    }
}
