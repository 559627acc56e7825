package kotlinx.android.synthetic.main.fragment_history_order

import android.widget.TextView
import androidx.constraintlayout.utils.widget.ImageFilterView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import cn.com.torrovo.R
import com.quavalor.vau.base.ui.widget.system.MyRecyclerView
import com.scwang.smartrefresh.layout.SmartRefreshLayout

// Stand-in for the kotlin-android-extensions view accessors of fragment_history_order: one property a view,
// looked up by id on each access; a view missing from the layout throws.

val Fragment.clParent: ConstraintLayout get() = requireView().requireViewById<ConstraintLayout>(R.id.clParent)
val Fragment.ifvNoDataIcon: ImageFilterView get() = requireView().requireViewById<ImageFilterView>(R.id.ifvNoDataIcon)
val Fragment.mRecyclerView: MyRecyclerView get() = requireView().requireViewById<MyRecyclerView>(R.id.mRecyclerView)
val Fragment.mRefreshLayout: SmartRefreshLayout get() = requireView().requireViewById<SmartRefreshLayout>(R.id.mRefreshLayout)
val Fragment.slNoDataTheme: NestedScrollView get() = requireView().requireViewById<NestedScrollView>(R.id.slNoDataTheme)
val Fragment.tvNoDataNext: TextView get() = requireView().requireViewById<TextView>(R.id.tvNoDataNext)
val Fragment.tvNoDataTitle: TextView get() = requireView().requireViewById<TextView>(R.id.tvNoDataTitle)
