/*
 * Builds a rules popup by adding a bold 14sp TextView with an 8dp top margin to rulesContainer for
 * each string in data, in list order. An empty list adds nothing to the container. The
 * verification row is hidden once UserManager reports real portrait verification. Its underlined
 * link opens the real-header route and then dismisses the popup. The close button only dismisses.
 */
package com.garrovia.chat.common.dialog

import android.content.Context
import android.graphics.Paint
import android.graphics.Typeface
import android.util.TypedValue
import android.widget.LinearLayout
import android.widget.TextView
import com.lxj.xpopup.core.CenterPopupView
import app.viewscope.DisplayUtils
import app.user.UserManager
import app.viewscope.ViewClickUtils
import com.lxj.xpopup.XPopup
import el.DialogEarningsRuleBinding
import router.ArouterNavigator
import yk.R

class EarningsRuleDialog(
    context: Context,
    val data: List<String>
) : CenterPopupView(context) {

    private lateinit var binding: DialogEarningsRuleBinding

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_earnings_rule
    }

    override fun onCreate() {
        super.onCreate()
        binding = DialogEarningsRuleBinding.bind(popupImplView)
        // Assigning flags replaces every paint flag with underline alone, which is why
        // anti-aliasing is switched back on in the next line.
        binding.verifyLink.paint.flags = Paint.UNDERLINE_TEXT_FLAG
        binding.verifyLink.paint.isAntiAlias = true
        data.forEach {
            val ruleView = TextView(context)
            ruleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
            ruleView.typeface = Typeface.DEFAULT_BOLD
            ruleView.setTextColor(context.getColor(R.color.textColor))
            ruleView.text = it
            binding.rulesContainer.addView(ruleView)
            // Layout params are read only after addView, because the container assigns its
            // LinearLayout params when the view is added; before that they are null and this cast
            // would fail.
            val layoutParams = ruleView.layoutParams as LinearLayout.LayoutParams
            layoutParams.topMargin = DisplayUtils.dpToPx(8f)
            ruleView.layoutParams = layoutParams
        }
        binding.llVerify.visibility = if (UserManager.instance.isRealPortraitVerified()) GONE else VISIBLE
        ViewClickUtils.setOnSingleClickListener(binding.verifyLink) {
            ArouterNavigator.navigate("/user/realHeader")
            dismiss()
        }
        ViewClickUtils.setOnSingleClickListener(binding.closeButton) {
            dismiss()
        }
    }

    companion object {
        fun show(
            context: Context,
            data: List<String>
        ) {
            val popup = XPopup.Builder(context)
                .asCustom(
                    EarningsRuleDialog(context, data)
                )
            popup.show()
        }
    }
}
