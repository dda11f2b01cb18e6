/*
 * Shows strings as wrapping tag chips in a RecyclerView laid out by flexbox, with tags in list and
 * picked tags in selectSet. TagAdapter binds each tag and wires clicks according to which
 * callbacks are set at bind time. With selectAction set, a tap toggles the tag in selectSet and
 * reports the set, and taps can fill it only up to five. With homeIdAction set, the first tag
 * instead reports its text on tap or long press. Assign callbacks before adding tags, because
 * listeners are attached only when rows bind.
 */
package com.garrovia.chat.common.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.garrovia.chat.common.util.AppToast
import databinding.TagGroupBinding

/**
 * 用来展示多个可换行标签的RecyclerView
 */
class TagGroupView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : RecyclerView(context, attrs) {
    /**
     * 标签选择变化回调
     */
    var selectAction: ((LinkedHashSet<String>) -> Unit)? = null

    /**
     * 首个标签的点击和长按回调
     */
    var homeIdAction: ((String) -> Unit)? = null

    /**
     * 标签内容
     */
    val list: MutableList<String> = ArrayList()

    /**
     * 实际选择的标签
     */
    val selectSet = linkedSetOf<String>()

    /**
     * 适配器
     */
    private val mAdapter: TagAdapter by lazy(LazyThreadSafetyMode.NONE) { TagAdapter() }

    /**
     * Rows flow left to right and wrap onto new lines, packed toward the start edge.
     */
    init {
        layoutManager = FlexboxLayoutManager(context).apply {
            flexDirection = FlexDirection.ROW
            justifyContent = JustifyContent.FLEX_START
        }
        adapter = mAdapter
    }

    fun appendTags(list: List<String>) {
        this.list.addAll(list)
        mAdapter.notifyDataSetChanged()
    }

    /**
     * Replaces the tags but leaves selectSet untouched, so a tag that comes back still shows as
     * selected.
     */
    fun setTags(l: List<String>) {
        list.clear()
        list.addAll(l)
        adapter?.notifyDataSetChanged()
    }

    inner class TagAdapter : RecyclerView.Adapter<TagViewHolder>() {
        override fun getItemCount(): Int = list.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TagViewHolder {
            return TagViewHolder(
                    TagGroupBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        }

        /**
         * Listeners are set or cleared on every bind because holders are recycled. For position 0
         * with homeIdAction set, the home listener replaces the select listener, so the first tag
         * never toggles selection.
         */
        override fun onBindViewHolder(holder: TagViewHolder, position: Int) {
            val data = list[position]
            holder.binding.tagText.run {
                text = data
                if (selectAction != null) {
                    isSelected = selectSet.contains(data)
                    setOnClickListener { onSelectClick(data, it) }
                }
                if (homeIdAction != null && position == 0) {
                    setOnClickListener { onHomeClick(data, it) }
                    setOnLongClickListener { onHomeLongClick(data, it) }
                } else {
                    if (selectAction == null) setOnClickListener(null)
                    setOnLongClickListener(null)
                }
            }
        }

        /**
         * 点击回调选择
         */
        private fun onSelectClick(data: String, view: View) {
            // When five tags are held, tapping an unselected tag only shows a toast, while tapping
            // a selected one still deselects it. Selection is keyed by text, so duplicate labels
            // share one state.
            if (view.isSelected.not() && selectSet.size >= 5) {
                AppToast.show("最多选择五项")
            } else {
                view.isSelected = !view.isSelected
                if (view.isSelected) {
                    selectSet.add(data)
                } else {
                    selectSet.remove(data)
                }
                selectAction?.invoke(selectSet)
            }
        }

        /**
         * 点击回调首个
         */
        private fun onHomeClick(data: String, view: View) {
            homeIdAction?.invoke(data)
        }

        /**
         * 长按回调首个
         */
        private fun onHomeLongClick(data: String, view: View): Boolean {
            homeIdAction?.invoke(data)
            return true
        }
    }

    inner class TagViewHolder(val binding: TagGroupBinding) : RecyclerView.ViewHolder(binding.root)
}
