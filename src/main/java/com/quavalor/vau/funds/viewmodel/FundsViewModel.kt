/*
 * Runs the withdrawal entry flow and loads account data for the funds screen. jumpWithdraw stores
 * the source page and currency, shows loading, then picks one of three server checks based on
 * stored supervision settings. Each check either sends a screen event (open account, identity
 * verification, ASIC address form), shows a toast, or continues to fundIsH5WithdrawApi, which
 * builds the withdrawal H5 URL and sends it with TAG_JUMP_WITHDRAW. withdrawSourcePage and
 * withdrawCurrency are written before any request starts and read later inside the async
 * URL-building callback. Separately, queryAccountListApi and queryAccountTypeApi fill
 * accountListData, accountTypeList and accountTypeLiveData.
 */
package com.quavalor.vau.funds.viewmodel

import com.quavalor.vau.base.core.DataEvent
import com.quavalor.vau.base.core.mvvm.BaseViewModel
import com.quavalor.vau.business.bean.AssetAccountType
import com.quavalor.vau.common.account.data.AccountItem
import com.quavalor.vau.common.storage.SpManager
import com.quavalor.vau.common.util.GsonUtil
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import androidx.lifecycle.MutableLiveData
import unnamed.getApiService
import unnamed.getAppApiService
import unnamed.Resource
import unnamed.ServerUrlConfig
import unnamed.ToastHelper
import unnamed.UserSession
import unnamed.requestNet
import unnamed.stringOrDefault

class FundsViewModel : BaseViewModel() {

    /**
     * Tags carried by DataEvent through sendEvent, so the observing screen can tell which page to
     * open.
     */
    companion object {
        const val TAG_OPEN_ACCOUNT = "OPEN_ACCOUNT"
        const val TAG_JUMP_SUMSUB = "JUMP_SUMSUB"
        const val TAG_JUMP_WITHDRAW = "JUMP_WITHDRAW"
        const val TAG_OPEN_ASIC_ADDRESS = "OPEN_ASIC_ADDRESS"

        const val EVENT_NO_OPEN_WALLET_ACCOUNT = "NO_OPEN_WALLET_ACCOUNT"

    }

    /**
     * Set only when queryAccountListApi gets a successful response; it stays null until then and
     * keeps its old value on failure.
     */
    var accountListData: AccountItem? = null

    /**
     * 出金入口：按用户类型走不同的校验流程
     */
    fun jumpWithdraw(
        accountId: String,
        fiatCurrency: String?,
        isWallet: Boolean,
        sourcePage: String = "",
        currency: String? = null
    ) {
        // Stored on the instance because fundIsH5WithdrawApi reads them in its success callback
        // instead of taking them as parameters; each new call overwrites the previous values.
        withdrawSourcePage = sourcePage
        withdrawCurrency = currency
        showLoading()

        // The KYC check comes first, so a supervised-tier user skips the ASIC and ID/POA checks
        // even when the supervise number is "1".
        if (isKycAccount()) {
            // KYC 用户
            fundIsH5WithdrawApi(accountId, fiatCurrency, isWallet)
        } else if (isAsic()) {
            // asic 用户
            addressProofWithdrawNeedUploadAddressProofApi(accountId)
        } else {
            // 正常出金流程
            addressProofWithdrawNeedUploadIdPoaProofApi(accountId, fiatCurrency, isWallet)
        }
    }

    fun isAsic(): Boolean {
        // Compares the stored supervise number, read with an empty-string default, against "1";
        // the same stored value is later appended to the H5 URL as type=.
        return SpManager.getSuperviseNum("") == "1"
    }

    fun isKycAccount(): Boolean {
        return SpManager.isSupervisedTier()
    }

    /**
     * 查询 CFD/MTS/PERP 账户列表
     */
    fun queryAccountListApi() {
        // Asks the server for accounts in the CFD, MTS and PERP scenes only.
        val params = hashMapOf<String, Any>("includeSceneList" to listOf("CFD", "MTS", "PERP"))
        requestNet(
            block = {
                getAppApiService().getAppHomeAccounts(params)
            },
            onSuccess = {
                if (it.isSuccess()) {
                    accountListData = it.data()
                }
            },
            onFailure = {
            }
        )
    }

    /**
     * Receives Success with the display list, or Error with the server or exception message, from
     * queryAccountTypeApi.
     */
    val accountTypeLiveData: MutableLiveData<Resource<List<AssetAccountType>>> = MutableLiveData()

    /**
     * 资产账户类型列表
     */
    var accountTypeList: List<AssetAccountType> = emptyList()
        private set

    private var withdrawCurrency: String? = null

    fun queryAccountTypeApi() {
        val params = hashMapOf<String, Any>("token" to UserSession.getUserToken())
        requestNet(
            block = {
                getAppApiService().queryAssetAccountTypes()
            },
            onSuccess = { response ->
                if (response.isSuccess()) {
                    // A null body or null show list becomes an empty list, so observers and
                    // accountTypeList never hold null.
                    accountTypeLiveData.postValue(Resource.Success(response.data()?.getAccountTypeShowList() ?: emptyList()))
                    accountTypeList = response.data()?.getAccountTypeShowList() ?: emptyList()
                } else {
                    accountTypeLiveData.postValue(Resource.Error(response.message()))
                }
            },
            onFailure = { e ->
                accountTypeLiveData.postValue(Resource.Error(e.message))
            }
        )
    }

    /**
     * ASIC 用户：查询是否需要上传地址证明
     *
     * @param accountId
     */
    private fun addressProofWithdrawNeedUploadAddressProofApi(accountId: String) {
        requestNet(
            block = {
                getApiService().getNeedUploadAddressProof(UserSession.getUserToken())
            },
            onSuccess = { response ->
                if (response.isSuccess()) {
                    val data = response.data
                    val obj = data?.getObj()
                    val needUploadAddressProof = obj?.getNeedUploadAddressProof()
                    // "0" continues to the H5 check with null fiatCurrency and isWallet false, so
                    // no wallet parameters are added to the URL; "1" or "3" opens the address
                    // form; any other value, including null, shows the server's msg. Loading stays
                    // visible on the "0" path because another request follows.
                    if ("0" == needUploadAddressProof) {
                        // 去 H5
                        fundIsH5WithdrawApi(accountId, null, false)
                } else if ("3" == needUploadAddressProof || "1" == needUploadAddressProof) {
                    hideLoading()
                    // 去填写 address
                    sendEvent(DataEvent(TAG_OPEN_ASIC_ADDRESS))
                } else {
                    hideLoading()
                    val msg = data?.getObj()?.getMsg()
                    ToastHelper.show(msg)
                }
            } else {
                    hideLoading()
                    ToastHelper.show(response.message())
            }
        },
            onFailure = {
                hideLoading()
            }
        )
    }

    /**
     * "0":去出金 H5
     * "1","3":去认证页面
     * "4","6":去开户
     * @param accountId
     * @param fiatCurrency
     * @param isWallet
     */
    private fun addressProofWithdrawNeedUploadIdPoaProofApi(
        accountId: String,
        fiatCurrency: String?,
        isWallet: Boolean
    ) {
        requestNet(
            block = {
                getApiService().getNeedUploadIdProof(UserSession.getUserToken())
            },
            onSuccess = { response ->
                if (response.isSuccess()) {
                    val data = response.data
                    val obj = data?.getObj()
                    val needUploadIdPoaProof = obj?.getNeedUploadIdPoaProof()
                    // "0" passes the caller's original fiatCurrency and isWallet on to the H5
                    // check. Every other branch hides loading, because the flow ends there.
                    if ("0" == needUploadIdPoaProof) {
                        fundIsH5WithdrawApi(accountId, fiatCurrency, isWallet)
                } else if ("1" == needUploadIdPoaProof || "3" == needUploadIdPoaProof) {
                    // 去认证页面
                    hideLoading()
                    sendEvent(DataEvent(TAG_JUMP_SUMSUB))
                } else if ("4" == needUploadIdPoaProof || "6" == needUploadIdPoaProof) {
                    // 去开户
                    hideLoading()
                    sendEvent(DataEvent(TAG_OPEN_ACCOUNT))
                } else {
                    hideLoading()
                    val msg = data?.getObj()?.getMsg()
                    ToastHelper.show(msg)
                }
            } else {
                    hideLoading()
                    ToastHelper.show(response.message())
            }
        },
            onFailure = {
                hideLoading()
            }
        )
    }

    /**
     * 调用出金H5查询接口是否跳出金H5
     * @param accountId
     * @param fiatCurrency
     * @param isWallet
     */
    private fun fundIsH5WithdrawApi(accountId: String, fiatCurrency: String?, isWallet: Boolean) {
        requestNet(
            block = {
                val map = hashMapOf<String, Any>("userToken" to UserSession.getUserToken())
                if (!ServerUrlConfig.isTestEnv()) {
                    // The configured H5 URL is sent only outside the test environment; in test the
                    // map carries just userToken.
                    map["h5Url"] = ServerUrlConfig.getH5ConfigUrl()
                }
                val json = GsonUtil.toJson(map)
                val requestBody = json.toRequestBody("application/json".toMediaType())
                getAppApiService().isH5Withdraw(requestBody)
            },
            onSuccess = { response ->
                if (response.isSuccess()) {
                    val data = response.data
                    var h5url = stringOrDefault(data?.getObj()?.getH5Url())
                    // Appends "?" only when none exists, so every later parameter can start with
                    // "&". For example, base "w" becomes
                    // "w?&userToken=T&mt4AccountId=A&currency=USD&type=1&socialtradingtype=0".
                    h5url += if (h5url.contains("?")) "" else "?"
                    // Each contains check is a plain substring test on the whole URL, so a
                    // parameter the server already put in the URL is not added again.
                    if (!h5url.contains("userToken=")) {
                        h5url = "$h5url&userToken=${UserSession.getUserToken()}"
                    }
                    if (!h5url.contains("mt4AccountId=")) {
                        h5url = "$h5url&mt4AccountId=$accountId"
                    }
                    // A null or blank currency from jumpWithdraw falls back to the user's default
                    // currency.
                    val withdrawCurrencyReal =
                        if (withdrawCurrency.isNullOrBlank()) UserSession.getDefaultCurrency() else withdrawCurrency
                    if (!h5url.contains("currency=")) {
                        h5url = "$h5url&currency=${withdrawCurrencyReal}"
                    }
                    if (!h5url.contains("type=")) {
                        h5url = "$h5url&type=${SpManager.getSuperviseNum("")}"
                    }
                    // Added without a presence check, so it is always appended.
                    h5url = "$h5url&socialtradingtype=0"
                    // Wallet parameters are added only when isWallet is true and fiatCurrency is
                    // non-empty; the same accountId is then sent both as mt4AccountId and as
                    // fcsAccountId.
                    if (isWallet && !fiatCurrency.isNullOrEmpty()) {
                        h5url = "$h5url&fiatCurrency=${fiatCurrency}&source=wallet&fcsAccountId=$accountId"
                    }
                    if (withdrawSourcePage.isNotEmpty()) {
                        h5url = "$h5url&sourcePage=$withdrawSourcePage"
                    }

                    // 去H5
                    sendEvent(DataEvent(TAG_JUMP_WITHDRAW, h5url))
                } else {
                    hideLoading()
                    ToastHelper.show(response.message())
                }
            },
            onFailure = {
                hideLoading()
            },
            true
        )
    }

    /**
     * An empty value means no sourcePage parameter is appended. jumpWithdraw overwrites it on
     * every call, and its default argument is "".
     */
    var withdrawSourcePage: String = ""
}
