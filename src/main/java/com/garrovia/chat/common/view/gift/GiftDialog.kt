/*
 * Bottom-sheet popup that shows a user's gift categories as swipeable grids, lets them pick a gift
 * and a quantity, and sends it to `userId`. It also shows the balance and routes top-up taps.
 * `onCreate` wires everything: an outer pager holds one page per tab, and each page holds a
 * `GiftPageAdapter` laid out as a 2×4 paged grid. Gift taps and grid page changes go through
 * `selectTab` and `refreshSelection`. These keep `selection` and `selectedGift` in step and
 * repaint the old and new items with a Boolean payload. Quantity is written to `selectedCount` by
 * either the horizontal count list or the combo popup, and `onSendClick` reads both values.
 */
package com.garrovia.chat.common.view.gift

import com.lxj.xpopup.interfaces.SimpleCallback
import com.lxj.xpopup.enums.PopupPosition
import com.lxj.xpopup.enums.PopupAnimation
import com.lxj.xpopup.XPopup
import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import bindings.DialogGiftBinding
import bindings.ItemGiftBinding
import bindings.ItemGiftCountNewBinding
import bindings.ItemGiftPagerBinding
import com.lxj.xpopup.core.BasePopupView
import com.garrovia.chat.common.base.BaseBottomPopupView
import com.garrovia.chat.common.base.defaultPopupOption
import com.garrovia.chat.common.dialog.BuyDiamondListDialog
import com.garrovia.chat.common.extension.bindViewPager
import com.garrovia.chat.common.extension.setBold
import com.garrovia.chat.common.extension.loadImage
import com.garrovia.chat.common.net.entity.BalanceBean
import com.garrovia.chat.common.net.entity.BuyDiamondViewFrontPage
import com.garrovia.chat.common.net.entity.BuyDiamondDialogType
import com.garrovia.chat.common.net.entity.Gift
import com.garrovia.chat.common.net.entity.GiftCountModel
import com.garrovia.chat.common.net.entity.PanelGifts
import com.shencoder.pagergridlayoutmanager.PagerGridLayoutManager
import core.R
import app.startup.UidEncoder
import app.viewscope.DisplayUtils
import widget.CircleNavigator
import app.ui2.NoOpPageChangeListener
import app.user.AppNavigator
import app.user.CommonConfigManager
import service.GiftManager
import ui.panel.LastClick
import ui.panel.SlidePanelAnimator
import ui.panel.TabInfo
import androidx.core.content.ContextCompat
import com.drake.brv.utils.linear
import com.drake.brv.utils.models
import com.drake.brv.utils.setup
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView

/**
 * `panelGifts` must hold at least one category, and its first category at least one count option,
 * because `onCreate` indexes `[0]` on both. `page` and `type` are passed unchanged to the recharge
 * dialog and to `sendGift`.
 */
class GiftDialog(
    context: Context,
    val panelGifts: MutableList<PanelGifts>,
    val userId: String,
    var page: String = BuyDiamondViewFrontPage.P2P_CHAT_GO.frontPage,//(见 BuyDiamondViewFrontPage.java)
    var type: String = BuyDiamondDialogType.GIFT.type,
) : BaseBottomPopupView(context) {

    /**
     * One `TabInfo` per category, indexed the same way as `panelGifts` and the outer pager. `page`
     * holds that tab's grid page count and `currentPage` the page last shown. Only one entry is
     * added, in `onCreate`.
     */
    private val tabs = arrayListOf<TabInfo>()
    /**点击的位置信息*/
    private var selection = LastClick(0, 0)
    /**
     * Cache of grid adapters keyed by category index. `refreshSelection` notifies through it, so a
     * category whose page has not been bound yet is simply skipped by the `?.` calls.
     */
    private val pageAdapters = mutableMapOf<Int, GiftPageAdapter>()
    /**
     * Stays null until `selectGift` succeeds. While it is null, both sending and the combo popup
     * do nothing.
     */
    private var selectedGift: Gift? = null
    /**礼物数量*/
    private var selectedCount = 1
    /**礼物快速选择数量*/
    private var countOptions: List<Int> = emptyList()
    /**选中的礼物数量下标*/
    private var selectedIndex = 0

    /**
     * Assigned in `onCreate` before any listener or the balance observer is attached, since all of
     * them write to its views.
     */
    private lateinit var binding: DialogGiftBinding

    override fun onCreate() {
        // Quantity choices come only from the first category and are shared by every tab.
        countOptions = panelGifts[0].numOptions
        // Must be bound before `selectGift` runs, because `selectGift` writes `tvCount`. That call
        // selects gift 0 of category 0 and resets the count label to ×1.
        binding = DialogGiftBinding.bind(popupImplView)
        // 礼物展示列表
        binding.vpGift.adapter = GiftPagerAdapter()
        //默认选择第一个礼物
        selectGift(lastDialog = true)
        // 点击充值
        binding.tvDiamond.setOnClickListener(::onTopUpClick)
        // Both the diamond label and the recharge button lead to the same recharge-type check.
        binding.tvRecharge.setOnClickListener(::onRechargeClick)

        // Loaded once so the combo popup's show and dismiss callbacks can swap the arrow on
        // `tvCount` between these two drawables.
        val giftComboIcon = ContextCompat.getDrawable(context, R.drawable.ic_gift_combo)
        val giftComboExpendedIcon = ContextCompat.getDrawable(context, R.drawable.ic_gift_combo_expanded)

        //连送数量
        binding.tvCount.setOnClickListener {
            onComboClick(giftComboIcon, giftComboExpendedIcon, it)
        }
        //发送
        binding.tvSend.setOnClickListener(::onSendClick)
        // 礼物分类标题
        tabs.add(TabInfo("礼物"))
        // Ceiling division by 8. For example, 17 gifts give 16/8+1 = 3 pages and 8 gifts give 1.
        // An empty list gives -1/8+1 = 1, because Kotlin integer division truncates toward zero.
        tabs.forEachIndexed { index, tabInfo ->
            // 每页 8 个礼物（2 行 4 列）
            val pageCount = (panelGifts[index].gifts.size - 1) / 8 + 1
            tabs[index].page = pageCount
        }
        // 礼物分页指示器
        val indicator = CircleNavigator(context).apply {
            setFollowTouch(false)
            // Placeholder count, replaced by the tab's real page count whenever the tab callback
            // below runs.
            circleCount = 2
            setSelectColor(DisplayUtils.getColor(context, R.color.gift_indicator_selected))
            setUnSelectColor(DisplayUtils.getColor(context, R.color.gift_indicator_unselected))
            setCircleSpacing(DisplayUtils.dpToPx(context, 8f))
        }
        binding.pageIndicator.navigator = indicator
        // On a tab change, the indicator is rebuilt for that tab's page count and remembered page.
        // `selectTab` then moves the selection to the first gift of that page.
        binding.tab.bindViewPager(binding.vpGift) { currentIndex ->
            val tabInfo = tabs[currentIndex]
            indicator.circleCount = tabInfo.page
            indicator.onPageSelected(tabInfo.currentPage)
            indicator.notifyDataSetChanged()
            selectTab(currentIndex, tabInfo.currentPage)
        }
        //金币数量变化
        GiftManager.instance.balance.observeSticky(this) {
            onBalanceChanged(it)
        }
        initTabs()
        // One model per count option, with the first preselected so that it matches
        // `selectedIndex` 0 and `selectedCount = countOptions[0]` below.
        val giftCountModelList = mutableListOf<GiftCountModel>()
        countOptions.forEachIndexed { index, integer ->
            giftCountModelList.add(
                GiftCountModel().apply {
                    this.count = integer
                    this.index = index
                    this.select = index == 0
                }
            )
        }
        //默认是第一个
        selectedCount = countOptions[0]

        // Orientation 0 is `RecyclerView.HORIZONTAL`.
        binding.rvCount.linear(0).setup {
            addType<GiftCountModel>(R.layout.item_gift_count_new)
            onBind {
                val model = getModel<GiftCountModel>()
                getBinding<ItemGiftCountNewBinding>().tvCount.text = model.count.toString()
                itemView.isSelected = model.select
            }
            // Partial rebinds only re-read the model's `select` flag. The payload value itself is
            // ignored.
            onPayload {
                itemView.isSelected = getModel<GiftCountModel>().select
            }
            // Moves the highlight from the old model to the tapped one. For example, with options
            // [1, 10, 99] and index 0 selected, tapping position 2 clears model 0, marks model 2
            // and sets `selectedCount` to 99. This path does not change the `tvCount` label.
            onClick(R.id.count_container) {
                //选中的礼物数量
                if (selectedIndex != modelPosition) {
                    giftCountModelList[selectedIndex].select = false
                    //刷新上次的
                    bindingAdapter?.notifyItemChanged(selectedIndex, false)
                    //点击的礼物数量item
                    selectedIndex = modelPosition
                    giftCountModelList[selectedIndex].select = true
                    bindingAdapter?.notifyItemChanged(selectedIndex, false)
                    selectedCount = countOptions[selectedIndex]
                }
                // Left as is; on a new pick it repeats the assignment above, otherwise the value
                // is already modelPosition.
                selectedIndex = modelPosition
            }
        }.models = giftCountModelList
    }

    /**
     * 点击充值
     */
    private fun onTopUpClick(view: View) {
        // A `nativePay` of 1 opens the in-app diamond list tagged with `page` and `type`. Any
        // other value opens the web recharge page.
        CommonConfigManager.getRechargeType() {
            if (it.nativePay == 1) {
                BuyDiamondListDialog.show(page = page, type = type)
            } else {
                AppNavigator.openWebPage(UidEncoder.getRechargeUrl())
            }
        }
    }

    /**
     * Same branching as `onTopUpClick`.
     */
    private fun onRechargeClick(view: View) {
        CommonConfigManager.getRechargeType() {
            if (it.nativePay == 1) {
                BuyDiamondListDialog.show(page = page, type = type)
            } else {
                AppNavigator.openWebPage(UidEncoder.getRechargeUrl())
            }
        }
    }

    /**
     * 点击显示数量
     */
    private fun onComboClick(
        giftComboIcon: Drawable?,
        giftComboExpendedIcon: Drawable?,
        view: View
    ) {
        //选择礼物快速数量
        if (selectedGift == null || selectedGift?.allowCombo != 1)
            // The quantity popup opens only for gifts whose `allowCombo` equals 1. For any other
            // gift the tap is ignored.
            return
        // Anchored above the tapped count label with no shadow and no animation, and destroyed on
        // dismiss. The callbacks swap the label's right-hand drawable while the popup is open.
        val with = XPopup.Builder(context)
            .atView(view)
            .isDestroyOnDismiss(true)
            .popupAnimation(PopupAnimation.NoAnimation)
            .isLightStatusBar(true)
            .setPopupCallback(object : SimpleCallback() {
                override fun onShow(popupView: BasePopupView?) {
                    binding.tvCount.setCompoundDrawablesWithIntrinsicBounds(
                        null,
                        null,
                        giftComboExpendedIcon,
                        null
                    )
                }

                override fun onDismiss(popupView: BasePopupView?) {
                    binding.tvCount.setCompoundDrawablesWithIntrinsicBounds(
                        null,
                        null,
                        giftComboIcon,
                        null
                    )
                }
            })
            .hasShadowBg(false)
            .popupPosition(PopupPosition.Top)
        // The popup reports an index into the same `countOptions`. Both the count and the label
        // follow it, so index 1 of [1, 10] gives `selectedCount` 10 and the label "×10". The
        // horizontal list's `selectedIndex` is left unchanged.
        with.asCustom(
            GiftCountDialog(
                context,
                countOptions
            ) { index ->
                selectedCount = countOptions[index]
                binding.tvCount.text = "×${countOptions[index]}"
            }
        ).show()
    }

    private fun onSendClick(view: View) {
        // Does nothing when no gift is selected. Otherwise it sends the current gift with the
        // current quantity and the dialog's `page` and `type`.
        selectedGift?.let {
            @Suppress("NAME_SHADOWING")
            val context = context
            GiftManager.instance
                .sendGift(context, userId, it, selectedCount, page, type)
        }
    }

    /**
     * 余额变化
     */
    private fun onBalanceChanged(it: BalanceBean) {
        // Both labels take the bean's fields as they are, with no formatting.
        binding.tvDiamond.text = it.diamond
        binding.tvAmount.text = it.amount
    }

    /**
     * 标记礼物选中
     */
    private fun selectGift(parentPosition: Int = 0, clickPosition: Int = 0, lastDialog: Boolean = false) {
        // An out-of-range position, such as the first gift of an empty category, throws inside
        // `runCatching` and is swallowed. `selectedGift` then keeps its previous value.
        kotlin.runCatching {
            selectedGift = panelGifts[parentPosition].gifts[clickPosition]
            // The count falls back to 1 for gifts without combo and on the first call. Switching
            // between two combo gifts keeps the chosen quantity, so ×10 stays ×10.
            if (selectedGift == null || selectedGift?.allowCombo != 1 || lastDialog) {
                selectedCount = 1
                binding.tvCount.text = "×$selectedCount"
            }
        }
    }

    /**
     * 选择礼物
     */
    private fun refreshSelection(parentPosition: Int, clickPosition: Int) {
        //刷新上次选中项
        pageAdapters[selection.parentPosition]?.notifyItemChanged(selection.clickPosition, false)
        //刷新当前选中项
        pageAdapters[parentPosition]?.notifyItemChanged(clickPosition, true)

        // The two notifications above read `selection` before these lines overwrite it. Reversing
        // the order would leave the old item highlighted.
        selectGift(parentPosition, clickPosition)
        selection.parentPosition = parentPosition
        selection.clickPosition = clickPosition
    }

    /**
     * Outer pager adapter with one page per tab. Each page hosts a grid of that category's gifts.
     */
    inner class GiftPagerAdapter :
        RecyclerView.Adapter<GiftPagerAdapter.GiftPagerViewHolder>() {

        override fun onCreateViewHolder(
            parent: ViewGroup, viewType: Int
        ): GiftPagerViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            val binding = ItemGiftPagerBinding.inflate(inflater, parent, false)
            return GiftPagerViewHolder(binding)
        }

        override fun onBindViewHolder(holder: GiftPagerViewHolder, position: Int) {
            // The adapter position doubles as the category index into `panelGifts`, `tabs` and
            // `pageAdapters`.
            val parentPosition = holder.bindingAdapterPosition
            // Two rows by four columns: the same 8 per page used by the page count and by
            // `selectTab`.
            val manager = PagerGridLayoutManager(2, 4)
            // Swiping to another grid page selects the first gift on that page.
            manager.setPagerChangedListener(OnPageChangeListener { pageIndex ->
                selectTab(parentPosition, pageIndex)
            })
            manager.setMaxScrollOnFlingDuration(100)

            holder.recyclerView.layoutManager = manager
            // Reuses the cached adapter, so selection notifications keep reaching the adapter
            // attached to this page.
            var pageAdapter = pageAdapters[parentPosition]
            if (pageAdapter == null) {
                pageAdapter = GiftPageAdapter(parentPosition)
                pageAdapters[parentPosition] = pageAdapter
            }
            holder.recyclerView.adapter = pageAdapter
        }

        override fun getItemCount(): Int {
            return tabs.size
        }

        inner class GiftPagerViewHolder(vb: ItemGiftPagerBinding) :
            RecyclerView.ViewHolder(vb.root) {
            val recyclerView = vb.rvGift
        }
    }

    /**
     * `pageIndex` here is the category index into `panelGifts`, not a grid page number.
     */
    inner class GiftPageAdapter(val pageIndex: Int) :
        RecyclerView.Adapter<GiftPageAdapter.GiftItemViewHolder>() {

        override fun onCreateViewHolder(
            parent: ViewGroup, viewType: Int
        ): GiftItemViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            val binding = ItemGiftBinding.inflate(inflater, parent, false)
            return GiftItemViewHolder(binding)
        }

        override fun onBindViewHolder(holder: GiftItemViewHolder, position: Int) {
            val gift = panelGifts[pageIndex].gifts[position]

            // Captured at bind time and compared with `selection` when the item is tapped.
            val clickPosition = holder.bindingAdapterPosition
            // Highlighted only when both the category and the position match the stored selection.
            holder.itemView.isSelected =
                selection.parentPosition == pageIndex && selection.clickPosition == clickPosition

            holder.binding.ivGift.loadImage(gift.icon)
            holder.binding.tvPrice.text = gift.price.toString()
            holder.binding.tvName.text = gift.name
            holder.binding.ivTag.loadImage(gift.badgeDot)

            // Tapping the already-selected gift does nothing.
            holder.itemView.setOnClickListener {
                if (pageIndex != selection.parentPosition || clickPosition != selection.clickPosition) {
                    refreshSelection(pageIndex, clickPosition)
                }
            }
        }

        override fun onBindViewHolder(
            holder: GiftItemViewHolder,
            position: Int,
            payloads: MutableList<Any>
        ) {
            // `refreshSelection` sends `true` for the new item and `false` for the old one, and
            // only the first payload is read. An empty list falls back to a full bind.
            if (payloads.isNotEmpty()) {
                holder.itemView.isSelected = payloads[0] as Boolean
            } else {
                onBindViewHolder(holder, position)
            }
        }

        override fun getItemCount(): Int {
            return panelGifts[pageIndex].gifts.size
        }

        inner class GiftItemViewHolder(val binding: ItemGiftBinding) :
            RecyclerView.ViewHolder(binding.root)
    }

    /**
     * The popup inflates this layout, and `onCreate` binds it as `DialogGiftBinding`.
     */
    override fun getImplLayoutId() = R.layout.dialog_gift

    /**
     * Both colors come from the same resource, so the selected tab differs only by bold text and a
     * larger size.
     */
    private fun initTabs() {
        // 普通颜色
        val normalColor = ContextCompat.getColor(context, R.color.gift_tab_title)
        // 选中颜色
        val selectedColor = ContextCompat.getColor(context, R.color.gift_tab_title)

        // 绑定事件和适配器
        binding.tab.navigator = CommonNavigator(context).apply {
            adapter = object : CommonNavigatorAdapter() {

                override fun getCount(): Int {
                    return tabs.size
                }

                override fun getIndicator(context: Context): IPagerIndicator {
                    return NoOpPageChangeListener()
                }

                override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                    return object : SimplePagerTitleView(context) {

                        /**
                         * Restores the title and 14sp size when a tab loses selection.
                         */
                        override fun onDeselected(index: Int, totalCount: Int) {
                            super.onDeselected(index, totalCount)
                            text = tabs[index].title
                            textSize = 14f
                        }

                        /**
                         * Selected tab is bold at 17sp.
                         */
                        override fun onSelected(index: Int, totalCount: Int) {
                            super.onSelected(index, totalCount)
                            setBold()
                            textSize = 17f
                        }
                    }.apply {
                        setPadding(DisplayUtils.dpToPx(8), paddingTop, DisplayUtils.dpToPx(12), paddingBottom)
                        text = tabs[index].title
                        this.normalColor = normalColor
                        this.selectedColor = selectedColor
                        // Clicking a title moves the outer pager, which fires the tab callback set
                        // up in `onCreate`.
                        setOnClickListener {
                            binding.vpGift.currentItem = index
                        }
                    }
                }
            }
        }
    }

    /**
     * 切换分类的页码，并选中该页的第一个礼物
     */
    private fun selectTab(currentIndex: Int, pageIndex: Int) {
        // Records the page for the tab and maps it to the first gift index: page 2 gives 2×8 = 16.
        // The refresh is skipped when that gift is already selected. Otherwise it is posted to the
        // next animation frame instead of running inside the pager callback.
        binding.pageIndicator.onPageSelected(pageIndex)
        tabs[currentIndex].currentPage = pageIndex
        val firstPosition = pageIndex * 8
        if (currentIndex != selection.parentPosition || firstPosition != selection.clickPosition) {
            postOnAnimation { refreshSelection(currentIndex, firstPosition) }
        }
    }

    /**
     * Builds the popup with dragging and the shadow disabled, passes `onSlide` to
     * `SlidePanelAnimator`, shows it, and returns the shown view.
     */
    companion object Launcher {
        fun create(
            context: Context,
            panelGifts: MutableList<PanelGifts>,
            userId: String,
            onSlide: ((Boolean, Float) -> Unit)? = null,
            page : String = BuyDiamondViewFrontPage.P2P_CHAT_GO.frontPage,//(见 BuyDiamondViewFrontPage.java)
            type : String = BuyDiamondDialogType.GIFT.type,
        ): BasePopupView = XPopup.Builder(context).enableDrag(false)
            .isLightStatusBar(true)
            .navigationBarColor(defaultPopupOption())
            .isLightNavigationBar(true)
            .hasShadowBg(false)
            .customAnimator(SlidePanelAnimator(onSlide))
            .asCustom(GiftDialog(context, panelGifts, userId,page,type))
            .show()
    }
}
