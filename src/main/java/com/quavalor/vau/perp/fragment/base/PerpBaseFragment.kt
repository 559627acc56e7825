/*
 * Provides a generic base for binding fragments in this area. It lazily builds one event
 * dispatcher per fragment and forwards presenters to it. It also gives an empty default for the
 * lifecycle hook and lets subclasses check whether the hosting activity is a PerpOrdersActivity.
 */
package com.quavalor.vau.perp.fragment.base

import androidx.compose.runtime.internal.StabilityInferred
import com.quavalor.vau.base.core.mvvm.BaseMvvmBindingFragment
import com.quavalor.vau.perp.history.PerpOrdersActivity
import unnamed.BasePresenter
import unnamed.PerpEventDispatcher
import unnamed.PerpLifecycleHost
import unnamed.PerpStateHost
import androidx.viewbinding.ViewBinding

@StabilityInferred(parameters = 0)
abstract class PerpBaseFragment<VB : ViewBinding> : BaseMvvmBindingFragment<VB>(),
    PerpLifecycleHost, PerpStateHost {
    
    companion object {
        /**
         * 创建事件分发helper
         * @param fragment Fragment实例
         * @return PerpEventDispatcher实例
         */
        fun createHelper(fragment: PerpBaseFragment<*>): PerpEventDispatcher {
            return PerpEventDispatcher(fragment)
        }
    }
    
    /**
     * Lazy, so the dispatcher is built only on the first dispatchEvent call and at most once per
     * fragment instance.
     */
    private val helper by lazy { createHelper(this) }
    
    override fun onPerpLifecycle() {
    }
    
    
    /**
     * 分发事件
     * @param presenter 事件presenter
     */
    fun dispatchEvent(presenter: BasePresenter) {
        helper.dispatch(presenter)
    }
    
    /**
     * 检查是否有PerpOrdersActivity
     * @return Boolean
     */
    fun hasPerpOrdersActivity(): Boolean {
        return getPerpOrdersActivity() != null
    }
    
    /**
     * 获取PerpOrdersActivity
     * @return PerpOrdersActivity?
     */
    fun getPerpOrdersActivity(): PerpOrdersActivity? {
        // as? gives null both while the fragment is detached and when it is hosted by any other
        // activity type.
        return activity as? PerpOrdersActivity
    }
}
