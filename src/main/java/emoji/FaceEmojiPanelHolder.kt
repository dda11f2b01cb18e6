/*
 * Serves a fixed emoji list to a RecyclerView, one centred TextView per cell, built in code rather
 * than from a layout. Binding puts the emoji at that position into the cell and wires a tap to the
 * listener, if one is set. The list is built once in the companion object and shared by every
 * instance.
 */
package emoji

import android.content.Context
import android.util.TypedValue
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.viewscope.DisplayUtils

/** The chat's emoji grid: each cell is one emoji; a tap hands it to the listener. */
class FaceEmojiPanelHolder(private val context: Context) : RecyclerView.Adapter<FaceEmojiPanelHolder.EmojiViewHolder>() {
    interface OnEmojiClickListener {
        fun onEmojiClick(emoji: String)
    }

    private var listener: OnEmojiClickListener? = null

    fun setListener(listener: OnEmojiClickListener?) {
        this.listener = listener
    }

    class EmojiViewHolder(val textView: TextView) : RecyclerView.ViewHolder(textView)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EmojiViewHolder {
        val textView = TextView(context)
        /**
         * Each cell spans its parent's width and is 44dp tall, converted to pixels for the screen
         * density.
         */
        textView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtils.dpToPx(44))
        textView.gravity = Gravity.CENTER
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24f)
        return EmojiViewHolder(textView)
    }

    override fun onBindViewHolder(holder: EmojiViewHolder, position: Int) {
        val emoji = EMOJIS[position]
        holder.textView.text = emoji
        // The listener field is read at tap time, not at bind time. A listener set after the rows
        // appear still gets taps, and with none set a tap does nothing.
        holder.textView.setOnClickListener { listener?.onEmojiClick(emoji) }
    }

    override fun getItemCount(): Int = EMOJIS.size

    companion object {
        /**
         * Each hex value is a code point turned into a String by Character.toChars. Values above
         * 0xFFFF, such as 0x1F600, give a two-char surrogate pair, while 0x270C gives one char, so
         * string lengths differ. The 80 entries make getItemCount 80.
         */
        val EMOJIS: List<String> = listOf(
            0x1F600, 0x1F601, 0x1F602, 0x1F923, 0x1F603, 0x1F604, 0x1F605, 0x1F606,
            0x1F609, 0x1F60A, 0x1F60B, 0x1F60E, 0x1F60D, 0x1F618, 0x1F617, 0x1F619,
            0x1F61A, 0x1F642, 0x1F917, 0x1F914, 0x1F610, 0x1F611, 0x1F636, 0x1F644,
            0x1F60F, 0x1F623, 0x1F625, 0x1F62E, 0x1F910, 0x1F62F, 0x1F62A, 0x1F62B,
            0x1F634, 0x1F60C, 0x1F61B, 0x1F61C, 0x1F61D, 0x1F612, 0x1F613, 0x1F614,
            0x1F615, 0x1F643, 0x1F632, 0x1F641, 0x1F616, 0x1F61E, 0x1F61F, 0x1F624,
            0x1F622, 0x1F62D, 0x1F626, 0x1F627, 0x1F628, 0x1F629, 0x1F62C, 0x1F630,
            0x1F631, 0x1F633, 0x1F635, 0x1F621, 0x1F620, 0x1F607, 0x1F44D, 0x1F44F,
            0x1F64F, 0x1F4AA, 0x1F44C, 0x270C, 0x1F91D, 0x2764, 0x1F494, 0x1F339,
            0x1F381, 0x1F382, 0x1F389, 0x1F31F, 0x1F319, 0x2600, 0x1F308, 0x1F436
        ).map { String(Character.toChars(it)) }
    }
}
