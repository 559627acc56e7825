/*
 * Middle layer of the reply, reached as data?.obj from callers.
 */
package com.quavalor.vau.business.trade.bean

import androidx.annotation.Keep

@Keep
class ManageFundsData {
    var obj: ManageFundsObj? = null
}
