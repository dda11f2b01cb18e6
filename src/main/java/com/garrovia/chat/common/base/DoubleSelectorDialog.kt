/*
 * Shows a bottom popup with two independent string wheels and reports the pair picked on them
 * through onSelected. show() hands a new dialog to XPopup. onCreate fills each wheel from its own
 * list, places it at the default value's index, and binds the confirm and cancel buttons to the
 * companion handlers. Those handlers dismiss the dialog first and then call the matching callback,
 * so onSelected and onCancel both run after dismiss() has been called.
 */
package com.garrovia.chat.common.base

import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.TextView
import com.lxj.xpopup.XPopup
import com.contrarywind.view.WheelView
import com.lxj.xpopup.core.BottomPopupView
import common.R
import com.contrarywind.adapter.WheelAdapter
import app.viewscope.DisplayUtils
import app.viewscope.setOnSingleClickListener

/**
 * The right wheel never changes with the left one; any pairing between the two lists is up to the
 * caller.
 */
class DoubleSelectorDialog(
    context: Context,
    val title: String? = null,
    val sure: String? = null,
    val defaultLeft: String?,
    val defaultRight: String?,
    val listLeft: List<String>,
    val listRight: List<String>,
    val onSelected: (String, String) -> Unit,
    val onCancel: () -> Unit = {}
) : BottomPopupView(context) {

    companion object {

        fun show(
            context: Context,
            title: String? = null,
            sure: String? = null,
            defaultLeft: String?,
            defaultRight: String?,
            listLeft: List<String>,
            listRight: List<String>,
            onSelected: (String, String) -> Unit,
            onCancel: () -> Unit = {}
        ) {
            XPopup.Builder(context)
                .asCustom(
                    DoubleSelectorDialog(
                        context,
                        title,
                        sure,
                        defaultLeft,
                        defaultRight,
                        listLeft,
                        listRight,
                        onSelected,
                        onCancel
                    )
                )
                .show()
        }

        private fun onConfirmClick(dialog: DoubleSelectorDialog, wvLeft: WheelView, wvRight: WheelView, view: View) {
            dialog.dismiss()
            // The values are read by index from listLeft and listRight, the same lists the wheels'
            // adapters hold, so each wheel's index maps straight to its list.
            dialog.onSelected(
                dialog.listLeft[wvLeft.currentItem],
                dialog.listRight[wvRight.currentItem]
            )
        }

        private fun onCancelClick(dialog: DoubleSelectorDialog, view: View) {
            dialog.dismiss()
            dialog.onCancel()
        }
    }


    override fun onCreate() {
        super.onCreate()
        if (title != null) {
            findViewById<TextView>(R.id.tvTitle).text = title
        }
        // sure relabels the confirm button only when it is non-empty, whereas title is skipped
        // only when null, so an empty title still clears the title text.
        if (sure.isNullOrEmpty().not()) {
            findViewById<TextView>(R.id.btnConfirm).text = sure
        }


        // left
        val wvLeft = findViewById<WheelView>(R.id.wvLeft)
        wvLeft.visibility = View.VISIBLE
        wvLeft.adapter = ListWheelAdapter(listLeft)
        // indexOf gives the first position equal to defaultLeft, or -1 when defaultLeft is null or
        // absent from listLeft; with duplicates the first one is chosen.
        wvLeft.currentItem = listLeft.indexOf(defaultLeft)
        wvLeft.setItemsVisibleCount(5)
        wvLeft.setDividerType(WheelView.DividerType.WRAP)
        wvLeft.setLineSpacingMultiplier(3f)
        wvLeft.setDividerColor(Color.parseColor("#ff5252"))
        wvLeft.setDividerWidth(DisplayUtils.dpToPx(context, 2f))
        wvLeft.setCyclic(false)

        // right
        val wvRight = findViewById<WheelView>(R.id.wvRight)
        wvRight.visibility = View.VISIBLE
        wvRight.adapter = ListWheelAdapter(listRight)
        // Same lookup for the right wheel, made without regard to the left wheel's result.
        wvRight.currentItem = listRight.indexOf(defaultRight)
        wvRight.setItemsVisibleCount(5)
        wvRight.setDividerType(WheelView.DividerType.WRAP)
        wvRight.setLineSpacingMultiplier(3f)
        wvRight.setDividerColor(Color.parseColor("#ff5252"))
        wvRight.setDividerWidth(DisplayUtils.dpToPx(context, 2f))
        wvRight.setCyclic(false)

        findViewById<View>(R.id.btnConfirm).setOnSingleClickListener { onConfirmClick(this, wvLeft, wvRight, it) }

        findViewById<View>(R.id.btnCancel).setOnSingleClickListener { onCancelClick(this, it) }
    }

    // Serves a string list to a wheel unchanged; indexOf compares by equality, so duplicate
    // strings resolve to their first position.
    inner class ListWheelAdapter(val list: List<String>) : WheelAdapter<String> {
        override fun getItemsCount(): Int {
            return list.size
        }

        override fun getItem(index: Int): String {
            return list[index]
        }

        override fun indexOf(o: String?): Int {
            return list.indexOf(o)
        }

    }

    // The layout must provide tvTitle, wvLeft, wvRight and btnCancel, and btnConfirm must be a
    // TextView because onCreate sets its text.
    override fun getImplLayoutId(): Int {
        return R.layout.dialog_double_selector
    }
}
