/*
 * Loads the finance earn screen's data as cold Flows that each emit one Result: an earn overview
 * from the payment API, and banners passed through from BannerRepository. Overview errors become
 * Result.failure values instead of being thrown, so collectors branch on the Result.
 */
package com.quavalor.vau.home.ui.finance

import com.quavalor.vau.business.init.bean.ImgQueryData
import com.quavalor.vau.business.wallet.WalletHomeEarnData
import com.quavalor.vau.common.storage.SpManager
import com.quavalor.vau.common.util.GsonUtil
import com.quavalor.vau.home.ui.common.BannerRepository
import com.quavalor.vau.language.R
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import unnamed.ApiClient
import unnamed.LogUtils
import unnamed.ResUtils
import unnamed.UserInfoHolder

private const val TAG = "FinanceRepository"

class FinanceRepository {
    /**
     * Built only on the first banner request.
     */
    private val bannerRepository by lazy { BannerRepository() }

    fun earnHomeOverview(): Flow<Result<WalletHomeEarnData>> = flow {
        try {
            // Stored fiat and crypto currencies, falling back to USD and USDT when none is saved.
            val reqMap = hashMapOf(
                "fiatCurrency" to SpManager.getFiatCurrency("USD"),
                "cryptoCurrency" to SpManager.getCryptoCurrency("USDT")
            )
            val reqMapBody = GsonUtil.toJson(reqMap).toRequestBody("application/json".toMediaType())

            // Logged-in users send their currency settings; others use the public endpoint
            val response = if (UserInfoHolder.isLoggedIn()) {
                ApiClient.paymentApi().earnHomeOverview(reqMapBody)
            } else {
                ApiClient.paymentApi().earnHomeOverviewPublic()
            }
            val data = response.data()
            // A successful response with null data still emits failure, carrying the server
            // message.
            if (response.isSuccess && data != null) {
                emit(Result.success(data))
            } else {
                emit(Result.failure(Exception(response.message())))
            }
        } catch (e: Exception) {
            LogUtils.i(TAG, "earnHomeOverview error:$e")
            // Any thrown error, such as a network failure, is logged and replaced by a generic
            // localized retry message.
            emit(Result.failure(Exception(ResUtils.getString(R.string.please_try_again_later))))
        }
    }

    /**
     * Returns BannerRepository's stream unchanged, with no error mapping here.
     */
    fun fetchBanners(): Flow<Result<List<ImgQueryData.DataObj>>> = bannerRepository.getBannersStream(31)
}
