/*
 * Drives the third account-opening step, where the user picks a trading platform, then an account
 * type offered by that platform, then a currency offered by that type. The three choices cascade:
 * refreshAccountOptions rebuilds the view model's typeDataList from the selected platform and
 * currencyDataList from the selected type, so a platform or type change resets the lower
 * selections first. The lists and cached answers live in the activity-scoped view model, while
 * each adapter holds its own selected position. When loadDataNotifyThird fires, selections reset
 * to the first entries and any cached answer is then restored; Next is wired only once all three
 * choices resolve, and its click sends them through saveDataApi.
 */
package com.quavalor.vau.user.asicOpenAccount.fragment

import android.annotation.SuppressLint
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.GridLayoutManager
import com.quavalor.vau.base.core.mvvm.BaseMvvmBindingFragment
import com.quavalor.vau.base.ui.dialog.BottomListDialog
import com.quavalor.vau.common.R as CommonR
import com.quavalor.vau.language.R as LanguageR
import com.quavalor.vau.user.R
import com.quavalor.vau.user.adapter.AccountTypeTipBean
import com.quavalor.vau.user.asicOpenAccount.viewmodel.OpenAccoAsicViewModel
import com.quavalor.vau.user.databinding.FragmentAsicStepThirdBinding
import com.quavalor.vau.user.widget.BottomSelectMt4ConfirmDialog
import unnamed.AccountTypeAdapter
import unnamed.AccountTypeTipAdapter
import unnamed.BaseCouponAdapter
import unnamed.CurrencyAdapter
import unnamed.DensityUtils
import unnamed.EmploymentStep
import unnamed.FloatSpacingItemDecoration
import unnamed.Logger4
import unnamed.PlatformAdapter
import unnamed.SpacingItemDecoration
import unnamed.intOrDefault
import unnamed.stringOrDefault
import java.util.Locale

class AsicStepThirdFragment : BaseMvvmBindingFragment<FragmentAsicStepThirdBinding>(),
    View.OnClickListener {

    /**
     * Obtained from the host activity, so the lists and cached answers are shared with the other
     * step fragments rather than owned by this fragment.
     */
    private val viewModel by activityViewModels<OpenAccoAsicViewModel>()
    private val platformAdapter by lazy { PlatformAdapter() }
    private val typeAdapter by lazy { AccountTypeAdapter() }
    private val currencyAdapter by lazy { CurrencyAdapter() }
    private val mt4Dialog by lazy {
        BottomSelectMt4ConfirmDialog.Builder(requireActivity())
            .build()
    }
    /**
     * Built once, on first access, from platDataList as it stands at that moment, adding one card
     * per entry whose lowercased name is mt5, mts or mt4. Entries with other names get no card,
     * and later changes to platDataList do not reach this adapter.
     */
    private val platformTipAdapter by lazy {
        AccountTypeTipAdapter().apply {
            val dataList = mutableListOf<AccountTypeTipBean>()
            viewModel.platDataList.forEach { bean ->
                if ("mt5" == bean.platFormName?.lowercase(Locale.getDefault())) {
                    dataList.add(
                        AccountTypeTipBean(
                            "PLATFORM 5th",
                            getString(LanguageR.string.comprehensive_features_and_ideal_experienced_traders),
                            getString(LanguageR.string.covers_a_wider_etfs_and_more),
                            getString(LanguageR.string.flexible_trading_options_indicators_and_and_timeframes),
                            CommonR.drawable.shape_ce35728_r100,
                            getString(LanguageR.string.recommended),
                        )
                    )
                }
                if ("mts" == bean.platFormName?.lowercase(Locale.getDefault())) {
                    dataList.add(
                        AccountTypeTipBean(
                            "Copy Trading",
                            getString(LanguageR.string.save_time_studying_perfect_of_traders),
                            getString(LanguageR.string.earn_up_to_ideal_their_capital),
                            null,
                            CommonR.drawable.shape_c034854_r100,
                            getString(LanguageR.string.popular),
                        )
                    )
                }
                if ("mt4" == bean.platFormName?.lowercase(Locale.getDefault())) {
                    dataList.add(
                        AccountTypeTipBean(
                            "PLATFORM 4th",
                            getString(LanguageR.string.fewer_built_in_features),
                            getString(LanguageR.string.limited_product_diversity),
                        )
                    )
                }
            }
            setList(dataList)
        }
    }

    /**
     * Unlike the platform tips, a fresh adapter with the same two fixed glossary entries is built
     * on every click of the account-type label.
     */
    private fun createGlossaryAdapter(): AccountTypeTipAdapter {
        return AccountTypeTipAdapter().apply {
            val dataList = mutableListOf<AccountTypeTipBean>()
            dataList.add(
                AccountTypeTipBean(
                    getString(LanguageR.string.standard_stp_account),
                    getString(LanguageR.string.spreads_from_1_0),
                    getString(LanguageR.string.trade_with_0_commission),
                    getString(LanguageR.string.up_to_500_1_leverage),
                )
            )
            dataList.add(
                AccountTypeTipBean(
                    getString(LanguageR.string.raw_classic_account),
                    getString(LanguageR.string.spreads_from_0_0),
                    getString(LanguageR.string.trade_with_x_per_per_side, "2.5"),
                    getString(LanguageR.string.up_to_500_1_leverage),
                )
            )
            setNewData(dataList)
        }
    }

    /**
     * Recomputes the dependent lists from the current selections: with notifyPlat the type list is
     * rebuilt from the selected platform, then with notifyType the currency list from the selected
     * type. That order lets the currencies follow the fresh type list. An out-of-range position
     * yields an empty list through getOrNull. Example: platform index 1 and type index 0 give
     * currencyDataList = platDataList[1].listPlatFormAccountType[0].listCurrency.
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun refreshAccountOptions(notifyPlat: Boolean = true, notifyType: Boolean = true) {
        if (notifyPlat) {
            viewModel.apply {
                // Cleared and refilled in place, so viewModel.typeDataList stays the same list
                // object that the span lookup in initView reads.
                typeDataList.clear()
                typeDataList.addAll(platDataList.getOrNull(platformAdapter.getSelectedPosition())?.listPlatFormAccountType ?: mutableListOf())
                typeAdapter.setList(typeDataList)
            }
        }
        if (notifyType) {
            viewModel.apply {
                currencyDataList.clear()
                currencyDataList.addAll(typeDataList.getOrNull(typeAdapter.getSelectedPosition())?.listCurrency ?: mutableListOf())
                currencyAdapter.setList(currencyDataList)
            }
        }
    }

    override fun onInitDataFinished() {
        super.onInitDataFinished()
        // Each emission first forces the first-entry selections, then overrides them with the
        // cached answer where it still matches. The reset must come first because the restore only
        // sets the positions it can find.
        viewModel.loadDataNotifyThird.observe(viewLifecycleOwner) {
            resetSelections()
            restoreCachedSelection()
            Logger4.log("wj", "反显3: ")
        }
    }

    private fun notifyAdapters(vararg adapters: BaseCouponAdapter<*, *>) {
        adapters.forEach { it.notifyDataSetChanged() }
    }

    override fun onViewReady() {
        super.onViewReady()
        // Tapping the already selected platform does nothing. A new platform resets type and
        // currency to their first entries, and choosing one named mt4, in any case, then asks for
        // confirmation.
        platformAdapter.setOnItemClickListener { _, _, position ->
            if (platformAdapter.getSelectedPosition() != position) {
                selectPlatform(position)
                viewModel.platDataList.getOrNull(position)?.let {
                    if ("mt4".equals(it.platFormName, ignoreCase = true)) {
                        showMt4ConfirmDialog()
                    }
                }
            }
        }
        // Changing the type keeps the platform, moves the currency back to index 0 and rebuilds
        // only the currency list, since the type list depends on the platform alone.
        typeAdapter.setOnItemClickListener { _, _, position ->
            if (typeAdapter.getSelectedPosition() != position) {
                typeAdapter.setSelectedPosition(position)
                currencyAdapter.setSelectedPosition(0)
                refreshAccountOptions(notifyPlat = false)
                notifyAdapters(platformAdapter, typeAdapter)
            }
        }
        currencyAdapter.setOnItemClickListener { _, _, position ->
            if (currencyAdapter.getSelectedPosition() != position) {
                currencyAdapter.setSelectedPosition(position)
                notifyAdapters(currencyAdapter)
            }
        }

        binding.tvAccoPlatTip.setOnClickListener(View.OnClickListener {
            // The dialog opens only when the platform list produced at least one matching card.
            if (platformTipAdapter.data.isNotEmpty()) {
                activity?.let {
                    BottomListDialog.Builder(it)
                        .setTitle3(getString(LanguageR.string.platform))
                        .setAdapter2(platformTipAdapter)
                        .create()
                        .showDialog()
                }
            }
        })

        binding.tvAccoType.setOnClickListener(View.OnClickListener {
            activity?.let {
                BottomListDialog.Builder(it)
                    .setTitle3(getString(LanguageR.string.glossary))
                    .setAdapter2(createGlossaryAdapter())
                    .create()
                    .showDialog()
            }
        })
    }

    /**
     * The same lazily built dialog is reused, so its listeners are reassigned on every show.
     * Switching picks the first mt5 entry; for [MT4, MT5] that is index 1. Continuing keeps the
     * mt4 selection that the click handler already made.
     */
    private fun showMt4ConfirmDialog() {
        mt4Dialog.setTitle(getString(LanguageR.string.are_you_sure_platform_4th))
        mt4Dialog.switchMt5Listener {
            // Falls back to the first platform when no MT5 entry exists
            val mt5Index = viewModel.platDataList.indexOfFirst { bean -> "mt5".equals(bean.platFormName, ignoreCase = true) }
            selectPlatform(if (mt5Index != -1) mt5Index else 0)
            mt4Dialog.dismissDialog()
        }
        mt4Dialog.continueMt4Listener {
            mt4Dialog.dismissDialog()
        }
        mt4Dialog.showDialog()
    }

    /**
     * Sets all three positions to 0 before refreshing, so the cascade starts from the first entry
     * of each list, then re-checks whether Next can be enabled.
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun resetSelections() {
        platformAdapter.setSelectedPosition(0)
        typeAdapter.setSelectedPosition(0)
        currencyAdapter.setSelectedPosition(0)
        platformAdapter.setList(viewModel.platDataList)
        refreshAccountOptions()
        updateNextButton()
    }

    override fun onDelayedCallback() {
        super.onDelayedCallback()
        // The platform, type and currency data is requested only while the shared view model
        // reports step 3 as current.
        if (viewModel.currentStep == EmploymentStep.STEP_3) {
            viewModel.getPlatFormAccountTypeCurrencyApi()
        }
    }

    override fun getDelayMillis(): Long {
        return 0
    }

    override fun initView() {
        // Next starts disabled with the inactive background; only updateNextButton attaches this
        // fragment as its listener.
        binding.tvNext.setOnClickListener(null)
        binding.tvNext.setBackgroundResource(CommonR.drawable.draw_shape_c1f1e1e1e_c1fffffff_r100)

        binding.rcyAccoPlat.adapter = platformAdapter
        binding.rcyAccoPlat.addItemDecoration(
            SpacingItemDecoration(
                verticalSpace = DensityUtils.dpToPx(12),
                lastSpace = 0,
            )
        )

        binding.rcyAccoType.adapter = typeAdapter
        binding.rcyAccoType.addItemDecoration(
            FloatSpacingItemDecoration(
                verticalSpace = DensityUtils.dpToPxF(12f)
            )
        )

        binding.rcyAccoCurrency.adapter = currencyAdapter
        binding.rcyAccoCurrency.addItemDecoration(
            FloatSpacingItemDecoration(
                verticalSpace = DensityUtils.dpToPxF(12f)
            )
        )
        (binding.rcyAccoType.layoutManager as GridLayoutManager).spanSizeLookup =
            object : GridLayoutManager.SpanSizeLookup() {
                // An account type with accountTypeNum 99 spans two grid cells; every other type,
                // and any position past the list, spans one. The cast above requires the layout to
                // use a GridLayoutManager, or it throws ClassCastException.
                override fun getSpanSize(position: Int): Int {
                    return viewModel.typeDataList.getOrNull(position)?.let {
                        if (it.accountTypeNum == 99) {
                            2
                        } else {
                            1
                        }
                    } ?: 1
                }
            }

        viewModel.sensorsOpenIdentityPageView()
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tvNext -> {
                // The values are read the same way as in updateNextButton, which attaches this
                // listener only when all three resolve.
                val platformName = viewModel.platDataList.getOrNull(platformAdapter.getSelectedPosition())?.platFormName.stringOrDefault()
                val accountTypeNum = viewModel.typeDataList.getOrNull(typeAdapter.getSelectedPosition())?.accountTypeNum.intOrDefault(-1)
                val currencyName = viewModel.currencyDataList.getOrNull(currencyAdapter.getSelectedPosition())?.currencyName.stringOrDefault()

                // The map sends step as the string "3", the platform and currency as their names,
                // and the account type as its number.
                viewModel.saveDataApi(
                    mapOf(
                        "step" to "3",
                        "apiVersion" to 1,
                        "tradingPlatform" to platformName,
                        "accountType" to accountTypeNum,
                        "currency" to currencyName,
                    )
                )
                viewModel.sensorsTrackClick()
            }
        }
    }

    /**
     * Matches the cached platform name, type number and currency name exactly against the current
     * lists, going down one level only when the level above matched. A missing or renamed entry
     * leaves the defaults from resetSelections in place for that level and those below it.
     * Example: a cached platform at index 2 and type 5 at index 1 select those positions, and the
     * lists are refreshed only once the currency is also found.
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun restoreCachedSelection() {
        val cacheData = viewModel.cacheDataThird
        val cachedPlatform = cacheData?.tradingPlatform
        val cachedTypeId = cacheData?.accountType
        val cachedCurrency = cacheData?.currency

        if (viewModel.platDataList.isNotEmpty()) {
            viewModel.platDataList.find { it.platFormName == cachedPlatform }?.let { platformInfo ->
                val platIndex = viewModel.platDataList.indexOf(platformInfo)
                if (platIndex != -1) {
                    platformAdapter.setSelectedPosition(platIndex)
                    notifyAdapters(platformAdapter)
                    val typeList = viewModel.platDataList.getOrNull(platIndex)?.listPlatFormAccountType ?: mutableListOf()
                    // The cached type goes through intOrDefault(-1) before the comparison, the
                    // same fallback that updateNextButton treats as unresolved.
                    typeList.find { e -> e.accountTypeNum == cachedTypeId.intOrDefault(-1) }?.let { typeInfo ->
                        val typeIndex = typeList.indexOf(typeInfo)
                        if (typeIndex != -1) {
                            typeAdapter.setSelectedPosition(typeIndex)
                            val currencyList = typeList.getOrNull(typeIndex)?.listCurrency ?: mutableListOf()
                            currencyList.find { e -> e.currencyName == cachedCurrency }?.let { currencyInfo ->
                                val currencyIndex = currencyList.indexOf(currencyInfo)
                                if (currencyIndex != -1) {
                                    currencyAdapter.setSelectedPosition(currencyIndex)
                                    refreshAccountOptions()
                                }
                            }
                        }
                    }
                }
            }
        }
        // Runs whether or not anything was restored, so Next reflects the final positions.
        updateNextButton()
    }

    /**
     * Shared by the platform click and the mt4 dialog's switch action, so both reset the lower
     * selections the same way.
     */
    private fun selectPlatform(platIndex: Int) {
        platformAdapter.setSelectedPosition(platIndex)
        typeAdapter.setSelectedPosition(0)
        currencyAdapter.setSelectedPosition(0)
        refreshAccountOptions()
        notifyAdapters(platformAdapter, typeAdapter, currencyAdapter)
    }

    /**
     * Next is enabled only when the selected positions give a platform name, a type number other
     * than -1 and a currency name. Otherwise the listener is removed and the inactive background
     * is restored. For example, a platform with no account types leaves typeDataList empty, so no
     * type is found and Next stays disabled.
     */
    private fun updateNextButton() {
        val platformName = viewModel.platDataList.getOrNull(platformAdapter.getSelectedPosition())?.platFormName.stringOrDefault()
        val accountTypeNum = viewModel.typeDataList.getOrNull(typeAdapter.getSelectedPosition())?.accountTypeNum.intOrDefault(-1)
        val currencyName = viewModel.currencyDataList.getOrNull(currencyAdapter.getSelectedPosition())?.currencyName.stringOrDefault()
        if (platformName.isNotEmpty() && accountTypeNum != -1 && currencyName.isNotEmpty()) {
            binding.tvNext.setBackgroundResource(CommonR.drawable.draw_shape_c1e1e1e_cebffffff_r100)
            binding.tvNext.setOnClickListener(this)
        } else {
            binding.tvNext.setOnClickListener(null)
            binding.tvNext.setBackgroundResource(CommonR.drawable.draw_shape_c1f1e1e1e_c1fffffff_r100)
        }
    }
}
