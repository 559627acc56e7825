/*
 * Lets the user pick a nationality from a letter-grouped list or a text search, then returns the
 * chosen detail to the caller. initParam copies the preselected id and scene from the intent into
 * the view model. loadNationalityData then collects the view model's uiState: the idle state
 * triggers the API call, success builds all adapters through showNationalities, and filter results
 * switch between the grouped list, search results and a no-data view. Picking from either list
 * sets RESULT_OK with the detail and the caller's requestCode, then finishes. The letter bar and
 * the list's scroll listener share the view model's filterClick flag, so a tapped letter is not
 * overwritten by the scroll that the tap causes.
 */
package com.quavalor.vau.base.ui.district.selectNation

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewStub
import android.widget.AbsListView
import android.widget.ExpandableListView
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.quavalor.vau.base.core.mvvm.BaseMvvmActivity
import com.quavalor.vau.base.ui.district.selectNation.viewmodel.NationalityUiState
import com.quavalor.vau.base.ui.district.selectNation.viewmodel.SelectNationalityViewModel
import com.quavalor.vau.base.ui.widget.WrapContentLinearLayoutManager
import com.quavalor.vau.business.account.bean.SelectNationalityObj
import com.quavalor.vau.business.account.bean.SelectNationalityObjDetail
import com.quavalor.vau.common.databinding.ActivitySelectNationalityBinding
import com.quavalor.vau.common.databinding.MergeSearchBinding
import com.quavalor.vau.common.databinding.VsLayoutNoDataBinding
import com.quavalor.vau.language.R
import kotlinx.coroutines.launch
import unnamed.CountryCodeAdapter
import unnamed.LetterNavAdapter
import unnamed.RouterLauncher
import unnamed.SearchAdapter
import unnamed.ToastHelper
import unnamed.ifNull
import unnamed.logThrowable

class NewSelectNationalityActivity : BaseMvvmActivity<ActivitySelectNationalityBinding, SelectNationalityViewModel>() {

    /**
     * Stays null until showNationalities runs, so filter results that arrive earlier reach no
     * adapter, because renderUiState uses a safe call.
     */
    @JvmField
    var searchAdapter: SearchAdapter? = null

    companion object {
        /**
         * Extras are put even when null; a missing or null requestCode is read back as -1 when the
         * result is built.
         */
        fun createIntent(context: Context,
                         requestCode: Int? = null,
                         nationalityId: String? = null,
                         nationalityScene: String? = null): Intent {
            return Intent(context, NewSelectNationalityActivity::class.java).apply {
                putExtra("requestCode", requestCode)
                putExtra("param_select_nationality_id", nationalityId)
                putExtra("param_nationality_scene", nationalityScene)
            }
        }
    }

    /**
     * Clearing the text fires the text watcher, which sends an empty query to wordsFilter.
     */
    private fun onClearClick(v: View) {
        mergeSearchBinding.etSearch.setText("")
    }

    /**
     * Runs when the no-data ViewStub inflates, which happens at most once, so the two-line hint is
     * set a single time.
     */
    private fun showNoDataHint(viewStub: ViewStub?, view: View) {
        val viewBinding = VsLayoutNoDataBinding.bind(view)
        viewBinding.mNoDataView.setHintMessage(
            getString(R.string.looks_like_we_any_matches)
                    + "\n" + getString(R.string.please_try_some_different_keywords)
        )
    }

    override fun initData() {
        super.initData()
        loadNationalityData()
    }

    override fun initListener() {
        super.initListener()
        mergeSearchBinding.ivClear.setOnClickListener(::onClearClick)
        mergeSearchBinding.etSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // Each edit, including a clear, sends the whole current text; a null Editable becomes
            // an empty query.
            override fun afterTextChanged(s: Editable?) {
                mViewModel.wordsFilter(s?.toString() ?: "")
            }
        })
    }

    override fun initParam(bundle: Bundle?) {
        super.initParam(bundle)
        // A missing id defaults to an empty string; the resulting selectId is later passed to
        // CountryCodeAdapter.
        val selectId = intent?.extras?.getString("param_select_nationality_id", "")
        mViewModel.selectId = selectId.ifNull()
        val scene = intent?.extras?.getString("param_nationality_scene")
        mViewModel.scene = scene
    }

    /**
     * titlePopular and rcyNavLetter are nullable in the binding, so they are reached only through
     * safe calls.
     */
    override fun initView() {
        mBinding.mVsNoData.setOnInflateListener(::showNoDataHint)
        mBinding.mHeaderBar.setStartBackIconClickListener {
             onBackClick()
        }
        mBinding.mHeaderBar.setEndIconClickListener {
             onHelpClick()
        }
        mBinding.titlePopular?.visibility = View.GONE
        mBinding.rcyNavLetter?.layoutManager = WrapContentLinearLayoutManager(
            this,
            LinearLayoutManager.VERTICAL,
            false
        )
        mBinding.mRecyclerView.layoutManager = WrapContentLinearLayoutManager(
            this@NewSelectNationalityActivity,
            LinearLayoutManager.VERTICAL,
            false
        )
        mergeSearchBinding.etSearch.setHint(R.string.search_for_country_slash_region)
    }

    private fun onBackClick() {
        finish()
    }

    private fun onHelpClick() {
        RouterLauncher.postOpen("/account/help_center")
    }

    /**
     * flowWithLifecycle collects only while the screen is at least STARTED, cancelling collection
     * on stop and restarting it on start.
     */
    fun loadNationalityData() {
        lifecycleScope.launch {
            mViewModel.uiState
                .flowWithLifecycle(lifecycle)
                .collect { action ->
                    when (action) {
                        is NationalityUiState.NationalityIdle -> {
                            mViewModel.getNationalityDataApi()
                        }
                        is NationalityUiState.NationalitySuccess -> {
                            // A success state with a null list is shown as an empty list.
                            showNationalities(action.dataList ?: emptyList())
                        }
                        is NationalityUiState.NationalityError -> {
                            ToastHelper.show(action.message)
                        }
                        is NationalityUiState.WordsFilterResult -> {
                            renderUiState(action)
                        }
                    }
                }
        }
    }

    /**
     * A blank query shows the full grouped list and hides the clear icon. Otherwise the grouped
     * list is hidden and either the no-data stub or the search results appear. For example, a
     * query with no matches gives an empty dataList, which makes mVsNoData visible and inflates it
     * on first use.
     */
    fun renderUiState(action: NationalityUiState.WordsFilterResult) {
        if (action.isBlank) {
            mBinding.clFilterContainer.visibility = View.GONE
            mBinding.clContainer.visibility = View.VISIBLE
            mBinding.mVsNoData.visibility = View.GONE
            mergeSearchBinding.ivClear.visibility = View.GONE
        } else {
            mBinding.clContainer.visibility = View.GONE
            mergeSearchBinding.ivClear.visibility = View.VISIBLE
            if (action.dataList.isEmpty()) {
                mBinding.mVsNoData.visibility = View.VISIBLE
                mBinding.clFilterContainer.visibility = View.GONE
            } else {
                mBinding.mVsNoData.visibility = View.GONE
                mBinding.clFilterContainer.visibility = View.VISIBLE

                searchAdapter?.updateItems(action.dataList)
            }
        }
    }

    /**
     * Lazy, so the bind on the root view happens on first use, after mBinding exists.
     */
    private val mergeSearchBinding by lazy {
        createMergeSearchBinding(
            this
        )
    }

    private fun createMergeSearchBinding(activity: NewSelectNationalityActivity): MergeSearchBinding {
        return MergeSearchBinding.bind(activity.mBinding.root)
    }

    /**
     * Each call builds fresh adapters and listeners over dataList, replacing any from an earlier
     * call.
     */
    fun showNationalities(dataList: List<SelectNationalityObj>) {
        // 创建适配器
        val listAdapter = CountryCodeAdapter(
            this,
            dataList,
            mViewModel.selectId,
            ChildSelectListener(dataList)
        )
        // Starts empty; renderUiState fills it through updateItems. The click handler reads the
        // items current at click time, so the position matches the filtered list shown.
        searchAdapter = SearchAdapter(this, ArrayList(), object : SearchAdapter.OnItemClickListener {
            override fun onItemClick(position: Int) {
                val items: List<SelectNationalityObjDetail> = searchAdapter?.getItems() ?: emptyList()
                items.getOrNull(position)?.let {
                    val activity = this@NewSelectNationalityActivity
                    val result = Intent().apply {
                        putExtra("select_nationality_data", it)
                        // Echoes the caller's requestCode so the caller can tell which request
                        // this result answers.
                        putExtra("requestCode", activity.intent.getIntExtra("requestCode", -1))
                    }
                    activity.setResult(Activity.RESULT_OK, result)
                    activity.finish()
                }
            }
        })
        mBinding.mRecyclerView.adapter = searchAdapter
        mBinding.expandListView.setAdapter(listAdapter)
        // The range is fixed before the loop starts. While every group is collapsed, count equals
        // the number of groups, so each group is expanded exactly once.
        for (i in 0 until mBinding.expandListView.count) {
            mBinding.expandListView.expandGroup(i)
        }
        // 创建字母导航适配器
        val letterAdapter = LetterNavAdapter(this, dataList, object : LetterNavAdapter.LetterClickListener {
            // The letter value is used as a group index. For example, 2 is packed as group 2,
            // converted to its flat position, and that header is placed at the top of the list.
            // The matching letter is then highlighted, and filterClick is set so the next onScroll
            // skips re-highlighting.
            override fun onLetterClick(letter: Int) {
                // 跳转到对应组的第一个位置
                try {
                    mBinding.expandListView.setSelectionFromTop(
                        mBinding.expandListView.getFlatListPosition(
                            ExpandableListView.getPackedPositionForGroup(
                                letter
                            )
                        ), 0
                    )
                    val currentCountry = dataList.getOrNull(letter)
                    (mBinding.rcyNavLetter?.adapter as LetterNavAdapter).setSelectedLetter(currentCountry?.letterName.ifNull())
                    mViewModel.filterClick = true
                } catch (e: Exception) {
                    // Errors during the jump are only logged; no feedback is shown to the user.
                    logThrowable(e)
                }
            }
        })
        mBinding.rcyNavLetter?.adapter = letterAdapter
        mBinding.expandListView.setOnScrollListener(object : AbsListView.OnScrollListener {
            override fun onScrollStateChanged(
                view: AbsListView,
                scrollState: Int
            ) {
            }

            override fun onScroll(
                view: AbsListView,
                firstVisibleItem: Int,
                visibleItemCount: Int,
                totalItemCount: Int
            ) {
                // Maps the first visible flat row back to its group and highlights that group's
                // letter. Rows that map to no group give PACKED_POSITION_TYPE_NULL and are
                // skipped.
                val packedPosition =
                    mBinding.expandListView.getExpandableListPosition(firstVisibleItem)
                if (ExpandableListView.getPackedPositionType(packedPosition) !=
                    ExpandableListView.PACKED_POSITION_TYPE_NULL
                ) {
                    val groupPosition = ExpandableListView.getPackedPositionGroup(packedPosition)
                    // Only the first scroll event after a letter tap is skipped; the flag is
                    // cleared so later scrolls update the highlight again.
                    if (mViewModel.filterClick) {
                        mViewModel.filterClick = false
                        return
                    }
                    val currentCountry = dataList.getOrNull(groupPosition)
                    (mBinding.rcyNavLetter?.adapter as LetterNavAdapter).setSelectedLetter(currentCountry?.letterName.ifNull())
                }
            }
        })
        // Forces plain-text input on the search field.
        mergeSearchBinding.etSearch.inputType =
            android.text.InputType.TYPE_CLASS_TEXT
    }

    /**
     * Looks up the detail by group and child index; an out-of-range index or a null child list
     * leaves the screen open with no result.
     */
    inner class ChildSelectListener(private val dataList: List<SelectNationalityObj>) : CountryCodeAdapter.OnChildClickListener {
        override fun onChildClick(groupPosition: Int, childPosition: Int) {
            dataList.getOrNull(groupPosition)?.list?.getOrNull(childPosition)?.let {
                val activity = this@NewSelectNationalityActivity
                val result = Intent().apply {
                    putExtra("select_nationality_data", it)
                    putExtra("requestCode", activity.intent.getIntExtra("requestCode", -1))
                }
                activity.setResult(Activity.RESULT_OK, result)
                activity.finish()
            }
        }
    }
}
