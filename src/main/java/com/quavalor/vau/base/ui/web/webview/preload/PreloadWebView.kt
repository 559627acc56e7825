/*
 * Configures a BridgeWebView so it can be built ahead of time and reused. Every constructor adds a
 * "/vau_android" suffix to the default user agent and sets 100 percent text zoom. clear resets
 * page state, detaches the view and points a MutableContextWrapper context at the application
 * context. The client setters wrap each client in a delegating wrapper, and clear calls the
 * superclass setters to bypass that wrapping.
 */
package com.quavalor.vau.base.ui.web.webview.preload

import android.annotation.SuppressLint
import android.content.Context
import android.content.MutableContextWrapper
import android.util.AttributeSet
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebViewClient
import com.quavalor.vau.base.ui.web.jsbridge.BridgeWebView
import unnamed.DelegatingChromeClient
import unnamed.DelegatingWebViewClient

open class PreloadWebView : BridgeWebView {
	
	/**
	 * Only callers change this, through setCached and resetCached; clear leaves it unchanged.
	 */
	@JvmField
	var cached = false
	
	constructor(context: Context?) : super(context) {
		settings.userAgentString = WebSettings.getDefaultUserAgent(this.context) + "/vau_android"
		settings.textZoom = 100
	}
	
	constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
		settings.userAgentString = WebSettings.getDefaultUserAgent(this.context) + "/vau_android"
		settings.textZoom = 100
	}
	
	constructor(context: Context?, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
		settings.userAgentString = WebSettings.getDefaultUserAgent(this.context) + "/vau_android"
		settings.textZoom = 100
	}
	
	constructor(context: Context?, attrs: AttributeSet?, defStyle: Int, defStyleRes: Int) : super(
		context,
		attrs,
		defStyle,
		defStyleRes
	) {
		settings.userAgentString = WebSettings.getDefaultUserAgent(this.context) + "/vau_android"
		settings.textZoom = 100
	}


	fun clear() {
		stopLoading()
		// Passing false clears only the in-memory cache and keeps disk files.
		clearCache(false)

		removeAllViews()
		clearFormData()
		clearSslPreferences()
		clearHistory()

		// Calling the superclass setters installs the blank client and the null chrome client
		// unwrapped, instead of going through the overrides below.
		super.setWebViewClient(BlankWebViewClient())
		super.setWebChromeClient(null)

		val p = parent

		if (p is ViewGroup) {
			p.removeView(this)
		}
		// This runs last, so the idle view no longer holds the previous context; a context that is
		// not a MutableContextWrapper is left as is.
		setWebViewContext(context.applicationContext)
	}
	
	@SuppressLint("SetJavaScriptEnabled")
	fun initSettings() {
		val webSetting = settings
		webSetting.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
		webSetting.loadWithOverviewMode = true
		webSetting.textZoom = 100
		webSetting.javaScriptEnabled = true
		webSetting.cacheMode = WebSettings.LOAD_DEFAULT
		webSetting.domStorageEnabled = true
		webSetting.databaseEnabled = true
		webSetting.setSupportMultipleWindows(true)
		webSetting.userAgentString = WebSettings.getDefaultUserAgent(context) + "/vau_android"
		webSetting.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
		webSetting.allowFileAccess = true
		webSetting.javaScriptCanOpenWindowsAutomatically = true
	}
	
	fun isCached(): Boolean = cached
	
	fun resetCached() {
		cached = false
	}
	
	open fun setCached() {
		cached = true
	}
	
	override fun setWebChromeClient(client: WebChromeClient?) {
		// A null client still yields a DelegatingChromeClient, built without a target.
		super.setWebChromeClient(if (client == null) DelegatingChromeClient() else DelegatingChromeClient(client))
	}
	
	override fun setWebViewClient(client: WebViewClient) {
		super.setWebViewClient(DelegatingWebViewClient(client))
	}

	fun setWebViewContext(newContext: Context) {
		val context = context
		if (context is MutableContextWrapper) {
			context.baseContext = newContext
		}
	}


}
