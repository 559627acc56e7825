/*
 * Builds a screen for adding symbols, with one tab and one AddSymbolsItemFragment page for each
 * category in VAUSdkUtils' shareGoodList, plus a text search over enabled symbols. initView
 * creates the tabs and pages, links them through BasePagerAdapter and then gives each tab a custom
 * title view. initListener makes a tab change set the presenter's button index and query again. It
 * also makes typing filter a cached product list into the result RecyclerView. Tapping a result
 * opens ProductDetailsActivity, and a result's add action hands the symbol to the presenter. The
 * fragment is registered with EventBus from initParam until onDestroy and queries again on the
 * "refresh_add_symbols_list" tag.
 */
package cn.com.torrovo.trade.fragment.managesymbols

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager

import cn.com.torrovo.R
import cn.com.torrovo.common.base.adapter.BasePagerAdapter
import cn.com.torrovo.common.base.fragment.BaseFrameFragment
import cn.com.torrovo.common.utils.ScreenUtil
import cn.com.torrovo.common.utils.VAUSdkUtils
import cn.com.torrovo.common.view.tablayout.TabLayout
import cn.com.torrovo.trade.activity.ProductDetailsActivity
import cn.com.torrovo.trade.adapter.SearchHistoryAdapter
import cn.com.torrovo.trade.bean.search.SearchObjProducts
import cn.com.torrovo.trade.model.AddSymbolsModel
import cn.com.torrovo.trade.presenter.AddSymbolsContract
import cn.com.torrovo.trade.presenter.AddSymbolsPresenter

import java.lang.ref.WeakReference
import java.util.Locale

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class AddSymbolsFragment : BaseFrameFragment<AddSymbolsPresenter, AddSymbolsModel>(),AddSymbolsContract.View {
    /**
     * Guards the styling code in the tab listeners, which looks up custom title views that are
     * attached only in initView; it turns true once the tabs are linked to the pager.
     */
    private var tableLayoutInitFinish = false
    private lateinit var basePagerAdapter: BasePagerAdapter

    /**
     * Filled once, at construction, from the symbolList that exists then, keeping only symbols
     * whose enable is "1" or "2". Search reads it through weakReference, and this field holds the
     * strong reference to the same list.
     */
    private var enableProductData=getAllProduct()
    /**
     * Replaced by each non-empty search. skipClick indexes into this field while the adapter shows
     * the list passed to refreshList, so the two must stay the same list.
     */
    private var searchResultData=ArrayList<SearchObjProducts>()
    private var weakReference = WeakReference(enableProductData)
    /**
     * Pages are index-aligned with the tabs: page i belongs to shareGoodList[i].
     */
    private var fragmentList = arrayListOf<Fragment>()
    private var searchResultAdapter: SearchHistoryAdapter?=null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_add_symbols, container, false)
    }

    override fun initParam() {
        super.initParam()
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)

    }

    override fun initView() {
        super.initView()
        // goodType sets both the tab count and the page count, and each page gets its category
        // index through newInstance(index).
        var goodType= VAUSdkUtils.getInstance().shareGoodList
        goodType.forEachIndexed { index, shareGoodData ->
            requireView().findViewById<TabLayout>(R.id.mTabLayout).addTab(requireView().findViewById<TabLayout>(R.id.mTabLayout).newTab().setText(shareGoodData.name))
            fragmentList.add(AddSymbolsItemFragment.newInstance(index))
        }
        basePagerAdapter = BasePagerAdapter(childFragmentManager, fragmentList)
        requireView().findViewById<ViewPager>(R.id.mViewPager).adapter = basePagerAdapter

        // A limit equal to the page count keeps every category page alive while other tabs are
        // shown, so switching tabs does not rebuild them.
        requireView().findViewById<ViewPager>(R.id.mViewPager).offscreenPageLimit = fragmentList.size
        requireView().findViewById<TabLayout>(R.id.mTabLayout).setupWithViewPager(requireView().findViewById(R.id.mViewPager))//将TabLayout和ViewPager关联起来。
        tableLayoutInitFinish = true
        // Custom views are applied in a second pass, after the tabs are linked to the pager; the
        // plain titles from the first loop only serve until then.
        goodType.forEachIndexed { index, shareGoodData ->
            requireView().findViewById<TabLayout>(R.id.mTabLayout)
                .getTabAt(index)?.setCustomView(R.layout.product_table_layout)
            val tvTitle=requireView().findViewById<TabLayout>(R.id.mTabLayout).getTabAt(index)?.customView?.findViewById<TextView>(R.id.tv_tab_title)
            // Known English category names map to localized strings, and any other name is shown
            // as received. For example, "Metals" shows R.string.metals, while an unknown "Bonds"
            // shows "Bonds".
            tvTitle?.text=when(shareGoodData.name){
                "Forex"->getString(R.string.forex)
                "Indices"->getString(R.string.indices)
                "Commodities"->getString(R.string.commodities)
                "Metals"->getString(R.string.metals)
                "Crypto"->getString(R.string.crypto)
                "Share CFDs"->getString(R.string.share_cfds)
                else->shareGoodData.name
            }
            // The first tab starts selected, so it gets the selected look here (indicator visible,
            // 18sp title), the same look onTabSelected applies later.
            if (index==0){
                val iv=requireView().findViewById<TabLayout>(R.id.mTabLayout).getTabAt(index)?.customView?.findViewById<ImageView>(R.id.iv_active)
                iv?.visibility=View.VISIBLE
                tvTitle?.textSize=18f

            }
        }
        val layoutManager = LinearLayoutManager(context)
        layoutManager.orientation = LinearLayoutManager.VERTICAL
        requireView().findViewById<RecyclerView>(R.id.recycler_result).layoutManager = layoutManager
        // The adapter starts on the empty searchResultData; later searches hand it new lists
        // through refreshList.
        searchResultAdapter = SearchHistoryAdapter(requireContext(), searchResultData, true)
        requireView().findViewById<RecyclerView>(R.id.recycler_result).adapter =
            searchResultAdapter


    }

    override fun initData() {
        super.initData()
        // Index 0 matches the first tab, which starts selected, so the first query loads that
        // category.
        mPresenter.getNetBean().setrBtnIndex(0)
        mPresenter.initAddOptionalData()
    }

    override fun initListener() {
        super.initListener()
        searchResultAdapter?.setOnItemClickListener(object :
            SearchHistoryAdapter.OnItemClickListener {
            override fun onItemClick(view: View, position: Int) {
                // Clearing the text fires afterTextChanged with empty input, which hides the
                // results. searchResultData is not reset on empty input, so skipClick below still
                // indexes the list the user tapped.
                requireView().findViewById<EditText>(R.id.et_Input).setText("")
                requireView().findViewById<LinearLayout>(R.id.linear_result).visibility = View.GONE
                ScreenUtil.closeKeyboard(requireActivity())
                skipClick(position, searchResultData)
            }

            override fun onItemAddOptionListener(addSymbol: String, position: Int) {
                // Adding is left to the presenter; this fragment only passes on the symbol text.
                mPresenter.updOptionalProd(addSymbol)
            }
        })
        requireView().findViewById<ImageView>(R.id.ivClearEditText).setOnClickListener(this)
        requireView().findViewById<TabLayout>(R.id.mTabLayout).addOnTabSelectedListener(object :
            TabLayout.OnTabSelectedListener {

            override fun onTabSelected(tab: TabLayout.Tab) {
                // The tab position doubles as the category index for the presenter's query.
                mPresenter.getNetBean().setrBtnIndex(tab.position)
                mPresenter.initAddOptionalData()//改变类别后重新查询
                // Skipped until initView has attached the custom views, since before that the
                // lookups below would find no title or indicator.
                if (tableLayoutInitFinish) {
                    val index = tab.position
                    val tvTitle=requireView().findViewById<TabLayout>(R.id.mTabLayout).getTabAt(index)?.customView?.findViewById<TextView>(R.id.tv_tab_title)
                    val iv=requireView().findViewById<TabLayout>(R.id.mTabLayout).getTabAt(index)?.customView?.findViewById<ImageView>(R.id.iv_active)
                    tvTitle?.textSize=18f
                    iv?.visibility=View.VISIBLE

                }
            }

            // Undoes the selected look: 13sp title and a hidden indicator.
            override fun onTabUnselected(tab: TabLayout.Tab) {
                if (tableLayoutInitFinish) {
                    val index = tab.position
                    val tvTitle=requireView().findViewById<TabLayout>(R.id.mTabLayout).getTabAt(index)?.customView?.findViewById<TextView>(R.id.tv_tab_title)
                    val iv=requireView().findViewById<TabLayout>(R.id.mTabLayout).getTabAt(index)?.customView?.findViewById<ImageView>(R.id.iv_active)
                    tvTitle?.textSize=13f
                    iv?.visibility=View.GONE
                }
            }

            override fun onTabReselected(tab: TabLayout.Tab) {


            }
        })
        requireView().findViewById<EditText>(R.id.et_Input)
            .addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(
                    s: CharSequence,
                    start: Int,
                    before: Int,
                    count: Int
                ) {
                }

                override fun afterTextChanged(s: Editable) {
                    // Reads the field's text, the same content as s.
                    var input = requireView().findViewById<EditText>(R.id.et_Input).text.toString()
                    if (input.isEmpty()) {
                        requireView().findViewById<ImageView>(R.id.ivClearEditText).visibility =
                            View.GONE
                        requireView().findViewById<LinearLayout>(R.id.linear_result).visibility =
                            View.GONE
                        requireView().findViewById<LinearLayout>(R.id.ll_content).visibility =
                            View.VISIBLE
                    } else {
                        requireView().findViewById<ImageView>(R.id.ivClearEditText).visibility =
                            View.VISIBLE
                        requireView().findViewById<LinearLayout>(R.id.linear_result).visibility =
                            View.VISIBLE
                        requireView().findViewById<LinearLayout>(R.id.ll_content).visibility =
                            View.GONE
                        // Searching shows the result panel and hides the category content. An
                        // empty input reverses this and keeps the last result list.
                        searchResultData = filterData(input)
                        // On no match, only the panels are switched; the adapter is not refreshed,
                        // and its old rows stay hidden with the RecyclerView.
                        if (searchResultData.isEmpty()) {
                            requireView().findViewById<LinearLayout>(R.id.linear_noresult).visibility =
                                View.VISIBLE
                            requireView().findViewById<RecyclerView>(R.id.recycler_result).visibility =
                                View.GONE
                        } else {
                            requireView().findViewById<LinearLayout>(R.id.linear_noresult).visibility =
                                View.GONE
                            requireView().findViewById<RecyclerView>(R.id.recycler_result).visibility =
                                View.VISIBLE
                            // The adapter receives the typed text along with the matches.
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
                // Clearing fires afterTextChanged with empty text, which hides the clear button
                // and the results.
                requireView().findViewById<EditText>(R.id.et_Input).text.clear()
            }
        }
    }

    /**
     * Rebuilds the product list only if the weak reference has been cleared, then returns it. The
     * !! relies on enableProductData still pointing to the same list.
     */
    private fun getResultData(): List<SearchObjProducts> {
        if (weakReference.get() == null) {
            enableProductData = getAllProduct()
            weakReference = WeakReference(enableProductData)
        }
        return weakReference.get()!!
    }

    /**
     * Makes one SearchObjProducts per symbol whose enable is "1" or "2"; any other value is
     * skipped. An empty symbolList gives an empty list.
     */
    private fun getAllProduct(): List<SearchObjProducts> {
        val products = ArrayList<SearchObjProducts>()
        var allProd = VAUSdkUtils.getInstance().symbolList
        if (allProd.isNotEmpty()) {
            for (p in allProd) {
                if (p.enable == "2" || p.enable == "1") {
                    products.add(SearchObjProducts(p.symbol))
                }
            }
        }
        return products
    }


    /**
     * Case-insensitive substring match, uppercasing both sides with the default locale and keeping
     * source order. For example, "eur" matches both "EURUSD" and "GBPEUR".
     */
    private fun filterData(input: String): ArrayList<SearchObjProducts> {
        var dataList = arrayListOf<SearchObjProducts>()
        getResultData().forEach {
            if (it.prodName.toUpperCase(Locale.getDefault()).contains(input.toUpperCase(Locale.getDefault()))) {
                dataList.add(it)
            }
        }
        return dataList
    }

    override fun refreshAdapter() {
        searchResultAdapter?.notifyDataSetChanged()

    }

    /**
     * Does nothing while the global symbol list is empty. Otherwise it passes the tapped product
     * name to ProductDetailsActivity under "product_name_en".
     */
    private fun skipClick(position: Int, list: List<SearchObjProducts>) {
        if (VAUSdkUtils.getInstance().symbolList.size == 0) return
        var bundle = Bundle()
        bundle.putString("product_name_en", list[position].prodName)
        openActivity(ProductDetailsActivity::class.java, bundle)
    }

    // 定义处理接收的方法
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventBus(tag: String) {
        // Only this tag has an effect; it queries again and then redraws the search results.
        when (tag) {
            "refresh_add_symbols_list" -> {
                mPresenter.initAddOptionalData()
                refreshAdapter()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the guarded register in initParam.
        EventBus.getDefault().unregister(this)
    }

}
