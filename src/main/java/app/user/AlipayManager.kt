/*
 * startPay runs the blocking payment on IO, then returns to the main thread for the toast and the
 * callback.
 */
package app.user

import android.app.Activity
import com.alipay.sdk.app.PayTask
import com.garrovia.chat.common.net.entity.PayInfoBean
import com.garrovia.chat.common.util.AppToast
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Pays an order in the Alipay app (its SDK's PayTask, off the main thread) and tells [startPay]'s
 * callback whether it went through (resultStatus 9000); anything else is shown as not paid.
 */
class AlipayManager {
    private val scope = MainScope()

    fun startPay(activity: Activity, bean: PayInfoBean, onResult: (Boolean) -> Unit) {
        scope.launch {
            val result = withContext(Dispatchers.IO) { PayTask(activity).payV2(bean.payInfo, true) }
            // A result without resultStatus compares unequal, so it counts as not paid.
            val paid = result["resultStatus"] == PayTask.PAID
            if (!paid) AppToast.show("支付未完成")
            // Runs on the main thread, because MainScope dispatches there.
            onResult(paid)
        }
    }
}
