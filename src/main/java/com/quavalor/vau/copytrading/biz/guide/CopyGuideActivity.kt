/*
 * Builds a three-tab screen in which each tab is a CopyGuideFragment loading one page under the
 * configured H5 base URL, titled from string resources. The pager is set up with the fragments
 * first, then the tab strip is bound to that pager, and only then is the tab requested by the
 * launching intent selected without animation.
 */
package com.quavalor.vau.copytrading.biz.guide

import com.quavalor.vau.base.core.mvvm.BaseMvvmBindingActivity
import com.quavalor.vau.copytrading.databinding.ActivityGuideBinding
import com.quavalor.vau.language.R
import unnamed.ServerUrlConfig
import unnamed.StringResolver
import unnamed.TabStyle
import unnamed.bindTabsAndScroll
import unnamed.scaleTouchSlop
import unnamed.setupPagerDefault

/**
 * copy.trade 模块下的古德页面
 * 1. 渲染 财经术语、常见问题、新手指导 页面
 */
class CopyGuideActivity : BaseMvvmBindingActivity<ActivityGuideBinding>(){

    /**
     * Read lazily from the intent's "tabIndex" extra on first use in initView, falling back to 0
     * (the first tab) when the extra is absent.
     */
    private val tabIndex: Int by lazy {
        intent.getIntExtra("tabIndex", 0)
    }

    override fun initView() {
        mBinding.mHeaderBar.setLeadingIconClickListener { finish() }
        // Position matters: 0 is glossary, 1 is FAQs and 2 is beginner guide. The titles list
        // below must keep the same order, so that tabIndex 2 opens the beginner guide under its
        // own title.
        val fragments = listOf(
            CopyGuideFragment.newInstance("${ServerUrlConfig.h5Url}h5/feature/socialTrading/glossary"),
            CopyGuideFragment.newInstance("${ServerUrlConfig.h5Url}h5/feature/socialTrading/faqs"),
            CopyGuideFragment.newInstance("${ServerUrlConfig.h5Url}h5/feature/socialTrading/beginnerGuide")
        )
        val titles = listOf(
            StringResolver.resolve(R.string.glossary),
            StringResolver.resolve(R.string.old_faqs),
            StringResolver.resolve(R.string.beginner_guide)
        )
        mBinding.mViewPager2.setupPagerDefault(
            fragments = fragments.toMutableList(),
            titles = titles.toMutableList(),
            fragmentManager = supportFragmentManager,
            lifecycleOwner = this
        )
        // Bound after setupPagerDefault so the tabs match the pages the pager now holds.
        mBinding.auTabLayout.bindTabsAndScroll(
            viewPager2 = mBinding.mViewPager2,
            titles = titles,
            style = TabStyle.SECONDARY
        )
        mBinding.mViewPager2.scaleTouchSlop()
        // 显示外部指定的 tab
        mBinding.mViewPager2.setCurrentItem(tabIndex, false)
    }
}
