/*
 * Screen for changing the copy-trading account's leverage: it fills the view model's option list
 * from intent data or a network query, lets the user pick a ratio from a bottom list dialog, and
 * submits it through the view model. Loaded data flows through leverageLiveData into
 * onLeverageLoaded, which sets the old leverage, the option list and the default selection.
 * Picking an option updates selectIndex and newLeverage. submitLeverage then sends newLeverage
 * together with the state of the agreement checkbox.
 */
package com.quavalor.vau.copytrading.biz.setting

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import com.quavalor.vau.base.core.mvvm.BaseMvvmActivity
import com.quavalor.vau.base.ui.dialog.BottomListDialog
import com.quavalor.vau.business.share.adapter.SelectBean
import com.quavalor.vau.business.trade.bean.LeverageData
import com.quavalor.vau.copytrading.databinding.ActivityLeverageStBinding
import com.quavalor.vau.language.R
import com.torrovo.ui.component.AuSelect
import unnamed.BaseItemAdapter
import unnamed.DecimalMath
import unnamed.IntentExtras
import unnamed.OrderTypeSelectAdapter
import unnamed.RefreshEvent
import unnamed.ServiceManager
import unnamed.ToastHelper
import unnamed.ifNull
import unnamed.setDebouncedClickListener

class StLeverageActivity : BaseMvvmActivity<ActivityLeverageStBinding,StLeverageViewModel>(){
    /**
     * Read from the intent once, on first access; null means the screen has to fetch the data
     * itself.
     */
    private val initialLeverageData by lazy { readIntentLeverageData() }
    /**
     * Built on first access, which showTradeTypeDialog reaches only after the option list is
     * non-empty.
     */
    val tradeTypePopup: BottomListDialog? by lazy { createTradeTypeDialog() }

    /**
     * Rebuilds the options as "1:N" strings from obj.list, with N cut to a whole number by toInt,
     * and selects the last one by default; an empty or null list leaves selectIndex at -1.
     */
    private fun onLeverageLoaded(obj: LeverageData.Obj?) {
        mViewModel.oldLeverage = obj?.leverage
        mViewModel.leverageList.clear()
        obj?.leverage?.let {
            if(it.isNotBlank()){
                // Only a non-blank current leverage is cached on the copy account.
                ServiceManager.instance.copyAccount.cacheLeverage(it)
            }
        }
        obj?.list?.forEach{
            mViewModel.leverageList.add(SelectBean("1:${ it.toInt() }"))
        }
        mViewModel.selectIndex = mViewModel.leverageList.size - 1
        showCurrentLeverage("1:${mViewModel.oldLeverage}")
    }

    private fun onRefreshRequested(event: RefreshEvent) {
        // Ends the refresh indicator, passing 100 to finishRefresh, without requesting any data.
        mBinding.mSmartRefreshLayout.finishRefresh(100)
    }

    private fun onLeverageClick(view: View) {
        showTradeTypeDialog()
    }

    private fun onConfirmClick(view: View) {
        submitLeverage()
    }

    private fun readIntentLeverageData(): LeverageData.Obj? {
        return IntentExtras.getSerializable(intent, "copy_setting_leverage_data", LeverageData.Obj::class.java)
    }
    private fun createTradeTypeDialog(): BottomListDialog {
        // A single adapter, created on the first getSelectAdapter call and shared with the click
        // listener below.
        val selectAdapter = lazy { createSelectAdapter() }
        getSelectAdapter(selectAdapter).setItems(mViewModel.leverageList)
        // With selectIndex at -1, getOrNull yields null, so null is passed as the selected value.
        getSelectAdapter(selectAdapter).setSelectedValue(getSelectAdapter(selectAdapter).data.getOrNull(mViewModel.selectIndex)?.showItemValue)
        getSelectAdapter(selectAdapter).setOnItemClickListener{ adapter, v, position ->
            onLeverageSelected(selectAdapter, adapter, v, position)
        }
        return BottomListDialog.Builder(this)
            .setTitle3(getString(R.string.leverage_change))
            .setAdapter2(getSelectAdapter(selectAdapter))
            .create()
    }

    private fun createSelectAdapter(): OrderTypeSelectAdapter {
        return OrderTypeSelectAdapter()
    }

    private fun getSelectAdapter(lazy: Lazy<OrderTypeSelectAdapter>) = lazy.value

    private fun onLeverageSelected(selectAdapterLazy: Lazy<OrderTypeSelectAdapter>, adapter: BaseItemAdapter<*, * >, view: View, position: Int) {
        // Picking the option that is already selected does nothing and leaves the dialog open.
        if (mViewModel.selectIndex != position) {
            mViewModel.selectIndex = position
            mBinding.asLeverageChange.setContent(mViewModel.leverageList.getOrNull(position)?.showItemValue ?: "")
            mBinding.asLeverageChange.setStatus(AuSelect.Status.NORMAL)
            // Keeps the part after the colon: "1:500" gives "500", and a value without a colon
            // gives an empty string.
            mViewModel.newLeverage = mViewModel.leverageList.getOrNull(position)?.showItemValue.ifNull().trim().split(":").getOrNull(1) ?: ""
            // A compare result other than -1 shows the hint for the new value; any other result
            // hides it.
            if(DecimalMath.compare(mViewModel.newLeverage, "1000") != -1){
                mBinding.textView6.visibility = View.VISIBLE
                showLeverageHint(mViewModel.newLeverage.ifNull())
            }else{
                mBinding.textView6.visibility = View.GONE
            }
            getSelectAdapter(selectAdapterLazy).setSelectedValue(getSelectAdapter(selectAdapterLazy).data.getOrNull(position)?.showItemValue)
            getSelectAdapter(selectAdapterLazy).notifyDataSetChanged()
            tradeTypePopup?.dismiss()
        }
    }

    override fun createObserver() {
        mViewModel.leverageLiveData.observe(this) {
            onLeverageLoaded(it)
        }
    }

    /**
     * Builds a four-point notice for the given leverage: "1000" uses 100000 and the range 500 to
     * 105000, "2000" uses 30000 and 1000 to 35000, and any other value uses 5000 and 1000 to
     * 10000.
     */
    fun getDisplayText(selectLeverage: String, ctx: Context): String {
        val (leverageMin, leverageMax) = getLeverageRange(selectLeverage)
        val amount: String = when (selectLeverage) {
            "1000" -> "100000"
            "2000" -> "30000"
            else -> "5000"
        }

        return (
                ctx.getString(
                    R.string.please_refer_to_x_x_leverage,
                    selectLeverage
                ) +
                        "\n\n1. " +
                        ctx.getString(R.string.your_account_equity_of_application, amount) +
                        "\n\n2. " +
                        ctx.getString(
                            R.string.account_leverage_will_x_or_equivalent,
                            leverageMin, leverageMax
                        ) +
                        "\n\n3. " +
                        ctx.getString(R.string.leverage_limits_may_applicable_regulations) +
                        "\n\n4. " +
                ctx.getString(R.string.leverage_change_does_fixed_leverage)
                )
    }

    override fun initData() {
        // Intent data is published straight to leverageLiveData and the query runs only without
        // it; both paths reach onLeverageLoaded through the observer.
        if(getInitialLeverageData() == null){
            mViewModel.getLeverageApi()
        }else{
            mViewModel.leverageLiveData.value = getInitialLeverageData()
        }
    }

    override fun initListener() {
        super.initListener()
        mBinding.mSmartRefreshLayout.setEnableLoadMore(false)
        mBinding.mSmartRefreshLayout.setOnRefreshListener { event: RefreshEvent ->
            onRefreshRequested(
                event
            )
        }
        mBinding.asLeverageChange.setOnContentClickListener { view: View ->
            onLeverageClick(
                view
            )
        }
        mBinding.tvConfirm.setDebouncedClickListener { view: View ->
            onConfirmClick(
                view
            )
        }
    }

    @SuppressLint("SetTextI18n")
    override fun initView() {
        mBinding.textView8.text =
            getString(R.string.by_requesting_a_and_have_deposited)+"\n\n"+
                    getString(R.string.i_agree_that_or_notifications) +"\n\n"+
                    getString(R.string.i_understand_that_i_but_significant_losses)
    }

    /**
     * Only "1000" and "2000" have their own pairs; every other string falls to the last branch.
     */
    fun getLeverageRange(leverage: String): Pair<String, String> {
        return when (leverage) {
            "1000" -> "500" to  "105000"
            "2000" -> "1000" to "35000"
            else -> "1000" to "10000"
        }
    }

    fun getInitialLeverageData(): LeverageData.Obj? {
        return initialLeverageData
    }

    fun showLeverageHint(leverage: String) {
        mBinding.textView6.text = getDisplayText(leverage,this)
    }

    fun submitLeverage() {
        mViewModel.saveCurrentLeverageApi(
            mViewModel.newLeverage.ifNull(),
            mBinding.cbAgreement.isChecked
        )
    }

    /**
     * Shows a toast instead of the dialog while no options are loaded, so the lazy dialog is never
     * built over an empty list.
     */
    fun showTradeTypeDialog() {
        if (mViewModel.leverageList.isEmpty()) {
            ToastHelper.show(getString(R.string.the_leverage_selected_is_currently_unavailable))
            return
        }
        tradeTypePopup?.showDialog()
    }

    /**
     * Puts the current leverage in one field and the last option, or "--" when there is none, in
     * the change field; "--" has no colon, so newLeverage becomes empty.
     */
    fun showCurrentLeverage(leverage: String) {
        mBinding.asCurrencyLeverage.setContent("$leverage")
        val selectItem = mViewModel.leverageList.lastOrNull()?.showItemValue ?: "--"
        mBinding.asLeverageChange.setContent(selectItem)
        mViewModel.newLeverage =
            selectItem.ifNull().trim().split(":").getOrNull(1) ?: ""
        // The hint is shown here only when the default option matches one of these exact strings;
        // other values leave textView6 unchanged.
        if (mBinding.asLeverageChange.getContent() == "1:1000" || mBinding.asLeverageChange.getContent() == "2:1000") {
            mBinding.textView6.visibility = View.VISIBLE
            showLeverageHint(mBinding.asLeverageChange.getContent().split(":").getOrNull(1) ?: "")
        }
    }
}
