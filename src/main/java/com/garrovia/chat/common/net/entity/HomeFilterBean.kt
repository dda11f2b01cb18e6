package com.garrovia.chat.common.net.entity

/**
 * The home list's filter: height range, hometown, dating purpose, assets, age range and
 * real-portrait-only (1). A null or "不限" value does not filter.
 */
data class HomeFilterBean(
    var heightStart: String? = null,
    var heightEnd: String? = null,
    var homeProvinceId: Int? = null,
    var homeProvinceName: String? = null,
    var homeCityId: Int? = null,
    var homeCityName: String? = null,
    var datingPurpose: String? = null,
    var assets: String? = null,
    var ageStart: Int? = null,
    var ageEnd: Int? = null,
    var realHeader: Int? = null
)
