/*
 * Runs a screen for picking a residence entry from a grouped, letter-indexed list with a search
 * box, driven by a view model's UI state and event flows. createObserver collects uiState: Idle
 * starts the query with the subclass's initQueryMap and nowPage, Loaded rebuilds the expandable
 * list and letter strip, and Filtered switches between the full list and search results. Each text
 * change goes to handleSearch. The letter strip and the list scroll keep the highlighted letter in
 * step, and suppressScrollSync stops one scroll callback from overriding a letter tap. Subclasses
 * supply nowPage and initQueryMap and hook selections through setDataAfterOnClick and
 * addressHandle.
 */
package com.quavalor.vau.base.ui.district.selectResidence.activity

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.AbsListView
import android.widget.ExpandableListView
import androidx.annotation.CallSuper
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.quavalor.vau.base.core.DataEvent
import com.quavalor.vau.base.core.mvvm.BaseMvvmActivity
import com.quavalor.vau.base.ui.district.selectResidence.viewmodel.SelectRPCViewModel
import com.quavalor.vau.base.ui.district.selectResidence.viewmodel.SelectResidenceUiState
import com.quavalor.vau.base.ui.widget.WrapContentLinearLayoutManager
import com.quavalor.vau.business.account.bean.ResidenceObj
import com.quavalor.vau.common.databinding.ActivitySelectResidenceBinding
import com.quavalor.vau.common.databinding.MergeSearchBinding
import com.quavalor.vau.common.databinding.VsLayoutNoDataBinding
import com.quavalor.vau.language.R
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import kotlinx.coroutines.launch
import unnamed.LetterNavAdapter
import unnamed.NationListAdapter
import unnamed.PageType
import cn.com.torrovo.common.view.popup.ResidenceResultPopup.ResidenceResultAdapter
import unnamed.RouterLauncher
import unnamed.ToastHelper

abstract class AbsSelectRPCActivity<VB : ActivitySelectResidenceBinding, VM : SelectRPCViewModel> :
    BaseMvvmActivity<VB, VM>() {

    abstract val nowPage: PageType
    abstract val initQueryMap: HashMap<String, Any?>

    /**
     * Bound lazily from the activity root on first access, so it must not be read before mBinding
     * exists; initListener and showSearchResult read it.
     */
    private val mergeSearchLazy = lazy { MergeSearchBinding.bind(mBinding.root) }
    val mergeSearchBinding: MergeSearchBinding
        get() = mergeSearchLazy.value

    /**
     * Set true after a letter tap scrolls the list; the next onScroll whose top row maps to a
     * group clears it and skips the highlight, so the tapped letter stays selected even if the
     * scroll lands near another group.
     */
    private var suppressScrollSync = false
    /**
     * These adapters are replaced on every Loaded state, so listeners on them are lost unless
     * reattached, which showResidenceList does through setDataAfterOnClick.
     */
    var residenceAdapter: NationListAdapter? = null
    var bigLetterAdapter: LetterNavAdapter? = null
    var residenceResultAdapter: ResidenceResultAdapter? = null

    override fun createObserver() {
        super.createObserver()
        // 观察UI状态
        lifecycleScope.launch {
            mViewModel.uiState
                .flowWithLifecycle(this@AbsSelectRPCActivity.lifecycle)
                .collect { value ->
                    when (value) {
                        is SelectResidenceUiState.Idle -> {
                            // An Idle state starts the address query with the subclass's map and
                            // page type, so both properties must be ready by the time the first
                            // state is collected.
                            mViewModel.queryAddressApi(initQueryMap, nowPage)
                        }

                        is SelectResidenceUiState.Error -> {
                            ToastHelper.show(value.message)
                        }

                        is SelectResidenceUiState.Loaded -> {
                            showResidenceList(value)
                        }

                        is SelectResidenceUiState.Filtered -> {
                            showSearchResult(value)
                        }
                    }
                }
        }

        // 观察事件
        lifecycleScope.launch {
            mViewModel.eventFlow
                .flowWithLifecycle(this@AbsSelectRPCActivity.lifecycle)
                .collect { value ->
                    if (value !is DataEvent<*>) return@collect
                    // Any value that is not a DataEvent has already been dropped above; other tags
                    // are ignored.
                    when (value.tag) {
                        "SELECT_RESIDENCE", "SELECT_PROVINCE" -> {
                            // as? only checks that the payload is a List, so a null or non-list
                            // payload reaches addressHandle as an empty list.
                            val data = value.data as? List<ResidenceObj>
                            addressHandle(data ?: emptyList())
                        }
                    }
                }
        }
    }

    override fun initListener() {
        super.initListener()
        mBinding.mHeaderBar.setStartBackIconClickListener {
            finish()
        }.setEndIconClickListener {
            RouterLauncher.postOpen("/account/help_center")
        }

        // Clearing the text goes through the TextWatcher below, so the search is rerun with an
        // empty string.
        mergeSearchBinding.ivClear.setOnClickListener { view ->
            mergeSearchBinding.etSearch.setText("")
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }

        mergeSearchBinding.etSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // Runs on every edit, including programmatic ones such as the clear button; a null
                // Editable is sent as an empty query.
                mViewModel.handleSearch(nowPage, s?.toString() ?: "")
            }
        })

        // Returning true consumes group clicks so groups cannot be collapsed; showResidenceList
        // expands all of them.
        mBinding.elvResidenceList.setOnGroupClickListener { parent, v, groupPosition, _ ->
            SensorsDataAutoTrackHelper.trackExpandableListViewOnGroupClick(parent, v, groupPosition)
            true
        }
        mBinding.elvResidenceList.setOnScrollListener(object : AbsListView.OnScrollListener {
            override fun onScrollStateChanged(view: AbsListView?, scrollState: Int) {}
            override fun onScroll(
                view: AbsListView,
                firstVisibleItem: Int,
                visibleItemCount: Int,
                totalItemCount: Int,
            ) {
                //处理当前展开组
                val packedPosition = (mBinding.elvResidenceList.getExpandableListPosition(firstVisibleItem))
                // firstVisibleItem is a flat position; unpacking it gives the group of the top
                // visible row, whether that row is a group header or a child.
                val type = ExpandableListView.getPackedPositionType(packedPosition)

                if (type != ExpandableListView.PACKED_POSITION_TYPE_NULL) {
                    val groupIndex = ExpandableListView.getPackedPositionGroup(packedPosition)
                    // 点击字母选择时候 suppressScrollSync == true
                    if (suppressScrollSync) {
                        suppressScrollSync = false
                        return
                    }
                    // Relies on the letter adapter's items lining up one-to-one with the list
                    // groups; showResidenceList builds both from the same dataList.
                    bigLetterAdapter?.selectLetter(bigLetterAdapter?.items?.get(groupIndex)?.letterName)
                }
            }
        })
    }

    /**
     * Receives the list from SELECT_RESIDENCE or SELECT_PROVINCE events; the base version ignores
     * it.
     */
    open fun addressHandle(dataList: List<ResidenceObj>) {}

    override fun initView() {
        // The no-data hint is set only when the stub inflates, which happens the first time it is
        // made visible.
        mBinding.mVsNoData.setOnInflateListener { _, view ->
            val noDataBinding = VsLayoutNoDataBinding.bind(view)
            noDataBinding.mNoDataView.setHintMessage(
                getString(R.string.looks_like_we_any_matches) + "\n" +
                    getString(R.string.please_try_some_different_keywords)
            )
        }

        mBinding.searchRecyclerView.layoutManager =
            WrapContentLinearLayoutManager(this@AbsSelectRPCActivity)

        // Starts empty; showSearchResult fills it through setData.
        residenceResultAdapter = ResidenceResultAdapter(
            this@AbsSelectRPCActivity,
            dataList = emptyList(),
            searchType = nowPage.page
        )
        mBinding.searchRecyclerView.adapter = residenceResultAdapter

        mBinding.searchRecyclerView.setEmptyView(mBinding.mVsNoData)
        mBinding.rcyBigLetter.layoutManager =
            WrapContentLinearLayoutManager(this@AbsSelectRPCActivity)
        mBinding.rcyBigLetter.itemAnimator = null
    }

    /**
     * Expands every group after setting the adapter; for example, with 3 groups, groups 0, 1 and 2
     * are opened, and group clicks are consumed so they stay open.
     */
    fun showResidenceList(state: SelectResidenceUiState.Loaded) {
        residenceAdapter = NationListAdapter(
            context = this@AbsSelectRPCActivity,
            dataList = state.dataList,
            searchType = nowPage.page
        )
        mBinding.elvResidenceList.setAdapter(residenceAdapter)
        for (i in 0..<state.dataList.size)
            mBinding.elvResidenceList.expandGroup(i)
        bigLetterAdapter =
            LetterNavAdapter(this@AbsSelectRPCActivity, state.dataList)
        mBinding.rcyBigLetter.adapter = bigLetterAdapter
        setDataAfterOnClick()
    }

    fun showSearchResult(state: SelectResidenceUiState.Filtered) {
        // A blank query restores the full list and letter strip; otherwise the list is swapped for
        // search results, or for the no-data view when nothing matches.
        if (state.isBlank) {
            mBinding.ctlSearch.visibility = View.GONE
            mBinding.mVsNoData.visibility = View.GONE
            mBinding.elvResidenceList.visibility = View.VISIBLE
            mBinding.rcyBigLetter.visibility = View.VISIBLE
            mergeSearchBinding.ivClear.visibility = View.GONE
        } else {
            mBinding.ctlSearch.visibility = View.VISIBLE
            mBinding.elvResidenceList.visibility = View.GONE
            mBinding.rcyBigLetter.visibility = View.GONE
            mergeSearchBinding.ivClear.visibility = View.VISIBLE
            if (state.dataList.isEmpty()) {
                mBinding.mVsNoData.visibility = View.VISIBLE
                mBinding.searchRecyclerView.visibility = View.GONE
            } else {
                mBinding.mVsNoData.visibility = View.GONE
                mBinding.searchRecyclerView.visibility = View.VISIBLE
                // Data is replaced only for a non-empty result, so after an empty search the
                // adapter keeps its previous matches while hidden.
                residenceResultAdapter?.setData(state.dataList)
            }
        }
    }

    /**
     * Overrides must call super so that tapping the letter strip still scrolls the list.
     */
    @CallSuper
    open fun setDataAfterOnClick() {
        bigLetterAdapter?.setOnItemClickListener { v, position ->
            val groupPosition =
                mBinding.elvResidenceList.getFlatListPosition(
                    ExpandableListView.getPackedPositionForGroup(position)
                )
            // Jumps the list so the group header sits at the top. With all groups expanded, letter
            // 2 after groups of 3 and 4 children gives flat position 9, because the headers are at
            // 0 and 4 and there are 7 children before it.
            mBinding.elvResidenceList.setSelectionFromTop(
                groupPosition,
                0
            )
            val title = bigLetterAdapter?.items?.get(position)?.letterName
            bigLetterAdapter?.selectLetter(title)
            // Set after the jump so the onScroll it triggers does not reselect a letter from the
            // group it lands on.
            suppressScrollSync = true
        }
    }

}
