/*
 * A bottom popup listing only the topic entries whose state is 3, showing an empty view when none
 * remain. Tapping an entry dismisses the popup and then passes that entry to onItemClick. The send
 * button and the add label both open the common-words route and dismiss. The companion show builds
 * the popup through XPopup with dragging off, destruction on dismiss and a move up above the
 * keyboard.
 */
package com.garrovia.chat.im.dialog

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.lxj.xpopup.core.BasePopupView
import com.garrovia.chat.common.base.BaseBottomPopupView
import com.garrovia.chat.common.base.defaultNavBarColor
import com.garrovia.chat.common.net.entity.TopicP2PFemaleBean
import imbinding.LayoutChatPanelBinding
import com.lxj.xpopup.XPopup
import res.R
import router.ArouterNavigator
import app.chat.list.FemaleTopicAdapter
import app.viewscope.ViewClickUtils

class TopicFemaleDialog(
    context: Context,
    val data: List<TopicP2PFemaleBean>,
    val onItemClick: (TopicP2PFemaleBean) -> Unit = {}
) : BaseBottomPopupView(context) {


    private var adapter: FemaleTopicAdapter? = null
    private lateinit var binding: LayoutChatPanelBinding

    override fun onCreate() {
        super.onCreate()
        binding = LayoutChatPanelBinding.bind(popupImplView)
        binding.tvAdd.visibility = View.VISIBLE
        // Filtering happens once, at creation. The empty check below uses this filtered list, so
        // data that is not empty but has no state-3 entries still shows the empty view.
        val filterList = data.filter { it.state == 3 }
        adapter = FemaleTopicAdapter(binding.recyclerView.context, filterList) {
            dismiss()
            onItemClick(it)
        }
        with(binding.recyclerView) {
            layoutManager = LinearLayoutManager(context)
            // Qualified with this@TopicFemaleDialog because inside with, the bare name adapter
            // refers to the RecyclerView's own property, not the dialog's field.
            adapter = this@TopicFemaleDialog.adapter
        }
        if (filterList.isEmpty()) {
            binding.recyclerView.visibility = View.GONE
            binding.llEmpty.visibility = View.VISIBLE
        }
        ViewClickUtils.setOnSingleClickListener(binding.sendButton) {
            ArouterNavigator.navigate("/add/commonWords")
            dismiss()
        }
        ViewClickUtils.setOnSingleClickListener(binding.tvAdd) {
            ArouterNavigator.navigate("/add/commonWords")
            dismiss()
        }
    }

    companion object {
        fun show(
            context: Context,
            data: List<TopicP2PFemaleBean>,
            onItemClick: (TopicP2PFemaleBean) -> Unit = {},
        ): BasePopupView {
            return XPopup.Builder(context)
                .enableDrag(false)
                .isLightNavigationBar(true)
                .navigationBarColor(defaultNavBarColor())
                .isDestroyOnDismiss(true)
                .moveUpToKeyboard(true)
                .asCustom(TopicFemaleDialog(context, data, onItemClick))
                .show()
        }
    }

    override fun getImplLayoutId() = R.layout.layout_chat_panel
}
