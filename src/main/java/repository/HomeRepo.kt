/*
 * Fetches a user's call price info through a Retrofit interface declared here. The interface is
 * created once, on first use, against ApiConfig.baseUrl(), and BaseRepository.request wraps its
 * bare EntertainInfo result into an ApiResponse.
 */
package repository

import app.repository.BaseRepository
import com.garrovia.chat.common.http.entity.ApiResponse
import com.garrovia.chat.common.net.entity.EntertainInfo
import config.ApiConfig
import network.ServiceContainer
import retrofit2.http.GET
import retrofit2.http.Query

/** The home lists' calls that a user's call sheet needs: the user's call offer. */
class HomeRepo : BaseRepository() {
    private val api by lazy { ServiceContainer.getInstance().create(ApiConfig.baseUrl(), HomeRepoApi::class.java) }

    suspend fun getEntertainInfo(userId: String): ApiResponse<EntertainInfo> = request { api.getEntertainInfo(userId) }

    interface HomeRepoApi {
        // 用户通话价格信息
        @GET("/home/entertainInfo")
        suspend fun getEntertainInfo(@Query("userId") userId: String): EntertainInfo
    }
}
