/*
 * Click handler that, for the emoji icon only, swaps the entry and placeholder for the emoji
 * content and tabs. It fills rv_emoji with an 8-column grid bound to the fragment's emoji panel
 * adapter, then refreshes the adapter after a delay.
 */
package com.garrovia.chat.im.view

import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import res.R2

internal class ShowAdapterClickListener(private val fragment: MessageFragment) : (View) -> Unit {
    override fun invoke(view: View) {
        onClick(view)
    }

    fun onClick(view: View) {
        if (view.id == R2.id.emoji_icon) {
            fragment.binding.emojiEntry.visibility = View.GONE
            fragment.binding.emojiContent.visibility = View.VISIBLE
            fragment.binding.emojiTabs.visibility = View.VISIBLE
            fragment.binding.emojiPlaceholder.visibility = View.GONE
            // rv_emoji must exist under the root view; a null result throws on the next line.
            val recycler = fragment.binding.root.findViewById<RecyclerView>(R2.id.rv_emoji)
            recycler.layoutManager = GridLayoutManager(recycler.context, 8)
            recycler.adapter = fragment.getEmojiPanel()
            // Runs 100 ms later from the root view's message queue, after this click has returned.
            fragment.binding.root.postDelayed({ scrollToLatest(fragment) }, 100L)
        }
    }

    private companion object {
        fun scrollToLatest(fragment: MessageFragment) {
            fragment.refreshAdapterDeferred()
        }
    }
}
