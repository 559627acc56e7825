package kotlinx.android.synthetic.main.fragment_order

import androidx.fragment.app.Fragment
import cn.com.torrovo.R
import cn.com.torrovo.common.view.system.CustomGestureViewPager
import cn.com.torrovo.common.view.tablayout.TabLayout

// Stand-in for the kotlin-android-extensions view accessors of fragment_order: one property a view,
// looked up by id on each access; a view missing from the layout throws.

val Fragment.mTabLayout: TabLayout get() = requireView().requireViewById<TabLayout>(R.id.mTabLayout)
val Fragment.mViewPager: CustomGestureViewPager get() = requireView().requireViewById<CustomGestureViewPager>(R.id.mViewPager)
