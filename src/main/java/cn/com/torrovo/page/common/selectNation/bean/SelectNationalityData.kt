/*
 * Holds a nullable mutable list of SelectNationalityObj groups, null by default.
 */
package cn.com.torrovo.page.common.selectNation.bean

import androidx.annotation.Keep

@Keep
data class SelectNationalityData(
    var obj: MutableList<SelectNationalityObj>? = null
)
