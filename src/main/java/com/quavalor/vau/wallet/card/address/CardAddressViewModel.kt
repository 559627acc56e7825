/*
 * Loads the user's saved residence address together with a set of blacklisted country ids, and
 * submits a completed address for a card application. The load runs both requests at once, fills
 * blacklistCountrySet and curResidenceCountryId, and blanks a country that is missing or
 * blacklisted. The submit call sends curResidenceCountryId, so it carries a non-empty id only
 * after a load has accepted one. Results reach the UI through two LiveData fields.
 */
package com.quavalor.vau.wallet.card.address

import com.quavalor.vau.base.core.mvvm.BaseViewModel
import com.quavalor.vau.business.card.bean.CardOpenAddressBean
import com.quavalor.vau.business.card.bean.CardSupplementAddressBean
import com.quavalor.vau.common.util.GsonUtil
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import unnamed.ApiClient5
import unnamed.FlowCache
import unnamed.KycRefreshEvent
import unnamed.ToastHelper
import unnamed.UserInfoProvider
import unnamed.ViewModelScopes
import androidx.lifecycle.MutableLiveData
import unnamed.requestNet
import unnamed.stringOrDefault

class CardAddressViewModel : BaseViewModel() {

    /**
     * Ids are only ever added here, so repeated loads accumulate entries and never drop old ones.
     */
    val blacklistCountrySet = mutableSetOf<String>()
    var currentCardLevel: String? = ""
    val submitAddressLiveData: MutableLiveData<CardOpenAddressBean> by lazy { MutableLiveData() }
    /**
     * An empty string means there is no usable residence country, either because none was returned
     * or because it is blacklisted.
     */
    var curResidenceCountryId: String = ""
    fun checkBlacklistCountry(countryId: String) = blacklistCountrySet.contains(countryId)
    fun requestApplyAppCompleteUserAddress(
        address: String,
        city: String,
        house: String,
        country: String,
        postalCode: String
    ) {
        // Gson turns this map into a JSON object for the request body, and applyRecordNo is read
        // from UserInfoProvider at call time.
        val params = mapOf(
            "residenceStreet" to address,
            "residenceCity" to city,
            "residenceBuilding" to house,
            "residenceCountry" to country,
            "residenceCountryId" to curResidenceCountryId,
            "residencePostalCode" to postalCode,
            "applyRecordNo" to UserInfoProvider.applyRecordNo(),
        )
        requestNet(
            request = {
                ApiClient5.getAppApiService()
                    .completeCardUserAddress(GsonUtil.gson.toJsonTree(params).asJsonObject)
            },
            success = { apiResponse ->
                if (!apiResponse.isSuccess) {
                    // On a failed response the message is shown and a KycRefreshEvent is emitted,
                    // while submitAddressLiveData keeps its previous value.
                    ToastHelper.show(apiResponse.message())
                    FlowCache.instance.tryEmit(KycRefreshEvent)
                } else {
                    submitAddressLiveData.postValue(apiResponse.data)
                }
            },
            showLoading = true
        )
    }

    val queryUserAddressInfoLiveData by lazy { MutableLiveData<CardSupplementAddressBean>() }
    fun requestUserAddressInfoBlacklistCountry() {
        ViewModelScopes.of(this).launch {
            //黑名单国家
            val blacklistDeferred = async {
                // runCatching turns an exception into a failed Result, so one failing request does
                // not abort the other or the coroutine.
                runCatching {
                    ApiClient5.getAppApiService()
                        .queryCardBlacklistCountries(
                            UserInfoProvider.blacklistQueryParam().stringOrDefault()
                        )
                }
            }

            val addressDeferred = async {
                runCatching {
                    ApiClient5.getAppApiService()
                        .queryUserAddressInfo()
                }
            }

            // Both requests run concurrently; results are handled once both have finished
            val blacklistResult = blacklistDeferred.await()
            val addressResult = addressDeferred.await()

            // The Result must succeed, the API response must report success and its data must be
            // non-null; entries without a countryId are skipped.
            blacklistResult.let { apiResponse ->
                if (apiResponse.isSuccess) {
                    apiResponse.getOrNull()?.let { response ->
                        val data = response.data()
                        if (response.isSuccess && data != null) {
                            blacklistCountrySet += data.mapNotNull { it.countryId }
                        }
                    }
                }
            }

            addressResult.let { apiResponse ->
                if (apiResponse.isSuccess) {
                    apiResponse.getOrNull()?.let { response ->
                        val data = response.data()
                        if (response.isSuccess && data != null) {
                            // The blacklist is merged first, so this check sees the ids just
                            // loaded; for example, an id found in the set yields "" and a cleared
                            // residenceCountry.
                            val countryId = data.residenceCountryId
                            curResidenceCountryId =
                                if (countryId == null || blacklistCountrySet.contains(countryId))
                                    ""
                                else
                                    countryId
                            if (curResidenceCountryId == ""){
                                //无效地址置空处理
                                data.residenceCountry = ""
                            }
                            // Nothing is posted if either the call or the response fails.
                            queryUserAddressInfoLiveData.postValue(data)
                        }
                    }
                }
            }
        }
    }

}
