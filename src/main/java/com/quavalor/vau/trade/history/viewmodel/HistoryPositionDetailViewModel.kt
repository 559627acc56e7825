/*
 * Fetches the detail of one closed trading position from the network and turns it into display
 * data for a history screen. Construction builds the V2 request parameters and starts a load at
 * once. loadHistoryPositionDetail marks the status Refreshing and sends the request through
 * requestNet. A successful response is handed to a coroutine on the IO dispatcher, which casts it
 * and maps the wrapper into one header entry and a list of close-record items. Results reach the
 * UI through private mutable LiveData holders, each behind a read-only property, and the nested
 * factory passes the six identifiers into the constructor.
 */
package com.quavalor.vau.trade.history.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.quavalor.vau.base.core.mvvm.BaseViewModel
import com.quavalor.vau.business.trade.bean.CloseDetails
import com.quavalor.vau.business.trade.bean.CloseDetailsV2
import com.quavalor.vau.business.trade.bean.HistoryDetailRequestParams
import com.quavalor.vau.business.trade.bean.HistoryDetailRequestParamsV2
import com.quavalor.vau.business.trade.bean.HistoryPositionDetailItemUiData
import com.quavalor.vau.business.trade.bean.HistoryPositionDetailUIHeader
import com.quavalor.vau.business.trade.bean.PositionDetailWrapper
import com.quavalor.vau.business.trade.bean.PositionDetailWrapperV2
import com.quavalor.vau.common.net.response.ApiResponse
import com.quavalor.vau.language.R
import com.quavalor.vau.trade.history.data.uiStatus.HistoryStatus
import com.torrovo.ui.R as UiR
import kotlinx.coroutines.launch
import unnamed.ApiClient5
import unnamed.AppHolder
import unnamed.ColorResolver
import unnamed.PositionDialogState
import unnamed.TitleFormatter
import unnamed.appendSuffix
import androidx.lifecycle.MutableLiveData
import unnamed.formatDecimal
import unnamed.longOrDefault
import unnamed.mapDistinct
import unnamed.orDefault
import unnamed.requestNet
import unnamed.stringOrDefault
import kotlinx.coroutines.Dispatchers

/**
 * 历史订单ViewModel
 */
class HistoryPositionDetailViewModel(
    val orderId: String,
    val closeOrderId: String,
    val openTime: String,
    val closeTime: String,
    val positionId: String,
    val lastCloseOrderId: String
) : BaseViewModel() {

    /**
     * Posted by onSuccessV2 as a one-element list built by transformHeaderV2. It stays unset when
     * the response carries no data.
     */
    private val _historyPositionDetailHeader = MutableLiveData<List<HistoryPositionDetailUIHeader>>()
    val historyPositionDetailHeader: LiveData<List<HistoryPositionDetailUIHeader>> = _historyPositionDetailHeader


    /**
     * Holds one item per entry of closeDetailsExtends. Nothing is posted when that list is null,
     * so observers keep the last list they saw, or none on the first load.
     */
    private val _historyPositionDetail = MutableLiveData<List<HistoryPositionDetailItemUiData>>()
    val historyPositionDetail: LiveData<List<HistoryPositionDetailItemUiData>> = _historyPositionDetail

    /**
     * Each load moves from Refreshing to either RefreshingEnd or RefreshingFailed. Observers read
     * the mapDistinct view on the next line, never this holder directly.
     */
    private val _historyDetailStatus = MutableLiveData<HistoryStatus>()
    val historyDetailStatus: LiveData<HistoryStatus> = _historyDetailStatus.mapDistinct()

    /**
     * Written only by showBottomDialog.
     */
    private val _positionDetailBottomDialogState = MutableLiveData<PositionDialogState>()
    val positionDetailBottomDialogState: LiveData<PositionDialogState> = _positionDetailBottomDialogState

    private var requestParams =
        HistoryDetailRequestParams(
            orderId,
            closeOrderId,
            openTime,
            closeTime,
        )
    /**
     * Built once from the constructor arguments; orderId and closeOrderId are not part of it.
     * Every reload sends these same parameters, so a retry fetches the same position.
     */
    private var requestParamsV2 =
        HistoryDetailRequestParamsV2(
            openTime = openTime,
            closeTime = closeTime,
            positionId = positionId,
            lastCloseOrderId = lastCloseOrderId,
        )


    /**
     * The first fetch starts as soon as the factory creates the model, before any observer
     * attaches. LiveData keeps the latest value, so observers that attach later still receive the
     * result.
     */
    init {
        loadHistoryPositionDetail()
    }

    /**
     * Serialises requestParamsV2 with toBody and posts it through ApiClient5's service. requestNet
     * in loadHistoryPositionDetail is the only caller.
     */
    private suspend fun doRequestV2(): ApiResponse<PositionDetailWrapperV2> {

        return ApiClient5.service().postHistoryDetailV2(requestParamsV2.toBody())
    }

    private suspend fun onStSuccess(response: ApiResponse<PositionDetailWrapper>): Boolean {
        val detailWrapper = response.data
        if (detailWrapper == null) {
            _historyDetailStatus.postValue(HistoryStatus.RefreshingFailed)
            return false
        } else {
            _historyPositionDetailHeader.postValue(mutableListOf(transformHeader(detailWrapper)))
            val detailList = response.data?.closeDetails
            if (detailList == null) {
                _historyDetailStatus.postValue(HistoryStatus.RefreshingEnd)
                return true
            } else {
                val detailUIList =
                    detailList.map { transformDetail(it) }
                _historyPositionDetail.postValue(detailUIList.toMutableList())
                _historyDetailStatus.postValue(HistoryStatus.RefreshingEnd)
            }
        }
        return true
    }

    /**
     * With null data it posts RefreshingFailed and returns false. Otherwise the header is posted
     * first, then any items, and RefreshingEnd last, so the data posts are queued ahead of the end
     * status. processHistoryDataV2 ignores the Boolean result.
     */
    private suspend fun onSuccessV2(response: ApiResponse<PositionDetailWrapperV2>): Boolean {
        val detailWrapper = response.data
        if (detailWrapper == null) {
            _historyDetailStatus.postValue(HistoryStatus.RefreshingFailed)
            return false
        } else {
            _historyPositionDetailHeader.postValue(mutableListOf(transformHeaderV2(detailWrapper)))
            val detailList = response.data?.closeDetailsExtends
            // A null list still counts as success and only the header is shown. An empty list maps
            // to an empty item list and also ends in RefreshingEnd.
            if (detailList == null) {
                _historyDetailStatus.postValue(HistoryStatus.RefreshingEnd)
                return true
            } else {
                val detailUIList = detailList.map { transformDetailV2(it) }
                _historyPositionDetail.postValue(detailUIList.toMutableList())
                _historyDetailStatus.postValue(HistoryStatus.RefreshingEnd)
            }
        }
        return true
    }


    /**
     * Generic type arguments are erased, so this cast checks nothing at runtime. A response whose
     * data has another type would only fail when onSuccessV2 reads it as PositionDetailWrapperV2.
     */
    @Suppress("UNCHECKED_CAST")
    private suspend fun processHistoryDataV2(response: ApiResponse<*>) {
        onSuccessV2(response as ApiResponse<PositionDetailWrapperV2>)
    }

    private suspend fun transformDetail(detail: CloseDetails): HistoryPositionDetailItemUiData {
        return buildHistoryPositionDetailItem(
            detail.closeTimeStr,
            detail.volume,
            detail.closePrice,
            detail.closedPnl,
            detail.commission,
            detail.reason,
            detail.comment,
            detail.conditions
        )
    }

    /**
     * The V2 record puts closeVolume into the volume slot. All labels and formatting come from
     * buildHistoryPositionDetailItem.
     */
    private suspend fun transformDetailV2(detail: CloseDetailsV2): HistoryPositionDetailItemUiData {
        return buildHistoryPositionDetailItem(
            detail.closeTimeStr,
            detail.closeVolume,
            detail.closePrice,
            detail.closedPnl,
            detail.commission,
            detail.reason,
            detail.comment,
            detail.conditions
        )
    }

    private suspend fun transformHeader(detail: PositionDetailWrapper): HistoryPositionDetailUIHeader {
        val ci = buildHeaderCommonFields(
            detail.closedPnl,
            detail.closedNetPnl,
            detail.avgClosePrice,
            detail.commission,
            detail.swap,
            detail.openTimeStr,
            detail.closeTimeStr
        )
        return ci.copy(
            strCmd = if (detail.cmd == 0) "B" else "S",
            colorCmd = if (detail.cmd == 0) ColorResolver.resolveColor(AppHolder.appContext, UiR.attr.updownUpContentPrimary)
            else ColorResolver.resolveColor(AppHolder.appContext, UiR.attr.updownDownContentPrimary),
            symbol = detail.symbol ?: "",
            baseSymbol = detail.baseSymbol ?: "",
            orderId = detail.order ?: "",
            order = if (detail.partClose) getString(R.string.old_partially_closed) else getString(R.string.closed),
            volumeTitle = getString(R.string.closed) + "/" + getString(R.string.total_vol),
            volume = "${detail.volume + "/" + detail.totalVolume} ${getString(R.string.lots)}".appendSuffix(
                " "
            ).orDefault(),
            volumeReal = detail.volume,
            openPrice = detail.openPrice.orDefault(),
            cmd = detail.cmd.toString(),
            closeTimeStamp = detail.closeTime.longOrDefault().toString(),
            detailTitle = if (detail.closeDetails.isNullOrEmpty()) "" else getString(
                R.string.close_details
            )
        )
    }

    /**
     * Starts from the fields shared with the other header builder and overrides the side-specific
     * ones through copy. orderType 0 gives "B" with the up colour. Any other value, including
     * unexpected ones, gives "S" with the down colour. partialClose equal to 1 selects the
     * partially-closed label, and any other value shows closed.
     */
    private suspend fun transformHeaderV2(detail: PositionDetailWrapperV2): HistoryPositionDetailUIHeader {
        val ci = buildHeaderCommonFields(
            detail.closedPnl,
            detail.closedNetPnl,
            detail.avgClosePrice,
            detail.commission,
            detail.swap,
            detail.openTimeStr,
            detail.closeTimeStr
        )
        // Volume reads as closed over total. For example, closeVolume "0.5" and totalVolume "1"
        // give "0.5/1 " followed by the lots text, before appendSuffix and orDefault are applied.
        // detailTitle is blank when there are no close records, so the close-details heading
        // disappears with them.
        return ci.copy(
            strCmd = if (detail.orderType == 0) "B" else "S",
            colorCmd = if (detail.orderType == 0) ColorResolver.resolveColor(AppHolder.appContext, UiR.attr.updownUpContentPrimary)
            else ColorResolver.resolveColor(AppHolder.appContext, UiR.attr.updownDownContentPrimary),
            symbol = detail.symbol ?: "",
            baseSymbol = detail.baseSymbol ?: "",
            orderId = detail.positionId ?: "",
            order = if (detail.partialClose == 1) getString(R.string.old_partially_closed) else getString(R.string.closed),
            volumeTitle = getString(R.string.closed) + "/" + getString(R.string.total_vol),
            volume = "${detail.closeVolume + "/" + detail.totalVolume} ${getString(R.string.lots)}".appendSuffix(
                " "
            ).orDefault(),
            volumeReal = detail.closeVolume,
            openPrice = detail.openPrice.orDefault(),
            cmd = detail.orderType.toString(),
            closeTimeStamp = detail.closeTime.longOrDefault().toString(),
            detailTitle = if (detail.closeDetailsExtends.isNullOrEmpty()) "" else getString(
                R.string.close_details
            )
        )
    }

    /**
     * Entry point for the UI to open the bottom dialog. It assigns value directly, so it must be
     * called on the main thread.
     */
    fun showBottomDialog(state: PositionDialogState) {
        _positionDetailBottomDialogState.value = state
    }

    /**
     * Takes eight positional nullable Strings, so swapping two arguments still compiles. Callers
     * must keep this exact order. Every label is read from string resources on each call.
     */
    private suspend fun buildHistoryPositionDetailItem(
        detailTime: String?,
        detailVol: String?,
        closePriceValue: String?,
        closePnlValue: String?,
        commissionValue: String?,
        condition: String?,
        comment: String?,
        conditions: String?
    ): HistoryPositionDetailItemUiData {

        // The volume text joins the value, a space and the lots label. For example, "0.1" becomes
        // "0.1 " plus the lots text, before appendSuffix and orDefault are applied.
        return HistoryPositionDetailItemUiData(
            detailTitle = getString(R.string.old_time),
            detailTime = detailTime.stringOrDefault(),
            titleVol = getString(R.string.old_volume).toString(),
            detailVol = "${detailVol.orDefault() + " " + getString(R.string.lots)}".appendSuffix(
                " "
            )
                .orDefault(),
            closePriceTitle = getString(R.string.close_price),
            closePrice = closePriceValue.orDefault(),
            closePnlTitle = getString(R.string.old_closing_pnl),
            closePnl = closePnlValue.stringOrDefault(),
            commissionTitle = getString(R.string.closing_charges),
            commission = commissionValue.orDefault(),
            reasonTitle = getString(R.string.reason),
            reason = condition.orDefault(),
            conditionTitle = comment.orDefault(),
            condition = conditions.orDefault(),
        )
    }

    /**
     * Builds only the header fields that both response versions share. Any field of
     * HistoryPositionDetailUIHeader not passed here must have a constructor default, and
     * transformHeaderV2 fills those fields in through copy.
     */
    private fun buildHeaderCommonFields(
        closedPnl: String?,
        closedNetPnl: String?,
        avgClosePrice: String?,
        commission: String,
        swap: String,
        openTimeStr: String?,
        closeTimeStr: String?
    ): HistoryPositionDetailUIHeader {
        val pnlTitle = TitleFormatter.format(getString(R.string.old_closing_pnl)).appendSuffix(" ").orDefault()
        val pnlValue = closedPnl.stringOrDefault()
        val netPnlTitle = TitleFormatter.format(getString(R.string.net_pnl)).appendSuffix(" ").orDefault()
        val netPnlValue = closedNetPnl.stringOrDefault()
        val averageTitle = getString(R.string.old_avg_close_price)
        val averageValue = avgClosePrice.stringOrDefault()
        // Title and value are both split by "/" in the same order, so charges sit on the left and
        // swap on the right.
        val costSwapTitle = getString(R.string.total_charges) + "/" + getString(R.string.swap)
        // Unlike the other inputs, commission and swap are non-null here. An empty string skips
        // formatDecimal and passes through unchanged to stringOrDefault.
        val strcommission = if (commission.isEmpty()) commission else commission.formatDecimal()
        val strswap = if (swap.isEmpty()) swap else swap.formatDecimal()
        val costSwapValue = strcommission.stringOrDefault() + "/" + strswap.stringOrDefault()
        val openTimeTitle = getString(R.string.old_open_time)
        val openTimeValue = openTimeStr.stringOrDefault()
        val closeTimeTitle = getString(R.string.old_close_time)
        val closeTimeValue = closeTimeStr.stringOrDefault()
        return HistoryPositionDetailUIHeader(
            pnlTitle = pnlTitle,
            pnlValue = pnlValue,
            netPnlTitle = netPnlTitle,
            netPnlValue = netPnlValue,
            averageTitle = averageTitle,
            averageValue = averageValue,
            costSwapTitle = costSwapTitle,
            costSwapValue = costSwapValue,
            openTimeTitle = openTimeTitle,
            openTime = openTimeValue,
            closeTimeTitle = closeTimeTitle,
            closeTime = closeTimeValue
        )
    }

    /**
     * 初始化数据
     */
    fun loadHistoryPositionDetail() {
        // Set with value before the request is sent, so observers see Refreshing right away. This
        // means the method must run on the main thread, as it does when called from init.
        _historyDetailStatus.value = HistoryStatus.Refreshing
        // requestNet receives the network call together with a success callback and an error
        // callback. The error path assigns value directly, which holds only if that callback runs
        // on the main thread.
        requestNet(
            request = { doRequestV2() }, // 调用上面的 suspend 方法
            onSuccess = { response ->
                viewModelScope.launch(Dispatchers.IO) {
                    // Mapping runs on Dispatchers.IO inside viewModelScope, so it is cancelled
                    // when the model is cleared. Because it runs off the main thread, every result
                    // is published with postValue.
                    processHistoryDataV2(response)
                }
            },
            onError = {
                _historyDetailStatus.value = HistoryStatus.RefreshingFailed
            },
            errorShow = true
        )
    }

    /**
     * 自定义Factory
     */
    class ViewModelFactory(
        private val orderId: String,
        private val closeOrderId: String,
        private val openTime: String,
        private val closeTime: String,
        private val positionId: String,
        private val lastCloseOrderId: String,
    ) : ViewModelProvider.Factory {
        /**
         * The suppression covers casting the concrete model to the generic T. create ignores
         * modelClass, so asking for any other class fails only at the caller's use site.
         */
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Each call builds a fresh instance, and its init block starts a network load
            // immediately.
            return HistoryPositionDetailViewModel(
                orderId,
                closeOrderId,
                openTime,
                closeTime,
                positionId,
                lastCloseOrderId
            ) as T
        }
    }
}
