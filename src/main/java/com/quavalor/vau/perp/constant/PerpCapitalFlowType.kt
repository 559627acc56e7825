/*
 * Maps capital flow type strings to enum entries and localized titles. findByValue matches the
 * string case-insensitively and returns null for null or blank input. displayTitle uses the
 * entry's title when one matches; otherwise it shows the raw string with underscores turned into
 * spaces. filterSheetEntries lists every type except ADL.
 */
package com.quavalor.vau.perp.constant

import androidx.annotation.Keep
import com.quavalor.vau.language.R
import unnamed.StringResourceLookup

/**
 * 资金流水类型。
 *
 * @property value 类型字符串。
 */
@Keep
enum class PerpCapitalFlowType(val value: String) {
    LIQUIDATION("LIQUIDATION"),
    ADL("ADL"),
    TRANSFER("TRANSFER"),
    FEE("FEE"),
    CLOSE_POSITION("CLOSE_POSITION"),
    FUNDING("FUNDING"),
    CASH_ADJUST("CASH_ADJUST");

    fun title(): String = when (this) {
        LIQUIDATION -> StringResourceLookup.get(R.string.perp_liquidation)
        ADL -> StringResourceLookup.get(R.string.adl)
        TRANSFER -> StringResourceLookup.get(R.string.transfer)
        FEE -> StringResourceLookup.get(R.string.fee)
        CLOSE_POSITION -> StringResourceLookup.get(R.string.closing_pnl)
        FUNDING -> StringResourceLookup.get(R.string.funding_fee)
        CASH_ADJUST -> StringResourceLookup.get(R.string.adjust_finance)
    }

    companion object {
        /** 筛选表中展示的类型（不含 ADL） */
        val filterSheetEntries: List<PerpCapitalFlowType> = listOf(
            LIQUIDATION,
            TRANSFER,
            FEE,
            CLOSE_POSITION,
            FUNDING,
            CASH_ADJUST,
        )

        fun findByValue(flowType: String?): PerpCapitalFlowType? {
            if (flowType.isNullOrBlank()) return null
            return entries.firstOrNull { it.value.equals(flowType, ignoreCase = true) }
        }

        fun displayTitle(flowType: String?): String {
            // Example: "cash_adjust" gives the CASH_ADJUST title, an unmatched "MARGIN_CALL" gives
            // "MARGIN CALL", and null gives an empty string.
            return findByValue(flowType)?.title() ?: (flowType ?: "").replace('_', ' ')
        }
    }
}
