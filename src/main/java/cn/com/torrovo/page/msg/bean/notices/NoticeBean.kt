/*
 * Models a JSON payload whose obj key holds a list of notices, and the list and its entries may
 * each be null. @SerializedName binds every property to that exact key, so renaming a property
 * does not break Gson parsing.
 */
package cn.com.torrovo.page.msg.bean.notices

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class NoticeBean(
    @SerializedName("obj")
    var obj: List<Obj?>? = null
) {
    /**
     * Every field defaults to null, so a notice missing any key still parses with that field left
     * null.
     */
    @Keep
    data class Obj(
        @SerializedName("id")
        var id: Int? = null,
        @SerializedName("openType")
        var openType: Int? = null,
        @SerializedName("params")
        var params: String? = null,
        @SerializedName("publishTime")
        var publishTime: String? = null,
        @SerializedName("refDataId")
        var refDataId: String? = null,
        @SerializedName("title")
        var title: String? = null,
        @SerializedName("txtContent")
        var txtContent: String? = null,
        @SerializedName("url")
        var url: String? = null
    )
}
