/*
 * A new option holds count 1 at index 0 and is not picked.
 */
package com.garrovia.chat.common.net.entity

/** One count option of the gift panel: the count, its index and whether it is picked. */
class GiftCountModel {
    var count: Int = 1
    var index: Int = 0
    var select: Boolean = false
}
