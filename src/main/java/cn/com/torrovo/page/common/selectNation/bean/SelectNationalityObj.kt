/*
 * Groups a nullable list of nationality entries under a lettername; instances are Serializable.
 */
package cn.com.torrovo.page.common.selectNation.bean

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class SelectNationalityObj(
    var lettername: String? = null,
    var list: MutableList<SelectNationalityObjDetail>? = null,
) : Serializable
