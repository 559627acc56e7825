/*
 * Declares the MVP contract for opening a same-name account. The Model sends the requests for a
 * platform account's type and currency options and for opening the account. Each request reports
 * to a BaseObserver and returns a Disposable the caller can dispose of. The Presenter drives these
 * calls plus a WBP status check, and the View exposes the refresh and dialog hooks it triggers.
 */
package cn.com.torrovo.page.user.openSameNameAccount

import cn.com.torrovo.common.base.BaseData
import cn.com.torrovo.common.base.mvp.BaseModel
import cn.com.torrovo.common.base.mvp.BasePresenter
import cn.com.torrovo.common.base.mvp.BaseView
import cn.com.torrovo.common.base.rx.BaseObserver
import cn.com.torrovo.data.PlatFormAccountData
import cn.com.torrovo.home.bean.WbpStatusData

import io.reactivex.disposables.Disposable

import java.util.HashMap

interface OpenSameNameAccountContract {


    interface Model : BaseModel {
        fun getPlatFormAccountTypeCurrency(
            map: HashMap<String, String>,
            baseObserver: BaseObserver<PlatFormAccountData>
        ): Disposable

        /**
         * This request map takes Any values, unlike the String-only map for the currency list, so
         * non-string fields can be sent.
         */
        fun openSameAccount(
            map: HashMap<String, Any>,
            baseObserver: BaseObserver<BaseData>
        ): Disposable
    }

    abstract class Presenter : BasePresenter<Model, View>() {
        //获取平台账户类型的币种支持列表
        abstract fun getPlatFormAccountTypeCurrency()

        abstract fun openSameAccount(checked: Boolean)

        abstract fun getWBPStatus()

    }

    interface View : BaseView {

        fun changeButtonState(isClickable: Boolean)

        fun refreshPlatFormView()

        fun refreshAccountTypeView()

        fun refreshAccountCurrencyView()

        fun showAccountTypeDialog()

        fun showCurrencyDialog()

        fun showOpenSuccessDialog()

        //显示新人活动的 弹窗
        fun showNewComerEventBaseDialog(dataBean: WbpStatusData.Obj)

    }
}
