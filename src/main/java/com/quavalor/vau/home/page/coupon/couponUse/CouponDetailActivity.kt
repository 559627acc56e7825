/*
 * Shows one coupon passed in through the intent and lets the user pick a trading account to redeem
 * it on. initParam loads the coupon into the view model, then initView styles the coupon card,
 * wires account selection and asks the view model for the account list. The view model answers
 * through tagged events on eventFlow that fill the account list, show the transfer amount or close
 * the screen after redemption. The chosen account lives both in the adapter's selectedValue and in
 * the view model's current account, currency and name fields, so both must be updated together.
 */
package com.quavalor.vau.home.page.coupon.couponUse

import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.TextUtils
import android.text.style.UnderlineSpan
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.quavalor.vau.base.core.DataEvent
import com.quavalor.vau.base.core.mvvm.BaseMvvmActivity
import com.quavalor.vau.base.ui.dialog.BottomListDialog
import com.quavalor.vau.base.ui.web.html.NewHtmlActivity
import com.quavalor.vau.business.account.bean.DepositCouponDetail
import com.quavalor.vau.business.depositcoupon.bean.TransferAccountInfo
import com.quavalor.vau.common.R.attr
import com.quavalor.vau.common.R.color
import com.quavalor.vau.home.databinding.ActivityVoucherDetailsBinding
import com.quavalor.vau.language.R
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import com.chad.library.adapter.base.BaseQuickAdapter
import unnamed.ColorResolver
import unnamed.ListUtils
import unnamed.ToastHelper
import unnamed.SelectAccountAdapter
import unnamed.ifNull
import unnamed.onSingleClick
import java.io.Serializable

class CouponDetailActivity : BaseMvvmActivity<ActivityVoucherDetailsBinding, CouponDetailsViewModel>() {
    val adapter: SelectAccountAdapter by lazy { createAccountAdapter() }
    /**
     * Built on first access and bound to the shared adapter, so choices made in the dialog go
     * through the click handler set in initView.
     */
    private val tradeTypePopup: BottomListDialog? by lazy { createTradeTypePopup(this) }

    override fun createObserver() {
        super.createObserver()
        lifecycleScope.launch {
            mViewModel.eventFlow
                .flowWithLifecycle(lifecycle)
                .collectLatest { event ->
                    if (event !is DataEvent<*>) return@collectLatest
                    when (event.tag) {
                        "EVENT_ACCOUNT_LIST" -> {
                            updateAccountList(ListUtils.castList(event.data))
                        }

                        "EVENT_COUPON_MONEY" -> {
                            updateTransferCount((event.data).toString())
                        }

                        "EVENT_COUPON_FINISH" -> {
                            // Redemption succeeded, so the screen closes right after the toast.
                            ToastHelper.show(getString(R.string.successfully_redeemed))
                            finish()
                        }
                    }
                }
        }
    }

    override fun initListener() {
        super.initListener()
        mBinding.ctlCoupon.tvDetails.onSingleClick { v ->
            NewHtmlActivity.openPage(
                this,
                mViewModel.currentCoupon?.infoUrl.ifNull(),
                getString(R.string.deposit_coupon)
            )
        }
        // Submitting starts the redemption in the view model; the outcome comes back as
        // EVENT_COUPON_FINISH.
        mBinding.tvNext.onSingleClick { v ->
            mViewModel.inviteWithdraw()
            mViewModel.sensorsTrack("CouponDetailPage_Submit")
        }
        mBinding.tvAccountManagerDesc.onSingleClick { v ->
            showAccountPopup()
        }
    }

    override fun initParam(savedInstanceState: Bundle?) {
        // The coupon is set only when the extra exists and is non-null; a Serializable of another
        // type would fail the cast with ClassCastException.
        if (intent?.extras?.containsKey("currentCoupon") == true) {
            val currentCoupon: Serializable? = if (intent != null && intent.extras != null) intent.extras!!
                .getSerializable("currentCoupon") else null
            if (currentCoupon != null) {
                mViewModel.currentCoupon =
                    if (intent != null && intent.extras != null) (intent.extras!!.getSerializable("currentCoupon") as DepositCouponDetail?) else null
            }
        }
    }

    override fun initView() {
        mBinding.ctlCoupon.tvCouponType
            .setTextColor(ColorResolver.getAttrColor(this@CouponDetailActivity, attr.color_c1e1e1e_cebffffff))
        mBinding.ctlCoupon.tvCouponContent
            .setTextColor(ColorResolver.getAttrColor(this@CouponDetailActivity, attr.color_c1e1e1e_cebffffff))
        // The handler acts only when the tapped item differs from the current selection, so
        // tapping the already selected account leaves the dialog open and changes nothing.
        adapter.setOnItemClickListener { adapter1: BaseQuickAdapter<*, *>?, view1: View?, position: Int ->
            val tp = adapter.selectedValue != adapter.data.getOrNull(position)?.showItemValue
            if (tp) {
                adapter.selectedValue = adapter.data.getOrNull(position)?.showItemValue
                adapter.notifyDataSetChanged()
                // The view model's account, currency and name are taken from the tapped item
                // before the labels are refreshed and the amount is converted for the new
                // currency.
                val item = adapter.data.getOrNull(position) as? TransferAccountInfo
                mViewModel.currentCurrency = item?.currency.ifNull()
                mViewModel.currentAccount = item?.code
                mViewModel.currentAccountName = item?.name
                mBinding.tvAccountManager.text = mViewModel.currentAccount
                mBinding.tvCurrency.text = mViewModel.currentCurrency
                mViewModel.currencyTransform()
                tradeTypePopup?.dismiss()
            }
        }
        // The account list arrives later as an EVENT_ACCOUNT_LIST event handled in createObserver.
        mViewModel.crmMemberMt4AccountIdList()
        updateCouponView()
        mViewModel.sensorsTrack("CouponDetailPage_View")
    }

    fun updateCouponView() {
        // Coupon type "7" has no transfer amount, so that row is hidden before the card is filled.
        if (mViewModel.currentCoupon?.couponType == "7") {
            mBinding.tvTransferCountDesc.visibility = View.GONE
            mBinding.tvCurrency.visibility = View.GONE
            mBinding.tvTransferCount.visibility = View.GONE
        }
        mViewModel.currentCoupon?.apply {
            // Types "1" and "6" share one label; any unlisted or null type falls back to the
            // generic voucher text.
            mBinding.ctlCoupon.tvCouponType.text = getString(
                when (couponType) {
                    "3" -> R.string.cash_voucher
                    "4" -> R.string.credit_voucher
                    "1", "6" -> R.string.deposit_coupon
                    "5" -> R.string.trade_loss_voucher
                    "9" -> R.string.loss_protection
                    "10" -> R.string.deposit_rebate
                    "11" -> R.string.commission_free
                    "12" -> R.string.profit_booster
                    "7" -> R.string.cfd_voucher
                    else -> R.string.voucher
                }
            )
            // Status "0" dims the whole card to 30% opacity with a muted end-time colour; every
            // other status shows it fully opaque in the accent colour.
            if (mViewModel.currentCoupon?.userCouponStatus == "0") {
                mBinding.ctlCoupon.tvEndTime
                    .setTextColor(
                        ColorResolver.getAttrColor(
                            this@CouponDetailActivity,
                            attr.color_ca61e1e1e_c99ffffff
                        )
                    )
                mBinding.ctlCoupon.root.alpha = 0.3f
            } else {
                mBinding.ctlCoupon.tvEndTime
                    .setTextColor(
                        ContextCompat.getColor(
                            this@CouponDetailActivity,
                            color.ce35728
                        )
                    )
                mBinding.ctlCoupon.root.alpha = 1f
            }

            // INVISIBLE rather than GONE keeps the link's space in the layout when there is no
            // info URL.
            mBinding.ctlCoupon.tvDetails.setVisibility(if (mViewModel.currentCoupon?.infoUrl?.isNotBlank() == true) View.VISIBLE else View.INVISIBLE)
            // The builder starts empty, so startIndex is 0 and the underline covers exactly the
            // appended terms text.
            mBinding.ctlCoupon.tvDetails.text = SpannableStringBuilder().apply {
                val span = UnderlineSpan()
                val startIndex = length
                append(getString(R.string.terms_and_conditions_2))
                val endIndex = length
                setSpan(span, startIndex, endIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            }.let { SpannedString(it) }

            mBinding.ctlCoupon.tvCouponAmount.text = amountDes ?: ""
            mBinding.ctlCoupon.tvCouponAmount.setTextColor(ContextCompat.getColor(this@CouponDetailActivity, color.ce35728))
            mBinding.ctlCoupon.tvCouponContent.text = couponDes ?: ""

            mBinding.ctlCoupon.tvButton.visibility = View.INVISIBLE
            // The end-time line is shown only for a non-empty remainDays; the " " fallback fills
            // the format argument only while the line is hidden.
            mBinding.ctlCoupon.tvEndTime.visibility =
                if (!TextUtils.isEmpty(remainDays)) View.VISIBLE else View.GONE
            mBinding.ctlCoupon.tvEndTime
                .text = getString(R.string.x_days_remaining, remainDays ?: " ")
        }
    }

    private fun createAccountAdapter(): SelectAccountAdapter {
        return SelectAccountAdapter()
    }

    /**
     * The activity's own adapter is passed in, which forces its lazy creation before the dialog is
     * built.
     */
    private fun createTradeTypePopup(activity: CouponDetailActivity): BottomListDialog? {
        return BottomListDialog.Builder(activity)
            .setTitle(activity.getString(R.string.old_switch_account))
            .setAdapter(activity.adapter)
            .create()
    }

    fun showAccountPopup() {
        // With no accounts loaded the dialog is not opened and a toast explains why.
        if (adapter.data.isEmpty()) {
            ToastHelper.show(getString(R.string.no_account_list))
            return
        }
        tradeTypePopup?.show()
    }

    fun updateTransferCount(transferCount: String) {
        mBinding.tvTransferCount.text = transferCount
    }

    fun updateAccountList(accountList: List<TransferAccountInfo>) {
        // Labels show the view model's current values, which may still be unset until an account
        // is chosen.
        mBinding.tvAccountManager.text = mViewModel.currentAccount
        mBinding.tvCurrency.text = mViewModel.currentCurrency
        // Preselects the account whose name matches currentAccountName; with no match the
        // selection is cleared to null before the new list is shown.
        adapter.selectedValue = accountList.firstOrNull { it.name == mViewModel.currentAccountName }?.showItemValue
        adapter.setList(accountList)
        mViewModel.currencyTransform()
    }
}
