package kotlinx.android.synthetic.main.fragment_open_trades_order_follower_st

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import cn.com.torrovo.R

// Stand-in for the kotlin-android-extensions view accessors of fragment_open_trades_order_follower_st: one property a view,
// looked up by id on each access; a view missing from the layout throws.

val Fragment.flParent: ConstraintLayout get() = requireView().requireViewById<ConstraintLayout>(R.id.flParent)
