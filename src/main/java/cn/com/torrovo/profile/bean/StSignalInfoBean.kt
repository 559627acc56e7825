/*
 * Response model holding a code, a message and a nullable StSignalInfoData payload.
 */
package cn.com.torrovo.profile.bean

import androidx.annotation.Keep

@Keep
data class StSignalInfoBean(
    val code: String?,
    val data: StSignalInfoData?,
    val msg: String?
)
