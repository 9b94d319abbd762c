/*
 * Builds one shared Retrofit client over one OkHttp client and hands out cached service
 * implementations from it. Callers set the base URL, extra interceptors and converter factories
 * first. The first createService call builds both clients through lazy delegates, and after that
 * those settings no longer reach them. HeaderInterceptor is one such interceptor, stamping fixed
 * headers on every request.
 */
package app.network

import android.content.Context
import android.util.Log
import com.symevik.kevenflyair.App
import okhttp3.Cache
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.RequestBody
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Converter
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory
import java.util.concurrent.TimeUnit

/**
 * Sets the system and type-name headers on each request, replacing any existing values under those
 * names, then passes it down the chain.
 */
class HeaderInterceptor(val context: Context,private val typeName:String) :  Interceptor {
    private val appContext: Context = context

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val builder = request.newBuilder()
        val requestBody: RequestBody? = request.body

        builder.header("system", "android")
        builder.header("type-name", typeName)
        return chain.proceed(builder.build())
    }

}

object RetrofitManager {

    /**
     * Retrofit tries converter factories in the order they were added, so the scalars converter
     * handles String and primitive bodies before any factory registered through
     * addConverterFactory.
     */
    private fun retrofitCreator(): () -> Retrofit = {
        val builder = Retrofit.Builder()
        builder.addCallAdapterFactory(RxJava2CallAdapterFactory.create())
        builder.addConverterFactory(ScalarsConverterFactory.create())
        converterFactories.forEach { factory ->
            builder.addConverterFactory(factory)
        }
        builder.client(okHttpClient).baseUrl(baseUrl).build()
    }

    private fun okHttpCreator(): () -> OkHttpClient = {
        val loggingInterceptor = HttpLoggingInterceptor(object : HttpLoggingInterceptor.Logger {
            override fun log(message: String) {
                logHttp(message)
            }
        })
        loggingInterceptor.level = HttpLoggingInterceptor.Level.BODY
        val builder = OkHttpClient.Builder()
        interceptors.forEach {
            // Registered interceptors come before the body-level logger added after them, so the
            // log shows the headers they set. Responses are cached up to 8 MiB in the app's
            // external cache directory, and the !! throws if that directory is null.
            builder.addInterceptor(it)
        }
        builder.addInterceptor(loggingInterceptor)
            .retryOnConnectionFailure(true)
            .connectTimeout(10L, TimeUnit.SECONDS)
            .readTimeout(10L, TimeUnit.SECONDS)
            .cache(
                Cache(
                    App.requireInstance().externalCacheDir!!,
                    8 * 1024 * 1024L
                )
            )
        builder.build()
    }

    private fun logHttp(message: String) {
        // The flag is read on every message, so setLoggingEnabled takes effect even after the
        // client exists.
        if (isLoggingEnabled()) Log.i("http==0", message)
    }


    private val converterFactories = mutableListOf<Converter.Factory>()
    private val interceptors = mutableListOf<Interceptor>()
    private var loggingEnabled = true
    var baseUrl = "http://127.0.0.1:8888/"
        private set

    fun addConverterFactory(factory: Converter.Factory) = this.apply { converterFactories.add(factory) }
    fun addInterceptor(interceptor: Interceptor) = this.apply { interceptors.add(interceptor) }
    private val serviceCache = HashMap<String, Any>()

    fun isLoggingEnabled() = loggingEnabled
    fun setLoggingEnabled(enable: Boolean) {
        loggingEnabled = enable
    }

    /**
     * The creator lambdas run only at first access, so baseUrl, interceptors and converters must
     * be set before then.
     */
    private val retrofitLazy = lazy(retrofitCreator())
    private val okHttpClientLazy = lazy(okHttpCreator())
    private val okHttpClient: OkHttpClient by okHttpClientLazy

    private val retrofit: Retrofit by retrofitLazy


    /**
     * Services are cached by full class name, so each interface gets its own
     * entry.
     */
    fun <T : Any> createService(service: Class<T>): T {
        // Keyed by the interface's binary name, so repeated calls for one interface return the
        // same instance; a miss creates it through retrofit, which builds both clients on first
        // use.
        return this.serviceCache.let {
            val serviceName = service.name
            if (it.containsKey(serviceName))
                it[serviceName] as T
            else {
                val s = retrofit.create(service)
                it[serviceName] = s
                s
            }
        }
    }

    /**
     * A baseUrl set here after the first createService does not reach the Retrofit instance that
     * was already built.
     */
    fun configure(baseUrl: String, enableLog: Boolean) = this.apply {
        setLoggingEnabled(enableLog)
        this.baseUrl = baseUrl
    }


}
