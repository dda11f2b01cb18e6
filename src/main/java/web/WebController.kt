/*
 * Configures the app's web views. setupWebView turns on JavaScript and storage, adds JsBridge
 * under BRIDGE_NAME, and installs clients that drive the progress bar and the error view.
 * initWebView then swaps in a ChromeClient that also sets the title bar. buildUrl adds the login
 * token to the site's own pages, loadUrl publishes the status-bar style before loading, and
 * destroyWebView tears a view down. The chooser lambda from setChooserCallback lives in this
 * ViewModel and is read by every ChromeClient it creates.
 */
package web

import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.config.CallManager
import app.startup.UidEncoder
import app.user.Router
import app.user.UserManager
import app.webbridge.JsBridge
import com.garrovia.chat.common.widget.BaseTitleBar
import com.tencent.smtt.export.external.interfaces.WebResourceError
import com.tencent.smtt.export.external.interfaces.WebResourceRequest
import com.tencent.smtt.sdk.ValueCallback
import com.tencent.smtt.sdk.WebChromeClient
import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewClient

/**
 * Sets up the H5 web views (the web container and the web popup): JavaScript with the app's bridge
 * ([JsBridge], reached by the pages as window.[BRIDGE_NAME]), the loading bar, the error view, the
 * page title, the file chooser, and the status-bar style a page asks for.
 */
class WebController : ViewModel() {

    private val lightStatusBar = MutableLiveData<Boolean>()
    private var chooserCallback:
            ((ValueCallback<Array<Uri>>?, WebChromeClient.FileChooserParams?) -> Unit)? = null

    /** Whether the status bar should show dark icons (a light page header); false for pages with a white title. */
    fun lightStatusBar(): LiveData<Boolean> = lightStatusBar

    /**
     * The address to load for url: a page of the H5 site gets the login token (token=...) in its
     * route's query, as its API calls need it; other addresses load as given.
     */
    fun buildUrl(url: String?): String {
        val address = url ?: ""
        // Only addresses under CallManager's base URL get the token. Any other address, or a
        // missing token, returns the address unchanged.
        if (!address.startsWith(CallManager.getBaseUrl())) return address
        val token = UserManager.getLoginToken()
        if (token.isEmpty()) return address
        val separator = if (address.contains('?')) "&" else "?"
        // Example: an address with a query, base + "p?id=1", becomes base + "p?id=1&token=" + the
        // token; an address without one gets "?token=" instead. Uri.encode escapes the token so
        // characters such as & or = can't break the query.
        return address + separator + "token=" + Uri.encode(token)
    }

    /** The web container's view: [setupWebView], and the page's title in the title bar unless the page lies under it (immersive). */
    fun initWebView(
        activity: FragmentActivity,
        webView: WebView,
        titleBar: BaseTitleBar,
        errorContainer: View,
        progressBar: ProgressBar,
        immersive: Boolean
    ) {
        // Order matters: setupWebView installs a ChromeClient with no title handling, and the
        // assignment below replaces it. In the reverse order, titles would never reach the title
        // bar.
        setupWebView(webView, errorContainer, progressBar)
        webView.webChromeClient = ChromeClient(progressBar) { title ->
            if (!immersive && !activity.isFinishing) titleBar.setTitle(title)
        }
    }

    /**
     * JavaScript and storage on, the bridge added; the progress bar shows until the page is loaded
     * (then the page hears webViewDidFinishLoad); a page that fails to load shows stateView.
     * Links to other apps (tata://, weixin://, alipays://, ...) open outside the web view.
     */
    fun setupWebView(webView: WebView, stateView: View, progressBar: ProgressBar) {
        webView.settings.apply {
            javaScriptEnabled = true
            domStorageEnabled = true
            useWideViewPort = true
            loadWithOverviewMode = true
            mediaPlaybackRequiresUserGesture = false
        }
        webView.addJavascriptInterface(JsBridge(webView), BRIDGE_NAME)
        webView.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                // Returning false lets the web view load http and https itself. Other schemes go
                // to Router, and true is returned even when opening fails, because runCatching
                // swallows the error. So the web view never tries to load such a scheme.
                if (url.startsWith("http://") || url.startsWith("https://")) return false
                runCatching { Router.openExternalLink(url) }
                return true
            }

            override fun onPageFinished(view: WebView, url: String?) {
                super.onPageFinished(view, url)
                progressBar.visibility = View.GONE
                JsBridge.notifyPageLoaded(view)
            }

            override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
                super.onReceivedError(view, request, error)
                // Only a failing main frame shows the error view; a failing image or script leaves
                // the page as it is.
                if (request.isForMainFrame) stateView.visibility = View.VISIBLE
            }

            @Deprecated("Deprecated in Java")
            override fun onReceivedError(view: WebView, errorCode: Int, description: String?, failingUrl: String?) {
                super.onReceivedError(view, errorCode, description, failingUrl)
                // The older callback has no request object. A null failing URL, or one equal to
                // the view's current URL, is treated as the main page failing.
                if (failingUrl == null || failingUrl == view.url) stateView.visibility = View.VISIBLE
            }
        }
        webView.webChromeClient = ChromeClient(progressBar) {}
    }

    /** Loads url (the progress bar shows); a page whose address holds the white-title key gets light status-bar icons. */
    fun loadUrl(webView: WebView, url: String) {
        // Set to false when the address contains the title-color key and to true otherwise. It is
        // set before loading, so observers restyle the status bar right away.
        lightStatusBar.value = !url.contains(UidEncoder.getTitleColorKey())
        webView.loadUrl(url)
    }

    /** Where a page's file input goes (BaseWebActivity's chooser). */
    fun setChooserCallback(
        callback: (ValueCallback<Array<Uri>>?, WebChromeClient.FileChooserParams?) -> Unit
    ) {
        chooserCallback = callback
    }

    /** Stops the page and frees the web view (it leaves its parent). */
    fun destroyWebView(webView: WebView) {
        webView.stopLoading()
        // The bridge is removed and the view detached before destroy, since a WebView has to leave
        // the view hierarchy before it is destroyed.
        webView.removeJavascriptInterface(BRIDGE_NAME)
        (webView.parent as? ViewGroup)?.removeView(webView)
        webView.destroy()
    }

    override fun onCleared() {
        // Drops the chooser lambda, so the ViewModel no longer references whatever it captured.
        chooserCallback = null
    }

    private inner class ChromeClient(
        private val progressBar: ProgressBar,
        private val onTitle: (String) -> Unit
    ) : WebChromeClient() {
        override fun onProgressChanged(view: WebView, newProgress: Int) {
            super.onProgressChanged(view, newProgress)
            progressBar.progress = newProgress
            progressBar.visibility = if (newProgress >= 100) View.GONE else View.VISIBLE
        }

        override fun onReceivedTitle(view: WebView, title: String?) {
            super.onReceivedTitle(view, title)
            // Blank titles and titles starting with "http" are skipped, so an address never shows
            // as the title.
            if (!title.isNullOrBlank() && !title.startsWith("http")) onTitle(title)
        }

        override fun onShowFileChooser(
            webView: WebView,
            filePathCallback: ValueCallback<Array<Uri>>?,
            fileChooserParams: FileChooserParams?
        ): Boolean {
            // Without a registered callback, returning false tells the web view no chooser is
            // shown. Returning true promises that filePathCallback gets a value, so the callback
            // must call onReceiveValue, with null if the user cancels.
            val callback = chooserCallback ?: return false
            callback(filePathCallback, fileChooserParams)
            return true
        }
    }

    companion object {
        /** The name under which pages reach the bridge: window.android.dealMessage(json). */
        const val BRIDGE_NAME = "android"
    }
}
