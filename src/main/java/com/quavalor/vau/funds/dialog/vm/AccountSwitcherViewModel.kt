/*
 * Fetches the home account summary for a target currency and time window, and publishes the
 * outcome as a triple of success flag, currency and account list. queryAccountListApi builds the
 * parameters and passes the call to requestNet. A successful response goes to
 * dealFirstAccountData, which decides whether the data is usable. Observers should check the
 * Boolean first, because a failure triple may still carry a list.
 */
package com.quavalor.vau.funds.dialog.vm

import com.google.gson.JsonObject
import com.quavalor.vau.base.core.mvvm.BaseViewModel
import com.quavalor.vau.business.bean.AccountInfoBean
import unnamed.TimeUtils
import unnamed.ToastHelper
import androidx.lifecycle.MutableLiveData
import unnamed.getAppApi
import unnamed.requestNet

/**
 *     desc   : 账户资产切换弹窗逻辑
 */
class AccountSwitcherViewModel : BaseViewModel() {
    // 存放当前账户列表数据
    private var accountListData = ArrayList<AccountInfoBean>()

    // 账户列表信息
    val accountLiveData = MutableLiveData<Triple<Boolean, String?, List<AccountInfoBean>?>>()

    /**
     * Counts the data as usable only when the list and the currency are both non-empty. Otherwise
     * it posts false but still passes along whatever list came back, which may be empty.
     */
    private fun dealFirstAccountData(
        targetCurrency: String?,
        accountList: List<AccountInfoBean>?,
    ) {
        if (accountList == null ||
            accountList.isEmpty() ||
            targetCurrency == null ||
            targetCurrency.isEmpty()
        ) {
            accountLiveData.postValue(Triple(false, null, accountList))
            return
        }
        // Clearing first replaces the cached accounts, so repeated queries do not stack
        // duplicates.
        accountListData.clear()
        accountListData.addAll(accountList)
        accountLiveData.postValue(Triple(true, targetCurrency, accountListData))
    }

    fun queryAccountListApi(
        targetCurrencyValue: String?,
        startTimeValue: Long?,
        endTimeValue: Long?,
    ) {
        val params = JsonObject()
        params.addProperty("targetCurrency", targetCurrencyValue)
        // Missing bounds default to TimeUtils start and end millis divided by 1000, so times go
        // out in seconds; for example, 1700000000000 ms becomes 1700000000.
        params.addProperty(
            "startTime",
            startTimeValue ?: (TimeUtils.startMillis() / 1000),
        )
        params.addProperty("endTime", endTimeValue ?: (TimeUtils.endMillis() / 1000))
        requestNet(
            {
                getAppApi().queryHomeAccount(
                    params,
                )
            },
            {
                if (!it.isSuccess()) {
                    // A non-success response shows its message as a toast and posts a triple with
                    // no currency and no list.
                    ToastHelper.show(it.message())
                    accountLiveData.postValue(Triple(false, null, null))
                } else {
                    val list = it.data()?.accountInfoList
                    dealFirstAccountData(
                        it.data()?.targetCurrency,
                        list,
                    )
                }
            },
            {
                // A request failure posts the same empty failure triple, but without a toast.
                accountLiveData.postValue(Triple(false, null, null))
            },
            true,
        )
    }
}
