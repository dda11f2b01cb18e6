/*
 * All four addresses are built from ApiConfig.baseUrl() when the object is first used. They are
 * plain vars, so code that loads a new domain list overwrites them, and the getters read the
 * current values on each call.
 */
package app.config

import config.ApiConfig

/**
 * The backend's domains: the API, the realtime socket and the H5 pages, and [defaultDomain], the
 * address of the domain list that replaces them when the service check fails.
 */
object CallManager {
    var defaultDomain: String = ApiConfig.baseUrl() + "/app/domain"
    var apiUrl: String = ApiConfig.baseUrl()
    var socketUrl: String = ApiConfig.baseUrl()
    var h5Url: String = ApiConfig.baseUrl() + "/h5/"

    /** The base of the H5 pages. */
    @JvmStatic
    fun getBaseUrl(): String = h5Url

    /** The realtime socket's address (HomeViewModel's Socket.IO connection). */
    @JvmName("socketAddress")
    fun getSocketUrl(): String = socketUrl
}
