/*
 * Supplies the fiat currency codes offered for adding, either from the server through
 * getAddCurrencyList or from the caller through setOuterCurrencyList. Both methods write into one
 * private list and post it wrapped in Resource.Success. Errors post Resource.Error with the
 * message.
 */
package com.quavalor.vau.funds.dialog.vm

import com.quavalor.vau.base.core.mvvm.BaseViewModel
import unnamed.Resource
import androidx.lifecycle.MutableLiveData
import unnamed.getAppApi
import unnamed.requestNet

/**
 *     desc   : 添加法币数据
 */
class AddCurrencyViewModel : BaseViewModel() {

    private val currencyList = mutableListOf<String>()

    // 添加法币列表数据
    val currencyListLiveData = MutableLiveData<Resource<List<String>>>()

    fun getAddCurrencyList() {
        requestNet(
            {
                getAppApi().listAvailableFiatAccounts()
            },
            {
                if (it.isSuccess()) {
                    val fiatCurrencyList: List<String> = it.data()?.fiatCurrencyList ?: emptyList()
                    // Fetched codes are appended to whatever the list already holds, including
                    // codes set by setOuterCurrencyList.
                    currencyList.addAll(fiatCurrencyList)
                    currencyListLiveData.postValue(Resource.Success(currencyList))
                } else {
                    currencyListLiveData.postValue(Resource.Error(it.message()))
                }
            },
            {
                currencyListLiveData.postValue(Resource.Error(it.message))
            },
            true,
        )
    }

    fun setOuterCurrencyList(outerCurrencyList: List<String>) {
        // Clearing first makes this a full replacement of the current contents.
        currencyList.clear()
        currencyList.addAll(outerCurrencyList)
        currencyListLiveData.postValue(Resource.Success(currencyList))
    }
}
