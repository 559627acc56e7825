/*
 * Lets the user change the stop-loss and take-profit percentages and the lot round-up flag of an
 * existing copy-trading follow, then sends them to the server. The follow entry is picked from
 * ShareDataManager's cached list by the signal_id extra. Its balance is the basis for the loss and
 * profit amount labels. Each of stop loss and take profit has a text field, -/+ buttons and a
 * slider that are kept in step: slider progress 0..90 maps to 5..95%, and buttons and server
 * values go through stepStopLossBy/stepTakeProfitBy. Focus changes strip or re-add the percent
 * sign and clamp typed values. On load, the current settings and the profit-sharing rate are
 * fetched; on submit, stop loss is sent as 100 minus the chosen percent.
 */
package cn.com.torrovo.trade.st.activity

import android.graphics.Color
import android.os.Bundle
import android.text.InputFilter
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import cn.com.torrovo.R
import cn.com.torrovo.common.base.BaseData
import cn.com.torrovo.common.base.activity.BaseActivity
import cn.com.torrovo.common.view.custom.BubbleSeekBar
import cn.com.torrovo.common.view.dialog.GenericDialog
import cn.com.torrovo.common.view.popup.InfoBottomListXPopup
import com.quavalor.vau.common.widget.dialog.bean.HintLocalData
import cn.com.torrovo.page.html.HtmlActivity
import cn.com.torrovo.trade.st.bean.PercentageData
import cn.com.torrovo.ui.common.StAccountGetPnlData
import cn.com.torrovo.ui.common.StFollowOrderBean
import com.bumptech.glide.Glide
import com.google.gson.JsonObject
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import unnamed.ThemeHelper
import io.reactivex.disposables.Disposable
import unnamed.ShareDataManager
import unnamed.ApiClient
import cn.com.torrovo.common.base.rx.BaseObserver
import unnamed.NumberFormatUtils
import unnamed.EventTracker
import unnamed.RequestHelper
import unnamed.ToastUtil
import unnamed.AccountManager
import unnamed.DecimalInputFilter
import unnamed.PopupBuilder
import unnamed.ApiConfig
import unnamed.IntParser
import unnamed.StStopLossTakeProfitFollowBinding

/**
 * Receives focus changes from the two percent fields, and clicks through the BaseActivity onClick
 * override once initListener has registered them.
 */
class StStopLossTakeProfitFollowActivity : BaseActivity(), View.OnFocusChangeListener {

    private val binding: StStopLossTakeProfitFollowBinding by lazy {
        StStopLossTakeProfitFollowBinding.inflate(layoutInflater)
    }

    /**
     * Null when no cached follow entry matches signalId; then portfolioId is sent as an empty
     * string and balance stays 0.0, so every amount label shows zero.
     */
    private var followOrder: StFollowOrderBean? = null
    //信号人id
    private var signalId = ""
    /**
     * Set from the follow entry in initView. The loss amount is balance × percent / 100 and the
     * profit amount is balance × (1 + percent / 100).
     */
    private var balance = 0.0
    private val accountBalance = ShareDataManager.getInstance().accountDetail().balance.toInt()
    /**
     * Resolved on first use; an account without a currency type gives an empty code, appended
     * after each formatted amount.
     */
    private val currencyCode: String by lazy { AccountManager.getInstance().currentAccount().currencyType() ?: "" }

    /**
     * Stop loss is clamped to 5..95. Take profit only has the 5 floor. minTakeProfitPercent is
     * also the offset between slider progress and percent for both sliders.
     */
    private val minTakeProfitPercent = 5
    private val minStopLossPercent = 5
    private val maxPercent = 95

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
    }

    /**
     * Every view registered in initListener ends up here; ids without a branch, such as the
     * take-profit hint views, do nothing beyond the base handler.
     */
    override fun onClick(v: View?) {
        super.onClick(v)
        when(v?.id){
            R.id.ivLeft->{
                finish()
            }
            R.id.tvMore->{
                // Opens the profit-sharing calculation page in HtmlActivity, with the title and a
                // fixed tradeType extra.
                val bundle = Bundle()
                bundle.putString(
                    "url",
                    ApiConfig.getH5BaseUrl() + "web/h5/active/socialTrading/profitSharingCalculation.html"
                )
                bundle.putString("title", getString(R.string.more_illustrations))
                bundle.putInt("tradeType", -2)
                openActivity(HtmlActivity::class.java, bundle)
            }
            // The -/+ buttons move the value by one percentage point; stepStopLossBy clamps it and
            // syncs the slider and loss amount.
            R.id.ivSlCountDown->{
                stepStopLossBy(-1)
            }
            R.id.ivSlCountUp->{
                stepStopLossBy(1)
            }
            R.id.ivTpCountDown->{
                stepTakeProfitBy(-1)
            }
            R.id.ivTpCountUp->{
                stepTakeProfitBy(1)
            }
            // Each of the three info labels opens a bottom popup whose heading is the tapped
            // label's own text and whose body is a fixed tips string.
            R.id.tvStopLossTitle->{
                PopupBuilder.Builder(context)
                    .asCustom(
                        InfoBottomListXPopup(
                            context,
                            arrayListOf(
                                HintLocalData(
                                    binding.layoutStopLoss.tvStopLossTitle.text.toString(),
                                    getString(R.string.stop_loss_tips)
                                )
                            )
                        )
                    )
                    .show()
            }
            R.id.tvNotSet->{
                PopupBuilder.Builder(context)
                    .asCustom(
                        InfoBottomListXPopup(
                            context,
                            arrayListOf(
                                HintLocalData(
                                    binding.layoutTakeProfit.tvNotSet.text.toString(),
                                    getString(R.string.set_profit_tips)
                                )
                            )
                        )
                    )
                    .show()
            }
            R.id.tvLotRoundUp->{
                PopupBuilder.Builder(context)
                    .asCustom(
                        InfoBottomListXPopup(
                            context,
                            arrayListOf(
                                HintLocalData(
                                    binding.tvLotRoundUp.text.toString(),
                                    getString(R.string.glossary_lot_round_up)
                                )
                            )
                        )
                    )
                    .show()
            }
            R.id.tvNext->{
                submitModifyCopy()
            }
        }
    }

    /**
     * Reads the current field and switch states, posts them as JSON and tracks the request's
     * start, success or failure under one event name and start time. The loading dialog shown here
     * is hidden in both onHandleResult and onError.
     */
    private fun submitModifyCopy() {
        showNetDialog()
        // The field holds either "30%" or, while focused, "30"; removing "%" and trimming handles
        // both, giving 30.
        val stopLossPercent =
            binding.layoutStopLoss.etStopLoss.text.toString().replace("%", "").trim().toInt()
        val enableMinVol = binding.switchLotRoundUp.isChecked
        val jsonObject = JsonObject().apply {
            addProperty("accountId", AccountManager.getInstance().currentAccount().accountId() ?: "")
            addProperty("portfolioId", followOrder?.portfolioId ?: "")
            // The server takes stop loss as the remaining share: a 30% stop loss is sent as csl
            // 70. loadAccountPnl reverses this.
            addProperty("csl",  (100 - stopLossPercent))
            // When take profit is switched off, "0" is sent whatever the field shows. Otherwise
            // the field's digits are sent as a string, e.g. "50%" → "50".
            addProperty("ctp", if (binding.layoutTakeProfit.switchTakeProfit.isChecked) binding.layoutTakeProfit.etTakeProfit.text.toString().replace("%", "").trim().toString() else "0")
            addProperty("enableMinVol", enableMinVol)
        }
        // The event name carries the same csl and ctp values as the request, so a tracked failure
        // can be matched to what was sent.
        val trackEventName = "copy trader:${followOrder?.signalName ?: ""} sl:${(100 - stopLossPercent)} tp:${if (binding.layoutTakeProfit.switchTakeProfit.isChecked) binding.layoutTakeProfit.etTakeProfit.text.toString().replace("%", "").trim().toString() else "0"}"
        val startTime = System.currentTimeMillis()
        EventTracker.getInstance().trackStart(trackEventName, "modify copy", startTime)
        val body = jsonObject.toString().toRequestBody("application/json".toMediaTypeOrNull())

        RequestHelper.execute(
            ApiClient.getService().updateCopySettings(body),
            object : BaseObserver<BaseData>() {
                // Registering the subscription with the activity's disposables ties the request to
                // the activity's container.
                override fun onHandleSubscribe(d: Disposable) {
                    this@StStopLossTakeProfitFollowActivity.disposables().add(d)
                }

                override fun onHandleResult(baseData: BaseData?) {
                    this@StStopLossTakeProfitFollowActivity.hideNetDialog()
                    // Any code other than "200" counts as failure: the server message is toasted
                    // and the failure is tracked with that code.
                    if (baseData?.code != "200") {
                        ToastUtil.showToast(baseData?.msg)
                        EventTracker.getInstance().trackFailure(
                            trackEventName,
                            baseData?.code ?: "",
                            "modify copy",
                            startTime
                        )
                        return
                    }
                    // Only enableMinVol is copied into the cached follow entry, so later readers
                    // of ShareDataManager's list see the new round-up flag. csl and ctp are not
                    // cached.
                    val findOrder = ShareDataManager.getInstance().followOrder()
                        .firstOrNull { it.signalAccountId == signalId }
                    findOrder?.enableMinVol = enableMinVol

                    // The single button closes this screen, so the user leaves only after
                    // acknowledging success.
                    GenericDialog.Builder()
                        .setSingleButton(true)
                        .setSingleButtonListener { finish() }
                        .setIcon(ThemeHelper.getInstance().getAttrResource(context, R.attr.icon2FASuccessful))
                        .setTitle(getString(R.string.success))
                        .setCancelable(true)
                        .show(context)
                    EventTracker.getInstance().trackSuccess(trackEventName, "modify copy", startTime)
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    this@StStopLossTakeProfitFollowActivity.hideNetDialog()

                    // Transport errors have no server code, so they are tracked with "-1".
                    EventTracker.getInstance().trackFailure(trackEventName, "-1", "modify copy", startTime)
                }
            }
        )
    }

    override fun initListener() {
        super.initListener()
        binding.layoutTitle.ivLeft.setOnClickListener(this)
        binding.tvMore.setOnClickListener(this)
        binding.layoutStopLoss.ivSlCountDown.setOnClickListener(this)
        binding.layoutStopLoss.ivSlCountUp.setOnClickListener(this)
        binding.layoutTakeProfit.ivTpCountDown.setOnClickListener(this)
        binding.layoutTakeProfit.ivTpCountUp.setOnClickListener(this)
        binding.layoutStopLoss.tvStopLossTitle.setOnClickListener(this)
        binding.layoutTakeProfit.tvNotSet.setOnClickListener(this)
        binding.layoutTakeProfit.ivTakeProfitHint.setOnClickListener(this)
        binding.layoutTakeProfit.tvTakeProfitHint.setOnClickListener(this)
        binding.tvLotRoundUp.setOnClickListener(this)
        binding.tvNext.setOnClickListener(this)
        // The take-profit hint is shown only while take profit is switched off.
        binding.layoutTakeProfit.switchTakeProfit.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                binding.layoutTakeProfit.ivTakeProfitHint.visibility = View.GONE
                binding.layoutTakeProfit.tvTakeProfitHint.visibility = View.GONE
            } else {
                binding.layoutTakeProfit.ivTakeProfitHint.visibility = View.VISIBLE
                binding.layoutTakeProfit.tvTakeProfitHint.visibility = View.VISIBLE
            }
        }
        // Gaining focus strips the "%" for editing. Losing focus clamps the number and restores
        // the "%" (see onFocusChange).
        binding.layoutStopLoss.etStopLoss.onFocusChangeListener = this
        binding.layoutTakeProfit.etTakeProfit.onFocusChangeListener = this

        binding.layoutStopLoss.seekBarStopLoss.setOnProgressChangedListener(object :
            BubbleSeekBar.OnProgressChangedListener {
            override fun onActionUp(
                bubbleSeekBar: BubbleSeekBar?,
                progress: Int,
                progressFloat: Float
            ) {
                // Releasing the stop-loss slider clears focus from the take-profit field, which
                // makes onFocusChange normalise any half-typed value there.
                binding.layoutTakeProfit.etTakeProfit.clearFocus()
            }

            override fun onProgressChanged(
                bubbleSeekBar: BubbleSeekBar?,
                progress: Int,
                progressFloat: Float,
                fromUser: Boolean
            ) {
                // Progress 0..90 plus 5 gives 5..95%: progress 25 → 30%.
                setStopLossPercentFromSlider(progress + minTakeProfitPercent)
            }

            override fun onProgressFinally(
                bubbleSeekBar: BubbleSeekBar?,
                progress: Int,
                progressFloat: Float,
                fromUser: Boolean
            ) {
            }
        })
        // Mirrors the stop-loss listener: releasing clears the stop-loss field's focus, and
        // progress 45 maps to 50%.
        binding.layoutTakeProfit.seekBarTakeProfit.setOnProgressChangedListener(object :
            BubbleSeekBar.OnProgressChangedListener {
            override fun onActionUp(
                bubbleSeekBar: BubbleSeekBar?,
                progress: Int,
                progressFloat: Float
            ) {
                binding.layoutStopLoss.etStopLoss.clearFocus()
            }

            override fun onProgressChanged(
                bubbleSeekBar: BubbleSeekBar?,
                progress: Int,
                progressFloat: Float,
                fromUser: Boolean
            ) {
                setTakeProfitPercentFromSlider(progress + minTakeProfitPercent)
            }

            override fun onProgressFinally(
                bubbleSeekBar: BubbleSeekBar?,
                progress: Int,
                progressFloat: Float,
                fromUser: Boolean
            ) {
            }
        })
    }

    /**
     * Updates the field and loss amount from a slider value without moving the slider back, since
     * the value came from it. With balance 1000 and 30%, the label shows the formatted 300.0.
     */
    private fun setStopLossPercentFromSlider(progress: Int) {
        val finalStopLoss = when {
            progress < minStopLossPercent -> minStopLossPercent
            progress > maxPercent -> maxPercent
            else -> progress
        }
        binding.layoutStopLoss.etStopLoss.setText("${finalStopLoss}%")
        binding.layoutStopLoss.tvLossAmount.text = getString(R.string.loss_amount)  + " " + NumberFormatUtils.formatByCurrency(
            (balance * (finalStopLoss.toDouble() / 100)).toString(),
            currencyCode
        ) + " " + currencyCode
    }

    /**
     * Only the 5% floor applies. With balance 1000 and 50%, the amount is 1000 × 1.5 = 1500.0.
     */
    private fun setTakeProfitPercentFromSlider(progress: Int) {
        val finalTakeProfit =
            if (progress < minTakeProfitPercent) minTakeProfitPercent else progress
        binding.layoutTakeProfit.etTakeProfit.setText("${finalTakeProfit}%")
        binding.layoutTakeProfit.tvProfitAmount.text = getString(R.string.amount) + " " + NumberFormatUtils.formatByCurrency(
            (balance * (1 + finalTakeProfit.toDouble() / 100)).toString(),
            currencyCode
        ) + " " + currencyCode
    }

    /**
     * signalId stays empty without the extra. followOrder must be resolved here before initView
     * and loadAccountPnl read its balance and portfolioId.
     */
    override fun initParam() {
        super.initParam()
        if (intent?.extras?.containsKey("signal_id") == true) {
            signalId = intent?.getStringExtra("signal_id") ?: ""
        }
        followOrder = ShareDataManager.getInstance().followOrder()
            .firstOrNull { signalId == it.signalAccountId }
    }

    /**
     * The two requests run independently; only the PnL request shows the loading dialog.
     */
    override fun initData() {
        super.initData()
        loadAccountPnl()
        loadExemptedPercentage()
    }

    /**
     * Fetches the profit-sharing rate for this account and signal. An exempted account leaves
     * tvProfitSharingPercent as laid out; otherwise the fraction is scaled to a percent, e.g. 0.2
     * → "20.0", then formatted with 0 as the digits argument.
     */
    private fun loadExemptedPercentage() {
        RequestHelper.execute(
            ApiClient.getService().getProfitSharingPercentage(AccountManager.getInstance().currentAccount().accountId() ?: "", signalId),
            object : BaseObserver<PercentageData>() {
                override fun onHandleSubscribe(d: Disposable) {
                    this@StStopLossTakeProfitFollowActivity.disposables().add(d)
                }

                override fun onHandleResult(percentageData: PercentageData?) {
                    if ("200"!= percentageData?.code){
                        ToastUtil.showToast(percentageData?.msg)
                        return
                    }
                    if (percentageData?.data?.exempted == true){
                        return
                    }
                    binding.tvProfitSharingPercent.text = NumberFormatUtils.formatDigits("${(percentageData?.data?.percentage?:0.0)*100}", 0) + "%"
                }
            }
        )
    }

    /**
     * Loads the follow's current csl/ctp and seeds both controls from them. balance must already
     * be set by initView, since the amounts are computed from it.
     */
    private fun loadAccountPnl() {
        showNetDialog()
        val jsonObject = JsonObject().apply {
            addProperty("accountId", AccountManager.getInstance().currentAccount().accountId() ?: "")
            addProperty("portfolioId", followOrder?.portfolioId ?: "")
        }
        val body = jsonObject.toString().toRequestBody("application/json".toMediaTypeOrNull())
        RequestHelper.execute(
            ApiClient.getService().getAccountPnl(body),
            object : BaseObserver<StAccountGetPnlData>() {
                override fun onHandleSubscribe(d: Disposable) {
                    this@StStopLossTakeProfitFollowActivity.disposables().add(d)
                }

                override fun onHandleResult(pnlData: StAccountGetPnlData?) {
                    this@StStopLossTakeProfitFollowActivity.hideNetDialog()
                    if (pnlData?.code != "200") {
                        ToastUtil.showToast(pnlData?.msg)
                        return
                    }
                    pnlData?.data?.let { data ->
                        val csl = IntParser.parseToInt(data.csl)
                        val ctp = IntParser.parseToInt(data.ctp)

                        // csl 70 becomes a 30% stop loss.
                        binding.layoutStopLoss.etStopLoss.setText("${100 - csl}%")
                        binding.layoutTakeProfit.etTakeProfit.setText(data.ctp.toString() + "%")

                        // A zero delta re-parses, clamps and syncs each slider and amount label
                        // with the value just written. A ctp of 0 is raised to 5% in the field,
                        // while the switch below stays off.
                        stepStopLossBy(0)
                        stepTakeProfitBy(0)

                        // Any non-zero ctp turns take profit on and shows its amount; 0 means take
                        // profit is off.
                        if (ctp != 0) {
                            binding.layoutTakeProfit.tvProfitAmount.text = getString(R.string.amount) + " " + NumberFormatUtils.formatByCurrency(
                                (balance * (1 + ctp.toDouble() / 100)).toString(),
                                currencyCode
                            ) + " " + currencyCode
                            binding.layoutTakeProfit.switchTakeProfit.isChecked = true
                        } else {
                            binding.layoutTakeProfit.switchTakeProfit.isChecked = false
                        }
                    }
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    this@StStopLossTakeProfitFollowActivity.hideNetDialog()
                }
            }
        )
    }

    /**
     * The field text without "%" is parsed, delta is added, and the result is clamped to 5..95, so
     * the field, slider and label agree. Example: "95%" + 1 stays 95, and the slider is set to 95
     * − 5 = 90.
     */
    private fun stepStopLossBy(delta: Int) {
        var newValue = IntParser.parseToInt(binding.layoutStopLoss.etStopLoss.text.toString().replace("%", "")) + delta
        if (newValue < minStopLossPercent) newValue = minStopLossPercent
        if (newValue > maxPercent) newValue = maxPercent
        binding.layoutStopLoss.etStopLoss.setText("$newValue%")
        binding.layoutStopLoss.seekBarStopLoss.setProgress((newValue - minTakeProfitPercent).toFloat())
        binding.layoutStopLoss.tvLossAmount.text = getString(R.string.loss_amount)  + " " + NumberFormatUtils.formatByCurrency(
            (balance * (newValue.toDouble() / 100)).toString(),
            currencyCode
        ) + " " + currencyCode
    }

    /**
     * Same as stepStopLossBy but with only the 5% floor. "20%" − 1 gives 19, slider 14, and an
     * amount of balance × 1.19.
     */
    private fun stepTakeProfitBy(delta: Int) {
        var newValue = IntParser.parseToInt(binding.layoutTakeProfit.etTakeProfit.text.toString().replace("%", "")) + delta
        if (newValue < minTakeProfitPercent) newValue = minTakeProfitPercent
        binding.layoutTakeProfit.etTakeProfit.setText("$newValue%")
        binding.layoutTakeProfit.seekBarTakeProfit.setProgress((newValue - minTakeProfitPercent).toFloat())
        binding.layoutTakeProfit.tvProfitAmount.text = getString(R.string.amount) + " " + NumberFormatUtils.formatByCurrency(
            (balance * (1 + newValue.toDouble() / 100)).toString(),
            currencyCode
        ) + " " + currencyCode
    }

    /**
     * Fills the header from the follow entry, sets balance and the stop-loss input filter, then
     * configures the sliders. The take-profit slider starts at progress 45, which maps to 50%.
     */
    override fun initView() {
        super.initView()
        binding.layoutTitle.tvTitle.setText(getString(R.string.sl_tp))

        // Loads the signal's profile picture into the avatar.
        Glide
            .with(context)
            .load(followOrder?.profilePictureUrl)
            .X(R.mipmap.ic_launcher)
            .into(binding.ivAvatar)

        binding.tvSignalName.text = followOrder?.signalName ?: ""
        // Round-up defaults to on when there is no follow entry or its flag is null.
        binding.switchLotRoundUp.isChecked = followOrder?.enableMinVol ?: true

        balance = followOrder?.balance ?: 0.0
        // The filter on the stop-loss field is built from maxPercent and minStopLossPercent; the
        // take-profit field gets no input filter here.
        binding.layoutStopLoss.etStopLoss.filters = arrayOf<InputFilter>(
            DecimalInputFilter(
                2,
                0,
                maxPercent,
                minStopLossPercent
            )
        )
        initSeekBars()
        binding.layoutTakeProfit.seekBarTakeProfit.setProgress(45f)
    }

    /**
     * Both sliders span 0..90 with 3 sections, so marks fall at 0, 30, 60 and 90. With the +5
     * offset these match the labels 5, 35, 65 and 95%. Stop-loss labels carry a minus sign.
     */
    private fun initSeekBars() {
        val leftValues = arrayListOf("-5%", "-35%", "-65%", "-95%")
        val rightValues = arrayListOf("5%", "35%", "65%", "95%")
        binding.layoutStopLoss.seekBarStopLoss.configBuilder
            .min(0f)
            .max(90f)
            .progress(0f)
            .sectionCount(3)
            .bubbleTextColor(ThemeHelper.getInstance().getAttrColor(this, R.attr.color_cffffff_c034854))
            .trackColor(Color.parseColor("#262930"))
            .secondTrackColor(Color.parseColor("#ec8062"))
            .thumbColor(Color.parseColor("#d65332"))
            .bubbleColor(Color.parseColor("#ee9a7e"))
            .sectionMarkColor(Color.parseColor("#d65332"))
            .showSectionText()
            .sectionTextColor(ThemeHelper.getInstance().getAttrColor(this, R.attr.color_c3d3d3d_cffffff))
            .sectionTextSize(14)
            .autoAdjustSectionMark()
            .showSectionMark()
            .touchToSeek()
            .sectionTexts(leftValues)
            .sectionTextPosition(2)
            .build()
        binding.layoutTakeProfit.seekBarTakeProfit.configBuilder
            .min(0f)
            .max(90f)
            .progress(0f)
            .sectionCount(3)
            .bubbleTextColor(ThemeHelper.getInstance().getAttrColor(this, R.attr.color_cffffff_c034854))
            .trackColor(Color.parseColor("#262930"))
            .secondTrackColor(Color.rgb(153,233,215))
            .thumbColor(Color.rgb(153,233,215))
            .bubbleColor(Color.rgb(0,199,156))
            .sectionMarkColor(Color.rgb(153,233,215))
            .showSectionText()
            .sectionTextColor(ThemeHelper.getInstance().getAttrColor(this, R.attr.color_c3d3d3d_cffffff))
            .sectionTextSize(14)
            .autoAdjustSectionMark()
            .showSectionMark()
            .touchToSeek()
            .sectionTexts(rightValues)
            .sectionTextPosition(2)
            .build()
    }

    /**
     * Only the two percent fields are handled; focus changes from other views are ignored.
     */
    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        if (v == binding.layoutStopLoss.etStopLoss) {
            if (!hasFocus) {
                normalizePercentInput(v as TextView, true)
            } else {
                formatPercentInput(v as TextView)
            }
        } else if (v == binding.layoutTakeProfit.etTakeProfit) {
            if (!hasFocus) {
                normalizePercentInput(v as TextView, false)
            } else {
                formatPercentInput(v as TextView)
            }
        }
    }

    /**
     * An empty field counts as 0 and is then raised to the minimum, so clearing the stop-loss
     * field gives "5%". Stop loss is clamped to 5..95 (120 → 95%). Take profit only gets the 5%
     * floor, so 150 stays "150%".
     */
    private fun normalizePercentInput(inputView: TextView, isStopLoss: Boolean) {
        val rawValue = inputView.text.toString().let { if (TextUtils.isEmpty(it)) "0" else it }
        val parsedValue = IntParser.parseToInt(rawValue)
        val finalValue = if (isStopLoss) {
            when {
                parsedValue < minStopLossPercent -> minStopLossPercent
                parsedValue > maxPercent -> maxPercent
                else -> parsedValue
            }
        } else {
            if (inputView == binding.layoutTakeProfit.etTakeProfit && parsedValue < minTakeProfitPercent) {
                minTakeProfitPercent
            } else {
                parsedValue
            }
        }
        inputView.text = "$finalValue%"
    }

    /**
     * Removes the "%" for editing and rewrites the text as a plain integer, so "05%" becomes "5".
     */
    private fun formatPercentInput(inputView: TextView) {
        val numericText = inputView.text.toString().replace("%", "")
        val value = Integer.parseInt(numericText)
        inputView.text = "$value"
    }
}
