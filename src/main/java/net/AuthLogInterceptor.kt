/*
 * Adds a fixed set of authentication and device headers to every outgoing OkHttp request, then
 * logs a one-line summary of the exchange. intercept gets the header set from buildHeaders(),
 * forwards the rebuilt request down the chain, and then builds a log string. That string holds the
 * new request's URL, method and body (read by readBody) plus the response code and message, and is
 * passed to AppSdk.recordEvent. Logging runs inside runCatching, so a failure there never changes
 * the returned response.
 */
package net

import android.webkit.WebSettings
import com.garrovia.chat.common.base.BaseApplication
import java.io.IOException
import java.net.URLEncoder
import java.nio.charset.StandardCharsets
import app.ui.AppInstallChecker
import app.ui.DeviceInfo
import app.ui.MmkvStore
import app.user.CommonConfigManager
import app.startup.AppSettings
import logging.AppSdk
import logging.LogCategory
import okhttp3.Headers
import okhttp3.Interceptor
import okhttp3.RequestBody
import okhttp3.Response
import okio.Buffer

class AuthLogInterceptor : Interceptor {
    /**
     * Built once per interceptor instance. The WebView user agent is URL-encoded because OkHttp
     * rejects non-ASCII characters in header values.
     */
    val userAgent: String by lazy {
        URLEncoder.encode(
            WebSettings.getDefaultUserAgent(BaseApplication.instance),
            "utf-8",
        )
    }

    fun buildHeaders(): Headers {
        val token = MmkvStore.getString2("LOGIN_TOKEN", "") ?: ""
        val osv = AppInstallChecker.getOsVersion()
        val channel = AppSettings.getChannelName()
        val realChannel = AppSettings.getCachedChannel()
        val brand = DeviceInfo.getBrand()
        val model = DeviceInfo.getModel()

        var device2 = ""
        var device3 = ""
        var oaID = ""
        var imei = ""
        // When hasDeviceInfo is false, these four headers are still sent, but with empty values.
        if (AppSettings.hasDeviceInfo) {
            device2 = AppSettings.getDeviceId() ?: ""
            device3 = AppSettings.getUmDeviceId() ?: ""
            oaID = AppSettings.getOaid() ?: ""
            imei = AppSettings.getImei() ?: ""
        }

        // Every header is added even when its value is empty; a missing token gives "Bearer ". The
        // model header has the form "brand/model".
        return Headers.Builder()
            .add("Authorization", "Bearer $token")
            .add("os", "1")
            .add("osv", osv)
            .add("channel", channel)
            .add("realChannel", realChannel ?: "")
            .set("model", "$brand/$model")
            .add("device2", device2)
            .add("device3", device3)
            .add("ua", userAgent)
            .add("oaid", oaID)
            .add("imei", imei)
            .add("deviceToken", CommonConfigManager.getPushDeviceToken())
            .add("package", "chuai")
            .build()
    }

    @Throws(IOException::class)
    fun readBody(requestBody: RequestBody?): String {
        val buffer = Buffer()
        // A null body writes nothing, so the result is an empty string.
        requestBody?.writeTo(buffer)
        // Uses the charset named in the content type and falls back to UTF-8 when none is given.
        val charset = requestBody?.contentType()?.charset(StandardCharsets.UTF_8) ?: StandardCharsets.UTF_8
        return buffer.readString(charset)
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        // headers() replaces the request's whole header set instead of merging with it, so headers
        // set earlier in the chain are not kept.
        val requestBuilder = request.newBuilder()
            .headers(buildHeaders())
        val newRequest = requestBuilder.build()

        val response = chain.proceed(newRequest)
        // The response body is never read here, so callers can still consume it.
        runCatching {
            //去掉所有换行
            val content = "request-->url:${newRequest.url},method:${newRequest.method},body:${readBody(newRequest.body)}" +
                    ", --- response-->code:${response.code},message:${response.message}"
            // Newlines are stripped so that each exchange is stored as a single log line.
            AppSdk.recordEvent(LogCategory.network, "intercept:${content.replace("\n", "")}")
        }
        return response
    }
}
