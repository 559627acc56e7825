/*
 * Extends BridgeWebView without adding members; the two constructors that take a default style
 * also call LocaleManager2.applyLocale with the given context after the superclass has been built.
 */
package com.quavalor.vau.base.ui.web.webview

import android.content.Context
import android.util.AttributeSet
import com.quavalor.vau.base.ui.web.jsbridge.BridgeWebView
import unnamed.LocaleManager2

class VauBridgeWebView: BridgeWebView {
	
	/**
	 * The one- and two-argument constructors skip the LocaleManager2.applyLocale call.
	 */
	constructor(context: Context) : super(context)
	constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
	constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
		LocaleManager2.applyLocale(context)
	}
	constructor(context: Context, attrs: AttributeSet?, defStyle: Int, defStyleRes: Int) : super(
		context,
		attrs,
		defStyle,
		defStyleRes
	) {
		LocaleManager2.applyLocale(context)
	}
	
}
