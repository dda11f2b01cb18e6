/*
 * It has a single method, so a Kotlin lambda can be passed wherever a MessageListener is expected.
 */
package adapter

import android.view.View
import com.garrovia.chat.common.net.entity.ImMessageInfo

/** A tap on a row of the report picker's message list. */
fun interface MessageListener {
    fun onItemClick(view: View?, position: Int, message: ImMessageInfo?)
}
