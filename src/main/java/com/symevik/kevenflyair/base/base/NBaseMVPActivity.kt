package com.symevik.kevenflyair.base.base

import android.os.Bundle
import a3.LoadingDialog
import f5.Subscribe
import s2.WxLoginEvent
import t2.BasePresenter
import t2.BaseView
import x2.UiState

/**
 * 基于MVP模式的Activity基类
 */
abstract class NBaseMVPActivity<P : BasePresenter, V : BaseView?> : YXBaseActivity(), BaseView {

    private var pageIndex = 1
    lateinit var presenter: P

    private var loadingDialog: LoadingDialog? = null


    open fun onStateChange(state: UiState) {}

    override fun updateState(state: UiState, refreshUI: Boolean) {
        onStateChange(state)
    }

    open fun dismissLoading() {
        if (loadingDialog != null && loadingDialog!!.isShowing) {
            loadingDialog!!.dismiss()
        }
    }



    override fun initView() {}
    override fun initData(savedInstanceState: Bundle?) {}
    override fun onDestroy() {
        super.onDestroy()
        if (presenter != null) {
            presenter.detachView()
        }
    }

    @Subscribe
    open fun wxLoginEvent(wxLoginEvent: WxLoginEvent) {
        dismissLoading()
    }
}
