/*
 * Queries the payment API for accounts within a time window and publishes each outcome on
 * accountLiveData as a DialogStyle of success flag, target currency and account list. Error
 * responses, request failures, and missing or empty data all post first = false. Only error
 * responses and request failures leave third null, while empty data keeps its list.
 * accountListData holds the last successful list and is the instance posted on success.
 */
package com.quavalor.vau.common.viewmodel

import com.google.gson.JsonObject
import com.quavalor.vau.base.core.mvvm.BaseViewModel
import com.quavalor.vau.business.bean.AccountInfoBean
import unnamed.ApiClient
import unnamed.DialogStyle
import androidx.lifecycle.MutableLiveData
import unnamed.TimeUtil
import unnamed.ToastUtil
import unnamed.launch

class AccountSwitcherViewModel : BaseViewModel() {
    val accountLiveData = MutableLiveData<DialogStyle<Boolean, String?, List<AccountInfoBean>?>>()

    private var accountListData: MutableList<AccountInfoBean> = mutableListOf()

    /**
     * An empty list or a missing currency counts as failure, yet the list still goes out as third,
     * so a non-null empty list can be told apart from the null third posted on errors.
     */
    private fun dealFirstAccountData(targetCurrency: String?, accountList: List<AccountInfoBean>?) {
        if (accountList.isNullOrEmpty() || targetCurrency.isNullOrEmpty()) {
            accountLiveData.postValue(DialogStyle(first = false, second = null, third = accountList))
            return
        } else {
            // The posted third is this same instance, so each later success refills, in place, a
            // list an observer may still hold.
            accountListData.clear()
            accountListData.addAll(accountList)
            accountLiveData.postValue(DialogStyle(first = true, second = targetCurrency, third = accountListData))
        }
    }

    fun queryAccountListApi(targetCurrencyValue: String?,startTimeValue: Long?, endTimeValue: Long?) {
        val params = JsonObject()
        params.addProperty("targetCurrency",targetCurrencyValue)
        // Only the defaults are divided by 1000; values passed in by the caller are sent
        // unchanged.
        params.addProperty("startTime",startTimeValue ?: TimeUtil.startTimestamp()/1000)
        params.addProperty("endTime",endTimeValue ?: TimeUtil.endTimestamp()/1000)
        launch(
            {
                ApiClient.paymentApi().queryAccountList(params)
            },
            {
                // A non-success response shows its message and posts a null list, which the dialog
                // treats as the error state.
                if (!it.isSuccess()) {
                    ToastUtil.show(it.message())
                    accountLiveData.postValue(DialogStyle(first = false, second = null, third = null))
                    return@launch
                }
                val accountList = it.data()?.accountInfoList

                dealFirstAccountData(it.data()?.targetCurrency, accountList)
            },
            {
                // A failed request posts the same null list as an error response, but without a
                // toast.
                accountLiveData.postValue(DialogStyle(first = false, second = null, third = null))
            },
            true
        )
    }
}
