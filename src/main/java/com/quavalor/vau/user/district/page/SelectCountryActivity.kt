/*
 * A country picker screen with a full, letter-grouped list and a letter index bar, plus a separate
 * list for search results. The view model supplies the full list, the letter index and the search
 * state through LiveData; the observers switch which list is visible. Tapping the index bar
 * scrolls the full list to that letter's header, and scrolling the full list updates the
 * highlighted letter. Tapping a country that qualifies puts it on the result Intent and closes the
 * screen.
 */
package com.quavalor.vau.user.district.page

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.quavalor.vau.base.core.mvvm.BaseMvvmActivity
import com.quavalor.vau.common.R.attr
import com.quavalor.vau.common.account.data.SelectCountryBean
import com.quavalor.vau.language.R.string
import com.quavalor.vau.user.databinding.ActivitySelectCountryBinding
import com.quavalor.vau.user.district.viewmodel.SelectCountryViewModel
import com.torrovo.ui.component.AuEmptyView
import com.torrovo.ui.component.AuSearchBar
import unnamed.BundleUtils
import unnamed.CountryAdapter
import unnamed.DensityUtils
import unnamed.ThemeColors
import unnamed.setOnThrottledItemClickListener
import unnamed.stringOrDefault

/**
 * Country picker page.
 *
 * Search results are shown in a separate RecyclerView from the full country list.
 */
class SelectCountryActivity : BaseMvvmActivity<ActivitySelectCountryBinding, SelectCountryViewModel>() {

    /**
     * Two separate adapter instances, so showing search results never replaces the data of the
     * full list.
     */
    private val countryAdapter by lazy { createCountryAdapter() }
    private val searchAdapter by lazy { createSearchAdapter() }

    /**
     * The key must match the one written by createIntent.
     */
    override fun initParam(savedInstanceState: Bundle?) {
        mViewModel.selectedCountryId = intent.getStringExtra("selectedCountryId").stringOrDefault()
    }

    override fun initView() {
        mBinding.auIndexBar.apply {
            setShowToastEnabled(true)
        }

        setupCountryList()
        setupEmptyView()
    }

    override fun initListener() {
        mBinding.mAuSearchBar.setOnSearchListener(object : AuSearchBar.SearchListener {
            override fun onTextChanged(text: String) = Unit

            // Search runs only on submit; text changes and clearing do nothing here.
            override fun onSearch(keyword: String) {
                mViewModel.doSearch(keyword)
            }

            override fun onClear() = Unit
        })
    }

    override fun createObserver() {
        // The index letters are set before the list data, so the index bar and the scroll sync
        // read the same letterIndexList.
        mViewModel.countryListLiveData.observe(this) { countries ->
            mBinding.auIndexBar.setIndexItems(mViewModel.letterIndexList)
            countryAdapter.setList(countries)
        }

        // The LiveData value is destructured into a searching flag and a result list. While
        // searching, the full list and index bar are hidden and the results are shown. Otherwise
        // the full list returns; the old search results stay in the hidden adapter.
        mViewModel.searchResultLiveData.observe(this) { (searching, list) ->
            if (searching) {
                mBinding.mRecyclerView.setVisibility(View.GONE)
                mBinding.auIndexBar.setVisibility(View.GONE)
                mBinding.mSearchRecyclerView.setVisibility(View.VISIBLE)
                searchAdapter.setList(list)
            } else {
                mBinding.mRecyclerView.setVisibility(View.VISIBLE)
                mBinding.auIndexBar.setVisibility(View.VISIBLE)
                mBinding.mSearchRecyclerView.setVisibility(View.GONE)
            }
        }
    }

    private fun setupCountryList() {
        mBinding.mRecyclerView.adapter = countryAdapter

        // getOrNull ignores a stale position that no longer exists in the adapter's data.
        countryAdapter.setOnThrottledItemClickListener { _, _, position ->
            val country = countryAdapter.data.getOrNull(position) ?: return@setOnThrottledItemClickListener
            returnSelectedCountry(country)
        }

        // The cast requires the layout to give mRecyclerView a LinearLayoutManager.
        val layoutManager = mBinding.mRecyclerView.layoutManager as LinearLayoutManager
        mBinding.auIndexBar.setOnIndexSelectedListener { _, text ->
            val countries = mViewModel.countryListLiveData.value ?: return@setOnIndexSelectedListener
            // Matches the first header row whose letterName equals the tapped letter, e.g. tapping
            // "C" scrolls so the "C" header sits at the top (offset 0); if no header matches,
            // nothing scrolls.
            val position = countries.indexOfFirst { it.isHeader && it.letterName == text.toString() }
            if (position >= 0) {
                layoutManager.scrollToPositionWithOffset(position, 0)
            }
        }

        mBinding.mRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val countries = mViewModel.countryListLiveData.value ?: return
                // Positions outside 0 until the list size, including -1 when nothing is visible,
                // are skipped.
                val firstPosition = layoutManager.findFirstVisibleItemPosition()
                if (firstPosition < 0 || firstPosition >= countries.size) return

                val letter = countries[firstPosition].letterName
                // indexOfFirst gives -1 when the letter is not in letterIndexList, and that value
                // is passed on as it is.
                val index = mViewModel.letterIndexList.indexOfFirst { it == letter }
                mBinding.auIndexBar.setSelectedIndex(index)
            }
        })
    }

    /**
     * The empty view is only attached to the search adapter, so the "no matches" message only
     * concerns search results.
     */
    private fun setupEmptyView() {
        searchAdapter.setEmptyView(
            AuEmptyView.Builder(this)
                .setIcon(ThemeColors.resolveAttr(this, attr.icNoSearchCountry))
                .setTitle(getString(string.looks_like_we_any_matches) + "\n" + getString(string.please_try_some_different_keywords))
                .build()
                .apply {
                    // Pushes the icon and text 110 dp down from the top of the list area.
                    setPadding(0, DensityUtils.dpToPx(110), 0, 0)
                }
        )

        mBinding.mSearchRecyclerView.adapter = searchAdapter
        searchAdapter.setOnThrottledItemClickListener { _, _, position ->
            val country = searchAdapter.data.getOrNull(position) ?: return@setOnThrottledItemClickListener
            returnSelectedCountry(country)
        }
    }

    private fun returnSelectedCountry(country: SelectCountryBean) {
        // Only items whose itemType is 2 are returned; a tap on any other type is ignored.
        if (country.itemType != 2) return

        // This is the launching Intent, so the result also carries the original selectedCountryId
        // extra, and the chosen bean goes under "select_nationality_data".
        val intent = intent
        val bundle = BundleUtils.emptyBundle().apply {
            putParcelable("select_nationality_data", country)
        }
        intent.putExtras(bundle)
        setResult(RESULT_OK, getIntent())
        finish()
    }

    private fun createCountryAdapter(): CountryAdapter {
        return CountryAdapter()
    }

    private fun createSearchAdapter(): CountryAdapter {
        return CountryAdapter()
    }

    companion object {
        /**
         * The selected id may be null; initParam reads it back under the same key.
         */
        fun createIntent(context: Context, selectedCountryId: String?): Intent {
            return Intent(context, SelectCountryActivity::class.java).apply {
                putExtra("selectedCountryId", selectedCountryId)
            }
        }
    }
}
