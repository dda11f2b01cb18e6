/*
 * Runs the full-screen one-to-one video call screen for the caller, callee and connected states,
 * and keeps its layout in step with the call state held in CallManager. initView reads the call
 * data from the intent, replays any pending notices when re-entering an ongoing call, and picks
 * the panels and player layout; initData then asks CallManager to create the caller or callee room
 * when no call is active. After that, LiveEventBus events drive the screen (room creation, stream
 * arrival, exits, timeouts, gifts, violation warnings and recharge prompts), while onClick handles
 * the answer, reject, hang-up, camera, beauty, gift and recharge buttons. Which of the big and
 * small players shows local video or an avatar depends on CallManager.isStreaming, isSwapped and
 * isCameraEnabled, so most view methods branch on those three. Moving to the floating window
 * starts FloatingVideoWindowService and finishes this activity, and initView stops that service
 * again on return.
 */
package com.garrovia.chat.im.view

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Build
import android.os.CountDownTimer
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.CheckedTextView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.gyf.immersionbar.ImmersionBar
import com.jeremyliao.liveeventbus.LiveEventBus
import com.garrovia.chat.common.base.BaseActivity
import com.garrovia.chat.common.base.BaseDialog
import com.garrovia.chat.common.dialog.BasePermissionRefusedDialog
import com.garrovia.chat.common.dialog.BuyDiamondListDialog
import com.garrovia.chat.common.extension.loadImage
import com.garrovia.chat.common.extension.showPrice
import com.garrovia.chat.common.http.entity.ApiResponse
import com.garrovia.chat.common.net.entity.BuyDiamondViewFrontPage
import com.garrovia.chat.common.net.entity.BuyDiamondDialogType
import com.garrovia.chat.common.net.entity.ImMessageInfo
import com.garrovia.chat.common.net.entity.RechargeType
import com.garrovia.chat.common.util.AppToast
import com.garrovia.chat.common.view.GiftView
import com.garrovia.chat.im.service.FloatingVideoWindowService
import com.garrovia.chat.im.widget.DragSmallVideoLayout
import app.chat.list.FriendListAdapter
import app.image.GlideUtils
import app.ui.ClickGuard
import app.ui.MmkvStore
import app.ui.OverlayPermission
import app.user.AppNavigator
import app.user.CommonConfigManager
import app.user.GiftSender
import app.user.UserManager
import app.viewscope.setOnSingleClickListener
import app.viewscope.launchRequest
import app.startup.UidEncoder
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import logging.AppSdk
import logging.LogCategory
import media.AudioPlayer
import com.lxj.xpopup.XPopup
import com.zyyoona7.popup.EasyPopup
import repository.CallRepository
import res.R
import rtc.CallManager
import ui.binding.VideoCallBinding
import whitelist.PackageWhitelist

@Route(path = "/video/chat")
class VideoChatActivity : BaseActivity<VideoCallBinding>(), View.OnClickListener {

    /**
     * Set to true when updateCallStateUi applies the connected (type 3) layout.
     */
    private var isConnecting = false //当前是否在接通中
    /**
     * Counts down the violation warning shown in clWarning; startWarningTimer cancels any previous
     * instance before replacing it, and onDestroy cancels it.
     */
    var warningTimer: CountDownTimer? = null //警告计时器
    private var giftView: GiftView? = null //礼物动画view
    /**
     * Obtained from GiftSender.getInstance() on the first gift tap or gift animation and reused
     * afterwards; onResume and onDestroy only act on it once it exists.
     */
    private var giftSender: GiftSender? = null //礼物动画
    /**
     * Becomes true after a successful purchase through the gift buttons; from then on those
     * buttons return at once for the rest of this screen.
     */
    private var hasPaid: Boolean = false //是否已经付费，默认没有

    /**
     * Set before leaving through reject or hang-up, so late cancel or timeout events are ignored
     * and the exit-room toast is not shown.
     */
    private var callEnded: Boolean = false //是否已结束通话

    private val callRepository by lazy {
        CallRepository()
    }

    /**
     * Monitor held while the IM_RECEIVE_BIG_GIFT observer updates the shared gift list.
     */
    private val lock = Any()

    /**
     * 请求悬浮窗权限
     *
     * @param isNeedJump 没有权限时是否弹出开启提示
     */
    @SuppressLint("ObsoleteSdkInt")
    private fun requestOverlayPermission(isNeedJump: Boolean) {
        // Before API 23 there is no overlay check and the floating window starts directly. From
        // API 23 it starts only if overlay drawing is allowed. Otherwise a prompt pointing to the
        // settings screen appears when isNeedJump is true, and nothing happens when it is false.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
            if (!Settings.canDrawOverlays(this)) {
                if (isNeedJump) {
                    XPopup.Builder(this).asCustom(
                        BasePermissionRefusedDialog(
                            this,
                            getString(R.string.open_overlay_window_hint),
                            R.drawable.ic_permission_video,
                            getString(R.string.open),
                            onConfirm = { OverlayPermission.openSettings(this) }
                        )
                    ).show()
                }
            } else {
                //视频小窗口
                startFloatingWindow()
            }
        } else {
            //视频小窗口
            startFloatingWindow()
        }
    }

    /**
     * 开启浮窗
     */
    private fun startFloatingWindow() {
        // Any exception while building or starting the service is only printed, and the activity
        // stays open.
        try {
            //标记需要同步
            UserManager.instance.isSynced = true
            // The sync flag above is set even when this check returns early, so when the cutout
            // mode is NEVER the flag changes but no floating window starts and the activity
            // remains.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                if (window.attributes.layoutInDisplayCutoutMode == WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_NEVER) {
                    return //刘海屏模式为 NEVER 时不做任何处理
                }
            }
            // Marks the call as handed to the floating window; onResume sets it back to false when
            // this screen is shown again.
            CallManager.setConnected(true)
            //开启音视频通话浮窗
            val intent = Intent(this, FloatingVideoWindowService::class.java)
            //pullRemoteStream 1 通话中 2 切换 3等待对方接受
            val streamStatus = if (CallManager.isStreaming()) {
                // Example: streaming and not swapped gives 1, streaming and swapped gives 2, and
                // not yet streaming gives 3 whatever the swap state.
                if (!CallManager.isSwapped()) 1 else 2
            } else {
                3
            }
            val callBean = CallManager.callBean
            //是否需要关闭摄像头
            val isNeedCloseCamera = !CallManager.isSwapped() && !CallManager.isCameraEnabled()
            // The camera is flagged for closing only when the local feed is the main view (not
            // swapped) and the camera is off. The avatar sent is the peer's face when swapped and
            // the user's own avatar otherwise, and either may be null.
            val showAvatar = if (CallManager.isSwapped()) {
                callBean?.faceUrl
            } else UserManager.instance.userInfo?.avatar
            intent.apply {
                putExtra("EXTRA_STREAM_STATUS", streamStatus)
                putExtra("EXTRA_SHOW_AVATAR", showAvatar)
                putExtra("EXTRA_IS_CLOSE_CAMERA", isNeedCloseCamera)
            }
            ContextCompat.startForegroundService(this, intent)
            // The activity finishes once the service is started, so the call continues only in the
            // floating window.
            finish()
        } catch (error: Exception) {
            error.printStackTrace()
        }
    }

    /**
     * 开启或者是关闭摄像头
     *
     */
    private fun toggleCamera() {
        // The state is read before switching, so the stored preference and
        // setLocalVideoOn(!isOpen) both receive the new value. Example: camera on, streaming, not
        // swapped. The camera is disabled, false is stored, and updatePlayerViews(true, false,
        // false) shows the small player, hides the big one, puts the peer's face in ivSmallAvatar
        // and the user's own avatar in ivBg.
        val isOpen = CallManager.isCameraEnabled()
        if (isOpen) { //打开切关闭
            CallManager.enableCamera(false)
            MmkvStore.putBoolean2("VIDEO_CAMERA_CLOSE", false)
            if (CallManager.isStreaming()) {
                if (CallManager.isSwapped()) {
                    //显示本地的小头像
                    updatePlayerViews(false, true, true)
                } else {
                    updatePlayerViews(true, false, false)
                }
            } else {
                if (CallManager.isSwapped()) {
                    updatePlayerViews(false, false, true)
                } else {
                    updatePlayerViews(false, false, false)
                }
            }
        } else {
            // Turning the camera on while not streaming and swapped restarts the local preview in
            // the small player before the layout update; in the other cases only visibility and
            // avatars change.
            CallManager.enableCamera(true)
            MmkvStore.putBoolean2("VIDEO_CAMERA_CLOSE", true)
            if (CallManager.isStreaming()) {
                if (CallManager.isSwapped()) {
                    updatePlayerViews(true, true, true)
                } else {
                    updatePlayerViews(true, true, false)
                }
            } else {
                if (CallManager.isSwapped()) {
                    CallManager.startPreview(binding.tvSmallPlayer)
                    //显示本地的小头像
                    updatePlayerViews(true, false, true)
                } else {
                    updatePlayerViews(false, true, false)
                }
            }
        }
        CallManager.setLocalVideoOn(!isOpen)
    }

    /**
     * 更新小画面和大画面的显示及头像
     */
    private fun updatePlayerViews(
        isTopOpen: Boolean,
        isSmallOpen: Boolean,
        isAbilityVideo: Boolean
    ) {

        // isTopOpen sets the small player's visibility and isSmallOpen the big player's, while
        // isAbilityVideo only decides where each avatar goes. True puts the user's own avatar in
        // ivSmallAvatar and the peer's face in ivBg, and false swaps them. Both images load on
        // every call, even where a visible player covers them.
        val showAvatar: String?
        val smallAvatar: String?
        if (isAbilityVideo) {
            showAvatar = UserManager.instance.userInfo?.avatar
            smallAvatar = CallManager.callBean?.faceUrl
        } else {
            showAvatar = CallManager.callBean?.faceUrl
            smallAvatar = UserManager.instance.userInfo?.avatar
        }

        // 小画面预览窗口
        binding.tvSmallPlayer.visibility = if (isTopOpen) View.VISIBLE else View.GONE
        GlideUtils.loadDrawable(binding.ivSmallAvatar, showAvatar)

        // 大画面预览窗口
        if (isSmallOpen) {
            binding.tvBigPlayer.visibility = View.VISIBLE
        } else {
            binding.tvBigPlayer.visibility = View.GONE
        }
        GlideUtils.loadDrawable(binding.ivBg, smallAvatar)
    }

    /**
     * 根据美颜面板是否显示，更新底部操作栏的显示
     *
     * @param show 美颜面板是否显示
     */
    private fun updateFaceUnityVisibility(show: Boolean) {
        // The bottom bar gets the inverse of show, so it hides while the beauty panel is open. The
        // callee state (type 2) and a null call bean change nothing.
        when (CallManager.callBean?.type) {
            //主叫方 1
            1 -> updateMaleCallingVisibility(!show)

            //已接通 3
            3 -> updateMaleConnectVisibility(!show)

        }
    }

    /**
     *  更新接通后底部操作栏的显示
     */
    private fun updateMaleConnectVisibility(show: Boolean) {
        // Only one of the two connected bars is touched, chosen by the user's gender from
        // UserManager.
        if (UserManager.instance.isMale()) {
            binding.clMaleConnect.visibility = if (show) View.VISIBLE else View.GONE
        } else {
            binding.clFemaleConnect.visibility = if (show) View.VISIBLE else View.GONE
        }
    }

    /**
     * 更新呼叫等待中时底部面板的显示
     */
    private fun updateMaleCallingVisibility(show: Boolean) {
        //显示 底部面板
        if (UserManager.instance.isMale()) {
            // For non-male users the calling state has no bar here; only the beauty button is
            // hidden or shown.
            binding.clMaleCalling.visibility = if (show) View.VISIBLE else View.GONE
        } else {
            binding.ctvFemaleCallingBeauty.visibility = if (show) View.VISIBLE else View.GONE
        }
    }

    /**
     * 显示小头像
     */
    private fun showLocalSmallAvatar() {
        // Swapped layout before the call connects: the local preview runs in the small player, the
        // big player is hidden and the peer's face fills ivBg. With the camera off, the small
        // player is hidden again and the user's own avatar shows, although the preview was still
        // started first.
        binding.tvSmallPlayer.visibility = View.VISIBLE
        CallManager.startPreview(binding.tvSmallPlayer)
        binding.tvBigPlayer.visibility = View.GONE
        GlideUtils.loadDrawable(binding.ivBg, CallManager.callBean?.faceUrl)
        val isCameraEnabled = CallManager.isCameraEnabled()
        if (isCameraEnabled) {
            binding.tvSmallPlayer.visibility = View.VISIBLE
        } else {
            binding.tvSmallPlayer.visibility = View.GONE
            GlideUtils.loadDrawable(binding.ivSmallAvatar, UserManager.instance.userInfo?.avatar)
        }
    }

    /**
     * 显示小视频
     */
    private fun showLocalSmall() {
        // Swapped layout while streaming: the small player is passed first and the big player
        // second to startLocalAndRemoteView, the reverse of showLocalBig. The big player is always
        // shown, and only the small one follows the camera state, falling back to the user's
        // avatar.
        CallManager.startLocalAndRemoteView(binding.tvSmallPlayer, binding.tvBigPlayer)
        binding.tvBigPlayer.visibility = View.VISIBLE
        val isCameraEnabled = CallManager.isCameraEnabled()
        if (isCameraEnabled) {
            binding.tvSmallPlayer.visibility = View.VISIBLE
        } else {
            binding.tvSmallPlayer.visibility = View.GONE
            GlideUtils.loadDrawable(binding.ivSmallAvatar, UserManager.instance.userInfo?.avatar)
        }
    }

    /**
     * 显示大头像
     */
    private fun showLocalBigAvatar() {
        // Default layout before connection: the local preview is in the big player, and the small
        // player is hidden with the peer's face loaded behind it. With the camera off, the big
        // player is hidden and the user's avatar fills ivBg.
        binding.tvSmallPlayer.visibility = View.GONE
        GlideUtils.loadDrawable(binding.ivSmallAvatar, CallManager.callBean?.faceUrl)
        CallManager.startPreview(binding.tvBigPlayer)
        val isCameraEnabled = CallManager.isCameraEnabled()
        if (isCameraEnabled) {
            binding.tvBigPlayer.visibility = View.VISIBLE
        } else {
            binding.tvBigPlayer.visibility = View.GONE
            GlideUtils.loadDrawable(binding.ivBg, UserManager.instance.userInfo?.avatar)
        }
    }

    /**
     * 显示大视频
     */
    private fun showLocalBig() {
        // Default layout while streaming: the small player always stays visible, and only the big
        // player follows the camera state, falling back to the user's avatar in ivBg.
        CallManager.startLocalAndRemoteView(binding.tvBigPlayer, binding.tvSmallPlayer)
        binding.tvSmallPlayer.visibility = View.VISIBLE
        if (CallManager.isCameraEnabled()) {
            binding.tvBigPlayer.visibility = View.VISIBLE
        } else {
            binding.tvBigPlayer.visibility = View.GONE
            GlideUtils.loadDrawable(binding.ivBg, UserManager.instance.userInfo?.avatar)
        }
    }

    /**
     * 未接通时按切换状态刷新头像布局
     */
    private fun refreshAvatarLayout() {
        // Used only before the call is streaming; refreshPlayers is the streaming counterpart.
        if (CallManager.isSwapped()) {
            showLocalSmallAvatar() // 切换后的状态
        } else {
            showLocalBigAvatar()   // 默认状态
        }
    }

    /**
     * Picks the streaming layout from the swap flag; it runs when a stream arrives and when
     * re-entering a call that is already streaming.
     */
    private fun refreshPlayers() {
        if (CallManager.isSwapped()) {
            showLocalSmall()
        } else {
            showLocalBig()
        }
    }

    /**
     * 根据呼叫类型更新界面
     *
     * @param isMain 是否播放等待音频
     */
    private fun updateCallStateUi(isMain: Boolean) {
        // isMain only controls the caller's waiting tune. initView passes true for a new call and
        // false when returning to an active call, so the tune is not started twice. Panels are
        // chosen from callBean.type and the user's gender, and a null bean or any other type
        // changes nothing.
        val callBean = CallManager.callBean;
        when (callBean?.type) {
            1 -> {  //1 主叫，设置等待音频
                if (isMain) {
                    AudioPlayer.getInstance().play(R.raw.video_chat_bgm)
                }
                if (UserManager.instance.isMale()) {
                    binding.clMaleCalling.visibility = View.VISIBLE //底部面板
                    updateCameraCheckText(binding.ctvMaleCallingCamera)
                } else {
                    //用户话术
                    binding.label1.visibility = View.VISIBLE
                    binding.label1.text = getString(R.string.call_invite)
                    binding.ctvFemaleCallingBeauty.visibility = View.VISIBLE
                    //隐藏广告
                    binding.marqueeView.visibility = View.GONE
                }
            }

            // The callee has the top close button hidden, so only answer, reject or the room
            // events observed in initListeners lead out of this state.
            2 -> { //2 被叫，显示接听面板
                GlideUtils.loadDrawable(binding.ivSmallAvatar, UserManager.instance.userInfo?.avatar)
                binding.label1.visibility = View.VISIBLE //显示等待提示
                binding.marqueeView.visibility = View.GONE //隐藏商家广告
                binding.ivTopClose.visibility = View.GONE
                if (UserManager.instance.isMale()) {
                    binding.clMaleCalled.visibility = View.VISIBLE
                    updateCameraCheckText(binding.ctvMaleCalledCamera)
                } else {
                    binding.clFemaleCalled.visibility = View.VISIBLE
                }
            }

            3 -> { // 3 双方已连接
                // Connected: marks isConnecting and shows the connected bar for the user's gender.
                isConnecting = true
                binding.marqueeView.visibility = View.GONE
                if (UserManager.instance.isMale()) {
                    binding.clMaleConnect.visibility = View.VISIBLE //显示接通后样式
                    updateCameraCheckText(binding.ctvMaleConnectCamera)
                } else {
                    binding.clFemaleConnect.visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * 绑定视频通话活动的事件监听器。
     *
     * 此方法用于设置各种事件的监听器，以处理视频通话活动中的不同操作。
     */
    @SuppressLint("NotifyDataSetChanged")
    override fun initListeners() {
        // Each observer uses this activity as its lifecycle owner. Events are told apart only by
        // their string keys, which must match the keys used wherever they are posted.
        LiveEventBus.get<Boolean>("VIDEO_CARD_VISIBLE")
            .observe(this) { show: Boolean ->
                // 根据传入的参数，设置视频卡片的可见性
                binding.tvExperiencePrice.visibility = if (show) View.VISIBLE else View.GONE
            }

        // giftAdapter wraps the same list that CallManager holds, so a refresh is enough when it
        // has items, and an empty list hides the gift strip.
        LiveEventBus.get<Boolean>("TOP_GIF_UPDATE")
            .observe(this) { _ ->
                //更新当前礼物
                if (CallManager.getgiftMessages().isNotEmpty()) {
                    giftAdapter.notifyDataSetChanged()
                } else {
                    binding.rvTopGift.visibility = View.GONE
                }
            }

        LiveEventBus.get<Boolean>("DIALOG_PAY_RESULT")
            .observe(this) { paySuccess: Boolean ->
                // 根据充值结果，设置是否显示余额不足的提示
                binding.layoutCharge.clNotification.visibility = if (paySuccess) View.GONE else View.VISIBLE
            }

        // Going to the background moves the call into the floating window only if overlay drawing
        // is already allowed; no permission prompt is shown from here.
        LiveEventBus.get<Boolean>("APP_BACKGROUND")
            .observe(this) { isBackground: Boolean ->
                AppSdk.recordEvent(LogCategory.room, "APP_BACKGROUND:$isBackground")
                // 进入后台且有悬浮窗权限时开启浮窗
                if (isBackground && Settings.canDrawOverlays(this)) {
                    startFloatingWindow()
                }
            }

        LiveEventBus.get<Boolean>("VGA_TO_OTHER_PAGE_EVENT")
            .observe(this) {
                //如果有权限则激活悬浮窗
                if (Settings.canDrawOverlays(this)) {
                    startFloatingWindow()
                }
            }

        LiveEventBus.get<String>("IM_AUDIO_VIDEO_CALL_FEW_MINUTE")
            .observe(this) { string: String ->
                // 处理通话剩余分钟数相关事件，并通知用户。
                showChargeNotification(string)
            }

        // Shows the posted text in a one-button notice dialog.
        LiveEventBus.get<String>("VIDEO_VIOLATIONS_WARN")
            .observe(this) { string: String ->
                BaseDialog.factory.createAndShow(
                    this,
                    "温馨提示",
                    string,
                    confirmTxt = "我知道了",
                    showCancel = false
                )
            }

        //监听违规信息
        LiveEventBus.get<ImMessageInfo>("VIDEO_WARNING_NEW")
            .observe(this) { messageInfo: ImMessageInfo ->
                handleWarningMessage(messageInfo)
            }

        // Ignored once this screen has ended the call itself. Also ignored when the id matches
        // neither the current room nor the call bean's room, so an event for another call does not
        // close this one.
        LiveEventBus.get<String>("IM_CALL_CANCEL_OR_TIMEOUT")
            .observe(this) {
                //取消呼叫或者超时
                if (callEnded) {
                    return@observe
                }
                if (it != CallManager.room?.roomId && it != CallManager.callBean?.roomId) {
                    return@observe
                }
                AppSdk.recordEvent(LogCategory.room, "IM_CALL_CANCEL_OR_TIMEOUT")
                finishCallAndExit()
            }

        // observeSticky also delivers the last value posted before registration, so an earlier
        // recharge state still shows. The map is keyed by user id, and a missing entry or a null
        // peer id falls to the else branch, which restores the peer's nickname.
        LiveEventBus.get<Map<String, Boolean>>("USER_IS_PAY")
            .observeSticky(this) {
                //如果对方正在付费中则更改title
                val targetUserId: String? = CallManager.callBean?.userId
                if (it[targetUserId] == true) {
                    CallManager.setOtherRecharging(true)
                    binding.label4.text = "对方正在充值中..."
                } else {
                    CallManager.setOtherRecharging(false)
                    binding.label4.text = CallManager.room?.targetNickname
                }

            }
        //收到全体用户都能看到的礼物
        LiveEventBus.get<ImMessageInfo>("IM_RECEIVE_BIG_GIFT")
            .observe(this) {
                // Only gifts sent by the current peer while streaming are shown; all others are
                // dropped.
                val targetUserId = CallManager.callBean?.userId
                val userId = it.userId
                if (userId == targetUserId && CallManager.isStreaming()) {
                    try {
                        // The receive time is stamped and the shared list changed under lock.
                        synchronized(lock) {
                            it.msgTime = System.currentTimeMillis()
                            // The first gift wires the RecyclerView to giftAdapter, empties the
                            // shared list, adds the gift and schedules the gift handler message
                            // 1000 ms later. Any pending message of that kind is removed first, so
                            // only one is queued.
                            if (isFirstGiftMessage) {
                                isFirstGiftMessage = false
                                binding.rvTopGift.layoutManager = LinearLayoutManager(this)
                                binding.rvTopGift.adapter = giftAdapter
                                CallManager.getgiftMessages().clear()
                                CallManager.getgiftMessages().add(it)
                                //1秒后发送礼物消息
                                CallManager.getHandler().removeMessages(CallManager.getGiftMessageWhat())
                                CallManager.getHandler().sendEmptyMessageDelayed(
                                    CallManager.getGiftMessageWhat(),
                                    1000
                                )
                            } else {
                                // Later gifts keep the list at two items at most. Example: with A
                                // and B held and C arriving, A is removed and the list becomes B,
                                // C; with zero or one item the gift is simply added.
                                if (CallManager.getgiftMessages()
                                        .isNotEmpty()
                                ) { //最多保留2条礼物消息
                                    if (CallManager.getgiftMessages().size >= 2) {
                                        CallManager.getgiftMessages().removeAt(0)
                                        CallManager.getgiftMessages().add(it)
                                    } else { //只有1个的情况
                                        CallManager.getgiftMessages().add(it)
                                    }
                                } else {//没有数据的情况
                                    CallManager.getgiftMessages().add(it)
                                }
                            }
                            // The strip is shown and refreshed for every accepted gift, and the
                            // animation plays only when the message has a custom bean.
                            binding.rvTopGift.visibility = View.VISIBLE
                            giftAdapter.notifyDataSetChanged()
                            val customBean = it.customBean
                            if (customBean != null) {
                                //开始播放礼物
                                showGiftAnimation(customBean.svga, customBean.svgaLevel)
                            }
                        }
                    } catch (error: Exception) {
                        // Errors are only printed and the gift is not shown.
                        error.printStackTrace()
                    }
                }
            }
        //创建房间的监听
        LiveEventBus.get<ApiResponse<Any>>("CREATE_ROOM_DATA")
            .observe(this) { response: ApiResponse<Any> ->
                if (response.isSuccess) {
                    // On success the local preview starts in the small player only if the camera
                    // is on, and then nickname, card and ads are filled from the room. Code 1995
                    // keeps the screen and shows the recharge prompt with the server message. Any
                    // other failure finishes without resetting the call.
                    if (CallManager.isCameraEnabled()) {
                        CallManager.startPreview(binding.tvSmallPlayer)
                    }
                    refreshCallInfo()
                } else {
                    //如果当前报错是余额不足的话
                    if (response.code == 1995) {
                        showChargeNotification(response.msg)
                    } else {
                        finish()
                    }
                }
            }

        //退出房间的监听
        LiveEventBus.get<Boolean>("EXIT_ROOM_DATA")
            .observe(this) { exitFlag: Boolean ->
                if (exitFlag && !callEnded) {
                    // The left-room toast appears only when the event flag is true and the call
                    // was not ended here; the call is reset and the screen closed in every case.
                    AppToast.show(getString(R.string.left_room))
                }
                finishCallAndExit()
            }

        LiveEventBus.get<Boolean>("PUSH_STREAM_DATA")
            .observe(this) { _: Boolean ->
                // 处理推流事件。
                CallManager.apply {
                    // The event value is ignored; only the small player's visibility is derived
                    // again from the camera state, with the user's avatar shown when the camera is
                    // off.
                    if (isCameraEnabled()) {
                        binding.tvSmallPlayer.visibility = View.VISIBLE
                    } else {
                        binding.tvSmallPlayer.visibility = View.GONE
                        GlideUtils.loadDrawable(binding.ivSmallAvatar, UserManager.instance.userInfo?.avatar)
                    }
                }
            }

        LiveEventBus.get<String>("ADD_STREAM_DATA")
            .observe(this) { _: String ->
                // 处理添加流事件。
                setupConnectedUi()
                // setupConnectedUi has just made the connected bar visible, so when the beauty
                // panel is open the bar is hidden again before the players are laid out.
                if (binding.faceUnityLayout.visibility == View.VISIBLE) {
                    updateFaceUnityVisibility(true)
                }
                refreshPlayers()

            }

        // Same exit as a cancel, but without the room-id and callEnded checks.
        LiveEventBus.get<Any?>("CALL_TIMEOUT_DATA")
            .observe(this) { _: Any? ->
                // 处理呼叫超时事件,对方无应答，结束呼叫
                finishCallAndExit()
            }

        binding.remoteVideoLayout.setCallback(object : DragSmallVideoLayout.Callback {
            override fun onSwap() {
                // Swapping is refused with a toast while a violation block is active.
                if (CallManager.isViolationBlocked()) {
                    AppToast.show("违规惩罚中，暂不允许切换...")
                    return
                }
                // The layout method is chosen from the current swap flag and the flag is flipped
                // afterwards, so each drag-tap alternates between the default and swapped layout,
                // for both the streaming and the pre-connection state.
                if (CallManager.isStreaming()) {
                    if (CallManager.isSwapped()) { // 当前是“画中画”，点击后恢复为大画面
                        showLocalBig()
                    } else {
                        showLocalSmall()
                    }
                    CallManager.setDragSwapped(!CallManager.isSwapped())
                } else {
                    if (CallManager.isSwapped()) {
                        showLocalBigAvatar()
                    } else {
                        showLocalSmallAvatar()
                    }
                    CallManager.setDragSwapped(!CallManager.isSwapped())
                }
            }
        })
    }


    override fun onClick(v: View?) {
        // Taps closer together than ClickGuard allows are dropped before any branch runs.
        if (ClickGuard.isFastClick()) return
        when (v) {
            binding.faceUnityLayout -> {
                // Tapping the open beauty panel closes it and brings the bottom bar back.
                binding.faceUnityLayout.visibility = View.GONE
                updateFaceUnityVisibility(false)
            }

            binding.iconImage2 -> {
                // The floating window is refused during a violation block; otherwise it starts, or
                // the overlay permission prompt appears.
                if (CallManager.isViolationBlocked()) {
                    AppToast.show("违规惩罚中，暂不允许切换...")
                    return
                }
                requestOverlayPermission(true)
            }
            binding.ivReport -> {
                BaseDialog.factory.createAndShow(
                    this,
                    titleTxt = getString(R.string.one_key_report_title),
                    contentTxt = getString(R.string.video_call_report),
                    showCancel = false,
                    onDismiss = { CallManager.onReportDismissed() },
                )
            }

            binding.ivSwitchCamera -> {
                //免提
                toggleSpeaker()
            }

            // While streaming, hang-up asks for confirmation first; before that it hangs up at
            // once.
            binding.ivTopClose -> {
                if (CallManager.isStreaming()) {
                    //显示二次挂断提示
                    BaseDialog.factory.createAndShow(
                        this,
                        titleTxt = "",
                        contentTxt = getString(
                            R.string.is_hang_up_video_call_again,
                            CallManager.callBean?.nickname
                        ),
                        // The confirm button hangs up, so it carries the hang-up text.
                        cancelTxt = getString(R.string.continue_audio_call),
                        confirmTxt = getString(R.string.hand_up),
                        dismissOutside = true,
                        onConfirm = { handUpVideo() }
                    )
                } else {
                    //挂断
                    handUpVideo()
                }
            }

            binding.toggleOption1, binding.toggleOption6 -> {
                //接听
                val roomId = CallManager.room?.roomId ?: ""
                // A missing room gives an empty room id, which is still sent to the answer check.
                checkCanAnswer(roomId)
            }

            binding.toggleOption2, binding.toggleOption8 -> {
                //拒绝
                AppToast.show(getString(R.string.call_hung_up))
                // callEnded is set before the refusal, so cancel events that arrive while leaving
                // are ignored. answerOrHangup(2) is the same value handUpVideo sends, but this
                // path finishes without calling resetCall.
                callEnded = true
                AppSdk.recordEvent(LogCategory.room, "zego refuseAnswer")
                CallManager.refuseAnswer()
                CallManager.answerOrHangup(2)
                finish()
            }

            binding.toggleOption5, binding.toggleOption13 -> {
                // After a successful purchase, further taps do nothing; a missing call bean or
                // peer id also returns silently.
                if (hasPaid) {
                    return
                }
                val callBean = CallManager.callBean ?: return
                val targetUserId = callBean.userId ?: return
                if (giftSender == null) {
                    giftSender = GiftSender.getInstance()
                }
                // onPurchased stores the result, so a failed purchase leaves the buttons active
                // for another try.
                giftSender?.purchaseAndSend(
                    activity = this,
                    scope = lifecycleScope,
                    receiverUserId = targetUserId,
                    frontPage = BuyDiamondViewFrontPage.VIDEO_CHAT_GO.frontPage,
                    type = BuyDiamondDialogType.GIFT.type,
                    lifecycleOwner = this,
                    onPurchased = { buySuccess, _ ->
                        hasPaid = buySuccess
                    }
                )
            }

            // Every tap hides the bottom bar while the panel itself toggles; tapping the panel to
            // close it is what restores the bar.
            binding.ctvFemaleCallingBeauty, binding.toggleOption4,
            binding.toggleOption11, binding.toggleOption9 -> {
                //显示美颜面板
                updateFaceUnityVisibility(true)
                binding.faceUnityLayout.visibility =
                    if (binding.faceUnityLayout.visibility == View.VISIBLE) View.GONE
                    else View.VISIBLE
            }

            // nativePay 1 opens the in-app diamond list, and any other value opens the recharge
            // web page.
            binding.label2, binding.layoutCharge.tvGoCharge -> {
                //充值提示
                CommonConfigManager.getRechargeType { type: RechargeType ->
                    // type.nativePay  充值开关是否开启  0关闭 1开启
                    if (type.nativePay == 1) { //内购
                        BuyDiamondListDialog.show(
                            type = BuyDiamondDialogType.VIDEO.type,
                            site = 2,
                            page = BuyDiamondViewFrontPage.VIDEO_CHAT_GO.frontPage
                        )
                    } else { //跳网页
                        AppNavigator.openWebPage(UidEncoder.getRechargeUrl())
                    }
                }
            }

            binding.ctvMaleCalledCamera, binding.ctvMaleCallingCamera, binding.ctvMaleConnectCamera -> {
                // Ignored during a violation block. After toggling, all three camera buttons get
                // the same checked state and text, because the calling, called and connected
                // panels each have their own button.
                if (CallManager.isViolationBlocked()) {
                    return
                }
                toggleCamera()
                if (CallManager.isCameraEnabled()) {
                    binding.ctvMaleCalledCamera.isChecked = true
                    binding.ctvMaleCallingCamera.isChecked = true
                    binding.ctvMaleConnectCamera.isChecked = true
                    binding.ctvMaleCalledCamera.text = getString(R.string.label_camera_open)
                    binding.ctvMaleCallingCamera.text = getString(R.string.label_camera_open)
                    binding.ctvMaleConnectCamera.text = getString(R.string.label_camera_open)
                } else {
                    binding.ctvMaleCalledCamera.isChecked = false
                    binding.ctvMaleCallingCamera.isChecked = false
                    binding.ctvMaleConnectCamera.isChecked = false
                    binding.ctvMaleCalledCamera.text = getString(R.string.label_camera_close)
                    binding.ctvMaleCallingCamera.text = getString(R.string.label_camera_close)
                    binding.ctvMaleConnectCamera.text = getString(R.string.label_camera_close)
                }
            }
        }
    }

    /**
     * Back presses are swallowed, so the screen is left only through hang-up, reject, the floating
     * window or the call events that finish it.
     */
    override fun onBackPressed() {
        //不能返回
    }

    /**
     * 更新显示的view
     *
     * @param cameraOpen
     */
    private fun updateVideoVisibility(cameraOpen: Boolean) {
        // Used by the violation warning. False hides the local video and shows the user's avatar
        // in the area holding the local feed (the small area when swapped, the big one otherwise),
        // and true shows the player again; the other area is untouched.
        val swapped = CallManager.isSwapped()
        if (swapped) {
            GlideUtils.loadDrawable(binding.ivSmallAvatar, UserManager.instance.userInfo?.avatar)
            binding.tvSmallPlayer.visibility = if (cameraOpen) View.VISIBLE else View.GONE
            binding.ivSmallAvatar.visibility = if (cameraOpen) View.GONE else View.VISIBLE
        } else {
            binding.tvBigPlayer.visibility = if (cameraOpen) View.VISIBLE else View.GONE
            binding.ivBg.visibility = if (cameraOpen) View.GONE else View.VISIBLE
            //设置图片
            GlideUtils.loadDrawable(binding.ivBg, UserManager.instance.userInfo?.avatar)
        }
    }

    /**
     * 更新摄像头开关按钮状态
     *
     */
    private fun updateCameraCheckText(checkedTextView: CheckedTextView) {
        // Keeps a camera button's checked state and text in line with CallManager.isCameraEnabled.
        if (CallManager.isCameraEnabled()) {
            checkedTextView.isChecked = true
            checkedTextView.text = getString(R.string.label_camera_open)
        } else {
            checkedTextView.isChecked = false
            checkedTextView.text = getString(R.string.label_camera_close)
        }
    }

    /**
     * A null or empty message keeps the previous tip text, and the panel is always shown. The
     * recharge type then chooses between the in-app list and a toast plus the web page. The charge
     * flags in CallManager are cleared right after getRechargeType is called, not inside its
     * callback.
     */
    private fun showChargeNotification(message: String?) {
        //提示用户充值的文字
        if (!message.isNullOrEmpty()) {
            binding.layoutCharge.tvChargeTip.text = message
        }
        binding.layoutCharge.clNotification.visibility = View.VISIBLE
        CommonConfigManager.getRechargeType { type: RechargeType ->
            // type.nativePay  充值开关是否开启  0关闭 1开启
            if (type.nativePay == 1) { //内购
                BuyDiamondListDialog.show(
                    type = BuyDiamondDialogType.VIDEO.type,
                    site = 2,
                    page = BuyDiamondViewFrontPage.VIDEO_CHAT_GO.frontPage
                )
            } else { //跳网页
                AppToast.show("钻石不足，请充值")
                AppNavigator.openWebPage(UidEncoder.getRechargeUrl())
            }
        }
        CallManager.apply {
            //去掉 充值 提示
            setChargeShowing(false)
            setChargeMessage("")
        }
    }

    /**
     * 结束呼叫并退出
     */
    private fun finishCallAndExit() {
        // CallManager's call is reset before closing; reject and a failed room creation call
        // finish directly instead.
        CallManager.resetCall()
        finish()
    }

    /**
     * 切换扬声器开关。
     *
     * 该方法会根据通话管理器中扬声器开关的当前状态进行切换，
     * 并发送扬声器状态变更事件。
     */
    private fun toggleSpeaker() {
        val isSpeakerOn = CallManager.isSpeakerEnabled()

        if (isSpeakerOn) {
            /* 当前已开启扬声器，关闭扬声器 */
            CallManager.setSpeakerEnabled(false)
            CallManager.notifySpeakerChanged(false)
        } else {
            /* 当前未开启扬声器，开启扬声器 */
            CallManager.setSpeakerEnabled(true)
            CallManager.notifySpeakerChanged(true)
        }
    }

    /**
     * 更新通话相关信息，包括昵称和视频卡片的显示，并处理商家广告内容
     */
    private fun refreshCallInfo() {
        // Does nothing when no room exists. The nickname is written only when CallManager reports
        // none yet. The card price is always written but hidden when showsExperiencePrice is
        // false, and VIDEO_CARD_VISIBLE can show it again.
        CallManager.room?.apply {
            //更新昵称
            if (!CallManager.hasTargetNickname()) {
                binding.label4.text = CallManager.room?.targetNickname
            }
            //更新视频卡片内容
            binding.label5.text = callContent
            //更新视频卡片费用
            binding.tvExperiencePrice.showPrice(videoCardPrice)
            if (!CallManager.showsExperiencePrice()) {
                binding.tvExperiencePrice.visibility = View.GONE
            }
            //更新商家广告列表
            if (!tipList.isNullOrEmpty()) {
                // Ads go to the marquee only when the room has tips and the user is not the
                // callee; a null call bean counts as not the callee.
                val callBean = CallManager.callBean
                // 被叫（类型 2）时不展示商家广告
                val apply = callBean != null && callBean.type == 2
                if (!apply) {
                    binding.marqueeView.setTipList(tipList)
                }
            }
        }
    }

    /**
     * 检查并应答回调操作。
     *
     * 此方法用于在视频通话活动中检查是否可以接听，并执行相应的操作。
     *
     * @param roomId 房间 ID
     */
    private fun checkCanAnswer(roomId: String) {
        // Runs the answer check in lifecycleScope; only the onSuccess callback is handled here.
        lifecycleScope.launchRequest(
            onRequest = { callRepository.canAnswer(roomId) },
            onSuccess = { response: ApiResponse<Any> ->
                if (response.isSuccess) {
                    binding.ivTopClose.visibility = View.VISIBLE
                    binding.label1.visibility = View.GONE
                    // On success the bean's type becomes 3, so later beauty-panel toggles treat
                    // the call as connected. The answer is then reported with answerOrHangup(1),
                    // the connected layout applied and the room login started. Code 1995 shows the
                    // recharge prompt with a fixed text, and other non-success responses change
                    // nothing on screen.
                    CallManager.callBean?.apply {
                        type = 3 //更新状态
                    }
                    CallManager.setAnswered(true)
                    //通知已接听
                    CallManager.answerOrHangup(1)
                    setupConnectedUi()
                    CallManager.loginZegoRoom()
                } else if (response.code == 1995) {
                    val errorMessage: String = "余额不足，充值后可以与TA通话哦～"
                    showChargeNotification(errorMessage)
                }
            })
    }

    /**
     * 配置已连接状态下的用户界面。
     *
     * 此方法用于在用户连接状态下配置用户界面，通常用于显示连接状态下的相关信息。
     */
    private fun setupConnectedUi() {
        // 禁止截屏
        window.setFlags(
            WindowManager.LayoutParams.FLAG_SECURE,
            WindowManager.LayoutParams.FLAG_SECURE
        )
        // FLAG_SECURE blocks screenshots once the call connects. The timer base comes from
        // CallManager.startTime, so re-entering an ongoing call continues from that shared start
        // rather than from now.
        binding.marqueeView.stopFlipping()
        binding.marqueeView.visibility = View.GONE
        binding.ivTopClose.visibility = View.VISIBLE
        binding.ivReport.visibility = View.VISIBLE
        //开始计时
        binding.callTimer.visibility = View.VISIBLE
        binding.callTimer.base = CallManager.startTime
        binding.callTimer.start()
        // The calling and called panels are hidden for both genders, leaving only the connected
        // bar.
        if (UserManager.instance.isMale()) {
            binding.clMaleConnect.visibility = View.VISIBLE
            binding.clMaleCalled.visibility = View.GONE
            binding.clMaleCalling.visibility = View.GONE
            updateCameraCheckText(binding.ctvMaleConnectCamera)
        } else {
            binding.clFemaleConnect.visibility = View.VISIBLE
            binding.clFemaleCalled.visibility = View.GONE
            binding.ctvFemaleCallingBeauty.visibility = View.GONE
        }
    }

    private fun startWarningTimer(duration: Long) {
        warningTimer?.cancel()

        // duration is in seconds. Example: 10 gives a 10000 ms timer ticking every second, and a
        // tick with 8999 ms left shows (8s) because the division truncates.
        warningTimer = object : CountDownTimer(duration * 1000L, 1000L) {
            override fun onTick(millisUntilFinished: Long) {
                val seconds = (millisUntilFinished / 1000).toInt()
                binding.run {
                    durationText.text = "（${seconds}s）"
                }
            }

            // On finish the warning is cleared, the local video is shown again and the microphone
            // turned on, whichever side was warned.
            override fun onFinish() {
                CallManager.apply {
                    setWarningShowing(false)
                    binding.run {
                        clWarning.visibility = View.GONE
                    }
                    updateVideoVisibility(true)
                    enableMicrophone(true)
                }
                warningTimer?.cancel()
            }
        }
        warningTimer?.start()
    }

    /**
     * 处理警告消息的逻辑，根据消息内容更新UI和显示相应的警告信息
     */
    private fun handleWarningMessage(messageInfo: ImMessageInfo) {
        // Visibility is set first: a message without a type 13 bean hides the warning banner and
        // then returns without touching the timer.
        binding.clWarning.visibility =
            if (messageInfo.customBean != null && messageInfo.customBean?.type == 13)
                View.VISIBLE
            else View.GONE

        messageInfo.customBean?.let { bean ->

            if (bean.type != 13) return

            // Each type 13 message restarts the countdown from the bean's duration.
            CallManager.apply {
                setWarningShowing(true)
                startWarningTimer(bean.duration)
            }

            val content = when {
                // When the warning concerns the current user, the microphone is muted and the
                // local video hidden until the timer ends. Every %s in the text becomes 你 for the
                // user or 对方 for the peer.
                bean.userId == UserManager.instance.getUid() -> {
                    CallManager.enableMicrophone(false)
                    updateVideoVisibility(false)
                    bean.content.replace("%s", "你", false)
                }

                else -> {
                    bean.content.replace("%s", "对方", false)
                }
            }

            binding.warningText.text = content
        }
    }

    override fun initView() {
        // If the package is not whitelisted, a toast shows and the activity closes after one
        // second. The return skips all the setup below, so none of these buttons is bound.
        val flag: Boolean = PackageWhitelist.isAllowed(this.packageName)
        //校验是否有权限
        if (!flag) {
            AppToast.show("权限不足")
            MainScope().launch {
                // 等待1秒
                delay(1_000)
                // 强制关闭当前Activity
                finish()
            }
            return
        }

        //关闭浮动窗口
        stopFloatingService()
        // 设置常亮
        window.setFlags(
            WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
            WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
        )
        // 设置CallManager的呼叫数据
        CallManager.callBean = intent.getParcelableExtra("INFO_KEY")

        // 检查CallManager的呼叫数据是否有效
        if (CallManager.callBean == null || CallManager.callBean?.userId.isNullOrEmpty()) {
            finish()// 无效则结束当前Activity
        }
        // Warning state starts cleared; pending warnings are replayed below when the call is
        // already active.
        CallManager.setWarningShowing(false)//当前没有警告
        //标记需要同步
        UserManager.instance.isSynced = true
        //记录当前通话的对方用户
        UserManager.instance.secondaryUserId = CallManager.callBean?.userId
        // 读取本地保存的摄像头开关
        CallManager.setLocalVideoOn(MmkvStore.getBoolean2("VIDEO_CAMERA_CLOSE", true))
        //有匹配记录且不为 0 时按通话数据决定是否开启视频
        if (CallManager.callBean?.fastMatchLogId != null) {
            // The camera's start state is decided in order. First comes the stored preference
            // (default true). A non-null, non-zero fastMatchLogId then replaces it with the bean's
            // isCamera flag. Finally it is always on for non-male users, who also lose the speaker
            // button.
            if (CallManager.callBean?.fastMatchLogId != 0) {
                CallManager.setLocalVideoOn(CallManager.callBean?.isCamera == true)
            }
        }
        if (!UserManager.instance.isMale()) {
            CallManager.setLocalVideoOn(true)
            binding.ivSwitchCamera.visibility = View.GONE
        }
        // Re-entering an active call: a pending toast, dialog or warning stored in CallManager is
        // shown once and its flag cleared. The layout is then rebuilt for the streaming or waiting
        // state without replaying the waiting tune.
        if (CallManager.isCallActive()) {
            if (CallManager.hasPendingToast()) {
                showChargeNotification(CallManager.pendingToast())
            }
            if (CallManager.hasPendingDialog()) {
                val content: String? = CallManager.pendingDialog()
                if (content != null) {
                    BaseDialog.factory.createAndShow(
                        this,
                        "温馨提示",
                        content,
                        confirmTxt = "我知道了",
                        showCancel = false
                    )
                }
                CallManager.apply {
                    setHasPendingDialog(false)
                    setPendingDialog("")
                }
            }
            if (CallManager.hasPendingInfo()) {
                CallManager.pendingInfo()?.let { handleWarningMessage(it) }
                CallManager.apply {
                    setHasPendingInfo(false)
                    setPendingInfo(null)
                }
            }

            if (CallManager.isStreaming()) {
                refreshCallInfo()
                setupConnectedUi()
                refreshPlayers()

            } else {
                // 更新基于呼叫类型的用户界面
                updateCallStateUi(false)
                refreshCallInfo()
                refreshAvatarLayout()
            }
        } else {
            // A new call shows the peer's face as the background and starts the waiting tune if
            // the user is the caller.
            GlideUtils.loadDrawable(binding.ivBg, CallManager.callBean?.faceUrl)
            updateCallStateUi(true)
        }
        binding.ivLeftAvatar.loadImage(CallManager.callBean?.faceUrl)
        // Binds the beauty view to CallManager; onDestroy saves its checked state and clears the
        // effects.
        CallManager.bindEffectsView(binding.faceUnityView)
        // 设置点击监听器
        binding.iconImage2.setOnClickListener(this)
        // Every button routes to onClick, including ivSwitchCamera, which is hidden for non-male
        // users.
        binding.ivReport.setOnClickListener(this)
        binding.ivSwitchCamera.setOnClickListener(this)
        binding.ivTopClose.setOnClickListener(this)
        binding.layoutCharge.tvGoCharge.setOnClickListener(this)
        binding.label2.setOnClickListener(this)
        binding.ctvFemaleCallingBeauty.setOnClickListener(this)
        binding.toggleOption4.setOnClickListener(this)
        binding.toggleOption2.setOnClickListener(this)
        binding.toggleOption1.setOnClickListener(this)
        binding.toggleOption5.setOnClickListener(this)
        binding.toggleOption6.setOnClickListener(this)
        binding.toggleOption8.setOnClickListener(this)
        binding.ctvMaleCalledCamera.setOnClickListener(this)
        binding.ctvMaleCallingCamera.setOnClickListener(this)
        binding.ctvMaleConnectCamera.setOnClickListener(this)
        binding.toggleOption13.setOnClickListener(this)
        binding.toggleOption11.setOnClickListener(this)
        binding.toggleOption9.setOnClickListener(this)
        binding.faceUnityLayout.setOnClickListener(this)
    }

    override fun createBinding(): VideoCallBinding {
        return VideoCallBinding.inflate(layoutInflater)
    }

    override fun initStatusBar() {
        // 使用沉浸式状态栏对当前活动进行初始化
        ImmersionBar.with(this).init()
    }

    override fun initData() {
        // Rooms are created only for a new call, and the result arrives through CREATE_ROOM_DATA.
        // Type 1 creates the caller room; any other type or a null bean creates the callee room.
        if (!CallManager.isCallActive()) {
            //主叫创建呼叫房间，否则创建被叫房间
            if (CallManager.callBean?.type == 1) {
                CallManager.createCallingRoom("2")
            } else {
                CallManager.createCalledRoom("2")
            }
        }
    }

    override fun onDestroy() {
        // 取消警告计时器
        warningTimer?.cancel()
        // These steps run before super.onDestroy while the binding is still in use: the gift view
        // is detached, the beauty checked state saved and the effects cleared.
        giftSender?.detach(this, giftView)
        // 保存美颜开关状态
        CallManager.apply {
            setEffectsChecked(binding.faceUnityView.checkable().isChecked)
            // 清除特效
            clearEffects()
        }
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // Returning to this screen marks the call as no longer in the floating window and resumes
        // the gift sender if one exists.
        CallManager.setConnected(false)
        giftSender?.resume()
    }

    /**
     * Wraps the list returned by getgiftMessages, so changes made through CallManager appear after
     * notifyDataSetChanged.
     */
    private val giftAdapter: FriendListAdapter by lazy {
        FriendListAdapter(this, CallManager.getgiftMessages())
    }

    /**
     * Cleared by the first accepted gift, so the RecyclerView setup runs once per activity.
     */
    private var isFirstGiftMessage = true

    //礼物展示
    private fun showGiftAnimation(svga: String?, svgaLevel: Int?) {
        try {
            if (giftSender == null) {
                giftSender = GiftSender.getInstance()
            }
            // The previous giftView is passed back to the sender, and the returned view is kept
            // for the next gift; any error is only printed.
            giftView = giftSender?.attach(this, giftView, this)
            giftSender?.show(giftView, svga, svgaLevel)
        } catch (throwable: Throwable) {
            throwable.printStackTrace()
        }
    }

    //停止悬浮窗服务
    fun stopFloatingService() {
        // Stops FloatingVideoWindowService; initView calls this before building the call screen.
        val intent = Intent(this, FloatingVideoWindowService::class.java)
        stopService(intent)
    }
    /**
     * Reports the hang-up with answerOrHangup(2) and sets callEnded before resetting, so late
     * cancel or exit events are ignored, and then closes.
     */
    fun handUpVideo(){
        //挂断
        CallManager.answerOrHangup(2)
        AppSdk.recordEvent(LogCategory.room, "zego handUpVideo")
        AppToast.show(getString(R.string.call_hung_up))
        callEnded = true
        finishCallAndExit()
    }

    private fun showMoreMenu() {
        // Builds a popup from video_more_pop with a report item, shown only while streaming, and a
        // speaker item. For males the divider hides when the report item is hidden; for other
        // users the speaker item and divider always hide.
        val popView = LayoutInflater.from(this).inflate(R.layout.video_more_pop, null)
        val tvReport = popView.findViewById<TextView>(R.id.tv_show_hd)
        val tvSwitchCamera = popView.findViewById<TextView>(R.id.tv_speaker)
        val line2 = popView.findViewById<View>(R.id.v_line_3)

        // 通话中才显示举报菜单项
        tvReport.visibility = if (CallManager.isStreaming()) View.VISIBLE else View.GONE
        if(UserManager.instance.isMale()){
            if (tvReport.visibility != View.VISIBLE) {
                line2.visibility = View.GONE
            }
        }else{
            tvSwitchCamera.visibility = View.GONE
            line2.visibility = View.GONE
        }
        // Declared before the listeners so their closures dismiss the popup assigned below.
        var mAbovePop: EasyPopup? = null
        // 设置点击事件
        tvReport.setOnSingleClickListener {
            BaseDialog.factory.createAndShow(
                this,
                titleTxt = getString(R.string.one_key_report_title),
                contentTxt = getString(R.string.video_call_report),
                showCancel = false,
                onDismiss = { CallManager.onReportDismissed() },
            )
            mAbovePop?.dismiss()
        }
        tvSwitchCamera.setOnSingleClickListener {
            toggleSpeaker()
            mAbovePop?.dismiss()
        }

        // 创建弹窗
        mAbovePop = EasyPopup.create()
            .setContentView(popView)
            .setFocusAndOutsideEnable(true)
            .apply()
        mAbovePop?.showAtAnchorView(binding.ivReport, 2, 4)
    }
}
