/*
 * Lets the user pick a recent conversation partner as the recipient of a store share.
 * initArguments loads the history list, keeps entries whose userId is longer than five characters,
 * and binds them to rvContact. Tapping an entry copies that contact into the StoreSendBean from
 * the host activity's intent and opens StoreSendDialog. When the dialog's callback runs, a true
 * STORE_SEND_SUCCESS event is posted and the activity finishes.
 */
package com.garrovia.chat.home.ui.storeshare.view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.jeremyliao.liveeventbus.LiveEventBus
import com.garrovia.chat.common.base.BaseFragment
import com.garrovia.chat.common.dialog.StoreSendDialog
import com.garrovia.chat.common.net.entity.ImRecentConversation
import com.garrovia.chat.common.net.entity.StoreSendBean
import contact.RefreshLayout
import databinding.FragmentStoreRecentContactBinding
import app.user.UserManager

class StoreRecentContactFragment(
) : BaseFragment<FragmentStoreRecentContactBinding>() {
    var adapter: RefreshLayout? = null

    companion object {

        @JvmStatic
        fun newInstance(): StoreRecentContactFragment {
            return StoreRecentContactFragment()
        }

    }

    /**
     * Read once on first access, so every tap changes the same bean; it is null without an
     * activity or extra, and then the assignments below are skipped.
     */
    private val storeInfo = lazy {
        activity?.intent?.getParcelableExtra<StoreSendBean>("INFO_KEY")
    }

    fun getStoreSendBean() = storeInfo.value

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ) =
        FragmentStoreRecentContactBinding.inflate(layoutInflater)

    override fun initView() {

    }

    override fun initData() {

    }

    override fun initArguments() {
        val newList = arrayListOf<ImRecentConversation>()
        // A userId such as "12345" (five characters) is dropped and "123456" is kept.
        val data = UserManager.instance.getHistoryList().filter { it.userId.length > 5 }
        newList.clear()
        newList.addAll(data)
        adapter = binding.rvContact.run {
            RefreshLayout(context, newList) {
                getStoreSendBean()?.toUserId = it.userId
                getStoreSendBean()?.toUserName = it.showName
                getStoreSendBean()?.toUserAvatar = it.faceUrl
                StoreSendDialog.show(context, getStoreSendBean()) {
                    LiveEventBus.get<Boolean>("STORE_SEND_SUCCESS").post(true)
                    activity?.finish()
                }
            }.also {
                layoutManager = LinearLayoutManager(context)
                // Here this is rvContact from run, so this sets the RecyclerView's adapter; the
                // fragment field gets the same object as the result of run.
                this.adapter = it
            }
        }
        // Only one of the empty label and the list is shown at a time.
        if (newList.isEmpty()) {
            binding.tvEmpty.visibility = View.VISIBLE
            binding.rvContact.visibility = View.GONE
        } else {
            binding.tvEmpty.visibility = View.GONE
            binding.rvContact.visibility = View.VISIBLE
        }
    }
}
