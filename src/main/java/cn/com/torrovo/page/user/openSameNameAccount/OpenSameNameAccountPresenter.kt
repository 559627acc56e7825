/*
 * Drives the screen for opening a same-name account. It loads the platforms open to the user, lets
 * the view step down from platform to account type to currency by index, checks for existing
 * accounts, and then submits the opening request. The three lists and their indices are shared
 * state: getPlatFormAccountTypeCurrency refills the platform list and resets the indices,
 * initAccountTypeData rebuilds the types for the chosen platform and chains into
 * initAccountCurrencyData, and the request methods read the current selection through getOrNull.
 * Each network call registers its disposable with mRxManager and treats result code "V00000" as
 * success, otherwise toasting msgInfo. All calls except the wallet check show loading first.
 */
package cn.com.torrovo.page.user.openSameNameAccount

import cn.com.torrovo.common.storage.SpManager
import cn.com.torrovo.data.BaseBean
import cn.com.torrovo.data.account.NDBStatusBean
import cn.com.torrovo.data.account.OpenWalletBean
import cn.com.torrovo.data.account.PlatFormAccountData
import cn.com.torrovo.data.account.SameNameQueryBean
import unnamed.AnalyticsTracker
import unnamed.ApiObserver
import io.reactivex.disposables.Disposable
import unnamed.ToastUtil
import unnamed.UserManager
import unnamed.ifNull

class OpenSameNameAccountPresenter : OpenSameNameAccountContract.Presenter() {
    /**
     * Set from the validate response's showWallet flag, then sent as openWallet 1 or 0 when the
     * account is opened.
     */
    var withWallet = false

    var fromWallet = false

    /**
     * When true, the loaded platform list is cut down to entries whose platFormName is exactly
     * "mts".
     */
    var isOnlyCopyTrading = false
    var platFormDataList = ArrayList<PlatFormAccountData.Obj>()
    var accountTypeDataList = ArrayList<PlatFormAccountData.PlatFormAccountType>()
    var accountCurrencyDataList = ArrayList<PlatFormAccountData.Currency>()
    /**
     * These are indices into the three lists above. Every read goes through getOrNull, so an
     * out-of-range index gives a fallback value instead of an exception.
     */
    var platFormIndex = 0
    var accountTypeIndex = 0
    var accountCurrencyIndex = 0

    /**
     * Nullable; only an explicit true makes the loader preselect the "mts" platform.
     */
    var isSelectedCopyTrading: Boolean? = false
    var notes = ""
    /**
     * Compared, as a string, with each type's accountTypeNum. A null or blank value leaves
     * accountTypeIndex as it was.
     */
    var defaultSelectAccountTypeNum: String? = ""

    override fun accountOpenAccountValidate() {
        // This call only updates withWallet and notifies the view. It overrides no onError, so
        // failures go to ApiObserver's own handling.
        mModel?.accountOpenAccountValidate(object : ApiObserver<OpenWalletBean>() {
            override fun onSuccess(bean: OpenWalletBean) {
                if ("V00000" == bean.resultCode) {
                    withWallet = bean.data?.obj?.showWallet == true
                    mView?.onShowWallet()
                } else {
                    ToastUtil.show(bean.msgInfo)
                }
            }

            override fun onSubscribe(d: Disposable) {
                mRxManager.add(d)
            }

        })
    }

    override fun checkNdbPromoApi() {
        mView?.showLoading()
        val items = HashMap<String, Any>()
        items["token"] = UserManager.getToken()
        
        mModel?.checkNdbPromoApi(items, object : ApiObserver<NDBStatusBean?>() {
            // The bean itself may be null; a null bean takes the else branch. On success, the
            // status is passed on as is, possibly null.
            override fun onSuccess(bean: NDBStatusBean?) {
                mView?.hideLoading()
                if (bean?.resultCode == "V00000") {
                    mView?.setNdbStatus(bean.data?.status)
                } else {
                    ToastUtil.show(bean?.msgInfo)
                }
            }

            override fun onSubscribe(d: Disposable) {
                mRxManager.add(d)
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                mView?.hideLoading()
            }
        })
    }

    override fun exitNdbPromoApi() {
        mView?.showLoading()
        val items = HashMap<String, Any>()
        items["token"] = UserManager.getToken()

        mModel?.exitNdbPromoApi(items, object : ApiObserver<BaseBean>() {
            override fun onSuccess(bean: BaseBean) {
                mView?.hideLoading()
                if (bean.resultCode == "V00000") {
                    mView?.onExitNdbPromo()
                } else {
                    ToastUtil.show(bean.msgInfo)
                }
            }

            override fun onSubscribe(d: Disposable) {
                mRxManager.add(d)
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                mView?.hideLoading()
            }
        })
    }

    override fun getPlatFormAccountTypeCurrency() {
        val items = HashMap<String, String>()
        // Request parameters are the user id and type "2".
        items["userId"] = UserManager.getUserId()
        items["type"] = "2"

        mView?.showLoading()

        mModel?.getPlatFormAccountTypeCurrency(items, object : ApiObserver<PlatFormAccountData>() {
            override fun onSuccess(data: PlatFormAccountData) {
                mView?.hideLoading()
                if ("V00000" != data.resultCode) {
                    ToastUtil.show(data.msgInfo)
                    return
                }

                // The list is replaced, not appended to, so repeated loads do not duplicate
                // platforms.
                platFormDataList.clear()
                val oriList = data.data?.obj ?: arrayListOf()
                platFormDataList.clear()
                platFormDataList.addAll(if (isOnlyCopyTrading) filterCopyTrading(oriList) else oriList)

                // The "mts" match here ignores case, while filterCopyTrading is exact. Example:
                // with names [a, MTS, b] the index is 1. With no match, indexOfFirst gives -1,
                // takeIf drops it, and the index falls to 0.
                platFormIndex = if (isSelectedCopyTrading == true) platFormDataList.indexOfFirst { "mts".equals(it.platFormName, true) }
                    .takeIf { it >= 0 } ?: 0 else 0

                // Reset because the old values pointed into the previous platform's lists. The
                // type and currency lists themselves are rebuilt only by initAccountTypeData.
                accountTypeIndex = 0
                accountCurrencyIndex = 0

                mView?.onPlatFormDataLoaded()
            }

            override fun onSubscribe(d: Disposable) {
                mRxManager.add(d)
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                mView?.hideLoading()
            }
        })
    }

    /**
     * Builds a new list, possibly empty, holding only entries whose platFormName equals "mts" with
     * the same case.
     */
    private fun filterCopyTrading(dataList: List<PlatFormAccountData.Obj>): List<PlatFormAccountData.Obj> {
        val list = arrayListOf<PlatFormAccountData.Obj>()
        dataList.forEach { if ("mts" == it.platFormName) list.add(it) }
        return list
    }

    fun initAccountTypeData() {
        // If platFormIndex is out of range, for example after an empty load, this returns early.
        // The old type list stays and no view callback fires.
        val selectedPlat = platFormDataList.getOrNull(platFormIndex) ?: return
        accountTypeDataList.clear()
        accountTypeDataList.addAll(selectedPlat.listPlatFormAccountType ?: arrayListOf())

        val targetNumStr = defaultSelectAccountTypeNum
        if (!targetNumStr.isNullOrBlank()) {
            // Example: a target of "3" with types numbered 1 and 3 gives index 1, and no match
            // gives 0.
            accountTypeIndex = accountTypeDataList.indexOfFirst { type -> type.accountTypeNum.toString() == targetNumStr }.takeIf { it >= 0 } ?: 0
        }
        mView?.onAccountTypeDataLoaded()
        // Chained so the currency list is rebuilt for the type now selected.
        initAccountCurrencyData()
    }

    fun initAccountCurrencyData() {
        // Uses the same guard: an out-of-range accountTypeIndex leaves the currency list untouched
        // and skips onCurrencyDataLoaded.
        val selectedType = accountTypeDataList.getOrNull(accountTypeIndex) ?: return
        accountCurrencyDataList.clear()
        accountCurrencyDataList.addAll(selectedType.listCurrency ?: arrayListOf())

        // When the language setting reads "1", AUD is preselected if it is present, otherwise
        // index 0. For any other setting, accountCurrencyIndex keeps its previous value.
        if (SpManager.getLanguageShowName() == "1") {
            accountCurrencyIndex = accountCurrencyDataList.indexOfFirst { "AUD" == it.currencyName }.takeIf { it >= 0 } ?: 0
        }

        mView?.onCurrencyDataLoaded()
    }

    override fun openSameAccount() {
        mView?.showLoading()
        // With no selected type this falls back to an empty string. The st_register event is
        // logged only when the number equals 99.
        val accountTypeNum = accountTypeDataList.getOrNull(accountTypeIndex)?.accountTypeNum ?: ""
        if (accountTypeNum == 99){
            AnalyticsTracker.logEvent("st_register")
        }
        val items = HashMap<String, Any>()
        items["token"] = UserManager.getToken()
        items["tradingPlatform"] = platFormDataList.getOrNull(platFormIndex)?.platFormName ?: ""
        items["mtAccountType"] = accountTypeNum
        // The notes key is left out of the request entirely when notes is empty.
        if (notes.isNotEmpty()) {
            items["notes"] = notes
        }
        items["currency"] = accountCurrencyDataList.getOrNull(accountCurrencyIndex)?.currencyName ?: ""
        items["openWallet"] = if (withWallet) 1 else 0

        mModel?.openSameAccount(items, object : ApiObserver<BaseBean>() {
            override fun onSuccess(bean: BaseBean) {
                mView?.hideLoading()
                if (bean.resultCode == "V00000") {
                    mView?.onOpenSuccess()
                } else {
                    ToastUtil.show(bean.msgInfo)
                }
            }

            override fun onSubscribe(d: Disposable) {
                mRxManager.add(d)
            }

            // Unlike the other calls, a transport error here also asks the view to offer a retry.
            override fun onError(e: Throwable) {
                super.onError(e)
                mView?.hideLoading()
                mView?.showRetry(true)
            }
        })
    }


    /**
     * Looks up an existing live account for the current platform, type and currency before any
     * opening request. Each selected value is passed through ifNull() before it goes into the map.
     */
    override fun sameNameAccountQueryApi() {
        mView?.showLoading()
        mModel?.sameNameAccountQueryApi(hashMapOf(
            "tradingPlatform" to platFormDataList.getOrNull(platFormIndex)?.platFormName.ifNull(),
            "accountType" to accountTypeDataList.getOrNull(accountTypeIndex)?.accountTypeNum.ifNull(),
            "currency" to accountCurrencyDataList.getOrNull(accountCurrencyIndex)?.currencyName.ifNull(),
            "isLiveAccount" to true
        ), object : ApiObserver<SameNameQueryBean?>() {
            override fun onSuccess(bean: SameNameQueryBean?) {
                mView?.hideLoading()
                if ("V00000" == bean?.resultCode) {
                    val obj = bean.data
                    val existingId = obj?.obj?.activeAccountId
                    
                    // The checks run in order. An active account id wins and is shown. Otherwise
                    // an under-review account opens its dialog. Only when neither exists is
                    // openSameAccount called, which shows loading again for its own request.
                    if (!existingId.isNullOrEmpty()) {
                        mView?.showActiveAccount(existingId)
                    } else {
                        // 检查是否有审核中账户
                        val hasUnderReview = obj?.obj?.existUnderReviewAccount == true
                        if (hasUnderReview) {
                            // 有审核中账户，显示审核中弹窗
                            mView?.showUnderReviewDialog()
                        } else {
                            openSameAccount()
                        }
                    }
                } else {
                    ToastUtil.show(bean?.msgInfo)
                }
            }

            override fun onSubscribe(d: Disposable) {
                mRxManager.add(d)
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                mView?.hideLoading()
            }
        })
    }
}
