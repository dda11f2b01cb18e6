/*
 * getVersion sends the given version code as the versionCode query parameter and suspends until
 * the VersionBean comes back.
 */
package api

import com.garrovia.chat.common.net.entity.VersionBean
import retrofit2.http.GET
import retrofit2.http.Query

/** The update check: the newest version offered to this version of the app. */
interface VersionApi {
    @GET("/app/version")
    suspend fun getVersion(@Query("versionCode") versionCode: Int): VersionBean
}
