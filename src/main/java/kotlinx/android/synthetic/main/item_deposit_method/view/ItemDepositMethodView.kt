package kotlinx.android.synthetic.main.item_deposit_method.view

import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import cn.com.torrovo.R

// Stand-in for the kotlin-android-extensions view accessors of item_deposit_method: one property a view,
// looked up by id on each access.

val View.cbCredit: ImageView get() = findViewById<ImageView>(R.id.cbCredit)
val View.cbDetails: CheckBox get() = findViewById<CheckBox>(R.id.cbDetails)
val View.ivSelectCredit: ImageView get() = findViewById<ImageView>(R.id.ivSelectCredit)
val View.rlCredit: ConstraintLayout get() = findViewById<ConstraintLayout>(R.id.rlCredit)
val View.tvCredit: TextView get() = findViewById<TextView>(R.id.tvCredit)
val View.tvDelayTime: TextView get() = findViewById<TextView>(R.id.tvDelayTime)
val View.tvDetails: TextView get() = findViewById<TextView>(R.id.tvDetails)
