/*
 * Wraps one nullable string, def; @Keep stops code shrinkers from renaming it.
 */
package com.quavalor.vau.business.trade.bean.copytrading

import androidx.annotation.Keep

@Keep
data class UrlsData(val def: String? = null)
