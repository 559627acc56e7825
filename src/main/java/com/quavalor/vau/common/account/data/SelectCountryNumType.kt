/*
 * Compile-time integer codes telling header items apart from content items.
 */
package com.quavalor.vau.common.account.data

import androidx.annotation.Keep

@Keep
object SelectCountryNumType {

    const val TYPE_HEADER = 1

    const val TYPE_CONTENT = 2

}
