package com.quavalor.vau.base.core.mvvm

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import com.quavalor.vau.common.R
import com.quavalor.vau.common.tracking.opt.ActivityLogHelper
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import unnamed.BindingInflater
import unnamed.FoldMonitor
import unnamed.LoadingDialog2
import unnamed.LoadingDialogHost
import unnamed.Logger4
import unnamed.PagePerfTracker
import unnamed.PageTracker
import unnamed.ViewStateUtils
import unnamed.ViewUtils
import androidx.viewbinding.ViewBinding

/**
 * MVVM ViewBinding 基础 Fragment
 *
 * 子类只需要：
 * - 实现 initView() 写 UI 初始化
 *
 * ========== 主要功能 ==========
 *
 * 1. Loading 加载弹窗管理 - 显示/隐藏加载弹窗
 * 2. 延迟回调机制 - 界面显示后延迟执行一次操作
 * 3. 页面导航 - 带跟踪的 Activity 跳转
 * 4. 生命周期管理 - 自动处理 Handler 清理
 *
 * ========== 使用示例 ==========
 *
 * ```kotlin
 * class MyFragment : BaseMvvmBindingFragment<FragmentMyBinding>() {
 *
 *     override fun initView() {
 *         // 这里写 UI 初始化代码
 *         binding.textView.text = "Hello"
 *     }
 *
 *     override fun onInitDataFinished() {
 *         viewModel.loadData()
 *     }
 * }
 * ```
 */
abstract class BaseMvvmBindingFragment<VB : ViewBinding> : Fragment(), LoadingDialogHost {

    /**
     * View Binding 对象
     *
     * 在 onCreateView 中创建，之前访问会崩溃
     *
     * 子类可以直接使用 binding.view_id 来访问布局中的视图
     */
    lateinit var binding: VB

    /**
     * 主线程 Handler
     *
     * 用于投递延迟回调，在 onDestroyView / onDestroy 时会移除所有回调
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * 延迟回调的开关标志
     *
     * - 在 onViewCreated 中置为 true，表示允许执行
     * - 执行后设为 false，防止重复执行
     */
    private var isDelayedCallbackEnabled = true

    /**
     * Loading 弹窗（懒加载）
     *
     * 第一次访问时才会创建 LoadingDialog2 实例；
     * 如果此时 Fragment 还没有附着到 Activity，会返回 null
     */
    private val loadDialog: LoadingDialog2? by lazy {
        // lazy runs its initializer only once. If the dialog is first touched before the fragment
        // is attached, it stays null for this fragment's life, and every show or hide call on it
        // does nothing.
        if (activity != null) LoadingDialog2(requireActivity()) else null
    }

    /**
     * 预处理
     *
     * 调用时机：onViewCreated 中最先调用，比 initView() 更早
     *
     * 子类可以重写此方法，不需要调用 super
     */
    open fun onPreInit() {

    }

    /**
     * 从 savedInstanceState 恢复状态
     *
     * 调用时机：onPreInit 之后，initView 之前
     *
     * 注意：savedInstanceState 可能为 null（如首次创建时）
     */
    open fun onRestoreState(savedInstanceState: Bundle?) {

    }

    /**
     * 初始化视图（子类必须实现）
     *
     * 调用时机：onRestoreState 之后
     */
    abstract fun initView()

    /**
     * 观察 ViewModel 的加载状态
     *
     * @param viewModels 可变参数，可以传入多个 ViewModel
     *
     * 需要在 View 创建后调用，因为要使用 viewLifecycleOwner
     *
     * 工作原理：
     * - 监听 loadingChange 事件
     * - true 表示开始加载，显示 Loading 弹窗
     * - false 表示加载结束，隐藏 Loading 弹窗
     *
     * 使用示例：
     * ```kotlin
     * override fun initData() {
     *     observeLoading(viewModel)
     *     viewModel.loadData()
     * }
     * ```
     */
    fun observeLoading(vararg viewModels: BaseViewModel) {
        for (viewModel in viewModels) {
            // Observers are bound to viewLifecycleOwner, so they are dropped when the view is
            // destroyed. This must be called between onCreateView and onDestroyView, because
            // viewLifecycleOwner throws outside that window. Each call adds another observer.
            viewModel.loadingChange.liveData.observe(viewLifecycleOwner) { isStart ->
                if (isStart) showLoadDialog() else hideLoadDialog()
            }
        }
    }

    /**
     * 初始化数据
     *
     * 调用时机：initView 之后
     */
    open fun initData() { }

    /**
     * 创建 View
     *
     * 通过 BindingInflater 创建 binding
     *
     * @param inflater LayoutInflater
     * @param container 父容器
     * @param savedInstanceState 保存的状态
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {

        // 仅 needsBindingPlugin=true 的页面才需要追踪创建耗时和绑定开始时间
        if (needsBindingPlugin()) {
            // Recorded before inflation so the measured span includes inflating the layout.
            PagePerfTracker.INSTANCE.recordFragmentCreate(this)
        }
        // binding is assigned only here. Reading it any earlier throws
        // UninitializedPropertyAccessException.
        binding = BindingInflater.inflate(this, 0, inflater, container, false)

        if (needsBindingPlugin()) {
            // Runs after inflation because it needs the binding instance.
            PageTracker.track(this, binding)
        }
        return binding.root
    }

    /**
     * Fragment 销毁时清理资源
     *
     * 移除所有 Handler 回调，防止内存泄漏
     */
    override fun onDestroy() {
        super.onDestroy()
        // Also clears anything posted after onDestroyView, for example a direct call to
        // scheduleDelayedCallback.
        mainHandler.removeCallbacksAndMessages(null)
    }

    /**
     * View 销毁时清理资源
     */
    override fun onDestroyView() {
        // Removed before super so a pending delayed callback can never run against a view that is
        // being torn down.
        mainHandler.removeCallbacksAndMessages(null)
        super.onDestroyView()
    }

    /**
     * Fragment 隐藏/显示状态变化回调
     *
     * 使用 hide()/show() 切换 Fragment 时会调用此方法
     *
     * @param hidden true 表示被隐藏，false 表示显示
     */
    @SensorsDataInstrumented
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden)
    }
    /**
     * Fragment 失去焦点
     */
    override fun onPause() {
        super.onPause()
        FragmentTrackHelper.trackFragmentPause(this)
    }

    /**
     * Fragment 获取焦点时调度延迟回调
     *
     * 每次 onResume 都会调用，但 isDelayedCallbackEnabled 会控制只执行一次
     */
    @SensorsDataInstrumented
    override fun onResume() {
        super.onResume()
        if (needsBindingPlugin()) {
            PagePerfTracker.INSTANCE.recordFragmentResume(this)
        }
        // While onResume runs, the fragment lifecycle is still STARTED, because ON_RESUME is
        // dispatched afterwards. That is the state scheduleDelayedCallback requires.
        scheduleDelayedCallback()
        FragmentTrackHelper.trackFragmentResume(this)
    }

    /**
     * View 创建完成后的回调
     *
     * 按顺序执行各个初始化阶段：
     * 1. onPreInit() - 预处理
     * 2. onRestoreState() - 恢复状态
     * 3. initView() - UI 初始化
     * 4. initData() - 数据初始化
     * 5. onInitDataFinished() - 数据初始化完成
     * 6. onViewReady() - View 就绪
     * 7. ViewStateUtils.setup() - 处理根视图
     * 8. 如果需要，订阅 FoldMonitor 的状态
     *
     * 子类一般只需重写 initView() 和 onInitDataFinished() 两个方法
     */
    @SensorsDataInstrumented
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Reset for every new view, so a view recreated from the back stack gets the delayed
        // callback again.
        isDelayedCallbackEnabled = true
        onPreInit()
        onRestoreState(savedInstanceState)
        initView()
        initData()
        onInitDataFinished()
        onViewReady()
        ViewStateUtils.setup(view)
        if (isGlobalLoadingEnabled()) {
            // The activity is attached before foldState() is observed. The observer is bound to the
            // view lifecycle, so it is removed with the view.
            FoldMonitor.attach(requireActivity())
            FoldMonitor.foldState().observe(viewLifecycleOwner) {
                onLoadingStateChanged(it)
            }
        }

        // 首次绘制监听只在 needsBindingPlugin=true 时注册
        if (needsBindingPlugin()) {
            // Registered after setup so the first draw it sees is of the fully initialised view.
            PagePerfTracker.INSTANCE.trackFragmentFirstDraw(this, view)
        }
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState)
    }

    /**
     * Fragment isVisibleToUser
     */
    @SensorsDataInstrumented
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser)
    }

    /**
     * 显示 Loading 弹窗
     *
     * 检查状态后再显示，防止以下问题：
     * - Activity 已销毁或正在销毁
     * - 弹窗已经显示
     */
    override fun showLoadDialog() {
        // Showing a dialog on a finishing or destroyed activity would add a window to a dead
        // token, so those cases return early.
        if (activity != null && activity!!.isFinishing) return
        if (activity != null && activity!!.isDestroyed) return
        // loadDialog 已经显示则不重复显示
        if (loadDialog != null && loadDialog!!.isShowing) return
        // 确保 loadDialog 不为 null 且还没显示
        if (loadDialog != null && !loadDialog!!.isShowing) {
            loadDialog!!.show()
        }
    }

    /**
     * 显示可穿透触摸事件的 Loading 弹窗
     *
     * "可穿透"的意思是：
     * - Loading 显示时，用户仍然可以操作下面的 UI 元素
     * - 不会阻塞用户的交互
     */
    override fun showLoadDialogForTouchPenetrate() {
        val lActivity = activity ?: return
        val lDialog = loadDialog ?: return
        if (!lActivity.isFinishing && !lActivity.isDestroyed && !lDialog.isShowing) {
            // The cancel handler is installed again on every show. The dialog instance is the same
            // one showLoadDialog uses.
            lDialog.setCancelEnabled(true)
            lDialog.setOnCancelAction {
                onLoadCancelled()
            }

            lDialog.window?.apply {
                // 不拦截窗口外的触摸，且弹窗本身不可触摸
                this.setFlags(
                    WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,
                    WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                )
                // Together with FLAG_NOT_TOUCH_MODAL, touches pass through to the UI underneath.
                this.addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)

            }
            // 检查状态后才显示
            lDialog.show()
        }
    }

    /**
     * 隐藏 Loading 弹窗
     *
     * 1. 弹窗存在且可见时 dismiss
     * 2. 清除可能的 FLAG_NOT_TOUCH_MODAL 标志
     * 异常会被捕获并记录
     */
    override fun hideLoadDialog() {
        // dismiss can throw once the host window is gone. Such errors are logged, not rethrown.
        try {
            // Reading loadDialog here creates the dialog if it has not been created yet.
            if (loadDialog?.isShowing == true) {
                loadDialog?.dismiss()
            }
            // Clears the flag set by showLoadDialogForTouchPenetrate, so a later showLoadDialog on
            // this shared instance is modal again.
            loadDialog?.window?.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL)
        } catch (e: Exception) {
            Logger4.logThrowable(e)
        }
    }

    /**
     * 数据初始化完成后的回调
     *
     * 调用时机：initData 之后
     *
     * 使用示例：
     * ```kotlin
     * override fun onInitDataFinished() {
     *     viewModel.loadData()
     * }
     * ```
     */
    open fun onInitDataFinished() {}

    /**
     * View 就绪后的回调
     *
     * 调用时机：onInitDataFinished 之后
     */
    open fun onViewReady() {}

    /**
     * 延迟回调实际执行的操作（需要子类提供实现）
     *
     * 调用时机：Fragment 第一次 onResume 后延迟执行
     *
     * 使用示例：
     * ```kotlin
     * override fun onDelayedCallback() {
     *     // 启动动画或其他延迟操作
     * }
     * ```
     */
    open fun onDelayedCallback() {}

    /**
     * 获取延迟回调的延迟时间（毫秒）
     *
     * 默认返回 300 毫秒
     *
     * 子类可以重写此方法来改变延迟时间
     */
    open fun getDelayMillis(): Long {
        return 300L
    }

    /**
     * 是否在 onViewCreated 中订阅 FoldMonitor 的状态
     *
     * 默认返回 false
     *
     * 改为 true 后，状态变化时会回调 onLoadingStateChanged
     */
    open fun isGlobalLoadingEnabled(): Boolean {
        return false
    }

    /**
     * Called only when isGlobalLoadingEnabled() returns true. It receives each value from
     * FoldMonitor.foldState().
     */
    open fun onLoadingStateChanged(isLoading: Boolean) {

    }

    /**
     * 判断 Fragment 状态是否无效
     *
     * 无效的条件：
     * - 宿主 Activity 已销毁或正在结束
     * - Fragment 未附着到 Activity
     * - Fragment 正在被移除或已分离
     * - Context 为 null
     *
     * 使用场景：
     * - 在延迟操作执行前用来检查是否还能安全操作 UI
     */
    fun isInvalidState(): Boolean {
        // Returns true if any single condition holds. A null activity is covered by !isAdded and
        // context == null.
        return activity?.isDestroyed == true || activity?.isFinishing == true || !isAdded || isRemoving || isDetached || context == null
    }

    /**
     * 可穿透 Loading 弹窗的取消回调
     *
     * 子类可以重写此方法来做一些取消后的清理工作
     */
    open fun onLoadCancelled() {

    }

    /**
     * 设置延迟回调的定时器
     *
     * 工作流程：
     * 1. 检查 Fragment 是否处于 STARTED 状态
     * 2. 检查延迟回调开关是否开启
     * 3. 在 mainHandler 中延迟执行
     * 4. 执行时检查宿主 Activity 状态，然后调用 onDelayedCallback
     * 5. 标记已执行，防止重复
     */
    fun scheduleDelayedCallback() {
        // Does nothing unless the state is exactly STARTED. Calling this while RESUMED, for
        // example from a click, posts nothing.
        if (lifecycle.currentState == Lifecycle.State.STARTED && isDelayedCallbackEnabled) {
            mainHandler.postDelayed({
                // Checked again at run time because the activity may have finished during the
                // delay.
                if (activity == null || activity?.isDestroyed == true || activity?.isFinishing == true) return@postDelayed
                onDelayedCallback()
                // Cleared only after a successful run. If the activity was gone, the flag stays
                // true and the next onResume schedules again.
                isDelayedCallbackEnabled = false
            }, getDelayMillis())
        }
    }

    /**
     * 打开新的 Activity（带跟踪）
     *
     * @param clazz 要打开的 Activity 类型
     * @param bundle Intent 中携带的数据（可选）
     * @param withAnimation 是否启用页面过渡动画（默认 false）
     *
     * 额外功能：
     * - 调用 ActivityLogHelper 进行埋点跟踪
     * - 跳转逻辑交由 ViewUtils.runDelayed 执行
     * - 可选的页面过渡动画
     *
     * 使用示例：
     * ```kotlin
     * openActivity(DetailActivity::class.java, bundle)
     * ```
     */
    fun openActivity(
        clazz: Class<out Activity?>,
        bundle: Bundle? = null,
        withAnimation: Boolean = false
    ) {
        // Captured now: this throws if the fragment is not attached at call time. The launch
        // itself uses this context even if it runs after detach.
        val ctx = this.requireContext()
        ViewUtils.runDelayed {
            val intent = Intent(ctx, clazz)
            bundle?.let { intent.putExtras(it) }
            ActivityLogHelper.recordIntent(intent, clazz)

            val fragmentContext = ctx
            fragmentContext.startActivity(intent)

            if (withAnimation) {
                // activity is read when the block runs and may be null by then, in which case the
                // animation is skipped.
                activity?.overridePendingTransition(
                    R.anim.activity_in_right,
                    R.anim.activity_out_left
                )
            }
        }
    }

    /**
     * 是否需要启用数据绑定插件追踪（子类可覆写）
     *
     * 返回 true 时：
     * - 追踪页面创建与绑定
     * - 追踪页面 resume 事件
     * - 开启首次绘制监听
     */
    open fun needsBindingPlugin(): Boolean = false
}
