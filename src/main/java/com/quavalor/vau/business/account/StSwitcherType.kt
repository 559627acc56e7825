/*
 * Three-state enum; @Keep stops code shrinking from removing or renaming its constants.
 */
package com.quavalor.vau.business.account

import androidx.annotation.Keep

@Keep
enum class StSwitcherType {
    TYPE_ST_LOGINED, TYPE_NEXT, TYPE_ERROR
}
