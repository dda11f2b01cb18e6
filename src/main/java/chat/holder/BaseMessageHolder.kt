/*
 * Picks and builds the RecyclerView holder for a chat row by view type, and defines the base that
 * holders share. The factory first checks the custom types, each with its own layout. It then
 * inflates the default layout and maps the standard types onto it, and a type matched by neither
 * gets the unsupported-content holder. The adapter is attached before the holder is returned, and
 * subclasses fill the row in bind.
 */
package chat.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.garrovia.chat.common.base.BaseApplication
import com.garrovia.chat.common.net.entity.ImMessageInfo
import adapter.ChatActionListener
import adapter.MessageAdapter
import resource.R

/**
 * Base class for ViewHolder implementation.
 * Define  listener
 */
abstract class BaseMessageHolder(val rootView: View) : RecyclerView.ViewHolder(rootView) {
    var adapter: MessageAdapter? = null
    /**
     * Subclasses route click callbacks through it; those calls are skipped while it is null.
     */
    var listener: ChatActionListener? = null
    /**
     * Starts as the row root; subclasses look up their child views inside it.
     */
    var contentView: View? = rootView

    open fun attachAdapter(adapter: MessageAdapter?) {
        this.adapter = adapter
    }

    abstract fun bind(msgInfo: ImMessageInfo?, position: Int)

    companion object Factory {
        fun create(parent: ViewGroup?, adapter: MessageAdapter?, viewType: Int): RecyclerView.ViewHolder {
            val inflater =
                LayoutInflater.from(BaseApplication.instance)
            // Only 0x100000 gets the user card layout; any other type leaves baseHolder null here
            // so the later checks can set it.
            var baseHolder: BaseMessageHolder? = if (viewType == 0x100000) { //自定义消息类型，这里只处理0x100000
                val view: View = inflater.inflate(R.layout.user_card_item, parent, false)
                UserCardHolder(view)
            } else null

            if (viewType in 512..531) { //自定义消息类型，这里只处理512-531
                val view: View = inflater.inflate(R.layout.rich_item, parent, false)
                baseHolder = CustomTextHolder(view)
            }

            if (viewType == 151) { //自定义消息类型，这里只处理151
                val inflate: View = inflater.inflate(R.layout.rich_item, parent, false)
                baseHolder = RouterCardMessageHolder(inflate)
            }

            if (viewType == 154) { //图文活动消息
                val inflate: View = inflater.inflate(R.layout.rich_item, parent, false)
                baseHolder = TextContentHolder(inflate)
            }

            // The when below matches only values the checks above do not use, so a holder chosen
            // there is kept and this view goes unused.
            val view: View = inflater.inflate(R.layout.default_item, parent, false)
            when (viewType) {
                0 -> baseHolder = TextMessageHolder(view)
                32 -> baseHolder = ImageMessageHolder(view)
                48 -> baseHolder = StickerMessageHolder(view)
                144 -> baseHolder = VoiceMessageHolder(view)
                146 -> baseHolder = CallMessageHolder(view)
                147 -> baseHolder = LinkMessageHolder(view)
                148 -> baseHolder = GiftMessageHolder(view)
                149 -> baseHolder = SpecialMessageHolder(view)
                150 -> baseHolder = GiftMessageHolder2(view)
                152 -> baseHolder = CuteNumberGiftMessageHolder(view)
                153 -> baseHolder = GiftCountMessageHolder(view)
            }
            // For example, viewType 7 matches nothing above and ends here, reusing the
            // default-layout view.
            if (baseHolder == null) {
                baseHolder = UnsupportedMessageHolder(view)
            }
            baseHolder.attachAdapter(adapter)
            return baseHolder
        }
    }
}
