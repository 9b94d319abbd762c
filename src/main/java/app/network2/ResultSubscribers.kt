/*
 * Subscribes an ApiResult stream so that upstream work runs on the io scheduler and results arrive
 * on the Android main thread, adapting lambdas into a ResultCallback. subscribeResult calls
 * onCompletedResp on every state change. subscribeJson forwards each state to an optional
 * StateView and also hands over the whole envelope when the payload is in result.
 */
package app.network2

import app.base.StateView
import app.state.RequestState
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

/**
 * subscribeOn moves the source onto io threads, and observeOn then moves onNext onto the main
 * thread, so the callbacks may update views.
 */
private fun <T : Any> Observable<ApiResult<T>>.subscribeWith(
    disposables: CompositeDisposable,
    callback: ResultCallback<T>,
    showError: Boolean
) = subscribeOn(Schedulers.io())
    .observeOn(AndroidSchedulers.mainThread())
    .subscribe(ResultSubscriber(disposables, callback, showError))



fun <T : Any> Observable<ApiResult<T>>.subscribeResult(
    disposables: CompositeDisposable,
    onCompletedResp: () -> Unit,
    onSuccess: (T) -> Unit,
    onFail: (ApiResult<T>) -> Boolean,
    autoShowLoading: Boolean,
    showError: Boolean
) = subscribeWith(
    disposables,
    object : ResultCallback<T>() {
        override fun onSuccess(data: T) {
            onSuccess(data)
        }

        override fun onFail(data: ApiResult<T>) =
            onFail(data)

        // onCompletedResp runs on STATE_FAIL and also on STATE_SUCCESS, but ResultSubscriber sends
        // the success state only when showError is true.
        override fun onStateChanged(state: RequestState) {
            onCompletedResp()
            when (state) {
                RequestState.STATE_UNKNOWN -> {
                }
                else -> {}
            }
        }
    },
    showError
)

fun <T : Any> Observable<ApiResult<T>>.subscribeJson(
    disposables: CompositeDisposable,
    callback: StateView?,
    onSuccess: (T) -> Unit,
    onSuccessJsonData: (ApiResult<T>) -> Unit,
    onFail: (ApiResult<T>) -> Boolean,
    autoShowLoading: Boolean,
    showError: Boolean
) = subscribeWith(
    disposables,
    object : ResultCallback<T>() {
        override fun onSuccess(data: T) {
            onSuccess(data)
        }

        override fun onSuccessData(data: ApiResult<T>) {
            onSuccessJsonData(data)
        }
        override fun onFail(data: ApiResult<T>) =
            onFail(data)

        // A null StateView drops state changes; autoShowLoading travels with every state passed
        // on.
        override fun onStateChanged(state: RequestState) {
            callback?.onStateChanged(state, autoShowLoading)
            when (state) {
                RequestState.STATE_UNKNOWN -> {
                }
                else -> {}
            }
        }
    },
    showError
)
