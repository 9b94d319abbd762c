/*
 * Activity base that holds an optional presenter and forwards StateView updates to the overridable
 * onStateChange hook. It clears the presenter in onDestroy and dismisses its loading dialog when a
 * WxLoginEvent is posted on EventBus.
 */
package com.symevik.kevenflyair.base.base

import android.os.Bundle
import app.base.StateView
import app.base.ViewModel
import app.dialog.LoadingDialog
import app.event.WxLoginEvent
import app.state.RequestState
import org.greenrobot.eventbus.Subscribe

/**
 * 基于MVP模式的Activity基类
 */
abstract class NBaseMVPActivity<P : ViewModel?, V> : YXBaseActivity(), StateView {

    private var pageIndex = 1
    var presenter: P? = null

    private var loadingDialog: LoadingDialog? = null


    open fun onStateChange(state: RequestState) {}

    /**
     * The showProgress flag is ignored; only the state is passed on.
     */
    override fun onStateChanged(state: RequestState, showProgress: Boolean) {
        onStateChange(state)
    }

    open fun dismissLoading() {
        // Does nothing when no dialog has been assigned or it is already hidden.
        if (loadingDialog?.isShowing == true) {
            loadingDialog!!.dismiss()
        }
    }



    override fun initView() {}
    override fun initData(savedInstanceState: Bundle?) {}
    override fun onDestroy() {
        super.onDestroy()
        presenter?.clear()
    }

    /**
     * Events arrive because YXBaseActivity registers every activity with EventBus in onCreate.
     */
    @Subscribe
    open fun wxLoginEvent(wxLoginEvent: WxLoginEvent) {
        dismissLoading()
    }
}
