/*
 * Holds stateless extension properties for the activity_chart_candle_landscape layout, usable only
 * after setContentView has installed it.
 */
package kotlinx.android.synthetic.main.activity_chart_candle_landscape

import android.app.Activity
import android.webkit.WebView
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import cn.com.torrovo.R

// Stand-in for the kotlin-android-extensions view accessors of activity_chart_candle_landscape: one property a view,
// looked up by id on each access; a view missing from the layout throws.

val Activity.ctlParent: ConstraintLayout get() = requireViewById<ConstraintLayout>(R.id.ctlParent)
/**
 * This reads R.id.iv_back, not the R.id.ivBack used by the portrait package's ivBack.
 */
val Activity.ivBack: ImageView get() = requireViewById<ImageView>(R.id.iv_back)
val Activity.ivSetDraw: ImageView get() = requireViewById<ImageView>(R.id.iv_setDraw)
val Activity.ivSetting: ImageView get() = requireViewById<ImageView>(R.id.iv_setting)
val Activity.ivSwitchAskAndBid: ImageView get() = requireViewById<ImageView>(R.id.iv_switchAskAndBid)
/**
 * It is declared as a plain WebView, while the portrait package's mWebView is a BridgeWebView.
 */
val Activity.mWebView: WebView get() = requireViewById<WebView>(R.id.mWebView)
val Activity.tvName: TextView get() = requireViewById<TextView>(R.id.tv_name)
/**
 * These four keep snake-case names that differ from their ids, so tv_board_diff reads
 * R.id.tv_boardDiff.
 */
val Activity.tv_board_diff: TextView get() = requireViewById<TextView>(R.id.tv_boardDiff)
val Activity.tv_board_rate: TextView get() = requireViewById<TextView>(R.id.tv_boardRate)
val Activity.tv_board_sellprice: TextView get() = requireViewById<TextView>(R.id.tv_boardSellprice)
val Activity.tv_board_time: TextView get() = requireViewById<TextView>(R.id.tv_boardTime)
