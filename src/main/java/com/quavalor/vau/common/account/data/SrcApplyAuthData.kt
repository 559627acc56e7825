/*
 * Carries identifiers, a token, a masked phone and email, and a mutable list of next verification
 * steps as one Parcelable value; every property defaults to null.
 */
package com.quavalor.vau.common.account.data

import android.os.Parcelable

import androidx.annotation.Keep

import kotlinx.parcelize.Parcelize

@Parcelize
@Keep
data class SrcApplyAuthData(
    val srcId: String ?= null,
    val srcToken: String?= null,
    val businessId: String?= null,
    val businessCode: String?= null,
    val encryptedUserId: String?= null,
    val maskedPhone: String?= null,
    val maskedEmail: String?= null,
    var nextVerifyList: List<String>?= null
) : Parcelable
