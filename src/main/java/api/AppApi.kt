package api

import retrofit2.http.GET

/** The service check made on every start (built without retries, so it fails fast). */
interface AppApi {
    /** Succeeds while this backend serves the app; any other answer makes the app reload its domains. */
    @GET("/app/checkService")
    suspend fun checkService(): Any?
}
