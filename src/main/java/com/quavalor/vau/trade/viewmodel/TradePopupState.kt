/*
 * Models which trade popup is shown as a closed set of two stateless singletons and two states
 * that each carry one nullable payload, so a when over it can be exhaustive.
 */
package com.quavalor.vau.trade.viewmodel

import com.quavalor.vau.business.trade.bean.SecondaryVerifyPopupResp

sealed class TradePopupState {
    object ClosedPopup : TradePopupState()

    /**
     * Equality and hash depend only on agreeUrl, so two instances with the same URL, both null
     * included, compare equal, and a null URL hashes to 0.
     */
    class Agreement(val agreeUrl: String?) : TradePopupState() {
        override fun toString(): String {
            return "Agreement(agreeUrl=" + agreeUrl + ")"
        }

        override fun hashCode(): Int {
            return agreeUrl?.hashCode() ?: 0
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Agreement) return false
            return agreeUrl == other.agreeUrl
        }
    }

    object HiddenPopup : TradePopupState()

    /**
     * Compared by data alone, the same way as Agreement.
     */
    class POI(val data: SecondaryVerifyPopupResp?) : TradePopupState() {
        override fun toString(): String {
            return "POI(data=" + data + ")"
        }

        override fun hashCode(): Int {
            return data?.hashCode() ?: 0
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is POI) return false
            return data == other.data
        }
    }
}
