/*
 * Decides whether d1 is an exact multiple of d2 by scaling both by one power of ten into Ints and
 * then taking an integer remainder.
 */
package unnamed

import java.util.regex.Pattern

object DivisibilityChecker {
    fun isDivisible(d1: Double, d2: Double): Boolean {
        val pattern = Pattern.compile("^[-\\+]?[\\d]*$") // 匹配整数正则

        // 转换为整数比例
        val (a, b) = when {
            d1 <= 1 && d2 < 1 -> scaleToIntPair(d1, d2)
            d1 >= 1 && d2 < 1 -> {
                if (d1 % 1.0 == 0.0) System.err.println("目标数检测到整数:$d1")
                if (d2 % 1.0 == 0.0) System.err.println("来源数检测到整数:$d2")

                scaleToIntPair(d1, d2)
            }

            else -> if (d1 >= 1 && d2 >= 1) {
                if (pattern.matcher(d1.toString()).matches()) {
                    System.err.println("目标数检测到整数:$d1")
                }
                if (pattern.matcher(d2.toString()).matches()) {
                    System.err.println("来源数检测到整数:$d2")
                }
                scaleToIntPair(d1, d2)
            } else Pair(1, 1)
        }
        // A zero divisor counts as divisible, and when d1 is below 1 while d2 is at least 1 the
        // pair is (1, 1), so the result is true.
        if (a % 1 != 0 || b % 1 != 0) return false

        // 整数取模检查
        return b == 0 || a % b == 0
    }

    // 按两个数中较多的小数位数同倍放大，再取整
    fun scaleToIntPair(d1: Double, d2: Double): Pair<Int, Int> {
        // Example: 0.6 and 0.25 give 1 and 2 digits after the point, so the multiplier is 100 and
        // the pair is (60, 25), which is not divisible.
        val scale1 = d1.toString().split(".")[1].length
        val scale2 = d2.toString().split(".")[1].length

        val multiplier = Math.pow(10.0, maxOf(scale1, scale2).toDouble())
        // toInt() truncates toward zero and clamps to the Int range, so large products lose
        // exactness.
        val a = (d1 * multiplier).toInt()
        val b = (d2 * multiplier).toInt()
        return Pair(a, b)
    }
}
