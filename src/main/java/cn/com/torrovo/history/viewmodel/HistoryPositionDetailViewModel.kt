/*
 * Loads the detail of one closed position from the backend and exposes it to the screen as
 * LiveData. The init block builds the request parameters from the four constructor values and
 * starts the request at once. doRequest picks a service by account type. On success,
 * processHistoryData sends the response to onSuccess or onStSuccess, which read the payload from
 * obj or data. Each builds a header through transformHeader and, when close records exist, one row
 * per record through transformDetail, then sets the status. The status starts at Loading and ends
 * at Success or Failed, while the bottom dialog state is set on its own through showBottomDialog.
 */
package cn.com.torrovo.history.viewmodel

import androidx.core.text.buildSpannedString
import androidx.core.text.color
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope

import cn.com.torrovo.R
import cn.com.torrovo.common.mvvm.base.BaseViewModel
import cn.com.torrovo.common.mvvm.network.ApiResponse
import cn.com.torrovo.history.data.CloseDetails
import com.quavalor.vau.business.trade.bean.HistoryDetailRequestParams
import com.quavalor.vau.business.trade.bean.HistoryPositionDetailItemUiData
import com.quavalor.vau.business.trade.bean.HistoryPositionDetailUIHeader
import cn.com.torrovo.history.data.PositionDetailWrapper
import com.quavalor.vau.business.trade.bean.RequestParamsWrapper

import kotlinx.coroutines.launch

import unnamed.ApiClient2
import unnamed.EQ
import unnamed.HistoryFormatter
import unnamed.HistoryStatus
import unnamed.Iv3
import unnamed.PositionDetailBottomDialogState
import unnamed.StringUtils
import unnamed.UserManager
import unnamed.ifNull
import unnamed.ifNullLong
import unnamed.ifNullText
import kotlinx.coroutines.Dispatchers
import unnamed.request
import unnamed.wQ

class HistoryPositionDetailViewModel(
    val orderId: String,
    val closeOrderId: String,
    val openTime: String,
    val closeTime: String,
) : BaseViewModel() {

    private val _historyPositionDetailHeader = MutableLiveData<List<HistoryPositionDetailUIHeader>>()
    val historyPositionDetailHeader : LiveData<List<HistoryPositionDetailUIHeader>> = _historyPositionDetailHeader

    private val _historyPositionDetail = MutableLiveData<List<HistoryPositionDetailItemUiData>>()
    val historyPositionDetail : LiveData<List<HistoryPositionDetailItemUiData>> = _historyPositionDetail

    private val _historyDetailStatus: MutableLiveData<HistoryStatus> = MutableLiveData()
    val historyDetailStatus: LiveData<HistoryStatus?> = Iv3.a(_historyDetailStatus)

    private val _positionDetailBottomDialogState = MutableLiveData<PositionDetailBottomDialogState>()
    val positionDetailBottomDialogState: LiveData<PositionDetailBottomDialogState> = _positionDetailBottomDialogState

    /**
     * Declared without an initializer, so init must assign it. init comes after every property
     * above, so the LiveData fields already exist when the first request posts Loading.
     */
    private var requestParams: HistoryDetailRequestParams


    /**
     * Handles non-ST responses, whose payload is in obj. A missing payload sets Failed before any
     * header or list value is written.
     */
    private suspend fun onSuccess(positionDetail: ApiResponse<PositionDetailWrapper>): Boolean {
        if (positionDetail.obj == null){
            _historyDetailStatus.setValue(HistoryStatus.Failed)
            return false
        }
        val res = positionDetail.obj
        _historyPositionDetailHeader.setValue(wQ.q(
            transformHeader(res)
        ))
        // With no closeDetails, the header is published and the status becomes Success, but the
        // item list is left untouched. On a first load it then has no value at all.
        val list = res.closeDetails ?: run {
            _historyDetailStatus.setValue(HistoryStatus.Success)
            return true
        }
        // Each CloseDetails record becomes one row, in the order the response gives them. For
        // example, three partial closes give three rows.
        val uiList = list.map { item -> transformDetail(item) }

            _historyPositionDetail.setValue(EQ.X0(uiList))
        _historyDetailStatus.setValue(HistoryStatus.Success)
        return true
    }

    /**
     * Mirrors onSuccess for ST accounts, whose payload is in data instead of obj. Any change to
     * one handler likely has to be made in the other too.
     */
    private suspend fun onStSuccess(positionDetail: ApiResponse<PositionDetailWrapper>): Boolean {
        if (positionDetail.data == null){
            _historyDetailStatus.setValue(HistoryStatus.Failed)
            return false
        }
        val res = positionDetail.data
        _historyPositionDetailHeader.setValue(wQ.q(
            transformHeader(res)
        ))
        val list = res.closeDetails ?: run {
            _historyDetailStatus.setValue(HistoryStatus.Success)
            return true
        }
            val uiList = list.map { item -> transformDetail(item) }
            _historyPositionDetail.setValue(EQ.X0(uiList))
        _historyDetailStatus.setValue(HistoryStatus.Success)
        return true
    }

    /**
     * Labels are read from string resources on every call, so they follow the current locale.
     * Values come from the close record, with null fields passed through the ifNull helpers.
     */
    private suspend fun transformDetail(items: CloseDetails): HistoryPositionDetailItemUiData {
        return HistoryPositionDetailItemUiData(
            time = getString(R.string.time),
            timeValue = items.closeTimeStr.ifNull(),
            volume = "${getString(R.string.volume)}(${getString(R.string.lots)})",
            volumeValue = items.volume.ifNullText(),
            price = HistoryFormatter.formatLabel(getString(R.string.price)),
            priceValue = items.closePrice.ifNullText(),
            closingPnl = HistoryFormatter.formatLabel(getString(R.string.closing_pnl)),
            closingPnlValue = HistoryFormatter.formatPnl(items.closedPnl.ifNull()),
            charges = HistoryFormatter.formatLabel(getString(R.string.charges)),
            chargesValue = StringUtils.formatNumber(items.commission).ifNull(),
            reason = getString(R.string.reason),
            reasonValue = items.reason.ifNullText(),
            comment = items.comment.ifNullText(),
            conditions = items.conditions.ifNullText()
        )
    }
    /**
     * cmd 0 gives "B" with the c00c79c color, and any other cmd value gives "S" with cf44040. For
     * example, closing 0.5 of 1.0 lots shows "0.5/1.0". The close-details label is filled only
     * when closeDetails has entries.
     */
    private suspend fun transformHeader(item: PositionDetailWrapper): HistoryPositionDetailUIHeader {
        return HistoryPositionDetailUIHeader(
            orderType = if (item.cmd == 0) "B" else "S",
            orderColor = getColor(if (item.cmd == 0) R.color.c00c79c else R.color.cf44040),
            goodsName = item.symbol.ifNull(),
            goodsType = item.baseSymbol.ifNull(),
            orderId = item.order.ifNull(),
            orderStatus = buildSpannedString {
                // A partly closed position shows the partially-closed text in the ce35728 color. A
                // fully closed one shows plain closed text.
                if (item.partClose) {
                    color(getColor(R.color.ce35728)){
                        append(getString(R.string.partially_closed))
                    }
                } else {
                    append(getString(R.string.closed))
                }
            },
            closedVol = "${getString(R.string.closed)}/${getString(R.string.vol_lots)} (${getString(R.string.lots)})",
            closedVolumeVal = "${item.volume}/${item.totalVolume}",
            closedProfit = HistoryFormatter.formatLabel(getString(R.string.closing_pnl)),
            closedProfitVal = HistoryFormatter.formatPnl(item.closedPnl.ifNull()),
            netPnl = HistoryFormatter.formatLabel(getString(R.string.net_pnl)),
            netPnlVal = HistoryFormatter.formatPnl(item.closedNetPnl.ifNull()),
            avgClosePrice = HistoryFormatter.formatLabel(getString(R.string.avg_close_price)),
            avgClosePriceVal = item.avgClosePrice.ifNull(),
            chargeSwap = HistoryFormatter.formatLabel("${getString(R.string.charges)}/${getString(R.string.swap)}"),
            chargeSwapVal = StringUtils.formatBySeparator("${item.commission.ifNull()}/${item.swap.ifNull()}", "/").ifNull(),
            openTime = getString(R.string.open_time),
            openTimeVal = item.openTimeStr.ifNull(),
            closeTime = getString(R.string.close_time),
            closeTimeVal = item.closeTimeStr.ifNull(),
            closeDetails = if (item.closeDetails.isNullOrEmpty()) "" else getString(R.string.close_details),
            openingPrice = item.openPrice.ifNullText(),
            cmd = "${item.cmd}",
            openTimestamp = item.closeTime.ifNullLong().toString()
        )
    }

    /**
     * postValue lets this be called from any thread. If several states are posted before the main
     * thread runs, observers see only the last one.
     */
    fun showBottomDialog(positionDetailBottomDialogState: PositionDetailBottomDialogState) {
        _positionDetailBottomDialogState.postValue(positionDetailBottomDialogState)
    }

    init {
        requestParams = HistoryDetailRequestParams(
            orderId,
            closeOrderId,
            openTime,
            closeTime
        )
        // Running from init means one fetch per ViewModel instance. A configuration change keeps
        // the instance, so it does not fetch again.
        getHistoryPositionDetail_2()
    }

    /**
     * Public, so the screen can call it again to retry. Each call posts Loading first.
     */
    fun getHistoryPositionDetail_2(){
        _historyDetailStatus.postValue(HistoryStatus.Loading)
        request(
            { doRequest() },
            { data ->
                viewModelScope.launch(Dispatchers.IO) {
                    // The response is processed in viewModelScope on the IO dispatcher, so the
                    // work is cancelled when the ViewModel is cleared.
                    processHistoryData(data)
                }
            },
            {
                // Any request failure ends in Failed. No partial header or list is published.
                _historyDetailStatus.postValue(HistoryStatus.Failed)
            },
            true
        )
    }

    // ST accounts use a separate service and a wrapped request body for the others
    private suspend fun doRequest(): ApiResponse<PositionDetailWrapper> {
        if (UserManager.isStAccount()) {
            return ApiClient2.stApiService().stPositionDetail(requestParams)
        }
        // The non-ST body is the string form of requestParams inside a wrapper, so what is sent
        // depends on HistoryDetailRequestParams.toString.
        return ApiClient2.apiService().positionDetail(RequestParamsWrapper(requestParams.toString()))
    }

    suspend fun processHistoryData(data: ApiResponse<PositionDetailWrapper>){
        // The account type is checked again here. The payload field read (data or obj) matches the
        // service used only while isStAccount returns the same answer for request and response.
        if (UserManager.isStAccount()) {
            onStSuccess(data)
        } else {
            onSuccess(data)
        }
    }

    /**
     * Needed because the ViewModel takes constructor arguments. The four values are held here and
     * handed to each instance it creates.
     */
    class HistoryPositionDetailFactory(
        private val orderId: String,
        private val closeOrderId: String,
        private val openTime: String,
        private val closeTime: String
    ) : ViewModelProvider.Factory {
        /**
         * create ignores modelClass and always builds a HistoryPositionDetailViewModel, cast to T.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T =
            HistoryPositionDetailViewModel(orderId, closeOrderId, openTime, closeTime) as T
    }
}
