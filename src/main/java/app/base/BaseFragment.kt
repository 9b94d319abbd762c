/*
 * Base for fragments that turns two lifecycle signals, resume and unhide, into one visibility
 * callback, running a one-time lazy load before the first onVisible. Subclasses supply the view
 * through createView and their titles. When the fragment is destroyed, clear is called on the view
 * model, which ends its Rx subscriptions.
 */
package app.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.dialog.LoadingDialog
import app.state.RequestState

abstract class BaseFragment<P : ViewModel?, V> : Fragment(), StateView {
    protected var presenter: P? = null
    protected var mode: Int = 1
    var pageIndex: Int = 1
    private var dialog: LoadingDialog? = null
    /**
     * Set on first visibility and never reset, so onLazyLoad runs once per fragment instance even
     * if its view is destroyed and recreated.
     */
    private var lazyLoaded = false

    abstract fun createView(inflater: LayoutInflater, container: ViewGroup?): View

    abstract fun getTitles(): Array<out String?>

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return createView(inflater, container)
    }

    override fun onStateChanged(state: RequestState, showProgress: Boolean) {

    }

    /** Called each time the fragment comes into view (resumed while shown, or shown again). */
    open fun onVisible() {}

    /** Called once, the first time the fragment comes into view. */
    open fun onLazyLoad() {}

    open fun onViewDestroyed() {}

    override fun onResume() {
        super.onResume()
        if (!isHidden) becameVisible()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Checking isResumed stops a fragment that is unhidden while paused from firing here;
        // onResume covers it once it resumes.
        if (!hidden && isResumed) becameVisible()
    }

    private fun becameVisible() {
        if (!lazyLoaded) {
            lazyLoaded = true
            onLazyLoad()
        }
        onVisible()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        onViewDestroyed()
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter?.clear()
    }

    open fun dismissDialog() {
        if (dialog?.isShowing == true) {
            dialog!!.dismiss()
        }
    }


}
