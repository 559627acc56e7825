/*
 * Gives every Activity a typed property for each view of the activity_candle_chart layout. Each
 * read calls requireViewById and casts the result to the declared type, and no state is kept
 * between reads. The properties resolve only once setContentView has installed that layout. A
 * declared type that does not match the inflated view fails with ClassCastException on access.
 */
package kotlinx.android.synthetic.main.activity_candle_chart

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager.widget.ViewPager
import cn.com.torrovo.R
import cn.com.torrovo.common.view.tablayout.TabLayout
import com.github.lzyzsd.jsbridge.BridgeWebView

// Stand-in for the kotlin-android-extensions view accessors of activity_candle_chart: one property a view,
// looked up by id on each access; a view missing from the layout throws.

val Activity.clParent: ConstraintLayout get() = requireViewById<ConstraintLayout>(R.id.clParent)
val Activity.hView: View get() = requireViewById<View>(R.id.hView)
/**
 * Other layout packages also declare ivBack and mWebView with other ids or types: here ivBack
 * reads R.id.ivBack, while the landscape package's reads R.id.iv_back. The import decides which
 * one is used, and star imports of both make the name ambiguous.
 */
val Activity.ivBack: ImageView get() = requireViewById<ImageView>(R.id.ivBack)
/**
 * Property names are camel case while ids such as iv_edit_prod are not, so a renamed id changes
 * only on the right side.
 */
val Activity.ivEditProd: ImageView get() = requireViewById<ImageView>(R.id.iv_edit_prod)
val Activity.ivProdDetail: ImageView get() = requireViewById<ImageView>(R.id.iv_prod_detail)
val Activity.ivProdSetting: ImageView get() = requireViewById<ImageView>(R.id.iv_prod_setting)
val Activity.llAsk: LinearLayout get() = requireViewById<LinearLayout>(R.id.llAsk)
val Activity.llBid: LinearLayout get() = requireViewById<LinearLayout>(R.id.llBid)
val Activity.llTopBg: LinearLayout get() = requireViewById<LinearLayout>(R.id.ll_top_bg)
val Activity.mLandscapeWebView: BridgeWebView get() = requireViewById<BridgeWebView>(R.id.mLandscapeWebView)
val Activity.mStatusBarView: View get() = requireViewById<View>(R.id.m_status_bar_view)
val Activity.mTabLayout: TabLayout get() = requireViewById<TabLayout>(R.id.mTabLayout)
val Activity.mViewPager: ViewPager get() = requireViewById<ViewPager>(R.id.mViewPager)
val Activity.mWebView: BridgeWebView get() = requireViewById<BridgeWebView>(R.id.mWebView)
val Activity.tvAsk: TextView get() = requireViewById<TextView>(R.id.tvAsk)
val Activity.tvBid: TextView get() = requireViewById<TextView>(R.id.tvBid)
val Activity.tvBoardClose: TextView get() = requireViewById<TextView>(R.id.tvBoardClose)
val Activity.tvBoardDiff: TextView get() = requireViewById<TextView>(R.id.tvBoardDiff)
val Activity.tvBoardHigh: TextView get() = requireViewById<TextView>(R.id.tvBoardHigh)
val Activity.tvBoardLow: TextView get() = requireViewById<TextView>(R.id.tvBoardLow)
val Activity.tvBoardRate: TextView get() = requireViewById<TextView>(R.id.tvBoardRate)
val Activity.tvBoardSellPrice: TextView get() = requireViewById<TextView>(R.id.tvBoardSellPrice)
val Activity.tvNameEn: TextView get() = requireViewById<TextView>(R.id.tv_name_en)
val Activity.tvSpread: TextView get() = requireViewById<TextView>(R.id.tvSpread)
