package tn

import app.repository.BaseRepository
import app.service.ServiceLocator
import com.garrovia.chat.common.http.entity.ApiResponse
import com.garrovia.chat.common.net.entity.HomeListBean
import com.garrovia.chat.common.net.entity.HomePageBean

/** The home user lists. */
class CommendRepository : BaseRepository() {
    /** One page of the list of tab [type]; lastId 0 is the first page. */
    suspend fun loadHomeList(type: Int, lastId: Int): ApiResponse<HomePageBean<HomeListBean>?> =
        request { ServiceLocator.api().getHomeList(type, lastId) }
}
