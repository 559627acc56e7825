/*
 * Describes an in-app image entry; each Gson-mapped field is nullable with a default, while
 * showTime is non-null and unannotated.
 */
package cn.com.torrovo.signals.bean.live

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so JSON keys that are missing keep these values, while an
 * explicit JSON null still gives null.
 */
@Keep
data class InAppInformationData(
    @SerializedName("autoCloseTime")
    var autoCloseTime: Long? = 0,
    @SerializedName("displayLocation")
    var displayLocation: String? = "",
    @SerializedName("endTime")
    var endTime: String? = "",
    @SerializedName("imgDesc")
    var imgDesc: String? = "",
    @SerializedName("imgName")
    var imgName: String? = "",
    @SerializedName("imgRelevancy")
    var imgRelevancy: String? = "",
    @SerializedName("imgType")
    var imgType: Int? = 0,
    @SerializedName("startTime")
    var startTime: String? = "",
    @SerializedName("urlType")
    var urlType: Int? = 0,
    @SerializedName("urlTypeLayer")
    var urlTypeLayer: Int? = 0,
    var showTime: Long = 0L,
)
