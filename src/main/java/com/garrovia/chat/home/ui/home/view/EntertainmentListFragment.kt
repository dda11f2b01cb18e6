/*
 * Lists users for one entertainment type, page by page. load(true) restarts from lastId 0, and
 * load(false) continues from the lastId the previous page returned; the page load view triggers
 * both through onReload and onLoadMore. Results are appended to users, which the inner Adapter
 * reads directly, and a page fetched from 0 replaces the list instead. Each row opens the user's
 * profile, and its price button shows FriendCallDialog, whose callback starts a call through
 * CallManager.
 */
package com.garrovia.chat.home.ui.home.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding.CommendListBinding
import app.databinding.ItemHomeUserBinding
import app.repository.BaseRepository
import app.service.ServiceLocator
import app.user.CallManager
import app.viewscope.launchRequest
import app.viewscope.setOnSingleClickListener
import com.garrovia.chat.common.base.BaseFragment
import com.garrovia.chat.common.extension.loadImage
import com.garrovia.chat.common.net.entity.BuyDiamondViewFrontPage
import com.garrovia.chat.common.net.entity.HomeEntertainmentUser
import com.garrovia.chat.common.net.entity.TTCallSourceType
import com.garrovia.chat.home.ui.detail.FriendCallDialog
import res.R
import router.ArouterNavigator

/**
 * One list of the entertainment tab (type): users offering calls, paged by lastId; a row opens
 * the user, its button the call sheet, whose call starts a video call.
 */
class EntertainmentListFragment : BaseFragment<CommendListBinding>() {

    companion object {
        private const val TYPE_KEY = "TYPE_KEY"

        @JvmStatic
        fun newInstance(type: Int) = EntertainmentListFragment().apply {
            arguments = Bundle().apply { putInt(TYPE_KEY, type) }
        }
    }

    /**
     * Missing arguments give type 0.
     */
    private val type by lazy { arguments?.getInt(TYPE_KEY) ?: 0 }
    private val users = mutableListOf<HomeEntertainmentUser>()
    /**
     * Zero means the first page; after each successful page it holds the server's lastId, or 0
     * when the server sends none.
     */
    private var lastId = 0
    private val repository = BaseRepository()

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) =
        CommendListBinding.inflate(inflater, container, false)

    override fun initView() {
        binding.pageLoadView.d.emptyTv.setText(R.string.home_entertainment_empty)
        binding.pageLoadView.RV.layoutManager = LinearLayoutManager(context)
        binding.pageLoadView.RV.adapter = Adapter()
        binding.pageLoadView.onReload = { load(true) }
        binding.pageLoadView.onLoadMore = { load(false) }
    }

    override fun initData() {
        load(true)
    }

    private fun load(refresh: Boolean) {
        if (refresh) lastId = 0
        // from is captured before the request, so the reply's decision to clear uses the id that
        // was actually requested, even if another load has reset lastId in the meantime.
        val from = lastId
        lifecycleScope.launchRequest({ repository.request { ServiceLocator.api().entertainList(type, from) } }, {
            val page = it.data
            if (it.isSuccess && page != null) {
                // Only a page fetched from 0 clears the list; with users A and B shown, a refresh
                // that returns C leaves just C.
                if (from == 0) users.clear()
                users.addAll(page.list.orEmpty())
                // A missing lastId resets paging to 0, so a later load more, if it fires, asks for
                // the first page again and, since from is then 0, replaces the list.
                lastId = page.lastId ?: 0
                binding.pageLoadView.RV.adapter?.notifyDataSetChanged()
                binding.pageLoadView.setEmptyVisible(users.isEmpty())
                binding.pageLoadView.updateLoadMoreState(page.lastId)
            } else {
                // On failure the list keeps its rows and the refresh indicator is stopped.
                binding.pageLoadView.finishRefresh()
                binding.pageLoadView.updateListEmptyState(users.size)
            }
        })
    }

    private fun call(user: HomeEntertainmentUser) {
        // Does nothing once the fragment is detached from its activity.
        val activity = activity ?: return
        // The call starts only from the dialog's callback, with the call list as its source type.
        FriendCallDialog.show(activity, user) {
            CallManager.instance().call(
                activity, true, user.userId, user.nickname, user.avatar, TTCallSourceType.callListView,
                BuyDiamondViewFrontPage.UNKNOWN_GO.frontPage, ""
            )
        }
    }

    inner class Adapter : RecyclerView.Adapter<Holder>() {
        override fun getItemCount(): Int = users.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
            Holder(ItemHomeUserBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun onBindViewHolder(holder: Holder, position: Int) {
            val user = users[position]
            holder.binding.apply {
                ivAvatar.loadImage(user.avatar)
                tvNickname.text = user.nickname
                tvInfo.text = user.sign
                tvAction.visibility = View.VISIBLE
                tvAction.text = getString(R.string.home_call_price, user.price.orEmpty())
                // Listeners are set on every bind, so a recycled row always acts on the user it
                // now shows.
                tvAction.setOnSingleClickListener { call(user) }
                root.setOnSingleClickListener { ArouterNavigator.navigate("/home/userDetail") { withString("uid", user.userId) } }
            }
        }
    }

    class Holder(val binding: ItemHomeUserBinding) : RecyclerView.ViewHolder(binding.root)
}
