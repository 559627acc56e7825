package com.quavalor.vau.perp.dialog.tpsl

import android.annotation.SuppressLint
import android.view.MotionEvent
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.quavalor.vau.base.ui.dialog.BaseMvvmBottomDialog
import com.quavalor.vau.business.trade.bean.perpetual.PerpetualProductData
import com.quavalor.vau.language.R
import com.quavalor.vau.perp.bean.TpSlEditResult
import com.quavalor.vau.perp.bean.TpSlInitContext
import com.quavalor.vau.perp.bean.ValidateResult
import com.quavalor.vau.perp.viewmodel.tpsl.TpSlSiteViewModel
import com.quavalor.vau.trade.databinding.DialogPrepTpslOrderEditBinding
import unnamed.KeyboardAwareHost
import unnamed.KeyboardManager
import unnamed.OrderPanelNavigator
import unnamed.PopupDimens
import unnamed.TpSlBizType
import unnamed.TpSlFieldManager
import unnamed.TpslInputScroller
import unnamed.lifecycleScope
import unnamed.setDebouncedClickListener

/**
 * 表名: 永续合约-止盈止损编辑基类Dialog
 * Table Name: Contract-TpSl Edit Base Dialog
 * 核心作用: 封装止盈止损编辑弹窗的通用初始化、校验、UI事件绑定与数据刷新流程
 * Core Function: Encapsulate common init, validation, UI event binding and data refresh of TPSL edit dialog
 */
@SuppressLint("ViewConstructor")
abstract class BaseTpSlEditDialog(
    activity: FragmentActivity,
    val dialogManager: OrderPanelNavigator,
    val onConfirm: (TpSlEditResult) -> Unit,
    val product: PerpetualProductData,
    private val initialPopupHeight: Int = 0,
    title: String = activity.getString(R.string.modify_orders)
) : BaseMvvmBottomDialog<DialogPrepTpslOrderEditBinding, TpSlSiteViewModel>(
    activity,
    title = title,
    bindingInflater = DialogPrepTpslOrderEditBinding::inflate
), KeyboardAwareHost {

    abstract val bizType: TpSlBizType

    // ========== Manager实例 | Manager Instances ==========

    /**
     * 字段管理器 | Field Manager
     */
    private val fieldManager by lazy {
        TpSlFieldManager(
            scope = lifecycleScope,
            viewModel = mViewModel,
            dialogNavigator = dialogManager,
            fieldPriceTp = mContentBinding.fieldPriceTp,
            fieldPriceSl = mContentBinding.fieldPriceSl,
            fieldVolumeSlider = mContentBinding.fieldVolumeSlider
        )
    }

    /**
     * 键盘管理器 | Keyboard Manager
     */
    private val keyboardManager by lazy { KeyboardManager(hostWindow) }

    /**
     * 滚动管理器 | Scroll Manager
     */
    private val scrollManager by lazy {
        TpslInputScroller(
            rootView = mContentBinding.clContent,
            vSoftInputHeight = mContentBinding.vSoftInputHeight,
            fieldPriceTp = mContentBinding.fieldPriceTp,
            fieldPriceSl = mContentBinding.fieldPriceSl,
            fieldVolumeSlider = mContentBinding.fieldVolumeSlider,
            behavior = TpslInputScroller.ScrollBehavior(
                0,
                false,
                false,
                useFieldMeasuredHeightForScroll = true
            )
        )
    }

    // ========== 生命周期 | Lifecycle ==========

    /**
     * 显示时启动键盘监听 | Attach keyboard listener when showing
     */
    override fun onShow() {
        // Runs after super.onShow so keyboard height and hide callbacks are only active while the
        // dialog is showing.
        super.onShow()
        keyboardManager.attach()
    }

    /**
     * 隐藏时释放键盘监听 | Detach keyboard listener when dismissing
     */
    override fun onDismiss() {
        // The listener is detached before the keyboard is hidden, and super runs last, once the
        // keyboard manager is cleaned up.
        keyboardManager.detach()
        keyboardManager.hide()
        super.onDismiss()
    }

    /**
     * 子类自定义的补充初始化
     * Custom supplemental init hook for subclasses
     */
    open fun initViews() {
        // 子类可在此补充与自身业务相关的 View 初始化逻辑
    }

    /**
     * 子类自定义的衍生数据监听
     * Custom derived data observe hook for subclasses
     */
    open fun observeProductState() {
        // 子类可在此监听衍生数据状态
    }

    // ========== ViewModel初始化 | ViewModel Init ==========

    /**
     * 初始化ViewModel | Init ViewModel
     */
    override fun initViewModel(): TpSlSiteViewModel {
        return ViewModelProvider(myViewModelStoreOwner).get(TpSlSiteViewModel::class.java)
    }

    // ========== 弹窗高度/视图初始化 | Popup Height / View Init ==========

    /**
     * 动态计算弹窗高度 | Calculate popup height dynamically
     */
    override fun getPopupHeight(): Int {
        // A non-positive value, including the default 0, falls back to the default height.
        if (initialPopupHeight > 0) return initialPopupHeight
        return PopupDimens.defaultHeight()
    }

    /**
     * 初始化视图 | Init view
     */
    override fun setContentView() {
        // Must run first: the lazy managers read mContentBinding on first access, which happens in
        // the steps below.
        super.setContentView()

        // 1. 滑块配置
        fieldManager.configureSliders()

        // 2. 子类自定义补充初始化
        initViews()

        // 3. 子类衍生数据监听
        observeProductState()

        // 4. 监听与绑定
        fieldManager.startObservers()
        // Subclass hooks run before observers start and views are bound; setUp comes last, once
        // every listener and callback is attached.
        fieldManager.bindViews()

        // 5. 绑定键盘/滚动/点击事件
        setupListeners()

        // 6. 关联 ScrollManager 到 FieldManager
        scrollManager.bindCallbacks(fieldManager)

        // 7. 绑定提交按钮
        mContentBinding.fieldSubmitButton.setDebouncedClickListener {
            submit()
        }

        setUp(prepareContextData(), product)
    }

    /**
     * 初始化固定数据 | Init fixed data
     */
    open fun setUp(context: TpSlInitContext, product: PerpetualProductData) {
        // 1. 初始化 FieldManager/ViewModel
        fieldManager.applyInitContext(context, product)
        // The context is built again here rather than taken from the parameter.
        mViewModel.loadData(prepareContextData(), product)
    }

    /**
     * 刷新产品数据 | Refresh product data
     */
    open fun refreshProductData(product: PerpetualProductData) {
        // 通知 ViewModel 刷新产品数据
        mViewModel.refreshProductData(product)
    }

    /**
     * 构建 TpSlInitContext 数据对象 | Build TpSlInitContext data
     */
    abstract fun prepareContextData(): TpSlInitContext

    // ========== 通用事件绑定 | Common Event Binding ==========

    /**
     * 绑定通用的交互事件 | Bind common interaction events
     * 包括键盘管理、滚动管理及点击取消逻辑
     */
    private fun setupListeners() {
        // 1. 点击空白处清除焦点并收起键盘
        mContentBinding.clContent.setDebouncedClickListener {
            clearFocusAndHideKeyboard()
        }
        
        // 2. 点击底部其余区域清除焦点并收起键盘
        topView.setOnTouchListener { _, event ->
            if (event.actionMasked == MotionEvent.ACTION_DOWN) {
                clearFocusAndHideKeyboard()
            }
            // Returning false leaves the touch unconsumed, so normal touch handling still runs;
            // only ACTION_DOWN clears focus.
            false
        }

        // 3. 键盘高度监听
        keyboardManager.setOnHeightChanged { height ->
            scrollManager.onKeyboardHeightChanged(height)
        }

        // When the keyboard hides, focus is cleared and the content scrolls back to the top; if no
        // scroll container is found, no scroll happens.
        keyboardManager.setOnHidden {
            clearFocusAndHideKeyboard()
            scrollManager.findScrollContainer()?.smoothScrollTo(0, 0)
        }
    }

    /**
     * 清除所有输入框的焦点并隐藏键盘
     * Clear focus from all input fields and hide keyboard
     */
    private fun clearFocusAndHideKeyboard() {
        mContentBinding.fieldPriceTp.clearEditFocus()
        mContentBinding.fieldPriceSl.clearEditFocus()
        mContentBinding.fieldVolumeSlider.clearEtFocus()
        keyboardManager.hide()
    }

    // ========== 交互提交 | Interaction Submit ==========

    /**
     * 点击提交按钮 → 调用FieldManager.validateForm()
     * 校验成功时回调 onConfirm
     */
    private fun submit() {
        val result = fieldManager.validateForm()

        // A failure with this code closes the dialog without calling onConfirm; any other failure
        // leaves it open for correction.
        if (result is ValidateResult.Failure && result.code == 1073741824) {
            // 校验码 0x40000000 时直接关闭弹窗
            dismiss()
            return
        }

        // On success the result goes to onConfirm, but the dialog is not dismissed here.
        if (result is ValidateResult.Success) {
            onConfirm.invoke(result.data)
        }
    }
}
