package com.garrovia.chat.common.view

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

/**
 * 聊天页内容区域容器
 */
class CusContentContainer @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs)
