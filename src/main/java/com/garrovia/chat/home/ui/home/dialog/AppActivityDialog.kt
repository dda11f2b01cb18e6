/*
 * Shows an optional activity bean in a centered XPopup that is 40 dp narrower than the screen. The
 * companion show builds the popup and passes its dismiss to an optional callback. onCreate binds
 * the views before the bean's fields are copied in, and a null bean leaves the layout as inflated.
 * Tapping the jump text navigates with the bean's router and then dismisses, which also fires that
 * callback.
 */
package com.garrovia.chat.home.ui.home.dialog

import android.content.Context
import androidx.core.view.isGone
import com.lxj.xpopup.interfaces.SimpleCallback
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.core.CenterPopupView
import com.garrovia.chat.common.net.entity.AppActivityBean
import app.databinding.DialogAppActivityBinding
import app.image.GlideUtils
import com.lxj.xpopup.XPopup
import resource.R
import app.user.Router
import app.viewscope.dpToPx
import app.viewscope.getScreenWidth

class AppActivityDialog(
    context: Context,
    val info: AppActivityBean? = null
) : CenterPopupView(context) {

    lateinit var binding: DialogAppActivityBinding

    companion object {
        fun show(context: Context, bean: AppActivityBean? = null, onDismiss: (() -> Unit)? = null) {
            XPopup.Builder(context)
                .setPopupCallback(object : SimpleCallback() {
                    override fun onDismiss(popupView: BasePopupView?) {
                        onDismiss?.invoke()
                    }
                })
                .asCustom(AppActivityDialog(context, bean))
                .show()
        }
    }

    override fun onCreate() {
        super.onCreate()

        // The binding must exist before bindInfo runs, because the lateinit field throws if read
        // unset.
        binding = DialogAppActivityBinding.bind(popupImplView)

        refreshInfo()

        info?.bindInfo()
    }

    private fun refreshInfo() {
        // Intentionally empty.
    }

    /**
     * Being an extension on the bean, title, imageUrl and router here are the bean's own fields.
     */
    fun AppActivityBean.bindInfo() {
        binding.apply {
            tvTitle.setText(title)
            tvSubTitle.setText(subTitle)
            GlideUtils.loadDrawable(ivBg, imageUrl)
            tvJump.setText(jumpTxt)
            // A null or empty URL hides the image view, so the layout does not keep a blank image
            // slot.
            ivBg.isGone = imageUrl.isNullOrEmpty()

            tvJump.setOnClickListener {
                Router.navigate(router)
                dismiss()
            }
        }
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_app_activity
    }

    override fun getMaxWidth(): Int {
        return context.getScreenWidth() - 40.dpToPx()
    }
}
