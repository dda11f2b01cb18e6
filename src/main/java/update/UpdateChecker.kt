/*
 * Fetches the version offer for the installed build and decides whether and how to show it. load
 * reads the app's version code and requests the backend in a main-scope coroutine without a toast.
 * It then puts the answer in state, which a screen observes and passes on as a VersionBean to
 * showUpdate, checkAndShow or checkWithCallback. All three use isUpdate, and show picks the forced
 * dialog or an XPopup one.
 */
package update

import androidx.activity.ComponentActivity
import androidx.core.content.pm.PackageInfoCompat
import app.repository.BaseRepository
import app.service.ServiceLocator
import app.ui.SpUtil
import app.viewscope.launchRequest
import com.garrovia.chat.common.base.BaseApplication
import com.garrovia.chat.common.dialog.UpdateDialog
import com.garrovia.chat.common.net.entity.VersionBean
import com.garrovia.chat.common.util.AppToast
import com.lxj.xpopup.XPopup
import kotlinx.coroutines.MainScope
import unnamed.ObservableValue

/**
 * Asks the backend whether a newer version is offered to this one, and shows the update dialog
 * for it. A version the user put off with "later" is not offered again, unless it is forced.
 */
class UpdateChecker : BaseRepository() {
    private val state = ObservableValue<VersionBean>()

    fun state(): ObservableValue<VersionBean> = state

    fun load() {
        val app = BaseApplication.instance
        // getLongVersionCode gives a Long, which is narrowed to Int for getVersion.
        val versionCode = PackageInfoCompat.getLongVersionCode(app.packageManager.getPackageInfo(app.packageName, 0)).toInt()
        // A new MainScope is made on each call; only the onSuccess path writes state, so a failed
        // request leaves the last answer in place.
        MainScope().launchRequest(
            onRequest = { request(showToast = false) { ServiceLocator.versionApi.getVersion(versionCode) } },
            onSuccess = { state.value = it }
        )
    }

    /** After consent: offers the update (forced ones always), else goes on with onNext. */
    fun showUpdate(activity: ComponentActivity, bean: VersionBean, isForce: Boolean,
                   onUpdate: (VersionBean) -> Unit, onNext: () -> Unit) {
        // The SpUtil flag is keyed by the version string and defaults to true, so a version never
        // put off is offered. With the flag stored false and neither bean.isForce nor isForce set,
        // only onNext runs.
        if (bean.isUpdate() && (bean.isForce || isForce || SpUtil.getBoolean(bean.version, true))) {
            onUpdate(bean)
            // onUpdate runs before the dialog appears; onNext is handed to the dialog instead of
            // being called here.
            show(activity, bean, onNext)
        } else {
            onNext()
        }
    }

    /** Asked for by the user: offers any update, or says there is none. */
    fun checkAndShow(activity: ComponentActivity, bean: VersionBean) {
        // The empty lambda means nothing follows when the dialog closes.
        if (bean.isUpdate()) show(activity, bean) {} else AppToast.show("已是最新版本")
    }

    fun checkWithCallback(activity: ComponentActivity, bean: VersionBean, onUpdate: (VersionBean) -> Unit) {
        // Only notifies the caller; with no update it shows no dialog and no toast.
        if (bean.isUpdate()) onUpdate(bean)
    }

    private fun show(activity: ComponentActivity, bean: VersionBean, onNext: () -> Unit) {
        // Only bean.isForce picks the forced dialog: showUpdate's isForce argument bypasses the
        // put-off flag but still gets the normal popup.
        if (bean.isForce) {
            UpdateDialog.showForced(activity, bean, onNext)
        } else {
            XPopup.Builder(activity).asCustom(UpdateDialog(activity, bean, onNext)).show()
        }
    }
}
