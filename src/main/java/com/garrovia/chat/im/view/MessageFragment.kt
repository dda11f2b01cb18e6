/*
 * Runs a one-to-one chat screen for the peer read from the "INFO_KEY" argument. It keeps the
 * peer's messages in `messages`, which is also the storage of the list adapter, and grows,
 * prepends, replaces or restyles it as the view model's LiveData streams and LiveEventBus events
 * arrive. The observers change `messages` while holding `lock`, then tell the adapter on the main
 * thread. Around the list it drives the input bar, keyboard and emoji panel switching through
 * PanelSwitchHelper, voice recording, gifts, topic suggestions, a banner and a jump to the next
 * unread chat. `initArguments` must run before `initView` and `initData`, because it sets
 * `userInfo` and builds `adapter`, which both of those read.
 */
package com.garrovia.chat.im.view

import android.Manifest
import android.annotation.SuppressLint
import android.os.Bundle
import android.text.Editable
import android.text.SpannableString
import android.text.TextWatcher
import android.text.format.DateUtils
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.core.view.get
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.chat.list.ChatMessageAdapter
import app.chat.list.TopicBeanAdapter
import banner.BannerAdapter
import chat.R as ChatR
import com.effective.android.panel.PanelSwitchHelper
import com.effective.android.panel.interfaces.ContentScrollMeasurer
import com.effective.android.panel.interfaces.PanelHeightMeasurer
import com.jeremyliao.liveeventbus.LiveEventBus
import com.luck.picture.lib.entity.LocalMedia
import com.garrovia.chat.common.base.BaseApplication
import com.garrovia.chat.common.base.BaseFragment
import com.garrovia.chat.common.net.entity.BannerBean
import com.garrovia.chat.common.net.entity.BannerResponse
import com.garrovia.chat.common.net.entity.BuyDiamondViewFrontPage
import com.garrovia.chat.common.net.entity.BuyDiamondDialogType
import com.garrovia.chat.common.net.entity.ImBean
import com.garrovia.chat.common.net.entity.ImChatResponse
import com.garrovia.chat.common.net.entity.ImMessageInfo
import com.garrovia.chat.common.net.entity.ImRecentConversation
import com.garrovia.chat.common.net.entity.LocalCustomBean
import com.garrovia.chat.common.net.entity.MessageIncomeResponse
import com.garrovia.chat.common.net.entity.SocketDataBean
import com.garrovia.chat.common.net.entity.TopicBean
import com.garrovia.chat.common.net.entity.TopicP2PFemaleBean
import com.garrovia.chat.common.util.AppToast
import com.garrovia.chat.common.view.GiftView
import com.garrovia.chat.im.dialog.RecordAudioDialog
import com.garrovia.chat.im.dialog.TopicFemaleDialog
import com.garrovia.chat.im.dialog.TopicMaleDialog
import com.garrovia.chat.im.widget.AutoHidePanelRecyclerView
import com.garrovia.chat.im.widget.CustomLinearLayoutManager
import com.youth.banner.indicator.CircleIndicator
import common.R
import app.viewscope.DisplayUtils
import emoji.FaceEmojiPanelHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref
import ui.binding.ChatScreenBinding
import adapter.ChatActionListener
import message.ImMessageFactory
import message.RecordGuard
import panels.BackspaceBinding
import com.hjq.permissions.XXPermissions
import router.ArouterNavigator
import app.user.AppNavigator
import app.user.AppActivityManager
import service.ChatHelper
import app.user.ChatLauncher
import service.GiftManager
import app.user.UserManager
import app.ui.ClickGuard
import app.ui.MmkvStore
import com.tencent.imsdk.v2.V2TIMMessageReceipt
import whitelist.MessageViewModel

class MessageFragment : BaseFragment<ChatScreenBinding>(), View.OnClickListener {
    /**
     * Built once in onActivityCreated. `isPanelShown` returns its hookSystemBackByPanelSwitcher
     * result, and the click handlers call it to reset or switch to the keyboard.
     */
    var panelSwitchHelper: PanelSwitchHelper? = null
    /**
     * Created in initAdapter over `messages` itself, so every change to that list must be followed
     * by an adapter notification before the next layout.
     */
    internal var adapter: ChatMessageAdapter? = null
    /**
     * Set by startRecording and dismissed and cleared on touch up or cancel, so each press on the
     * voice button owns at most one dialog.
     */
    private var recordAudioDialog: RecordAudioDialog? = null
    private var userInfo: ImBean? = null
    /**
     * Latches on ACTION_DOWN so that a single touch sequence starts recording once. It is cleared
     * on ACTION_UP or ACTION_CANCEL.
     */
    private var isRecording = false
    /**
     * Pixels between the bottom of the last attached list row and the bottom of the list, never
     * below 0. The content scroll measurer subtracts it so the list moves up only by the part a
     * panel would really cover.
     */
    private var scrollOffset = 0
    /**
     * Bound only when the panel container has a child. Its backspace button is enabled only while
     * the trimmed input text is non-empty.
     */
    private var backspaceBinding: BackspaceBinding? = null
    private var giftView: GiftView? = null
    private var giftManager: GiftManager? = null
    /**
     * When true, a tap on the keyboard icon skips the delayed gift panel.
     */
    var isDiamondChecked = false
    /**
     * Height of the message list, read once after its first layout in initArguments.
     */
    var panelHeight = 0
    /**
     * Latest chat details. The input hint and the degree icon sent with each message are read from
     * here, and setDegreeInput changes them in place.
     */
    private var chatResponse: ImChatResponse? = null
    /**
     * Kept so setTopicVisible can hide the banner area when there is nothing to show.
     */
    private var banners: List<BannerBean>? = null
    /**
     * Chosen by updateNextMessageButton and opened when clNextMsg is tapped. It is null when no
     * conversation qualifies.
     */
    private var nextConversation: ImRecentConversation? = null
    private val chatViewModel: MessageViewModel by viewModels()
    private val chatEmojiPanel by lazy { activity?.let { FaceEmojiPanelHolder(it) }!! }
    /**
     * The single message list shared by the adapter and every observer below. It is changed only
     * inside `synchronized(lock)` in this class.
     */
    private val messages: MutableList<ImMessageInfo> = mutableListOf()
    private val lock = Any()
    val chatHelper = ChatHelper()
    /**
     * isTopicLoaded keeps the next-message button hidden. isNinePatchLoaded lets the
     * "CHAT_NINE_PATCH_LOAD" event scroll only once. isSystemChat is set when the peer id is
     * "1004" and hides the tab group and topic area.
     */
    var isAutoScroll = true
    var isTopicLoaded = false
    var isNinePatchLoaded = false
    var isSystemChat = false
    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): ChatScreenBinding {
        return ChatScreenBinding.inflate(layoutInflater)
    }

    // What the chat screen's handlers (ChatResponseHandler, the panel listeners, ...) read and call.
    fun getUserInfo(): ImBean? = userInfo

    fun getChatResponse(): ImChatResponse? = chatResponse

    fun setChatResponse(response: ImChatResponse?) {
        chatResponse = response
    }

    @JvmName("chatViewModelOf") // the property's own accessor has the plain name
    fun getChatViewModel(): MessageViewModel = chatViewModel

    fun getAdapter(): ChatMessageAdapter? = adapter

    fun getBinding(): ChatScreenBinding = binding

    fun getMessages(): MutableList<ImMessageInfo> = messages

    fun getEmojiPanel(): FaceEmojiPanelHolder = chatEmojiPanel

    @JvmName("topicLoaded") // the property's own accessor has the plain name
    fun setTopicLoaded(loaded: Boolean) {
        isTopicLoaded = loaded
    }

    /**
     * These wrappers forward straight to the private methods with the same arguments, so other
     * classes can reach them. Nothing is posted or delayed here.
     */
    fun setTopicVisibleFor(isVisible: Boolean) = setTopicVisible(isVisible)

    fun refreshAdapterDeferred() = refreshAdapter()

    fun setInputEnabledDeferred(isEnabled: Boolean, isRecord: Boolean, isClose: Boolean, clearResources: Boolean) =
        setInputEnabled(isEnabled, isRecord, isClose, clearResources)

    fun showWomanTopicsDeferred() = showWomanTopics()

    fun showManTopicsDeferred() = showManTopics()

    fun updateTopicVisibilityDeferred() = updateTopicVisibility()

    fun showGift(url: String?, level: Int?) = playGift(url, level)

    /**
     * Sends each chosen item by its compressPath. Null or empty paths are dropped later in
     * sendImages.
     */
    private fun onSelectedMedia(selected: List<LocalMedia>) {
        sendImages(selected.map { it.compressPath })
    }

    fun refreshMessageStatus() {
        // Passes code 4 and position 1 to the adapter's notifyChange. The revoke-tip and
        // read-receipt observers pass the same code 4.
        adapter?.notifyChange(4, 1)
    }

    private fun setupScrollListener() {
        binding.messageList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)

                // The last attached child is the lowest row drawn. For example, a list 1000 px
                // high whose last row ends at 700 gives an offset of 300. A row that runs past the
                // bottom would give a negative number, which is clamped to 0.
                if (recyclerView.layoutManager is LinearLayoutManager) {
                    if (recyclerView.childCount > 0) {
                        val lastVisibleItemPosition = recyclerView.childCount - 1
                        val lastVisibleItem =
                            recyclerView.getChildAt(lastVisibleItemPosition)

                        val lastItemBottom = lastVisibleItem.bottom

                        val rvBottom = binding.messageList.height

                        scrollOffset = rvBottom - lastItemBottom
                        if (scrollOffset < 0) {
                            scrollOffset = 0
                        }
                    }
                }
            }
        })
    }

    private fun refreshAdapter() {
        // Scrolling to the newest message is delegated to the adapter. The panel listeners call
        // this after every keyboard or panel change so the latest message stays in view.
        adapter?.scrollToBottom()
    }

    private fun onBannerLoaded(response: BannerResponse) {
        // The list is cached before the view is built, because setTopicVisible later decides from
        // `banners` alone whether the banner area may show.
        banners = response.list
        setupBanner(response.list as MutableList<BannerBean>)
    }

    private fun sendTextMessage() {
        // Without a peer id nothing is sent and the typed text stays in the box. Otherwise the
        // trimmed text is handed to the view model and the box is cleared.
        val userId = userInfo?.userId ?: return
        val chatMessage = ImMessageFactory.createText(binding.inputEdit.text.toString().trim())
        chatViewModel.sendIntimacyMessage(
            userId,
            chatMessage,
            degreeIcon = chatResponse?.degreeIcon ?: ""
        )
        binding.inputEdit.setText("")
    }

    private fun updateTopicVisibility() {
        // Only non-restricted users update tvAddTopic here. It is shown when no common word has
        // state 1 or 3. For restricted users it keeps whatever visibility it had.
        if (!UserManager.instance.isRestricted) {
            val topicP2PFemaleBeans = UserManager.instance.chatResponse?.commonWords
            if (topicP2PFemaleBeans.isNullOrEmpty()) {
                binding.tvAddTopic.visibility = View.VISIBLE
            } else {
                val extractLatest = mutableListOf<TopicP2PFemaleBean>()
                UserManager.instance.chatResponse?.commonWords?.forEach {
                    if (it.state == 1 || it.state == 3) {
                        extractLatest.add(it)
                    }
                }
                binding.tvAddTopic.visibility =
                    if (extractLatest.isEmpty()) View.VISIBLE else View.GONE
            }
        }

        // `&&` binds tighter than `||`, so the topic row hides when both tvAddTopic and
        // historyList are hidden, or always in the system chat. For example, with add-topic gone,
        // history visible and a normal peer, the row stays visible.
        binding.clTopic.visibility =
            if (binding.tvAddTopic.visibility != View.VISIBLE && binding.historyList.visibility != View.VISIBLE || isSystemChat) View.GONE else View.VISIBLE
    }

    private fun startRecording() {
        // The blocked check runs before the limited check, so a user who is both sees only the
        // blocked toast. Neither case opens the dialog.
        if (UserManager.instance.isRecordBlocked()) {
            AppToast.show(BaseApplication.instance.getString(R.string.toast_record_blocked))
            return
        }
        if (UserManager.instance.isRecordLimited()) {
            AppToast.show(BaseApplication.instance.getString(R.string.toast_record_limited))
            return
        }
        val context = context ?: return
        // The dialog's completion callback sends the recording through sendRecord.
        recordAudioDialog = RecordAudioDialog.show(
            context
        ) {
            sendRecord()
        }
    }

    /**
     * Reads the file path and duration from the RecordGuard singleton. Nothing is sent if there is
     * no peer id or no recorded path.
     */
    fun sendRecord() {
        val userId = userInfo?.userId ?: return
        val recorder = RecordGuard.instance
        val path = recorder.filePath ?: return
        val chatMessage = ImMessageFactory.createVoice(path, recorder.duration)
        chatViewModel.sendIntimacyMessage(
            userId,
            chatMessage,
            degreeIcon = chatResponse?.degreeIcon ?: ""
        )
    }

    private fun updateNextMessageButton() {
        // Reset first so that a stale pick never survives a refresh. The button is only ever shown
        // here, never hidden, once a conversation qualifies.
        nextConversation = null
        if (UserManager.instance.isRestricted) {
            binding.clNextMsg.visibility = View.GONE
        } else {
            if (UserManager.instance.getRecentConversations().isEmpty()) {
                binding.clNextMsg.visibility = View.GONE
            } else {
                val recentConversationList = ArrayList(UserManager.instance.getRecentConversations())
                // The sort is ascending by unread count, then by user id. The loop keeps
                // overwriting its pick, so the last match wins, which is the one with the most
                // unread messages. For counts A=0, B=2 and C=5, C is chosen, since A has none
                // unread.
                recentConversationList.sortWith(
                    compareBy<ImRecentConversation>({ it.unreadCount }, { it.userId })
                )
                for (imRecentConversation in recentConversationList) {
                    // Conversations with user id "1003" or "1001" are never picked.
                    if (imRecentConversation.userId == "1003" || imRecentConversation.userId == "1001") {
                        continue
                    }
                    if (imRecentConversation.unreadCount > 0 && imRecentConversation.userId != userInfo?.userId && !imRecentConversation.isSelf) {
                        nextConversation = imRecentConversation
                    }
                }
                // The button stays hidden while topics are loaded, even when a conversation
                // qualifies.
                if (nextConversation != null && !isTopicLoaded) {
                    binding.clNextMsg.visibility = View.VISIBLE
                }
            }
        }
    }

    fun sendImages(paths: List<String?>) {
        // Each non-empty path is posted 20 ms after the one before. With three paths the sends run
        // at 0, 20 and 40 ms. Indexes come from the full list, so only the entry at index 0 asks
        // for intimacy, and if that entry is empty, none does.
        for (i in paths.indices) {
            val imagePath = paths[i]
            if (!imagePath.isNullOrEmpty()) {
                binding.root.postDelayed(
                    { sendImage(imagePath, i) }, i * 20L
                )
            }
        }
    }

    private fun sendImage(imagePath: String, index: Int) {
        // A posted send can run after the fragment is detached. The isAdded check drops it then.
        if (!isAdded) return
        val userId = userInfo?.userId ?: return
        val chatMessage = ImMessageFactory.createImage(imagePath, false)
        chatViewModel.sendIntimacyMessage(
            userId, chatMessage, isNeedIntimacy = index == 0, degreeIcon = chatResponse?.degreeIcon ?: ""
        )
    }

    private fun playGift(url: String?, level: Int?) {
        // The GiftManager singleton is fetched on first use. attachGiftView is given the current
        // view and returns the one to play in, and any exception is printed rather than thrown.
        val context = context ?: return
        runCatching {
            if (giftManager == null) {
                giftManager = GiftManager.instance
            }
            giftView = giftManager?.attachGiftView(this, giftView, context)
            giftManager?.playGift(giftView, url, level)
        }.onFailure { it.printStackTrace() }
    }

    fun setDegreeInput(degreeIcon: String, degreeImInput: String) {
        // With no chatResponse, both writes are skipped. The hint changes only for a non-empty
        // text, so an empty value keeps the current hint.
        chatResponse?.degreeImInput = degreeImInput
        chatResponse?.degreeIcon = degreeIcon
        if (degreeImInput.isNotEmpty()) {
            binding.inputEdit.hint = chatResponse?.degreeImInput
        }
    }

    private fun setupBanner(list: List<BannerBean>?) {
        if (list.isNullOrEmpty()) {
            binding.clBanner.visibility = View.GONE
        } else {
            // 检查是否今天已经关闭过
            val showTopic = !DateUtils.isToday(
                MmkvStore.getLong2("P2P_BANNER_CLOSE_TIME", 0L)
            )

            binding.clBanner.visibility =
                if (showTopic) View.VISIBLE else View.GONE
        }
        // The adapter is installed even when the list is null or empty, using an empty list, so
        // the banner view is always set up.
        binding.banner.addBannerLifecycleObserver(this) //添加生命周期观察者
            .setAdapter(BannerAdapter(list ?: emptyList(), true))
            .setIndicator(CircleIndicator(context)) // 显示指示器
    }

    private fun setInputEnabled(
        isEnabled: Boolean,
        isRecord: Boolean,
        isClose: Boolean,
        clearResources: Boolean
    ) {
        // isRecord and isClose only set the selected state of the audio and video call icons. The
        // four input controls follow isEnabled.
        binding.micIcon.isEnabled = isEnabled
        binding.moreIcon.isEnabled = isEnabled
        binding.inputEdit.isEnabled = isEnabled
        binding.cameraIcon.isEnabled = isEnabled
        binding.ivAudioCall.isSelected = isRecord
        binding.ivVideoCall.isSelected = isClose
        if (!isEnabled) {
            // Disabling without clearResources changes only the enabled flags. initArguments does
            // this, so the controls look normal until the first chat response arrives.
            if (clearResources) {
                binding.cameraIcon.alpha = 0.3f
                binding.micIcon.alpha = 0.3f
                binding.moreIcon.alpha = 0.3f
                binding.ivAudioCall.alpha = 0.3f
                binding.ivVideoCall.alpha = 0.3f
                binding.inputEdit.setBackgroundResource(R.drawable.bg_input_disabled)
                binding.inputEdit.setHint(R.string.input_disabled_hint)
            }
        } else {
            binding.cameraIcon.alpha = 1f
            binding.micIcon.alpha = 1f
            binding.moreIcon.alpha = 1f
            binding.ivAudioCall.alpha = 1f
            binding.ivVideoCall.alpha = 1f
            binding.inputEdit.setBackgroundResource(R.drawable.bg_input_enabled)
            // When chat is enabled again, the hint comes from degreeImInput if it is set,
            // otherwise from the default string.
            if (chatResponse?.degreeImInput.isNullOrEmpty()) {
                binding.inputEdit.setHint(R.string.input_default_hint)
            } else {
                binding.inputEdit.hint = chatResponse?.degreeImInput
            }
        }
    }

    /** Stores the peer's avatar url; returns true when it changed. */
    private fun updateFaceUrl(bean: ImMessageInfo): Boolean {
        if (bean.isSelf) {
            return false
        }
        var changed = false
        val session = UserManager.instance
        // The first peer message only records the url and reports no change. A later, different
        // url returns true, and newMessageObserver then redraws the whole list.
        if (session.extraTag.isNullOrEmpty()) {
            session.extraTag = bean.faceUrl
        } else if (session.extraTag != bean.faceUrl) {
            session.extraTag = bean.faceUrl
            changed = true
        }
        return changed
    }

    override fun initView() {
        // Each request needs the peer id. The history load runs even with a null id and passes no
        // anchor message, so it loads the newest page.
        userInfo?.userId?.let { chatViewModel.loadChatInfo(it) }
        chatViewModel.loadHistoryMessages(userInfo?.userId, null, true)
        userInfo?.userId?.let { chatViewModel.markMessageAsRead(it) }
        chatViewModel.addMsgListener()
        chatViewModel.pageIndex = 5
        // Media picked through chatHelper comes back here and is sent as images.
        chatHelper.selectedResult.observe(this) { result ->
            onSelectedMedia(result.mediaList)
        }
        updateNextMessageButton()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The helper is kept across calls. The list is handed the current helper on every call.
        if (panelSwitchHelper == null) {
            panelSwitchHelper = PanelSwitchHelper.Builder(this)
                .addEditTextFocusChangeListener {
                    // Focus changes go to InputFocusListener. Clicks scroll to the newest message
                    // and are also passed to ShowAdapterClickListener.
                    onFocusChange(InputFocusListener(this@MessageFragment))
                }
                .addViewClickListener {
                    onClickBefore {
                        refreshAdapter()
                    }
                }
                .addViewClickListener {
                    onClickBefore { view -> view?.let(ShowAdapterClickListener(this@MessageFragment)) }
                }
                .addPanelChangeListener {
                    // Each state change is handled by its own action class. Keyboard and panel
                    // openings also scroll to the newest message.
                    onKeyboard {
                        OpenSystemInputAction(this@MessageFragment)()
                        refreshAdapter()
                    }
                    onNone(HideAllPanelsAction(this@MessageFragment))
                    onPanel { panel ->
                        PanelOpenedListener(this@MessageFragment)(panel)
                        refreshAdapter()
                    }
                    onPanelSizeChange(EmptyPanelStateCallback)
                }
                .addPanelHeightMeasurer(PanelLayoutConfig())
                .addPanelHeightMeasurer(object : PanelHeightMeasurer {
                    // The panel takes the keyboard height and has a default height of 0, and no
                    // view triggers it.
                    override fun synchronizeKeyboardHeight(): Boolean = true

                    override fun getTargetPanelDefaultHeight(): Int = 0

                    override fun getPanelTriggerId(): Int = View.NO_ID
                })
                .addContentScrollMeasurer(object : ContentScrollMeasurer {
                    override fun getScrollDistance(defaultDistance: Int): Int {
                        // The default distance minus the empty space under the last row. For
                        // example, a default of 800 with 300 px free scrolls the list by 500.
                        return defaultDistance - scrollOffset
                    }

                    override fun getScrollViewId(): Int {
                        // Names the view the helper scrolls when a panel or the keyboard opens.
                        return R.id.rv_message
                    }
                })
                .logTrack(true)
                .build()
        }
        binding.messageList.setPanelSwitchHelper(panelSwitchHelper)
    }

    @SuppressLint("NotifyDataSetChanged", "ClickableViewAccessibility")
    override fun initData() {
        // Registers the listener only if initAdapter has already created the adapter. Otherwise
        // the taps below have no effect.
        adapter?.registerListener(object : ChatActionListener {
            override fun onUserIconClick(view: View?, position: Int, select: ImMessageInfo?) {
                if (select == null) {
                    return
                }
                // Taps on one's own avatar, and on sender "1004", are ignored.
                if (select.isSelf || select.userId == "1004") {
                    return
                }
                AppNavigator.openUserDetail(select.userId ?: "")
            }

            override fun onMessageClick(view: View?, position: Int, select: ImMessageInfo?) {
                // The Boolean passed to startChat is the video flag, the same one the
                // "START_CALL_ACTION" event forwards.
                chatViewModel.startChat(activity, false)
            }

            override fun onPrimary(view: View?, position: Int, select: ImMessageInfo?) {
                chatViewModel.startChat(activity, true)
            }

            override fun onMessageLongClick(view: View?, position: Int, select: ImMessageInfo?) {
                val context = context ?: return
                // Without a pressed view, no menu is shown. The menu gets both the list and the
                // adapter so it can change them.
                val adapter = view ?: return
                chatViewModel.showMessageMenu(
                    adapter,
                    position,
                    select,
                    messages,
                    this@MessageFragment.adapter,
                    context
                )
            }

            override fun onReSendClick(view: View?, position: Int, select: ImMessageInfo?) {
                try {
                    if (select == null) {
                        return
                    }
                    synchronized(lock) {
                        // Searching from the end removes the newest copy with the same id. The
                        // same message object is then sent again with the current degree icon.
                        for (i in messages.indices.reversed()) {
                            if (messages[i].id == select.id) {
                                messages.removeAt(i)
                                break
                            }
                        }
                        val imBean = userInfo ?: return
                        val uid = imBean.userId ?: return
                        chatViewModel.sendIntimacyMessage(uid, select, degreeIcon = chatResponse?.degreeIcon ?: "")
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            override fun onRevokeMessage(msgId: String) {}
            // A tapped picture opens full screen among the chat's pictures (their originals, type 0).
            override fun onImageClick(view: View?, position: Int, select: ImMessageInfo?) {
                val context = context ?: return
                val image = view ?: return
                // Only the image entry of type 0 is used for both the gallery and the match.
                fun originalOf(info: ImMessageInfo?) = info?.timMessage?.imageElem?.imageList?.find { it.type == 0 }?.url
                val urls = synchronized(lock) { messages.mapNotNull { originalOf(it) } }
                // A tapped message without such a url opens nothing. An index of -1 becomes 0.
                val index = urls.indexOf(originalOf(select) ?: return)
                ImagePreviewHandler(context, image, this@MessageFragment)(urls, maxOf(index, 0))
            }
            override fun onMore(view: View?, position: Int, select: ImMessageInfo?) {
                context ?: return
                // Shows the revoke dialog with code 0 for the tapped message. Nothing happens
                // without a context or a message.
                chatViewModel.showRevokeDialog(select ?: return, adapter, 0)
            }
        })
        // onRecordTouch always returns false, so the voice button's own touch handling still runs.
        binding.voiceIcon.setOnTouchListener { v: View?, event: MotionEvent ->
            onRecordTouch(v, event)
        }
        binding.inputEdit.addTextChangedListener(object : TextWatcher {

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                // Whitespace-only text hides the send button and disables backspace, as empty text
                // does.
                if (s.toString().trim().isNotEmpty()) {
                    binding.sendIcon.visibility = View.VISIBLE
                    backspaceBinding?.ivBackspace?.isEnabled = true
                } else {
                    binding.sendIcon.visibility = View.GONE
                    backspaceBinding?.ivBackspace?.isEnabled = false
                }
            }
        })
        chatEmojiPanel.setListener(object : FaceEmojiPanelHolder.OnEmojiClickListener {
            override fun onEmojiClick(emoji: String) {
                val spannableString = SpannableString(emoji)
                // The emoji goes in at the cursor instead of at the end of the text.
                val cursorPosition = binding.inputEdit.selectionStart
                binding.inputEdit.editableText.insert(cursorPosition, spannableString)
            }
        })
        binding.messageList.setOnLoadMoreListener(object : AutoHidePanelRecyclerView.OnLoadMoreListener {
            override fun onLoadMore(position: Int) {
                // No older page is requested when pageIndex is below pageSize. None is requested
                // either when loading is disabled and cloudPageIndex is below pageSize.
                if (chatViewModel.pageIndex < chatViewModel.pageSize) {
                    return
                }
                if (!chatViewModel.isLoadingEnabled && chatViewModel.cloudPageIndex < chatViewModel.pageSize) {
                    return
                }
                // The message at adapter position 0 is the anchor for the older page. An empty
                // adapter loads with no anchor.
                val lastMsg = if (adapter?.itemCount!! > 0) adapter?.getMessage(0)!! else null
                val uid = userInfo?.userId
                chatViewModel.loadHistoryMessages(uid, lastMsg, true)
            }
        })
        chatViewModel.messageListLiveData.observe(this) { list ->
            if (list == null || list.isEmpty()) {
                return@observe
            }
            lifecycleScope.launch(Dispatchers.Main.immediate) {
                runCatching {
                    synchronized(lock) {
                        for (info in list) {
                            // Only messages whose userId is the peer's are appended here. Messages
                            // already in the list, compared with equals, are skipped.
                            if (info.userId == userInfo?.userId) {
                                if (!messages.contains(info)) {
                                    updateFaceUrl(info)
                                    messages.add(info)
                                }
                            }
                        }
                        // Income keys are gathered from the whole list. observeCoroutine is
                        // launched as a separate main-thread task that runs once the lock is
                        // released.
                        chatViewModel.collectIncomeKeys(messages)
                        lifecycleScope.launch(Dispatchers.Main.immediate) {
                            observeCoroutine(this@MessageFragment)
                        }
                    }
                }.onFailure { it.printStackTrace() }
            }
        }
        chatViewModel.pendingMessageListLiveData.observe(this) { list ->
            if (list == null || list.isEmpty()) {
                return@observe
            }
            // Filtering runs on a background thread under the lock. Duplicates are checked only
            // within this batch, not against `messages`.
            lifecycleScope.launch(Dispatchers.Default) {
                runCatching {
                    synchronized(lock) {
                        val newData = mutableListOf<ImMessageInfo>()
                        for (info in list) {
                            if (info.userId == userInfo?.userId) {
                                if (!newData.contains(info)) {
                                    updateFaceUrl(info)
                                    newData.add(info)
                                }
                            }
                        }
                        chatViewModel.collectIncomeKeys(newData)
                        lifecycleScope.launch(Dispatchers.Main) {
                            synchronized(lock) {
                                // The list is changed on the main thread inside the lock, in the
                                // same frame as the range insert, so the adapter count and the
                                // list stay in step.
                                // The insert starts at adapter position 0, while the other
                                // notifications use index plus one.
                                prependMessagesCoroutine(this@MessageFragment, newData, newData)
                                // The first page (nothing else listed) opens the chat at its newest message.
                                if (messages.size == newData.size) refreshAdapter()
                            }
                        }
                    }
                }.onFailure { it.printStackTrace() }
            }
        }
        // These two observers are fields, so they can be removed in onDestroyView. Unlike the
        // others they are not tied to a lifecycle and stay active until removed.
        chatViewModel.newMsgLiveData.observeForever(newMessageObserver)
        chatViewModel.messageIncomeLiveData.observeForever(msgIncomeObserver)
        chatViewModel.tipLiveData.observe(
            this
        ) { select: String ->
            try {
                synchronized(lock) {
                    for (i in messages.indices) {
                        // Only peer messages are turned into a revoke tip: the text is set and
                        // msgType and status become 531, then the row is redrawn with code 4 at
                        // index i.
                        if (messages[i].id == select) {
                            if (!messages[i].isSelf) {
                                messages[i].extra = getString(ChatR.string.message_revoked_tip)
                                messages[i].msgType = 531
                                messages[i].status = 531
                                adapter?.notifyChange(4, i)
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        chatViewModel.receiptLiveData.observe(
            this
        ) { select: List<V2TIMMessageReceipt>? ->
            runCatching {
                synchronized(lock) {
                    // Any receipt list marks every own message as read by the peer, whatever ids
                    // it carries. A single notification with code 4 at position 0 follows.
                    for (info in messages) {
                        if (info.isSelf) {
                            info.isPeerRead = true
                        }
                    }
                    adapter?.notifyChange(4, 0)
                }
            }
        }
        chatViewModel.updatedMessageLiveData.observe(this) { message ->
            if (message == null) {
                return@observe
            }
            // Own messages and messages from this peer are accepted. Anything else belongs to
            // another chat and is dropped.
            if (!message.isSelf && message.userId != userInfo?.userId) {
                return@observe
            }
            try {
                // A status of 2 opens the topic guide dialog. A message whose
                // isInnerChatDailyExpression is 1 is also passed to DailyExpressionHandler.
                if (message.status == 2) {
                    chatViewModel.showTopicGuideDialog()
                }
                if (message.isInnerChatDailyExpression == 1) {
                    DailyExpressionHandler(this@MessageFragment)(message)
                }
                synchronized(lock) {
                    for (i in messages.indices.reversed()) {
                        val info = messages[i]
                        // The newest message with the same id is swapped for the updated object at
                        // the same index. The row is then redrawn with code 6 at i + 1.
                        if (info.id == message.id) {
                            messages.removeAt(i)
                            messages.add(i, message)
                            adapter?.notifyChange(6, i + 1)
                            break
                        }
                    }
                    chatViewModel.collectIncomeKeys(messages)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        chatViewModel.chatResponseState.observeState(this) {
            onSuccess { response ->
                ChatResponseHandler(this@MessageFragment)(response)
                // Every answer (a block or unblock reloads it) sets what the chat allows.
                setInputEnabled(response.isAllowChat == 1, response.isEnableVoiceCall == 1, response.isEnableVideoCall == 1, true)
            }
        }
        chatViewModel.bannerLiveData.observe(this) { result ->
            onBannerLoaded(result)
        }
        // Success and error both end by refreshing topic visibility, so the add-topic button
        // reflects the latest common-words state either way.
        chatViewModel.commonWordsState.observeState(this) {
            onSuccess {
                DailyExpressionHandler(this@MessageFragment)(it)
                updateTopicVisibility()
            }
            onError { code, msg ->
                ChargeErrorHandler(this@MessageFragment)(code, msg)
                updateTopicVisibility()
            }
        }
        LiveEventBus.get<Boolean>("CHAT_NINE_PATCH_LOAD").observe(this) {
            // Only the first event scrolls. The 50 ms delay lets the list lay out before
            // scrollToBottom runs, and scrollToBottom checks isAdded again.
            if (!isNinePatchLoaded) {
                isNinePatchLoaded = true
                binding.root.postDelayed({
                    scrollToBottom()
                }, 50L)
            }
        }
        LiveEventBus.get<SocketDataBean>("P2P_MSG_REVOKE_HINT").observe(this)
        { imMessageInfo ->
            val uid = imMessageInfo.uid
            // Hints for other peers are ignored. Every message whose clientId matches gets the
            // revoke dialog.
            if (uid != userInfo?.userId) {
                return@observe
            }
            for (i in this.messages) {
                if (i.clientId == imMessageInfo.clientId) {
                    chatViewModel.showRevokeDialog(i, adapter, 0)
                }
            }
        }
        LiveEventBus.get<Boolean>("START_CALL_ACTION")
            .observe(this) { isVideo: Boolean ->
                chatViewModel.startChat(activity, isVideo)
            }
        LiveEventBus.get<Boolean>("PRETEND_PROPS_USE").observe(this) {
            // Reloads chat info for the current peer.
            val userId = userInfo?.userId ?: return@observe
            chatViewModel.loadChatInfo(userId)
        }
        LiveEventBus.get<Boolean>("IM_LOGIN_SUCCESS")
            .observe(this) { isSuccess: Boolean? ->
                synchronized(lock) {
                    // After an IM login, the list is emptied and redrawn, then the first page is
                    // loaded again without an anchor.
                    messages.clear()
                    adapter?.notifyDataSetChanged()
                }
                chatViewModel.loadHistoryMessages(userInfo?.userId, null, true)
            }
    }

    @SuppressLint("NotifyDataSetChanged")
    private val newMessageObserver = Observer<ImMessageInfo> { info ->
        if (info == null) {
            return@Observer
        }
        // Only own messages and this peer's messages are handled.
        if (!info.isSelf && info.userId != userInfo?.userId) {
            return@Observer
        }
        lifecycleScope.launch(Dispatchers.Main.immediate) {
            runCatching {
                synchronized(lock) {
                    var found = false
                    val faceChanged = updateFaceUrl(info)
                    var position = 0
                    for (i in messages.indices.reversed()) {
                        // the list may shrink while walking it
                        if (i >= messages.size || messages[i].id != info.id) {
                            continue
                        }
                        found = true
                        // Positions are index plus one. A new message is appended, so with 10
                        // messages it lands at index 10 and is reported as position 11.
                        position = i + 1
                        messages.removeAt(i)
                        messages.add(i, info)
                        break
                    }
                    if (!found && !messages.contains(info)) {
                        messages.add(info)
                        position = messages.size
                    }
                    // Own messages always trigger an income key collection. msgType 512 triggers
                    // one only when its customBean has goldTips 1, and other peer messages never
                    // do.
                    if (info.isSelf || info.msgType == 512) {
                        if (info.msgType == 512) {
                            if (info.customBean?.goldTips == 1) {
                                chatViewModel.collectIncomeKeys(messages)
                            }
                        } else {
                            chatViewModel.collectIncomeKeys(messages)
                        }
                    }
                    // The list changes on the main thread while holding the lock, and the adapter
                    // is told in a separate launch that runs right after, before any layout.
                    lifecycleScope.launch(Dispatchers.Main.immediate) {
                        // A changed peer avatar redraws every row, because each peer row shows it.
                        if (faceChanged) {
                            adapter?.notifyDataSetChanged()
                        }
                        // A known message is redrawn at its position (an own one that came back
                        // sent or failed is scrolled to), a new one is added at the end and
                        // scrolled to; a gift's animation plays.
                        val positionRef = Ref.IntRef().apply { element = position }
                        val foundRef = Ref.BooleanRef().apply { element = found }
                        MessageNewDataHandler(found && info.isSelf, this@MessageFragment, positionRef, foundRef, info).handle()
                    }
                }
            }.onFailure { it.printStackTrace() }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private val msgIncomeObserver = Observer<MessageIncomeResponse> { response ->
        if (!isAdded) {
            return@Observer
        }
        lifecycleScope.launch(Dispatchers.Default) {
            runCatching {
                synchronized(lock) {
                    // Each income item is attached to every message with the same customerMsgKey.
                    // A message without a local custom bean gets a new one.
                    response.list.forEach { outerBean ->
                        messages.forEach { message ->
                            if (outerBean.customerMsgKey == message.cloudCustomBean?.customerMsgKey) {
                                message.localCustomBean?.let {
                                    it.msgIncomeBean = outerBean
                                    message.localCustomBean = it
                                } ?: run {
                                    val localCustomBean = LocalCustomBean()
                                    localCustomBean.msgIncomeBean = outerBean
                                    message.localCustomBean = localCustomBean
                                }
                            }
                        }
                    }
                    // The list is redrawn on the main thread once matching is done.
                    lifecycleScope.launch(Dispatchers.Main) {
                        MessageIncomeHandler(this@MessageFragment).handle()
                    }
                }
            }.onFailure { it.printStackTrace() }
        }
    }

    override fun initArguments() {
        // Everything below depends on this peer. Its id is also stored as UserManager's
        // primaryUserId, which onDestroyView clears again.
        userInfo = arguments?.getParcelable("INFO_KEY")
        chatViewModel.imBean = userInfo
        chatViewModel.initSensors()
        UserManager.instance.primaryUserId = userInfo?.userId
        binding.closeIcon.setOnClickListener(this)
        binding.micIcon.setOnClickListener(this)
        binding.sendIcon.setOnClickListener(this)
        binding.cameraIcon.setOnClickListener(this)
        binding.keyboardIcon.setOnClickListener(this)
        binding.ivAudioCall.setOnClickListener(this)
        binding.ivVideoCall.setOnClickListener(this)
        binding.ivCloseBanner.setOnClickListener(this)
        binding.avatarIcon.setOnClickListener(this)
        binding.tvAddTopic.setOnClickListener(this)
        binding.clNextMsg.setOnClickListener(this)
        binding.tvVideoFreeGuide.setOnClickListener(this)

        val panelContainer = binding.panelView

        // The backspace button is wired only when the panel container already holds a child view.
        if (panelContainer.childCount > 0) {
            val childView = binding.panelView[0]

            val backspaceBinding = BackspaceBinding.bind(childView)

            backspaceBinding.ivBackspace.setOnClickListener(this)
            this@MessageFragment.backspaceBinding = backspaceBinding
        }
        initAdapter()
        // Input stays off until a chat response sets what this chat allows (see the
        // chatResponseState observer).
        setInputEnabled(false, false, false, false)
        // Height is read after the first layout. Before that it would be 0.
        binding.messageList.post {
            if (isAdded) {
                panelHeight = binding.messageList.height
            }
        }
        // The system chat, peer "1004", has no tab group or topic row.
        isSystemChat = userInfo?.userId == "1004"
        binding.tabGroup.visibility = if (isSystemChat) View.GONE else View.VISIBLE
        binding.clTopic.visibility = if (isSystemChat) View.GONE else View.VISIBLE
    }

    override fun onClick(v: View?) {
        // A tap within 200 ms of the previous accepted one is ignored.
        if (ClickGuard.isFastClick(200L)) return
        // The close and mic icons toggle between text mode and voice mode. Returning to text opens
        // the keyboard, and switching to voice resets the panels.
        if (v == binding.closeIcon) {
            binding.closeIcon.visibility = View.GONE
            binding.micIcon.visibility = View.VISIBLE
            binding.inputEdit.visibility = View.VISIBLE
            binding.voiceIcon.visibility = View.GONE
            panelSwitchHelper?.toKeyboardState(true)
        } else if (v == binding.micIcon) {
            binding.closeIcon.visibility = View.VISIBLE
            binding.micIcon.visibility = View.GONE
            binding.inputEdit.visibility = View.GONE
            binding.voiceIcon.visibility = View.VISIBLE
            panelSwitchHelper?.resetState()
        } else if (v == backspaceBinding?.ivBackspace) {
            // A DEL key down and up pair is sent to the edit text, so it deletes as the keyboard's
            // delete key would.
            val downEvent = KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL)
            val upEvent = KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL)
            binding.inputEdit.onKeyDown(KeyEvent.KEYCODE_DEL, downEvent)
            binding.inputEdit.onKeyUp(KeyEvent.KEYCODE_DEL, upEvent)
        } else if (v == binding.sendIcon) {
            sendTextMessage()
        } else if (v == binding.keyboardIcon) {
            // A loaded topic state resets the panels first. After a 300 ms delay the gift panel
            // opens, unless isDiamondChecked is set or there is no context, peer id or top
            // activity.
            if (isTopicLoaded) {
                panelSwitchHelper?.resetState()
            }
            MainScope().launch {
                delay(300L)
                if (!isDiamondChecked) {
                    val context = context ?: return@launch
                    // 260 dp is both the width given to RecyclerHeightUpdater and the distance the
                    // list scrolls after a gift plays.
                    val giftViewWidth = DisplayUtils.dpToPx(260)
                    val toUserId = userInfo?.userId ?: return@launch
                    if (giftManager == null) {
                        giftManager = GiftManager.instance
                    }
                    val activity = AppActivityManager.instance.topActivity ?: return@launch
                    giftManager?.show(
                        context,
                        lifecycleScope,
                        toUserId,
                        BuyDiamondViewFrontPage.P2P_CHAT_GO.frontPage,
                        BuyDiamondDialogType.GIFT.type,
                        activity,
                        // The message list gives way to the gift panel as it slides in.
                        onSlide = RecyclerHeightUpdater(this@MessageFragment, giftViewWidth),
                    ) { url: String?, level: Int? ->
                        playGift(url, level)
                        binding.messageList.smoothScrollBy(0, giftViewWidth)
                    }
                }
            }
        } else if (v == binding.cameraIcon) {
            // Runs only when UserManager allows it, and calls sendHeart with action 9.
            UserManager.instance.runIfAllowed {
                chatHelper.sendHeart(
                    activity = requireActivity(),
                    action = 9
                )
            }
        } else if (v == binding.ivAudioCall) {
            chatViewModel.startChat(activity, false)
        } else if (v == binding.ivVideoCall) {
            chatViewModel.startChat(activity, true)
        } else if (v == binding.ivCloseBanner) {
            // The close time is stored, and setupBanner and setTopicVisible keep the banner hidden
            // for the rest of that day.
            binding.clBanner.visibility = View.GONE
            MmkvStore.putLong2("P2P_BANNER_CLOSE_TIME", System.currentTimeMillis())
        } else if (v == binding.tvAddTopic) {
            ArouterNavigator.navigate("/add/commonWords")
        } else if (v == binding.avatarIcon) {
            UserManager.instance.runIfAllowed {
                // Restricted users get TopicMaleDialog with manChatDailyExpression. Others get
                // TopicFemaleDialog with commonWords. A missing list opens nothing.
                if (UserManager.instance.isRestricted) {
                    val context = context ?: return@runIfAllowed
                    val msg = chatResponse?.manChatDailyExpression ?: return@runIfAllowed
                    TopicMaleDialog.show(context, msg) { content: String ->
                        SendMessageHandler(this@MessageFragment)(content)
                    }
                } else {
                    val context = context ?: return@runIfAllowed
                    val msg = chatResponse?.commonWords ?: return@runIfAllowed
                    TopicFemaleDialog.show(
                        context, msg
                    ) { sendMsg: TopicP2PFemaleBean ->
                        TopicSelectHandler(this@MessageFragment)(sendMsg)
                    }
                }
            }
        } else if (v == binding.clNextMsg) {
            // The current activity is finished before the next chat starts, so the new chat
            // replaces this one instead of stacking on it.
            nextConversation?.let {
                activity?.finish()
                ChatLauncher.startChat(
                    it.userId,
                    it.faceUrl,
                    it.showName,
                )
            }
        } else if (v == binding.tvVideoFreeGuide) {
            binding.tvVideoFreeGuide.visibility = View.GONE
        }
    }

    override fun onDestroyView() {
        // Clears what is still queued on the root view's handler, including delayed image sends
        // and scrolls posted through binding.root.
        binding.root.handler?.removeCallbacksAndMessages(null)
        // UserManager's chat state is reset, so the next chat screen starts fresh.
        UserManager.instance.chatResponse = null
        UserManager.instance.primaryUserId = null
        UserManager.instance.extraTag = ""
        giftManager?.hide(context, giftView)
        // The field observers registered with observeForever are removed here. Without this they
        // would keep running after the view is gone.
        chatViewModel.newMsgLiveData.removeObserver(newMessageObserver)
        chatViewModel.messageIncomeLiveData.removeObserver(msgIncomeObserver)
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        // Sensor listening runs only between onResume and onPause.
        chatViewModel.unregisterSensor()
    }

    override fun onResume() {
        super.onResume()
        chatViewModel.registerSensor()
        giftManager?.resume()
        // Common words may have changed on another screen, such as "/add/commonWords", so
        // visibility is recomputed on return.
        updateTopicVisibility()
    }

    fun isPanelShown(): Boolean {
        if (panelSwitchHelper != null) {
            return panelSwitchHelper!!.hookSystemBackByPanelSwitcher()
        }
        return false
    }

    private fun showManTopics() {
        if (!UserManager.instance.isRestricted) {
            val response = chatResponse ?: return
            // Shown only to non-restricted users, and only while hasSendChatDailyExpression is 0.
            if (response.hasSendChatDailyExpression != 0) return
            val beans = mutableListOf<TopicBean>()

            if (!UserManager.instance.isRestricted) {
                chatResponse?.commonWords?.forEach {
                    // Only common words with state 3 become suggestions. Each image and each audio
                    // adds its own fixed bracketed marker ahead of the text, and words with no
                    // part are skipped.
                    if (it.state == 3) {
                        var content = ""
                        if (!it.image.isNullOrEmpty()) {
                            content += "[\u56fe\u7247]"
                        }
                        if (!it.audio.isNullOrEmpty()) {
                            content += "[\u8bed\u97f3]"
                        }
                        if (!it.text.isNullOrEmpty()) {
                            content += it.text
                        }
                        if (content.isNotEmpty()) {
                            beans.add(
                                TopicBean(
                                    it.id,
                                    content,
                                )
                            )
                        }
                    }
                }
            }
            // With no suggestions the history list keeps its current visibility.
            if (beans.isEmpty()) return
            binding.historyList.visibility = View.VISIBLE
            binding.historyList.apply {
                adapter = TopicBeanAdapter(context, beans) { sendMsg, pos ->
                    userInfo?.userId?.let {
                        // Tapping a suggestion sends the common word by its id, not its text.
                        chatViewModel.sendCommonWords(it, sendMsg.id.toString())
                    }
                }
                layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            }
        }
    }

    private fun showWomanTopics() {
        // This branch is for restricted users, under the same hasSendChatDailyExpression rule.
        if (UserManager.instance.isRestricted) {
            val response = chatResponse ?: return
            if (response.hasSendChatDailyExpression != 0) return
            // The list is made visible before the expressions are read, so it shows even if there
            // are none.
            binding.historyList.visibility = View.VISIBLE
            val beans = mutableListOf<TopicBean>()
            chatResponse?.manChatDailyExpression?.forEach {
                // Every expression gets id 1. Tapping sends its content as plain text.
                beans.add(
                    TopicBean(
                        1,
                        it
                    )
                )
            }
            binding.historyList.apply {
                adapter = TopicBeanAdapter(context, beans) { sendMsg, pos ->
                    SendMessageHandler(this@MessageFragment)(sendMsg.content)
                }
                layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            }
        }
    }

    private fun initAdapter() {
        binding.messageList.let {
            // The adapter is given `messages` itself. The observers change that list and then
            // notify the adapter.
            adapter = ChatMessageAdapter(messages)
            it.layoutManager = CustomLinearLayoutManager(it.context)
            it.adapter = adapter
        }
        setupScrollListener()
    }

    private fun setTopicVisible(isVisible: Boolean) {
        // All four views first take the flag. When visible, each is hidden again if its own rule
        // fails. For example, a banner closed today, or no next conversation, stays hidden.
        binding.historyList.visibility =
            if (isVisible) View.VISIBLE else View.GONE
        binding.clBanner.visibility =
            if (isVisible) View.VISIBLE else View.GONE
        binding.clNextMsg.visibility =
            if (isVisible) View.VISIBLE else View.GONE
        binding.tvAddTopic.visibility =
            if (isVisible) View.VISIBLE else View.GONE

        if (isVisible) {
            // Restricted users never see add-topic. For others, updateTopicVisibility decides.
            if (UserManager.instance.isRestricted) {
                binding.tvAddTopic.visibility = View.GONE

            } else {
                updateTopicVisibility()
            }
            if (banners.isNullOrEmpty()) {
                binding.clBanner.visibility = View.GONE
            } else {
                if (DateUtils.isToday(
                        MmkvStore.getLong2("P2P_BANNER_CLOSE_TIME", 0L)
                    )
                ) {
                    binding.clBanner.visibility = View.GONE
                }
            }
            // Once a daily expression has been sent, the suggestion list is hidden.
            if (chatResponse?.hasSendChatDailyExpression == 1) {
                binding.historyList.visibility = View.GONE
            }
            if (UserManager.instance.isRestricted || nextConversation == null) {
                binding.clNextMsg.visibility = View.GONE
            }
        }
        binding.clTopic.visibility =
            if (binding.tvAddTopic.visibility != View.VISIBLE && binding.historyList.visibility != View.VISIBLE || isSystemChat) View.GONE else View.VISIBLE
    }

    private fun scrollToBottom() {
        // Called from a delayed post, so it does nothing once the fragment is detached.
        if (isAdded) binding.messageList.scrollToBottom()
    }

    private fun onRecordTouch(v: View?, event: MotionEvent): Boolean {
        // While recording is blocked, touches are left to the view.
        if (RecordGuard.instance.isBlocked()) return false
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                recordAudioDialog?.dismiss()
                // Recording starts only if audio permission is granted. Otherwise the view model
                // asks for it, and this touch does not record.
                if (!isRecording) {
                    isRecording = true
                    val context = context
                    if (context != null && XXPermissions.isGranted(
                            context, Manifest.permission.RECORD_AUDIO
                        )
                    ) {
                        // The button's pressed look is cleared as the dialog opens.
                        binding.voiceIcon.isPressed = false
                        startRecording()
                    } else {
                        this.context?.let {
                            chatViewModel.requestRecordPermission(it, this, true, null)
                        }
                    }
                }
            }

            MotionEvent.ACTION_MOVE -> {
                // Moves are forwarded to the dialog.
                recordAudioDialog?.postTouchEvent(event)
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                // The final event is forwarded before dismissal. Clearing the dialog and the flag
                // lets the next press start a new recording.
                recordAudioDialog?.postTouchEvent(event)
                recordAudioDialog?.dismiss()
                recordAudioDialog = null
                isRecording = false
            }
        }
        return false
    }
    companion object {
        /**
         * Fixed tag naming this fragment.
         */
        const val TAG = "MessageFragment"
    }
}
