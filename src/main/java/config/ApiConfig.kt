/*
 * The base URL is read on every call, so a property set at run time takes effect at once. A
 * property that is set but blank counts as unset and gives DEFAULT_BASE_URL.
 */
package config

/**
 * Where the backend is. The base URL is a setting: the system property "api.base.url"; without
 * it, the backend replacement on this machine (stubs/backend, default port 8099).
 */
object ApiConfig {
    const val BASE_URL_PROPERTY = "api.base.url"
    const val DEFAULT_BASE_URL = "http://127.0.0.1:8099"

    @JvmStatic
    fun baseUrl(): String = System.getProperty(BASE_URL_PROPERTY)?.takeIf { it.isNotBlank() } ?: DEFAULT_BASE_URL
}
