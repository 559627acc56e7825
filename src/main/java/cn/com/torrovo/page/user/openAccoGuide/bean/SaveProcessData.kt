/*
 * Holds one nullable obj of type SaveProcessObj, null by default.
 */
package cn.com.torrovo.page.user.openAccoGuide.bean

import androidx.annotation.Keep

@Keep
data class SaveProcessData(
    var obj: SaveProcessObj? = null
)
