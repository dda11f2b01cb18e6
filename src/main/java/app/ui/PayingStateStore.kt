/*
 * Uses a concurrent map keyed by user id: a new bean for the same user replaces the old one, and
 * removing an absent id does nothing.
 */
package app.ui

import com.garrovia.chat.common.net.entity.ReportPayingSocketBean
import java.util.concurrent.ConcurrentHashMap

/** The chat partners paying right now (socket code 1015), by their user id. */
class PayingStateStore {
    private val paying = ConcurrentHashMap<String, ReportPayingSocketBean>()

    fun put(userId: String, bean: ReportPayingSocketBean) {
        paying[userId] = bean
    }

    fun remove(userId: String) {
        paying.remove(userId)
    }
}
