/*
 * Wraps a non-null list of account type entries returned together.
 */
package com.quavalor.vau.business.bean

import androidx.annotation.Keep

@Keep
data class AssetAccountTypeResponseBean(
    val accountTypeShowList:List<AssetAccountType>
)
