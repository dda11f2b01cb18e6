/*
 * Supplies only the row filling for UserPickAdapter, which owns inflation, the list and the tap.
 * Each row shows the avatar, the nickname and the degree text.
 */
package adapter

import android.content.Context
import app.databinding.ItemHomeUserBinding
import com.garrovia.chat.common.extension.loadImage
import com.garrovia.chat.common.net.entity.ImCloseFriendResponse
import res.R

/** Close friends to pick from (the store-share page): the user and the intimacy degree. */
class ContactAdapter(context: Context, list: List<ImCloseFriendResponse>, itemClick: (ImCloseFriendResponse) -> Unit) :
    UserPickAdapter<ImCloseFriendResponse>(context, list, itemClick) {

    override fun ItemHomeUserBinding.show(item: ImCloseFriendResponse) {
        ivAvatar.loadImage(item.avatar)
        tvNickname.text = item.nickname
        // A null degree goes into the degree template as "0".
        tvInfo.text = context.getString(R.string.home_close_friend_degree, item.degree ?: "0")
    }
}
