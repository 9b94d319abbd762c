/*
 * Shows the splash layout and, until consent is stored, a terms dialog that can't be cancelled.
 * Accepting stores the flag and continues, and closing finishes the activity. start enables
 * JCollection auth, initialises the ad manager and WeChat API, then shows the splash ad. A
 * timeout, dismissal or skip of that ad leads to MainActivity.
 */
package com.symevik.kevenflyair.ui.activitys

import android.content.Intent
import android.os.Bundle
import ad.dialog.TermsDialog
import ads.mediation.AdManager
import ads.mediation.SplashAdListener
import app.binding.GifFrameBinding
import app.crypto.AppPrefs
import cn.jiguang.api.utils.JCollectionAuth
import com.symevik.kevenflyair.App
import com.symevik.kevenflyair.base.base.YXBaseActivity

/**
 * 启动页: asks for the terms consent until it is given, then starts the SDKs, shows the splash ad
 * and goes on to MainActivity.
 */
class SplashActivity : YXBaseActivity() {

    private lateinit var binding: GifFrameBinding

    override fun initView() {}

    override fun initData(savedInstanceState: Bundle?) {
        binding = GifFrameBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Any non-empty stored value counts as consent, and onAccept writes "1".
        if (AppPrefs.agreeProtocol.isNotEmpty()) {
            start()
            return
        }
        val termsDialog = TermsDialog(this)
        termsDialog.showTerms(this, object : TermsDialog.TermsListener {
            override fun onAccept() {
                AppPrefs.agreeProtocol = "1"
                start()
            }

            override fun close() {
                finish()
            }
        })
        termsDialog.setCancelable(false)
        termsDialog.show()
    }

    private fun start() {
        // The SDKs start only here, after consent is found or given.
        JCollectionAuth.setAuth(this, true)
        AdManager.getInstance().init(this)
        App.getOrCreateWxApi(this)
        AdManager.getInstance().showSplashAd(binding.frame, this, object : SplashAdListener {
            override fun onTimeout() = toMain()

            override fun onAdDismiss() = toMain()

            override fun onAdSkip() = toMain()
        })
    }

    /**
     * Finishing removes the splash screen from the back stack, so pressing back in MainActivity
     * doesn't return to it.
     */
    private fun toMain() {
        startActivity(Intent(this, MainActivity::class.java))
        finish()
    }
}
