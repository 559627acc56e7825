package kotlinx.android.synthetic.main.fragment_signals

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.utils.widget.ImageFilterView
import androidx.fragment.app.Fragment
import cn.com.torrovo.R
import cn.com.torrovo.common.view.system.CustomGestureViewPager
import cn.com.torrovo.common.view.tablayout.TabLayout

// Stand-in for the kotlin-android-extensions view accessors of fragment_signals: one property a view,
// looked up by id on each access; a view missing from the layout throws.

val Fragment.ivEnd: ImageFilterView get() = requireView().requireViewById<ImageFilterView>(R.id.ivEnd)
val Fragment.ivLeft: ImageFilterView get() = requireView().requireViewById<ImageFilterView>(R.id.ivLeft)
val Fragment.ivRight: ImageFilterView get() = requireView().requireViewById<ImageFilterView>(R.id.ivRight)
val Fragment.mStatusBarView: View get() = requireView().requireViewById<View>(R.id.mStatusBarView)
val Fragment.mTabLayout: TabLayout get() = requireView().requireViewById<TabLayout>(R.id.mTabLayout)
val Fragment.mViewPager: CustomGestureViewPager get() = requireView().requireViewById<CustomGestureViewPager>(R.id.mViewPager)
val Fragment.tvLeft: TextView get() = requireView().requireViewById<TextView>(R.id.tvLeft)
