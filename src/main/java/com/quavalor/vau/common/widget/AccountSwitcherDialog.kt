/*
 * Bottom-sheet dialog listing accounts from AccountSwitcherViewModel, created through the nested
 * Builder. Each show runs the account query, and the observer either fills the adapter or reveals
 * a no-data ViewStub. That view shows an error with a retry button when the emitted list is null,
 * and an empty message when it is non-null. Tapping a row hands the position and account to the
 * caller's callback and then dismisses the dialog.
 */
package com.quavalor.vau.common.widget

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewStub
import androidx.constraintlayout.widget.ConstraintSet
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.quavalor.vau.base.ui.dialog.BaseMvvmBottomDialog
import com.quavalor.vau.base.ui.widget.WrapContentLinearLayoutManager
import com.quavalor.vau.business.bean.AccountInfoBean
import com.quavalor.vau.common.R
import com.quavalor.vau.wallet.databinding.LayoutAccountSwitcherDialogBinding
import com.quavalor.vau.common.databinding.VsLayoutNoDataComponentBinding
import com.quavalor.vau.common.viewmodel.AccountSwitcherViewModel
import com.quavalor.vau.language.R as LanguageR
import unnamed.AccountListAdapter
import unnamed.AuThemeColors
import unnamed.BaseDialog
import unnamed.BaseDialogBuilder
import unnamed.ColorResUtils
import unnamed.DensityUtils
import unnamed.DensityUtils2
import unnamed.ScreenUtils
import unnamed.SpacingItemDecoration
import unnamed.StringHelper

@SuppressLint("ViewConstructor")
class AccountSwitcherDialog private constructor(
    activity: FragmentActivity,
    title: String?,
    private val targetCurrency: String?,
    private val startTime: Long?,
    private val endTime: Long?,
    private val onItemSelected: ((Int, AccountInfoBean?) -> Unit)? = null,
) : BaseMvvmBottomDialog<LayoutAccountSwitcherDialogBinding, AccountSwitcherViewModel>(
    activity,
    title,
    LayoutAccountSwitcherDialogBinding::inflate
) {
    /**
     * Stays null until the ViewStub inflates, so every no-data call before that is skipped, and
     * the inflate listener applies the current state afterwards.
     */
    private var noDataBinding: VsLayoutNoDataComponentBinding? = null

    private val accountListAdapter: AccountListAdapter by lazy { AccountListAdapter(activity) }
    /**
     * Holds third from the latest emission: null selects the error view, and a non-null list, even
     * an empty one, selects the empty view.
     */
    var accountList: List<AccountInfoBean>? = null
    private val noDataColor: Int by lazy { AuThemeColors.instance.noDataColor() }

    private fun showErrorState() {
        noDataBinding?.mNoDataComponentView?.setButtonsVisible(true)
        noDataBinding?.mNoDataComponentView?.setNoDataBackground(noDataColor)
        noDataBinding?.mNoDataComponentView?.setTitleText(context.getString(LanguageR.string.whoops))
        noDataBinding?.mNoDataComponentView?.setMessage(context.getString(LanguageR.string.something_went_wrong_try_again))
        noDataBinding?.mNoDataComponentView?.setIconVisible(true)
        noDataBinding?.mNoDataComponentView?.setEmptyImg(ColorResUtils.resolveAttr(context, R.attr.imgNoNetworkBase))
        noDataBinding?.mNoDataComponentView?.setButtonsVisible(true)
        // Retry re-runs the query with the dialog's original currency and time range.
        noDataBinding?.mNoDataComponentView?.setPrimaryButtonText(context.getString(LanguageR.string.try_again)) {
            retryAccountQuery()
        }
    }

    fun showEmptyState() {
        noDataBinding?.mNoDataComponentView?.apply {
            setNoDataBackground(noDataColor)
            setButtonsVisible(false)
            setTitleText("")
            setEmptyImg(ColorResUtils.resolveAttr(context, R.attr.imgNoDataBase))
            setMessage(
                StringHelper.getString(LanguageR.string.no_top_up_accounts_available)
            )
        }
    }

    /**
     * For example, a request failure posts third = null and shows the error, while a success with
     * no accounts posts an empty list and shows the empty message.
     */
    fun updateNoDataState() {
        if (accountList == null) {
            showErrorState()
        } else {
            showEmptyState()
        }
    }

    override fun getMaxHeight(): Int {
        // For example, a 2000 px tall screen gives 1800 px.
        return (ScreenUtils.screenHeight() * 0.9f).toInt()
    }

    override fun initViewModel(): AccountSwitcherViewModel {
        return ViewModelProvider(getMyViewModelStoreOwner())[AccountSwitcherViewModel::class.java]
    }

    override fun onShow() {
        super.onShow()
        // Every show starts a fresh request, so reopening the dialog reloads the list.
        mViewModel.queryAccountListApi(targetCurrency, startTime, endTime)
    }

    override fun setContentView() {
        super.setContentView()
        // The view setup runs before the observer is attached, so the adapter is already on the
        // RecyclerView when the first emission arrives.
        initView()
        initListener()
        createObserver()
    }

    private fun createObserver() {
        mViewModel.accountLiveData.observe(this) {
            mContentBinding.root.minimumHeight = 0
            val isSuccess = it.first
            // This is stored before branching, so updateNoDataState and the inflate listener both
            // read the current result.
            accountList = it.third
            if (isSuccess) {
                mContentBinding.mVsNoDataScroll.visibility = View.GONE
                accountListAdapter.targetCurrency = it.second
                accountListAdapter.setAccounts(it.third)
                // The whole list is redrawn because setAccounts may swap every item.
                accountListAdapter.notifyDataSetChanged()
            } else {
                // The first VISIBLE inflates the stub, which fires the inflate listener, and later
                // calls change the inflated view's visibility.
                mContentBinding.mVsNoDataScroll.visibility = View.VISIBLE
                updateNoDataState()
            }
        }
    }

    private fun initListener() {
        accountListAdapter.setOnItemClickListener(object : AccountListAdapter.OnItemClickListener {
            override fun onItemClick(position: Int) {
                // getOrNull passes a null account instead of throwing when the position is outside
                // the adapter's list.
                onItemSelected?.invoke(position, accountListAdapter.getAccounts()?.getOrNull(position))
                dismissDialog()
            }
        })
    }

    private fun initView() {
        ConstraintSet().apply {
            s(rootBinding.root)
            // The value given for the container is getMaxHeight() less DensityUtils.dp(80).
            z(
                R.id.container,
                getMaxHeight() - DensityUtils.dp(80)
            )
            i(rootBinding.root)
        }

        // 添加间距
        mContentBinding.recyclerView.addItemDecoration(
            SpacingItemDecoration(
                DensityUtils2.dimenPx(com.torrovo.ui.R.dimen.dimensions_spacing_inset_lg)
            )
        )

        // 初始化 RecyclerView
        mContentBinding.recyclerView.layoutManager = WrapContentLinearLayoutManager(context, RecyclerView.VERTICAL, false)
        mContentBinding.recyclerView.adapter = accountListAdapter
        // Binds the inflated no-data view once and fills it from accountList at that moment.
        mContentBinding.mVsNoDataScroll.setOnInflateListener { stub: ViewStub?, inflated: View ->
            noDataBinding = VsLayoutNoDataComponentBinding.bind(
                inflated
            )
            updateNoDataState()
        }
    }

    private fun retryAccountQuery() {
        mViewModel.queryAccountListApi(targetCurrency, startTime, endTime)
    }

    class Builder(activity: Activity) : BaseDialogBuilder(activity) {
        private var title: String? = null
        private var targetCurrency: String? = null
        private var startTime: Long? = null
        private var endTime: Long? = null
        private var onItemSelected: ((Int, AccountInfoBean?) -> Unit)? = null

        /**
         * The context must be a FragmentActivity, or the cast throws. A null title falls back to
         * the account string resource.
         */
        override fun createDialog(context: Context): BaseDialog {
            return AccountSwitcherDialog(
                context as FragmentActivity,
                title ?: context.getString(LanguageR.string.account),
                targetCurrency, startTime, endTime, onItemSelected
            )
        }

        fun buildDialog(): AccountSwitcherDialog {
            // The cast holds because createDialog always returns an AccountSwitcherDialog.
            return build() as AccountSwitcherDialog
        }

        /**
         * start and end are non-null here, so the ViewModel's default timestamps are used only
         * when this method is never called.
         */
        fun setQueryParams(currency: String?, start: Long, end: Long): Builder {
            this.targetCurrency = currency
            this.startTime = start
            this.endTime = end
            return this
        }

        fun setOnItemSelected(action: ((Int, AccountInfoBean?) -> Unit)?): Builder {
            this.onItemSelected = action
            return this
        }

        fun setTitle(text: String?): Builder {
            this.title = text
            return this
        }
    }
}
