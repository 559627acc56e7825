/*
 * Shows the account's balance figures and a list of fund flows, and opens the deposit, withdrawal
 * and per-order detail pages. Balance figures are read from one shared account-info object each
 * time refreshAccountData runs. Each resume asks the view model for fund data, and the result
 * arrives through fundsObjLiveData in updateFundsData, which refills fundFlows in place and
 * refreshes the adapter. A withdraw tap only asks the view model to check the address proof; its
 * LiveData then chooses the address page, a SumSub level or the withdraw web page. Tapping a list
 * row opens deposit or funds details, chosen by the row's actionCode.
 */
package cn.com.torrovo.profile.activity.manageFunds

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import cn.com.torrovo.R
import cn.com.torrovo.common.application.AppState
import cn.com.torrovo.common.mvvm.base.BaseMvvmActivity
import com.quavalor.vau.base.ui.widget.WrapContentLinearLayoutManager
import com.quavalor.vau.business.trade.bean.ManageFundsObj
import com.quavalor.vau.business.trade.bean.ManageFundsObjFundFlows
import cn.com.torrovo.common.socket.data.StShareAccountInfoBean as ShareAccountInfoData
import cn.com.torrovo.page.depositNew.DepositDetailsActivity
import cn.com.torrovo.page.html.HtmlActivity
import cn.com.torrovo.page.html.NewHtmlActivity
import cn.com.torrovo.page.user.openAccountFifth.OpenFifthAddressSelectActivity
import com.quavalor.vau.user.sumsub.SumSubJumpHelper
import cn.com.torrovo.profile.activity.manageFundsDetails.FundsDetailsActivity
import cn.com.torrovo.profile.viewmodel.FundsViewModel
import org.greenrobot.eventbus.ThreadMode
import unnamed.ActivityCallbacks
import unnamed.ActivityCallbacksManager
import unnamed.ActivityFundsBinding
import unnamed.AnalyticsTracker
import unnamed.BundleFactory
import unnamed.ClickDebouncer
import unnamed.EventSubscriber
import unnamed.ImageLoader
import unnamed.IncludeNoDataBinding
import cn.com.torrovo.profile.adapter.ManageFundsAdapter
import unnamed.TradeDataManager
import unnamed.UserManager
import unnamed.WebUrlManager
import unnamed.combineNumbers
import unnamed.formatDollar
import unnamed.formatDollarText

class FundsActivity : BaseMvvmActivity<ActivityFundsBinding, FundsViewModel>(), ActivityCallbacks,
    View.OnClickListener {

    /**
     * Stays null until initData builds it, so the safe calls in setupItemClick and updateFundsData
     * do nothing before then.
     */
    var adapter: ManageFundsAdapter? = null
    /**
     * This same list is handed to the adapter in initData, which is why updateFundsData clears and
     * refills it rather than assigning a new list.
     */
    val fundFlows = ArrayList<ManageFundsObjFundFlows>()

    /**
     * Funds profit from the latest query, kept as a string; it stays "0.0" until the first result
     * arrives and becomes "" if that result has no profit.
     */
    var profit = "0.0"

    /**
     * Fetched once, on first access; later refreshes read the current fields of that same object.
     */
    val accountInfo: ShareAccountInfoData by lazy { TradeDataManager.getShareAccountInfoData() }

    var accountId = ""

    override fun initFinished() {
        super.initFinished()
        binding.tvWithdraw.setOnClickListener(this)
        binding.tvDeposit.setOnClickListener(this)
    }

    /**
     * Rewrites every balance field, replacing any "- -" placeholders left by initData or
     * onMsgEvent.
     */
    override fun refreshAccountData() {
        binding.tvCredit.text = accountInfo.credit.formatDollar()
        binding.tvEquity.text = accountInfo.equity.formatDollar()
        binding.tvFreeMargin.text = accountInfo.freeMargin.formatDollar()
        // Before the first query result, the combined value uses profit "0.0" together with the
        // account profit.
        binding.tvCombinedProfit.text = combineNumbers(profit, accountInfo.profit.toString()).formatDollarText()
        binding.tvAccountProfit.text = accountInfo.profit.formatDollar()
    }

    override fun initSavedState(savedInstanceState: Bundle?) {
        super.initSavedState(savedInstanceState)
        // 先移除再注册，避免重复注册
        ActivityCallbacksManager.getInstance().unregister(this)
        // Pairs with the unregister in onDestroy, so the activity stays registered only while it
        // exists.
        ActivityCallbacksManager.getInstance().register(this)
    }

    override fun isEventBusEnabled() = true

    override fun initObservers() {
        viewModel.fundsObjLiveData.observe(this) {
            updateFundsData(it)
        }
        viewModel.jumpAddressProofLiveData.observe(this) {
            // Opens address selection with is_from set to 1.
            navigateWithBundle(
                OpenFifthAddressSelectActivity::class.java,
                Bundle().apply {
                    putInt("is_from", 1)
                }
            )
        }
        viewModel.jumpSumSubLiveData.observe(this) {
            // Passes level "2", which matches the lvl2 event logged next; the level-3 observer
            // below passes "3".
            SumSubJumpHelper.jumpSumSub(this, "2")
            AnalyticsTracker.trackEvent("register_live_lvl2_button_click", it)
        }
        viewModel.jumpAccoGuideLv3LiveData.observe(this) {
            SumSubJumpHelper.jumpSumSub(this, "3")
            AnalyticsTracker.trackEvent("register_live_lvl3_button_click", it)
        }
        viewModel.htmlUrlLiveData.observe(this) {
            // Opens the withdraw URL from the view model in HtmlActivity, with the withdraw title
            // and tradeType 3.
            navigateWithBundle(
                HtmlActivity::class.java,
                Bundle().apply {
                    putString("url", it)
                    putString("title", getString(R.string.withdraw))
                    putInt("tradeType", 3)
                    putBoolean("isNoTitleCanBack", true)
                }
            )
        }
    }

    override fun initData() {
        // Runs only when the stub is inflated as the empty view, and sets its hint text at that
        // time.
        binding.vsNoData.setOnInflateListener { _, inflated ->
            val bind = IncludeNoDataBinding.bind(inflated)
            bind.noDataView.setHintMessage(getString(R.string.no_records_found))
        }
        // Only blanks the fields; a later refreshAccountData call writes real values over them.
        if (AppState.isDataHidden()) {
            binding.tvCredit.text = "- -"
            binding.tvEquity.text = "- -"
            binding.tvFreeMargin.text = "- -"
            binding.tvCombinedProfit.text = "- -"
            binding.tvAccountProfit.text = "- -"
        }
        val linearLayoutManager = WrapContentLinearLayoutManager(this)
        linearLayoutManager.orientation = RecyclerView.VERTICAL
        binding.recyclerView.layoutManager = linearLayoutManager
        // 禁用 RecyclerView 的嵌套滚动
        binding.recyclerView.isNestedScrollingEnabled = false
        // 使用 fundFlows 初始化 adapter
        adapter = ManageFundsAdapter(this, fundFlows, 0)
        binding.recyclerView.adapter = adapter
        // 设置空视图
        binding.recyclerView.setEmptyView(binding.vsNoData)
        // Must come after the adapter is created, because setupItemClick does nothing while
        // adapter is null.
        setupItemClick()
    }

    override fun onClick(v: View?) {
        super.onClick(v)
        when (v?.id) {
            R.id.tvDeposit -> {
                NewHtmlActivity.openActivity(this, WebUrlManager.getDepositUrl())
                AnalyticsTracker.logEvent("deposit_traffic_button_click", BundleFactory.build("Position" to "Funds"))
            }

            R.id.tvWithdraw -> {
                // Debounced, so quick repeat taps do not start several address-proof checks.
                ClickDebouncer.debounce {
                    viewModel.needUploadAddressProof()
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        ActivityCallbacksManager.getInstance().unregister(this)
    }

    @EventSubscriber(threadMode = ThreadMode.MAIN)
    override fun onMsgEvent(eventTag: String) {
        when (eventTag) {
            "application_start" -> {
                binding.tvCredit.text = "- -"
                binding.tvEquity.text = "- -"
                binding.tvFreeMargin.text = "- -"
                binding.tvCombinedProfit.text = "- -"
                binding.tvAccountProfit.text = "- -"
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Re-reads the account id and queries again on every resume, so the list is fresh after
        // returning from another page.
        accountId = UserManager.getAccountId()
        viewModel.queryManageFunds(
            accountId,
            "1"
        )
    }

    override fun initListeners() {
        super.initListeners()
        binding.tvCurrencyType.text = UserManager.getCurrencyType()
    }

    fun setupItemClick() {
        adapter?.setOnItemClickListener(object : ManageFundsAdapter.OnItemClickListener {
            override fun onItemClick(view: View, position: Int) {
                // getOrNull turns an out-of-range position into empty strings, so such a tap opens
                // FundsDetailsActivity with an empty order. For example, actionCode "00" opens
                // DepositDetailsActivity, while "01" opens FundsDetailsActivity as a withdrawal.
                val value = fundFlows.getOrNull(position)?.actionCode.orEmpty()
                val orderNo = fundFlows.getOrNull(position)?.orderNo.orEmpty()
                navigateWithBundle(
                    if (value == "00") DepositDetailsActivity::class.java
                    else FundsDetailsActivity::class.java,
                    Bundle().apply {
                        putString("orderNo", orderNo)
                        putString("orderType", value)
                    }
                )
            }
        })

    }

    fun updateFundsData(bean: ManageFundsObj?) {
        fundFlows.clear()
        // A null bean or null fundFlows leaves the list empty, which lets the empty view show.
        fundFlows.addAll(bean?.fundFlows ?: ArrayList())
        profit = bean?.profit.orEmpty()
        binding.tvFundsProfit.text = profit.formatDollarText()
        ImageLoader.loadImage(this, bean?.discountIcon, binding.ivDiscount)
        // A full refresh is used because the whole list may have changed.
        adapter?.notifyDataSetChanged()
    }

}
