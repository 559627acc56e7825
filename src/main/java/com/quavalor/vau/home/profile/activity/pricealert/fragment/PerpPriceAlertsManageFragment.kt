/*
 * Shows the user's perpetual price alerts, grouped by symbol, and lets them toggle, edit, select
 * and delete alerts. The fragment's own view model holds a three-level list (group, then symbol
 * row, then alert) and does the network calls. A view model shared with the activity holds edit
 * mode, the host tab index and a string event flow. Each selection change sends a "select" event.
 * The collector for that event redraws the rows with a payload, then recomputes the select-all box
 * and the delete count.
 */
package com.quavalor.vau.home.profile.activity.pricealert.fragment

import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.quavalor.vau.base.core.mvvm.BaseMvvmBindingFragment
import com.quavalor.vau.business.trade.bean.alter.ProduceAlterDataWrap
import com.quavalor.vau.business.trade.bean.alter.ProductAlterSymbolListDataWrap
import com.quavalor.vau.common.databinding.VsLayoutNoDataBinding
import com.quavalor.vau.common.util.GsonUtil
import com.quavalor.vau.home.R
import com.quavalor.vau.home.common.view.popup.BottomCreatePriceAlertDialog
import com.quavalor.vau.home.databinding.FragmentPerpPriceAlertsManageBinding
import com.quavalor.vau.home.profile.activity.pricealert.viewmodel.PerpPriceAlertsManageViewModel
import com.quavalor.vau.home.profile.activity.pricealert.viewmodel.PriceAlertsManageViewModel
import com.quavalor.vau.language.R as LanguageR
import com.torrovo.ui.component.AuDialog
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import unnamed.Analytics
import unnamed.AvailabilityCheck
import unnamed.ExposureTracker
import unnamed.ExposureTrackers
import unnamed.PageType
import unnamed.PerpetualSymbolRequest
import unnamed.PriceAlertManageItem
import unnamed.RecommendCallback
import unnamed.SpacingItemDecoration
import unnamed.ThemeColors
import unnamed.booleanOrDefault
import unnamed.dp
import unnamed.intOrDefault
import unnamed.setDebouncedClickListener
import unnamed.stringOrDefault

class PerpPriceAlertsManageFragment : BaseMvvmBindingFragment<FragmentPerpPriceAlertsManageBinding>(), AvailabilityCheck {

    /**
     * Scoped to this fragment and owns the alert list and the oldPerpData snapshot.
     */
    private val perpViewModel: PerpPriceAlertsManageViewModel by viewModels()
    /**
     * Scoped to the activity, so edit mode and events are shared with the host screen.
     */
    private val priceAlertsViewModel : PriceAlertsManageViewModel by activityViewModels()
    private val adapter: PriceAlertManageItem by lazy {  PriceAlertManageItem() }
    private val deleteLabel: String by lazy { getString(LanguageR.string.delete) }

    /**
     * Set in initView and null before it, hence the safe calls wherever it is used.
     */
    private var listHelper: ExposureTracker? = null

    override fun onInitDataFinished() {
        priceAlertsViewModel.isEditLiveData.observe(viewLifecycleOwner) {
            updateEditUi()
        }
        priceAlertsViewModel.priceAlertsHostTabIndex.observe(viewLifecycleOwner){
            updateEditUi()
        }
        perpViewModel.perpPriceAlertListLiveData.observe(viewLifecycleOwner) { list ->
            priceAlertsViewModel.notifyPerpPriceAlertListSkeleton()
            binding.mSmartRefreshLayout.finishRefresh()
            // Counts the innermost alerts, not the symbol rows: 2 groups, each with 2 symbols of 3
            // alerts, gives 12.
            priceAlertsViewModel.updatePerpCount(
                list?.asSequence()?.flatMap { it.list.orEmpty() }?.flatMap { it.list.orEmpty() }?.count() ?: 0
            )
            // Every list reload leaves edit mode, so an earlier selection is never shown against
            // new data.
            priceAlertsViewModel.updateEdit(false)

            // updateListUi writes oldPerpData. The list is redrawn only when its JSON differs from
            // the JSON of the new list.
            val oldData = perpViewModel.oldPerpData
            val oldJson = GsonUtil.toJson(oldData)
            val newJson = list?.let { GsonUtil.toJson(it) }
            if (oldJson != newJson) {
                updateListUi()
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            priceAlertsViewModel.getEventFlow().collectLatest {
                when (it) {
                    "select" -> {
                        // Posted to the RecyclerView so the rebind runs after any pending layout;
                        // the "select" payload rebinds only the selection state.
                        binding.mRecyclerView.post{
                            adapter.notifyItemRangeChanged(0, adapter.data.size, "select")
                            updateEditUi()
                        }
                    }

                    else -> {}
                }
            }
        }

    }

    /**
     * Reports available only when the current list has at least one group.
     */
    override fun isAvailable(): Boolean {
        return !perpViewModel.perpPriceAlertListLiveData.value.isNullOrEmpty()
    }

    override fun onViewReady() {
        // In edit mode a tap only refreshes that row with the "select" payload and broadcasts the
        // event; otherwise it opens the alert dialog for the row's symbol and the tapped alert.
        adapter.itemClickListener = { item, alert ->
            if (adapter.isEditable) {
                val position = adapter.getItemPosition(item)
                adapter.notifyItemChanged(position, "select")
                priceAlertsViewModel.sendEvent("select")
            } else {
                showCreateAlertDialog(item.symbol.orEmpty(), alert)
            }
        }
        adapter.selectListener = { item, alert ->
            adapter.notifyItemChanged(adapter.getItemPosition(item), "select")
            priceAlertsViewModel.sendEvent("select")
        }
        // The outcome is passed back through result so the adapter can react, and the list is
        // reloaded only when the call succeeded.
        adapter.symbolActionListener = { item, id, enable, result ->
            lifecycleScope.launch {
                val success = perpViewModel.enableAndDisablePriceWarn(id, enable)
                result(success)
                if (success) {
                    perpViewModel.getPerpPriceWarn()
                }
            }
        }

        adapter.setOnItemChildClickListener { _, view, position ->
            when (view.id) {
                R.id.viewBg -> {
                    if (adapter.isEditable){
                        // True when any alert in the group is unselected, so a tap selects all of
                        // them; if all are already selected it clears them. A missing row or a
                        // null list makes this false and changes nothing.
                        val isUncheckAll = adapter.data.getOrNull(position)?.list?.all { it.isSelect } == false
                        adapter.data.getOrNull(position)?.list?.forEach { it.isSelect = isUncheckAll }
                        adapter.notifyItemChanged(position, "select")
                        priceAlertsViewModel.sendEvent("select")
                    }
                }
                R.id.ivExtent -> {
                    adapter.data.getOrNull(position)?.let {
                        // Flips the row's expanded state, with null handled by booleanOrDefault;
                        // "show_list" rebinds only that part.
                        it.isShowList = !(adapter.data.getOrNull(position)?.isShowList.booleanOrDefault())
                    }
                    adapter.notifyItemChanged(position, "show_list")
                }
            }
        }

        binding.mSmartRefreshLayout.setOnRefreshListener {
            perpViewModel.getPerpPriceWarn(false)
        }

        binding.abDelete.setDebouncedClickListener {
            // This text has the form written by updateDeleteButton, so with nothing selected the
            // tap does nothing.
            if (binding.abDelete.buttonText == "${deleteLabel}(0)"){
                return@setDebouncedClickListener
            }
            // Skips the dialog when the activity is finishing or destroyed or the fragment is not
            // attached.
            activity?.takeIf { !it.isFinishing && !it.isDestroyed && isAdded && !isDetached }?.let {
                AuDialog.Builder(it)
                    .setShowTitle(false)
                    .setContent(getString(LanguageR.string.delete_alerts))
                    .setNegativeButton(
                        getString(LanguageR.string.no),
                        ThemeColors.bgSecondaryColor(),
                        ThemeColors.contentPrimaryColor()
                    ) { dialog ->
                        dialog.dismiss()
                    }
                    .setPositiveButton(
                        getString(LanguageR.string.yes),
                        ThemeColors.confirmButtonBgColor(),
                        ThemeColors.confirmButtonTextColor()
                    ) { dialog ->
                        perpViewModel.deletePerpPriceWarn(0)
                        dialog.dismiss()
                    }
                    .setButtonOrientation(AuDialog.Orientation.HORIZONTAL)
                    .build()
                    .show()
            }
        }
    }

    override fun initData() {
        super.initData()
        // Draws whatever list the view model already holds before the observer fires.
        updateListUi()
    }

    override fun initView() {
        // The stub's inflate listener must be set before it is made visible, because making it
        // visible inflates it.
        binding.mVsNoData.setOnInflateListener { _, inflated ->
            VsLayoutNoDataBinding.bind(inflated).mNoDataView.setHintMessage(getString(LanguageR.string.no_records_found))
        }
        binding.mVsNoData.visibility = View.VISIBLE
        binding.mSmartRefreshLayout.setEnableLoadMore(false)
        binding.mRecyclerView.adapter = adapter
        binding.mRecyclerView.addItemDecoration(SpacingItemDecoration(8.dp))
        binding.mRecyclerView.animation = null
        // Sets isSelect on every alert at all three levels. Changes made from code are ignored
        // through selectAllSuppress, so updateSelectAllCheckbox cannot feed back into this
        // listener.
        binding.tvSelectAll.setOnCheckedChangeListener { isCallBack ->
            if (selectAllSuppress) return@setOnCheckedChangeListener
            perpViewModel.perpPriceAlertListLiveData.value?.forEach {
                it.list?.forEach {
                    it.list?.forEach {
                        it.isSelect = isCallBack
                    }
                }
            }
            priceAlertsViewModel.sendEvent("select")
        }

        // Tracks which symbol rows are on screen, keyed by each row's symbol.
        listHelper = ExposureTrackers.create(
            ExposureTrackers.PERP_PRODUCTS, viewLifecycleOwner, binding.mRecyclerView,
            adapter,
            PageType.PerpetualPriceAlertManagerPage,
            object : RecommendCallback{
                override fun getSymbol(position: Int): String? {
                    return adapter.data.getOrNull(position)?.symbol
                }

                override fun getExtraData(position: Int): Any {
                    return "price"
                }

            },
        )

    }

    /**
     * After the dialog returns, a non-blank alert id is removed locally first, and the list is
     * reloaded in every case.
     */
    fun showCreateAlertDialog(symbol: String, alert: ProduceAlterDataWrap?) {
        activity
            ?.takeIf { !it.isFinishing && !it.isDestroyed && isAdded && !isDetached }
            ?.let {
                BottomCreatePriceAlertDialog.show(
                    it,
                    symbol,
                    "PERP",
                    true,
                    alert
                ) { alertId: String? ->
                    if (alertId?.isNotBlank() == true){
                        perpViewModel.removePerpPriceAlertById(alertId)
                    }
                    perpViewModel.getPerpPriceWarn()
                }
            }

    }

    private fun updateEditUi() {
        val isEdit = priceAlertsViewModel.isEditLiveData.value == true
        adapter.setEditable(isEdit)
        adapter.notifyItemRangeChanged(0, adapter.data.size, "edit")
        // The elvis is applied before the equality check, so a null tab index counts as 0 and is
        // not the tab at index 1.
        val isMyAlert = priceAlertsViewModel.priceAlertsHostTabIndex.value?:0 == 1
        val noData = perpViewModel.perpPriceAlertListLiveData.value.isNullOrEmpty()
        // The bottom delete bar needs edit mode, the tab at index 1 and a non-empty list all
        // together.
        val editVisible = isEdit && isMyAlert && !noData
        binding.groupBottom.visibility = if (editVisible) View.VISIBLE else View.GONE
        if (editVisible) {
            updateSelectAllCheckbox()
            updateDeleteButton()
        }
    }

    /**
     * Switches between the empty view and the list. Tracking is paused around submitList so the
     * swap is not counted as exposure. After the swap the ids of every alert are saved as
     * oldPerpData.
     */
    fun updateListUi() {
        if (perpViewModel.perpPriceAlertListLiveData.value.isNullOrEmpty()){
            binding.mVsNoData.visibility = View.VISIBLE
            binding.mRecyclerView.visibility = View.GONE
            // An empty list forces edit mode off before updateEditUi hides the bottom bar.
            priceAlertsViewModel.updateEdit(false)
            listHelper?.pause()
            adapter.submitList(emptyList())
            updateEditUi()
        }else{
            binding.mVsNoData.visibility = View.GONE
            binding.mRecyclerView.visibility = View.VISIBLE
            // Flattens only the group level, so the adapter gets one item per symbol row.
            val items = perpViewModel.perpPriceAlertListLiveData.value?.flatMap { it.list.orEmpty() } ?: emptyList()
            listHelper?.pause()
            adapter.submitList(items.toList())
            listHelper?.resume()
            reportPageExposure(items.toList())
            perpViewModel.oldPerpData = items.flatMap { it.list.orEmpty() }.map { it.id }
            updateEditUi()
        }
    }

    /**
     * Drops rows with a null or empty symbol and removes duplicates: symbols A, null, A, B are
     * reported as A, B.
     */
    fun reportPageExposure(data: List<ProductAlterSymbolListDataWrap?>?) {
        val safeData = data ?: return
        val symbols = safeData
            .filter { !it?.symbol.isNullOrEmpty() }
            .map { it?.symbol.stringOrDefault() }
            .distinct()
        Analytics.trackPage(
            viewLifecycleOwner,
            PageType.PerpetualPriceAlertManagerPage,
            PerpetualSymbolRequest.fromSymbols(symbols)
        )
    }

    // Set while the select-all box is updated from code, so its listener ignores that change.
    private var selectAllSuppress = false

    /**
     * Does nothing outside edit mode.
     */
    fun updateSelectAllCheckbox() {
        if (priceAlertsViewModel.isEditLiveData.value != true) return

        // A null alert list at any level counts as not all selected, and so does a missing list
        // value.
        val allSelected = perpViewModel.perpPriceAlertListLiveData.value?.all { wrap ->
            wrap.list?.all { it.list?.all { it.isSelect } == true } == true
        } == true

        // The flag covers only the assignment, so the select-all listener skips just this change.
        selectAllSuppress = true
        binding.tvSelectAll.isChecked = allSelected
        selectAllSuppress = false
    }

    fun updateDeleteButton() {
        if (priceAlertsViewModel.isEditLiveData.value != true) return

        // Sums the selected alerts over every group and symbol, with null levels falling back to
        // intOrDefault: symbols with 1 and 2 selected give 3.
        val deleteCount = perpViewModel.perpPriceAlertListLiveData.value?.sumOf {
            it.list?.sumOf { it.list?.count { it.isSelect }.intOrDefault() }.intOrDefault()
        }.intOrDefault()

        binding.abDelete.isEnabled = deleteCount > 0
        // The label reads like "Delete(3)", and the delete click guard compares against this same
        // format with 0.
        binding.abDelete.setButtonText("$deleteLabel($deleteCount)")
    }

    companion object {
        fun newInstance(): PerpPriceAlertsManageFragment = PerpPriceAlertsManageFragment()
    }
}
