/*
 * Shows card details in a bottom dialog that hosts a locked-down WebView, which loads one view URL
 * built from a session token, injects a script once that page finishes, and becomes visible only
 * after the script returns. show() builds the WebView and dialog, records them in the dialog and
 * webView fields, starts a 180-second countdown and then loads the page. closeDialog() is the
 * single teardown path: it clears those fields, cancels the countdown, destroys the WebView and
 * calls onDismiss. Callbacks compare the dialog or WebView they were created with against the
 * current field, so late events from a closed dialog are ignored.
 */
package unnamed

import android.annotation.SuppressLint
import android.app.Activity
import android.graphics.Color
import android.net.http.SslError
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.webkit.SslErrorHandler
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import androidx.annotation.StringRes
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.quavalor.vau.base.ui.dialog.BottomActionDialog
import com.quavalor.vau.language.R
import com.quavalor.vau.wallet.databinding.LayoutCardInformationViewBinding
import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import okhttp3.HttpUrl

class CardInfoDialog(
    private val activity: Activity,
    private val lifecycleOwner: LifecycleOwner,
    private val window: Window,
    @StringRes private val titleResId: Int = R.string.card_information,
    @StringRes private val confirmTextResId: Int = R.string.confirm,
    private val onDismiss: (() -> Unit)? = null
) {
    /**
     * Non-null while a dialog is open; show() refuses to open a second one, and closeDialog()
     * clears it first.
     */
    private var dialog: BottomActionDialog? = null
    /**
     * Countdown coroutine, cancelled on close or when a new countdown starts.
     */
    private var loadJob: Job? = null
    private var webView: WebView? = null

    fun show(session: CardSensitiveViewSession): Boolean {
        // At most one dialog at a time, and none while the activity is finishing or destroyed.
        if (activity.isFinishing || activity.isDestroyed || dialog != null) {
            return false
        }

        // No dialog is built when the helper yields no URL for the token.
        val viewUrl = SensitiveCardUrlHelper.getCardViewUrl(session.viewToken) ?: return false
        val dialogBinding = LayoutCardInformationViewBinding.inflate(LayoutInflater.from(activity))
        val hostedWebView = WebView(activity).apply {
            layoutParams = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            // Kept hidden until the injected script has run.
            alpha = 0f
            isVerticalScrollBarEnabled = false
            overScrollMode = View.OVER_SCROLL_NEVER
            setBackgroundColor(Color.TRANSPARENT)
            // JavaScript is on only so the injected script can run; storage, cache, file and
            // content access, mixed content, extra windows and zoom are all turned off.
            settings.javaScriptEnabled = true
            settings.cacheMode = WebSettings.LOAD_NO_CACHE
            settings.domStorageEnabled = false
            settings.databaseEnabled = false
            settings.saveFormData = false
            settings.mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW
            settings.allowFileAccess = false
            settings.allowContentAccess = false
            settings.allowFileAccessFromFileURLs = false
            settings.allowUniversalAccessFromFileURLs = false
            settings.setSupportMultipleWindows(false)
            settings.setSupportZoom(false)
            settings.builtInZoomControls = false
            settings.displayZoomControls = false
            settings.javaScriptCanOpenWindowsAutomatically = false
        }
        // Index 0 places the WebView beneath any views already in the content frame.
        dialogBinding.flWebContent.addView(hostedWebView, 0)
        bindWebViewClient(hostedWebView, session, viewUrl)

        // Declared before building so the link-click lambda can reach the dialog; it is assigned
        // right after build().
        var createdDialog: BottomActionDialog? = null
        val builtDialog = BottomActionDialog.Builder(activity)
            .setTitle(activity.getString(titleResId))
            .setSingleButton(true)
            .setImageTopShow(false)
            .setImgClose(false)
            .setCancelableOut(false)
            .setHorizontalLine(true)
            .setLinkUnderline(false)
            .setCustomView(dialogBinding.root)
            .setLinkText(activity.getString(R.string.close_in_x_seconds, "180"))
            .setLinkClick { createdDialog?.let { closeDialog(it, dismissCurrent = false) } }
            .setSingleButtonText(activity.getString(confirmTextResId))
            .build()

        createdDialog = builtDialog
        dialog = builtDialog
        webView = hostedWebView
        // Paired with clearAllowScreenCapture() in closeDialog(), which every close path reaches,
        // including the failed-show one below.
        ScreenUtils.setAllowScreenCapture(window)

        builtDialog.showDialog()
        // If the dialog did not actually appear, the state just recorded is torn down before
        // reporting false.
        if (!builtDialog.isShowDialog()) {
            closeDialog(builtDialog, dismissCurrent = false)
            return false
        }
        // The countdown starts before the page load, so the timer runs whether or not the page
        // ever loads.
        startCountdown(builtDialog)

        val viewUrlString = viewUrl.toString()
        JSHookAop.loadUrl(hostedWebView, viewUrlString)
        hostedWebView.loadUrl(viewUrlString)
        return true
    }

    fun close() {
        dialog?.let { currentDialog -> closeDialog(currentDialog, dismissCurrent = true) }
    }

    private fun bindWebViewClient(
        hostedWebView: WebView,
        session: CardSensitiveViewSession,
        viewUrl: HttpUrl
    ) {
        // Shared by this client's callbacks so the script is evaluated at most once, even if
        // onPageFinished fires again.
        var scriptInjected = false
        hostedWebView.webViewClient = object : WebViewClient() {
            private fun revealWebView(view: WebView, stage: String?) {
                // A WebView that closeDialog() has already released stays hidden.
                if (webView === view) {
                    view.alpha = 1f
                }
            }

            override fun onPageFinished(view: WebView?, loadedUrl: String?) {
                super.onPageFinished(view, loadedUrl)
                // webView !== view holds once closeDialog() has nulled the field, so a callback
                // arriving after close does nothing.
                if (view == null || loadedUrl == null || scriptInjected || webView !== view) {
                    return
                }
                // Only a URL matching viewUrl qualifies; any other finished page leaves the
                // WebView hidden.
                if (!SensitiveCardUrlHelper.isSameUrl(loadedUrl, viewUrl)) {
                    return
                }
                // A failed script build shows a toast and closes the dialog instead of revealing
                // the page.
                val script = BuildCardInjectedScriptUseCase(session).getOrElse {
                    showLoadFailure()
                    return
                }

                // Set before evaluation so a later onPageFinished cannot inject a second time.
                scriptInjected = true
                view.evaluateJavascript(script) { result -> revealWebView(view, result) }
            }

            @SuppressLint("WebViewClientOnReceivedSslError")
            override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
                // Cancelling aborts the load on any certificate error; there is no proceed path.
                handler?.cancel()
            }

            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                // Returning true blocks the navigation, so only URLs matching viewUrl load and a
                // missing request is blocked.
                val requestUrl = request?.url?.toString() ?: return true
                return !SensitiveCardUrlHelper.isSameUrl(requestUrl, viewUrl)
            }

            // Same rule for the older String-based callback.
            override fun shouldOverrideUrlLoading(view: WebView?, targetUrl: String?): Boolean {
                if (targetUrl == null) {
                    return true
                }
                return !SensitiveCardUrlHelper.isSameUrl(targetUrl, viewUrl)
            }
        }
    }

    private fun startCountdown(targetDialog: BottomActionDialog) {
        // Any earlier countdown is replaced.
        loadJob?.cancel()
        // isAtLeast(INITIALIZED) is false only once the owner is DESTROYED, so no coroutine is
        // launched then.
        if (!lifecycleOwner.lifecycle.currentState.isAtLeast(Lifecycle.State.INITIALIZED)) {
            return
        }
        // Emits 179 down to 0, each after a one-second delay, so the label reads 179 after one
        // second and 0 after 180 seconds.
        loadJob = lifecycleOwner.lifecycleScope.launch {
            (DEFAULT_COUNTDOWN_SECONDS - 1 downTo 0)
                .asFlow()
                .onEach { delay(COUNTDOWN_INTERVAL_MILLIS) }
                .collect { remainingSeconds ->
                    if (dialog !== targetDialog) {
                        // Skips ticks once this dialog has been closed or replaced by another.
                        return@collect
                    }
                    targetDialog.setLinkText(
                        activity.getString(
                            R.string.close_in_x_seconds,
                            remainingSeconds.toString()
                        )
                    )
                    // At zero the dialog is dismissed through dismissDialog() rather than
                    // closeDialog().
                    if (remainingSeconds == 0) {
                        targetDialog.dismissDialog()
                    }
                }
        }
    }

    /**
     * Only dismisses the dialog; unlike close(), it does not reset the fields or destroy the
     * WebView itself.
     */
    fun dismissCurrentDialog() {
        dialog?.dismissDialog()
    }

    fun isShowing(): Boolean {
        // False when no dialog is open.
        return dialog?.isShowDialog() == true
    }

    /**
     * Shows a toast, then closes with dismissal so the full teardown runs.
     */
    private fun showLoadFailure() {
        ToastHelper.show(activity.getString(R.string.something_went_wrong_try_again))
        dialog?.let { currentDialog ->
            closeDialog(currentDialog, dismissCurrent = true)
        }
    }

    private fun closeDialog(targetDialog: BottomActionDialog, dismissCurrent: Boolean) {
        // The identity check turns repeated or stale calls into no-ops, so teardown and onDismiss
        // run once per dialog.
        if (dialog !== targetDialog) {
            return
        }
        // Fields are cleared before teardown so pending WebView callbacks and countdown ticks
        // already see the dialog as closed.
        dialog = null
        loadJob?.cancel()
        loadJob = null
        val currentWebView = webView
        webView = null
        // The link-click and failed-show paths pass false and skip this; close() and load failure
        // pass true.
        if (dismissCurrent && targetDialog.isShowDialog()) {
            targetDialog.dismissDialog()
        }
        currentWebView?.stopLoading()
        // A plain client replaces the one above, so its callbacks no longer act on this WebView.
        currentWebView?.webViewClient = WebViewClient()
        currentWebView?.let { JSHookAop.loadUrl(it, "about:blank") }
        // Loading about:blank, then clearing history and form data, drops the card page before the
        // WebView is destroyed.
        currentWebView?.loadUrl("about:blank")
        currentWebView?.clearHistory()
        currentWebView?.clearFormData()
        (currentWebView?.parent as? ViewGroup)?.removeView(currentWebView)
        currentWebView?.destroy()
        ScreenUtils.clearAllowScreenCapture(window)
        onDismiss?.invoke()
    }

    companion object {
        /**
         * Matches the "180" in the initial link text; the countdown emits this many ticks.
         */
        private const val DEFAULT_COUNTDOWN_SECONDS = 180
        private const val COUNTDOWN_INTERVAL_MILLIS = 1000L
    }
}
