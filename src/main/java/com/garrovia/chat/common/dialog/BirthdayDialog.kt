/*
 * Bottom popup for picking a birth date on three non-cyclic wheels for year, month and day, with
 * years running from 60 to 18 years before the current year. onCreate gives each wheel one of the
 * inner adapters, which render numbers with a unit suffix. The year and month listeners rebuild
 * the dependent adapters so that month and day counts follow the chosen year and month.
 * restoreSelection runs last to apply a "year-month-day" default, and confirm reports the year
 * with a 1-based month and day.
 */
package com.garrovia.chat.common.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.view.View
import app.R
import com.contrarywind.adapter.WheelAdapter
import com.contrarywind.view.WheelView
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BottomPopupView
import app.viewscope.setOnSingleClickListener
import java.util.Calendar
import app.viewscope.DisplayUtils

/**
 * 生日选择器（年/月/日滚轮）
 */

@SuppressLint("ViewConstructor")
class BirthdayDialog(
    context: Context,
    val default: String?,
    val onSelected: (year: Int, month: Int, day: Int) -> Unit,
    val onCancel: () -> Unit = {}
) : BottomPopupView(context) {

    // Today's date is read once, when the dialog is built. currentMonth is zero-based as
    // Calendar.MONTH returns it, so May is 4.
    private val currentYear = Calendar.getInstance().get(Calendar.YEAR)
    private val currentMonth = Calendar.getInstance().get(Calendar.MONTH)
    private val currentDay = Calendar.getInstance().get(Calendar.DAY_OF_MONTH)
    // The year wheel starts yearSpan years back from currentYear and holds yearSpan - 17 entries,
    // so its last entry is currentYear - 18.
    private val yearSpan = 60

    override fun onCreate() {
        super.onCreate()

        val wvYear = findViewById<WheelView>(R.id.wvLeft)
        val wvMonth = findViewById<WheelView>(R.id.wvMid)
        val wvDay = findViewById<WheelView>(R.id.wvRight)

        wvYear.visibility = View.VISIBLE
        wvMonth.visibility = View.VISIBLE
        wvDay.visibility = View.VISIBLE

        wvYear.adapter = YearAdapter(currentYear)
        // Index 34 maps to currentYear + 34 - 60, which is 26 years before the current year, as
        // the starting selection.
        wvYear.currentItem = yearSpan - 26
        wvYear.setItemsVisibleCount(5)
        wvYear.setDividerType(WheelView.DividerType.WRAP)
        wvYear.setLineSpacingMultiplier(3f)
        wvYear.setDividerColor(Color.parseColor("#ff7a00"))
        wvYear.setDividerWidth(DisplayUtils.dpToPx(context, 2f))
        wvYear.setCyclic(false)
        // The chosen year is recomputed as currentYear + index - yearSpan, the inverse of
        // YearAdapter.getItem when startYear is currentYear.
        wvMonth.adapter = MonthAdapter(currentYear + wvYear.currentItem - yearSpan)
        wvMonth.currentItem = currentMonth
        wvMonth.setItemsVisibleCount(5)
        wvMonth.setDividerType(WheelView.DividerType.WRAP)
        wvMonth.setLineSpacingMultiplier(3f)
        wvMonth.setDividerColor(Color.parseColor("#ff7a00"))
        wvMonth.setDividerWidth(DisplayUtils.dpToPx(context, 2f))
        wvMonth.setCyclic(false)
        wvDay.adapter = DayAdapter(currentYear + wvYear.currentItem - yearSpan, wvMonth.currentItem + 1)
        // Clamps today's day of month to the days the list offers. With currentDay 31 and a 28-day
        // February, the index becomes 27.
        wvDay.currentItem = if (currentDay <= wvDay.itemsCount) currentDay - 1 else wvDay.itemsCount - 1
        wvDay.setItemsVisibleCount(5)
        wvDay.setDividerType(WheelView.DividerType.WRAP)
        wvDay.setLineSpacingMultiplier(3f)
        wvDay.setDividerColor(Color.parseColor("#ff7a00"))
        wvDay.setDividerWidth(DisplayUtils.dpToPx(context, 2f))
        wvDay.setCyclic(false)

        // 监听器
        wvYear.setOnItemSelectedListener {
            // A year change rebuilds the months first, because the currentYear - 18 entry may list
            // fewer months, and then rebuilds the days for the month now selected.
            wvMonth.adapter = MonthAdapter(currentYear + wvYear.currentItem - yearSpan)
            wvMonth.currentItem = wvMonth.currentItem
            wvDay.adapter = DayAdapter(currentYear + wvYear.currentItem - yearSpan, wvMonth.currentItem + 1)
            wvDay.currentItem = wvDay.currentItem
        }
        wvMonth.setOnItemSelectedListener {
            // The day count depends on both year and month, for example 29 versus 28 in February,
            // so the day list is rebuilt on every month change.
            wvDay.adapter = DayAdapter(currentYear + wvYear.currentItem - yearSpan, wvMonth.currentItem + 1)
            wvDay.currentItem = wvDay.currentItem
        }

        findViewById<View>(R.id.tv_confirm).setOnSingleClickListener {
            dismiss()
            // Month and day wheel indexes are zero-based, hence the + 1 before reporting.
            onSelected(currentYear + wvYear.currentItem - yearSpan, wvMonth.currentItem + 1, wvDay.currentItem + 1)
        }

        findViewById<View>(R.id.tv_cancel).setOnSingleClickListener {
            dismiss()
            onCancel()
        }
        // Runs after the adapters and listeners are set, so a matching default overrides the
        // initial picks.
        restoreSelection(wvYear, wvMonth, wvDay)
    }

    fun restoreSelection(wvYear: WheelView, wvMonth: WheelView, wvDay: WheelView) {

        default?.let {
            // Needs exactly three '-' separated parts, otherwise the initial selection stays. A
            // non-numeric part becomes null through toIntOrNull and matches nothing.
            val split = it.split('-')
            if (split.size == 3) {
                val year = split[0]
                val month = split[1]
                val day = split[2]
                for (value in 0 until wvYear.adapter.itemsCount) {
                    // trimUnit strips the 年 suffix so that each label compares as a number.
                    if (trimUnit(wvYear.adapter.getItem(value) as String).toInt() == year.toIntOrNull()) {
                        wvYear.currentItem = value
                        for (index in 0 until wvMonth.adapter.itemsCount) {
                            if (trimUnit(wvMonth.adapter.getItem(index) as String).toInt() == month.toIntOrNull()) {
                                wvMonth.currentItem = index
                            }
                        }
                        // The day list is rebuilt for the restored year and month before the
                        // search, so a default day of 31 is only found when that month has 31
                        // days.
                        wvDay.adapter = DayAdapter(currentYear + wvYear.currentItem - yearSpan, wvMonth.currentItem + 1)
                        for (index in 0 until wvDay.adapter.itemsCount) {
                            if (trimUnit(wvDay.adapter.getItem(index) as String).toInt() == day.toIntOrNull()) {
                                wvDay.currentItem = index
                            }
                        }
                    }
                }
            }
        }

    }

    // 去掉末尾的单位字符（年/月/日）
    fun trimUnit(string: String): String = string.substring(0, string.length - 1)

    override fun getImplLayoutId() = R.layout.dialog_birthday

    // 适配器类
    inner class YearAdapter(private val startYear: Int) : WheelAdapter<String> {
        /**
         * 60 - 17 = 43 entries. Index 0 is currentYear - 60 and index 42 is currentYear - 18.
         */
        override fun getItemsCount(): Int = yearSpan - 17
        override fun getItem(index: Int): String {
            return "${startYear - yearSpan + index}年"
        }

        override fun indexOf(o: String): Int {
            // Inverse of getItem: a label for startYear - 26 gives 34.
            return o.substring(0, o.length - 1).toInt() - startYear + yearSpan
        }
    }

    inner class MonthAdapter(val year: Int) : WheelAdapter<String> {
        override fun getItemsCount(): Int {
            // In the latest allowed year, only months up to the current one are listed. In May
            // (currentMonth 4) that is 5 entries.
            return if (year == currentYear - 18) currentMonth + 1 else 12
        }
        override fun getItem(index: Int) = "${index + 1}月"
        override fun indexOf(o: String) = o.substring(0, o.length - 1).toInt() - 1
    }

    inner class DayAdapter(year: Int, month: Int) : WheelAdapter<String> {

        private val dayCount: Int = countDays(year, month)

        fun countDays(year: Int, month: Int): Int {
            // The current month of the latest allowed year stops at today's day, so the latest
            // selectable date is exactly 18 years ago.
            return if (year == currentYear - 18 && month == currentMonth + 1) {
                currentDay
            } else {
                when {
                    isLongMonth(month) -> 31
                    month == 2 -> if (isLeapYear(year)) 29 else 28
                    else -> 30
                }
            }
        }
        /**
         * Gregorian rule: 2000 is a leap year, 1900 is not.
         */
        fun isLeapYear(year: Int) = (year % 4 == 0 && year % 100 != 0) || (year % 400 == 0)
        fun isLongMonth(month: Int) = month in listOf(1, 3, 5, 7, 8, 10, 12)
        override fun getItemsCount(): Int = dayCount
        override fun getItem(index: Int) = "${index + 1}日"
        override fun indexOf(o: String) = o.substring(0, o.length - 1).toInt() - 1
    }

    companion object {
        fun show(
            context: Context,
            default: String?,
            onSelected: (year: Int, month: Int, day: Int) -> Unit,
            onCancel: () -> Unit = {}
        ) {
            // Wraps a new dialog in an XPopup builder and shows it. The callbacks pass straight
            // through.
            XPopup.Builder(context)
                .asCustom(BirthdayDialog(context, default, onSelected, onCancel))
                .show()
        }
    }
}
