// Stand-in for PanelSwitchHelper's PanelSwitchHelper (com.effective.android:panelSwitchHelper, not served by a
// registry), written from the app's calls. It switches the input area of a PanelSwitchLayout between the
// keyboard (its EditText focused), one of the PanelViews of its PanelContainer (opened by a click on the
// PanelView's trigger view, app:panel_trigger) and nothing; the listeners hear each switch. No soft keyboard
// is measured: a panel is as tall as a PanelHeightMeasurer says, else 260dp.
package com.effective.android.panel

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.fragment.app.Fragment
import com.effective.android.panel.interfaces.ContentScrollMeasurer
import com.effective.android.panel.interfaces.PanelHeightMeasurer
import com.effective.android.panel.view.PanelSwitchLayout
import com.effective.android.panel.view.panel.PanelContainer
import com.effective.android.panel.view.panel.PanelView

class PanelSwitchHelper private constructor(private val builder: Builder) {
    private var editText: EditText? = null
    private var container: PanelContainer? = null
    private val panels = ArrayList<PanelView>()
    private var current: PanelView? = null
    private var keyboard = false

    class OnEditFocusChangeListenerBuilder {
        internal var focusChange: ((View?, Boolean) -> Unit)? = null

        fun onFocusChange(block: (view: View?, hasFocus: Boolean) -> Unit) {
            focusChange = block
        }
    }

    class OnViewClickListenerBuilder {
        internal var clickBefore: ((View?) -> Unit)? = null

        fun onClickBefore(block: (view: View?) -> Unit) {
            clickBefore = block
        }
    }

    class OnPanelChangeListenerBuilder {
        internal var keyboard: (() -> Unit)? = null
        internal var none: (() -> Unit)? = null
        internal var panel: ((PanelView?) -> Unit)? = null
        internal var sizeChange: ((PanelView?, Boolean, Int, Int, Int, Int) -> Unit)? = null

        fun onKeyboard(block: () -> Unit) {
            keyboard = block
        }

        fun onNone(block: () -> Unit) {
            none = block
        }

        fun onPanel(block: (panel: PanelView?) -> Unit) {
            panel = block
        }

        fun onPanelSizeChange(block: (panel: PanelView?, portrait: Boolean, oldWidth: Int, oldHeight: Int, width: Int, height: Int) -> Unit) {
            sizeChange = block
        }
    }

    class Builder private constructor(private val root: () -> View?, internal val context: Context) {
        internal val focusListeners = ArrayList<OnEditFocusChangeListenerBuilder>()
        internal val clickListeners = ArrayList<OnViewClickListenerBuilder>()
        internal val panelListeners = ArrayList<OnPanelChangeListenerBuilder>()
        internal val heightMeasurers = ArrayList<PanelHeightMeasurer>()
        internal val scrollMeasurers = ArrayList<ContentScrollMeasurer>()
        internal var logTrack = false

        constructor(fragment: Fragment) : this({ fragment.view }, fragment.requireContext())
        constructor(activity: Activity) : this({ activity.window.decorView }, activity)

        fun addEditTextFocusChangeListener(block: OnEditFocusChangeListenerBuilder.() -> Unit): Builder {
            focusListeners.add(OnEditFocusChangeListenerBuilder().apply(block))
            return this
        }

        fun addViewClickListener(block: OnViewClickListenerBuilder.() -> Unit): Builder {
            clickListeners.add(OnViewClickListenerBuilder().apply(block))
            return this
        }

        fun addPanelChangeListener(block: OnPanelChangeListenerBuilder.() -> Unit): Builder {
            panelListeners.add(OnPanelChangeListenerBuilder().apply(block))
            return this
        }

        fun addPanelHeightMeasurer(measurer: PanelHeightMeasurer): Builder {
            heightMeasurers.add(measurer)
            return this
        }

        /**
         * Stored but never read here, so no content view scrolls when a panel opens. The library
         * uses these measurers for that scroll.
         */
        fun addContentScrollMeasurer(measurer: ContentScrollMeasurer): Builder {
            scrollMeasurers.add(measurer)
            return this
        }

        /**
         * Stored but never read here, so nothing is logged. The library logs each switch when this
         * is on.
         */
        fun logTrack(enable: Boolean): Builder {
            logTrack = enable
            return this
        }

        fun build(): PanelSwitchHelper = build(false)

        /** [showKeyboard]: start with the keyboard. */
        fun build(showKeyboard: Boolean): PanelSwitchHelper {
            val helper = PanelSwitchHelper(this)
            helper.attach(root())
            if (showKeyboard) helper.toKeyboardState()
            return helper
        }
    }

    private fun attach(root: View?) {
        val layout = find(root, PanelSwitchLayout::class.java) ?: return
        editText = find(layout, EditText::class.java)
        container = find(layout, PanelContainer::class.java)
        container?.let { c ->
            for (i in 0 until c.childCount) {
                (c.getChildAt(i) as? PanelView)?.let { panels.add(it) }
            }
            c.visibility = View.GONE
        }
        for (panel in panels) {
            panel.visibility = View.GONE
            val trigger = layout.findViewById<View>(panel.triggerViewId) ?: continue
            trigger.setOnClickListener { v ->
                builder.clickListeners.forEach { it.clickBefore?.invoke(v) }
                if (current === panel) toKeyboardState() else showPanel(panel)
            }
        }
        editText?.setOnFocusChangeListener { v, hasFocus ->
            builder.focusListeners.forEach { it.focusChange?.invoke(v, hasFocus) }
            if (hasFocus) toKeyboardState()
        }
        editText?.setOnClickListener { v ->
            builder.clickListeners.forEach { it.clickBefore?.invoke(v) }
            toKeyboardState()
        }
    }

    private fun showPanel(panel: PanelView) {
        keyboard = false
        hideSoftInput()
        current = panel
        // Only targetPanelDefaultHeight is read here and synchronizeKeyboardHeight is ignored. The
        // library can also size the panel to the measured keyboard height.
        val height = builder.heightMeasurers.firstOrNull { it.panelTriggerId == panel.triggerViewId }
            ?.targetPanelDefaultHeight?.takeIf { it > 0 }
            ?: (260 * builder.context.resources.displayMetrics.density).toInt()
        container?.let { c ->
            val params = c.layoutParams
            val oldHeight = params.height
            params.height = height
            c.layoutParams = params
            c.visibility = View.VISIBLE
            // Here portrait is always true and the width never changes. The library reports the
            // real orientation and size.
            builder.panelListeners.forEach { it.sizeChange?.invoke(panel, true, c.width, oldHeight, c.width, height) }
        }
        panels.forEach { it.visibility = if (it === panel) View.VISIBLE else View.GONE }
        builder.panelListeners.forEach { it.panel?.invoke(panel) }
    }

    /** Closes any panel and focuses the input for the keyboard. */
    fun toKeyboardState() {
        toKeyboardState(false)
    }

    fun toKeyboardState(async: Boolean) {
        closePanels()
        keyboard = true
        editText?.let { e ->
            if (!e.hasFocus()) e.requestFocus()
            val imm = e.context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
            imm?.showSoftInput(e, 0)
        }
        builder.panelListeners.forEach { it.keyboard?.invoke() }
    }

    /** Closes the keyboard and any panel. */
    fun resetState() {
        val wasOpen = keyboard || current != null
        closePanels()
        keyboard = false
        hideSoftInput()
        editText?.clearFocus()
        if (wasOpen) builder.panelListeners.forEach { it.none?.invoke() }
    }

    /** Whether a panel is open. */
    fun isPanelState(): Boolean = current != null

    fun isKeyboardState(): Boolean = keyboard

    /** Closes an open panel or the keyboard and says whether there was one (the back key is then used up). */
    fun hookSystemBackByPanelSwitcher(): Boolean {
        if (current != null || keyboard) {
            resetState()
            return true
        }
        return false
    }

    private fun closePanels() {
        current = null
        panels.forEach { it.visibility = View.GONE }
        container?.visibility = View.GONE
    }

    private fun hideSoftInput() {
        val e = editText ?: return
        val imm = e.context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        imm?.hideSoftInputFromWindow(e.windowToken, 0)
    }

    private fun <T : View> find(view: View?, type: Class<T>): T? {
        if (view == null) return null
        if (type.isInstance(view)) return type.cast(view)
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) {
                find(view.getChildAt(i), type)?.let { return it }
            }
        }
        return null
    }
}
