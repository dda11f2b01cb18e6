package dialog

import android.content.Context
import com.garrovia.chat.common.dialog.TopPopUpView
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView

/** The list popup that drops below the builder's atView; [onSelect] gets the picked row's index. */
fun XPopup.Builder.showTopPopup(context: Context, list: List<String>, onSelect: (Int) -> Unit): BasePopupView =
    asCustom(TopPopUpView(context, list, onSelect))
