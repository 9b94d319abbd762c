package com.symevik.kevenflyair

import android.content.pm.PackageInfo
import android.os.Looper
import app.network.RetrofitManager
import cn.bmob.v3.LocalStore
import cn.bmob.v3.util.BmobContentProvider
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.LocalServer
import java.time.Duration

/**
 * What the device does for the app and what Robolectric leaves out: creates the content provider
 * the manifest declares (the Bmob stand-in's store starts there), has the WeChat and Douyin apps
 * (played by their stand-ins) installed, and points the one server setting at the local server
 * stand-in, started once per JVM.
 */
object Host {
    /**
     * The local server's URL, kept for the whole JVM once started.
     */
    private var baseUrl: String? = null

    fun start() {
        // Tests may leave the cloud offline; each start brings it back online.
        LocalStore.offline = false
        // The authority must match the manifest's, or the store the Bmob code reads is not found.
        Robolectric.setupContentProvider(BmobContentProvider::class.java, "com.symevik.kevenflyair.BmobContentProvider")
        val packages = shadowOf(RuntimeEnvironment.getApplication().packageManager)
        for (name in listOf("com.tencent.mm", "com.ss.android.ugc.aweme")) {
            packages.installPackage(PackageInfo().apply { packageName = name })
        }
        // Reconfigures only when RetrofitManager points elsewhere. Because baseUrl is kept, the
        // server starts at most once.
        if (RetrofitManager.baseUrl != baseUrl) {
            baseUrl = baseUrl ?: LocalServer.start(0)
            RetrofitManager.configure(baseUrl!!, false)
        }
    }

    /** Runs what the main looper has due, after moving the clock on by [ms]. */
    fun idle(ms: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))
}
