/*
 * Holds three nullable text fields, all mutable after construction.
 */
package com.quavalor.vau.business.bean

import androidx.annotation.Keep

@Keep
data class CSExtInfo(var customerTime: String?,
                     var contactUsTime: String?,
                     var customWelcom: String?)
