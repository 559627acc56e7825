/*
 * Lets the user pick between a simple and a detailed order layout, shown as two pages in a
 * ViewPager2 that switch only through the two tab labels. The initial page comes from the view
 * model's configBean.styleType, and every page change restyles the tabs, writes the matching style
 * back through putPositionItemStyle and reports an analytics event. When the screen is destroyed,
 * the config is pushed to the shared TradeCommonViewModel only if it no longer equals
 * compareConfig.
 */
package com.quavalor.vau.trade.activity

import android.app.Activity
import android.content.Intent
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.quavalor.vau.base.core.mvvm.BaseMvvmActivity
import com.quavalor.vau.resources.R
import com.quavalor.vau.trade.databinding.ActivityOrderDisplayBinding
import com.quavalor.vau.trade.fragment.setting.OrderDisplayDetailsFragment
import com.quavalor.vau.trade.fragment.setting.OrderDisplaySimpleFragment
import com.quavalor.vau.trade.model.OrderDisplayViewModel
import com.quavalor.vau.trade.viewmodel.TradeCommonViewModel
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import unnamed.setupPager

/**
 * 订单展示设置页。
 */
class OrderDisplayActivity : BaseMvvmActivity<ActivityOrderDisplayBinding, OrderDisplayViewModel>() {
    /**
     * Page order matters: index 0 is the simple page and index 1 the details page, matching the
     * positions used by the tabs and updateTabStyle.
     */
    private val fragments: MutableList<Fragment> by lazy { createFragments() }


    override fun initView() {
        mViewModel.reportTradePagePositionDisplaySettingView()
        // Swiping is off, so pages change only through the tab click handlers below.
        mBinding.mViewPager.isUserInputEnabled = false
        mBinding.mViewPager.setupPager(fragments, ArrayList(), supportFragmentManager, this)
        // styleType 1 opens on the simple page (position 0); any other value, such as 0, opens on
        // the details page (position 1).
        val styleType: Int = mViewModel.configBean.styleType
        var postion = 1
        if (styleType == 1) {
            postion = 0
        }
        mBinding.mViewPager.setCurrentItem(postion)
        // Applies the tab style for the starting page directly instead of relying on the
        // page-change callback.
        updateTabStyle(postion)
    }

    override fun initListener() {
        super.initListener()
        mBinding.mHeaderBar.setLeadingIconClickListener { onBackClicked() }
        mBinding.mViewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                updateTabStyle(position)
                // The same label is passed as both arguments of the switch report.
                var mode = if (position == 0) "Simple Mode" else "Detail Mode"
                mViewModel.reportTradePagePositionDisplaySettingSwitch(mode, mode)
            }
        })
        mBinding.tvSimple.setOnClickListener {
            mBinding.mViewPager.currentItem = 0
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        mBinding.tvDetails.setOnClickListener {
            mBinding.mViewPager.currentItem = 1
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }

    // ---------------------------
    // 内部方法
    // ---------------------------

    fun updateTabStyle(position: Int) {
        // Position 0 stores style 1 and position 1 stores style 0, the reverse of the mapping read
        // in initView; any other position changes nothing.
        when (position) {
            0 -> {
                mViewModel.putPositionItemStyle(1)
                mBinding.tvSimple.setBackgroundResource(R.drawable.shape_border1_content_primary_r10)
                mBinding.tvDetails.setBackgroundResource(R.drawable.shape_border1_border_primary_r10)
            }

            1 -> {
                mViewModel.putPositionItemStyle(0)
                mBinding.tvSimple.setBackgroundResource(R.drawable.shape_border1_border_primary_r10)
                mBinding.tvDetails.setBackgroundResource(R.drawable.shape_border1_content_primary_r10)
            }
        }
    }

    /** 创建 Fragments */
    private fun createFragments(): MutableList<Fragment> {
        return mutableListOf<Fragment>().apply {
            add(OrderDisplaySimpleFragment.newInstance())
            add(OrderDisplayDetailsFragment.newInstance())
        }
    }

    // ---------------------------
    // 事件处理
    // ---------------------------

    private fun onBackClicked() {
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Kotlin != calls equals, so the shared list style is updated only when the setting
        // differs from compareConfig, for example after switching from details to simple.
        if (mViewModel.compareConfig != mViewModel.configBean) TradeCommonViewModel.getInstance().updateListStyle(mViewModel.configBean)
    }
    // ---------------------------
    // 伴生对象（用于启动 Activity）
    // ---------------------------
    companion object {
        /**
         * Starts the screen with no extras; the starting page comes from the view model's config.
         */
        fun launch(activity: Activity) {
            val intent = Intent(activity, OrderDisplayActivity::class.java)
            activity.startActivity(intent)
        }
    }
}
