/*
 * Wraps the home header's API calls in BaseRepository.request, so callers get an ApiResponse
 * rather than the raw bean.
 */
package fn

import app.repository.BaseRepository
import com.garrovia.chat.common.http.entity.ApiResponse
import com.garrovia.chat.common.net.entity.CityInfoBean
import com.garrovia.chat.common.net.entity.HomeInfoBean
import com.garrovia.chat.common.net.entity.MatchSwitchBean
import app.service.ServiceLocator

/** The home page's header calls. */
class HomeRepository : BaseRepository() {
    /**
     * A getter, so ServiceLocator.api() is asked again on every use rather than cached.
     */
    private val api get() = ServiceLocator.api()

    suspend fun getCityInfo(): ApiResponse<CityInfoBean> = request { api.getCityInfo() }

    suspend fun getHomeInfo(): ApiResponse<HomeInfoBean> = request { api.getHomeInfo() }

    suspend fun matchMale(sex: Int, canSkipCallBackCall: Boolean): ApiResponse<MatchSwitchBean> =
        request { api.matchMale(sex, canSkipCallBackCall) }
}
