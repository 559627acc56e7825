/*
 * Holds stateless extension properties for the activity_market_depth layout. Each read resolves
 * one id and casts it, so they work only after setContentView has installed that layout.
 */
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
// looked up by id on each access; a view missing from the layout throws.

val Activity.bottomRecyclerView: RecyclerView get() = requireViewById<RecyclerView>(R.id.bottomRecyclerView)
/**
 * The three inputs pair with the add and sub icons below by name only; nothing here links them.
 */
val Activity.edSl: EditText get() = requireViewById<EditText>(R.id.edSl)
val Activity.edTp: EditText get() = requireViewById<EditText>(R.id.edTp)
val Activity.edVolume: EditText get() = requireViewById<EditText>(R.id.edVolume)
val Activity.ivEnd: ImageFilterView get() = requireViewById<ImageFilterView>(R.id.ivEnd)
/**
 * An ivLeft on the same id is also declared in the manage_st_funds package.
 */
val Activity.ivLeft: ImageFilterView get() = requireViewById<ImageFilterView>(R.id.ivLeft)
/**
 * Each add or sub icon has its own id, so the six properties make six separate lookups.
 */
val Activity.ivSlAdd: ImageView get() = requireViewById<ImageView>(R.id.iv_sl_add)
val Activity.ivSlSub: ImageView get() = requireViewById<ImageView>(R.id.iv_sl_sub)
val Activity.ivTpAdd: ImageView get() = requireViewById<ImageView>(R.id.iv_tp_add)
val Activity.ivTpSub: ImageView get() = requireViewById<ImageView>(R.id.iv_tp_sub)
val Activity.ivVolumeAdd: ImageView get() = requireViewById<ImageView>(R.id.iv_volume_add)
val Activity.ivVolumeSub: ImageView get() = requireViewById<ImageView>(R.id.iv_volume_sub)
/**
 * It is typed as plain View, so only View members are reachable without a cast.
 */
val Activity.measureView: View get() = requireViewById<View>(R.id.measureView)
val Activity.topRecyclerView: RecyclerView get() = requireViewById<RecyclerView>(R.id.topRecyclerView)
val Activity.tvBuy: TextView get() = requireViewById<TextView>(R.id.tvBuy)
val Activity.tvClose: TextView get() = requireViewById<TextView>(R.id.tvClose)
val Activity.tvOrderId: TextView get() = requireViewById<TextView>(R.id.tvOrderId)
val Activity.tvProductName: TextView get() = requireViewById<TextView>(R.id.tvProductName)
val Activity.tvSell: TextView get() = requireViewById<TextView>(R.id.tvSell)
/**
 * The property name tvSnackBar maps to the snake-case id tv_snack_bar.
 */
val Activity.tvSnackBar: TextView get() = requireViewById<TextView>(R.id.tv_snack_bar)
