package kotlinx.android.synthetic.main.fragment_iblevel_rebates

import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import cn.com.torrovo.R
import com.scwang.smartrefresh.layout.SmartRefreshLayout

// Stand-in for the kotlin-android-extensions view accessors of fragment_iblevel_rebates: one property a view,
// looked up by id on each access; a view missing from the layout throws.

val Fragment.ll_Empty_Rebates: LinearLayout get() = requireView().requireViewById<LinearLayout>(R.id.ll_Empty_Rebates)
val Fragment.mRecyclerView_Rebates: RecyclerView get() = requireView().requireViewById<RecyclerView>(R.id.mRecyclerView_Rebates)
val Fragment.mRefreshLayout_Rebates: SmartRefreshLayout get() = requireView().requireViewById<SmartRefreshLayout>(R.id.mRefreshLayout_Rebates)
