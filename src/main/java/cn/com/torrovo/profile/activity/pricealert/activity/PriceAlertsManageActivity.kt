/*
 * Drives a screen for reviewing and bulk-deleting price alerts. The alerts are grouped as groups,
 * then symbols, then alert items. Tab 0 shows every group, and tab n shows the group at index n-1,
 * so any code that maps a tab position to a group subtracts one. Each time the alert list LiveData
 * emits, the tabs are rebuilt. The edit-mode LiveData shows or hides the bottom bar with the
 * select-all and delete controls. In edit mode, changes to selection send a "select" event back
 * through the view model, and that event refreshes the select-all icon and the delete count for
 * the current tab.
 */
package cn.com.torrovo.profile.activity.pricealert.activity

import android.annotation.SuppressLint
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import cn.com.torrovo.R
import cn.com.torrovo.common.base.DataEvent
import cn.com.torrovo.common.mvvm.base.BaseMvvmActivity
import com.quavalor.vau.business.trade.bean.alter.ProduceAlterGroupListData
import cn.com.torrovo.profile.activity.pricealert.viewmodel.PriceAlertsManageViewModel
import com.quavalor.vau.base.ui.dialog.CenterActionDialog
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import com.quavalor.vau.home.databinding.ActivityPriceAlertsManageBinding
import unnamed.AnalyticsTracker
import unnamed.IncludeNoDataBinding
import unnamed.IndicatorType
import unnamed.TabIndexFormatter
import unnamed.TradeDataManager
import unnamed.bindViewPager
import unnamed.notNull
import unnamed.notNullNotEmpty
import unnamed.onShakeClick
import unnamed.setupFragments

@SuppressLint("SetTextI18n")
class PriceAlertsManageActivity :
    BaseMvvmActivity<ActivityPriceAlertsManageBinding, PriceAlertsManageViewModel>() {

    /**
     * Lazy, so each icon is a single instance for the activity's lifetime. The select-all logic
     * tells the two states apart by comparing the drawable currently on tvSelectAll with this
     * exact instance.
     */
    private val unselectedIcon by lazy {
        ContextCompat.getDrawable(
            this@PriceAlertsManageActivity,
            R.drawable.draw_shape_oval_stroke_c731e1e1e_c61ffffff_s14
        )?.apply { setBounds(0, 0, intrinsicWidth, intrinsicHeight) }
    }
    /**
     * Bounds are set here because setCompoundDrawablesRelative draws with the bounds the drawable
     * already has.
     */
    private val selectedIcon by lazy {
        ContextCompat.getDrawable(
            this@PriceAlertsManageActivity,
            R.drawable.icon2_cb_tick_circle_c15b374
        )?.apply { setBounds(0, 0, intrinsicWidth, intrinsicHeight) }
    }

    override fun initFinished() {
        super.initFinished()
        /**
         * 点击管理
         */
        binding.headerBar.setEndTextClickListener {
            // Edit mode can only be toggled while there is at least one alert group, so an empty
            // screen cannot enter editing.
            if (!viewModel.priceAlertListLiveData.value.isNullOrEmpty()) {
                viewModel.isEditLiveData.value = !(viewModel.isEditLiveData.value.notNull(false))
            }
        }

        /**
         * 点击全选
         */
        binding.tvSelectAll.setOnClickListener { v: View? ->
            val isSelect =
                binding.tvSelectAll.getCompoundDrawablesRelative().getOrNull(0) == unselectedIcon
            // The icon must flip before toggleAllSelect runs, because toggleAllSelect reads the
            // icon to decide whether to select or deselect. If tvSelectAll currently shows
            // unselectedIcon, the icon becomes selectedIcon and every item in scope is marked
            // selected.
            setSelectAllIcon(isSelect)

            toggleAllSelect()
            updateDeleteCount(binding.viewPager.currentItem)
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }

        /**
         * 点击删除
         */
        binding.tvDelete.onShakeClick {
            // When nothing is selected, the button text equals the string built by
            // updateDeleteCount for zero, and in that case no confirmation dialog is shown.
            if (binding.tvDelete.text != getString(R.string.delete) + "(0)") {
                CenterActionDialog.Builder(this)
                    .setTitle(getString(R.string.delete_alert))
                    .setStartText(getString(R.string.no))
                    .setEndText(getString(R.string.yes))
                    .setOnEndListener { it ->
                        //删除
                        //获取当前可见的tab，或者说选中的tab
                        //如果是0，那删除全部的
                        //如果不是0，那么删除对应分组
                        viewModel.deletePriceWarn(binding.viewPager.currentItem)
                    }
                    .build()
                    .showDialog()
            }
        }
    }

    private fun setSelectAllIcon(isSelect: Boolean) {
        if (isSelect) {
            binding.tvSelectAll.setCompoundDrawablesRelative(selectedIcon, null, null, null)
        } else {
            binding.tvSelectAll.setCompoundDrawablesRelative(unselectedIcon, null, null, null)
        }
    }

    /**
     * Only acts in edit mode. A null list at any level makes the result false, while an empty list
     * counts as fully selected because all returns true on an empty collection.
     */
    private fun updateSelectAllState(position: Int) {
        if (viewModel.isEditLiveData.value == true) {
            val isAllSelected = when (position) {
                0 -> viewModel.priceAlertListLiveData.value?.all { groupElement ->
                    groupElement.list?.all { symbolElement ->
                        symbolElement.list?.all { item ->
                            item.isSelect
                        } ?: false
                    } ?: false
                } ?: false

                else -> viewModel.priceAlertListLiveData.value?.getOrNull(position - 1)
                    ?.list?.all { symbolElement ->
                        symbolElement.list?.all { item ->
                            item.isSelect
                        } ?: false
                    } ?: false
            }

            setSelectAllIcon(isAllSelected)
        }
    }

    /**
     * Counts selected items across every group on tab 0, or only in group position-1 on any other
     * tab. For example, with one item selected in group A and two in group B, tab 0 shows the
     * delete label followed by "(3)".
     */
    private fun updateDeleteCount(position: Int) {
        if (viewModel.isEditLiveData.value == true) {
            val selectCount = when (position) {
                0 -> {
                    viewModel.priceAlertListLiveData.value?.sumOf { groupElement ->
                        groupElement.list?.sumOf { symbolElement ->
                            symbolElement.list?.count { it.isSelect }.notNull()
                        }.notNull()
                    }.notNull()
                }

                else -> {
                    viewModel.priceAlertListLiveData.value?.getOrNull(position - 1)?.list?.sumOf { symbolElement ->
                        symbolElement.list?.count { it.isSelect }.notNull()
                    }.notNull()
                }
            }

            binding.tvDelete.text =
                getString(R.string.delete) + "(" + selectCount.toString() + ")"
        }
    }

    /**
     * Applies the state shown by the icon to every item in the current tab's scope. It then sends
     * "select" so the observer in initObservers recomputes both the select-all icon and the delete
     * count.
     */
    private fun toggleAllSelect() {
        val selectAll = binding.tvSelectAll.compoundDrawablesRelative.getOrNull(0) != unselectedIcon
        val list = viewModel.priceAlertListLiveData.value
        if (binding.viewPager.currentItem == 0) {
            list?.forEach { group ->
                group.list?.forEach { symbol ->
                    symbol.list?.forEach { data ->
                        data.isSelect = selectAll
                    }
                }
            }
        } else {
            list?.getOrNull(binding.viewPager.currentItem - 1)
                ?.list?.forEach { symbol ->
                    symbol.list?.forEach { data ->
                        data.isSelect = selectAll
                    }
                }
        }
        viewModel.sendEvent("select")
    }

    /**
     * Shows either the tab content or the no-data view. Tabs are rebuilt only when the set of
     * alert ids differs from the last build.
     */
    private fun onPriceAlertListChanged(list: List<ProduceAlterGroupListData>?) {
        if (!list.isNullOrEmpty()) {
            //判断这批数据是否有变化，如果确定没有变化，不能重置
            binding.headerBar.setEndText(getString(R.string.manage))
            binding.headerBar.setEndTextEnabled(true)
            binding.noDataStub.visibility = View.GONE
            binding.contentLayout.visibility = View.VISIBLE
            val oldData = viewModel.oldData
            val newData = list.flatMap { it.list ?: emptyList() }.flatMap { it.list ?: emptyList() }.map { it.id }
            if (oldData != null){
                // Both containment checks ignore order and how many times an id appears. When they
                // match, the function returns early, so the tabs, the selection state, the delete
                // count and updatePrice are all left untouched.
                if (oldData.containsAll(newData) && newData.containsAll(oldData)){
                    // old data 和 new data完全一样
                    return
                }
            }
            // Each group title shows the number of alert items summed across its symbols. For
            // example, groups A with 3 items and B with 2 items give the titles "All (5)", "A (3)"
            // and "B (2)".
            val tabTitles = list.map {
                TradeDataManager.getGroupDisplayName(this, it.groupName.notNullNotEmpty()) + " (" + it.list?.flatMap { symbol -> symbol.list ?: emptyList() }?.size + ")"
            }.toMutableList().apply {
                add(0, getString(R.string.all) + " (" + list.asSequence().flatMap { it.list ?: emptyList() }.flatMap { it.list ?: emptyList() }.count() + ")")
            }

            // One fragment is created per title, and each fragment receives its tab index as a
            // string, so index 0 is the "All" page.
            binding.viewPager.setupFragments(
                tabTitles.mapIndexed { index: Int, _: String ->
                    TabIndexFormatter.newInstance(index.toString())
                }.toMutableList(),
                tabTitles, supportFragmentManager, this@PriceAlertsManageActivity
            )
            binding.tabLayout.bindViewPager(
                binding.viewPager,
                tabTitles,
                IndicatorType.LINE_INDICATOR
            ) {
                onTabClick(it)
            }

            // Keeps every tab page alive rather than only the neighbours of the current page.
            binding.viewPager.offscreenPageLimit = tabTitles.size

            updateSelectAllState(binding.viewPager.currentItem)
            updateDeleteCount(binding.viewPager.currentItem)

            // Sends the current tab index as a DataEvent, the same way onTabClick does for a tab
            // click.
            viewModel.sendEvent(DataEvent("${binding.viewPager.currentItem}"))
            viewModel.updatePrice()
            val allIds = list.flatMap { it.list ?: emptyList() }.flatMap { it.list ?: emptyList() }.map { it.id }
            // Stored only after a full rebuild, so the next emission is compared against the ids
            // that the current tabs were built from.
            viewModel.oldData = allIds
        } else {
            binding.noDataStub.visibility = View.VISIBLE
            binding.contentLayout.visibility = View.GONE
            // Setting edit mode to false here triggers the edit-mode observer, which hides the
            // bottom bar and resets the header text.
            viewModel.isEditLiveData.value = false
            binding.headerBar.setEndTextEnabled(false)
        }
    }

    /**
     * Called from the tab layout when a tab is clicked. It refreshes the selection icon and the
     * delete count for that tab.
     */
    private fun onTabClick(index: Int) {
        updateSelectAllState(index)
        updateDeleteCount(index)
        viewModel.sendEvent(DataEvent("$index"))
    }

    override fun initObservers() {
        super.initObservers()
        // On entering edit mode, the icon and count are recomputed immediately, because the update
        // methods do nothing while edit mode is off.
        viewModel.isEditLiveData.observe(this) { isEdit ->
            if (isEdit == true) {
                binding.headerBar.setEndText(getString(R.string.done))
                binding.bottomLayout.visibility = View.VISIBLE
                updateSelectAllState(binding.viewPager.currentItem)
                updateDeleteCount(binding.viewPager.currentItem)

                AnalyticsTracker.trackEvent("PriceAlertPage_ManageBtn_Click")
            } else {
                binding.headerBar.setEndText(getString(R.string.manage))
                // 当列表不为空时，允许点击
                binding.headerBar.setEndTextEnabled(!viewModel.priceAlertListLiveData.value.isNullOrEmpty())
                binding.bottomLayout.visibility = View.GONE
            }
        }

        viewModel.priceAlertListLiveData.observe(this) { list ->
            onPriceAlertListChanged(list)
        }

        lifecycleScope.launch {
            viewModel.eventFlow.collectLatest {
                // Only the plain "select" string sent by toggleAllSelect triggers a refresh here.
                if (it == "select") {
                    updateSelectAllState(binding.viewPager.currentItem)
                    updateDeleteCount(binding.viewPager.currentItem)
                }
            }
        }
    }

    override fun initData() {
        // The listener is registered before the stub is made visible, so the hint message is set
        // when the stub first inflates.
        binding.noDataStub.setOnInflateListener { stub, inflated ->
            val binding = IncludeNoDataBinding.bind(inflated)
            binding.noDataView.setHintMessage(getString(R.string.no_alert))
        }
        binding.noDataStub.visibility = View.VISIBLE
        AnalyticsTracker.trackEvent("PriceAlertPage_View")
    }

    override fun onResume() {
        super.onResume()
        // Alerts are fetched again on every resume. The id comparison in onPriceAlertListChanged
        // avoids rebuilding the tabs when the same alerts come back.
        viewModel.getPriceWarn()
    }
}
