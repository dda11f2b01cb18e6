/*
 * Sends a request again while its response is not successful, up to maxRetryTimes extra times. On
 * threads other than the main thread it waits retryInterval between attempts. With the defaults
 * that is at most four calls and about three seconds of waiting.
 */
package net

import android.os.Looper
import okhttp3.Interceptor
import okhttp3.Response
import java.io.IOException

/**
 * 功能：请求重试接口
 */


class RetryInterceptor(
    private val retryInterval: Long = 1000L,//重试时间间隔
    private val maxRetryTimes: Int = 3 // 最大重试次数
) : Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        // The first attempt is outside the try, so its IOException reaches the caller unchanged.
        var response = chain.proceed(request)
        try {
            var count: Int = 0
            while (!response.isSuccessful && count < maxRetryTimes) {
                count++

                // 除去主线程，其余线程都进行sleep
                if (Looper.getMainLooper().thread != Thread.currentThread()){
                    Thread.sleep(retryInterval)
                }
                // The failed response is closed before it is replaced, which releases its
                // connection.
                response.close()
                response = chain.proceed(request)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // Any failure during retries, including an interrupted sleep, is rethrown as an
            // IOException with no message.
            throw IOException()
        }
        return response
    }
}
