/*
 * Base RxJava observer that registers its subscription in a shared CompositeDisposable, so
 * disposing that container cancels it. It also maps errors to RequestState values for an optional
 * callback, and subclasses supply onNext.
 */
package app.state

import android.accounts.NetworkErrorException
import com.google.gson.JsonSyntaxException
import io.reactivex.Observer
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import retrofit2.HttpException
import java.net.ConnectException
import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.TimeoutException

abstract class ResultObserver<R, C : StateCallback<in R>?>(
        private val disposables: CompositeDisposable,
        val callback: C,
        val showError: Boolean,
) : Observer<R> {
    override fun onSubscribe(d: Disposable) {
        disposables.add(d)
    }

    override fun onError(e: Throwable) {
        // Connection-level failures become STATE_NO_NET; a socket timeout, an HTTP error status, a
        // JSON parse failure or any other error becomes STATE_SERVICE_ERROR. A null callback
        // leaves the error unreported.
        when (e) {
            is TimeoutException, is ConnectException, is NetworkErrorException, is SocketException, is UnknownHostException ->
                callback?.onStateChanged(RequestState.STATE_NO_NET)
            is SocketTimeoutException ->
                callback?.onStateChanged(RequestState.STATE_SERVICE_ERROR)
            is HttpException -> {
                if (showError) e.code()
                callback?.onStateChanged(RequestState.STATE_SERVICE_ERROR)
            }
            is JsonSyntaxException -> callback?.onStateChanged(RequestState.STATE_SERVICE_ERROR)
            else -> callback?.onStateChanged(RequestState.STATE_SERVICE_ERROR)
        }
    }


    override fun onComplete() = Unit


}
