/*
 * Shows a bottom sheet listing accounts for the user to pick from, fetched through a ViewModel
 * either for the copy case or for a currency and time range. The Builder collects the options and
 * creates the dialog through its private constructor. setContentView wires up the list, the tap
 * handler and the data observer. Showing then takes one of two paths: it fetches on each show, or
 * it fetches first and opens the sheet only when a non-empty list comes back. A tap closes the
 * sheet and passes the position and the account to the caller's action.
 */
package com.quavalor.vau.user.widget

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import androidx.constraintlayout.widget.ConstraintSet
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.quavalor.vau.base.core.mvvm.BaseMvvmBindingActivity
import com.quavalor.vau.base.ui.dialog.BaseMvvmBottomDialog
import com.quavalor.vau.base.ui.widget.WrapContentLinearLayoutManager
import com.quavalor.vau.business.accountApi.dto.AccountWrapper
import com.quavalor.vau.common.R
import com.quavalor.vau.common.base.activity.BaseActivity
import com.quavalor.vau.common.databinding.VsLayoutNoDataComponentBinding
import com.quavalor.vau.user.accountManager.viewmodel.QuickAccountSwitcherViewModel
import com.quavalor.vau.user.databinding.LayoutQuickAccountSwitcherDialogBinding
import com.torrovo.ui.component.AuButton
import kotlin.jvm.internal.Ref
import unnamed.AccountSwitcherAdapter
import unnamed.AttrUtils
import unnamed.BaseDialogBuilder
import unnamed.DensityUtils
import unnamed.DialogContract
import unnamed.ResUtils
import unnamed.Resource
import unnamed.ScreenUtils
import unnamed.SpacingItemDecoration
import unnamed.ThemeColors
import unnamed.ToastHelper
import androidx.lifecycle.Observer
import unnamed.stringOrDefault

/**
 * isCopy decides which query runs, and startTime and endTime are passed only to the non-copy
 * query.
 */
@SuppressLint("ViewConstructor")
class QuickAccountSwitcherDialog private constructor(
    activity: FragmentActivity,
    title: String?,
    private val isCopy: Boolean = false,
    private val targetCurrency: String?,
    private val startTime: Long?,
    private val endTime: Long?,
    private val selectedAccount: String?,
    private val loadingBeforeShow: Boolean,
    private val action: ((Int, AccountWrapper?) -> Unit)? = null,
) : BaseMvvmBottomDialog<LayoutQuickAccountSwitcherDialogBinding, QuickAccountSwitcherViewModel>(activity, title, LayoutQuickAccountSwitcherDialogBinding::inflate) {

    /**
     * Created on first use with the host activity. The tap handler reads the account list back
     * from it by position.
     */
    private val accountListAdapter by lazy { AccountSwitcherAdapter(activity) }
    private val noDataColor by lazy { ThemeColors.noDataBackgroundColor() }
    /**
     * Stays null until the no-data stub inflates, and bindNoDataView does nothing before then.
     */
    private var noDataBinding: VsLayoutNoDataComponentBinding? = null

    private fun createObserver() {
        // Observed with the dialog as lifecycle owner. Any state other than Success shows the
        // no-data stub and leaves whatever list the adapter already holds.
        mViewModel.accountLiveData.observe(this) { state ->
            mContentBinding.root.minimumHeight = 0
            if (state is Resource.Success) {
                mContentBinding.mVsNoDataScroll.visibility = View.GONE
                accountListAdapter.setAccounts(state.data)
                accountListAdapter.notifyDataSetChanged()
            } else {
                // Making the stub visible for the first time inflates it, which fires the inflate
                // listener set in initView.
                mContentBinding.mVsNoDataScroll.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Copy mode queries by target currency only, while the other case also sends the time range.
     * Results arrive through accountLiveData, not as a return value.
     */
    private fun queryAccounts() {
        if (isCopy) {
            mViewModel.queryStAccountListApi(targetCurrency)
        } else {
            mViewModel.queryAccountListApi(targetCurrency, startTime, endTime)
        }
    }

    private fun bindNoDataView() {
        noDataBinding?.mNoDataComponentView?.run {
            setNoDataBackground(noDataColor)
            setTitleText(this@QuickAccountSwitcherDialog.context.getString(com.quavalor.vau.language.R.string.whoops))
            setMessage(this@QuickAccountSwitcherDialog.context.getString(com.quavalor.vau.language.R.string.deposit_funds_to_or_demo_trading))
            setIconVisible(true)
            setEmptyImg(AttrUtils.resolve(this@QuickAccountSwitcherDialog.context, R.attr.imgNoDataBase))
            setButtonsVisible(true)
            setPrimaryButtonText(
                this@QuickAccountSwitcherDialog.context.getString(com.quavalor.vau.language.R.string.old_try_again),
                AuButton.AuButtonVariant.NEUTRAL
            ) {
                // Retry reruns the same query, and its result reaches the list through the
                // observer.
                queryAccounts()
            }
        }
    }

    private fun initListener() {
        accountListAdapter.setOnItemClickListener(object : AccountSwitcherAdapter.OnItemClickListener {
            override fun onItemClick(position: Int) {
                // The sheet is dismissed before action runs. getOrNull passes null if the position
                // is outside the list or the list is null.
                dismissDialog()
                action?.invoke(position, accountListAdapter.getAccounts()?.getOrNull(position))
            }
        })
        // Gives the adapter the caller's current account id so it can mark that entry.
        accountListAdapter.setSelectedAccountId(selectedAccount)
    }

    override fun getMaxHeight(): Int {
        // Caps the sheet at 90% of screen height; for example, a 2000 px screen gives 1800 px.
        return (ScreenUtils.getScreenHeight() * 0.9F).toInt()
    }

    private fun initView() {
        val constraintSet = ConstraintSet()
        constraintSet.clone(rootBinding.root)
        val maxHeight = getMaxHeight()
        // The container gets 80 dp less than the sheet cap. On a 2000 px screen at 3x density that
        // is 1800 - 240 = 1560 px.
        constraintSet.constrainMaxHeight(R.id.container, maxHeight - DensityUtils.dp2px(80))
        constraintSet.applyTo(rootBinding.root)

        mContentBinding.recyclerView.addItemDecoration(SpacingItemDecoration(ResUtils.getDimensionPixelSize(com.torrovo.ui.R.dimen.dimensions_spacing_inset_lg)))
        mContentBinding.recyclerView.layoutManager = WrapContentLinearLayoutManager(context, RecyclerView.VERTICAL, false)
        mContentBinding.recyclerView.adapter = accountListAdapter

        // Binds and fills the no-data view only once the stub has inflated, so its texts and retry
        // button exist by the time it first appears.
        mContentBinding.mVsNoDataScroll.setOnInflateListener { _, inflated ->
            noDataBinding = VsLayoutNoDataComponentBinding.bind(inflated)
            bindNoDataView()
        }
    }

    override fun initViewModel(): QuickAccountSwitcherViewModel {
        // The ViewModel is keyed to myViewModelStoreOwner, so repeated calls with the same owner
        // return the same instance.
        return ViewModelProvider(myViewModelStoreOwner)[QuickAccountSwitcherViewModel::class.java]
    }

    override fun setContentView() {
        // Views and adapter are set up before the observer is attached, so the first delivered
        // list already has an adapter to fill.
        super.setContentView()
        initView()
        initListener()
        createObserver()
    }

    override fun onShow() {
        super.onShow()
        // In the preload path the data was fetched before showing, so it is not fetched again
        // here.
        if (!loadingBeforeShow) {
            queryAccounts()
        }
    }

    override fun showDialog() {
        if (loadingBeforeShow) {
            showDialogAfterDataReturn()
        } else {
            super.showDialog()
        }
    }

    /**
     * Loads the account list first and only shows the dialog when the list is not empty.
     */
    fun showDialogAfterDataReturn() {
        // Either activity type may show a loading indicator. The as? casts turn each of these
        // steps into a no-op for other activities.
        val baseActivity = activity as? BaseActivity
        val baseLoadingActivity = activity as? BaseMvvmBindingActivity
        baseActivity?.showNetDialog()
        baseLoadingActivity?.showLoadDialog()
        val liveData = mViewModel.accountLiveData
        // Ref.ObjectRef lets the observer lambda reach its own instance so that it can remove
        // itself.
        val observerRef = Ref.ObjectRef<Observer<Resource<List<AccountWrapper>>>>()
        // Non-final states are ignored and the observer stays attached; only Success or Error ends
        // the wait.
        observerRef.element = Observer { state ->
            if (state is Resource.Success || state is Resource.Error) {
                // One-shot observer: detach as soon as a final result arrives
                observerRef.element?.let { liveData.removeObserver(it) }
                baseActivity?.hideNetDialog()
                baseLoadingActivity?.hideLoadDialog()
                if (state is Resource.Error) {
                    val msg = state.error.stringOrDefault()
                    // A blank error message falls back to the generic try-again text.
                    ToastHelper.show(msg.ifBlank {
                        context.getString(com.quavalor.vau.language.R.string.something_went_wrong_please_try_again)
                    })
                } else if (state is Resource.Success && state.data.isNullOrEmpty()) {
                    ToastHelper.show(context.getString(com.quavalor.vau.language.R.string.no_data))
                } else {
                    showBaseDialog()
                }
            }
        }
        // Observed with the activity as owner and attached before the query starts, so the result
        // is not missed. LiveData may also deliver a value it already holds right away.
        liveData.observe(activity, observerRef.element!!)
        queryAccounts()
    }

    private fun showBaseDialog() {
        // Goes straight to the base show, because calling the overridden showDialog here would
        // start another preload.
        super.showDialog()
    }

    class Builder(
        private val activity: FragmentActivity,
    ) : BaseDialogBuilder(activity) {
        private var title: String? = null
        private var targetCurrency: String? = null
        private var startTime: Long? = null
        private var endTime: Long? = null
        private var isCopy: Boolean = false
        private var selectedAccount: String? = null
        /**
         * No setter changes this, so every dialog built here takes the preload path.
         */
        private var loadingBeforeShow: Boolean = true
        private var action: ((Int, AccountWrapper?) -> Unit)? = null

        fun setTitle(title: String?): Builder {
            this.title = title
            return this
        }

        fun setSelectedAccount(selectedAccount: String?): Builder {
            this.selectedAccount = selectedAccount
            return this
        }

        fun setAction(action: ((Int, AccountWrapper?) -> Unit)?): Builder {
            this.action = action
            return this
        }

        fun setCopy(copy: Boolean): Builder {
            this.isCopy = copy
            return this
        }

        /**
         * This is the only setter that fills the time range; without it, both bounds stay null.
         */
        fun setTargetCurrencyAndRange(targetCurrency: String?, startTime: Long, endTime: Long): Builder {
            this.targetCurrency = targetCurrency
            this.startTime = startTime
            this.endTime = endTime
            return this
        }

        override fun createDialog(context: Context): DialogContract {
            return QuickAccountSwitcherDialog(
                context as? FragmentActivity ?: activity,
                title ?: context.getString(com.quavalor.vau.language.R.string.old_switch_account),
                isCopy,
                targetCurrency,
                startTime,
                endTime,
                selectedAccount,
                loadingBeforeShow,
                action
            )
        }

        fun build(): QuickAccountSwitcherDialog {
            // The cast relies on create() returning what createDialog built.
            return create() as QuickAccountSwitcherDialog
        }
    }
}
