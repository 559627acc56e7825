package kotlinx.android.synthetic.main.activity_manage_st_funds

import android.app.Activity
import android.widget.TextView
import androidx.constraintlayout.utils.widget.ImageFilterView
import androidx.constraintlayout.widget.ConstraintLayout
import cn.com.torrovo.R
import cn.com.torrovo.common.view.system.CustomGestureViewPager
import com.quavalor.vau.base.ui.widget.BannerIndicatorView

// Stand-in for the kotlin-android-extensions view accessors of activity_manage_st_funds: one property a view,
// looked up by id on each access.

val Activity.accountFundViewPager: CustomGestureViewPager get() = findViewById<CustomGestureViewPager>(R.id.account_fund_view_pager)
val Activity.ctlBottom: ConstraintLayout get() = findViewById<ConstraintLayout>(R.id.ctlBottom)
val Activity.fundDetailViewPager: CustomGestureViewPager get() = findViewById<CustomGestureViewPager>(R.id.fund_detail_view_pager)
val Activity.ivLeft: ImageFilterView get() = findViewById<ImageFilterView>(R.id.ivLeft)
val Activity.mTopIndicator: BannerIndicatorView get() = findViewById<BannerIndicatorView>(R.id.mTopIndicator)
val Activity.tvCurrencyType: TextView get() = findViewById<TextView>(R.id.tv_currency_type)
val Activity.tvDeposit: TextView get() = findViewById<TextView>(R.id.tv_deposit)
val Activity.tvLeft: TextView get() = findViewById<TextView>(R.id.tvLeft)
val Activity.tvWithdraw: TextView get() = findViewById<TextView>(R.id.tv_withdraw)
