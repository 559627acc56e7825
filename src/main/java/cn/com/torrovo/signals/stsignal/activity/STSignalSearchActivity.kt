/*
 * Runs a signal search screen with three modes picked from a spinner: nickname text, symbol text,
 * or a category chosen from a bottom popup. Each search sends a keyword, a mode tag and a page
 * number to the presenter's getSearchSignal. Results come back through getSearchSignalSuccess or
 * getSearchSignalFailed, which reset or extend mData, settle the pull-to-refresh and load-more
 * states and pass the list to STSignalSearchAdapter. The public click handlers in the adapter
 * section check login state and openAccountType before they open a screen, call the presenter or
 * ask the user to switch account. currentPage, selectedItem and selectedSortItem are state shared
 * by searching, paging and the dropdown highlight.
 */
package cn.com.torrovo.signals.stSignal.activity

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Spinner
import android.widget.TextView

import androidx.constraintlayout.utils.widget.ImageFilterView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager

import cn.com.torrovo.R
import cn.com.torrovo.common.Constants
import cn.com.torrovo.common.base.activity.BaseFrameActivity
import cn.com.torrovo.common.greendao.dbUtils.DbManager
import cn.com.torrovo.common.utils.AttrResourceUtil
import cn.com.torrovo.common.utils.ClickUtil
import cn.com.torrovo.common.utils.LogEventUtil
import cn.com.torrovo.common.utils.ScreenUtil
import cn.com.torrovo.common.utils.ToastUtils
import cn.com.torrovo.common.utils.VAUSdkUtils
import cn.com.torrovo.common.view.CustomTextWatcher
import cn.com.torrovo.common.view.dialog.BaseDialog
import cn.com.torrovo.common.view.popup.BaseListBottomPopupWindow
import cn.com.torrovo.databinding.ActivityStSignalSearchBinding
import cn.com.torrovo.page.user.accountManager.AccountManagerActivity
import cn.com.torrovo.page.user.login.LoginActivity
import cn.com.torrovo.signals.bean.SignalDetailData
import cn.com.torrovo.signals.stSignal.adapter.STSignalSearchAdapter
import cn.com.torrovo.signals.stSignal.model.SignalSearchData
import cn.com.torrovo.signals.stSignal.model.StSignalModel
import cn.com.torrovo.signals.stSignal.presenter.StSignalContract
import cn.com.torrovo.signals.stSignal.presenter.StSignalSearchPresenter
import cn.com.torrovo.trade.st.activity.StAddFollowActivity
import cn.com.torrovo.trade.st.activity.StCopyFollowActivity
import cn.com.torrovo.ui.common.CopySignalData
import cn.com.torrovo.ui.common.StFollowOrderBean

import com.google.android.material.textfield.TextInputEditText
import com.scwang.smartrefresh.layout.SmartRefreshLayout

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Acts as the search view the presenter reports to, and also listens to the mode spinner's
 * selections and to key presses in the search box. onClick overrides the base activity's handler,
 * which the title, clear and category views are wired to.
 */
class STSignalSearchActivity : BaseFrameActivity<StSignalSearchPresenter, StSignalModel>(),StSignalContract.SearchView,
    AdapterView.OnItemSelectedListener, View.OnKeyListener {
    /**
     * Filled from stored account info in onCreate only when both login flags are set and
     * openAccountType is 3 or 4; otherwise it stays empty.
     */
    private var stToken = ""
    /**
     * Set under the same condition as stToken. It is handed to the adapter when the adapter is
     * built and put into SignalDetailData when a row is opened, so it has to be set before
     * initRecyclerView runs.
     */
    private var stAccId = ""
    /**
     * Position of the current mode in searchSpinner (0 nickname, 1 symbol, 2 sort by), set by the
     * init methods. The dropdown adapter compares each row's position with it to pick the
     * highlighted row, so -1 means no row is highlighted.
     */
    var selectedItem = -1
    /**
     * Index into sortOptions for category searches. It stays -1 until sort mode is first chosen,
     * initSort then resets it to 0, and searchSignal sets it again from the matching label.
     */
    var selectedSortItem = -1
    /**
     * The click handlers branch on this value: 0, 1 or 2 go to queryMT4AccountType; 3, or 4
     * together with isStLogin, allow the action; any other case may show the switch-account
     * dialog.
     */
    private var openAccountType = -1
    private lateinit var binding: ActivityStSignalSearchBinding
    private lateinit var mAdapter: STSignalSearchAdapter
    /**
     * Last page that came back successfully. Load-more asks for currentPage + 1, and the value
     * changes only on success, so a failed page is asked for again on the next load-more.
     */
    private var currentPage = 1
    /**
     * Localised category labels built in initParam. Their order fixes the indexes 0 to 5 that
     * searchSignal maps to the keywords it sends.
     */
    private var sortOptions: ArrayList<String>? = null
    /**
     * Backing list handed to the adapter by reference. Page 1 clears it and later pages append to
     * it.
     */
    private var mData = ArrayList<SignalSearchData>()
    /**
     * Built on first use, which happens in initListener when the dismiss listener is set. The same
     * popup instance is reused each time the category list opens.
     */
    private val switchAccountPopupWindow: BaseListBottomPopupWindow by lazy {
        BaseListBottomPopupWindow(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityStSignalSearchBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Attaches the mode adapter before the selection listener is set. The spinner's first
        // onItemSelected callback then puts the screen into nickname mode at position 0.
        initSearchSpinner()

        // title bar
        binding.layoutCommonTitle.tvLeft.text = resources.getString(R.string.search)
        binding.layoutCommonTitle.ivLeft.setOnClickListener(this)
        // search spinner
        binding.searchSpinner.onItemSelectedListener = this
        // Although named sortSpinner, this view acts as a button: a tap opens the bottom popup,
        // and its text shows the chosen category.
        binding.sortSpinner.setOnClickListener(this)
        // Pressing Enter in the search box starts a page-1 search through onKey.
        binding.etSearch.setOnKeyListener(this)
        binding.etSearch.addTextChangedListener(object : CustomTextWatcher() {
            override fun afterTextChanged(edt: Editable) {
                super.afterTextChanged(edt)
                // The clear button shows only while there is text. INVISIBLE keeps its layout
                // space, so the field does not shift.
                if (edt.isNotEmpty()) {
                    binding.ivCloseBtn.visibility = View.VISIBLE
                } else {
                    binding.ivCloseBtn.visibility = View.INVISIBLE
                }
            }
        })
        binding.ivCloseBtn.setOnClickListener(this)
        openAccountType = DbManager.getInstance().userInfo.openAccountType
        // Account id and token are copied only when the user is logged in, isStLogin is true and
        // the type is 3 or 4. In every other case stAccId reaches the adapter as an empty string.
        if (DbManager.getInstance().isLogin() && DbManager.getInstance().userInfo.isStLogin) {
            if (openAccountType == 3 || openAccountType == 4) {
                stToken = DbManager.getInstance().stAccountInfo.stToken
                stAccId = DbManager.getInstance().stAccountInfo.accountId
            }
        }
        openAccountType = DbManager.getInstance().userInfo.openAccountType
        initNoData()
        // Must come after stAccId is read, because the adapter takes its value when it is built.
        initRecyclerView()
    }

    /**
     * Sets up the shared empty-state layout once: icon and title colour come from theme
     * attributes, and the second line is hidden. After that, getSearchSignalSuccess only toggles
     * the layout's visibility.
     */
    private fun initNoData() {
        findViewById<ImageFilterView>(R.id.ifvNoDataIcon).setImageResource(
            AttrResourceUtil.getInstance().getDrawable(this,R.attr.iconNoRecordsFound))
        findViewById<TextView>(R.id.tvNoDataTitle).text = getString(R.string.no_records_found)
        findViewById<TextView>(R.id.tvNoDataTitle).setTextColor(AttrResourceUtil.getInstance().getColor(this,R.attr.colorIsTaxUnClick))
        findViewById<TextView>(R.id.tvNoDataNext).visibility = View.GONE
    }

    /**
     * Called by the base activity. It wires the popup dismiss handler and the refresh and
     * load-more listeners, and both listeners go through searchSignal.
     */
    override fun initListener() {
        super.initListener()
        // Puts the window alpha back to full when the category popup closes, undoing the 0.2 dim
        // applied in showSortSpinner.
        switchAccountPopupWindow.setOnDismissListener {
            ScreenUtil.setAlpha(this, 1.0f)
        }
        findViewById<SmartRefreshLayout>(R.id.mRefreshLayout).setOnRefreshListener {
            val selectedItem = findViewById<Spinner>(R.id.searchSpinner).selectedItem.toString()
            // Refresh runs a search unless the mode is nickname or symbol and the box is empty.
            // For example, symbol mode with no text just ends the refresh animation, while sort
            // mode always reloads page 1.
            if (selectedItem != this@STSignalSearchActivity.getString(R.string.name_nick) &&
                selectedItem != this@STSignalSearchActivity.getString(R.string.symbol) ||
                (selectedItem == this@STSignalSearchActivity.getString(R.string.name_nick) ||
                        selectedItem == this@STSignalSearchActivity.getString(R.string.symbol)) && !TextUtils.isEmpty(
                    findViewById<TextInputEditText>(R.id.etSearch).text
                )
            ) {
                searchSignal(1)
            } else {
                findViewById<SmartRefreshLayout>(R.id.mRefreshLayout).finishRefresh()
            }
        }

        findViewById<SmartRefreshLayout>(R.id.mRefreshLayout).setOnLoadMoreListener {
            val selectedItem = findViewById<Spinner>(R.id.searchSpinner).selectedItem.toString()
            // Same rule as refresh. When it blocks, load-more is closed in no-more-data state so
            // the footer stops asking.
            if (selectedItem != this@STSignalSearchActivity.getString(R.string.name_nick) &&
                selectedItem != this@STSignalSearchActivity.getString(R.string.symbol) ||
                (selectedItem == this@STSignalSearchActivity.getString(R.string.name_nick) ||
                        selectedItem == this@STSignalSearchActivity.getString(R.string.symbol)) && !TextUtils.isEmpty(
                    findViewById<TextInputEditText>(R.id.etSearch).text
                )
            ) {
                // Asks for the page after the last successful one.
                searchSignal(currentPage + 1)
            } else {
                findViewById<SmartRefreshLayout>(R.id.mRefreshLayout).setNoMoreData(true)
                findViewById<SmartRefreshLayout>(R.id.mRefreshLayout).finishLoadMore()
            }
        }
    }

    override fun initParam() {
        super.initParam()
        // Registers here and unregisters in onDestroy. Registration needs the @Subscribe method
        // below to exist.
        EventBus.getDefault().register(this)
        sortOptions = arrayListOf(
            getString(R.string.share_cfds),
            getString(R.string.indices),
            getString(R.string.commodities),
            getString(R.string.forex),
            getString(R.string.crypto),
            getString(R.string.metals)
        )
    }

    /**
     * Runs on the main thread. Only the REQUEST_ST_COPY_TRADING_ORDERS tag reloads page 1 in the
     * current mode; every other tag is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventBus(tag: String) {
        if (tag == Constants.REQUEST_ST_COPY_TRADING_ORDERS) {
            searchSignal(1)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun onClick(view: View) {
        super.onClick(view)
        when (view.id) {
            R.id.ivCloseBtn -> {
                // Clearing the text fires the watcher, which hides this button again. It does not
                // start a new search.
                binding.etSearch.text?.clear()
            }
            R.id.ivLeft -> {
                finish()
            }
            R.id.sortSpinner -> {
                showSortSpinner()
            }
        }
    }

    override fun onItemSelected(
        mAdapterView: AdapterView<*>?,
        mView: View?,
        pos: Int,
        id: Long
    ) {
        // Choosing a mode from searchSpinner only reconfigures the screen, except sort mode, which
        // searches at once. The text modes wait for Enter or a pull-to-refresh.
        if (mAdapterView == binding.searchSpinner) {
            when (pos) {
                0 -> { // nickname
                    initNickname()
                }
                1 -> { // product
                    initProduct()
                }
                2 -> {
                    initSort()
                }
            }
        } else if (mAdapterView == binding.sortSpinner) {
            // A selection reported by sortSpinner restarts the search at page 1.
            searchSignal(1)
        }
    }

    /**
     * Shows the text box and hides the category control. It neither searches nor clears results,
     * so rows from the previous mode stay until the next search.
     */
    private fun initNickname() {
        binding.tvMatch.text = getString(R.string.match_nickname_signal)
        binding.sortSpinner.visibility = View.GONE
        binding.searchContainer.visibility = View.VISIBLE
        selectedItem = 0
    }

    private fun initProduct() {
        binding.tvMatch.text = resources.getString(R.string.match_product_signal)
        binding.sortSpinner.visibility = View.GONE
        binding.searchContainer.visibility = View.VISIBLE
        selectedItem = 1
    }

    /**
     * Resets the category to index 0 every time sort mode is chosen, shows its label and searches
     * right away. selectedItem is set after the search starts, but searchSignal reads the spinner
     * label rather than selectedItem, so this order does not change the query.
     */
    private fun initSort() {
        selectedSortItem = 0
        binding.tvMatch.text = resources.getString(R.string.match_sort_signal)
        binding.sortSpinner.visibility = View.VISIBLE
        binding.searchContainer.visibility = View.GONE
        // Shows an empty label if sortOptions is null.
        binding.sortSpinner.text = sortOptions?.get(selectedSortItem) ?: ""
        // search for sort by
        searchSignal(1)
        selectedItem = 2
    }

    /**
     * Opens the bottom list with the current category marked. Picking an item stores its index,
     * updates the label and searches page 1, even when the same item is picked again.
     */
    private fun showSortSpinner() {
        switchAccountPopupWindow.setData(
            sortOptions!!,
            selectedSortItem,
            getString(R.string.sort_by)
        )
            .setOnPopClickListener(object : BaseListBottomPopupWindow.OnPopClickListener {
                override fun onItemClick(position: Int) {
                    selectedSortItem = position
                    binding.sortSpinner.text = sortOptions!![selectedSortItem]
                    searchSignal(1)
                }
            })
            .showAtLocation(
                findViewById<ConstraintLayout>(R.id.view),
                Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL,
                0,
                0
            )
        // darken background
        ScreenUtil.setAlpha(this, 0.2f)
    }

    /**
     * The order of these three labels fixes positions 0, 1 and 2, which onItemSelected maps to
     * nickname, symbol and sort. searchSignal matches the label text instead, so both places have
     * to change together.
     */
    private fun initSearchSpinner() {
        val items = arrayListOf(
            getString(R.string.name_nick),
            getString(R.string.symbol),
            getString(R.string.sort_by)
        )
        val adapter = object : ArrayAdapter<String>(
            this, R.layout.custom_simple_spinner_item, items
        ) {
            override fun getDropDownView(
                position: Int,
                convertView: View?,
                parent: ViewGroup
            ): View {
                // Passing null instead of convertView builds a fresh row each time, so a highlight
                // set for one position never carries over to a reused row.
                val view = super.getDropDownView(position, null, parent)
                if (position == selectedItem) {
                    view?.setBackgroundResource(
                        AttrResourceUtil.getInstance()
                            .getDrawable(context, R.attr.spinnerItemSelectedBg)
                    )
                } else {
                    // Resource 0 clears the background of rows that are not selected.
                    view?.setBackgroundResource(0)
                }
                return view
            }
        }
        adapter.setDropDownViewResource(R.layout.custom_simple_spinner_dropdown_item)
        binding.searchSpinner.adapter = adapter
        showKeyboard()
    }

    /**
     * Acts only while the search box is visible. It focuses the box and asks for the soft keyboard
     * implicitly, passing the root layout as the view.
     */
    private fun showKeyboard() {
        if (binding.etSearch.isVisible) {
            binding.etSearch.showSoftInputOnFocus = true
            val inputMethodManager =
                getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
            binding.etSearch.requestFocus()
            inputMethodManager.showSoftInput(
                findViewById<ConstraintLayout>(R.id.view),
                InputMethodManager.SHOW_IMPLICIT
            )
        }
    }

    override fun onNothingSelected(parent: android.widget.AdapterView<*>?) {
        TODO("Not yet implemented")
    }

    private fun initRecyclerView() {
        // The adapter gets mData itself, so later changes go into that same list before
        // updateAllData or updateData is called.
        mAdapter = STSignalSearchAdapter(this, mData, stAccId)
        binding.recyclerview.layoutManager = LinearLayoutManager(this)
        binding.recyclerview.adapter = mAdapter
    }

    // ----------------------------------------------------------------
    // adapter related
    // ----------------------------------------------------------------
    fun onItemClicked(
        nickname: String,
        signalID: String,
        portfolioId: String,
        followPortfolioId: String,
        isFollowed: Boolean,
        accountLevel: Int,
        watched: Boolean,
        signalCreateTime: Long,
        signalFaceStatus: String,
    ) {
        // A logged-in user opens the detail screen with this signal's id, the current stAccId and
        // the face status. The index extra is 7 when the signal is followed and 6 otherwise. A
        // user who is not logged in goes to login instead.
        if (DbManager.getInstance().isLogin()) {
            val data = SignalDetailData(
                signalID,
                stAccId,
                signalFaceStatus
            )
            val bundle = Bundle()
            bundle.putSerializable("ADD_FOLLOW_DATA", data)
            bundle.putInt("index", if (isFollowed) 7 else 6)
            openActivity(STSignalDetailActivity::class.java, bundle)
        } else {
            openActivity(LoginActivity::class.java)
        }
    }
    /**
     * Login is checked with OR here, so isStLogin alone is enough. Types 0 to 2 query the account
     * type; type 3, or 4 with isStLogin, may open the copy screen; other cases show the switch
     * dialog only while isStLogin is false.
     */
    fun onFollowBtnClicked(
        nickname: String,
        signalID: String,
        portfolioId: String,
        profileUrl: String,
        followed: Boolean,
        accountLevel: Int,
        faceStatus: String
    ) {
        if (DbManager.getInstance().isLogin() || DbManager.getInstance().userInfo.isStLogin) {
            if (openAccountType == 0 || openAccountType == 1 ||
                openAccountType == 2
            ) {
                queryMT4AccountType()
            } else if ((openAccountType == 4 && DbManager.getInstance().userInfo.isStLogin) || openAccountType == 3) {
                // A star-signal account is stopped here with a toast, before any copy check runs.
                if (DbManager.getInstance().stAccountInfo.isStarSignal) {
                    ToastUtils.showToast(resources.getString(R.string.star_signal_cannot_copy_note))
                    return
                }
                var isCopied = false
                // Scans the shared follow-order list for this signal with status PENDING_CLOSE,
                // and a single match blocks a new copy. Every entry is cast to StFollowOrderBean.
                for (i in VAUSdkUtils.getInstance().stShareFollowOrderList.indices) {
                    val stFollowOrderBean =
                        VAUSdkUtils.getInstance().stShareFollowOrderList[i] as StFollowOrderBean
                    if (stFollowOrderBean.signalAccountId == signalID &&
                        stFollowOrderBean.followingStatus == "PENDING_CLOSE"
                    ) {
                        isCopied = true
                        break
                    }
                }
                if (isCopied) {
                    ToastUtils.showToast(resources.getString(R.string.being_stopped_copying_cannot_copy_now))
                    return
                }
                // The copy data carries the nickname, id, profile URL, level and face status, plus
                // a fixed 100.0.
                val copySignalData = CopySignalData(
                    nickname, signalID, 100.0, profileUrl, accountLevel, faceStatus
                )
                val bundle = Bundle()
                bundle.putSerializable("COPY_SIGNAL", copySignalData)
                openActivity(
                    StCopyFollowActivity::class.java,
                    bundle
                )
            } else {
                if (!DbManager.getInstance().userInfo.isStLogin) {
                    // switch to copy trading
                    BaseDialog(this)
                        .setMsg(resources.getString(R.string.please_switch_to_your_copy_trading_to_proceed))
                        .setConfirmStr(resources.getString(R.string.confirm))
                        .setButtonListener {
                            val bundle = Bundle()
                            bundle.putInt("is_from", 2)
                            openActivity(AccountManagerActivity::class.java, bundle)
                        }
                        .show()
                }
            }
        } else {
            openActivity(LoginActivity::class.java)
        }
    }
    fun onDepositBtnClicked(portfolioId: String) {
        // Finds where the follow order with this portfolioId sits in the shared list. The loop
        // does not break, so when there are duplicates the last match wins; an empty id leaves -1.
        var portfolioIndex = -1
        if (!TextUtils.isEmpty(portfolioId)) {
            for (i in VAUSdkUtils.getInstance().stShareFollowOrderList.indices) {
                val stFollowOrderBean =
                    VAUSdkUtils.getInstance().stShareFollowOrderList[i] as StFollowOrderBean
                if (stFollowOrderBean.portfolioId == portfolioId) {
                    portfolioIndex = i
                }
            }
        }
        if (DbManager.getInstance().isLogin() || DbManager.getInstance().userInfo.isStLogin) {
            if (openAccountType == 0 || openAccountType == 1 ||
                openAccountType == 2
            ) {
                queryMT4AccountType()
            } else if ((openAccountType == 4 && DbManager.getInstance().userInfo.isStLogin) ||
                openAccountType == 3
            ) {
                // Nothing opens when no order matched. The add-follow screen receives the list
                // index, not the portfolio id.
                if (portfolioIndex != -1) {
                    val bundle = Bundle()
                    bundle.putInt("COPY_POSITION_POSITION", portfolioIndex)
                    openActivity(
                        StAddFollowActivity::class.java,
                        bundle
                    )
                }
            } else {
                if (!DbManager.getInstance().userInfo.isStLogin) {
                    // switch to copy trading
                    BaseDialog(this)
                        .setMsg(resources.getString(R.string.please_switch_to_your_copy_trading_to_proceed))
                        .setConfirmStr(resources.getString(R.string.confirm))
                        .setButtonListener {
                            val bundle = Bundle()
                            bundle.putInt("is_from", 2)
                            openActivity(AccountManagerActivity::class.java, bundle)
                        }
                        .show()
                }
            }
        } else {
            openActivity(LoginActivity::class.java)
        }
    }

    /**
     * Request codes 1001 and 1002 both reload page 1. Other request codes and the result code are
     * ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, dataIntent: Intent?) {
        super.onActivityResult(requestCode, resultCode, dataIntent)
        when(requestCode) {
            1001 -> {
                searchSignal(1)
            }
            1002 -> {
                searchSignal(1)
            }
        }
    }
    // ----------------------------------------------------------------
    // net related
    // ----------------------------------------------------------------
    private fun searchSignal(page: Int) {
        // Builds the query from the spinner's label, not from selectedItem. Sort mode replaces the
        // typed text with a keyword for the chosen category, while nickname and symbol send the
        // typed text. Each known mode logs an analytics event before the presenter call.
        var selectedSearchType: String
        var searchType =
            binding.searchSpinner.selectedItem.toString()
        var keyword = binding.etSearch.text.toString()
        // In sort mode the label at selectedSortItem is matched back to its index and mapped to a
        // fixed keyword. For example, index 3 yields the forex label and the keyword Forex in any
        // locale. If sortOptions is null the text null is sent unchanged.
        if (searchType == resources.getString(R.string.sort_by)) {
            keyword = sortOptions?.get(selectedSortItem) ?: "null"
            if (keyword == resources.getString(R.string.share_cfds)) {
                selectedSortItem = 0
                keyword = "ShareCFDs"
            } else if (keyword == resources.getString(R.string.indices)) {
                selectedSortItem = 1
                keyword = "Indices"
            } else if (keyword == resources.getString(R.string.commodities)) {
                selectedSortItem = 2
                keyword = "Commodities"
            } else if (keyword == resources.getString(R.string.forex)) {
                selectedSortItem = 3
                keyword = "Forex"
            } else if (keyword == resources.getString(R.string.crypto)) {
                selectedSortItem = 4
                keyword = "Crypto"
            } else if (keyword == resources.getString(R.string.metals)) {
                selectedSortItem = 5
                keyword = "Metals"
            }
            LogEventUtil.getInstance().setLogEvent(
                "social_trader_search",
                Bundle().apply {
                    putString("Search type", "Sort By")
                    putString("Value", keyword)
                }
            )
            selectedSearchType = "SORT"
        } else if (searchType == resources.getString(R.string.name_nick)) {
            LogEventUtil.getInstance().setLogEvent(
                "social_trader_search",
                Bundle().apply {
                    putString("Search type", "Nickname")
                    // The nickname event logs the fixed text Null as its value instead of the
                    // typed keyword.
                    putString("Value", "Null")
                }
            )
            selectedSearchType = "NICKNAME"
        } else if (searchType == resources.getString(R.string.symbol)) {
            LogEventUtil.getInstance().setLogEvent(
                "social_trader_search",
                Bundle().apply {
                    putString("Search type", "Symbol")
                    putString("Value", keyword)
                }
            )
            selectedSearchType = "PRODUCT"
        } else {
            // Any other label is sent unchanged as the search type.
            selectedSearchType = searchType
        }
        // Only page 1 shows the blocking progress dialog; the success and failure callbacks both
        // hide it.
        if (page == 1) {
            showNetDialog()
        }
        mPresenter.getSearchSignal(keyword, selectedSearchType, page)
    }
    /**
     * Stores page as currentPage. Page 1 replaces the list and clears the no-more-data flag, while
     * later pages append, and an empty reply marks no more data. For example, page 1 with 10 rows
     * and then page 2 with 0 rows leaves 10 rows and a footer in no-more-data state.
     */
    override fun getSearchSignalSuccess(arrayList: ArrayList<SignalSearchData>, page: Int) {
        hideNetDialog()
        currentPage = page
        if (page == 1) {
            mData.clear()
            findViewById<SmartRefreshLayout>(R.id.mRefreshLayout).finishRefresh()
            if (arrayList.size == 0) {
                findViewById<SmartRefreshLayout>(R.id.mRefreshLayout).finishLoadMoreWithNoMoreData()
            } else {
                findViewById<SmartRefreshLayout>(R.id.mRefreshLayout).setNoMoreData(false)
            }
        } else {
            if (arrayList.size == 0) {
                findViewById<SmartRefreshLayout>(R.id.mRefreshLayout).finishLoadMoreWithNoMoreData()
            } else {
                findViewById<SmartRefreshLayout>(R.id.mRefreshLayout).finishLoadMore()
            }
        }
        mData.addAll(arrayList)
        // The empty state depends on the whole list, so an empty later page keeps the rows already
        // shown.
        if (mData.isEmpty()) {
            findViewById<View>(R.id.layout_no_data).visibility = View.VISIBLE
        } else {
            findViewById<View>(R.id.layout_no_data).visibility = View.GONE
        }
        mAdapter.updateAllData(mData)
    }
    /**
     * Shows the message, then ends refresh and load-more after 800 ms as failed. The third false
     * keeps more data available, and currentPage is unchanged, so load-more asks for the same page
     * again.
     */
    override fun getSearchSignalFailed(errorCode: Int, responseMsg: String) {
        ToastUtils.showToast(responseMsg)
        hideNetDialog()
        findViewById<SmartRefreshLayout>(R.id.mRefreshLayout).finishRefresh(800, false)
        findViewById<SmartRefreshLayout>(R.id.mRefreshLayout).finishLoadMore(800, false, false)
    }

    /**
     * watchOrFans picks the toast text and the new watched flag for the row at position.
     */
    override fun getFanSuccess(watchOrFans: Boolean, position: Int) {
        val toastString : String = if (watchOrFans) {
            getString(R.string.followed)
        } else {
            getString(R.string.unfollow)
        }
        ToastUtils.showToast(toastString)
        updateWatchFans(watchOrFans, position)
        hideNetDialog()
    }
    /**
     * Changes the row in mData directly and asks the adapter to redraw only that position.
     */
    private fun updateWatchFans(watchOrFans: Boolean, position: Int) {
        mData[position].setWatched(watchOrFans)
        mAdapter.updateData(mData, position)
    }

    override fun getError(msg: String) {
        ToastUtils.showToast(msg)
        hideNetDialog()
    }

    /**
     * Takes only the Enter key-down, so key-up and all other keys still reach the text box. A null
     * event is passed on unhandled.
     */
    override fun onKey(v: View?, keyCode: Int, event: KeyEvent?): Boolean {
        if (event == null) return false
        if (event.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_ENTER) {
            searchSignal(1)
            return true
        }
        return false
    }

    fun onWatchFansBtnClicked(
        childData: SignalSearchData,
        position: Int,
    ) {
        // Uses the same account checks as the follow button. Allowed accounts ask the presenter to
        // watch the signal together with its row position, and nothing happens when signalId is
        // null.
        if (DbManager.getInstance().isLogin() || DbManager.getInstance().userInfo.isStLogin) {
            if (openAccountType == 0 || openAccountType == 1 ||
                openAccountType == 2
            ) {
                queryMT4AccountType()
            } else if ((openAccountType == 4 && DbManager.getInstance().userInfo.isStLogin) || openAccountType == 3) {
                childData.signalId?.let { mPresenter.addWatchFans(it, position) }
            } else {
                if (!DbManager.getInstance().userInfo.isStLogin) {
                    // switch to copy trading
                    BaseDialog(this)
                        .setMsg(resources.getString(R.string.please_switch_to_your_copy_trading_to_proceed))
                        .setConfirmStr(resources.getString(R.string.confirm))
                        .setButtonListener {
                            val bundle = Bundle()
                            bundle.putInt("is_from", 2)
                            openActivity(AccountManagerActivity::class.java, bundle)
                        }
                        .show()
                }
            }
        } else {
            openActivity(LoginActivity::class.java)
        }
    }
    fun onRemoveWatchFansBtnClicked(
        childData: SignalSearchData,
        position: Int
    ) {
        // Same checks as onWatchFansBtnClicked, but allowed accounts ask the presenter to remove
        // the watch.
        if (DbManager.getInstance().isLogin() || DbManager.getInstance().userInfo.isStLogin) {
            if (openAccountType == 0 || openAccountType == 1 ||
                openAccountType == 2
            ) {
                queryMT4AccountType()
            } else if ((openAccountType == 4 && DbManager.getInstance().userInfo.isStLogin) || openAccountType == 3) {
                childData.signalId?.let { mPresenter.removeWatchFans(it, position) }
            } else {
                if (!DbManager.getInstance().userInfo.isStLogin) {
                    // switch to copy trading
                    BaseDialog(this)
                        .setMsg(resources.getString(R.string.please_switch_to_your_copy_trading_to_proceed))
                        .setConfirmStr(resources.getString(R.string.confirm))
                        .setButtonListener {
                            val bundle = Bundle()
                            bundle.putInt("is_from", 2)
                            openActivity(AccountManagerActivity::class.java, bundle)
                        }
                        .show()
                }
            }
        } else {
            openActivity(LoginActivity::class.java)
        }
    }

    /**
     * The presenter is called only when ClickUtil.isFastClick returns true; otherwise the tap is
     * dropped.
     */
    private fun queryMT4AccountType() {
        //点击事件拦截工具类
        if (!ClickUtil.isFastClick()) {
            return
        }

        mPresenter.queryStAccountType()
    }
}
