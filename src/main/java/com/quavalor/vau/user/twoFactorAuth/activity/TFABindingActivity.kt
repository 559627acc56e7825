/*
 * Hosts a three-step authenticator binding flow in a pager that the user cannot swipe. The launch
 * method passes three extras, and initParam hands them to TFABindingViewModel. The view model then
 * drives the pages: its pageChange emissions move the pager, and closeActivityNotify finishes the
 * activity. Each page change updates the step indicator. The system back press and the header back
 * icon both ask the view model for the previous page and hide the keyboard. The help icon opens
 * HelpCenterActivity.
 */
package com.quavalor.vau.user.twoFactorAuth.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.fragment.app.Fragment

import com.quavalor.vau.base.core.mvvm.BaseMvvmActivity
import com.quavalor.vau.common.util.KeyboardUtil
import com.quavalor.vau.user.customerservice.HelpCenterActivity
import com.quavalor.vau.user.databinding.ActivityTfaBindingBinding
import com.quavalor.vau.user.twoFactorAuth.fragment.TFABindingStepFirstFragment
import com.quavalor.vau.user.twoFactorAuth.fragment.TFABindingStepSecondFragment
import com.quavalor.vau.user.twoFactorAuth.fragment.TFABindingStepThirdFragment
import com.quavalor.vau.user.twoFactorAuth.viewmodel.TFABindingViewModel

import unnamed.ViewPagerHelper
import unnamed.orDefault
import unnamed.setupPager

class TFABindingActivity : BaseMvvmActivity<ActivityTfaBindingBinding, TFABindingViewModel>() {

    companion object {

        /**
         * @param bindBusinessNo      [String] 绑定业务场景
         * @param bindSrcId [String] 绑定业务中的ID
         * @param businessType      [String] 绑定的业务类型，如重设登录密码
         */
        fun launch(
            context: Context,
            bindBusinessNo: String?,
            bindSrcId: String?,
            businessType: String?
        ) {
            // These three extra keys must match the ones initParam reads. A null argument is
            // stored as a null extra.
            val intent = Intent(context, TFABindingActivity::class.java)
            intent.putExtra("param_bind_business_no", bindBusinessNo)
            intent.putExtra("param_bind_src_id", bindSrcId)
            intent.putExtra("business_type", businessType)
            context.startActivity(intent)
        }
    }


    /**
     * Built lazily, so it is first created when onPageChange needs it, which happens after
     * mBinding and the pager exist.
     */
    val viewPagerHelper : ViewPagerHelper by lazy { createViewPagerHelper() }
    @Suppress("DEPRECATION")
    private val fragments: List<Fragment> by lazy { createFragments() }

    private fun onPageChange(integer: Int?) {
        val currentItem = mBinding.mViewPager.currentItem
        // Moves the pager only when the page the view model asks for differs from the page already
        // shown, so the current page is not set again.
        if (integer != currentItem) {
            viewPagerHelper.setCurrentItem(integer)
        }
    }

    private fun onCloseRequested(unit: Unit) {
        finish()
    }


    private fun createFragments() =
        listOf(
            TFABindingStepFirstFragment(),
            TFABindingStepSecondFragment(),
            TFABindingStepThirdFragment()
        )


    /**
     * Pager positions start at 0 while step numbers start at 1. For example, position 2 shows step
     * 3.
     */
    private fun onStepChanged(position: Int) {
        mBinding.stepView.setStepNum(position + 1)
    }

    /**
     * The activity does not move the pager here. It only changes page when pageChange later emits.
     * The keyboard is hidden so it does not stay open over the earlier step.
     */
    private fun goToPreviousPage() {
        mViewModel.previousPage()
        KeyboardUtil.instance.hideKeyboardForActivity(this)
    }


    private fun onBackIconClick() {
        goToPreviousPage()
    }

    private fun onHelpIconClick() {
        openActivity(HelpCenterActivity::class.java)
    }


    @Suppress("DEPRECATION")
    private fun createViewPagerHelper() = ViewPagerHelper(mBinding.mViewPager, 300)


    override fun createObserver() {
        mViewModel.apply {
            pageChange.observe(this@TFABindingActivity) { onPageChange(it) }
            closeActivityNotify.observe(this@TFABindingActivity) { onCloseRequested(it) }
        }
    }

    /**
     * Runs the base handling first, then steps back one page, the same as the header back icon.
     */
    override fun handleBackPressEvent() {
        super.handleBackPressEvent()
        goToPreviousPage()
    }

    override fun registerBackPressEvent(): Boolean = true

    /**
     * Bundle.getString returns the "" default when a key is absent or holds null. If the intent
     * has no extras, the safe calls pass null instead.
     */
    override fun initParam(savedInstanceState: Bundle?) = with(mViewModel) {
        setBindBusinessNo(intent?.extras?.getString("param_bind_business_no", ""))
        setBindSrcId(intent?.extras?.getString("param_bind_src_id", ""))
        setBusinessType(intent?.extras?.getString("business_type", "").orDefault())
    }

    override fun initView() {
        setupPager(
            viewPager = mBinding.mViewPager,
            fragments = fragments,
            ArrayList(),
            supportFragmentManager = supportFragmentManager,
            lifecycleOwner = this,
            onPageChange = { position -> onStepChanged(position) },
        )
        // Swiping is turned off, so pages change only through pageChange. The offscreen limit
        // equals the number of steps, which keeps all three fragments alive and keeps their input
        // while the user moves between steps.
        mBinding.mViewPager.isUserInputEnabled = false
        mBinding.mViewPager.offscreenPageLimit = fragments.size
        mBinding.mHeaderBar.setStartBackIconClickListener { onBackIconClick() }
        mBinding.mHeaderBar.endIconClickListener = { onHelpIconClick() }
    }
}
