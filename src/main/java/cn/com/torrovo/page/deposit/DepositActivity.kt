/*
 * Runs the deposit screen: the user picks a trading account, a payment method, an amount and an
 * optional coupon, and the activity shows the total and discount. Most state lives on the
 * presenter (dataList, paySelectIndex, selectPayMethod, payAmount, isCouponSelect, customSelect,
 * currentCoupon and the account fields), and the activity reads and writes it directly. Edits to
 * the amount go through the text watcher into payAmount and then getMaxCoupon or dealCoupon, and
 * the presenter calls back showCouponSelected, showNoCoupon or showCouponUnselected. Coupon
 * picking goes to SelectCouponActivity through a result launcher registered in onCreate. An
 * EventBus subscription runs from onCreate until onDestroy.
 */
package cn.com.torrovo.page.deposit

import android.content.Intent
import android.graphics.Paint
import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.utils.widget.ImageFilterView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.com.torrovo.R
import cn.com.torrovo.common.Constants
import cn.com.torrovo.common.base.activity.BaseFrameActivity
import cn.com.torrovo.common.base.rx.BaseObserver
import cn.com.torrovo.common.greendao.dbUtils.DbManager
import cn.com.torrovo.common.http.HttpUtils
import cn.com.torrovo.common.http.utils.RetrofitHelper
import cn.com.torrovo.common.utils.ClickUtil
import cn.com.torrovo.common.utils.LogEventUtil
import cn.com.torrovo.common.utils.MathUtils
import cn.com.torrovo.common.utils.ScreenUtil
import cn.com.torrovo.common.utils.ToastUtils
import cn.com.torrovo.common.utils.addComma
import cn.com.torrovo.common.utils.numCurrencyFormat
import cn.com.torrovo.common.view.CustomTextWatcher
import cn.com.torrovo.common.view.dialog.ActivityAgreementDialog
import cn.com.torrovo.common.view.dialog.BaseDialog
import cn.com.torrovo.common.view.dialog.CouponExchangeDialog
import cn.com.torrovo.common.view.popup.AccountListPopWindow
import cn.com.torrovo.common.view.popup.BaseListBottomPopupWindow
import cn.com.torrovo.common.view.popup.DepositSelectPopWindow
import cn.com.torrovo.page.coupon.SelectCouponActivity
import cn.com.torrovo.page.deposit.data.DepositCouponDetail
import cn.com.torrovo.page.deposit.data.DepositMethodObj
import cn.com.torrovo.page.html.HtmlActivity
import cn.com.torrovo.ui.common.LossActiveData
import com.quavalor.vau.business.account.bean.UserAccountData
import cn.com.torrovo.ui.deal.QueryUserIsProclientData
import cn.com.torrovo.util.MMKVUtil
import com.bumptech.glide.Glide
import io.reactivex.disposables.Disposable
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class DepositActivity : BaseFrameActivity<DepositPresenter, DepositModel>(), DepositContract.View {

    /**
     * Shares mPresenter.dataList with the list on screen, so any change to isSelect or isSpread
     * shows only after notifyDataSetChanged. Picking a method from the "more" popup replaces this
     * adapter with a new one.
     */
    var adapter: DepositAdapter? = null
    /**
     * Kept in a field so that onDestroy can detach the same watcher it attached.
     */
    private var depositCountChangedListener: CustomTextWatcher? = null
    /**
     * Lazy, so accountList and currentAccount are read from the presenter when the popup is first
     * used (in initListener), not when the activity is built.
     */
    private val accountListPopWindow: AccountListPopWindow by lazy {
        AccountListPopWindow(context, mPresenter.accountList, mPresenter.currentAccount)
    }
    private val switchAccountPopupWindow by lazy { BaseListBottomPopupWindow( this ) }
    /**
     * Stays null until onCreate registers it; openActivityForResult launches nothing while it is
     * null.
     */
    private var activityResultLauncher: ActivityResultLauncher<Intent>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_deposit)
        EventBus.getDefault().register(this)
        // The Activity Result API needs the launcher registered before the activity reaches
        // STARTED, so this runs in onCreate and not in a click handler.
        registerForActivityResult()
    }

    override fun initParam() {
        super.initParam()
        // Null when the coupon extra is missing; a coupon passed in here is the starting
        // selection.
        mPresenter.currentCoupon = intent.extras?.getSerializable("currentCoupon") as DepositCouponDetail?
        mPresenter.typeFromDemo = intent?.extras?.containsKey("type_from") ?: false
    }

    override fun initView() {
        super.initView()
        findViewById<TextView>(R.id.tvTc).paint.flags = Paint.UNDERLINE_TEXT_FLAG
        findViewById<TextView>(R.id.tvLeft).text = getString(R.string.deposit)
        findViewById<TextView>(R.id.tvAgreement).text = getString(R.string.vantage_fx_strictly_trading_account) + "\n" +
                getString(R.string.clients_acknowledge_that_that_delay) + "\n" +getString(R.string.client_understands_that_in_place) + "\n" +
                getString(R.string.vantage_fx_will_ments_systems) + "\n" + getString(R.string.vantage_fx_will_sending_payments)
        findViewById<RecyclerView>(R.id.rcyDeposit).layoutManager = LinearLayoutManager(context)
        // Page size 0 and the shared presenter list are passed in; both callbacks change the list
        // items and then refresh the adapter.
        adapter = DepositAdapter(this, 0, mPresenter.dataList,
            object : DepositAdapter.OnDepositMethodSelectListener {
            override fun onSelectDeposit(position: Int) {
                // Clears the old selection before moving the index; getOrNull ignores an index
                // that is out of range, such as a starting -1.
                mPresenter.dataList.getOrNull(mPresenter.paySelectIndex)?.isSelect = false
                mPresenter.paySelectIndex = position
                mPresenter.dataList.getOrNull(position)?.isSelect = true
                adapter?.notifyDataSetChanged()
                refreshDepositAndCouponData()
            }
            override fun onSpreadDeposit(position: Int) {
                // Works as an accordion with at most one row open. With row 2 open, tapping row 3
                // closes 2 and opens 3, while tapping row 2 again closes it and leaves every row
                // closed.
                mPresenter.dataList.forEachIndexed { index, obj ->
                    if (obj.isSpread == true) {
                        obj.isSpread = false
                    } else {
                        obj.isSpread = position == index
                    }
                }
                adapter?.notifyDataSetChanged()
            }
        })
        findViewById<RecyclerView>(R.id.rcyDeposit).adapter = adapter
    }

    //根据选择的支付方式和当前选择的交易账户刷新存款页面和优惠券数据
    internal fun refreshDepositAndCouponData() {
        //刷新支付方式选择
        mPresenter.selectPayMethod = mPresenter.dataList.getOrNull(mPresenter.paySelectIndex)

        //设置支付方式是否显示监管信息
        initPayTYpeLabelView()

        //刷新优惠券数据
        mPresenter.customSelect = false
        // Reads the amount straight from the field, so the coupon math uses what is on screen and
        // not a stale payAmount.
        mPresenter.payAmount = findViewById<EditText>(R.id.etDepositCount).text.toString().trim()
        // getMaxCoupon runs only when coupon selection is on and a method exists, but dealCoupon
        // below runs in every case.
        if (mPresenter.isCouponSelect && mPresenter.selectPayMethod != null) {
            mPresenter.getMaxCoupon()
        }
        mPresenter.dealCoupon()
    }

    /**
     * 设置支付方式是否显示监管信息
     */
    private fun initPayTYpeLabelView() {
        // With no method, or a null paymentMethod, the type falls back to "0", which hides the
        // label below.
        val payType = mPresenter.selectPayMethod?.paymentMethod ?: "0"

        findViewById<TextView>(R.id.tvLabel).visibility = if (payType == "0") View.GONE else View.VISIBLE

        //设置监管提示信息
        var labelText = ""
        if (payType == "1") {
            // The supervise number is read from MMKV storage; a number with no match yields a
            // single space as the contact text.
            val superviseNumber = MMKVUtil.getInstance().getString(Constants.SUPERVISE_NUM, "")
            val noticeEmail = when (superviseNumber) {
                "1" -> "support@broker-au.example"
                "13" -> "support@broker-uk.example"
                "8" -> "support@broker.example"
                "14" -> "support@broker.example"
                else -> " "
            }

            // Puts the chosen contact text into the format string resource; any other payment type
            // uses the fixed notice below.
            labelText =
                String.format(
                    getString(R.string.please_note_that_please_vantage_fx_com),
                    noticeEmail
                )
        } else {
            labelText = getString(R.string.please_note_if_your_trading_account)
        }
        findViewById<TextView>(R.id.tvLabel).text = labelText
    }

    override fun initAccountView() {
        // Without a current account the screen cannot go on: the loading dialog is hidden, a
        // one-button dialog closes the activity, and the return skips the view setup.
        if (TextUtils.isEmpty(mPresenter.currentAccount)) {
            hideNetDialog()
            BaseDialog(context).setMsg(getString(R.string.account_is_updating_please_later))
                .singleButton(true).setButtonListener {
                    finish()
                }.show()
            return
        }

        // getOrNull returns null for a bad index, and then mtsAccount counts as empty, so the
        // plain account id is shown.
        val currentAccountBean = mPresenter.accountList.getOrNull(mPresenter.accountSelectIndex)

        if (TextUtils.isEmpty(currentAccountBean?.mtsAccount)) {
            findViewById<TextView>(R.id.tvAccount).text = getString(R.string.account) + ":" + mPresenter.currentAccount
        } else {
            findViewById<TextView>(R.id.tvAccount).text = getString(R.string.account)+":"+ getString(R.string.copy_trading_account)
        }

        // The currency code appears beside both the amount and the coupon total.
        findViewById<TextView>(R.id.tvCurrency).text = mPresenter.currentCurrency
        findViewById<TextView>(R.id.tvCouponCurrency).text = mPresenter.currentCurrency

        // The quick-add labels and the keyboard type depend on the currency, so they are reset
        // each time the account view is rebuilt, account switches included.
        initDepositChange()

        selectInputType()
    }

    override fun initData() {
        super.initData()

        mPresenter.getUserAccountData()

        //监管编号为1时查询用户是否为专业客户
        val supplyNumber = MMKVUtil.getInstance().getString(Constants.SUPERVISE_NUM, "")
        // The retail-client check runs only for supervise number "1"; for any other number the
        // coupon entries stay visible.
        if (supplyNumber == "1") {
            queryUserIsProclient()
        }

    }

    //查询用户是否为专业客户,非专业客户隐藏优惠券入口
    private fun queryUserIsProclient() {
        val paramsMap = HashMap<String, Any>()
        // A null userId is sent as an empty string.
        paramsMap["userId"] = DbManager.getInstance().getUserInfo().userId ?:""
        HttpUtils.loadData(RetrofitHelper.getHttpService().queryUserIsProclient(paramsMap), object :
            BaseObserver<QueryUserIsProclientData>() {
            override fun onNext(t: QueryUserIsProclientData?) {
                // Hides the entries only when proclient is explicitly false; a null response, obj
                // or flag leaves them visible.
                val isRetailClient = t?.data?.obj?.proclient == false
                if(isRetailClient){
                    findViewById<TextView>(R.id.tvCoupon).visibility = View.GONE
                    findViewById<TextView>(R.id.tvDiscount).visibility = View.GONE
                }

            }

            // The subscription goes to rxManager, as the screen's other requests do.
            override fun onHandleSubscribe(d: Disposable) {
                rxManager.add(d)
            }
        })
    }

    /**
     * The section is made visible before the null check, so a null objData shows it with whatever
     * text it already had.
     */
    override fun initLossOrderEventView(objData: LossActiveData.Obj?) {
        findViewById<ConstraintLayout>(R.id.ctlLossOrderEvent).visibility = View.VISIBLE
        findViewById<TextView>(R.id.tvEventDesc).visibility = View.VISIBLE
        objData?.let {
            findViewById<TextView>(R.id.tvEventTitle).text = it.position1Txt
            findViewById<TextView>(R.id.tvEventContent).text = it.position2Txt
            // The same moneyIcon is loaded into all three icon views.
            Glide.with(context).load(it.moneyIcon).into(findViewById<ImageFilterView>(R.id.ifvEventIconStart))
            Glide.with(context).load(it.moneyIcon).into(findViewById<ImageFilterView>(R.id.ifvEventIconCenter))
            Glide.with(context).load(it.moneyIcon).into(findViewById<ImageFilterView>(R.id.ifvEventIconEnd))
            findViewById<TextView>(R.id.tvEventDesc).text = it.position3Txt
        }
    }

    override fun initListener() {
        super.initListener()
        // Every clickable view routes to onClick(View), which dispatches on the view id.
        findViewById<ImageFilterView>(R.id.ivLeft).setOnClickListener(this)
        findViewById<ConstraintLayout>(R.id.ctlAccountSwitch).setOnClickListener(this)
        findViewById<TextView>(R.id.tvNext).setOnClickListener(this)
        findViewById<TextView>(R.id.tvCoupon).setOnClickListener(this)
        findViewById<TextView>(R.id.tvDiscount).setOnClickListener(this)
        findViewById<TextView>(R.id.tvDepositStart).setOnClickListener(this)
        findViewById<TextView>(R.id.tvDepositCenter).setOnClickListener(this)
        findViewById<TextView>(R.id.tvDepositEnd).setOnClickListener(this)
        findViewById<TextView>(R.id.tvTc).setOnClickListener(this)
        findViewById<TextView>(R.id.tvMoreMethod).setOnClickListener(this)

        //input存款金额的监听
        depositCountChangedListener = object : CustomTextWatcher() {
            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
                var s: CharSequence = text ?: ""
                //获取当前账户币种存款显示的金额精度
                val currencyScale = when (mPresenter.currentCurrency) {
                    "JPY", "USC" -> 0
                    "BTC", "ETH" -> 8
                    else -> 2
                }

                if (s.toString().contains(".")) {
                    // Cuts extra decimals. For "12.345" with scale 2: length 6, dot at 2, 6-1-2=3
                    // > 2, so the text becomes subSequence(0,5) = "12.34". The setText call fires
                    // this watcher again with the shorter text.
                    if (s.length - 1 - s.toString().indexOf(".") > currencyScale) {
                        s = s.toString().subSequence(0, s.toString().indexOf(".") + currencyScale + 1)
                        findViewById<EditText>(R.id.etDepositCount).setText(s)
                        findViewById<EditText>(R.id.etDepositCount).setSelection(s.length)
                    }
                }

                val substring = s.toString().trim().substring(0);
                // A lone "." becomes "0." and the cursor goes after the dot.
                if (substring == ".") {
                    s = "0$s"
                    findViewById<EditText>(R.id.etDepositCount).setText(s)
                    findViewById<EditText>(R.id.etDepositCount).setSelection(2)
                }

                // A leading zero may only be followed by a dot: "05" is reset to "0", while "0.5"
                // stays.
                if (s.toString().startsWith("0") && s.toString().trim().length > 1) {
                    val substring1 = s.toString().substring(1, 2)
                    if (substring1 != ".") {
                        findViewById<EditText>(R.id.etDepositCount).setText(s.subSequence(0, 1))
                        findViewById<EditText>(R.id.etDepositCount).setSelection(1)
                    }
                }
            }

            override fun afterTextChanged(edt: Editable) {
                // Typing an amount means the coupon was not picked by hand, so the flag is
                // cleared.
                mPresenter.customSelect = false
                //获取当前账户币种存款显示的金额精度
                val currencyScale = when (mPresenter.currentCurrency) {
                    "JPY", "USC" -> 0
                    "BTC", "ETH" -> 8
                    else -> 2
                }

                var edtStr = edt.toString()
                if (edtStr.contains(".")) {
                    // Applies the same cut as onTextChanged, but only to a local copy, so the
                    // field is left as it is.
                    if (edtStr.length - 1 - edtStr.indexOf(".") > currencyScale) {
                        edtStr = edtStr.subSequence(0, edtStr.indexOf(".") + currencyScale + 1)
                            .toString()
                    }
                }

                // payAmount is stored before the empty fallback below, so an empty field stores ""
                // while the checks that follow use "0.00".
                mPresenter.payAmount = edtStr

                if (TextUtils.isEmpty(edtStr)) {
                    edtStr = "0.00"
                }

                // 保证第二个字符不能输入非点号
                if (edtStr.startsWith("0") && edtStr.trim().length > 1) {
                    val edtStr1 = edtStr.substring(1, 2)
                    if (edtStr1 != ".") {
                        return
                    }
                }

                // A value that ends in a dot, such as "12.", is still being typed, so no coupon
                // lookup runs.
                if (!edtStr.endsWith(".")) {
                    if (edtStr.contains(".")) {
                        val afterDot = edtStr.split(".").getOrNull(1)

                        // Up to two decimals turns coupon selection on; empty input ("0.00") gives
                        // "00" and turns it on. With BTC, "0.123" leaves the flag as it was, but
                        // getMaxCoupon still runs.
                        if ((afterDot?.length ?: 0) <= 2) {
                            mPresenter.isCouponSelect = true
                        }
                    } else {
                        mPresenter.isCouponSelect = true
                    }

                    mPresenter.getMaxCoupon()
                }
            }
        }
        findViewById<EditText>(R.id.etDepositCount).addTextChangedListener(depositCountChangedListener)

        //切换账户
        accountListPopWindow.setOnPopClickListener(object : AccountListPopWindow.OnPopClickListener {
            override fun onSelectAccount(accountBean: UserAccountData.Account?) {
                // This path sets the account and currency but leaves accountSelectIndex and the
                // amount field as they are, unlike the bottom list popup.
                accountBean?.run {
                    mPresenter.currentAccount = this.accountId
                    mPresenter.currentCurrency = this.currencyType
                    initAccountView()
                    mPresenter.getPayMethod(true)
                    mPresenter.fundActiveInfo()
                    findViewById<ConstraintLayout>(R.id.ctlLossOrderEvent).visibility = View.GONE
                    findViewById<TextView>(R.id.tvEventDesc).visibility = View.GONE
                }
            }
        })

        // Puts the window back to full opacity when the popup closes, undoing the 0.2 dim set when
        // it opens.
        switchAccountPopupWindow.setOnDismissListener { ScreenUtil.setAlpha(this, 1.0f) }

    }

    override fun onClick(view: View) {
        super.onClick(view)

        when (view.id) {
            R.id.ivLeft -> {
                finish()
            }
            R.id.ctlAccountSwitch -> {

                showSwitchAccountPopupWindow()

            }
            // The three quick-add buttons map to depositChange types 0, 1 and 2.
            R.id.tvDepositStart -> {
                depositChange(0)
            }
            R.id.tvDepositCenter -> {
                depositChange(1)
            }
            R.id.tvDepositEnd -> {
                depositChange(2)
            }
            R.id.tvDiscount, R.id.tvCoupon -> {
                // Syncs the amount so SelectCouponActivity receives what is on screen.
                mPresenter.payAmount = findViewById<EditText>(R.id.etDepositCount).text.toString().trim()

                // With no method selected, the methods are reloaded instead of opening the coupon
                // list.
                if (mPresenter.selectPayMethod == null) {//找不到支付方式
                    mPresenter.getPayMethod(true)
                } else {
                    val bundle = Bundle()
                    // The current coupon ids are sent only while coupon selection is on;
                    // isSelected always tells the next screen the state.
                    if (mPresenter.isCouponSelect) {
                        bundle.putString("selectCouponId", mPresenter.couponId)
                        bundle.putString("selectUserCouponId", mPresenter.userCouponId)
                    }
                    bundle.putString("depositAmount", mPresenter.payAmount)
                    bundle.putBoolean("isSelected", mPresenter.isCouponSelect)
                    bundle.putSerializable("payMethod", mPresenter.selectPayMethod)
                    val intent = Intent()
                    intent.setClass(context, SelectCouponActivity::class.java)
                    intent.putExtras(bundle)
                    // The result comes back through the launcher registered in
                    // registerForActivityResult.
                    openActivityForResult(intent)
                }
            }
            R.id.tvNext->{

                // Goes on only when ClickUtil.isFastClick() returns true; otherwise the tap is
                // dropped.
                if (!ClickUtil.isFastClick()) {
                    return
                }

                // onResume reads this flag and reloads the payment methods once the user comes
                // back from payment.
                mPresenter.isStartNext = true
                mPresenter.payAmount = findViewById<EditText>(R.id.etDepositCount).text.toString().trim()
                mPresenter.goPay()
            }
            R.id.tvTc -> {
                val bundle = Bundle()
                bundle.putInt("tradeType", 3)
                bundle.putString("title", getString(R.string.deposits))
                // The terms page URL comes from the presenter and is opened in HtmlActivity.
                bundle.putString("url", mPresenter.getTcUrl())
                openActivity(HtmlActivity::class.java,bundle)
            }

            R.id.tvMoreMethod -> {

                LogEventUtil.getInstance().setLogEvent("deposit_payment_method_click_more")

                // Closes every open row so the list starts collapsed when the popup closes.
                mPresenter.dataList.forEach { it.isSpread = false }
                // The popup gets the presenter's list itself, so its positions match dataList.
                DepositSelectPopWindow(this, mPresenter.dataList as ArrayList<DepositMethodObj>)
                    .setOnPopClickListener(object : DepositSelectPopWindow.OnPopClickListener {
                        override fun onItemClick(position: Int) {
                            mPresenter.dataList.getOrNull(mPresenter.paySelectIndex)?.isSelect = false//更改之前选择的view

                            // Moves the chosen method to the front. With [A,B,C,D,E] and position
                            // 3, D is removed and re-inserted, giving [D,A,B,C,E] and
                            // paySelectIndex 0.
                            val selectMethod = mPresenter.dataList.getOrNull(position)
                            mPresenter.dataList.removeAt(position)
                            selectMethod?.let {
                                it.isSelect = true
                                mPresenter.dataList.add(0, it)
                            }

                            mPresenter.paySelectIndex = 0

                            // Runs after the reorder, so selectPayMethod becomes the item now at
                            // index 0.
                            refreshDepositAndCouponData()

                            adapter?.notifyDataSetChanged()

                            // A new adapter with the same two callbacks replaces the old one; the
                            // callbacks call adapter?, so they reach whichever adapter is current.
                            adapter = DepositAdapter(
                                this@DepositActivity, 0, mPresenter.dataList,
                                object : DepositAdapter.OnDepositMethodSelectListener {
                                    override fun onSelectDeposit(position: Int) {
                                        mPresenter.dataList.getOrNull(mPresenter.paySelectIndex)?.isSelect = false
                                        mPresenter.paySelectIndex = position
                                        mPresenter.dataList.getOrNull(position)?.isSelect = true
                                        adapter?.notifyDataSetChanged()
                                        refreshDepositAndCouponData()
                                    }

                                    override fun onSpreadDeposit(position: Int) {
                                        mPresenter.dataList.forEachIndexed { index, obj ->
                                            if (obj.isSpread == true) {
                                                obj.isSpread = false
                                            } else {
                                                obj.isSpread = position == index
                                            }
                                        }
                                        adapter?.notifyDataSetChanged()
                                    }

                                })

                            findViewById<RecyclerView>(R.id.rcyDeposit).adapter = adapter
                        }
                    }).showAtLocation(findViewById<ConstraintLayout>(R.id.clParent), Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL, 0, 0)
            }
        }
    }

    private fun showSwitchAccountPopupWindow() {
        // An empty account list shows a toast and no popup.
        if (mPresenter.accountList.size ==0 ) {
            ToastUtils.showToast(getString(R.string.no_account_list))
            return
        }

        switchAccountPopupWindow.setBaseListData(mPresenter.accountList,
            mPresenter.accountSelectIndex,getString(R.string.switch_account))
            .setOnPopClickListener( object: BaseListBottomPopupWindow.OnPopClickListener{
                override fun onItemClick(position: Int) {
                    // Picking the account already selected does nothing.
                    if (mPresenter.accountSelectIndex == position) {
                        return
                    }
                    // Clearing the field fires the text watcher with empty text, so payAmount and
                    // the coupon state reset before the new account loads.
                    findViewById<EditText>(R.id.etDepositCount).setText("")

                    mPresenter.accountSelectIndex = position
                    val accountBean = mPresenter.accountList.getOrNull(position)
                    accountBean?.run {
                        mPresenter.currentAccount = this.accountId
                        mPresenter.currentCurrency = this.currencyType
                        initAccountView()
                        mPresenter.getPayMethod(true)
                        mPresenter.fundActiveInfo()
                        // The loss-event section stays hidden until initLossOrderEventView shows
                        // it again.
                        findViewById<ConstraintLayout>(R.id.ctlLossOrderEvent).visibility = View.GONE
                        findViewById<TextView>(R.id.tvEventDesc).visibility = View.GONE
                    }
                }
            }).showAtLocation(findViewById<ConstraintLayout>(R.id.clParent), Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL, 0, 0)
        // Dims the window behind the popup; the dismiss listener in initListener undoes this.
        ScreenUtil.setAlpha(this, 0.2f)
    }

    override fun showDepositMethod() {
        //刷新支付方式选择
        refreshDepositAndCouponData()

        adapter?.notifyDataSetChanged()

        // The "more" entry appears only when there are more than four methods.
        findViewById<TextView>(R.id.tvMoreMethod).visibility =
            if(mPresenter.dataList.size > 4) View.VISIBLE else View.GONE
    }

    /**
     * EventBus delivers on the main thread; only the "fresh_pay_result" string acts, and any other
     * posted string is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefresh(tag: String) {
        if (tag == "fresh_pay_result") {
            mPresenter.payAmount = findViewById<EditText>(R.id.etDepositCount).text.toString().trim()
            mPresenter.getPayMethod(true)
        }
    }

    /**
     * 按币种显示快捷加额按钮：BTC/ETH 加0.01，JPY/USC 加50000，其他加500
     */
    override fun initDepositChange() {
        val currencyType = mPresenter.currentCurrency
        // Each label is the amount followed by the currency code, such as "+500" plus the code for
        // the first button; these amounts must match the ones added in depositChange.
        findViewById<TextView>(R.id.tvDepositStart).text = "+" + when (currencyType) {
            "BTC","ETH" -> "0.01"
            "JPY","USC" -> "50000"
            else -> "500"
        } + currencyType

        findViewById<TextView>(R.id.tvDepositCenter).text = "+" + when (currencyType) {
            "BTC","ETH" -> "0.1"
            "JPY","USC" -> "100000"
            else -> "1000"
        } + currencyType

        findViewById<TextView>(R.id.tvDepositEnd).text = "+" + when (currencyType) {
            "BTC","ETH" -> "0.5"
            "JPY","USC" -> "500000"
            else -> "5000"
        } + currencyType
    }

    /**
     * @param type 0 first 1 center 2 end
     */
    override fun depositChange(type: Int) {
        // Adds the amount of the tapped button to the field, by the same currency table as
        // initDepositChange.
        val currencyType = mPresenter.currentCurrency

        var depositCount = findViewById<EditText>(R.id.etDepositCount).text.toString()
        // An empty field counts as "0", so the first tap sets the field to the button amount.
        if (TextUtils.isEmpty(depositCount)) {
            depositCount = "0"
        }

        // Any type other than 0 or 1 uses the largest amounts.
        val add = when (type) {
            0 -> {
                when (currencyType) {
                    "BTC","ETH" -> "0.01"
                    "JPY","USC" -> "50000"
                    else -> "500"
                }
            }
            1 -> {
                when (currencyType) {
                    "BTC","ETH" -> "0.1"
                    "JPY","USC" -> "100000"
                    else -> "1000"
                }
            }
            else -> {
                when (currencyType) {
                    "BTC","ETH" -> "0.5"
                    "JPY","USC" -> "500000"
                    else -> "5000"
                }
            }
        }
        val add2Depostcount = MathUtils.add(depositCount, add)
        // The sum is formatted for the currency before setText, which fires the text watcher and
        // so updates payAmount and the coupon.
        findViewById<EditText>(R.id.etDepositCount).setText(numCurrencyFormat(add2Depostcount,currencyType?:""))
        // Puts the cursor at the end of the new text.
        findViewById<EditText>(R.id.etDepositCount).setSelection(findViewById<EditText>(R.id.etDepositCount).text.length)
    }

    override fun refreshAccountPopData() {
        // This access creates the lazy popup if it does not exist yet.
        accountListPopWindow.refreshAdapter()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        // Detaches the watcher stored in initListener.
        findViewById<EditText>(R.id.etDepositCount).removeTextChangedListener(depositCountChangedListener)
    }

    override fun showAgreementDialog() {
        val agreementDialog = ActivityAgreementDialog(
            this,
            object : ActivityAgreementDialog.OnConfirmListener {
                // Opening the rules goes to the coupon detail through the presenter; agreeing only
                // sets agreeCouponRule to 1.
                override fun lookAgreement() {
                    mPresenter.goCouponDetail()
                }

                override fun onAgree() {
                    mPresenter.agreeCouponRule = 1
                }
            })
        agreementDialog.show()
    }

    private fun openActivityForResult(intent: Intent) {
        // A copy of the given intent is launched; nothing happens while the launcher is null.
        val i = Intent(intent)
        activityResultLauncher?.launch(i)
    }

    /**
     * 注册用于结果返回
     */
    private fun registerForActivityResult(){
        activityResultLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()) { result ->
            val data = result.data
            // Result code 1 brings back coupon list changes and a chosen coupon; result code 100
            // only turns selection on or off.
            if (result.resultCode == 1) {

                //兑换到的存款优惠券的
                if (data?.extras?.containsKey("array_redeem_coupon") == true) {
                    // Redeemed coupons are added only to the selected method's coupon list.
                    mPresenter.selectPayMethod?.typeCoupons?.addAll(
                        data?.extras?.getSerializable("array_redeem_coupon")
                                as ArrayList<DepositCouponDetail>
                    )
                }

                //释放的存款优惠券的
                if (data?.extras?.containsKey("array_release_coupon") == true) {
                    val listReleaseCoupon =
                        data?.extras?.getSerializable("array_release_coupon")
                                as ArrayList<DepositCouponDetail>
                    if (listReleaseCoupon.size > 0) {
                        // For each released coupon, the first coupon with the same couponId in
                        // every method gets both status fields set to "1".
                        listReleaseCoupon.forEach { releaseCoupon ->
                            mPresenter.dataList.forEach {paymentMethod ->
                                paymentMethod.typeCoupons?.find { coupon ->
                                    coupon.couponId == releaseCoupon.couponId
                                }?.run {
                                    this.useStatus = "1"
                                    this.userCouponStatus = "1"
                                }
                            }
                        }
                    }
                }

                //兑换并释放的存款优惠券的
                if (data?.extras?.containsKey("array_release_remove_coupon") == true) {
                    val listReleaseCoupon =
                        data?.extras?.getSerializable("array_release_remove_coupon")
                                as ArrayList<DepositCouponDetail>
                    if (listReleaseCoupon.size > 0) {
                        listReleaseCoupon.forEach { removeReleaseCoupon ->
                            mPresenter.dataList.forEach {
                                // Coupons in this list are removed from every method's coupon list
                                // by couponId.
                                it.typeCoupons?.removeAll { coupon ->  coupon.couponId == removeReleaseCoupon.couponId }
                            }
                        }
                    }
                }

                //优惠券选择
                mPresenter.currentCoupon =
                    data?.extras?.getSerializable("currentCoupon") as DepositCouponDetail?
                mPresenter.isCouponSelect = true
                mPresenter.customSelect = true//判断是否是用户点击优惠券选中
                // The amount is re-read before dealCoupon recalculates with the newly chosen
                // coupon.
                mPresenter.payAmount =
                    findViewById<EditText>(R.id.etDepositCount).text.toString().trim()
                mPresenter.dealCoupon()
                adapter?.notifyDataSetChanged()
            } else if (result.resultCode == 100) {
                // Missing extras count as selected (true).
                mPresenter.isCouponSelect = data?.extras?.getBoolean("isSelected") ?: true
                if (mPresenter.isCouponSelect) {
                    mPresenter.payAmount =
                        findViewById<EditText>(R.id.etDepositCount).text.toString().trim()
                    mPresenter.dealCoupon()
                    adapter?.notifyDataSetChanged()
                } else {
                    // Turning selection off drops the coupon and shows the plain amount.
                    mPresenter.currentCoupon = null
                    showCouponUnselected()
                }
            }
        }
    }

    override fun showCouponUnselected() {
        // The total is the formatted amount with separators, and couponId is cleared.
        findViewById<TextView>(R.id.tvCouponCount).text = addComma(numCurrencyFormat(mPresenter.payAmount) )
        findViewById<TextView>(R.id.tvDiscount).text = getString(R.string.not_selected)
        mPresenter.couponId = ""
        findViewById<TextView>(R.id.tvDiscount).setTextColor(ContextCompat.getColor(this, R.color.gray_646C70))
    }

    override fun showCouponSelected(couponData: DepositCouponDetail) {
        // The total after the coupon is worked out by presenter.getPayCount.
        findViewById<TextView>(R.id.tvCouponCount).text = addComma(numCurrencyFormat(mPresenter.getPayCount(couponData)))

        // Type "6" shows the coupon amount as a bonus, such as "+50" and the currency.
        if (mPresenter.currentCoupon?.couponType == "6") {
            findViewById<TextView>(R.id.tvDiscount).text =
                getString(R.string.get) + " +" + numCurrencyFormat(couponData.amount?: "") + mPresenter.currentCurrency
        }else if (mPresenter.currentCoupon?.couponType == "10") {
            // Type "10" takes a percentage of the deposit, capped at the coupon amount. A deposit
            // of 2000 at discount "5" gives 100; with amount "80" the cap makes it 80. An amount
            // that does not parse means no cap, and text that does not parse counts as 0.0.
            val depositAmount = findViewById<EditText>(R.id.etDepositCount).text.toString().toDoubleOrNull() ?: 0.0
            var couponResultAmount = depositAmount * ((couponData.discount?.toDoubleOrNull()?:0.0) / 100)//计算当前优惠券的优惠结果
            couponData.amount?.toDoubleOrNull()?.let {discountAmount ->
                if (couponResultAmount > discountAmount) {//当计算获得结果大于优惠券额度时,取限制额度值
                    couponResultAmount = discountAmount
                }
            }
            findViewById<TextView>(R.id.tvDiscount).text =
                getString(R.string.get) + " +" + numCurrencyFormat(couponResultAmount.toString()) + mPresenter.currentCurrency
        }else {
            // Any other coupon type shows its amount as a discount.
            findViewById<TextView>(R.id.tvDiscount).text =
                getString(R.string.discounted) + " " + numCurrencyFormat(couponData.amount?: "") + mPresenter.currentCurrency
        }

        findViewById<TextView>(R.id.tvDiscount).setTextColor(ContextCompat.getColor(this, R.color.red_e91d2c))
    }

    override fun showNoCoupon() {
        // Same total as the unselected state, but with the no-coupon text; couponId is left as it
        // is.
        findViewById<TextView>(R.id.tvCouponCount).text = addComma(numCurrencyFormat(mPresenter.payAmount))
        findViewById<TextView>(R.id.tvDiscount).text = getString(R.string.no_coupon)
        findViewById<TextView>(R.id.tvDiscount).setTextColor(ContextCompat.getColor(this, R.color.gray_646C70))
    }

    /**刷新优惠券数据
     */
    override fun displayCoupon() {
        // Syncs the amount, recalculates the coupon and redraws the method list.
        mPresenter.payAmount = findViewById<EditText>(R.id.etDepositCount).text.toString().trim()
        mPresenter.dealCoupon()
        adapter?.notifyDataSetChanged()
    }

    override fun selectInputType() {
        // JPY and USC get an integer-only keyboard, in line with their 0-decimal scale in the
        // watcher; every other currency allows decimals.
        findViewById<EditText>(R.id.etDepositCount).inputType =
            if (mPresenter.currentCurrency == "JPY" || mPresenter.currentCurrency == "USC") InputType.TYPE_CLASS_NUMBER
            else InputType.TYPE_NUMBER_FLAG_DECIMAL or InputType.TYPE_CLASS_NUMBER
    }

    override fun onResume() {
        super.onResume()
        // The flag is set by tvNext and cleared here, so the methods reload once per return from
        // payment.
        if (mPresenter.isStartNext) {
            mPresenter.isStartNext = false
            mPresenter.getPayMethod(true)
        }
    }

    override fun onRestart() {
        super.onRestart()
        // Resyncs payAmount with the field when the activity comes back to the foreground.
        mPresenter.payAmount = findViewById<EditText>(R.id.etDepositCount).text.toString().trim()
    }

    override fun getRealCount(): String {
        // Returns the total as displayed, so it carries the formatting from addComma and
        // numCurrencyFormat.
        return findViewById<TextView>(R.id.tvCouponCount).text.toString().trim()
    }

    override fun showCouponDialog() {
        val couponExchangeDialog = CouponExchangeDialog(
            this@DepositActivity,
            object : CouponExchangeDialog.OnDepositListener {
                override fun onDeposit() {

                }
            })
        couponExchangeDialog.show()
    }

}
