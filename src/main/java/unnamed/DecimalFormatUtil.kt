/*
 * String helpers for decimal amounts: they count digits after the point, strip trailing zeros with
 * optional zero padding, and insert thousands commas into the integer part. addThousandsSeparators
 * reverses the integer digits, puts a comma after every three characters and reverses back. It
 * then relies on stripLeadingComma to drop the stray comma this leaves in front when the character
 * count is a multiple of three. formatAmount passes straight through to it.
 */
package unnamed

import java.util.regex.Pattern

import kotlin.text.e

/**
 * 保留小数
 */
object DecimalFormatUtil {

    /**
     * 计算小数位位数
     *
     * @param keepDetail 是否是保留明细数据 true 保留，false 不保留
     */
    fun countDecimalsIn(number: String, defalutNum: Int = 0, keepDetail: Boolean = true): Int {
        val formatNumber = e.q(number)
        // When e.q gives null for the input, the caller's fallback count is returned instead of a
        // digit count.
        formatNumber ?: return defalutNum
        val newNumber = number.split(".")
        // A string without a point has zero decimals, e.g. "25" gives 0, while "25.125" splits
        // into two parts and returns 3.
        if (newNumber.size == 1){
            return 0
        }
        // With keepDetail false, a fractional part containing any character outside 1-9 counts as
        // 0 decimals, e.g. "1.50" gives 0 while "1.25" gives 2.
        if (!keepDetail && !newNumber.last().matches("[1-9]+".toRegex())){
            // 不保留尾数 且尾数不全是1-9
            return 0
        }
        return if (newNumber.last().matches(".+\\.".toRegex())) {
            newNumber.last().replace(".+\\.".toRegex(), "").length
        } else {
            newNumber.last().length
        }
    }

    /**
     * 计算小数位位数
     */
    fun countDecimals(number: String): Int {
        return countDecimalsIn(number, 2, true)
    }

    /**
     * 去掉前面分组格式化的逗号
     */
    fun stripLeadingComma(rawValue: String?): String {
        rawValue ?: return ""
        // 去掉空格再去掉
        val value = rawValue.trim()
        // Only one leading comma is removed, optionally after a + or - sign, e.g. "-,123,456"
        // becomes "-123,456"; anything else comes back as the untrimmed input.
        return when {
            value.startsWith(",") -> {
                val index = value.indexOf(",")
                value.substring(index + 1)
            }

            value.startsWith("+,") -> {
                // 带+
                val index = value.indexOf(",")
                value.substring(0,1) + value.substring(index + 1)
            }

            value.startsWith("-,") -> {
                // 带-
                val index = value.indexOf(",")
                value.substring(0,1) + value.substring(index + 1)
            }

            else -> {
                rawValue
            }
        }
    }


    /**
     * 去掉小数点后面的0
     *
     * @param rawValue 小数
     */
    fun trimTrailingZeros(rawValue: String?): String {
        return trimTrailingZerosPadded(rawValue, 0)
    }

    /**
     * 去掉小数点后面的0，并补0到 padding 位小数
     */
    fun trimTrailingZerosPadded(rawValue: String?, padding: Int): String {
        rawValue ?: return ""
        // The all-zero check runs on the untrimmed input, so "000" becomes "0", while "3000" and
        // other strings without a point are returned unchanged by the next check.
        if (rawValue.matches("^[0]+$".toRegex())) {
            // 所有字符为0，直接返回0。 3000不能处理
            return "0"
        }
        if (!rawValue.contains(".")) {
            // 没有小数点直接返回
            return rawValue
        }
        // 去掉左右两边的空格
        var deletedTailValue = rawValue.trim()
        // 去掉末尾所有的0，如 3000.30 --> 3000.3
        deletedTailValue = deletedTailValue.replace("(0)+$".toRegex(), "")
        val sb = StringBuilder()
        if (padding > 0){
            for (i in 0 until padding){
                sb.append("0")
            }
        }
        // With padding 2, "12.000" loses its zeros to become "12." and then "12.00"; "3000.300"
        // becomes "3000.3" and is padded by one zero to "3000.30". With padding 0, "12.000"
        // becomes "12".
        return if (deletedTailValue.endsWith(".")) {
            if (sb.isEmpty()) {
                // 结尾是小数点时，去掉小数点
                deletedTailValue.substring(0, deletedTailValue.length - 1)
            } else {
                // 结尾是小数点时，补充0
                deletedTailValue + sb
            }
        } else if (deletedTailValue.isEmpty()){
            if (sb.isEmpty()) {
                // 返回0
                "0"
            } else {
                // 返回到小数位
                "0.${sb}"
            }
        }else if (deletedTailValue.split(".").size > 1 &&
            deletedTailValue.split(".")[1].length < padding) {
            val count = padding - deletedTailValue.split(".")[1].length
            val sb = StringBuilder()
            if (padding > 0){
                for (i in 0 until count){
                    sb.append("0")
                }
            }
            deletedTailValue + sb
        } else {

            deletedTailValue
        }
    }

    /**
     * 整数部分添加千分位逗号
     */
    fun addThousandsSeparators(rawValue: String): String {
        val value = rawValue
        if (!Pattern.matches("^[-+]?[0-9]+\\.?[0-9]*$", value)) {
            // 数字校验失败 原样返回
            return value
        }
        // Integer strings of up to three characters, sign included, pass through. "1234567"
        // reversed is "7654321", grouped to "765,432,1" and reversed to "1,234,567".
        if (!value.contains(".")) {
            // 整数情况
            if (value.length < 4) {
                // 三位以内数字
                return value
            } else {
                // 反转后每三位插入逗号，再反转回来
                val newValue = value.reversed()
                var numberStr = newValue.replace("(.{3})".toRegex(), "$1,")
                numberStr = numberStr.reversed()
                numberStr = stripLeadingComma(numberStr)
                return numberStr
            }
        }
        val indexOf = value.indexOf(".")
        // A point at index 4 or later means the integer part has at least four characters, so only
        // that part is grouped, e.g. "1234.5" becomes "1,234.5".
        return if (indexOf >= 4) {
            val number = value.split(".")
            val numberTrim: String = number[0].reversed()
            var numberStr = numberTrim.replace("(.{3})".toRegex(), "$1,")
            numberStr = numberStr.reversed()
            // 去掉首位逗号
            numberStr = stripLeadingComma(numberStr)
            "$numberStr.${number[1]}"
        } else {
            // 四位以内的小数原样返回
            value
        }
    }

    fun formatAmount(rawValue: String): String {
        return addThousandsSeparators(rawValue)
    }
}
