package com.garrovia.chat.common.net.entity

/**
 * The home page's header: recommend modules, the diamond task entry, the edit-profile reward tip
 * and the list tabs.
 */
data class HomeInfoBean(
    val recommendModule: List<RecommendModule>? = null,
    val isShowDiamond: Boolean? = null,
    val taskDiamond: String? = null,
    val isShowEdit: Boolean? = null,
    val userInfoRewardText: String? = null,
    val homeTabTitles: List<HomeTabTitle>? = null
) {
    /** A recommend module: its picture, its link, and navigationBar 1 for a page with a title bar. */
    data class RecommendModule(val imgUrl: String? = null, val linkUrl: String? = null, val navigationBar: Int? = null)

    /** A list tab: its title and the list type it loads. */
    data class HomeTabTitle(val type: Int = 0, val title: String = "")
}
