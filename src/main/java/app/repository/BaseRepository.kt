/*
 * Wraps one suspending API call so that every outcome comes back as an ApiResponse value. A value
 * returned by the block becomes SUCCESS with an empty message. Known exception types are mapped to
 * codes, and a failure may also be logged and toasted. Exceptions of any other type still
 * propagate to the caller.
 */
package app.repository

import android.os.Handler
import android.os.Looper
import android.util.Log
import android.widget.Toast
import com.garrovia.chat.common.base.BaseApplication
import com.garrovia.chat.common.http.entity.ApiResponse
import com.google.gson.JsonParseException
import kotlinx.coroutines.CancellationException
import network.ApiException
import retrofit2.HttpException
import java.io.IOException

/**
 * Base of the repositories: [request] runs one API call and turns its outcome into an
 * [ApiResponse], so callers never see an exception from the network or the server.
 */
open class BaseRepository {

    /**
     * Runs [block]; its value is the data of a successful answer. A server refusal keeps the
     * server's code and message; a failure on the way gets [ApiResponse.NETWORK_ERROR] or
     * [ApiResponse.PARSE_ERROR] (an HTTP error status keeps its status). [showToast] shows a
     * failure's message to the user, [logError] writes it to the log.
     */
    suspend fun <T> request(
        showToast: Boolean = true,
        logError: Boolean = true,
        block: suspend () -> T
    ): ApiResponse<T> {
        val response: ApiResponse<T> = try {
            ApiResponse(ApiResponse.SUCCESS, "", block())
        } catch (e: CancellationException) {
            throw e
        } catch (e: ApiException) {
            ApiResponse(e.code, e.msg, null)
        } catch (e: HttpException) {
            ApiResponse(e.code(), e.message(), null)
        } catch (e: IOException) {
            ApiResponse(ApiResponse.NETWORK_ERROR, "网络连接失败，请稍后重试", null)
        } catch (e: JsonParseException) {
            ApiResponse(ApiResponse.PARSE_ERROR, "数据解析失败", null)
        } catch (e: IllegalStateException) {
            ApiResponse(ApiResponse.PARSE_ERROR, "数据解析失败", null)
        }
        if (!response.isSuccess) {
            if (logError) Log.w(TAG, "request failed: ${response.code} ${response.msg}")
            if (showToast && !response.msg.isNullOrEmpty()) {
                // Posted to the main looper because request may run on any dispatcher. A failure
                // with a null or empty message shows no toast.
                Handler(Looper.getMainLooper()).post {
                    Toast.makeText(BaseApplication.instance, response.msg, Toast.LENGTH_SHORT).show()
                }
            }
        }
        return response
    }

    companion object {
        private const val TAG = "BaseRepository"
    }
}
