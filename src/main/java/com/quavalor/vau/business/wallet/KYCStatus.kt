/*
 * Enumerates KYC statuses with integer codes; listing order differs from code order, so compare
 * value, not ordinal.
 */
package com.quavalor.vau.business.wallet

import androidx.annotation.Keep

@Keep
enum class KYCStatus(val value: Int?) {
    ERROR(9),
    TRADING_OPENED(1),
    IB_PROCESSING(3),
    IB_NORMAL(2),
    CLIENT_PROCESSING(4),
    CLIENT_DELETED(5),
    CLIENT_HISTORY(6),
    CLIENT_SUBMITTED(8),
    CLIENT_NEW(7),
    /**
     * Its value is null, so it matches no numeric code.
     */
    NULL(null)
}
