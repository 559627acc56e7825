/*
 * Declares Fragment extension properties for the fragment_self_trading_st layout; each one gets
 * the fragment's root through requireView() and then searches it for a single id. Many names match
 * accessors in the copy-trading package, but types and ids can differ, so the imported package
 * decides which view and which class a call returns.
 */
package kotlinx.android.synthetic.main.fragment_self_trading_st

import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.utils.widget.ImageFilterView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import cn.com.torrovo.R
import cn.com.torrovo.common.view.tablayout.TabLayout

// Stand-in for the kotlin-android-extensions view accessors of fragment_self_trading_st: one property a view,
// looked up by id on each access; a view missing from the layout throws.

val Fragment.accountCheckBox: CheckBox get() = requireView().requireViewById<CheckBox>(R.id.accountCheckBox)
val Fragment.ctlHide: ConstraintLayout get() = requireView().requireViewById<ConstraintLayout>(R.id.ctlHide)
val Fragment.ctlScrollTop: ConstraintLayout get() = requireView().requireViewById<ConstraintLayout>(R.id.ctlScrollTop)
val Fragment.ifvFloatingPnL: ImageFilterView get() = requireView().requireViewById<ImageFilterView>(R.id.ifvFloatingPnL)
val Fragment.ivLoading: ImageFilterView get() = requireView().requireViewById<ImageFilterView>(R.id.ivLoading)
val Fragment.llOrderTab: LinearLayout get() = requireView().requireViewById<LinearLayout>(R.id.llOrderTab)
val Fragment.mTabLayout: TabLayout get() = requireView().requireViewById<TabLayout>(R.id.mTabLayout)
/**
 * Plain ViewPager here, while the same-named property for the copy-trading layout returns a
 * CustomGestureViewPager; code moved between the two fragments needs its import and any
 * subclass-only calls checked.
 */
val Fragment.mViewPager: ViewPager get() = requireView().requireViewById<ViewPager>(R.id.mViewPager)
/**
 * Unlike the copy-trading accessor, which reads R.id.market_maintenance, this one reads
 * R.id.marketMaintenance, and it throws if this layout spells the id the other way.
 */
val Fragment.market_maintenance: LinearLayout get() = requireView().requireViewById<LinearLayout>(R.id.marketMaintenance)
val Fragment.tvBalance: TextView get() = requireView().requireViewById<TextView>(R.id.tvBalance)
val Fragment.tvCredit: TextView get() = requireView().requireViewById<TextView>(R.id.tvCredit)
val Fragment.tvCurrency: TextView get() = requireView().requireViewById<TextView>(R.id.tvCurrency)
val Fragment.tvEquity: TextView get() = requireView().requireViewById<TextView>(R.id.tvEquity)
val Fragment.tvFloatingPnL: TextView get() = requireView().requireViewById<TextView>(R.id.tvFloatingPnL)
val Fragment.tvFreeMargin: TextView get() = requireView().requireViewById<TextView>(R.id.tvFreeMargin)
val Fragment.tvMargin: TextView get() = requireView().requireViewById<TextView>(R.id.tvMargin)
val Fragment.tvMarginLevel: TextView get() = requireView().requireViewById<TextView>(R.id.tvMarginLevel)
