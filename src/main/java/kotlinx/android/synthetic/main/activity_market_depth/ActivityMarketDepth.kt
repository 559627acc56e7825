package kotlinx.android.synthetic.main.activity_market_depth

import android.app.Activity
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.utils.widget.ImageFilterView
import androidx.recyclerview.widget.RecyclerView
import cn.com.torrovo.R

// Stand-in for the kotlin-android-extensions view accessors of activity_market_depth: one property a view,
// looked up by id on each access.

val Activity.bottomRecyclerView: RecyclerView get() = findViewById<RecyclerView>(R.id.bottomRecyclerView)
val Activity.edSl: EditText get() = findViewById<EditText>(R.id.edSl)
val Activity.edTp: EditText get() = findViewById<EditText>(R.id.edTp)
val Activity.edVolume: EditText get() = findViewById<EditText>(R.id.edVolume)
val Activity.ivEnd: ImageFilterView get() = findViewById<ImageFilterView>(R.id.ivEnd)
val Activity.ivLeft: ImageFilterView get() = findViewById<ImageFilterView>(R.id.ivLeft)
val Activity.ivSlAdd: ImageView get() = findViewById<ImageView>(R.id.iv_sl_add)
val Activity.ivSlSub: ImageView get() = findViewById<ImageView>(R.id.iv_sl_sub)
val Activity.ivTpAdd: ImageView get() = findViewById<ImageView>(R.id.iv_tp_add)
val Activity.ivTpSub: ImageView get() = findViewById<ImageView>(R.id.iv_tp_sub)
val Activity.ivVolumeAdd: ImageView get() = findViewById<ImageView>(R.id.iv_volume_add)
val Activity.ivVolumeSub: ImageView get() = findViewById<ImageView>(R.id.iv_volume_sub)
val Activity.measureView: View get() = findViewById<View>(R.id.measureView)
val Activity.topRecyclerView: RecyclerView get() = findViewById<RecyclerView>(R.id.topRecyclerView)
val Activity.tvBuy: TextView get() = findViewById<TextView>(R.id.tvBuy)
val Activity.tvClose: TextView get() = findViewById<TextView>(R.id.tvClose)
val Activity.tvOrderId: TextView get() = findViewById<TextView>(R.id.tvOrderId)
val Activity.tvProductName: TextView get() = findViewById<TextView>(R.id.tvProductName)
val Activity.tvSell: TextView get() = findViewById<TextView>(R.id.tvSell)
val Activity.tvSnackBar: TextView get() = findViewById<TextView>(R.id.tv_snack_bar)
