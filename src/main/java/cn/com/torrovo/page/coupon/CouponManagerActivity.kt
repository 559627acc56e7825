/*
 * Shows active, used and expired coupons in three tabs, redeems typed codes and shows invite
 * notices, all by calling CouponManagerViewModel and reacting to its eventFlow. The input dialog
 * for a submitted code is held in redeemCallback until the redeem-success event closes it. Each
 * resume pushes a refresh event through the view model.
 */
package cn.com.torrovo.page.coupon

import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import cn.com.torrovo.R
import cn.com.torrovo.common.base.DataEvent
import cn.com.torrovo.common.mvvm.base.BaseMvvmActivity
import cn.com.torrovo.data.depositcoupon.CouponOutDateObj
import com.quavalor.vau.base.ui.dialog.CenterActionDialog
import com.quavalor.vau.common.widget.dialog.CenterInputDialog
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import cn.com.torrovo.databinding.ActivityCouponManagerBinding
import unnamed.Dialog2
import unnamed.IndicatorType
import unnamed.TabLayoutUtil
import unnamed.ToastUtil
import cn.com.torrovo.page.coupon.couponList.CouponFragment

class CouponManagerActivity : BaseMvvmActivity<ActivityCouponManagerBinding, CouponManagerViewModel>() {

    // 成功回调对话框引用
    private var redeemCallback: Dialog2? = null

    override fun initObservers() {
        super.initObservers()
        lifecycleScope.launch {
            // flowWithLifecycle collects only while the activity is at least STARTED, so events
            // are not handled in the background, and values that are not DataEvent or carry an
            // unknown tag are ignored.
            viewModel.eventFlow
                .flowWithLifecycle(lifecycle)
                .collectLatest { event ->
                    if (event !is DataEvent) return@collectLatest
                    when (event.tag) {
                        "EVENT_INVITE_COUPON" -> {
                            (event.data as? CouponOutDateObj)?.let { showInviteRemovedDialog(it) }
                        }
                        "EVENT_USERCOUPON_EXCHANGE_SUCCESS" -> {
                            // Closes the input dialog that last submitted a non-empty code, and if
                            // none was stored only the toast shows.
                            redeemCallback?.dismiss()
                            ToastUtil.showToast(getString(R.string.redeemed_successfully_account_now))
                        }
                    }
                }
        }
    }

    override fun initData() {
        // 设置输入按钮
        binding.titleBar.setEndIconClickListener {
            showVoucherInputDialog()
            viewModel.sensorsTrack()
        }
        val indicators = listOf(
            getString(R.string.active_coupon_activity),
            getString(R.string.used),
            getString(R.string.expired)
        )

        // Fragment i is created with index i so it lines up with indicator i above: 0 is active, 1
        // is used and 2 is expired.
        val fragments = listOf(
            CouponFragment.newInstance(0),
            CouponFragment.newInstance(1),
            CouponFragment.newInstance(2)
        )

        // 设置 Tab 和 ViewPager2
        TabLayoutUtil.initViewPager(
            binding.viewPager,
            fragments.toMutableList(),
            indicators.toMutableList(),
            supportFragmentManager,
            this
        )
        TabLayoutUtil.bindTabLayout(binding.tabLayout, binding.viewPager, indicators, IndicatorType.LINE_INDICATOR)
    }

    /**
     * 页面可见时发送刷新事件，用于页面回来的刷新
     */
    override fun onResume() {
        super.onResume()
        // Sent on every resume, the first one included, so whatever collects the view model's
        // events can reload each time the page returns.
        viewModel.sendEvent(DataEvent("EVENT_RESUME_REFRESH"))
    }

    /**
     * 显示邀请优惠券被移除通知弹窗
     * @param obj 优惠券数据对象
     */
    private fun showInviteRemovedDialog(obj: CouponOutDateObj) {
        // A missing type counts as 1: type 1 names the invitee in the message, any other value
        // uses the generic text, and the same type is passed back when the user confirms.
        val type = obj.type ?: 1
        val content = when (type) {
            1 -> getString(R.string.x_invited_by_you_the_and_removed, obj.name)
            else -> getString(R.string.you_are_not_the_removed)
        }

        CenterActionDialog.Builder(this)
            .setContent(content)
            .setSingleButton(true)
            .setSingleButtonText(getString(R.string.confirm))
            .setOnSingleButtonListener {
                viewModel.inviteCouponAgree(type)
            }
            .build()
            .showDialog()
    }

    /**
     * 显示输入优惠券码弹窗
     */
    private fun showVoucherInputDialog() {
        // Empty or null text only shows a toast and leaves redeemCallback unchanged, while any
        // other text stores the dialog before the request so the success event can dismiss it.
        val confirmCallback: (Dialog2, CharSequence?) -> Unit = { dialog, text ->
            if (text.isNullOrEmpty()) {
                ToastUtil.showToast(getString(R.string.enter_your_promotion_code))
            } else {
                redeemCallback = dialog
                viewModel.usercouponExchange(text)
            }
        }
        CenterInputDialog.Builder(this)
            .setTitle(getString(R.string.please_enter_voucher_code))
            .setHint(getString(R.string.enter_code))
            .setStartText(getString(R.string.cancel))
            .setEndText(getString(R.string.confirm))
            .setOnEndListener(confirmCallback)
            .build()
            .showDialog()
    }

    override fun initListeners() {
        super.initListeners()
        // Both requests are fired once here during setup, not on every resume.
        viewModel.apply {
            // 检查邀请优惠券状态
            inviteCoupon()

            // 查询账户类型
            queryStAccountType()
        }
    }

}
