/*
 * Holds one user media item: its url and whether it is video.
 */
package com.garrovia.chat.common.net.entity

data class UserPic(
    val isVideo: Int, //是否为视频：0非视频，1视频
    val url: String //图片/视频url
)
