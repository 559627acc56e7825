package kotlinx.android.synthetic.main.item_recycler_fragment_open_trades.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import cn.com.torrovo.R
import cn.com.torrovo.common.view.VerticalTextView

// Stand-in for the kotlin-android-extensions view accessors of item_recycler_fragment_open_trades: one property a view,
// looked up by id on each access; a view missing from the layout throws.

val View.bottomView: View get() = requireViewById<View>(R.id.bottomView)
val View.ctlParent: ConstraintLayout get() = requireViewById<ConstraintLayout>(R.id.ctlParent)
val View.ivDelete: ImageView get() = requireViewById<ImageView>(R.id.iv_delete)
val View.tvClosePrice: TextView get() = requireViewById<TextView>(R.id.tv_closePrice)
val View.tvFloatingPnL: TextView get() = requireViewById<TextView>(R.id.tv_floatingPnL)
val View.tvOpenPrice: TextView get() = requireViewById<TextView>(R.id.tv_openPrice)
val View.tvOrderId: TextView get() = requireViewById<TextView>(R.id.tv_orderId)
val View.tvOrderType: VerticalTextView get() = requireViewById<VerticalTextView>(R.id.tv_orderType)
val View.tvProdName: TextView get() = requireViewById<TextView>(R.id.tv_prodName)
val View.tvStatus: TextView get() = requireViewById<TextView>(R.id.tv_status)
val View.tvVolume: TextView get() = requireViewById<TextView>(R.id.tv_volume)
