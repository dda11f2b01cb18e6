/*
 * Draws the gift messages from a mutable list it shares with its owner, so the owner adds the
 * items and must notify the adapter itself. Each row loads the sender's faceUrl through GlideUtils
 * and shows text from the message's custom payload.
 */
package app.chat.list

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.image.GlideUtils
import com.garrovia.chat.common.net.entity.ImMessageInfo
import res.R

/** The gifts shown on top of a call: the sender's avatar and the gift's text. The list is shared, not copied. */
class FriendListAdapter(
    private val activity: Activity,
    private val list: MutableList<ImMessageInfo>,
) : RecyclerView.Adapter<FriendListAdapter.Holder>() {

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val avatar: ImageView = view.findViewById(R.id.iv_gift_avatar)
        val text: TextView = view.findViewById(R.id.tv_gift_text)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(LayoutInflater.from(activity).inflate(R.layout.item_call_top_gift, parent, false))

    override fun getItemCount(): Int = list.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val info = list[position]
        GlideUtils.loadDrawable(holder.avatar, info.faceUrl)
        // The title is used when present, and the content when the title is null. With no
        // customBean, the text is empty.
        holder.text.text = info.customBean?.title ?: info.customBean?.content
    }
}
