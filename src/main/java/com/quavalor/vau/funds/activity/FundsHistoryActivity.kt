/*
 * Shows a paged list of fund-flow records for either a contract account or a copy account, with
 * filters for record type and date range. initParam reads the account type, count, currency, id
 * and name from intent extras and sets a seven-day default range on FundsHistoryViewModel.
 * initData either refreshes the records for the given account id or first fetches the account list
 * from the contract or copy view model. That account list is reordered so the session's current
 * account comes first, and it then supplies the account to load. Type and date filters and account
 * switches all go through the refresh layout's autoRefresh, whose listener clears the list and
 * calls mViewModel.refresh with the current accountId.
 */
package com.quavalor.vau.funds.activity

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.activity.viewModels
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.recyclerview.widget.RecyclerView
import com.quavalor.vau.base.core.mvvm.BaseMvvmActivity
import com.quavalor.vau.base.ui.dialog.BottomSelectListDialog
import com.quavalor.vau.base.ui.dialog.BottomTimeDialog
import com.quavalor.vau.base.ui.widget.WrapContentLinearLayoutManager
import com.quavalor.vau.business.bean.AssetContractResponseBean
import com.quavalor.vau.business.bean.AssetCopyResponseBean
import com.quavalor.vau.common.storage.SpManager
import com.quavalor.vau.funds.viewmodel.FundsContractViewModel
import com.quavalor.vau.funds.viewmodel.FundsCopyViewModel
import com.quavalor.vau.funds.viewmodel.FundsHistoryViewModel
import com.quavalor.vau.language.R
import com.quavalor.vau.wallet.databinding.ActivityFundsHistoryBinding
import com.torrovo.ui.R as UiR
import java.util.Calendar
import unnamed.AccountAction2
import unnamed.DensityUtils2
import unnamed.DialogLauncher
import unnamed.FundsFlowAdapter
import unnamed.HtmlUrlHelper
import unnamed.Resource
import unnamed.RouterLauncher
import unnamed.ServiceLocator
import unnamed.SpacingItemDecoration
import unnamed.TimeFilterUpdateApi
import unnamed.UserSession
import unnamed.observeResult
import unnamed.parseIntOrDefault
import unnamed.setDebouncedClickListener
import unnamed.setItemClickListener
import unnamed.stringOrDefault
import unnamed.stringOrNull

/**
 * 合约/跟单资金流向记录
 */
class FundsHistoryActivity :
    BaseMvvmActivity<ActivityFundsHistoryBinding, FundsHistoryViewModel>(),
    TimeFilterUpdateApi {

    private var accountId = ""
    private var nickname = ""
    private var currency = "USD"
    /**
     * Number of accounts available to switch between; below 2, tapping the account row does
     * nothing and the drop-down arrow is hidden.
     */
    private var accountCount = 0
    /**
     * Compared against the CONTRACT and COPY constants to pick titles, type lists and which
     * account list to request; initParam overwrites it from the intent.
     */
    private var accountType = "CONTRACT"

    private val contractViewModel by viewModels<FundsContractViewModel>()

    private val copyViewModel by viewModels<FundsCopyViewModel>()

    private val adapter by lazy { FundsFlowAdapter() }

    /**
     * The activity is passed twice here and implements TimeFilterUpdateApi, whose updateTimeFilter
     * below receives the chosen range.
     */
    private val timeDialog by lazy {
        BottomTimeDialog.BottomTimeDialogBuilder(
            this,
            this
        ).build()
    }

    /**
     * Lazy, so the type list is fixed by accountType at first use, which comes from a tap after
     * initParam has run. The clicked position indexes the same list, which is why the two lists'
     * order matters. The observer on selectedTypeLiveData updates the tag text, and autoRefresh
     * reloads through the refresh listener.
     */
    private val typeDialog by lazy {
        BottomSelectListDialog.Builder(this)
            .setTitle4(getString(R.string.type))
            .addData(if (accountType == CONTRACT) contractTypes else copyTypes)
            .setOnItemClickListener2 { position ->
                mViewModel.selectedTypeLiveData.value =
                    if (accountType == CONTRACT) contractTypes[position] else copyTypes[position]
                mBinding.llNoData.visibility = View.GONE
                mBinding.mRefreshLayout.autoRefresh()
            }
            .build()
    }

    /**
     * Contract accounts offer five types; the position in this list is what the type dialog
     * reports.
     */
    private val contractTypes by lazy {
        listOf(
            getString(R.string.old_all),
            getString(R.string.deposit),
            getString(R.string.old_withdraw),
            getString(R.string.old_transfer),
            getString(R.string.commission)
        )
    }

    /**
     * Copy accounts offer nine types, including copy, fund adjustment, rebate and others, which
     * contract accounts lack.
     */
    private val copyTypes by lazy {
        listOf(
            getString(R.string.old_all),
            getString(R.string.deposit),
            getString(R.string.old_withdraw),
            getString(R.string.old_transfer),
            getString(R.string.old_copy),
            getString(R.string.commission),
            getString(R.string.fund_adjust),
            getString(R.string.rebate),
            getString(R.string.old_others)
        )
    }

    override fun createObserver() {
        // Binds the paged result to the adapter and refresh layout; an empty result shows the
        // no-data view, and finishing hides the skeleton shown in initView.
        mViewModel.uiListLiveData.observeResult(
            this,
            adapter,
            mBinding.mRefreshLayout,
            onEmpty = {
                mBinding.llNoData.visibility = View.VISIBLE
            },
            onFinish = {
                mBinding.mSkeletonView.hideSkeleton()
                adapter.setNewData(null)
            }
        )
        mViewModel.selectedTypeLiveData.observe(this) {
            mBinding.tagType.text = it
        }
        mViewModel.selectedDaysLiveData.observe(this) {
            mBinding.tagDate.text = it
        }

        // 监听合约账户列表请求结果
        contractViewModel.mContractLiveData.observe(this) { ui ->
            when (ui) {
                is Resource.Success -> {
                    // A null bean gives a null list, which updateAccountList treats as empty.
                    val bean = ui.data as AssetContractResponseBean?
                    updateAccountList(
                        bean?.contractAccountList,
                        UserSession.currentAccountId(),
                        { it.accountId },
                        { it.accountName }
                    )
                    refreshAccountViews()
                }

                else -> {}
            }
        }

        // 监听跟单账户列表请求结果
        copyViewModel.mCopyLiveData.observe(this) { ui ->
            when (ui) {
                is Resource.Success -> {
                    // Uses the copy session's current account id so that account is placed first.
                    val bean = ui.data as AssetCopyResponseBean?
                    updateAccountList(
                        bean?.copyAccountList,
                        UserSession.copySession().currentAccountId(),
                        { it.accountId },
                        { it.accountName }
                    )
                    refreshAccountViews()
                }

                else -> {}
            }
        }
    }


    /**
     * 打开账号选择弹窗并处理结果
     */
    private fun openAccountSelector() {
        // If no DialogLauncher is registered, the safe call means no dialog opens.
        ServiceLocator.get(DialogLauncher::class.java)?.showDialog(
            this,
            isCopyAccount = accountType == "COPY",
            fiatCurrency = mViewModel.currency,
            accountId = accountId
        ) { _, account ->
            if (account == null) return@showDialog
            accountId = if (account.isCopy) {
                account.copyAccount?.accountId.toString()
            } else {
                account.contractAccount?.accountId.toString()
            }
            mBinding.mRefreshLayout.autoRefresh()
            val name = if (account.isCopy) {
                account.copyAccount?.accountName
            } else {
                account.contractAccount?.accountName
            }
            // An absent or empty account name shows the literal "Nickname", matching the fallback
            // used elsewhere.
            nickname = if (name.isNullOrEmpty()) "Nickname" else name
            refreshAccountViews()
        }
    }

    /**
     * 根据账户列表更新默认账户，并将其移动到列表首项。
     */
    private fun <T> updateAccountList(
        list: List<T>?,
        currentAccountId: String,
        idSelector: (T) -> Long,
        nameSelector: (T) -> String?
    ) {
        // Reorders the list so the account matching currentAccountId is first, keeping the others
        // in order. Example: ids [5, 7, 9] with current "7" give [7, 5, 9], accountId "7" and
        // accountCount 3. With no match, the first account as received is used. With a null or
        // empty list, accountCount becomes 0 and accountId falls back to
        // UserSession.currentAccountId().
        val accounts = mutableListOf<T>()
        list?.forEach { account ->
            if (idSelector(account).toString() == currentAccountId) {
                accounts.add(0, account)
            } else {
                accounts.add(account)
            }
        }
        accountCount = accounts.size
        accountId = accounts.firstOrNull()?.let(idSelector)?.toString() ?: UserSession.currentAccountId()
        // Loads records directly rather than through autoRefresh, so the list is not cleared
        // first.
        mViewModel.refresh(accountId)
        nickname =
            accounts.firstOrNull()?.let { nameSelector(it) }.stringOrDefault("Nickname").ifEmpty { "Nickname" }
        mBinding.tvNickname.text = nickname
    }

    /**
     * 刷新账户 ID、昵称和切换箭头显示状态。
     */
    private fun refreshAccountViews() {
        mBinding.tvAccountId.text = accountId
        mBinding.tvNickname.text = nickname
        // With zero or one account, all compound drawables are removed; otherwise the down arrow
        // is set at the end edge, respecting layout direction.
        if (accountCount < 2) {
            mBinding.tvAccountId.setCompoundDrawables(null, null, null, null)
        } else {
            mBinding.tvAccountId.setCompoundDrawablesRelativeWithIntrinsicBounds(
                0,
                0,
                UiR.drawable.au_tag_arrow_down_icon,
                0
            )
        }
    }

    override fun initData() {
        // An empty id means no account was passed in, so the account list is fetched first and its
        // observer picks the account and triggers the load.
        if (accountId.isEmpty()) {
            if (accountType == COPY) {
                copyViewModel.requestBffCopyQueryApi(currency)
            } else if (accountType == CONTRACT) {
                contractViewModel.requestBffContractQueryApi(currency)
            }
        } else {
            mViewModel.refresh(accountId)
        }
    }

    override fun initListener() {
        // 添加点击事件
        mBinding.llAccount.setDebouncedClickListener {
            // 当账户数量小于2时不允许切换账户
            if (accountCount < 2) return@setDebouncedClickListener
            // 切换账户
            openAccountSelector()
        }
        mBinding.tagDate.setDebouncedClickListener {
            timeDialog.show()
        }
        mBinding.tagType.setDebouncedClickListener {
            // indexOf returns -1 when the current type is not in the list, for example before any
            // type has been chosen.
            typeDialog.selectIndex =
                (if (accountType == CONTRACT) contractTypes else copyTypes)
                    .indexOf(mViewModel.selectedTypeLiveData.value)
            typeDialog.show()
        }
        // Every autoRefresh call ends up here, so filter or account changes always start from an
        // empty list and a hidden no-data view.
        mBinding.mRefreshLayout.setOnRefreshListener {
            mBinding.llNoData.visibility = View.GONE
            adapter.setNewData(null)
            mViewModel.refresh(accountId)
        }
        mBinding.mRefreshLayout.setOnLoadMoreListener {
            mViewModel.loadMore(accountId)
        }
    }

    override fun initParam(savedInstanceState: Bundle?) {
        accountType = intent.getStringExtra(KEY_ACCOUNT_TYPE) ?: "CONTRACT"
        mViewModel.accountType = accountType
        adapter.setAccountType(accountType)
        if (accountType == COPY) {
            mBinding.mHeaderBar.setTitleText(getString(R.string.copy_funding_history))
        } else {
            mBinding.mHeaderBar.setTitleText(getString(R.string.cfds_funding_history))
        }

        // The count arrives as a string extra; a missing or unparsable value gives 0, which
        // disables switching.
        accountCount = intent.getStringExtra(KEY_ACCOUNT_COUNT).parseIntOrDefault(0)

        // Currency comes from the extra; failing that, the saved wallet fiat setting, defaulting
        // to the session currency, or to "USD" when that is empty.
        currency =
            intent.getStringExtra(KEY_FIAT_CURRENCY) ?: SpManager.getWalletCurrentFiatCurrencySetting(
                UserSession.currency().ifEmpty { "USD" }
            )
        mViewModel.currency = currency

        accountId = intent.getStringExtra(KEY_ACCOUNT_ID).orEmpty()
        nickname = intent.getStringExtra(KEY_ACCOUNT_NAME).stringOrDefault("Nickname").ifEmpty { "Nickname" }

        // Builds a seven-day range ending today. MONTH is zero-based, hence +1, and fields are not
        // zero-padded. Example: on day 10 the start is day 4 at 00:00:00. On day 3 the day becomes
        // -3, and the lenient Calendar rolls it into the previous month.
        val calendar = Calendar.getInstance()
        val endTime = "${calendar.get(Calendar.YEAR)}-${calendar.get(Calendar.MONTH) + 1}-${
            calendar.get(Calendar.DAY_OF_MONTH)
        } 23:59:59"
        calendar.set(Calendar.DAY_OF_MONTH, calendar.get(Calendar.DAY_OF_MONTH) - 6)
        val startTime = "${calendar.get(Calendar.YEAR)}-${calendar.get(Calendar.MONTH) + 1}-${
            calendar.get(Calendar.DAY_OF_MONTH)
        } 00:00:00"
        mViewModel.startTime = startTime
        mViewModel.endTime = endTime
    }

    override fun initView() {
        mBinding.mRecyclerView.adapter = adapter
        mBinding.mRecyclerView.layoutManager =
            WrapContentLinearLayoutManager(this, RecyclerView.VERTICAL, false)
        mBinding.mRecyclerView.addItemDecoration(
            SpacingItemDecoration(
                DensityUtils2.dp2px(
                    20
                )
            )
        )
        // Only action codes "00", "01" and "10" open a detail page. "00" opens the deposit result,
        // "10" routes to transfer details with the bundle, and "01" falls through to the withdraw
        // result. Other codes ignore the tap.
        adapter.setItemClickListener { _, _, position ->
            val orderInfo = adapter.data.getOrNull(position) ?: return@setItemClickListener
            if (TextUtils.equals(orderInfo.actionCode, "00") ||
                TextUtils.equals(orderInfo.actionCode, "01") ||
                TextUtils.equals(orderInfo.actionCode, "10")
            ) {
                // The bundle is used only by the transfer route; the web pages receive the order
                // number and account id as params.
                val bundle = Bundle()
                val orderType = orderInfo.actionCode.stringOrNull()
                val orderNo = orderInfo.orderNo.stringOrNull()
                bundle.putString("orderNo", orderNo)
                bundle.putString("orderType", orderType)
                if (orderType == "00") {
                    val param = hashMapOf(
                        "orderNumber" to orderNo,
                        "accountId" to accountId
                    )
                    HtmlUrlHelper.openPage(
                        this,
                        AccountAction2.DEPOSIT_RESULT,
                        params = param
                    )
                } else if (orderType == "10") {
                    RouterLauncher.postOpenWithBundle(
                        "/wallet/transfer_details",
                        bundle
                    )
                } else {
                    val param = hashMapOf(
                        "orderNumber" to orderNo,
                        "accountId" to accountId
                    )
                    HtmlUrlHelper.openPage(
                        this,
                        AccountAction2.WITHDRAW_RESULT,
                        params = param
                    )
                }
            }
        }
        // Shows the id and nickname from the intent before any account list arrives.
        refreshAccountViews()
        mBinding.mSkeletonView.showSkeleton()

        // Pads the root by the system bar insets so content stays clear of the status and
        // navigation bars.
        ViewCompat.setOnApplyWindowInsetsListener(mBinding.root) { v, insets ->
            val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(0, bars.top, 0, bars.bottom)
            insets
        }
    }


    /**
     * Called back by timeDialog with the chosen range. The range is stored on the view model
     * before autoRefresh, so the reload uses it.
     */
    override fun updateTimeFilter(
        time: Pair<String, String>,
        selectedTimeType: String
    ) {
        timeDialog.dismissDialog()
        mViewModel.updateSelectedTime(time, selectedTimeType)
        mBinding.llNoData.visibility = View.GONE
        mBinding.mRefreshLayout.autoRefresh()
    }

    /**
     * Intent extra keys for starting this screen, plus the two account type values accountType is
     * compared against.
     */
    companion object {
        const val KEY_ACCOUNT_TYPE = "key_account_type"
        const val KEY_ACCOUNT_COUNT = "key_account_count"
        const val KEY_FIAT_CURRENCY = "key_fiat_currency"
        const val KEY_ACCOUNT_ID = "key_account_id"
        const val KEY_ACCOUNT_NAME = "key_account_name"
        const val CONTRACT = "CONTRACT"
        const val COPY = "COPY"
    }
}
