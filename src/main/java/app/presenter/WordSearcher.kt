package app.presenter

import android.content.Context
import app.api.ApiService
import app.base.ViewModel
import app.network.RetrofitManager
import app.network2.subscribeResult
import app.view.QuizView
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The presenter every screen sets. loadAllWords asks the backend for the pay state and hands it to
 * the view; clear (on the screen's destroy) drops the request.
 */
class WordSearcher : ViewModel() {

    fun loadAllWords(context: Context, view: QuizView) {
        // The answer goes to view.onStateChange. The request joins disposables, so clear drops it.
        api.pay().subscribeResult(disposables, {}, { view.onStateChange(it) }, { false }, false, false)
    }

    companion object {
        /**
         * A single service shared by all instances, built on first use.
         */
        private val api by lazy {
            RetrofitManager.addConverterFactory(GsonConverterFactory.create()).createService(ApiService::class.java)
        }
    }
}
