/*
 * Every opener here ends in a RouteNavigator route. The fixed links and the customer-service page
 * all go through openWebPage, which passes the address and the layout flag as extras to the one
 * web container. The user detail page uses its own route and takes only a uid. The URL catalogue
 * is read at each call, so each link uses whatever address UidEncoder returns at that moment.
 */
package app.user

import app.startup.UidEncoder
import routing.RouteNavigator

/**
 * Opens the app's pages: web pages in the web container (`/common/webTranslucent`, which reads the
 * URL from INFO_KEY and isImmersive), the fixed links of the URL catalogue (UidEncoder), and a
 * user's detail page.
 */
object AppNavigator {
    const val WEB_PATH = "/common/webTranslucent"
    const val USER_DETAIL_PATH = "/home/userDetail"

    /** Opens url in the web container; immersive lays the page under the title bar. */
    @JvmStatic
    @JvmOverloads
    fun openWebPage(url: String, immersive: Boolean = true) {
        // Both extras must be set on the builder before navigation() starts the page. Java callers
        // also get a one-argument form from @JvmOverloads, in which immersive is true.
        RouteNavigator.getInstance().build(WEB_PATH)
            .withString("INFO_KEY", url)
            .withBoolean("isImmersive", immersive)
            .navigation()
    }

    /** The permission help page. */
    @JvmStatic
    fun openFirstLink() = openWebPage(UidEncoder.getFePermissionUrl())

    /** The privacy policy. */
    @JvmStatic
    fun openSecondLink() = openWebPage(UidEncoder.getPrivacyPolicyUrl())

    /** The third-party SDK list. */
    @JvmStatic
    fun openThirdLink() = openWebPage(UidEncoder.getSdkContentPageUrl())

    /** The user service agreement. */
    @JvmStatic
    fun openFourthLink() = openWebPage(UidEncoder.getUserServicesPageUrl())

    /** The help centre. */
    @JvmStatic
    fun openSupport() = openWebPage(UidEncoder.getHelpCenterUrl())

    /** The wallet page, where earnings are withdrawn. */
    @JvmStatic
    fun openWithdraw() = openWebPage(UidEncoder.getWalletUrl())

    /** The customer-service page, told who is asking (ID number, nickname, avatar). */
    @JvmStatic
    fun openCustomerService() {
        // userInfo can be null here. Each missing field then becomes an empty string, so the
        // format still gets its three arguments in the order ttno, nickname, avatar.
        val user = UserManager.instance.userInfo
        openWebPage(String.format(UidEncoder.getKefuUrl(), user?.ttno ?: "", user?.nickname ?: "", user?.avatar ?: ""))
    }

    /**
     * The uid goes to the detail route as the "uid" extra without any check, so an empty uid is
     * passed on as it is.
     */
    @JvmStatic
    fun openUserDetail(uid: String) {
        RouteNavigator.getInstance().build(USER_DETAIL_PATH).withString("uid", uid).navigation()
    }
}
