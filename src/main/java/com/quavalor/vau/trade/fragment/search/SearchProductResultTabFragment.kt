/*
 * Shows one tab's search results, taken from a view model shared with the host activity and
 * filtered by the tab key passed in the fragment arguments. Once init data is finished, the
 * fragment collects the UI state while the view is at least STARTED. It ignores states that are
 * not in search mode or are still at first entry, and otherwise switches between the result list
 * and the empty view. Item clicks, follow clicks and mostly vertical drags go to the host activity
 * when it implements SearchResultListener.
 */
package com.quavalor.vau.trade.fragment.search

import android.os.Bundle
import android.view.MotionEvent
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.quavalor.vau.base.core.mvvm.BaseMvvmBindingFragment
import com.quavalor.vau.base.ui.widget.WrapContentLinearLayoutManager
import com.quavalor.vau.business.trade.bean.GroupedSymbolItem
import com.quavalor.vau.language.R
import com.quavalor.vau.trade.databinding.TradeFragmentSearchProductResultTabBinding
import com.quavalor.vau.trade.viewmodel.SearchProductViewModel
import kotlinx.coroutines.launch
import unnamed.SearchLoadStatus
import unnamed.SearchMode
import unnamed.SearchProductAdapter
import unnamed.SearchResultListener
import kotlin.math.abs

class SearchProductResultTabFragment :
    BaseMvvmBindingFragment<TradeFragmentSearchProductResultTabBinding>() {

    companion object {
        /**
         * The key is put in the arguments Bundle so that it is restored with the fragment when
         * Android recreates it.
         */
        fun newInstance(tabKey: String): SearchProductResultTabFragment =
            SearchProductResultTabFragment().apply {
                arguments = Bundle().apply {
                    putString("arg_tab_key", tabKey)
                }
            }
    }

    private val tabKey: String by lazy {
        // If the argument is missing, the key is an empty string, not null.
        arguments?.getString("arg_tab_key").orEmpty()
    }

    /**
     * Each tab gets the same activity-scoped instance, so every tab observes one uiState and picks
     * out its own items.
     */
    private val viewModel: SearchProductViewModel by activityViewModels()

    private var adapter: SearchProductAdapter? = null

    override fun onInitDataFinished() {
        viewLifecycleOwner.lifecycleScope.launch {
            bindSearchResultsUiState()
        }
    }

    override fun initView() {
        binding.vsTabEmpty.setMessage(getString(R.string.not_found_desc1) + " " + getString(
            R.string.not_found_desc2
        ))
        binding.rvSearchResult.layoutManager =
            WrapContentLinearLayoutManager(requireContext())
        binding.rvSearchResult.setHasFixedSize(true)
        adapter = SearchProductAdapter()
        binding.rvSearchResult.adapter = adapter
        binding.rvSearchResult.itemAnimator = null
        setupListeners()
        setupTouchListener()
    }

    private fun setupListeners() {
        adapter?.setOnItemClickListener { _, _, position ->
            onItemClick(position)
        }
        adapter?.setOnItemChildClickListener { _, _, position ->
            onItemChildClick(position)
        }
    }

    private fun onItemClick(position: Int) {
        val adapterInstance = adapter ?: return
        // The cast allows null, so a missing item ends the click without calling the listener.
        val item = adapterInstance.getItem(position) as GroupedSymbolItem? ?: return
        searchResultListener?.onSearchResultItemClick(item, position, tabKey)
    }

    private fun onItemChildClick(position: Int) {
        val adapterInstance = adapter ?: return
        val item = adapterInstance.getItem(position) as GroupedSymbolItem? ?: return
        searchResultListener?.onSearchResultFollowClick(item, position)
    }

    override fun onDestroyView() {
        // The fragment can outlive its view, so clearing the adapter makes the click handlers
        // return early after the view is gone.
        adapter = null
        super.onDestroyView()
    }

    // Tells the host when the list is dragged more vertically than horizontally.
    private fun setupTouchListener() {
        // Slot 0 holds the down x and slot 1 the down y, despite the name.
        val startX = FloatArray(2)
        binding.rvSearchResult.setOnTouchListener { _, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    startX[0] = event.x
                    startX[1] = event.y
                }
                MotionEvent.ACTION_MOVE -> {
                    val dx = abs(event.x - startX[0])
                    val dy = abs(event.y - startX[1])
                    // Moving 5 px across and 12 px down reports, since 12 > 5; an equal distance
                    // does not.
                    if (dy > dx) {
                        searchResultListener?.onSearchResultListTouchMove()
                    }
                }
            }
            // Returning false leaves the event unconsumed, so the RecyclerView still scrolls and
            // takes clicks.
            false
        }
    }

    private suspend fun bindSearchResultsUiState() {
        // flowWithLifecycle pauses collection below STARTED and restarts it on return; collect
        // suspends the coroutine launched in onInitDataFinished.
        viewModel.uiState
            .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
            .collect { ui ->
                if (ui.mode != SearchMode.SEARCH) {
                    return@collect
                }
                val search = ui.search
                // At first entry neither view is toggled, so both keep their layout visibility.
                if (search.contentState == SearchLoadStatus.FIRST_ENTER) {
                    return@collect
                }
                val items = search.itemsForSearchType(tabKey)
                val isEmpty = items.isEmpty()
                binding.rvSearchResult.isVisible = !isEmpty
                binding.vsTabEmpty.isVisible = isEmpty
                updateResults(if (isEmpty) emptyList() else items)
            }
    }

    private fun updateResults(items: List<GroupedSymbolItem>) {
        adapter?.setList(items)
    }

    /**
     * This is read on each access and is null when the fragment is detached or the activity
     * doesn't implement the interface.
     */
    private val searchResultListener: SearchResultListener?
        get() = activity as? SearchResultListener
}
