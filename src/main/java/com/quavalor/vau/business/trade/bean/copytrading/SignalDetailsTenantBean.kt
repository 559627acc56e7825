/*
 * Holds a required id, nullable name and description, and an Int active value; Parcelize generates
 * the Parcelable code.
 */
package com.quavalor.vau.business.trade.bean.copytrading

import android.os.Parcelable

import androidx.annotation.Keep

import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class SignalDetailsTenantBean(val id: String, val name:String?, val description:String?, val active: Int):Parcelable
