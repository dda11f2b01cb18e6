/*
 * Shows a full-width centered popup for a video match built from a MatchSocketBean, with one close
 * button and two call buttons. onCreate binds the layout and fills the texts from the bean.
 * isShowCard chooses the card's visibility and the button labels, and bindVideoCover runs when
 * isVideoCover is set. Both call handlers go through UserManager.instance.runIfAllowed and
 * MatchCallManager.showCall, differ only in the call bean they build, and dismiss through the
 * callback passed to start.
 */
package com.garrovia.chat.common.dialog

import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import app.user.CallRequest
import app.user.MatchCallManager
import app.user.MatchRepository
import app.user.UserManager
import app.viewscope.DisplayUtils
import app.viewscope.launchRequest
import app.viewscope.setOnSingleClickListener
import com.lxj.xpopup.core.CenterPopupView
import com.garrovia.chat.common.extension.bindText
import com.garrovia.chat.common.extension.loadImage
import com.garrovia.chat.common.extension.setHorizontalPadding
import com.garrovia.chat.common.net.entity.MatchSocketBean
import databinding.DialogMatchVideoBinding
import res.R

/**
 * 视频匹配弹窗
 */
class MatchVideoDialog(
    val activity: FragmentActivity,
    val bean: MatchSocketBean
) : CenterPopupView(activity) {
    val repository: MatchRepository by lazy { MatchRepository() }

    /**
     * 初始化视图组件和事件监听
     */
    override fun onCreate() {
        super.onCreate()

        val binding = DialogMatchVideoBinding.bind(popupImplView)
        binding.d.setHorizontalPadding(DisplayUtils.dpToPx(16))
        binding.b.setOnClickListener { v -> onFastMatchClick(v) }
        binding.k.setOnSingleClickListener{  v -> onCallClick(v) }
        binding.j.setOnSingleClickListener { v -> onVideoCallClick(v) }

        binding.i.loadImage(bean.avatar)
        binding.f.bindText(bean.nickname)
        binding.e.text = bean.extInfo
        binding.g.text = bean.price
        binding.c.text = bean.cardTitle
        binding.c.visibility = if (bean.isShowCard) View.VISIBLE else View.GONE
        // For example, isShowCard true gives both labels 免费接听, and false gives 私密接听 and 正常接听.
        binding.l.text = if (bean.isShowCard){
            "免费接听"
        }else{
            "私密接听"
        }
        binding.m.text = if (!bean.isShowCard){
            "正常接听"
        }else{
            "免费接听"
        }

        if (bean.isRealPortrait) binding.h.visibility = View.VISIBLE
        // This runs after the avatar was loaded into i, so the cover image replaces it there.
        if (bean.isVideoCover) bindVideoCover(binding,bean)
    }

    private fun onFastMatchClick(view: View) {
        activity.lifecycleScope.launchRequest(onRequest = {
            repository.closeMatchDialog(bean.fastMatchLogId)
        }, onSuccess = { })
        dismiss()
    }

    private fun onCallClick(view: View) {
        UserManager.instance.runIfAllowed {
            MatchCallManager.showCall(activity) {
                // getCallBean(false) here, against the default getCallBean() in onVideoCallClick,
                // is the only difference between the two handlers.
                val call = CallRequest(activity, bean.getCallBean(false))
                // The popup stays open until start invokes this callback.
                call.start { dismiss() }
            }
        }
    }

    private fun onVideoCallClick(view: View) {
        UserManager.instance.runIfAllowed {
            MatchCallManager.showCall(activity) {
                val call = CallRequest(activity, bean.getCallBean())
                call.start { dismiss() }
            }
        }
    }

    /**
     * 绑定视频封面信息
     */
    fun bindVideoCover(binding: DialogMatchVideoBinding, bean: MatchSocketBean) {
        with(binding) {
            i.loadImage(bean.bgVideoImg)
            // The handler is in place before videoPath is set, and until it runs the cover image
            // stays visible.
            n.onPrepared = { i.visibility = View.GONE }
            n.videoPath = bean.bgVideo
        }
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_match_video
    }

    override fun getMaxWidth(): Int {
        return DisplayUtils.getScreenWidth(context)
    }

}
