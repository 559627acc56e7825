/*
 * Bottom popup base that creates its view binding and its popup wrapper only on first access.
 * Subclasses supply the layout id and binding. The popup is built once through PopupFactory, with
 * the navigation bar colour, rounded corners, no move-up for the keyboard and no destruction on
 * dismiss, and showDialog shows that same instance.
 */
package com.quavalor.vau.base.ui.dialog

import android.content.Context

import com.quavalor.vau.common.R

import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.core.BottomPopupView

import unnamed.ColorResolver
import unnamed.PopupFactory
import androidx.viewbinding.ViewBinding

/**
 *    desc   : 弹窗基类
 */
abstract class BaseBottomDialog<VB : ViewBinding>(context: Context) : BottomPopupView(context) {

    // 使用惰性初始化
    private val binding: Lazy<VB> = lazy { bindLayout() }

    // 使用惰性初始化
    private val popupDelegate: Lazy<BasePopupView> = lazy {
        // Because of the lazy delegate and destroyOnDismiss(false), later showDialog calls reuse
        // this popup instead of building a new one.
        PopupFactory.PopupBuilder(context)
            .navigationBarColor(getNavigationBarColor(context))
            .cornerRadius(3f)
            .moveUpToKeyboard(false)
            .destroyOnDismiss(false)
            .create(this)
    }


    // 获取绑定对象
    val mBinding: VB
        get() = binding.value


    abstract fun getLayoutId(): Int

    abstract fun bindLayout(): VB

    override fun getImplLayoutId(): Int {
        return getLayoutId()
    }

    /**
     * Override to change the bar colour; it is read once, when the popup is first created.
     */
    open fun getNavigationBarColor(context: Context): Int {
        return ColorResolver.getAttrColor(context, R.attr.color_cffffff_c262930)
    }

    val popup: BasePopupView get() = popupDelegate.value

    override fun onCreate() {
        super.onCreate()
    }

    /**
     * 以显示的形式弹出显示
     */
    open fun showDialog() {
        popup.show()
    }

}
