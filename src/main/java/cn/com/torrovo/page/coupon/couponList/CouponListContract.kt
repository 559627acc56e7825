/*
 * Defines the MVP contract for the coupon list. The view shows and refreshes the list and handles
 * selection and activation results, the presenter handles loading, account-type lookup and
 * release, and the model performs the requests. Each model call takes a parameter map and an
 * observer and returns a Disposable, so the caller can cancel a pending request.
 */
package cn.com.torrovo.page.coupon.couponList

import cn.com.torrovo.common.base.BaseData
import cn.com.torrovo.common.base.mvp.BaseModel
import cn.com.torrovo.common.base.mvp.BasePresenter
import cn.com.torrovo.common.base.mvp.BaseView
import cn.com.torrovo.common.base.rx.BaseObserver
import cn.com.torrovo.page.deposit.data.CouponManagerBean
import cn.com.torrovo.page.user.accountManager.bean.MT4AccountTypeBean
import io.reactivex.disposables.Disposable
import java.util.HashMap

interface CouponListContract {

    interface Model : BaseModel {
        fun getCouponList(
            map: HashMap<String, Any>,
            baseObserver: BaseObserver<CouponManagerBean>
        ): Disposable

        fun queryMT4AccountType(
            map: HashMap<String, String>,
            baseObserver: BaseObserver<MT4AccountTypeBean>
        ): Disposable

        fun usercouponReleaseCoupon(
            map: HashMap<String, Any>,
            baseObserver: BaseObserver<BaseData>
        ): Disposable

        fun outDateCouponList(
            map: HashMap<String, Any>,
            baseObserver: BaseObserver<CouponManagerBean>
        ): Disposable

        fun activateCoupon(
            map: HashMap<String, Any>,
            baseObserver: BaseObserver<BaseData>
        ): Disposable
    }

    interface View : BaseView {
        fun freshList()
        fun showCouponList()
        fun onSelectCoupon(position: Int)
        fun showActivateDialog(msgInfo: String?, couponType: String?, isSuccess: Boolean)
    }

    abstract class Presenter : BasePresenter<Model, View>() {

        /**
         * showLoading defaults to false, so plain reloads stay silent; only the fragment's first
         * load passes true.
         */
        abstract fun getCouponList(showLoading: Boolean = false)
        abstract fun initCouponInfo()
        abstract fun queryMT4AccountType(position: Int)
        abstract fun usercouponReleaseCoupon(position: Int)
    }

}
