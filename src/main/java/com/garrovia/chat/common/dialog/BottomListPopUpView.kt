/*
 * Bottom popup that lists strings and reports which row was tapped. onCreate binds the layout and
 * gives StringListAdapter a click callback that passes the position to selectListener and then
 * dismisses. The close view only dismisses.
 */
package com.garrovia.chat.common.dialog

import chat.dialog.StringListAdapter
import android.annotation.SuppressLint
import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.R
import com.garrovia.chat.common.base.BaseBottomPopupView
import databinding.BottomListBinding

/**
 * 窗口 列表
 */

@SuppressLint("ViewConstructor")
class BottomListPopUpView(
    context: Context,
    private val list: List<String>,
    private val selectListener: ((Int) -> Unit)?,
) : BaseBottomPopupView(context) {

    private lateinit var binding: BottomListBinding
    override fun getImplLayoutId(): Int = R.layout.bottom_list

    override fun onCreate() {
        super.onCreate()
        // binding is lateinit and assigned only here, so nothing may read it before onCreate.
        binding = BottomListBinding.bind(popupImplView)

        // 初始化 RecyclerView
        val adapter = StringListAdapter(list) { position ->
            selectListener?.invoke(position)
            dismiss() // 点击后关闭弹窗
        }
        binding.recyclerView.apply {
            this.adapter = adapter
            layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        }

        binding.closeView.setOnClickListener {
            dismiss()
        }
    }

}
