/*
 * Defines the document codes as an enum whose code strings equal their constant names, and
 * resolves a raw code string back to a constant.
 */
package com.quavalor.vau.business.edd.bean

import androidx.annotation.Keep

/**
 * EDD document codes
 */
@Keep
enum class EddDocCode(
    val code: String
) {
    CARD_STATEMENT("CARD_STATEMENT"),
    CARD_PHOTO("CARD_PHOTO"),
    WALLET_SCREENSHOT("WALLET_SCREENSHOT"),
    WALLET_RECORDING("WALLET_RECORDING"),
    BANK_STATEMENT("BANK_STATEMENT");

    companion object {

        fun fromCode(code: String?): EddDocCode? {
            // A null or unknown code matches no constant and yields null; the match is exact and
            // case-sensitive.
            return values().firstOrNull { it.code == code }
        }
    }
}
