/*
 * Describes one bis by its host, path, version, optional download URL and router mode, defaulting
 * to hash routing and a DefaultUrlMatcher.
 */
package com.quavalor.vau.base.ui.web.webview.offline.info

import androidx.annotation.Keep
import unnamed.DefaultUrlMatcher
import unnamed.RouterMode
import unnamed.UrlMatcher

@Keep
data class BisInfo(
  val host: String,
  val bis: String,
  val bisPath: String,
  val versionName: String,
  val versionCode: Int,
  var matcher: UrlMatcher = DefaultUrlMatcher(),
  val downUrl: String? = null,
  val routerMode: RouterMode = RouterMode.HASH,
) {
  
  fun isHash(): Boolean = routerMode == RouterMode.HASH
  fun isHistory(): Boolean = routerMode == RouterMode.HISTORY
  
  /**
   * The matcher receives this object as well as the URL, so it can test the URL against any field;
   * the URL may be null.
   */
  fun isMatch(url: String?): Boolean = matcher.match(this, url)
}
