/*
 * Per-language push URLs; def must be passed, the others default to null.
 */
package cn.com.torrovo.home.bean.push

data class PushUrl(
    var def: String?,
    var zh: String? = null,
    var en: String? = null,
    var th: String? = null,
    var ja: String? = null,
    var fr: String? = null
)
