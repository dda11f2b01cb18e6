/*
 * The list and click callback pass straight to UserPickAdapter. show fills one ItemHomeUserBinding
 * row with the conversation's faceUrl and showName.
 */
package contact

import adapter.UserPickAdapter
import android.content.Context
import app.databinding.ItemHomeUserBinding
import com.garrovia.chat.common.extension.loadImage
import com.garrovia.chat.common.net.entity.ImRecentConversation

/** Recent chats to pick from (the store-share page): the other side's picture and name. */
class RefreshLayout(context: Context, list: List<ImRecentConversation>, itemClick: (ImRecentConversation) -> Unit) :
    UserPickAdapter<ImRecentConversation>(context, list, itemClick) {

    override fun ItemHomeUserBinding.show(item: ImRecentConversation) {
        ivAvatar.loadImage(item.faceUrl)
        tvNickname.text = item.showName
    }
}
