/*
 * Fetches a URL with OkHttp and reports either the text or an error message through
 * ResultCallback, always on the main thread.
 */
package app.ui

import android.os.Handler
import android.os.Looper
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import java.io.IOException
import java.util.concurrent.TimeUnit

/**
 * Fetches the domain list (a plain JSON document, not an API envelope). The answer is handed to
 * the callback on the main thread: the body on HTTP success, else the error.
 */
object DomainRepository {
    /**
     * Built on first use; the 10-second callTimeout covers the whole call, including reading the
     * body.
     */
    private val client by lazy {
        OkHttpClient.Builder().callTimeout(10, TimeUnit.SECONDS).build()
    }
    private val mainHandler = Handler(Looper.getMainLooper())

    fun fetchConfig(url: String, callback: ResultCallback) {
        // An unparseable URL throws here, and it is reported through error, posted like every
        // other outcome.
        val request = try {
            Request.Builder().url(url).get().build()
        } catch (e: IllegalArgumentException) {
            mainHandler.post { callback.error(e.message ?: "bad url") }
            return
        }
        client.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                mainHandler.post { callback.error(e.message ?: e.toString()) }
            }

            override fun onResponse(call: Call, response: Response) {
                // The body is read and closed on OkHttp's thread. A 404 reports "HTTP 404", and a
                // success with no body reports its own status.
                val body = response.use { if (it.isSuccessful) it.body?.string() else null }
                mainHandler.post {
                    if (body != null) callback.onSuccess(body) else callback.error("HTTP ${response.code}")
                }
            }
        })
    }
}
