/*
 * Holds one client per API interface, each built by ServiceContainer against ApiConfig.baseUrl().
 * All the lateinit clients are built eagerly in init when the object is first touched. reload
 * rebuilds them against the base URL current at that moment and clears the cached HomeApi, so
 * api() builds that one lazily on its next call. appApi alone uses createDefault and is never
 * rebuilt, so it and checkServiceApi stay on the first base URL. Callers that kept a reference to
 * an older client go on using it after a reload.
 */
package app.service

import api.AppApi
import app.net.api.ChatApi
import api.CloseFriendViewModel
import app.net.api.CodeApi
import api.ConfigApi
import app.net.api.FeedApi
import app.net.api.LikeApi
import app.net.api.LoginApi
import api.MessageApi
import app.net.api.PaperTapeApi
import app.net.api.UserApi
import api.VersionApi
import config.ApiConfig
import fn.HomeApi
import network.ServiceContainer

object ServiceLocator {

    /**
     * Lateinit lets init assign each client without a placeholder value, and var lets reload
     * replace all but appApi.
     */
    lateinit var appApi: AppApi
    lateinit var codeApi: CodeApi
    lateinit var loginApi: LoginApi
    lateinit var userApi: UserApi
    lateinit var configApi: ConfigApi
    lateinit var chatApi: ChatApi
    lateinit var closeFriendViewModel: CloseFriendViewModel
    lateinit var versionApi: VersionApi
    lateinit var likeApi: LikeApi
    lateinit var feedApi: FeedApi
    lateinit var paperTapeApi: PaperTapeApi
    lateinit var messageApi: MessageApi

    /**
     * A null value means the next api() call builds and caches a fresh HomeApi.
     */
    private var homeApi: HomeApi? = null

    /** The home page's client (HomeApi), made on first use and again after reload. */
    @Synchronized
    fun api(): HomeApi = homeApi ?: ServiceContainer.getInstance().create(ApiConfig.baseUrl(), HomeApi::class.java).also { homeApi = it }

    /** The service check's client: appApi. */
    val checkServiceApi: AppApi
        get() = appApi

    /**
     * Runs once, on the first access to the object, so every lateinit field is set before outside
     * code can read it.
     */
    init {
        // Only appApi is built with createDefault; the rest use create.
        appApi = ServiceContainer.getInstance().createDefault(ApiConfig.baseUrl(), AppApi::class.java)
        codeApi = ServiceContainer.getInstance().create(ApiConfig.baseUrl(), CodeApi::class.java)
        loginApi = ServiceContainer.getInstance().create(ApiConfig.baseUrl(), LoginApi::class.java)
        userApi = ServiceContainer.getInstance().create(ApiConfig.baseUrl(), UserApi::class.java)
        configApi = ServiceContainer.getInstance().create(ApiConfig.baseUrl(), ConfigApi::class.java)
        chatApi = ServiceContainer.getInstance().create(ApiConfig.baseUrl(), ChatApi::class.java)
        closeFriendViewModel = ServiceContainer.getInstance().create(ApiConfig.baseUrl(), CloseFriendViewModel::class.java)
        versionApi = ServiceContainer.getInstance().create(ApiConfig.baseUrl(), VersionApi::class.java)
        likeApi = ServiceContainer.getInstance().create(ApiConfig.baseUrl(), LikeApi::class.java)
        feedApi = ServiceContainer.getInstance().create(ApiConfig.baseUrl(), FeedApi::class.java)
        paperTapeApi = ServiceContainer.getInstance().create(ApiConfig.baseUrl(), PaperTapeApi::class.java)
        messageApi = ServiceContainer.getInstance().create(ApiConfig.baseUrl(), MessageApi::class.java)
    }

    // Recreates every service except appApi.
    fun reload() {
        // Clearing the cache makes the next api() call build HomeApi against the current base URL.
        homeApi = null
        // This list mirrors init, so a new interface must be added to both places to follow base
        // URL changes.
        codeApi = ServiceContainer.getInstance().create(ApiConfig.baseUrl(), CodeApi::class.java)
        loginApi = ServiceContainer.getInstance().create(ApiConfig.baseUrl(), LoginApi::class.java)
        userApi = ServiceContainer.getInstance().create(ApiConfig.baseUrl(), UserApi::class.java)
        configApi = ServiceContainer.getInstance().create(ApiConfig.baseUrl(), ConfigApi::class.java)
        chatApi = ServiceContainer.getInstance().create(ApiConfig.baseUrl(), ChatApi::class.java)
        closeFriendViewModel = ServiceContainer.getInstance().create(ApiConfig.baseUrl(), CloseFriendViewModel::class.java)
        versionApi = ServiceContainer.getInstance().create(ApiConfig.baseUrl(), VersionApi::class.java)
        likeApi = ServiceContainer.getInstance().create(ApiConfig.baseUrl(), LikeApi::class.java)
        feedApi = ServiceContainer.getInstance().create(ApiConfig.baseUrl(), FeedApi::class.java)
        paperTapeApi = ServiceContainer.getInstance().create(ApiConfig.baseUrl(), PaperTapeApi::class.java)
        messageApi = ServiceContainer.getInstance().create(ApiConfig.baseUrl(), MessageApi::class.java)
    }
}
