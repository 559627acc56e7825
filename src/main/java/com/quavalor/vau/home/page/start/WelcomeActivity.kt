/*
 * Shows a looping onboarding carousel of four captioned welcome videos with a step indicator, and
 * opens MainActivity when the next button is tapped. The adapter owns playback. Page selection
 * tells it which page is current and then asks it to retry playback. Lifecycle callbacks pause,
 * resume and release it, and its own callback moves the pager forward one page. Every pager
 * position is reduced modulo the list size.
 */
package com.quavalor.vau.home.page.start

import android.Manifest
import android.os.Build
import android.os.Bundle
import androidx.viewpager2.widget.ViewPager2
import com.torbedex.config.R as BrandR
import com.quavalor.vau.base.core.mvvm.BaseMvvmBindingActivity
import com.quavalor.vau.business.init.bean.WelcomeBean
import com.quavalor.vau.common.storage.SpManager
import com.quavalor.vau.home.MainActivity
import com.quavalor.vau.home.databinding.ActivityWelcomeBinding
import com.quavalor.vau.language.R
import unnamed.AnalyticsTracker
import unnamed.PermissionHelper
import unnamed.WelcomeAdapter
import unnamed.WindowColorHelper

class WelcomeActivity : BaseMvvmBindingActivity<ActivityWelcomeBinding>() {


    override fun traceLoadTime(): Boolean {
        return true
    }

    /**
     * The list is lazy so that getString runs only after the activity is attached. Its size sets
     * the step count and the modulo used in page selection.
     */
    private val welcomeList by lazy {
        listOf(
            WelcomeBean(getString(R.string.your_trusted_broker_plus_traders), BrandR.raw.video_welcome_abstract1),
            WelcomeBean(getString(R.string.real_time_global_the_crowd), BrandR.raw.video_welcome_abstract2),
            WelcomeBean(getString(R.string.smart_strategies_capture_scale_your_performance), BrandR.raw.video_welcome_abstract3),
            WelcomeBean(getString(R.string.all_in_one_management_redefined), BrandR.raw.video_welcome_abstract4),
        )
    }

    val adapter by lazy {
        // The adapter calls this lambda to advance the carousel. Advancing past the last video
        // shows the first again, because positions are taken modulo the list size.
        WelcomeAdapter(this, welcomeList) { autoScrollNext() }
    }


    override fun initParam(savedInstanceState: Bundle?) {
        super.initParam(savedInstanceState)
        // POST_NOTIFICATIONS is a runtime permission only from API 33, so older devices skip the
        // request.
        if (Build.VERSION.SDK_INT >= 33) {
            PermissionHelper.requestPermissions(this, arrayOf(Manifest.permission.POST_NOTIFICATIONS))
        }
        AnalyticsTracker.trackEvent("first_open_app")
    }

    override fun initTheme() {
        super.initTheme()
        WindowColorHelper.applyStatusBar(window)
        WindowColorHelper.applyNavigationBar(window)
    }

    /**
     * 初始化视图
     *
     */
    override fun initView() {
        // 设置步骤指示器的最大步骤数
        mBinding.mAuSteps.setMaxSteps(welcomeList.size)
        // 设置轮播适配器
        mBinding.mViewPager.adapter = adapter
        adapter.bindViewPager(mBinding.mViewPager)
        // 设置ViewPager2的离屏页面数为1
        mBinding.mViewPager.offscreenPageLimit = 1
        // 设置轮播用户交互过程监听
        mBinding.mViewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            override fun onPageSelected(position: Int) {
                // Turns the raw pager position into a list index. The start position is half of
                // Int.MAX_VALUE (1073741823) minus its remainder mod 4 (3), which gives
                // 1073741820. That is a multiple of 4, so the first screen shows index 0 and step
                // 1, and position 1073741821 shows index 1.
                val realPosition = position % welcomeList.size
                // 更新当前的轮播指示器
                mBinding.mAuSteps.setCurrentStep(realPosition + 1)
                // 切换轮播页面
                adapter.selectPage(realPosition)
                // Posted so that the retry runs after the pager has handled the newly selected
                // page.
                mBinding.mViewPager.post { adapter.retryPlay(mBinding.mViewPager) }
            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        })

        // 计算ViewPager2的中间位置，确保初始时显示在中间位置
        val middleIndex = Int.MAX_VALUE / 2 - Int.MAX_VALUE / 2 % welcomeList.size
        // 设置ViewPager2的当前显示位置为中间位置
        mBinding.mViewPager.setCurrentItem(middleIndex, false)
    }

    override fun initListener() {
        mBinding.tvNext.setOnClickListener {
            openActivity(MainActivity::class.java)
            // Finishing removes the welcome screen, so Back from MainActivity does not return to
            // it.
            finish()
        }
    }

    override fun initData() {
        SpManager.saveAppStartFirstSa20(false)
    }

    override fun onDestroy() {
        super.onDestroy()
        adapter.releaseAll()
    }

    override fun onPause() {
        super.onPause()
        adapter.pauseAll()
    }

    override fun onResume() {
        super.onResume()
        adapter.resumeCurrent()
    }

    /**
     * 自动滚动到下一个页面
     */
    private fun autoScrollNext() {
        // With no smoothScroll argument, ViewPager2 animates the move to the next page.
        mBinding.mViewPager.setCurrentItem(mBinding.mViewPager.currentItem + 1)
    }

}
