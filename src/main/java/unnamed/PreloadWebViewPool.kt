/*
 * Keeps a single shared pool of pre-warmed PreloadWebView instances so a page can be shown without
 * paying WebView construction cost. takeWebView, reached through obtainWebView on the main thread,
 * pops a pooled view or builds a new one, resets it to a blank page and rebinds its context. When
 * the pool is left empty, it registers a one-shot main-looper idle handler that creates a view
 * loading preloadUrl and pushes it. Every pool access runs on the main thread; the destroy methods
 * post to it when called elsewhere.
 */
package unnamed

import android.content.Context
import android.content.MutableContextWrapper
import android.net.http.SslError
import android.os.Looper
import android.os.MessageQueue
import android.text.TextUtils
import android.webkit.SslErrorHandler
import android.webkit.URLUtil
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient

import com.quavalor.vau.base.ui.web.webview.preload.PreloadWebView
import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop

import java.util.ArrayDeque
import java.util.Deque

class PreloadWebViewPool {

    /**
     * Capacity 3 is only the initial array size; prefillPool pushes only into an empty deque, so
     * it holds at most one view.
     */
    private val pool: Deque<PreloadWebView?> = ArrayDeque(3)
    /**
     * Computed once, when the singleton is created.
     */
    val preloadUrl = ServerUrlConfig.h5Url + "h5/feature/test.html"

    /**
     * Swapped in by resetWebView so that later loads, including about:blank, no longer reach the
     * reset callbacks installed in createWebView.
     */
    internal class BlankWebViewClient : WebViewClient()

    companion object {
        @Volatile
        private var instance: PreloadWebViewPool? = null
        /**
         * Double-checked locking: the volatile read avoids locking once the pool is set, and the
         * second read inside synchronized stops two threads from each creating a pool.
         */
        fun getInstance(): PreloadWebViewPool {
            var instance1 = instance
            if (instance1 == null) {
                synchronized(PreloadWebViewPool::class.java) {
                    instance1 = instance
                    if (instance1 == null) {
                        instance1 = PreloadWebViewPool()
                        instance = instance1
                    }
                }
            }
            return instance1!!
        }
    }

    fun obtainWebView(context: Context): PreloadWebView? {
        return takeWebView(context)
    }

    /**
     * Acts only on a PreloadWebView and only while connectivity is available; otherwise the view
     * keeps its current page and client.
     */
    private fun resetWebView(webView: WebView?) {
        if (webView is PreloadWebView && ConnectivityUtils.isAvailable()) {
            try {
                webView.clear()
                webView.setCached()
                webView.webViewClient = BlankWebViewClient()
                if (!TextUtils.equals(webView.url, "about:blank")) {
                    JSHookAop.loadUrl(webView, "about:blank")
                    webView.loadUrl("about:blank")
                }
            } catch (e: Exception) {
                Logger4.logThrowable(e)
            }
        }
    }

    private fun createWebView(context: Context, preload: Boolean = false): PreloadWebView? {
        val webView: PreloadWebView? =
            try {
                // MutableContextWrapper allows the base context to be replaced after construction,
                // so a view built with the application context in prefillPool is not tied to it.
                PreloadWebView(MutableContextWrapper(context))
            } catch (e: Exception) {
                Logger4.logThrowable(e)
                null
            }
        // Each finish or error callback calls resetWebView, which, when online, clears the view,
        // blanks it and replaces this client with BlankWebViewClient.
        webView?.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                Logger5.log("onPageFinished url:$url")
                resetWebView(view)
            }

            override fun onReceivedError(
                view: WebView?,
                request: WebResourceRequest?,
                error: WebResourceError?
            ) {
                Logger5.log("onReceivedError url:" + request?.url.toString())
                resetWebView(view)
            }

            override fun onReceivedHttpError(
                view: WebView?,
                request: WebResourceRequest?,
                errorResponse: WebResourceResponse?
            ) {
                Logger5.log("onReceivedHttpError url:" + request?.url.toString())
                resetWebView(view)
                super.onReceivedHttpError(view, request, errorResponse)
            }

            override fun onReceivedSslError(
                view: WebView?,
                handler: SslErrorHandler?,
                error: SslError?
            ) {
                Logger5.log("onReceivedSslError")
                resetWebView(view)
                // The default implementation cancels the request.
                super.onReceivedSslError(view, handler, error)
            }
        }
        if (preload) {
            Logger5.log("Preload url:$preloadUrl")
            // Loads only when preloadUrl is an http or https address and construction succeeded; a
            // null view is returned as is.
            if ((URLUtil.isHttpsUrl(preloadUrl) || URLUtil.isHttpUrl(preloadUrl)) && webView != null) {
                JSHookAop.loadUrl(webView, preloadUrl)
                webView.loadUrl(preloadUrl)
            }
        }
        return webView
    }

    private fun takeWebView(context: Context): PreloadWebView? {
        // WebView objects and the unsynchronized deque must only be touched on the main thread.
        if (!ThreadPoolUtil.isMainThread()) {
            return null
        }
        var webView: PreloadWebView?
        webView = if (pool.isEmpty() || !ConnectivityUtils.isAvailable()) {
            createWebView(context)
        } else {
            pool.pop()
        }
        resetWebView(webView)
        webView?.setWebViewContext(context)
        // Refill is scheduled whenever the pool is empty after taking, including when it was
        // already empty before.
        if (pool.isEmpty()) {
            scheduleIdlePrefill()
        }
        return webView
    }

    private fun scheduleIdlePrefill() {
        // The idle handler runs once the main queue has no pending messages, so view creation does
        // not delay work that is already queued.
        Looper.getMainLooper().queue.addIdleHandler(object : MessageQueue.IdleHandler {
            override fun queueIdle(): Boolean {
                prefillPool()
                // Returning false removes the handler after one run.
                return false
            }
        })
    }

    private fun prefillPool() {
        // Stops several queued idle handlers from each adding a view.
        if (pool.size <= 0) {
            val webView = createWebView(AppHolder.getAppContext(), true)
            if (ConnectivityUtils.isAvailable()) {
                pool.push(webView)
            }
        }
    }

    fun destroyWebViewSafely(webView: WebView?) {
        if (webView == null) {
            return
        }
        // Destruction is routed to the main thread because WebView methods must run there.
        if (ThreadPoolUtil.isMainThread()) {
            destroyWebView(webView)
        } else {
            ThreadPoolUtil.runOnMain { destroyWebView(webView) }
        }
    }

    private fun destroyWebView(webView: WebView?) {
        // Views of any other WebView type are ignored.
        if (webView is PreloadWebView) {
            try {
                webView?.clear()
                webView?.destroy()
            } catch (e: java.lang.Exception) {
                Logger4.logThrowable(e)
            }
        }
    }

    fun destroyPoolSafely() {
        if (ThreadPoolUtil.isMainThread()) {
            destroyPool()
        } else {
            ThreadPoolUtil.runOnMain { destroyPool() }
        }
    }

    private fun destroyPool() {
        for (p in pool) {
            p?.clear()
            p?.destroy()
        }
        // Clearing after destroying keeps destroyed views from being handed out by takeWebView.
        pool.clear()
    }
}
