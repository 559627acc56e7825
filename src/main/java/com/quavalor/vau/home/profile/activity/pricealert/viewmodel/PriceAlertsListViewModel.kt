/*
 * Loads the price-alert list for a symbol and switches single alerts on or off through a
 * SymbolService that can be replaced. getPriceWarn runs the load on the IO dispatcher inside
 * viewModelScope. It can show a loading dialog around the load, then posts either the list or null
 * to priceAlertListLiveData. enableAndDisablePriceWarn wraps the callback-style requestNet in a
 * suspend call that returns a Boolean.
 */
package com.quavalor.vau.home.profile.activity.pricealert.viewmodel

import androidx.lifecycle.viewModelScope
import com.quavalor.vau.base.core.mvvm.BaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlin.coroutines.resume
import unnamed.ErrorReporter
import unnamed.LoadResult
import unnamed.SettableLiveData
import unnamed.SymbolService
import unnamed.SymbolServiceImpl
import unnamed.ToastHelper
import unnamed.requestNet

class PriceAlertsListViewModel : BaseViewModel() {

    /**
     * Every method reads this field when it runs, so a repository bound later is used by all later
     * calls.
     */
    private var priceListRepository: SymbolService = SymbolServiceImpl()

    fun bindPriceListRepository(repository: SymbolService) {
        this.priceListRepository = repository
    }

    // 价格预警列表
    val priceAlertListLiveData: SettableLiveData<Any?> by lazy { SettableLiveData() }

    /**
     * 启用或禁用价格预警
     * @param id String?
     * @param enable String?
     */
    suspend fun enableAndDisablePriceWarn(id: String?, enable: String?): Boolean {
        // Suspends until one of requestNet's callbacks runs. The result is true only when the
        // response reports isSuccess, and false for an unsuccessful response or an error. A caller
        // that has already been cancelled is not resumed.
        return suspendCancellableCoroutine { cancellable ->
            requestNet(
                request = {
                    priceListRepository.switchPriceWarn(
                        id,
                        enable,
                    )
                },
                onSuccess = {
                    if (!cancellable.isCancelled) {
                        if (it.isSuccess()) {
                            cancellable.resume(true)
                        } else {
                            cancellable.resume(false)
                        }
                    }
                },
                onError = {
                    if (!cancellable.isCancelled) {
                        cancellable.resume(false)
                    }
                }
            )
        }
    }

    /**
     * 获取价格预警列表标题
     * @param symbol String 品种代码
     * @return 标题文本
     */
    fun getAlertListTitle(symbol: String): String {
        // Builds nothing itself: the repository produces the title text for the given symbol.
        return priceListRepository.alertTitle(symbol)
    }

    /**
     * 加载价格预警列表
     * @param symbol 品种代码
     * @param isShowDialog 是否显示加载框
     */
    fun getPriceWarn(symbol: String, isShowDialog: Boolean = false) {
        // The dialog is shown before the coroutine starts and hidden once the load returns, before
        // the result is dispatched, so it is cleared for all three result kinds.
        if (isShowDialog) {
            loadingChange.loadingDialogVisible().postValue(true)
        }
        viewModelScope.launch {
            val result = withContext(Dispatchers.IO) {
                priceListRepository.loadPriceWarnList(symbol)
            }
            if (isShowDialog) {
                loadingChange.loadingDialogVisible().postValue(false)
            }
            // Failure and Error both post null, so observers can tell a failed load from a list. A
            // Failure also shows its message as a toast, while an Error only reports the
            // throwable.
            when (result) {
                is LoadResult.Success -> priceAlertListLiveData.postValue(result.list)
                is LoadResult.Failure -> {
                    ToastHelper.show(result.message)
                    priceAlertListLiveData.postValue(null)
                }
                is LoadResult.Error -> {
                    ErrorReporter.report(result.throwable)
                    priceAlertListLiveData.postValue(null)
                }
            }
        }
    }
}
