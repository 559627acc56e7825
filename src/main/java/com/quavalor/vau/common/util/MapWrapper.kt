/*
 * Wraps a String-to-String map so @Parcelize can pass it as a Parcelable.
 */
package com.quavalor.vau.common.util

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class MapWrapper(val dataMap: Map<String, String>) : Parcelable
