/*
 * Holds the K-line chart display settings and stores them as Gson JSON through SpManager. Each
 * logged-in user gets an entry under the key "<uid>_", and guests share the "default_" entry.
 * loadForUser reads the user's entry. When that entry is empty, it copies the guest settings into
 * the user's entry through save. loadFromPrefs reads only the guest entry. JSON that cannot be
 * parsed yields a fresh default instance instead of an exception.
 */
package com.quavalor.vau.trade.bean.kchart

import androidx.annotation.Keep
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.quavalor.vau.common.storage.SpManager
import java.io.Serializable
import unnamed.UserSession

@Keep
data class KLineSettingData(
    var mainChartName: String = "MA",
    var subChartName: String = "VOL",
    var mainChartNameList: List<String> = mutableListOf("MA"),
    var subChartNameList: List<String> = mutableListOf("VOL"),
    var askLineDisplay: Boolean = true,
    var bidLineDisplay: Boolean = true,
    var positionLineDisplay: Boolean = true,
    var tpLineDisplay: Boolean = true,//tp
    var slLineDisplay: Boolean = true,//sl
    var invertedViewDisplay: Boolean = false,
    @field:SerializedName("countdownDisplay2")
    var countdownDisplay: Boolean = true,
    var coordinateType: Int = 0
) : Serializable {
    companion object {

        fun loadForUser(): KLineSettingData {
            return if (UserSession.isLoggedIn()) {
                val uid = UserSession.getUserId()
                val json = SpManager.getKlineSettingData("${uid}_", "")
                if (json.isNotEmpty()) {
                    runCatching {
                        Gson().fromJson(json, KLineSettingData::class.java)
                    }.getOrElse { KLineSettingData() }
                } else {
                    // 首次登录：继承默认设置并写入
                    val guest = loadFromPrefs()
                    // The user is logged in here, so save writes the guest settings under
                    // "<uid>_". Later calls then take the stored-JSON branch instead of copying
                    // again.
                    guest.save()
                    guest
                }
            } else {
                loadFromPrefs()
            }
        }

        fun loadFromPrefs(): KLineSettingData {
            val guestKey = "default_"
            val json = SpManager.getKlineSettingData(guestKey)
            return if (json.isNotEmpty()) {
                runCatching {
                    Gson().fromJson(json, KLineSettingData::class.java)
                }.getOrElse { KLineSettingData() }
            } else {
                KLineSettingData()
            }
        }
    }

    fun save() {
        val uid = if (UserSession.isLoggedIn()) UserSession.getUserId() else "default"
        val key = "${uid}_"
        SpManager.saveKlineSettingData(key, Gson().toJson(this))
    }
}
