package kotlinx.android.synthetic.main.fragment_system_msg

import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import cn.com.torrovo.R
import com.scwang.smartrefresh.layout.SmartRefreshLayout

// Stand-in for the kotlin-android-extensions view accessors of fragment_system_msg: one property a view,
// looked up by id on each access; a view missing from the layout throws.

val Fragment.llEmpty: LinearLayout get() = requireView().requireViewById<LinearLayout>(R.id.llEmpty)
val Fragment.mRecyclerView: RecyclerView get() = requireView().requireViewById<RecyclerView>(R.id.mRecyclerView)
val Fragment.mRefreshLayout: SmartRefreshLayout get() = requireView().requireViewById<SmartRefreshLayout>(R.id.mRefreshLayout)
