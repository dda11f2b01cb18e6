/*
 * Shows a full-width centered popup for a match pushed as a MatchSocketBean: onCreate binds the
 * layout from getImplLayoutId, then fills the avatar, name, extra info, price, an optional
 * subtitle and a conditional badge from the bean. One button fires closeMatchDialog with the
 * bean's fastMatchLogId and closes the popup at once. The other goes through
 * MatchCallManager.requestCall and, in its callback, sends a CallRequest and then dismisses.
 */
package com.garrovia.chat.common.dialog

import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import app.user.CallRequest
import app.user.MatchCallManager
import app.user.MatchRepository
import app.viewscope.DisplayUtils
import app.viewscope.launchRequest
import app.viewscope.setOnSingleClickListener
import com.lxj.xpopup.core.CenterPopupView
import com.garrovia.chat.common.extension.loadImage
import com.garrovia.chat.common.extension.setHorizontalPadding
import com.garrovia.chat.common.net.entity.MatchSocketBean
import databinding.MatchAudioBinding
import res.R

class MatchAudioDialog(
    val activity: FragmentActivity,
    val bean: MatchSocketBean
) : CenterPopupView(activity) {

    /**
     * Built on first access, and only the close-request click accesses it.
     */
    val repository: MatchRepository by lazy { MatchRepository() }

    override fun onCreate() {
        super.onCreate()
        val binding = MatchAudioBinding.bind(popupImplView)
        binding.d.setHorizontalPadding(DisplayUtils.dpToPx(16))
        binding.c.setOnClickListener { onFastMatchClick(it) }
        binding.b.setOnSingleClickListener { onCallClick(it) }
        binding.g.loadImage(bean.avatar)
        binding.f.text = bean.nickname
        binding.e.text = bean.extInfo
        binding.h.text = bean.price
        // A null or blank subtitle leaves the layout's own text in place.
        bean.subTitle.takeIf { !it.isNullOrBlank() }?.let { binding.j.text = it }
        if (bean.isRealPortrait) binding.i.visibility = View.VISIBLE
    }

    private fun onFastMatchClick(view: View) {
        activity.lifecycleScope.launchRequest(onRequest = {
            repository.closeMatchDialog(bean.fastMatchLogId)
        }, onSuccess = { })
        // Dismissal does not wait for the request, and onSuccess is empty, so the result is
        // ignored.
        dismiss()
    }

    private fun onCallClick(view: View) {
        MatchCallManager.requestCall(activity) {
            CallRequest(activity, bean.getCallBean()).send()
            dismiss()
        }
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_match_audio
    }

    override fun getMaxWidth(): Int {
        return DisplayUtils.getScreenWidth(context)
    }
}
