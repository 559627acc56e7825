/*
 * Adds a view model, a loading dialog and optional EventBus and StatusBus subscriptions to
 * BottomDialog. The D override registers the buses when the subclass opts in, starts observing
 * loadingChange, then calls super.D. The E override runs super.E, clears this dialog's own
 * ViewModelStore, unregisters the buses and hides the loading dialog. Subclasses supply
 * createViewModel, and mViewModel exposes its result as VM. While the dialog is Show or Showing, a
 * height change of the content container calls u.open().
 */
package cn.com.torrovo.widget.dialog.base

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelStoreOwner
import androidx.viewbinding.ViewBinding
import cn.com.torrovo.common.mvvm.base.BaseViewModel
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.ActivityCallbacks
import unnamed.DensityUtil
import unnamed.LoadingDialog
import unnamed.LogUtil
import unnamed.MvvmDialog
import unnamed.PopupStatus
import unnamed.StatusBus
import unnamed.ViewModelStoreHolder

@SuppressLint("ViewConstructor")
abstract class BaseMvvmBottomDialog<VB : ViewBinding, VM : BaseViewModel>(
    val activity: FragmentActivity,
    title: CharSequence?,
    viewBinding: (LayoutInflater, ViewGroup, Boolean) -> VB,
) : BottomDialog<VB>(activity, viewBinding, title), MvvmDialog, ActivityCallbacks {

    /**
     * createViewModel runs on first access, which is at the latest observeLoadingChange inside D.
     */
    private val viewModel by lazy { createViewModel() }

    /**
     * A per-dialog store; E clears it, so view models kept in it end with the dialog.
     */
    private val mViewModelStoreOwner by lazy { ViewModelStoreHolder() }

    val myViewModelStoreOwner: ViewModelStoreOwner
        get() = mViewModelStoreOwner

    private val mLoadingDialog by lazy { LoadingDialog(activity) }

    abstract fun createViewModel(): BaseViewModel

    open fun needsEventBus(): Boolean = false
    open fun needsStatusBus(): Boolean = false

    /**
     * The cast is unchecked, so createViewModel must return an instance of VM.
     */
    val mViewModel: VM
        get() = viewModel as VM

    private fun observeLoadingChange() {
        // Observed with the dialog itself as lifecycle owner; true shows the loading dialog, false
        // hides it.
        mViewModel.loadingChange.toLiveData().observe(this) {
            handleLoadingChange(it)
        }
    }

    private fun handleLoadingChange(loading: Boolean) {
        if (loading) {
            showLoading()
        } else {
            dismissLoading()
        }
    }

    override fun showLoading() {
        // Skipped when A() is true or the loading dialog is already up; otherwise the dialog is
        // shown over rootBinding.root.
        if (!A() && !mLoadingDialog.isShowing && !mLoadingDialog.isShowing) {
            mLoadingDialog.setView(rootBinding.root).show()
        }
    }

    override fun onAfterCreate() {}

    override fun D() {
        // The isRegistered check keeps a second D call from registering twice; StatusBus
        // registration has no such check.
        if (needsEventBus() && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        if (needsStatusBus()) {
            StatusBus.getDefault().register(this)
        }
        // Set up before super.D, so loading changes are observed before onCreateContent and the
        // create listener run.
        observeLoadingChange()
        super.D()
    }

    override fun onCreateContent() {
        super.onCreateContent()
        // Only height counts: content growing from 400 to 520 px while shown calls u.open(), while
        // a width-only change does not.
        rootBinding.contentContainer.addOnLayoutChangeListener { _, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom ->
            if (f_3 == PopupStatus.Show || f_3 == PopupStatus.Showing) {
                val curHeight = bottom - top
                val oldH = oldBottom - oldTop
                if (curHeight != oldH) {
                    LogUtil.log("dev_log", "BaseMvvmBottomDialog: addOnLayoutChangeListener: open")
                    u.open()
                }
            }
        }
    }

    override fun E() {
        super.E()
        // Runs after super.E, so the dismiss listener fires while the view models still exist.
        mViewModelStoreOwner.viewModelStore.clear()
        if (needsEventBus()) {
            EventBus.getDefault().unregister(this)
        }
        if (needsStatusBus()) {
            StatusBus.getDefault().unregister(this)
        }
        dismissLoading()
    }

    override fun dismissLoading() {
        // Exceptions from dismissing are printed and swallowed, so E still finishes.
        try {
            if (mLoadingDialog.isShowing) {
                mLoadingDialog.dismiss()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun getMaxHeight(): Int {
        // Overrides BottomDialog's maxHeight entirely: a 2400 px screen with an 80 px status bar
        // gives 2320.
        return DensityUtil.getScreenHeight() - DensityUtil.getStatusBarHeight(context)
    }

    /**
     * Receives String events on the main thread only when needsEventBus() is true; by default it
     * does nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    open fun onMsgEvent(eventTag: String) {}

}
