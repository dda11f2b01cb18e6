/*
 * Keeps app-wide configuration: an app config and a user config held in memory and mirrored as
 * JSON in MmkvStore, a province list held only in memory, and a push device token kept in SpUtil.
 * Public calls go through a lazily built private view model, which launches requests on a
 * coroutine scope and passes decoded responses to callbacks, while the repository beneath it
 * builds each request from ServiceLocator APIs. When a response is not a success, the app and user
 * config paths fall back to the last stored JSON. Domain loading can swap the API, socket and H5
 * hosts in CallManager and announce the change on AppEventBus.
 */
package app.user

import android.os.Build
import android.webkit.WebSettings
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import com.garrovia.chat.common.base.BaseApplication
import com.garrovia.chat.common.base.BaseViewModel
import com.garrovia.chat.common.http.entity.ApiResponse
import com.garrovia.chat.common.net.entity.AppConfigBean
import com.garrovia.chat.common.net.entity.DeviceRequest
import com.garrovia.chat.common.net.entity.DeviceResponse
import com.garrovia.chat.common.net.entity.HttpDomainBean
import com.garrovia.chat.common.net.entity.ProvinceBean
import com.garrovia.chat.common.net.entity.RechargeType
import com.garrovia.chat.common.net.entity.UserConfigBean
import app.startup.AppSettings
import app.config.CallManager
import app.device.ImeiUtil
import app.event.AppEventBus
import app.repository.BaseRepository
import app.service.ServiceLocator
import app.ui.AndroidIdProvider
import app.ui.DeviceInfoProvider
import app.ui.DomainRepository
import app.ui.HashUtil
import json.JsonProvider
import app.ui.MmkvStore
import app.ui.ResultCallback
import app.ui.ShumeiHelper
import app.ui.SpUtil
import app.viewscope.launchRequest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus
import java.net.URLEncoder
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlin.random.Random

/**
 * 通用配置管理类
 * 用于加载和缓存应用配置、省市列表等数据
 */
object CommonConfigManager {
    /**
     * Computed once on first use and then URL-encoded as UTF-8, so a space in the agent string
     * becomes "+" before it is sent as the ua field of the device report.
     */
    val userAgent by lazy { URLEncoder.encode(WebSettings.getDefaultUserAgent(BaseApplication.instance), "utf-8") }

    // 应用配置缓存
    private var appConfig: AppConfigBean? = null

    /**
     * 更新应用配置
     */
    fun updateAppConfig(value: AppConfigBean?) {
        // Memory is set first because saveAppConfig serializes the field, not the argument.
        appConfig = value
        saveAppConfig()
    }

    /**
     * 保存应用配置
     */
    fun saveAppConfig() {
        // A null config writes nothing, so passing null clears the in-memory copy but leaves the
        // last stored JSON in place for later fallbacks.
        if (appConfig == null) return
        val json = JsonProvider.get().toJson(appConfig)
        MmkvStore.putString2("BASE_APP_CONFIG_BEAN-1.0", json)
    }

    // 用户配置缓存
    private var userConfig: UserConfigBean? = null

    // 省份列表缓存
    private var provinceList: List<ProvinceBean>? = null

    /**
     * 更新用户配置
     */
    private fun updateUserConfig(value: UserConfigBean?) {
        userConfig = value
        saveUserConfig()
    }

    /**
     * 获取当前缓存的应用配置
     */
    fun getCachedAppConfig(): AppConfigBean? {
        return appConfig
    }

    /**
     * 初始化方法
     * 从本地存储加载缓存的配置数据
     */
    init {
        // 加载用户配置
        val userConfigStr = MmkvStore.getString2("BASE_USER_CONFIG_BEAN-1.1", "")
        // Object init runs on first access to this object; userConfig is declared above this
        // block, so its null initializer has already run and does not overwrite the value set
        // here.
        if (!userConfigStr.isNullOrEmpty()) {
            updateUserConfig(JsonProvider.get().fromJson(userConfigStr, UserConfigBean::class.java))
        }
    }

    /**
     * 保存用户配置
     */
    fun saveUserConfig() {
        if (userConfig == null) return
        val json = JsonProvider.get().toJson(userConfig)
        MmkvStore.putString2("BASE_USER_CONFIG_BEAN-1.1", json)
    }
    /**
     * Held in memory after the first read; a blank value makes the next getPushDeviceToken call
     * read storage again.
     */
    private var pushDeviceToken = ""
    fun getPushDeviceToken(): String {
        if (pushDeviceToken.isBlank()) {
            // A freshly generated token is passed as the fallback for the stored value, and a null
            // result becomes empty; whatever comes back is written back so the same token survives
            // restarts.
            pushDeviceToken = SpUtil.getString("PUSH_DEVICE_TOKEN", generateDeviceToken()) ?: ""
            SpUtil.putString("PUSH_DEVICE_TOKEN", pushDeviceToken)
        }
        return pushDeviceToken
    }
    fun setPushDeviceToken(value: String) {
        pushDeviceToken = value
    }
    /**
     * On a success response only result runs; otherwise the default domain config is fetched first
     * and result runs once the domain listener finishes.
     */
    fun checkService(result: () -> Unit) {
        CoroutineScope(Dispatchers.Main).launchRequest(
            onRequest = {
                repository.repository.checkService()
            },
            onSuccess = { response ->
                if (response.isSuccess) {
                    result()
                } else {
                    loadDomainConfig(CallManager.defaultDomain, result)
                }
            }
        )
    }
    /**
     * Joins the build fingerprint, the current time in milliseconds and six digits, each from 0 to
     * 8 (for example 304718), then hashes the string with HashUtil.md5.
     */
    private fun generateDeviceToken(): String {
        val repeatTime = 6
        val builder = StringBuilder()
        for (i in 0 until repeatTime) {
            builder.append(Random.nextInt(9))
        }
        val random = builder.toString()
        val machineInfo = "${Build.FINGERPRINT}-${System.currentTimeMillis()}-$random"
        return HashUtil.md5(machineInfo)
    }
    // 懒加载的ViewModel
    private val repository: CommonConfigViewModel by lazy { CommonConfigViewModel() }
    // 域名配置加载
    fun loadDomainConfig(url: String, result: () -> Unit) {
        // The listener calls result when the fetch errors and when a non-empty body is handled,
        // including one that fails to parse.
        DomainRepository.fetchConfig(url, DomainConfigListener(result))
    }

    // 充值类型获取
    fun getRechargeType(result: (RechargeType) -> Unit) {
        // A non-success response reports RechargeType(1); a success that carries null data calls
        // result not at all.
        CoroutineScope(Dispatchers.Main).launchRequest(
            onRequest = {
                repository.repository.getRechargeType()
            },
            onSuccess = { config ->
                if (config.isSuccess) {
                    config.data?.let { result(it) }
                } else {
                    result(RechargeType(1))
                }
            }
        )
    }



    /**
     * Applies a fetched domain config to CallManager and then runs onDone, whatever the outcome of
     * parsing.
     */
    private class DomainConfigListener(
        private val onDone: () -> Unit
    ) : ResultCallback {
        override fun onSuccess(result: String) {
            if (result.isNotEmpty()) {
                try {
                    val domain = JsonProvider.get().fromJson(result, HttpDomainBean::class.java)
                    // Both the API and socket hosts must be non-empty to apply the config; h5Url
                    // may be empty yet is still compared and assigned.
                    if (domain.apiUrl.isNotEmpty() && domain.socketUrl.isNotEmpty()) {
                        // If only h5Url differs, all three hosts are still reassigned and a change
                        // event is posted.
                        val hasDomainChanged = domain.socketUrl != CallManager.socketUrl ||
                                domain.apiUrl != CallManager.apiUrl ||
                                domain.h5Url != CallManager.h5Url
                        if (hasDomainChanged) {
                            val oldDomain = CallManager.apiUrl
                            CallManager.socketUrl = domain.socketUrl
                            CallManager.apiUrl = domain.apiUrl
                            CallManager.h5Url = domain.h5Url

                            // The event carries the API host that was in use before the swap, read
                            // before the assignments above.
                            AppEventBus.instance.postDomainChange(oldDomain)
                        }
                    }
                    onDone()
                } catch (e: Exception) {
                    // A body that fails to parse leaves CallManager unchanged and still lets the
                    // caller continue.
                    onDone()
                }
            }
        }

        override fun error(error: String) {
            onDone()
        }
    }
    /**
     * 从本地存储获取应用配置
     */
    fun loadAppConfigFromCache(): AppConfigBean? {
        // Reads the stored JSON without setting appConfig, so the in-memory cache stays as it was.
        val configJson = MmkvStore.getString2("BASE_APP_CONFIG_BEAN-1.0", null)
        return if (!configJson.isNullOrEmpty()) {
            JsonProvider.get().fromJson(configJson, AppConfigBean::class.java)
        } else null
    }

    /**
     * 加载应用配置信息
     * 优先使用缓存数据，必要时从网络加载
     *
     * @param scope 协程作用域，默认为ViewModel的作用域
     * @param isRefresh 是否强制从服务器刷新数据
     * @param onLoaded 成功回调
     */
    fun loadAppConfigWithDefaults(
        scope: CoroutineScope = repository.viewModelScope,
        isRefresh: Boolean = false,
        onLoaded: (AppConfigBean) -> Unit
    ) {
        // 如果有缓存且不强制刷新，直接使用缓存数据
        if (!isRefresh && getCachedAppConfig() != null) {
            // A cache hit calls onLoaded at once on the caller's thread, and only while the scope
            // is active; a cancelled scope gets no callback and no request.
            getCachedAppConfig()?.let { config ->
                if (scope.isActive) onLoaded(config)
            }
            return
        }

        // 从服务器加载新数据
        repository.getAppConfig(scope, onLoaded)
    }

    /** The app configuration for [scope], as [loadAppConfigWithDefaults] loads it. */
    fun loadConfig(scope: CoroutineScope, onLoaded: (AppConfigBean) -> Unit) =
        loadAppConfigWithDefaults(scope, onLoaded = onLoaded)

    /**
     * 使用协程方式异步加载应用配置
     *
     * @param scope 协程作用域，默认为ViewModel的作用域
     * @param isRefresh 是否强制从服务器刷新数据
     */
    suspend fun awaitAppConfig(
        scope: CoroutineScope = repository.viewModelScope,
        isRefresh: Boolean = false
    ): AppConfigBean? {
        // The load runs under a job of its own in the scope; when that job ends, the config it
        // delivered is the answer, or null where none came (scope inactive, failed request, no
        // stored copy).
        return suspendCoroutine { continuation ->
            val load = Job(scope.coroutineContext[Job])
            // Set either synchronously on a cache hit or later from the request coroutine, before
            // the load job is able to finish.
            var loaded: AppConfigBean? = null
            // Adding load to the scope makes any coroutine launched for the request a child of
            // load.
            loadAppConfigWithDefaults(scope + load, isRefresh) { config ->
                loaded = config
            }
            // Completing a job that has running children only moves it to completing; it finishes
            // after the request coroutine ends, so the resume below waits for the network result.
            load.complete()
            // If load has already finished, as on a cache hit, the handler runs immediately with
            // the value already set.
            load.invokeOnCompletion { continuation.resume(loaded) }
        }
    }

    /**
     * 加载省份城市列表
     * 优先使用缓存数据，必要时从网络加载
     *
     * @param scope 协程作用域
     * @param onLoaded 成功回调
     */
    fun loadProvinceList(
        scope: CoroutineScope = repository.viewModelScope,
        onLoaded: (List<ProvinceBean>) -> Unit
    ) {
        // 如果已有缓存，直接使用
        if (provinceList != null) {
            // Unlike the app config path, a cached list is delivered without checking whether the
            // scope is active.
            onLoaded(provinceList!!)
            return
        }

        // 从服务器加载
        repository.getProvinceList(scope, onLoaded)
    }

    /**
     * 加载用户配置信息
     *
     * @param onLoaded 成功回调
     */
    fun loadUserConfig(onLoaded: (UserConfigBean) -> Unit = {}) {
        repository.getUserConfig(onLoaded = onLoaded)
    }
    /**
     * A cached user config is delivered at once; otherwise the request is tied to the owner's
     * lifecycle scope and is cancelled with it.
     */
    fun observeUserConfig(lifecycleOwner: LifecycleOwner, onLoaded: (UserConfigBean) -> Unit) {
        if (userConfig != null){
            onLoaded(userConfig!!)
        } else {
            repository.getUserConfig(lifecycleOwner.lifecycleScope, onLoaded)
        }
    }
    /**
     * 上报生命周期事件
     */
    fun reportLaunchEvent(type: LaunchStage) {
        // Sends the stage's numeric value as the report type; the report itself waits two seconds
        // inside the request.
        repository.pushDeviceInfo(type.value)
    }
    /**
     * The value of each stage is what the server receives as the type field, for example HOME
     * sends 3.
     */
    enum class LaunchStage(val value: Int) {
        IDFA(-1),
        START(1),
        AUTHORIZE(2),
        HOME(3);
    }
    /**
     * 预加载应用配置数据
     */
    fun prefetchAppConfig() {
        // Fetches and caches the app config, ignoring the result; on failure it reloads the stored
        // copy into memory.
        repository.getAppConfig(onLoaded = {})
    }

    /**
     * 预加载应用配置和用户配置
     */
    fun prefetchAll() {
        // 默认的空回调，仅用于预加载
        repository.getAppConfig(onLoaded = {})
        repository.getUserConfig(onLoaded = {})
    }

    /**
     * 通用配置管理的ViewModel
     */
    private class CommonConfigViewModel : BaseViewModel() {
        /**
         * Built lazily on first request, so constructing the view model makes no repository.
         */
        val repository: CommonConfigRepository by lazy { CommonConfigRepository() }

        /**
         * 从服务器获取应用配置
         */
        fun getAppConfig(
            scope: CoroutineScope = viewModelScope,
            onLoaded: (AppConfigBean) -> Unit
        ) {
            scope.launchRequest(
                onRequest = {
                    repository.getAppConfig()
                },
                onSuccess = { config ->
                    if (config.isSuccess) {
                        // Stores and persists the new config before delivery, so even a success
                        // with null data clears the in-memory cache and delivers nothing.
                        updateAppConfig(config.data)
                        config.data?.let { onLoaded(it) }
                    } else {
                        // Falls back to the last saved JSON; with nothing saved, onLoaded is never
                        // called for this request.
                        val configJson = MmkvStore.getString2("BASE_APP_CONFIG_BEAN-1.0", null)
                        if (!configJson.isNullOrBlank()) {
                            updateAppConfig(JsonProvider.get().fromJson(configJson, AppConfigBean::class.java))
                            getCachedAppConfig()?.let { onLoaded(it) }
                        }
                    }
                }
            )
        }

        /**
         * 从服务器获取省份城市列表
         */
        fun getProvinceList(
            scope: CoroutineScope = viewModelScope,
            onLoaded: (List<ProvinceBean>) -> Unit
        ) {
            scope.launchRequest(
                onRequest = {
                    repository.getProvinceList()
                },
                onSuccess = { config ->
                    if (config.isSuccess) {
                        // Only the in-memory list is updated, so the province list is fetched
                        // again after the process restarts.
                        provinceList = config.data
                        config.data?.let { onLoaded(it) }
                    }
                }
            )
        }

        /**
         * 从服务器获取用户配置
         */
        fun getUserConfig(
            scope: CoroutineScope = viewModelScope,
            onLoaded: (UserConfigBean) -> Unit
        ) {
            scope.launchRequest(
                onRequest = {
                    repository.getUserConfig()
                },
                onSuccess = { config ->
                    if (config.isSuccess) {
                        updateUserConfig(config.data)
                        config.data?.let { onLoaded(it) }
                    } else {
                        // Mirrors the app config fallback: the stored user config is parsed, saved
                        // again and delivered, or nothing happens when none was saved.
                        val configJson = MmkvStore.getString2("BASE_USER_CONFIG_BEAN-1.1", null)
                        if (!configJson.isNullOrBlank()) {
                            updateUserConfig(JsonProvider.get().fromJson(configJson, UserConfigBean::class.java))
                            userConfig?.let { onLoaded(it) }
                        }
                    }
                }
            )
        }
        /**
         * 推送设备信息
         */
        fun pushDeviceInfo(type: Int) {
            // Runs on a new Main scope not tied to the view model, so the report outlives any
            // screen that triggered it.
            CoroutineScope(Dispatchers.Main).launch {
                repository.pushDeviceInfo(type)
            }.start()
        }
    }

    /**
     * 通用配置管理的数据仓库
     */
    private class CommonConfigRepository : BaseRepository() {
        suspend fun checkService(): ApiResponse<Any?> =
            request(false, false) { ServiceLocator.checkServiceApi.checkService() }

        /**
         * 获取应用配置
         */
        suspend fun getAppConfig(): ApiResponse<AppConfigBean?> = request {
            ServiceLocator.codeApi.getAppConfig(
                imei = ImeiUtil.getIMEI(BaseApplication.instance),
                oaid = DeviceInfoProvider.getOaid()
            )
        }

        /**
         * 获取充值类型
         */
        suspend fun getRechargeType(): ApiResponse<RechargeType?> = request {
            ServiceLocator.codeApi.getRechargeType()
        }

        /**
         * 获取省份城市列表
         */
        suspend fun getProvinceList(): ApiResponse<List<ProvinceBean>?> = request {
            ServiceLocator.codeApi.getProvinceList()
        }

        /**
         * 获取用户配置
         */
        suspend fun getUserConfig(): ApiResponse<UserConfigBean?> = request {
            ServiceLocator.codeApi.getUserConfig()
        }
        /**
         * 推送设备信息接口
         */
        suspend fun pushDeviceInfo(type: Int): ApiResponse<DeviceResponse?> = request {
            // 延迟两秒后再收集设备信息
            delay(2000)
            // Every device field is read after the delay, and optional identifiers that come back
            // null are sent as empty strings.
            val param = DeviceRequest().apply {
                // Reuses the cached or stored push token, generating and saving one on first use.
                deviceToken = getPushDeviceToken()
                oaid = DeviceInfoProvider.getOaid().orEmpty()
                this.type = type
                device3 = AppSettings.getUmDeviceId().orEmpty()
                model = Build.MODEL
                fingerprint = Build.FINGERPRINT
                ua = userAgent
                device2 = AppSettings.getDeviceId().orEmpty()
                yidun_token = DeviceInfoProvider.getYidunToken()
                androidId = AndroidIdProvider.getAndroidId(BaseApplication.instance)
                imei = ImeiUtil.getIMEI(BaseApplication.instance)
                shumeiDevice = ShumeiHelper.getDeviceId().orEmpty()
            }
            ServiceLocator.codeApi.pushDeviceInfo(param)
        }
    }
}
