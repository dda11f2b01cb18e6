/*
 * Mutable holder for a banner list, which starts empty rather than null.
 */
package com.garrovia.chat.common.net.entity

/** The banners of one banner space. */
class BannerResponse {
    var list: List<BannerBean> = emptyList()
}
