/*
 * Declares the Retrofit endpoints, each returning an RxJava Observable of an ApiResult wrapper; an
 * implementation comes from Retrofit's create, as RetrofitManager.createService does.
 */
package app.api

import app.crypto.PayResult
import app.network2.ApiResult
import com.symevik.kevenflyair.bean.TextAiBean
import com.symevik.kevenflyair.bean.WordSerch
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface ApiService {

    @POST("/baidu/wxyy/text")
    fun postTextAi(@Body textAiBean: TextAiBean): Observable<ApiResult<TextAiBean>>


    @POST("/tengxun/textToImage")
    fun postTextToImage(@Body textAiBean: TextAiBean): Observable<ApiResult<TextAiBean>>

    @POST("/tengxun/pay")
    fun pay( ): Observable<ApiResult<PayResult>>

    /**
     * With no leading slash, this path and the next resolve relative to the base URL's path, while
     * the slash paths above resolve from the host root.
     */
    @GET("chaizi/index")
    fun queryWordSplit(@Query("key") key: String, @Query("word") word: String): Observable<ApiResult<WordSerch>>

    @GET("xhzd/index")
    fun queryXinhuaDict(@Query("key") key: String, @Query("word") word: String): Observable<ApiResult<WordSerch>>
}
