package kotlinx.android.synthetic.main.product_table_layout.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import cn.com.torrovo.R

// Stand-in for the kotlin-android-extensions view accessors of product_table_layout: one property a view,
// looked up by id on each access; a view missing from the layout throws.

val View.iv_active: ImageView get() = requireViewById<ImageView>(R.id.iv_active)
val View.tv_tab_title: TextView get() = requireViewById<TextView>(R.id.tv_tab_title)
