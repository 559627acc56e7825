/*
 * Shows a symbol-adding screen with one tab and pager page per product category, plus a search box
 * that filters the enabled symbols. initView builds tabs and pages from the SDK's category list,
 * and initData and the tab listener push the selected tab index to the presenter before asking it
 * to load data. Typing replaces searchResultData with a filtered copy of the enabled products and
 * hands it to the result adapter; clicking a result opens product details for that entry. An
 * EventBus string event triggers a reload, with registration in initParam and removal in
 * onDestroy.
 */
package cn.com.torrovo.trade.fragment.managesymbols

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.com.torrovo.R
import cn.com.torrovo.common.base.adapter.BasePagerAdapter
import cn.com.torrovo.common.base.fragment.BaseFrameFragment
import cn.com.torrovo.common.utils.ScreenUtil
import cn.com.torrovo.common.utils.VAUSdkUtils
import cn.com.torrovo.common.view.tablayout.TabLayout
import cn.com.torrovo.trade.activity.ProductDetailsActivity
import cn.com.torrovo.trade.adapter.SearchHistoryAdapter
import cn.com.torrovo.trade.bean.search.SearchObjProducts
import cn.com.torrovo.trade.model.StAddSymbolsModel
import cn.com.torrovo.trade.presenter.StAddSymbolsContract
import cn.com.torrovo.trade.presenter.StAddSymbolsPresenter
import java.lang.ref.WeakReference
import java.util.Locale
import kotlinx.android.synthetic.main.fragment_add_symbols.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class StAddSymbolsFragment : BaseFrameFragment<StAddSymbolsPresenter, StAddSymbolsModel>(), StAddSymbolsContract.View{

    private lateinit var basePagerAdapter: BasePagerAdapter
    private var searchResultAdapter: SearchHistoryAdapter? = null // 搜索结果adapter
    // tableLayout是否初始化finish
    private var tableLayoutInitFinish = false
    // 可用产品的数据（enable 为 1 或 2）
    private var enableProductData = getAllProduct()
    // 过滤的输入框数据
    private var searchResultData = mutableListOf<SearchObjProducts>()
    // 使用弱引用
    private var weakReference = WeakReference<List<SearchObjProducts>>(enableProductData)

    /**
     * One page per category, added in the same order as the tabs so index i of this list matches
     * tab i.
     */
    private val fragmentList = mutableListOf<Fragment>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? { 
        // Inflate the layout for this fragment 
        return inflater.inflate(R.layout.fragment_add_symbols, container, false) 
    }

    override fun initParam() {
        super.initParam()
        // EventBus throws if the same subscriber registers twice, so the check keeps repeated
        // initParam calls harmless.
        if (!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this)
        }
    }

    override fun initView() {
        super.initView()
        val symbolGoodBean = VAUSdkUtils.getInstance().getShareGoodList()
        for((index,goodData) in symbolGoodBean.withIndex()){
            val name = goodData.component1()
            mTabLayout.addTab(mTabLayout.newTab().setText(name))
            // The page gets only its category index; the category itself is looked up by that
            // index.
            fragmentList.add(AddSymbolsItemFragment.newInstance(index))
        }
        basePagerAdapter = BasePagerAdapter(childFragmentManager, fragmentList)
        mViewPager.adapter = basePagerAdapter
        // Keeps every page alive; with six categories the limit is six, so switching tabs never
        // recreates a page.
        mViewPager.offscreenPageLimit = fragmentList.size
        mTabLayout.setupWithViewPager(mViewPager)
        // Set before the custom views exist; the tab listener dereferences customView with !!, so
        // it relies on this loop running right after.
        tableLayoutInitFinish = true
        for((index,goodData) in symbolGoodBean.withIndex()){
            val name = goodData.component1()
            // Custom views are applied after setupWithViewPager, which rebuilds the tabs from the
            // adapter.
            mTabLayout.getTabAt(index)?.setCustomView(R.layout.product_table_layout)
            val title =  mTabLayout.getTabAt(index)?.customView?.findViewById<TextView>(R.id.tv_tab_title)
            // Known English category names map to localized strings; any other name is shown as
            // received.
            title?.text = when (name) {
                "Metals" -> getString(R.string.metals)
                "Indices" -> getString(R.string.indices)
                "Commodities" -> getString(R.string.commodities)
                "Forex" -> getString(R.string.forex)
                "Share CFDs" -> getString(R.string.share_cfds)
                "Crypto" -> getString(R.string.crypto)
                else -> name
            }
            // Gives the first tab the selected style (18sp, icon shown) to match the listener's
            // selected style, since it starts selected.
            if(index == 0){
                mTabLayout.getTabAt(0)?.customView?.findViewById<ImageView>(R.id.iv_active)?.visibility = View.VISIBLE
                title?.textSize = 18f
            }
        }


        val linearLayoutManager = LinearLayoutManager(context)
        linearLayoutManager.orientation = RecyclerView.VERTICAL
        recycler_result.layoutManager = linearLayoutManager
        searchResultAdapter = SearchHistoryAdapter(requireContext(), searchResultData, true)
        recycler_result.adapter = searchResultAdapter
    }

    override fun initData() {
        super.initData()
        // Tab index 0 is sent first so the initial load matches the first tab.
        mPresenter.getNetBean().setrBtnIndex(0)
        mPresenter.initAddOptionalData()
    }

    override fun initListener() {
        super.initListener()
        searchResultAdapter!!.setOnItemClickListener(itemClickListenerResult)
        ivClearEditText.setOnClickListener(this)
        mTabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener{
            override fun onTabSelected(tab: TabLayout.Tab) {
                // The index must be set before initAddOptionalData, which loads data for the index
                // currently stored in the net bean.
                mPresenter.getNetBean().setrBtnIndex(tab.position)
                mPresenter.initAddOptionalData()

                if(tableLayoutInitFinish){
                    val textView = mTabLayout.getTabAt(tab.position)!!.customView!!.findViewById<TextView>(R.id.tv_tab_title)
                    val iconView = mTabLayout.getTabAt(tab.position)!!.customView!!.findViewById<ImageView>(R.id.iv_active)
                    textView.textSize = 18f
                    iconView.visibility = View.VISIBLE
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                if(tableLayoutInitFinish){
                    val textView = mTabLayout.getTabAt(tab.position)!!.customView!!.findViewById<TextView>(R.id.tv_tab_title)
                    val iconView = mTabLayout.getTabAt(tab.position)!!.customView!!.findViewById<ImageView>(R.id.iv_active)
                    // Unselected style, the reverse of onTabSelected: 13sp text and hidden icon.
                    textView.textSize = 13f
                    iconView.visibility = View.GONE
                }
            }

            override fun onTabReselected(tab: TabLayout.Tab) {

            }
        })
        et_Input.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable) {
                val string = et_Input.text.toString()
                // An empty box hides the clear icon and results and shows the normal content
                // again.
                if (string.isEmpty()) {
                    ivClearEditText.visibility = View.GONE
                    linear_result.visibility = View.GONE
                    ll_content.visibility = View.VISIBLE
                } else {
                    ivClearEditText.visibility = View.VISIBLE
                    linear_result.visibility = View.VISIBLE
                    ll_content.visibility = View.GONE

                    // Replaces the field with a new list each time, so the click listener reads
                    // the same list last passed to the adapter.
                    searchResultData = filterData(string)
                    // When nothing matches, the adapter is not refreshed and only the no-result
                    // view is shown.
                    if (searchResultData.isEmpty()) {
                        linear_noresult.visibility = View.VISIBLE
                        recycler_result.visibility = View.GONE
                    } else {
                        linear_noresult.visibility = View.GONE
                        recycler_result.visibility = View.VISIBLE
                        // The query is passed along with the list, for the adapter's own use.
                        searchResultAdapter?.refreshList(searchResultData, s.toString())
                    }
                }
            }
        })
    }

    override fun onClick(view: View) {
        super.onClick(view)
        when (view.id) {
            R.id.ivClearEditText -> {
                // Clearing the text fires afterTextChanged with an empty string, which resets the
                // visible views.
                et_Input.text.clear()
            }
        }
    }

    private fun getResultData(): List<SearchObjProducts> {
        // Rebuilds from the SDK and stores a new reference when the old target has been collected,
        // so the !! below has a list to return.
        if (weakReference.get() == null) {
            enableProductData = getAllProduct()
            weakReference = WeakReference(enableProductData)
        }
        return weakReference.get()!!
    }

    private fun getAllProduct(): MutableList<SearchObjProducts> {
        val symbolList = VAUSdkUtils.getInstance().getSymbolList()
        val mutableListOf = mutableListOf<SearchObjProducts>()
        if (symbolList.isNotEmpty()) {
            for (productsBean in symbolList) {
                // Only symbols whose enable string is "1" or "2" are kept; for example "0" or null
                // is skipped.
                if (productsBean.enable == "2" || productsBean.enable == "1") {
                    mutableListOf.add(SearchObjProducts(productsBean.symbol))
                }
            }
        }

        return mutableListOf
    }

    /**
     * Case-insensitive substring match using the default locale: typing "eur" upper-cases to "EUR"
     * and matches "EURUSD" and "AUDEUR". Order of getResultData is kept.
     */
    private fun filterData(str: String): MutableList<SearchObjProducts> {
        val arrayList = mutableListOf<SearchObjProducts>()
        for (share in getResultData()) {
            val prodName = share.prodName
            val upperCase = prodName.uppercase(Locale.getDefault())
            val upperCase1 = str.uppercase(Locale.getDefault())
            if (upperCase.contains(upperCase1)) {
                arrayList.add(share)
            }
        }
        return arrayList
    }

    override fun refreshAdapter() {
        searchResultAdapter?.notifyDataSetChanged()
    }

    private fun skipClick(position: Int, list: List<SearchObjProducts>) {
        val productsBean = VAUSdkUtils.getInstance().getSymbolList()
        // Does nothing when the SDK symbol list is empty, even if the clicked list has entries.
        if (productsBean.size == 0) return

        val bundle = Bundle()
        // position indexes the list passed in, so it must be the same list the adapter is showing.
        bundle.putString("product_name_en", list[position].getProdName())
        openActivity(ProductDetailsActivity::class.java, bundle)
    }

    private val itemClickListenerResult = object : SearchHistoryAdapter.OnItemClickListener {
        override fun onItemClick(view: View, position: Int) {
            // Clearing the input runs the empty-text branch, which leaves searchResultData
            // unchanged, so skipClick below still reads the clicked entry.
            et_Input.setText("")
            linear_result.visibility = View.GONE
            ScreenUtil.closeKeyboard(requireActivity())
            skipClick(position, searchResultData)
        }

        override fun onItemAddOptionListener(addSymbol: String, position: Int) {
            // Only the symbol string goes to the presenter; the position is not used.
            mPresenter.updOptionalProd(addSymbol)
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventBus(tag: String) {
        // Events arrive as plain strings on the main thread; any tag other than this one is
        // ignored.
        when(tag){
            "refresh_add_symbols_list"->{
                mPresenter.initAddOptionalData()
                // Redraws the search result adapter right after asking the presenter to reload.
                refreshAdapter()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the register call in initParam so the bus no longer delivers events to this
        // fragment.
        EventBus.getDefault().unregister(this)
    }
}
