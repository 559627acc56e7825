/*
 * One nationality entry; id, nationality, nationalityCn and isShow are all nullable Strings
 * defaulting to null.
 */
package cn.com.torrovo.page.common.selectNation.bean

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class SelectNationalityObjDetail(
    var id: String? = null,
    var nationality: String? = null,
    var nationalityCn: String? = null,
    var isShow: String? = null
) : Serializable
