/*
 * A popup menu attached to one blacklist entry. show anchors the popup to the given view with no
 * animation and destroys it when it is dismissed. Tapping the remove item opens a confirm dialog.
 * Confirming sends a request through the inner view model and repo. On a successful result the
 * popup closes, hands the bean to onRemove and shows a toast. On a failed result nothing else
 * happens here.
 */
package com.garrovia.chat.mine.ui.black.view

import android.content.Context
import android.view.View
import app.service.ServiceLocator
import com.lxj.xpopup.core.AttachPopupView
import com.garrovia.chat.common.base.BaseDialog
import com.garrovia.chat.common.base.BaseViewModel
import com.garrovia.chat.common.net.entity.BaseRequest
import com.garrovia.chat.common.net.entity.BlackBean
import com.garrovia.chat.common.util.AppToast
import com.lxj.xpopup.enums.PopupAnimation
import app.repository.BaseRepository
import res.R
import app.viewscope.ViewClickUtils
import com.lxj.xpopup.XPopup

internal class ContentMenuDialog(
    context: Context, val bean: BlackBean, val onRemove: (BlackBean) -> Unit
) :
    AttachPopupView(context) {
    /**
     * Built lazily on first use. As an inner class, it calls the dialog's dismiss, onRemove and
     * context directly.
     */
    val viewModel by lazy { ContentMenuViewModel() }

    companion object {
        fun show(view: View, bean: BlackBean, onRemove: (BlackBean) -> Unit) {
            XPopup.Builder(view.context)
                .atView(view)
                .popupAnimation(PopupAnimation.NoAnimation)
                .isDestroyOnDismiss(true)
                .dismissOnBackPressed(false)
                .asCustom(ContentMenuDialog(view.context, bean, onRemove))
                .show()
        }
    }

    override fun onCreate() {
        super.onCreate()

        ViewClickUtils.setOnSingleClickListener(findViewById<View>(R.id.tv_remove)) {
            showRemoveConfirm(it)
        }
    }

    override fun getImplLayoutId(): Int = R.layout.dialog_content_menu

    private fun showRemoveConfirm(view: View) {
        // Tapping outside does not close the confirm dialog, and only onConfirm starts the
        // removal.
        BaseDialog.factory.createAndShow(context, context.getString(R.string.black_list_remove_title), context.getString(R.string.black_list_remove_tips), dismissOutside = false, onConfirm = {
            viewModel.removeBlackList(bean)
        })
    }

    inner class ContentMenuViewModel : BaseViewModel() {
        val repo by lazy { ContentMenuRepo() }

        fun removeBlackList(bean: BlackBean) {
            request({ repo.removeBlackList(bean) }) {
                // Only a successful result closes the menu and tells the caller, so a failed call
                // leaves the popup open.
                if (it.isSuccess) {
                    dismiss()
                    onRemove(bean)
                    AppToast.show(context.getString(R.string.mine_black_lift_ok))
                }
            }
        }
    }

    inner class ContentMenuRepo : BaseRepository() {
        suspend fun removeBlackList(bean: BlackBean) =
            request {
                // The server request carries only the entry's uid.
                ServiceLocator.codeApi.removeBlackList(
                    BaseRequest(uid = bean.uid)
                )
            }
    }
}
