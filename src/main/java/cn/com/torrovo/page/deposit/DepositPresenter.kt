/*
 * Drives a deposit screen. It loads the user's trading accounts, then the payment methods and an
 * optional event offer for the chosen account. It checks the entered amount against the selected
 * method's limits, runs a server pre-check, and then branches on the method's depositType to a
 * card list, an order-then-preorder chain, or an in-app web page. The request builders share
 * mutable state: currentAccount, currentCurrency, payAmount, selectPayMethod, couponId,
 * userCouponId and currentCoupon, written by the view and by earlier callbacks. So
 * getUserAccountData must finish before getPayMethod, and the coupon should be settled before
 * goPay. Each subscription is added to mRxManager, and the network dialog is usually hidden by the
 * callback that ends a chain.
 */
package cn.com.torrovo.page.deposit

import android.content.Intent
import android.icu.math.BigDecimal
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import cn.com.torrovo.R
import cn.com.torrovo.common.base.BaseData
import cn.com.torrovo.common.base.rx.BaseObserver
import cn.com.torrovo.common.greendao.dbUtils.DbManager
import cn.com.torrovo.common.utils.DataUtil
import cn.com.torrovo.common.utils.LogEventUtil
import cn.com.torrovo.common.utils.MathUtils
import cn.com.torrovo.common.utils.StringToNumberUtil
import cn.com.torrovo.common.utils.ToastUtils
import cn.com.torrovo.common.utils.numCurrencyFormat
import cn.com.torrovo.page.deposit.addCredit.AddCreditActivity
import cn.com.torrovo.page.deposit.credictManager.CreditManagerActivity
import cn.com.torrovo.page.deposit.data.CreditManagerBean
import cn.com.torrovo.page.deposit.data.DepositBundleData
import cn.com.torrovo.page.deposit.data.DepositCouponDetail
import cn.com.torrovo.page.deposit.data.DepositData
import cn.com.torrovo.page.deposit.data.DepositMethodBean
import cn.com.torrovo.page.deposit.data.DepositMethodObj
import cn.com.torrovo.page.deposit.data.H5DepositpageBean
import cn.com.torrovo.page.deposit.data.PayToDayPreOrderBean
import cn.com.torrovo.page.html.HtmlActivity
import cn.com.torrovo.ui.common.LossActiveData
import com.quavalor.vau.business.account.bean.UserAccountData
import io.reactivex.disposables.Disposable
import java.util.Collections

/**
 * Presenter for DepositContract; mView and mModel are inherited, and mView can be null, so every
 * view call goes through ?. and is skipped silently when no view is attached.
 */
class DepositPresenter: DepositContract.Presenter() {

    var typeFromDemo = false

    /**
     * Position of currentAccount in accountList; set to 0 when that account is not in the list,
     * and read by depositPreChk to decide the mts flag.
     */
    var accountSelectIndex = 0
    /**
     * Reset to 0 on every successful method load; getPayMethod uses it to re-pick selectPayMethod
     * when a coupon is held.
     */
    var paySelectIndex = 0

    var customSelect = false

    /**
     * Methods from the last successful getPayMethod; goPay refuses to continue while it is empty.
     */
    var dataList = mutableListOf<DepositMethodObj>()
    /**
     * Null until methods load; later steps read its code, limits and depositType with fallbacks
     * such as "-1" for the code and "0"/"99999" for the limits.
     */
    var selectPayMethod:DepositMethodObj ?= null
    /**
     * Raw amount text from the view; requests send it through numCurrencyFormat, and getPayMethod
     * turns an empty value back into "0.00".
     */
    var payAmount = "0.00"

    var isStartNext = false

    /**
     * Sent unchanged as agreeCouponRule in the pre-check request.
     */
    var agreeCouponRule = 0

    /**
     * When false, dealCoupon clears both coupon ids no matter what currentCoupon holds.
     */
    var isCouponSelect = true

    /**
     * An empty string or null both mean no coupon; requests send either as "".
     */
    var couponId: String? = ""
    var userCouponId: String? = ""
    /**
     * Coupon picked by getMaxCoupon; getPayMethod clears it when the reloaded method no longer
     * offers it.
     */
    var currentCoupon: DepositCouponDetail ?= null


    //////////////////////////////////////////////////////////// 账户列表
    var accountList = arrayListOf<UserAccountData.Account>()
    /**
     * Stored from fundActiveInfo, or "" when the response has no tcUrl.
     */
    var tcUrl = ""
    var currentAccount:String?=""
    var currentCurrency:String?=""

    /**
     * Seeds the account before the request: the isStLogin branch uses the st account id and
     * defaults the currency to USD; otherwise the seed is used only when mt4State is "2". If
     * neither applies, the earlier values stay.
     */
    override fun getUserAccountData() {
        val userInfo = DbManager.getInstance().userInfo
        val stAccountInfo = DbManager.getInstance().stAccountInfo
        //是否先锋通账号
        if (DbManager.getInstance().userInfo.isStLogin) {
            currentAccount = stAccountInfo.serverAccountId
            currentCurrency = stAccountInfo.currencyType?: "USD"
        }else if ("2" == userInfo.mt4State){
            currentAccount = userInfo.accountCd?:""
            currentCurrency = userInfo.currencyType?:""
        }
        mView?.showNetDialog()
        mModel.getUserAccountData(DbManager.getInstance().userInfo.userId?:"", object : BaseObserver<UserAccountData>() {
            override fun onNext(dataBean: UserAccountData?) {
                // This call treats "V00000" as success, unlike the "00000000" used elsewhere. On
                // failure it still loads methods with the seeded account but skips fundActiveInfo.
                if (dataBean?.resultCode != "V00000"){
                    getPayMethod(false)
                    mView?.initAccountView()
                    return
                }
                val listAccount = dataBean?.data?.obj?.listAccount
                accountList.clear()
                accountList.addAll(listAccount?: arrayListOf())

                // indexOfFirst gives -1 when the seeded account is absent, for example when the
                // seed was empty.
                accountSelectIndex = accountList.indexOfFirst {
                    it.accountId == currentAccount
                }

                // Falls back to the first account. With an empty list, the seed is kept and the
                // index is still 0; later reads use getOrNull, so that index cannot throw.
                if (accountSelectIndex == -1){
                    accountList.getOrNull(0)?.let {
                        currentAccount = it.accountId
                        currentCurrency = it.currencyType
                    }
                    accountSelectIndex = 0
                }

                mView?.initAccountView()

                // Methods and the event are only requested once an account is known; with no
                // account, nothing further is loaded here.
                if (!TextUtils.isEmpty(currentAccount)) {
                    getPayMethod(false)
                    fundActiveInfo()
                }
            }

            override fun onHandleSubscribe(d: Disposable) {
                mRxManager.add(d)
            }

            // On a network error, it still proceeds with the seeded account and currency.
            override fun onError(e: Throwable?) {
                super.onError(e)
                mView?.initAccountView()
                getPayMethod(false)
                fundActiveInfo()
            }
        })
    }

    /**
     * Loads the event offer for the current account and currency; it runs after the account is
     * resolved.
     */
    override fun fundActiveInfo() {
        val params = hashMapOf<String, Any>()
        params["userToken"] = DbManager.getInstance().userInfo.loginToken?:""
        params["mt4AccountId"] = currentAccount?:""
        params["currency"] = currentCurrency?:""
        mModel.fundActiveInfo(params,object :BaseObserver<LossActiveData>(){
            override fun onHandleSubscribe(d: Disposable) {
                mRxManager.add(d)
            }

            override fun onNext(dataBean: LossActiveData?) {
                if ("00000000" != dataBean?.resultCode){
                    return
                }
                val obj = dataBean.data?.obj
                // tcUrl is kept for any successful response, even one without an activeId.
                tcUrl = obj?.tcUrl ?:""
                // The event view is built only when activeId is non-empty.
                if (TextUtils.isEmpty(obj?.activeId)) return

                mView?.initLossOrderEventView(obj)
            }

            override fun onError(e: Throwable?) {
                super.onError(e)
                e?.printStackTrace()
            }
        })
    }

    /**
     * Reloads the methods for currentAccount and currentCurrency; isNeedShowDialog is false when
     * the caller already shows the dialog.
     */
    override fun getPayMethod(isNeedShowDialog: Boolean) {
        // Normalises an empty amount so later numeric parsing in goPay has a value.
        if (TextUtils.isEmpty(payAmount)) payAmount = "0.00"
        if (isNeedShowDialog) mView?.showNetDialog()
        val params = hashMapOf<String, Any>()
        params["userToken"] = DbManager.getInstance().userInfo.loginToken?:""
        params["accountId"] = currentAccount?:""
        params["currency"] = currentCurrency?:""
        mModel.getPayMethod(params,object :BaseObserver<DepositMethodBean>(){
            override fun onHandleSubscribe(d: Disposable) {
                mRxManager.add(d)
            }

            override fun onNext(dataBean: DepositMethodBean?) {
                mView?.hideNetDialog()
                if ("00000000" != dataBean?.resultCode) {
                    mView?.hideNetDialog()
                    ToastUtils.showToast(dataBean?.msgInfo)
                    return
                }
                val obj = dataBean.data?.obj
                // A null list leaves the previous dataList and selection untouched; a non-null
                // list, even an empty one, replaces them and selects the first entry.
                obj?.let {
                    dataList.clear()
                    dataList.addAll(it)
                    paySelectIndex = 0
                    selectPayMethod = dataList.getOrNull(0)
                    dataList.getOrNull(0)?.isSelect = true
                }

                // When a coupon is held, it checks that the method at paySelectIndex still lists
                // it. A coupon that is missing, or whose source is "crm", is dropped by nulling
                // currentCoupon and couponId.
                currentCoupon?.let {
                    selectPayMethod = dataList.getOrNull(paySelectIndex)
                    val couponDetailObj = selectPayMethod?.typeCoupons?.firstOrNull { it.couponId == currentCoupon?.couponId }
                    if (couponDetailObj == null || couponDetailObj.couponSource == "crm") {
                        currentCoupon = null
                        couponId = null
                    }
                }


                mView?.showDepositMethod()
            }

            override fun onError(e: Throwable?) {
                super.onError(e)
                mView?.hideNetDialog()
            }
        })
    }

    /**
     * Checks in this order: a method list exists, the amount is non-zero, the amount is at least
     * the minimum, and the amount is at most the maximum. Only then does it start the pre-check.
     * For min "10" and max "5000", "5" compares as -1 and gets the higher-than toast, while "6000"
     * compares as 1 and gets the less-than toast.
     */
    override fun goPay() {
        if (dataList.size == 0) {
            ToastUtils.showToast(context.getString(R.string.please_select_a_deposit_method))
            return
        }
        try {
            // Without a selected method, the bounds fall back to 0 and 99999.
            val methodLimitAmountMax = selectPayMethod?.limitAmountMax ?: "99999"
            val methodLimitAmountMin = selectPayMethod?.limitAmountMin ?: "0"

            // A non-numeric amount makes the BigDecimal constructor throw; the catch below turns
            // that into the valid-amount toast.
            if (BigDecimal(payAmount).compareTo(BigDecimal("0")) == 0){
                ToastUtils.showToast(context.getString(R.string.please_enter_a_valid_amount))
                return
            }

            // A minimum of "-1" switches off the lower bound.
            if (MathUtils.compareTo(methodLimitAmountMin,"-1") != 0
                && MathUtils.compareTo(payAmount,methodLimitAmountMin) == -1){
                val format = String.format(
                    context.getString(R.string.the_amount_of_higher_than),
                    methodLimitAmountMin
                )
                ToastUtils.showToast(format)
                return
            }

            // The upper bound applies only when neither the minimum nor the maximum is "-1".
            if (MathUtils.compareTo(methodLimitAmountMin,"-1") != 0
                && MathUtils.compareTo(payAmount,methodLimitAmountMax) == 1
                && MathUtils.compareTo(methodLimitAmountMax,"-1") != 0){
                val format = String.format(
                    context.getString(R.string.the_amount_of_less_than),
                    methodLimitAmountMax
                )
                ToastUtils.showToast(format)
                return
            }

            // depositPreChk only starts an async request, so buryPoint logs the click whatever the
            // pre-check result turns out to be.
            depositPreChk()

            buryPoint()

        }catch (e:Exception){
            ToastUtils.showToast(context.getString(R.string.please_enter_a_valid_amount))
        }
    }

    /**
     * Snapshots the current selection into the bundle passed to the card and web screens;
     * depositeFrom is always "1", and realAmount comes from the view.
     */
    override fun getDepositData():DepositBundleData{
        val depositBundleData = DepositBundleData()
        depositBundleData.couponId = couponId
        depositBundleData.payType = selectPayMethod?.code
        depositBundleData.orderAmount =  payAmount.numCurrencyFormat()
        depositBundleData.userCouponId = userCouponId
        depositBundleData.mt4AccountId = currentAccount
        depositBundleData.currency = currentCurrency
        depositBundleData.depositeFrom = "1"
        depositBundleData.realAmount = mView?.getRealCount()
        depositBundleData.couponSource = currentCoupon?.couponSource
        return depositBundleData
    }

    /**
     * Server pre-check of the full selection; on success, it routes on the selected method's
     * depositType.
     */
    override fun depositPreChk(){
        val params = hashMapOf<String, Any>()
        params["userToken"] = DbManager.getInstance().userInfo.loginToken ?: ""
        params["accountId"] = currentAccount?:""
        params["currency"] = currentCurrency?:""
        params["payType"] = selectPayMethod?.code ?: "-1"
        params["couponId"] = couponId?:""
        params["userCouponId"] = userCouponId?:""
        params["agreeCouponRule"] = agreeCouponRule
        params["amount"] = payAmount.numCurrencyFormat()
        mView?.showNetDialog()
        mModel.depositPreChk(params, object : BaseObserver<BaseData>() {
            override fun onHandleSubscribe(d: Disposable) {
                mRxManager.add(d)
            }
            override fun onNext(dataBean: BaseData?) {
                // Code "00010058" stops the flow and shows the agreement dialog instead of a
                // toast.
                if (dataBean?.resultCode == "00010058") {
                    mView?.hideNetDialog()
                    mView?.showAgreementDialog()
                }else  if (dataBean?.resultCode != "00000000") {
                    mView?.hideNetDialog()
                    ToastUtils.showToast(dataBean?.msgInfo)
                }else{
                    // "1" goes to the card list, "2" and "5" create an order, and "3" and "6" open
                    // a web page directly; any other value takes no further step here.
                    when(selectPayMethod?.depositType){
                        "1"->{
                            getCreditList()
                        }
                        "2","5"->{
                            goApplyOrder()
                        }
                        "3","6"->{
                            val tradeTypeLocal = 3
                            // "1" when the selected account has a non-empty mtsAccount, otherwise
                            // "0"; getOrNull keeps an index past the list end from throwing.
                            val mts = if (!TextUtils.isEmpty(accountList.getOrNull(accountSelectIndex)?.mtsAccount)) "1" else "0"
                            var bundle = Bundle()
                            bundle.putString("title", selectPayMethod?.name)
                            // The page URL is h5Path followed by a query string built from the
                            // same state the pre-check just sent, plus the mts flag, depositType
                            // and coupon source.
                            bundle.putString("url", StringBuilder()
                                .append(selectPayMethod?.h5Path ?: "")
                                .append("?userToken=").append(DbManager.getInstance().userInfo.loginToken)
                                .append( "&accountId=").append(currentAccount)
                                .append("&amount=").append(payAmount.numCurrencyFormat())
                                .append("&payType=").append(selectPayMethod?.code ?: "-1")
                                .append("&currency=").append(currentCurrency)
                                .append("&userCouponId=").append(userCouponId?:"")
                                .append("&couponId=").append(couponId?:"")
                                .append("&socialtradingtype=").append(mts)
                                .append("&depositType=").append(selectPayMethod?.depositType)
                                .append("&couponSource=").append(currentCoupon?.couponSource ?: "")
                                .toString())
                            bundle.putBoolean("isNeedFresh", false)
                            bundle.putInt("tradeType", tradeTypeLocal)
                            bundle.putBoolean("isNeedBack", false)
                            // Opened through mView.ac, so nothing opens when the view or its
                            // activity is null.
                            mView?.ac?.startActivity(Intent(context, HtmlActivity::class.java).putExtras(bundle))
                            mView?.hideNetDialog()
                        }
                    }
                }
            }
            override fun onError(e: Throwable?) {
                super.onError(e)
                mView?.hideNetDialog()
            }
        })
    }

    /**
     * Fetches saved cards, then opens the add-card screen or the card manager with the deposit
     * snapshot; it is reached from the pre-check and from a preorder retry.
     */
    override fun getCreditList(){
        val params = hashMapOf<String, Any>()
        params["userToken"] = DbManager.getInstance().userInfo.loginToken ?: ""
        mModel.getCreditList(params, object : BaseObserver<CreditManagerBean>() {
            override fun onHandleSubscribe(d: Disposable) {
                mRxManager.add(d)
            }
            override fun onNext(dataBean: CreditManagerBean?) {
                mView?.hideNetDialog()
                if ("00000000" != dataBean?.resultCode) {
                    ToastUtils.showToast(dataBean?.msgInfo)
                    return
                }

                val depositBundleData = getDepositData()
                // Only the copy in the bundle gets payType "053"; selectPayMethod keeps its code
                // "16".
                if (selectPayMethod?.code == "16") {
                    depositBundleData.payType = "053"
                }
                val bd = Bundle()
                bd.putSerializable("depositBundleData",depositBundleData)
                bd.putInt("deposite_from", 1)

                // Only a non-null empty list opens the add-card screen; a null list falls into the
                // manager branch.
                if (dataBean?.data?.obj?.isEmpty() == true) {
                    openActivity(AddCreditActivity::class.java, bd)
                } else {
                    openActivity(CreditManagerActivity::class.java, bd)
                }
            }
            override fun onError(e: Throwable?) {
                super.onError(e)
                mView?.hideNetDialog()
            }
        })
    }


    /**
     * Creates an order, then hands its number and actPayType to goPaypal. The dialog stays up
     * across both calls, and missing fields are passed on as "".
     */
    override fun goApplyOrder(){
        val params = hashMapOf<String, Any>()
        params["userToken"] = DbManager.getInstance().userInfo.loginToken?:""
        params["accountId"] = currentAccount?:""
        params["currency"] = currentCurrency?:""
        params["amount"] = payAmount.numCurrencyFormat()
        params["couponId"] = couponId?:""
        params["userCouponId"] = userCouponId?:""
        params["payType"] = selectPayMethod?.code ?: "-1"
        params["couponSource"] = currentCoupon?.couponSource ?: ""
        mModel.createOrder(params,object :BaseObserver<DepositData>(){
            override fun onHandleSubscribe(d: Disposable) {
                mRxManager.add(d)
            }

            override fun onNext(dataBean: DepositData?) {
                if ("00000000" != dataBean?.resultCode){
                    mView?.hideNetDialog()
                    ToastUtils.showToast(dataBean?.msgInfo)
                    return
                }
                // The response's actPayType, not the method code, becomes payType in the preorder.
                goPaypal(dataBean.data?.obj?.orderNum?:"", dataBean.data?.obj?.actPayType ?: "")
            }

            override fun onError(e: Throwable?) {
                super.onError(e)
                mView?.hideNetDialog()
            }
        })
    }

    /**
     * Opens a web deposit page whose base URL is the response obj; the query carries the same
     * fields as the "3"/"6" branch but without the mts flag, depositType or coupon source.
     */
    override fun h5Depositpage(){
        val params = hashMapOf<String, Any>()
        params["userToken"] = DbManager.getInstance().userInfo.loginToken?:""
        params["payType"] = selectPayMethod?.code ?: "-1"
        mModel.h5Depositpage(params,object :BaseObserver<H5DepositpageBean>(){
            override fun onHandleSubscribe(d: Disposable) {
                mRxManager.add(d)
            }

            override fun onNext(dataBean: H5DepositpageBean?) {
                mView?.hideNetDialog()
                if ("00000000" != dataBean?.resultCode){
                    ToastUtils.showToast(dataBean?.msgInfo)
                    return
                }

                var bundle = Bundle()
                bundle.putString("title", context.getString(R.string.deposit))
                bundle.putString("url", StringBuilder()
                    .append(dataBean.data?.obj ?:"")
                    .append("?userToken=")
                    .append(DbManager.getInstance().userInfo.loginToken)
                    .append( "&accountId=").append(currentAccount)
                    .append("&amount=").append(payAmount.numCurrencyFormat())
                    .append("&payType=").append(selectPayMethod?.code ?: "-1")
                    .append("&currency=").append(currentCurrency)
                    .append("&userCouponId=").append(userCouponId?:"")
                    .append("&couponId=").append(couponId?:"")
                    .toString())
                bundle.putBoolean("isNeedFresh", false)
                bundle.putInt("tradeType", 3)
                bundle.putBoolean("isNeedBack", false)
                mView?.ac?.startActivity(Intent(mView?.ac, HtmlActivity::class.java).putExtras(bundle))
            }

            override fun onError(e: Throwable?) {
                super.onError(e)
                mView?.hideNetDialog()
            }
        })
    }

    /**
     * Preorders the created order. Code "03001010" restarts from the card list through
     * getCreditList, which then hides the dialog. Any other failure toasts msgInfo.
     */
    override fun goPaypal(orderNo: String, actPayType: String){
        val params = hashMapOf<String, Any>()
        params["userToken"] = DbManager.getInstance().userInfo.loginToken?:""
        params["mt4AccountId"] = currentAccount?:""
        params["orderNum"] = orderNo
        params["payAmount"] = payAmount.numCurrencyFormat()
        params["currency"] = currentCurrency?:""
        params["payType"] = actPayType
        mModel.preOrder(params,object :BaseObserver<PayToDayPreOrderBean>(){
            override fun onHandleSubscribe(d: Disposable) {
                mRxManager.add(d)
            }

            override fun onNext(dataBean: PayToDayPreOrderBean?) {
                if ("03001010" == dataBean?.resultCode){ //重新获取信用卡列表
                    getCreditList()
                }else {
                    mView?.hideNetDialog()
                    if ("00000000" != dataBean?.resultCode) {
                        ToastUtils.showToast(dataBean?.msgInfo)
                        return
                    }

                    // depositType "5" hands the returned content URL to whatever app handles
                    // ACTION_VIEW; other types load it in HtmlActivity.
                    if(selectPayMethod?.depositType == "5"){
                        var intent = Intent()
                        intent.action = "android.intent.action.VIEW"
                        val contentUrl = dataBean.data?.obj?.content ?: ""
                        val uri = Uri.parse(contentUrl)
                        intent.data = uri
                        context.startActivity(intent)
                    }else{
                        val bundle = Bundle()
                        bundle.putString("url", dataBean.data?.obj?.content)
                        bundle.putString("title", selectPayMethod?.name)
                        bundle.putInt("leftResourceType", 3)

                        // Maps dataType to the page's tradeType: "1" gives -1, "3" gives -2, and
                        // anything else gives 3.
                        if (dataBean.data?.obj?.dataType == "1") {
                            bundle.putInt("tradeType", -1)
                        }else if (dataBean.data?.obj?.dataType == "3") {
                            bundle.putInt("tradeType", -2)
                        }else{
                            bundle.putInt("tradeType", 3)
                        }
                        bundle.putSerializable("depositBundleData", getDepositData())
                        bundle.putBoolean("isNeedBack", false)
                        bundle.putBoolean("isNeedFresh", false)
                        openActivity(HtmlActivity::class.java, bundle)
                    }
                }
            }

            override fun onError(e: Throwable?) {
                super.onError(e)
                mView?.hideNetDialog()
            }
        })
    }

    /**
     * Picks the best coupon for the selected method and amount. It keeps coupons whose
     * limitMinDeposit is not above payAmount, that are crm-sourced or allowed for "all" or for
     * this method's code, and whose useStatus is not "2". Without a method or a coupon list, it
     * returns before touching currentCoupon or calling dealCoupon.
     */
    override fun getMaxCoupon() {
        val couponList = selectPayMethod?.typeCoupons?.filter {
            (StringToNumberUtil.StringToDouble(payAmount) - StringToNumberUtil.StringToDouble(it.limitMinDeposit) >= 0)
                    && (it.couponSource == "crm" || it.limitPayTypes.contains("all") || it.limitPayTypes.contains(selectPayMethod?.code ?: "-1"))
                    && it.useStatus != "2"
        }?.apply {
            // Sorts in place by amount descending, then by expireTime ascending, both parsed as
            // numbers. For amounts 50 (expire 200), 80 and 50 (expire 100), the order is 80,
            // 50@100, 50@200.
            Collections.sort(this) { p0, p1 ->
                val expire = StringToNumberUtil.StringToLong(p0.expireTime) - StringToNumberUtil.StringToLong(p1.expireTime)
                val amount = (StringToNumberUtil.StringToInt(p0.amount)) - (StringToNumberUtil.StringToInt(p1.amount))
                when {
                    amount > 0 -> -1  //amount 大的排序放前
                    amount < 0 -> 1
                    else -> {  //amount 相等时，expireTime 小的排序放前
                        when {
                            expire > 0 -> 1
                            expire < 0 -> -1
                            else -> 0
                        }
                    }
                }
            }
        } ?: return

        // With an empty amount, crm coupons are skipped and the best remaining one is taken; an
        // empty list gives null.
        currentCoupon = if (payAmount.isEmpty()) { //如果没有输入金额，那么展示不包括crm优惠券的最优优惠券
            couponList.filter {it.couponSource != "crm"}.getOrNull(0)
        } else {
            couponList.getOrNull(0)
        }
        dealCoupon()
    }

    /**
     * Copies currentCoupon's ids into couponId and userCouponId and updates the view. With no
     * coupon, or with coupons switched off, both ids become "".
     */
    override fun dealCoupon() {
        if (isCouponSelect){
            if (currentCoupon == null){
                mView?.showNoCoupon()
                couponId = ""
                userCouponId = ""
            }else{
                couponId = currentCoupon?.couponId
                userCouponId = currentCoupon?.userCouponId
                mView?.showCouponSelected(currentCoupon!!)
            }
        }else{
            couponId = ""
            userCouponId = ""
            mView?.showCouponUnselected()
        }
    }

    /**
     * Amount after the coupon. Type "1" subtracts: 100 with amount 30 gives 70, but with amount
     * 150 the result contains "-", so the formatted 100 is kept. Type "2" multiplies the amount by
     * the coupon amount. Other types return the formatted amount.
     */
    override fun getPayCount(couponData:DepositCouponDetail): String {
        var payCounts = payAmount.numCurrencyFormat()
        //优惠券
        if (couponData.couponType == "1") {
            val payCount = MathUtils.sub(payAmount.numCurrencyFormat(), couponData.amount)
            payCounts = if (payCount.contains("-")){
                payAmount.numCurrencyFormat()
            }else{
                payCount
            }
        }else if (couponData.couponType == "2"){
            payCounts = MathUtils.mul(payAmount.numCurrencyFormat(), couponData.amount)
        }
        return payCounts
    }

    override fun goCouponDetail(){
        // Without a current coupon, there is no info page to open.
        if (currentCoupon == null) return
        var bundle = Bundle()
        bundle.putString("mt4AccountId", currentAccount?:"")
        bundle.putString("currency", currentCurrency?:"")
        bundle.putString("userCouponId", userCouponId?:"") //用户券id
        bundle.putInt("tradeType", 3)
        bundle.putString("title", context.getString(R.string.discount_coupon))
        bundle.putString("url", currentCoupon?.infoUrl) //链接
        mView?.ac?.startActivity(Intent(context, HtmlActivity::class.java).putExtras(bundle))
    }

    /**
     * Logs the next-button click with the view's real amount scaled by a per-currency factor.
     * Currencies not listed here, including null, use "1".
     */
    private fun buryPoint(){
        var money = "1"
        when(currentCurrency){
            "AUD"->{
                money = "0.68"
            }
            "CAD"->{
                money = "0.73"
            }
            "EUR"->{
                money = "1.10"
            }
            "GBP"->{
                money = "1.27"
            }
            "HKD"->{
                money = "0.13"
            }
            "JPY"->{
                money = "0.0092"
            }
            "NZD"->{
                money = "0.62"
            }
            "SGD"->{
                money = "0.72"
            }
        }
        val bundle = Bundle()
        // Commas are stripped from the view's amount before multiplying; the result keeps 0
        // decimals for JPY and 2 for any other currency.
        bundle.putString(
            "pre_deposit_amount",
            DataUtil.format(MathUtils.mul(mView?.getRealCount()?.replace(",", ""), money), if (currentCurrency == "JPY") 0 else 2, true)
        )
        bundle.putString("coupon_name", currentCoupon?.couponTitle ?: "")
        // The coupon value is reported only while couponId is set, even if currentCoupon is still
        // present.
        val couponValue = if (TextUtils.isEmpty(couponId)){
            ""
        } else {
            currentCoupon?.amount
        }
        bundle.putString("coupon_value", couponValue ?: "")
        bundle.putString("currency", currentCurrency ?: "")
        LogEventUtil.getInstance().setLogEvent("deposit_button_click_next",bundle)
    }

}
