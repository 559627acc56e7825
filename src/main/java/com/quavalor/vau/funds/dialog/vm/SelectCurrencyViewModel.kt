/*
 * Loads currencies for the deposit and withdrawal pickers and publishes each result as a Resource.
 * Crypto deposit entries go into depositCryptoList and its LiveData. The fiat deposit call and the
 * withdrawal call both feed the shared currencyList and currencyListLiveData, so an observer sees
 * whichever call finished last. Each method has the same requestNet shape: a request block, a
 * success handler that posts Success or the server's error message, and a failure handler that
 * posts Error.
 */
package com.quavalor.vau.funds.dialog.vm

import com.quavalor.vau.base.core.mvvm.BaseViewModel
import com.quavalor.vau.business.wallet.WalletAccountAvailable
import com.quavalor.vau.business.wallet.WalletAccountCryptoCurrency
import com.quavalor.vau.common.util.GsonUtil
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import unnamed.Resource
import androidx.lifecycle.MutableLiveData
import unnamed.getAppApi
import unnamed.requestNet

/**
 *     desc   : 选择货币逻辑
 */
class SelectCurrencyViewModel : BaseViewModel() {

    /**
     * getDepositFiatCurrencyList and getWithdrawCurrencyList share this list and neither clears
     * it, so each successful call appends to the entries already present.
     */
    private val currencyList = mutableListOf<WalletAccountAvailable>()

    // 法币列表数据
    val currencyListLiveData = MutableLiveData<Resource<List<WalletAccountAvailable>>>()

    private val depositCryptoList = mutableListOf<WalletAccountCryptoCurrency>()

    // 充值-数字货币列表数据
    val depositCryptoListLiveData = MutableLiveData<Resource<List<WalletAccountCryptoCurrency>>>()

    // 获取数字货币列表
    fun getDepositCryptoCurrencyList() {
        requestNet({
            getAppApi().getCurrencyChainsNoKyc()
        }, {
            if (it.isSuccess()) {
                // A null payload counts as an empty list, so a success with no data still posts
                // Success.
                val currencyList = it.data()?.currencyList ?: emptyList()
                depositCryptoList.addAll(currencyList)
                depositCryptoListLiveData.postValue(Resource.Success(depositCryptoList))
            } else {
                depositCryptoListLiveData.postValue(Resource.Error(it.message()))
            }
        }, {
            depositCryptoListLiveData.postValue(Resource.Error(it.message))
        }, true)
    }

    // 获取法币充值数据
    fun getDepositFiatCurrencyList() {
        requestNet({
            getAppApi().getAvailableDepositAccounts()
        }, {
            if (it.isSuccess()) {
                // Here data() itself is the list of accounts, not a wrapper object holding one.
                currencyList.addAll(it.data() ?: emptyList())
                currencyListLiveData.postValue(Resource.Success(currencyList))
            } else {
                currencyListLiveData.postValue(Resource.Error(it.message()))
            }
        }, {
            currencyListLiveData.postValue(Resource.Error(it.message))
        }, true)
    }

    // 获取提现数据
    fun getWithdrawCurrencyList(fiatCurrency: String) {
        // The withdrawal query sends a JSON body such as {"fiatCurrency":"USD"} rather than query
        // parameters.
        val map = HashMap<String, Any>()
        map["fiatCurrency"] = fiatCurrency
        requestNet({
            // The body is built inside the request lambda, so it is created only when requestNet
            // runs that block.
            val global = GsonUtil.toJson(map).toRequestBody("application/json".toMediaTypeOrNull())
            getAppApi().getAvailableWithdrawalAccounts(global)
        }, {
            if (it.isSuccess()) {
                currencyList.addAll(it.data() ?: emptyList())
                currencyListLiveData.postValue(Resource.Success(currencyList))
            } else {
                currencyListLiveData.postValue(Resource.Error(it.message()))
            }
        }, {
            currencyListLiveData.postValue(Resource.Error(it.message))
        }, true)
    }
}
