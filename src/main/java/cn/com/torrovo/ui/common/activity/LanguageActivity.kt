/*
 * Shows a searchable list of languages and applies the one the user taps. The view model's
 * language list fills the main list, and typing in the search bar either filters it into a second
 * list or shows an empty-state view. A tap goes to applyLanguage, which applies the choice locally
 * for guests or saves it on the server first for logged-in users. The view model then emits a
 * Locale, which is switched in and posted on the EventBus, and finally a completion flag that
 * opens MainActivity and closes this screen.
 */
package cn.com.torrovo.ui.common.activity

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.quavalor.vau.home.MainActivity
import cn.com.torrovo.R
import cn.com.torrovo.common.mvvm.base.BaseMvvmActivity
import cn.com.torrovo.data.profile.LanguageBean
import cn.com.torrovo.ui.common.viewmodel.LanguageViewModel
import cn.com.torrovo.databinding.ActivityLanguageBinding
import unnamed.AnalyticsTracker
import unnamed.AnalyticsTracker2
import unnamed.DefaultLanguage
import unnamed.DensityUtil
import org.greenrobot.eventbus.EventBus
import unnamed.IncludeNoDataBinding
import unnamed.LanguageAdapter
import unnamed.ListDividerDecoration
import unnamed.LocaleManager
import unnamed.SearchBarBinding
import unnamed.SearchResultAdapter
import unnamed.ThemeColorResolver
import unnamed.UserManager
import unnamed.setDebouncedOnClickListener
import unnamed.setDebouncedOnItemClickListener

class LanguageActivity : BaseMvvmActivity<ActivityLanguageBinding, LanguageViewModel>() {

    /**
     * Search bar views are bound lazily from the same root as the main binding, so this must not
     * be read before that binding exists.
     */
    private val bindingDelegate = lazy {
        bindViewBinding()
    }

    private val languageAdapterDelegate = lazy {
        createLanguageAdapter()
    }

    private val searchResultAdapterDelegate = lazy {
        createSearchResultAdapter()
    }

    private fun bindViewBinding(): SearchBarBinding {
        return SearchBarBinding.bind(binding.root)
    }

    private fun createLanguageAdapter(): LanguageAdapter {
        return LanguageAdapter()
    }

    private fun createSearchResultAdapter(): SearchResultAdapter {
        return SearchResultAdapter()
    }

    private fun clearSearch(view: View) {
        getBinding2().etSearch.text?.clear()
    }

    private fun setupRecyclerViews() {
        binding.rvLanguage.adapter = languageAdapter
        // One divider instance is shared by both lists
        val divider = ListDividerDecoration(
            height = DensityUtil.dip2px(0.5),
            color = ThemeColorResolver.resolveColorRes(
                this,
                R.attr.color_c1f1e1e1e_c1fffffff
            )
        )
        binding.rvLanguage.addItemDecoration(divider)
        languageAdapter.setDebouncedOnItemClickListener { _, _, position ->
            onLanguageItemClick(position)
        }
        binding.rvSearchResult.adapter = searchResultAdapter
        binding.rvSearchResult.addItemDecoration(divider)
        searchResultAdapter.setDebouncedOnItemClickListener { _, _, position ->
            onSearchItemClick(position)
        }
    }

    private fun onLanguageItemClick(position: Int) {
        // getOrNull drops a click whose position is no longer in the adapter's data, for example
        // one that arrives after setList shrank the list.
        val languageBean =
            languageAdapter.data.getOrNull(position)
                ?: return
        applyLanguage(languageBean)
    }

    private fun onSearchItemClick(position: Int) {
        val result =
            searchResultAdapter.data.getOrNull(position)
                ?: return
        applyLanguage(result)
    }

    private fun onSearchTextChanged(text: String?) {
        filterLanguages(text)
    }

    private fun onLanguageListChanged(list: List<LanguageBean>?) {
        // Only the full-list adapter is refreshed here; an open search is not filtered again until
        // the text changes.
        languageAdapter.setList(list)
    }

    val languageAdapter: LanguageAdapter
        get() = languageAdapterDelegate.value

    val searchResultAdapter: SearchResultAdapter
        get() = searchResultAdapterDelegate.value

    private fun getBinding2(): SearchBarBinding {
        return bindingDelegate.value
    }

    override fun initListeners() {
        // Starts the fetch; the result arrives through languageListLiveData, which is observed in
        // initObservers.
        viewModel.getLanguageListApi()
    }

    override fun initObservers() {
        viewModel.languageListLiveData.observe(this) { list ->
            onLanguageListChanged(list)
        }
        viewModel.setLanguageLiveData.observe(this) {
            LocaleManager.switchLanguage(this, it)
            EventBus.getDefault().post("change_of_language")
        }
        viewModel.selectCountryByPhoneCodeLiveData.observe(this) {
            // Runs after the country lookup that follows setLanguage has finished, whether it
            // succeeded or failed.
            navigateTo(MainActivity::class.java)
            finish()
        }
    }

    override fun initData() {
        // Setting a ViewStub visible inflates it, and the no-records hint is applied only in this
        // callback, so the listener must be in place before filterLanguages first shows the stub.
        binding.vsNoData.setOnInflateListener { _, inflated ->
            val inflatedBinding = IncludeNoDataBinding.bind(inflated)
            inflatedBinding.noDataView.setHintMessage(getString(R.string.no_records_found))
        }

        getBinding2().etSearch.setHint(R.string.search_language)
        setupRecyclerViews()
    }

    override fun initFinished() {
        // This runs for every edit, including the clear done through ivClear, so emptying the box
        // brings back the full list through filterLanguages.
        getBinding2().etSearch.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {
                onSearchTextChanged(editable.toString())
            }

            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
            }

        })
        getBinding2().ivClear.setDebouncedOnClickListener {
            clearSearch(it)
        }
    }

    /**
     * Logged-in users go through userSetItemSet, which calls setLanguage only after the server
     * accepts the change; guests get setLanguage at once.
     */
    fun applyLanguage(bean: LanguageBean) {
        val languageCode = bean.languageCode
        // Tapping the language that is already current does nothing, so no locale switch or
        // navigation happens.
        if (languageCode.equals(DefaultLanguage.getLanguageCode())) {
            return
        }

        // Stops only when both names are blank: the inner check is reached only after the source
        // name has proved blank.
        val languageName = bean.sourceLanguageName
        if (languageName.isNullOrBlank()) {
            val languageName = bean.translatedLanguageName
            if (languageName.isNullOrBlank()) {
                return
            }
        }

        if (UserManager.isLogin()) {
            viewModel.userSetItemSet(bean)
        } else {
            viewModel.setLanguage(bean)
            AnalyticsTracker2.logEvent("NLIProfileSettingPage_Language_Switch")
        }
        val bundle = Bundle()
        // The analytics bundle records the source name even when only the translated name was
        // present.
        bundle.putString("Language", bean.sourceLanguageName)
        AnalyticsTracker.logEvent("profile_settings_choose_language_button_click", bundle)
    }

    fun filterLanguages(searchKey: String?) {
        // A blank key brings back the full list and hides the clear button, the search results and
        // the empty view.
        if (searchKey.isNullOrBlank()) {
            getBinding2().ivClear.visibility = View.GONE
            binding.rvLanguage.visibility = View.VISIBLE
            binding.rvSearchResult.visibility = View.GONE
            binding.vsNoData.visibility = View.GONE
            return
        }

        getBinding2().ivClear.visibility = View.VISIBLE

        // Either name matches, ignoring case; for example, the key "eng" matches a bean whose
        // source name is "English". The filtered beans are the same objects held in the view
        // model's list.
        val filteredList = viewModel.languageListLiveData.value
            ?.filter { lang ->
                lang.sourceLanguageName?.contains(searchKey, ignoreCase = true) == true ||
                        lang.translatedLanguageName?.contains(
                            searchKey,
                            ignoreCase = true
                        ) == true
            }

        // Results are shown only when the loaded list is non-empty and something matched. If the
        // list has not loaded yet (null), the empty view appears instead.
        val hasResults = !viewModel.languageListLiveData.value.isNullOrEmpty() &&
                !filteredList.isNullOrEmpty()

        if (hasResults) {
            binding.rvLanguage.visibility = View.GONE
            binding.rvSearchResult.visibility = View.VISIBLE
            binding.vsNoData.visibility = View.GONE

            filteredList?.forEach {
                // Each matched bean is tagged with the current key before it is handed to the
                // search adapter.
                it.searchKey = searchKey
            }
            searchResultAdapter.setList(filteredList)
        } else {
            binding.rvLanguage.visibility = View.GONE
            binding.rvSearchResult.visibility = View.GONE
            binding.vsNoData.visibility = View.VISIBLE
        }
    }
}
