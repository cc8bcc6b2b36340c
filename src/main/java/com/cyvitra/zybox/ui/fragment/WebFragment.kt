package com.cyvitra.zybox.ui.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.fragment.app.Fragment
import com.cyvitra.zybox.manager.SchemeManager

/**
 * A WebView page. Arguments: "key_url" (the page) and "load_url_init" (load it at once, default
 * true; otherwise the host calls loadUrlAfter). The page's title and its wish to close go to the
 * nearest parent fragment, or else the activity, that is an IWebCall.
 */
class WebFragment : Fragment() {

    interface IWebCall {
        fun onWebTitle(fragment: WebFragment, title: String?)

        fun onWebFinish(fragment: WebFragment): Boolean
    }

    private var webView: WebView? = null

    /** The page shown now, or the one from the arguments until something is loaded. */
    var webUrl: String = ""
        private set

    private val webCall: IWebCall?
        get() = parentFragment as? IWebCall ?: activity as? IWebCall

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val web = WebView(inflater.context)
        web.settings.javaScriptEnabled = true
        web.settings.domStorageEnabled = true
        web.settings.useWideViewPort = true
        web.settings.loadWithOverviewMode = true
        web.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
                val url = request.url.toString()
                // Web links stay in the page; app links (zybox://, weixin://, …) go to the scheme handler.
                if (url.startsWith("http://") || url.startsWith("https://")) return false
                SchemeManager.open(url)
                return true
            }

            override fun onPageFinished(view: WebView, url: String) {
                webUrl = url
            }
        }
        web.webChromeClient = object : WebChromeClient() {
            override fun onReceivedTitle(view: WebView, title: String?) {
                webCall?.onWebTitle(this@WebFragment, title)
            }

            override fun onCloseWindow(window: WebView) {
                webCall?.onWebFinish(this@WebFragment)
            }
        }
        webView = web
        webUrl = arguments?.getString("key_url").orEmpty()
        if (arguments?.getBoolean("load_url_init", true) != false) loadUrlAfter()
        return web
    }

    /** Loads the page given in the arguments, unless a page is shown already. */
    fun loadUrlAfter() {
        if (webView?.url != null) return
        arguments?.getString("key_url")?.takeIf { it.isNotBlank() }?.let { reLoadUrl(it) }
    }

    /** Loads another page, or reloads the current one when url is blank. */
    fun reLoadUrl(url: String?) {
        val web = webView ?: return
        if (url.isNullOrBlank()) {
            web.reload()
        } else {
            webUrl = url
            web.loadUrl(url)
        }
    }

    /** Steps back in the page's history; false when there is nothing to go back to. */
    fun onBackPressed(): Boolean {
        val web = webView ?: return false
        if (web.canGoBack()) {
            web.goBack()
            return true
        }
        return false
    }

    override fun onDestroyView() {
        webView?.destroy()
        webView = null
        super.onDestroyView()
    }
}
