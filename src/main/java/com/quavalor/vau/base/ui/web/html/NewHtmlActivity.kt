/*
 * Hosts an H5 page in a pooled WebView, or renders it as a PDF, and connects the page to native
 * features. initParam copies the launch extras into the view model. initView sets up the header,
 * insets and WebView, and initData loads the URL through loadPageUrl, which sends PDFs to the
 * PdfRendererView and other URLs through processOfflineUrl. Native code calls into the page with
 * loadVFXMethod (window.vfx_android functions) and loadJSMethod (javascript: globals), mostly in
 * response to EventBus events collected in createObserver. Every back press goes through the
 * ordered checks in handleBackPress, and finish returns any source bundle and overridden result to
 * the caller.
 */
package com.quavalor.vau.base.ui.web.html

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.net.http.SslError
import android.os.Build
import android.os.Bundle
import android.os.Message
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.SslErrorHandler
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.activity.addCallback
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.net.toUri
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import cn.com.torrovo.offline.webview.OfflineWebManager
import com.google.gson.JsonObject
import com.quavalor.vau.base.core.DataEvent
import com.quavalor.vau.base.core.mvvm.BaseMvvmBindingActivity
import com.quavalor.vau.base.ui.dialog.CenterActionWithIconDialog
import com.quavalor.vau.base.ui.web.webview.preload.PreloadWebView
import com.quavalor.vau.common.databinding.CommonActivityHtmlNewBinding
import com.quavalor.vau.common.net.domain.DomainManager
import com.quavalor.vau.common.net.domain.data.DomainH5Type
import com.quavalor.vau.common.storage.SpManager
import com.quavalor.vau.common.tracking.opt.PerfTraceUtil
import com.quavalor.vau.common.util.KeyboardUtil
import com.quavalor.vau.language.R.string
import com.quavalor.vau.resources.R.drawable
import com.netease.nis.captcha.Captcha
import com.rajat.pdfviewer.HeaderData
import com.rajat.pdfviewer.PdfRendererView
import kotlinx.coroutines.launch
import org.json.JSONObject
import java.util.Locale
import unnamed.AppColors
import unnamed.AppInfo
import unnamed.CaptchaHelper
import unnamed.CloseLastWebEvent
import unnamed.CloseWebPageEvent
import unnamed.CrashReporter
import com.quavalor.vau.base.ui.web.html.DataEventHandler
import unnamed.DomainReporter
import unnamed.EddStatusEvent
import unnamed.EventBus
import unnamed.FinishHtmlPageEvent
import unnamed.FundPasswordSetEvent
import unnamed.H5FileUploader
import unnamed.H5JsBridgeProvider
import unnamed.H5PathConfig
import unnamed.H5RetryState
import unnamed.HideLoadingEvent
import unnamed.ImagePicker
import unnamed.ImageShareUtil
import unnamed.InitWalletEvent
import unnamed.KycCloseEvent
import unnamed.KycResultEvent
import unnamed.LineReporter
import unnamed.LoadingDialog
import unnamed.LogUtil
import unnamed.NetInfo
import unnamed.NetworkState
import unnamed.PageInactiveEvent
import unnamed.PassThroughResultContract
import unnamed.ReloadWebEvent
import unnamed.RequestAccountInfoEvent
import unnamed.ResourceFilter
import unnamed.Router
import unnamed.ScreenUtil
import unnamed.SensorsTrackEvent
import unnamed.ServiceLocator
import unnamed.ShowLoadingDialogEvent
import unnamed.ShowLoadingEvent
import unnamed.SrcResultEvent
import unnamed.SumsubResultEvent
import unnamed.SystemBarUtil
import unnamed.ToastUtil
import unnamed.TwoFaResetResultEvent
import unnamed.TwoFaSettingResultEvent
import unnamed.TwoFaVerifyBackEvent
import unnamed.TwoFaVerifyResultEvent
import unnamed.UrlConfig
import unnamed.UserSession
import unnamed.VfxMethodEvent
import unnamed.ViewSnapshot
import unnamed.WebLog
import unnamed.WebViewPool
import unnamed.WindowInsetsHelper
import unnamed.childAtOrNull
import unnamed.collectOnLifecycle
import unnamed.ifNull
import unnamed.orDefault
import android.webkit.WebChromeClient.FileChooserParams

/**
 * H5 容器页面：在预加载的 WebView 中打开链接或 PDF，并通过 vfx_android 与前端交互。
 */
class NewHtmlActivity : BaseMvvmBindingActivity<CommonActivityHtmlNewBinding>() {

    /**
     * Holds the page state (url, titles, flags, dataMap) written by initParam and read by the
     * header, back handling and load path; its eventFlow is consumed in createObserver.
     */
    val mViewModel: NewHtmlViewModel by viewModels()

    /**
     * Taken from the shared pool on first access and returned to it in onDestroy; when the pool
     * gives null, setupWebView returns early and every later webView?. call does nothing.
     */
    private val webView: PreloadWebView? by lazy { WebViewPool.getInstance().acquire(this) }

    /**
     * Records open, load success or failure, and close events; loadPageUrl sets the original URL
     * before the OPEN_PAGE event.
     */
    private val tracker = H5EventTracker()

    /**
     * Decides which requests skip offline interception; processOfflineUrl resets it before each
     * top-level load.
     */
    private val resourceFilter = ResourceFilter()

    /**
     * Holds the pooled WebView, popup windows and fullscreen custom views; it is hidden while the
     * PDF stub is shown and restored when leaving the PDF.
     */
    private val webContainer: FrameLayout by lazy { mBinding.mWebViewContainer }

    /**
     * Updated by onProgressChanged only when the view model asks for progress, and hidden once
     * progress reaches 100.
     */
    private val progressBar: ProgressBar by lazy { mBinding.progressBar }

    /**
     * Shown while a PDF loads and dismissed on page finish or on PDF success or error; both
     * helpers check isShowing, so repeated calls do not stack dialogs.
     */
    private val loadingDialog by lazy { LoadingDialog(this) }

    // 为 false 时返回直接关闭页面
    private var isPageActive = true

    /**
     * Builds the object exposed to page scripts under the name vfx_android in setupWebView.
     */
    private val jsBridgeProvider = ServiceLocator.get(H5JsBridgeProvider::class.java)

    /**
     * Bound to the WebView in setupWebView; the page's CSV upload and upload-dialog requests are
     * delegated to it.
     */
    val fileChooser = H5FileUploader(this)

    /**
     * One-shot flag: handleWebLoadError clears it after its first run, so each activity instance
     * adds at most one failure to the domain retry count.
     */
    private var domainRetryEnabled = true

    /**
     * Replaced on each startCaptchaVerification call.
     */
    private var captcha: Captcha? = null
    private var customView: View? = null
    /**
     * Set by onShowFileChooser and cleared by handleFileChooserResult after it delivers a value.
     */
    private var filePathCallback: ValueCallback<Array<Uri>>? = null
    /**
     * Filled by the vsPdfView inflate listener. showPdf sets the stub VISIBLE before using this
     * field, which inflates it and fires that listener.
     */
    private var pdfView: PdfRendererView? = null
    /**
     * When setPageResult has set it, finish uses this code instead of RESULT_SOURCE_BUNDLE for
     * callers that passed a source bundle.
     */
    var resultCodeOverride: Int? = null
    var resultIntent: Intent? = null

    /**
     * Every outcome ends in handleFileChooserResult: a missing pending callback or a non-OK result
     * passes null, which produces an empty array.
     */
    private val fileChooserLauncher = registerForActivityResult(PassThroughResultContract()) { result ->
        if (filePathCallback == null) {
            handleFileChooserResult(null)
            return@registerForActivityResult
        }
        if (result.resultCode == RESULT_OK) {
            handleFileChooserResult(result.data)
        } else {
            handleFileChooserResult(null)
        }
    }

    /**
     * Only an OK result tagged notice_kyc_status_change is forwarded to the view model as
     * html_kyc_status_change, with the response_data extra; any other result is dropped.
     */
    val kycVerifyLauncher = registerForActivityResult(PassThroughResultContract()) { result ->
        if (result.resultCode == RESULT_OK && result.data?.getStringExtra("request_code") == "notice_kyc_status_change") {
            mViewModel.sendEvent(DataEvent("html_kyc_status_change", result.data?.getStringExtra("response_data")))
        }
    }

    /**
     * Registered as a field initializer because activity result launchers must be registered
     * before the activity starts; the picked Uri, which may be null, goes to processSelectedUri.
     */
    private val imagePickerLauncher = ImagePicker.register(this) { uri: Uri? ->
        processSelectedUri(uri)
    }

    /**
     * Extras that initParam reads into dedicated view model fields; every other extra, including
     * KEY_IS_IB and the flag keys, is copied into dataMap as a string.
     */
    private val reservedKeys by lazy {
        hashSetOf(
            KEY_TITLE, KEY_URL, "KEY_IS_DEPOSIT3", KEY_RULE_ID,
            KEY_USER_JWT
        )
    }

    private val webViewClientNew by lazy {
        object : WebViewClient() {

            override fun doUpdateVisitedHistory(view: WebView?, url: String?, isReload: Boolean) {
                super.doUpdateVisitedHistory(view, url, isReload)
            }

            /**
             * Ends the whole-page trace started in onCreate and the load-to-finish trace started
             * in loadPageUrl, then hides any loading dialog before reporting success.
             */
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                PerfTraceUtil.endTrace(PerfTraceUtil.StartTrace.Perf_v6_H5_LoadUrl_Finish)
                PerfTraceUtil.endTrace(PerfTraceUtil.StartTrace.Perf_v6_H5_All_Finish)
                hideLoadingDialogIfShowing()
                OfflineWebManager.onPageFinished(url)
                tracker.track(H5EventTracker.EventType.LOAD_SUCCESS, currentUrl = url)
            }

            override fun onReceivedError(
                view: WebView?, request: WebResourceRequest?,
                error: WebResourceError?,
            ) {
                super.onReceivedError(view, request, error)
                LogUtil.debug("onReceivedError: ${error?.description} ${error?.errorCode}")
                // Only ERROR_UNKNOWN starts the domain retry path; other error codes are only
                // logged and tracked as LOAD_FAIL.
                if (error != null && WebViewClient.ERROR_UNKNOWN == error.errorCode) {
                    handleWebLoadError(view?.url)
                }
                tracker.track(H5EventTracker.EventType.LOAD_FAIL, currentUrl = view?.url)
            }

            override fun onReceivedHttpError(
                view: WebView?, request: WebResourceRequest?,
                errorResponse: WebResourceResponse?,
            ) {
                super.onReceivedHttpError(view, request, errorResponse)
                tracker.track(H5EventTracker.EventType.LOAD_FAIL, currentUrl = view?.url)
            }

            override fun onReceivedSslError(
                view: WebView, handler: SslErrorHandler,
                error: SslError?,
            ) {
                // The load is cancelled, so a page with a certificate error is not shown, and the
                // failure is tracked.
                handler.cancel()
                super.onReceivedSslError(view, handler, error)
                tracker.track(H5EventTracker.EventType.LOAD_FAIL, currentUrl = view.url)
            }

            /**
             * Runs on a WebView background thread. Returning null lets the WebView fetch the
             * resource itself; otherwise it uses whatever response OfflineWebManager returns.
             */
            override fun shouldInterceptRequest(
                view: WebView?, request: WebResourceRequest?
            ): WebResourceResponse? {
                val url = request?.url?.toString()
                val isMain = request != null && request.isForMainFrame
                WebLog.log("shouldInterceptRequest url:$url")
                if (resourceFilter.shouldBypass(url, isMain)) {
                    return null
                }
                return OfflineWebManager.interceptRequest(this@NewHtmlActivity, url)
            }

            /**
             * Branches that hand the URL to another app return whether an app accepted it, and
             * returning false lets the WebView load the URL itself; every other path loads
             * explicitly and returns true.
             */
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                try {
                    LogUtil.debug("shouldOverrideUrlLoading: url:$url")
                    // Privacy policy links always leave the WebView: true is returned whether or
                    // not an app accepts them.
                    if (url.isNotEmpty() && url.contains("Privacy_Policy")) {
                        tryOpenWithIntent(url)
                        return true
                    }
                    if (!TextUtils.isEmpty(url) && mViewModel.isPdfUrl(url)) {
                        showPdf(url)
                        return true
                    }
                    //  不是http或https开头的url，认为是外跳链接，WebView无法处理，交给系统处理
                    if (!url.startsWith("http://") && !url.startsWith("https://")) {
                        // When no app accepts the raw scheme, the URL is retried in normalizeUrl's
                        // https form, e.g. tg:join?invite=abc becomes an https invite URL ending
                        // in abc.
                        val outJumpResult = tryOpenWithIntent(url)
                        if (outJumpResult) return true
                        val newUrl = normalizeUrl(url)
                        return tryOpenWithIntent(newUrl)
                    }

                    // 京东或googleplay URL，take to other app
                    val uri = Uri.parse(url)
                    val host = uri.host ?: ""
                    // Links on the two listed hosts go to an external app; if none accepts them,
                    // false lets the WebView open them.
                    if (host.contains("item.m.jd.com", ignoreCase = true)
                        || host.contains("play.google.com", ignoreCase = true)
                    ) {
                        return tryOpenWithIntent(url)
                    }
                    // Shows the web container again when the user navigates away from an inline
                    // PDF.
                    if (webContainer.visibility == View.GONE) {
                        webContainer.visibility = View.VISIBLE
                        mBinding.vsPdfView.visibility = View.GONE
                    }
                    processOfflineUrl(view, url)
                } catch (e: Exception) {
                    LogUtil.exception(e)
                    if (webContainer.visibility == View.GONE) {
                        webContainer.visibility = View.VISIBLE
                        mBinding.vsPdfView.visibility = View.GONE
                    }
                    view.loadUrl(url)
                }
                return true
            }
        }
    }

    private val webViewChromeClient by lazy {
        object : WebChromeClient() {
            override fun onCloseWindow(window: WebView?) {
                super.onCloseWindow(window)
                LogUtil.error("onCloseWindow")
            }

            override fun onCreateWindow(
                view: WebView?,
                isDialog: Boolean,
                isUserGesture: Boolean,
                resultMsg: Message?,
            ): Boolean {
                // Creates a plain WebView for window.open or target=_blank requests, which are
                // possible because setupWebView enables multiple windows. Links inside it go to
                // tryOpenWithIntent, so a URL no app accepts returns false and loads inside the
                // popup.
                val newWebView = WebView(this@NewHtmlActivity)
                newWebView.settings.javaScriptEnabled = true
                newWebView.layoutParams = ConstraintLayout.LayoutParams(
                    ConstraintLayout.LayoutParams.MATCH_PARENT,
                    ConstraintLayout.LayoutParams.MATCH_PARENT
                )
                // 新窗口中的跳转交给系统处理
                newWebView.webViewClient = object : WebViewClient() {
                    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
                        return tryOpenWithIntent(request.url.toString())
                    }
                }
                // The popup is added to the pooled WebView's parent at full size, on top of the
                // page.
                val webParent = view?.parent
                (webParent as? ViewGroup)?.addView(newWebView)
                val transport = resultMsg?.obj as? WebView.WebViewTransport
                transport?.webView = newWebView
                // Sending the message returns the new WebView through the transport and completes
                // the window creation.
                resultMsg?.sendToTarget()
                return true
            }

            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                super.onProgressChanged(view, newProgress)
                // The progress bar is updated only when the view model asks for it, and it hides
                // at 100, e.g. 40 shows the bar at 40 and 100 hides it.
                if (mViewModel.isNeedProgress) {
                    progressBar.progress = newProgress
                    progressBar.visibility =
                        if (newProgress == 100) View.GONE else View.VISIBLE
                }
            }

            /**
             * Fullscreen views, such as video, are stacked over the WebView in the same container;
             * onHideCustomView removes the stored view.
             */
            override fun onShowCustomView(view: View?, callback: CustomViewCallback?) {
                super.onShowCustomView(view, callback)
                val fullscreen = FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT
                )
                customView = view
                webContainer.addView(view, fullscreen)
            }

            override fun onHideCustomView() {
                super.onHideCustomView()
                customView?.let { webContainer.removeView(it) }
            }

            /**
             * The page's callback is stored before launching because the result arrives later, in
             * fileChooserLauncher; returning true tells the WebView the request will be answered.
             */
            override fun onShowFileChooser(
                p0: WebView?,
                p1: ValueCallback<Array<Uri>>?,
                p2: FileChooserParams,
            ): Boolean {
                filePathCallback = p1
                openFileChooser(p2.acceptTypes)
                return true
            }
        }
    }

    fun setupWebView() {
        // Without a pooled WebView the page gets no settings, bridge or clients, and every later
        // webView call does nothing.
        if (webView == null) return
        // 配置 WebView 宽高与布局
        val layoutParams = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
        )

        webContainer.addView(webView, layoutParams)
        webView?.setBackgroundColor(AppColors.webBackground())
        val webSettings = webView?.settings ?: return

        // 页面适应屏幕
        webSettings.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
        // textZoom 100 keeps the system font scale from resizing page text.
        webSettings.loadWithOverviewMode = true // 保留最佳缩放比例
        webSettings.textZoom = 100

        // 允许 JavaScript 执行
        webSettings.javaScriptEnabled = true
        webSettings.domStorageEnabled = true
        webSettings.databaseEnabled = true
        // Required for onCreateWindow to be called for popup requests.
        webSettings.setSupportMultipleWindows(true)
        // 添加自定义 UA
        webSettings.userAgentString =
            WebSettings.getDefaultUserAgent(this) + "/vau_android"
        // showPdf appends the same suffix to the User-Agent it sends with PDF downloads.
        webSettings.mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW

        webView?.let {
            fileChooser.bindWebView(it)
        }
        // The bridge object is created with this activity and the view model, so page calls can
        // reach both.
        webView?.addJavascriptInterface(jsBridgeProvider.create(this, mViewModel), "vfx_android")
        webView?.webViewClient = webViewClientNew
        webView?.webChromeClient = webViewChromeClient

        // Consumes the back key-down only while the WebView has history, sending it through
        // handleBackPress; other key events fall through to the activity, where the back
        // dispatcher callback handles them.
        webView?.setOnKeyListener { v, keyCode, event ->
            var onKeyBack = false
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                if (event.action == KeyEvent.ACTION_DOWN && webView?.canGoBack() == true) {
                    handleBackPress()
                    onKeyBack = true
                }
            }
            onKeyBack
        }
    }

    /**
     * 判断 WebView 历史栈中当前页之前的记录是否全部为 about:blank。
     */
    fun canGoBackStackHasOnlyOneAboutBlank(): Boolean {
        // Example: history [about:blank, page] at index 1 gives true; [about:blank, about:blank,
        // page] at index 2 checks indexes 1 and 0, both blank, so true; [a, about:blank, page]
        // fails at index 0 and gives false.
        return try {
            val wv = webView ?: return false
            if (!wv.canGoBack()) return false
            val list = wv.copyBackForwardList()
            val currentIndex = list.currentIndex
            if (currentIndex <= 0) return false

            // 仅两条且当前在第二条，第一条为 about:blank -> true
            if (list.size == 2 && currentIndex == 1) {
                val firstItem = list.getItemAtIndex(0)
                if (isAboutBlank(firstItem?.url)) return true
            }
            // The entry just before the current one and every entry before it must be blank; any
            // real entry means going back would reach content.
            val targetIndex = currentIndex - 1
            val target = list.getItemAtIndex(targetIndex)

            if (!isAboutBlank(target?.url)) return false
            for (i in 0 until targetIndex) {
                val item = list.getItemAtIndex(i)
                if (!isAboutBlank(item?.url)) return false
            }
            true

        } catch (e: Exception) {
            CrashReporter.reportHandledException(e)
            false
        }
    }

    /**
     * Ignores case and surrounding spaces, so " ABOUT:BLANK " matches; null or blank input gives
     * false.
     */
    fun isAboutBlank(url: String?): Boolean {
        return !url.isNullOrBlank() && url.trim().lowercase(Locale.ROOT) == "about:blank".lowercase(
            Locale.ROOT
        )
    }

    fun openFileChooser(acceptTypes: Array<String>?) {
        try {
            val intent = Intent(Intent.ACTION_GET_CONTENT).apply {
                addCategory(Intent.CATEGORY_OPENABLE)
                type = "image/*"
                if (acceptTypes != null && acceptTypes.isNotEmpty()) {
                    val mimeTypes = arrayOf("video/*", *acceptTypes)
                    putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes)
                }
            }
            // The launcher starts only if some activity matches the intent; otherwise a toast is
            // shown.
            val resolveInfo = packageManager.queryIntentActivities(intent, 0)
            if (resolveInfo.isNotEmpty()) {
                fileChooserLauncher.launch(intent)
            } else {
                ToastUtil.show("No app found to handle this action")
            }
        } catch (e: ActivityNotFoundException) {
            LogUtil.errorWithThrowable("No activity found to handle file chooser intent", e)
        } catch (e: Exception) {
            LogUtil.errorWithThrowable("Error opening image chooser", e)
        }
    }

    /**
     * Connects view model events and app-wide EventBus events to calls into the page and to
     * activity actions.
     */
    override fun createObserver() {
        super.createObserver()
        lifecycleScope.launch {
            // DataEventHandler receives each DataEvent the view model emits, with this activity as
            // its target.
            mViewModel.eventFlow.collect(DataEventHandler(this@NewHtmlActivity))
        }

        // Answers the page's account query by calling its global responseCallback with accountId
        // and isDemo as a JSON object literal.
        EventBus.observe(RequestAccountInfoEvent::class).collectOnLifecycle(this, Lifecycle.State.CREATED, null) {
            val result = JsonObject().apply {
                addProperty("accountId", UserSession.accountId())
                addProperty("isDemo", UserSession.isDemo())
            }
            webView?.loadUrl("javascript:responseCallback($result)")
        }

        // Sets isListenKycClose so the next ReloadWebEvent reloads the page without running
        // initData again.
        EventBus.observe(KycCloseEvent::class).collectOnLifecycle(this, Lifecycle.State.CREATED, null) { event ->
            mViewModel.isListenKycClose = true
            loadVFXMethod("closeKYC", mapOf("isAPP" to (event.fromApp == true)))
        }

        EventBus.observe(PageInactiveEvent::class).collectOnLifecycle(this, Lifecycle.State.CREATED, null) {
            isPageActive = false
        }

        EventBus.observe(FinishHtmlPageEvent::class).collectOnLifecycle(this, Lifecycle.State.CREATED, null) {
            finish()
        }

        //H5 回调 钱包初始化接口
        EventBus.observe(InitWalletEvent::class).collectOnLifecycle(this, Lifecycle.State.CREATED, null) {
            loadVFXMethod("initWallet")
        }

        EventBus.observe(KycResultEvent::class).collectOnLifecycle(this, Lifecycle.State.CREATED, null) {
            loadVFXMethod("handleKycResult")
        }

        // Reloads the current page. Unless a KYC close set isListenKycClose, initData also reloads
        // the start URL or fetches the IB URL again; the flag is reset in both cases, so it
        // affects only one reload.
        EventBus.observe(ReloadWebEvent::class).collectOnLifecycle(this, Lifecycle.State.CREATED, null) {
            webView?.reload()
            if (!mViewModel.isListenKycClose) {
                initData()
            }
            mViewModel.isListenKycClose = false
        }

        EventBus.observe(FundPasswordSetEvent::class).collectOnLifecycle(this, Lifecycle.State.CREATED, null) {
            notifyFundPasswordSet()
        }

        EventBus.observe(CloseLastWebEvent::class).collectOnLifecycle(this, Lifecycle.State.CREATED, null) {
            loadVFXMethod("closeLastWeb")
        }

        EventBus.observe(SensorsTrackEvent::class).collectOnLifecycle(this, Lifecycle.State.CREATED, null) { event ->
            loadVFXMethod("sensorsTrack", event.params)
        }

        EventBus.observe(CloseWebPageEvent::class).collectOnLifecycle(this, Lifecycle.State.CREATED, null) {
            finish()
        }
        EventBus.observe(ShowLoadingEvent::class).collectOnLifecycle(this, Lifecycle.State.CREATED, null) {
            showLoadDialog()
        }
        EventBus.observe(ShowLoadingDialogEvent::class).collectOnLifecycle(this, Lifecycle.State.CREATED, null) {
            showLoadDialog()
        }
        EventBus.observe(TwoFaVerifyBackEvent::class).collectOnLifecycle(this, Lifecycle.State.CREATED, null) {
            webView?.loadUrl("javascript:retrieve2FAVerificationBack()")
        }
        EventBus.observe(TwoFaVerifyResultEvent::class).collectOnLifecycle(this, Lifecycle.State.CREATED, null) { event ->
            val code = event.data as? String ?: return@collectOnLifecycle
            val result = JsonObject().apply {
                addProperty("code", code)
                addProperty("appVersion", AppInfo.versionName())
                addProperty("isSuccess", true)
            }
            webView?.loadUrl("javascript:retrieve2FAVerificationStatus($result)")
        }

        EventBus.observe(TwoFaSettingResultEvent::class).collectOnLifecycle(this, Lifecycle.State.CREATED, null) { event ->
            val result = JsonObject().apply {
                addProperty("isSuccess", event.success == true)
            }
            webView?.loadUrl("javascript:retrieve2FASettingStatus($result)")
        }

        EventBus.observe(TwoFaResetResultEvent::class).collectOnLifecycle(this, Lifecycle.State.CREATED, null) { event ->
            val result = JsonObject().apply {
                addProperty("isSuccess", event.success == true)
            }
            webView?.loadUrl("javascript:retrieve2FAResetStatus($result)")
        }

        EventBus.observe(SumsubResultEvent::class).collectOnLifecycle(this, Lifecycle.State.CREATED, null) { event ->
            val result = JsonObject().apply {
                addProperty("isSuccess", event.success == true)
            }
            webView?.loadUrl("javascript:retrieveSumsubStatus($result)")
        }
        EventBus.observe(VfxMethodEvent::class).collectOnLifecycle(this, Lifecycle.State.CREATED, null) { event ->
            loadVFXMethod(event.methodName)
        }
        // Only a successful event with the expected tag is forwarded, with srcId made non-null
        // through ifNull.
        EventBus.observe(SrcResultEvent::class).collectOnLifecycle(this, Lifecycle.State.CREATED, null) { event ->
            if (event.tag == "notice_h5_call_native_src_success" && event.isSuccess) {
                loadJSMethod(
                    "retrieveSRCOTPVerificationStatus",
                    mapOf("srcId" to event.data.srcId.ifNull())
                )
            }
        }

        EventBus.observe(EddStatusEvent::class).collectOnLifecycle(this, Lifecycle.State.CREATED, null) { event ->
            if (event.tag == "notice_h5_call_native_edd_status") {
                loadJSMethod("retrieveEddStatus")
            }
        }
        EventBus.observe(HideLoadingEvent::class).collectOnLifecycle(this, Lifecycle.State.CREATED, null) {
            hideLoadDialog()
        }
    }

    fun notifyFundPasswordSet() {
        // 调用前端注册的 window.vfx_android.setFundPassword(...)
        loadVFXMethod("setFundPassword", mapOf("isSetted" to true))
    }

    /**
     * A result is set here only for callers that passed KEY_SOURCE_BUNDLE: setPageResult's code
     * and intent if present, otherwise RESULT_SOURCE_BUNDLE (2); the bundle is sent back in both
     * cases. Without a source bundle, a result set earlier by setPageResult stays as it is.
     */
    override fun finish() {
        val sourceBundle = intent.getBundleExtra(KEY_SOURCE_BUNDLE)
        if (sourceBundle != null) {
            val overrideCode = resultCodeOverride
            if (overrideCode != null) {
                val data = resultIntent ?: Intent()
                data.putExtra(KEY_SOURCE_BUNDLE, sourceBundle)
                setResult(overrideCode, data)
            } else {
                val defaultIntent = Intent().apply {
                    putExtra(KEY_SOURCE_BUNDLE, sourceBundle)
                }
                setResult(RESULT_SOURCE_BUNDLE, defaultIntent)
            }
        }
        super.finish()
    }

    override fun traceLoadTime(): Boolean {
        return true
    }

    override fun fitsSystemWindows(): Boolean {
        // 链接带 noTitle 时不进行系统窗口适配
        val url = intent.getStringExtra(KEY_URL).ifNull().trim()
        return !url.contains("noTitle")
    }

    /**
     * With domain switching on, each failure increases the shared retry count and is reported. At
     * 3 or more failures with a network available, the current domain is removed from the HTTPS
     * list, the first remaining entry (or the default) becomes active and is saved, the count
     * resets to 0, and the domain list is refreshed. With switching off, the default domain is
     * restored and saved.
     */
    fun handleWebLoadError(url: String?) {
        // 检查是否启用重试机制
        if (!domainRetryEnabled) {
            return
        }
        if (DomainManager.isDomainSwitchEnabled()) {
            //增加线路请求结果上报日志
            DomainReporter.reportH5Failure(url, "h5", NetInfo.currentLine(), UrlConfig.h5Domain)
            H5RetryState.retryCount = H5RetryState.retryCount + 1
            // 0 when the active domain is the default, 1 otherwise.
            val throughLine = if (UrlConfig.h5Domain == UrlConfig.defaultH5Domain) "0" else "1"
            LineReporter.report(
                NetInfo.currentLine(),
                "h5",
                UrlConfig.h5Domain,
                "https",
                url,
                throughLine
            )
            LogUtil.debug("h5页面加载失败，重试次数----->${H5RetryState.retryCount} ---- url ---> ${UrlConfig.h5Domain}")
            // Because each activity counts once, three failing pages on domain A are needed before
            // the switch to the next listed domain.
            if (H5RetryState.retryCount >= 3 && NetworkState.isAvailable()) {
                val type = DomainH5Type.H5_HTTPS
                val httpsList = DomainManager.getDomainList(type)
                if (httpsList != null) {
                    httpsList.remove(UrlConfig.h5Domain)
                    UrlConfig.h5Domain = httpsList.firstOrNull().orDefault(UrlConfig.defaultH5Domain)
                    H5RetryState.retryCount = 0
                    SpManager.saveH5Domain(type, UrlConfig.h5Domain)
                    DomainManager.refreshDomains()
                }
            }
        } else {
            UrlConfig.h5Domain = UrlConfig.defaultH5Domain
            SpManager.saveH5Domain(
                DomainH5Type.H5_HTTPS,
                UrlConfig.h5Domain
            )
        }

        // 禁用重试机制，防止重复触发
        domainRetryEnabled = false
    }

    /**
     * Collects multi-select items from clipData, then the single data URI; e.g. two picked images
     * give their two clip URIs, plus dataString if the picker also set it. Null data produces an
     * empty array, which tells the page nothing was chosen.
     */
    fun handleFileChooserResult(data: Intent?) {
        val uris = mutableListOf<Uri>()
        if (data != null) {
            val uriString = data.dataString
            try {
                val clipData = data.clipData
                if (clipData != null) {
                    val uriArray = mutableListOf<Uri>()
                    val size = clipData.itemCount
                    for (i in 0 until size) {
                        uriArray.add(clipData.getItemAt(i).uri)
                    }
                    uris.addAll(uriArray)
                }
                if (uriString != null) uris.add(uriString.toUri())
            } catch (e: Exception) {
                LogUtil.exception(e)
                if (uriString != null) uris.add(uriString.toUri())
            }
        }
        // The pending callback, if any, receives the array and is then cleared, so a later chooser
        // request starts without a pending callback.
        filePathCallback?.onReceiveValue(uris.toTypedArray())
        filePathCallback = null
    }

    /**
     * A null icon hides the existing trailing child at index iconImg2. Otherwise a new trailing
     * icon is added with the click callback, and iconImg2 is not used.
     */
    fun configEndIcon(iconImg2: Int, iconImg1: Int?, callback: (() -> Unit)? = null) {
        if (iconImg1 == null) {
            val ivC = mBinding.mHeaderBar.trailingContainer.childAtOrNull(iconImg2)
            ivC?.visibility = View.GONE
            return
        } else {
            val ivC = mBinding.mHeaderBar.addTrailingIcon(iconImg1)
            ivC.setOnClickListener {
                callback?.invoke()
            }
            ivC.visibility = View.VISIBLE
        }
    }

    fun setupHeader() {

        // Immersive pages skip all header setup because initView has already hidden the header.
        if (mViewModel.isImmersive) {
            return
        }

        mBinding.mHeaderBar.setLeadingIconClickListener { handleBackPress() }
        if (!mViewModel.hideDefaultTitleUrl()) {
            mBinding.mHeaderBar.setTitleText(mViewModel.title)
        }
        mBinding.progressBar.visibility = if (mViewModel.isNeedProgress) View.VISIBLE else View.GONE
        if (mViewModel.isDeposit3) {
            val leftActions = listOf("CLOSE", "CUSTOMER")
            // reversed() adds CUSTOMER with index 0 and then CLOSE with index 1.
            leftActions.reversed().forEachIndexed { index, id -> addTrailingAction(id, index) }
        } else {
            if (mViewModel.hasRightCloseBtn) {
                addTrailingAction("CLOSE", 0)
            }
        }
    }

    /**
     * Hides the web container and shows the PDF stub, which inflates it and fills pdfView before
     * the listener is attached.
     */
    fun showPdf(url: String) {
        webContainer.visibility = View.GONE
        mBinding.vsPdfView.visibility = View.VISIBLE
        pdfView?.setStatusListener(object : PdfRendererView.StatusCallBack {
            override fun onPdfLoadSuccess(absolutePath: String) {
                hideLoadingDialogIfShowing()
                progressBar.visibility = View.GONE
            }

            override fun onPdfLoadStart() {
                showLoadingDialogIfNeeded()
            }

            override fun onPdfLoadProgress(progress: Int, downloadedBytes: Long, totalBytes: Long?) {}

            override fun onError(error: Throwable) {
                LogUtil.exception(error)
                hideLoadingDialogIfShowing()
                progressBar.visibility = View.GONE
            }

            override fun onPageChanged(currentPage: Int, totalPage: Int) {}
        })
        // The PDF request carries the session token and the same User-Agent suffix as the WebView.
        val headers = HeaderData(
            mapOf(
                "xtoken" to UserSession.xToken(),
                "User-Agent" to WebSettings.getDefaultUserAgent(this) + "/vau_android"
            )
        )
        try {
            pdfView?.initWithUrl(url, headers, lifecycleScope, lifecycle)
        } catch (e: Exception) {
            // If the renderer cannot start, the web container is shown again.
            webContainer.visibility = View.VISIBLE
            mBinding.vsPdfView.visibility = View.GONE
        }
    }

    /**
     * A PDF start URL marks the page PDF-only, so back then leaves the page instead of returning
     * to a web page. Web URLs end the create-to-load trace and start the load-to-finish trace that
     * onPageFinished closes.
     */
    private fun loadPageUrl(url: String) {
        if (mViewModel.isPdfUrl(url)) {
            mViewModel.isPDFOnly = true
            showPdf(url)
        } else {
            processOfflineUrl(webView, url)
            PerfTraceUtil.endTrace(PerfTraceUtil.StartTrace.Perf_v6_H5_Create_LoadUrl)
            PerfTraceUtil.startTrace(PerfTraceUtil.StartTrace.Perf_v6_H5_LoadUrl_Finish)
        }
        // A non-blank rule id reports a marketing-notification click.
        if (!mViewModel.ruleId.isBlank()) {
            mViewModel.notificationMarketingClickCntUpdateApi()
        }
        tracker.setOriginalUrl(url)
        tracker.track(H5EventTracker.EventType.OPEN_PAGE, currentUrl = url)
    }

    fun startCaptchaVerification(verifyCodeInfo: String) {
        // The helper's callback receives a code string, which is sent to the page together with
        // the page's original verifyCodeInfo.
        captcha = CaptchaHelper.create(this) {
            sendSmsVerifyCode(verifyCodeInfo, this, it)
        }
        captcha?.validate()
    }

    /**
     * 将验证码和原数据中的 smsCodeId、smsSendType 组装后，通过 loadJSMethod 发送给前端。
     *
     * @param verifyCodeInfo 原数据的 JSON 字符串，包含 smsCodeId 和 smsSendType 字段
     * @param verifyCode     验证回调返回的验证码
     */
    private fun sendSmsVerifyCode(
        verifyCodeInfo: String,
        ctx: NewHtmlActivity,
        verifyCode: String,
    ) {
        // Missing fields become empty strings through optString; malformed verifyCodeInfo throws
        // JSONException. E.g. {"smsCodeId":"7"} with code 1234 calls
        // SMSReceiveCode({"verifyCode":"1234","smsCodeId":"7","smsSendType":""}), and the
        // LinkedHashMap keeps that key order.
        val jsonObj = JSONObject(verifyCodeInfo)
        val json = LinkedHashMap<String, Any>()
        json["verifyCode"] = verifyCode
        json["smsCodeId"] = jsonObj.optString("smsCodeId")
        json["smsSendType"] = jsonObj.optString("smsSendType")
        ctx.loadJSMethod("SMSReceiveCode", json)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Both traces start before super.onCreate; loadPageUrl and onPageFinished end them.
        PerfTraceUtil.startTrace(PerfTraceUtil.StartTrace.Perf_v6_H5_All_Finish)
        PerfTraceUtil.startTrace(PerfTraceUtil.StartTrace.Perf_v6_H5_Create_LoadUrl)
        super.onCreate(savedInstanceState)
    }

    override fun onDestroy() {
        // Tells KycCloseEvent listeners with fromApp false and returns the WebView to the pool
        // before the base teardown; CLOSE_PAGE is tracked last, with the start URL.
        EventBus.post(KycCloseEvent(false))
        WebViewPool.getInstance().release(webView)
        super.onDestroy()
        tracker.track(H5EventTracker.EventType.CLOSE_PAGE, currentUrl = mViewModel.url)
    }

    /**
     * The checks run in this order: an inactive page closes; an inline PDF over a web page closes
     * the PDF, or the page if neither the page nor the history can go back; a page that handles
     * back itself gets clickNavBack; history of only about:blank closes; otherwise the WebView
     * goes back; deposit pages ask before leaving; anything else finishes.
     */
    private fun handleBackPress() {
        LogUtil.debug("onBackPressedDispatcher ---> ${AppInfo.currentPageInfo()}")
        KeyboardUtil.hideKeyboard(this)
        LogUtil.debug("mViewModel.htmlIsCanBack ----> ${mViewModel.htmlIsCanBack}")
        LogUtil.debug("mWebView?.canGoBack()----> ${webView?.canGoBack()}")

        if (!isPageActive) {
            finish()
            return
        }

        // PDF 显示中且不是纯 PDF 页面时，先关闭 PDF 回到网页
        if (mBinding.vsPdfView.visibility == View.VISIBLE && !mViewModel.isPDFOnly) {

            if (!mViewModel.htmlIsCanBack && webView?.canGoBack() == false) {
                finish()
                return
            }
            mViewModel.title = mViewModel.oldTitle
            mBinding.mHeaderBar.setTitleText(mViewModel.title)
            mBinding.vsPdfView.visibility = View.GONE
            pdfView?.closePdfRender()
            mBinding.mWebViewContainer.visibility = View.VISIBLE
            return
        }

        if (mViewModel.htmlIsCanBack) {
            triggerNavBack()
            return
        }

        if (canGoBackStackHasOnlyOneAboutBlank()) {
            finish()
            return
        }
        if (webView?.canGoBack() == true) {
            // Caching is turned off before going back, so the previous page is fetched again
            // instead of restored from cache.
            webView?.settings?.cacheMode = WebSettings.LOAD_NO_CACHE
            webView?.goBack()
            return
        }

        if (mViewModel.isDeposit3) {
            showLeaveDialog()
            return
        }
        finish()
    }

    /**
     * Deposit pages ask for confirmation in showLeaveDialog, pages that handle closing themselves
     * get clickAppClose, and all others finish.
     */
    private fun onCloseClick() {
        if (mViewModel.isDeposit3) {
            showLeaveDialog()
        } else if (mViewModel.htmlIsCanClose) {
            triggerAppClose()
        } else {
            finish()
        }
    }

    private fun openHelpCenter() {
        Router.navigate("/account/help_center")
    }

    fun navigateToQuestions() {
        loadVFXMethod("toQuestions")
    }

    fun openAppMenu() {
        loadVFXMethod("appOnMenu")
    }

    fun triggerAppShare() {
        loadVFXMethod("appOnShare")
    }

    fun triggerWalletHistory() {
        loadVFXMethod("toWalletHistory")
    }

    fun triggerAppClose() {
        loadVFXMethod("clickAppClose")
    }

    fun triggerNavBack() {
        loadVFXMethod("clickNavBack")
    }

    fun clearTrailingActions() {
        mBinding.mHeaderBar.clearTrailingElements()
    }

    /**
     * 调用前端注册在 window.vfx_android 上的方法。
     *
     * @param methodName 前端方法名（如 "clickNavBack"、"toWalletHistory"）
     * @param params     参数，序列化为 JSON 对象；为 null 时无参调用
     */
    fun loadVFXMethod(methodName: String, params: Map<String, Any>? = null) {

        // Example: ("setFundPassword", {isSetted: true}) evaluates
        // window.vfx_android.setFundPassword({"isSetted":true}); values that are not numbers,
        // booleans or strings are sent as their toString.
        val js: String
        if (params == null) {
            js = "window.vfx_android.$methodName()"
        } else {
            val json = JsonObject().apply {
                params.forEach { (k, v) ->
                    when (v) {
                        is Number    -> addProperty(k, v)
                        is Boolean   -> addProperty(k, v)
                        is CharSequence -> addProperty(k, v as String)
                        else -> addProperty(k, v.toString())
                    }
                }
            }
            js = "window.vfx_android.$methodName($json)"
        }
        LogUtil.debug(js)

        // Runs without navigating and ignores the script's result, unlike loadJSMethod, which goes
        // through a javascript: URL.
        webView?.evaluateJavascript(js) { }
    }

    /**
     * 以 javascript:methodName(params) 的形式调用前端全局方法。
     *
     * @param methodName 前端全局方法名
     * @param map        参数，序列化为 JSON 对象；为 null 时无参调用
     */
    fun loadJSMethod(methodName: String, map: Map<String, Any>? = null) {
        // Example: ("retrieveEddStatus", null) loads javascript:retrieveEddStatus(); with a map,
        // its entries are serialized in order as one JSON object argument.
        val js: String
        if (map != null) {
            val json = JsonObject().apply {
                map.forEach { (k, v) ->
                    when (v) {
                        is Boolean -> addProperty(k, v)
                        is Number -> addProperty(k, v)
                        is CharSequence -> addProperty(k, v as String)
                        else -> addProperty(k, v.toString())
                    }
                }
            }
            js = "javascript:$methodName($json)"
        } else {
            js = "javascript:$methodName()"
        }
        LogUtil.debug(js)
        webView?.loadUrl(js)
    }

    /**
     * Sets the result now and also keeps it, so finish can set it again together with the source
     * bundle.
     */
    fun setPageResult(resultCode: Int, data: Intent? = null) {
        resultCodeOverride = resultCode
        resultIntent = data
        setResult(resultCode, data)
    }

    /**
     * Stay only sends a tracking event. Leave finishes this page, sends a tracking event, then
     * posts CloseLastWebEvent, which pages collecting it answer by calling the page's
     * closeLastWeb.
     */
    fun showLeaveDialog() {

        CenterActionWithIconDialog
            .Builder(this)
            .setTitle(getString(string.are_you_sure_this_page))
            .setContent(getString(string.you_wont_be_sufficient_funds))
            .setShowIcon(true)
            .setStartText(getString(string.stay_on_this_page))
            .setEndText(getString(string.leave_this_page))
            .setOnStartClick {
                EventBus.post(
                    SensorsTrackEvent(
                        mapOf(
                            "button_name" to "Stay on this page"
                        )
                    )
                )
            }
            .setOnEndClick {
                finish()
                val mapOf = mapOf(
                    "button_name" to "Leave this page"
                )
                val ux = SensorsTrackEvent(mapOf)

                EventBus.post(ux)
                EventBus.post(CloseLastWebEvent)
            }
            .build()
            .showDialog()
    }

    fun normalizeUrl(url: String): String {
        return if (url.startsWith("tg:join?")) {
            "https://t.me/" + url.substringAfter("tg:join?invite=")
        } else if (url.contains("://")) {
            url.replaceFirst(Regex("^(\\w+)://"), "https://")
        } else {
            "https://$url"
        }
    }

    /**
     * 为 header 右侧动作项绑定图标与点击行为。
     */
    fun addTrailingAction(actionId: String, index: Int) {
        // Unknown ids give icon 0 and a null handler, and configEndIcon still adds an icon for
        // them.
        val iconRes = getActionIcon(actionId)
        val clickHandler = getActionCallback(actionId)
        configEndIcon(index, iconRes, clickHandler)
    }

    /**
     * 将 actionId 映射为图标资源，未知 id 返回 0。
     */
    fun getActionIcon(actionId: String): Int {
        return when (actionId) {
            "SHARE" -> drawable.ic_chart_top_share
            "HISTORY" -> drawable.ic_history
            "MENU" -> drawable.ic_more_horiz
            "QUESTION" -> drawable.ic_help_fill
            "CUSTOMER" -> drawable.ic_right_part
            "CLOSE" -> drawable.ic_close_line_m
            "BACK" -> drawable.ic_direction_left_line
            else -> 0
        }
    }

    /**
     * Each known id maps to a lambda that runs the matching action; unknown ids return null, so
     * clicking that icon does nothing.
     */
    fun getActionCallback(actionId: String): (() -> Unit)? { return when (actionId) { "BACK" -> { { handleBackPress() } }
        "CLOSE" -> { { onCloseClick() } }
        "SHARE" -> { { triggerAppShare() } }
        "HISTORY" -> { { triggerWalletHistory() } }
        "MENU" -> { { openAppMenu() } }
        "CUSTOMER" -> { { openHelpCenter() } }
        "QUESTION" -> { { navigateToQuestions() } }
        else -> null } }

    fun processSelectedUri(state: Uri?) {
        // Runs in lifecycleScope, so delivery is cancelled if the activity is destroyed first.
        lifecycleScope.launch {
            ImagePicker.deliverToWeb(this@NewHtmlActivity, state)
        }
    }

    fun captureWebView() {

        // Nothing is captured or shared once the activity is finishing or destroyed.
        if (isFinishing || isDestroyed) {
            return
        }
        ImageShareUtil.share(this, ViewSnapshot.capture(mBinding.mWebViewContainer))
    }

    private fun showLoadingDialogIfNeeded() {
        if (!loadingDialog.isShowing) {
            loadingDialog.show()
        }
    }

    private fun hideLoadingDialogIfShowing() {
        if (loadingDialog.isShowing) {
            loadingDialog.dismiss()
        }
    }

    override fun initParam(savedInstanceState: Bundle?) {
        super.initParam(savedInstanceState)

        // Non-reserved extras become strings in dataMap, e.g. amount=5 (Int) becomes "5" and true
        // becomes "true"; a null value becomes whatever ifNull gives.
        intent.extras?.keySet()?.filterNot { it in reservedKeys }?.forEach { key ->
            val rawValue = intent.extras?.get(key)
            val stringValue = when (rawValue) {
                is String -> rawValue
                is Boolean -> rawValue.toString()
                is Int -> rawValue.toString()
                is Long -> rawValue.toString()
                is Float -> rawValue.toString()
                is Double -> rawValue.toString()
                else -> rawValue?.toString().ifNull()
            }
            mViewModel.dataMap[key] = stringValue
        }

        mViewModel.userJWT = intent.getStringExtra(KEY_USER_JWT).ifNull()

        mViewModel.isDeposit3 = intent.getBooleanExtra("KEY_IS_DEPOSIT3", false)
        mViewModel.setServerTypeHasBrand(intent.getBooleanExtra("key_server_type_has_brand", true))
        mViewModel.isIB = intent.getBooleanExtra("KEY_IS_IB", false)
        mViewModel.ruleId = intent.getStringExtra(KEY_RULE_ID).ifNull()
        mViewModel.appTitle = intent.getStringExtra(KEY_TITLE).ifNull()
        mViewModel.title = mViewModel.appTitle
        mViewModel.oldTitle = mViewModel.appTitle
        // appendParams runs on the trimmed URL extra, and isImmersive is then derived from the
        // resulting URL.
        mViewModel.url = mViewModel.appendParams(intent.getStringExtra(KEY_URL).ifNull().trim())
        mViewModel.isImmersive = mViewModel.isNoTitleUrl(mViewModel.url)
        mViewModel.openType = intent.getIntExtra("key_asic_open_fifth_open_type", 1)
        mViewModel.hasRightCloseBtn = intent.getBooleanExtra("key_has_right_close_btn", false)

        // URLs containing the close-icon path show a close icon instead of the back icon; clicking
        // it still runs handleBackPress.
        if (mViewModel.url.contains(H5PathConfig.closeIconPath())) {
            mBinding.mHeaderBar.setLeadingIcon(drawable.ic_close_line)
        }
    }

    override fun initView() {
        // Immersive pages draw edge to edge with the header hidden, keeping only bottom padding so
        // content stays clear of the navigation bar.
        if (mViewModel.isImmersive) {
            WindowInsetsHelper.setDecorFitsSystemWindows(window, false)
            SystemBarUtil.immerseStatusBar(window)
            SystemBarUtil.immerseNavigationBar(window)
            mBinding.mHeaderBar.visibility = View.GONE
            val container = mBinding.mWebViewContainer
            // On API 30 and later the bottom padding follows the combined navigation bar and
            // keyboard inset, e.g. a 48px bar with an 800px keyboard gives 800px; returning
            // CONSUMED stops the insets from reaching child views.
            if (Build.VERSION.SDK_INT >= 30) {
                container.setPadding(0, 0, 0, 0)
                ViewCompat.setOnApplyWindowInsetsListener(container) { view, insets ->
                    view.setPadding(
                        0, 0, 0,
                        insets.getInsets(WindowInsetsCompat.Type.navigationBars() or WindowInsetsCompat.Type.ime()).bottom
                    )
                    WindowInsetsCompat.CONSUMED
                }
                ViewCompat.requestApplyInsets(container)
            } else {
                // Older versions pad by a fixed navigation bar height, so the keyboard is not
                // included.
                container.setPadding(0, 0, 0, 0)
                container.setPadding(0, 0, 0, ScreenUtil.navigationBarHeight(this))
            }
        } else {
            mBinding.mHeaderBar.visibility = View.VISIBLE
        }
        setupHeader()
        // Set before anything can show the PDF, so pdfView is filled as soon as the stub inflates.
        mBinding.vsPdfView.setOnInflateListener { _, view ->
            pdfView = view as? PdfRendererView
        }
        setupWebView()
        // Handles back presses and gestures that the WebView key listener did not consume.
        onBackPressedDispatcher.addCallback(this) {
            handleBackPress()
        }.isEnabled = true
    }

    override fun initData() {
        super.initData()
        LogUtil.debug("url ----> ${mViewModel.url}")
        LogUtil.debugTag("html", "url: ${mViewModel.url}")
        // IB pages show a loading dialog and fetch their URL through the view model instead of
        // loading directly; ReloadWebEvent can run this method again.
        if (mViewModel.isIB) {
            showLoadDialog()
            mViewModel.getIbpUrl()
            return
        }
        loadPageUrl(mViewModel.url)
    }

    fun chooseAndUploadCsv() {
        fileChooser.chooseAndUploadCsv()
    }

    fun showUploadBottomDialog() {
        fileChooser.showUploadBottomDialog()
    }

    fun launchImagePickerForJs() {
        ImagePicker.launch(imagePickerLauncher)
    }

    /**
     * Returns false when starting the view intent throws, e.g. when no activity handles the URI;
     * callers use that to choose a fallback.
     */
    fun tryOpenWithIntent(url: String): Boolean {
        return try {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
            true
        } catch (e: Exception) {
            LogUtil.error("tryOpenWithIntent exception: ${e.message}")
            false
        }
    }

    /**
     * Resets the resource filter for each load. A string that does not start with http is loaded
     * as HTML markup with no base URL, e.g. "<p>hi</p>"; only http(s) URLs check the offline
     * package before loading.
     */
    fun processOfflineUrl(webView: WebView?, url: String?) {
        if (url.isNullOrEmpty()) return
        resourceFilter.reset()
        // 非 http 开头的内容按 HTML 文本直接加载
        if (!url.startsWith("http")) {
            webView?.loadDataWithBaseURL(null, url, "text/html", "utf-8", null)
            return
        }
        OfflineWebManager.checkOfflinePackage()
        webView?.loadUrl(url)
    }

    companion object {
        const val KEY_TITLE = "vau_html_title"
        const val KEY_URL = "vau_html_url"

        /**
         * Result code finish uses for source-bundle callers when setPageResult was not called.
         */
        const val RESULT_SOURCE_BUNDLE = 2
        const val KEY_SOURCE_BUNDLE = "key_source_bundle"
        const val KEY_RULE_ID = "KEY_RULE_ID"
        const val KEY_USER_JWT = "key_user_jwt"

        const val PRIVACY_POLICY_PDF = "Privacy_Policy"

        var debugEnabled: Boolean = true

        /**
         * Only number, string, boolean and char extras are copied, all as strings. KEY_IS_IB and
         * the flag extras are not set, so initParam falls back to its defaults for them.
         */
        fun createIntent(
            context: Context,
            url: String,
            title: String? = null,
            extras: Map<String, Any>? = null,
            isDeposit3: Boolean = false,
            ruleId: String = "",
        ): Intent {
            return Intent(context, NewHtmlActivity::class.java).apply {
                putExtra(KEY_URL, url)
                putExtra(KEY_TITLE, title)
                putExtra("KEY_IS_DEPOSIT3", isDeposit3)
                putExtra(KEY_RULE_ID, ruleId)
                extras?.forEach { (k, v) ->
                    if (isSupportedExtra(v)) {
                        putExtra(k, v.toString())
                    }
                }
            }
        }

        /**
         * Same as createIntent but also carries the source bundle, which makes finish set a result
         * for the caller.
         */
        fun createIntentWithSourceBundle(
            context: Context,
            url: String,
            title: String? = null,
            extras: Map<String, Any>? = null,
            isDeposit3: Boolean = false,
            ruleId: String = "",
            sourceBundle: Bundle? = null,
        ): Intent {
            return Intent(context, NewHtmlActivity::class.java).apply {
                putExtra(KEY_URL, url)
                putExtra(KEY_TITLE, title)
                putExtra("KEY_IS_DEPOSIT3", isDeposit3)
                putExtra(KEY_RULE_ID, ruleId)
                putExtra(KEY_SOURCE_BUNDLE, sourceBundle)
                extras?.forEach { (k, v) ->
                    if (isSupportedExtra(v)) {
                        putExtra(k, v.toString())
                    }
                }
            }
        }

        /**
         * Login-gated URLs go to the login route when signed out and return there without running
         * postAction. A finishing or destroyed Activity context also returns without starting or
         * running postAction; with a null context nothing starts, but postAction still runs.
         */
        fun open(
            context: Context?,
            url: String,
            title: String? = null,
            params: Map<String, Any>? = null,
            isDeposit3: Boolean = false,
            isIb: Boolean = false,
            ruleId: String = "",
            postAction: (() -> Unit)? = null,
            isServerTypeHasBrand: Boolean = true,
            hasRightCloseBtn: Boolean = false,
        ) {
            // 需要登录的链接，未登录时先跳转登录页
            if (NewHtmlViewModel.isLoginRequiredUrl(url) && !UserSession.isLogin()) {
                Router.navigate("/account/login_pwd")
                return
            }
            val intent = Intent(context, NewHtmlActivity::class.java).apply {
                putExtra(KEY_URL, url)
                putExtra(KEY_TITLE, title)
                putExtra("KEY_IS_DEPOSIT3", isDeposit3)
                putExtra("KEY_IS_IB", isIb)
                putExtra(KEY_RULE_ID, ruleId)
                putExtra("key_server_type_has_brand", isServerTypeHasBrand)
                putExtra("key_has_right_close_btn", hasRightCloseBtn)
                params?.forEach { (k, v) ->
                    if (isSupportedExtra(v)) {
                        putExtra(k, v.toString())
                    }
                }
            }
            if (context is Activity && (context.isFinishing || context.isDestroyed)) {
                return
            }
            if (context != null) {
                try {
                    // A failure to start is reported as a handled exception, and postAction still
                    // runs afterwards.
                    context.startActivity(intent)
                } catch (e: Exception) {
                    CrashReporter.reportHandledException(
                        Exception("NewHtmlActivity openActivity error: ${e.message}", e)
                    )
                }
            }
            postAction?.invoke()
        }

        /**
         * Filters extras to types whose toString gives a usable string value; nulls and all other
         * objects are dropped.
         */
        fun isSupportedExtra(o: Any?): Boolean {
            return (o is Number || o is CharSequence
                    || o is Boolean || o is Char)
        }
    }
}
