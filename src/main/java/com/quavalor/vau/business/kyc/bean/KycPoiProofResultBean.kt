/*
 * Pairs the walletPoi and pof proof results, both of the same bean type.
 */
package com.quavalor.vau.business.kyc.bean

import androidx.annotation.Keep

@Keep
data class KycPoiProofResultBean(
    var walletPoi: WalletPoiResultBean?,
    var pof: WalletPoiResultBean?
)
