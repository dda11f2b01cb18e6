package com.garrovia.chat.common.net.entity

/** A province with its cities ("cites" as the server spells it). */
data class ProvinceBean(
    val id: Int,
    val name: String,
    val cites: List<CityBean>
)
