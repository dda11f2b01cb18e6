/*
 * Adding and removing go through different services: adding uses UserDetailService, which is
 * created lazily on first use, and removing uses ServiceLocator.codeApi. Both send only the user's
 * uid and wrap the call with BaseRepository.request into an ApiResponse.
 */
package app.home.api

import app.repository.BaseRepository
import app.service.ServiceLocator
import com.garrovia.chat.common.http.entity.ApiResponse
import com.garrovia.chat.common.net.entity.BaseRequest
import com.garrovia.chat.common.net.entity.UserDetailBean
import config.ApiConfig
import network.ServiceContainer

/** The profile menu's calls: putting the user on the viewer's blacklist and taking them off. */
class MenuApi : BaseRepository() {
    private val service by lazy {
        ServiceContainer.getInstance().create(ApiConfig.baseUrl(), UserDetailService::class.java)
    }

    suspend fun addBlackList(bean: UserDetailBean): ApiResponse<Any> =
        request { service.addBlackList(BaseRequest(uid = bean.uid)) }

    suspend fun removeBlackList(bean: UserDetailBean): ApiResponse<Any> =
        request { ServiceLocator.codeApi.removeBlackList(BaseRequest(uid = bean.uid)) }
}
