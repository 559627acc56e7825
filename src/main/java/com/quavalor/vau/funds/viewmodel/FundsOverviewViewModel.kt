/*
 * Drives the funds overview through two independent requests: one for the asset overview,
 * published as the raw response bean, and one for the asset curve, published as a ResourceState.
 * Curve results are cached in AssetCurveCache by day range, and every chart state carries
 * selectDays in its data field so observers can tell which range it belongs to. The refresh
 * methods run only for a logged-in user. refreshChartData empties the cache first so the curve is
 * fetched again.
 */
package com.quavalor.vau.funds.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.quavalor.vau.base.core.mvvm.BaseViewModel
import com.quavalor.vau.business.bean.AssetOverviewResponseBean
import com.quavalor.vau.business.bean.AssetPointBean
import com.quavalor.vau.common.util.GsonUtil

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

import unnamed.ApiClient
import unnamed.AppInfo
import unnamed.AssetCurveCache
import unnamed.AssetCurveUtil
import unnamed.ResourceState
import unnamed.TimeUtil
import unnamed.ToastHelper2
import unnamed.ifNull
import unnamed.isLogin
import unnamed.requestNet
import unnamed.stringOrDefault
import unnamed.userCurrency
import unnamed.userId

class FundsOverviewViewModel : BaseViewModel() {
    private val _assetsOverviewLiveData = MutableLiveData<AssetOverviewResponseBean?>()
    val assetsOverviewLiveData: LiveData<AssetOverviewResponseBean?> = _assetsOverviewLiveData
    private val _assetChartLiveData = MutableLiveData<ResourceState<*>?>()
    val assetChartLiveData: LiveData<ResourceState<*>?> = _assetChartLiveData
    private var isFirstLoad = true
    /**
     * Day range for the curve, 7 by default; its string form, such as "7", is also the cache key.
     */
    var selectDays = 7

    private fun setAssetsErrorData() {
        // Writes null only when the value is already null, which still notifies observers; an
        // overview loaded earlier is kept.
        _assetsOverviewLiveData.value
            ?: run {
                _assetsOverviewLiveData.value = null
            }
    }

    fun assetsChartApi(targetCurrency: String?) {
        // Loading is emitted even on a cache hit, where it is replaced at once by the cached state
        // and no request is made.
        _assetChartLiveData.value = ResourceState.Loading
        val cacheAssetCurveResponse = AssetCurveCache.get(selectDays.toString())
        if (cacheAssetCurveResponse != null) {
            _assetChartLiveData.value = cacheAssetCurveResponse
            return
        }
        requestNet(
            call = {
                ApiClient.getAssetService().queryAssetCurve(
                    GsonUtil.toJson(
                        mapOf(
                            "targetCurrency" to targetCurrency.ifNull(),
                            "days" to selectDays,
                            "currentDay" to TimeUtil.currentDay(),
                            "timeZone" to AppInfo.timeZone().toString()
                        )
                    ).toRequestBody("application/json".toMediaType())
                )
            },
            success = {
                if (!it.isSuccess) {
                    // A failed response becomes an Error built from an empty Exception, tagged
                    // with the day range like every other chart state.
                    val data = ResourceState.Error<List<AssetPointBean>>(Exception()).apply {
                        this.data = selectDays
                    }
                    _assetChartLiveData.value = data
                } else {
                    val dataList = it.data()?.assetPointList
                    // fillPoints receives the possibly null point list together with the day
                    // range, and its result is what gets cached and published.
                    val data = AssetCurveUtil.fillPoints(dataList, selectDays)
                    val success = ResourceState.Success(data).apply {
                        this.data = selectDays
                    }
                    // Only successful curves are cached, so a failed range is requested again on
                    // the next call. selectDays is read when the response arrives, so the cache
                    // key and tag follow its value at that moment.
                    AssetCurveCache.put(selectDays.toString(), success)
                    _assetChartLiveData.value = success

                }
            },
            error = {
                val errState = ResourceState.Error<List<AssetPointBean?>>(it).apply {
                    data = selectDays
                }
                _assetChartLiveData.value = errState
            }
        )
    }

    fun refreshAssetsData(currency: String) {
        if (isLogin()) {
            requestBffOverviewQueryApi(currency)
        }
    }

    fun refreshChartData(currency: String) {
        if (isLogin()) {
            // The whole cache is cleared, not only the current range, so every range is fetched
            // afresh later.
            AssetCurveCache.clear()
            assetsChartApi(currency)
        }
    }

    /**
     * The body holds the target currency, user id, the TimeUtil start and end times and the user's
     * currency with "USD" as the fallback.
     */
    fun requestBffOverviewQueryApi(targetCurrency: String?) {
        requestNet(
            call = {
                ApiClient.getAssetService().queryAssetOverview(
                    GsonUtil.toJson(
                        mapOf(
                            "targetCurrency" to targetCurrency.ifNull(),
                            "userId" to userId(),
                            "startTime" to TimeUtil.startTime(),
                            "endTime" to TimeUtil.endTime(),
                            "defaultCurrency" to userCurrency().stringOrDefault("USD")
                        )
                    ).toRequestBody("application/json".toMediaType())
                )
            },
            success = {
                if (!it.isSuccess) {
                    // On failure the existing overview stays and the server message is shown as a
                    // toast.
                    setAssetsErrorData()
                    ToastHelper2.show(it.message())
                } else {
                    _assetsOverviewLiveData.value = it.data()
                }

            },
            error = {
                setAssetsErrorData()
            }
        )
    }
}
