/*
 * Fills the moment page from BaseDetailActivity's viewModel and binding. The moment and comment
 * lists each replace their contents whenever their state succeeds, and viewModel.load(infoKey)
 * starts loading once the observers are registered. Two bus events keep the page current:
 * FEED_DELETE with this page's id finishes it, and FEED_COMMENT updates the held moment's comment
 * count. Sending trims the input, ignores blank text, hands the text to viewModel.comment and
 * clears the field.
 */
package com.garrovia.chat.feed

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.feed.life.LifeMomentAdapter
import com.alibaba.android.arouter.facade.annotation.Route
import com.garrovia.chat.common.net.entity.FeedComment
import com.garrovia.chat.common.net.entity.FeedRefresh
import com.garrovia.chat.common.net.entity.LifeMoment
import com.jeremyliao.liveeventbus.LiveEventBus
import databinding.ItemFeedCommentBinding
import event.FeedEvent

/**
 * A moment's page ("/life/detail", the moment id as INFO_KEY): the moment (praise, more menu,
 * pictures or video), its comments and the comment input. The page closes when the moment is
 * deleted (FEED_DELETE with its id).
 */
@Route(path = "/life/detail")
class LifeDetailActivity : BaseDetailActivity() {
    /**
     * Holds at most one moment and backs the moment adapter directly, so every change here needs a
     * notify call.
     */
    private val moments = mutableListOf<LifeMoment>()
    private val comments = mutableListOf<FeedComment>()
    private val momentAdapter by lazy { LifeMomentAdapter(moments) }
    private val commentAdapter by lazy { CommentAdapter() }

    override fun initView() {
        binding.rvMoment.layoutManager = LinearLayoutManager(this)
        binding.rvMoment.adapter = momentAdapter
        binding.rvComment.layoutManager = LinearLayoutManager(this)
        binding.rvComment.adapter = commentAdapter
        // Tapping a moment's comment action moves focus to the comment input.
        momentAdapter.onCommentClick = { binding.etComment.requestFocus() }
    }

    override fun initData() {
        viewModel.moment.observeState(this) {
            onSuccess {
                moments.clear()
                moments.add(it)
                momentAdapter.notifyDataSetChanged()
            }
        }
        viewModel.comments.observeState(this) {
            onSuccess {
                comments.clear()
                comments.addAll(it)
                commentAdapter.notifyDataSetChanged()
            }
        }
        LiveEventBus.get<Int>("FEED_DELETE").observe(this) { id ->
            if (id == infoKey) finish()
        }
        LiveEventBus.get<FeedEvent.Comment>("FEED_COMMENT").observe(this) { update ->
            val moment = moments.firstOrNull { it.id == update.id } ?: return@observe
            moment.commentNum = update.commentNum
            // Refreshes row 0, where the only moment always sits, and passes FeedRefresh.Comment
            // as the payload.
            momentAdapter.notifyItemChanged(0, FeedRefresh.Comment)
        }
        viewModel.load(infoKey)
    }

    override fun initListeners() {
        binding.ivBack.setOnClickListener { finish() }
        binding.tvSend.setOnClickListener {
            val text = binding.etComment.text.toString().trim()
            if (text.isEmpty()) return@setOnClickListener
            viewModel.comment(infoKey, text)
            // The field is cleared as soon as viewModel.comment returns.
            binding.etComment.setText("")
        }
    }

    /**
     * Reads the activity's comments list directly, so it shows new data only after
     * notifyDataSetChanged.
     */
    private inner class CommentAdapter : RecyclerView.Adapter<CommentHolder>() {
        override fun getItemCount(): Int = comments.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CommentHolder =
            CommentHolder(ItemFeedCommentBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun onBindViewHolder(holder: CommentHolder, position: Int) {
            val comment = comments[position]
            holder.binding.tvName.text = comment.nickname
            holder.binding.tvContent.text = comment.content
            holder.binding.tvTime.text = comment.time
        }
    }

    private class CommentHolder(val binding: ItemFeedCommentBinding) : RecyclerView.ViewHolder(binding.root)
}
