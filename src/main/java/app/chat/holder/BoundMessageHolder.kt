/*
 * Renders a grouped-card message row by showing one of two mirrored layouts. Messages the current
 * user sent use the right-hand group, and all others use the left-hand group. The custom payload's
 * title is written into the text view on the visible side.
 */
package app.chat.holder

import android.view.View
import res.R2
import com.garrovia.chat.common.net.entity.ImMessageInfo
import ui.binding.GroupedCardBinding

class BoundMessageHolder(view: View) : BaseMessageHolder(view) {
    override val layoutRes: Int
        get() = R2.LayoutRes.itemMessageGroupedCard

    override val spanSize: Int
        get() = 0

    override fun getBubbleType(isSelf: Boolean): Int {
        return 0
    }

    lateinit var binding: GroupedCardBinding

    override fun initViews() {
        // bind reads the lateinit binding without a check, so initViews must run before any bind
        // call.
        binding = GroupedCardBinding.bind(viewImpl)
    }

    override fun bind(info: ImMessageInfo?, position: Int) {
        info ?: return
        if (info.isSelf) {
            binding.groupRight.visibility = View.VISIBLE
            binding.groupLeft.visibility = View.GONE
            binding.text2.text = info.customBean?.title
        } else {
            binding.groupRight.visibility = View.GONE
            binding.groupLeft.visibility = View.VISIBLE
            binding.text1.text = info.customBean?.title
        }
    }
}
