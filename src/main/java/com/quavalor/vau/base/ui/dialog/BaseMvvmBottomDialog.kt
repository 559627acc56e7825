/*
 * Bottom dialog that owns its own ViewModel store, ViewModel and loading indicator, and passes its
 * constructor arguments to BottomDialog, with closeIconRes becoming tipsIconRes. onCreate may
 * register with SdkIntervalUtil, then observes the ViewModel's loading status to show or hide the
 * loading dialog. onDismiss clears the store, unregisters and hides the loading dialog. A layout
 * listener reopens the popup container whenever the content height changes while the dialog is
 * shown.
 */
package com.quavalor.vau.base.ui.dialog

import android.annotation.SuppressLint

import androidx.annotation.DrawableRes
import androidx.fragment.app.FragmentActivity

import com.quavalor.vau.base.core.mvvm.BaseViewModel

import unnamed.AppLogger
import unnamed.CallbackListener
import unnamed.DialogState
import unnamed.DisplayUtils
import unnamed.LoadingDialog
import unnamed.LoadingDialogHost
import unnamed.SdkIntervalUtil
import unnamed.SimpleViewModelStoreHolder
import kotlin.Function3
import unnamed.ViewModelStoreHolder
import androidx.viewbinding.ViewBinding

@SuppressLint("ViewConstructor")
abstract class BaseMvvmBottomDialog<VB : ViewBinding, VM : BaseViewModel>(
    private val activity: FragmentActivity,
    title: CharSequence?,
    callback: Function3<Int, Int, String, Unit>,
    buttonTextRes: Int = 0,
    @DrawableRes closeIconRes: Int = 0,
    trailingIconClick: (() -> Unit)? = null,
) :
    BottomDialog<VB>(
        activity = activity,
        callback = callback,
        title = title,
        buttonTextRes = buttonTextRes,
        tipsIconRes = closeIconRes,
        tipsIconClick = trailingIconClick
    ),
    LoadingDialogHost, CallbackListener {


    // 使用惰性初始化
    private val viewModel: Lazy<VM> = lazy { initViewModel() }

    // 使用惰性初始化
    private val viewModelStoreOwner: Lazy<SimpleViewModelStoreHolder> = lazy { SimpleViewModelStoreHolder() }
    private val mViewModelStoreOwner get() = viewModelStoreOwner.value
    val myViewModelStoreOwner: ViewModelStoreHolder get() = mViewModelStoreOwner

    // 使用惰性初始化
    private val loadingDialog: Lazy<LoadingDialog> = lazy { LoadingDialog(activity) }
    private val mLoadingDialog get() = loadingDialog.value

    /**
     * 缓存 ViewModel
     */
    val mViewModel: VM get() = viewModel.value

    /**
     * Activity：获取 Activity 引用的实例
     */
    val hostActivity: FragmentActivity get() = activity


    /**
     * Example: a screen height of 2400 and a status bar height of 100 cap the dialog at 2300.
     */
    override fun getMaxHeight(): Int {
        // 屏幕高度减去状态栏高度
        return DisplayUtils.getScreenHeight() - DisplayUtils.getStatusBarHeight(context)
    }


    /**
     * Read in both onCreate and onDismiss, so a value that changes between them leaves register
     * and unregister unpaired.
     */
    open fun useSDKIntervalUtil(): Boolean = false


    abstract fun initViewModel(): VM


    override fun onCallback() {

    }

    override fun onCreate() {
        if (useSDKIntervalUtil()) {
            SdkIntervalUtil.getInstance().register(this)
        }
        // This is the first use of mViewModel here, so initViewModel runs at this point, before
        // super.onCreate.
        observeLoadingChange()
        super.onCreate()
    }


    private fun observeLoadingChange() {
        mViewModel.loadingChange.loadingStatus().observe(this) { isLoading ->
            if (isLoading) {
                showLoadDialog()
            } else {
                hideLoadDialog()
            }
        }
    }


    override fun setContentView() {
        super.setContentView()
        // Only a change in height counts: top 0, bottom 800 becoming top 0, bottom 900 reopens,
        // while a shift that keeps the height at 800 does not.
        rootBinding.container.addOnLayoutChangeListener { _, _, top, _, bottom, _, oldTop, _, oldBottom ->
            // 弹窗处于显示状态且布局高度变化时重新展开
            if ((popupStatus == DialogState.Show || popupStatus == DialogState.Showing) && bottom - top != oldBottom - oldTop) {
                AppLogger.debug("zl_log", "BaseMvvmBottomDialog: addOnLayoutChangeListener: open")
                bottomPopupContainer.open()
            }
        }
    }


    override fun onDismiss() {
        super.onDismiss()
        // Clears any ViewModels held in this dialog's own store; the cached mViewModel reference
        // is not reset by this.
        mViewModelStoreOwner.viewModelStore.clear()
        if (useSDKIntervalUtil()) {
            SdkIntervalUtil.getInstance().unregister(this)
        }
        hideLoadDialog()
    }

    override fun showLoadDialogForTouchPenetrate() {
        super<LoadingDialogHost>.showLoadDialogForTouchPenetrate()
    }

    override fun showLoadDialog() {
        // Skipped after dismissal and while the indicator is already showing, so repeated true
        // values do not attach it twice.
        if (!isDismiss() && !mLoadingDialog.isShowing()) {
            mLoadingDialog.let { dialog ->
                dialog.isShowing().takeIf { !it }?.let { dialog.attachTo(rootBinding.root).show() }
            }
        }
    }

    override fun hideLoadDialog() {
        try {
            // Errors while dismissing are logged rather than thrown, since this also runs from
            // onDismiss.
            mLoadingDialog.takeIf { it.isShowing() }?.dismiss()
        } catch (e: Exception) {
            AppLogger.printError(e)
        }

    }


}
