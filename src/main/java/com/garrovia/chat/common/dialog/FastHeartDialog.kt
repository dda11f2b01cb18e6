/*
 * Shows a popup grid of recommended users parsed from a JSON payload, lets the user pick some, and
 * sends the picked ids through a repository request. showRecommended parses the payload and hands
 * the list to showOnActivity on the top activity's UI thread, which builds the popup and keeps a
 * weak reference to it. onCreate wires the grid adapter and the submit button. On a successful
 * response the popup plays any returned gift banners, schedules a profile-completion prompt when
 * the server reports unfinished info, and dismisses itself.
 */
package com.garrovia.chat.common.dialog

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import app.ui.GiftAnimationHelper
import app.ui.GsonUtil
import app.user.AppActivityManager
import app.viewscope.setOnSingleClickListener
import app.viewscope.launchRequest
import chat.dialog.FastHeartRepo
import chat.dialog.UserPickAdapter
import com.google.gson.reflect.TypeToken
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.CenterPopupView
import com.garrovia.chat.common.base.BaseDialog
import com.garrovia.chat.common.net.entity.BaseData
import com.garrovia.chat.common.net.entity.UserBean
import com.garrovia.chat.common.util.AppToast
import databinding.FastHeartBinding
import router.ArouterNavigator
import resources.R
import java.lang.ref.WeakReference

class FastHeartDialog(
    context: Context,
    val list: List<UserBean>
) : CenterPopupView(context) {

    companion object {

        /**
         * Nothing is shown for blank JSON, for a missing or empty recommend list, or when there is
         * no top activity. The popup is built inside runOnUiThread, so this can be called from a
         * background thread.
         */
        fun showRecommended(json: String) {
            if (json.isNotBlank()) {
                val bean = GsonUtil.instance.fromJson<BaseData>(json, BaseDataTypeToken().type)
                val list = bean.recommend
                if (!list.isNullOrEmpty()) {
                    AppActivityManager.instance.topActivity?.apply {
                        runOnUiThread {
                            showOnActivity(this, list)
                        }
                    }

                }
            }
        }

        /**
         * Every show overwrites this. Because the reference is weak, it does not keep a dismissed
         * popup alive, so callers must expect get() to return null.
         */
        var currentDialog: WeakReference<FastHeartDialog>? = null

        private fun showOnActivity(activity: FragmentActivity, list: List<UserBean>) {
            val dialog = FastHeartDialog(activity, list)
            currentDialog = WeakReference(dialog)
            XPopup.Builder(activity)
                .asCustom(dialog)
                .show()
        }

    }

    /**
     * Created on the first submit, not when the popup is built.
     */
    val repository: FastHeartRepo by lazy {
        FastHeartRepo()
    }
    /**
     * Holds the pick state that onSubmitClick reads through pickedUids.
     */
    val adapter = UserPickAdapter(list)

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_fast_heart
    }

    override fun onCreate() {
        super.onCreate()
        val binding = FastHeartBinding.bind(popupImplView)

        binding.apply {
            recyclerView.setHasFixedSize(true)
            // Three users per row.
            recyclerView.layoutManager = GridLayoutManager(context, 3)
            recyclerView.adapter = adapter
            // The binding is passed along so the delayed prompt can be posted on its root view.
            binding.submitBtn.setOnSingleClickListener {
                onSubmitClick(binding, it)
            }
        }
    }

    private fun onSubmitClick(binding: FastHeartBinding, view: View) {
        val pickedUids = adapter.pickedUids
        // An empty pick only shows a toast and sends no request.
        if (pickedUids.isEmpty()) {
            AppToast.show("至少选中一个")
            return
        }
        // A response that is not a success does nothing, so the popup stays open for another try.
        lifecycleScope.launchRequest({ repository.fastHeart(pickedUids) }, { response ->
            if (response.isSuccess) {
                //播放礼物动画
                response.data?.apply {
                    if (!gift.isNullOrEmpty()) {
                        val activity: Activity? = AppActivityManager.instance.topActivity
                        if (activity != null) {
                            val root: ViewGroup = activity.findViewById(android.R.id.content)
                            // The banners are attached to the top activity's content view, not to
                            // the popup's own view.
                            GiftAnimationHelper.showBannersSequentially(root, gift.toMutableList())
                        }
                    }
                    if (!isFinishInfo) {
                        //显示完善
                        val delay =
                            pickedUids.size * 100 + if (pickedUids.isNotEmpty()) 3000L else 0L
                        // The wait is 100 ms per picked user plus 3000 ms. The empty case has
                        // already returned, so the 3000 always applies. For example, 3 picks give
                        // 300 + 3000 = 3300 ms.
                        binding.root.postDelayed({
                            showCompletionDialog()
                        }, delay )
                    }
                }
                // Runs on every success, whether or not data is present.
                dismiss()
            }
        })
    }

    /**
     * A dialog with only a confirm button, which opens the profile edit route.
     */
    private fun showCompletionDialog() {
       BaseDialog.createAndShow(
            context,
            titleTxt = "缘分已发出",
            contentTxt = "你的个人信息还不完善，会影响Ta对你的了解，完善信息还会增加曝光哦～", confirmTxt = "去完善信息",
            showCancel = false,
            onConfirm = {
                ArouterNavigator.navigate("/user/edit")
            }
        )
    }


    /**
     * A named subclass lets Gson read the full BaseData type from TypeToken.type.
     */
    class BaseDataTypeToken : TypeToken<BaseData>()
}
