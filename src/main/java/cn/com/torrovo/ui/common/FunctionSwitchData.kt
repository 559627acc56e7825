/*
 * Response model for feature switches: data.obj lists entries, each with a configKey, an isOpen
 * flag and a value. Every field is nullable, so readers must handle absent values.
 */
package cn.com.torrovo.ui.common

data class FunctionSwitchData(
    val `data`: Data?,
    val msgInfo: String?,
    val resultCode: String?,
    val resultType: String?,
) {
    data class Data(
        val obj: List<Obj>?,
    )

    data class Obj(
        val configKey: String?,
        val id: String?,
        val isOpen: String?,
        val product: String?,
        val title: String?,
        val value: String?,
    )
}
