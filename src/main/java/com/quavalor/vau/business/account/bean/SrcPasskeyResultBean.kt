/*
 * Carries a passkey operation outcome; success is nullable, so null is distinct from false.
 */
package com.quavalor.vau.business.account.bean

import androidx.annotation.Keep

@Keep
data class SrcPasskeyResultBean(val success: Boolean? = null, val authenticatorId: String? = null)
