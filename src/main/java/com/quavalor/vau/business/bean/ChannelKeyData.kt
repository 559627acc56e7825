/*
 * Wraps one nullable ChannelKeyInfo in obj, which starts as null.
 */
package com.quavalor.vau.business.bean

import androidx.annotation.Keep

@Keep
class ChannelKeyData {
    var obj: ChannelKeyInfo? = null
}
