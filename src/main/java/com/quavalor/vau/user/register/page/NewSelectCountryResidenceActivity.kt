/*
 * Lets the user pick a country or region of residence and returns it to the caller as an activity
 * result. Three lazily built adapters read lists held by the view model: mList feeds the grouped
 * list and the letter index, and searchList feeds the search hits. The view model fills these
 * lists after queryAddressApi or searchResidence and signals through LiveData, and the observers
 * here only redraw. A letter tap and scrolling the list keep the highlighted letter in step, with
 * filterClick skipping the scroll that the tap itself causes.
 */
package com.quavalor.vau.user.register.page

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.AbsListView
import android.widget.ExpandableListView
import androidx.core.os.bundleOf
import com.quavalor.vau.base.core.mvvm.BaseMvvmActivity
import com.quavalor.vau.base.ui.widget.WrapContentLinearLayoutManager
import com.quavalor.vau.common.databinding.MergeSearchBinding
import com.quavalor.vau.common.databinding.VsLayoutNoDataBinding
import com.quavalor.vau.language.R
import com.quavalor.vau.user.databinding.ActivitySelectCountryResidenceBinding
import com.quavalor.vau.user.register.viewmodel.SelectCountryResidenceViewModel
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import unnamed.LetterNavAdapter
import unnamed.NationListAdapter
import cn.com.torrovo.common.view.popup.ResidenceResultPopup.ResidenceResultAdapter
import unnamed.ifNull

class NewSelectCountryResidenceActivity :
    BaseMvvmActivity<ActivitySelectCountryResidenceBinding, SelectCountryResidenceViewModel>() {

    /**
     * Binds the search bar views found under the root of mBinding, so mBinding must exist first;
     * lazy defers this until first use in initView or initListener.
     */
    private val mergeSearchBinding by lazy { MergeSearchBinding.bind(mBinding.root) }
    /**
     * The grouped list and the letter index are built on the same mList, so a letter's position
     * equals its group index, which the letter click and scroll handlers rely on.
     */
    private val residenceAdapter by lazy { NationListAdapter(this, mViewModel.mList, 0) }
    private val bigLetterAdapter by lazy { LetterNavAdapter(this, mViewModel.mList) }
    private val residenceResultAdapter by lazy { ResidenceResultAdapter(this, mViewModel.searchList, 0) }

    @SuppressLint("NotifyDataSetChanged")
    override fun createObserver() {
        super.createObserver()
        // Each refresh expands every group, one expandGroup call per entry in mList, so children
        // show without tapping a header.
        mViewModel.refreshElvLiveData.observe(this) {
            residenceAdapter.notifyDataSetChanged()
            // 默认展开
            for ((index, item) in mViewModel.mList.withIndex()) {
                mBinding.elvResidenceList.expandGroup(index)
            }
        }
        mViewModel.refreshBigLetterLiveData.observe(this) {
            bigLetterAdapter.notifyDataSetChanged()
        }
        mViewModel.refreshSearchResultLiveData.observe(this) {
            residenceResultAdapter.notifyDataSetChanged()
        }
    }


    override fun initData() {
        super.initData()
        // When the is_from extra is absent, null is passed to queryAddressApi.
        mViewModel.queryAddressApi(intent.getStringExtra("is_from"))
    }


    override fun initListener() {
        super.initListener()
        // Returning true marks the group tap as handled, so ExpandableListView skips its default
        // expand or collapse and groups stay open.
        mBinding.elvResidenceList.setOnGroupClickListener { parent, clickedView, groupPosition, _ ->
            SensorsDataAutoTrackHelper.trackExpandableListViewOnGroupClick(parent, clickedView, groupPosition)
            return@setOnGroupClickListener true
        }

        mBinding.mHeaderBar.setStartBackIconClickListener {
            this@NewSelectCountryResidenceActivity.finish()
        }
        mergeSearchBinding.ivClear.setOnClickListener { clickedView ->
            mergeSearchBinding.etSearch.setText("")
            SensorsDataAutoTrackHelper.trackViewOnClick(clickedView)
        }
        mergeSearchBinding.etSearch.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun afterTextChanged(s: Editable?) {
                mViewModel.searchText = s?.toString().ifNull()
                // Only a non-null empty text hides the result panel and the clear icon; any other
                // text, including null, stores the query and runs searchResidence, whose hits
                // arrive through refreshSearchResultLiveData.
                if (s != null && s.isEmpty()) {
                    mBinding.ctlSearch.visibility = View.GONE
                    mergeSearchBinding.ivClear.visibility = View.GONE
                } else {
                    mergeSearchBinding.ivClear.visibility = View.VISIBLE
                    mBinding.ctlSearch.visibility = View.VISIBLE
                    mViewModel.searchResidence(mViewModel.searchText)
                }
            }
        })
        // The first argument is the group index and the second the child index within it. Name and
        // id are added to the launching intent itself, which is returned with RESULT_OK along with
        // the requestCode from createIntent, or -1 if none was stored. A missing entry turns id
        // into the text "null" through toString.
        residenceAdapter.setOnNationSelectedListener { view, position ->
            val bean = mViewModel.mList.getOrNull(view)
            val residenceObjList = bean?.list?.getOrNull(position)
            mViewModel.tempCountryEn = residenceObjList?.countryNameEn.ifNull()
            mViewModel.tempCountryId = residenceObjList?.id.toString()
            setResult(
                Activity.RESULT_OK,
                intent.putExtras(
                    bundleOf(
                        "name" to mViewModel.tempCountryEn,
                        "id" to mViewModel.tempCountryId,
                        "requestCode" to intent.getIntExtra("requestCode", -1)

                    )
                )
            )
            finish()
        }
        // 大写字母点击
        bigLetterAdapter.setOnItemClickListener { _, position ->
            mBinding.elvResidenceList.setSelectionFromTop(
                mBinding.elvResidenceList.getFlatListPosition(
                    ExpandableListView.getPackedPositionForGroup(position)
                ), 0
            )
            // 给选中
            val temp = mViewModel.mList.getOrNull(position)?.letterName.ifNull()
            // The tapped letter is highlighted directly, after setSelectionFromTop has placed that
            // group's header at the top with offset 0, converting the packed group position to a
            // flat list index.
            bigLetterAdapter.selectLetter(temp)
            // 忽略由此次定位触发的滚动
            mViewModel.filterClick = true
        }
        // 局部搜索结果点击
        residenceResultAdapter.setOnItemClickListener { _, position ->
            val temp = mViewModel.searchList.getOrNull(position)
            // Search hits index into searchList, not mList, and return the same extras as a pick
            // from the grouped list.
            mViewModel.tempCountryEn = temp?.countryNameEn.ifNull()
            mViewModel.tempCountryId = temp?.id.toString()
            setResult(
                Activity.RESULT_OK,
                intent.putExtras(
                    bundleOf(
                        "name" to mViewModel.tempCountryEn,
                        "id" to mViewModel.tempCountryId,
                        "requestCode" to intent.getIntExtra("requestCode", -1)
                    )
                )
            )
            finish()
        }

        // expandableListView滚动
        mBinding.elvResidenceList.setOnScrollListener(object : AbsListView.OnScrollListener {
            override fun onScrollStateChanged(view: AbsListView?, scrollState: Int) {}

            override fun onScroll(
                view: AbsListView?,
                firstVisibleItem: Int,
                visibleItemCount: Int,
                totalItemCount: Int
            ) {
                // The flat index of the first visible row is turned into a packed position; a NULL
                // type means the row is neither a group nor a child, so the highlight is left
                // alone.
                val position: Long =
                    mBinding.elvResidenceList.getExpandableListPosition(firstVisibleItem) // 获取窗口内的可见item的列表位置
                when (ExpandableListView.getPackedPositionType(position)) {
                    ExpandableListView.PACKED_POSITION_TYPE_NULL -> Unit
                    else -> {
                        val groupPosition = ExpandableListView.getPackedPositionGroup(position)
                        // The first group or child scroll callback after a letter tap is dropped
                        // and the flag cleared, so the tapped letter stays highlighted. Later
                        // scrolls highlight the letter of the topmost visible group; for example,
                        // reaching group 2 selects the letterName of mList[2].
                        if (mViewModel.filterClick) {
                            mViewModel.filterClick = false
                            return
                        }
                        val itemName = mViewModel.mList.getOrNull(groupPosition)?.letterName.ifNull()
                        bigLetterAdapter.selectLetter(itemName)
                    }
                }
            }
        })
    }

    override fun initView() {
        mergeSearchBinding.etSearch.hint = getString(R.string.search_for_country_slash_region)
        // The hint is set in the inflate callback because the stub's views do not exist before
        // inflation.
        mBinding.mVsNoData.setOnInflateListener { _, inflated ->
            val bind = VsLayoutNoDataBinding.bind(inflated)
            bind.mNoDataView.setHintMessage(
                "${getString(R.string.looks_like_we_any_matches)}\n${getString(R.string.please_try_some_different_keywords)}"
            )
        }

        //  局部结果
        mBinding.searchRecyclerView.run {
            layoutManager = WrapContentLinearLayoutManager(this@NewSelectCountryResidenceActivity)
            adapter = residenceResultAdapter
            setEmptyView(mBinding.mVsNoData)
        }

        mBinding.elvResidenceList.setAdapter(residenceAdapter)
        mBinding.rcyBigLetter.run {
            layoutManager = WrapContentLinearLayoutManager(this@NewSelectCountryResidenceActivity)
            adapter = bigLetterAdapter
            // Item animations are turned off on the letter index, which is redrawn through
            // notifyDataSetChanged and selectLetter.
            itemAnimator = null
        }
    }

    companion object {
        /**
         * These extra keys must match those read back in initData and the selection handlers;
         * isFrom reaches queryAddressApi unchanged.
         */
        fun createIntent(context: Context, isFrom: String?, requestCode: Int?): Intent {
            val intent = Intent(context, NewSelectCountryResidenceActivity::class.java).apply {
                putExtra("is_from", isFrom)
                putExtra("requestCode", requestCode)
            }
            return intent
        }
    }
}
