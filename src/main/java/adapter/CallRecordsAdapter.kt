/*
 * Binds each call record into the shared user row and passes taps to the two lambdas the screen
 * supplies. The adapter keeps the list as given and never notifies on its own, so whoever changes
 * the list must call the notify methods.
 */
package adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ItemHomeUserBinding
import app.viewscope.setOnSingleClickListener
import com.garrovia.chat.common.extension.loadImage
import com.garrovia.chat.common.net.entity.CallRecordsResponse
import res.R

/** Call log rows: the other user (avatar opens them), the call's type, length and time; a row calls again. */
class CallRecordsAdapter(
    val context: Context,
    val list: List<CallRecordsResponse>,
    val avatarClick: (CallRecordsResponse) -> Unit,
    val itemClick: (CallRecordsResponse) -> Unit
) : RecyclerView.Adapter<CallRecordsAdapter.Holder>() {

    override fun getItemCount(): Int = list.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(ItemHomeUserBinding.inflate(LayoutInflater.from(context), parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = list[position]
        holder.binding.apply {
            ivAvatar.loadImage(item.avatar)
            tvNickname.text = item.nickname
            // A type of 2 picks the video template and any other value the voice one. The duration
            // is split by 60 into two format arguments, so 125 passes 2 and 5. A null createTime
            // becomes an empty string.
            tvInfo.text = context.getString(
                if (item.type == 2) R.string.home_call_video else R.string.home_call_voice,
                item.duration / 60, item.duration % 60, item.createTime.orEmpty()
            )
            // Set on every bind so that a recycled row always shows the call-again label, whatever
            // it held before.
            tvAction.visibility = View.VISIBLE
            tvAction.setText(R.string.home_call_again)
            // The avatar has its own listener, so it takes its own tap: a tap on the avatar
            // reports avatarClick, and a tap anywhere else on the row reports itemClick.
            ivAvatar.setOnSingleClickListener { avatarClick(item) }
            root.setOnSingleClickListener { itemClick(item) }
        }
    }

    class Holder(val binding: ItemHomeUserBinding) : RecyclerView.ViewHolder(binding.root)
}
