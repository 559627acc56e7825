/*
 * Lets the user pick a country calling code, either from a letter-grouped list with every group
 * expanded or by typing a search, and returns the chosen entry as the activity result. The
 * presenter loads the data and hands it to showAreaCodes. That method builds a flat list for
 * searching, the grouped list and a letter index: tapping a letter scrolls the list, and scrolling
 * moves the letter highlight. Typing stays disabled until the data arrives. filteredDetails holds
 * the latest search results, and a tapped search row is looked up there by position.
 */
package cn.com.torrovo.page.common.selectArea

import android.os.Bundle
import android.text.InputType
import android.view.View
import android.widget.AbsListView
import android.widget.ExpandableListView
import androidx.recyclerview.widget.LinearLayoutManager
import cn.com.torrovo.R
import cn.com.torrovo.common.base.activity.BaseFrameActivity
import com.quavalor.vau.base.ui.widget.WrapContentLinearLayoutManager
import cn.com.torrovo.page.common.selectArea.bean.SelectCountryNumberObj
import cn.com.torrovo.data.account.SelectCountryNumberObjDetail
import java.util.Locale
import unnamed.ActivitySelectAreaCodeBinding
import unnamed.LayoutNotFoundBinding
import unnamed.LayoutSearchBarBinding
import unnamed.SelectAreaCodeView
import unnamed.SimpleTextWatcher
import unnamed.intOrDefault
import unnamed.textOrDefault

class SelectAreaCodeActivity : BaseFrameActivity<SelectAreaCodePresenter, SelectAreaCodeModel>(), SelectAreaCodeView {

    private val binding by lazy { ActivitySelectAreaCodeBinding.inflate(layoutInflater) }
    /**
     * Binds the search bar views found inside the already inflated activity root, so the search
     * bar shares the same view hierarchy as binding.
     */
    private val searchBinding by lazy { LayoutSearchBarBinding.bind(binding.root) }

    /**
     * Holds the children of every group except the first, flattened in order; showAreaCodes fills
     * it and filterDetails searches it.
     */
    private var allDetails = ArrayList<SelectCountryNumberObjDetail>()
    /**
     * Replaced on each applyFilter call; search-row clicks index into it, so it must match what
     * searchAdapter is showing.
     */
    private var filteredDetails = ArrayList<SelectCountryNumberObjDetail>()
    /**
     * Read in initParam from the "selectAreaCode" extra and passed to both list adapters.
     */
    private var selectedAreaCode: String = ""
    private var searchAdapter: AreaCodeSearchAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
    }

    override fun initView() {
        super.initView()
        // TYPE_NULL keeps the search box from taking typed input until showAreaCodes switches it
        // to TYPE_CLASS_TEXT after the data loads.
        searchBinding.searchEditText.inputType = InputType.TYPE_NULL
        searchBinding.searchEditText.setHint(R.string.search_for_country_code)
    }

    override fun initData() {
        super.initData()
        // The response reaches this activity later through the presenter's call to showAreaCodes.
        mPresenter.getAreaCodeApi()
    }

    override fun initParam() {
        super.initParam()
        selectedAreaCode = intent?.extras?.getString("selectAreaCode", "").textOrDefault()
    }

    override fun initListener() {
        super.initListener()
        // Empty text brings back the grouped list and hides the results, the not-found view and
        // the clear button. Any other text shows the results area and filters; applyFilter may
        // then swap the results for the not-found view.
        searchBinding.searchEditText.addTextChangedListener(object : SimpleTextWatcher {
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                val text = s.toString()
                if (text.isEmpty()) {
                    binding.searchResultLayout.visibility = View.GONE
                    binding.areaListLayout.visibility = View.VISIBLE
                    binding.notFoundStub.visibility = View.GONE
                    searchBinding.clearButton.visibility = View.GONE
                } else {
                    binding.areaListLayout.visibility = View.GONE
                    binding.searchResultLayout.visibility = View.VISIBLE
                    searchBinding.clearButton.visibility = View.VISIBLE
                    applyFilter(text)
                }
            }
        })
        searchBinding.clearButton.setOnClickListener {
            // Setting empty text fires the watcher's empty branch, which restores the grouped
            // list.
            searchBinding.searchEditText.setText("")
        }

        // Runs once, when applyFilter first makes the stub visible and it inflates, and fills in
        // the two-paragraph not-found message.
        binding.notFoundStub.setOnInflateListener { _, inflated ->
            val msgPage = LayoutNotFoundBinding.bind(inflated)
            val text = "${getString(R.string.not_found_desc1)}\n\n${getString(R.string.not_found_desc2)}"
            msgPage.messageView.setHintMessage(text)
        }
    }

    override fun showAreaCodes(data: List<SelectCountryNumberObj>) {
        if (data.isNotEmpty()) {
            // An empty data list skips this block, so allDetails keeps whatever it held before.
            allDetails.clear()
            for (i in data.indices) {
                // Group 0 is left out of the search list: with three groups, only the children of
                // groups 1 and 2, in that order, become searchable.
                if (i == 0) {
                    continue
                }
                val list = data.getOrNull(i)?.list
                if (list.isNullOrEmpty()) {
                    continue
                }
                data.getOrNull(i)?.list?.forEach {
                    allDetails.add(it)
                }
            }
        }
        // The adapter starts with allDetails, but clicks look up filteredDetails. The two agree
        // because the results area is only visible after applyFilter has run.
        searchAdapter = AreaCodeSearchAdapter(
            this@SelectAreaCodeActivity,
            allDetails,
            selectedAreaCode,
            object : AreaCodeSearchAdapter.OnSearchItemClickListener {
                override fun onItemClick(position: Int) {
                    // Returns the tapped entry under "select_area_code" with result code 10000,
                    // added to this activity's own intent, then closes the screen.
                    val bundle = Bundle()
                    bundle.putSerializable("select_area_code", filteredDetails.getOrNull(position))
                    bundle.putParcelable("select_area_code", filteredDetails.getOrNull(position))
                    setResult(10000, intent.putExtras(bundle))
                    finish()
                }
            }
        )
        val linearLayoutManager = WrapContentLinearLayoutManager(this@SelectAreaCodeActivity)
        linearLayoutManager.orientation = LinearLayoutManager.VERTICAL
        binding.searchRecyclerView.layoutManager = linearLayoutManager
        binding.searchRecyclerView.adapter = searchAdapter

        val areaCodeGroupAdapter = AreaCodeGroupAdapter(
            this@SelectAreaCodeActivity,
            data,
            selectedAreaCode,
            AreaChildClickListener(data, this@SelectAreaCodeActivity)
        )

        binding.areaListView.setAdapter(areaCodeGroupAdapter)
        //通过所有子项第一个的字母，显示全局一级固定项字母
        binding.groupLetterView.text = data.getOrNull(0)?.lettername ?: ""
        //设置所有的一级项都展开
        var groupCount = binding.areaListView.count
        for (i in 0 until groupCount) {
            binding.areaListView.expandGroup(i)
        }
        binding.letterRecyclerView.layoutManager = WrapContentLinearLayoutManager(this@SelectAreaCodeActivity, LinearLayoutManager.VERTICAL, false)
        binding.letterRecyclerView.setAnimation(null)
        binding.letterRecyclerView.adapter = AreaLetterAdapter(
            this@SelectAreaCodeActivity,
            data,
            object : AreaLetterAdapter.OnLetterClickListener {
                override fun onLetterClick(groupPosition: Int) {
                    //当前扩展组界面显示的第一个项的位置标识
                    try {
                        // Turns the group index into a flat list position so the group header
                        // scrolls to the top, then highlights that letter. Any exception is only
                        // printed.
                        binding.areaListView.setSelectionFromTop(binding.areaListView.getFlatListPosition(ExpandableListView.getPackedPositionForGroup(groupPosition)), 0)
                        (binding.letterRecyclerView.adapter as AreaLetterAdapter).setSelectedPosition(groupPosition)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        )
        binding.areaListView.setOnScrollListener(object : AbsListView.OnScrollListener {
            override fun onScrollStateChanged(view: AbsListView?, scrollState: Int) {
            }

            override fun onScroll(view: AbsListView, firstVisibleItem: Int, visibleItemCount: Int, totalItemCount: Int) {
                // Maps the first visible flat row back to its group. For example, if a child of
                // group 3 is on top, the letter of data[3] is highlighted. Rows with no group
                // position are ignored.
                val listPosition = binding.areaListView.getExpandableListPosition(firstVisibleItem)
                val type = ExpandableListView.getPackedPositionType(listPosition)
                if (type != ExpandableListView.PACKED_POSITION_TYPE_NULL) {
                    val firstVisibleItem = ExpandableListView.getPackedPositionGroup(listPosition)
                    val lettername = data.getOrNull(firstVisibleItem)?.lettername ?: ""
                    (binding.letterRecyclerView.adapter as AreaLetterAdapter).setSelectedLetter(lettername)
                }
            }
        })
        // Typing is enabled only now, once allDetails and searchAdapter exist.
        searchBinding.searchEditText.inputType = InputType.TYPE_CLASS_TEXT
    }

    fun applyFilter(text: String) {
        val results = filterDetails(text)
        filteredDetails = results
        // No matches hides the results list and shows the not-found stub, inflating it on first
        // use.
        if (results.size == 0) {
            binding.notFoundStub.visibility = View.VISIBLE
            binding.searchResultLayout.visibility = View.GONE
        } else {
            binding.notFoundStub.visibility = View.GONE
            binding.searchResultLayout.visibility = View.VISIBLE
            searchAdapter?.refreshData(filteredDetails)
        }
    }

    /**
     * Keeps each entry whose name contains the text, ignoring case (both uppercased with
     * Locale.ROOT), or whose number contains the text exactly. For example, "chi" matches a name
     * "China", and "86" matches any number containing 86. A null name or number counts as no
     * match, and an entry that throws is skipped.
     */
    fun filterDetails(text: String): ArrayList<SelectCountryNumberObjDetail> {
        val results = ArrayList<SelectCountryNumberObjDetail>()
        for (item in allDetails) {
            try {
                if ((item.getCountryName()?.uppercase(Locale.ROOT)?.contains(text.uppercase(Locale.ROOT)) ?: false)
                    || true == item.getCountryNum()?.contains(text)
                ) {
                    results.add(item)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return results
    }

    /**
     * Handles taps in the grouped list and returns the same result as a search-row tap.
     */
    internal class AreaChildClickListener(
            private val list: List<SelectCountryNumberObj>,
            private val activity: SelectAreaCodeActivity
    ) : AreaCodeGroupAdapter.OnAreaChildClickListener {

        override fun onChildClick(groupPosition: Int, childPosition: Int) {
            // Positions outside the data are ignored, so the activity does not return a result for
            // them.
            if (groupPosition >= list.size) {
                return
            }
            // The child index must be below the group's list size; a null list size is passed
            // through intOrDefault.
            if (childPosition < list.getOrNull(groupPosition)?.list?.size.intOrDefault()) {
                val bundle = Bundle()
                bundle.putSerializable("select_area_code", list.getOrNull(groupPosition)?.list?.getOrNull(childPosition))
                bundle.putParcelable("select_area_code", list.getOrNull(groupPosition)?.list?.getOrNull(childPosition))
                activity.setResult(10000, activity.intent.putExtras(bundle))
                activity.finish()
            }
        }

    }

}
