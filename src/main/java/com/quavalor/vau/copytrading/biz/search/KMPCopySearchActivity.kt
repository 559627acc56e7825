/*
 * The activity hosts a search field above a two-page pager, and only code can switch pages because
 * swiping is disabled. Typing publishes the text to a state flow and changes the field's typeface.
 * Clearing the field returns to page 0, while the keyboard's search action with non-blank text
 * moves to page 1, dispatches search signals on the app state bus and hides the keyboard.
 * Analytics effects read from the flow cache go to the tracker. A keyboard listener is registered
 * in initView and removed in onDestroy, and touches outside a focused EditText hide the keyboard.
 */
package com.quavalor.vau.copytrading.biz.search

import android.graphics.Typeface
import android.text.Editable
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.core.os.bundleOf
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import com.quavalor.vau.base.core.mvvm.BaseMvvmBindingActivity
import com.quavalor.vau.common.util.KeyboardUtil
import com.quavalor.vau.copytrading.databinding.CopyKmpActivityCopySearchBinding
import com.torrovo.ui.R
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import unnamed.AnalyticsTracker
import unnamed.AppStateBus
import unnamed.CopySearchTrackButtonClickEffect
import unnamed.CopySearchTrackPageViewEffect
import unnamed.CopySearchTrackResultClickEffect
import unnamed.CopySearchTrackTopSignalClickEffect
import unnamed.FlowCache
import unnamed.ObjectTools
import unnamed.SearchSignal
import unnamed.UserSession
import unnamed.bindLifecycle
import unnamed.setupPager

class KMPCopySearchActivity : BaseMvvmBindingActivity<CopyKmpActivityCopySearchBinding>() {

    /**
     * Last raw text of the field, null until the first change; the editor action reads it instead
     * of the view.
     */
    private var searchText: String? = null

    private val mediumTypeface by lazy { createMediumTypeface(this) }
    private val regularTypeface by lazy { createRegularTypeface(this) }
    private val fragments: MutableList<Fragment> by lazy { createFragments() }
    /**
     * Kept in a field so onDestroy unregisters the same lambda instance that initView registered.
     */
    private val keyboardVisibilityListener = { state: Int -> onKeyboardStateChanged(state) }

    private val liveInputText = MutableStateFlow("")
    /**
     * Read-only view of the input; a null editable is published as an empty string.
     */
    val liveInputTextFlow = liveInputText.asStateFlow()

    // Page 0 is the "top" tab, page 1 the "search" results tab.
    private fun createFragments(): ArrayList<Fragment> {
        return arrayListOf(
            KMPCopySearchTabFragment.newInstance("top"),
            KMPCopySearchTabFragment.newInstance("search"),
        )
    }

    /**
     * True only when focus is an EditText and the raw touch point lies outside its screen bounds;
     * comparisons are strict, so for a field at left 0 and width 300, rawX 300 counts as outside.
     * Null or non-EditText focus gives false.
     */
    private fun isTouchOutsideSearchView(currentFocus: View?, ev: MotionEvent): Boolean {
        if (currentFocus is EditText) {
            val location = intArrayOf(0, 0)
            currentFocus.getLocationOnScreen(location)
            val left = location[0]
            val top = location[1]
            val bottom = top + currentFocus.getHeight()
            val right = left + currentFocus.getWidth()
            return !(ev.rawX > left
                    && ev.rawX < right
                    && ev.rawY > top
                    && ev.rawY < bottom)
        }
        return false
    }

    /**
     * Only state 0 clears focus from the search view; every other value leaves focus as it is.
     */
    private fun onKeyboardStateChanged(state: Int) {
        if (state == 0) {
            mBinding.mSearchView.clearFocus()
        }
    }

    private fun createRegularTypeface(context: KMPCopySearchActivity): Typeface? {
        return ResourcesCompat.getFont(context, R.font.intertight_regular)
    }

    private fun createMediumTypeface(context: KMPCopySearchActivity): Typeface? {
        return ResourcesCompat.getFont(context, R.font.intertight_medium)
    }

    fun selectTab(position: Int) {
        // Passing false jumps to the page without a scroll animation.
        mBinding.mViewPager.setCurrentItem(position, false)
    }

    /**
     * Blank input such as "   " gets the regular typeface and page 0; input such as "abc" gets the
     * medium typeface and leaves the current page unchanged.
     */
    private fun onSearchTextChanged(editable: Editable?) {
        searchText = editable?.toString()
        liveInputText.value = searchText ?: ""
        val text = searchText
        if (text.isNullOrBlank()) {
            mBinding.mSearchView.setTypeface(regularTypeface)
            selectTab(0)
        } else {
            mBinding.mSearchView.setTypeface(mediumTypeface)
        }
    }

    private fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        // The search action is consumed even when the text is null or blank, so nothing else
        // handles it; other actions return false for default handling.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            searchText?.let { text ->
                if (text.isNotBlank()) {
                    // Runs in lifecycleScope with the captured non-blank text: page 1 first, then
                    // the signals, then the keyboard is hidden.
                    lifecycleScope.launch {
                        selectTab(1)
                        reportSearch(text)
                        KeyboardUtil.hideKeyboardForActivity(this@KMPCopySearchActivity)
                    }
                }
            }
            return true
        }
        return false
    }

    override fun traceLoadTime(): Boolean {
        return true
    }

    /**
     * Each effect type gets its own subscription, bound from the CREATED state, and each maps to
     * one tracker event name.
     */
    override fun createObserver() {
        super.createObserver()
        FlowCache.asReadOnlyFlow(CopySearchTrackButtonClickEffect::class)
            .bindLifecycle(this, Lifecycle.State.CREATED, null) { effect ->
                AnalyticsTracker.trackEventWithParams(
                    "ct_community_search_btn_click",
                    bundleOf(
                        "Search_value" to effect.searchValue,
                    )
                )
            }
        FlowCache.asReadOnlyFlow(CopySearchTrackPageViewEffect::class)
            .bindLifecycle(this, Lifecycle.State.CREATED, null) {
                AnalyticsTracker.trackEvent("ct_community_search_page_view")
            }
        FlowCache.asReadOnlyFlow(CopySearchTrackTopSignalClickEffect::class)
            .bindLifecycle(this, Lifecycle.State.CREATED, null) { effect ->
                AnalyticsTracker.trackEventWithParams(
                    "ct_community_search_sp_btn_click",
                    bundleOf(
                        "Signal_provider_ID" to effect.signalProviderId,
                    )
                )
            }
        FlowCache.asReadOnlyFlow(CopySearchTrackResultClickEffect::class)
            .bindLifecycle(this, Lifecycle.State.CREATED, null) { effect ->
                AnalyticsTracker.trackEventWithParams(
                    "ct_community_search_result_btn_click",
                    bundleOf(
                        "Search_value" to effect.searchValue,
                        "Result_category" to effect.resultCategory,
                        "Result" to effect.result,
                    )
                )
            }
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // Only ACTION_DOWN is checked, so a drag that starts inside the field and ends outside
        // does not hide the keyboard.
        if (ev.action == MotionEvent.ACTION_DOWN) {
            val currentFocus = getCurrentFocus()
            if (isTouchOutsideSearchView(currentFocus, ev)
            ) {
                KeyboardUtil.hideKeyboardForActivity(this)
            }
        }
        // The event is always passed on, so hiding the keyboard never swallows the touch.
        return super.dispatchTouchEvent(ev)
    }

    override fun initView() {
        mBinding.mSearchView.doAfterTextChanged { text -> onSearchTextChanged(text) }
        KeyboardUtil.registerSoftInputChangeListener(this, keyboardVisibilityListener)
        mBinding.mSearchView.setOnEditorActionListener { v, actionId, event -> onEditorAction(v, actionId, event) }
        selectTab(0)
        mBinding.mViewPager.setupPager(
            fragments,
            mutableListOf(),
            supportFragmentManager,
            this,
        )
        // With user input off, pages change only through selectTab.
        mBinding.mViewPager.isUserInputEnabled = false
    }

    /**
     * Dispatches three signals in order, submit first and then the two refreshes. The strategies
     * refresh gets an empty wallet id when no user is logged in.
     */
    fun reportSearch(text: String) {
        AppStateBus.dispatch(SearchSignal.SubmitSearch(text))
        val walletId =
            if (ObjectTools.getLoginManager().isLogin()) UserSession.getInstance().getWalletId() else ""
        AppStateBus.dispatch(SearchSignal.RefreshSearchStrategies(text, walletId))
        AppStateBus.dispatch(SearchSignal.RefreshSearchSignal(text))
    }

    override fun onDestroy() {
        // The listener is unregistered before super.onDestroy so no keyboard callback reaches a
        // destroyed activity.
        KeyboardUtil.unregisterWindowSoftInputListener(window, keyboardVisibilityListener)
        super.onDestroy()
    }
}
