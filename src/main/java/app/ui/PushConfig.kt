/*
 * Holds build-specific identifiers and keys for messaging and push setup. The init block picks one
 * of two value sets by AppEnv.isPrimary() and stores it in mutable properties. The remaining
 * members are compile-time constants, and several of them repeat the numbers chosen in init.
 */
package app.ui

import config.AppEnv

object PushConfig {

    /**
     * These vars get their values when the object is first initialized. Reading a const val does
     * not trigger that, because constants are inlined at compile time. Since they are vars, other
     * code can still overwrite them for the whole process.
     */
    var appId = ""
    var appKeyId = 0L
    var appSecret = ""

    var pushTypeMain = ""
    var pushTypeAlt = ""
    var pushSubType = ""
    var pushTypeShared = ""
    var pushTypeThird = ""
    var pushTypeFourth = ""

    /* ================== 初始化逻辑 ================== */
    init {
        // The choice is made once per process; a later change in what AppEnv.isPrimary() returns
        // does not reassign these properties.
        if (AppEnv.isPrimary()) {
            // The IM app id (a number); the IM replacement of this build accepts any.
            appId = "1400000001"
            // This is assigned to a Long property. The same number is also kept as pushCodeOne,
            // and the secondary value 851552644 as pushCodeTwo.
            appKeyId = 532599444
            appSecret = "YOUR_APP_SECRET_PRIMARY"

            pushTypeMain = "30539"
            pushTypeAlt = "30591"
            pushSubType = "30634"
            // The shared push type is 29114 in both branches, the same value as pushCodeX and
            // pushCodeY.
            pushTypeShared = "29114"
            pushTypeThird = "30594"
            pushTypeFourth = "30540"
        } else {
            appId = "1400000002"
            appKeyId = 851552644
            appSecret = "YOUR_APP_SECRET_SECONDARY"

            pushTypeMain = "30544"
            pushTypeAlt = "30592"
            pushSubType = "30633"
            pushTypeShared = "29114"
            pushTypeThird = "30593"
            pushTypeFourth = "30546"
        }
    }

    /* ================== 常量区 ================== */

    const val appSigningHashA = "YOUR_APP_SECRET_PRIMARY"
    /**
     * This equals the secondary appSecret text, just as appSigningHashA equals the primary one.
     */
    const val appSigningHashB = "YOUR_APP_SECRET_SECONDARY"

    const val appIdPrimary = "YOUR_APP_ID_PRIMARY"
    const val appIdSecondary = "YOUR_APP_ID_SECONDARY"

    const val pushCodeOne = 532599444
    const val pushCodeTwo = 851552644

    const val encodedData =
        "vF7auiJqvB2nJ3eKBlFOIU/0F3EdkXO93ggQoPIczhIQbkmHj2SMMmHcK7QA4BWXU6eMt7S+SWlBux1lX/OxODAn8Wih9+OQP89wG7MOD9NK4HbU72Mz7hZNajlEE/uFLsNrif36AIuOnHcvPycxzrBqbFN1OA+X0sd+wohCq9SsCNElkb2B+Hbdbgv3GbbnGZmtMOo+a3+cAmI+wAl7NGHuHm3w1v7OeK//QUSElbKMJU6gYuhGHwGY8/Ik0QvdVk8L/AknIWRjGSZLSU0WcXIcg3b1K0IHAdrorvg8cPuVmJR6Xc0U6Q=="

    const val signingCertificate =
        "MIIDLzCCAhegAwIBAgIBMDANBgkqhkiG9w0BAQUFADAyMQswCQYDVQQGEwJDTjELMAkGA1UECwwCU00xFjAUBgNVBAMMDWUuaXNodW1laS5jb20wHhcNMjMwOTA1MDczMDA5WhcNNDMwODMxMDczMDA5WjAyMQswCQYDVQQGEwJDTjELMAkGA1UECwwCU00xFjAUBgNVBAMMDWUuaXNodW1laS5jb20wggEiMA0GCSqGSIb3DQEBAQUAA4IBDwAwggEKAoIBAQC3gOnn36axvjwAcFBGkHPe6nwE6FYv+tUtKJfSIjyHIPiigc96HrMdPnJYEgudqCOUb0/geplZp27zs5n+RTPTg7Nq1pyUTmTIldXenDBotfamEHqBK8wtkgvaod6deyDf4t/XG6qaapc0qJ8OzEoOIQnaUgyyGGMkODDTUCOzmic8ho8r46lXcWN0GLD51mc40itiAWtFsc+Osl9bkkFAQNOYZjzRfV0Qs8jMCNdsLJTKvIL/x8cbL4AzHn5ni5Hzfzv8NgM0cyPnRDhvuh8SYd9EwTtBAyC/StkCx4wg4MlMA1xaPsz5aHng94tmpaCQA6RaL3h+hhSngK3eTbbZAgMBAAGjUDBOMB0GA1UdDgQWBBQvW3C3Cgbg9VesmLLSnKoVTj3U0zAfBgNVHSMEGDAWgBQvW3C3Cgbg9VesmLLSnKoVTj3U0zAMBgNVHRMEBTADAQH/MA0GCSqGSIb3DQEBBQUAA4IBAQCdsu1ZcKsi++3DacVDpqgkGJhlMHC4BATmMh7S9vR9WRR6zshkbPdPT2SZP9ZMf1kL4haIs7BpHtmXRVkSNaCrVcdDWSJTaYGxDWfqK23UbtvwNAitFgqVLlBePH5BYD3B6mTCBEJLlRBEsvenAqQLUf0npQzCf7RXXU/7W7nS9rwXYfoBRJn7EBlUlNeA8fPTD4FNOFct0uawRgLF0frBdeCfoxzcpMVxgNYwcJ7WzkZwNvepsROVLyZYQAOYQ3bsIDg01mcKVPZXEK481Ctfkokhi4tW4gmicJktgHKBzuuv4UG5wn1O83GCTOZYYs0XXCav04P/a9YqRaS+zmIC"

    const val secretKeyA = "YOUR_SECRET_KEY_A"
    const val secretKeyB = "YOUR_SECRET_KEY_B"
    const val secretKeyC = "YOUR_SECRET_KEY_C"

    /**
     * These duplicate init values: M and F0 match the primary pushTypeAlt and pushTypeThird, and A
     * and N match the secondary ones. Changing one side without the other makes them disagree.
     */
    const val pushChannelM = "30591"
    const val pushChannelA = "30592"
    const val pushChannelN = "30593"
    const val pushChannelF0 = "30594"

    /**
     * M0 is the secondary pushTypeFourth and E0 the primary one.
     */
    const val pushChannelM0 = "30546"
    const val pushChannelE0 = "30540"

    /**
     * T is the secondary pushSubType and U the primary one.
     */
    const val pushChannelT = "30633"
    const val pushChannelU = "30634"

    const val pushCodeX = "29114"
    const val pushCodeY = "29114"
    const val pushCodeZ = "151392"

    const val feedbackDir = "feedback"

    const val pushAppIdO = "YOUR_PUSH_APP_ID_1"

    const val pushAppIdV = "YOUR_PUSH_APP_ID_2"

    /**
     * This is the primary pushTypeMain; pushChannelK below is the secondary one.
     */
    const val pushChannelL0 = "30539"

    const val pushChannelK = "30544"

    const val xiaomiAppId = "YOUR_XIAOMI_APP_ID"
    const val xiaomiAppKey = "YOUR_XIAOMI_APP_KEY"

    const val honorAppKey = "YOUR_HONOR_APP_KEY"

    const val defaultEmpty = ""

    /**
     * Both are Long, so they can be passed directly to APIs that take a Long duration.
     */
    const val timeoutSeconds = 15L
    const val retryDelaySeconds = 5L

    const val userVideoCoverDir = "user_video_cover"
    const val imTag = "IM"
    const val commonWordsDir = "commonwords"
    const val reportDir = "report"
    const val liveDir = "live"
    const val faceunityLogPrefix = "faceunity_log_"
    const val appDisplayName = "初爱"
    const val chuaiTag = "chuai"
    const val guanbaoTag = "guanbao"
    const val huantangTag = "huantang"

    const val imHistoryDir = "im_history"
    const val audioDir = "audio"
    const val feedDir = "feed"
    const val avatarDir = "avatar"

    const val apiKeyA = "YOUR_API_KEY_A"
    const val apiKeyB = "YOUR_API_KEY_B"
    const val apiKeyC = "YOUR_API_KEY_C"
    const val apiKeyD = "YOUR_API_KEY_D"

    const val accessSecret = "YOUR_ACCESS_SECRET"

    const val newMsgChannel = "new_msg_channel"
    const val huaweiPushPackage = "combhuaweipush"
    const val meizuPushPackage = "combmeizupush"
    const val oppoAppKey = "YOUR_OPPO_APP_KEY"

    const val wechatAppId = "YOUR_WECHAT_APP_ID"
    const val wechatAppSecret = "YOUR_WECHAT_APP_SECRET"
}
