/*
 * Carries a nullable emailStatus flag, so absent, true and false stay distinct.
 */
package cn.com.torrovo.data.account

import androidx.annotation.Keep

@Keep
data class CheckEmailObj(
    var emailStatus: Boolean? = null,
) {
}
