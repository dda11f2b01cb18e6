/*
 * Shows a paged grid of gifts with a page indicator and a horizontal row of quantity options, and
 * sends the chosen gift in the chosen quantity. create packs the gift panel and a uid into the
 * arguments, and initArguments reads them back. initArguments then wires the send button, builds
 * the pager grid and its indicator, and fills the count list. A gift tap goes through selectGift,
 * which moves the highlight using Boolean payloads and updates selectedGift, while a count tap
 * updates giftNum. The send button hands uid, selectedGift and giftNum to GiftManager and does
 * nothing while no gift is selected.
 */
package com.garrovia.chat.common.view.gift

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import com.garrovia.chat.common.R
import com.garrovia.chat.common.base.BaseFragment
import com.garrovia.chat.common.databinding.FragmentGiftBinding
import bindings.ItemGiftCountNewBinding
import com.garrovia.chat.common.databinding.LayoutItemGiftNewBinding
import com.garrovia.chat.common.extension.loadImage
import com.garrovia.chat.common.net.entity.Gift
import com.garrovia.chat.common.net.entity.GiftCountModel
import com.garrovia.chat.common.net.entity.PanelGifts
import com.shencoder.pagergridlayoutmanager.PagerGridLayoutManager
import service.GiftManager
import app.viewscope.DisplayUtils
import widget.CircleNavigator

class GiftFragment : BaseFragment<FragmentGiftBinding>() {

    var panelGifts: PanelGifts? = null

    /**
     * Position of the highlighted gift cell, read by onBindViewHolder and selectGift; it starts at
     * 0, so the first cell binds as selected.
     */
    private var selectedIndex = 0

    private var selectedGift: Gift? = null

    /**
     * Index into countModels of the selected quantity; the click handler clears this entry before
     * it marks the new one.
     */
    private var selectedCountIndex = 0


    /**
     * Reassigned in initArguments to the adapter attached to rvGift, so selectGift notifies the
     * instance that is actually on screen.
     */
    private var adapter = GiftAdapter()

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentGiftBinding {
        return FragmentGiftBinding.inflate(inflater)
    }

    /**
     * Quantity sent with the gift; it stays 1 when there are no count options.
     */
    private var giftNum: Int = 1

    /**
     * Recipient id passed to GiftManager; it is an empty string when the argument is absent.
     */
    private var uid: String = ""

    override fun initArguments() {
        panelGifts = arguments?.getParcelable("GIFTS")
        uid = arguments?.getString("UID", "") ?: ""

        // The send listener only reads state when it is clicked, so it can be set before the lists
        // are built.
        initListeners()
        setupViews()

        // Two rows by four columns gives eight cells a page, which the indicator's circle count
        // below relies on.
        binding.rvGift.layoutManager = PagerGridLayoutManager(2, 4).apply {
            setPagerChangedListener(object : PagerGridLayoutManager.PagerChangedListener {
                override fun onPagerIndexSelected(totalPage: Int, currentPage: Int) {
                    // A total of -1 pages is ignored, so only real page changes move the
                    // indicator.
                    if (totalPage != -1) {
                        binding.indicator.navigator.onPageSelected(currentPage)
                    }
                }

                override fun onPagerCountChanged(currentPage: Int) {
                }

            })
            setMaxScrollOnFlingDuration(100)
        }
        binding.rvGift.adapter = GiftAdapter().apply {
            adapter = this
        }

        // Circle count example: 9 gifts give (9-1)/8+1 = 2 circles, and 8 gifts give 1; a null
        // list counts as 1 gift, and an empty list gives -1/8+1 = 1 because integer division
        // truncates toward zero.
        binding.indicator.navigator = CircleNavigator(context).apply {
            followTouch = false
            // 8 gifts per page (2 rows x 4 columns)
            circleCount = ((panelGifts?.gifts?.size ?: 1) - 1) / 8 + 1
            selectColor = DisplayUtils.getColor(requireContext(), R.color.indicator_select)
            unSelectColor = DisplayUtils.getColor(requireContext(), R.color.indicator_unselect)
            circleSpacing = DisplayUtils.dpToPx(requireContext(), 8f)
        }

        /** 数量列表 */
        val countModels = ArrayList<GiftCountModel>()

        panelGifts?.numOptions?.forEachIndexed { index, it ->
            val item = GiftCountModel().apply {
                count = it
                this.index = index
                // Only the first option starts selected, which matches selectedCountIndex = 0.
                select = index == 0
            }
            countModels.add(item)
        }

        // The first count option and the first gift start out selected, matching select = index ==
        // 0 and selectedIndex = 0. An empty list leaves giftNum at 1 and no gift selected.
        giftNum = panelGifts?.numOptions?.getOrNull(0) ?: 1
        selectedGift = panelGifts?.gifts?.getOrNull(0);

        binding.rvCount.linear(RecyclerView.HORIZONTAL).setup {
            addType<GiftCountModel>(R.layout.item_gift_count_new)
            onBind {
                val model = getModel<GiftCountModel>()
                val binding = getBinding<ItemGiftCountNewBinding>()
                binding.tvCount.text = model.count.toString()
                // A full bind sets both the text and the selection, while onPayload only refreshes
                // the selection, so the two changed items redraw without rebinding their count
                // text.
                itemView.isSelected = model.select
            }
            onPayload {
                val model = getModel<GiftCountModel>()
                itemView.isSelected = model.select
            }
            onClick(R.id.item_count) {
                // Tapping the option that is already selected changes nothing. Otherwise the old
                // entry is cleared and the new one marked, each notified with a payload so
                // onPayload runs, and giftNum is read from numOptions at the new index.
                if (selectedCountIndex != modelPosition) {
                    countModels[selectedCountIndex].select = false
                    bindingAdapter?.notifyItemChanged(selectedCountIndex, false)
                    selectedCountIndex = modelPosition
                    countModels[selectedCountIndex].select = true
                    bindingAdapter?.notifyItemChanged(selectedCountIndex, false)
                    giftNum = panelGifts?.numOptions?.get(selectedCountIndex) ?: 1
                }
                selectedCountIndex = modelPosition
            }
        }.models = countModels
    }

    override fun initView() {
    }

    override fun initData() {
    }


    fun initListeners() {
        binding.btnSend.setOnClickListener {
            selectedGift?.let {
                GiftManager.instance.send(requireContext(), uid, it, giftNum)
            }
        }
    }

    fun setupViews() {

    }

    inner class GiftAdapter : RecyclerView.Adapter<GiftAdapter.ViewHolder>() {


        /**
         * position indexes panelGifts.gifts directly, and the click listener captures the position
         * as it was at bind time.
         */
        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val item = panelGifts?.gifts?.get(position);
            holder.itemView.isSelected = selectedIndex == position
            holder.vb.ivGift.loadImage(item?.icon)
            holder.vb.tvPrice.text = item?.price.toString()

            holder.vb.tvCount.visibility = View.GONE

            holder.vb.tvName.text = item?.name
            holder.vb.ivTag.loadImage(item?.badgeDot)

            holder.itemView.setOnClickListener {
                if (position != selectedIndex) {
                    selectGift(position)
                }
            }
        }

        /**
         * A payload means only the selection changed, so isSelected is taken from the Boolean sent
         * by selectGift; with no payload a full bind runs.
         */
        override fun onBindViewHolder(holder: ViewHolder, position: Int, payloads: MutableList<Any>) {//有效载荷
            if (payloads.isNotEmpty()) {
                holder.itemView.isSelected = payloads[0] as Boolean
            } else {
                this.onBindViewHolder(holder, position)
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val binding = LayoutItemGiftNewBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return ViewHolder(binding)
        }

        /**
         * Zero when there is no panel or no gift list, so the grid is empty.
         */
        override fun getItemCount(): Int = panelGifts?.gifts?.size ?: 0

        inner class ViewHolder(val vb: LayoutItemGiftNewBinding) : RecyclerView.ViewHolder(vb.root)
    }


    /**
     * Unhighlights the old cell with payload false and highlights the new one with true, then
     * records the index and the gift for the send button.
     */
    fun selectGift(position: Int) {
        adapter.notifyItemChanged(selectedIndex, false)
        adapter.notifyItemChanged(position, true)
        selectedIndex = position

        selectedGift = panelGifts?.gifts?.get(position)
    }


    companion object {
        @JvmStatic
        fun create(type: PanelGifts, uid: String) = GiftFragment().apply {
            Bundle().apply {
                putParcelable("GIFTS", type)
                putString("UID", uid)
            }.also { arguments = it }
        }
    }
}
