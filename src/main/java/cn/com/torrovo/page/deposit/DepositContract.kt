/*
 * Declares the deposit screen's MVP contract. The Model lists the network calls, and each call
 * returns a Disposable the presenter can keep. The Presenter declares the steps for coupons,
 * credit, pay methods, orders and payment. The View declares the display callbacks for those
 * steps, and BasePresenter<Model, View> ties the Presenter to the other two.
 */
package cn.com.torrovo.page.deposit

import cn.com.torrovo.common.base.BaseData
import cn.com.torrovo.common.base.mvp.BaseModel
import cn.com.torrovo.common.base.mvp.BasePresenter
import cn.com.torrovo.common.base.mvp.BaseView
import cn.com.torrovo.common.base.rx.BaseObserver
import cn.com.torrovo.page.deposit.data.CheckCouponBean
import cn.com.torrovo.page.deposit.data.CouponExchangeBean
import cn.com.torrovo.page.deposit.data.CreditManagerBean
import cn.com.torrovo.page.deposit.data.DepositBundleData
import cn.com.torrovo.page.deposit.data.DepositCouponDetail
import cn.com.torrovo.page.deposit.data.DepositData
import cn.com.torrovo.page.deposit.data.DepositMethodBean
import cn.com.torrovo.page.deposit.data.DepositRateBean
import cn.com.torrovo.page.deposit.data.H5DepositpageBean
import cn.com.torrovo.page.deposit.data.PayToDayPreOrderBean
import cn.com.torrovo.page.user.transfer.bean.TransferAcountListBean
import cn.com.torrovo.ui.common.LossActiveData
import com.quavalor.vau.business.account.bean.UserAccountData
import io.reactivex.disposables.Disposable
import java.util.HashMap

interface DepositContract {
    /**
     * Every call takes its request and a typed BaseObserver. getAccountList takes a String-only
     * map and getUserAccountData takes a bare user id, while all other calls take String-to-Any
     * maps. DepositModel implements each call.
     */
    interface Model : BaseModel {
        //获取泰汇实时汇率
        fun getRate(map: HashMap<String, Any>, baseObserver: BaseObserver<DepositRateBean>): Disposable

        //获取授信列表
        fun getCreditList(
            map: HashMap<String, Any>,
            baseObserver: BaseObserver<CreditManagerBean>
        ): Disposable

        //入金前检查
        fun depositPreChk(map: HashMap<String, Any>, baseObserver: BaseObserver<BaseData>): Disposable

        //获取支付方式
        fun getPayMethod(
            map: HashMap<String, Any>,
            baseObserver: BaseObserver<DepositMethodBean>
        ): Disposable

        //获取入金券
        fun checkCoupon(
            map: HashMap<String, Any>,
            baseObserver: BaseObserver<CheckCouponBean>
        ): Disposable

        //提交入金订单
        fun createOrder(map: HashMap<String, Any>, baseObserver: BaseObserver<DepositData>): Disposable

        //入金预下单
        fun preOrder(
            map: HashMap<String, Any>,
            baseObserver: BaseObserver<PayToDayPreOrderBean>
        ): Disposable

        //兑换码兑换
        fun couponExchange(
            map: HashMap<String, Any>,
            baseObserver: BaseObserver<CouponExchangeBean>
        ): Disposable

        //H5入金页面
        fun h5Depositpage(
            map: HashMap<String, Any>,
            baseObserver: BaseObserver<H5DepositpageBean>
        ): Disposable

        // 获取账户列表
        fun getAccountList(
            map: HashMap<String, String>,
            baseObserver: BaseObserver<TransferAcountListBean>
        ): Disposable

        // 获取 账号信息
        fun getUserAccountData(
            userId: String, baseObserver: BaseObserver<UserAccountData>
        ): Disposable

        // 损赠
        fun fundActiveInfo(
            map: HashMap<String, Any>, baseObserver: BaseObserver<LossActiveData>
        ): Disposable
    }

    /**
     * No View method has a default body, so every implementer must provide all of them.
     */
    interface View : BaseView {
        fun displayCoupon()
        fun selectInputType()
        fun showCouponDialog()
        // 显示支付方式
        fun showDepositMethod()
        fun showAgreementDialog()
        fun showNoCoupon()
        fun initDepositChange()
        //显示已选优惠券
        fun showCouponSelected(couponData: DepositCouponDetail)
        //不使用优惠券
        fun showCouponUnselected()
        /**
         * Hands back its amount as a String, not as a number.
         */
        fun getRealCount(): String
        fun depositChange(type: Int)
        // 刷新账户弹窗数据
        fun refreshAccountPopData()
        // 帐号选择
        fun initAccountView()

        /**
         * objData is nullable, so an implementer must handle a missing Obj.
         */
        fun initLossOrderEventView(objData: LossActiveData.Obj?)
    }

    /**
     * All fourteen presenter members are abstract. getDepositData returns a nullable
     * DepositBundleData that callers must check.
     */
    abstract class Presenter : BasePresenter<Model, View>() {
        abstract fun getMaxCoupon()
        abstract fun dealCoupon()
        abstract fun getPayCount(couponData: DepositCouponDetail): String
        abstract fun goCouponDetail()
        abstract fun goPaypal(orderNo: String, actPayType: String)

        abstract fun goPay()
        abstract fun getDepositData(): DepositBundleData?
        abstract fun getCreditList()
        abstract fun depositPreChk()
        abstract fun h5Depositpage()
        /**
         * Callers that omit the argument pass false. In Kotlin an overriding function inherits
         * this default and may not declare its own.
         */
        abstract fun getPayMethod(isNeedShowDialog: Boolean = false)
        abstract fun goApplyOrder()
        abstract fun getUserAccountData()
        abstract fun fundActiveInfo() // 损赠

    }
}
