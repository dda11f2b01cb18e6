/*
 * Shows tag strings in a wrapping flexbox layout on top of NoTouchRV and lets the user pick up to
 * five of them. list holds the tags and selectSet the picked ones, keyed by text. TagAdapter binds
 * each tag and attaches a tap listener only when selectAction is already set at bind time. That
 * listener toggles the tag's membership and reports the whole set.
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
import databinding.TagHomeBinding

/**
 * 展示可选择标签的列表
 */
class TagHomeView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : NoTouchRV(context, attrs) {
    /**
     * 标签选择变化回调
     */
    var selectAction: ((LinkedHashSet<String>) -> Unit)? = null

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
     * Clears and refills list; selectSet is kept, so tags that return still show as selected.
     */
    fun replaceTags(l: List<String>, replace: Boolean = false) {
        list.clear()
        list.addAll(l)
        adapter?.notifyDataSetChanged()
    }

    inner class TagAdapter : RecyclerView.Adapter<TagViewHolder>() {
        override fun getItemCount(): Int = list.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TagViewHolder {
            return TagViewHolder(
                    TagHomeBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        }

        /**
         * Selected state is restored from selectSet on each bind because holders are recycled;
         * when selectAction is null, no listener is attached.
         */
        override fun onBindViewHolder(holder: TagViewHolder, position: Int) {
            val data = list[position]
            holder.binding.tagText.run {
                text = data
                if (selectAction != null) {
                    isSelected = selectSet.contains(data)
                    setOnClickListener { onTagClick(data, it) }
                }
            }
        }

        /**
         * 点击回调选择
         */
        private fun onTagClick(data: String, view: View) {
            // When five are selected, tapping an unselected tag only shows a toast. Tapping a
            // selected tag still removes it, and then the whole set is reported.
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
    }

    inner class TagViewHolder(val binding: TagHomeBinding) : RecyclerView.ViewHolder(binding.root)
}
