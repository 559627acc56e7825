/*
 * Bottom sheet listing leverage tiers for a product. Its Builder gathers the title, tier bean and
 * product data and passes them to the private constructor along with the builder's dismiss
 * callback. Just before showing, the sheet logs a view event and binds the tiers, sorted by lower
 * bound, to a list adapter. For logged-in users with product data, a per-tier value is resolved
 * asynchronously and passed to the adapter; otherwise the adapter gets null for it.
 */
package com.quavalor.vau.trade.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import com.quavalor.vau.base.ui.dialog.BottomDialog
import com.quavalor.vau.business.init.bean.ShareProductData
import com.quavalor.vau.business.trade.bean.Leverage724Bean
import com.quavalor.vau.trade.databinding.LayoutBottomAll724LeverageTipBinding
import unnamed.BaseDialogBuilder
import unnamed.DialogContract
import unnamed.LeverageAdapter
import unnamed.MarginCalculator
import unnamed.ScreenUtils
import unnamed.SensorsTracker
import unnamed.UserSession

@SuppressLint("ViewConstructor")
class All724LeverageTipDialog : BottomDialog<LayoutBottomAll724LeverageTipBinding> {
    private val leverageBean: Leverage724Bean?
    private val productData: ShareProductData?
    var onDismissListener: (() -> Unit)?
    private constructor(
        context: Context,
        title: CharSequence?,
        leverageBean: Leverage724Bean? = null,
        productData: ShareProductData? = null,
        dismissListener: (() -> Unit)? = null
    ) : super(context, LayoutBottomAll724LeverageTipBinding::inflate, title, onDismissListener = dismissListener) {
        this.leverageBean = leverageBean
        this.productData = productData
        this.onDismissListener = dismissListener
    }

    override fun setContentView() {
        super.setContentView()

    }

    /**
     * Caps the sheet at 90% of screen height, truncated to an int; a 2340 px screen gives 2106 px.
     */
    override fun getMaxHeight(): Int {
        return (ScreenUtils.screenHeight() * 0.9).toInt()
    }

    override fun beforeShow() {
        super.beforeShow()
        // The event is tracked each time beforeShow runs, before the list is bound.
        SensorsTracker.trackDefault("TierLeverageDialog_View")
        showData()
    }

    @SuppressLint("SetTextI18n")
    fun showData() {
        getMContentBinding().llRvParent.setClipToOutline(true)
        // A null bean or tranche list skips binding entirely and leaves the list without an
        // adapter, but the height sync below still runs.
        val trancheList = leverageBean?.trancheList?.sortedWith(TrancheLowerComparator())
        trancheList?.let { trancheList ->
            if (!UserSession.isLoggedIn()) {
                getMContentBinding().leverageRv.adapter = LeverageAdapter(context, trancheList, null)
            } else if (productData == null) {
                getMContentBinding().leverageRv.adapter = LeverageAdapter(context, trancheList, null)
            } else {
                MarginCalculator.resolveTrancheValue(productData, leverageBean) { value ->
                    if (!isShowDialog()) return@resolveTrancheValue
                    getMContentBinding().leverageRv.adapter = LeverageAdapter(context, trancheList, value)
                }
            }

        }
        // This runs as soon as binding has started, so in the async branch it may run before the
        // adapter is set.
        syncContainerHeight()
    }

    class Builder(activity: Activity) : BaseDialogBuilder(activity) {
        private var title: String? = null
        private var leverageBean: Leverage724Bean? = null
        private var productData: ShareProductData? = null

        override fun createDialog(context: Context): DialogContract =
            All724LeverageTipDialog(context, title, leverageBean, productData, params().getDismissCallback())


        fun setLeverageBean(leverageBean: Leverage724Bean?) = apply {
            this.leverageBean = leverageBean
        }

        fun setProductData(productData: ShareProductData?) = apply {
            this.productData = productData
        }

        fun setTitle(title: String?): Builder {
            this.title = title
            return this
        }

        /**
         * The cast holds because createDialog always builds this dialog type.
         */
        fun build(): All724LeverageTipDialog {
            return super.create() as All724LeverageTipDialog
        }
    }

}
