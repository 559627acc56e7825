package com.quavalor.vau.base.core.mvvm

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import java.lang.reflect.ParameterizedType
import androidx.viewbinding.ViewBinding

/**
 * 带 ViewModel 的 BaseFragment
 *
 * 使用泛型参数指定 ViewBinding 与 ViewModel 类型
 * @param VB : 视图绑定类型
 * @param VM : ViewModel 类型
 */
abstract class BaseMvvmFragment<VB : ViewBinding, VM : BaseViewModel> : BaseMvvmBindingFragment<VB>() {
    /**
     * Created on first access and scoped to this fragment. Reflection reads only the direct
     * superclass, so VM must be a concrete class argument there. An intermediate generic subclass
     * fails the cast.
     */
    val viewModel by lazy {
        ViewModelProvider(this).get(
        getViewModelClass(this))
    }
    /**
     * 从泛型参数获取 ViewModel 类型
     *
     * 通过反射获取子类指定的 ViewModel 泛型类型
     * 泛型参数位置：[0] 是 VB（ViewBinding），[1] 是 VM（ViewModel）
     */
    @Suppress("UNCHECKED_CAST", "LocalVariableName")
    private fun getViewModelClass(o: Any): Class<BaseViewModel> {
        // 获取当前类的泛型类型
        val type = o.javaClass.genericSuperclass as ParameterizedType
        // 返回第二个泛型参数（VM 类型）
        return type.actualTypeArguments[1] as Class<BaseViewModel>
    }

    // ======================== 加载状态观察 ========================
    private fun observeViewModelLoading() {
        // 观察 ViewModel 的 Loading 状态
        viewModel.loadingChange.liveData.observe(viewLifecycleOwner) { isStart ->
            if (isStart) showLoadDialog() else hideLoadDialog()
        }
    }

    // ======================== 生命周期回调 ========================
    /**
     * 重写 onViewCreated 来观察 ViewModel Loading
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after super so viewLifecycleOwner exists. A subclass that also calls
        // observeLoading(viewModel) registers a second observer.
        observeViewModelLoading()
    }
}
