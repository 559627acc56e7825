/*
 * Reply wrapper whose data starts null, so callers must null-check it.
 */
package com.quavalor.vau.business.trade.bean

import androidx.annotation.Keep
import com.quavalor.vau.common.model.BaseBean

@Keep
class ManageFundsBean : BaseBean() {
    var data: ManageFundsData? = null
}
