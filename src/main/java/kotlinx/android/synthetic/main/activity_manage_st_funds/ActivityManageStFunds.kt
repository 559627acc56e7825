/*
 * Holds stateless extension properties for the activity_manage_st_funds layout. Each read resolves
 * one id and casts it, so use them only after setContentView has installed that layout.
 */
package kotlinx.android.synthetic.main.activity_manage_st_funds

import android.app.Activity
import android.widget.TextView
import androidx.constraintlayout.utils.widget.ImageFilterView
import androidx.constraintlayout.widget.ConstraintLayout
import cn.com.torrovo.R
import cn.com.torrovo.common.view.system.CustomGestureViewPager
import com.quavalor.vau.base.ui.widget.BannerIndicatorView

// Stand-in for the kotlin-android-extensions view accessors of activity_manage_st_funds: one property a view,
// looked up by id on each access; a view missing from the layout throws.

val Activity.accountFundViewPager: CustomGestureViewPager get() = requireViewById<CustomGestureViewPager>(R.id.account_fund_view_pager)
val Activity.ctlBottom: ConstraintLayout get() = requireViewById<ConstraintLayout>(R.id.ctlBottom)
/**
 * Both pagers share the CustomGestureViewPager type and differ only by id, so a swapped id would
 * still compile.
 */
val Activity.fundDetailViewPager: CustomGestureViewPager get() = requireViewById<CustomGestureViewPager>(R.id.fund_detail_view_pager)
/**
 * The market_depth package declares an ivLeft on the same R.id.ivLeft, and whichever import is in
 * scope supplies it.
 */
val Activity.ivLeft: ImageFilterView get() = requireViewById<ImageFilterView>(R.id.ivLeft)
val Activity.mTopIndicator: BannerIndicatorView get() = requireViewById<BannerIndicatorView>(R.id.mTopIndicator)
val Activity.tvCurrencyType: TextView get() = requireViewById<TextView>(R.id.tv_currency_type)
val Activity.tvDeposit: TextView get() = requireViewById<TextView>(R.id.tv_deposit)
val Activity.tvLeft: TextView get() = requireViewById<TextView>(R.id.tvLeft)
val Activity.tvWithdraw: TextView get() = requireViewById<TextView>(R.id.tv_withdraw)
