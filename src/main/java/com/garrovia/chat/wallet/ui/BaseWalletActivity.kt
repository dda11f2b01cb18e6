/*
 * Sets up the shared behaviour of wallet pages. A subclass supplies a scroll view, a list and a
 * title bar, and initView arranges the list as a grid with spanCount columns. It also hooks the
 * scroll view so the title bar color follows the scroll position. createPlatformButton builds one
 * radio button per supported payment platform type, using getSpanText to show the platform name
 * with an optional smaller second line. The three abstract views must be available by the time
 * initView runs, since it reads all of them.
 */
package com.garrovia.chat.wallet.ui

import android.text.SpannableString
import android.view.View
import android.widget.RadioButton
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.gyf.immersionbar.ImmersionBar
import com.garrovia.chat.common.base.BaseActivity
import com.garrovia.chat.common.extension.setEdgePadding
import com.garrovia.chat.common.extension.addSpaceDecoration
import com.garrovia.chat.common.net.entity.Platform
import com.garrovia.chat.common.widget.BaseTitleBar
import app.viewscope.dpToPx
import app.viewscope.spToPx
import res.R

/**
 * @desc   : 钱包模块的基类页面
 */
abstract class BaseWalletActivity<T : ViewBinding> : BaseActivity<T>() {

    /**
     * Scrolled container whose vertical offset drives the title bar background through
     * updateTitleBarColor.
     */
    abstract val scrollView: NestedScrollView

    abstract val recyclerView: RecyclerView
    abstract val titleBar: BaseTitleBar

    /**
     * Read only once in initView when the GridLayoutManager is built, so changing it after that
     * has no effect on an already configured list.
     */
    open val spanCount: Int = 2
    override fun initStatusBar() {
        ImmersionBar.with(this)
            .statusBarDarkFont(true, 0f)
            .navigationBarColor(R.color.navigation_bar_bg)
            .navigationBarDarkIcon(true)
            .init()
    }

    override fun initView() {
        recyclerView.setHasFixedSize(true)
        recyclerView.layoutManager = androidx.recyclerview.widget.GridLayoutManager(this, spanCount)

        recyclerView.addSpaceDecoration(12)
        recyclerView.setEdgePadding(12)


        // Only scrollY is used by updateTitleBarColor; the other listener arguments are passed
        // through untouched.
        scrollView.setOnScrollChangeListener(View.OnScrollChangeListener { v, scrollX, scrollY, oldScrollX, oldScrollY ->
            updateTitleBarColor(v, scrollX, scrollY, oldScrollX, oldScrollY)
        })
    }

    private fun updateTitleBarColor(
        v: View?,
        scrollX: Int,
        scrollY: Int,
        oldScrollX: Int,
        oldScrollY: Int
    ) {
        // Any offset above 1 switches to the scrolled color, and 0 or 1 keeps the page background.
        // For example, scrollY 40 gives title_bar_scrolled, and scrolling back to the top restores
        // page_background.
        titleBar.setBackgroundColor(
            ContextCompat.getColor(
                this,
                if (scrollY > 1) R.color.title_bar_scrolled
                else R.color.page_background
            )
        )
    }

    /**
     * 创建平台按钮
     */
    fun createPlatformButton(platform: Platform): RadioButton? {
        // Every platform button shares this look. Setting buttonDrawable to null removes the
        // default radio circle, so the checked state shows only through the selector drawable
        // added at the end of the row. Start padding is 16dp and end padding is 18dp, while the
        // existing top and bottom padding are kept.
        val platformButton = RadioButton(this).apply {
            setBackgroundColor(getColor(R.color.page_background))
            buttonDrawable = null
            setTextColor(getColor(R.color.text_primary))
            textSize = 14f
            val paddingHorizontal = 16.dpToPx()
            val paddingTrailing = 18.dpToPx()
            setPadding(paddingHorizontal, paddingTop, paddingTrailing, paddingBottom)
            // The tag joins type and id with '+', so type "wxpay" and id 7 give "wxpay+7", which a
            // caller can split to get both values back.
            tag = "${platform.type}+${platform.id}"
        }

        // Each known type gets its own icon and view id, and any other type returns null, so
        // callers must handle a null button. alipay, wxpay and goldCoinExchange use fixed resource
        // ids, while bankpay takes platform.id, so each bank entry gets its own id.
        when (platform.type) {
            "alipay" -> {
                platformButton.id = R.id.rb_alipay
                platformButton.text = getSpanText(platform.platformName, platform.name)
                val iconRes = R.mipmap.ic_alipay
                platformButton.compoundDrawablePadding = 12.dpToPx()
                // Relative drawables put the brand icon at the start and the check selector at the
                // end, with nothing above or below and 12dp between icon and text.
                platformButton.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    iconRes,
                    0,
                    R.drawable.selector_pay_check,
                    0
                )
            }

            "bankpay" -> {
                platformButton.id = platform.id
                platformButton.text = getSpanText(platform.platformName, platform.name)
                val iconRes = R.mipmap.ic_bankpay
                platformButton.compoundDrawablePadding = 12.dpToPx()
                platformButton.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    iconRes,
                    0,
                    R.drawable.selector_pay_check,
                    0
                )
            }

            "wxpay" -> {
                platformButton.id = R.id.rb_wxpay
                platformButton.text = getSpanText(platform.platformName, platform.name)
                val iconRes = R.mipmap.ic_wxpay
                platformButton.compoundDrawablePadding = 12.dpToPx()
                platformButton.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    iconRes,
                    0,
                    R.drawable.selector_pay_check,
                    0
                )
            }

            "goldCoinExchange" -> {
                platformButton.id = R.id.rb_gold_coin_exchange
                platformButton.text = getSpanText(platform.platformName, platform.name)
                val iconRes = R.mipmap.ic_gold_coin_exchange
                platformButton.compoundDrawablePadding = 12.dpToPx()
                platformButton.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    iconRes,
                    0,
                    R.drawable.selector_pay_check,
                    0
                )
            }

            else -> return null
        }

        return platformButton
    }

    /**
     * 使用 SpannableString 为标题和内容两行文字设置不同的字体大小
     */
    fun getSpanText(title: String, content: String? = null): SpannableString {
        // Without content the title stays one unstyled line, and no size spans are applied.
        if (content == null || content.isEmpty()) {
            return SpannableString(title)
        }

        val firstLineSize = title.length
        val secondLineSize = content.length
        // The two lines are joined by a single newline. Title "Alipay" (6 chars) and content
        // "Balance" (7) give a 14-char string with the newline at index 6.
        val spannableString = SpannableString("$title\n$content")

        // 设置第一行文字的字体大小
        val firstLineSpan = android.text.style.AbsoluteSizeSpan(15.spToPx())
        spannableString.setSpan(
            firstLineSpan,
            0,
            firstLineSize,
            android.text.Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        // 设置第二行文字的字体大小
        val secondLineSpan = android.text.style.AbsoluteSizeSpan(10.spToPx())
        // The second span runs from the newline index to the end, here 6 to 14, so it covers the
        // newline and all of content at 10sp. Range 0 to 6 holds the title at 15sp.
        spannableString.setSpan(
            secondLineSpan,
            firstLineSize,
            firstLineSize + secondLineSize + 1,
            android.text.Spannable.SPAN_INCLUSIVE_INCLUSIVE
        )
        return spannableString
    }
}
