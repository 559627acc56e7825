/*
 * An empty abstract parent for the indicator option classes, kept through code shrinking by @Keep.
 */
package com.quavalor.vau.trade.bean.kchart.options

import androidx.annotation.Keep

@Keep
abstract class BaseOption() {
}
