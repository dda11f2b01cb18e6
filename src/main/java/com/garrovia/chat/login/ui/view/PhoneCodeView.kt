/*
 * A row of single-digit boxes for a verification code that pass focus among themselves. Before any
 * box gets input, each needs the shared list and a tag holding its own index in that list, since
 * every navigation step parses the tag. A digit key moves focus forward and delete clears and
 * steps back. Filling the last box so the joined text is six characters reports it to onDone, and
 * the keyboard's done action reports whatever has been entered. A long press opens a copy menu
 * whose callback spreads a clipboard code over the boxes.
 */
package com.garrovia.chat.login.ui.view

import com.lxj.xpopup.enums.PopupPosition
import com.lxj.xpopup.XPopup
import android.content.Context
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import inputres.R
import ui.ClipboardCodes

class PhoneCodeView(context: Context, attrs: AttributeSet?) : AppCompatEditText(context, attrs) {

    lateinit var list: List<PhoneCodeView>

    var onDone: (String) -> Unit = {}

    constructor(context: Context) : this(context, null)

    init {
        inputType = InputType.TYPE_CLASS_NUMBER
        addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                onCodeInputChanged(s)
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })
        setOnFocusChangeListener { v, hasFocus -> onFocusChange(v, hasFocus) }
        setOnLongClickListener { v -> onLongClick(v) }
        setOnKeyListener { v, keyCode, event -> onKeyPress(v, keyCode, event) }
        setOnEditorActionListener { v, actionId, event -> onEditorAction(v, actionId, event) }
    }

    private fun onFocusChange(v: View, hasFocus: Boolean) {
        if (hasFocus) {
            this.setBackgroundResource(R.drawable.bg_code_focused)
            // When this box gains focus while the previous one is empty, focus steps back, and
            // that box repeats the check. Tapping index 3 with indices 1 and 2 empty and 0 filled
            // therefore ends on index 1.
            val i = list.indexOf(this) - 1;
            if (i in list.indices && list[i].text.isNullOrEmpty()) {
                this.moveToPrevious()
            }
        } else {
            // A filled box keeps the focused background after it loses focus.
            if (this.text.isNullOrBlank()) {
                this.setBackgroundResource(R.drawable.bg_code_normal)
            }
        }
    }

    private fun onLongClick(v: View): Boolean {
        showCodeMenu()
        return true
    }

    private fun onKeyPress(v: View, keyCode: Int, event: KeyEvent): Boolean {
        if (event.action == KeyEvent.ACTION_DOWN) {
            when (keyCode) {
                KeyEvent.KEYCODE_0,
                KeyEvent.KEYCODE_1,
                KeyEvent.KEYCODE_2,
                KeyEvent.KEYCODE_3,
                KeyEvent.KEYCODE_4,
                KeyEvent.KEYCODE_5,
                KeyEvent.KEYCODE_6,
                KeyEvent.KEYCODE_7,
                KeyEvent.KEYCODE_8,
                KeyEvent.KEYCODE_9 -> moveToNext()

                KeyEvent.KEYCODE_DEL -> {
                    text = null
                    moveToPrevious()
                }
            }
        }
        // Returning false lets the box still handle the key itself.
        return false
    }

    private fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            onDone(getCode())
        }
        return false
    }

    // Moves on to the next box; in the last box a complete six-digit code is reported.
    private fun onCodeInputChanged(s: Editable?) {
        if (!s.isNullOrBlank()) {
            val maxIndex = list.size - 1
            val currentIndex = this.tag.toString().toInt()
            // Boxes before the last one only advance focus. The last box reports only when the
            // joined text of all boxes is exactly six characters.
            if (currentIndex in 0 until maxIndex) {
                moveToNext()
            } else if (this.tag.toString().toInt() == list.size - 1) {
                val fullCode = getCode()
                if (fullCode.length == 6) {
                    onDone(fullCode)
                }
            }
        }
    }

    fun getCode(): String {
        val sb = StringBuilder()
        // map is used only to append each box's text in list order. Empty boxes add nothing, so
        // any gap makes the result shorter.
        list.map {
            sb.append(it.text)
            sb
        }
        return sb.toString()
    }

    // Spreads a six-character clipboard code over the boxes, one character each.
    fun fillFromClipboard() {
        val clip = ClipboardCodes.readCode(context)
        // Only a clipboard value of exactly six characters is used. Because each index reads
        // chars[i], list must then hold no more than six boxes.
        if (clip == null || clip.length != 6) return
        val chars = clip.toCharArray()
        // Setting each box's text fires that box's watcher. Once the last box is set with all six
        // filled, the code reaches onDone.
        for (i in list.indices) {
            list[i].setText(chars[i].toString())
            list[i].requestFocus()
            list[i].setSelection(list[i].text?.length ?: 0)
        }
    }

    // Shows the copy menu attached above this box.
    fun showCodeMenu() {
        XPopup.Builder(context)
            .atView(this)
            .isCenterHorizontal(true)
            .hasShadowBg(false)
            .popupPosition(PopupPosition.Top)
            .asCustom(CodeMenuPopupView(context, onCopy = { fillFromClipboard() }))
            .show()
    }

    fun moveToNext() {
        val next = this.tag.toString().toInt() + 1
        if (next in list.indices) {
            val target = list[next]
            target.setSelection(target.text?.length ?: 0)
            target.requestFocus()
        }
    }

    fun moveToPrevious() {
        val prev = this.tag.toString().toInt() - 1
        if (prev in list.indices) {
            val target = list[prev]
            // Because the target is cleared here, both the delete key and the focus check in
            // onFocusChange empty the box that receives focus.
            target.setText("")
            target.setSelection(0)
            target.requestFocus()
        }
    }

}
