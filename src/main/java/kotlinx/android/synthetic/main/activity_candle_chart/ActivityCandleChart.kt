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
// looked up by id on each access.

val Activity.clParent: ConstraintLayout get() = findViewById<ConstraintLayout>(R.id.clParent)
val Activity.hView: View get() = findViewById<View>(R.id.hView)
val Activity.ivBack: ImageView get() = findViewById<ImageView>(R.id.ivBack)
val Activity.ivEditProd: ImageView get() = findViewById<ImageView>(R.id.iv_edit_prod)
val Activity.ivProdDetail: ImageView get() = findViewById<ImageView>(R.id.iv_prod_detail)
val Activity.ivProdSetting: ImageView get() = findViewById<ImageView>(R.id.iv_prod_setting)
val Activity.llAsk: LinearLayout get() = findViewById<LinearLayout>(R.id.llAsk)
val Activity.llBid: LinearLayout get() = findViewById<LinearLayout>(R.id.llBid)
val Activity.llTopBg: LinearLayout get() = findViewById<LinearLayout>(R.id.ll_top_bg)
val Activity.mLandscapeWebView: BridgeWebView get() = findViewById<BridgeWebView>(R.id.mLandscapeWebView)
val Activity.mStatusBarView: View get() = findViewById<View>(R.id.m_status_bar_view)
val Activity.mTabLayout: TabLayout get() = findViewById<TabLayout>(R.id.mTabLayout)
val Activity.mViewPager: ViewPager get() = findViewById<ViewPager>(R.id.mViewPager)
val Activity.mWebView: BridgeWebView get() = findViewById<BridgeWebView>(R.id.mWebView)
val Activity.tvAsk: TextView get() = findViewById<TextView>(R.id.tvAsk)
val Activity.tvBid: TextView get() = findViewById<TextView>(R.id.tvBid)
val Activity.tvBoardClose: TextView get() = findViewById<TextView>(R.id.tvBoardClose)
val Activity.tvBoardDiff: TextView get() = findViewById<TextView>(R.id.tvBoardDiff)
val Activity.tvBoardHigh: TextView get() = findViewById<TextView>(R.id.tvBoardHigh)
val Activity.tvBoardLow: TextView get() = findViewById<TextView>(R.id.tvBoardLow)
val Activity.tvBoardRate: TextView get() = findViewById<TextView>(R.id.tvBoardRate)
val Activity.tvBoardSellPrice: TextView get() = findViewById<TextView>(R.id.tvBoardSellPrice)
val Activity.tvNameEn: TextView get() = findViewById<TextView>(R.id.tv_name_en)
val Activity.tvSpread: TextView get() = findViewById<TextView>(R.id.tvSpread)
