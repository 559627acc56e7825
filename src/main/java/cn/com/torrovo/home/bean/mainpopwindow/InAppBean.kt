/*
 * Describes an in-app event response as a list of Data entries plus result code, type and message
 * strings. Each entry carries an image URL or image list, timing and status fields, and a PushBean
 * jump target. Every property is a nullable var defaulting to null, so a key absent from the JSON
 * leaves its property null.
 */
package cn.com.torrovo.home.bean.mainpopwindow

import androidx.annotation.Keep
import cn.com.torrovo.home.bean.push.PushBean
import cn.com.torrovo.home.view.NewVersionGuideBean
import com.google.gson.annotations.SerializedName

@Keep
data class InAppBean(
    @SerializedName("data")
    var `data`: List<Data>? = null,
    @SerializedName("msgInfo")
    var msgInfo: String? = null,
    @SerializedName("resultCode")
    var resultCode: String? = null,
    @SerializedName("resultType")
    var resultType: String? = null
) {
    /**
     * startTime and endTime stay raw strings and autoCloseTime a bare Long, so callers do any
     * parsing or unit handling.
     */
    @Keep
    data class Data(
        @SerializedName("appJumpDefModel")
        var appJumpDefModel: PushBean? = null,
        @SerializedName("autoCloseTime")
        var autoCloseTime: Long? = null,
        @SerializedName("displayLocation")
        var displayLocation: String? = null,
        @SerializedName("endTime")
        var endTime: String? = null,
        @SerializedName("eventId")
        var eventId: String? = null,
        @SerializedName("eventsDesc")
        var eventsDesc: String? = null,
        @SerializedName("eventsHot")
        var eventsHot: Int? = null,
        @SerializedName("eventsName")
        var eventsName: String? = null,
        @SerializedName("eventsStatus")
        var eventsStatus: Int? = null,
        @SerializedName("id")
        var id: Int? = null,
        @SerializedName("imgType")
        var imgType: Int? = null,
        @SerializedName("imgUrl")
        var imgUrl: String? = null,
        @SerializedName("longTerm")
        var longTerm: Int? = null,
        @SerializedName("startTime")
        var startTime: String? = null,
        @SerializedName("imgList")
        var imgList: List<NewVersionGuideBean>? = null
    )
}
