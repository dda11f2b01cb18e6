package app.constants

/**
 * Stored keys: renaming any string orphans values already saved under the old key, so existing
 * users lose them.
 */
object AppCacheKeys {
    /** 男用户送花弹窗键 */
    const val MALE_SEND_FLOWER_DIALOG_KEY = "MALE_SEND_FLOWER_DIALOG"
    /** 女用户完善资料键 */
    const val FEMALE_PERFECT_INFO_KEY = "FEMALE_PERFECT_INFO"
    /** 最近联系横幅关闭时间键 */
    const val RECENT_CONTACT_BANNER_CLOSE_TIME_KEY = "RECENT_CONTACT_BANNER_CLOSE_TIME"
    /** P2P横幅关闭时间键 */
    const val P2P_BANNER_CLOSE_TIME_KEY = "P2P_BANNER_CLOSE_TIME"
    /** P2P 未添加话题每日引导键 */
    const val P2P_NOT_ADD_TOPIC_DAILY_GUIDE_KEY = "p2p_not_add_topic_daily_guide"
    /** 邀请通话提示已显示键 */
    const val HAVE_SHOW_INVITE_CALL_HINT_KEY = "HAVE_SHOW_INVITE_CALL_HINT"
    /** HTML 缓存版本键 */
    const val HTML_CACHE_VERSION_KEY = "HTML_CACHE_VERSION"
    /** 媒体资源缓存键 */
    const val MEDIA_KEY = "media"
    /** H5 测试地址缓存键 */
    const val H5_TEST_KEY = "H5_TEST"
    /** API 测试地址缓存键 */
    const val API_TEST_KEY = "API_TEST"
    /** 应用后台状态键 */
    const val APP_BACKGROUND_KEY = "APP_BACKGROUND"
    /** PP 渠道号缓存键 */
    const val PP_CHANNEL_KEY = "CHANNEL_KEY_PP"
    /** 基础信息 Bean 缓存键 */
    const val BASE_INFO_BEAN_KEY = "BASE_INFO_BEAN"
    /** 用户 ID 缓存键 */
    const val USER_ID_CACHE_KEY = "USER_ID_CACHE"
    /** 真人认证声明键 */
    const val REAL_PEOPLE_VERIFY_DECLARATION_KEY = "REAL_PEOPLE_VERIFY_DECLARATION"
    /** 用户配置 Bean 缓存键 */
    const val BASE_USER_CONFIG_BEAN_KEY = "BASE_USER_CONFIG_BEAN-1.1"
    /** 应用配置 Bean 缓存键 */
    const val BASE_APP_CONFIG_BEAN_KEY = "BASE_APP_CONFIG_BEAN-1.0"
    /** IM 签名缓存键 */
    const val IM_SIG_KEY = "IM_SIG"
    /** 通知时间记录键 */
    const val SHOW_NOTIFICATION_TIME_CONTACT_KEY = "SHOW_NOTIFICATION_TIME_CONTACT"
    /** 1对1引导时间记录键 */
    const val SHOW_GUIDE_INFO_TIME_1V1_KEY = "SHOW_GUIDE_INFO_TIME_1V1"
    /** 同意协议状态键 */
    const val IS_AGREE_PROTOCOL_KEY = "IS_AGREE_PROTOCOL_KEY_230511"
    /** 数美设备 ID 缓存键 */
    const val SHUMEI_DEVICES_ID_KEY = "SHUMEI_DEVICES_ID"
    /** OAID 缓存键 */
    const val OAID_STORE_KEY = "OAID_KEY"
    /** 通用设备 ID 缓存键 */
    const val DEVICE_STORE_KEY = "DEVICE_KEY"
    /** 友盟设备 ID 缓存键 */
    const val UM_DEVICE_STORE_KEY = "UM_DEVICE_KEY"
    /** 推送设备 Token 缓存键 */
    const val PUSH_DEVICE_TOKEN_KEY = "PUSH_DEVICE_TOKEN"
    /** 开启扬声器配置键 */
    const val OPEN_LOUD_SPEAK_KEY = "OPEN_LOUD_SPEAK"
    /** 关闭摄像头配置键 */
    const val VIDEO_CAMERA_CLOSE_KEY = "VIDEO_CAMERA_CLOSE"
    /** 最后显示点赞提示1键 */
    const val LAST_SHOW_LIKE_TOP_TIP_1_KEY = "LAST_SHOW_LIKE_TOP_TIP_1"
    /** 最后显示点赞提示2键 */
    const val LAST_SHOW_LIKE_TOP_TIP_2_KEY = "LAST_SHOW_LIKE_TOP_TIP_2"
    /** IM 密友关系键 */
    const val IM_CLOSE_FRIEND_KEY = "IM_CLOSE_FRIEND"
    /** 最后下载 ID 跟踪 */
    const val LAST_DOWNLOAD_ID_KEY = "LAST_DOWNLOAD_ID"
    /** 男用户消息完善资料引导 */
    const val MALE_MSG_PERFECT_GUIDE_KEY = "MALE_MSG_PERFECT_GUIDE"
    /** 女用户消息完善资料引导 */
    const val FEMALE_MSG_PERFECT_GUIDE_KEY = "FEMALE_MSG_PERFECT_GUIDE"
    /** 男用户注册引导弹窗键 */
    const val MALE_REGISTER_GUIDE_DIALOG_KEY = "MALE_REGISTER_GUIDE_DIALOG"
}
