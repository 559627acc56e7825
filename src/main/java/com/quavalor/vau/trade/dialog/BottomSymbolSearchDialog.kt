/*
 * Shows a bottom-sheet dialog where the user searches for and picks a share or perpetual product.
 * The Builder collects the settings and callbacks and constructs the dialog. On create, the dialog
 * hands its binding and view model to a SymbolSearchController, which is registered with a
 * PerformManager. Selection events from the view model are collected only while the dialog is
 * resumed and are routed by `from`: with 2 they go to the activity-scoped TradeViewModel, with 0
 * or 1 to the caller's callbacks. Closing the dialog removes the tagged search fragments and hides
 * the keyboard.
 */
package com.quavalor.vau.trade.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.view.ViewTreeObserver
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.quavalor.vau.base.ui.dialog.BaseMvvmBottomDialog
import com.quavalor.vau.business.init.bean.ShareProductData
import com.quavalor.vau.business.trade.bean.perpetual.PerpetualProductData
import com.quavalor.vau.common.util.KeyboardUtil
import com.quavalor.vau.trade.databinding.DialogBottomSymbolSearchBinding
import com.quavalor.vau.trade.viewmodel.SymbolSearchDialogViewModel
import com.quavalor.vau.trade.viewmodel.TradeViewModel
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import unnamed.BaseDialogBuilder
import unnamed.DensityUtils2
import unnamed.DialogContract
import unnamed.FlowCollectUtil
import unnamed.Logger4
import unnamed.PerformManager
import unnamed.ScreenUtils
import unnamed.SymbolSearchController
import unnamed.SymbolSearchProduct

/**
 * The constructor is private, so instances come only from Builder.createDialog.
 */
@SuppressLint("ViewConstructor")
class BottomSymbolSearchDialog private constructor(
    activity: FragmentActivity,
    val from: Int,
    private val defaultCategoryTab: Int,
    private val currentData: ShareProductData? = null,
    private val onSelectItem: ((ShareProductData) -> Unit)? = null,
    private val onSelectPerpItem: ((PerpetualProductData) -> Unit)? = null,
    private val onFollowClick: ((Boolean, String) -> Unit)? = null
) :
    BaseMvvmBottomDialog<DialogBottomSymbolSearchBinding, SymbolSearchDialogViewModel>(
        activity,
        null,
        DialogBottomSymbolSearchBinding::inflate
    ) {

    /**
     * Lazy, so it is first created when bindPerformManager runs during onCreate.
     */
    private val performManager by lazy {
        createPerformManager()
    }

    @PublishedApi
    internal val tradeViewModel by lazy {
        createTradeViewModel(
            activity
        )
    }

    /**
     * Created on first access; building it also copies from and defaultCategoryTab into
     * mViewModel.
     */
    private val dispatcherPerformance: SymbolSearchController by lazy {
        createDispatcherPerformance(activity)
    }

    /**
     * Screen height minus the status bar; for example, a 2400 px screen with an 80 px status bar
     * gives 2320.
     */
    override fun getMaxHeight(): Int {
        return (ScreenUtils.getScreenHeight() - DensityUtils2.getStatusBarHeight(context))
    }

    private fun bindPerformManager() {
        performManager.register(dispatcherPerformance)
    }

    override fun onCreate() {
        super.onCreate()

        // Registering is the first access of both lazy properties, so the controller and the
        // manager come into being here.
        bindPerformManager()
    }

    override fun onDismiss() {
        super.onDismiss()
        // Fragment removal runs after the base dismiss and before the keyboard is hidden.
        removeSearchFragments()
        val inputWindow = hostWindow
        KeyboardUtil.hideKeyboardInWindow(inputWindow)
    }

    override fun setContentView() {
        super.setContentView()
        initView()
        initListener()
        setupHeightListener()
    }

    private fun createDispatcherPerformance(activity: FragmentActivity): SymbolSearchController {
        // These writes happen before the controller is constructed, so it reads the caller's
        // values from the view model.
        mViewModel.from = this.from
        mViewModel.defaultCategoryTab = this.defaultCategoryTab

        return SymbolSearchController(
            activity,
            this,
            mContentBinding,
            mViewModel,
            currentData,
            from
        )
    }

    private fun createPerformManager(): PerformManager {
        return PerformManager(this)
    }

    private fun createTradeViewModel(activity: FragmentActivity): TradeViewModel {
        return ViewModelProvider(activity)[TradeViewModel::class.java]
    }

    private fun dismissSelf() {
        dismiss()
    }

    private fun hideSoftInput() {
        val inputWindow = hostWindow
        KeyboardUtil.hideKeyboardInWindow(inputWindow)
    }

    override fun initViewModel(): SymbolSearchDialogViewModel {
        // Scoped to myViewModelStoreOwner rather than to the activity used for tradeViewModel.
        return ViewModelProvider(myViewModelStoreOwner)[SymbolSearchDialogViewModel::class.java]
    }

    // Pins the container to its first measured height
    fun setupHeightListener() {
        // Runs on each layout pass until the container reports a non-zero height, then unregisters
        // itself so the pinning happens once; a pass with height 0 just waits for the next one.
        val listener = object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                val currentHeight = rootBinding.container.height
                if (currentHeight > 0) {
                    rootBinding.container.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    
                    val currentParams = rootBinding.container.layoutParams
                    // A wrap_content height (-2) measured at 1500 becomes a fixed 1500, so later
                    // content changes no longer resize the sheet; an equal value is left
                    // untouched.
                    if (currentParams != null && currentParams.height != currentHeight) {
                        currentParams.height = currentHeight
                        rootBinding.container.layoutParams = currentParams
                    }
                }
            }
        }
        
        rootBinding.container.viewTreeObserver.addOnGlobalLayoutListener(listener)
    }

    fun initView() {
    }

    fun initListener() {
        // Lets the view model close the dialog or drop the keyboard by emitting events instead of
        // holding a reference to the dialog.
        FlowCollectUtil.collectOnLifecycle(lifecycleScope, mViewModel.dismissDialog, lifecycle) {
            dismissSelf()
        }
        FlowCollectUtil.collectOnLifecycle(lifecycleScope, mViewModel.hideSoftInput, lifecycle) {
            hideSoftInput()
        }

        lifecycleScope.launch { 
            // flowWithLifecycle pauses collection whenever the dialog drops below RESUMED.
            // collectLatest cancels an unfinished handler when a newer product arrives. Values of
            // from other than 0, 1 or 2 ignore the selection and leave the dialog open.
            mViewModel.selectProduct
                .flowWithLifecycle(lifecycle, Lifecycle.State.RESUMED)
                .collectLatest { data -> 
                    if (from == 2) {
                        dismiss()
                        // The dialog is dismissed before the selection is forwarded, in both
                        // branches.
                        tradeViewModel.onSymbolSearchProductSelected(SymbolSearchProduct.Share(data))
                    } else if (from == 0 || from == 1) {
                        dismiss()
                        onSelectItem?.invoke(data)
                    }
                }
        }

        lifecycleScope.launch { 
            // Mirrors the share flow above, but wraps the product as SymbolSearchProduct.Perpetual
            // or calls onSelectPerpItem.
            mViewModel.selectPerpProduct
                .flowWithLifecycle(lifecycle, Lifecycle.State.RESUMED)
                .collectLatest { data -> 
                    if (from == 2) {
                        dismiss()
                        tradeViewModel.onSymbolSearchProductSelected(SymbolSearchProduct.Perpetual(data))
                    } else if (from == 0 || from == 1) {
                        dismiss()
                        onSelectPerpItem?.invoke(data)
                    }
                }
        }

        lifecycleScope.launch { 
            // Follow toggles are passed on whatever from is, and they do not close the dialog.
            mViewModel.followProduct
                .flowWithLifecycle(lifecycle, Lifecycle.State.RESUMED)
                .collectLatest { data -> 
                    onFollowClick?.invoke(data.isSelected, data.symbol)
                }
        }
    }

    fun removeSearchFragments() {
        try {
            val fm: FragmentManager = activity.supportFragmentManager
            
            // Check if activity is still valid
            if (activity.isFinishing || activity.isDestroyed) {
                // Returns before any transaction is opened when the activity is finishing or
                // destroyed.
                return
            }

            val ft: FragmentTransaction = fm.beginTransaction()
            var shouldCommit = false
            val findFragmentByTag: Fragment? =
                fm.findFragmentByTag("TAG_SS_CATEGORY_FRAGMENT")
            val findFragmentByTag2: Fragment? =
                fm.findFragmentByTag("TAG_SS_SEARCH_FRAGMENT")
                
            // A fragment that is already being removed or was never added is skipped, so no
            // duplicate remove is queued.
            if (findFragmentByTag != null && !findFragmentByTag.isRemoving && findFragmentByTag.isAdded) {
                ft.remove(findFragmentByTag)
                shouldCommit = true
            }
            if (findFragmentByTag2 != null && !findFragmentByTag2.isRemoving && findFragmentByTag2.isAdded) {
                ft.remove(findFragmentByTag2)
                shouldCommit = true
            }
            
            // An empty transaction is not committed. commit is asynchronous, so the fragments go
            // away on a later main-thread pass.
            if (shouldCommit) {
                ft.commit()
            }
        } catch (e: Exception) {
            // Log the exception for debugging
            Logger4.logThrowable(e)
        }
    }

    override fun getPopupHeight(): Int {
        // 90 percent of maxHeight; with 2320 that is 2088, the decimal part being truncated by
        // toInt.
        return (maxHeight * 0.9).toInt()
    }

    /**
     * Defaults are from 0 and tab 0, with all callbacks and data null until set.
     */
    class Builder(activity: Activity) :
        BaseDialogBuilder(activity) {
        private var from: Int = 0
        private var defaultCategoryTab: Int = 0
        private var onSelectItem: ((ShareProductData) -> Unit)? = null
        private var onSelectPerpItem: ((PerpetualProductData) -> Unit)? = null
        private var onFollowClick: ((Boolean, String) -> Unit)? = null
        private var currentData: ShareProductData? = null
        private var perpProduct: PerpetualProductData? = null

        /**
         * The activity must be a FragmentActivity, or this cast throws ClassCastException.
         */
        override fun createDialog(activity: Context): DialogContract {
            return BottomSymbolSearchDialog(
                activity as FragmentActivity,
                from = from,
                defaultCategoryTab = defaultCategoryTab,
                currentData = currentData,
                onSelectItem = onSelectItem,
                onSelectPerpItem = onSelectPerpItem,
                onFollowClick = onFollowClick
            )
        }

        fun build(): BottomSymbolSearchDialog {
            // The cast assumes the dialog returned by create is the one createDialog built.
            return super.create() as BottomSymbolSearchDialog
        }

        fun setCurrentData(currentData: ShareProductData): Builder {
            this.currentData = currentData
            return this
        }

        fun setPerpProduct(perpProduct: PerpetualProductData): Builder {
            this.perpProduct = perpProduct
            return this
        }

        fun setDefaultCategoryTab2(defaultCategoryTab: Int): Builder {
            this.defaultCategoryTab = defaultCategoryTab
            return this
        }

        /**
         * 2 sends selections to TradeViewModel, while 0 or 1 uses the callbacks set with
         * setOnSelectItem and setOnSelectPerpItem.
         */
        fun setFrom2(from: Int): Builder {
            this.from = from
            return this
        }

        fun setOnSelectItem(onSelectItem: (ShareProductData) -> Unit): Builder {
            this.onSelectItem = onSelectItem
            return this
        }

        fun setOnSelectPerpItem(onSelectPerpItem: (PerpetualProductData) -> Unit): Builder {
            this.onSelectPerpItem = onSelectPerpItem
            return this
        }
    }

}
