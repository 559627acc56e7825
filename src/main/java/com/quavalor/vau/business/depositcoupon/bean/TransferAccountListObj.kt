/*
 * Holds the user's uid, the fund password flag and the transfer source and destination account
 * lists.
 */
package com.quavalor.vau.business.depositcoupon.bean

import androidx.annotation.Keep

@Keep
data class TransferAccountListObj(
    var uid: String? = null,
    var isFundSaftPwd:String?=null,
    var fromMT4AccountList: List<TransferAccountInfo>? = null,
    var toMT4AccountList: List<TransferAccountInfo>? = null
)
