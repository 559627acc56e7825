/*
 * Converts the parameter map into a Gson JSON object and sends it to queryCardTierBenefits, which
 * returns the wrapped OpenCardBean response.
 */
package com.quavalor.vau.wallet.card.open.vm

import com.quavalor.vau.business.account.bean.OpenCardBean
import com.quavalor.vau.common.net.response.ApiResponse
import com.quavalor.vau.common.util.GsonUtil
import unnamed.ApiClient5

internal suspend fun requestCardList(map: Map<String, String>): ApiResponse<OpenCardBean> {
    // 请求卡券接口
    val jsonObject = GsonUtil.instance.createGson().toJsonTree(map).asJsonObject
   return ApiClient5.appApiService().queryCardTierBenefits(jsonObject)
}
