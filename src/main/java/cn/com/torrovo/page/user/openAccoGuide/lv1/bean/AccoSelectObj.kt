/*
 * Holds four nullable lists of AccoSelectItem options; any list left unset stays null, not empty,
 * so callers must null-check each.
 */
package cn.com.torrovo.page.user.openAccoGuide.lv1.bean

import androidx.annotation.Keep

@Keep
data class AccoSelectObj(
    var accountGenderList: List<AccoSelectItem>? = null,
    var accountTitleList: List<AccoSelectItem>? = null,
    var accountIdTypeList: List<AccoSelectItem>? = null,
    var accountPoaTypeList: List<AccoSelectItem>? = null
)
