/*
 * A custom search bar that inflates its own layout and swaps its container background between a
 * bordered selected drawable and a plain unselected one. It shows the clear button only when there
 * is text and forwards each text change to one action set by the caller. Focus can be requested or
 * dropped after a 500 ms delay through a tracked runnable, which a new request or detaching
 * replaces or cancels. When the runnable runs, it rechecks attachment, a lifecycle of at least
 * STARTED and a finishing Activity before it launches the focus and keyboard change in the owner's
 * lifecycle scope.
 */
package com.quavalor.vau.copytrading.biz.search.widget

import android.app.Activity
import android.content.Context
import android.graphics.Typeface
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope

import com.quavalor.vau.common.util.KeyboardUtil
import com.quavalor.vau.copytrading.databinding.ViewSearchBarBinding
import com.quavalor.vau.resources.R
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

import kotlinx.coroutines.launch

import unnamed.ActivityTracker
import unnamed.ViewTreeLifecycleUtils
import unnamed.ViewUtils

class SASearchView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    private val unselectedBg by lazy { loadUnselectedDrawable(context) }
    private val selectedBg by lazy { loadSelectedDrawable(context) }
    /**
     * Holds only one action, and each doAfterTextChanged call replaces the previous one.
     */
    private var textChangedAction: ((Editable?) -> Unit)? = null
    /**
     * Inflated with attachToParent false, so init has to add the root itself; the lazy binding is
     * first touched in init, so it is ready before any public call.
     */
    val mBinding by lazy { inflateBinding(context, this) }
    /**
     * Keeps the delayed focus task so it can be removed from the root's queue; it is null when no
     * task is pending.
     */
    private var pendingFocusRunnable: Runnable? = null

    init {
        addView(mBinding.root)
        // The bar starts unselected, so selectedBg is only loaded on the first access that selects
        // it.
        resetBackground()
        initListener()
    }

    private fun initListener() {
        mBinding.etSearch.setOnFocusChangeListener { v, hasFocus ->
            onFocusChanged(this, v, hasFocus)
        }

        mBinding.ivClear.setOnClickListener { v ->
            onClearClick(this, v)
        }

        mBinding.tvCancel.setOnClickListener { v ->
            onCancelClick(this, v)
        }

        mBinding.etSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // Clear button visibility is recomputed after every edit: a null or empty text
                // hides it.
                mBinding.ivClear.isVisible = s?.isNotEmpty() == true
                textChangedAction?.invoke(s)
            }
        })
    }

    fun doAfterTextChanged(action: (Editable?) -> Unit) {
        textChangedAction = action
    }

    /**
     *  延迟 500ms 设置焦点
     */
    fun initHasFocus(isShow: Boolean = true) {
        // Cancelling first keeps at most one focus task pending, so repeated calls restart the 500
        // ms wait and never stack.
        cancelPendingFocus()
        pendingFocusRunnable = Runnable {
            applyFocusState(this, isShow)
        }
        mBinding.root.postDelayed(pendingFocusRunnable!!, 500)
    }

    fun cancelPendingFocus() {
        pendingFocusRunnable?.let { mBinding.root.removeCallbacks(it) }
        pendingFocusRunnable = null
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Removing the pending task keeps it from running on a detached view, and focus is cleared
        // and the keyboard hidden so neither outlives the bar.
        cancelPendingFocus()
        mBinding.etSearch.clearFocus()
        KeyboardUtil.hideSoftInput(mBinding.etSearch)
    }

    // 输入框的编辑动作监听
    fun setOnEditorActionListener(listener: TextView.OnEditorActionListener) {
        mBinding.etSearch.setOnEditorActionListener(listener)
    }

    /**
     * 设置输入框字体
     */
    fun setTypeface(typeface: Typeface?) {
        mBinding.etSearch.typeface = typeface
    }

    fun setSelectedState() {
        mBinding.searchContainer.background = selectedBg
    }

    fun setUnselectedState() {
        mBinding.searchContainer.background = unselectedBg
    }

    private fun resetBackground() {
        mBinding.searchContainer.background = unselectedBg
    }

    companion object {
        private fun inflateBinding(context: Context, view: SASearchView) =
            ViewSearchBarBinding.inflate(LayoutInflater.from(context), view, false)

        private fun loadSelectedDrawable(context: Context) =
            ContextCompat.getDrawable(
                context,
                R.drawable.shape_border1_bg_secondary_bg_inverse_r9999,
            )

        private fun loadUnselectedDrawable(context: Context) =
            ContextCompat.getDrawable(context, R.drawable.shape_bg_secondary_r9999)

        private fun applyFocusState(view: SASearchView, focus: Boolean) {
            // Cleared first, so a later cancelPendingFocus has no stale runnable to remove.
            view.pendingFocusRunnable = null
            if (!view.isAttachedToWindow) return

            // 先拿到当前挂载的 LifecycleOwner，判断状态是不是可用
            val owner = ViewTreeLifecycleUtils.findLifecycleOwner(view) ?: return
            // Below STARTED, for example after onStop, the focus change is dropped and not
            // retried.
            if (!owner.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
                return
            }

            // 如果宿主是 Activity，再判断一遍是否正在结束
            val hostActivity = view.context as? Activity
            if (hostActivity?.isFinishing == true) {
                return
            }
            // 再用生命周期作用域执行真正的焦点操作
            owner.lifecycleScope.launch {
                // 协程真正执行时再校验一次，避免视图或页面已经销毁
                if (!view.isAttachedToWindow) return@launch
                if (!owner.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) return@launch

                // Only gaining focus sets the selected background here; losing it leaves the
                // background to onFocusChanged.
                if (focus) {
                    view.mBinding.etSearch.requestFocus()
                    KeyboardUtil.showKeyboard(view.mBinding.etSearch)
                    view.setSelectedState()
                } else {
                    view.mBinding.etSearch.clearFocus()
                    KeyboardUtil.hideSoftInput(view.mBinding.etSearch)
                }
            }
        }

        private fun onFocusChanged(view: SASearchView, v: View, hasFocus: Boolean) {
            if (hasFocus) {
                view.setSelectedState()
                return
            }
            // A field that still holds text keeps the selected background after losing focus, and
            // only an empty field returns to unselected.
            if (view.mBinding.etSearch.text?.length == 0) {
                view.setUnselectedState()
            }
        }

        private fun onClearClick(view: SASearchView, v: View) {
            ViewUtils.setText(view.mBinding.etSearch, "")
            // Focus is requested again after clearing, so the field stays focused and selected.
            view.mBinding.etSearch.requestFocus()
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }

        private fun onCancelClick(view: SASearchView, v: View) {
            view.mBinding.etSearch.clearFocus()
            ViewUtils.setText(view.mBinding.etSearch, "")
            // Finishes whichever Activity ActivityTracker reports as current, and nothing is
            // finished if it reports null.
            ActivityTracker.getInstance().current()?.finish()
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }
    }
}
