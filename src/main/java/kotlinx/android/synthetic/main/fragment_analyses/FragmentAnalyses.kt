package kotlinx.android.synthetic.main.fragment_analyses

import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import cn.com.torrovo.R
import cn.com.torrovo.common.view.CustomBanner
import com.quavalor.vau.base.ui.widget.BannerIndicatorView
import com.scwang.smartrefresh.layout.SmartRefreshLayout

// Stand-in for the kotlin-android-extensions view accessors of fragment_analyses: one property a view,
// looked up by id on each access; a view missing from the layout throws.

val Fragment.mBanner: CustomBanner get() = requireView().requireViewById<CustomBanner>(R.id.mBanner)
val Fragment.mIndicator: BannerIndicatorView get() = requireView().requireViewById<BannerIndicatorView>(R.id.mIndicator)
val Fragment.mRecyclerView: RecyclerView get() = requireView().requireViewById<RecyclerView>(R.id.mRecyclerView)
val Fragment.mRefreshLayout: SmartRefreshLayout get() = requireView().requireViewById<SmartRefreshLayout>(R.id.mRefreshLayout)
val Fragment.tvContentTitle: TextView get() = requireView().requireViewById<TextView>(R.id.tvContentTitle)
val Fragment.tvSymbol: TextView get() = requireView().requireViewById<TextView>(R.id.tvSymbol)
val Fragment.tvTime: TextView get() = requireView().requireViewById<TextView>(R.id.tvTime)
