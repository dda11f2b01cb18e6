package com.garrovia.chat.im.dialog

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.lxj.xpopup.XPopup
import app.chat.list.StringListAdapter
import app.user.UserManager
import res.R
import com.lxj.xpopup.core.BasePopupView
import com.garrovia.chat.common.base.BaseBottomPopupView
import com.garrovia.chat.common.base.BaseUtils
import ui.binding.ChatPanelBinding

/**
 * Bottom popup that lists the given strings; tapping one dismisses the popup before passing the
 * chosen string to onItemClick.
 */
class TopicMaleDialog(context: Context, val data: List<String>, val onItemClick: (String) -> Unit = {}) : BaseBottomPopupView(context) {
    private lateinit var binding: ChatPanelBinding
    private var adapter: StringListAdapter? = null

    override fun getImplLayoutId(): Int = R.layout.dialog_topic_male

    override fun onCreate() {
        super.onCreate()
        // The binding must be made here, after super.onCreate(), because popupImplView only holds
        // the inflated layout at that point.
        binding = ChatPanelBinding.bind(popupImplView)

        // The add entry is only offered to users without VIP status
        if (!UserManager.instance.isVip) {
            binding.titleText.visibility = View.VISIBLE
        }

        val messageList = binding.messageList
        // dismiss() runs before the callback, so onItemClick fires after dismissal has started.
        adapter = StringListAdapter(messageList.context, data) { flag ->
            dismiss()
            onItemClick.invoke(flag)
        }
        messageList.layoutManager = LinearLayoutManager(messageList.context)
        messageList.adapter = adapter
    }

    companion object {
        /**
         * The popup is destroyed on dismiss, so each call builds a new TopicMaleDialog and nothing
         * is reused.
         */
        fun show(context: Context, data: List<String>, onItemClick: (String) -> Unit = {}): BasePopupView {
            return XPopup.Builder(context)
                .hasShadowBg(false)
                .isDestroyOnDismiss(true)
                .isDarkTheme(BaseUtils.isDarkMode())
                .enableDrag(true)
                .moveUpToKeyboard(true)
                .asCustom(TopicMaleDialog(context, data, onItemClick))
                .show()
        }
    }
}
