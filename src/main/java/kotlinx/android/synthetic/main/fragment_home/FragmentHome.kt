package kotlinx.android.synthetic.main.fragment_home

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.utils.widget.ImageFilterView
import androidx.fragment.app.Fragment
import cn.com.torrovo.R
import com.quavalor.vau.base.ui.widget.system.MyRecyclerView
import com.scwang.smartrefresh.layout.SmartRefreshLayout

// Stand-in for the kotlin-android-extensions view accessors of fragment_home: one property a view,
// looked up by id on each access; a view missing from the layout throws.

val Fragment.ivEnd: ImageFilterView get() = requireView().requireViewById<ImageFilterView>(R.id.ivEnd)
val Fragment.ivLeft: ImageFilterView get() = requireView().requireViewById<ImageFilterView>(R.id.ivLeft)
val Fragment.ivRight: ImageFilterView get() = requireView().requireViewById<ImageFilterView>(R.id.ivRight)
val Fragment.mRecyclerView: MyRecyclerView get() = requireView().requireViewById<MyRecyclerView>(R.id.mRecyclerView)
val Fragment.mRefreshLayout: SmartRefreshLayout get() = requireView().requireViewById<SmartRefreshLayout>(R.id.mRefreshLayout)
val Fragment.mStatusBarView: View get() = requireView().requireViewById<View>(R.id.mStatusBarView)
val Fragment.tvLeft: TextView get() = requireView().requireViewById<TextView>(R.id.tvLeft)
