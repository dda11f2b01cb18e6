/*
 * Builds one radio button per option when the sheet is created, checking the one equal to the
 * default. On confirm it maps the checked button's id back to its option, then closes. show wraps
 * the sheet in an XPopup for the given activity.
 */
package com.garrovia.chat.common.base

import android.app.Activity
import android.content.Context
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import com.lxj.xpopup.XPopup
import com.yunzhimemg.chuai.R

/**
 * A bottom sheet picking one of [data]; [default] starts chosen, confirm hands the chosen entry to
 * onSelected.
 */
class SingleSelectorDialog(
    context: Context,
    private val title: String,
    private val confirmText: String,
    private val default: String?,
    private val data: List<String>,
    private val onSelected: (String) -> Unit
) : BaseBottomPopupView(context) {

    override fun getImplLayoutId(): Int = R.layout.dialog_single_selector

    override fun onCreate() {
        super.onCreate()
        findViewById<TextView>(R.id.tv_selector_title).text = title
        val group = findViewById<RadioGroup>(R.id.rg_selector_options)
        data.forEachIndexed { index, item ->
            group.addView(RadioButton(context).apply {
                // Ids start at 1 because the group reports -1 when nothing is checked. Option 0
                // gets id 1, so checked - 1 gives back its index.
                id = index + 1
                text = item
                // A null or absent default leaves nothing checked. If several entries equal it,
                // the group keeps the last one added.
                isChecked = item == default
            })
        }
        findViewById<TextView>(R.id.tv_selector_confirm).apply {
            text = confirmText
            setOnClickListener {
                val checked = group.checkedRadioButtonId
                // With nothing checked, onSelected is skipped but the sheet still closes.
                if (checked > 0) onSelected(data[checked - 1])
                dismiss()
            }
        }
    }

    companion object {
        fun show(
            activity: Activity,
            title: String,
            confirmText: String,
            default: String?,
            data: List<String>,
            onSelected: (String) -> Unit
        ) {
            XPopup.Builder(activity)
                .asCustom(SingleSelectorDialog(activity, title, confirmText, default, data, onSelected))
                .show()
        }
    }
}
