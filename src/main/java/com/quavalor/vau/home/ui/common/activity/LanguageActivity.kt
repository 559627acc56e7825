/*
 * Lists languages fetched through LanguageViewModel and lets the user filter them locally through
 * a search box, switching between the full list, a second search-result list and a no-data stub. A
 * skeleton placeholder covers the screen from initView until the first list emission. A tap in
 * either list goes to refreshLanguage, which calls the view model in one of two ways depending on
 * login state. The view model's LiveData results then apply the locale, notify the app bus and
 * Flutter, or open MainActivity and close this screen.
 */
package com.quavalor.vau.home.ui.common.activity

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewStub
import com.quavalor.vau.base.core.mvvm.BaseMvvmActivity
import com.quavalor.vau.business.profile.bean.LanguageBean
import com.quavalor.vau.common.databinding.MergeSearchBinding
import com.quavalor.vau.common.databinding.VsLayoutNoDataBinding
import com.quavalor.vau.home.MainActivity
import com.quavalor.vau.home.databinding.ActivityLanguageBinding
import com.quavalor.vau.home.ui.common.adapter.LanguageListAdapter
import com.quavalor.vau.home.ui.common.adapter.LanguageSearchAdapter
import com.quavalor.vau.home.ui.common.viewmodel.LanguageViewModel
import com.quavalor.vau.language.R
import unnamed.AnalyticsTracker
import unnamed.AppEventBus
import unnamed.AppLanguage
import unnamed.DensityUtils
import unnamed.EventLogger
import unnamed.FlutterChannel
import unnamed.LanguageManager
import unnamed.SpaceItemDecoration
import unnamed.Tracking
import unnamed.UserInfoHolder
import unnamed.ViewClickUtils

class LanguageActivity : BaseMvvmActivity<ActivityLanguageBinding, LanguageViewModel>() {

    /**
     * Bound against mBinding.root, so the search views must live inside the activity layout; the
     * lazy delegate delays binding until mBinding exists.
     */
    private val mergeSearchBinding by lazy { MergeSearchBinding.bind(mBinding.root) }
    private val mListAdapter by lazy { LanguageListAdapter() }
    private val mSearchAdapter by lazy { LanguageSearchAdapter() }

    override fun initView() {
        mBinding.mHeaderBar.setLeadingIconClickListener { finish() }
        // The hint is set only when the stub inflates, which happens the first time doSearch makes
        // it VISIBLE.
        mBinding.mVsNoData.setOnInflateListener { _, inflated ->
            val listBinding = VsLayoutNoDataBinding.bind(inflated)
            listBinding.mNoDataView.setHintMessage(getString(R.string.no_records_found))
        }
        mergeSearchBinding.etSearch.setHint(R.string.search_language)
        initRecyclerView()
        mBinding.mSkeletonView.showSkeleton()
    }

    override fun initData() {
        mViewModel.getLanguageListApi()
    }

    override fun initListener() {
        mergeSearchBinding.etSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                // Runs on every edit, including the clear from ivClear, so clearing the text falls
                // into the blank branch of doSearch and restores the full list.
                doSearch(s.toString())
            }

        })

        ViewClickUtils.setOnClick(mergeSearchBinding.ivClear) {
            mergeSearchBinding.etSearch.text?.clear()
        }
    }

    override fun createObserver() {
        // Every emission hides the skeleton and replaces the full list, but it does not re-run an
        // active search.
        mViewModel.languageListLiveData.observe(this) {
            mBinding.mSkeletonView.hideSkeleton()
            mListAdapter.setList(it)
        }

        // setLocale runs before the bus post, the Flutter call and Tracking, so Tracking reads
        // AppLanguage.currentLanguage() after the locale has been applied.
        mViewModel.setLanguageLiveData.observe(this) {
            LanguageManager.setLocale(this, it)
            AppEventBus.getInstance().post("change_of_language")
            sendLanguageToFlutter()
            Tracking.setLanguage(AppLanguage.currentLanguage())
        }

        mViewModel.selectCountryByPhoneCodeLiveData.observe(this) {
            openActivity(MainActivity::class.java)
            finish()
        }
    }

    private fun initRecyclerView() {
        mBinding.mRecyclerViewList.adapter = mListAdapter
        // One decoration instance with 16 dp spacing is shared by both recycler views.
        val spaceItemDecoration = SpaceItemDecoration(DensityUtils.dp2px(16))
        mBinding.mRecyclerViewList.addItemDecoration(spaceItemDecoration)
        // getOrNull ignores a tap whose position is outside the adapter's current data.
        ViewClickUtils.setOnItemClick(mListAdapter) { _, _, position ->
            mListAdapter.data.getOrNull(position)?.let { refreshLanguage(it) }
        }

        mBinding.mRecyclerViewSearch.adapter = mSearchAdapter
        mBinding.mRecyclerViewSearch.addItemDecoration(spaceItemDecoration)
        ViewClickUtils.setOnItemClick(mSearchAdapter) { _, _, position ->
            mSearchAdapter.data.getOrNull(position)?.let { refreshLanguage(it) }
        }
    }

    private fun doSearch(searchKey: String?) {
        if (searchKey.isNullOrBlank()) {
            mergeSearchBinding.ivClear.visibility = View.GONE
            mBinding.mRecyclerViewList.visibility = View.VISIBLE
            mBinding.mRecyclerViewSearch.visibility = View.GONE
            mBinding.mVsNoData.visibility = View.GONE
            return
        }

        mergeSearchBinding.ivClear.visibility = View.VISIBLE

        // The search uses the last loaded value. Before the load finishes this is null, so any
        // non-blank key shows the no-data view.
        val list = mViewModel.languageListLiveData.value
        // Matching ignores case and accepts either name; for example, the key "eng" matches a
        // sourceLanguageName of "English".
        val searchList = list?.filterTo(ArrayList()) {
            it.sourceLanguageName?.contains(searchKey, true) == true ||
                    it.translatedLanguageName?.contains(searchKey, true) == true
        }

        if (list.isNullOrEmpty() || searchList.isNullOrEmpty()) {
            mBinding.mRecyclerViewList.visibility = View.GONE
            mBinding.mRecyclerViewSearch.visibility = View.GONE
            mBinding.mVsNoData.visibility = View.VISIBLE
            return
        }

        mBinding.mRecyclerViewList.visibility = View.GONE
        mBinding.mRecyclerViewSearch.visibility = View.VISIBLE
        mBinding.mVsNoData.visibility = View.GONE

        // filterTo copies references, so searchKey is written onto the same bean objects that the
        // full-list adapter holds.
        searchList.forEach {
            it.searchKey = searchKey
        }
        mSearchAdapter.setList(searchList)
    }

    private fun refreshLanguage(newestSetItemDto: LanguageBean) {
        val currentLanguageCode = AppLanguage.currentCode()
        // Picking the language already in use does nothing.
        if (newestSetItemDto.languageCode == currentLanguageCode) {
            return
        }

        // An item with both names blank is ignored, because it has nothing to show or log.
        if (newestSetItemDto.sourceLanguageName.isNullOrBlank() && newestSetItemDto.translatedLanguageName.isNullOrBlank()) {
            return
        }

        // A logged-in user's choice goes through userSetItemSet. Otherwise setLanguage is called,
        // and the AnalyticsTracker event fires only in that branch.
        if (UserInfoHolder.isLoggedIn()) {
            mViewModel.userSetItemSet(newestSetItemDto)
        } else {
            mViewModel.setLanguage(newestSetItemDto)

            AnalyticsTracker.trackEvent("NLIProfileSettingPage_Language_Switch")
        }

        // 埋点
        val bundle = Bundle().apply {
            putString("Language", newestSetItemDto.sourceLanguageName)
        }
        // This event is logged for both branches, with the source name, which may be null.
        EventLogger.logEvent("profile_settings_choose_language_button_click", bundle)
    }

    fun sendLanguageToFlutter() {
        FlutterChannel.sendLanguage()
    }
}
