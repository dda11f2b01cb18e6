package com.garrovia.chat.common.base

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** Base of the list rows that hold their views through a binding. */
open class BaseViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
