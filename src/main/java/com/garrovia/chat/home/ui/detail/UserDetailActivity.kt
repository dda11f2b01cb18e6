/*
 * Builds a profile page around the uid extra, which falls back to an empty string, and adds
 * UserDetailFragment for that uid. The header is filled from userDetailResult in the
 * activity-scoped UserDetailViewModel. That result is stored in detail, which follow, call and the
 * menu read, so those actions do nothing before the first result. Follow and blacklist changes
 * replace detail with an updated copy instead of reloading. Follow changes are also posted on
 * USER_DETAIL_PAGE_FOLLOW_CHANGED as 1 or 0.
 */
package com.garrovia.chat.home.ui.detail

import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.home.api.UserDetailApi
import app.home.detail.BannerAdapter2
import app.home.detail.MenuViewModel
import app.home.detail.UserDetailViewModel
import app.user.FlowerSender
import app.user.UserManager
import app.viewscope.launchRequest
import app.viewscope.setOnSingleClickListener
import chat.adapter.PhotoGridAdapter
import com.alibaba.android.arouter.facade.annotation.Route
import com.garrovia.chat.common.base.BaseActivity
import com.garrovia.chat.common.dialog.BottomListPopUpView
import com.garrovia.chat.common.net.entity.BuyDiamondViewFrontPage
import com.garrovia.chat.common.net.entity.FollowStatusChangeBean
import com.garrovia.chat.common.net.entity.UserDetailBean
import com.garrovia.chat.common.util.AppToast
import com.jeremyliao.liveeventbus.LiveEventBus
import com.lxj.xpopup.XPopup
import databinding.ActivityUserDetailBinding
import res.R
import router.ArouterNavigator

/**
 * The profile page of the user named by the "uid" extra: the banner (image and video pages) with
 * its thumbnail strip, name and album, the information part ([UserDetailFragment], which loads the
 * profile into the shared [UserDetailViewModel]), and the actions: follow, heart, flower, call,
 * and the menu (blacklist, report).
 */
@Route(path = "/home/userDetail")
class UserDetailActivity : BaseActivity<ActivityUserDetailBinding>() {
    private val viewModel by viewModels<UserDetailViewModel>()
    private val menuViewModel by viewModels<MenuViewModel>()
    private val api by lazy { UserDetailApi() }
    /**
     * An absent extra becomes an empty uid, which is still passed to the fragment and to the heart
     * and flower senders.
     */
    private val uid: String by lazy { intent.getStringExtra("uid") ?: "" }
    private var detail: UserDetailBean? = null
    /**
     * Kept so the previous banner's lifecycle observer can be removed when a new profile arrives.
     */
    private var detailBanner: DetailBanner? = null

    override fun createBinding(): ActivityUserDetailBinding = ActivityUserDetailBinding.inflate(layoutInflater)

    override fun initView() {
        binding.rvBanner.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        binding.rvPhoto.layoutManager = GridLayoutManager(this, 4)
        // Checks the container first, so a recreated activity keeps its restored fragment instead
        // of adding a second one.
        if (supportFragmentManager.findFragmentById(R.id.container) == null) {
            supportFragmentManager.beginTransaction()
                .add(R.id.container, UserDetailFragment.newInstance(uid))
                .commitNow()
        }
    }

    override fun initData() {
        viewModel.userDetailResult.observeState(this) {
            onSuccess { showDetail(it) }
        }
        menuViewModel.addBlackListResult.observe(this) {
            // Only the local copy changes; if no profile has loaded yet, detail stays null.
            detail = detail?.copy(isBlack = true)
            AppToast.show(getString(R.string.detail_black_added))
        }
        menuViewModel.removeBlackListResult.observe(this) {
            detail = detail?.copy(isBlack = false)
            AppToast.show(getString(R.string.detail_black_removed))
        }
    }

    override fun initListeners() {
        binding.ivBack.setOnClickListener { finish() }
        binding.ivMore.setOnSingleClickListener { showMenu() }
        binding.tvFollow.setOnSingleClickListener { toggleFollow() }
        binding.tvHeart.setOnSingleClickListener {
            UserManager.instance.sendHeart(this, binding.root, uid, fromPage = BuyDiamondViewFrontPage.USER_DETAIL_GO.frontPage)
        }
        binding.tvFlower.setOnSingleClickListener {
            FlowerSender.sendFlower(this, uid, binding.lottieFlower)
        }
        binding.tvCall.setOnSingleClickListener {
            // Does nothing until the profile has loaded.
            detail?.let { CallDialog.show(this, it) }
        }
    }

    private fun showDetail(bean: UserDetailBean) {
        detail = bean
        binding.tvTitle.text = bean.nickname
        binding.tvName.text = bean.nickname
        binding.tvInfo.text = getString(R.string.detail_info_line, bean.age, bean.ttno)
        showFollow(bean.isFollow)
        // One's own page offers none of the actions.
        listOf(binding.tvFollow, binding.tvHeart, binding.tvFlower, binding.tvCall, binding.ivMore).forEach {
            it.visibility = if (bean.isSelf) android.view.View.GONE else android.view.View.VISIBLE
        }

        // Removes the old banner observer before adding the new one, so a repeated result does not
        // leave an earlier banner receiving lifecycle events.
        detailBanner?.let { lifecycle.removeObserver(it) }
        val banner = DetailBanner(this, bean.banner)
        detailBanner = banner
        lifecycle.addObserver(banner)
        binding.banner.setAdapter(banner)
        binding.rvBanner.adapter = BannerAdapter2(this, bean.banner) { position ->
            binding.banner.setCurrentItem(position + 1, true)
        }
        binding.rvPhoto.adapter = PhotoGridAdapter(binding.rvPhoto, bean.photos, bean.uid)
    }

    private fun showFollow(isFollow: Boolean) {
        binding.tvFollow.text = getString(if (isFollow) R.string.detail_followed else R.string.detail_follow)
    }

    private fun toggleFollow() {
        val bean = detail ?: return
        // The wanted state is fixed at tap time from detail, the inverse of its current follow
        // flag.
        val follow = !bean.isFollow
        lifecycleScope.launchRequest({
            if (follow) api.follow(bean.uid) else api.cancelFollow(bean.uid)
        }, {
            // The label flips and the event goes out only on success; a failed request leaves both
            // unchanged.
            if (it.isSuccess) {
                detail = bean.copy(isFollow = follow)
                showFollow(follow)
                LiveEventBus.get<FollowStatusChangeBean>("USER_DETAIL_PAGE_FOLLOW_CHANGED")
                    .post(FollowStatusChangeBean(bean.uid, if (follow) 1 else 0))
            }
        })
    }

    private fun showMenu() {
        val bean = detail ?: return
        // The first entry's label follows the current blacklist state, so index 0 means remove or
        // add to match it.
        val blackText = getString(if (bean.isBlack) R.string.detail_black_remove else R.string.detail_black_add)
        XPopup.Builder(this)
            .asCustom(BottomListPopUpView(this, listOf(blackText, getString(R.string.detail_report))) { index ->
                val current = detail ?: return@BottomListPopUpView
                when (index) {
                    0 -> if (current.isBlack) menuViewModel.removeBlackList(current) else menuViewModel.addBlackList(current)
                    1 -> ArouterNavigator.navigate("/common/report", current.uid)
                }
            })
            .show()
    }
}
