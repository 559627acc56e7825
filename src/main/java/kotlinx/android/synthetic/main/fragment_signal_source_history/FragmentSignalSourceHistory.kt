package kotlinx.android.synthetic.main.fragment_signal_source_history

import android.widget.TextView
import androidx.fragment.app.Fragment
import cn.com.torrovo.R
import com.quavalor.vau.base.ui.widget.system.MyRecyclerView

// Stand-in for the kotlin-android-extensions view accessors of fragment_signal_source_history: one property a view,
// looked up by id on each access; a view missing from the layout throws.

val Fragment.mRecyclerView: MyRecyclerView get() = requireView().requireViewById<MyRecyclerView>(R.id.mRecyclerView)
val Fragment.tvHistoryLabel: TextView get() = requireView().requireViewById<TextView>(R.id.tvHistoryLabel)
