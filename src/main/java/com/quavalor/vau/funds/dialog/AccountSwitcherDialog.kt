/*
 * Shows a bottom sheet listing accounts for a deposit or withdrawal and hands the tapped position
 * and account to a callback supplied by the caller. Callers configure it through Builder, and the
 * view model's queryAccountListApi publishes into accountLiveData a Triple of success flag,
 * currency and account list. With loadingBeforeShow set, showDialog shows loading first, waits for
 * one result and opens the sheet only when the list is non-empty. Otherwise the sheet opens at
 * once and onShow starts the request. Each result fills either the adapter or the no-data stub,
 * and page views and selections go to SensorsTracker as deposit or withdraw events.
 */
package com.quavalor.vau.funds.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.view.View
import androidx.constraintlayout.widget.ConstraintSet
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.quavalor.vau.base.ui.dialog.BaseMvvmBottomDialog
import com.quavalor.vau.base.ui.widget.WrapContentLinearLayoutManager
import com.quavalor.vau.business.account.AccountType
import com.quavalor.vau.business.bean.AccountInfoBean
import com.quavalor.vau.common.R
import com.quavalor.vau.common.base.activity.BaseActivity
import com.quavalor.vau.common.databinding.VsLayoutNoDataComponentBinding
import com.quavalor.vau.funds.dialog.vm.AccountSwitcherViewModel
import com.quavalor.vau.language.R.string
import com.quavalor.vau.wallet.databinding.LayoutAccountSwitcherDialogBinding
import com.torrovo.ui.R.dimen
import org.json.JSONObject
import unnamed.AccountSwitcherAdapter
import unnamed.BaseDialogBuilder
import unnamed.ColorResolver
import unnamed.DensityUtils
import unnamed.DialogContract
import unnamed.LoadingDialogHost
import unnamed.ResourceUtils
import unnamed.ScreenUtils
import unnamed.SensorsTracker
import unnamed.SpacingItemDecoration
import unnamed.ThemeColors
import unnamed.ToastHelper

@SuppressLint("ViewConstructor")
class AccountSwitcherDialog private constructor(
    activity: FragmentActivity,
    private val targetCurrency: String?,
    private val startTime: Long?,
    private val endTime: Long?,
    private val action: ((Int, AccountInfoBean?) -> Unit)? = null,
    private val sourcePage: String? = null,
    private val isDeposit: Boolean? = null,
    private val loadingBeforeShow: Boolean
) : BaseMvvmBottomDialog<LayoutAccountSwitcherDialogBinding, AccountSwitcherViewModel>(
    activity,
    activity.getString(string.old_select_account),
    LayoutAccountSwitcherDialogBinding::inflate
) {
    /**
     * Stays null until the no-data stub inflates, so the state setters below do nothing before
     * then.
     */
    private var noDataView: VsLayoutNoDataComponentBinding? = null
    /**
     * Holds the last list received. refreshNoDataView reads it: null selects the error state, and
     * any non-null list, even an empty one, selects the empty state.
     */
    var accountList: List<AccountInfoBean>? = null

    private val accountListAdapter by lazy { AccountSwitcherAdapter(activity) }
    private val noDataColor by lazy { ThemeColors.instance.noDataBackgroundColor() }

    /**
     * Caps the sheet at 90% of the screen height; on a 2400 px screen this is 2160 px.
     */
    override val maxHeight: Int
        get() = (ScreenUtils.instance.screenHeight() * 0.9F).toInt()

    override fun initViewModel(): AccountSwitcherViewModel {
        return ViewModelProvider(myViewModelStoreOwner).get(AccountSwitcherViewModel::class.java)
    }

    /**
     * initView attaches the adapter and the stub's inflate listener before createObserver starts
     * routing results into them.
     */
    override fun setContentView() {
        super.setContentView()
        initView()
        initListener()
        createObserver()
    }

    override fun onShow() {
        super.onShow()
        // With loadingBeforeShow set, the data was already requested in showDialogAfterDataReturn,
        // so no second request is made here.
        if (!loadingBeforeShow) {
            loadAccounts()
        }
        // Start point for the stay_duration reported in trackAccountSelected.
        showStartTime = System.currentTimeMillis()
    }

    /**
     * 弹框之前开启loading，等请求返回之后再打开弹框。
     */
    override fun showDialog() {
        if (loadingBeforeShow) {
            showDialogAfterDataReturn()
        } else {
            super.showDialog()
        }
    }

    /**
     * Shows whichever loading indicator the activity supports, then opens the sheet only after a
     * successful, non-empty result; on any other result it shows a toast and the sheet stays
     * closed.
     */
    fun showDialogAfterDataReturn() {
        val baseActivity = activity as? BaseActivity
        val loadingDialogHost = activity as? LoadingDialogHost
        baseActivity?.showNetDialog()
        loadingDialogHost?.showLoadDialog()
        val lt = mViewModel.accountLiveData
        var observer: Observer<Triple<Boolean, String?, List<AccountInfoBean>?>>? = null
        // The observer removes itself on its first emission, so one result is handled per call. It
        // is declared as a var first so that the lambda can refer to itself.
        observer = Observer<Triple<Boolean, String?, List<AccountInfoBean>?>> {
            observer?.let { registered -> lt.removeObserver(registered) }
            baseActivity?.hideNetDialog()
            loadingDialogHost?.hideLoadDialog()
            val accountList = it.third
            if (it.first && !accountList.isNullOrEmpty()) {
                this.accountList = accountList
                showDialogWithData()
            } else {
                // A failure with a non-empty list, or a null list, gives the generic error. An
                // empty list gives the deposit message when isDeposit is true and no_data
                // otherwise. For example, a result of (true, "USD", emptyList()) shows no_data for
                // a withdrawal.
                val msg = when (accountList?.isEmpty()) {
                    true -> if (isDeposit == true)
                        context.getString(string.no_accounts_available_for_deposit)
                    else context.getString(string.no_data)

                    else -> context.getString(string.something_went_wrong_try_again)
                }
                ToastHelper.show(msg)
            }
        }
        // Uses the activity as lifecycle owner, so the result is received while the sheet is not
        // yet showing.
        lt.observe(activity, observer)
        loadAccounts()
    }

    private fun createObserver() {
        // Runs for every result, including retries from the error state, and keeps accountList in
        // step with the latest emission.
        mViewModel.accountLiveData.observe(this) {
            mContentBinding.root.minimumHeight = 0
            val isSuccess = it.first
            accountList = it.third
            if (isSuccess) {
                mContentBinding.mVsNoDataScroll.setVisibility(View.GONE)
                accountListAdapter.setCurrency(it.second)
                accountListAdapter.setAccounts(it.third)
                accountListAdapter.notifyDataSetChanged()
                trackPageView(it.third)
            } else {
                // The first time the stub is shown it inflates, and its inflate listener binds
                // noDataView and refreshes it. Later failures find it already bound and refresh it
                // directly.
                mContentBinding.mVsNoDataScroll.setVisibility(View.VISIBLE)
                refreshNoDataView()
            }
        }
    }

    /**
     * 设置点击事件的监听
     */
    private fun initListener() {
        accountListAdapter.setOnItemClickListener(object : AccountSwitcherAdapter.OnItemClickListener {
            override fun onItemClick(position: Int) {
                // getOrNull gives null for a position outside the list, so both the tracking and
                // the callback receive a null account instead of an exception.
                trackAccountSelected(accountListAdapter.accounts?.getOrNull(position))
                action?.invoke(position, accountListAdapter.accounts?.getOrNull(position))
                // The callback runs before the dismiss.
                dismissDialog()
            }
        })
    }

    private fun initView() {
        val set = ConstraintSet()
        set.s(rootBinding.root)
        // Leaves 80 dp of the capped height for the rest of the sheet; at a density of 3 that is
        // 2160 − 240 = 1920 px.
        val height = maxHeight - DensityUtils.dpToPx(80)
        set.z(R.id.container, height)
        set.i(rootBinding.root)

        mContentBinding.recyclerView.addItemDecoration(
            SpacingItemDecoration(ResourceUtils.dimenToPx(dimen.dimensions_spacing_inset_lg))
        )
        mContentBinding.recyclerView.layoutManager =
            WrapContentLinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        mContentBinding.recyclerView.adapter = accountListAdapter
        // Rebinds and refreshes when the stub inflates, because the failure that triggered it
        // already set accountList.
        mContentBinding.mVsNoDataScroll.setOnInflateListener { _, inflated ->
            noDataView = VsLayoutNoDataComponentBinding.bind(inflated)
            refreshNoDataView()
        }
    }

    /**
     * 获取账号信息
     */
    fun loadAccounts() {
        mViewModel.queryAccountListApi(targetCurrency, startTime, endTime)
    }

    fun showDialogWithData() {
        super.showDialog()
    }

    fun refreshNoDataView() {
        if (accountList == null) {
            showErrorState()
        } else {
            showEmptyState()
        }
    }

    fun showEmptyState() {
        noDataView?.mNoDataComponentView?.apply {
            setNoDataBackground(noDataColor)
            setButtonsVisible(false)
            // The empty state shows no title, unlike the error state.
            setTitleText("")
            setEmptyImg(ColorResolver.resolve(context, R.attr.imgNoDataBase))
            setMessage(
                context.getString(
                    when (isDeposit) {
                        // Both false and null for isDeposit select the top-up message.
                        true -> string.no_accounts_available_for_deposit
                        else -> string.no_top_up_accounts_available
                    }
                )
            )
        }
    }

    private fun showErrorState() {
        noDataView?.mNoDataComponentView?.apply {
            setButtonsVisible(true)
            setNoDataBackground(noDataColor)
            setTitleText(this@AccountSwitcherDialog.context.getString(string.whoops))
            setMessage(this@AccountSwitcherDialog.context.getString(string.something_went_wrong_try_again))
            setIconVisible(true)
            setEmptyImg(ColorResolver.resolve(this@AccountSwitcherDialog.context, R.attr.imgNoNetworkBase))
            setButtonsVisible(true)
            // A retry goes through loadAccounts, and its result arrives in createObserver, which
            // updates the list or this stub again.
            setPrimaryButtonText(this@AccountSwitcherDialog.context.getString(string.old_try_again)) {
                loadAccounts()
            }
        }
    }

    private var showStartTime = 0L
    /**
     * Maps the account type to a label, giving an empty string for any unlisted type or a null
     * account. stay_duration is the time from onShow to the click; a sheet shown at 1000 ms and
     * tapped at 4500 ms reports 3500.
     */
    fun trackAccountSelected(accountInfo: AccountInfoBean?) {
        val accountType = accountInfo?.type
        val accountTypeName = when (accountType) {
            AccountType.LIVE.value -> "Live"
            AccountType.COPY.value -> "Copy"
            AccountType.FUNDING.value -> "Funding"
            else -> ""
        }
        // A null isDeposit is reported as a withdraw event.
        if (isDeposit == true) {
            SensorsTracker.instance.trackWithProperties("Deposit_SelectAccount_Popup_Click", JSONObject().apply {
                put("deposit_account_type", accountTypeName)
                put("stay_duration", System.currentTimeMillis() - showStartTime)
            })
        } else {
            SensorsTracker.instance.trackWithProperties("Withdraw_SelectAccount_Popup_Click", JSONObject().apply {
                put("withdraw_account_type", accountTypeName)
                put("stay_duration", System.currentTimeMillis() - showStartTime)
            })
        }
    }

    // Reports which account types the popup shows
    fun trackPageView(accountList: List<AccountInfoBean>?) {
        var isLiveAccount = false
        var isCopyAccount = false
        var isFundingAccount = false
        // The flags only ever turn on, so duplicate types count once. For example, a list of LIVE,
        // LIVE and FUNDING sends 1, 0 and 1 for live, copy and funding.
        accountList?.forEach {
            when (it.type) {
                AccountType.LIVE.value -> isLiveAccount = true
                AccountType.COPY.value -> isCopyAccount = true
                AccountType.FUNDING.value -> isFundingAccount = true
            }
        }
        val eventName =
            if (isDeposit == true) "Deposit_SelectAccount_Popup_View" else "Withdraw_SelectAccount_Popup_View"
        SensorsTracker.instance.trackWithProperties(eventName, JSONObject().apply {
            put("is_live_account", if (isLiveAccount) 1 else 0)
            put("is_copy_account", if (isCopyAccount) 1 else 0)
            put("is_funding_account", if (isFundingAccount) 1 else 0)
            // With org.json, putting a null value removes the key, so a null sourcePage leaves
            // source_page out of the event.
            put("source_page", sourcePage)
        })
    }

    /**
     * The fields are read when createDialog runs, so changes made after build do not reach the
     * dialog.
     */
    class Builder(activity: Activity) : BaseDialogBuilder(activity) {
        var targetCurrency: String? = null
        var startTime: Long? = null
        var endTime: Long? = null
        var onSelected: ((Int, AccountInfoBean?) -> Unit)? = null
        var sourcePage: String? = null
        var isDeposit: Boolean? = null
        var loadingBeforeShow = true //是否在接口返回数据之前开启loading，然后在返回之后再打开弹框。

        fun build(): AccountSwitcherDialog {
            // The cast holds because createDialog here always returns an AccountSwitcherDialog.
            return super.create() as AccountSwitcherDialog
        }

        override fun createDialog(context: Context): DialogContract {
            // The context must be a FragmentActivity; any other Activity passed to Builder makes
            // this cast throw.
            return AccountSwitcherDialog(
                context as FragmentActivity,
                targetCurrency,
                startTime,
                endTime,
                onSelected,
                sourcePage,
                isDeposit,
                loadingBeforeShow
            )
        }

        /**
         * Sets the currency and both time bounds together; all three go to queryAccountListApi on
         * each load.
         */
        fun setTimeRange(targetCurrency: String, startTime: Long, endTime: Long): Builder {
            this.targetCurrency = targetCurrency
            this.startTime = startTime
            this.endTime = endTime
            return this
        }

        fun setDeposit(isDeposit: Boolean): Builder {
            this.isDeposit = isDeposit
            return this
        }

        fun setOnSelected(onSelected: ((Int, AccountInfoBean?) -> Unit)?): Builder {
            this.onSelected = onSelected
            return this
        }

        fun setSourcePage(sourcePage: String?): Builder {
            this.sourcePage = sourcePage
            return this
        }
    }
}
