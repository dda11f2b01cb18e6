package com.garrovia.chat.common.view

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView

/**
 * The photo list of a feed item (rv_photo in item_feed_feed and adapter_life_detail_top).
 */
class PhotoRV @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    RecyclerView(context, attrs)
