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
// looked up by id on each access; a view missing from the layout throws.

val Fragment.et_Input: EditText get() = requireView().requireViewById<EditText>(R.id.etInput)
val Fragment.ivClearEditText: ImageView get() = requireView().requireViewById<ImageView>(R.id.iv_clear_editText)
val Fragment.linear_noresult: LinearLayout get() = requireView().requireViewById<LinearLayout>(R.id.linear_noresult)
val Fragment.linear_result: LinearLayout get() = requireView().requireViewById<LinearLayout>(R.id.linear_result)
val Fragment.ll_content: LinearLayout get() = requireView().requireViewById<LinearLayout>(R.id.llContent)
val Fragment.mTabLayout: TabLayout get() = requireView().requireViewById<TabLayout>(R.id.mTabLayout)
val Fragment.mViewPager: ViewPager get() = requireView().requireViewById<ViewPager>(R.id.mViewPager)
val Fragment.recycler_result: RecyclerView get() = requireView().requireViewById<RecyclerView>(R.id.recycler_result)
