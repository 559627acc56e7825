package kotlinx.android.synthetic.main.fragment_st_copy_history

import androidx.fragment.app.Fragment
import cn.com.torrovo.R
import com.quavalor.vau.base.ui.widget.system.MyRecyclerView

// Stand-in for the kotlin-android-extensions view accessors of fragment_st_copy_history: one property a view,
// looked up by id on each access; a view missing from the layout throws.

val Fragment.mRecyclerView: MyRecyclerView get() = requireView().requireViewById<MyRecyclerView>(R.id.mRecyclerView)
