package kotlinx.android.synthetic.main.item_recycler_grid_profile.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import cn.com.torrovo.R

// Stand-in for the kotlin-android-extensions view accessors of item_recycler_grid_profile: one property a view,
// looked up by id on each access; a view missing from the layout throws.

val View.ivFlag: ImageView get() = requireViewById<ImageView>(R.id.iv_flag)
val View.ivIcon: ImageView get() = requireViewById<ImageView>(R.id.iv_icon)
val View.mTextView: TextView get() = requireViewById<TextView>(R.id.mTextView)
val View.tvCouponCount: TextView get() = requireViewById<TextView>(R.id.tv_couponCount)
