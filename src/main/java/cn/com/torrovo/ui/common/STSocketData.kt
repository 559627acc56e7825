/*
 * Socket message with trace, companyId, code and cmd strings and a payload holding a list of Tick;
 * all fields are non-null.
 */
package cn.com.torrovo.ui.common

data class STSocketData(
    val trace: String,
    val companyId: String,
    val code: String,
    val cmd: String,
    val data: STSocketDataBean,
) {
    /**
     * A plain class, so it gets no generated equals or toString.
     */
    class STSocketDataBean(
        val tick: List<Tick>,
    )
}
