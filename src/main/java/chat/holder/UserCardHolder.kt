package chat.holder

import android.graphics.drawable.Drawable
import android.util.Log
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.drake.brv.utils.linear
import com.drake.brv.utils.models
import com.drake.brv.utils.setup
import com.garrovia.chat.common.extension.loadImage
import com.garrovia.chat.common.extension.setHeartBeatStatus
import com.garrovia.chat.common.extension.setNickname
import com.garrovia.chat.common.extension.setRootPadding
import com.garrovia.chat.common.net.entity.DecorationBean
import com.garrovia.chat.common.net.entity.ImMessageInfo
import ui.binding.ChatDetailBinding
import com.garrovia.chat.im.databinding.ItemImTopPicBinding
import app.user.UserSession
import app.viewscope.DisplayUtils
import app.viewscope.setOnSingleClickListener
import router.ArouterNavigator
import resource.R

/**
 * Shows the profile card of the current chat peer, read from UserSession rather than from the
 * bound message, so every card in one list shows the same person.
 */
class UserCardHolder(view: View) : BaseCustomMessageHolder(view) {
    lateinit var binding: ChatDetailBinding
    override val layoutId: Int
        get() = R.layout.userCardContent

    override fun bind(msgInfo: ImMessageInfo?, position: Int) {
        super.bind(msgInfo, position)
        // May be null; then no field is filled in, but the click handler is still installed and
        // navigates with an empty uid.
        val chatResponse = UserSession.instance.chatResponse
        chatResponse?.let {
            // The picture list is only replaced when non-empty; an empty list hides the row and
            // leaves the old models in place.
            if (it.photos.isNotEmpty()) {
                binding.rvPic.models = it.photos
            }
            binding.rvPic.visibility = if (it.photos.isNotEmpty()) View.VISIBLE else View.GONE

            // A non-empty remark takes precedence over the nickname, so an empty-string remark
            // falls back to the nickname.
            val nickname = if (it.remark.isNullOrEmpty()) it.nickname else it.remark
            binding.tvName.text = nickname
            binding.tvHeartbeat.setHeartBeatStatus(it.heartBeatStatus)
            // Set right after the status is applied, so the heartbeat label is always hidden
            // whatever the status.
            binding.tvHeartbeat.visibility = View.GONE
            // Only ever shown here, never hidden, so a recycled holder can keep the badge from an
            // earlier bind.
            if (it.avatarVerify != 0) {
                binding.tvRealPortrait.visibility = View.VISIBLE
            }

            if (it.subDetailInfo.isNullOrEmpty()) {
                binding.tvInfo2.visibility = View.GONE
            } else {
                binding.tvInfo2.visibility = View.VISIBLE
                binding.tvInfo2.text = it.subDetailInfo
            }
            if (it.sign.isNullOrEmpty()) {
                binding.tvIntroduce.visibility = View.GONE
            } else {
                binding.tvIntroduce.visibility = View.VISIBLE
                binding.tvIntroduce.text = it.sign
            }
            if (it.recommendTitle.isNullOrEmpty()) {
                binding.tvRecommend.visibility = View.GONE
            } else {
                binding.tvRecommend.visibility = View.VISIBLE
                binding.tvRecommend.text = it.recommendTitle
                if (it.recommendIconType == 0) binding.tvRecommend.setCompoundDrawablesWithIntrinsicBounds(R.drawable.bg_star_label_1, 0, 0, 0) else
                    binding.tvRecommend.setCompoundDrawablesWithIntrinsicBounds(R.drawable.bg_star_label_2, 0, 0, 0)
            }
            // Runs after the branch above, so the recommend label always ends hidden even when a
            // title and icon were set.
            binding.tvRecommend.visibility = View.GONE

            it.decoration?.let { fashion ->
                if (nickname != null) {
                    // Reapplies the name with the decoration colour, overriding the plain text set
                    // earlier.
                    binding.tvName.setNickname(nickname, fashion.colorNickname)
                }
                if (!fashion.cardPic.isNullOrEmpty()) {
                    // Deferred with post so the header has been measured; loadCardPic sizes the
                    // request from its measured width and height.
                    binding.headerLayout.post {
                        loadCardPic(fashion)
                    }
                }
                binding.ivTitle.loadImage(fashion.title?.icon)
                binding.ivPendant.visibility = if (fashion.pendant.isNullOrEmpty()) View.GONE else View.VISIBLE
                binding.ivPendant.loadImage(fashion.pendant)
            }
        }

        // The uid "1004" does not open a profile; a missing uid is logged as "-1".
        contentView?.setOnSingleClickListener {
            val uid = chatResponse?.uid ?: "-1"
            Log.i("header", uid)
            if (chatResponse?.uid != "1004") {
                ArouterNavigator.navigate("/home/userDetail") { withString("uid", chatResponse?.uid ?: "") }
            }
        }
    }

    override fun initView() {
        binding = ChatDetailBinding.bind(viewImpl)
        binding.root.setRootPadding(DisplayUtils.dpToPx(12))
        // Horizontal list of photo URLs, each loaded with 8dp rounded corners.
        binding.rvPic.linear(RecyclerView.HORIZONTAL).setup {
            addType<String>(R.layout.image_linear_layout)
            onBind {
                val item = getModel<String>() //获取当前的Model，并且智能转型成String
                val binding =
                    getBinding<ItemImTopPicBinding>() //获取当前项的ViewBinding并且智能转型成静态布局对应的类,通过db.泛型区分
                binding.ivPc.loadImage(item, DisplayUtils.dpToPx(8))
            }
        }
    }

    //加载名片中的背景
    private fun loadCardPic(fashion: DecorationBean) {
        // The image is used as the header background rather than put into an ImageView, hence the
        // custom target.
        Glide.with(binding.headerLayout)
            .load(fashion.cardPic)
            .override(binding.headerLayout.measuredWidth, binding.headerLayout.measuredHeight)
            .centerCrop()
            .into(object : CustomTarget<Drawable>() {
                override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                    binding.headerLayout.background = resource
                }

                // Left empty, so the last loaded background stays on the header after the request
                // is cleared.
                override fun onLoadCleared(placeholder: Drawable?) {

                }
            })
    }
}
