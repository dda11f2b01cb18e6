/*
 * A bottom share sheet built from an optional ShareBean. onCreate fills two parallel lists of icon
 * and label resource ids through addPlatforms, sizes a grid from their length and attaches
 * ShareAdapter, which reads both lists by position. A tapped item is identified by its icon id. It
 * copies the text, saves the decoded image, or passes the bean to shareToMedia, which builds an
 * image or web object for doShare and the Umeng ShareAction. The sheet then closes. The companion
 * remembers the last shown sheet so that a new show() closes it first.
 */
package com.garrovia.chat.common.dialog

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lxj.xpopup.core.BottomPopupView
import com.garrovia.chat.common.extension.setTopDrawable
import com.garrovia.chat.common.net.entity.ShareBean
import com.garrovia.chat.common.util.AppToast
import com.umeng.socialize.ShareAction
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage
import com.umeng.socialize.media.UMWeb
import com.umeng.socialize.media.UMediaObject
import databinding.ItemShareBinding
import app.viewscope.setOnSingleClickListener
import app.viewscope.dpToPx
import com.lxj.xpopup.XPopup
import res.R
import util.BitmapUtils
import util.blur
import util.copyToClipboard
import java.lang.ref.SoftReference

class ShareDialog constructor(
    val activity: FragmentActivity,
    val bean: ShareBean? = null,
    val targetUid: String = "",
) : BottomPopupView(activity) {

    override fun getImplLayoutId(): Int = R.layout.dialog_share

    /**
     * Parallel to labelResIds: index i of each list describes the same item, and the icon id also
     * serves as the action key in onItemClick. Both lists must be filled before the adapter is
     * attached, because getItemCount reads this list.
     */
    private val iconResIds: MutableList<Int> = ArrayList()
    private val labelResIds: MutableList<Int> = ArrayList()

    override fun onCreate() {
        super.onCreate()
        // Only for type 1 does a blurred copy of the Base64 image appear behind the panel.
        if (bean?.type == 1) {
            bean.imageBase64?.let { imageBase64 ->
                findViewById<ImageView>(R.id.iv_share_bg).apply {
                    visibility = View.VISIBLE
                    setImageBitmap(
                        blur(
                            BitmapUtils.decodeBase64(imageBase64), activity.dpToPx(9f), 15
                        )
                    )
                }
            }
        }
        findViewById<View>(R.id.btn_cancel).setOnSingleClickListener(false) {
            dismiss()
        }
        val rv = findViewById<RecyclerView>(R.id.rv_share)
        rv.setHasFixedSize(true)
        // The platforms must be added before the span count is worked out, because the count
        // depends on how many items were added.
        addPlatforms(bean?.type)
        // At most 4 columns. With WeChat installed and type 1 there are 4 items, so 4 columns.
        // Without WeChat and type 2 there is 1 item, so 1 column. With no items at all,
        // coerceAtLeast(1) still passes 1, since GridLayoutManager rejects a span count below 1.
        val spanCount = if (labelResIds.size > 4) 4 else labelResIds.size
        rv.layoutManager = GridLayoutManager(activity, spanCount.coerceAtLeast(1))
        rv.adapter = ShareAdapter(activity)
    }

    /**
     * 分享平台列表适配器
     */
    inner class ShareAdapter constructor(
        val activity: FragmentActivity,
    ) : RecyclerView.Adapter<ShareAdapter.ShareItemHolder>() {

        /**
         * 创建ViewHolder
         * @param parent 父控件
         * @param viewType 视图类型
         * @return 创建的ViewHolder
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ShareItemHolder {
            return ShareItemHolder(ItemShareBinding.inflate(activity.layoutInflater, parent, false))
        }

        /**
         * ViewHolder绑定数据
         * @param holder ViewHolder
         * @param position 数据位置
         */
        override fun onBindViewHolder(holder: ShareItemHolder, position: Int) {
            val binding = holder.binding
            // The same position indexes both lists, so they must stay the same length.
            binding.itemTv.setTopDrawable(iconResIds[position])
            binding.itemTv.setText(labelResIds[position])
            binding.root.setOnSingleClickListener { onItemClick(position) }
        }

        /**
         * RecyclerView子项数量
         * @return 子项数量
         */
        override fun getItemCount(): Int {
            return iconResIds.size
        }

        /**
         * 分享子项点击
         * @param position 子项位置
         */
        private fun onItemClick(position: Int) {
            val iconId = iconResIds[position]
            // An icon id with no branch here does nothing except close the sheet below.
            when (iconId) {
                R.drawable.ic_share_copy -> {
                    activity.copyToClipboard(bean?.copy)
                    AppToast.show(context.getString(R.string.copy_success))
                }

                R.drawable.ic_share_save -> {
                    // Saving and the success toast happen only when an image string exists and
                    // decodes to a bitmap.
                    bean?.imageBase64?.let { imageBase64 ->
                        val bm = BitmapUtils.decodeBase64(imageBase64)
                        if (bm != null) {
                            BitmapUtils.saveToAlbum(activity, bm)
                            AppToast.show(context.getString(R.string.save_success))
                        }
                    }
                }

                R.drawable.ic_share_wechat -> {
                    shareToMedia(bean, SHARE_MEDIA.WEIXIN)
                }

                R.drawable.ic_share_moments -> {
                    shareToMedia(bean, SHARE_MEDIA.WEIXIN_CIRCLE)
                }

                R.drawable.ic_share_qq -> {
                    shareToMedia(bean, SHARE_MEDIA.QQ)
                }

                R.drawable.ic_share_sina -> {
                    shareToMedia(bean, SHARE_MEDIA.SINA)
                }
            }
            // The sheet closes after every tap, whether or not the chosen action did anything.
            dismiss()
        }

        /**
         * 分享子项ViewHolder
         * @property binding 子项布局
         */
        inner class ShareItemHolder constructor(val binding: ItemShareBinding) :
            RecyclerView.ViewHolder(binding.root)
    }

    /**
     * 分享到指定社交媒体
     * @param bean 分享实体类
     * @param shareMedia 社交媒体枚举类
     */
    private fun shareToMedia(bean: ShareBean?, shareMedia: SHARE_MEDIA) {
        // Type 1 shares the decoded image, which is also its own thumbnail. Any other type shares
        // a web link, and a null bean shares nothing.
        when (bean?.type) {
            1 -> {
                bean?.imageBase64?.let { imageBase64 ->
                    val bitmap = BitmapUtils.decodeBase64(imageBase64)
                    if (bitmap != null) {
                        val image = UMImage(activity, bitmap)
                        image.setThumb(UMImage(activity, bitmap))
                        doShare(image, shareMedia)
                    }
                }
            }

            else -> {
                if (bean != null) {
                    val web = UMWeb(bean.shareUrl)
                    web.title = bean.shareTitle
                    web.description = bean.sharedSubtitle
                    // The thumbnail comes from bean.sharePic, and the title and description come
                    // from the bean's text fields.
                    web.setThumb(UMImage(activity, bean.sharePic))
                    doShare(web, shareMedia)
                }
            }
        }
    }

    /**
     * 执行分享
     * @param media 媒体对象
     * @param shareMedia 社交媒体枚举类
     */
    private fun doShare(media: UMediaObject, shareMedia: SHARE_MEDIA) {
        // SINA requests stop here, so nothing is shared to that platform.
        if (shareMedia == SHARE_MEDIA.SINA) return
        val shareAction = ShareAction(activity)
        // withMedia has separate overloads for web and image objects, so each smart-cast branch
        // picks its own overload. Any other media type is shared without attached media.
        when (media) {
            is UMWeb -> shareAction.withMedia(media)
            is UMImage -> shareAction.withMedia(media)
            else -> {}
        }
        shareAction.setPlatform(shareMedia).share()
    }

    /**
     * 添加分享平台
     * @param type 分享类型
     */
    private fun addPlatforms(type: Int?) {
        val umShareAPI = UMShareAPI.get(activity)
        // WeChat and Moments are listed only when the WeChat client is installed, and they always
        // come first. The type then appends more items: type 2 adds copy, and type 1 adds save and
        // then copy. Any other type, or a null bean, adds nothing, so a sheet can end up empty.
        if (umShareAPI.isInstall(activity, SHARE_MEDIA.WEIXIN)) {
            iconResIds.add(R.drawable.ic_share_wechat)
            iconResIds.add(R.drawable.ic_share_moments)
            labelResIds.add(R.string.share_wechat)
            labelResIds.add(R.string.share_moments)
        }
        when {
            type == 2 -> {
                iconResIds.add(R.drawable.ic_share_copy)
                labelResIds.add(R.string.share_copy_link)
            }

            type == 1 -> {
                iconResIds.add(R.drawable.ic_share_save)
                labelResIds.add(R.string.share_save_image)
                iconResIds.add(R.drawable.ic_share_copy)
                labelResIds.add(R.string.share_copy_link)
            }
        }
    }

    companion object {

        /**
         * Holds the last shown sheet without a strong reference. If it has been collected, the
         * next show() cannot close the previous sheet.
         */
        var reference: SoftReference<ShareDialog>? = null

        /**
         * 显示弹框
         * @param context Activity
         * @param bean 分享实体类
         * @param targetUid 分享好友目标uid
         */
        fun show(context: FragmentActivity, bean: ShareBean? = null, targetUid: String = "") {
            // Closing the previous sheet first keeps at most one share sheet open through this
            // entry point.
            reference?.get()?.dismiss()
            val dialog = ShareDialog(context, bean, targetUid)
            XPopup.Builder(context).asCustom(dialog).show()
            reference = SoftReference(dialog)
        }
    }
}
