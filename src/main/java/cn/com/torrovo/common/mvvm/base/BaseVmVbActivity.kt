/*
 * Gives a view-binding activity a lazily built ViewModel and shows or hides a loading indicator
 * from its loading events. The ViewModel class is found by reflection from the subclass's second
 * generic argument and obtained through ViewModelProvider, scoped to this activity. The
 * subscription in onCreate is what first builds it.
 */
package cn.com.torrovo.common.mvvm.base

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import java.lang.reflect.ParameterizedType
import unnamed.ViewBindingBase

abstract class BaseVmVbActivity<VB : ViewBindingBase, VM : BaseViewModel> : BaseVbActivity<VB>() {

    // 创建 ViewModel 的函数
    private fun createViewModel(activity: BaseVmVbActivity<*, *>): BaseViewModel {

        // 使用 ViewModelProvider 获取 ViewModel
        val viewModelClass = getVmClazz<BaseViewModel>(activity)
        return ViewModelProvider(activity).get(viewModelClass) as BaseViewModel
    }

    fun getViewModel(): BaseViewModel {
        return viewModelLazy.value
    }

    // 定义 ViewModel 的懒加载
    private val viewModelLazy: Lazy<BaseViewModel> = lazy { createViewModel(this) }

    // 取父类声明的第二个泛型参数作为 ViewModel 类型
    fun <T> getVmClazz(o: Any): Class<T> {
        // Works only when the runtime class directly extends BaseVmVbActivity with concrete type
        // arguments, e.g. MainActivity : BaseVmVbActivity<MainBinding, MainVm>, otherwise a cast
        // here fails.
        val type = o.javaClass.genericSuperclass as ParameterizedType
        return type.actualTypeArguments[1] as Class<T>
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        observeLoading()
    }

    fun observeLoading() {
        getViewModel().getLoadingChange().getLoadingEvent().observe(this) {
            handleLoading(this, it)
        }
    }

    private fun handleLoading(
        activity: BaseVmVbActivity<*, *>,
        isLoading: Boolean
    ) {
        if (isLoading) {
            activity.showLoading()
        } else {
            activity.hideLoading()
        }
    }

}
