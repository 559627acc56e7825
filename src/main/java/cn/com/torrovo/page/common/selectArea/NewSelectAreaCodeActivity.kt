/*
 * Shows a list of country area codes grouped by letter, with a letter index for jumping between
 * groups and a search box, and returns the code the user picks to the caller. The view model
 * drives the screen through tagged DataEvents on eventFlow, which observeEvents turns into calls
 * to updateAreaList, updateSearchResults or a finishing result. initSavedState stores the current
 * code in the view model before any adapter reads it, and initListeners starts collecting events
 * before asking for the list. The search field takes no typing until the list has arrived.
 */
package cn.com.torrovo.page.common.selectArea

import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.View
import android.widget.AbsListView
import android.widget.ExpandableListView
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import cn.com.torrovo.R
import cn.com.torrovo.common.base.DataEvent
import cn.com.torrovo.common.mvvm.base.BaseMvvmActivity
import com.quavalor.vau.base.ui.widget.WrapContentLinearLayoutManager
import cn.com.torrovo.page.common.selectArea.bean.SelectCountryNumberObj
import cn.com.torrovo.data.account.SelectCountryNumberObjDetail
import cn.com.torrovo.page.common.selectArea.viewmodel.SelectAreaCodeViewModel
import kotlinx.coroutines.launch
import unnamed.ActivityNewSelectAreaCodeBinding
import unnamed.IncludeNoDataBinding
import unnamed.IncludeSearchBinding
import unnamed.ListUtils
import unnamed.StringUtils2

class NewSelectAreaCodeActivity : BaseMvvmActivity<ActivityNewSelectAreaCodeBinding, SelectAreaCodeViewModel>() {

    /**
     * Bound lazily from the same root view as binding, so it must not be touched before binding
     * exists.
     */
    private val binding2 : IncludeSearchBinding by lazy {
        IncludeSearchBinding.bind(binding.root)
    }
    companion object

    /**
     * Each adapter callback looks items up in areaList through ListUtils.getOrNull, so a group or
     * child index out of range yields null and nothing is selected.
     */
    fun updateAreaList(areaList: List<SelectCountryNumberObj>) {
        val adapter = AreaCodeExpandableAdapter(
            this,
            areaList,
            viewModel.selectAreaCode,
            object : AreaCodeExpandableAdapter.OnAreaCodeSelectListener {
                override fun onAreaCodeSelect(groupPosition: Int, childPosition: Int) {
                    val item = ListUtils.getOrNull(areaList, groupPosition)?.list?.let {
                        ListUtils.getOrNull(it, childPosition)
                    }
                    item?.let { detail ->
                        viewModel.selectAreaCode(detail)
                    }
                }
            }
        )
        binding.d.setAdapter(adapter)
        // Always expand all groups
        val count = binding.d.count
        // Expands every index from 0 up to the count read just after the adapter is set.
        for (i in 0 until count) {
            binding.d.expandGroup(i)
        }
        // Show the first group's letter
        binding.i.text = StringUtils2.ifNull(ListUtils.firstOrNull(areaList)?.lettername)

        binding.h.adapter = LetterIndexAdapter(
            this,
            areaList,
            object : LetterIndexAdapter.OnLetterSelectListener {
                override fun onLetterSelect(position: Int) {
                    // Turns a group index into a row position, which counts the expanded children
                    // of earlier groups; with groups of 3 and 4 children, group 2 starts at row 2
                    // + 3 + 4 = 9.
                    val flatPos = binding.d.getFlatListPosition(ExpandableListView.getPackedPositionForGroup(position))
                    binding.d.setSelectionFromTop(flatPos, 0)
                }
            }
        )

        binding.d.setOnScrollListener(object : AbsListView.OnScrollListener {
            override fun onScroll(view: AbsListView, firstVisibleItem: Int, visibleItemCount: Int, totalItemCount: Int) {
                // Maps the first visible row back to a packed position; rows with no group or
                // child give PACKED_POSITION_TYPE_NULL and leave the index letter unchanged.
                val pos = binding.d.getExpandableListPosition(firstVisibleItem)
                if (ExpandableListView.getPackedPositionType(pos) != ExpandableListView.PACKED_POSITION_TYPE_NULL) {
                    val groupPos = ExpandableListView.getPackedPositionGroup(pos)
                    val letter =StringUtils2.ifNull(ListUtils.getOrNull(areaList, groupPos)?.lettername)
                    (binding.h.adapter as LetterIndexAdapter).setCurrentLetter(letter)
                }
            }
            override fun onScrollStateChanged(view: AbsListView, scrollState: Int) {}
        })
    }

    /**
     * first is true while a search is active; second holds the matches.
     */
    fun updateSearchResults(result: Pair<Boolean, ArrayList<SelectCountryNumberObjDetail>>) {
        if (result.first) {
            // Search active, hide main list etc.
            binding.b.visibility = android.view.View.GONE
            binding2.c.visibility = android.view.View.VISIBLE
            // No matches shows binding.g and hides binding.c; matches do the reverse.
            if (result.second.isEmpty()) {
                binding.g.visibility = android.view.View.VISIBLE
                binding.c.visibility = android.view.View.GONE
            } else {
                binding.g.visibility = android.view.View.GONE
                binding.c.visibility = android.view.View.VISIBLE
                // A new adapter is built for each result list, and the click handler reads from
                // that same list.
                binding.f.adapter = SearchResultAdapter(this, result.second, viewModel.selectAreaCode, object : SearchResultAdapter.OnSearchResultClickListener {
                    override fun onSearchResultClick(position: Int) {
                        val detail = ListUtils.getOrNull(result.second, position)
                        detail?.let { viewModel.selectAreaCode(it) }
                    }
                })
            }
        } else {
            // Leaving search restores binding.b and hides every search view.
            binding.b.visibility = android.view.View.VISIBLE
            binding.c.visibility = android.view.View.GONE
            binding2.c.visibility = android.view.View.GONE
            binding.g.visibility = android.view.View.GONE
        }
    }

    override fun initFinished() {
        super.initFinished()

        binding2.c.setOnClickListener {
            // Clearing the text fires afterTextChanged, which calls handleSearch with "".
            binding2.b.setText("")
        }

        // Setup search TextChangedListener
        binding2.b.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // A null Editable is sent as an empty query.
                viewModel.handleSearch(s?.toString() ?: "")
            }
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })
    }

    override fun initSavedState(savedInstanceState: Bundle?) {
        super.initSavedState(savedInstanceState)
        // A missing extra falls back to "" before ifNull; the value is kept in the view model and
        // passed to both adapters.
        viewModel.selectAreaCode = StringUtils2.ifNull( intent?.extras?.getString("selectAreaCode", ""))
    }

    override fun initData() {
        // Input stays disabled until the area list is loaded
        binding2.b.inputType = InputType.TYPE_NULL
        binding2.b.setHint(R.string.search_for_country_code)
        // Runs only when binding.g inflates, joining the two messages with a blank line.
        binding.g.setOnInflateListener { _, inflated ->
            IncludeNoDataBinding.bind(inflated).b.setHintMessage(
                getString(R.string.not_found_desc1) + "\n\n" + getString(R.string.not_found_desc2)
            )
        }

        // Set up recycler views
        binding.f.layoutManager = WrapContentLinearLayoutManager(this)

        binding.h.layoutManager = WrapContentLinearLayoutManager(this)

        binding.h.animation = null
    }

    override fun initListeners() {
        super.initListeners()

        observeEvents()

        // Runs after observeEvents has launched the collector.
        viewModel.getAreaCodeApi();
    }

    fun observeEvents() {
        lifecycleScope.launch {
            // flowWithLifecycle collects only while the lifecycle is at least STARTED and stops
            // when it falls below.
            viewModel.eventFlow
                .flowWithLifecycle(lifecycle)
                .collect { event ->

                    if (event !is DataEvent) return@collect

                    when (event.tag) {
                        "NewSelectAreaCodeActivity_refresh_data" -> {
                            (event.data as? ArrayList<SelectCountryNumberObj>)?.let {
                                updateAreaList(it)
                                binding2.b.inputType = InputType.TYPE_CLASS_TEXT
                            }
                        }
                        "NewSelectAreaCodeActivity_show_search_results" -> {
                            (event.data as? Pair<Boolean, ArrayList<SelectCountryNumberObjDetail>>)?.let {
                                updateSearchResults(it)
                            }
                        }
                        "NewSelectAreaCodeActivity_select_area_code" -> {
                            (event.data as? SelectCountryNumberObjDetail)?.let {
                                val intent = intent
                                val bundle = Bundle()
                                bundle.putSerializable("select_area_code", it)
                                bundle.putParcelable("select_area_code", it)
                                intent.putExtras(bundle)
                                // Sends result code 10000 with the picked detail in the intent's
                                // extras, then closes the screen.
                                setResult(10000, intent)
                                finish()
                            }
                        }
                    }
                }
        }
    }
}
