/*
 * Declares the paper-tape endpoints as a Retrofit service for replying to, creating and listing
 * tapes and for reading the free-tape count.
 */
package app.net.api

import com.garrovia.chat.common.net.entity.BaseRequest
import com.garrovia.chat.common.net.entity.TipsCountBean
import com.garrovia.chat.common.net.entity.TipsResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.QueryMap

/**
 * getFreePaperTapeNum is declared nullable, so callers must handle a null result. getPaperTape
 * sends every map entry as a query parameter.
 */
interface PaperTapeApi {

    // 回复纸带
    @POST("/paperTape/replyPaperTape")
    suspend fun replyPaperTape(@Body request: BaseRequest): Any

    // 创建纸带
    @POST("/paperTape/createPaperTape")
    suspend fun createPaperTape(@Body request: BaseRequest): Any

    // 获取免费纸带数量
    @GET("/paperTape/getFreePaperTapeNum")
    suspend fun getFreePaperTapeNum(): TipsCountBean?

    // 获取纸带列表
    @GET("/paperTape/getPaperTape")
    suspend fun getPaperTape(@QueryMap map: Map<String, @JvmSuppressWildcards Any>): TipsResponse
}
