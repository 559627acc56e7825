/*
 * Intercepts WebView navigation for NewHtmlActivity: privacy-policy links go to an external intent
 * and PDF links to the activity's PDF loader, while other URLs load normally. Finished pages hide
 * the progress UI.
 */
package com.quavalor.vau.base.ui.web.html

import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

class HtmlWebViewClient(private val activity: NewHtmlActivity) : WebViewClient() {
    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        // Progress UI is hidden only when the view model uses progress.
        if (activity.viewModel.isNeedProgress) {
            activity.progressBar.visibility = View.GONE
            activity.hideLoadingDialogIfShowing()
        }
    }

    override fun shouldOverrideUrlLoading(
        view: WebView?,
        request: WebResourceRequest?
    ): Boolean {
        val url = request?.url?.toString()
        when {
            !url.isNullOrEmpty() && url.contains("Privacy_Policy") -> {
                activity.tryOpenWithIntent(url)
                // 延迟将当前 WebView 从父布局移除
                if (view != null) {
                    // After 100 ms the WebView is detached from its parent; returning true keeps
                    // it from loading the link itself.
                    view.postDelayed(RemoveWebViewRunnable(view), 100)
                }
                return true
            }

            !url.isNullOrEmpty() && activity.viewModel.isPdfUrl(url) -> {
                activity.loadPdf(url)
                return true
            }

            else -> {
                return super.shouldOverrideUrlLoading(view, request)
            }
        }
    }
}
