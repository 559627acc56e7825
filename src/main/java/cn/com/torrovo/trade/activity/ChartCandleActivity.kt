/*
 * Shows one trading product's live quote header, a web chart page and a row of tabbed pages.
 * initParam copies the intent extras into the presenter's netBean and checks whether the symbol is
 * in the optional list. initData looks up the product's quote in symbolList and stores it as
 * mPresenter.dataBean. updateProdInfo paints the header from dataBean, and MyHandler calls it
 * again every 333 ms between onResume and onPause. initViewPager builds the fragments and tabs,
 * and the fragments share one Bundle holding the product name.
 */
package cn.com.torrovo.trade.activity

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.webkit.WebSettings
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

import cn.com.torrovo.R
import cn.com.torrovo.common.base.activity.BaseFrameActivity
import cn.com.torrovo.common.base.adapter.BasePagerAdapter
import cn.com.torrovo.common.greendao.dbUtils.DbManager
import cn.com.torrovo.common.utils.ClickUtil
import cn.com.torrovo.common.utils.DataUtil
import cn.com.torrovo.common.utils.DateUtils
import cn.com.torrovo.common.utils.SPUtil
import cn.com.torrovo.common.utils.ScreenUtil
import cn.com.torrovo.common.utils.ToastUtils
import cn.com.torrovo.common.utils.VAUSdkUtils
import cn.com.torrovo.common.utils.formatProductPrice
import cn.com.torrovo.common.view.popup.KLineConfigurationPopupWindow
import cn.com.torrovo.page.user.login.LoginActivity
import cn.com.torrovo.trade.fragment.kchart.ProductItemCalendarFragment
import cn.com.torrovo.trade.fragment.kchart.ProductItemNewsFragment
import cn.com.torrovo.trade.fragment.kchart.StTopTraderFragment
import cn.com.torrovo.trade.model.ChartCandleModel
import cn.com.torrovo.trade.presenter.ChartCandleContract
import cn.com.torrovo.trade.presenter.ChartCandlePresenter

import kotlinx.android.synthetic.main.activity_candle_chart.*

import java.lang.ref.WeakReference
import kotlin.math.abs

class ChartCandleActivity : BaseFrameActivity<ChartCandlePresenter, ChartCandleModel>(), ChartCandleContract.View {

    /**
     * Set to true at the end of initViewPager.
     */
    private var tableLayoutInitFinish = false
    private val fragmentList = ArrayList<Fragment>()
    private val titleList = ArrayList<String>()
    /**
     * Lazy, so the popup is built on first use, after askListener and bidListener (declared
     * further down) have already been initialized.
     */
    private val settingPopUp: KLineConfigurationPopupWindow by lazy {
        KLineConfigurationPopupWindow(this, getString(R.string.settings), askListener, bidListener)
    }
    /**
     * Created during field initialization, so the no-argument Handler binds to the looper of the
     * thread that constructs the activity.
     */
    private var mHandler: MyHandler = MyHandler(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The layout follows the orientation in effect when onCreate runs, so a recreation after
        // an orientation change inflates the other layout.
        if(resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE){
            setContentView(R.layout.activity_candle_chart_landscape)
        }else{
            setContentView(R.layout.activity_candle_chart)
        }

        val window = window
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS must be set and the translucent flag cleared, or
        // setting statusBarColor has no effect.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)

        // Lay the content out behind a transparent status bar
        val option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        window.decorView.systemUiVisibility = option
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = Color.TRANSPARENT
    }

    override fun initParam() {
        super.initParam()
        mPresenter.netBean.nameEn = intent.getStringExtra("product_name_en")
        mPresenter.netBean.typeFrom = intent.getStringExtra("type_from")
        // isAddOptional is true when any entry in optionalList has this symbol. It decides the
        // edit icon in initEditProdBg and is read by the presenter's optional-list update.
        mPresenter.netBean.isAddOptional = VAUSdkUtils.getInstance().optionalList.indexOfFirst { product ->  product.symbol == mPresenter.netBean.nameEn } != -1
    }


    override fun initView() {
        super.initView()
        // Because the layout draws behind the status bar, this view is sized to the status bar
        // height so content starts below it. updateProdInfo later tints it with the price trend
        // colour.
        mStatusBarView.layoutParams = ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtil.getStatusHeight(this))
        mStatusBarView.setBackgroundColor(Color.TRANSPARENT)
        tvNameEn.text = mPresenter.netBean.nameEn
        // The add/remove button is hidden only when mt4State equals "4".
        ivEditProd.visibility = if (DbManager.getInstance().userInfo.mt4State == "4") View.GONE else View.VISIBLE
        initEditProdBg()

        // Returns at once if dataBean is still null; the handler loop repaints later.
        updateProdInfo()

        val settings: WebSettings = mWebView.settings
        // 设置WebView支持自适应HTML页面
        settings.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
        // 设置WebView缩放以适应屏幕大小
        settings.loadWithOverviewMode = true
        //Set the textzoom of WebView to a fixed value to avoid changing the font
        settings.textZoom = 100

        settings.javaScriptEnabled = true // 允许运行js脚本
        settings.domStorageEnabled = true // 允许使用 LocalStorage
        settings.databaseEnabled = true // 开启 database storage API 功能
        settings.mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW // 支持Http Https混用

          mWebView.loadUrl(
                    "http://203.0.113.10:8090/web/h5/charting_library-master-demo-normal/mobile_white.html" +
                    "?theme=Light&priceScale=100&chartType=Candles" +
                    "&symbol=NZDJPY&exchange=FX&symbolType=forex" +
                    "&interval=60&locale=zh&timezone=Etc/UTC"
          )
    }

    override fun initListener() {
        super.initListener()

        // Tapping hView opens the separate landscape chart activity instead of rotating this one.
        hView.setOnClickListener { openActivity(ChartCandleLandscapeActivity::class.java) }
        ivBack.setOnClickListener(this)
        ivEditProd.setOnClickListener(this)
        ivProdDetail.setOnClickListener(this)
        ivProdSetting.setOnClickListener(this)
        settingPopUp.setOnDismissListener {
            ScreenUtil.setAlpha(this, 1f)
        }
        mWebView.setOnClickListener(){
            ToastUtils.showToast("WebView点击事件")
            // 点击mWebView切换横幅
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        }
        // Safe call because this view may be absent from the layout inflated in onCreate.
        mLandscapeWebView?.setOnClickListener(){
            ToastUtils.showToast("mLandscapeWebView点击事件")
            // 点击mLandscapeWebView取消固定方向
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
        }
    }

    override fun initData() {
        super.initData()
        // Stays null when no symbol matches. updateProdInfo and the handler loop then do nothing.
        mPresenter.dataBean = VAUSdkUtils.getInstance().symbolList.asSequence().find { it.symbol == mPresenter.netBean.nameEn }
    }


    override fun onClick(v: View?) {
        super.onClick(v)
        when (v?.id) {
            R.id.ivBack -> finish()
            R.id.ivEditProd -> {
                // The body runs only when ClickUtil.isFastClick() returns true.
                if (ClickUtil.isFastClick()) {
                    // A logged-out user is sent to LoginActivity and the optional list is not
                    // changed.
                    if (!DbManager.getInstance().isLogin()) {
                        startActivity(Intent(getAc(), LoginActivity::class.java))
                        return
                    }
                    mPresenter.updOptionalProd()
                }
            }
            R.id.ivProdDetail -> {
                val intent = Intent(this, ContractAttrActivity::class.java)
                intent.putExtra("product_name_en", mPresenter.netBean.nameEn)
                startActivity(intent)
            }
            R.id.ivProdSetting -> {
                showKLineConfigPopUp()
            }
        }
    }





    private fun updateProdInfo() {
        // With no quote loaded, every header view keeps its current text and colours.
        val product = mPresenter.dataBean ?: return

        tvBid.text = product.bid.formatProductPrice(product.digits)
        tvAsk.text = product.ask.formatProductPrice(product.digits)
        tvSpread.text = DateUtils.getSpread(product.ask, product.bid, product.digits)

        tvBoardSellPrice.text = product.bid.formatProductPrice(product.digits)
        tvBoardHigh.text = DataUtil.format(product.maxprice, product.digits,false)
        tvBoardClose.text = DataUtil.format(product.bid, product.digits,false)
        tvBoardLow.text = DataUtil.format(product.minprice, product.digits,false)
        // abs lets 0 and -0 both show "0.0%". A positive rose gets a "+" prefix; a negative one
        // keeps the minus sign from formatting, e.g. -0.5 is shown as "-0.50%" if DataUtil.format
        // pads to 2 digits.
        tvBoardRate.text = when (abs(product.rose)) {
            0f -> "0.0%"
            else -> "${if (product.rose > 0) "+" else ""}${DataUtil.format(product.rose, 2, false)}%"
        }

        // Change against the open price. For example, bid 1.2050 and open 1.2000 give diff 0.0050,
        // which shows as "+0.00500" at 5 digits and picks the c00c79c colours below.
        val diff = product.bid - product.open
        tvBoardDiff.text = "${if (diff > 0) "+" else ""}${DataUtil.format(diff, product.digits, false)}"

        // The sign of diff picks one colour set, used for the diff text, rate text, header
        // background and status bar. A zero diff uses cc6c6c6.
        when {
            diff < 0 -> {
                tvBoardDiff.setTextColor(ContextCompat.getColor(context, R.color.ce35728))
                tvBoardRate.setTextColor(ContextCompat.getColor(context, R.color.ce35728))
                llTopBg.setBackgroundResource(R.drawable.shape_e35728_r36)
                mStatusBarView.setBackgroundColor(ContextCompat.getColor(context, R.color.ce35728))
            }
            diff > 0 -> {
                tvBoardDiff.setTextColor(ContextCompat.getColor(context, R.color.c00c79c))
                tvBoardRate.setTextColor(ContextCompat.getColor(context, R.color.c00c79c))
                llTopBg.setBackgroundResource(R.drawable.shape_c00c79c_r36)
                mStatusBarView.setBackgroundColor(ContextCompat.getColor(context, R.color.c00c79c))
            }
            else -> {
                tvBoardDiff.setTextColor(ContextCompat.getColor(context, R.color.cc6c6c6))
                tvBoardRate.setTextColor(ContextCompat.getColor(context, R.color.cc6c6c6))
                llTopBg.setBackgroundResource(R.drawable.shape_cc6c6c6_r36)
                mStatusBarView.setBackgroundColor(ContextCompat.getColor(context, R.color.cc6c6c6))
            }
        }
        // Any bidType other than 0, 1 or 2 leaves the previous bid background and sell-price
        // colour in place.
        when (product.bidType) {
            0 -> {
                llBid.setBackgroundResource(R.drawable.shape_cc6c6c6_r14)
                tvBoardSellPrice.setTextColor(ContextCompat.getColor(context, R.color.cc6c6c6))
            }
            1 -> {
                llBid.setBackgroundResource(R.drawable.shape_c00c79c_r14)
                tvBoardSellPrice.setTextColor(ContextCompat.getColor(context, R.color.c00c79c))
            }
            2 -> {
                llBid.setBackgroundResource(R.drawable.shape_ce35728_r14)
                tvBoardSellPrice.setTextColor(ContextCompat.getColor(context, R.color.ce35728))
            }
        }
        // askType 0 or 1 gives the c00c79c background; any other value gives ce35728.
        when (product.askType) {
            0, 1 -> llAsk.setBackgroundResource(R.drawable.shape_c00c79c_r14)
            else -> llAsk.setBackgroundResource(R.drawable.shape_ce35728_r14)
        }
    }

    /**
     * Stores each checkbox change from the settings popup immediately under its own SPUtil key.
     */
    private val askListener = CompoundButton.OnCheckedChangeListener { _, isChecked ->
        SPUtil.saveData(this, "chart_indicator_buy_visible", isChecked)
    }

    private val bidListener = CompoundButton.OnCheckedChangeListener { _, isChecked ->
        SPUtil.saveData(this, "chart_indicator_sell_visible", isChecked)
    }


    private fun showKLineConfigPopUp() {
        settingPopUp.showAtLocation(clParent, Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL, 0, 0)
        // Dims the window to 0.2 alpha; the dismiss listener set in initListener restores it to 1.
        ScreenUtil.setAlpha(this, 0.2f)
    }

    override fun initEditProdBg() {
        // Shows the reduce icon when the product is already in the optional list, and the add icon
        // otherwise.
        val id = if (mPresenter.netBean.isAddOptional) {
            R.mipmap.change_prod_reduce_while
        } else {
            R.mipmap.change_prod_jia_while
        }
        ivEditProd.setImageResource(id)
    }



    override fun initViewPager(stType: Int) {
        // bundle传入产品名称
        val bundle = Bundle()
        bundle.putString("product_name_en", mPresenter.netBean.nameEn)
        //分析
        val mProductItemNewsFragment: ProductItemNewsFragment = ProductItemNewsFragment()
        mProductItemNewsFragment.arguments = bundle
        fragmentList.add(mProductItemNewsFragment)
        titleList.add(getString(R.string.analysis))
        //经济日历
        val mProductItemCalendarFragment: ProductItemCalendarFragment = ProductItemCalendarFragment()
        mProductItemCalendarFragment.arguments = bundle
        fragmentList.add(mProductItemCalendarFragment)
        titleList.add(getString(R.string.economic_calendar))

       // The top traders page is added only when stType is positive. For example, stType 1 with
       // isStLogin true gives tabs top traders, analysis, economic calendar. With isStLogin false
       // it comes last.
       if (stType > 0){
        //交易员信息页
        val mStTopTraderFragment: StTopTraderFragment = StTopTraderFragment()
        mStTopTraderFragment.arguments = bundle
        //isStLogin 为 true 时在第一页显示，否则在最后一页显示
        if (DbManager.getInstance().userInfo.isStLogin){
            // Fragments and titles are inserted at the same index so they stay aligned by
            // position.
            fragmentList.add(0, mStTopTraderFragment)
            titleList.add(0, getString(R.string.top_traders))
        }else{
            fragmentList.add(mStTopTraderFragment)
            titleList.add(getString(R.string.top_traders))
        }
       }
        mViewPager.adapter = BasePagerAdapter(supportFragmentManager, fragmentList)
        // Keeps every page alive, so switching tabs does not rebuild the fragments.
        mViewPager.offscreenPageLimit = fragmentList.size

        for (title in titleList) {
            mTabLayout.addTab(mTabLayout.newTab().setText(title))
        }
        mTabLayout.setupWithViewPager(mViewPager)
        // Indices follow titleList, which matches fragmentList. Only the first tab starts
        // highlighted, with 18sp text and its iv_active indicator shown.
        for (i in titleList.indices) {
            mTabLayout.getTabAt(i)?.setCustomView(R.layout.product_table_layout)
            val view = mTabLayout.getTabAt(i)?.customView
            val titleView = view?.findViewById<TextView>(R.id.tv_tab_title)
            titleView?.text = titleList[i]
            if (i == 0) {
                titleView?.textSize = 18f
                mTabLayout.getTabAt(0)?.customView?.findViewById<ImageView>(R.id.iv_active)?.visibility = View.VISIBLE
            }
        }
        tableLayoutInitFinish = true
    }

    override fun onResume() {
        super.onResume()
        // Starts the quote refresh loop; message code 333 is handled in MyHandler.
        mHandler.sendEmptyMessage(333)
        // 页面尚未初始化时请求数据
        if (fragmentList.isEmpty()) {
            mPresenter.getSTTopTraderNew()
        }
    }

    override fun onPause() {
        super.onPause()
        // Removes every pending message, so the refresh loop stops while the activity is not in
        // the foreground.
        mHandler.removeCallbacksAndMessages(null)
    }

    class MyHandler(activity: ChartCandleActivity) : Handler() {
        /**
         * A weak reference, so queued messages do not keep a finished activity in memory.
         */
        private var mActivityReference:  WeakReference<ChartCandleActivity> = WeakReference(activity)

        override fun handleMessage(msg: Message) {
            val activity = mActivityReference.get()
            when (msg.what) {
                333 -> {
                    // The loop reschedules itself only while the activity and its dataBean exist.
                    // If dataBean is null when a message arrives, the loop ends until the next
                    // onResume.
                    if (activity != null && activity.mPresenter != null && activity.mPresenter.dataBean != null) {
                        activity.updateProdInfo()
                        // Queues the next refresh 333 ms later, so the header repaints about three
                        // times a second.
                        activity.mHandler.sendEmptyMessageDelayed(333, 333)
                    }
                }
            }
        }
    }
}
