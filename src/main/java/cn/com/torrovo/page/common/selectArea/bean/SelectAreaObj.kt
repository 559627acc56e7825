/*
 * Country fields, all nullable; Serializable lets an entry travel inside an Intent or Bundle.
 */
package cn.com.torrovo.page.common.selectArea.bean

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class SelectAreaObj(
    var countryCode: String? = null,
    var countryName: String? = null,
    var countryEngName: String? = null,
    var countryNum: String? = null
) : Serializable
