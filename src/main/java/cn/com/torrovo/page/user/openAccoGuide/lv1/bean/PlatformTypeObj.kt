/*
 * Holds title and content text pairs for mt4, mt5 and mts; every field defaults to null
 * independently.
 */
package cn.com.torrovo.page.user.openAccoGuide.lv1.bean

import androidx.annotation.Keep

@Keep
data class PlatformTypeObj(
    var mt4Title: String? = null,
    var mt4Content: String? = null,
    var mt5Title: String? = null,
    var mt5Content: String? = null,
    var mtsTitle: String? = null,
    var mtsContent: String? = null
)
