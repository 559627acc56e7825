/*
 * Declares the coupon-use MVP contract: a Model with three requests, a View with three display
 * hooks, and a Presenter tied to both through BasePresenter<Model, View>. Each request takes a
 * parameter map and a typed BaseObserver and returns a Disposable.
 */
package cn.com.torrovo.page.coupon.couponUse

import cn.com.torrovo.common.base.BaseData
import cn.com.torrovo.common.base.mvp.BaseModel
import cn.com.torrovo.common.base.mvp.BasePresenter
import cn.com.torrovo.common.base.mvp.BaseView
import cn.com.torrovo.common.base.rx.BaseObserver
import cn.com.torrovo.page.user.transfer.bean.TransferAcountListBean
import cn.com.torrovo.ui.common.CurrencyTransformData
import io.reactivex.disposables.Disposable
import java.util.HashMap

interface CouponUseContract {

    interface Model : BaseModel {

        /**
         * This map takes only String values, unlike the String-to-Any maps of the other two calls.
         */
        fun getAccountList(
            map: HashMap<String, String>,
            baseObserver: BaseObserver<TransferAcountListBean>
        ): Disposable

        // 货币兑换
        fun currencyTransform(
            map: HashMap<String, Any>,
            baseObserver: BaseObserver<CurrencyTransformData>
        ): Disposable

        // 提现
        fun couponWithdraw(map: HashMap<String, Any>, baseObserver: BaseObserver<BaseData>): Disposable
    }

    interface View : BaseView {

        fun showMoney()

        fun showAccountListDialog()

        fun showSelectAccount()

    }

    abstract class Presenter : BasePresenter<Model, View>() {

        /**
         * All four presenter methods are abstract, so each concrete presenter must implement every
         * one.
         */
        abstract fun initUserInfo()

        abstract fun getAccountList()

        abstract fun currencyTransform()

        abstract fun couponWithdraw()
    }
}
