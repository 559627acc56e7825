/*
 * Extension helpers that format strings and numbers for display and copy text to the clipboard.
 * Most wrap the work in runCatching or try, so bad input gives a default or the input back, not an
 * exception. Number formatting goes through toDecimalFormat and DecimalMath, with a rounding mode
 * picked by flags. The Arabic helpers reorder text only when the locale language is "ar" or "ara".
 * Colour and icon lookups map a parsed number to a theme colour or drawable, with a fixed
 * fallback.
 */
package unnamed

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import com.quavalor.vau.language.R
import com.quavalor.vau.resources.R.drawable
import java.math.RoundingMode
import java.util.Locale
import java.util.regex.Pattern

// 对字符串进行一系列格式化操作。

/**
 * 安全截取字符串
 * 如果索引非法或异常，返回默认值
 */
fun String?.substringOrDefault(
    start: Int,
    end: Int,
    default: String = ""
): String  = runCatching {
    // start > end gives the default before substring can fail; out-of-range indices throw inside
    // runCatching and give the default; a null receiver also yields the default.
    if (start > end) {
        default
    } else {
        this?.substring(start, end) ?: default
    }
}.getOrDefault(default)

/**
 * 获取下标数字
 */
fun Char.toSuperscript(): Char {
    if (this in '0'..'9') {
        // Offsets from U+2080, so '3' becomes '₃'; all other chars pass through.
        return '₀' + (this - '0')
    }
    return this
}

/**
 * 小数部分前导零不少于 digitNum 个时，用下标数字表示零的个数
 */
fun String.superscriptLeadingZeros(digitNum: Int): String {
    val dotIndex = this.indexOf('.')
    if (dotIndex < 0)
        return this

    // ---- 解析小数部分 ----
    val fraction = this.substring(dotIndex + 1)
    var zeroCount = 0
    // Counts zeros right after the dot, e.g. "0.00001234" has fraction "00001234" and zeroCount 4.
    while (zeroCount < fraction.length && fraction[zeroCount] == '0')
        zeroCount++

    if (zeroCount < digitNum)
        return this

    val digits = fraction.substring(zeroCount)
    val superscript = zeroCount
        .toString()
        .map { it.toSuperscript() }
        .joinToString("")

    // ---- 拼接结果 ----
    return this.substring(0, dotIndex) + ".0" + superscript + digits
}

/**
 * 隐藏中间
 */
fun String?.maskMiddleDigits(default: String? = ""): String? = runCatching {
    val text = this.orDefault()
    // Keeps the first 5 and last 4 chars, so "ABCDEFGHIJK" becomes "ABCDE****HIJK"; strings of 9
    // or fewer chars come back as they are.
    if (text.length > 9) {
        text.substring(0, 5) + "****" + text.substring(text.length - 4)
    } else {
        text
    }
}.getOrDefault(default)


/**
 * 添加正号
 */
fun String.formatWithPlus(maxDecimalDigits: Int = -1): String {
    // The sign is read from the raw input before formatting; zero and negatives get no prefix, and
    // an existing '+' is not doubled.
    val isPositive = DecimalMath.compare(this, "0") > 0
    val formatted = this.toDecimalFormat(
        maxDecimalDigits = maxDecimalDigits
    )
    return if (isPositive && !formatted.startsWith("+")) "+$formatted" else formatted
}


/**
 * 添加正号
 */
fun String.addPlusPrefix(): String {
    val isPositive = DecimalMath.compare(this, "0") > 0
    val formatted = this
    return if (isPositive && !formatted.startsWith("+")) "+$formatted" else formatted
}

/**
 * 阿拉伯文字从右往左
 */
fun String?.reverseForArabic(
    spliterStr: String,
    locale: Locale = DeviceInfo.locale()
): String? {
    if (this == null) return null
    if (TextUtils.isEmpty(this) || this.length <= 1) return this
    // Only the language code is checked, so any region of "ar" or "ara" qualifies; other locales
    // get the text unchanged.
    if (locale.language != "ar" && locale.language != "ara") return this

    return try {
        // Reverses segment order, not chars: "a/b/c" with "/" gives "c/b/a".
        this.split(spliterStr).reversed().joinToString(spliterStr)
    } catch (e: Exception) {
        e.logThrowable()
        this
    }
}

/**
 * 阿拉伯文字运算符
 */
fun String?.flipOperatorForArabic(
    locale: Locale = DeviceInfo.locale()
): String? {
    if (this == null) return null
    val str = this
    // Strings shorter than 2 chars return here, which keeps the substring(0, 2) calls below in
    // range.
    if (TextUtils.isEmpty(str) || str.length <= 1) return str
    if (locale.language != "ar" && locale.language != "ara") return str
    try {
        // A leading sign moves to the end ("+5" becomes "5+"). Two-char operators are tested
        // before '>' and '<' so ">=10" becomes "=<10", not "<=10".
        return when {
            str.substring(0, 1) == "+" -> "${
                str.removePrefix("+")
            }" + "+"

            str.substring(0, 1) == "-" -> "${
                str.removePrefix("-")
            }" + "-"

            str.substring(0, 2) == ">=" -> "=<${str.removePrefix(">=")}"
            str.substring(0, 2) == "<=" -> "=>${str.removePrefix("<=")}"
            str.substring(0, 1) == ">" -> "<${str.removePrefix(">")}"
            str.substring(0, 1) == "<" -> ">${str.removePrefix("<")}"
            else -> str
        }
    } catch (e: Exception) {
        e.logThrowable()
        return str
    }
}

/**
 * 复制到剪贴板
 */
fun CharSequence?.copyToClipboard(tipText: String? = null, isSuccess: Boolean = true) {
    if (this == null) return
    val context = AppHolder.getAppContext()
    // A null or non-ClipboardManager service shows the failure toast and copies nothing.
    val clipboardManager =
        context.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager
    if (clipboardManager == null) {
        ToastHelper.show(StringResolver.resolve(R.string.old_failed))
        return
    }

    val clip = ClipData.newPlainText("acme text", this)
    runCatching {
        clipboardManager.setPrimaryClip(clip)
    }.let {
        // The tip toast shows only when tipText is given; the success icon is added only when
        // isSuccess is true.
        it.onSuccess {
            if (tipText != null) {
                ToastHelper2.showText(
                    text = tipText,
                    iconRes = if (isSuccess) drawable.ic_inset_success else null,
                    gravity = Gravity.CENTER
                )
            }
        }
        it.onFailure {
            it.logThrowable()
            // Non-Exception throwables are wrapped in RuntimeException because the reporter is
            // given an Exception.
            CrashReporter.report(it as? Exception ?: RuntimeException(it))
            ToastHelper.show(StringResolver.resolve(R.string.old_failed))
        }
    }
}

/**
 * 隐藏最后四位后的内容
 */
fun String?.maskAllButLastFour(default: String? = ""): String? = runCatching {
    val text = this.orDefault()
    // Text longer than 4 chars becomes "***" plus its last four, e.g. "123456789" gives "***6789";
    // shorter text is returned as it is.
    if (text.length > 4) {
        "***" + text.substring(text.length - 4)
    } else {
        text
    }
}.getOrDefault(default)

/**
 * 格式化数值
 */
fun Number.formatRounded(
    digitNum: Int,
    isRoundUp: Boolean,
    default: String = "--"
) = if (DecimalMath.compare("0", this.toString()) == 0) {
    default
} else {
    this.toDecimalFormat(
        maxDecimalDigits = digitNum,
        roundingMode = if (isRoundUp) RoundingMode.HALF_UP else RoundingMode.FLOOR,
        default = default
    )
}

/**
 * 格式化数值
 */
fun String?.formatRoundedString(
    digitNum: Int,
    isRoundUp: Boolean = false,
    default: String = "-"
) = if (DecimalMath.compare("0", this.toDoubleOrDefault().toString()) == 0) {
    default
} else {
    this.toDoubleOrDefault().toDecimalFormat(
        maxDecimalDigits = digitNum,
        roundingMode = if (isRoundUp) RoundingMode.HALF_UP else RoundingMode.FLOOR,
        default = default
    )
}

/**
 * String 格式化（带缩写）
 */
fun String?.formatCompactCount(
    digitNum: Int,
    default: String = "--"
): String {
    var numStr = this
    if (numStr.isNullOrEmpty()) return default
    // Negatives are clamped to "0", so they print as zero with no suffix.
    numStr = if (DecimalMath.compare(numStr, "0") < 0) {
        "0"
    } else {
        numStr
    }
    var suffix = ""
    var maxDecimalDigits = digitNum
    // Thresholds are tested from largest down, so 2500000 hits the M branch and is divided to 2.5
    // before the "M" suffix. Values under 1000 keep digitNum decimals; scaled values use 2.
    when {
        DecimalMath.compare(numStr, "1000000000") >= 0 -> {
            numStr = DecimalMath.divide(numStr, "1000000000", 2, 1)
            suffix = "B"
            maxDecimalDigits = 2
        }

        DecimalMath.compare(numStr, "1000000") >= 0 -> {
            numStr = DecimalMath.divide(numStr, "1000000", 2, 1)
            suffix = "M"
            maxDecimalDigits = 2
        }

        DecimalMath.compare(numStr, "1000") < 0 -> {
            suffix = ""
        }

        else -> {
            numStr = DecimalMath.divide(numStr, "1000", 2, 1)
            suffix = "K"
            maxDecimalDigits = 2
        }
    }
    // FLOOR keeps formatting from rounding a scaled value up past what the division gave.
    numStr = numStr.toDecimalFormat(
        maxDecimalDigits = maxDecimalDigits,
        roundingMode = RoundingMode.FLOOR,
        zeroPaddingToMax = true
    ) + suffix

    return numStr
}

/**
 * 取小数点后几位
 */
fun String?.decimalPlaces(
    maxDecimalPlaces: Int
): Int {
    if (this == null) return 0

    // Uses the last dot, so "12.345" has 3 digits; with maxDecimalPlaces 2 the result is 2, and
    // text without a dot gives 0.
    val digitNum = if (this.lastIndexOf(".") != -1) {
        this.length - (this.lastIndexOf(".") + 1)
    } else {
        0
    }

    return minOf(digitNum, maxDecimalPlaces)
}


/**
 * 搜索关键字高亮
 */
fun highlightText(
    text: String?,
    query: String?,
    highlightColor: Int
): SpannableString {
    if (text.isNullOrBlank()) return SpannableString("")
    val spannableString = SpannableString(text)

    // Pattern.quote makes the query match literally, so chars like '.' or '(' are not regex
    // syntax; matching ignores case.
    val pattern = Pattern.compile(
        Pattern.quote(query),
        Pattern.CASE_INSENSITIVE
    )
    val matcher = pattern.matcher(spannableString)

    // Each non-overlapping match gets its own span, so "aAa" with query "a" colours all three
    // chars.
    while (matcher.find()) {
        val start = matcher.start()
        val end = matcher.end()
        spannableString.setSpan(
            ForegroundColorSpan(highlightColor),
            start,
            end,
            Spannable.SPAN_INCLUSIVE_INCLUSIVE
        )
    }

    return spannableString
}

/**
 * 格式化数值
 */
fun String?.formatMoney(
    legalTenderName: String? = UserSession.defaultCurrency(),
    isRoundUp: Boolean = true
): String {
    // Decimal places come from the currency's precision; empty input gives that currency's zero
    // amount.
    if (this.isNullOrEmpty()) return AmountPrecision.zeroAmount(legalTenderName)
    return this.toDecimalFormat(
        maxDecimalDigits = AmountPrecision.precisionOf(legalTenderName),
        roundingMode = if (isRoundUp) RoundingMode.HALF_UP else RoundingMode.FLOOR,
        default = AmountPrecision.zeroAmount(legalTenderName)
    )
}

/**
 * 格式化金额，向上取整
 * 货币单位：默认当前货币单位
 */
fun String?.formatMoneyUp(legalTenderName: String? = UserSession.defaultCurrency()): String {
    if (this.isNullOrEmpty()) return AmountPrecision.zeroAmount(legalTenderName)
    return this.toDecimalFormat(
        maxDecimalDigits = AmountPrecision.precisionOf(legalTenderName),
        roundingMode = RoundingMode.UP,
        default = AmountPrecision.zeroAmount(legalTenderName)
    )
}

/**
 * 判断百分比状态
 */
fun String?.parsePercentStatus(defaultColor: Int? = null): Int {
    val status: Int
    try {
        // The "%" is stripped first, so "-1.5%" parses to -1.5 and selects the down colour below.
        val day24Pro = this?.replace("%", "").toDoubleOrDefault()
        status = when {
            day24Pro > 0 -> {
                ThemeColors3.instance.updownUpContentPrimaryColor()
            }

            // Only an exact zero reaches this branch; defaultColor overrides the primary colour
            // here.
            day24Pro == 0.0 -> {
                defaultColor ?: ThemeColors3.instance.contentPrimaryColor()
            }

            else -> {
                ThemeColors3.instance.updownDownContentPrimaryColor()
            }
        }
    } catch (e: Throwable) {
        // Any throwable while parsing or resolving colours yields the down hover colour, not the
        // default.
        return ThemeColors3.instance.updownDownContentPrimaryHoverColor()
    }

    return status
}

/**
 * 显示信号
 */
fun String?.signalIconForLevel(): Int = runCatching {
    val num = this?.toIntOrDefault() ?: 0
    // Levels below 4 map to one bar, 4 to 6 to two, and 7 or more to three; a null receiver counts
    // as 0.
    when {
        num < 4 -> drawable.ic_signal_one
        num < 7 -> drawable.ic_signal_two
        else -> drawable.ic_signal_three
    }
}.getOrDefault(drawable.ic_signal_one)
