package com.quavalor.vau.base.ui.web.webview.preload

import android.webkit.WebViewClient

// No-op client installed while the view is cleared for reuse.
class BlankWebViewClient : WebViewClient() {
}
