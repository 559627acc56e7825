/*
 * Serializable holder for a token error's type and message, both defaulting to empty strings but
 * still nullable.
 */
package cn.com.torrovo.data.event

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class TokenErrorData(
    val type: String? = "",
    val msg: String? = ""
): Serializable
