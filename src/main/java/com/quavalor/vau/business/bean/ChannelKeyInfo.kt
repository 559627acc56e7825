/*
 * Holds four nullable strings, each defaulting to empty text when its constructor argument is
 * omitted.
 */
package com.quavalor.vau.business.bean

import androidx.annotation.Keep

@Keep
data class ChannelKeyInfo(var id: String? = "",
                          var countryCode: String? = "",
                          var keyDetail: String? = "",
                          var systemType: String? = "")
