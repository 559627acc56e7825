/*
 * Shows the user's coupons in three pager tabs and lets the user redeem a code or reorder the
 * active list. On start, the view model is asked for invite-coupon state and an account type. Its
 * event flow then drives two responses: an invite-removed confirmation dialog, and closing the
 * dialog with a toast after a successful code exchange. A LiveData flag shows or hides the edit
 * button.
 */
package com.quavalor.vau.home.page.coupon

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.quavalor.vau.base.core.DataEvent
import com.quavalor.vau.base.core.mvvm.BaseMvvmActivity
import com.quavalor.vau.base.ui.dialog.CenterActionDialog
import com.quavalor.vau.business.account.bean.CouponOutDateObj
import com.quavalor.vau.common.widget.dialog.CenterInputDialog
import com.quavalor.vau.home.databinding.ActivityCouponsManagerBinding
import com.quavalor.vau.language.R
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import unnamed.DialogContract
import unnamed.ToastHelper
import unnamed.TabStyle
import unnamed.setupPagerDefault
import unnamed.attachTabLayout

/**
 * 优惠券
 */
class CouponManagerActivity : BaseMvvmActivity<ActivityCouponsManagerBinding, CouponManagerViewModel>(){

    /**
     * Set from the param_coupon_show_input_dialog extra in initParam, and false when the intent,
     * its extras or the key is missing. When true, initView opens the code dialog right after the
     * tabs are set up.
     */
    private var showInputDialog=false
    /**
     * Kept as a field because the same instance is both the first tab (index 0) and the target of
     * the edit button's sort calls.
     */
    private val couponFragment by lazy {
        CouponFragment.newInstance(0)
    }

    /**
     * Holds the dialog whose code was last submitted, so the exchange-success event can dismiss
     * it. Nothing sets it back to null.
     */
    private var inputDialog: DialogContract? = null


    override fun initData() {
        super.initData()
        mViewModel.let {
            it.inviteCoupon()
            it.queryStAccountType()
        }
    }

    override fun initParam(savedInstanceState: Bundle?) {
        super.initParam(savedInstanceState)
        showInputDialog = intent?.extras?.getBoolean("param_coupon_show_input_dialog", false)?:false
    }

    override fun initView() {
        // 接受优惠券
        mBinding.mAddCoupons.setOnClickListener {
            showCouponCodeDialog()
            mViewModel.sensorsTrack()
        }
        //编辑按钮
        mBinding.mEdit.setOnClickListener { view ->
            if (view.isSelected) {
                view.isSelected = false
                couponFragment.showSortDialog()
            } else {
                view.isSelected = true
                couponFragment.enterSortMode()
            }
        }

        // The fragments (indices 0, 1 and 2) must stay in the same order as these titles and as
        // the titles passed to attachTabLayout below.
        setupPagerDefault(
            mBinding.mViewPager2,
            fragmentsIn =
                listOf(
                    couponFragment,
                    CouponFragment.newInstance(1),
                    CouponFragment.newInstance(2),
                ).toMutableList(),
            titlesIn =
                listOf(
                    getString(R.string.active_coupon_activity),
                    getString(R.string.used),
                    getString(R.string.expired),
                ).toMutableList(),
            fragmentManager = supportFragmentManager,
            context = this@CouponManagerActivity,
        )

        attachTabLayout(
            mBinding.mTabLayout,
            mBinding.mViewPager2,
            listOf(
                getString(R.string.active_coupon_activity),
                getString(R.string.used),
                getString(R.string.expired),
            ),
            style = TabStyle.WRAP_INDICATOR,
        )

        if (showInputDialog){
            showCouponCodeDialog()
        }

    }

    /**
     * 邀请码退出失效 type=1 X邀请您加入XX
     * @param obj 优惠券对象
     */
    fun showInviteRemovedDialog(obj: CouponOutDateObj) {
        // A null type falls back to 1, which picks the message naming the inviter. The same type
        // is passed to inviteCouponAgree on confirm.
        var type = obj.type ?: 1
        CenterActionDialog
            .Builder(this)
            .setContent(
                if (type == 1) {
                    getString(R.string.x_invited_by_the_and_removed,obj.name)
                } else {
                    getString(R.string.you_are_not_the_and_removed)
                },
            ).setCancelable(true)
            .setStartText(getString(R.string.confirm))
            .setStartListener {
                // 同意
                mViewModel.inviteCouponAgree(type)
            }.build()
            .showDialog()
    }


    override fun createObserver() {
        super.createObserver()

        // flowWithLifecycle collects only while the activity is at least started, and
        // collectLatest cancels the handling of an event when a newer one arrives. Items that are
        // not DataEvent, and unknown tags, are ignored.
        lifecycleScope.launch {
            mViewModel.eventFlow
                .flowWithLifecycle(lifecycle)
                .collectLatest { evt ->
                    if (evt is DataEvent){
                        when(evt.tag){
                            "EVENT_INVITE_COUPON"-> (evt.data as? CouponOutDateObj)?.let { showInviteRemovedDialog(it) }
                            "EVENT_USERCOUPON_EXCHANGE_SUCCESS" -> {
                                inputDialog?.dismissDialog()
                                ToastHelper.show(getString(R.string.redeemed_successfully_fund_your_account_now))
                            }
                        }
                    }
                }
        }

        mViewModel.showDragBtnLiveData.observe(this, Observer {
            mBinding.mEdit.visibility = if (it) View.VISIBLE else View.GONE
        })

    }

    override fun onResume() {
        super.onResume()
        // Sent on every resume, including the first, so the view model is asked to refresh each
        // time this screen comes back to the foreground.
        mViewModel.sendEvent(DataEvent("EVENT_RESUME_REFRESH"))
    }



    /**
     * 输入优惠卷code
     */
    fun showCouponCodeDialog() {
        CenterInputDialog
            .Builder(this)
            .setTitle(getString(R.string.please_enter_voucher_code))
            .setHint(getString(R.string.enter_code))
            .setNegativeText(getString(R.string.cancel))
            .setPositiveText(getString(R.string.confirm))
            .setPositiveListener { dialog, content ->
                if (content == null || content.isEmpty()) {
                    // A null or empty code only shows this toast, and no exchange request is made.
                    ToastHelper.show(getString(R.string.enter_your_promotion_code))
                } else {
                    // Stored only for a non-empty code. A code made only of spaces is not empty,
                    // so it is still sent.
                    inputDialog = dialog
                    mViewModel.usercouponExchange(content)
                }
            }.build()
            .showDialog()
    }

}
