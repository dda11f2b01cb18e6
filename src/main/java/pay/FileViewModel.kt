/*
 * Runs in two steps inside bindAliAccount. First, request fetches the signed request through
 * AliAuthRepository. Then a coroutine in viewModelScope runs the Alipay SDK's blocking authV2 on
 * the IO dispatcher and posts the SDK's "result" string to aliSign. AliAuthApi is built on
 * ServiceContainer's retrying client with the envelope converter, so getAuthSign yields the bare
 * AlipayAuthSign.
 */
package pay

import android.app.Activity
import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.repository.BaseRepository
import com.alipay.sdk.app.AuthTask
import com.garrovia.chat.common.base.BaseViewModel
import com.garrovia.chat.common.http.entity.ApiResponse
import com.garrovia.chat.common.net.entity.AlipayAuthSign
import config.ApiConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import network.ServiceContainer
import retrofit2.http.GET

/**
 * Binding an Alipay account from an H5 page (web container, WEB_NOTIFY_BIND_ALI): the server signs
 * an auth request, the Alipay app answers it, and the answer goes back to the page
 * ([aliSignData], the page's getAliSign).
 */
class FileViewModel : BaseViewModel() {
    private val repository = AliAuthRepository()
    private val aliSign = MutableLiveData<String>()

    fun aliSignData(): LiveData<String> = aliSign

    fun bindAliAccount(activity: Activity) {
        request({ repository.getAuthSign() }) { response ->
            val sign = response.data ?: return@request
            viewModelScope.launch {
                // authV2 blocks until the Alipay side answers, so it runs on IO. After withContext
                // the coroutine is back on viewModelScope's main dispatcher, where setting a
                // LiveData value is allowed.
                val result = withContext(Dispatchers.IO) {
                    // The sign is percent-encoded before it is appended to the signed content. For
                    // example, signContent "a=1&b=2" with sign "x+y" becomes "a=1&b=2&sign=x%2By".
                    AuthTask(activity).authV2(sign.signContent + "&sign=" + Uri.encode(sign.sign), true)
                }
                // A result map without "result" posts an empty string, so the page still receives
                // an answer.
                aliSign.value = result["result"] ?: ""
            }
        }
    }
}

/** The server's signed Alipay auth request for the signed-in user. */
interface AliAuthApi {
    /**
     * The leading "/" makes Retrofit resolve the path from the host root, dropping any path in
     * ApiConfig.baseUrl().
     */
    @GET("/ali/authSign")
    suspend fun getAuthSign(): AlipayAuthSign
}

class AliAuthRepository : BaseRepository() {
    private val api by lazy { ServiceContainer.getInstance().create(ApiConfig.baseUrl(), AliAuthApi::class.java) }

    suspend fun getAuthSign(): ApiResponse<AlipayAuthSign> {
        return request { api.getAuthSign() }
    }
}
