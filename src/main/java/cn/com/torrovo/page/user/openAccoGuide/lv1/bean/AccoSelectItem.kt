/*
 * Holds one option entry: id defaults to -1, both text fields to null.
 */
package cn.com.torrovo.page.user.openAccoGuide.lv1.bean

import androidx.annotation.Keep

@Keep
data class AccoSelectItem(
    var id: Int? = -1,
    var valueName: String? = null,
    var displayName: String? = null
)
