/*
 * Turns raw numeric strings into display text: the input is parsed to a BigDecimal, checked by a
 * PlaceholderPolicy, cut to a fixed number of decimals with RoundingMode.DOWN or kept at its own
 * scale, and handed to DigitFormatter as an absolute value. applySign then prefixes the sign and
 * appendUnit adds the unit, so DigitFormatter never sees a minus sign. Percent variants multiply
 * by HUNDRED first, and invalid or blank results become the policy's placeholder.
 */
package unnamed

import java.math.BigDecimal
import java.math.RoundingMode

internal object NumberFormats {
    val HUNDRED: BigDecimal = BigDecimal.valueOf(100)

    /**
     * Unparseable or blank input gives Sign.Zero, because signOf maps null to Zero.
     */
    fun parseSign(raw: String): Sign = signOf(parseDecimal(raw))

    /**
     * Zero never gets a sign, even when showPlusForPositive is true.
     */
    fun applySign(sign: Sign, value: String, showPlusForPositive: Boolean): String {
        return when (sign) {
            Sign.Positive -> if (showPlusForPositive) "+$value" else value
            Sign.Negative -> "-$value"
            Sign.Zero -> value
        }
    }

    fun formatDecimal(
        raw: String,
        keepDigit: Int,
        unit: String = "",
        policy: PlaceholderPolicy = PlaceholderPolicy.DashIfEmpty,
        pointMode: KeepPointMode = KeepPointMode.KeepPointWithDigit
    ): String {
        return formatWithOptions(
            raw = raw,
            decimalPlaces = keepDigit,
            naturalScale = false,
            showPlusForPositive = false,
            unit = unit,
            policy = policy,
            pointMode = pointMode
        )
    }

    fun formatWithOptions(
        raw: String,
        decimalPlaces: Int? = null,
        naturalScale: Boolean = false,
        showPlusForPositive: Boolean = false,
        unit: String = "",
        policy: PlaceholderPolicy = PlaceholderPolicy.DashIfEmpty,
        pointMode: KeepPointMode = KeepPointMode.KeepPointWithDigit
    ): String {
        // Fails with IllegalArgumentException up front; formatScaled checks again for callers that
        // reach it directly.
        require(naturalScale || decimalPlaces != null) { "decimalPlaces required when naturalScale is false" }
        val value = parseDecimal(raw)
        // The policy runs before the null check and sees the raw text even when parsing failed; a
        // null value still yields the placeholder if the policy lets it through.
        if (policy.isInvalidValue(raw, value)) return policy.invalidPlaceholder()
        value ?: return policy.invalidPlaceholder()
        val formatted = formatScaled(
            value = value,
            decimalPlaces = decimalPlaces,
            naturalScale = naturalScale,
            pointMode = pointMode,
            showPlusForPositive = showPlusForPositive
        )
        val result = appendUnit(formatted, unit)
        // A blank result also falls back to the placeholder.
        return result.ifBlank { policy.invalidPlaceholder() }
    }

    fun formatPercent(
        raw: String,
        decimalPlaces: Int = 2,
        policy: PlaceholderPolicy = PlaceholderPolicy.DashIfEmpty
    ): String {
        return formatPercentImpl(raw, decimalPlaces, policy, showPlusForPositive = false)
    }

    fun formatSignedPercent(
        raw: String,
        decimalPlaces: Int = 2,
        policy: PlaceholderPolicy = PlaceholderPolicy.DashIfEmpty
    ): String {
        return formatPercentImpl(raw, decimalPlaces, policy, showPlusForPositive = true)
    }

    fun formatSignedDecimal(
        raw: String,
        keepDigit: Int,
        unit: String = "",
        policy: PlaceholderPolicy = PlaceholderPolicy.DashIfEmpty,
        pointMode: KeepPointMode = KeepPointMode.KeepPointWithDigit
    ): String {
        return formatWithOptions(
            raw = raw,
            decimalPlaces = keepDigit,
            naturalScale = false,
            showPlusForPositive = true,
            unit = unit,
            policy = policy,
            pointMode = pointMode
        )
    }

    fun formatSignedNatural(
        raw: String,
        unit: String = "",
        policy: PlaceholderPolicy = PlaceholderPolicy.DashIfEmpty
    ): String {
        return formatWithOptions(
            raw = raw,
            naturalScale = true,
            showPlusForPositive = true,
            unit = unit,
            policy = policy
        )
    }

    /**
     * Null or blank input becomes "--", the same text that appendUnit passes through without a
     * unit.
     */
    fun valueOrDash(value: String?): String = value?.takeIf { it.isNotBlank() } ?: "--"

    fun formatPercentImpl(
        raw: String,
        decimalPlaces: Int,
        policy: PlaceholderPolicy,
        showPlusForPositive: Boolean
    ): String {
        val decimal = parseDecimal(raw)
        if (policy.isInvalidValue(raw, decimal)) return policy.invalidPlaceholder()
        decimal ?: return policy.invalidPlaceholder()
        // A negative place count is treated as 0.
        val scale = decimalPlaces.coerceAtLeast(0)
        // Truncates toward zero: "0.123456" with 2 places becomes 12.3456 and then 12.34, giving
        // "12.34%", or "+12.34%" when signed.
        val scaled = decimal.multiply(HUNDRED).setScale(scale, RoundingMode.DOWN)
        val formatted = DigitFormatter.format(scaled.abs().toPlainString(), scale)
        // The sign comes from the truncated value, so "-0.00001" becomes 0.00, whose signum is 0,
        // and no minus is added.
        return "${applySign(signOf(scaled), formatted, showPlusForPositive)}%"
    }

    fun formatScaled(
        value: BigDecimal,
        decimalPlaces: Int?,
        naturalScale: Boolean,
        pointMode: KeepPointMode,
        showPlusForPositive: Boolean
    ): String {
        return if (naturalScale) {
            // Trailing zeros are stripped, so "1.2300" formats with scale 2. A value like 1200
            // strips to a negative scale, which is raised to 0, while toPlainString still gives
            // "1200".
            val normalized = value.abs().stripTrailingZeros()
            DigitFormatter.format(
                normalized.toPlainString(),
                normalized.scale().coerceAtLeast(0),
                pointMode = pointMode
            ).let { applySign(signOf(value), it, showPlusForPositive) }
        } else {
            val scale = requireNotNull(decimalPlaces) {
                "decimalPlaces required when naturalScale is false"
            }.coerceAtLeast(0)
            // "-1.239" with 2 places truncates to -1.23, is formatted from 1.23 and is signed back
            // to a leading "-".
            val scaled = value.setScale(scale, RoundingMode.DOWN)
            DigitFormatter.format(
                scaled.abs().toPlainString(),
                scale,
                pointMode = pointMode
            ).let { applySign(signOf(scaled), it, showPlusForPositive) }
        }
    }

    // Reformats a numeric string keeping its own number of decimal places; non-numeric input is returned trimmed.
    fun trimTrailingZeros(raw: String?): String {
        val trimmed = raw?.trim().orEmpty()
        if (trimmed.isEmpty()) return ""
        parseDecimal(trimmed) ?: return trimmed
        val dotIndex = trimmed.indexOf('.')
        // Counts the characters after the first '.', so " 2.50 " keeps 2 digits and an integer
        // keeps 0.
        val keepDigit = if (dotIndex >= 0) (trimmed.length - dotIndex - 1).coerceAtLeast(0) else 0
        return DigitFormatter.format(trimmed, keepDigit, true)
    }

    fun parseDecimal(raw: String?): BigDecimal? {
        // Whitespace-only input is treated like null.
        val normalized = raw?.trim()?.takeIf { it.isNotEmpty() } ?: return null
        return normalized.toBigDecimalOrNull()
    }

    fun signOf(value: BigDecimal?): Sign = when (value?.signum()) {
        1 -> Sign.Positive
        -1 -> Sign.Negative
        else -> Sign.Zero
    }

    fun appendUnit(base: String?, unit: String): String {
        if (base == null) return ""
        // "--" and blank bases are returned without a unit, so a placeholder never becomes "--
        // kg".
        if (base.isBlank() || base == "--") return base
        val cleanUnit = unit.trim()
        // The unit is trimmed and joined with one space: "5" and " kg " give "5 kg".
        return if (cleanUnit.isBlank()) base else "$base $cleanUnit"
    }
}
