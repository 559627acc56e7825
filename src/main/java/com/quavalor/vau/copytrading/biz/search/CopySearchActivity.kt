/*
 * Hosts a search field above a two-page pager and routes typing, the keyboard's search key and
 * touches to the shared view model and the pages. Each text change updates the view model's input
 * live data and the field's font. Blank text returns the pager to page 0. The search action on
 * non-blank text moves to page 1, sends the click event and logs an analytics event. The keyboard
 * lambda is kept in a field so that the instance registered in initView is the one unregistered in
 * onDestroy, and touches outside the focused EditText hide the keyboard.
 */
package com.quavalor.vau.copytrading.biz.search

import android.graphics.Typeface
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.quavalor.vau.base.core.mvvm.BaseMvvmBindingActivity
import com.quavalor.vau.common.util.KeyboardUtil
import com.quavalor.vau.copytrading.biz.search.viewmodel.StSignalSearchBaseViewModel
import com.quavalor.vau.copytrading.biz.search.viewmodel.StSignalSearchKmpViewModel
import com.quavalor.vau.copytrading.databinding.ActivityCopySearchBinding
import com.torrovo.ui.R.font
import kotlinx.coroutines.launch
import unnamed.AnalyticsTracker
import unnamed.ViewModelFactory
import unnamed.setupPager

/**
 * 搜索页
 */
class CopySearchActivity : BaseMvvmBindingActivity<ActivityCopySearchBinding>() {
    private val viewModelFactory = ViewModelFactory()

    /**
     * Exposed as the base type but backed by a StSignalSearchKmpViewModel, which viewModelFactory
     * creates lazily on first access.
     */
    val mViewModel: StSignalSearchBaseViewModel
        get() = viewModelLazy.value

    private val viewModelLazy: Lazy<StSignalSearchKmpViewModel> = lazy {
        ViewModelProvider(this, viewModelFactory).get(StSignalSearchKmpViewModel::class.java)
    }

    /**
     * Each font is loaded once, on first use. getFont may return null, and setTypeface then
     * receives null.
     */
    private val mediumTypeface: Lazy<Typeface?> = lazy {
        ResourcesCompat.getFont(this, font.intertight_medium)
    }

    private val regularTypeface: Lazy<Typeface?> = lazy {
        ResourcesCompat.getFont(this, font.intertight_regular)
    }
    /**
     * Page 0 is the "top" fragment and page 1 is the "search" fragment; selectTab positions follow
     * this order.
     */
    private val tabFragments: Lazy<ArrayList<Fragment>> = lazy {
        arrayListOf(
            CopySearchFragment.newInstance("top"),
            CopySearchFragment.newInstance("search")
        )
    }
    /**
     * When the soft-input listener reports 0, the search field loses focus.
     */
    private val pageSelectedListener: (Int) -> Unit = {
        if (it == 0) {
            mBinding.mSearchView.clearFocus()
        }
    }

    fun getRegularTypeface(): Typeface? = regularTypeface.value

    fun getMediumTypeface(): Typeface? = mediumTypeface.value

    override fun createObserver() {
        super.createObserver()
        // The view model's tab-check callback is forwarded to the search field's initHasFocus.
        mViewModel.setTabCheckListener {
            mBinding.mSearchView.initHasFocus(it)
        }
    }

    override fun initView() {
        mBinding.mSearchView.doAfterTextChanged {
            val text = it?.toString()
            // Blank covers null and whitespace-only text. In that case the live data is reset to
            // an empty string and the pager returns to page 0.
            if (text.isNullOrBlank()) {
                mBinding.mSearchView.setTypeface(getRegularTypeface())
                mViewModel.getInputSearchLiveData().value = ""
                selectTab(0)
            } else {
                mBinding.mSearchView.setTypeface(getMediumTypeface())
                mViewModel.getInputSearchLiveData().value = it
                // The editor-change event is emitted in a coroutine on the activity's lifecycle
                // scope, so it is cancelled if the activity is destroyed first.
                lifecycleScope.launch {
                    mViewModel.emitEditorChangeEvent()
                }
            }
        }
        // 注册软键盘监听
        KeyboardUtil.instance.registerSoftInputChangeListener(this, pageSelectedListener)

        mBinding.mSearchView.setOnEditorActionListener { v, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                if (!mViewModel.getInputSearchLiveData().value.isNullOrBlank()) {
                    lifecycleScope.launch {
                        selectTab(1)
                        mViewModel.sendClickEvent()
                        KeyboardUtil.instance.hideKeyboardForActivity(this@CopySearchActivity)
                        val bundle = Bundle()
                        bundle.putString("Search_value",mViewModel.getInputSearchLiveData().value?.toString())
                        AnalyticsTracker.trackEvent("ct_community_search_btn_click", bundle)
                    }
                }
                return@setOnEditorActionListener true
            }
            return@setOnEditorActionListener false
        }
        selectTab(0)
        mBinding.mViewPager.setupPager(tabFragments.value, arrayListOf(), supportFragmentManager, this@CopySearchActivity)
        // Swiping is disabled, so pages change only through selectTab.
        mBinding.mViewPager.setUserInputEnabled(false)
    }
    fun selectTab(position: Int) {
        mBinding.mViewPager.setCurrentItem(position, false)
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Loading events from the view model show or hide the loading dialog while this activity
        // is the observing lifecycle owner.
        mViewModel.getLoadingChange().getLoadingEvent().observe(this, Observer {
            if (it) {
                //显示加载中的弹窗
                showLoadDialog()
            } else {//隐藏加载中的弹窗
                hideLoadDialog()
            }
        })
    }

    /**
     * 点击输入框外部时隐藏软键盘
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {

        // Only ACTION_DOWN is checked, and the event always goes on to super, so the touch still
        // reaches its target after the keyboard is hidden.
        if (ev.action == MotionEvent.ACTION_DOWN) {
            if (isTouchOutsideEditText(currentFocus, ev)) {
                KeyboardUtil.instance.hideKeyboardForActivity(this)
            }
        }
        return super.dispatchTouchEvent(ev)
    }


    /**
     * 判断点击位置是否在 EditText 外
     */
    fun isTouchOutsideEditText(view: View?, event: MotionEvent): Boolean {
        // Bounds use screen coordinates and strict comparisons, so a touch on the edge counts as
        // outside. For example, an EditText at (100, 200) with width 300 and height 50 contains
        // touches with x between 100 and 400 and y between 200 and 250, so a touch at (150, 300)
        // returns true. A null or non-EditText focus returns false.
        if (view is EditText) {
            val screenCords = IntArray(2)
            view.getLocationOnScreen(screenCords)

            val left = screenCords[0]
            val top = screenCords[1]
            val bottom = top + view.height
            val right = left + view.width

            // 点击位置是否在 EditText 范围内
            return !(event.rawX > left && event.rawX < right && event.rawY > top && event.rawY < bottom)
        }
        return false
    }

    override fun onDestroy() {
        // Removes the same lambda instance registered in initView, here passing the window rather
        // than the activity.
        KeyboardUtil.instance.unregisterWindowSoftInputListener(window, pageSelectedListener)
        super.onDestroy()
    }

    override fun traceLoadTime(): Boolean {
        return true
    }
}
