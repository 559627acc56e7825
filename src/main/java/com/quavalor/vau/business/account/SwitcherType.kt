/*
 * Four-state enum; @Keep preserves its constant names through code shrinking.
 */
package com.quavalor.vau.business.account

import androidx.annotation.Keep

@Keep
enum class SwitcherType {
    TYPE_LOGINED, TYPE_NEXT, TYPE_ERROR, TYPE_QUESTION
}
