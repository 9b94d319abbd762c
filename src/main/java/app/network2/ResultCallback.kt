/*
 * Hooks for ApiResult outcomes; onFail returning true suppresses the generic fail state.
 */
package app.network2

import app.state.StateCallback

abstract class ResultCallback<T : Any> : StateCallback<ApiResult<T>>() {

    open fun onFail(data: ApiResult<T>): Boolean {
        return false
    }

    open fun onSuccessData(data: ApiResult<T>) {}

    open fun onSuccess(data: T) {}

}
