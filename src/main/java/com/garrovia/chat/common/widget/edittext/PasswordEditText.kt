/*
 * Password field with a right-side eye icon that appears only while there is text and toggles
 * between masked and visible input when its area is tapped. init forces the masked input type, and
 * the TextWatcher drives updateIcon, which uses iconShown to redraw only when the text goes from
 * empty to non-empty or back. togglePasswordVisibility and updateIcon both choose the icon by
 * comparing inputType with PASSWORD_INPUT_TYPE, so any other input type is treated as visible.
 */
package com.garrovia.chat.common.widget.edittext

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.Drawable
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatEditText
import resources.R

class PasswordEditText : AppCompatEditText {
    private var hiddenPasswordDrawable: Drawable? = null
    private var visiblePasswordDrawable: Drawable? = null
    private var iconShown = false

    constructor(context: Context) : super(context) { init(context, null) }
    constructor (context: Context, attrs: AttributeSet?) : super(context, attrs) { init(context, attrs) }
    constructor (context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) { init(context, attrs) }

    @SuppressLint("UseCompatLoadingForDrawables")
    private fun init(context: Context, attrs: AttributeSet?) {
        hiddenPasswordDrawable = resources.getDrawable(hidePasswordIconRes)
        visiblePasswordDrawable = resources.getDrawable(showPasswordIconRes)
        // Overrides any inputType given in XML, so the field always starts masked.
        inputType = PASSWORD_INPUT_TYPE
        addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            /**
             * パスワード入力文字の有無に応じて眼球アイコンの表示を更新する
             */
            override fun afterTextChanged(s: Editable?) {
                // Null and empty text both count as no text and hide the icon.
                updateIcon(s != null && s.isNotEmpty())
            }
        })
    }

    /**
     * 眼球アイコン表示の更新
     *
     * @param shouldShowIcon 眼球アイコンを表示するか
     */
    private fun updateIcon(shouldShowIcon: Boolean) {
        // Skips redrawing when the shown state has not changed, so ordinary keystrokes leave the
        // drawables alone; while text is present, the icon swap on a tap happens in
        // togglePasswordVisibility instead.
        if (shouldShowIcon != iconShown) {
            iconShown = shouldShowIcon
            val compoundDrawables = compoundDrawables
            if (iconShown) {
                // パスワード非表示中は非表示用アイコンを表示
                if (inputType == PASSWORD_INPUT_TYPE) {
                    setCompoundDrawablesWithIntrinsicBounds(
                        /* left = */ compoundDrawables[0],
                        /* top = */ compoundDrawables[1],
                        /* right = */ hiddenPasswordDrawable,
                        /* bottom = */ compoundDrawables[3]
                    )
                } else {
                    setCompoundDrawablesWithIntrinsicBounds(
                        compoundDrawables[0],
                        compoundDrawables[1],
                        visiblePasswordDrawable,
                        compoundDrawables[3]
                    )
                }
            } else {
                setCompoundDrawablesWithIntrinsicBounds(
                    compoundDrawables[0],
                    compoundDrawables[1],
                    null,
                    compoundDrawables[3]
                )
            }
        }
    }

    /**
     * パスワード表示隠蔽を切り替え
     */
    private fun togglePasswordVisibility() {
        val compoundDrawables = compoundDrawables
        // Example: on a masked field a tap sets visiblePasswordDrawable and
        // VISIBLE_PASSWORD_INPUT_TYPE; a second tap restores the hidden icon and
        // PASSWORD_INPUT_TYPE.
        if (inputType == PASSWORD_INPUT_TYPE) {
            setCompoundDrawablesWithIntrinsicBounds(
                compoundDrawables[0],
                compoundDrawables[1],
                visiblePasswordDrawable,
                compoundDrawables[3]
            )
            // This value has a different variation bit, so it differs from PASSWORD_INPUT_TYPE and
            // the equality checks keep working.
            inputType = VISIBLE_PASSWORD_INPUT_TYPE
        } else {
            setCompoundDrawablesWithIntrinsicBounds(
                compoundDrawables[0],
                compoundDrawables[1],
                hiddenPasswordDrawable,
                compoundDrawables[3]
            )
            inputType = PASSWORD_INPUT_TYPE
        }
    }

    // 眼球アイコン領域が押されたらパスワード表示を切り替える
    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                val x = event.x.toInt()
                // The tap zone is exactly the right compound padding; e.g. width 500 and
                // compoundPaddingRight 60 accept x from 440 to 499. The event still goes on to
                // super afterwards.
                if (x >= width - compoundPaddingRight && x < width) {
                    togglePasswordVisibility()
                }
            }
            else -> {}
        }
        return super.onTouchEvent(event)
    }

    companion object {
        /**
         * Class text with the password variation masks the characters; NO_INPUT_TYPE is TYPE_NULL
         * and is also read by ClearEditText.
         */
        const val PASSWORD_INPUT_TYPE = InputType.TYPE_TEXT_VARIATION_PASSWORD or InputType.TYPE_CLASS_TEXT
        const val VISIBLE_PASSWORD_INPUT_TYPE = InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD or InputType.TYPE_CLASS_TEXT
        const val NO_INPUT_TYPE = InputType.TYPE_NULL

        val hidePasswordIconRes = R.drawable.ic_password_hidden
        val showPasswordIconRes = R.drawable.ic_password_visible
    }
}
