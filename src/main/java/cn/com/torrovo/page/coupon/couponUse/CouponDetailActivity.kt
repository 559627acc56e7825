/*
 * Shows one coupon passed in through intent extras and lets the user choose the trading account to
 * redeem it into. initSavedState stores the coupon in the view model. initData then binds the
 * card, registers the account-switch handler and requests the account list. The view model answers
 * through DataEvents handled in initObserver: the account list fills the shared adapter, the money
 * event updates the amount text, and the finish event shows a toast and closes the page. Switching
 * account pushes currency, code and name into the view model before conversion is requested again.
 */
package cn.com.torrovo.page.coupon.couponUse

import android.os.Bundle
import android.text.TextUtils
import android.view.View

import androidx.core.content.ContextCompat
import androidx.core.text.buildSpannedString
import androidx.core.text.underline
import androidx.core.view.isInvisible
import androidx.core.view.isVisible

import cn.com.torrovo.R
import cn.com.torrovo.common.application.VauApplication
import cn.com.torrovo.common.base.DataEvent
import cn.com.torrovo.common.mvvm.base.BaseMvvmActivity
import cn.com.torrovo.page.deposit.data.DepositCouponDetail
import cn.com.torrovo.data.depositcoupon.TransferAccountInfo
import cn.com.torrovo.page.html.NewHtmlActivity
import cn.com.torrovo.widget.dialog.base.BottomListDialog

import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.collectLatest

import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope

import unnamed.ActivityCouponDetailBinding
import unnamed.AttrResourceUtil
import unnamed.SelectListPopup
import unnamed.ToastUtil
import unnamed.clickNoRepeat
import unnamed.ifNull

class CouponDetailActivity : BaseMvvmActivity<ActivityCouponDetailBinding, CouponDetailsViewModel>() {

    /**
     * Created on first use. The dialog below holds this same instance, so list changes made
     * through accountAdapter appear in the dialog.
     */
    private val accountAdapter by lazy {
        SelectListPopup(isChangeSelectTextColor = false)
    }
    /**
     * Built lazily on first access. showAccountDialog reaches it, and so does the account click
     * handler in initData after a switch.
     */
    private val accountDialog by lazy {
        BottomListDialog.Builder(this)
            .setTitle2(getString(R.string.switch_account))
            .setAdapter2(accountAdapter)
            .build()
    }

    override fun initFinished() {
        super.initFinished()
        // Opens the terms page with the coupon's infoUrl passed through ifNull. The link is
        // invisible when that URL is blank; see bindCouponDetail.
        binding.layoutCoupon.tvTerms.clickNoRepeat { view ->
            NewHtmlActivity.openActivity(this, viewModel.currentCoupon?.infoUrl.ifNull(), getString(R.string.deposit_coupon))
        }

        // click invite withdraw button
        binding.tvSubmit.clickNoRepeat { view ->
            viewModel.inviteWithdraw()
            // The submit click is tracked right after inviteWithdraw is called. Success comes back
            // later as EVENT_COUPON_FINISH.
            viewModel.sensorsTrack("CouponDetailPage_Submit")
        }

        binding.layoutAccount.clickNoRepeat { view ->
            showAccountDialog()
        }
    }

    override fun initSavedState(savedInstanceState: Bundle?) {
        // get coupon info detail
        intent?.extras?.let {
            // The coupon is set only when the key exists and its Serializable value is non-null.
            // Otherwise the view model keeps its current coupon, and bindCouponDetail may bind
            // nothing.
            if (it.containsKey("currentCoupon")) {
                intent?.extras?.getSerializable("currentCoupon")?.let {
                    viewModel.setCurrentCoupon(intent?.extras?.getSerializable("currentCoupon") as DepositCouponDetail?)
                }
            }
        }
    }

    override fun initObserver() {
        super.initObserver()
        lifecycleScope.launch {
            // flowWithLifecycle collects only while the activity is at least STARTED, and
            // collectLatest cancels handling of an event when a newer one arrives. Tags other than
            // the three below, and events that are not DataEvents, are ignored.
            viewModel.eventFlow
                .flowWithLifecycle(lifecycle)
                .collectLatest { event ->
                    when (event) {
                        is DataEvent -> when (event.tag) {
                            "EVENT_ACCOUNT_LIST" -> refreshAccountList(event.data as List<TransferAccountInfo>)
                            "EVENT_COUPON_MONEY" -> {
                                // The payload's toString form becomes the coupon money text.
                                updateCouponMoney(event.data.toString())
                            }
                            "EVENT_COUPON_FINISH" -> {
                                ToastUtil.showToast(getString(R.string.successfully_redeemed))
                                // Closes the page only after the redemption toast has been
                                // requested.
                                finish()
                            }
                        }

                        else -> {}
                    }
                }
        }
    }


    override fun initData() {
        binding.layoutCoupon.tvCouponType.setTextColor(AttrResourceUtil.getColor(this, R.attr.color_c1e1e1e_cebffffff))
        binding.layoutCoupon.tvCouponDes.setTextColor(AttrResourceUtil.getColor(this, R.attr.color_c1e1e1e_cebffffff))
        /*
        * 账号列表点击切换账号
        * */
        accountAdapter.setOnItemClickListener now@{ baseListAdapter, view, i ->
            //获取上一次选择的身份
            val share = accountAdapter.selectTitle
            // Example: the list shows A and B with A selected. Tapping A returns at once with no
            // refresh. Tapping B marks B, stores B's details in the view model and updates the
            // account and currency text.
            val selectItem = accountAdapter.data.getOrNull(i) as TransferAccountInfo?

            //选择的还是上次选择的直接放回不不需要进行刷新
            if (share == selectItem?.showItemValue) {
                return@now
            }
            accountAdapter.selectTitle = selectItem?.showItemValue
            accountAdapter.notifyDataSetChanged()
            // The same row is read again with a safe cast. If it is not a TransferAccountInfo,
            // currency goes through ifNull and code and name become null.
            val accountInfo = accountAdapter.data.getOrNull(i) as? TransferAccountInfo

            // set the account coupon currency
            viewModel.setCurrentCurrency(accountInfo?.currency.ifNull())
            viewModel.setCurrentAccount(accountInfo?.code)
            viewModel.setCurrentAccountName(accountInfo?.name)
            binding.tvAccount.text = viewModel.currentAccount
            binding.tvCurrency.text = viewModel.currentCurrency
            // Runs only after the new currency, code and name are stored, so the request follows
            // the switched account.
            viewModel.currencyTransform()

            accountDialog?.o()
        }
        //  crm_member_mt4_account_id_list
        viewModel.crmMemberMt4AccountIdList()

        // bind coupon detail
        bindCouponDetail()
        // sensors coupon analytics
        viewModel.sensorsTrack("CouponDetailPage_View")

    }

    private fun bindCouponDetail() {
        // Coupon type "7" hides the currency title, the currency and the coupon money views. Other
        // types leave their visibility unchanged.
        if (viewModel.currentCoupon?.couponType == "7") {
            binding.tvCurrencyTitle.visibility = View.GONE
            binding.tvCurrency.visibility = View.GONE
            binding.tvCouponMoney.visibility = View.GONE
        }
        // Nothing below runs when currentCoupon is null, so the card keeps its layout defaults.
        viewModel.currentCoupon?.let { couponDetail ->
            binding.layoutCoupon.tvCouponType.text = when (couponDetail.couponType) {
                "1" -> {
                    // Types "1" and "6" share the deposit_coupon label. Any unlisted type, such as
                    // "2" or "8", falls to the generic voucher label.
                    VauApplication.context.getString(R.string.deposit_coupon)
                }

                "3" -> {
                    VauApplication.context.getString(R.string.cash_voucher)
                }

                "4" -> {
                    VauApplication.context.getString(R.string.credit_voucher)
                }

                "5" -> {
                    VauApplication.context.getString(R.string.trade_loss_voucher)
                }

                "6" -> {
                    VauApplication.context.getString(R.string.deposit_coupon)
                }

                "7" -> {
                    VauApplication.context.getString(R.string.cfd_voucher)
                }

                "9" -> {
                    VauApplication.context.getString(R.string.loss_protection)
                }

                "10" -> {
                    VauApplication.context.getString(R.string.deposit_rebate)
                }

                "11" -> {
                    VauApplication.context.getString(R.string.commission_fee)
                }

                "12" -> {
                    VauApplication.context.getString(R.string.profit_booster)
                }

                else -> VauApplication.context.getString(R.string.voucher)
            }
            // Status "0" dims the whole card to 30% opacity with a muted remaining-days colour.
            // Any other status, null included, shows the card fully opaque in the ce35728 colour.
            if (viewModel.currentCoupon?.userCouponStatus == "0") {
                binding.layoutCoupon.tvRemainDays.setTextColor(
                    AttrResourceUtil.getColor(
                        VauApplication.context,
                        R.attr.color_ca61e1e1e_c99ffffff
                    )
                )
                binding.layoutCoupon.root.alpha = 0.3f
            } else {
                binding.layoutCoupon.tvRemainDays.setTextColor(
                    ContextCompat.getColor(
                        VauApplication.context,
                        R.color.ce35728
                    )
                )
                binding.layoutCoupon.root.alpha = 1f
            }
            // isInvisible hides the link while keeping its space in the layout whenever infoUrl is
            // null or blank.
            binding.layoutCoupon.tvTerms.isInvisible = viewModel.currentCoupon?.infoUrl.isNullOrBlank()
            binding.layoutCoupon.tvTerms.text =
                buildSpannedString {
                    underline {
                        append(VauApplication.context.getString(R.string.terms_conditions))
                    }
                }
            binding.layoutCoupon.tvAmount.text = couponDetail.amountDes ?: ""
            binding.layoutCoupon.tvAmount.setTextColor(
                ContextCompat.getColor(
                    VauApplication.context,
                    R.color.ce35728
                )
            )
            binding.layoutCoupon.tvCouponDes.text = couponDetail.couponDes ?: ""
            // The selection marker of the coupon card layout is hidden on this page.
            binding.layoutCoupon.ivSelect.visibility = View.INVISIBLE
            // Null or empty remainDays hides the line. The text is still formatted, with a single
            // space used in place of null.
            binding.layoutCoupon.tvRemainDays.isVisible = !TextUtils.isEmpty(couponDetail.remainDays)
            binding.layoutCoupon.tvRemainDays.text = getString(R.string.x_days_remaining, couponDetail.remainDays ?: " ")
        }
    }

    private fun updateCouponMoney(howManyMoney: String?) {
        binding.tvCouponMoney.text = howManyMoney
    }

    private fun showAccountDialog() {
        // The adapter stays empty until refreshAccountList fills it. Before the account list
        // arrives, or when it comes back empty, only a toast is shown.
        if (accountAdapter.data.isEmpty()) {
            ToastUtil.showToast(getString(R.string.no_account_list))
            return
        }
        accountDialog?.J()
    }

    /**
     * Runs for each EVENT_ACCOUNT_LIST and shows the view model's current account and currency
     * first.
     */
    private fun refreshAccountList(accountList: List<TransferAccountInfo>) {
        binding.tvAccount.text = viewModel.currentAccount
        binding.tvCurrency.text = viewModel.currentCurrency
        // mark the current account as selected
        val selectVal = accountList.find { it.name == viewModel.currentAccountName }?.showItemValue
        accountAdapter.selectTitle = selectVal
        (accountAdapter as SelectListPopup).setList(accountList)
        // Conversion is requested again once the list and its selection are in place.
        viewModel.currencyTransform()
    }
}
