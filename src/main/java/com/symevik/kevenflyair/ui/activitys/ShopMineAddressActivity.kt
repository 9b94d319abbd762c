/*
 * Shows the shop address screen. It inflates the layout, sizes a separator to the status bar
 * height, lets the image close the activity and hosts a ShopReceiveFragment in
 * shop_address_cont_container. The fragment is added through one transaction per initData call.
 */
package com.symevik.kevenflyair.ui.activitys

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.FragmentTransaction
import app.binding.ConstraintTextImageFrameBinding
import app.presenter.WordSearcher
import app.quiz.ShopReceiveFragment
import com.symevik.kevenflyair.R
import com.symevik.kevenflyair.base.base.NBaseMVPActivity
import app.util.DisplayUtils

class ShopMineAddressActivity : NBaseMVPActivity<WordSearcher, Any>() {

    private var fragmentTransaction: FragmentTransaction? = null
    protected lateinit var binding: ConstraintTextImageFrameBinding
    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        binding=ConstraintTextImageFrameBinding.inflate(layoutInflater)
        setContentView(binding.root)
        window.decorView.systemUiVisibility =View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        // The separator gets the status bar height, so the content sits below the light status
        // bar.
        val lp=LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT)
        lp.height=DisplayUtils.ClipboardHelper.getStatusBarHeight(this)
        binding.separator.layoutParams=lp
        binding.image.setOnClickListener {
            finish()
        }
        var frag=ShopReceiveFragment()
        // commit schedules the add, so the fragment attaches after initData returns rather than
        // immediately.
        fragmentTransaction=supportFragmentManager.beginTransaction()
        fragmentTransaction!!.add(R.id.shop_address_cont_container,frag)
        fragmentTransaction!!.commit()

    }

    override fun initView() {
        // Assigns the presenter field inherited from NBaseMVPActivity.
        presenter = WordSearcher()
    }

    override fun onResume() {
        super.onResume()
    }
}
