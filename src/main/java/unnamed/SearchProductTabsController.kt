/*
 * Keeps a tab layout and its view pager in step with the search state. render builds tab keys from
 * the state, rebinds only when they change, applies the tab texts and shows both views. clear
 * empties the keys, detaches the adapter and hides the views. tabKeys is state shared by bindTabs,
 * the index observer and updateTabTitles, and each reads the current list.
 */
package unnamed

import android.view.View
import androidx.fragment.app.FragmentActivity
import com.quavalor.vau.language.R
import com.quavalor.vau.trade.databinding.TradeLayoutSearchProductSearchBinding
import com.quavalor.vau.trade.fragment.search.SearchProductResultTabFragment

class SearchProductTabsController(
    val activity: FragmentActivity,
    val binding: TradeLayoutSearchProductSearchBinding,
    val owner: PagerOwner
) {
    /**
     * Empty until the first render. It is compared with freshly built keys to decide whether a
     * rebind is needed.
     */
    var tabKeys: List<String> = emptyList()
    var indexObserverAttached = false

    fun tabTitles(keys: List<String>): List<String> {
        return keys.map { key ->
            when (key) {
                "search_product_all" -> activity.getString(R.string.all)
                "search_product_cfds" -> activity.getString(R.string.old_cfds)
                "search_product_perpetual" -> activity.getString(R.string.perpetual)
                else -> ""
            }
        }
    }

    fun bindTabs(tabKeys: List<String>) {
        // An empty list leaves the existing pager and tabs as they are. Keys built by buildTabKeys
        // always include at least one entry.
        if (tabKeys.isEmpty()) return
        val tabTitles = tabTitles(tabKeys).toMutableList()
        binding.mViewPager.bindPager(
            itemCount = tabKeys.size,
            createFragment = { index -> SearchProductResultTabFragment.newInstance(tabKeys[index]) },
            defaultTabTitles = tabTitles,
            fragmentManager = activity.supportFragmentManager,
            owner = owner
        )
        // Old tab views are removed before bindViewPager adds tabs for the new titles.
        binding.mTabLayout.removeAllViews()
        binding.mTabLayout.bindViewPager(binding.mViewPager, tabTitles, TabStyle.SECONDARY)
        binding.mTabLayout.setCurrentItem(0)

        // The observer is registered once. clear resets this flag, so the first bindTabs after a
        // clear registers it again.
        if (!indexObserverAttached) {
            indexObserverAttached = true
            binding.mTabLayout.observeIndexChange { _, newPosition, _, fromUser ->
                if (!fromUser) return@observeIndexChange
                // Checked against the current keys, not the ones captured when the observer was attached
                if (newPosition !in this.tabKeys.indices) return@observeIndexChange
                // Index changes not made by the user are ignored. A user's choice switches the
                // page without animation, and any exception is swallowed.
                runCatching { binding.mViewPager.setCurrentItem(newPosition, false) }
            }
        }
    }

    fun buildTabKeys(state: SearchProductSearchState): List<String> {
        // "search_product_all" is always first. With cfd items present and perpetual disabled, the
        // result is [all, cfds].
        val keys = mutableListOf("search_product_all")
        if (state.cfdItems.isNotEmpty()) keys += "search_product_cfds"
        if (FeatureFlags2.isPerpetualEnabled() && state.perpItems.isNotEmpty()) keys += "search_product_perpetual"
        return keys
    }

    fun render(state: SearchProductSearchState) {
        // FIRST_ENTER leaves the views untouched.
        if (state.contentState == SearchLoadStatus.FIRST_ENTER) return

        val newKeys = buildTabKeys(state)
        // List equality compares elements in order, so unchanged keys avoid recreating the
        // fragments.
        if (newKeys != tabKeys) {
            tabKeys = newKeys
            bindTabs(newKeys)
        }

        // Titles are applied on every render, even when the keys have not changed.
        updateTabTitles(
            allText = state.tabTexts.allText,
            cfdText = state.tabTexts.cfdText,
            perpetualText = state.tabTexts.perpetualText
        )

        binding.mTabLayout.visibility = View.VISIBLE
        binding.mViewPager.visibility = View.VISIBLE
    }

    fun clear() {
        tabKeys = emptyList()
        runCatching {
            binding.mViewPager.adapter = null
            binding.mTabLayout.removeAllViews()
        }
        // Errors from detaching are swallowed, so the flag reset and the hiding still run.
        indexObserverAttached = false
        binding.mTabLayout.visibility = View.GONE
        binding.mViewPager.visibility = View.GONE
    }

    fun updateTabTitles(allText: String, cfdText: String, perpetualText: String) {
        val tabs = tabKeys
        for (index in tabs.indices) {
            val title = when (tabs[index]) {
                "search_product_all" -> allText
                "search_product_cfds" -> cfdText
                "search_product_perpetual" -> perpetualText
                else -> continue
            }
            runCatching { binding.mTabLayout.setTabTitle(index, title) }
        }
    }
}
