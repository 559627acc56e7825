/*
 * Persists the copy-trading strategy draft list as a single JSON string under the key
 * strategy_list_draft and reads it back. Reading returns null instead of throwing when the stored
 * text cannot be parsed.
 */
package com.quavalor.vau.copytrading.util

import com.google.gson.reflect.TypeToken
import com.quavalor.vau.business.trade.bean.copytrading.StrategyData
import com.quavalor.vau.common.util.GsonUtil
import unnamed.AppStorage

object CopySPManager {

    // 获取跟单策略草稿
    fun getStrategyListDraft(): MutableList<StrategyData>? {
        val json = AppStorage.getStorage().getString("strategy_list_draft")
        val type = object : TypeToken<MutableList<StrategyData>>() {}.type
        // Any exception raised while parsing or casting ends as null. The cast only checks for a
        // MutableList, because the element type is erased at runtime.
        return runCatching { GsonUtil.getGson().fromJson<Any>(json, type) as? MutableList<StrategyData> }
            .getOrNull()
    }

    // 保存跟单策略草稿
    fun saveStrategyListDraft(list: MutableList<StrategyData>?) {
        AppStorage.getStorage().putString("strategy_list_draft", GsonUtil.getGson().toJson(list))
    }
}
