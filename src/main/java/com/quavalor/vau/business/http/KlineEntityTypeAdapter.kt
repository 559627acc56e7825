/*
 * Deserializes a K-line entry by having GsonUtil build the entity, then derives a numeric
 * timestamp and a "dd/MM HH:mm" display string from its raw timestamp field. If that derivation
 * throws, both derived fields are reset, so the entry is still returned.
 */
package com.quavalor.vau.business.http

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.quavalor.vau.business.trade.KLineEntity
import com.quavalor.vau.common.util.GsonUtil
import java.lang.reflect.Type
import unnamed.DateUtil
import unnamed.parseLongOrDefault

class KlineEntityTypeAdapter : JsonDeserializer<KLineEntity>{
    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): KLineEntity {
        var bean = GsonUtil.instance.parseElementAs(json, KLineEntity::class.java)
        try {
           bean.timestampLong =  bean.timestamp.parseLongOrDefault(0L)
            bean.timestampFormat = DateUtil.formatTime(bean.timestampLong, "dd/MM HH:mm")
        } catch (e: Exception) {
            // 解析失败时重置时间字段
            bean.timestampLong = 0
            bean.timestampFormat = ""
        }
        return bean
    }
}
