/*
 * A UserPickAdapter over friend, follow or fan entries that fills in the avatar, nickname and
 * sign. The base class handles inflation, the list and the tap.
 */
package adapters

import adapter.UserPickAdapter
import android.content.Context
import app.databinding.ItemHomeUserBinding
import com.garrovia.chat.common.extension.loadImage
import com.garrovia.chat.common.net.entity.FriendsFollowFansBean

/** Friends, follows or fans to pick from (the store-share page): the user and their sign. */
class FriendsAdapter(context: Context, list: List<FriendsFollowFansBean>, itemClick: (FriendsFollowFansBean) -> Unit) :
    UserPickAdapter<FriendsFollowFansBean>(context, list, itemClick) {

    override fun ItemHomeUserBinding.show(item: FriendsFollowFansBean) {
        ivAvatar.loadImage(item.avatar)
        tvNickname.text = item.nickname
        // The sign is set as is; a null sign leaves the text view empty.
        tvInfo.text = item.sign
    }
}
