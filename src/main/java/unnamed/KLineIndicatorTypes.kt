/*
 * Maps a stored string to a SubIndicatorKind in one of two ways, by the kind's value or by its
 * name. Null or unrecognised input gives NONE. Both lookups sit on the companion, so callers use
 * them on the class without an instance.
 */
package unnamed

import java.util.Locale

abstract class KLineIndicatorTypes {
    companion object {
        /**
         * Compares the lowercased input with each listed kind's value, so a match needs that value
         * to be written in lower case. Kinds not listed here, and null input, give NONE.
         */
        fun fromValue(value: String?): SubIndicatorKind {
            val raw = value ?: return SubIndicatorKind.NONE
            val normalized = raw.lowercase(Locale.ROOT)
            return when (normalized) {
                SubIndicatorKind.VOL.value -> SubIndicatorKind.VOL
                SubIndicatorKind.MACD.value -> SubIndicatorKind.MACD
                SubIndicatorKind.KDJ.value -> SubIndicatorKind.KDJ
                SubIndicatorKind.RSI.value -> SubIndicatorKind.RSI
                SubIndicatorKind.CCI.value -> SubIndicatorKind.CCI
                SubIndicatorKind.KD.value -> SubIndicatorKind.KD
                SubIndicatorKind.WR.value -> SubIndicatorKind.WR
                SubIndicatorKind.OBV.value -> SubIndicatorKind.OBV
                SubIndicatorKind.STOCH_RSI.value -> SubIndicatorKind.STOCH_RSI
                else -> SubIndicatorKind.NONE
            }
        }

        /**
         * Uppercases the input first, so "stoch_rsi" and "Stoch_Rsi" both give STOCH_RSI.
         * Locale.ROOT keeps the result the same whatever the device locale.
         */
        fun fromName(name: String?): SubIndicatorKind {
            val raw = name ?: return SubIndicatorKind.NONE
            val normalized = raw.uppercase(Locale.ROOT)
            return when (normalized) {
                "VOL" -> SubIndicatorKind.VOL
                "MACD" -> SubIndicatorKind.MACD
                "KDJ" -> SubIndicatorKind.KDJ
                "RSI" -> SubIndicatorKind.RSI
                "CCI" -> SubIndicatorKind.CCI
                "KD" -> SubIndicatorKind.KD
                "WR" -> SubIndicatorKind.WR
                "OBV" -> SubIndicatorKind.OBV
                "STOCH_RSI" -> SubIndicatorKind.STOCH_RSI
                else -> SubIndicatorKind.NONE
            }
        }
    }
}
