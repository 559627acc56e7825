/*
 * Response wrapper: result code, type and message around an optional string payload.
 */
package cn.com.torrovo.home.bean

data class FaceUserStatusData(
    val data: Data?,
    val msgInfo: String?,
    val resultCode: String?,
    val resultType: String?
) {
    data class Data(
        var obj: String?
    )
}
