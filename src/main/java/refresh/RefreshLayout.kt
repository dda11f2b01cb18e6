/*
 * Registers process-wide defaults on SmartRefreshLayout's static creators, so it must run before
 * any refresh layout is built; each layout then gets its own new header and footer, and init is
 * applied to it.
 */
package refresh

import android.app.Application
import com.scwang.smart.refresh.layout.SmartRefreshLayout

/**
 * The app's pull-to-refresh defaults: every SmartRefreshLayout gets [LoadingHeader] and
 * [LottieFooter] unless its layout names others; init runs on each new layout.
 */
object RefreshLayout {

    fun setup(app: Application, init: com.scwang.smart.refresh.layout.api.RefreshLayout.() -> Unit = {}) {
        SmartRefreshLayout.setDefaultRefreshHeaderCreator { context, _ -> LoadingHeader(context) }
        SmartRefreshLayout.setDefaultRefreshFooterCreator { context, _ -> LottieFooter(context) }
        SmartRefreshLayout.setDefaultRefreshInitializer { _, layout -> layout.init() }
    }
}
