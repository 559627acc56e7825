/*
 * Lists the enabled products of one category. The category index and the selected product name
 * come from the fragment arguments. The category at that index in VAUSdkUtils.shareGoodList is
 * filtered to symbols whose enable equals "2", and the result is passed, with the selected name,
 * to ProductListAdapter.
 */
package cn.com.torrovo.trade.fragment.order

import android.os.Bundle

import androidx.recyclerview.widget.LinearLayoutManager

import cn.com.torrovo.R
import cn.com.torrovo.common.base.fragment.BaseFragment
import cn.com.torrovo.common.socket.data.ShareSymbolData
import cn.com.torrovo.common.utils.VAUSdkUtils
import cn.com.torrovo.trade.adapter.ProductListAdapter

import kotlinx.android.synthetic.main.fragment_product_list.*

class ProductListFragment : BaseFragment(){
    var data: List<ShareSymbolData>? = null
    var position: Int = 0
    var selectProductName: String? = null
    companion object {
        fun newInstance(position:Int,selectProductName:String?): ProductListFragment {
            val fragment = ProductListFragment()
            val args = Bundle()
            args.putInt("position", position)
            // A null name is stored as "", so a fragment built here reads back "" rather than
            // null.
            args.putString("selectProductName", selectProductName ?: "")
            fragment.arguments = args
            return fragment
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without arguments the index falls back to 0, the first category.
        position = arguments?.getInt("position") ?: 0
        selectProductName = arguments?.getString("selectProductName")
    }

    override fun initView() {
        super.initView()
        // The size check keeps an out-of-range index from reaching the list. For example, with 3
        // categories and position 3, 3 >= 4 is false and the result is an empty list. A category
        // whose symbolList is null leaves data null.
        val data = if (VAUSdkUtils.getInstance().shareGoodList.size >= position + 1)
            VAUSdkUtils.getInstance().shareGoodList.getOrNull(position)?.symbolList?.filter { it.enable == "2"  }
        else
            emptyList()
        // The result is stored in the data field as well as passed to the adapter.
        this.data = data

        rcyProductList.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)

        rcyProductList.adapter = ProductListAdapter(requireActivity(),data, selectProductName)

    }
    //绑定布局
    override fun getContentView(): Int {
        return R.layout.fragment_product_list
    }
}
