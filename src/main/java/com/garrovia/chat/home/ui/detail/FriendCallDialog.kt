/*
 * Bottom sheet shown before calling a user. onCreate binds the layout, fetches the user's
 * entertainment info to fill in the price and the video guide, passes taps on the call button to
 * the caller's callback, and links part of the tip title to a web page. Tapping call does not
 * close the sheet.
 */
package com.garrovia.chat.home.ui.detail

import android.content.Context
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.lxj.xpopup.core.BottomPopupView
import com.garrovia.chat.common.extension.setClickableText
import com.garrovia.chat.common.net.entity.HomeEntertainmentUser
import app.startup.UidEncoder
import databinding.UserSession
import com.lxj.xpopup.XPopup
import app.user.AppNavigator
import repository.HomeRepo
import res.R
import app.viewscope.launchRequest

class FriendCallDialog(context: Context, val bean: HomeEntertainmentUser, val call: () -> Unit) :
    BottomPopupView(context) {

    /**
     * Created on first access, which is the request made in onCreate.
     */
    private val repo: HomeRepo by lazy { HomeRepo() }

    override fun onCreate() {
        super.onCreate()
        val binding = UserSession.bind(popupImplView)

        // Runs in the view's lifecycle scope. If the request fails, or if data or info is null,
        // the price and the guide keep their layout defaults.
        lifecycleScope.launchRequest({
            repo.getEntertainInfo(bean.userId)
        }, {
            if (it.isSuccess()) {
                it.data?.info?.let { info ->
                    binding.tvPrice.setText(info.price)
                    // The video guide is only shown when the user has a video card description
                    binding.tvVideGuide.visibility = if (info.videoCardDesc.isNullOrEmpty()) View.GONE else View.VISIBLE
                }
            }
        })

        binding.btnCall.setOnClickListener {
            call.invoke()
        }

        binding.tvTipTitle.setClickableText(
            "请阅读《防诈骗指南》",
            context.getColor(R.color.color_link),
            "《防诈骗指南》"
        ) {
            // The URL is fetched from UidEncoder at tap time, not when the dialog is built.
            AppNavigator.openWebPage(UidEncoder.getPreventScamUrl())
        }
    }

    override fun getImplLayoutId(): Int = R.layout.dialog_friend_call

    companion object {
        /** 展示自定义 dialog **/
        fun show(context: Context, bean: HomeEntertainmentUser, call: () -> Unit) {
            XPopup.Builder(context)
                .asCustom(FriendCallDialog(context, bean, call))
                .show()
        }
    }
}
