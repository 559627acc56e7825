/*
 * Adds a view model, resolved from the subclass's second type argument, and ties its loading state
 * to the loading dialog once onCreate has run.
 */
package com.quavalor.vau.base.core.mvvm

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import java.lang.reflect.ParameterizedType

abstract class BaseMvvmActivity<VB : ViewBinding, VM : BaseViewModel> :
    BaseMvvmBindingActivity<VB>() {

    val mViewModel: VM by lazy { ViewModelProvider(this)[getViewModelClass(this)] }

    /**
     * 取第二个泛型参数（VM）对应的 ViewModel 类
     */
    @Suppress("UNCHECKED_CAST")
    fun getViewModelClass(clazz: Any): Class<VM> {
        // This works only when the concrete class directly extends this one with concrete type
        // arguments; index 1 is VM.
        return (clazz.javaClass.genericSuperclass as ParameterizedType)
            .actualTypeArguments[1] as Class<VM>
    }

    fun observeLoadingChange() {
        mViewModel.loadingChange.liveData
            .observe(this) { if (it) showLoadDialog() else hideLoadDialog() }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        observeLoadingChange()
    }
}
