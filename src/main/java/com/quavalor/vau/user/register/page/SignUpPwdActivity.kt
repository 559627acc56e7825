/*
 * Hosts the phone and email password sign-up pages as two SignUpPwdFragment instances, at indices
 * 0 and 1, in a tabbed ViewPager2. Both fragments are built from the SignUpRequestBean read in
 * initParam, and tab selection writes handleType back onto that bean. The view model's
 * parentTitleVisible LiveData drives the top title, which collapses and expands by animating its
 * layout height. After layout, captureTitleHeight records the full height that expansion animates
 * back to.
 */
package com.quavalor.vau.user.register.page

import android.animation.ValueAnimator
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.quavalor.vau.base.core.mvvm.BaseMvvmActivity
import com.quavalor.vau.business.user.bean.LoginHandleType
import com.quavalor.vau.business.user.bean.SignUpRequestBean
import com.quavalor.vau.language.R
import com.quavalor.vau.user.customerservice.HelpCenterActivity
import com.quavalor.vau.user.databinding.ActivitySignUpPwdBinding
import com.quavalor.vau.user.register.viewmodel.SignUpPwdViewModel
import unnamed.ScreenUtils
import unnamed.TabLayoutHelper
import unnamed.TabStyle
import unnamed.emptyBundle
import unnamed.setupPager

class SignUpPwdActivity : BaseMvvmActivity<ActivitySignUpPwdBinding, SignUpPwdViewModel>() {
    private var signUpRequest: SignUpRequestBean? = null
    /**
     * Created lazily on first access in setupTabs, using whatever signUpRequest holds at that
     * moment.
     */
    val mPhoneFragment: SignUpPwdFragment by lazy { createPhoneFragment() }
    val mEmailFragment by lazy { createEmailFragment() }
    /**
     * -1 marks "not yet measured"; animateTitleVisibility measures it itself on a hide if the
     * posted capture has not run yet.
     */
    private var titleHeight = -1f
    /**
     * Last applied state, so repeated identical values from the LiveData start no new animation.
     */
    private var titleVisible = true

    override fun initListener() {
        mBinding.mHeaderBar.setEndIconClickListener { HelpCenterActivity.start(this) }
        mViewModel.parentTitleVisible.observe(this) {
            animateTitleVisibility(it)
        }
    }

    override fun initParam(savedInstanceState: Bundle?) {
        signUpRequest = intent?.getParcelableExtra<SignUpRequestBean>("signUpRequestBean") ?: SignUpRequestBean()
        // Null when the extra is absent.
        mViewModel.setNationalityId(intent?.getStringExtra("sign_up_nationality_id"))

    }

    override fun initView() {
        ScreenUtils.setupWindow(window)
        setupTabs()
        // Posted so the height is read after the view has been laid out; before layout it would
        // read 0.
        mBinding.root.post { captureTitleHeight() }
        mViewModel.sensorSignUpPageView()
    }

    private fun setupTabs() {
        val viewPager = mBinding.mViewPager2
        val tabLayout = mBinding.mTabLayout
        val labels = listOf(
            getString(R.string.phone_number),
            getString(R.string.email)
        )
        
        val items = mutableListOf<SignUpPwdFragment>().apply {
            add(mPhoneFragment)
            add(mEmailFragment)
        }

        viewPager.setupPager(items, labels, supportFragmentManager, this)

        // Setup TabLayout with ViewPager2
        TabLayoutHelper.bindTabLayoutWithPager(tabLayout, viewPager, labels, style = TabStyle.SECONDARY) { position ->
            if (position == 1) {
                signUpRequest?.handleType = LoginHandleType.EMAIL
            } else {
                signUpRequest?.handleType = LoginHandleType.PHONE
            }
            mViewModel.sensorButtonClick(if (position == 1) "PhoneNumber" else "Email")
        }

        tabLayout.configTabLayoutConfig {
            swipeEnabled = false
        }
    }

    private fun captureTitleHeight() {
        titleHeight = mBinding.tvTopTitle.height.toFloat()
        titleVisible = mBinding.tvTopTitle.visibility == View.VISIBLE
    }

    private fun createEmailFragment() = SignUpPwdFragment.create(signUpRequest, 1)

    private fun createPhoneFragment() = SignUpPwdFragment.create(signUpRequest, 0)

    override fun traceLoadTime() = true

    /**
     * Animates the title's layoutParams.height over 200 ms, from 0 to titleHeight on show and from
     * titleHeight to 0 on hide, with a relayout on every frame. Runs only when the state actually
     * changes. Example: with titleHeight 120, halfway through a hide the height is 60.
     */
    fun animateTitleVisibility(visible: Boolean) {
        if (visible) {
            if (!titleVisible) {
                titleVisible = true
                val animator = ValueAnimator.ofFloat(0f, titleHeight)
                animator.addUpdateListener { animation ->
                    val value = animation.animatedValue as Float
                    mBinding.tvTopTitle.layoutParams.height = value.toInt()
                    mBinding.tvTopTitle.requestLayout()
                }
                animator.duration = 200
                animator.start()
            }
        } else {
            // Covers a hide that arrives before the posted captureTitleHeight has run.
            if (titleHeight == -1f) {
                titleHeight = mBinding.tvTopTitle.height.toFloat()
            }
            if (titleVisible) {
                titleVisible = false
                val animator = ValueAnimator.ofFloat(titleHeight, 0f)
                animator.addUpdateListener { animation ->
                    val value = animation.animatedValue as Float
                    mBinding.tvTopTitle.layoutParams.height = value.toInt()
                    mBinding.tvTopTitle.requestLayout()
                }
                animator.duration = 200
                animator.start()
            }
        }
    }

    companion object {
        /**
         * Both extras are put even when null, under the same keys initParam reads.
         */
        fun start(context: Context, signUpRequestBean: SignUpRequestBean?, nationalityId: String?) {
            context.startActivity(Intent(context, SignUpPwdActivity::class.java).apply {
                val bundle = emptyBundle()
                bundle.putParcelable("signUpRequestBean", signUpRequestBean)
                bundle.putString("sign_up_nationality_id", nationalityId)
                putExtras(bundle)
            })
        }
    }
}
