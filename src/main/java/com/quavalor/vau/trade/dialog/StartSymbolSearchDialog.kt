/*
 * A drawer dialog that hosts two search fragments in the host activity's fragment manager. It
 * swaps between a category list and a live search list whenever the view model's UI state changes.
 * The view model lives in a store owned by the dialog. Product selections and follow toggles from
 * that view model are passed to the caller's callbacks. setContentView pads the content for the
 * screen inset and then starts observing, and onDismiss closes the loading dialog, removes the
 * fragments and hides the keyboard.
 */
package com.quavalor.vau.trade.dialog

import android.annotation.SuppressLint
import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.quavalor.vau.business.init.bean.ShareProductData
import com.quavalor.vau.business.trade.bean.perpetual.PerpetualProductData
import com.quavalor.vau.common.util.KeyboardUtil
import com.quavalor.vau.trade.R
import com.quavalor.vau.trade.databinding.DialogStartSymbolSearchBinding
import com.quavalor.vau.trade.dialog.base.DrawerDialog
import com.quavalor.vau.trade.fragment.search.SymbolSearchFragment
import com.quavalor.vau.trade.fragment.search.SymbolSearchingFragment
import com.quavalor.vau.trade.viewmodel.SymbolSearchDialogViewModel
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import unnamed.BaseDialogBuilder
import unnamed.DensityUtils
import unnamed.DensityUtils2
import unnamed.DeviceInfo
import unnamed.EventBinder
import unnamed.LoadingDialog2
import unnamed.Logger4
import unnamed.PopupSide
import unnamed.SymbolSearchDialogUiState

/**
 * currentData is handed to the category fragment, from is passed to both fragments, and
 * defaultCategoryTab is copied into the view model before any fragment is shown.
 */
@SuppressLint("ViewConstructor")
class StartSymbolSearchDialog(
    val activity: FragmentActivity,
    val currentData: ShareProductData?,
    val from: Int,
    val defaultCategoryTab: Int,
    val onSelectItem: ((ShareProductData) -> Unit)? = null,
    val onSelectPerpItem: ((PerpetualProductData) -> Unit)? = null,
    val onFollowClick: ((isFollow: Boolean, symbol: String) -> Unit)? = null
) : DrawerDialog<DialogStartSymbolSearchBinding>(
    activity, DialogStartSymbolSearchBinding::inflate
) {
    /**
     * The view model is created on first access. Creating it also creates the dialog's own store
     * owner, so the instance is tied to the dialog rather than to the activity.
     */
    private val mViewModel by lazy { createViewModel() }

    // The dialog keeps its own store so its view model lives only as long as the dialog
    private val viewModelStoreOwner by lazy { createViewModelStoreOwner() }

    /**
     * ViewModelProvider returns the instance already held in this owner's store when there is one,
     * so repeated calls share one view model.
     */
    private fun createViewModel(): SymbolSearchDialogViewModel {
        return ViewModelProvider(viewModelStoreOwner)[SymbolSearchDialogViewModel::class.java]
    }

    private fun createViewModelStoreOwner(): DialogViewModelStoreOwner {
        return DialogViewModelStoreOwner()
    }

    /**
     * The loading dialog is built against the activity on first access. Calling hideLoadDialog on
     * dismiss creates it even if loading was never shown.
     */
    val mLoadingDialog by lazy { createLoadingDialog() }

    private fun createLoadingDialog(): LoadingDialog2 {
        return LoadingDialog2(activity)
    }

    /**
     * Any exception thrown while dismissing is logged and swallowed, so onDismiss still goes on to
     * remove the fragments and hide the keyboard.
     */
    private fun hideLoadDialog() {
        try {
            if (mLoadingDialog.isShowing) {
                mLoadingDialog.dismiss()
            }
        } catch (e: Exception) {
            Logger4.logThrowable(e)
        }
    }

    /**
     * The default tab must be written before collection starts, because showCategoryFragment reads
     * it back from the view model. States are collected only while the dialog is at least STARTED,
     * and each state rebuilds or re-attaches its fragment.
     */
    private fun initView() {
        mViewModel.defaultCategoryTab = defaultCategoryTab
        this.lifecycleScope.launch {
            mViewModel.dialogUiState.flowWithLifecycle(
                this@StartSymbolSearchDialog.lifecycle, Lifecycle.State.STARTED
            ).collectLatest {
                when (it) {
                    is SymbolSearchDialogUiState.Category -> showCategoryFragment()
                    is SymbolSearchDialogUiState.Searching -> showSearchFragment()
                }
            }
        }
    }

    private fun initListener() {
        // Dismiss and keyboard events from the view model are bound to this dialog's scope and
        // lifecycle.
        EventBinder.bind(this.lifecycleScope, mViewModel.dismissDialog, lifecycle) {
            dismissDialog2()
        }
        EventBinder.bind(this.lifecycleScope, mViewModel.hideSoftInput, lifecycle) {
            hideSoftInput()
        }
        this.lifecycleScope.launch {
            // Selections are collected only while the dialog is RESUMED. The dialog is dismissed
            // before the callback runs, so the caller receives the product with the drawer already
            // closing.
            mViewModel.selectProduct.flowWithLifecycle(
                this@StartSymbolSearchDialog.lifecycle,
                Lifecycle.State.RESUMED
            ).collectLatest {
                dismiss()
                onSelectItem?.invoke(it)
            }
        }
        this.lifecycleScope.launch {
            mViewModel.selectPerpProduct.flowWithLifecycle(
                this@StartSymbolSearchDialog.lifecycle,
                Lifecycle.State.RESUMED
            ).collectLatest {
                dismiss()
                onSelectPerpItem?.invoke(it)
            }
        }
        this.lifecycleScope.launch {
            // Unlike a selection, a follow toggle leaves the dialog open and only reports the
            // selected flag and symbol.
            mViewModel.followProduct.flowWithLifecycle(
                this@StartSymbolSearchDialog.lifecycle,
                Lifecycle.State.RESUMED
            ).collectLatest {
                onFollowClick?.invoke(it.isSelected, it.symbol)
            }
        }
    }

    private fun dismissDialog2() {
        dismiss()
    }

    private fun hideSoftInput() {
        KeyboardUtil.hideKeyboardInWindow(hostWindow)
    }

    private fun onLoadingChanged(loading: Boolean) {
        if (loading) showLoadDialog() else hideLoadDialog()
    }

    private fun showLoadDialog() {
        // Nothing is shown once the dialog has been dismissed or while the loading dialog is
        // already visible.
        if (!isDismiss() && !mLoadingDialog.isShowing && !mLoadingDialog.isShowing) {
            mLoadingDialog.show()
        }
    }

    // Removes the search fragments this dialog added to the host activity
    private fun dismissFragments() {
        // Nothing happens if the activity is finishing or destroyed. Only fragments found under
        // the two tags used by the show methods, still added and not already being removed, are
        // taken out. A commit happens only when at least one was removed. State loss is allowed
        // because dismissal can arrive after the activity has saved its state.
        try {
            val fragmentManager = activity.supportFragmentManager
            if (!activity.isFinishing && !activity.isDestroyed) {
                val transaction = fragmentManager.beginTransaction()
                var needCommit = false

                val categoryFragment =
                    fragmentManager.findFragmentByTag("TAG_SS_CATEGORY_FRAGMENT")
                val searchFragment = fragmentManager.findFragmentByTag("TAG_SS_SEARCH_FRAGMENT")

                if (categoryFragment != null && !categoryFragment.isRemoving && categoryFragment.isAdded) {
                    transaction.remove(categoryFragment)
                    needCommit = true
                }

                if (searchFragment != null && !searchFragment.isRemoving && searchFragment.isAdded) {
                    transaction.remove(searchFragment)
                    needCommit = true
                }
                if (needCommit) {
                    transaction.commitAllowingStateLoss()
                }
            }
        } catch (e: Exception) {
            Logger4.logThrowable(e)
        }
    }

    /**
     * The base dismissal runs first, then the cleanup steps in order.
     */
    override fun onDismiss() {
        super.onDismiss()
        hideLoadDialog()
        dismissFragments()
        KeyboardUtil.hideKeyboardInWindow(hostWindow)
    }

    /**
     * The dialog itself is the lifecycle owner, so loading updates are delivered only while it is
     * active.
     */
    fun observeLoadingChange() {
        mViewModel.loadingChange.toLiveData().observe(this) { onLoadingChanged(it) }
    }

    /**
     * For a left-side drawer the left system inset becomes left padding. Otherwise the right inset
     * becomes right padding. Both cases get the same top padding. Observation starts only after
     * the content view exists.
     */
    override fun setContentView() {
        super.setContentView()
        if (popupInfo.side == PopupSide.Left) {
            val inset = DensityUtils2.getLeftInset(activity)
            mContentBinding.root.setPadding(
                inset,
                DensityUtils.getDimenPixels(com.torrovo.ui.R.dimen.dimensions_spacing_inset_lg),
                0,
                0
            )
        } else {
            val inset = DensityUtils2.getRightInset(activity)
            mContentBinding.root.setPadding(
                0,
                DensityUtils.getDimenPixels(com.torrovo.ui.R.dimen.dimensions_spacing_inset_lg),
                inset,
                0
            )
        }
        initView()
        initListener()
        observeLoadingChange()
    }

    // Detaches the other search fragments and shows the one with the given tag, adding it if needed
    fun showFragment(fragment: Fragment, tag: String) {
        val fragmentManager = activity.supportFragmentManager
        if (activity.isFinishing || activity.isDestroyed || fragmentManager.isStateSaved) {
            return
        }
        val transaction = fragmentManager.beginTransaction()
        val targetFragment = fragmentManager.findFragmentByTag(tag)
        fragmentManager.fragments.forEach { currentFragment ->
            if (currentFragment is SymbolSearchFragment || currentFragment is SymbolSearchingFragment) {
                transaction.detach(currentFragment)
            }
        }

        if (targetFragment != null) {
            transaction.attach(targetFragment)
        } else {
            transaction.add(R.id.ll_container, fragment, tag)
        }
        transaction.commit()
    }

    /**
     * A new fragment is configured on every call, even when showFragment ends up reusing an
     * existing one.
     */
    fun showCategoryFragment() {
        val sssFragment = SymbolSearchFragment.newInstance()
        sssFragment.bindDialogViewModel(mViewModel)
        sssFragment.setProductData(currentData)
        sssFragment.setInitialPosition(mViewModel.defaultCategoryTab)
        sssFragment.resolveDefaultCategory(from)
        showFragment(sssFragment, "TAG_SS_CATEGORY_FRAGMENT")
    }

    fun showSearchFragment() {
        // The search fragment receives from as its initial position rather than the category tab.
        val ssSearchFragment = SymbolSearchingFragment.newInstance()
        ssSearchFragment.bindDialogViewModel(mViewModel)
        ssSearchFragment.setInitialPosition(from)
        showFragment(ssSearchFragment, "TAG_SS_SEARCH_FRAGMENT")
    }

    class DialogViewModelStore : ViewModelStore()

    /**
     * Holds a single store for the lifetime of one dialog instance.
     */
    class DialogViewModelStoreOwner : ViewModelStoreOwner {
        private val store = DialogViewModelStore()

        override val viewModelStore: ViewModelStore
            get() = store
    }

    /**
     * Starts with defaultCategoryTab 0 and from -1. onFollowClick has no fluent setter and is
     * assigned through its property.
     */
    class Builder(activity: FragmentActivity) : BaseDialogBuilder(activity) {
        var productData: ShareProductData? = null
        var perpProductData: PerpetualProductData? = null
        var defaultCategoryTab: Int = 0
        var from: Int = -1
        var onSelectItem: ((ShareProductData) -> Unit)? = null
        var onSelectPerpItem: ((PerpetualProductData) -> Unit)? = null
        var onFollowClick: ((isFollow: Boolean, symbol: String) -> Unit)? = null

        fun productData(productData: ShareProductData): Builder {
            this.productData = productData
            return this
        }

        fun perpProductData(perpProductData: PerpetualProductData): Builder {
            this.perpProductData = perpProductData
            return this
        }

        fun defaultCategoryTab(defaultCategoryTab: Int): Builder {
            this.defaultCategoryTab = defaultCategoryTab
            return this
        }

        fun from(from: Int): Builder {
            this.from = from
            return this
        }

        fun onSelectItem(onSelectItem: ((ShareProductData) -> Unit)): Builder {
            this.onSelectItem = onSelectItem
            return this
        }

        fun onSelectPerpItem(onSelectPerpItem: ((PerpetualProductData) -> Unit)): Builder {
            this.onSelectPerpItem = onSelectPerpItem
            return this
        }

        /**
         * The context is cast to FragmentActivity, so any other context throws ClassCastException.
         */
        override fun createDialog(context: Context): StartSymbolSearchDialog {
            return StartSymbolSearchDialog(
                context as FragmentActivity, productData, from,
                defaultCategoryTab, onSelectItem, onSelectPerpItem, onFollowClick
            )
        }

        /**
         * The result of create is cast back to this dialog type, which works because createDialog
         * builds it.
         */
        fun build(): StartSymbolSearchDialog {
            return create() as StartSymbolSearchDialog
        }

        /**
         * In right-to-left layouts the drawer opens from the right, and that makes setContentView
         * use the right inset.
         */
        override fun getPopupSide(): PopupSide {
            return if (DeviceInfo.instance.isRtl) PopupSide.Right else PopupSide.Left
        }
    }
}
