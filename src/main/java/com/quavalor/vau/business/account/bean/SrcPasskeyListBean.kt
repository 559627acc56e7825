/*
 * Wraps a nullable, mutable list of passkey entries; a missing list stays null rather than empty.
 */
package com.quavalor.vau.business.account.bean

import androidx.annotation.Keep

@Keep
data class SrcPasskeyListBean(val list: MutableList<SrcPasskeyItemBean>? = null)
