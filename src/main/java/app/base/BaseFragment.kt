package app.base

import app.dialog.LoadingDialog
import app.state.RequestState

abstract class BaseFragment<P:ViewModel,V :StateView?> : AbstractFragment(), StateView {
    protected var presenter: P? = null
    protected var mode: Int = 1
    private var dialog: LoadingDialog? = null
    override fun onStateChanged(state: RequestState, flag: Boolean) {

    }



    override fun onResume() {
        super.onResume()


    }


    /**
     * Dismisses the loading dialog only when one exists and is showing; otherwise this does
     * nothing.
     */
    open fun dismissDialog() {
        if (dialog != null && dialog?.isShowing == true) {
            dialog!!.dismiss()
        }
    }


}
