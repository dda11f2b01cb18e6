/*
 * Renders an activity-style custom message after the base bind runs, passing the bean's content to
 * setRichText on the bound message view at 14sp converted to pixels.
 */
package chat.holder

import android.view.View
import app.viewscope.DisplayUtils
import com.garrovia.chat.common.extension.setRichText
import com.garrovia.chat.common.net.entity.ImMessageInfo
import ui.binding.TitleBarBinding
import co.R

class TextContentHolder(itemView: View) : BaseCustomMessageHolder(itemView) {
    lateinit var binding: TitleBarBinding

    override fun bind(data: ImMessageInfo?, pos: Int) {
        super.bind(data, pos)
        data ?: return
        val customBean = data.customBean ?: return
        binding.messageText.setRichText(customBean.content, textSize = DisplayUtils.spToPx(14f))
    }

    override val layoutId: Int
        get() = R.layout.item_im_activity_message

    override fun initView() {
        // initView must set binding before bind reads it.
        binding=TitleBarBinding.bind(viewImpl)
    }
}
