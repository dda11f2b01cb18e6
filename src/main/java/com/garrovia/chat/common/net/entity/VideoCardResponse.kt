/*
 * Wraps the list of video cards returned in one response.
 */
package com.garrovia.chat.common.net.entity

data class VideoCardResponse(val list: List<VideoCardBean>)
