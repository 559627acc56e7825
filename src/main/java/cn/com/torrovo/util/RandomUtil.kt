/*
 * Builds random alphanumeric strings through one lazily created instance.
 */
package cn.com.torrovo.util

import java.util.Random

class RandomUtil private constructor() {
    //生成长度为length随机字符串
    fun getRandomString(length: Int): String {
        val base = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789"
        val random = Random()
        val sb = StringBuffer()
        // Each of the length characters is drawn from the 62 in base. A length of 0 or less gives
        // an empty string.
        for (i in 0 until length) {
            sb.append(base[random.nextInt(base.length)])
        }
        return sb.toString()
    }

    /**
     * The instance is created the first time getInstance runs.
     */
    private object Holder {
        val instance = RandomUtil()
    }

    companion object {
        @JvmStatic fun getInstance(): RandomUtil {
            return Holder.instance
        }
    }
}
