/*
 * Sends the given parameters to the product record endpoint and returns its response bean.
 */
package com.quavalor.vau.trade.viewmodel

import com.quavalor.vau.common.model.BaseBean
import unnamed.ApiClient5

private suspend fun searchParamsRequest(params: HashMap<String, Any>): BaseBean {
    return ApiClient5.apiService().addProductRecord(params)
}
