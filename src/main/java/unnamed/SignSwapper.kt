/*
 * Flips a leading "+" to "-" or "-" to "+", and returns empty, "--" and unsigned strings
 * unchanged.
 */
package unnamed

object SignSwapper {

    /**
     * 切换正负数：+转-，-转+
     *
     * @return 切换后的字符串
     */
    @JvmStatic
    fun swapSign(
        value:String
    ): String {

        if (value.isEmpty()) {
            return value
        }

        // Without this check, "--" would become "+-".
        if (value == "--") {
            return value
        }

        return if (value.startsWith("+")) {
            "-${value.removePrefix("+")}"
        } else if (value.startsWith("-")){
            "+${value.removePrefix("-")}"
        } else {
            value
        }
    }

}
