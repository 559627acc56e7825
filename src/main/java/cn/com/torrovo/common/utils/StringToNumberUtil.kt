/*
 * Parses nullable text with Kotlin's toXxxOrNull functions and falls back to zero; out-of-range
 * text, such as "3000000000" for StringToInt, also gives 0.
 */
package cn.com.torrovo.common.utils

/**
 * 字符串转数字：null, empty or non-numeric text gives 0.
 */
object StringToNumberUtil {

    @JvmStatic
    fun StringToInt(value: String?): Int = value?.toIntOrNull() ?: 0

    @JvmStatic
    fun StringToLong(value: String?): Long = value?.toLongOrNull() ?: 0L

    @JvmStatic
    fun StringToFloat(value: String?): Float = value?.toFloatOrNull() ?: 0f

    @JvmStatic
    fun StringToDouble(value: String?): Double = value?.toDoubleOrNull() ?: 0.0
}
