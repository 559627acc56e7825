/*
 * Fetches the main service's event list by stream and returns it as wrapped promo data.
 */
package com.quavalor.vau.home.reach.viewmodel

import com.quavalor.vau.business.discover.bean.PromoData
import com.quavalor.vau.common.net.response.ApiResponse
import unnamed.ApiClient

suspend fun FetchPromo(): ApiResponse<PromoData> = ApiClient.mainService().getEventListByStream()
