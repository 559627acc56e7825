/*
 * Extends BaseBean with a mutable data payload that stays null until it is assigned.
 */
package com.quavalor.vau.business.account.bean

import androidx.annotation.Keep
import com.quavalor.vau.common.model.BaseBean

@Keep
class OpenWalletBean : BaseBean() {
    var data: OpenWalletObj? = null
}
