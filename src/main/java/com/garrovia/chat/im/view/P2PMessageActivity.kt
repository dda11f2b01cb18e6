/*
 * Holds the peer bean and the MessageFragment, and uses the fragment's MessageViewModel for
 * everything else. The title follows chat info loads, and block, unblock and remark changes reload
 * that info. The more dialog calls block, unblock or pin on the same view model. Before it opens,
 * the IM SDK is asked for the c2c conversation so the dialog knows the pin state, and an error
 * opens it with no conversation. Activity results and back presses go to the fragment.
 */
package com.garrovia.chat.im.view

import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import app.user.UserManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.garrovia.chat.common.base.BaseActivity
import com.garrovia.chat.common.net.entity.ImBean
import com.garrovia.chat.common.net.entity.ImRecentConversation
import com.garrovia.chat.common.net.entity.Remark
import com.garrovia.chat.im.dialog.MessageMoreDialog
import com.jeremyliao.liveeventbus.LiveEventBus
import com.lxj.xpopup.XPopup
import com.tencent.imsdk.v2.V2TIMConversation
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMValueCallback
import imbinding.ActivityP2pMessageBinding
import whitelist.MessageViewModel

/**
 * The one-to-one chat (route /im/p2p, the other side as INFO_KEY): a title bar with the peer's
 * name and the conversation actions ("more": MessageMoreDialog) over MessageFragment.
 */
@Route(path = "/im/p2p")
class P2PMessageActivity : BaseActivity<ActivityP2pMessageBinding>() {
    /**
     * May be null when the extra is missing. The fragment gets the same value, and the later
     * actions stop at a null userId.
     */
    private var imBean: ImBean? = null
    private var fragment: MessageFragment? = null

    override fun createBinding(): ActivityP2pMessageBinding = ActivityP2pMessageBinding.inflate(layoutInflater)

    override fun initView() {
        imBean = intent.getParcelableExtra("INFO_KEY")
        binding.nameText.text = imBean?.nickName ?: imBean?.userId
        // After a recreation the manager already holds the fragment, so it is reused rather than
        // added a second time.
        val existing = supportFragmentManager.findFragmentById(binding.fragmentContainer.id) as? MessageFragment
        fragment = existing ?: MessageFragment().also {
            it.arguments = Bundle().apply { putParcelable("INFO_KEY", imBean) }
            // commitNow attaches the fragment at once, so it is in place as soon as initView
            // returns.
            supportFragmentManager.beginTransaction().add(binding.fragmentContainer.id, it, MessageFragment.TAG).commitNow()
        }
    }

    override fun initData() {
        val viewModel = chatViewModel() ?: return
        viewModel.chatResponseState.observeState(this) {
            // A remark, when set, wins over the nickname and replaces the title initView set.
            onSuccess { binding.nameText.text = if (it.remark.isNullOrEmpty()) it.nickname else it.remark }
        }
        // A block or unblock changes what the chat allows: the chat info is read again.
        viewModel.addBlackListResult.observe(this) { imBean?.userId?.let { viewModel.loadChatInfo(it) } }
        viewModel.removeBlackListResult.observe(this) { imBean?.userId?.let { viewModel.loadChatInfo(it) } }
        // So does a remark saved for this chat's user: the title shows it.
        LiveEventBus.get<Remark>("USER_SET_REMARK").observe(this) { if (it.targetUid == imBean?.userId) viewModel.loadChatInfo(it.targetUid) }
    }

    override fun initListeners() {
        binding.backIcon.setOnClickListener { onBackPressedDispatcher.onBackPressed() }
        binding.moreIcon.setOnClickListener { showMore() }
    }

    /** The chat's view model (the fragment's). */
    private fun chatViewModel(): MessageViewModel? {
        val chat = fragment ?: return null
        // The fragment is the owner, so every call here gets the one instance kept for that
        // fragment.
        return ViewModelProvider(chat)[MessageViewModel::class.java]
    }

    /** The conversation actions; pin needs the conversation's pinned state from IM first. */
    private fun showMore() {
        val uid = imBean?.userId ?: return
        // The IM id of a one-to-one conversation is "c2c_" plus the peer id. The pin call below
        // builds the same form.
        val conversationId = "c2c_$uid"
        V2TIMManager.getConversationManager().getConversation(conversationId, object : V2TIMValueCallback<V2TIMConversation> {
            override fun onSuccess(conversation: V2TIMConversation) {
                val recent = ImRecentConversation()
                recent.userId = uid
                // Only the user id, pin state and unread count are filled in.
                recent.isPinned = conversation.isPinned
                recent.unreadCount = conversation.unreadCount
                showMoreDialog(uid, recent)
            }

            override fun onError(code: Int, desc: String?) {
                // On error the dialog still opens, with no conversation. Then
                // conversation?.isPinned != true is true, so pin always asks to pin.
                showMoreDialog(uid, null)
            }
        })
    }

    private fun showMoreDialog(uid: String, conversation: ImRecentConversation?) {
        // The IM callback can arrive after the screen has started closing.
        if (isFinishing) return
        val viewModel = chatViewModel() ?: return
        val remark = UserManager.instance.chatResponse?.remark
        XPopup.Builder(this)
            .asCustom(MessageMoreDialog(this, uid, remark, conversation, onBlack = {
                if (UserManager.instance.chatResponse?.meBlackTargetUser == 1) {
                    viewModel.removeBlackList(uid)
                } else {
                    viewModel.addBlackList(uid)
                }
            }, onPin = {
                viewModel.setConversationPinned("c2c_$uid", conversation?.isPinned != true)
            }))
            .show()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results go to the fragment's chat helper. With no fragment or helper, nothing happens.
        fragment?.chatHelper?.handleActivityResult(requestCode, resultCode, data)
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // While the fragment reports a panel shown, back does nothing here.
        if (fragment?.isPanelShown() == true) return
        super.onBackPressed()
    }
}
