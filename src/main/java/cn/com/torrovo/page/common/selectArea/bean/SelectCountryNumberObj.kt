/*
 * Groups details under lettername; serializing it needs every list entry to be Serializable too.
 */
package cn.com.torrovo.page.common.selectArea.bean

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class SelectCountryNumberObj(
    var lettername: String? = null,
    var list: MutableList<SelectCountryNumberObjDetail>? = null,
) : Serializable
