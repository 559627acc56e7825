/*
 * Wraps an OpenCardBean with its permission items and a level string in one Parcelable value.
 */
package com.quavalor.vau.business.card.bean

import android.os.Parcelable

import androidx.annotation.Keep

import com.quavalor.vau.business.account.bean.OpenCardBean

import kotlinx.parcelize.Parcelize

/**
 * Only level is non-null and defaults to empty.
 */
@Keep
@Parcelize
data class CardCoverBean(
    val permissionList: List<BaseOpenCardPermissionBean>? = null,
    val originalBean: OpenCardBean? = null,
    val level: String = ""
) : Parcelable
