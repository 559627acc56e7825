/*
 * Builds a screen where the user sets an investment amount, a stop-loss percent and an optional
 * take-profit percent for copying a signal, then posts them as JSON to the copy endpoint.
 * initParams reads the intent extras and account data, initViews fills the fields, and
 * bindListeners connects buttons, sliders and focus changes to helpers. Those helpers clamp each
 * value and refresh the loss and profit amounts shown under it. The investment text is the shared
 * value all amounts are computed from, so each change to it is followed by
 * adjustStopLossPercent(0) and adjustTakeProfitPercent(0). When the screen is opened from a signal
 * detail screen, a success event from the bus moves followStatus from 1 to 2, and the nested
 * handler then shows the final dialog.
 */
package cn.com.torrovo.trade.st.activity

import android.graphics.Color
import android.graphics.Paint
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.widget.EditText
import cn.com.torrovo.R
import cn.com.torrovo.common.base.BaseData
import cn.com.torrovo.common.base.activity.BaseActivity
import cn.com.torrovo.common.view.custom.BubbleSeekBar
import cn.com.torrovo.common.view.dialog.GenericDialog
import cn.com.torrovo.common.view.popup.InfoBottomListXPopup
import com.quavalor.vau.common.widget.dialog.bean.HintLocalData
import cn.com.torrovo.page.html.HtmlActivity
import cn.com.torrovo.page.user.login.LoginActivity
import cn.com.torrovo.signals.bean.SignalDetailData
import cn.com.torrovo.signals.stSignal.activity.StSignalSourceDetailActivity
import cn.com.torrovo.trade.st.bean.PercentageData
import cn.com.torrovo.ui.common.CopySignalData
import com.bumptech.glide.Glide
import com.google.gson.JsonObject
import java.lang.ref.WeakReference
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.AccountManager
import cn.com.torrovo.databinding.ActivityStCopyFollowBinding
import unnamed.ActivityStack
import unnamed.ApiClient
import unnamed.ApiConfig
import cn.com.torrovo.common.base.rx.BaseObserver
import unnamed.DecimalInputFilter
import unnamed.EventBusManager
import unnamed.EventTracker
import unnamed.FollowEvents
import unnamed.NumberFormatUtils
import unnamed.NumberParser
import unnamed.RequestHelper
import unnamed.ShareDataManager
import unnamed.ThemeHelper
import unnamed.ToastUtil
import io.reactivex.disposables.Disposable
import com.lxj.xpopup.XPopup
import unnamed.ifNull
import unnamed.orDefault

/**
 * Acts as the focus listener for the two percent fields only; the investment field gets its own
 * lambda listener in bindListeners.
 */
class StCopyFollowActivity : BaseActivity(), View.OnFocusChangeListener {

    /**
     * Inflated on first access, which is the setContentView call in onCreate.
     */
    private val binding by lazy { ActivityStCopyFollowBinding.inflate(layoutInflater) }

    private var copySignalData: CopySignalData? = null
    /**
     * The account name is used as the currency code: it selects minInvestment in initParams and is
     * appended after every formatted amount. Being lazy, it is read once per screen.
     */
    private val currency: String by lazy { AccountManager.get().getAccountInfo().accountName ?: "" }
    private val accountId: String by lazy { AccountManager.get().getAccountInfo().accountId ?: "" }
    /**
     * Defaults that initParams overwrites; availableMargin becomes the free margin and is the
     * upper bound for every investment value on this screen.
     */
    private var minInvestment = 50.0
    private var availableMargin = 100000.0
    /**
     * Bounds shared by both sliders and both percent inputs; slider progress maps to a percent by
     * adding 5, so progress 0 to 90 covers 5% to 95%.
     */
    private val minPercent = 5
    private val maxPercent = 95

    /**
     * Set from the isFromDetail extra and decides whether success is shown here or later by the
     * handler.
     */
    private var isFromDialog = false
    /**
     * 0 at start, 1 after a successful submit on the detail path, 2 once the bus success tag
     * arrives and the handler may show the dialog.
     */
    private var followStatus = 0

    /**
     * Holds the activity only through a weak reference, so a queued message does not keep the
     * activity reachable.
     */
    private val handler: Handler = StCopyFollowHandler(WeakReference(this))
    private var currentSignalDetailData: SignalDetailData? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // Registering here and unregistering in onDestroy limit the time during which onMsgEvent
        // receives posts.
        EventBusManager.get().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBusManager.get().unregister(this)
    }

    /**
     * Receives plain String posts on the main thread. Only the named success tag counts, and only
     * after a detail-path submit has set followStatus to 1. Because the status then becomes 2, a
     * repeated tag cannot send the message again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public fun onMsgEvent(from: String) {
        if (TextUtils.equals("data_success_followers_order_st", from)) {
            if (isFromDialog && followStatus == 1) {
                followStatus = 2
                handler.sendEmptyMessage(0)
            }
        }
    }

    override fun initParams() {
        super.initParams()
        // Sets the minimum investment per currency. For example, a JPY account starts at 7000.0,
        // and any currency not listed starts at 50.0.
        minInvestment = when(currency) {
            "USC" -> 4000.0
            "JPY" -> 7000.0
            "HKD" -> 400.0
            "INR" -> 4000.0
            else -> 50.0
        }
        // The containsKey guard leaves copySignalData null when the extra is missing; later reads
        // of it all use safe calls.
        if (intent?.extras?.containsKey("COPY_SIGNAL") == true) {
            copySignalData = intent?.getSerializableExtra("COPY_SIGNAL") as CopySignalData
        }
        isFromDialog = intent?.getBooleanExtra("isFromDetail",false) == true
        if (isFromDialog) {
            // Read only on the detail path; the handler requires it to be non-null before it shows
            // its dialog.
            currentSignalDetailData = intent.getSerializableExtra("mData") as SignalDetailData
        }
        // Read once, so the cap does not follow later changes to the trade data.
        availableMargin = ShareDataManager.instance.get().tradeData.freeMargin
    }

    override fun initViews() {
        super.initViews()
        binding.toolbar.titleText?.setText(getString(R.string.copy))
        Glide.with(context).load(copySignalData?.profilePictureUrl).placeholder(R.mipmap.ic_launcher).into(binding.profileImage)
        binding.signalNameText.setText(copySignalData?.signalName ?: "")
        val availableAmount = NumberFormatUtils.formatAmount(availableMargin.toString(), currency)
        binding.investment.availableText.setText(getString(R.string.x_available, availableAmount + " " + currency))
        // The investment field starts at the minimum for the account currency.
        binding.investment.investmentInput.setText(NumberFormatUtils.formatAmount(minInvestment.toString(), currency).toString())
        // The 0% placeholders are raised to 35% by the adjust calls at the end of this method,
        // since 0 plus a step of 35 falls inside 5 to 95.
        binding.stopLoss.slInput.setText("0%")
        binding.takeProfit.tpInput.setText("0%")
        // Both percent fields get the same filter, built from the shared bounds.
        binding.stopLoss.slInput.setFilters(arrayOf(DecimalInputFilter(2, 0, maxPercent, minPercent)))
        binding.takeProfit.tpInput.setFilters(arrayOf(DecimalInputFilter(2, 0, maxPercent, minPercent)))
        // Slider setup runs before the adjust calls below, which write progress into these
        // sliders.
        setupSliders()
        adjustStopLossPercent(35)
        adjustTakeProfitPercent(35)
    }

    override fun bindListeners() {
        super.bindListeners()
        binding.toolbar.backButton.setOnClickListener(this)
        binding.moreButton.setOnClickListener(this)
        binding.questionButton.setOnClickListener(this)
        binding.investment.handDown.setOnClickListener(this)
        binding.investment.handUp.setOnClickListener(this)
        binding.stopLoss.slDown.setOnClickListener(this)
        binding.stopLoss.slUp.setOnClickListener(this)
        binding.takeProfit.tpDown.setOnClickListener(this)
        binding.takeProfit.tpUp.setOnClickListener(this)
        binding.investment.countStart.setOnClickListener(this)
        binding.investment.countCenter.setOnClickListener(this)
        binding.investment.countEnd.setOnClickListener(this)
        binding.investment.countAll.setOnClickListener(this)
        binding.stopLoss.slTitle.setOnClickListener(this)
        binding.takeProfit.tpTitle.setOnClickListener(this)
        binding.copyOpenTradeLabel.setOnClickListener(this)
        binding.lotRoundUpLabel.setOnClickListener(this)
        binding.takeProfit.tpRowOne.setOnClickListener(this)
        binding.takeProfit.tpRowTwo.setOnClickListener(this)
        // Submitting goes through onSubmitClick, which validates the investment before any request
        // is sent.
        binding.submitButton.setOnClickAction { onSubmitClick() }
        binding.stopLoss.slInput.setOnFocusChangeListener(this)
        binding.takeProfit.tpInput.setOnFocusChangeListener(this)
        // Validates the investment only when the field loses focus. A value greater than the free
        // margin (compare returns 1) is replaced by the formatted margin, with a toast. Values
        // below the minimum are left here and caught by onSubmitClick.
        binding.investment.investmentInput.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                return@setOnFocusChangeListener
            }
            if (NumberFormatUtils.compare(binding.investment.investmentInput.text?.toString().ifNull(), availableMargin.toString()) == 1) {
                ToastUtil.show(getString(R.string.free_margin_is_not_enough))
                binding.investment.investmentInput.setText(NumberFormatUtils.formatAmount(availableMargin.toString(), currency).toString())
            }
            // Runs after the margin check, so an empty field ends at the minimum.
            if (TextUtils.isEmpty(binding.investment.investmentInput.text)) {
                binding.investment.investmentInput.setText(NumberFormatUtils.formatAmount(minInvestment.toString(), currency).toString())
            }
        }
        // Checking the take-profit switch hides both rows; unchecking drops focus from the percent
        // input and shows them again.
        binding.takeProfit.tpSwitch.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                binding.takeProfit.tpRowOne.visibility = View.GONE
                binding.takeProfit.tpRowTwo.visibility = View.GONE
            } else {
                binding.takeProfit.tpInput.clearFocus()
                binding.takeProfit.tpRowOne.visibility = View.VISIBLE
                binding.takeProfit.tpRowTwo.visibility = View.VISIBLE
            }
        }
        // The first override clears focus from the investment and take-profit inputs, so their
        // blur handling runs. The second turns progress into a percent by adding 5; for example,
        // progress 30 applies 35%.
        binding.stopLoss.slSeekBar.setOnProgressChangedListener(object : BubbleSeekBar.k {
            override fun a(bubbleSeekBar: BubbleSeekBar?, progress: Int, progressFloat: Float) {
                binding.investment.investmentInput.clearFocus()
                binding.takeProfit.tpInput.clearFocus()
            }

            override fun b(bubbleSeekBar: BubbleSeekBar?, progress: Int, progressFloat: Float, fromUser: Boolean) {
                applyStopLossPercent(progress + 5)
            }

            override fun c(bubbleSeekBar: BubbleSeekBar?, progress: Int, progressFloat: Float, fromUser: Boolean) {
            }
        })
        // Mirrors the stop-loss slider: focus is cleared from the other two inputs, and progress
        // plus 5 becomes the take-profit percent.
        binding.takeProfit.tpSeekBar.setOnProgressChangedListener(object : BubbleSeekBar.k {
            override fun a(bubbleSeekBar: BubbleSeekBar?, progress: Int, progressFloat: Float) {
                binding.investment.investmentInput.clearFocus()
                binding.stopLoss.slInput.clearFocus()
            }

            override fun b(bubbleSeekBar: BubbleSeekBar?, progress: Int, progressFloat: Float, fromUser: Boolean) {
                applyTakeProfitPercent(progress + 5)
            }

            override fun c(bubbleSeekBar: BubbleSeekBar?, progress: Int, progressFloat: Float, fromUser: Boolean) {
            }
        })
    }

    /**
     * Requests the profit-share rate once setup is done; the signal id is null when no COPY_SIGNAL
     * extra was passed.
     */
    override fun initData() {
        super.initData()
        loadProfitShare()
    }

    override fun onClick(view: View?) {
        super.onClick(view)
        when (view?.id) {
            R.id.ivLeft -> finish()
            R.id.tvMore -> {
                val bundle = Bundle()
                // Opens the profit-sharing calculation page under the H5 base URL, passing a
                // tradeType of -2 on to HtmlActivity.
                bundle.putString("url", ApiConfig.h5BaseUrl() + "web/h5/active/socialTrading/profitSharingCalculation.html")
                bundle.putString("title", this.getString(R.string.more_illustrations))
                bundle.putInt("tradeType", -2)
                openActivity(HtmlActivity::class.java, bundle)
            }
            R.id.ivAspQuestion -> {
                val asList = arrayListOf(
                    HintLocalData("", getString(R.string.about_the_privilege_1)),
                    HintLocalData("", getString(R.string.about_the_privilege_2))
                )
                XPopup.Builder(context).asCustom(
                    InfoBottomListXPopup(
                        context,
                        getString(R.string.about_the_privilege),
                        asList
                    )
                ).show()
            }
            // Steps of 100 in the account currency; adjustInvestment refuses, clamps and refreshes
            // as needed.
            R.id.ivHandCountDown -> adjustInvestment(-100)
            R.id.ivHandCountUp -> adjustInvestment(100)
            // Divisors 4, 3, 2 and 1 give a quarter, a third, half and all of the free margin; for
            // example, 100000.0 / 4 sets 25000.0.
            R.id.tvCountStart -> {
                setInvestmentByRatio(4)
            }
            R.id.tvCountCenter -> {
                setInvestmentByRatio(3)
            }
            R.id.tvCountEnd -> {
                setInvestmentByRatio(2)
            }
            R.id.tvCountAll -> {
                setInvestmentByRatio(1)
            }
            // One-percent steps, clamped to 5 to 95 inside the adjust helpers.
            R.id.ivSlCountDown -> adjustStopLossPercent(-1)
            R.id.ivSlCountUp -> adjustStopLossPercent(1)
            R.id.ivTpCountDown -> adjustTakeProfitPercent(-1)
            R.id.ivTpCountUp -> adjustTakeProfitPercent(1)
            // Each tip label opens a bottom popup titled with the label's own text.
            R.id.tvStopLossTitle -> {
                val s = binding.stopLoss.slTitle.text.toString()
                XPopup.Builder(context).asCustom(
                    InfoBottomListXPopup(
                        context,
                        arrayListOf(
                            HintLocalData(s, getString(R.string.stop_loss_tips))
                        )
                    )
                ).show()
            }
            R.id.tvNotSet -> {
                val s2 = binding.takeProfit.tpTitle.text.toString()
                XPopup.Builder(context).asCustom(
                    InfoBottomListXPopup(
                        context,
                        arrayListOf(
                            HintLocalData(s2, getString(R.string.set_profit_tips))
                        )
                    )
                ).show()
            }
            R.id.tvCopyOpenTrade -> {
                val s2 = binding.copyOpenTradeLabel.text.toString()
                XPopup.Builder(context).asCustom(
                    InfoBottomListXPopup(
                        context,
                        arrayListOf(
                            HintLocalData(
                                s2,
                                getString(R.string.copy_opened_trades_tips)
                            )
                        )
                    )
                ).show()
            }
            R.id.tvLotRoundUp -> {
                val s2 = binding.lotRoundUpLabel.text.toString()
                XPopup.Builder(context).asCustom(
                    InfoBottomListXPopup(
                        context,
                        arrayListOf(
                            HintLocalData(s2, getString(R.string.glossary_lot_round_up))
                        )
                    )
                ).show()
            }
        }
    }

    /**
     * Gaining focus strips the % sign for editing; losing it clamps the value and restores the
     * sign. For the stop-loss field, both adjust helpers then rerun with 0, which rereads, clamps
     * and recomputes both amounts. Because onPercentFieldFocused posts its edit, these calls run
     * first and the bare number is written after them.
     */
    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        if (hasFocus) {
            onPercentFieldFocused(v as EditText)
        } else {
            onFieldFocusLost(v as EditText)
        }
        val editText = v as EditText
        if (editText == binding.stopLoss.slInput || editText == binding.investment.investmentInput) {
            adjustStopLossPercent(0)
            adjustTakeProfitPercent(0)
        }
    }

    override fun dispatchKeyEvent(event: KeyEvent?): Boolean {
        // Any non-up Enter key event refreshes both percents and amounts before normal dispatch;
        // the zero step only re-clamps and recomputes.
        if (event?.keyCode == KeyEvent.KEYCODE_ENTER && KeyEvent.ACTION_UP != event.action) {
            adjustStopLossPercent(0)
            adjustTakeProfitPercent(0)
        }
        return super.dispatchKeyEvent(event)
    }

    /**
     * Both sliders get the same chain of config calls and differ only in colours and labels. The
     * four labels 5, 35, 65 and 95 are the percents that progress + 5 gives at progress 0, 30, 60
     * and 90.
     */
    private fun setupSliders() {
        val negativeLabels = ArrayList<String>().apply {
            add("-5%")
            add("-35%")
            add("-65%")
            add("-95%")
        }

        val positiveLabels = ArrayList<String>().apply {
            add("5%")
            add("35%")
            add("65%")
            add("95%")
        }

        //stop loss seekbars
        binding.stopLoss.slSeekBar.configBuilder
            .g(0f)
            .f(90f)
            .h(0f)
            .j(3)
            .a(ThemeHelper.get().color(this@StCopyFollowActivity, R.attr.color_cffffff_c034854))
            .s(Color.parseColor("#262930"))
            .i(Color.parseColor("#ec8062"))
            .q(Color.parseColor("#d65332"))
            .d(Color.parseColor("#ee9a7e"))
            .c(Color.parseColor("#d65332"))
            .p()
            .k(ThemeHelper.get().color(this@StCopyFollowActivity, R.attr.color_c3d3d3d_cffffff))
            .m(14)
            .e()
            .o()
            .r()
            .n(negativeLabels)
            .l(2)
            .b()

        //take profit sliders
        binding.takeProfit.tpSeekBar.configBuilder
            .g(0f)
            .f(90f)
            .h(0f)
            .j(3)
            .a(ThemeHelper.get().color(this@StCopyFollowActivity, R.attr.color_cffffff_c034854))
            .s(Color.parseColor("#262930"))
            .i(Color.rgb(153, 233, 215))
            .q(Color.rgb(153, 233, 215))
            .d(Color.rgb(0, 199, 156))
            .c(Color.rgb(153, 233, 215))
            .p()
            .k(ThemeHelper.get().color(this@StCopyFollowActivity, R.attr.color_c3d3d3d_cffffff))
            .m(14)
            .e()
            .o()
            .r()
            .n(positiveLabels)
            .l(2)
            .b()
    }

    /**
     * Fed by the slider, so unlike adjustStopLossPercent it does not write progress back. The loss
     * is a plain share of the investment: 1000 at 35% shows 350.
     */
    private fun applyStopLossPercent(percent: Int) {
        var newPercent = percent
        if (newPercent < minPercent) {
            newPercent = minPercent
        }
        if (newPercent > maxPercent) {
            newPercent = maxPercent
        }

        val newPercentStr = "$newPercent%"
        binding.stopLoss.slInput.setText(newPercentStr)

        val investment = NumberParser.parseDouble(binding.investment.investmentInput.text.toString())
        val lossAmount = investment * newPercent / 100
        binding.stopLoss.lossText.setText("${getString(R.string.loss_amount)} ${NumberFormatUtils.formatAmount(lossAmount.toString(), currency)} $currency")
    }

    /**
     * Shows the resulting total rather than the gain: an investment of 1000 at 35% gives 1000 *
     * 135 / 100 = 1350.
     */
    private fun applyTakeProfitPercent(percent: Int) {
        var resultPercent = percent
        if (resultPercent < minPercent) {
            resultPercent = minPercent
        }
        if (resultPercent > maxPercent) {
            resultPercent = maxPercent
        }
        binding.takeProfit.tpInput.setText("$resultPercent%")

        val investment = NumberParser.parseDouble(binding.investment.investmentInput.text.toString())
        val amount = investment * (resultPercent + 100) / 100
        binding.takeProfit.tpAmountText.setText("${getString(R.string.amount)} ${NumberFormatUtils.formatAmount(amount.toString(), currency)} $currency")
    }

    /**
     * Reads the percent text without its % sign, adds the step and clamps to 5 to 95. It then
     * writes the text, sets slider progress to the percent minus 5 and recomputes the loss. For
     * example, 0% with a step of 35 becomes 35% and progress 30.
     */
    private fun adjustStopLossPercent(adjustment: Int) {
        var currentStopLoss = NumberParser.parseInt(binding.stopLoss.slInput.text.toString().replace("%", ""))
        currentStopLoss += adjustment
        if (currentStopLoss < minPercent) {
            currentStopLoss = minPercent
        }
        if (currentStopLoss > maxPercent) {
            currentStopLoss = maxPercent
        }

        val newStopLossText = "$currentStopLoss%"
        binding.stopLoss.slInput.setText(newStopLossText)
        binding.stopLoss.slSeekBar.progress = currentStopLoss - 5

        val investment = NumberParser.parseDouble(binding.investment.investmentInput.text.toString())
        val lossAmount = investment * currentStopLoss / 100
        binding.stopLoss.lossText.setText("${getString(R.string.loss_amount)} ${NumberFormatUtils.formatAmount(lossAmount.toString(), currency)} $currency")
    }

    /**
     * Same sequence as the stop-loss helper, but the amount is computed as the investment grown by
     * the percent.
     */
    private fun adjustTakeProfitPercent(adjustment: Int) {
        var currentTakeProfit = NumberParser.parseInt(binding.takeProfit.tpInput.text.toString().replace("%", ""))
        currentTakeProfit += adjustment
        if (currentTakeProfit < minPercent) {
            currentTakeProfit = minPercent
        }
        if (currentTakeProfit > maxPercent) {
            currentTakeProfit = maxPercent
        }

        val newTakeProfitText = "$currentTakeProfit%"
        binding.takeProfit.tpInput.setText(newTakeProfitText)
        binding.takeProfit.tpSeekBar.progress = currentTakeProfit - 5

        val investment = NumberParser.parseDouble(binding.investment.investmentInput.text.toString())
        val amount = investment * (currentTakeProfit + 100) / 100
        binding.takeProfit.tpAmountText.setText("${getString(R.string.amount)} ${NumberFormatUtils.formatAmount(amount.toString(), currency)} $currency")
    }

    /**
     * Warns when stepping down at or below the minimum but still continues, so clamping keeps the
     * value at the minimum. Stepping up at or above the margin stops early. For example, with a
     * minimum of 50 and a field showing 120, a -100 step gives 20, which is clamped to 50.
     */
    private fun adjustInvestment(adjustment: Int) {
        var currentInvestment = NumberParser.parseDouble(binding.investment.investmentInput.text.toString().ifNull())

        if (currentInvestment <= minInvestment && adjustment < 0) {
            val minInvestmentText = NumberFormatUtils.formatAmount(minInvestment.toString(), currency) + " " + currency
            ToastUtil.show(getString(R.string.the_minimum_required_amount_is_x, minInvestmentText))
        }
        if (currentInvestment >= availableMargin && adjustment > 0) {
            ToastUtil.show(getString(R.string.free_margin_is_not_enough))
            return
        }

        currentInvestment += adjustment
        if (currentInvestment < minInvestment) {
            currentInvestment = minInvestment
        }
        if (currentInvestment > availableMargin) {
            currentInvestment = availableMargin
        }

        binding.investment.investmentInput.setText(NumberFormatUtils.formatAmount(currentInvestment.toString(), currency).toString())
        binding.investment.investmentInput.setSelection(binding.investment.investmentInput.text?.length.orDefault())

        adjustStopLossPercent(0)
        adjustTakeProfitPercent(0)
    }

    /**
     * Drops focus from both percent fields first so their blur clamping finishes before the
     * amounts are recomputed. The division result drops below zero only for a negative margin;
     * with a divisor of at least 1, a non-negative margin is never exceeded.
     */
    private fun setInvestmentByRatio(divisor: Int) {
        binding.takeProfit.tpInput.clearFocus()
        binding.stopLoss.slInput.clearFocus()

        var investmentValue = availableMargin / divisor
        if (investmentValue < 0) {
            investmentValue = 0.0
        }
        if (investmentValue > availableMargin) {
            investmentValue = availableMargin
        }

        binding.investment.investmentInput.setText(NumberFormatUtils.formatAmount(investmentValue.toString(), currency).toString())
        binding.investment.investmentInput.setSelection(binding.investment.investmentInput.text?.length.orDefault())

        adjustStopLossPercent(0)
        adjustTakeProfitPercent(0)
    }

    /**
     * Empty text counts as 0, and the % sign is removed before parsing. Percent fields are clamped
     * to 5 to 95 and get the sign back, so an empty field becomes 5%. The investment branch clamps
     * to the integer parts of the minimum and the margin and writes a plain number.
     */
    private fun onFieldFocusLost(field: EditText) {
        var inputText = field.text.toString()
        if (TextUtils.isEmpty(inputText)) {
            inputText = "0"
        }
        inputText = inputText.replace("%", "")
        var value = NumberParser.parseInt(inputText)

        if (field == binding.investment.investmentInput) {
            if (value < minInvestment.toInt()) {
                value = minInvestment.toInt()
            }
            if (value > availableMargin.toInt()) {
                value = availableMargin.toInt()
            }
            field.setText(value.toString())
        } else if (field == binding.stopLoss.slInput) {
            if (value < minPercent) {
                value = minPercent
            }
            if (value > maxPercent) {
                value = maxPercent
            }
            val percentString = "$value%"
            field.setText(percentString)
        } else if (field == binding.takeProfit.tpInput) {
            if (value < minPercent) {
                value = minPercent
            }
            if (value > maxPercent) {
                value = maxPercent
            }
            val percentString = "$value%"
            field.setText(percentString)
        }
    }

    /**
     * Posting defers the edit until after the current focus dispatch, then places the cursor after
     * the bare number.
     */
    private fun onPercentFieldFocused(field: EditText) {
        val value = field.text.toString().replace("%", "").toInt()
        field.post {
            val strValue = value.toString()
            field.setText(strValue)
            field.setSelection(strValue.length)
        }
    }

    /**
     * Over the free margin stops with a toast. Empty or below the minimum (compare returns -1)
     * resets the field to the minimum, refreshes both amounts and stops. Only an investment that
     * passes both checks reaches submitCopyTrade.
     */
    private fun onSubmitClick() {
        val investmentText = binding.investment.investmentInput.text.toString()
        val compareResult = NumberFormatUtils.compare(investmentText, availableMargin.toString())
        if (compareResult == 1) {
            ToastUtil.show(getString(R.string.free_margin_is_not_enough))
            binding.submitButton.isLoading = true
            return
        }

        if (TextUtils.isEmpty(investmentText) || NumberFormatUtils.compare(investmentText, minInvestment.toString()) == -1) {
            binding.investment.investmentInput.setText(NumberFormatUtils.formatAmount(minInvestment.toString(), currency).toString())
            binding.investment.investmentInput.setSelection(binding.investment.investmentInput.text?.length.orDefault())
            adjustStopLossPercent(0)
            adjustTakeProfitPercent(0)
            val minInvestmentText = NumberFormatUtils.formatAmount(minInvestment.toString(), currency) + " " + currency
            ToastUtil.show(getString(R.string.the_minimum_required_amount_is_x, minInvestmentText))
            binding.submitButton.isLoading = true
            return
        }
        submitCopyTrade()
    }

    /**
     * Shows loading, builds the JSON body, tracks a readable summary and posts the request. A
     * non-200 code or an error closes the screen. Success posts FollowEvents on the bus and then
     * either waits for the bus success tag on the detail path or shows its own dialog.
     */
    private fun submitCopyTrade() {

        showLoading()
        val requestJson = JsonObject().apply {
            addProperty("accountId", this@StCopyFollowActivity.accountId)
            addProperty("copySignal", binding.copySignalSwitch.isChecked)
            addProperty("initialInvestment", binding.investment.investmentInput.text.toString())
            addProperty("leverage", copySignalData?.leverage)
            addProperty("signalId", copySignalData?.signalId ?: "")
            addProperty("enableMinVol", binding.enableMinVolSwitch.isChecked)
            // csl is sent as 100 minus the stop-loss percent, so 35% is sent as 65; the tracking
            // summary uses the same 100 - slValue. ctp carries the take-profit percent only while
            // its switch is checked, otherwise "0".
            addProperty("csl", NumberFormatUtils.subtract("100",binding.stopLoss.slInput.text.toString().replace("%", "").trim()))
            addProperty("ctp", if (binding.takeProfit.tpSwitch.isChecked) binding.takeProfit.tpInput.text.toString().replace("%", "").trim() else "0")
        }

        val slValue = binding.stopLoss.slInput.text.toString().replace("%", "").trim().toInt()
        val tpValue: String = if (binding.takeProfit.tpSwitch.isChecked) {
            val tpInputText = binding.takeProfit.tpInput.text.toString()
            if (!TextUtils.isEmpty(tpInputText)) tpInputText.replace("%", "").trim() else "0"
        } else {
            "0"
        }
        val tempStr1 = ("copy trader:" + (copySignalData?.signalName ?: "") +
                " invested:" + binding.investment.investmentInput.text.toString() +
                " sl:" + (100 - slValue) +
                " tp:" + tpValue +
                " copy open trade:" + if (binding.copySignalSwitch.isChecked) 1 else 0)
        // The same start time goes to the submit, success and failure track calls for this
        // request.
        val startTime = System.currentTimeMillis()
        EventTracker.get().trackSubmit(tempStr1, "copy", startTime)

        val requestBody = requestJson.toString().toRequestBody("application/json".toMediaTypeOrNull())
        RequestHelper.subscribe(
            ApiClient.getApiService().submitCopy(requestBody),
            object : BaseObserver<BaseData>() {
                override fun onNext(data: BaseData?) {
                    // Only code "200" counts as success. Any other code shows the server message,
                    // records that code as a failure and finishes the screen.
                    if ("200" != data?.code) {
                        ToastUtil.show(data?.msg)
                        this@StCopyFollowActivity.dismissLoading()
                        EventTracker.get().trackFailure(tempStr1, data?.code ?: "", "copy", startTime)
                        finish()
                        return
                    }
                    EventBusManager.get().post(FollowEvents.get())
                    // On the detail path no dialog is shown here; the handler shows it after the
                    // bus success tag moves followStatus to 2.
                    if (isFromDialog) {
                        followStatus = 1
                    } else {
                        GenericDialog.Builder().setCancelable(true).setOnConfirm {
                            finish()
                        }.setIcon(ThemeHelper.get().icon(context, R.attr.icon2FASuccessful))
                            .setContent(
                                getString(
                                    if (binding.copySignalSwitch.isChecked) R.string.the_following_position_established_please_check_later else R.string.success
                                )
                            )
                            .setClickOutsideCancel(true).show(context)
                    }

                    EventTracker.get().trackSuccess(tempStr1, "copy", startTime)
                }

                override fun onSubscribe(disposable: Disposable?) {
                    this@StCopyFollowActivity.getDisposables().add(disposable)
                }

                // Errors are tracked with the code "-1", then the screen closes.
                override fun onError(e: Throwable?) {
                    super.onError(e)
                    finish()
                    this@StCopyFollowActivity.dismissLoading()
                    EventTracker.get().trackFailure(tempStr1, "-1", "copy", startTime)
                }
            })
    }

    /**
     * Asks for the profit-share rate for this account and signal; a null body or a non-200 code
     * only shows a toast and leaves the default text.
     */
    private fun loadProfitShare() {
        RequestHelper.subscribe(
            ApiClient.getApiService().getProfitShare(this.accountId, copySignalData?.signalId),
            object : BaseObserver<PercentageData>() {
                override fun onNext(data: PercentageData?) {
                    this@StCopyFollowActivity.dismissLoading()
                    if (data == null || "200" != data.code) {
                        ToastUtil.show(data?.msg)
                        return
                    }
                    showProfitShare(data)
                }

                override fun onSubscribe(disposable: Disposable?) {
                    this@StCopyFollowActivity.getDisposables().add(disposable)
                }

                override fun onError(e: Throwable?) {
                    super.onError(e)
                    this@StCopyFollowActivity.dismissLoading()
                }
            })
    }

    /**
     * The rate is a fraction: 0.25 is shown as 25% with no decimals. A zero rate stops after the
     * label. Otherwise, unless exempted is false, the saving layout appears with the rate's
     * integer part, and both texts are struck through; null passes the same as true.
     */
    private fun showProfitShare(percentageData: PercentageData) {
        val percentage = percentageData.data?.percentage ?: 0.0
        binding.profitPercentText.setText(
            NumberFormatUtils.formatNumber(
                (percentage * 100).toString(),
                0
            ) + "%"
        )
        if (percentage != 0.0) {
            val exempted = percentageData.data?.exempted
            if (exempted != false) {
                binding.profitShareLayout.visibility = View.VISIBLE
                val percentageValue = (percentage * 100).toString().toDouble().toInt()
                binding.savedAmountText.setText(percentageValue.toString())
                binding.savedText.setText(getString(R.string.you_saved_x, percentageValue.toString()))
                binding.profitPercentText.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG
                binding.savedAmountText.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG
            }
        }
    }

    /**
     * Acts only on message 0 when followStatus is 2 and detail data is present. It hides loading
     * and shows the success dialog. On the detail path, confirming finishes
     * StSignalSourceDetailActivity and opens either LoginActivity or a new detail screen for
     * result code 1003, carrying the signal id and account id. Every confirm finishes this screen.
     */
    class StCopyFollowHandler(private val activityRef: WeakReference<StCopyFollowActivity?>) : Handler(Looper.getMainLooper()) {

        override fun handleMessage(message: Message) {
            super.handleMessage(message)
            val activity = activityRef.get()
            if (activity != null && message.what == 0 && activity.followStatus == 2 && activity.currentSignalDetailData != null) {
                activity.dismissLoading()
                GenericDialog.Builder().setCancelable(true).setOnConfirm {
                    if (activity.isFromDialog) {
                        ActivityStack.get().finishActivity(StSignalSourceDetailActivity::class.java)
                        // Login opens only when the user is neither logged in nor verified; in
                        // every other case the detail screen is reopened.
                        if (!AccountManager.get().isLoggedIn && !AccountManager.get().getUser().isVerified) {
                            activity.openActivity(LoginActivity::class.java)
                        } else {
                            val bundle = Bundle()
                            bundle.putSerializable(
                                "ADD_FOLLOW_DATA",
                                SignalDetailData(
                                    activity.currentSignalDetailData?.signalId.toString() ,
                                    activity.accountId
                                )
                            )
                            activity.openActivityForResult(
                                StSignalSourceDetailActivity::class.java,
                                bundle, 1003
                            )
                        }
                    }
                    activity.finish()
                }.setIcon(R.drawable.successful_pause_small)
                    .setContent(
                        activity.getString(
                            if (activity.binding.copySignalSwitch.isChecked) R.string.the_following_position_established_please_check_later else R.string.success
                        )
                    )
                    .setClickOutsideCancel(true)
                    .show(activity)
            }
        }
    }
}
