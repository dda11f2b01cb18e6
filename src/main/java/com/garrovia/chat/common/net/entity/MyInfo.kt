package com.garrovia.chat.common.net.entity

/** The Mine tab's data: sign-in, counts, task, banners, verification states, VIP and badges. */
data class MyInfo(
    val todaySignInRecord: TodaySignInRecord = TodaySignInRecord(),
    val womanLevel: String? = null,
    val feedNum: String? = null,
    val followNum: String? = null,
    val fansNum: String? = null,
    val taskText: String = "",
    val taskTypeName: String? = null,
    val banner: List<BannerBean> = emptyList(),
    val avatarStatus: Int = 0,
    val realStatus: Int = 0,
    val isShowUserInfoReward: Int = 0,
    val vip: Vip = Vip("", ""),
    val unread: MyInfoUnread = MyInfoUnread(),
    val hasRechargeFirst: Boolean = false,
    val inviteShow: Int = 0,
    val inviteText: String? = null,
    val needFillInviteCode: Int = 0,
    val hasNewReport: Int = 0
)

/** Unread counts of the Mine tab: new visitors. */
data class MyInfoUnread(val visitor: Int = 0)
