/*
 * Runs the screen that creates or edits a price alert for one product, using the view model as the
 * single store for product quote, alert type, direction, frequency and value. Setup starts in
 * initParam, which reads the launch extras into the view model and looks up the product's quote.
 * The other init hooks then build the labels, apply any existing alert, and wire the listeners.
 * The user picks an alert type and frequency through one shared bottom dialog and edits the value
 * by typing or stepping, with the hint line recomputed from the shown prices. Saving first checks
 * notification permission; the view model's eventFlow then either finishes with RESULT_OK or shows
 * an error. Quote updates arrive through onCallback only while the activity is registered between
 * onResume and onPause.
 */
package com.quavalor.vau.home.profile.activity.pricealert.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Parcelable
import android.text.Editable
import android.text.Html
import android.text.TextWatcher
import android.view.MotionEvent
import android.view.View
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.quavalor.vau.base.core.DataEvent
import com.quavalor.vau.base.core.mvvm.BaseMvvmActivity
import com.quavalor.vau.base.ui.dialog.CenterActionDialog
import com.quavalor.vau.base.ui.dialog.CenterActionWithIconDialog
import com.quavalor.vau.business.share.adapter.SelectBean
import com.quavalor.vau.business.trade.bean.ProduceAlterData
import com.quavalor.vau.common.R as CommonR
import com.quavalor.vau.common.storage.SpManager
import com.quavalor.vau.common.util.KeyboardUtil
import com.quavalor.vau.common.widget.dialog.bean.HintLocalData
import com.quavalor.vau.home.R as HomeR
import com.quavalor.vau.home.common.view.popup.BottomPriceAlertSelectDialog
import com.quavalor.vau.home.databinding.ActivityCreatePriceAlertBinding
import com.quavalor.vau.home.profile.activity.pricealert.viewmodel.CreatePriceAlertViewModel
import com.quavalor.vau.language.R
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.json.JSONObject
import java.math.RoundingMode
import unnamed.Analytics
import unnamed.EventBusHelper
import unnamed.HintListAdapter
import unnamed.LifecycleEventReceiver
import unnamed.MarketDataStore
import unnamed.PushAccessTracker
import unnamed.RoundingConfig
import unnamed.SelectListAdapter
import unnamed.SimpleTextWatcher
import unnamed.add
import unnamed.compare
import unnamed.divide
import unnamed.formatDigits
import unnamed.formatNum
import unnamed.highlightAfter
import unnamed.ifNull
import unnamed.multiple
import unnamed.onClick
import unnamed.onClickEvent
import unnamed.orFalse
import unnamed.orZero
import unnamed.subtract
import unnamed.toDisplayName
import unnamed.toIntOrDefault
import unnamed.updateText
import unnamed.updateTextColor

/**
 * 创建或更新指定产品的价格提醒
 */
@SuppressLint("NotifyDataSetChanged")
class CreatePriceAlertActivity : BaseMvvmActivity<ActivityCreatePriceAlertBinding, CreatePriceAlertViewModel>(),
    LifecycleEventReceiver {
    companion object {
        /**
         * 启动页面，支持从特定参数打开，例如修改价格提醒数据等
         */
        fun launch(context: Context, productName: String?, isEdit: Boolean = false, alterData: ProduceAlterData? = null) {
            // These extra keys must match the ones initParam reads back. Casting alterData to
            // Parcelable? makes Kotlin pick the Parcelable overload of putExtra.
            val intent = Intent(context, CreatePriceAlertActivity::class.java)
            intent.putExtra("product_name", productName)
            intent.putExtra("is_edit", isEdit)
            intent.putExtra("alter_data", alterData as Parcelable?)
            context.startActivity(intent)
        }
    }

    /**
     * 键盘收起时 value 输入框中的小数位数
     */
    private var decimalCount = 0

    /**
     * value 文字监听器
     */
    private var textWatcher: TextWatcher? = null

    // region # 通知
    /**
     * 检查通知权限
     */
    private fun isNotificationEnabled(): Boolean {
        // Only the app-level notification switch is checked. It is read again on every call, so
        // updateTipsVisibility in onResume and the save button both see changes made in system
        // settings.
        val manager = NotificationManagerCompat.from(this)
        return manager.areNotificationsEnabled()
    }
    // endregion # 通知

    // region # 键盘
    /**
     * 处理键盘
     */
    private val keyboardCallback = { height: Int ->
        if (height == 0) {
            // 取消输入框焦点
            mBinding.root.requestFocus()
            // 记录原始小数位数
            val list = mBinding.etValue.text?.split(".")
            // This runs when the keyboard height drops to 0: focus moves to the root so the field
            // loses focus, and the text is reformatted to the view model's digits. The split
            // counts digits after the first dot. For example, "1.2345" splits into "1" and "2345",
            // giving 4. With no dot, getOrNull(1) is null and orZero gives 0.
            decimalCount = list?.getOrNull(1)?.length.orZero()
            // 重置 edittext 数据
            mBinding.etValue.setText(
                mBinding.etValue.text.toString()
                    .formatNum(mViewModel.digits)
            )
            // 取消输入框高亮
            resetValueBackground()
        }
    }
    // endregion # 键盘

    // region # 通用

    /**
     * 更新 price 相关 label onCallback
     */
    fun updatePriceLabels() {
        // The hint is computed from the label text before the labels are rewritten below, so it
        // uses the prices shown until now.
        updatePriceHint()
        // mViewModel.data stays null when loadProductData found no matching symbol. In that case
        // only the hint is refreshed and the price labels keep their last text.
        val itemData = mViewModel.data ?: return
        // 买单卖单价格正负
        if (itemData.bidType == 1) {
            mBinding.tvSellPrice.updateTextColor(greenColor)
            mBinding.tvSellPrice.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, priceUpIcon, 0)
        } else {
            mBinding.tvSellPrice.updateTextColor(redColor)
            mBinding.tvSellPrice.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, priceDownIcon, 0)
        }
        if (itemData.askType == 1) {
            mBinding.tvBuyPrice.updateTextColor(greenColor)
            mBinding.tvBuyPrice.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, priceUpIcon, 0)
        } else {
            mBinding.tvBuyPrice.updateTextColor(redColor)
            mBinding.tvBuyPrice.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, priceDownIcon, 0)
        }
        // 买单卖单价格与点差
        mBinding.tvSellPrice.updateText(itemData.bidUI.ifEmpty {
            itemData.bid.formatDigits(itemData.digits, RoundingMode.HALF_UP, "--")
        })
        mBinding.tvBuyPrice.updateText(itemData.askUI.ifEmpty {
            itemData.ask.formatDigits(itemData.digits, RoundingMode.HALF_UP, "--")
        })
        mBinding.tvSpread.updateText(itemData.spreadUI.ifEmpty {
            itemData.spreadNum.formatDigits(0, RoundingMode.HALF_UP)
        })
    }
    // endregion # 通用

    // region # 数值控制/输入框
    /**
     * 限制用户输入
     */
    fun limitPercentInput(edt: Editable) {
        val afterDot: String
        val text = edt.toString()
        // Text without a dot passes unchanged, so only the fractional part of a percent is
        // limited.
        if (!text.contains(".")) return
        val index = text.indexOf(".")
        // 获取小数点后的内容
        afterDot = text.substring(index + 1, text.length)
        // 判断小数点之后的字符是否超出限制,超出则删除多余的字符
        if (afterDot.length > mViewModel.percentLimitCount) {
            // Each call deletes one character, the first one beyond the limit. Android calls
            // afterTextChanged again for edits made inside it, so longer tails shrink one
            // character per pass. For example, with percentLimitCount 2, "1.234" gives index 1 and
            // end 5, so delete(4, 5) leaves "1.23".
            val end = index + 2 + mViewModel.percentLimitCount
            if (end <= edt.length) {
                edt.delete(index + mViewModel.percentLimitCount + 1, end)
            }
        }
    }

    /**
     * 限制用户输入
     */
    fun limitProfitInput(edt: Editable) {
        val beforeDot: String
        val afterDot: String
        val text = edt.toString()
        if (text.contains(".")) {
            val index = text.indexOf(".")
            // 分别获取小数点前和小数点后的内容
            beforeDot = text.substring(0, index)
            afterDot = text.substring(index + 1, text.length)
            // 判断小数点之后的字符是否超出限制,超出则删除多余的字符
            if (afterDot.length > (mViewModel.data?.digits ?: 0)) {
                val end = index + 2 + (mViewModel.data?.digits ?: 0)
                if (end <= edt.length) {
                    edt.delete((mViewModel.data?.digits ?: 0) + index + 1, end)
                }
            }
            // 整数部分超过 9 位时删除小数点前的一位
            if (beforeDot.length > 9) {
                // An integer part longer than 9 loses the digit just before the dot. For example,
                // "1234567890.5" has its dot at 10, so delete(9, 10) gives "123456789.5".
                val start = index - 1
                if (start >= 0 && start <= edt.length && index >= 0 && index <= edt.length) {
                    edt.delete(start, index)
                }
            }
        } else {
            // Without a dot, any tenth character is dropped from the end, keeping whole prices to
            // 9 digits.
            if (text.length > 9) {
                edt.delete(text.length - 1, text.length)
            }
        }
    }

    /**
     * 设置输入框聚焦背景
     */
    fun setFocusedValueBackground() {
        // The focus listener sets this background and clears it on blur, and the keyboard-hidden
        // callback also clears it.
        mBinding.clValue.setBackgroundResource(CommonR.drawable.draw_shape_stroke_c1e1e1e_cebffffff_solid_c0a1e1e1e_c262930_r10)
    }

    /**
     * 设置输入框非聚焦背景
     */
    private fun resetValueBackground() {
        mBinding.clValue.setBackgroundResource(CommonR.drawable.draw_shape_c0a1e1e1e_c262930_r10)
    }

    /**
     * 数值重置为当前产品的价格
     */
    fun resetValueToCurrentPrice() {
        // Price types 0 and 1 start from the current price of the selected side: bid for direction
        // "1", ask otherwise, rounded down with FLOOR to the product digits. Percent types 2 and 3
        // start at "0". Without product data the price branch leaves the field untouched.
        if (isPriceAlertType()) {
            mViewModel.data?.also {
                mBinding.etValue.setText(
                    if (mViewModel.direction == "1") {
                        it.bid.formatDigits(it.digits, RoundingMode.FLOOR)
                    } else {
                        it.ask.formatDigits(it.digits, RoundingMode.FLOOR)
                    }
                )
            }
        } else {
            mBinding.etValue.setText("0")
        }
    }
    //endregion # 数值控制/输入框

    // region # price hint
    /**
     * 更新当前设置带来的价格变化（price）
     */
    fun updatePriceChangeText() {
        // 更新当前设置带来的价格变化
        val price = mBinding.etValue.text.toString()
        // The reference price is read back from the label text, not from the raw quote, so it
        // matches what the user sees.
        val current =
            if (mViewModel.direction == "1") mBinding.tvSellPrice.text.toString() else mBinding.tvBuyPrice.text.toString()
        // For example, a value of 1.25 against a shown price of 1.20 gives a difference of 0.05
        // and 0.05 / 1.20 × 100 ≈ 4.17, shown as "+0.05 (+4.17%)". A negative difference already
        // carries its minus sign. A zero difference skips the division and prints "0 (0%)".
        val result = price.subtract(current)
        mBinding.tvPriceChange.text = highlightAfter(
            if (result.compare("0") == 0) {
                getString(R.string.price_change) + " : 0 (0%)"
            } else {
                getString(R.string.price_change) + " : " + (if (result.compare("0") == 1) {
                    "+$result (+"
                } else {
                    "$result ("
                }) + result.divide(current, RoundingConfig.getDivideScale())
                    .multiple("100")
                    .formatNum(2, RoundingMode.HALF_UP) + "%)"
            },
            " "
        )
    }

    /**
     * 当前设置将带来的新价格：price_to
     */
    fun updatePriceToText() {
        // For percent types the field holds a percentage, so it is divided by 100 first.
        val percent = mBinding.etValue.text.toString().divide("100", RoundingConfig.getDivideScale())
        val current =
            if (mViewModel.direction == "1") mBinding.tvSellPrice.text.toString() else mBinding.tvBuyPrice.text.toString()
        // Type 2 multiplies by (1 + p) and any other type by (1 − p), rounding down to the product
        // digits. For example, at price 2000 and value 5, type 2 gives 2100 and type 3 gives 1900.
        val newPrice =
            current.multiple(
                if (mViewModel.alertType == 2) { //2 --------> px_d_rise
                    percent.add("1")
                } else {  //3 --------> px_d_fall
                    "1".subtract(percent)
                }
            ).formatNum(mViewModel.digits, RoundingMode.FLOOR)
        mBinding.tvPriceChange.text = highlightAfter(
            getString(R.string.price_to) + " \u2248 " + newPrice,
            " \u2248 "
        )
    }

    /**
     * 更新价格提示语句
     */
    fun updatePriceHint() {
        // Only the step buttons, alert type selection and quote callbacks call this. Typing in the
        // field only runs the input limiters.
        if (isPriceAlertType()) {
            // 更新当前设置带来的价格变化
            updatePriceChangeText()
        } else {
            // 当前设置将带来的新价格：price_to
            updatePriceToText()
        }
    }
    // endregion # price hint

    // region # alert type
    /**
     * 异步处理添加价格提醒数据变化
     */
    override fun createObserver() {
        super.createObserver()
        // flowWithLifecycle collects only while the activity is at least RESUMED. collectLatest
        // cancels an unfinished handler when a newer event arrives. Events that are not DataEvent
        // are ignored.
        lifecycleScope.launch {
            mViewModel.eventFlow
                .flowWithLifecycle(lifecycle, Lifecycle.State.RESUMED)
                .collectLatest { event ->
                    when (event) {
                        is DataEvent -> {
                            when (event.tag) {
                                "success" -> { // 成功
                                    // A "success" tag returns RESULT_OK to the caller and closes
                                    // the screen. Any other tag shows event.data as the text of a
                                    // one-button dialog.
                                    setResult(RESULT_OK)
                                    finish()
                                }

                                else -> {
                                    CenterActionDialog.Builder(this@CreatePriceAlertActivity)
                                        .setSingleButton(true)
                                        .setContent(event.data.toString())
                                        .setSingleButtonText(getString(R.string.ok))
                                        .build().showDialog()
                                }
                            }
                        }
                    }
                }
        }
    }

    /**
     * 触摸外部关闭键盘
     */
    override fun dispatchTouchEvent(event: MotionEvent?): Boolean {
        // The keyboard is hidden on outside touches before normal dispatch, so this also covers
        // touches consumed by child views. onTouchEvent repeats the call for touches no view
        // handled.
        KeyboardUtil.hideSoftInputOnTouchOutside(this, mBinding.root, event)
        return super.dispatchTouchEvent(event)
    }

    /**
     * 当前设置是否为价格提醒
     */
    fun isPriceAlertType() = mViewModel.alertType < 2

    /**
     * 提醒方式改变
     */
    fun isAlertTypeChanged(positionNew: Int) =
        (mViewModel.alertType < 2 && positionNew >= 2) ||
                (mViewModel.alertType >= 2 && positionNew != mViewModel.alertType)

    /**
     * 双向选择框更新
     */
    fun setDirectionEnabled(isCan: Boolean) {
        // Percent types disable and hide the sell and buy selectors and show the percent label
        // instead. selectBuyDirection also refuses buy for them.
        mBinding.llSell.isClickable = isCan
        mBinding.llBuy.isClickable = isCan
        mBinding.ivBuySelected.visibility = if (isCan) View.VISIBLE else View.GONE
        mBinding.ivSellSelected.visibility = if (isCan) View.VISIBLE else View.GONE
        mBinding.tvPercent.visibility = if (isCan) View.GONE else View.VISIBLE
    }

    /**
     * 提醒方式/频率选择 dialog
     */
    val bottomDialog: BottomPriceAlertSelectDialog by lazy {
        // One dialog instance is shared by all four openers. Each sets its own title and adapter
        // right before showing, so the content is whatever was set last.
        BottomPriceAlertSelectDialog.Builder(this).build()
    }

    /**
     * 提醒方式适配器
     */
    val alertTypeAdapter: SelectListAdapter by lazy {
        // The list order defines mViewModel.alertType: 0 is rises above, 1 is falls to, 2 is daily
        // rise, 3 is daily fall. isPriceAlertType and updatePriceToText rely on these indices.
        SelectListAdapter().also {
            it.setList(
                arrayOf(
                    SelectBean(getString(R.string.price_rises_above)),
                    SelectBean(getString(R.string.price_falls_to)),
                    SelectBean(getString(R.string._d_rise_exceeds)),
                    SelectBean(getString(R.string._d_fall_exceeds)),
                )
                    .toMutableList()
            )
            // This captures the label text when the lazy adapter is first touched. initData sets
            // the selection again after changing the label.
            it.setSelectedTitle(mBinding.tvSelectType.text.toString())
            it.setOnItemClickListener { _, _, position ->
                selectSellDirection()
                // The earlier selectSellDirection runs with the old type, so even picking between
                // 0 and 1 (not a change) resets the side to sell and, for price types, the value
                // to the bid. A change into or out of the percent types, or between 2 and 3,
                // stores the new type, resets the value, toggles the direction controls and
                // selects sell again under the new type.
                if (isAlertTypeChanged(position)) {
                    mViewModel.alertType = position
                    resetValueToCurrentPrice()
                    setDirectionEnabled(isPriceAlertType())
                    selectSellDirection()
                } else {
                    mViewModel.alertType = position
                }
                // The label, the adapter's highlighted title and the list redraw are kept in step.
                // The hint is then recomputed for the new type.
                val item = it.getItemOrNull(position)
                mBinding.tvSelectType.text = item?.title
                it.setSelectedTitle(item?.title)
                it.notifyDataSetChanged()
                bottomDialog.dismissDialog()
                updatePriceHint()
            }
        }
    }

    /**
     * 提醒方式提示文字适配器
     */
    val alertTypeHints: HintListAdapter by lazy {
        // These titles follow alertTypeAdapter's order. This list is display-only and opens from
        // the type label's info tap.
        HintListAdapter()
            .also {
                it.setList(
                    arrayOf(
                        HintLocalData(getString(R.string.price_rises_above), getString(R.string.triggered_when_the_last_price_rises_set_price)),
                        HintLocalData(getString(R.string.price_falls_to), getString(R.string.triggered_when_the_last_price_falls_set_price)),
                        HintLocalData(getString(R.string._d_rise_exceeds), getString(R.string.triggered_when_the_price_rise_trading_day)),
                        HintLocalData(getString(R.string._d_fall_exceeds), getString(R.string.triggered_when_the_price_fall_trading_day)),
                    )
                        .toMutableList()
                )
            }
    }
    //endregion # alert type

    // region # 买卖方向
    fun selectBuyDirection() {
        // Percent types always use the sell side ("1"), so buy is ignored for them.
        if (!isPriceAlertType()) return
        mViewModel.direction = "0"
        refreshDirectionViews()
    }

    /**
     * Selling has no guard because every type allows it. The alert type listener also uses it to
     * force a known side.
     */
    fun selectSellDirection() {
        mViewModel.direction = "1"
        refreshDirectionViews()
    }

    fun refreshDirectionViews() {
        mBinding.llSell.setBackgroundResource(if (mViewModel.direction == "1") selectedBgRes else valueBgRes)
        mBinding.ivSellSelected.setImageDrawable(if (mViewModel.direction == "1") tickIcon else ovalIcon)
        mBinding.llBuy.setBackgroundResource(if (mViewModel.direction == "1") valueBgRes else selectedBgRes)
        mBinding.ivBuySelected.setImageDrawable(if (mViewModel.direction == "1") ovalIcon else tickIcon)
        // For price types, every refresh overwrites the field with the chosen side's price,
        // discarding a typed value. The UI string is preferred, falling back to the raw number at
        // the product digits (2 when data is null).
        if (isPriceAlertType()) {
            val sell = mViewModel.data?.bidUI?.ifEmpty {
                mViewModel.data?.bid?.formatDigits(mViewModel.data?.digits ?: 2, RoundingMode.HALF_UP)
            }
            val buy = mViewModel.data?.askUI?.ifEmpty {
                mViewModel.data?.ask?.formatDigits(mViewModel.data?.digits ?: 2, RoundingMode.HALF_UP)
            }
            mBinding.etValue.setText(if (mViewModel.direction == "1") sell else buy)
        }
    }
    // endregion # 买卖方向

    // region # 发送通知
    /**
     * 更新通知提示的显示状态
     */
    private fun updateTipsVisibility() {
        // The banner is hidden when notifications are on, or once the user has closed it or seen
        // the save-time dialog. Both paths set the same preference.
        val enabled = isNotificationEnabled()
        mBinding.groupTips.visibility =
            if (enabled || SpManager.getPriceAlertNotifyTipClosed(false)) View.GONE else View.VISIBLE
    }

    /**
     * 创建通知权限弹框
     */
    fun showEnableNotificationDialog() {
        // The primary button opens notification settings and logs the event without saving. The
        // "maybe later" button saves with the current field text.
        CenterActionWithIconDialog
            .Builder(this)
            .setTitle(getString(R.string.never_miss_an_alert))
            .setLottieRes(CommonR.raw.lottie_dialog_alert)
            .setContent(getString(R.string.you_are_unable_turned_off))
            .setButtonsVertical(true)
            .setPrimaryText(getString(R.string.enable))
            .setSecondaryText(Html.fromHtml("<u>" + getString(R.string.maybe_later) + "</u>"))
            .setOnPrimaryListener {
                PushAccessTracker.openNotificationSettings()
                Analytics.track("PushAccessPopUpBtn_Click")
            }
            .setOnSecondaryListener {
                mViewModel.addOrUpdatePriceAlert(mBinding.etValue.text.toString())
            }
            .build()
            .showDialog()
    }
    //endregion # 发送通知

    // region # drawable
    val priceUpIcon by lazy<Int> {
        // Up and down arrows are kept as resource ids because
        // setCompoundDrawablesRelativeWithIntrinsicBounds takes ids.
        HomeR.drawable.img_price_up
    }
    val priceDownIcon by lazy<Int> {
        HomeR.drawable.img_price_down
    }
    /**
     * These are resolved lazily because resource lookups through the activity need its base
     * context, which is not attached while properties are initialised.
     */
    val tickIcon by lazy<Drawable?> {
        ContextCompat.getDrawable(this, CommonR.drawable.icon2_cb_tick_circle_c15b374)
    }
    val ovalIcon by lazy<Drawable?> {
        ContextCompat.getDrawable(
            this,
            CommonR.drawable.draw_shape_oval_stroke_c731e1e1e_c61ffffff_s14
        )
    }
    val redColor by lazy {
        ContextCompat.getColor(this, CommonR.color.cf44040)
    }
    val greenColor by lazy {
        ContextCompat.getColor(this, CommonR.color.c00c79c)
    }
    val selectedBgRes by lazy {
        HomeR.drawable.draw_shape_stroke_c00c79c_solid_c0a1e1e1e_c262930_r10
    }
    val valueBgRes by lazy {
        CommonR.drawable.draw_shape_c0a1e1e1e_c262930_r10
    }
    // endregion # drawable

    //region # 初始化
    override fun initView() {
        // The header title, button labels and direction styling come from view-model state filled
        // in initParam.
        initHeader()
        updateButtons()
        refreshDirectionViews()
    }

    override fun initData() {
        super.initData()
        // This runs only when an existing alert was passed in. A missing direction defaults to
        // "1", and an unparsable type or frequency defaults to 0. An index outside an adapter's
        // list leaves its label with a null title.
        mViewModel.alterData?.let {
            mViewModel.direction = it.direction.ifNull("1")
            // This refresh runs before alertType is restored, and the stored value is written last
            // in this block, so it replaces any price that refresh put in the field.
            refreshDirectionViews()
            // 提醒方式
            mViewModel.alertType = it.alertType.toIntOrDefault(0)
            mBinding.tvSelectType.text = alertTypeAdapter.data.getOrNull(mViewModel.alertType)?.title
            alertTypeAdapter.setSelectedTitle(mBinding.tvSelectType.text.toString())
            // 提醒频率
            mViewModel.frequency = it.frequency.toIntOrDefault(0)
            mBinding.tvFrequency.text = frequencyAdapter.data.getOrNull(mViewModel.frequency)?.title
            frequencyAdapter.setSelectedTitle(mBinding.tvFrequency.text.toString())
            // 买卖方向是否可选
            setDirectionEnabled(isPriceAlertType())
            // 输入框数值
            mBinding.etValue.setText(it.value)
        }
    }

    /**
     * 更新页面 header
     */
    fun initHeader() {
        // The title comes from the product name taken from the intent.
        mBinding.mHeaderBar.setTitleText(mViewModel.productName.toDisplayName())
        // 通知开启提示
        mBinding.linkTvNotificationEnableTip.text = getString(R.string.unable_to_receive_app_notifications) + getString(R.string.enable_now)
        // The link text is the concatenated message plus "enable now". set receives that tail, a
        // colour, and an action that opens notification settings and logs the same event as the
        // dialog's primary button.
        mBinding.linkTvNotificationEnableTip.set(
            getString(R.string.enable_now),
            getColor(CommonR.color.ce35728),
            false
        ) {
            PushAccessTracker.openNotificationSettings()
            Analytics.track("PushAccessPopUpBtn_Click")
        }
    }

    override fun initListener() {
        super.initListener()
        // Closing the banner stores the flag that also stops the save button from showing the
        // permission dialog.
        mBinding.ivCloseTip.onClick {
            mBinding.groupTips.visibility = View.GONE
            // 设置页是否不再提醒
            SpManager.setPriceAlertNotifyTipClosed(true)
        }
        // 选择提醒方向
        mBinding.llSell.onClick {
            selectSellDirection()
        }
        mBinding.ivSellSelected.onClick {
            selectSellDirection()
        }
        mBinding.llBuy.onClick {
            selectBuyDirection()
        }
        mBinding.ivBuySelected.onClick {
            selectBuyDirection()
        }
        // 提醒方式说明
        mBinding.tvAlterTypeLabel.onClick {
            bottomDialog.setTitle(getString(R.string.alert_type))
            bottomDialog.setAdapter(alertTypeHints)
            bottomDialog.showDialog()
        }
        // 选择提醒方式
        mBinding.tvSelectType.onClick {
            showAlertTypeDialog()
        }
        // 选择发送频率
        mBinding.tvFrequency.onClick {
            showFrequencyDialog()
        }
        // 发送频率说明
        mBinding.tvFrequencyLabel.onClick {
            bottomDialog.setTitle(getString(R.string.frequency))
            bottomDialog.setAdapter(frequencyHints)
            bottomDialog.showDialog()
        }
        // 值增加减少
        mBinding.ivValueUp.setOnClickListener {
            if (isPriceAlertType()) {
                increaseProfit()
            } else {
                increasePercent()
            }
            updatePriceHint()
        }
        mBinding.ivValueDown.setOnClickListener {
            if (isPriceAlertType()) {
                decreaseProfit()
            } else {
                decreasePercent()
            }
            updatePriceHint()
        }
        // Focus only switches the container background, and the keyboard-hidden callback resets it
        // too.
        mBinding.etValue.setOnFocusChangeListener { _, b ->
            if (b) {
                setFocusedValueBackground()
            } else {
                resetValueBackground()
            }
        }
        // The limiter is chosen at every edit from the current type, so switching type changes
        // which rule trims later input.
        textWatcher = object : SimpleTextWatcher() {
            override fun afterTextChanged(edt: Editable?) {
                if (isPriceAlertType()) {
                    limitProfitInput(edt!!)
                } else {
                    limitPercentInput(edt!!)
                }
            }
        }
        mBinding.etValue.addTextChangedListener(textWatcher)
        // 键盘
        KeyboardUtil.addKeyboardHeightListener(this, keyboardCallback)
        // 删除操作
        mBinding.tvDelete.onClick {
            CenterActionDialog.Builder(this)
                .setContent(getString(R.string.delete_alert))
                .setStartText(getString(R.string.no))
                .setEndText(getString(R.string.yes))
                .setOnEndListener {
                    mViewModel.deletePriceWarn()
                }
                .build()
                .showDialog()
            val sersorParams = JSONObject()
            sersorParams.put("button_name", "Delete")
            Analytics.track("PriceAlertEditPageBtn_Click", sersorParams)
        }
        // 保存提醒前检查通知权限
        mBinding.tvNext.onClickEvent(1000L) {
            // The permission dialog appears only while notifications are off and the flag is
            // unset. The flag is then set, so later taps skip straight to saving. The edit-page
            // analytics event fires only on the direct save path.
            if (!isNotificationEnabled() && !SpManager.getPriceAlertNotifyTipClosed(false)) {
                showEnableNotificationDialog()
                // 设置页是否不再提醒
                SpManager.setPriceAlertNotifyTipClosed(true)
            } else {
                mViewModel.addOrUpdatePriceAlert(mBinding.etValue.text.toString())
                if (mViewModel.isEdit) {
                    val sersorParams = JSONObject()
                    sersorParams.put("button_name", "Save")
                    Analytics.track("PriceAlertEditPageBtn_Click", sersorParams)
                }
            }
        }
    }

    /**
     * The keys match those written by launch. The product lookup runs before the value reset so
     * that reset can read the quote it finds.
     */
    override fun initParam(savedInstanceState: Bundle?) {
        super.initParam(savedInstanceState)
        mViewModel.productName = intent?.extras?.getString("product_name").ifNull()
        mViewModel.isEdit = intent?.extras?.getBoolean("is_edit", false).orFalse()
        mViewModel.alterData = intent?.extras?.getParcelable("alter_data")
        loadProductData()
        resetValueToCurrentPrice()
    }

    /**
     * 加载相关产品数据
     */
    fun loadProductData() {
        // break leaves only the inner loop while forEach keeps scanning other groups, so a symbol
        // listed in several groups ends with the last matching group and item.
        MarketDataStore.getProductGroupList().forEach { groupItem ->
            val symbolList = groupItem.symbolList ?: return@forEach
            for (item in symbolList) {
                if (item.symbol == mViewModel.productName) {
                    mViewModel.groupName = groupItem.groupName
                    mViewModel.data = item
                    break
                }
            }
        }
        // 初始化界面数据
        mViewModel.data?.also {
            // 买单卖单价格与点差
            mBinding.tvSellPrice.text = it.bidUI.ifEmpty {
                it.bid.formatDigits(it.digits, RoundingMode.HALF_UP, "--")
            }
            mBinding.tvBuyPrice.text = it.askUI.ifEmpty {
                it.ask.formatDigits(it.digits, RoundingMode.HALF_UP, "--")
            }
            mBinding.tvSpread.text = it.spreadUI.ifEmpty {
                it.spreadNum.formatDigits(0, RoundingMode.HALF_UP)
            }
        }
    }

    /**
     * 更新底部按钮
     */
    fun updateButtons() {
        // Edit mode shows Save plus the delete button. Create mode shows Add alert and hides
        // delete.
        if (mViewModel.isEdit) {
            mBinding.tvNext.text = getString(R.string.save)
            mBinding.tvDelete.visibility = View.VISIBLE
        } else {
            mBinding.tvNext.text = getString(R.string.add_alert)
            mBinding.tvDelete.visibility = View.GONE
        }
    }

    /**
     * The event receiver calls this for quote updates. It refreshes colours, prices, spread and
     * the hint.
     */
    override fun onCallback() {
        updatePriceLabels()
    }

    override fun onResume() {
        super.onResume()
        // Running on every resume means that returning from system notification settings refreshes
        // the banner.
        updateTipsVisibility()
        // 注册此页面为回调接收者，先移除避免重复
        EventBusHelper.getInstance().removeReceiver(this)
        EventBusHelper.getInstance().addReceiver(this)
    }

    override fun onPause() {
        super.onPause()
        // 移除此页面的回调注册
        EventBusHelper.getInstance().removeReceiver(this)
    }

    /**
     * The keyboard listener is removed before super.onDestroy, and the text watcher added in
     * initListener after it.
     */
    override fun onDestroy() {
        // 注销键盘监听
        KeyboardUtil.removeKeyboardHeightListener(window, keyboardCallback)
        super.onDestroy()
        // 移除自定义文本监听
        mBinding.etValue.removeTextChangedListener(textWatcher)
    }

    /**
     * run returns the superclass result after hiding the keyboard for touches outside the focused
     * field.
     */
    override fun onTouchEvent(event: MotionEvent?) = run {
        //点击其他空白处关闭键盘
        KeyboardUtil.hideSoftInputOnTouchOutside(this, mBinding.root, event)
        super.onTouchEvent(event)
    }
    //endregion # 初始化

    //region # 提醒频率
    /**
     * 提醒频率更新
     */
    fun showFrequencyDialog() {
        // This shares bottomDialog with the other openers, so the adapter is set before each show.
        bottomDialog.setTitle(getString(R.string.frequency))
        bottomDialog.setAdapter(frequencyAdapter)
        bottomDialog.showDialog()
    }

    /**
     * 提醒频率适配器
     */
    val frequencyAdapter: SelectListAdapter by lazy {
        // The list order defines mViewModel.frequency: 0 is once only, 1 is once every 24h, 2 is
        // every time.
        SelectListAdapter()
            .also {
                it.setList(
                    arrayOf(
                        SelectBean(getString(R.string.once_only)),
                        SelectBean(getString(R.string.once_every_24h)),
                        SelectBean(getString(R.string.every_time))
                    )
                        .toMutableList()
                )
                // This reads the frequency label at first access. initData sets the selection
                // again after restoring the saved frequency.
                it.setSelectedTitle(mBinding.tvFrequency.text.toString())
                it.setOnItemClickListener { _, _, position ->
                    mViewModel.frequency = position
                    val item = it.getItemOrNull(position)
                    mBinding.tvFrequency.text = item?.title
                    it.setSelectedTitle(item?.title)
                    it.notifyDataSetChanged()
                    bottomDialog.dismissDialog()
                }
            }
    }

    /**
     * 提醒频率提示适配器
     */
    val frequencyHints: HintListAdapter by lazy {
        HintListAdapter()
            .also {
                it.setList(
                    arrayOf(
                        HintLocalData(getString(R.string.once_only), getString(R.string.receive_an_alert_is_reached)),
                        HintLocalData(getString(R.string.once_every_24h), getString(R.string.receive_an_alert_every_24h)),
                        HintLocalData(getString(R.string.every_time), getString(R.string.constant_alerts_until_to_you_10_minutes)),
                    )
                        .toMutableList()
                )
            }
    }
    //endregion # 提醒频率

    //region # 百分比或点值增加减少
    /**
     * 增加 percent
     */
    fun increasePercent() {
        // The step is added to the current text and rounded down. For example, 5 plus a minPercent
        // of 0.1 gives 5.1 at percentLimitCount places.
        val priceEdt = mBinding.etValue.text.toString().add(mViewModel.minPercent)
        mBinding.etValue.setText(priceEdt.formatNum(mViewModel.percentLimitCount, RoundingMode.FLOOR))
    }

    /**
     * 增加 profit
     */
    fun increaseProfit() {
        val priceEdt = mBinding.etValue.text.toString().add(mViewModel.minProfit)
        mBinding.etValue.setText(priceEdt.formatNum(mViewModel.digits, RoundingMode.FLOOR))
    }

    /**
     * 减少 percent
     */
    fun decreasePercent() {
        val priceEdt = mBinding.etValue.text.toString().subtract(mViewModel.minPercent)
        // A step that would go below zero is ignored entirely, so the value can reach exactly 0
        // but never goes negative. For example, 0.05 with a step of 0.1 stays 0.05.
        if (priceEdt.compare("0") == -1) return //最小值不再继续变小
        mBinding.etValue.setText(priceEdt.formatNum(mViewModel.percentLimitCount, RoundingMode.FLOOR))
    }

    /**
     * 减少 profit
     */
    fun decreaseProfit() {
        val priceEdt = mBinding.etValue.text.toString().subtract(mViewModel.minProfit)
        // The same zero floor applies to prices, using minProfit as the step and the product
        // digits for rounding.
        if (priceEdt.compare("0") == -1) return //最小值不再继续变小
        mBinding.etValue.setText(priceEdt.formatNum(mViewModel.digits, RoundingMode.FLOOR))
    }
    //endregion # 百分比或点值增加减少

    //region # 提醒方式
    /**
     * 提醒方式更新
     */
    fun showAlertTypeDialog() {
        // The selectable type list shares bottomDialog with the hint lists, so its adapter is set
        // before each show.
        bottomDialog.setTitle(getString(R.string.alert_type))
        bottomDialog.setAdapter(alertTypeAdapter)
        bottomDialog.showDialog()
    }
    //endregion # 提醒方式
}
