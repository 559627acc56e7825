/*
 * Minimal reply holding a nullable code and msg; toString prints both.
 */
package cn.com.torrovo.ui.common

data class StBaseData(val code: String?, val msg: String?) {

    override fun toString(): String {
        return "StBaseData(code=$code, msg=$msg)"
    }
}
