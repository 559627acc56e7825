/*
 * Backs a card address form by loading the user's saved address and a list of blacklisted
 * countries, then submitting an edited address. The load fills blacklistCountrySet before choosing
 * curResidenceCountryId, and the submit later sends that id. Calling the load first matters,
 * because otherwise the submit sends an empty country id. Results reach the screen through two
 * LiveData objects, which are posted only when a request succeeds.
 */
package com.quavalor.vau.home.ui.card.address

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.quavalor.vau.base.core.mvvm.BaseViewModel
import com.quavalor.vau.business.card.bean.CardBlacklistCountryBean
import com.quavalor.vau.business.card.bean.CardSupplementAddressBean
import com.quavalor.vau.common.util.GsonUtil
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import unnamed.ApiClient
import unnamed.AppConfig
import unnamed.ErrorCode
import unnamed.ErrorHandler
import unnamed.RequestLauncher
import unnamed.StringUtils
import unnamed.ToastUtil

class CardAddressViewModel : BaseViewModel() {
    //当前所处的等级
    var currentCardLevel: String? = ""

    //黑名单国家id
    val blacklistCountrySet: MutableSet<String> = LinkedHashSet()

    //当前居住国家id
    var curResidenceCountryId: String = ""

    val submitAddressLiveData by lazy {
        MutableLiveData<Any>()
    }

    val queryUserAddressInfoLiveData by lazy {
        MutableLiveData<Any>()
    }

    /**
     * This reports only what the most recent loads have added, so it returns false for every id
     * until the blacklist response arrives.
     */
    fun checkBlacklistCountry(countryId: String): Boolean {
        return blacklistCountrySet.contains(countryId)
    }

    /**
     * 提交地址
     */
    fun requestApplyAppCompleteUserAddress(
        address: String, city: String, house: String, country: String, postalCode: String
    ) {
        // The country id comes from view-model state rather than the parameters, so it is empty
        // until a load has picked an id that is not blacklisted.
        val param = mapOf(
            "residenceStreet" to address,
            "residenceCity" to city,
            "residenceBuilding" to house,
            "residenceCountry" to country,
            "residenceCountryId" to curResidenceCountryId,
            "residencePostalCode" to postalCode
        )
        RequestLauncher.request(this@CardAddressViewModel, {
            val requestBody = GsonUtil.getGson().toJsonTree(param).asJsonObject
            ApiClient.getService().applyAppCompleteUserAddress(requestBody)
        }, { response ->
            if (response.isSuccess()) {
                submitAddressLiveData.postValue(response.data)
            } else {
                // On failure the server message is shown and the default error code is also passed
                // on, and submitAddressLiveData stays unchanged.
                ToastUtil.show(response.message())
                ErrorHandler.handle(ErrorCode.DEFAULT)
            }
        }, showLoading = true)
    }


    /**
     * 获取用户地址信息
     */
    fun requestUserAddressInfoBlacklistCountry() {
        viewModelScope.launch {
            // Both requests run at the same time, and runCatching turns a thrown error into a
            // failed Result, so one failing call does not break the other.
            val blackListCountryListDeferred = async {
                runCatching {
                    ApiClient.getService().blacklistCountry(StringUtils.normalize(AppConfig.getLanguage()))
                }
            }
            val userAddressInfoDeferred = async {
                runCatching {
                    ApiClient.getService().userAddressInfo()
                }
            }

            // 等待结果
            val blackCountryListResponse = blackListCountryListDeferred.await()
            // Both calls are awaited before any processing, so the blacklist is filled before the
            // saved country is checked below.
            val userAddressInfoResponse = userAddressInfoDeferred.await()

            // 处理黑名单国家响应
            blackCountryListResponse.getOrNull()?.let { response ->
                val beans: List<CardBlacklistCountryBean>? = response.data()
                if (response.isSuccess() && beans != null) {
                    // Entries without a countryId are dropped.
                    blacklistCountrySet.addAll(beans.mapNotNull { it.countryId })
                }
            }
            // 处理用户地址响应
            userAddressInfoResponse.getOrNull()?.let { response ->
                val data: CardSupplementAddressBean? = response.data()
                if (response.isSuccess() && data != null) {
                    // 如果居住国家id不在黑名单列表中,则直接使用
                    val residenceCountryId = data.residenceCountryId
                    // If the saved id "X" is in the blacklist, the id becomes "" and the country
                    // name is cleared. If the blacklist request failed, the set stays empty and
                    // "X" is kept.
                    curResidenceCountryId =
                        if (residenceCountryId != null && !blacklistCountrySet.contains(residenceCountryId)) residenceCountryId else ""
                    //没有可用的居住国家id那么清空居住国家不让页面显示
                    if (curResidenceCountryId == "") {
                        data.residenceCountry = ""
                    }
                    // Nothing is posted when the request fails or the data is null.
                    queryUserAddressInfoLiveData.postValue(data)
                }
            }
        }
    }
}
