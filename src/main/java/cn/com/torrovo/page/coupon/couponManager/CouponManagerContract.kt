/*
 * Declares the coupon manager's MVP contract. The Model has four coupon requests, and each takes a
 * parameter map and a typed BaseObserver and returns a Disposable. The View declares the dialogs
 * and refreshes the screen shows, and the Presenter is tied to both through BasePresenter<Model,
 * View>.
 */
package cn.com.torrovo.page.coupon.couponManager

import cn.com.torrovo.common.base.BaseData
import cn.com.torrovo.common.base.mvp.BaseModel
import cn.com.torrovo.common.base.mvp.BasePresenter
import cn.com.torrovo.common.base.mvp.BaseView
import cn.com.torrovo.common.base.rx.BaseObserver
import cn.com.torrovo.page.coupon.couponManager.bean.CouponOutDateBean
import cn.com.torrovo.page.deposit.data.CouponExchangeBean
import io.reactivex.disposables.Disposable
import java.util.HashMap

interface CouponManagerContract {

    interface Model : BaseModel {

        fun couponExchange(map: HashMap<String, Any>, baseObserver: BaseObserver<CouponExchangeBean>): Disposable

        fun usercouponReleaseCoupon(map: HashMap<String, Any>, baseObserver: BaseObserver<BaseData>): Disposable

        // 检查优惠卷是否过期
        fun checkCouponOutDate(map: HashMap<String, Any>, baseObserver: BaseObserver<CouponOutDateBean>): Disposable

        // 确认优惠券过期状态
        fun confirmCouponOutDate(map: HashMap<String, Any>, baseObserver: BaseObserver<BaseData>): Disposable
    }

    interface View : BaseView {

        fun showCouponRuleDialog()

        fun showCouponDialog()

        /**
         * This method and showCouponOutDateDialog have empty default bodies, so a view may leave
         * them out. A call without an argument passes refreshUseCoupon as true.
         */
        fun freshFragment(refreshUseCoupon: Boolean = true) {}

        fun showCouponOutDateDialog(msg: String) {}

    }

    abstract class Presenter : BasePresenter<Model, View>() {

        abstract fun exchangeCoupon(exchangeCode: String)

        abstract fun usercouponReleaseCoupon(position: Int)

        /**
         * The three open methods do nothing unless a subclass overrides them, while the two
         * abstract ones above must be implemented.
         */
        open fun sortCoupon() {}

        open fun checkCouponOutDate() {}

        open fun confirmCouponOutDate() {}

    }
}
