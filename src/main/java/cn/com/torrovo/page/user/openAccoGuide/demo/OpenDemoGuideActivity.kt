/*
 * Runs a demo-account opening screen where the user picks a platform, then an account type, then a
 * currency, each from its own list. The choices cascade: the view model's fetched result fills the
 * platform list, the selected platform supplies the account types, and the selected type supplies
 * the currencies. Selection indices are kept on the adapters, while the option lists and the
 * chosen values live in the view model, whose openAccountData is rewritten after every change. An
 * observer on that data turns the next button on only when all three values are set. Tapping next
 * starts a same-name query, and the events that come back open either a confirm dialog or a notice
 * dialog.
 */
package cn.com.torrovo.page.user.openAccoGuide.demo

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import cn.com.torrovo.R
import cn.com.torrovo.common.base.DataEvent
import cn.com.torrovo.common.mvvm.base.BaseMvvmActivity
import cn.com.torrovo.common.storage.SpManager
import com.quavalor.vau.base.ui.widget.WrapContentLinearLayoutManager
import cn.com.torrovo.common.view.popup.BottomSelectMt4ConfirmDialog
import com.quavalor.vau.user.adapter.AccountTypeTipBean
import cn.com.torrovo.page.customerservice.HelpCenterActivity
import cn.com.torrovo.page.user.openAccoGuide.demo.vm.OpenDemoViewModel
import com.quavalor.vau.base.ui.dialog.CenterActionWithIconDialog
import cn.com.torrovo.widget.dialog.base.BottomListDialog
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import java.util.Locale
import kotlinx.coroutines.launch
import unnamed.AccountTypeTipList
import unnamed.ActivityOpenDemoGuideBinding
import unnamed.BaseListAdapter
import unnamed.CurrencyAdapter
import unnamed.PlatAdapter
import unnamed.SpaceDecoration
import unnamed.DividerDecoration
import unnamed.TypeAdapter
import cn.com.torrovo.util.dp2px
import unnamed.ifNull

class OpenDemoGuideActivity : BaseMvvmActivity<ActivityOpenDemoGuideBinding, OpenDemoViewModel>() {

    /**
     * Each adapter is held in a Lazy that the delegated properties below read, so each is created
     * once, on first use.
     */
    private val platAdapterLazy = lazy { PlatAdapter() }
    private val typeAdapterLazy = lazy { TypeAdapter() }
    private val currencyAdapterLazy = lazy { CurrencyAdapter() }
    /**
     * One dialog instance is built and reused, which is why showPlatform4thDialog sets its title
     * and listeners again before each show.
     */
    private val confirmDialogLazy = lazy {
        BottomSelectMt4ConfirmDialog.Builder(this).build()
    }
    /**
     * A fixed three-entry tip list, built on the first tap of platformTipsView; only the first two
     * entries carry a badge drawable and label.
     */
    private val platformTipsLazy = lazy {
        AccountTypeTipList().apply {
            setList(
                arrayListOf(
                    AccountTypeTipBean(
                        title = "PLATFORM 5th",
                        benefit1 = getString(R.string.comprehensive_features_ideal_for_experienced_traders),
                        benefit2 = getString(R.string.covers_a_wider_etfs_and_more),
                        benefit3 = getString(R.string.flexible_trading_options_indicators_and_timeframes),
                        tipsDrawableRes = R.drawable.shape_ce35728_r100,
                        tips = getString(R.string.recommended)
                    ),
                    AccountTypeTipBean(
                        title = "VTS",
                        benefit1 = getString(R.string.without_third_is_more_secure),
                        benefit2 = getString(R.string.autonomous_control_more_stable_system),
                        tipsDrawableRes = R.drawable.shape_c034854_r100,
                        tips = getString(R.string.self_developed)
                    ),
                    AccountTypeTipBean(
                        title = "PLATFORM 4th",
                        benefit1 = getString(R.string.fewer_built_in_features),
                        benefit2 = getString(R.string.limited_product_diversity)
                    )
                )
            )
        }
    }

    val platAdapter: PlatAdapter by platAdapterLazy
    val typeAdapter: TypeAdapter by typeAdapterLazy
    val currencyAdapter: CurrencyAdapter by currencyAdapterLazy

    private val confirmDialog: BottomSelectMt4ConfirmDialog by confirmDialogLazy
    private val platformTips: AccountTypeTipList by platformTipsLazy

    override fun initFinished() {
        super.initFinished()
        binding.headerBar
            .setBackClickListener { finish() }
            .setEndIconClickListener { openActivity(HelpCenterActivity::class.java) }
        // A tap on the already-selected platform does nothing; switching to a platform named "mt4"
        // in any case also opens a confirm dialog that can move the choice away again.
        platAdapter.setOnItemClickListener { adapter, _, position ->
            if (platAdapter.selectedPosition != position) {
                selectPlatform(position)
                val item = viewModel.platDataList.getOrNull(position)
                if ("mt4".equals(item?.platFormName, ignoreCase = true)) {
                    showPlatform4thDialog()
                }
            }
        }
        // A type change keeps the platform, so only the currency list is rebuilt (typeInit false)
        // after the currency selection is reset to 0.
        typeAdapter.setOnItemClickListener { adapter, _, position ->
            if (typeAdapter.selectedPosition != position) {
                typeAdapter.selectedPosition = position
                // Read, mutate, write back: assigning the value again is what makes the
                // openAccountData observer re-check the next button. If the current value is null,
                // the field write is skipped and null is stored.
                viewModel.tempData = viewModel.openAccountData.value
                viewModel.tempData?.accountType = viewModel.typeDataList.getOrNull(
                    position
                )?.accountTypeNum
                viewModel.openAccountData.value = viewModel.tempData
                currencyAdapter.selectedPosition = 0
                reloadOptions(false, true)
                notifyAdapters(platAdapter, typeAdapter)
            }
        }
        // Only the currency field changes here, so no list needs rebuilding.
        currencyAdapter.setOnItemClickListener { adapter, view, position ->
            if (currencyAdapter.selectedPosition != position) {
                currencyAdapter.selectedPosition = position
                viewModel.tempData = viewModel.openAccountData.value
                viewModel.tempData?.currency = viewModel.currencyDataList.getOrNull(
                    position
                )?.currencyName
                viewModel.openAccountData.value = viewModel.tempData
                notifyAdapters(currencyAdapter)
            }
        }
        binding.platformTipsView.setOnClickListener { onPlatformSelectClick(it) }
        binding.glossaryView.setOnClickListener { onGlossaryClick(it) }
    }


    override fun initSavedState(savedInstanceState: Bundle?) {
        // Falls back to 0 when the intent has no extras; the "isReset" key matches the one written
        // by newIntent.
        viewModel.reset = intent.extras?.getInt("isReset") ?: 0
    }

    override fun initData() {

        // Platforms scroll horizontally with 12dp dividers, while the other two lists keep the
        // layout manager from the layout.
        binding.platformRecyclerView.layoutManager =
            WrapContentLinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        binding.platformRecyclerView.adapter = platAdapter
        binding.platformRecyclerView.addItemDecoration(DividerDecoration(12.dp2px()))

        binding.accountTypeRecyclerView.adapter = typeAdapter
        binding.accountTypeRecyclerView.addItemDecoration(SpaceDecoration(12f.dp2px()))
        binding.currencyRecyclerView.adapter = currencyAdapter
        binding.currencyRecyclerView.addItemDecoration(SpaceDecoration(12f.dp2px()))
        (binding.accountTypeRecyclerView.layoutManager as GridLayoutManager).spanSizeLookup =
            object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    // Account type 99 takes the full row
                    return if (viewModel.typeDataList.getOrNull(
                            position
                        )?.accountTypeNum?.toInt() == 99
                    ) {
                        2
                    } else {
                        1
                    }
                }
            }

        // The result comes back through platTypeCurrencyLiveData, which seeds every list.
        getPlatformAccountTypeCurrency()

        // Only a supervise value of exactly "1" shows tipView; otherwise it keeps its layout
        // visibility.
        if ("1" == SpManager.getSuperviseNum()) {
            binding.tipView.visibility = View.VISIBLE
        }
    }

    /**
     * Full refresh of each given adapter, used after selectedPosition changes that setList does
     * not cover.
     */
    fun notifyAdapters(vararg adapters: BaseListAdapter<*, *>) {
        for (adapter in adapters) {
            adapter.notifyDataSetChanged()
        }
    }

    /**
     * Rebuilds the dependent lists from the current adapter selections. Types must be rebuilt
     * first because the currency step reads typeDataList. Example: the selected platform has types
     * [A, B] and both selections are 0, so accountType becomes A's number, the currencies become
     * A's listCurrency, and currency becomes the first of those. A missing platform or type leaves
     * an empty list and a null field, which disables next.
     */
    fun reloadOptions(
        typeInit: Boolean,
        currencyInit: Boolean
    ) {
        if (typeInit) {
            viewModel.typeDataList.clear()
            viewModel.typeDataList.addAll(
                viewModel.platDataList.getOrNull(
                    platAdapter.selectedPosition
                )?.listPlatFormAccountType ?: ArrayList()
            )
            typeAdapter.setList(viewModel.typeDataList)
            viewModel.tempData = viewModel.openAccountData.value
            viewModel.tempData?.accountType = viewModel.typeDataList.getOrNull(
                typeAdapter.selectedPosition
            )?.accountTypeNum
            viewModel.openAccountData.value = viewModel.tempData
        }
        if (currencyInit) {
            viewModel.currencyDataList.clear()
            viewModel.currencyDataList.addAll(
                viewModel.typeDataList.getOrNull(
                    typeAdapter.selectedPosition
                )?.listCurrency ?: ArrayList()
            )
            currencyAdapter.setList(viewModel.currencyDataList)
            viewModel.tempData = viewModel.openAccountData.value
            viewModel.tempData?.currency =
                viewModel.currencyDataList.getOrNull(currencyAdapter.selectedPosition)?.currencyName
            viewModel.openAccountData.value = viewModel.tempData
        }
    }

    /**
     * Delegates to the view model; the response arrives in the platTypeCurrencyLiveData observer.
     */
    fun getPlatformAccountTypeCurrency() {
        viewModel.getPlatFormAccountTypeCurrencyApi()
    }

    /**
     * Single-button notice shown for the "reject" result of the same-name query.
     */
    fun showAlreadyExistsDialog() {
        CenterActionWithIconDialog.Builder(this)
            .setLottieIcon(R.raw.lottie_dialog_warning)
            .setTitle(getString(R.string.hint))
            .setContent(getString(R.string.there_is_already_please_review_results))
            .setSingleButton(true)
            .setSingleButtonText(getString(R.string.ok))
            .build()
            .showDialog()
    }

    /**
     * Shown for the "confirm" result; pressing confirm calls the demo edit API through
     * onDemoEditConfirm, while cancel only closes the dialog.
     */
    fun showSameNameConfirmDialog(accountID: String?) {
        CenterActionWithIconDialog.Builder(this)
            .setLottieIcon(R.raw.lottie_dialog_warning)
            .setTitle(getString(R.string.confirmation))
            .setContent(getString(R.string.you_already_have_with_x_live_demo, accountID.ifNull()))
            .setStartText(getString(R.string.cancel))
            .setEndText(getString(R.string.confirm))
            .setOnEndListener { onDemoEditConfirm(it) }
            .build()
            .showDialog()
    }

    override fun initObservers() {
        // A fresh result replaces the platform list, resets all three selections to 0, records the
        // first platform's name, and rebuilds types and currencies from it.
        viewModel.platTypeCurrencyLiveData.observe(this) { data ->
            viewModel.platDataList.clear()
            viewModel.platDataList.addAll(data?.obj ?: ArrayList())
            // Titles are only requested when there is at least one platform to put them on.
            if (viewModel.platDataList.isNotEmpty()) {
                viewModel.getAccountTypeTitleApi()
            }
            platAdapter.selectedPosition = 0
            viewModel.tempData = viewModel.openAccountData.value
            viewModel.tempData?.platform = viewModel.platDataList.getOrNull(0)?.platFormName
            viewModel.openAccountData.value = viewModel.tempData
            typeAdapter.selectedPosition = 0
            currencyAdapter.selectedPosition = 0
            platAdapter.setList(viewModel.platDataList)
            reloadOptions(true, true)
        }

        // The same title is written onto every platform item, and then the list is redrawn.
        viewModel.platTitleLiveData.observe(this) { data ->
            viewModel.platDataList.forEach {
                it.platTypeTitle = data
            }
            notifyAdapters(platAdapter)
        }

        // Next is clickable only when accountType is non-null and platform and currency are both
        // non-blank; otherwise its listener is cleared and the disabled background is shown.
        viewModel.openAccountData.observe(this) { data ->
            if (data?.accountType == null || data.platform.isNullOrBlank() || data.currency.isNullOrBlank()) {
                binding.nextButton.setOnClickListener(null)
                binding.nextButton.background =
                    ContextCompat.getDrawable(this, R.drawable.draw_shape_c1f1e1e1e_c1fffffff_r100)
            } else {
                binding.nextButton.setOnClickListener { v -> querySameNameAccount(v) }
                binding.nextButton.background =
                    ContextCompat.getDrawable(this, R.drawable.draw_shape_c1e1e1e_cebffffff_r100)
            }
        }

        // A successful reset ends the screen with RESULT_OK.
        viewModel.resetSuccessLiveData.observe(this) {
            setResult(RESULT_OK)
            finish()
        }

        // Events are collected only while the screen is at least RESUMED; collection stops below
        // that state and starts again on resume. Non-DataEvent items and unknown tags are ignored.
        lifecycleScope.launch {
            viewModel.eventFlow.flowWithLifecycle(
                lifecycle,
                Lifecycle.State.RESUMED
            ).collect {
                when (it) {

                    is DataEvent -> {
                        when (it.tag) {
                            "event_tag_open_same_name_query_repeat_confirm" -> {
                                // A non-String payload becomes null rather than throwing.
                                val name = it.data as? String
                                showSameNameConfirmDialog(name)
                            }

                            "event_tag_open_same_name_query_repeat_reject" -> {
                                showAlreadyExistsDialog()
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * The dialog opens only when the tip list has entries, but the click is tracked either way.
     */
    private fun onPlatformSelectClick(v: View) {
        val tips = platformTips
        if (tips.data.isNotEmpty()) {
            BottomListDialog.Builder(this)
                .setTitle(getString(R.string.platform))
                .setAdapter(tips)
                .build()
                .showDialog()
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    private fun onGlossaryClick(v: View) {
        val tips = buildGlossaryTips()
        BottomListDialog.Builder(this)
            .setTitle(getString(R.string.glossary))
            .setAdapter(tips)
            .build()
            .showDialog()
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    /**
     * Builds the glossary fresh on each tap because the second entry's text depends on state. A
     * supervise value of "13" takes priority and uses the commissions text with "1", even on an
     * mt4 platform. Otherwise an "mt4" platform uses the per-opening-trade text with "6", and
     * every other case uses the commissions text with "3".
     */
    private fun buildGlossaryTips(): AccountTypeTipList {
        val currentItem = viewModel.platDataList.getOrNull(platAdapter.selectedPosition)
        val accountKind = SpManager.getSuperviseNum("")
        val item2Text = if ("13" == accountKind) {
            getString( R.string.trade_with_x_commissions_side,"1")
        } else if ("mt4" == currentItem?.platFormName?.lowercase(Locale.getDefault())) {
            getString( R.string.trade_with_x_per_opening_trade,"6")
        } else {
            getString( R.string.trade_with_x_commissions_side,"3")
        }
        return AccountTypeTipList().apply {
            setNewInstance(
                    arrayListOf(
                        AccountTypeTipBean(
                            title = getString( R.string.standard_stp_account),
                            benefit1 = getString( R.string.spreads_from),
                            benefit2 = getString( R.string.trade_with_commissions),
                            benefit3 = getString( R.string.up_to_leverage)
                        ),
                        AccountTypeTipBean(
                            title = getString( R.string.raw_ecn_account),
                            benefit1 = getString( R.string.spreads_from2),
                            benefit2 = item2Text,
                            benefit3 = getString( R.string.up_to_leverage)
                        ),
                        AccountTypeTipBean(
                            title = getString( R.string.swap_free_account),
                            benefit1 = getString( R.string.islamic_stp_islamic_available),
                            benefit2 = getString( R.string.up_to_leverage)
                        )
                    )
                )

        }
    }

    /**
     * Forwards the same-name confirmation to the view model's demo edit call.
     */
    private fun onDemoEditConfirm(v: TextView) {
        viewModel.accountDemoEditAccountApi()
    }

    /**
     * Starts the same-name query, whose outcome comes back as a tagged DataEvent on eventFlow.
     */
    private fun querySameNameAccount(v: View) {
        viewModel.sameNameAccountQueryApi()
    }

    /**
     * Confirm moves the selection off the mt4 platform; cancel closes the dialog and keeps it.
     */
    private fun showPlatform4thDialog() {
        confirmDialog.setTitle(getString( R.string.are_you_sure_select_platform_4th))
        confirmDialog.setConfirmClickListener {
            // Switch to the first mt5 platform, or the first entry if there is none
            var targetPosition = 0
            // Takes the first case-insensitive "mt5" match. For [mt4, vts, mt5] the target is 2,
            // and with no match it stays 0, which can be the mt4 entry itself.
            for ((index, dataObj) in viewModel.platDataList.withIndex()) {
                    if ("mt5".equals(dataObj.platFormName, true)) {
                        targetPosition = index
                        break
                    }
                }
            selectPlatform(targetPosition)
            confirmDialog.dismissDialog()
        }
        confirmDialog.setCancelClickListener { confirmDialog.dismissDialog() }
        confirmDialog.showDialog()
    }

    /**
     * Full cascade for a platform change: record the name, reset type and currency to 0, rebuild
     * both lists, and redraw all three lists.
     */
    private fun selectPlatform(position: Int) {
        platAdapter.selectedPosition = position
        viewModel.tempData = viewModel.openAccountData.value
        viewModel.tempData?.platform =
            viewModel.platDataList.getOrNull(position)?.platFormName
        viewModel.openAccountData.value = viewModel.tempData
        typeAdapter.selectedPosition = 0
        currencyAdapter.selectedPosition = 0
        reloadOptions(true, true)
        notifyAdapters(platAdapter, typeAdapter, currencyAdapter)
    }

    companion object {
        /**
         * Builds the launch intent; "isReset" is read back in initSavedState.
         */
        fun newIntent(context: Context, reset:Int, accountCd: String? = null): android.content.Intent {
            return android.content.Intent(context, OpenDemoGuideActivity::class.java).apply {
                putExtra("isReset", reset)
                putExtra("accountCd", accountCd)
            }
        }
    }

}
