/*
 * Models a trade-account login response whose nullable Data carries the login details.
 */
package com.quavalor.vau.business.trade.bean

import androidx.annotation.Keep
import com.quavalor.vau.common.model.BaseBean

@Keep
data class TradeAccountLoginBean(var data: Data?) : BaseBean() {

    @Keep
    class Data {
        /**
         * Private setter: other code can read but not assign the region or domain.
         */
        var accountRegion: String? = null
            private set
        var defaultDomain: String? = null
            private set
        var groupName: String? = null
        var token: String? = null

    }
}
