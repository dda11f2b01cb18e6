/*
 * Builds the user's own profile screen: it fills a ProfileLayoutBinding from the activity-scoped
 * UserInfoViewModel and sends taps on its rows to routes, web pages and dialogs. initView restores
 * or resets the presence status in the header. initData subscribes to the base-info, my-info and
 * sign-success states. initArguments sets paddings, the sign-in grid, the banner, the fading title
 * and the click wiring. onResume calls refreshVisibility, which requests both info loads again, so
 * each return to the screen redraws from fresh data. signInList and banners belong to the fragment
 * and are shared with their adapters, so they are refilled in place and the adapter is notified
 * after each refill.
 */
package com.garrovia.chat.home.ui.home.view

import banner.BannerAdapter as MineBannerAdapter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.jeremyliao.liveeventbus.LiveEventBus
import com.garrovia.chat.common.base.BaseFragment
import com.garrovia.chat.common.dialog.InputInviteCodeDialog
import com.garrovia.chat.common.dialog.UserStatusDialog
import com.garrovia.chat.common.dialog.YoungerDialog
import com.garrovia.chat.common.extension.setBold
import com.garrovia.chat.common.net.entity.BannerBean
import com.garrovia.chat.common.net.entity.BuyDiamondViewFrontPage
import com.garrovia.chat.common.net.entity.SignIn
import com.garrovia.chat.common.util.AppToast
import com.garrovia.chat.home.ui.home.dialog.SignDialog
import com.garrovia.chat.home.ui.home.dialog.SignInSuccessDialog
import com.youth.banner.indicator.CircleIndicator
import app.startup.AppSettings
import app.user.LoginManager
import app.startup.UidEncoder
import app.user.AppNavigator
import core.CloseFriendBinding
import app.user.CommonConfigManager
import app.user.Router
import app.user.UserInfoViewModel
import app.user.UserManager
import app.databinding.ProfileLayoutBinding
import app.viewscope.DisplayUtils
import app.viewscope.dpToPx
import resources.R
import router.ArouterNavigator
import sign.SignAdapter
import app.ui.ClipboardUtils
import app.ui.DateUtils2
import app.ui.DebouncedClickListener
import app.ui.MmkvStore
import app.ui.NumberFormatter
import app.ui.SpUtil

class MineFragment : BaseFragment<ProfileLayoutBinding>() {
    /**
     * The SignAdapter holds this same list instance, so it is cleared and refilled rather than
     * replaced.
     */
    private val signInList = arrayListOf<SignIn>()
    private var activityDesc = ""
    /**
     * Shared with bannerAdapter the same way signInList is shared with signAdapter.
     */
    private val banners = arrayListOf<BannerBean>()
    private val signAdapter by lazy { SignAdapter(signInList) }
    private val bannerAdapter by lazy { MineBannerAdapter(banners, true) }
    /**
     * Scoped to the host activity, so other fragments of that activity see the same state and
     * requests.
     */
    private val viewModel by activityViewModels<UserInfoViewModel>()
    private val youngerCacheKey = "Younger_Cache_Key"

    companion object {
        @JvmStatic
        fun create(): MineFragment {
            return MineFragment()
        }
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): ProfileLayoutBinding {
        return ProfileLayoutBinding.inflate(inflater)
    }

    override fun initView() {
        // 当天已同步过则读取缓存的状态，否则重置为在线
        val lastSyncTime = MmkvStore.getLong2("User_Status_Cache_Date", 0L)
        if (DateUtils2.isToday(lastSyncTime)) {
            // If this uid has no stored status, it falls back to 1, the online state.
            setUserStatus(MmkvStore.getInt2("User_Status_Key_${UserManager.instance.getUid()}", 1))
        } else {
            // The first open of a day pushes status 1 to the server, shows and caches it through
            // setUserStatus, then stamps the date so later opens that day read the cache.
            viewModel.updateUserStatus(1)
            setUserStatus(1)
            MmkvStore.putLong2("User_Status_Cache_Date",System.currentTimeMillis())
        }
    }

    override fun initData() {
        viewModel.userBaseInfoState.observeState(this) {
            onSuccess { user ->
                binding.textFive.text = user.nickname
                binding.tvTaTaID.text = "ID：${user.ttno}"
                // The frame is passed as null when the user has no decoration.
                binding.portrait.setUrls(user.avatar, user.decoration?.avatarFrame)
            }
        }

        viewModel.myInfoState.observeState(this) {
            onSuccess { myinfo ->
                val todaySignInRecord = myinfo.todaySignInRecord
                // Only todaySignIn == 1 counts as signed, which dims the button. The click handler
                // for layoutSign checks the same value from the latest state.
                if (todaySignInRecord.todaySignIn == 1) {
                    binding.textSix.text = "已签到"
                    binding.textSix.alpha = 0.5f
                } else {
                    binding.textSix.text = "去签到"
                    binding.textSix.alpha = 1f
                }
                activityDesc = todaySignInRecord.activityDesc
                binding.textEight.text = todaySignInRecord.signDays
                signInList.clear()
                signInList.addAll(todaySignInRecord.signInList)
                signAdapter.notifyDataSetChanged()

                binding.itemBenefit.setContent(myinfo.womanLevel)

                // feedNum may be null and then shows as "0"; the follow and fan counts are used as
                // given.
                binding.tvCloseFriend.setFirstLineText(myinfo.feedNum ?: "0")
                binding.tvFollow.setFirstLineText(myinfo.followNum)
                binding.tvFans.setFirstLineText(myinfo.fansNum)

                binding.itemTask.setTitle(myinfo.taskText)
                binding.itemTask.setContent(myinfo.taskTypeName)
                // The icon follows the task text: a title containing the cash word gets the cash
                // icon, and any other title gets the plain task icon.
                if (myinfo.taskText.contains("现金")) {
                    binding.itemTask.getIvLeft()?.setImageResource(R.drawable.ic_task_cash)
                } else {
                    binding.itemTask.getIvLeft()?.setImageResource(R.drawable.ic_task)
                }

                binding.itemTask.setContentTextColorRes(R.color.color_task_content)

                banners.clear()
                banners.addAll(myinfo.banner)
                bannerAdapter.notifyDataSetChanged()
                // An empty banner list hides the carousel but still clears the adapter's data.
                binding.banner.visibility = if (myinfo.banner.isNotEmpty()) View.VISIBLE else View.GONE

                // This block runs only when cached user info exists; otherwise the bar and bottom
                // padding keep whatever state they had before.
                UserManager.instance.userInfo?.apply {
                    binding.tvWord.visibility = if (sex == 2) View.VISIBLE else View.GONE
                    // The verification bar is hidden for sex 1, or when both avatar and real-name
                    // status are 2. For example, sex 2 with realStatus 2 and avatarStatus 1 shows
                    // the bar.
                    if (sex == 1 || (myinfo.avatarStatus == 2 && myinfo.realStatus == 2)) {
                        // 隐藏底部认证栏
                        binding.bottomRealName.visibility = View.GONE
                        binding.layoutContent.setPadding(
                            binding.layoutContent.paddingLeft,
                            binding.layoutContent.paddingTop,
                            binding.layoutContent.paddingRight,
                            0
                        )
                    } else {
                        // 底部认证栏
                        binding.bottomRealName.visibility = View.VISIBLE
                        // While the bar shows, 84dp is reserved at the bottom of the content; the
                        // other branch resets this to 0.
                        binding.layoutContent.setPadding(
                            binding.layoutContent.paddingLeft,
                            binding.layoutContent.paddingTop,
                            binding.layoutContent.paddingRight,
                            84.dpToPx()
                        )
                        binding.tvRealname.isSelected = myinfo.realStatus == 2
                        // The raw status is stored as the view tag, and runIfVerified reads it on
                        // click, so the tag must be refreshed on every load.
                        binding.tvRealname.setTag(myinfo.realStatus)
                        binding.tvRealPhoto.isSelected = myinfo.avatarStatus == 2
                        binding.tvRealPhoto.setTag(myinfo.avatarStatus)
                    }
                }

                if (myinfo.isShowUserInfoReward == 1) {
                    if (UserManager.instance.isMale()) {
                        binding.tvEditRewardTip.visibility = View.VISIBLE
                        binding.tvEditRewardTip.setBackgroundResource(R.drawable.bg_reward_tip_male)
                    } else {
                        binding.tvEditRewardTip.visibility = View.VISIBLE
                        binding.tvEditRewardTip.setBackgroundResource(R.drawable.bg_reward_tip_female)
                    }
                } else {
                    binding.tvEditRewardTip.visibility = View.GONE
                }
                // 资料奖励提示最终总是隐藏
                binding.tvEditRewardTip.visibility = View.GONE

                binding.actionText.text = myinfo.vip.button
                binding.textFourteen.text = myinfo.vip.explain

                // The badge is hidden at zero visitors, but the count, zero included, is posted on
                // the event bus on every my-info load.
                binding.tvNewLookMe.visibility = if (myinfo.unread.visitor > 0) View.VISIBLE else View.GONE
                binding.tvNewLookMe.text = NumberFormatter.formatCount(myinfo.unread.visitor)
                LiveEventBus.get<Int>("WHO_SEE_ME_CLEAR_READ").post(myinfo.unread.visitor)

                binding.tvTopupTips.visibility = if (myinfo.hasRechargeFirst) View.VISIBLE else View.GONE

                binding.itemInvite.visibility = if (myinfo.inviteShow == 1) View.VISIBLE else View.GONE
                binding.itemInvite.setContent(myinfo.inviteText)

                // The invite-code row follows needFillInviteCode, but male users are then forced
                // hidden when the cached config has disableManBind == 1. With no cached config,
                // nothing is overridden.
                binding.itemInviteCode.visibility = if (myinfo.needFillInviteCode == 1) View.VISIBLE else View.GONE
                CommonConfigManager.getCachedAppConfig()?.apply {
                    if (UserManager.instance.isMale() && disableManBind == 1) {
                        binding.itemInviteCode.visibility = View.GONE
                    }
                }

                binding.itemReportList.setNewRed(myinfo.hasNewReport == 1)
            }
        }

        // A successful sign-in reloads my info so the button and grid update, then shows the
        // result dialog. Both are skipped while the fragment has no context.
        viewModel.signSuccessState.observeState(this) {
            onSuccess {
                context?.let { ctx ->
                    viewModel.getMyInfo()
                    SignInSuccessDialog.show(ctx, it)
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Every resume reloads the profile data and reapplies the gender-based row visibility.
        refreshVisibility()
    }

    override fun initArguments() {
        // The entry is shown only in the test environment with the H5_TEST preference set; its
        // click opens clipboard text as a page.
        binding.itemUrl.visibility =
            if (AppSettings.isTestEnv() && SpUtil.getBoolean("H5_TEST", false)) View.VISIBLE else View.GONE

        // Top padding is the status bar height plus 15dp, with 0 for the bar when there is no
        // context. For example, a 60px bar plus 45px gives 105px.
        val topPadding = (context?.let { DisplayUtils.getStatusBarHeight(it) } ?: 0) + 15.dpToPx()
        binding.layoutContent.setPadding(
            binding.layoutContent.paddingLeft,
            topPadding,
            binding.layoutContent.paddingRight,
            binding.layoutContent.paddingBottom
        )

        // The title gets the same top padding so it lines up with the content below the status
        // bar.
        binding.tvTitle.setPadding(
            binding.tvTitle.paddingLeft,
            topPadding,
            binding.tvTitle.paddingRight,
            binding.tvTitle.paddingBottom
        )
        binding.recyclerList.apply {
            // SPACE_BETWEEN spreads each row of sign-in items across the full width.
            val layoutManager = FlexboxLayoutManager(context).apply {
                justifyContent = JustifyContent.SPACE_BETWEEN
            }
            setLayoutManager(layoutManager)
            adapter = signAdapter
        }

        binding.banner.addBannerLifecycleObserver(viewLifecycleOwner)
            .setAdapter(bannerAdapter)
            .setIndicator(CircleIndicator(context))
        // The title fades in over this many pixels of scroll; see onScrollChanged.
        val bannerIndicatorHeight = 44.dpToPx()
        binding.scrollView.setOnScrollChangeListener { v: View, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int ->
            onScrollChanged(
                bannerIndicatorHeight, v, scrollX, scrollY, oldScrollX, oldScrollY
            )
        }
        // Long-pressing the sign area without login credentials opens the login page; see
        // checkLoginOnLongClick.
        binding.layoutSign.setOnLongClickListener { checkLoginOnLongClick(it) }
        // Hands the one debounced listener to all these views. Its when block dispatches on the
        // exact view instance that was clicked.
        setClickListeners(
            clickListener,
            binding.tvEditData,
            binding.tvLife,
            binding.tvMoney,
            binding.layoutSign,
            binding.itemBenefit,
            binding.itemUrl,
            binding.tvSetting,
            binding.tvHelp,
            binding.clPortrait,
            binding.tvFollow,
            binding.tvCloseFriend,
            binding.tvFans,
            binding.tvRealPhoto,
            binding.tvRealname,
            binding.itemTask,
            binding.itemLevel,
            binding.tvLookMe,
            binding.itemInvite,
            binding.tvTopup,
            binding.itemWallet,
            binding.ivVip,
            binding.tvBeauty,
            binding.tvPriceSetting,
            binding.itemReportList,
            binding.itemInviteCode,
            binding.tvTaTaID,
            binding.tvWord,
            binding.llUserStatus
        )
        binding.tvLookMe.setBold()
        binding.tvLife.setBold()
        binding.tvMoney.setBold()

        // 儿童弹窗
        var needShowYounger = CommonConfigManager.getCachedAppConfig()?.showYoungerDialog == 1
                && (MmkvStore.getString2("HAVE_CACHE_YOUNGER", "") ?: "").isEmpty()
        if (needShowYounger) {
            YoungerDialog.show(requireContext())
            MmkvStore.putString2("HAVE_CACHE_YOUNGER", "1")
        }
    }

    private fun refreshVisibility() {
        // Requests both info loads; the results arrive through the observers set up in initData.
        // The benefit, price-setting and report rows are hidden for male users.
        viewModel.refreshUserInfo()
        viewModel.getMyInfo()
        binding.itemBenefit.visibility = if (UserManager.instance.isMale()) View.GONE else View.VISIBLE
        binding.tvPriceSetting.visibility = if (UserManager.instance.isMale()) View.GONE else View.VISIBLE
        binding.itemReportList.visibility = if (UserManager.instance.isMale()) View.GONE else View.VISIBLE
    }

    /**
     * Defined as a property so a single instance serves every view passed to setClickListeners; a
     * view missing from the when block does nothing.
     */
    private val clickListener = object : DebouncedClickListener() {
        override fun onValidClick(v: View?) {
            when (v) {
                binding.itemUrl -> {
                    // When the clipboard yields null, nothing is opened.
                    ClipboardUtils.getText(requireContext())?.apply {
                        ArouterNavigator.navigate("/common/webTranslucent", this.toString())
                    }
                }

                binding.tvEditData -> {
                    ArouterNavigator.navigate("/user/edit")
                }

                binding.tvSetting -> {
                    // Passes whether the last loaded info had a new report; this is false if my
                    // info has not loaded yet.
                    ArouterNavigator.navigate("/mine/setting") {
                        withBoolean(
                            "hasNewReport",
                            viewModel.myInfoState.value?.data?.hasNewReport == 1
                        )
                    }
                }

                binding.itemBenefit -> {
                    AppNavigator.openWebPage(UidEncoder.getCurrentEquityUrl())
                }

                binding.tvHelp -> AppNavigator.openSupport()

                // The wallet row and the money tab open the same wallet URL.
                binding.itemWallet,
                binding.tvMoney -> AppNavigator.openWebPage(UidEncoder.getWalletUrl())

                binding.itemInvite -> AppNavigator.openWebPage(UidEncoder.getInviteUrl())

                binding.tvLife -> ArouterNavigator.navigate("/life/user")

                // The checks run in order: a frozen account blocks first, then an existing sign-in
                // today, and only then does SignDialog open. Its callback reloads my info.
                binding.layoutSign -> {
                    if (UserManager.instance.isFrozen()) {
                        AppToast.show(R.string.account_frozen)
                    } else if (viewModel.myInfoState.value?.data?.todaySignInRecord?.todaySignIn == 1) {
                        AppToast.show("已签到，明日再来")
                    } else {
                        context?.let {
                            SignDialog.show(it) {
                                viewModel.getMyInfo()
                            }
                        }
                    }
                }

                // The uid is "" when there is no cached user info.
                binding.clPortrait -> ArouterNavigator.navigate("/home/userDetail") {
                    withString("uid", UserManager.instance.userInfo?.uid ?: "")
                }

                // The relation page takes "2" for fans and "1" for follows.
                binding.tvFans -> {
                    ArouterNavigator.navigate(
                        "/contact/relation",
                        "2"
                    )
                }

                binding.tvFollow -> {
                    ArouterNavigator.navigate(
                        "/contact/relation",
                        "1"
                    )
                }

                // The close-friend count opens the same route as tvLife.
                binding.tvCloseFriend -> {
                    ArouterNavigator.navigate("/life/user")
                }

                binding.tvRealname -> {
                    // The action runs only when the tag set from realStatus is neither 2 nor 1.
                    runIfVerified(v) {
                        context?.let { CloseFriendBinding.getInstance().startVerify(it) }
                    }
                }

                binding.tvRealPhoto -> {
                    runIfVerified(v) {
                        // The route is opened only while the fragment is attached to an activity.
                        if (activity != null) {
                            ArouterNavigator.navigate("/user/realHeader")
                        }
                    }
                }

                binding.itemTask -> {
                    AppNavigator.openWebPage(
                        UidEncoder.getTaskUrl()
                    )
                }

                binding.itemLevel -> {
                    AppNavigator.openWebPage(
                        UidEncoder.getLevelUrl()
                    )
                }

                binding.tvTopup -> {
                    //充值
                    CommonConfigManager.getRechargeType { rechargeType ->
                        if (rechargeType.nativePay == 1) {
                            ArouterNavigator.navigate(
                                "/wallet/topup"
                            ) {
                                withString(
                                    "INFO_KEY",
                                    BuyDiamondViewFrontPage.MINE_ICON_GO.frontPage
                                )
                            }
                        } else {
                            AppNavigator.openWebPage(UidEncoder.getRechargeUrl())
                        }
                    }
                }

                binding.tvLookMe -> {
                    // 查看足迹
                    ArouterNavigator.navigate("/see/me")
                }

                binding.ivVip -> {
                    // vip
                    AppNavigator.openWebPage(UidEncoder.getVipRechargeUrl())
                }

                binding.tvTaTaID -> {
                    // Copies only when a ttno is cached; otherwise there is no toast either.
                    UserManager.instance.userInfo?.ttno?.let { id ->
                        ClipboardUtils.copyText(context, id)
                        AppToast.show("ID复制成功")
                    }
                }

                binding.tvPriceSetting -> {
                    ArouterNavigator.navigate("/messgae/setting")
                }

                binding.itemInviteCode -> {
                    context?.let {
                        // After the dialog's callback the data is reloaded, so the invite-code row
                        // can hide once needFillInviteCode changes.
                        InputInviteCodeDialog.show(it) {
                            refreshVisibility()
                        }
                    }
                }

                binding.tvBeauty -> {
                    // Tapping this view calls Router.logout().
                    Router.logout()
                }

                binding.itemReportList -> {
                    AppNavigator.openWebPage(UidEncoder.getReportRecordUrl())
                }

                binding.tvWord -> {
                    ArouterNavigator.navigate("/add/commonWords")
                }

                binding.llUserStatus -> {
                    // The chosen status is shown and cached locally first, then sent to the server
                    // through the view model.
                    UserStatusDialog.show(requireActivity(), { status ->
                        setUserStatus(status)
                        viewModel.updateUserStatus(status)
                    })
                }
            }
        }
    }

    /**
     * The view's tag holds the verification status: 2 shows the done toast and 1 shows the
     * under-review toast. Any other value runs the action, including a null view, a missing tag, 0
     * or a failed status such as 3. Comparing Any? with 2 uses equals, so the boxed Int tag
     * matches.
     */
    private fun runIfVerified(view: View?, action: () -> Unit){
        if (view?.getTag() == 2) {
            AppToast.show("已完成认证")
        } else if (view?.getTag() == 1) {
            AppToast.show("工作人员会在1~3个工作日完成审核")
        } else {
            action()
        }
    }

    private fun authStatusText(status: Int): String? = when (status) {
        0 -> null
        1 -> "审核中"
        2 -> "已认证"
        else -> "认证失败 请修改"
    }

    /**
     * The value is cached under the current uid before the UI is touched. Values other than 1 to 3
     * are still cached but leave the icon and text unchanged.
     */
    private fun setUserStatus(status: Int) {
        MmkvStore.putInt2("User_Status_Key_${UserManager.instance.getUid()}",status)
        when(status) {
            1 -> {
                binding.coverImage.setImageResource(R.drawable.ic_status_online)
                binding.textThirteen.text = "在线"
            }
            2 -> {
                binding.coverImage.setImageResource(R.drawable.ic_status_cheer)
                binding.textThirteen.text = "加油"
            }
            3 -> {
                binding.coverImage.setImageResource(R.drawable.ic_status_busy)
                binding.textThirteen.text = "忙碌"
            }
        }
    }

    /**
     * Only scrollY is used. At the top the alpha is 0, between 1 and bannerIndicatorHeight - 1 it
     * rises linearly, and from there on it is 1. For example, a height of 132px and scrollY 66
     * give alpha 0.5.
     */
    private fun onScrollChanged(
        bannerIndicatorHeight: Int,
        v: View?,
        scrollX: Int,
        scrollY: Int,
        oldScrollX: Int,
        oldScrollY: Int
    ) {
        if (scrollY <= 0) {//滑动到顶部
            binding.tvTitle.alpha = 0f
        } else if (1 <= scrollY && scrollY < bannerIndicatorHeight) {
            binding.tvTitle.alpha = scrollY.toFloat() / bannerIndicatorHeight
        } else {
            binding.tvTitle.alpha = 1f
        }
    }
    /**
     * Returns true to consume the long press only after redirecting to login. With credentials
     * present it returns false and leaves the long press unconsumed.
     */
    private fun checkLoginOnLongClick(v: View?): Boolean {
        if (!LoginManager.hasLoginCredentials()) {
            AppNavigator.openWebPage(UidEncoder.getLoginUrl())
            return true
        }
        return false
    }
}
