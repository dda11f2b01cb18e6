package adapter

import com.garrovia.chat.common.net.entity.ImMessageInfo

/** The chat lists' adapters as their rows see them. */
interface MessageAdapter {
    /** The message at adapter [position] (the header adapter counts its header row). */
    fun getMessage(position: Int): ImMessageInfo

    /** The message at list [position], as the rows number them. */
    fun getItemInfo(position: Int): ImMessageInfo? = getMessage(position)

    /** 0 rows inserted at the top (position = count), 2 appended, 4 all changed, 5 removed, 6 one changed. */
    fun notifyChange(type: Int, position: Int)
}
