/*
 * Lets the user pick a dialling code, either from a grouped list with a letter index bar or from
 * in-memory search results, and returns the chosen entry as the activity result. The caller builds
 * the launch intent with createIntent, and initParam copies the current code into the view model.
 * The view model's two LiveData streams drive the screen. The full list feeds countryAdapter and
 * the index bar. The search pair switches which RecyclerView is visible. Index taps scroll the
 * list, list scrolling moves the index highlight, and a tap on a data row in either list ends the
 * activity with that row.
 */
package com.quavalor.vau.user.district.page

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.quavalor.vau.base.core.mvvm.BaseMvvmActivity
import com.quavalor.vau.common.R as CommonR
import com.quavalor.vau.common.account.data.SelectCountryNumBean
import com.quavalor.vau.language.R as LanguageR
import com.quavalor.vau.user.databinding.ActivitySelectCountryNumBinding
import com.quavalor.vau.user.district.viewmodel.SelectCountryNumViewModel
import com.torrovo.ui.component.AuEmptyView
import com.torrovo.ui.component.AuSearchBar
import unnamed.BaseItemAdapter
import unnamed.BundleUtils
import unnamed.DensityUtils2
import unnamed.SelectCountryAdapter
import unnamed.getDrawableAttrRes
import unnamed.setItemClick
import unnamed.stringOrDefault

/**
 * 手机区号选择界面
 */
class SelectCountryNumActivity :
    BaseMvvmActivity<ActivitySelectCountryNumBinding, SelectCountryNumViewModel>() {

    /**
     * Both adapters have the same type but hold different data: countryAdapter gets the full
     * header-plus-item list, searchAdapter only the filtered results; lazy keeps one instance of
     * each per activity.
     */
    val countryAdapter by lazy { createCountryAdapter() }
    val searchAdapter by lazy { createSearchAdapter() }

    companion object {
        fun createIntent(
            context: Context,
            selectedCountryNum: String
        ): Intent {
            val intent = Intent(context, SelectCountryNumActivity::class.java)
            // This key must match the one read back in initParam.
            intent.putExtra("selectedCountryNum", selectedCountryNum)
            return intent
        }
    }

    override fun initParam(savedInstanceState: Bundle?) {
        // The extra is passed through stringOrDefault with "61" as the fallback; the view model
        // reads selectedCountryNum only when the list response arrives, to mark the matching row.
        mViewModel.selectedCountryNum =
            intent.getStringExtra("selectedCountryNum").stringOrDefault("61")
    }

    override fun initView() {
        mBinding.auIndexBar.setShowToastEnabled(true)
        setupCountryList()
        setupSearchList()
    }

    override fun initListener() {
        // Only a submitted search reaches the view model; clearing or typing changes nothing until
        // the next submit, and submitting blank text restores the full list.
        mBinding.mAuSearchBar.setOnSearchListener(object : AuSearchBar.OnSearchListener {
            override fun onClear() {
            }

            override fun onTextChange(text: String?) {
            }

            override fun onSearch(text: String?) {
                mViewModel.doSearch(text)
            }
        })
    }

    override fun createObserver() {
        mViewModel.countryListLiveData.observe(this, ::onCountryListChanged)
        mViewModel.searchResultLiveData.observe(this, ::onSearchResultChanged)
    }

    /**
     * 国家列表变化
     */
    private fun onCountryListChanged(list: List<SelectCountryNumBean>) {
        // The index letters are rebuilt from the view model's current list value, which is the
        // list this observer just received.
        mBinding.auIndexBar.visibility = View.VISIBLE
        mBinding.auIndexBar.indexItems = mViewModel.getLetterIndexList()
        countryAdapter.setNewData(list)
    }

    /**
     * 搜索结果变化
     */
    private fun onSearchResultChanged(pair: Pair<Boolean, List<SelectCountryNumBean>>) {
        // When first is false, the search list is only hidden; searchAdapter keeps its last
        // results until the next search replaces them.
        if (pair.first) {
            mBinding.mRecyclerView.visibility = View.GONE
            mBinding.auIndexBar.visibility = View.GONE
            mBinding.mSearchRecyclerView.visibility = View.VISIBLE
            searchAdapter.setNewData(pair.second)
        } else {
            mBinding.mRecyclerView.visibility = View.VISIBLE
            mBinding.auIndexBar.visibility = View.VISIBLE
            mBinding.mSearchRecyclerView.visibility = View.GONE
        }
    }

    /**
     * 配置国家列表
     */
    private fun setupCountryList() {
        mBinding.mRecyclerView.adapter = countryAdapter
        countryAdapter.setItemClick(::onCountryItemClick)
        // The cast requires the RecyclerView to already have a LinearLayoutManager from its
        // layout; if none or another kind is set, it fails at runtime.
        val layoutManager = mBinding.mRecyclerView.layoutManager as androidx.recyclerview.widget.LinearLayoutManager
        mBinding.auIndexBar.setOnIndexSelectedListener { _, text ->
            scrollToLetter(layoutManager, text)
        }

        mBinding.mRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val list = mViewModel.countryListLiveData.value
                if (list != null) {
                    // Positions are checked against the view model's list, which is the same data
                    // countryAdapter shows, so an empty or not-yet-laid-out list (position -1) is
                    // skipped.
                    val firstVisiblePosition = layoutManager.findFirstVisibleItemPosition()
                    if (firstVisiblePosition >= 0 && firstVisiblePosition < list.size) {
                        val firstVisibleItemLetter = list[firstVisiblePosition].letterName
                        val letterIndexList = mViewModel.getLetterIndexList()
                        // Example: if the top row's letterName is "C" and the index is ["A", "B",
                        // "C"], index 2 is highlighted; a letter missing from the index gives -1,
                        // which is passed on unchanged.
                        val itemSelectedIndex = letterIndexList.indexOf(firstVisibleItemLetter)
                        mBinding.auIndexBar.setSelectedIndex(itemSelectedIndex)
                    }
                }

            }
        })
    }

    /**
     * 国家项点击
     */
    private fun onCountryItemClick(adapter: BaseItemAdapter, view: View, position: Int) {
        // getOrNull ignores a click whose position no longer exists in the adapter data.
        val item = countryAdapter.data.getOrNull(position) ?: return
        selectCountry(item)
    }

    /**
     * 滚动到指定字母
     */
    private fun scrollToLetter(
        manager: androidx.recyclerview.widget.LinearLayoutManager,
        letter: String
    ) {
        val currentList = mViewModel.countryListLiveData.value ?: return
        // Only header rows are matched, and the scan stops at the first one; offset 0 pins that
        // header to the top. Example: tapping "B" in rows [A-header, a1, B-header] scrolls to
        // position 2.
        currentList.forEachIndexed { index, item ->
            if (item.isHeader && item.letterName == letter) {
                manager.scrollToPositionWithOffset(index, 0)
                return
            }
        }
    }

    /**
     * 配置搜索列表
     */
    private fun setupSearchList() {
        mBinding.mSearchRecyclerView.adapter = searchAdapter
        val emptyView = AuEmptyView.Builder(this)
            .setIcon(getDrawableAttrRes(CommonR.attr.icNoSearchCountry))
            .setTitle(
                getString(LanguageR.string.looks_like_we_any_matches) + "\n" +
                    getString(LanguageR.string.please_try_some_different_keywords)
            )
            .build()
        // Pushes the empty-state icon and text 110 dp down from the top of the search list.
        emptyView.setPadding(0, DensityUtils2.dpToPx(110), 0, 0)
        searchAdapter.emptyView = emptyView
        searchAdapter.setItemClick(::onSearchItemClick)
    }

    /**
     * 搜索项点击
     */
    private fun onSearchItemClick(adapter: BaseItemAdapter, view: View, position: Int) {
        val item = searchAdapter.data.getOrNull(position) ?: return
        selectCountry(item)
    }

    /**
     * 选择国家并返回
     */
    fun selectCountry(bean: SelectCountryNumBean) {
        // Only rows with itemType 2 (the data rows built by the view model) end the screen;
        // tapping a header row with itemType 1 does nothing.
        if (bean.itemType == 2) {
            val bundle = BundleUtils.emptyBundle()
            bundle.putParcelable("select_area_code", bean)
            // The bundle is added to the activity's own launch intent, so the returned intent also
            // still carries the original "selectedCountryNum" extra.
            intent.putExtras(bundle)
            setResult(RESULT_OK, intent)
            finish()
        }
    }

    /**
     * Each call makes a new adapter; the lazy properties make sure each is called at most once.
     */
    private fun createCountryAdapter(): SelectCountryAdapter {
        return SelectCountryAdapter()
    }

    private fun createSearchAdapter(): SelectCountryAdapter {
        return SelectCountryAdapter()
    }
}
