package com.garrovia.chat.common.net.entity

/** Today's sign-in: whether done (1), the activity text, the days signed and the week's days. */
data class TodaySignInRecord(
    val todaySignIn: Int = 0,
    val activityDesc: String = "",
    val signDays: String = "",
    val signInList: List<SignIn> = emptyList()
)
