/*
 * Binds each SignIn of a fixed list to one item_sign_day row, in list order. The icon and text
 * views are looked up once per row in Holder.
 */
package sign

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.garrovia.chat.common.extension.loadImage
import com.garrovia.chat.common.net.entity.SignIn
import com.yunzhimemg.chuai.R

/** The sign-in week: each day's reward picture and text; signed days are dimmed. */
class SignAdapter(private val list: List<SignIn>) : RecyclerView.Adapter<SignAdapter.Holder>() {

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val icon: ImageView = view.findViewById(R.id.iv_sign_day)
        val text: TextView = view.findViewById(R.id.tv_sign_day)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_sign_day, parent, false))

    override fun getItemCount(): Int = list.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val day = list[position]
        holder.icon.loadImage(day.pic)
        holder.text.text = day.numText
        // Alpha is set on every bind, both ways, because rows are recycled: a dimmed row reused
        // for an unsigned day must return to 1. Any isCheckIn other than 1 counts as not signed.
        holder.itemView.alpha = if (day.isCheckIn == 1) 0.5f else 1f
    }
}
