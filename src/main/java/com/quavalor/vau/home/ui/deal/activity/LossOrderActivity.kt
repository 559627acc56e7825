/*
 * Shows the orders of a trading account that a loss-rescue coupon can be applied to, lets the user
 * check one, and submits it with the coupon passed in by the caller. The flow runs through the
 * view model: initParam stores the coupon, and initData requests the account list. The
 * accountsLiveData observer then fills accountList, makes the first account current and asks for
 * its loss orders. The lossOrdersLiveData observer refills dataList and, for non-copy-trading
 * accounts, rebuilds the adapter with single-choice selection. Submitting sends the checked order
 * to useLossCoupon, whose result closes the screen with result code 5 on success.
 */
package com.quavalor.vau.home.ui.deal.activity

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import com.quavalor.vau.base.core.mvvm.BaseMvvmActivity
import com.quavalor.vau.base.ui.dialog.BottomListDialog
import com.quavalor.vau.base.ui.dialog.CenterActionDialog
import com.quavalor.vau.base.ui.widget.WrapContentLinearLayoutManager
import com.quavalor.vau.business.account.bean.DepositCouponDetail
import com.quavalor.vau.business.account.bean.UserAccountData
import com.quavalor.vau.home.R
import com.quavalor.vau.home.databinding.ActivityLossOrderBinding
import com.quavalor.vau.home.ui.deal.adapter.LossOrderRcyAdapter
import com.quavalor.vau.home.ui.deal.viewmodel.LossOrderViewModel
import com.quavalor.vau.language.R as LanguageR
import unnamed.LoadingDialog2
import unnamed.SelectAccountAdapter
import unnamed.ToastHelper
import unnamed.UserSession
import unnamed.stringOrDefault

/**
 * description 损单救援
 */
class LossOrderActivity : BaseMvvmActivity<ActivityLossOrderBinding, LossOrderViewModel>() {
    /**
     * Replaced by a new instance each time initLiveAdapter runs, so a listener set on an older
     * instance is dropped with it.
     */
    private var adapter: LossOrderRcyAdapter? = null
    private var loadNetDialog: LoadingDialog2? = null

    override fun initParam(savedInstanceState: Bundle?) {
        if (intent != null) {
            if (intent.extras != null) {
                if (intent.extras?.containsKey("currentCoupon") == true) {
                    // Only assigned when the extra key exists, so an earlier coupon value in the
                    // view model is otherwise left as it is.
                    mViewModel.couponBean =
                        intent?.extras
                            ?.getSerializable("currentCoupon") as DepositCouponDetail?
                }
            }
        }
    }

    override fun initView() {
        mBinding
            .mHeaderBar
            .setEndIconVisible(false)
            .setEndIconClickListener {
                // Touching the lazy property builds the popup on the first tap; the icon is hidden
                // here and only shown once accounts have loaded, so accountList is filled by then.
                tradeTypePopup?.show()
            }

        mBinding.mVsNoData.visibility = View.VISIBLE

        mViewModel.socialTradingAccountText = getString(LanguageR.string.copy_trading_account)
        // Runs before the title is set, because the title reads currentAccountName as initData
        // leaves it.
        mViewModel.initData()
        mBinding.mHeaderBar.setTitleText(mViewModel.currentAccountName)
        mBinding.mSmartRefreshLayout.setNoMoreData(true)
        mBinding.mRecyclerView.layoutManager = WrapContentLinearLayoutManager(this)
        // This first adapter gets no item click listener, so rows cannot be checked until
        // initLiveAdapter replaces it after orders load.
        adapter = LossOrderRcyAdapter(this, mViewModel.dataList, mViewModel.currentCurrency)
        mBinding.mRecyclerView.adapter = adapter
        observe()
    }

    override fun initData() {
        super.initData()
        mViewModel.initAccountList()
    }

    override fun onClick(view: View?) {
        super.onClick(view)
        when (view?.id) {
            R.id.tvSubmit -> {
                //获取选中的订单
                val checkedOrder = mViewModel.dataList.find {
                    it.checkState
                }
                if (checkedOrder == null) {
                    ToastHelper.show(getString(LanguageR.string.please_select_the_order))
                    return
                }
                // The dialog is hidden again by the userCouponLiveData observer, on failure as
                // well as success.
                showNetDialog()
                mViewModel.useLossCoupon(checkedOrder.orderNo,checkedOrder.profit)
            }
        }
    }

    override fun initListener() {
        super.initListener()
        mBinding.tvSubmit.setOnClickListener(this)
        //刷新监听
        mBinding.mSmartRefreshLayout.setOnRefreshListener {
            // Pull-to-refresh reloads orders for whichever account is current in the view model.
            mViewModel.onRefreshLossOrders()
        }
    }

    /**
     * 初始化RecyclerView
     */
    private fun initLiveAdapter() {
        mBinding.mRecyclerView.layoutManager = WrapContentLinearLayoutManager(this)
        adapter =
            LossOrderRcyAdapter(
                this,
                mViewModel.dataList,
                mViewModel.currentCurrency
            )
        mBinding.mRecyclerView.adapter = adapter
        adapter?.setOnItemClickListener(object : LossOrderRcyAdapter.OnItemClickListener {
            override fun onItemClick(position: Int) {
                // Single-choice selection: tapping the row that is already checked does nothing.
                // For example, with row 2 checked and row 4 tapped, row 2 is unchecked, row 4 is
                // checked, and only positions 2 and 4 are redrawn.
                val currentCheckedItem = mViewModel.dataList.getOrNull(position)
                if (currentCheckedItem != null) {
                    if (currentCheckedItem.checkState) {
                        // 如果点击的已经是选中状态，可以直接返回或者什么都不做
                        return
                    }
                }
                // ----- 更新UI的逻辑，当点击了一个新的条目 -----
                // 1. 找到之前被选中的项并取消其选中状态
                val previouslyCheckedIndex =
                    mViewModel.dataList.indexOfFirst { it.checkState }
                mViewModel.dataList.getOrNull(previouslyCheckedIndex)?.checkState = false
                // 2. 设置当前点击的项为选中状态
                val newlyCheckedItem = mViewModel.dataList.getOrNull(position)
                newlyCheckedItem?.checkState = true
                // 3. 通知RecyclerView进行更新
                adapter?.notifyItemChanged(previouslyCheckedIndex)
                adapter?.notifyItemChanged(position)
            }
        })

    }

    private fun observe() {
        mViewModel.accountsLiveData.observe(this) { result ->
            if (result.isFailure) {
                hideNetDialog()
                return@observe
            }
            result.getOrNull()?.let { result ->
                if (result.resultCode != "V00000") {
                    return@observe
                }
                var lastSelectAccountID = UserSession.userId

                val data = result.data?.obj?.listAccount

                // Cleared before refilling so that repeated emissions do not add the same accounts
                // twice.
                mViewModel.accountList.clear()
                if (data != null) {
                    for (value in data) {
                        //没有跟单账号时取账户ID，否则取跟单账户名称
                        if (TextUtils.isEmpty(value.mtsAccount)) {
                            // Accounts without an mtsAccount are labelled by their ID. The others
                            // all get the same localized copy-trading label, which the order
                            // observer later compares against.
                            value.name = value.accountId
                        } else {
                            value.name = getString(LanguageR.string.copy_trading_account)
                        }
                        mViewModel.accountList.add(value)
                    }
                }
                //记录之前选择的账户
                val lastSelect =
                    mViewModel.accountList.indexOfFirst { it.accountId == lastSelectAccountID }
                // Becomes -1 when the session user's ID is not in the list, so the popup then
                // highlights no row. The active account set below is always the first entry,
                // whatever this index is.
                mViewModel.currentSelect = lastSelect

                // When not logged in, no account fields are changed here and orders are still
                // requested with the view model's existing values.
                if (UserSession.isLoggedIn()) {
                    if (mViewModel.accountList.size > 0) {
                        mViewModel.accountList.getOrNull(0)?.let {
                            mViewModel.currentAccount = it.accountId ?: ""
                            mBinding.mHeaderBar.setTitleText(it.showItemValue)
                            mViewModel.currentAccountServiceId = it.serverId ?: ""
                            mViewModel.currentAccountName = it.name ?: ""
                            mViewModel.currentCurrency = it.currencyType.stringOrDefault()
                        }
                    } else {
                        // A logged-in user with no accounts sees a single-button dialog that
                        // closes the screen, and orders are not loaded.
                        CenterActionDialog.Builder(this)
                            .setContent(getString(LanguageR.string.account_information_is_please_again_later))
                            .setSingleButton(true)
                            .setEndText(getString(LanguageR.string.confirm))
                            .setCallback { finish() }
                            .build()
                            .showDialog()
                        return@observe
                    }
                }
                mViewModel.onRefreshLossOrders()
                // The account switch icon becomes visible only after an account response has
                // passed the result-code check.
                mBinding.mHeaderBar.setEndIconVisible(true)
            }
        }
        mViewModel.lossOrdersLiveData.observe(this) { result ->
            hideNetDialog()
            // Stops the pull-to-refresh animation after a 100 ms delay whether or not the request
            // failed.
            mBinding.mSmartRefreshLayout.finishRefresh(100)
            if (result.isFailure) {
                return@observe
            }
            result.getOrNull()?.let { result ->
                if (result.code == "200") {
                    val data = result.obj
                    mViewModel.dataList.clear()
                    // A null obj is treated as an empty list, which shows the empty view and hides
                    // the submit button.
                    mViewModel.dataList.addAll(data ?: arrayListOf())
                    mBinding.mVsNoData.visibility =
                        if (!data.isNullOrEmpty()) View.GONE else View.VISIBLE

                    mBinding.tvSubmit.visibility = if (!data.isNullOrEmpty()) View.VISIBLE else View.GONE
                    //跟单账户不可选择订单
                    if (mViewModel.currentAccountName!=getString(LanguageR.string.copy_trading_account)){
                        initLiveAdapter()
                    }
                }
            }
        }
        mViewModel.userCouponLiveData.observe(this) { result ->
            hideNetDialog()
            if (result.isFailure) {
                return@observe
            }
            result.getOrNull()?.let { result ->
                if (result.resultCode != "00000000") {
                    ToastHelper.show(result.msgInfo)
                    return@observe
                }
                CenterActionDialog.Builder(this)
                    .setContent(getString(LanguageR.string.rescue_your_losses_successfully))
                    .setSingleButton(true)
                    .setEndText(getString(LanguageR.string.confirm))
                    .setCallback {
                        // Result code 5 tells the calling screen that the coupon was used.
                        setResult(5)
                        finish()
                    }
                    .build()
                    .showDialog()
            }
        }
        // Follows the view model's loading events, so requests it starts itself also show and hide
        // the same dialog.
        mViewModel.loadingChange.loadingEvent().observe(this){
            if (it) {
                showNetDialog()
            } else {
                hideNetDialog()
            }
        }

    }

    /**
     * Built once, on first access. The highlighted row comes from currentSelect at that moment,
     * and later changes are made only through this popup's own click handler.
     */
    private val tradeTypePopup: BottomListDialog? by lazy {
        val adapter: SelectAccountAdapter by lazy {
            SelectAccountAdapter(mutableListOf(), false)
        }
        adapter.setData(mViewModel.accountList)
        val values = adapter.data.getOrNull(mViewModel.currentSelect)
        adapter.selectedValue=values?.showItemValue
        adapter.setOnItemClickListener { _, _, position ->
            if (position != mViewModel.currentSelect) {
                mViewModel.currentSelect = position
                val selectValue= adapter.data.getOrNull(position)
                adapter.selectedValue=selectValue?.showItemValue
                adapter.notifyDataSetChanged()
                // The safe cast gives null for an index outside the list or an item of another
                // type, and in that case only the title is reset.
                val account = mViewModel.accountList.getOrNull(position) as? UserAccountData.Account
                mBinding.mHeaderBar.setTitleText(
                    account?.name.stringOrDefault()
                )
                account?.let {
                    mViewModel.currentAccount = it.accountId ?: ""
                    mViewModel.currentAccountServiceId = it.serverId ?: ""
                    mViewModel.currentAccountName = it.name ?: ""

                    mViewModel.currentCurrency = it.currencyType.stringOrDefault()
                    // Shows the loading dialog before the reload; the lossOrdersLiveData observer
                    // hides it again.
                    showNetDialog()
                    mViewModel.onRefreshLossOrders()
                }
                // Dismissed only after a different account is picked.
                tradeTypePopup?.dismiss() //必须关闭弹窗逻辑
            }
        }
        BottomListDialog.Builder(this)
            .setTitle3(getString(LanguageR.string.old_switch_account))
            .setAdapter2(
                adapter
            )
            .create()
    }
    fun hideNetDialog() {
        // Dismisses only if the dialog was created and is currently showing, so extra calls do
        // nothing.
        loadNetDialog?.let { if (it.isShowing) loadNetDialog?.dismiss() }
    }

    fun showNetDialog() {
        if (loadNetDialog == null) {
            // A single dialog instance is created lazily and reused by every later call.
            loadNetDialog = LoadingDialog2(this)
        }
        if (loadNetDialog?.isShowing == true) return
        // Skips showing while the activity is finishing or destroyed, since a dialog needs a live
        // window to attach to.
        if (isFinishing || isDestroyed) return
        if (loadNetDialog != null && loadNetDialog?.isShowing == false) {
            loadNetDialog?.show()
        }
    }
}
