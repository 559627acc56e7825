/*
 * Detaches a WebView from its parent when run, doing nothing if the view is null or not inside a
 * ViewGroup.
 */
package com.quavalor.vau.base.ui.web.html

import android.view.ViewGroup
import android.webkit.WebView

/**
 * 将 WebView 从其父布局中移除
 */
class RemoveWebViewRunnable(private val webView: WebView?) : Runnable {
    override fun run() {
        (webView?.parent as? ViewGroup)?.removeView(webView)
    }
}
