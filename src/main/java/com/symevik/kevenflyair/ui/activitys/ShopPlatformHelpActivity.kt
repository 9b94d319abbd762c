/*
 * Shows a header titled "平台商品管理" with a back image and a spacer the height of the status bar, and
 * hosts an OrderTabFragment in shop_help_cont_container. Everything is set up in initData, and
 * initView only creates the presenter.
 */
package com.symevik.kevenflyair.ui.activitys

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.FragmentTransaction
import com.symevik.kevenflyair.R
import com.symevik.kevenflyair.base.base.NBaseMVPActivity
import app.binding.FrameTextImageBinding
import app.order.OrderTabFragment
import app.presenter.WordSearcher
import app.util.DisplayUtils

class ShopPlatformHelpActivity : NBaseMVPActivity<WordSearcher, Any>() {
    private var fragmentTransaction: FragmentTransaction? = null

    protected lateinit var binding: FrameTextImageBinding

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        binding = FrameTextImageBinding.inflate(layoutInflater)
        setContentView(binding.root)
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR)
        var linearParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT)
        // The spacer matches the status bar's height so the header starts below the bar, whose
        // icons are dark under the light status bar flag.
        linearParams.height = DisplayUtils.ClipboardHelper.getStatusBarHeight(this)
        binding.separator.layoutParams = linearParams
        binding.text.text = "平台商品管理"
        binding.image.setOnClickListener { finish() }
        val phFragment = OrderTabFragment()
        // The fragment is added on each call to initData, and the field keeps only the most recent
        // transaction.
        fragmentTransaction = supportFragmentManager.beginTransaction()
        fragmentTransaction!!.add(R.id.shop_help_cont_container, phFragment)
        fragmentTransaction!!.commit()
}
    override fun initView() {
        presenter = WordSearcher()
    }

    override fun onResume() {
        super.onResume()
    }
}
