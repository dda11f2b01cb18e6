/*
 * Sort-key selector that orders conversations by their timestamp.
 */
package com.garrovia.chat.im.view

import com.garrovia.chat.common.net.entity.ImRecentConversation

val TimestampSelector: (ImRecentConversation) -> Comparable<*>? = { it.timestamp }
