package kotlinx.android.synthetic.main.dialog_common_list_bean

import android.app.Dialog
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import cn.com.torrovo.R
import com.quavalor.vau.base.ui.widget.timeSelection.PickerView

// Stand-in for the kotlin-android-extensions view accessors of dialog_common_list_bean: one property a view,
// looked up by id on each access; a view missing from the layout throws.

val Dialog.clRoot: ConstraintLayout get() = requireViewById<ConstraintLayout>(R.id.clRoot)
val Dialog.mPickerView: PickerView get() = requireViewById<PickerView>(R.id.mPickerView)
val Dialog.tvCancel: TextView get() = requireViewById<TextView>(R.id.tvCancel)
val Dialog.tvFinish: TextView get() = requireViewById<TextView>(R.id.tvFinish)
val Dialog.view1: View get() = requireViewById<View>(R.id.view1)
