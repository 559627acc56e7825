/*
 * Turns numeric strings from the account and market layer into display text, mostly by calling
 * DecimalFormatUtils with a digit count that SymbolInfo gives for a currency, by default the
 * current account's. Most string formatters pass the "--" placeholder straight through and wrap
 * their work in runCatching, so a failure becomes "--". The object also sets a copy button's label
 * and enabled state, colours ratio text around its slash, and picks margin-level colours and icons
 * from shared thresholds. It shows toasts as well.
 */
package unnamed

import android.view.Gravity
import androidx.annotation.ColorInt
import com.quavalor.vau.language.R as LanguageR
import com.quavalor.vau.resources.R as ResourcesR
import com.torrovo.ui.component.AuButton
import com.torrovo.ui.component.AuButton.AuButtonVariant
import java.math.RoundingMode

/**
 * 金额/数字格式化与toast工具
 */
object MoneyFormatUtils {

    /**
     * 格式化金额
     */
    fun formatMoney(
        money: String?,
        symbol: String? = AccountManager.currentAccount().getCurrencyType(),
        showSign: Boolean = true
    ): String {
        // Default arguments are evaluated on each call, so the symbol follows whichever account is
        // current at that moment.
        return CurrencyFormatter.format(money, symbol, showSign)
    }

    /**
     * 按账户币种的小数位格式化金额
     */
    fun formatCurrency(volume: String?): String {
        return runCatching {
            // The placeholder returns unformatted, a null volume yields "--", and an exception
            // from the digit lookup or the formatting becomes "--" through getOrDefault.
            if (volume == "--") return@runCatching volume
            val digits = SymbolInfo.getDigitsForSymbol(AccountManager.currentAccount().getCurrencyType())
            volume?.let { DecimalFormatUtils.formatDecimal(it, digits) } ?: "--"
        }.getOrDefault("--")
    }

    /**
     * 格式化为整数，空值返回空字符串
     */
    fun formatWithoutDecimals(money: String?): String {
        return runCatching {
            // Unlike the other formatters, this one gives an empty string for null input, while
            // "--" and failures still give "--".
            if (money == "--") return@runCatching money
            money?.let { DecimalFormatUtils.formatDecimal(it, 0) } ?: ""
        }.getOrDefault("--")
    }

    /**
     * 格式化币种，带正负
     */
    fun formatSignedAmount(value: String?, ext: String = "", symbol: String = AccountManager.currentAccount().getCurrencyType()): String {
        return runCatching {
            if (value == "--") return@runCatching value
            // The value first goes through formatMoney with the default currency, and
            // formatCurrency then reformats that result. The sign prefix is decided from the
            // numeric value of the formatted string.
            val str2 = value?.let { formatMoney(it) }
            when {
                // Positive values get an explicit plus. A zero value, or an input that already
                // contains a minus, is left as formatted. Only the remaining case prepends a
                // minus.
                str2.toDoubleOrZero() > 0 -> "+${formatCurrency(str2)}$ext"
                str2.toDoubleOrZero() == 0.0 || (value?.contains("-") == true) -> "${formatCurrency(str2)}$ext"
                else -> "-${formatCurrency(str2)}$ext"
            }
        }.getOrDefault("--")
    }

    /**
     * 格式化百分比，带正负
     */
    fun formatSignedPercent(value: String?, ext: String?): String {
        return runCatching {
            if (value == "--") return@runCatching value
            when {
                // Zero is checked first and gives the literal "0.00" plus ext, so zero never gets
                // a sign. Positive values get "+" and two decimals, and values containing a minus
                // keep their own sign.
                value.toDoubleOrZero() == 0.0 -> {
                    "0.00$ext"
                }

                value.toDoubleOrZero() > 0 -> {
                    "+${value?.let { DecimalFormatUtils.formatDecimal(it, 2) }}$ext"
                }

                value?.contains("-") == true -> {
                    "${value?.let { DecimalFormatUtils.formatDecimal(it, 2) }}$ext"
                }

                else -> {
                    "-${value?.let { DecimalFormatUtils.formatDecimal(it, 2) }}$ext"
                }
            }
        }.getOrDefault("--")
    }

    /**
     * 按照自身小数位格式化数值
     */
    fun formatWithOwnDecimals(value: String?): String {
        return runCatching {
            if (value == "--") return@runCatching value
            // The digit count is the length of the text after the first dot. For example, "3.1400"
            // keeps 4 decimals and "12" uses 0.
            val digits = if (value?.contains(".") == true) {
                value.split(".")[1].length
            } else 0
            value?.let { DecimalFormatUtils.formatDecimal(it, digits) } ?: "--"
        }.getOrDefault("--")
    }

    /**
     * 根据状态设置按钮文案与可用状态：管理 / 已满 / 跟单
     */
    fun updateButtonState(
        button: AuButton?,
        isFull: Boolean = false,
        isCopied: Boolean = false,
        variant: AuButtonVariant = AuButtonVariant.NEUTRAL,
        disableFillColor: Int = ThemeColors3.instance.fillDisabledColor()
    ) {
        // The states are checked in priority order: copied wins over full, and only a button that
        // is neither gets the copy label.
        if (button == null) return
        if (isCopied) {
            button.setButtonVariant(variant)
            button.setButtonText(LanguageResources.getString(LanguageR.string.manage))
            button.isEnabled = true
            return
        }
        // The full state sets its colours explicitly and disables the button. The variant is not
        // applied on this path.
        if (isFull) {
            button.setButtonText(LanguageResources.getString(LanguageR.string.full))
            button.setDisableFillColor(disableFillColor)
            val colors = ThemeColors3.instance
            button.setButtonTextColor(colors.contentDisabledColor())
            button.setPressTextColor(colors.contentDisabledColor())
            button.isEnabled = false
            return
        }
        button.setButtonVariant(variant)
        button.setButtonText(LanguageResources.getString(LanguageR.string.old_copy))
        button.isEnabled = true
    }

    /**
     * 格式化百分比，保留两位小数
     */
    fun formatPercent(data: String?): String {
        return runCatching {
            // The % sign is stripped, and the number is floored at 2 decimals before being
            // rendered with two decimals and a trailing %. For example, "12.349%" is floored to
            // 12.34.
            data?.let {
                DecimalFormatUtils.formatDecimal(
                    DecimalFormatUtils.formatNumber(it.replace("%", "").toDoubleOrZero(), 2, RoundingMode.FLOOR),
                    2
                ) + "%"
            } ?: "--"
        }.getOrDefault("--")
    }

    /**
     * 格式化比例
     */
    fun formatRatio(margin: String?, power: Int?): CharSequence {
        return runCatching {
            // A null power becomes "--". If either side is the placeholder, the text stays raw,
            // e.g. margin "--" with power 50 gives "--/50".
            val powerStr = power ?: "--"
            val tempStr = if (margin == "--" || powerStr == "--") {
                "$margin/$powerStr"
            } else {
                "${margin?.let { DecimalFormatUtils.formatDecimal(it, 0) } ?: ""}/${DecimalFormatUtils.formatDecimal(power.toString(), 0)}"
            }
            colorSlashParts(tempStr)
        }.getOrElse {
            // A failure on either path still returns coloured text, built from "--/--".
            colorSlashParts("--/--")
        }
    }

    /**
     * "/" 前使用主要文字色，"/" 及之后使用三级文字色
     */
    fun colorSlashParts(text: String): android.text.SpannableString {
        val ssb = android.text.SpannableString(text)
        // Without a slash, the whole text takes the primary colour. Otherwise the slash starts the
        // tertiary span, so "20/100" colours "20" primary and "/100" tertiary.
        val slashIndex = text.indexOf('/')
        if (slashIndex < 0) {
            ssb.setSpan(
                android.text.style.ForegroundColorSpan(ThemeColors3.instance.contentPrimaryColor()),
                0, text.length, android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            return ssb
        }
        ssb.setSpan(
            android.text.style.ForegroundColorSpan(ThemeColors3.instance.contentPrimaryColor()),
            0, slashIndex, android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        ssb.setSpan(
            android.text.style.ForegroundColorSpan(ThemeColors3.instance.contentTertiaryColor()),
            slashIndex, text.length, android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        return ssb
    }

    /**
     * 统计数量，超过一千/一万时以 k+/w+ 显示
     */
    fun formatCount(count: String?): String {
        return runCatching {
            if (count == "--") return@runCatching count
            // Null or non-integer counts give "0", and negatives are clamped to 0. Integer
            // division floors the prefix: 1999 gives "1k+", 25300 gives "2w+", and any count of
            // 100000 or more gives "9w+".
            val num = count?.toIntOrNull()?.coerceAtLeast(0) ?: return@runCatching "0"
            when {
                num >= 100000 -> "9w+"
                num >= 10000 -> "${num / 10000}w+"
                num >= 1000 -> "${num / 1000}k+"
                else -> num.toString()
            }
        }.getOrDefault("--")
    }

    /**
     * 格式化金额，按账户币种小数位显示
     */
    fun formatBalance(amount: String?): String {
        return runCatching {
            if (amount == "--") return@runCatching amount
            // formatMoney runs first with the default account currency, and its output is
            // reformatted to that currency's digit count.
            amount?.let {
                DecimalFormatUtils.formatDecimal(
                    formatMoney(it),
                    SymbolInfo.getDigitsForSymbol(AccountManager.currentAccount().getCurrencyType())
                )
            } ?: "--"
        }.getOrDefault("--")
    }

    /**
     * 按币种小数位格式化数字，isLimitMax 为 true 时向下取整，否则四舍五入
     */
    fun formatNumber(
        number: Number?,
        symbol: String? = AccountManager.currentAccount().getCurrencyType(),
        isLimitMax: Boolean = true
    ): String {
        // isLimitMax chooses FLOOR over HALF_UP rounding, with the digit count taken from the
        // symbol. This function has no runCatching, so exceptions propagate to the caller.
        return DecimalFormatUtils.formatNumber(
            number,
            SymbolInfo.getDigitsForSymbol(symbol),
            if (isLimitMax) RoundingMode.FLOOR else RoundingMode.HALF_UP
        )
    }

    /**
     * 格式化币种，不带正负
     */
    fun formatMoneyBySymbol(money: String?, style: MoneyStyle, symbol: String? = null): String {
        return runCatching {
            if (money == "--") return@runCatching money
            // A null symbol falls back to the current account currency. That one currency drives
            // formatMoney, the digit count and the suffix, which style places in brackets, after a
            // space, or omits.
            val temp = symbol ?: AccountManager.currentAccount().getCurrencyType()
            money?.let {
                when (style) {
                    MoneyStyle.MONEY_STYLE_NONE -> DecimalFormatUtils.formatDecimal(
                        formatMoney(it, temp), SymbolInfo.getDigitsForSymbol(temp)
                    )
                    MoneyStyle.MONEY_STYLE_BRACKET -> DecimalFormatUtils.formatDecimal(
                        formatMoney(it, temp), SymbolInfo.getDigitsForSymbol(temp)
                    ) + "(" + temp + ")"
                    MoneyStyle.MONEY_STYLE_SPACE -> DecimalFormatUtils.formatDecimal(
                        formatMoney(it, temp), SymbolInfo.getDigitsForSymbol(temp)
                    ) + " " + temp
                }
            } ?: "--"
        }.getOrDefault("--")
    }

    /**
     * 获取币种步长
     */
    fun getCurrencyStep(symbol: String? = null): Int {
        return runCatching {
            // Unlisted currencies get 10. The fallback 0 is returned only if resolving the
            // currency throws.
            val currency = symbol ?: UserSession.defaultCurrency()
            when (currency) {
                "JPY" -> 1400
                "USC" -> 800
                "INR" -> 800
                "HKD" -> 80
                "AED" -> 40
                "PLN" -> 40
                "AUD" -> 15
                "NZD" -> 15
                "CAD" -> 15
                "SGD" -> 15
                else -> 10
            }
        }.getOrDefault(0)
    }

    /**
     * Maps the margin level to a colour band. Above stopout plus 100 gives the up colour, above
     * stopout gives secondary, above zero gives the down colour, and anything else gives tertiary.
     * For example, stopout "50" makes the threshold 150, so a level of 160 is up, 120 is secondary
     * and 30 is down.
     */
    fun getMarginColor(marginLevel: String?, stopoutLevel: String?): Int {
        val colorProvider = ThemeColors3.instance
        return try {
            val marginLevelValue = marginLevel?.replace("%", "").toDoubleOrZero()
            val stopoutLevelValue = stopoutLevel.toDoubleOrDefault(100.0)
            val warningThreshold = (if (stopoutLevel != "--") {
                DecimalMath.add2(stopoutLevel, "100")
            } else {
                "100"
            }).toDoubleOrDefault(200.0)
            when {
                marginLevelValue > warningThreshold -> colorProvider.updownUpContentPrimaryColor()
                marginLevelValue > stopoutLevelValue -> colorProvider.updownContentSecondaryColor()
                marginLevelValue > 0 -> colorProvider.updownDownContentPrimaryColor()
                else -> colorProvider.contentTertiaryColor()
            }
        } catch (e: Throwable) {
            colorProvider.contentTertiaryColor()
        }
    }

    /**
     * Uses the same thresholds as getMarginColor but returns drawables. Levels above the upper
     * threshold, levels at or below zero, and any failure all share ic_margin_low.
     */
    fun getMarginIcon(marginLevel: String?, stopoutLevel: String?): Int = try {

        val marginLevelValue = marginLevel?.replace("%", "").toDoubleOrZero()

        val stopoutLevelValue = stopoutLevel.toDoubleOrDefault(100.0)

        val maxValue = (if (stopoutLevel != "--") {
            DecimalMath.add2(stopoutLevel, "100")
        } else {
            "100"
        }).toDoubleOrDefault(200.0)

        when {
            marginLevelValue > maxValue -> ResourcesR.drawable.ic_margin_low
            marginLevelValue > stopoutLevelValue -> ResourcesR.drawable.ic_margin_medium
            marginLevelValue > 0 -> ResourcesR.drawable.ic_margin_high
            else -> ResourcesR.drawable.ic_margin_low
        }
    } catch (e: Throwable) {
        ResourcesR.drawable.ic_margin_low
    }

    /**
     * 显示 Toast，空白消息不显示
     */
    fun showToast(
        message: String?,
        @ColorInt bgColor: Int? = null,
        duration: Long = 2000,
        gravity: Int = Gravity.CENTER
    ) {
        // Null, empty and whitespace-only messages return without calling ToastHelper2.
        if (message.isNullOrBlank()) return
        ToastHelper2.showText(message, bgColor, duration, gravity)
    }
}
