/*
 * Shows one user's profile: the user id passed in the arguments is copied into an activity-scoped
 * view model, and the screen then builds a horizontal picture strip and a single feed tab. It
 * watches the view model's detail result and fills the text, tags, picture models and verification
 * icons when a load succeeds. The shared list viewModel.baseInfos is emptied and refilled on each
 * success, and InfoAdapter reads its size and items straight from that list. The observer is
 * attached before loadUserDetail is called at the end of initData.
 */
package com.garrovia.chat.home.ui.detail

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.RecyclerView
import com.garrovia.chat.common.base.BaseFragment
import com.garrovia.chat.common.extension.setBold
import com.garrovia.chat.common.extension.loadImage
import com.garrovia.chat.common.extension.bindText
import com.garrovia.chat.common.extension.setupTabs
import com.garrovia.chat.common.util.AppToast
import databinding.FragmentUserDetailBinding
import databinding.ItemBaseInfoBinding
import databinding.ItemHomeFeedBinding
import app.viewscope.DisplayUtils
import com.drake.brv.utils.linear
import com.drake.brv.utils.models
import com.drake.brv.utils.setup
import res.R
import router.ArouterNavigator
import router.FeedFragmentFactory
import app.ui.ClipboardUtils
import app.home.detail.UserDetailViewModel

class UserDetailFragment : BaseFragment<FragmentUserDetailBinding>() {

    /**
     * Scoped to the host activity, so userId and baseInfos are shared with other fragments that
     * use the same activity.
     */
    private val viewModel by activityViewModels<UserDetailViewModel>()

    /**
     * The factories and titles are paired by index: title i names the fragment made by factory i,
     * which is built only when the lambda is invoked.
     */
    private val tabFragments = mutableListOf<() -> Fragment>()
    private val tabTitles = mutableListOf<String>()

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentUserDetailBinding {
        return FragmentUserDetailBinding.inflate(inflater, container, false)
    }

    override fun initArguments() {
        // Null when the fragment was made without arguments; the key must match the one written in
        // newInstance.
        viewModel.userId = arguments?.getString("uid")
    }

    override fun initView() {
        binding.tvBaseInfo.setBold()
        binding.tvDream.setBold()
        binding.tvBodyPartExpected.setBold()
        binding.tvBodyPartSatisfied.setBold()
        // Models are picture URL strings, each loaded into its item with 12 dp corners converted
        // to pixels.
        binding.rvFeed.linear(RecyclerView.HORIZONTAL).setup {
            addType<String>(R.layout.item_home_feed)
            onBind {
                val item = getModel<String>()
                getBinding<ItemHomeFeedBinding>().ivFeed.loadImage(item, cornerRadius = DisplayUtils.dpToPx(12))
            }
            // Calling performClick on rvFeed fires the listener set on the RecyclerView just
            // below.
            onClick(R.id.iv_feed) { binding.rvFeed.performClick() }
        }
        // The listener is on the RecyclerView itself; a tap on an item's picture is handed to it
        // (onClick above), as the picture takes a finger's tap.
        binding.rvFeed.setOnClickListener {
            // Passes the current userId under INFO_KEY; it is null if no uid argument was
            // supplied.
            ArouterNavigator.navigate("/life/user") {
                withString("INFO_KEY", viewModel.userId)
            }
        }
        // The lambda receives a text from baseInfoView, copies it to the clipboard, then shows a
        // toast.
        binding.baseInfoView.homeIdAction = {
            ClipboardUtils.copyText(context, it)
            AppToast.show("初爱号复制成功")
        }
        tabTitles.add("关于我")
        // viewModel.userId is read when the factory runs, not when it is added here.
        tabFragments.add { FeedFragmentFactory.create(viewModel.userId, true) }
        binding.tabIndicator.setupTabs(
            this@UserDetailFragment,
            binding.vpType,
            tabFragments,
            tabTitles,
            textSize = 24f,
            gradientMode = true
        )
        // Both the indicator and the pager adapter are refreshed so they reflect the one-entry
        // lists.
        binding.tabIndicator.navigator.notifyDataSetChanged()
        binding.vpType.adapter?.notifyDataSetChanged()
    }

    override fun initData() {
        // Only a success branch is given, so other states leave the views as they are.
        viewModel.userDetailResult.observeState(this) {
            onSuccess {
                binding.apply {
                    tvDreamInfo.isVisible = it.sign.isNotEmpty()
                    tvDreamInfo.text = it.sign
                    tvBodyPartSatisfied.isVisible = it.bodyPartSatisfied.isNotEmpty()
                    groupBodyPartSatisfied.isVisible = it.bodyPartSatisfied.isNotEmpty()
                    // Shown only for non-empty content on a male user or the user's own profile,
                    // e.g. a non-empty list on another female user stays hidden.
                    tvBodyPartExpected.isVisible = it.bodyPartExpected.isNotEmpty() && (it.isMale || it.isSelf)
                    groupBodyPartExpected.isVisible = it.bodyPartExpected.isNotEmpty() && (it.isMale || it.isSelf)

                    // The body part sections end up hidden whatever their content
                    tvBodyPartSatisfied.isVisible = false
                    tvBodyPartExpected.isVisible = false
                    groupBodyPartSatisfied.isVisible = false
                    groupBodyPartExpected.isVisible = false

                    // The tags are still filled even though the groups are hidden.
                    groupBodyPartSatisfied.setTags(it.bodyPartSatisfied)
                    groupBodyPartExpected.setTags(it.bodyPartExpected)

                    // The shared activity-scoped list is refilled on every success;
                    // InfoAdapter reads this same list.
                    viewModel.baseInfos.clear()
                    viewModel.baseInfos.addAll(it.baseinfo)
                    // With ttno "123" and one baseinfo entry titled "Age" with info "25", the tags
                    // become "ID:123" and "Age 25"; the ID tag always comes first.
                    val infos = mutableListOf<String>()
                    infos.add("ID:${it.ttno}")
                    viewModel.baseInfos.forEach { item ->
                        infos.add("${item.title} ${item.info}")
                    }
                    binding.baseInfoView.setTags(infos)
                    rvFeed.models = it.feedPics

                    tvFeed.text = "动态（${it.newFeedNum}）"
                    // The strip and its heading are hidden for a null or empty list, while the
                    // count text is still set from newFeedNum.
                    rvFeed.isVisible = !it.feedPics.isNullOrEmpty()
                    tvFeed.isVisible = !it.feedPics.isNullOrEmpty()

                    // Each flag picks its on or off drawable.
                    ivRealName.setImageResource(
                        if (it.isRealName) R.drawable.real_name_on else R.drawable.real_name_off
                    )
                    ivRealPortrait.setImageResource(
                        if (it.isRealPortrait) R.drawable.real_portrait_on else R.drawable.real_portrait_off
                    )
                }
            }
        }
        viewModel.loadUserDetail()
    }

    /**
     * Inner, so it can reach viewModel; the count and the items come from baseInfos at the moment
     * of each call.
     */
    inner class InfoAdapter : RecyclerView.Adapter<InfoViewHolder>() {
        override fun onBindViewHolder(holder: InfoViewHolder, position: Int) {
            holder.binding.apply {
                // position indexes baseInfos directly, so it stays valid only while the list
                // matches the count last reported.
                tvTitle.text = viewModel.baseInfos[position].title
                tvValue.bindText(viewModel.baseInfos[position].info)
            }
        }

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): InfoViewHolder {
            val itemBinding = ItemBaseInfoBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return InfoViewHolder(itemBinding)
        }

        override fun getItemCount(): Int {
            return viewModel.baseInfos.size
        }
    }

    class InfoViewHolder(val binding: ItemBaseInfoBinding) : RecyclerView.ViewHolder(binding.root)

    companion object {
        /**
         * Writes the uid under the same key that initArguments reads.
         */
        fun newInstance(uid: String) =
            UserDetailFragment().apply {
                arguments = bundleOf(
                    "uid" to uid,
                )
            }
    }
}
