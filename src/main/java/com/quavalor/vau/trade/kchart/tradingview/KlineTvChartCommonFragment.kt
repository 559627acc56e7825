/*
 * Shares WebView setup across chart fragments whose subclass supplies a bridge WebView. initView
 * sets the WebView options. onViewReady installs a client that seeds sessionStorage with the
 * current K-line settings on each page start, blocks navigation to URLs containing tradingview and
 * shows the WebView on load errors. scheduleReload reveals the WebView and hides the loading
 * dialog after a delay, keeping only the latest job. Errors and onDestroy cancel that job.
 */
package com.quavalor.vau.trade.kchart.tradingview

import android.graphics.Bitmap
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebSettings
import android.webkit.WebView
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.quavalor.vau.base.core.mvvm.BaseMvvmBindingFragment
import com.quavalor.vau.base.ui.web.webview.VauBridgeWebView
import com.quavalor.vau.common.util.GsonUtil
import com.quavalor.vau.trade.viewmodel.ChartLandscapeModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.BridgeHost
import unnamed.BridgeWebViewClient
import unnamed.DeviceUtils
import unnamed.KLineSettingsHolder
import unnamed.ThemeColors3
import androidx.viewbinding.ViewBinding
import unnamed.setVisibilityIfChanged

internal abstract class KlineTvChartCommonFragment<VB : ViewBinding> : BaseMvvmBindingFragment<VB>() {

    /**
     * Scoped to the host activity, so fragments in that activity share one instance.
     */
    val chartViewModel: ChartLandscapeModel by activityViewModels()

    /**
     * Resolved once on first access: if the fragment has no activity yet, or the activity isn't a
     * BridgeHost, the value stays null for this instance.
     */
    val bridgeHost: BridgeHost? by lazy {
        val activity = this.activity
        if (activity is BridgeHost) {
            activity
        } else {
            null
        }
    }

    /**
     * Colours are read once per fragment on first use, so later theme changes don't reach this
     * instance.
     */
    val upColor: Int by lazy { ThemeColors3.instance.updownUpContentPrimaryColor() }
    val downColor: Int by lazy { ThemeColors3.instance.updownDownContentPrimaryColor() }
    val staticColor: Int by lazy { ThemeColors3.instance.updownStaticContentPrimaryColor() }
    val contentColor: Int by lazy { ThemeColors3.instance.contentPrimaryColor() }

    var refreshJob: Job? = null
        private set

    abstract val webView: VauBridgeWebView

    override fun onViewReady() {
        super.onViewReady()
        webView.webViewClient = object : BridgeWebViewClient(webView) {
            // Serializes the settings to JSON and stores them under the symbol's English name on
            // every page start, before the base client handles the event.
            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                val currentSetting =
                    GsonUtil.instance.createGson().toJsonTree(KLineSettingsHolder.instance.items)
                        .toString()
                view?.let {
                    val script =
                        "javascript:sessionStorage.setItem('${chartViewModel.nameEn}','$currentSetting')"
                    it.loadUrl(script)
                }
                super.onPageStarted(view, url, favicon)
            }

            // A failed load cancels the pending delayed reveal and shows the WebView at once; HTTP
            // errors below get the same handling.
            override fun onReceivedError(
                view: WebView?,
                errorCode: Int,
                description: String?,
                failingUrl: String?
            ) {
                super.onReceivedError(view, errorCode, description, failingUrl)
                refreshJob?.cancel()
                webView.setVisibilityIfChanged(View.VISIBLE)
            }

            override fun onReceivedHttpError(
                view: WebView?,
                request: WebResourceRequest?,
                errorResponse: WebResourceResponse?
            ) {
                super.onReceivedHttpError(view, request, errorResponse)
                refreshJob?.cancel()
                webView.setVisibilityIfChanged(View.VISIBLE)
            }

            // Returning true stops the WebView from loading any URL containing tradingview; a null
            // url doesn't match and goes to the base client.
            @Suppress("DEPRECATION")
            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                return if (url?.contains("tradingview") ?: false) {
                    true
                } else {
                    super.shouldOverrideUrlLoading(view, url)
                }
            }

            // A null request becomes the string null, which doesn't match, so it also falls
            // through to the base client.
            override fun shouldOverrideUrlLoading(
                view: WebView?,
                request: WebResourceRequest?
            ): Boolean {
                return shouldOverrideUrlLoading(view, request?.url.toString())
            }
        }
    }

    override fun initView() {
        webView.requestFocus()
        webView.isFocusable = true
        webView.isFocusableInTouchMode = true
        val mWebSettings = webView.settings
        // 设置布局样式：single_column
        mWebSettings.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
        // 支持内容重新布局
        mWebSettings.loadWithOverviewMode = true
        mWebSettings.textZoom = 100
        mWebSettings.javaScriptEnabled = true
        mWebSettings.allowFileAccessFromFileURLs = true
        mWebSettings.domStorageEnabled = true
        mWebSettings.databaseEnabled = true
        mWebSettings.mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW
        if (DeviceUtils.isTablet()) {
            webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null)
        }
    }

    /**
     * Cancels any pending reveal before the chart settings are saved through the shared view
     * model.
     */
    override fun onDestroy() {
        super.onDestroy()
        refreshJob?.cancel()
        chartViewModel.saveUserDataSetting()
    }

    fun scheduleReload(delayMillis: Long) {
        refreshJob?.cancel() // 取消上一个任务
        // Only the latest call takes effect: a call with 500 followed at once by one with 200
        // cancels the first job, so the reveal comes about 200 ms after the second call.
        refreshJob =
            lifecycleScope.launch {
                delay(delayMillis)
                withContext(Dispatchers.Main) {
                    // During the delay the fragment may have been detached or its activity
                    // finished, so the UI work is skipped then.
                    if (activity == null || activity?.isFinishing == true || activity?.isDestroyed == true || !isAdded || isDetached) return@withContext
                    webView.setVisibilityIfChanged(View.VISIBLE)
                    hideLoadDialog()
                }
            }
    }

}
