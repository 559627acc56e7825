package kotlinx.android.synthetic.main.item_deposit_method.view

import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import cn.com.torrovo.R

// Stand-in for the kotlin-android-extensions view accessors of item_deposit_method: one property a view,
// looked up by id on each access; a view missing from the layout throws.

val View.cbCredit: ImageView get() = requireViewById<ImageView>(R.id.cbCredit)
val View.cbDetails: CheckBox get() = requireViewById<CheckBox>(R.id.cbDetails)
val View.ivSelectCredit: ImageView get() = requireViewById<ImageView>(R.id.ivSelectCredit)
val View.rlCredit: ConstraintLayout get() = requireViewById<ConstraintLayout>(R.id.rlCredit)
val View.tvCredit: TextView get() = requireViewById<TextView>(R.id.tvCredit)
val View.tvDelayTime: TextView get() = requireViewById<TextView>(R.id.tvDelayTime)
val View.tvDetails: TextView get() = requireViewById<TextView>(R.id.tvDetails)
