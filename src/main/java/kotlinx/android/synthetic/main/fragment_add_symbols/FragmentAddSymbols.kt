package kotlinx.android.synthetic.main.fragment_add_symbols

import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import cn.com.torrovo.R
import cn.com.torrovo.common.view.tablayout.TabLayout

// Stand-in for the kotlin-android-extensions view accessors of fragment_add_symbols: one property a view,
// looked up by id on each access.

val Fragment.et_Input: EditText get() = requireView().findViewById<EditText>(R.id.etInput)
val Fragment.ivClearEditText: ImageView get() = requireView().findViewById<ImageView>(R.id.iv_clear_editText)
val Fragment.linear_noresult: LinearLayout get() = requireView().findViewById<LinearLayout>(R.id.linear_noresult)
val Fragment.linear_result: LinearLayout get() = requireView().findViewById<LinearLayout>(R.id.linear_result)
val Fragment.ll_content: LinearLayout get() = requireView().findViewById<LinearLayout>(R.id.llContent)
val Fragment.mTabLayout: TabLayout get() = requireView().findViewById<TabLayout>(R.id.mTabLayout)
val Fragment.mViewPager: ViewPager get() = requireView().findViewById<ViewPager>(R.id.mViewPager)
val Fragment.recycler_result: RecyclerView get() = requireView().findViewById<RecyclerView>(R.id.recycler_result)
