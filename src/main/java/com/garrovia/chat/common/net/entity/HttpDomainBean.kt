package com.garrovia.chat.common.net.entity

/** The backend's domains: API, realtime socket and H5 pages. */
data class HttpDomainBean(
    val apiUrl: String = "",
    val socketUrl: String = "",
    val h5Url: String = ""
)
