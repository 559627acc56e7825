/*
 * Holds one read-only nullable flag, isShow, which is fixed at construction.
 */
package com.quavalor.vau.business.account.bean

import androidx.annotation.Keep

@Keep
data class PerpetualGrayRuleData(val isShow: Boolean?)
