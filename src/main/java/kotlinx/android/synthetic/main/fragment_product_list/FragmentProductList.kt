package kotlinx.android.synthetic.main.fragment_product_list

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import cn.com.torrovo.R

// Stand-in for the kotlin-android-extensions view accessors of fragment_product_list: one property a view,
// looked up by id on each access; a view missing from the layout throws.

val Fragment.rcyProductList: RecyclerView get() = requireView().requireViewById<RecyclerView>(R.id.rcyProductList)
