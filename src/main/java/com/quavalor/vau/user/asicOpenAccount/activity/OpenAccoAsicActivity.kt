/*
 * Runs a five-step account-opening flow whose steps are fragments in a ViewPager that the user
 * cannot swipe, so pages change only through code. The view model's currentStep is the shared
 * state: initParam sets it from the launch index, initView fills the pager and jumps to that page
 * without animation, and each show method updates currentStep, the step indicator and the pager
 * position together. Forward moves come from "go next step" events on the view model's eventFlow.
 * Back moves come from the header back icon or the system back press, which cancel that step's
 * view model jobs before showing the previous page, and on the first step going back closes the
 * activity.
 */
package com.quavalor.vau.user.asicOpenAccount.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.quavalor.vau.base.core.mvvm.BaseMvvmActivity
import com.quavalor.vau.user.asicOpenAccount.fragment.AsicStepFirstFragment
import com.quavalor.vau.user.asicOpenAccount.fragment.AsicStepFirstSecondFragment
import com.quavalor.vau.user.asicOpenAccount.fragment.AsicStepFourthFragment
import com.quavalor.vau.user.asicOpenAccount.fragment.AsicStepSecondFragment
import com.quavalor.vau.user.asicOpenAccount.fragment.AsicStepThirdFragment
import com.quavalor.vau.user.asicOpenAccount.viewmodel.OpenAccoAsicViewModel
import com.quavalor.vau.user.customerservice.HelpCenterActivity
import com.quavalor.vau.user.databinding.ActivityOpenAccoAsicBinding
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import unnamed.EmploymentStep
import unnamed.QuizEvents
import unnamed.ViewPagerScrollHelper
import unnamed.loge
import unnamed.setupPagerDefault
import unnamed.snapBottleLid

/**
 *
 * - 开户流程入口类，按步骤切换 ViewPager 中的 fragment
 *
 */
class OpenAccoAsicActivity : BaseMvvmActivity<ActivityOpenAccoAsicBinding, OpenAccoAsicViewModel>() {
    
    /**
     * Created lazily on first use, after mBinding exists, and used only for animated page changes.
     */
    val viewPagerHelper by lazy { createViewPagerHelper() }

    /**
     * The list order is the page order: positions 0 to 4 must stay aligned with getStepForIndex
     * and with the index each show method scrolls to.
     */
    private val fragments  by lazy { createFragments() }

    companion object {
        /**
         * 启动开户入口（默认第一步，currentIndex 为步骤下标 0~4）。
         * @param newTask true 时带 FLAG_ACTIVITY_NEW_TASK。
         */
        fun start(context: Context?, currentIndex: Int = 0, isResetQuestion:Boolean =false ,newTask: Boolean = false) {
            
            // A null context launches nothing. An out-of-range currentIndex still opens the flow,
            // because getStepForIndex maps it to the first step.
            context?.let {
                Intent(it, OpenAccoAsicActivity::class.java).apply {
                    putExtra("currentIndex", currentIndex)
                    putExtra("key_asic_is_reset_question", isResetQuestion)
                    // Assigning flags replaces any flags already on the intent. This happens only
                    // when newTask is true.
                    if (newTask) flags = Intent.FLAG_ACTIVITY_NEW_TASK
                }.also {
                    context.startActivity(it)
                }
            }
        }
    }

    /**
     * Reordering or inserting fragments here shifts every page index used by the show methods.
     */
    private fun createFragments(): List<Fragment> {
        return mutableListOf<Fragment>().apply {
            add(AsicStepFirstFragment())
            add(AsicStepFirstSecondFragment())
            add(AsicStepSecondFragment())
            add(AsicStepThirdFragment())
            add(AsicStepFourthFragment())
        }
    }

    private fun createViewPagerHelper(): ViewPagerScrollHelper {
        return ViewPagerScrollHelper(mBinding.mViewPager, 300)
    }
    
    override fun registerBackPressEvent(): Boolean {
        return true
    }
    
    override fun traceLoadTime(): Boolean {
        return true
    }
    
    private fun handleBack() {
        goToPreviousStep()
    }
    
    override fun createObserver() {
        super.createObserver()

        // Collection lasts as long as lifecycleScope. Event strings other than the two below are
        // ignored.
        lifecycleScope.launch {
            mViewModel.eventFlow.collect { event ->
                when (event) {
                    "event_tag_asic_go_next_step" -> {
                        // goToNextStep changes currentStep synchronously, so by the time
                        // goNextStepEvent is emitted, currentStep already names the new step.
                        goToNextStep()
                        //通知下一步事件
                        snapBottleLid.tryEmit(QuizEvents.goNextStepEvent)
                    }

                    "event_tag_asic_close_activity" -> {
                        // Finishes directly, without cancelling any view model jobs.
                        finish()
                    }
                }
            }
        }
    }
    
    override fun handleBackPressEvent() {
        super.handleBackPressEvent()
        // Runs after the base class handling, so a back press moves one step back rather than
        // simply closing the screen.
        handleBack()
    }
    
    /**
     * 清除不同步骤的网络请求
     */
    fun cancelStepRequests(step: EmploymentStep) {
        // STEP_1_2 and STEP_4 cancel only the shared load and save jobs. STEP_2 and STEP_3 also
        // cancel their own step job. STEP_1_1 cancels nothing. Jobs that are null are skipped by
        // the safe calls.
        when (step) {
            EmploymentStep.STEP_1_2 -> {
                mViewModel.getDataJob?.cancel()
                mViewModel.saveDataJob?.cancel()
                loge("wj", "clearRequestNet step1-2")
            }
            EmploymentStep.STEP_2 -> {
                mViewModel.step2Job?.cancel()
                mViewModel.getDataJob?.cancel()
                mViewModel.saveDataJob?.cancel()
                loge("wj", "clearRequestNet step2")
            }
            EmploymentStep.STEP_3 -> {
                mViewModel.step3Job?.cancel()
                mViewModel.getDataJob?.cancel()
                mViewModel.saveDataJob?.cancel()
                loge("wj", "clearRequestNet step3")
            }
            EmploymentStep.STEP_4 -> {
                mViewModel.getDataJob?.cancel()
                mViewModel.saveDataJob?.cancel()
                loge("wj", "clearRequestNet step4")
            }
           else -> {}
        }
    }
    
    override fun initParam(savedInstanceState: Bundle?) {
        super.initParam(savedInstanceState)
        // 从Intent中获取启动参数
        val currentIndex = intent.extras?.getInt("currentIndex", 0) ?: 0
        mViewModel.isResetQuestion = intent?.extras?.getBoolean("key_asic_is_reset_question", false) ?: false
        // Only currentStep is set here, because the pager is not yet filled. initView later shows
        // the matching page.
        mViewModel.currentStep = getStepForIndex(currentIndex)
    }
    
    override fun initView() {
       
       // The back icon follows the same path as the system back press. The end icon below finishes
       // from any step without cancelling jobs.
       mBinding.mHeaderBar.setStartBackIconClickListener {
            handleBack()
        }

       mBinding.mHeaderBar.setEndIconClickListener { finish() }
        mBinding.mHeaderBar.setEndIcon1ClickListener {
            HelpCenterActivity.openSwarmicaPage(this)
        }
        
        // 禁用 ViewPager 的滑动功能
        mBinding.mViewPager.isUserInputEnabled = false
        
        // The pager is filled before showCurrentStep runs, so its setCurrentItem call targets a
        // page that already exists.
        mBinding.mViewPager.setupPagerDefault(fragments, arrayListOf(), fm = supportFragmentManager, owner = this)
        
        // 根据 currentStep 初始化显示对应的 fragment
        showCurrentStep()
    }
    
    /**
     * Examples: 2 gives STEP_2, while 5 or -1 both fall back to STEP_1_1.
     */
    fun getStepForIndex(index: Int): EmploymentStep {
        return when (index) {
            0 -> EmploymentStep.STEP_1_1
            1 -> EmploymentStep.STEP_1_2
            2 -> EmploymentStep.STEP_2
            3 -> EmploymentStep.STEP_3
            4 -> EmploymentStep.STEP_4
            else -> EmploymentStep.STEP_1_1
        }
    }
    
    /**
     * 跳转到下一步页面
     */
    fun goToNextStep() {
        // STEP_4 is the last step, so a "next" event received there leaves both the page and
        // currentStep unchanged.
        when (mViewModel.currentStep) {
            EmploymentStep.STEP_1_1 -> {
                showFirstSecondFragment()
            }
            EmploymentStep.STEP_1_2 -> {
                showSecondFragment()
            }
            EmploymentStep.STEP_2 -> {
                showThirdFragment()
            }
            EmploymentStep.STEP_3 -> {
                showFourthFragment()
            }
           else -> {}
        }
    }
    
    /**
     * 返回上一步页面
     */
    fun goToPreviousStep() {
        // Each step cancels its own requests and then shows the page before it. The else branch
        // covers STEP_1_1 and closes the flow.
        when (mViewModel.currentStep) {
            EmploymentStep.STEP_1_2 -> {
                cancelStepRequests(EmploymentStep.STEP_1_2)
                showFirstFragment()
            }
            EmploymentStep.STEP_2 -> {
                cancelStepRequests(EmploymentStep.STEP_2)
                showFirstSecondFragment()
            }
            EmploymentStep.STEP_3 -> {
                cancelStepRequests(EmploymentStep.STEP_3)
                showSecondFragment()
            }
            EmploymentStep.STEP_4 -> {
                cancelStepRequests(EmploymentStep.STEP_4)
                showThirdFragment()
            }
            else -> { this@OpenAccoAsicActivity.finish() }
        }
    }
    
    /**
     * 显示当前步骤对应的 fragment（用于初始化）
     */
    fun showCurrentStep() {
        // Used at startup, so the launch step appears immediately with no scroll animation.
        when (mViewModel.currentStep) {
            EmploymentStep.STEP_1_1 -> showFirstFragment(false)
            EmploymentStep.STEP_1_2 -> showFirstSecondFragment(false)
            EmploymentStep.STEP_2 -> showSecondFragment(false)
            EmploymentStep.STEP_3 -> showThirdFragment(false)
            EmploymentStep.STEP_4 -> showFourthFragment(false)
            else -> { }
        }
    }
    
    
    /**
     * 显示第一页
     * @param smoothScroll true 平滑滑动到第一页，false 直接设置第一页
     */
    fun showFirstFragment(smoothScroll: Boolean = true) {
        // Every show method follows the same pattern: it sets currentStep first, then sets the
        // 1-based step number equal to page index plus 1, then moves the pager. Here that is page
        // 0 and step 1.
        mViewModel.currentStep = EmploymentStep.STEP_1_1
        mBinding.stepView.setStepNum(1)

        if (smoothScroll) {
            // The animated path goes through viewPagerHelper, while the direct path sets the page
            // immediately.
            viewPagerHelper.smoothScrollTo(0)
        } else {
            mBinding.mViewPager.setCurrentItem(0, false)
        }
    }
    
    /**
     * 显示第1-2页
     * @param smoothScroll true 平滑滑动到第二页，false 直接设置第二页
     */
    fun showFirstSecondFragment(smoothScroll: Boolean = true) {
        mViewModel.currentStep = EmploymentStep.STEP_1_2
        // STEP_1_2 is page 1 and step 2, so the indicator counts sub-steps as full steps.
        mBinding.stepView.setStepNum(2)
        if (smoothScroll) {
            viewPagerHelper.smoothScrollTo(1)
        } else {
            mBinding.mViewPager.setCurrentItem(1, false)
        }
    }

    /**
     * 显示第二页
     * @param smoothScroll true 平滑滑动到第三页，false 直接设置第三页
     */
    fun showSecondFragment(smoothScroll: Boolean = true) {
        mViewModel.currentStep = EmploymentStep.STEP_2
        // STEP_2 maps to page 2 and step number 3.
        mBinding.stepView.setStepNum(3)

        if (smoothScroll) {
            viewPagerHelper.smoothScrollTo(2)
        } else {
            mBinding.mViewPager.setCurrentItem(2, false)
        }
    }

    
    /**
     * 显示第三页
     * @param smoothScroll true 平滑滑动到第四页，false 直接设置第四页
     */
    fun showThirdFragment(smoothScroll: Boolean = true) {
        mViewModel.currentStep = EmploymentStep.STEP_3
        // STEP_3 maps to page 3 and step number 4.
        mBinding.stepView.setStepNum(4)

        if (smoothScroll) {
            viewPagerHelper.smoothScrollTo(3)
        } else {
            mBinding.mViewPager.setCurrentItem(3, false)
        }
    }

    
    /**
     * 显示第四页
     * @param smoothScroll true 平滑滑动到第五页，false 直接设置第五页
     */
    fun showFourthFragment(smoothScroll: Boolean = true) {
        mViewModel.currentStep = EmploymentStep.STEP_4
        // STEP_4 maps to page 4, the last fragment, and step number 5.
        mBinding.stepView.setStepNum(5)

        if (smoothScroll) {
            viewPagerHelper.smoothScrollTo(4)
        } else {
            mBinding.mViewPager.setCurrentItem(4, false)
        }
    }

    

    
    


}
