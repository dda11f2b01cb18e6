package com.garrovia.chat.common.net.entity

/**
 * What an H5 page shares (ShareDialog). [type] 1 shares the picture [imageBase64] (and offers to
 * save it), 2 shares the link [shareUrl] with [shareTitle], [sharedSubtitle] and the picture at
 * [sharePic]; [copy] is the text "copy link" puts on the clipboard.
 */
data class ShareBean(
    val shareTitle: String? = null,
    val sharedSubtitle: String? = null,
    val sharePic: String? = null,
    val shareUrl: String? = null,
    val imageBase64: String? = null,
    val copy: String? = null,
    val type: Int = 2
)
