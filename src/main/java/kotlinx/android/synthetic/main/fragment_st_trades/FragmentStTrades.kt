/*
 * Provides Fragment extension properties for the fragment_st_trades layout, covering the app bar
 * and toolbar, the copy-trading and manual-trading equity fields, and the empty and error states.
 * Each getter calls requireView() and then requireViewById with an explicit type, so a wrong view
 * class in the layout shows up as a ClassCastException on first access, not at inflation. With
 * this many properties, code that updates several figures in one pass repeats a full tree search
 * on every access, and holding the views in locals avoids that.
 */
package kotlinx.android.synthetic.main.fragment_st_trades

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.fragment.app.Fragment
import cn.com.torrovo.R
import cn.com.torrovo.common.view.system.CustomGestureViewPager
import cn.com.torrovo.common.view.tablayout.TabLayout
import com.google.android.material.appbar.AppBarLayout

// Stand-in for the kotlin-android-extensions view accessors of fragment_st_trades: one property a view,
// looked up by id on each access; a view missing from the layout throws.

val Fragment.appBarLayout: AppBarLayout get() = requireView().requireViewById<AppBarLayout>(R.id.appBarLayout)
val Fragment.clAssetsEmpty: ConstraintLayout get() = requireView().requireViewById<ConstraintLayout>(R.id.clAssetsEmpty)
val Fragment.clFollowEquityEmpty: ConstraintLayout get() = requireView().requireViewById<ConstraintLayout>(R.id.clFollowEquityEmpty)
/**
 * The property keeps an underscore name while the id is foldContentLayout; its return type differs
 * from the same-named accessor for the signal-discover layout.
 */
val Fragment.fold_content_layout: CustomGestureViewPager get() = requireView().requireViewById<CustomGestureViewPager>(R.id.foldContentLayout)
val Fragment.fragment_deal: ConstraintLayout get() = requireView().requireViewById<ConstraintLayout>(R.id.fragmentDeal)
/**
 * Returns the constraintlayout Group, which holds references to other views; setting the Group's
 * visibility applies that visibility to every view it references.
 */
val Fragment.group_amount_board: Group get() = requireView().requireViewById<Group>(R.id.groupAmountBoard)
val Fragment.ivCopyTradingFloatingPnL: ImageView get() = requireView().requireViewById<ImageView>(R.id.ivCopyTradingFloatingPnL)
val Fragment.ivCopyTradingQuestion: ImageView get() = requireView().requireViewById<ImageView>(R.id.ivCopyTradingQuestion)
val Fragment.ivManualTradingFloatingPnL: ImageView get() = requireView().requireViewById<ImageView>(R.id.ivManualTradingFloatingPnL)
val Fragment.ivManualTradingQuestion: ImageView get() = requireView().requireViewById<ImageView>(R.id.ivManualTradingQuestion)
val Fragment.ivProductSearch: ImageView get() = requireView().requireViewById<ImageView>(R.id.ivProductSearch)
/**
 * iv_customer_service and iv_message read the camelCase ids ivCustomerService and ivMessage.
 */
val Fragment.iv_customer_service: ImageView get() = requireView().requireViewById<ImageView>(R.id.ivCustomerService)
val Fragment.iv_message: ImageView get() = requireView().requireViewById<ImageView>(R.id.ivMessage)
/**
 * Typed as plain View, so only View members are available without a further cast.
 */
val Fragment.mStatusBarView: View get() = requireView().requireViewById<View>(R.id.mStatusBarView)
val Fragment.mTabLayout: TabLayout get() = requireView().requireViewById<TabLayout>(R.id.mTabLayout)
val Fragment.market_maintenance: LinearLayout get() = requireView().requireViewById<LinearLayout>(R.id.marketMaintenance)
/**
 * This is the only underscore-named property here whose id keeps the same spelling.
 */
val Fragment.rl_empty: RelativeLayout get() = requireView().requireViewById<RelativeLayout>(R.id.rl_empty)
val Fragment.toolbar: Toolbar get() = requireView().requireViewById<Toolbar>(R.id.toolbar)
val Fragment.topInfo: ConstraintLayout get() = requireView().requireViewById<ConstraintLayout>(R.id.topInfo)
val Fragment.tvCopyNow: TextView get() = requireView().requireViewById<TextView>(R.id.tvCopyNow)
val Fragment.tvCopyTradingEquity: TextView get() = requireView().requireViewById<TextView>(R.id.tvCopyTradingEquity)
val Fragment.tvCopyTradingFloatingPnL: TextView get() = requireView().requireViewById<TextView>(R.id.tvCopyTradingFloatingPnL)
val Fragment.tvCurrency: TextView get() = requireView().requireViewById<TextView>(R.id.tvCurrency)
val Fragment.tvDeposit: TextView get() = requireView().requireViewById<TextView>(R.id.tvDeposit)
val Fragment.tvErrorDesc1: TextView get() = requireView().requireViewById<TextView>(R.id.tvErrorDesc1)
val Fragment.tvManualTradingEquity: TextView get() = requireView().requireViewById<TextView>(R.id.tvManualTradingEquity)
val Fragment.tvManualTradingFloatingPnL: TextView get() = requireView().requireViewById<TextView>(R.id.tvManualTradingFloatingPnL)
val Fragment.tvRefresh: TextView get() = requireView().requireViewById<TextView>(R.id.tvRefresh)
val Fragment.tvRose: TextView get() = requireView().requireViewById<TextView>(R.id.tvRose)
val Fragment.tvTitle: TextView get() = requireView().requireViewById<TextView>(R.id.tvTitle)
/**
 * tvTotalEquity, tvCopyTradingEquity and tvManualTradingEquity are three separate views, and
 * nothing here links their values, so any total shown must be set by the caller.
 */
val Fragment.tvTotalEquity: TextView get() = requireView().requireViewById<TextView>(R.id.tvTotalEquity)
