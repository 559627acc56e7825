/*
 * Supplies Fragment extension properties for fragment_st_signal_discover_change; property names
 * and ids often differ in style, so the id inside each getter, not the property name, is what has
 * to match the layout.
 */
package kotlinx.android.synthetic.main.fragment_st_signal_discover_change

import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import cn.com.torrovo.R
import cn.com.torrovo.common.view.CustomBanner
import cn.com.torrovo.common.view.system.CustomInViewPager
import cn.com.torrovo.common.view.system.HorizonPagerRecycleView
import cn.com.torrovo.common.view.tablayout.TabLayout
import com.quavalor.vau.base.ui.widget.BannerIndicatorView
import com.scwang.smartrefresh.layout.SmartRefreshLayout

// Stand-in for the kotlin-android-extensions view accessors of fragment_st_signal_discover_change: one property a view,
// looked up by id on each access; a view missing from the layout throws.

val Fragment.discoverBottomFrag: ConstraintLayout get() = requireView().requireViewById<ConstraintLayout>(R.id.discover_bottom_frag)
/**
 * fold_content_layout reads R.id.foldContentLayout as a CustomInViewPager; the trades layout has a
 * property of the same name typed CustomGestureViewPager, so the chosen import fixes the return
 * type.
 */
val Fragment.fold_content_layout: CustomInViewPager get() = requireView().requireViewById<CustomInViewPager>(R.id.foldContentLayout)
/**
 * This getter uses the snake_case id highest_horizon_recyclerview, while horizonRecyclerview below
 * uses a camelCase id; both return HorizonPagerRecycleView.
 */
val Fragment.highestHorizonRecyclerview: HorizonPagerRecycleView get() = requireView().requireViewById<HorizonPagerRecycleView>(R.id.highest_horizon_recyclerview)
val Fragment.horizonRecyclerview: HorizonPagerRecycleView get() = requireView().requireViewById<HorizonPagerRecycleView>(R.id.horizonRecyclerview)
val Fragment.mBanner: CustomBanner get() = requireView().requireViewById<CustomBanner>(R.id.mBanner)
val Fragment.mDiscoverIndicator: BannerIndicatorView get() = requireView().requireViewById<BannerIndicatorView>(R.id.mDiscoverIndicator)
/**
 * Reads R.id.m_RefreshLayout rather than the R.id.mRefreshLayout used by the other fragment
 * packages, so a layout that only declares the latter throws here.
 */
val Fragment.mRefreshLayout: SmartRefreshLayout get() = requireView().requireViewById<SmartRefreshLayout>(R.id.m_RefreshLayout)
val Fragment.mTabLayout: TabLayout get() = requireView().requireViewById<TabLayout>(R.id.mTabLayout)
val Fragment.tvContent: TextView get() = requireView().requireViewById<TextView>(R.id.tvContent)
val Fragment.tvMiddleLearnMore: TextView get() = requireView().requireViewById<TextView>(R.id.tvMiddleLearnMore)
val Fragment.tvTitle: TextView get() = requireView().requireViewById<TextView>(R.id.tvTitle)
val Fragment.tvTopLearnMore: TextView get() = requireView().requireViewById<TextView>(R.id.tvTopLearnMore)
