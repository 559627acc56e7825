/*
 * Base fragment for the TP/SL dialog: it connects an activity-shared position view model, a
 * fragment-scoped site view model, a field manager and an input scroller to one binding. initView
 * wires the fields, the submit button, the scroller callbacks and focus clearing. Subclasses push
 * data in through loadData or refreshProduct. Submitting validates through the field manager and
 * then either hands the result to the shared view model or dismisses the dialog. Keyboard-height
 * changes and clear-focus events from the shared view model drive scrolling and focus.
 */
package com.quavalor.vau.perp.fragment.tpsl

import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.quavalor.vau.business.trade.bean.perpetual.PerpetualProductData
import com.quavalor.vau.perp.bean.TpSlEditResult
import com.quavalor.vau.perp.bean.TpSlInitContext
import com.quavalor.vau.perp.bean.ValidateResult
import com.quavalor.vau.perp.fragment.base.PerpBaseFragment
import com.quavalor.vau.perp.viewmodel.position.PositionTpSlEditViewModel
import com.quavalor.vau.perp.viewmodel.tpsl.TpSlSiteViewModel
import com.quavalor.vau.trade.databinding.FragmentPerpBaseTpSlBinding
import kotlinx.coroutines.launch
import unnamed.PerpDialogPresenter
import unnamed.ScreenMetrics
import unnamed.TpSlFieldManager
import unnamed.TpslInputScroller
import unnamed.setDebouncedClickListener
import unnamed.t

/**
 * TP/SL 基类
 *
 * 提供TP/SL对话框的通用实现
 */
internal abstract class BaseTpSlFragment :
    PerpBaseFragment<FragmentPerpBaseTpSlBinding>() {

    /**
     * Scoped to the activity, so dialog dismissal, submit results, keyboard height and focus
     * events are shared with the activity and its other fragments.
     */
    internal val positionViewModel by activityViewModels<PositionTpSlEditViewModel>()

    /**
     * Scoped to this fragment, so product and form state are dropped with it.
     */
    internal val siteViewModel by viewModels<TpSlSiteViewModel>()

    private val dialogPresenter by lazy { PerpDialogPresenter(this) }

    /**
     * Lazy and built from binding views, so it must first be touched only after the view exists;
     * its coroutines run in the fragment's lifecycleScope.
     */
    internal val fieldManager by lazy {
        TpSlFieldManager(
            scope = lifecycleScope,
            siteViewModel = siteViewModel,
            dialogPresenter = dialogPresenter,
            priceTpField = binding.fieldPriceTp,
            priceSlField = binding.fieldPriceSl,
            volumeSlider = binding.fieldVolumeSlider
        )
    }

    /**
     * 输入框滚动辅助类
     */
    internal val inputScroller by lazy {
        // Scrolling is only scheduled while the view lifecycle is at least RESUMED, which keeps it
        // from acting on a paused or destroyed view.
        TpslInputScroller(
            scrollableContent = binding.clContent,
            spacerView = binding.vSoftInputHeight,
            priceTpField = binding.fieldPriceTp,
            priceSlField = binding.fieldPriceSl,
            volumeSlider = binding.fieldVolumeSlider,
            behavior = TpslInputScroller.ScrollBehavior(
                scrollToleranceDp = ScreenMetrics.scrollToleranceDp(),
                requireTipsBeyondTolerance = true,
                extendSpacerForScrollRange = true,
                manualScrollReserveDp = ScreenMetrics.manualScrollReserveDp(),
                canScheduleScroll = { viewLifecycleOwner.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED) },
                resetScrollOnKeyboardHidden = true
            )
        )
    }

    /**
     * 刷新产品数据
     */
    internal fun refreshProduct(data: PerpetualProductData) {
        siteViewModel.refreshProductData(data)
    }

    /**
     * The field manager receives the init context before the site view model loads the same
     * context and product.
     */
    internal open fun loadData(context: TpSlInitContext, data: PerpetualProductData) {
        fieldManager.applyInitContext(context, data)
        siteViewModel.loadData(context, data)
    }

    /**
     * 绑定字段管理器到界面
     */
    internal fun bindFieldManager() {
        // 配置滑块
        fieldManager.configureSliders()

        // 启动所有观察者
        fieldManager.startObservers()

        // 绑定所有视图
        fieldManager.bindViews()

        // 点击提交
        binding.fieldSubmitButton.setDebouncedClickListener {
            validateAndSubmit()
        }
    }

    /**
     * 校验并提交表单
     */
    open fun validateAndSubmit() {
        // Failures with any other code are ignored here, as is any result that is neither Success
        // nor Failure.
        when(val result = fieldManager.validateForm()) {
            is ValidateResult.Failure -> {
                if (result.code == 1073741824) {
                    // 该错误码只关闭当前对话框
                    positionViewModel.dismissDialog()
                }
            }
            is ValidateResult.Success -> {
                // 校验通过：提交结果
                positionViewModel.submitResult(result.data as TpSlEditResult)
            }
            else -> Unit
        }
    }

    /**
     * Field binding runs before the scroller gets the same field manager for its callbacks.
     */
    override fun initView() {
        // 绑定字段管理器到界面
        bindFieldManager()
        inputScroller.bindCallbacks(fieldManager)
        bindFocusClearing()
    }

    /**
     * 绑定焦点清除逻辑：点击空白区域清除输入框焦点 + 键盘高度变化时通知滚动辅助类
     */
    internal fun bindFocusClearing() {
        // 点击空白区域清除输入框焦点
        binding.clContent.setDebouncedClickListener {
            clearInputFocus()
        }

        // 页面处于 RESUMED 时收集键盘高度变化
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection stops below RESUMED and restarts on resume, so keyboard changes are not
            // seen while paused.
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                // Heights are truncated to whole dp before being passed on.
                positionViewModel.keyboardHeightFlow.t().collect { heightDp ->
                    onKeyboardHeightChanged(heightDp.toInt())
                }
            }
        }

        // 隐藏键盘并清除输入框焦点
        positionViewModel.clearAllFocusFlow.observe(viewLifecycleOwner) {
            clearInputFocus()
        }
    }

    /**
     * 键盘高度变化回调，子类可覆写并调用 super
     */
    internal open fun onKeyboardHeightChanged(heightDp: Int) {
        // Subclasses that override this must call super, or the scroller stops reacting to the
        // keyboard.
        inputScroller.onKeyboardHeightChanged(heightDp)
    }

    /**
     * 清除输入框焦点
     */
    internal open fun clearInputFocus() {
        binding.fieldPriceTp.clearEditFocus()
        binding.fieldPriceSl.clearEditFocus()
        binding.fieldVolumeSlider.clearEtFocus()
        // The shared view model is told the keyboard is hidden after all three inputs lose focus.
        positionViewModel.notifyHiddenKeyBoard()
    }
}
