package com.garrovia.chat.common.base

import android.content.Context
import com.lxj.xpopup.core.BottomPopupView

/** Base of the app's popups that slide up from the bottom of the screen. */
open class BaseBottomPopupView(context: Context) : BottomPopupView(context)
