/*
 * Pairs an optional time string with an optional value string, made Parcelable by Parcelize.
 */
package com.quavalor.vau.business.trade.bean.copytrading

import android.os.Parcelable

import androidx.annotation.Keep

import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class TimePointData(val time: String? = null, val value: String? = null): Parcelable
