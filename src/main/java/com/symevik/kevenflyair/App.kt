/*
 * Application class that, on start, stores itself as a process-wide singleton and installs default
 * header and footer factories for SmartRefreshLayout. It also calls JCollectionAuth.setAuth with
 * false. The companion exposes the singleton and a WeChat API handle that is created on first
 * request from SocialLogin.wxAppId. The ad manager is built only when ensureAdManager is first
 * called, not in onCreate.
 */
package com.symevik.kevenflyair

import android.annotation.SuppressLint
import android.content.Context
import androidx.multidex.MultiDexApplication
import app.crypto.SocialLogin
import cn.jiguang.api.utils.JCollectionAuth
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.MaterialHeader
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.scwang.smart.refresh.layout.api.RefreshFooter
import com.scwang.smart.refresh.layout.api.RefreshHeader
import com.scwang.smart.refresh.layout.api.RefreshLayout
import ads.mediation.AdManager

class App : MultiDexApplication() {

    var adManager: AdManager? = null
        private set

    /**
     * Returns the cached manager; on the first call it takes AdManager.getInstance(), initialises
     * it with this application and caches it, so later calls skip init.
     */
    fun ensureAdManager(): AdManager {
        return adManager ?: AdManager.getInstance().also { it.init(this); adManager = it }
    }

    @SuppressLint("MissingPermission")
    override fun onCreate() {
        super.onCreate()
        instance = this
        // Each factory runs whenever a refresh layout needs a header or footer, and it captures
        // this application as the view context.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator { _, layout ->
            createHeader(this, layout)
        }
        SmartRefreshLayout.setDefaultRefreshFooterCreator { _, _ ->
            createFooter(this)
        }
        JCollectionAuth.setAuth(this, false)
    }

    companion object {

        var instance: App? = null
            private set
        var wxApi: IWXAPI? = null

        /**
         * Throws NullPointerException if called before onCreate has assigned instance.
         */
        fun requireInstance(): App = instance!!

        fun getOrCreateWxApi(context: Context): IWXAPI {
            // Not synchronized: the handle is built from the first context passed in and reused
            // for every later call.
            if (wxApi == null) {
                wxApi = WXAPIFactory.createWXAPI(context, SocialLogin.wxAppId)
            }
            return wxApi!!
        }

        private fun createHeader(app: App, layout: RefreshLayout): RefreshHeader {
            // Colours are set on the layout being built before its MaterialHeader is returned.
            layout.setPrimaryColorsId(R.color.colorPrimary, android.R.color.white)
            return MaterialHeader(app)
        }

        private fun createFooter(app: App): RefreshFooter {
            return ClassicsFooter(app)
        }
    }
}
