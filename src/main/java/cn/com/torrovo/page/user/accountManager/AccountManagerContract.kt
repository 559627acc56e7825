/*
 * Declares the MVP contract for the account manager screen. Each Model call takes a request map,
 * body or token together with a BaseObserver that receives the typed result, and returns a
 * Disposable so the request can be cancelled. A Presenter is bound to one Model and one View
 * through BasePresenter. Its methods return nothing and report back by calling View methods. Many
 * View methods take a list position, so a result can be applied to the row that started it.
 */
package cn.com.torrovo.page.user.accountManager

import cn.com.torrovo.common.base.BaseData
import cn.com.torrovo.common.base.mvp.BaseModel
import cn.com.torrovo.common.base.mvp.BasePresenter
import cn.com.torrovo.common.base.mvp.BaseView
import cn.com.torrovo.common.base.rx.BaseObserver
import cn.com.torrovo.page.user.accountManager.bean.AccountListFirstBean
import cn.com.torrovo.page.user.accountManager.bean.AccountListFirstObj
import cn.com.torrovo.page.user.accountManager.bean.AccountOpeningGuideBean
import cn.com.torrovo.page.user.accountManager.bean.AccountsEquityData
import cn.com.torrovo.page.user.accountManager.bean.AcountIBDetail
import cn.com.torrovo.page.user.accountManager.bean.AcountTradeBean
import cn.com.torrovo.page.user.accountManager.bean.MT4AccountTypeBean
import cn.com.torrovo.page.user.accountManager.bean.ResetAccountBean
import cn.com.torrovo.page.user.demoAccountSyn.data.DemoAccountBean
import cn.com.torrovo.page.user.mt4Login.bean.BindMT4Bean
import cn.com.torrovo.ui.common.AloneAccountInfoData
import cn.com.torrovo.ui.common.StAccMarginData
import cn.com.torrovo.ui.common.StAccountLogin

import io.reactivex.disposables.Disposable

import java.util.HashMap

import okhttp3.RequestBody

interface AccountManagerContract {
    /**
     * Parameter shapes differ between calls: some maps hold Any values, others hold only Strings.
     * The two bind and ST login calls take an okhttp RequestBody. stAccountAccMargin and
     * queryAccountEquitList take only a token string.
     */
    interface Model : BaseModel {

        //获取账户数据
        fun getAccountFirst(
            map: HashMap<String, Any>,
            baseObserver: BaseObserver<AccountListFirstBean>
        ): Disposable

        //账户开户流程指引
        fun accountOpeningGuide(
            map: HashMap<String, Any>,
            baseObserver: BaseObserver<AccountOpeningGuideBean>
        ): Disposable

        /**
         * 修改昵称
         */
        fun modifyNickName(
            map: HashMap<String, String>,
            baseObserver: BaseObserver<BaseData>
        ): Disposable

        /**
         * 修改ST子账户昵称
         */
        fun modifyStNickName(
            map: HashMap<String, String>,
            baseObserver: BaseObserver<BaseData>
        ): Disposable

        //查询账户信息
        fun queryMT4AccountType(
            map: HashMap<String, String>,
            baseObserver: BaseObserver<MT4AccountTypeBean>
        ): Disposable

        //账户绑定
        fun bindMT4Login(
            body: RequestBody,
            baseObserver: BaseObserver<BindMT4Bean>
        ): Disposable

        //获取ST账户 保证金
        fun stAccountAccMargin(
            stToken: String,
            baseObserver: BaseObserver<StAccMarginData>
        ): Disposable

        //获取ST账户 账户信息
        fun queryAccountInfo(
            paramMap: HashMap<String, Any>,
            baseObserver: BaseObserver<AloneAccountInfoData>
        ): Disposable

        //ST账户登录
        fun stAccountLogin(
            requestBody: RequestBody,
            baseObserver: BaseObserver<StAccountLogin>
        ): Disposable

        /**
         * 权益内账号列表
         */
        fun queryAccountEquitList(
            token: String,
            baseObserver: BaseObserver<AccountsEquityData>
        ): Disposable

        /**
         * 添加模拟子账户
         */
        fun addDemoAccount(
            map: HashMap<String, Any>,
            baseObserver: BaseObserver<BaseData>
        ): Disposable

        /**
         * 获取模拟账户列表
         */
        fun queryDemoAccount(
            map: HashMap<String, Any>,
            baseObserver: BaseObserver<DemoAccountBean>
        ): Disposable

        /**
         * 重置模拟账户
         */
        fun resetDemoAccount(
            map: HashMap<String, String>,
            baseObserver: BaseObserver<ResetAccountBean>
        ): Disposable


    }

    /**
     * Screen callbacks the presenter drives. The position arguments are adapter row indexes, so
     * they must still point at the same row when a request finishes.
     */
    interface View : BaseView {

        fun showDemoDialog()

        fun reStartApp()

        fun freshView()

        fun selectCommonAcount(position: Int)

        fun goBind()

        fun queryAccountInfo(position: Int)

        fun refreshAccountState(position: Int)

        fun hideBackBtn()

        fun selectRakebackAcount(position: Int)

        //修改昵称
        fun modifyNickNameFinish(position: Int)

        /**
         * Takes the row position plus a flag for the ST account case, matching the presenter's
         * separate modifyNickName and modifyStNickName.
         */
        fun showModifyNameDialog(position: Int, isModifyStAccount: Boolean)

        fun selectSocialTradingAccount(position: Int)

        fun goSynDemo()

        fun refreshBottomButton()

        /**
         * Toggles the retry view, which lets the screen show a failed account load differently
         * from an empty one.
         */
        fun initRetryView(isShowRetry: Boolean)

        fun onAddDemoAccount()

        fun showQuestionDialog()

        fun showGuidangDialog()

    }

    /**
     * Abstract presenter typed with this contract's Model and View, so implementations reach both
     * through BasePresenter.
     */
    abstract class Presenter : BasePresenter<Model, View>() {

        //获取账户数据
        abstract fun getAccountFirst()

        /**
         * 处理获取到的账户数据
         */
        abstract fun dealFirstAccountData(data: AccountListFirstObj)

        /**
         * 账户开户流程指引
         */
        abstract fun accountOpeningGuide()

        /**
         * 修改昵称
         */
        abstract fun modifyNickName(data: AcountTradeBean, newNick: String, position: Int)

        /**
         * 修改ST账户昵称
         */
        abstract fun modifyStNickName(data: AcountTradeBean, newNick: String, position: Int)

        /**
         * 查询账户信息
         */
        abstract fun queryMT4AccountType()

        /**
         * 选择普通交易账户
         */
        abstract fun selectCommonAccount(data: AcountTradeBean)

        /**
         * 获取ST账户 账户信息
         */
        abstract fun getStAccountInfo(stServerId: String, stToken: String)

        /**
         * 获取ST账户类型
         */
        abstract fun queryStAccountType()

        /**
         * ST账户登录
         */
        abstract fun stAccountLogin(stServerId: String)

        /**
         * Has the same name and position argument as View.queryAccountInfo, so a presenter and
         * view can hand the same row index back and forth.
         */
        abstract fun queryAccountInfo(position: Int)

        /**
         * 选择Rakeback账户
         */
        abstract fun selectRakebackAccount(data: AcountIBDetail)

        /**
         * 查询权益内账号列表
         */
        abstract fun queryAccountEquitList()

        //选择跟单账户
        abstract fun selectSocialTradingAccount(data: AcountTradeBean)

        /**
         * Takes no arguments, unlike Model.addDemoAccount, which needs a map, so the
         * implementation must build the request itself.
         */
        abstract fun addDemoAccount()

        abstract fun queryDemoAccount()

        /**
         * The account code passed here has to be put into the String-only map that
         * Model.resetDemoAccount expects.
         */
        abstract fun resetDemoAccount(accountCd: String)
    }
}
