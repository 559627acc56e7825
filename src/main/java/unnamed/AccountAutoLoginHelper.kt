/*
 * Runs an automatic login after sign-in. doLogin checks that the activity is alive and that no
 * session exists. It then binds an AccountManagerViewModel, starts collecting its event flow,
 * shows a loading dialog and requests the account list. The companion callbacks chain
 * queryAccountListApi, serverMigrationListApi and tradeAccountLoginApi for the first account
 * flagged recommend, looking in the live list before the demo list. A failure at any step, or no
 * recommended account, goes through gotoAccountManager3, while success arrives only as a DataEvent
 * on eventFlow, which closes the loading dialog and auth pages without navigating.
 */
package unnamed

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.quavalor.vau.base.core.DataEvent
import com.quavalor.vau.common.account.data.AccountTradeBean
import com.quavalor.vau.user.accountManager.activity.AccountManagerActivity
import com.quavalor.vau.user.accountManager.viewmodel.AccountManagerViewModel
import com.quavalor.vau.user.asicOpenAccount.activity.OpenAccoAsicActivity
import com.quavalor.vau.user.asicOpenAccount.activity.OpenAccoAsicFifthActivity
import com.quavalor.vau.user.login.page.BindEmailActivity
import com.quavalor.vau.user.login.page.SignInPwdActivity
import com.quavalor.vau.user.openAccount.OpenAccountSuccessAsicActivity
import com.quavalor.vau.user.register.page.SignUpActivity
import com.quavalor.vau.user.register.page.SignUpPwdActivity
import com.quavalor.vau.user.register.page.VerifyEmailCodeActivity
import com.quavalor.vau.user.register.page.VerifySmsCodeActivity
import com.quavalor.vau.user.register.page.VerifySmsCodeNewActivity
import com.quavalor.vau.user.register.page.asic.SignUpAsicActivity
import com.quavalor.vau.user.register.page.asic.SignUpAsicPwdActivity
import com.quavalor.vau.user.thirdparty.EnterPasswordActivity
import com.quavalor.vau.user.twoFactorAuth.activity.TFABindingPromptActivity
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * 自动登录帮助类
 */
class AccountAutoLoginHelper {

    /**
     * Set in doLogin and read by the companion callbacks through the helper instance, so they
     * reach the same view model that issued the requests.
     */
    private var viewModel: AccountManagerViewModel? = null
    /**
     * Created lazily once per helper and bound to the first activity passed to showLoadingDialog.
     */
    private var loadingDialog: LoadingDialog2? = null

    /**
     * 关闭登录注册相关页面
     */
    private fun closeAuthActivities(activity: Activity) {
        // 关闭登录、注册、OTP 验证节点页面
        ActivityTracker.getInstance().finishActivity(SignUpActivity::class.java)
        ActivityTracker.getInstance().finishActivity(SignUpPwdActivity::class.java)
        ActivityTracker.getInstance().finishActivity(SignUpAsicActivity::class.java)
        ActivityTracker.getInstance().finishActivity(SignUpAsicPwdActivity::class.java)
        ActivityTracker.getInstance().finishActivity(SignInPwdActivity::class.java)
        ActivityTracker.getInstance().finishActivity(BindEmailActivity::class.java)
        ActivityTracker.getInstance().finishActivity(EnterPasswordActivity::class.java)
        ActivityTracker.getInstance().finishActivity(TFABindingPromptActivity::class.java)
        ActivityTracker.getInstance().finishActivity(VerifyEmailCodeActivity::class.java)
        ActivityTracker.getInstance().finishActivity(VerifySmsCodeActivity::class.java)
        ActivityTracker.getInstance().finishActivity(VerifySmsCodeNewActivity::class.java)

        //关闭开户过程中的页面
        ActivityTracker.getInstance().finishActivity(OpenAccoAsicActivity::class.java)
        ActivityTracker.getInstance().finishActivity(
            OpenAccoAsicFifthActivity::class.java
        )
        ActivityTracker.getInstance()
            .finishActivity(OpenAccountSuccessAsicActivity::class.java) // 开通成功
        // The calling activity is finished after the tracked pages, whatever its class.
        activity.finish()
    }

    /**
     * 获取或创建ViewModel
     */
    private fun getViewModel(owner: ViewModelStoreHolder): AccountManagerViewModel {
        // A view model already bound to this helper is reused. Otherwise ViewModelProvider returns
        // the instance scoped to the owner's store, creating it on first request.
        return viewModel ?: ViewModelProvider(owner)[AccountManagerViewModel::class.java]
    }

    /**
     * 创建 LoadingDialog2 实例
     */
    private fun createLoadingDialog(activity: FragmentActivity) {
        // Later calls, even with another activity, keep the dialog built for the first one.
        if (loadingDialog == null) {
            loadingDialog =
                LoadingDialog2(activity)
            loadingDialog?.setCancelEnabled(true)
        }
    }

    /**
     * 显示加载弹窗
     */
    private fun showLoadingDialog(activity: FragmentActivity) {
        createLoadingDialog(activity)
        if (loadingDialog?.isShowing == true) {
            return  // 已显示，不重复显示
        }
        // Showing a dialog for a finishing or destroyed activity can fail, so the dialog is then
        // left hidden.
        if (!activity.isFinishing && !activity.isDestroyed) {
            if (loadingDialog != null && !loadingDialog!!.isShowing()) {
                loadingDialog?.show()
            }
        }
    }

    /**
     * 隐藏加载弹窗
     */
    private fun dismissLoadingDialog() {
        if (loadingDialog != null && loadingDialog?.isShowing() == true) {
            loadingDialog?.dismiss()
        }
    }

    /**
     * 订阅 ViewModel 事件流，登录成功时关闭 loading 并关闭登录相关页面
     */
    private fun observeEvents(activity: FragmentActivity) {
        // Collection runs in the activity's lifecycleScope and stops when that activity is
        // destroyed. If viewModel is null, nothing is collected and the coroutine ends at once.
        activity.lifecycleScope.launch {
            viewModel?.eventFlow?.collectLatest { event ->
                when {
                    // Only this tag counts as a completed login. Every other event is ignored.
                    event is DataEvent<*> && event.tag == "event_tag_close_activity" -> {
                        // 登录成功，取消 loading
                        dismissLoadingDialog()
                        closeAuthActivities(activity)
                        Logger4.print("wj", "---- 自动登录成功 ----")
                    }

                    else -> {}
                 }
            }
        }
    }

    companion object {
        /**
         * A failed trade login falls back to the account list. Success needs no action here
         * because the close event reaches observeEvents.
         */
        fun onTradeLoginResult(helper: AccountAutoLoginHelper, activity: FragmentActivity, bundle: Bundle?, success: Boolean) {
            if (!success) {
                helper.gotoAccountManager3(activity, bundle)
                Logger4.print("wj", "推荐账户 trade/account/login 失败，进入账户列表页")
            }
        }

        fun onServerMigrationResult(helper: AccountAutoLoginHelper, recommended: AccountTradeBean, activity: FragmentActivity, bundle: Bundle?, success: Boolean) {
            // The trade login starts only after migration reports success, and it uses the same
            // recommended account.
            if (success) {
                // 真正登录成功的事件在 observeEvents
                helper.viewModel?.tradeAccountLoginApi(recommended) { onTradeLoginResult(helper, activity, bundle, it) }
            } else {
                helper.gotoAccountManager3(activity, bundle)
                Logger4.print("wj", "推荐账户 serverMigrationList 失败，进入账户列表页")
            }
        }

        fun onAccountListLoaded(helper: AccountAutoLoginHelper, activity: FragmentActivity, bundle: Bundle?, success: Boolean) {
            if (success) {
            // Live accounts take priority. For example, if the live list has no recommended entry
            // but the demo list does, the demo entry is used.
            val recommended = helper.viewModel?.liveListData?.firstOrNull { acc -> acc.recommend == true }
                ?: helper.viewModel?.demoListData?.firstOrNull { acc -> acc.recommend == true }

            if (recommended != null) {
                val isAppraisalUser = helper.viewModel?.isAppraisal() == true
                // The account list is shown only when the recommended account's acountCd is in the
                // live list and isAppraisal() is not true. A demo-only recommended account
                // therefore always proceeds to migration.
                if (helper.containsAccount(recommended) && !isAppraisalUser) {
                        helper.gotoAccountManager3(activity, bundle)
                        Logger4.print("wj", "ASIC用户未通过测评，进入账户列表页")
                } else {
                    // A null accountServer is sent as "-1".
                    helper.viewModel?.serverMigrationListApi(recommended.accountServer ?: "-1") { onServerMigrationResult(helper, recommended, activity, bundle, it) }
                }
            } else {
                helper.gotoAccountManager3(activity, bundle)
                Logger4.print("wj", "未匹配到任何推荐账户，进入账户列表页")
            }
        } else {
            helper.gotoAccountManager3(activity, bundle)
            Logger4.print("wj", "queryAccountList 接口失败，进入账户列表页")
        }
    }
    }

    /**
     * 判断推荐账户是否在真实账户列表中
     */
    private fun containsAccount(recommendedAccount: AccountTradeBean): Boolean {
        // A null live list is treated as empty, so the result is false.
        val recordList = viewModel?.liveListData ?: emptyList()
        // 列表为空时，直接返回 false
        if (recordList.isEmpty()) {
            return false
        }
        var isMatch = false
        for (bean in recordList) {

            // Matching uses acountCd alone, and the scan stops at the first match.
            if(bean.acountCd == recommendedAccount.acountCd){
                isMatch = true
                break
            }
        }
        return isMatch
    }


    /**
     * 执行自动登录逻辑
     * @param activity 当前Activity
     */
    fun doLogin(activity: FragmentActivity, bundle: Bundle?) {
        Logger4.print("wj", "----- AccountAutoLoginHelper.doLogin -----")

        // A dead activity skips the whole API chain.
        if (!ActivityUtils.isActivityAlive(activity)) {
            gotoAccountManager3(activity, bundle)
            Logger4.info("wj", "当前Activity不可用，进入账户列表页")
            return
        }

        // An existing session means no auto login is attempted.
        if(UserSession.isLoggedIn()){
            gotoAccountManager3(activity, bundle)
            Logger4.print("wj", "已登录，进入账户列表页")
            return
        }

        // The view model must be bound before observeEvents, which reads it to start collecting.
        viewModel = getViewModel(activity)

        // 订阅登录事件流
        observeEvents(activity)
        // 显示 loading
        showLoadingDialog(activity)
        // The flag is set before queryAccountListApi so that it is already in place when the
        // request chain starts.
        viewModel?.isAutoLogin = true
        viewModel?.queryAccountListApi() { success ->
            onAccountListLoaded(this@AccountAutoLoginHelper, activity, bundle, success)
        }
    }

    /**
     * 进入账户管理页面
     */
    private fun gotoAccountManager3(activity: Activity, bundle: Bundle?) {
        Logger4.print("wj", "[AccountAutoLoginHelper] gotoAccountManager() ")
        dismissLoadingDialog()
        val intent = Intent(activity, AccountManagerActivity::class.java)
        // A null bundle starts the page with no extras.
        bundle?.let { intent.putExtras(it) }
        activity.startActivity(intent)
        // The account list is started before the auth pages and the current activity are finished.
        closeAuthActivities(activity)
    }
}
