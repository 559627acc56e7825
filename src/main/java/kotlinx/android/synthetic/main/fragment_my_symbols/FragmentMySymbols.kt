/*
 * Maps snake_case property names onto camelCase ids of the fragment_my_symbols layout, for example
 * cb_select_all reads R.id.cbSelectAll, so searching the layout XML for a property name finds
 * nothing and the id in the getter is what has to match.
 */
package kotlinx.android.synthetic.main.fragment_my_symbols

import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.utils.widget.ImageFilterView
import androidx.fragment.app.Fragment
import cn.com.torrovo.R
import com.quavalor.vau.base.ui.widget.system.MyRecyclerView

// Stand-in for the kotlin-android-extensions view accessors of fragment_my_symbols: one property a view,
// looked up by id on each access; a view missing from the layout throws.

val Fragment.cb_select_all: CheckBox get() = requireView().requireViewById<CheckBox>(R.id.cbSelectAll)
val Fragment.ifvNoDataIcon: ImageFilterView get() = requireView().requireViewById<ImageFilterView>(R.id.ifvNoDataIcon)
/**
 * iv_delete and tv_delete resolve to two separate ids, ivDelete and tvDelete; each getter repeats
 * the tree search, so code touching one view several times in a row can keep it in a local.
 */
val Fragment.iv_delete: ImageView get() = requireView().requireViewById<ImageView>(R.id.ivDelete)
val Fragment.ll_edit: LinearLayout get() = requireView().requireViewById<LinearLayout>(R.id.llEdit)
val Fragment.ll_edit_delete: LinearLayout get() = requireView().requireViewById<LinearLayout>(R.id.llEditDelete)
val Fragment.ll_edit_select_all: LinearLayout get() = requireView().requireViewById<LinearLayout>(R.id.llEditSelectAll)
val Fragment.onRecyclerView: MyRecyclerView get() = requireView().requireViewById<MyRecyclerView>(R.id.onRecyclerView)
val Fragment.rl_edit_bottom: RelativeLayout get() = requireView().requireViewById<RelativeLayout>(R.id.rlEditBottom)
val Fragment.tvNoDataNext: TextView get() = requireView().requireViewById<TextView>(R.id.tvNoDataNext)
val Fragment.tvNoDataTitle: TextView get() = requireView().requireViewById<TextView>(R.id.tvNoDataTitle)
val Fragment.tv_delete: TextView get() = requireView().requireViewById<TextView>(R.id.tvDelete)
