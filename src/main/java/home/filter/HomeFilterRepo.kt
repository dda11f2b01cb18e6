/*
 * Loads and saves the home filter settings through the API from ServiceLocator; each call runs
 * inside the inherited request block, which returns an ApiResponse.
 */
package home.filter

import app.service.ServiceLocator
import app.repository.BaseRepository
import com.garrovia.chat.common.http.entity.ApiResponse
import com.garrovia.chat.common.net.entity.HomeFilterBean

class HomeFilterRepo : BaseRepository() {

    suspend fun getHomeFilter(): ApiResponse<HomeFilterBean> = request {
        val api = ServiceLocator.api()
        api.getHomeFilter()
    }

    /**
     * The API is looked up again on each call rather than held in a field.
     */
    suspend fun setHomeFilter(request: HomeFilterBean): ApiResponse<Any> = request {
        val api = ServiceLocator.api()
        api.setHomeFilter(request)
    }

}
