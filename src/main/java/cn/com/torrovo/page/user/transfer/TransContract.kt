/*
 * Defines the MVP contract for moving funds between accounts. The presenter loads the account
 * list, runs a credit check and performs the transfer, and the model sends those three requests
 * through Rx observers. The view shows the pick, success, error and credit dialogs. Only
 * getTransferAcountList takes a map of String values; the other two take HashMap<String, Any>.
 */
package cn.com.torrovo.page.user.transfer

import cn.com.torrovo.common.base.mvp.BaseModel
import cn.com.torrovo.common.base.mvp.BasePresenter
import cn.com.torrovo.common.base.mvp.BaseView
import cn.com.torrovo.common.base.rx.BaseObserver
import cn.com.torrovo.page.user.transfer.bean.TransferAcountListBean
import cn.com.torrovo.page.user.transfer.bean.TransferCheckBean
import cn.com.torrovo.page.user.transfer.bean.TransferCheckItem
import cn.com.torrovo.page.user.transfer.bean.TransferDealBean

import io.reactivex.disposables.Disposable

import java.util.HashMap

interface TransContract {
    abstract class Presenter : BasePresenter<Model, View>() {
        abstract fun getTransferAcountList(accountCd: String)

        /**
         * Only the payment password is passed here, so the amount and accounts must already be
         * held by the presenter.
         */
        abstract fun goTransfer(payPwd: String)

        abstract fun crmMemberCntPosition(accountId: String)

        abstract fun onFromAcountSelect()

        abstract fun checkPwd(count: String, transferType: String)

        /**
         * The amount arrives as a String and is placed in the model's HashMap for the check.
         */
        abstract fun transferCreditChk(amount: String)

    }

    interface Model : BaseModel {

        /**
         * 用户名下真实账户余额
         */
        fun getTransferAcountList(map: HashMap<String, String>,baseObserver: BaseObserver<TransferAcountListBean>): Disposable

        /**交易划转接口
         *
         */
        fun goTransfer(map: HashMap<String, Any>, baseObserver: BaseObserver<TransferDealBean>): Disposable

        /*佣金账户划转交易账户是否需要交易密码*/
        fun transferCreditChk(map: HashMap<String, Any>,baseObserver: BaseObserver<TransferCheckBean>): Disposable

    }

    interface View : BaseView {
        fun updateView()

        fun showTransferToDialog()

        fun showTransferFromDialog()

        fun showTransferSuccessDialog(amount: String)

        fun showTransferErrorDialog()

        /**
         * Receives a mutable list of TransferCheckItem from the credit check for the dialog.
         */
        fun showTransferCreditDialog(data: MutableList<TransferCheckItem>)

        fun showMaxAmont()
    }
}
