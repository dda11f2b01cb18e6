/*
 * Keeps one process-wide container, reached through getInstance, with two OkHttp clients that are
 * built only on first use. Each create call makes a new Retrofit for the given base URL and client
 * and returns the interface proxy. The retrying client is derived from the plain one, so both
 * share the timeouts, the header interceptor and the connection resources.
 */
package network

import com.google.gson.Gson
import net.AuthLogInterceptor
import net.RetryInterceptor
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

/**
 * Builds the Retrofit clients of the API interfaces. Every client sends the app's headers
 * (AuthLogInterceptor) and reads the server's envelope; [create] also retries failed answers
 * (RetryInterceptor), [createDefault] does not, so a check made with it fails fast.
 */
class ServiceContainer private constructor() {
    private val gson = Gson()

    private val defaultClient: OkHttpClient by lazy {
        // Connect, read and write each wait at most TIMEOUT_SECONDS, which is 15 s.
        OkHttpClient.Builder()
            .connectTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
            .readTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
            .writeTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
            .addInterceptor(AuthLogInterceptor())
            .build()
    }

    private val retryingClient: OkHttpClient by lazy {
        // newBuilder keeps defaultClient's settings and interceptors. RetryInterceptor is added
        // after AuthLogInterceptor, so it runs beneath it: each call passes AuthLogInterceptor
        // once, and any repeats happen inside.
        defaultClient.newBuilder()
            .addInterceptor(RetryInterceptor())
            .build()
    }

    fun <T> create(baseUrl: String, service: Class<T>): T = retrofit(baseUrl, retryingClient).create(service)

    fun <T> createDefault(baseUrl: String, service: Class<T>): T = retrofit(baseUrl, defaultClient).create(service)

    private fun retrofit(baseUrl: String, client: OkHttpClient): Retrofit =
        Retrofit.Builder()
            .baseUrl(if (baseUrl.endsWith("/")) baseUrl else "$baseUrl/")
            .client(client)
            .addConverterFactory(EnvelopeConverterFactory(gson))
            .addConverterFactory(GsonConverterFactory.create(gson))
            .build()

    companion object {
        private const val TIMEOUT_SECONDS = 15L
        // lazy is synchronized by default, so concurrent first calls still share a single
        // instance.
        private val shared by lazy { ServiceContainer() }

        @JvmStatic
        fun getInstance(): ServiceContainer = shared
    }
}
