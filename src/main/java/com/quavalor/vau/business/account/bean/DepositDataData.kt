/*
 * Plain, non-data wrapper around one nullable DepositDataObj, so it has no generated equals or
 * copy.
 */
package com.quavalor.vau.business.account.bean

import androidx.annotation.Keep

@Keep
class DepositDataData(
     val obj: DepositDataObj?

)
