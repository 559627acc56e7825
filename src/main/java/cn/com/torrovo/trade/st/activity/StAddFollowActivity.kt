/*
 * Screen for adding more money to an existing copy-trading follow of one signal account.
 * initParams reads the signal id from the intent and picks the matching follow order from
 * ShareDataManager. It also sets the amount limits: a minimum chosen by account currency and a
 * maximum equal to free margin. initView and both requests read followOrder and these limits, and
 * initData loads the stop-loss and profit-sharing figures. The +/- and fraction buttons rewrite
 * the amount field, and a completed swipe validates it and posts a DEPOSIT request. That request
 * ends in either a reset slider or a success dialog that closes the screen.
 */
package cn.com.torrovo.trade.st.activity

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.lifecycleScope
import cn.com.torrovo.R
import cn.com.torrovo.common.base.BaseData
import cn.com.torrovo.common.base.activity.BaseActivity
import cn.com.torrovo.common.view.dialog.GenericDialog
import cn.com.torrovo.common.view.popup.InfoBottomListXPopup
import com.quavalor.vau.common.widget.dialog.bean.HintLocalData
import cn.com.torrovo.page.html.HtmlActivity
import cn.com.torrovo.trade.st.bean.PercentageData
import cn.com.torrovo.ui.common.StAccountGetPnlData
import cn.com.torrovo.ui.common.StFollowOrderBean
import com.bumptech.glide.Glide
import com.google.gson.JsonObject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import unnamed.AccountManager
import cn.com.torrovo.databinding.ActivityStAddFollowBinding
import unnamed.ApiClient
import unnamed.AppEventBus
import unnamed.AttrResourceUtil
import cn.com.torrovo.common.base.rx.BaseObserver
import io.reactivex.disposables.Disposable
import unnamed.EventTracker
import unnamed.FollowEvent
import unnamed.NumberFormatUtils
import unnamed.PopupHelper
import unnamed.RequestHelper
import unnamed.ShareDataManager
import unnamed.ToastUtil
import unnamed.WebUrlConfig
import unnamed.ifNull
import unnamed.ifNullInt
import unnamed.toDoubleCatching

class StAddFollowActivity : BaseActivity() {

    private val binding by lazy { ActivityStAddFollowBinding.inflate(layoutInflater) }

    /**
     * Stays null when no follow order matches signalId; the screen then shows no name and the
     * requests send an empty portfolioId.
     */
    private var followOrder: StFollowOrderBean? = null
    private var signalId: String = ""
    /**
     * Placeholder limits, both replaced in initParams: the minimum by currency, the maximum by
     * free margin.
     */
    private var minAmount = 50.0
    private var maxAmount = 100000.0

    /**
     * Read once per activity instance, and becomes empty when the account has no currency type.
     */
    private val accountCurrency by lazy {
        AccountManager.getInstance().getCurrentAccount().getCurrencyType().orEmpty()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
    }

    override fun initParams() {
        super.initParams()
        val currency = accountCurrency
        // For example a JPY account needs at least 7000.0, while any currency not listed here gets
        // 50.0.
        minAmount = when (currency) {
            "HKD" -> 400.0
            "INR" -> 4000.0
            "JPY" -> 7000.0
            "USC" -> 4000.0
            else -> 50.0
        }
        // Without the extra, signalId keeps its initial value, and the lookup below uses that
        // value.
        if (intent != null && intent.extras?.containsKey("signal_id") == true) {
            signalId = intent?.getStringExtra("signal_id").orEmpty()
        }
        // If several orders share the same signal account id, the first one in the list is used.
        followOrder = ShareDataManager.getInstance().getFollowOrderList().firstOrNull { it.signalAccountId == signalId }
        val mFreeMargin = ShareDataManager.getInstance().getAccountInfo().freeMargin
        // The upper limit is the free margin itself, so it can be lower than minAmount on a thin
        // account.
        maxAmount = mFreeMargin
    }

    override fun initView() {
        super.initView()
        binding.layoutTitle.tvTitle.text = getString(R.string.add)
        Glide.with(context)
            .load(followOrder?.profilePictureUrl)
            .placeholder(R.mipmap.ic_launcher)
            .into(binding.ivAvatar)
        binding.tvSignalName.text = followOrder?.signalName.orEmpty()
        binding.layoutAmount.tvAvailable.text =
            getString(R.string.x_available, NumberFormatUtils.formatByCurrency(maxAmount.toString(),accountCurrency) + " " + accountCurrency)
        binding.layoutAmount.etAmount.setCurrencyType(accountCurrency)
        // The field starts at the minimum, already formatted for the account currency.
        binding.layoutAmount.etAmount.setText(NumberFormatUtils.formatByCurrency(minAmount.toString(),accountCurrency))
    }

    override fun initListener() {
        super.initListener()
        binding.layoutTitle.ivLeft.setOnClickListener(this)
        binding.layoutAmount.ivHandCountDown.setOnClickListener(this)
        binding.layoutAmount.ivHandCountUp.setOnClickListener(this)
        binding.layoutAmount.tvCountStart.setOnClickListener(this)
        binding.layoutAmount.tvCountCenter.setOnClickListener(this)
        binding.layoutAmount.tvCountEnd.setOnClickListener(this)
        binding.layoutAmount.tvCountAll.setOnClickListener(this)
        binding.tvCopyOpenTrade.setOnClickListener(this)
        binding.tvMore.setOnClickListener(this)
        // Every rejected or failed submit resets this slider so the user can swipe again.
        binding.slideView.setOnSwipeCompleteListener {
            submitAddFunds()
        }
    }

    override fun initData() {
        super.initData()
        loadStopLossText()
        loadPercentage()
    }

    override fun onClick(v: View?) {
        super.onClick(v)
        when (v?.id) {
            R.id.ivLeft -> finish()
            // Each tap moves the amount by 100 in account currency, and addAmountStep clamps the
            // result to the limits.
            R.id.ivHandCountDown -> addAmountStep(-100)
            R.id.ivHandCountUp -> addAmountStep(100)
            // The four buttons give a quarter, third, half or all of free margin; with 1200 free
            // that is 300, 400, 600 or 1200.
            R.id.tvCountStart -> setAmountByDivisor(4)
            R.id.tvCountCenter -> setAmountByDivisor(3)
            R.id.tvCountEnd -> setAmountByDivisor(2)
            R.id.tvCountAll -> setAmountByDivisor(1)
            R.id.tvCopyOpenTrade -> PopupHelper.Builder(context)
                .withPopup(
                    InfoBottomListXPopup(
                        context, arrayListOf(
                            HintLocalData(
                                binding.tvCopyOpenTrade.text.toString(),
                                getString(R.string.set_whether_or_if_then_and_the_explorer)
                            )
                        )
                    )
                )
                .show()
            R.id.tvMore -> {
                val bundle = Bundle()
                bundle.putString("url", WebUrlConfig.getBaseUrl() + "web/h5/active/socialTrading/profitSharingCalculation.html")
                bundle.putString("title", getString(R.string.more_illustrations))
                bundle.putInt("tradeType", -2)
                openActivity(HtmlActivity::class.java, bundle)
            }
        }
    }


    /**
     * Parses the field, adds the step and clamps the result into [minAmount, maxAmount]. A
     * decrease at or below the minimum shows a toast but still runs, so the clamp writes the
     * minimum back. An increase at or above the maximum stops after its toast. Example with min 50
     * and max 1000: 120 minus 100 gives 20, clamped to 50; 950 plus 100 gives 1050, clamped to
     * 1000. When the maximum is below the minimum, the second clamp wins and the field shows the
     * maximum.
     */
    private fun addAmountStep(direction: Int) {
        val currentAmount = binding.layoutAmount.etAmount.text?.toString().ifNull().toDoubleCatching()
        if (direction < 0 && currentAmount <= minAmount) {
            ToastUtil.show(getString(R.string.the_minimum_required_amount_is_x, NumberFormatUtils.formatByCurrency(minAmount.toString(),accountCurrency) + " " + accountCurrency))
        }
        if (direction > 0 && currentAmount >= maxAmount) {
            ToastUtil.show(getString(R.string.free_margin_is_not_enough))
            return
        }
        var newAmount = currentAmount + direction
        if (newAmount < minAmount) {
            newAmount = minAmount
        }
        if (newAmount > maxAmount) {
            newAmount = maxAmount
        }
        binding.layoutAmount.etAmount.setText(NumberFormatUtils.formatByCurrency(newAmount.toString(),accountCurrency))
        // Moves the cursor to the end of the rewritten text.
        binding.layoutAmount.etAmount.setSelection(binding.layoutAmount.etAmount.text?.length.ifNullInt())
    }

    /**
     * Does not apply minAmount, so a small fraction of free margin can land below the minimum;
     * submitAddFunds checks that later. With a non-negative maximum and divisor of at least 1, the
     * result stays between 0 and maxAmount.
     */
    private fun setAmountByDivisor(divisor: Int) {
        var newAmount = maxAmount / divisor
        if (newAmount < 0) {
            newAmount = 0.0
        }
        if (newAmount > maxAmount) {
            newAmount = maxAmount
        }
        binding.layoutAmount.etAmount.setText(NumberFormatUtils.formatByCurrency(newAmount.toString(),accountCurrency))
        binding.layoutAmount.etAmount.setSelection(binding.layoutAmount.etAmount.text?.length.ifNullInt())
    }

    /**
     * Requests the portfolio's stop-loss ratio under a loading dialog. Both the response and an
     * error path hide the dialog again.
     */
    private fun loadStopLossText() {
        showLoadDialog()
        val param = JsonObject().apply {
            addProperty("accountId", AccountManager.getInstance().getCurrentAccount().getAccountId().orEmpty())
            addProperty("portfolioId", followOrder?.portfolioId.orEmpty())
        }
        val body = param.toString().toRequestBody("application/json".toMediaTypeOrNull())
        RequestHelper.subscribe(ApiClient.getStService().accountGetPnl(body), object : BaseObserver<StAccountGetPnlData>() {
            override fun onSubscribe(d: Disposable) {
                getDisposableManager().add(d)
            }

            override fun onNext(data: StAccountGetPnlData?) {
                hideLoadDialog()
                // Any code other than "200" shows the server message and leaves the stop-loss text
                // unchanged.
                if (data?.code != "200") {
                    ToastUtil.show(data?.msg)
                    return
                }
                // The ratio is multiplied by 100 to show it as a percentage, and a missing value
                // counts as "0".
                binding.tvStopLoss.text =
                    getString(R.string.stop_loss) + ": " + NumberFormatUtils.multiply("100", data.data?.csl ?: "0") + "%"
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                hideLoadDialog()
            }
        })
    }

    /**
     * Runs without a loading dialog and has no onError override, so failures get only
     * BaseObserver's default handling.
     */
    private fun loadPercentage() {
        val call = ApiClient.getStService().getProfitSharingPercentage(
            AccountManager.getInstance().getCurrentAccount().getAccountId().orEmpty(), signalId
        )
        RequestHelper.subscribe(call, object : BaseObserver<PercentageData>() {
            override fun onSubscribe(d: Disposable) {
                getDisposableManager().add(d)
            }

            override fun onNext(data: PercentageData?) {
                if ("200" != data?.code) {
                    ToastUtil.show(data?.msg)
                    return
                }
                // An exempted account keeps the percentage text from the layout.
                if (data.data?.exempted == true) {
                    return
                }
                // The fraction is scaled to a percentage first; for example 0.2 becomes 20.0
                // before formatting.
                binding.tvPercentage.text =
                    NumberFormatUtils.formatDecimal(
                        ((data.data?.percentage ?: 0.0) * 100).toString(),
                        0
                    ) + "%"
            }
        })
    }

    /**
     * Checks the typed amount against the maximum first, then against empty text or the minimum.
     * Only then does it send the deposit.
     */
    private fun submitAddFunds() {
        val amountText = binding.layoutAmount.etAmount.text?.toString().ifNull()
        // compare returns 1 when the first amount is greater and -1 when it is less
        if (NumberFormatUtils.compare(amountText, maxAmount.toString()) == 1) {
            ToastUtil.show(getString(R.string.free_margin_is_not_enough))
            binding.slideView.reset(true)
            return
        }
        // An empty or too-small amount is replaced by the formatted minimum, so the next swipe
        // sends a valid value.
        if (TextUtils.isEmpty(amountText) || NumberFormatUtils.compare(amountText, minAmount.toString()) == -1) {
            binding.layoutAmount.etAmount.setText(NumberFormatUtils.formatByCurrency(minAmount.toString(), accountCurrency))
            binding.layoutAmount.etAmount.setSelection(binding.layoutAmount.etAmount.text?.length.ifNullInt())
            ToastUtil.show(getString(R.string.the_minimum_required_amount_is_x, NumberFormatUtils.formatByCurrency(minAmount.toString(),accountCurrency) + " " + accountCurrency))
            binding.slideView.reset(true)
            return
        }

        showLoadDialog()
        val param = JsonObject().apply {
            // The field is read again and sent as a number, not as the text shown.
            addProperty("addedAmount", binding.layoutAmount.etAmount.text?.toString().ifNull().toDoubleCatching())
            addProperty("accountId", AccountManager.getInstance().getCurrentAccount().getAccountId().orEmpty())
            addProperty("copyOpenTrades", binding.cbCopyOpenTrade.isChecked)
            addProperty("portfolioId", followOrder?.portfolioId.orEmpty())
            addProperty("signalAccountId", followOrder?.signalAccountId)
            addProperty("type", "DEPOSIT")
        }
        val body = param.toString().toRequestBody("application/json".toMediaTypeOrNull())

        // The checkbox is logged as 1 or 0. The same text and startTime go to the start event and
        // to whichever success or failure event follows.
        val logText = "copy trader:" + followOrder?.signalName + " add:" + binding.layoutAmount.etAmount.text?.toString().ifNull() + " copy open trade:" + if (binding.cbCopyOpenTrade.isChecked) 1 else 0
        val startTime = System.currentTimeMillis()
        EventTracker.getInstance().trackStart(logText, "add", startTime)
        RequestHelper.subscribe(ApiClient.getStService().addFollowAmount(body), object : BaseObserver<BaseData>() {
            override fun onSubscribe(d: Disposable) {
                getDisposableManager().add(d)
            }

            override fun onNext(data: BaseData?) {
                // A non-200 reply undoes the loading state and re-arms the slider before tracking
                // the failure with the server code.
                if (data?.code != "200") {
                    binding.slideView.reset(true)
                    hideLoadDialog()
                    ToastUtil.show(data?.msg)
                    EventTracker.getInstance().trackFailure(
                        logText,
                        data?.code.orEmpty(),
                        "add",
                        startTime
                    )
                    return
                }
                // The result code and the posted FollowEvent tell the caller and any listener that
                // the follow amount changed.
                setResult(RESULT_OK)
                AppEventBus.getDefault().post(FollowEvent.create())
                // Short pause before the success dialog replaces the loading dialog
                lifecycleScope.launch(Dispatchers.Main) {
                    delay(1000)
                    hideLoadDialog()
                    showSuccessDialog()
                }
                // Success is tracked right away, before the delayed dialog appears.
                EventTracker.getInstance().trackSuccess(
                    logText,
                    "add",
                    startTime
                )
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                hideLoadDialog()
                binding.slideView.reset(true)
                // Transport or parsing errors are tracked with code "-1", apart from server codes.
                EventTracker.getInstance().trackFailure(logText, "-1", "add", startTime)
            }
        })
    }

    /**
     * The title depends on the copy-open-trades checkbox. The single button finishes the activity,
     * while cancelling the dialog leaves the screen open.
     */
    private fun showSuccessDialog() {
        GenericDialog.Builder()
            .setSingleButton(true)
            .setSingleButtonListener { finish() }
            .setIcon(AttrResourceUtil.getInstance().getAttrResource(context, R.attr.icon2FASuccessful))
            .setTitle(
                getString(
                    if (binding.cbCopyOpenTrade.isChecked) {
                        R.string.the_following_position_established_please_check_later
                    } else {
                        R.string.success
                    }
                )
            )
            .setCancelable(true)
            .show(context)
    }
}
