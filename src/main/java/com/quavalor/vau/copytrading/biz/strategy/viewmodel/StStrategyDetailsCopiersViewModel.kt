/*
 * Loads a paged list of copiers for one strategy offer and removes a selected copier, exposing the
 * results as flows for the screen. Construction reads strategy_id and offerNo from the saved state
 * and immediately requests the first page. Each page result becomes a ListUiState on uiListKmpUi,
 * and first-page results also set the total copier count in countKmpState. To remove a copier,
 * mManagerBeanKmp must be set first; on success a one-shot event fires on removeSuccessKmp and the
 * shown count drops by one.
 */
package com.quavalor.vau.copytrading.biz.strategy.viewmodel

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.quavalor.vau.base.core.mvvm.BaseViewModel
import com.quavalor.vau.common.util.GsonUtil
import com.quavalor.vau.copytrading.net.entities.StCopiersListBean
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import unnamed.DecimalMath
import unnamed.ListUiState
import unnamed.NetRequestHelper
import unnamed.ToastUtils
import unnamed.ValueUtilsKt

class StStrategyDetailsCopiersViewModel(
    savedStateHandle: SavedStateHandle
) : BaseViewModel() {

  var strategyId: String? = null
  /**
   * Advanced before each request and stepped back on failure, never below 1, so a failed load-more
   * can be retried for the same page.
   */
  private var pageNum = 1
  private val pageSize = 20
  var mManagerBean: StCopiersListBean? = null
  var mManagerBeanKmp: com.torrovo.kmp.network.ktor.model.copy.StCopiersListBean? = null

  private val _countKmpState = MutableStateFlow("")
  val countKmpState: StateFlow<String> = _countKmpState.asStateFlow()

  var offerNo = 1

  /**
   * replay = 1 lets a collector that subscribes late, such as a recreated view, still receive the
   * latest list state.
   */
  private val _uiListKmpUi = MutableSharedFlow<ListUiState>(replay = 1)
  val uiListKmpUi: SharedFlow<ListUiState> = _uiListKmpUi.asSharedFlow()

  /**
   * With no replay, a new collector does not get an old removal event; the one-slot buffer with
   * DROP_OLDEST means emit never suspends.
   */
  private val _removeSuccessKmp = MutableSharedFlow<Unit>(
      replay = 0,
      extraBufferCapacity = 1,
      onBufferOverflow = BufferOverflow.DROP_OLDEST,
  )
  val removeSuccessKmp: SharedFlow<Unit> = _removeSuccessKmp.asSharedFlow()

  init {
    strategyId = savedStateHandle["strategy_id"]
    // Falls back to 1 when the saved state has no usable offerNo.
    offerNo = ValueUtilsKt.intOrDefault(savedStateHandle["offerNo"], 1)
    strategyFollowerListOfferKmp(isRefresh = true)
  }

  private fun emitListOfferKmpUi(state: ListUiState) {
    viewModelScope.launch {
      _uiListKmpUi.emit(state)
    }
  }

  /**
   * For example, after pages 1 and 2 have loaded, a load-more requests page 3; if that fails,
   * pageNum returns to 2.
   */
  fun strategyFollowerListOfferKmp(isRefresh: Boolean) {
    if (isRefresh) {
      pageNum = 1
    } else {
      pageNum += 1
    }
    val map = HashMap<String, Any?>()
    map["strategyId"] = strategyId
    map["pageNum"] = pageNum
    map["pageSize"] = pageSize
    map["offerNo"] = offerNo

    // The paging map is sent as a single JSON string rather than as separate parameters.
    val json = GsonUtil.toJson(map)

    NetRequestHelper.request(
      this,
      getCall = {

          NetRequestHelper.getHttpService().getCopierOfferList(json)
      },
      onSuccess = { _, t ->

          val list = t?.content
          // The first page replaces the list and the total count, later pages are appended
          if (pageNum == 1) {
            if (list != null && list.isNotEmpty()) {
              emitListOfferKmpUi(ListUiState.SuccessState(list))
              _countKmpState.value = ValueUtilsKt.stringOrDefault(t?.totalNum, "0")
            } else {
              emitListOfferKmpUi(ListUiState.EmptyState)
              _countKmpState.value = ValueUtilsKt.stringOrDefault(t?.totalNum, "0")
            }
          } else {
            if (list != null && list.isNotEmpty()) {
              emitListOfferKmpUi(ListUiState.AppendState(list))
            } else {
              // An empty later page is reported separately from a first page that is empty.
              emitListOfferKmpUi(ListUiState.AppendEmptyState(list))
            }
          }

      },
      onError = { code, msg, _, dataResp ->

          ToastUtils.showToast(code)
          pageNum -= 1
          pageNum = pageNum.coerceAtLeast(1)
          emitListOfferKmpUi(ListUiState.ErrorState())

      },
    )
  }

  fun strategyFollowerRemoveKmp() {
    val map = HashMap<String, Any?>()
    // If no copier has been selected, the portfolio id is sent as an empty string.
    map["followerPortfolioId"] = ValueUtilsKt.stringOrEmpty(
        mManagerBeanKmp?.portfolioId
    )

    NetRequestHelper.request(
      this,
      getCall = {

          NetRequestHelper.getHttpService().removeCopier(GsonUtil.toJson(map))
      },
      onSuccess = { _, _ ->

          viewModelScope.launch {
            _removeSuccessKmp.emit(Unit)
            // Lower the copier count by one, never below "0"
            _countKmpState.value = ValueUtilsKt.stringOrDefault(
                DecimalMath
                .subtract2(
                        _countKmpState.value,
                        "1"
                    )
                    .coerceAtLeast("0"),
                "0"
            )
          }

      },
      onError = { code, msg, data, dataResp ->

          ToastUtils.showToast(code)

      },
      isShowLoading = true,
    )
  }
}
