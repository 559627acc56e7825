/*
 * Maps the risk-limit mode string to an enum entry.
 */
package com.quavalor.vau.business.trade.ws.perpetual.entity.common

enum class PerpRiskLimitType(val value: String) {
    BYValue("BY_VALUE"),
    ByVolume("BY_VOLUME");

    companion object {
        /**
         * Only the exact string "BY_VALUE" matches BYValue. Null, lowercase or any other string
         * gives ByVolume.
         */
        fun fromValue(value: String?): PerpRiskLimitType {
            return when (value) {
                "BY_VALUE" -> BYValue
                else -> ByVolume
            }
        }
    }
}
