/*
 * Default no-op receiver of request states; subclasses override it to react.
 */
package app.state

open class StateCallback<R> {
    open fun onStateChanged(state: RequestState) {}
}
