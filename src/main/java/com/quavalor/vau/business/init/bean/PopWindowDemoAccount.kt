/*
 * Pairs a demo code with a message; both are non-null strings that default to empty.
 */
package com.quavalor.vau.business.init.bean

import androidx.annotation.Keep

@Keep
data class PopWindowDemoAccount(
    val demoCode: String = "",
    val demoMsg: String = ""
)
