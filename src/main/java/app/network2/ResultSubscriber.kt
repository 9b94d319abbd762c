/*
 * Routes each emitted ApiResult to a ResultCallback. A code-200 result reports STATE_SUCCESS only
 * when showError is set, then delivers the payload, preferring result over data. Any other code
 * goes to onFail first, and STATE_FAIL is reported only when onFail does not return true.
 */
package app.network2

import android.util.Log
import app.state.RequestState
import app.state.ResultObserver
import io.reactivex.disposables.CompositeDisposable

class ResultSubscriber<T : Any>(
    disposables: CompositeDisposable,
    callback: ResultCallback<T>,
    showError: Boolean
) : ResultObserver<ApiResult<T>, ResultCallback<T>>(
    disposables,
    callback,
    showError
) {
    override fun onNext(data: ApiResult<T>) {
        Log.i("DDDS","=====onNext===::::"+data.isSuccess)
        if (data.isSuccess) {
            if (showError) {
                callback?.onStateChanged(RequestState.STATE_SUCCESS)
            }

            // data.result有包体
            Log.i("DDDS","=====onNext===::::"+data.result)

// onSuccessData fires only for a payload in result; a payload in data reaches onSuccess alone, and
// if both are null nothing is delivered.
if(data.result!=null){
    Log.i("DDDS","=====onNext===::::"+data.result)
    callback?.onSuccess(data.result!!)
    callback?.onSuccessData(data)
}else if(data.data!=null) {
    // data.data有包体
    callback?.onSuccess(data.data!!)
}
        } else {
            // A null callback counts as unhandled, but then the state change below is skipped as
            // well.
            val handled = callback?.onFail(data) ?: false
            if (!handled) {
                callback?.onStateChanged(RequestState.STATE_FAIL)
            }
        }
    }
}
