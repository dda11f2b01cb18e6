package certification

import com.garrovia.chat.common.http.entity.ApiResponse
import com.garrovia.chat.common.net.entity.IdCardRequest
import app.repository.BaseRepository
import app.service.ServiceLocator

/**
 * 认证 Repository，处理实名认证相关请求
 */
class CertificationRepository : BaseRepository() {

    /**
     * 提交身份证认证信息。
     */
    suspend fun verifyIdCard(request: IdCardRequest): ApiResponse<Any> = request {
        // Wrapped in request from BaseRepository, so the call yields an ApiResponse rather than
        // leaking the raw API call.
        ServiceLocator.userApi.verifyIdCard(request)
    }
}
