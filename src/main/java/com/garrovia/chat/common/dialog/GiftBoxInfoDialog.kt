/*
 * Shows a centered dialog with a title, an intro text and a three-column grid of gift details for
 * one gift box, loaded by its id. The grid is built from a single shared list of strings: a header
 * row of three labels is added first, then each fetched gift adds its name, price and rate as one
 * row of three cells. After the request returns, the same list is extended and the adapter is told
 * to redraw. A custom item decoration draws thin lines around every cell so the grid reads as a
 * table.
 */
package com.garrovia.chat.common.dialog

import com.lxj.xpopup.XPopup
import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.lxj.xpopup.core.CenterPopupView
import com.garrovia.chat.common.extension.setBold
import com.garrovia.chat.common.extension.bindText
import com.garrovia.chat.common.net.entity.GiftIntro
import databinding.DialogGiftBoxInfoBinding
import databinding.ItemGiftIntroBinding
import app.user.GiftRepository
import res.R
import androidx.core.content.ContextCompat
import app.viewscope.DisplayUtils
import app.viewscope.launchRequest

/**
 * 礼物盒子详情
 */
class GiftBoxInfoDialog(context: Context, val giftId: Int) : CenterPopupView(context) {
    /**
     * Wraps one GiftIntro so it can be flattened into grid cells.
     */
    data class Info(val giftIntro: GiftIntro) {
        /**
         * Returns three cells in the fixed order name, price, rate, which matches the three spans
         * of the grid so each GiftIntro fills exactly one row.
         */
        fun getNameList(): List<String> {
            return listOf(giftIntro.name, giftIntro.price, giftIntro.rate)
        }
    }

    /**
     * Set in onCreate, so any access before onCreate throws.
     */
    private lateinit var binding: DialogGiftBoxInfoBinding
    private val giftRepo by lazy { GiftRepository() }

    inner class IntroViewHolder(val binding: ItemGiftIntroBinding) :
        RecyclerView.ViewHolder(binding.root)

    /**
     * Draws hairline dividers between grid cells, on the cells' right and bottom edges, plus the
     * outer left and top edges of the grid.
     */
    class GridSpacingDecoration(context: Context) : RecyclerView.ItemDecoration() {
        private val divider: Drawable? = ContextCompat.getDrawable(context, R.color.divider)
        /**
         * Divider thickness, used both as the space reserved around each item and as the width or
         * height of every drawn line.
         */
        private val dividerSize = DisplayUtils.dpToPx(0.5)

        // Span count of a grid layout manager, 0 for any other layout manager
        private fun getSpanCount(parent: RecyclerView): Int {
            val layoutManager = parent.layoutManager
            return when (layoutManager) {
                is StaggeredGridLayoutManager -> {
                    layoutManager.spanCount
                }

                is GridLayoutManager -> {
                    layoutManager.spanCount
                }

                else -> 0
            }
        }

        /**
         * Compares the child index with the span count, so with 3 spans children 0, 1 and 2 count
         * as the first row.
         */
        private fun isFirstRow(parent: RecyclerView, i: Int): Boolean {
            return i <= getSpanCount(parent) - 1
        }

        /**
         * With 3 spans, indices 0, 3 and 6 give a remainder of 0 and count as the first column.
         */
        private fun isFirstColumn(parent: RecyclerView, position: Int): Boolean {
            return position % getSpanCount(parent) == 0
        }

        /**
         * Draws one vertical line just past each child's right margin, and for first-column
         * children a second line at the left margin, so the leftmost edge is closed as well.
         */
        private fun drawVertical(c: Canvas, parent: RecyclerView) {
            for (i in 0 until parent.childCount) {
                val child = parent.getChildAt(i)
                val params = child.layoutParams as RecyclerView.LayoutParams
                var left = child.left + child.width + params.rightMargin
                var top = child.top - params.topMargin
                var right = left + dividerSize
                var bottom = child.bottom + params.bottomMargin
                divider?.setBounds(left, top, right, bottom)
                divider?.draw(c)
                if (isFirstColumn(parent, i)) {
                    left = child.left - params.leftMargin
                    right = left + dividerSize
                    divider?.setBounds(left, top, right, bottom)
                    divider?.draw(c)
                }
            }
        }

        /**
         * Draws one horizontal line below each child, spanning its width with margins, and for
         * first-row children a second line at the top so the grid's upper edge is closed.
         */
        private fun drawHorizontal(c: Canvas, parent: RecyclerView) {
            for (i in 0 until parent.childCount) {
                val child = parent.getChildAt(i)
                val params = child.layoutParams as RecyclerView.LayoutParams
                val left = child.left - params.leftMargin
                var top = child.top + child.height + params.bottomMargin
                val right = child.right + params.rightMargin
                var bottom = top + dividerSize
                divider?.setBounds(left, top, right, bottom)
                divider?.draw(c)
                if (isFirstRow(parent, i)) {
                    top = child.top - params.topMargin
                    bottom = top + dividerSize
                    divider?.setBounds(left, top, right, bottom)
                    divider?.draw(c)
                }
            }
        }

        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            super.getItemOffsets(outRect, view, parent, state)
            // Reserves dividerSize on the right and bottom of every item, the space the right and
            // bottom lines are drawn into.
            outRect.set(0, 0, dividerSize, dividerSize)
        }

        override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
            super.onDraw(c, parent, state)
            drawVertical(c, parent)
            drawHorizontal(c, parent)
        }
    }

    /**
     * Reads the list it was given directly, so later additions to that list appear after a notify
     * call.
     */
    inner class GiftIntroAdapter(val list: List<String>) :
        RecyclerView.Adapter<IntroViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): IntroViewHolder {
            val binding = ItemGiftIntroBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return IntroViewHolder(binding)
        }

        override fun onBindViewHolder(holder: IntroViewHolder, position: Int) {
            // The item layout's root is used directly as a text view holding one cell's string.
            holder.binding.root.text = list[position]
        }

        override fun getItemCount(): Int {
            return list.size
        }

    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_gift_box_info
    }

    override fun onCreate() {
        super.onCreate()
        binding = DialogGiftBoxInfoBinding.bind(popupImplView)
        binding.tvTitle.setBold()
        binding.btnClose.setOnClickListener {
            dismiss()
        }
        // Three spans match the three strings each Info produces per row.
        binding.rvGifts.layoutManager = GridLayoutManager(context, 3)
        binding.rvGifts.addItemDecoration(GridSpacingDecoration(context))
        // Nested scrolling is turned off for the grid.
        binding.rvGifts.isNestedScrollingEnabled = false
        val infoList = mutableListOf<String>()
        val adapter = GiftIntroAdapter(infoList)
        binding.rvGifts.adapter = adapter
        // The header row goes into the same list the adapter reads, so it stays above the fetched
        // rows.
        infoList.addAll(
            Info(GiftIntro("礼物名称", "价值/钻石", "概率")).getNameList()
        )
        lifecycleScope.launchRequest({
            giftRepo.fetchGiftBoxIntro(giftId)
        }, {
            // Nothing is changed when the response has no data, leaving only the header row.
            it.data?.let { data ->
                binding.tvTitle.bindText(data.title)
                binding.tvIntro.text = data.intro
                data.gifts.forEach { giftIntro ->
                    infoList.addAll(Info(giftIntro).getNameList())
                }
                // The whole grid is refreshed because rows were appended for every gift at once.
                adapter.notifyDataSetChanged()
            }
        })
    }

    companion object {
        fun show(context: Context, giftId: Int) {
            // Closing by outside touch and by the back button are both turned off, so the close
            // button is the way out this dialog sets up.
            XPopup.Builder(context).dismissOnTouchOutside(false).dismissOnBackPressed(false).asCustom(
                GiftBoxInfoDialog(context, giftId)
            ).show()
        }
    }
}
