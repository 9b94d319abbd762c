/*
 * Holds Rx subscriptions so that clear can dispose them all together.
 */
package app.base

import io.reactivex.disposables.CompositeDisposable

open class ViewModel {
    val disposables = CompositeDisposable()
    open fun clear() {
        disposables.dispose()
    }
}
