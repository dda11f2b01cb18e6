package app.startup

/**
 * APP_ID is passed to CrashReport.initCrashReport in AppInitializer.
 */
object AppKeys {

    // Bugly 的 APPID
    const val APP_ID = "YOUR_BUGLY_APP_ID"
    const val secondaryKey = "YOUR_SECONDARY_KEY"

    // 微信开放平台的 APPID
    const val WECHAT_APP_ID = "YOUR_WECHAT_APP_ID"
}
