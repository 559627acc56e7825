/*
 * Data class pairing enDay with its time strings, Java-serializable.
 */
package com.quavalor.vau.business.init.bean

import androidx.annotation.Keep

@Keep
data class TradetimeData  constructor(
    val enDay: String,
    val timeList: List<String>
):java.io.Serializable
