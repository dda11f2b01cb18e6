/*
 * Opens the two-wheel selector with the same option list on both sides. Any starting value the
 * list doesn't hold first falls back to the unlimited entry.
 */
package com.garrovia.chat.common.base

import android.content.Context

/**
 * A range picker for the home filter: both wheels hold [unlimited] then [options]; [left] and
 * [right] (null: unlimited) start chosen; [sure] is the confirm button's text.
 */
object FilterDoubleSelectorDialog {
    fun show(
        context: Context,
        sure: String,
        left: String?,
        right: String?,
        unlimited: String,
        options: List<String>,
        onSelected: (String, String) -> Unit
    ) {
        val list = listOf(unlimited) + options
        DoubleSelectorDialog.show(
            context,
            sure = sure,
            defaultLeft = left?.takeIf { it in list } ?: unlimited,
            defaultRight = right?.takeIf { it in list } ?: unlimited,
            listLeft = list,
            listRight = list,
            onSelected = onSelected
        )
    }
}
