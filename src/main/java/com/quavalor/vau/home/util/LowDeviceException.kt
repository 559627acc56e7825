/*
 * Unchecked exception carrying only a message, retained through code shrinking by @Keep.
 */
package com.quavalor.vau.home.util

import androidx.annotation.Keep

@Keep
internal class LowDeviceException(msg:String):RuntimeException(msg) {
}
