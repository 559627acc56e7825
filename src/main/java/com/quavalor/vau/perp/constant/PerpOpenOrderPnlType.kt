/*
 * Lists the TP/SL input modes with their title and content string resources, and picks the unit
 * hint shown in brackets beside the input.
 */
package com.quavalor.vau.perp.constant

import android.content.Context
import androidx.annotation.Keep
import androidx.annotation.StringRes
import com.quavalor.vau.language.R

/**
 * 止盈止损输入类型：价格、盈亏、回报率。
 */
@Keep
enum class PerpOpenOrderPnlType(
    @StringRes val titleResId: Int,
    @StringRes val contentResId: Int,
) {
    PREIC(R.string.price, R.string.execute_your_tp_crypto_price),
    PNL(R.string.pnl, R.string.set_tp_sl_estimated_pnl),
    ROI(R.string.roi, R.string.set_tp_sl_roi_percent);

    /**
     * PNL uses the trimmed settle currency if there is one and falls back to the quote. A blank
     * result becomes "--": settle "" with quote " USDT " gives "USDT", and both blank gives "--".
     */
    fun bracketHint(
        context: Context,
        quoteCurrencyTrim: String,
        settleCurrencyTrim: String = "",
    ): String = when (this) {
        ROI -> "%"
        PREIC -> quoteCurrencyTrim.trim().takeIf { it.isNotEmpty() } ?: "--"
        PNL -> {
            val s = settleCurrencyTrim.trim()
            val q = quoteCurrencyTrim.trim()
            s.ifEmpty { q }.let { if (it.isEmpty()) "--" else it }
        }
    }
}
