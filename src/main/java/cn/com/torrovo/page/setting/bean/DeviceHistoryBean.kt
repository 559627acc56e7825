/*
 * Maps a device-history response (data holding obj) to a nullable list of Obj records, each
 * holding a login device's address, location, model, system, time zone and currentDevice flag.
 */
package cn.com.torrovo.page.setting.bean

import androidx.annotation.Keep

import cn.com.torrovo.common.base.BaseData

import com.google.gson.annotations.SerializedName

@Keep
class DeviceHistoryBean(val data: ObjList): BaseData(){

    /**
     * With no SerializedName here, Gson matches the JSON key by the property name obj, and the
     * list may be null.
     */
    data class ObjList (val obj: List<Obj>?)

    data class Obj (
        @SerializedName("currentDevice")
        var currentDevice: Boolean = false,
        @SerializedName("deviceId")
        var deviceId: String? = "",
        @SerializedName("id")
        var id: Int? = 0,
        @SerializedName("ipAddress")
        var ipAddress: String? = null,
        @SerializedName("ipLocation")
        var ipLocation: String? = null,
        @SerializedName("lastLoginDateTime")
        var lastLoginDateTime: String? = "",
        @SerializedName("model")
        var model: String? = "",
        @SerializedName("systemType")
        var systemType: String? = "",
        @SerializedName("timeZone")
        var timeZone: String? = ""
    )
}
