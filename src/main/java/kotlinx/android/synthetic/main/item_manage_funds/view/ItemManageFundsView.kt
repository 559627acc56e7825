package kotlinx.android.synthetic.main.item_manage_funds.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import cn.com.torrovo.R

// Stand-in for the kotlin-android-extensions view accessors of item_manage_funds: one property a view,
// looked up by id on each access; a view missing from the layout throws.

val View.ivFoundDetail: ImageView get() = requireViewById<ImageView>(R.id.iv_FoundDetail)
val View.tvDate: TextView get() = requireViewById<TextView>(R.id.tv_Date)
val View.tvDateYM: TextView get() = requireViewById<TextView>(R.id.tv_DateYM)
val View.tvMoney: TextView get() = requireViewById<TextView>(R.id.tv_Money)
val View.tvState: TextView get() = requireViewById<TextView>(R.id.tv_State)
val View.tvTitle: TextView get() = requireViewById<TextView>(R.id.tv_Title)
