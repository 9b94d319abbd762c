/*
 * Receives request state changes together with whether to show progress.
 */
package app.base

import app.state.RequestState

interface StateView {
    fun onStateChanged(state: RequestState, showProgress: Boolean)
}
