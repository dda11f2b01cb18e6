/*
 * Holds the hi-prompt cache keys and durations in seconds, so compare them with second-based
 * timestamps, not milliseconds.
 */
package app.constants

/**
 * ONE_WEEK_SECONDS is worked out at compile time as 7 * 86400 = 604800.
 */
object HiPromptKeys {
    /** 上次显示打招呼提示时间戳 */
    const val HI_LAST_TIME_KEY = "HI_LAST_TIME_KEY"
    /** 打招呼提示显示次数 */
    const val HI_SHOW_COUNT_KEY = "HI_SHOW_COUNT_KEY"
    /** 两天秒数（86400 * 2 = 172800） */
    const val TWO_DAYS_SECONDS = 172800L
    /** 两周秒数（86400 * 14 = 1209600） */
    const val TWO_WEEKS_SECONDS = 1209600L
    /** 一小时秒数 */
    const val ONE_HOUR_SECONDS = 3600L
    /** 一天秒数 */
    const val ONE_DAY_SECONDS = 86400L
    /** 一周秒数 */
    const val ONE_WEEK_SECONDS = 7 * ONE_DAY_SECONDS
}
