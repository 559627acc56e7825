/*
 * Lets the user withdraw money from a copy-trading follow position. initParam picks the follow
 * order from the shared cached list by the "signal_id" extra, and the other methods read it.
 * refreshView turns that order into maxWithdrawable. The step buttons, fraction buttons and text
 * watcher all keep the amount field within 0 and that maximum. The confirm button opens a dialog
 * whose confirm calls submitWithdraw, which posts a WITHDRAW request, sets RESULT_OK, posts a
 * success event and then shows a success dialog.
 */
package cn.com.torrovo.trade.st.activity

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import cn.com.torrovo.R
import cn.com.torrovo.common.base.BaseData
import cn.com.torrovo.common.base.activity.BaseActivity
import cn.com.torrovo.common.view.dialog.GenericDialog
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
import unnamed.ActivityCallbacks
import unnamed.ApiClient
import unnamed.AppConfig
import cn.com.torrovo.common.base.rx.BaseObserver
import unnamed.ConfirmDialog
import unnamed.DialogIconResolver
import io.reactivex.disposables.Disposable
import unnamed.EventBusHelper
import unnamed.EventBusManager
import unnamed.EventTracker
import unnamed.RemoveFollowSuccessEvent
import unnamed.RequestHelper
import unnamed.ShareDataManager
import unnamed.StRemoveFollowBinding
import unnamed.TextWatcherAdapter
import unnamed.ToastUtil
import unnamed.formatByCurrency
import unnamed.formatDecimal
import unnamed.ifNull
import unnamed.ifNullOrEmpty
import unnamed.mathMul
import unnamed.toDoubleOrZero
import unnamed.toDoubleSafely

/**
 * 社交交易 移除资金
 */
class StRemoveFollowActivity : BaseActivity(), ActivityCallbacks {

    private val binding by lazy { StRemoveFollowBinding.inflate(layoutInflater) }
    /**
     * Filled from the "signal_id" extra and matched against signalAccountId; stays empty when the
     * extra is absent.
     */
    private var signalId: String = ""
    /**
     * Null when no cached order matches signalId. Every read then falls back to an empty string,
     * and maxWithdrawable is not recomputed.
     */
    private var followOrder: StFollowOrderBean? = null
    private val initialBalance = ShareDataManager.getInstance().getStAccountInfo().balance.toInt()
    /**
     * An empty code falls to the 50.0 reserve in minAmountByCurrency.
     */
    private val currencyCode by lazy { AccountManager.getInstance().getCurrentAccount().getCurrencyType() ?: "" }
    /**
     * Upper bound for the amount field, written only by refreshView. Until then it is 0, so every
     * clamp holds the amount at 0.
     */
    private var maxWithdrawable = 0.0

    /**
     * 按币种从可用金额中扣除的最低保留金额
     */
    private val minAmountByCurrency by lazy {
        // For example, an HKD order with balance 1000, profit 50 and marginUsed 200 gives 1000 +
        // 50 - 200 - 400 = 450 in refreshView.
        when (currencyCode) {
            "HKD" -> 400.0
            "INR" -> 4000.0
            "JPY" -> 7000.0
            "USC" -> 4000.0
            else -> 50.0
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBusHelper.getInstance().removeListener(this)
    }

    /**
     * Withdrawable is balance plus profit minus used margin minus the currency reserve. The
     * available label is rewritten from it even when followOrder is null.
     */
    override fun refreshView() {
        followOrder?.let { order ->
            maxWithdrawable = order.balance + order.profit - order.marginUsed - minAmountByCurrency
        }
        // A reserve larger than the free funds would make the maximum negative: balance 100,
        // marginUsed 80 and reserve 50 give -30, stored as 0.
        if (maxWithdrawable < 0) maxWithdrawable = 0.0
        binding.layoutAmount.tvAvailable.text = getString(
            R.string.x_available,
            "${maxWithdrawable.toString().formatByCurrency(currencyCode)} $currencyCode"
        )
    }

    override fun onClick(v: View?) {
        super.onClick(v)
        when (v?.id) {
            R.id.ivLeft -> finish()
            // Steps move the amount by 100 units of the account currency; adjustAmount clamps the
            // result.
            R.id.ivHandCountDown -> adjustAmount(-100)
            R.id.ivHandCountUp -> adjustAmount(100)
            // The divisor sets the share of the maximum: 4 is a quarter, 3 a third, 2 a half and 1
            // the whole amount.
            R.id.tvCountStart -> setAmountByFraction(4)
            R.id.tvCountCenter -> setAmountByFraction(3)
            R.id.tvCountEnd -> setAmountByFraction(2)
            R.id.tvCountAll -> setAmountByFraction(1)
            R.id.tvMore -> {
                val bundle = Bundle().apply {
                    putString("url", "${AppConfig.getH5BaseUrl()}web/h5/active/socialTrading/profitSharingCalculation.html")
                    putString("title", getString(R.string.more_illustrations))
                    putInt("tradeType", -2)
                }
                openActivity(HtmlActivity::class.java, bundle)
            }
        }
    }

    /**
     * 增减金额
     */
    fun adjustAmount(delta: Int) {
        // Current field value plus delta, before clamping. With a maximum of 450, text 400 and
        // delta 100 give 500, which is cut to 450.
        val current = binding.layoutAmount.etAmount.text?.toString().ifNull().toDoubleOrZero() + delta
        val result = when {
            current < 0 -> 0.0
            current > maxWithdrawable -> maxWithdrawable
            else -> current
        }
        // setText fires the text watcher from initListener, which applies the same upper bound
        // again.
        binding.layoutAmount.etAmount.setText(result.toString().formatByCurrency(currencyCode))
    }

    /**
     * 按比例设置金额
     */
    fun setAmountByFraction(divisor: Int) {
        // With a maximum of 450 and divisor 4 this gives 112.5. Since the maximum is never
        // negative after refreshView and the callers pass 1 to 4, the clamps only guard the
        // bounds.
        val result = (maxWithdrawable / divisor).let { raw ->
            when {
                raw < 0 -> 0.0
                raw > maxWithdrawable -> maxWithdrawable
                else -> raw
            }
        }
        binding.layoutAmount.etAmount.setText(result.toString().formatByCurrency(currencyCode))
    }

    /**
     * 获取分润比例
     */
    fun loadPercentage() {
        val body = ApiClient.getStService().getPercentage(AccountManager.getInstance().getCurrentAccount().getAccountId() ?: "", signalId)

        RequestHelper.subscribe(body, object : BaseObserver<PercentageData?>() {
            override fun onCallback(result: PercentageData?) {
                // A null result also lands here, because its code compares as null. The toast then
                // shows the message and the label keeps its previous text.
                if ("200" != result?.code) {
                    ToastUtil.show(result?.msg)
                    return
                }
                // Exempted accounts keep whatever the label already shows.
                if (result.data?.exempted == true) return
                // The server fraction is scaled by 100 before formatting, so 0.2 becomes 20.0 and
                // then the percent text.
                binding.tvProfitSharing.text = "${((result.data?.percentage ?: 0.0) * 100).toString().formatDecimal(0)}%"
            }

            override fun onHandleSubscribe(d: Disposable) {
                getRxManager().add(d)
            }
        })
    }

    /**
     * 移除资金
     */
    fun submitWithdraw() {
        // The net dialog stays up until a reply comes. Failure paths hide it at once, while
        // success hides it after the delay below.
        showNetDialog()
        val params = JsonObject().apply {
            // The amount is read from the field as it stands and is not clamped again here; the
            // text watcher is what keeps it at or below the maximum.
            addProperty("addedAmount", binding.layoutAmount.etAmount.text?.toString().ifNull().toDoubleOrZero())
            addProperty("portfolioId", followOrder?.portfolioId ?: "")
            addProperty("copyOpenTrades", "false")
            addProperty("signalAccountId", followOrder?.signalAccountId)
            addProperty("accountId", AccountManager.getInstance().getCurrentAccount().getAccountId() ?: "")
            addProperty("type", "WITHDRAW")
        }
        val json = params.toString().toRequestBody("application/json".toMediaTypeOrNull())
        // The same action text and start time are passed to the start, failed and success tracking
        // calls so they describe one attempt.
        val action = "copy trader:${followOrder?.signalName ?: ""} remove:${binding.layoutAmount.etAmount.text?.toString().ifNull()} "
        val start = System.currentTimeMillis()
        EventTracker.getInstance().trackStart(action, "remove", start)
        RequestHelper.subscribe(ApiClient.getStService().updateFollowFunds(json), object : BaseObserver<BaseData?>() {
            override fun onCallback(data: BaseData?) {
                if (data?.code != "200") {
                    // The button is re-enabled only on failure so the user can retry; after
                    // success it stays disabled until the activity finishes.
                    binding.tvNext.setEnableState(true)
                    hideNetDialog()
                    ToastUtil.show(data?.msg)
                    EventTracker.getInstance().trackFailed(action, data?.code ?: "", "remove", start)
                    return
                }
                // RESULT_OK informs the caller, and the posted event reaches other registered
                // listeners.
                setResult(RESULT_OK)
                EventBusManager.getDefault().post(RemoveFollowSuccessEvent.create())
                // Runs in lifecycleScope, so it is cancelled if the activity is destroyed first.
                // After one second it hides the dialog and shows a success dialog whose button
                // finishes the activity.
                lifecycleScope.launch(Dispatchers.Main) {
                    delay(1000L)
                    hideNetDialog()
                    GenericDialog.Builder()
                        .setIsOneButton(true)
                        .setOneButtonListener { finish() }
                        .setIcon(DialogIconResolver.getInstance().getAttrDrawable(context, R.attr.icon2FASuccessful))
                        .setTitle(getString(R.string.success))
                        .setCanDismiss(true)
                        .show(context)
                }
                // Success is tracked right away, not after the delayed dialog.
                EventTracker.getInstance().trackSuccess(action, "remove", start)
            }

            override fun onHandleSubscribe(d: Disposable) {
                getRxManager().add(d)
            }

            // Transport errors are tracked with code "-1", unlike server rejections, which pass
            // the server's code.
            override fun onError(e: Throwable?) {
                super.onError(e)
                binding.tvNext.setEnableState(true)
                hideNetDialog()
                EventTracker.getInstance().trackFailed(action, "-1", "remove", start)
            }
        })
    }

    override fun initData() {
        super.initData()
        // Both requests are sent back to back without waiting; only loadAccountPnl shows the net
        // dialog.
        loadAccountPnl()
        loadPercentage()
    }

    // 设置点击事件
    override fun initListener() {
        super.initListener()
        binding.layoutTitle.ivLeft.setOnClickListener(this)
        binding.layoutAmount.ivHandCountDown.setOnClickListener(this)
        binding.layoutAmount.ivHandCountUp.setOnClickListener(this)
        binding.layoutAmount.tvCountStart.setOnClickListener(this)
        binding.layoutAmount.tvCountCenter.setOnClickListener(this)
        binding.layoutAmount.tvCountEnd.setOnClickListener(this)
        binding.layoutAmount.tvCountAll.setOnClickListener(this)
        binding.tvMore.setOnClickListener(this)
        // Every path here that does not reach submitWithdraw calls setEnableState(true), so the
        // button is usable again.
        binding.tvNext.setOnConfirmListener {
            // An empty field counts as "0" and is rejected before the dialog opens.
            if (binding.layoutAmount.etAmount.text?.toString().ifNullOrEmpty("0").toDouble() == 0.0) {
                binding.tvNext.setEnableState(true)
                ToastUtil.show(getString(R.string.the_withdrawal_amount_cannot_be0))
                return@setOnConfirmListener
            }

            // 确认弹窗
            ConfirmDialog(context)
                .setContent(getString(R.string.st_hint_message_remove_funds) + " \n\n " + getString(R.string.do_you_wish_to_confirm_this_action))
                .setConfirmText(getString(R.string.confirm))
                .setOnDialogListener(object : ConfirmDialog.Listener {
                    override fun onCancel() {
                        binding.tvNext.setEnableState(true)
                    }

                    // Confirm leaves the button disabled; submitWithdraw re-enables it if the
                    // request fails.
                    override fun onConfirm() {
                        submitWithdraw()
                    }
                })
                .show()
        }
        binding.layoutAmount.etAmount.addTextChangedListener(object : TextWatcherAdapter() {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Clearing the field writes a formatted zero back. That re-enters this watcher
                // with non-empty text, which then passes the checks.
                if (s.isNullOrEmpty()) {
                    binding.layoutAmount.etAmount.setText("0".formatByCurrency(currencyCode))
                    return
                }
                // Typed values above the maximum are replaced by the maximum. The new text equals
                // the bound, so the re-entered call makes no further change.
                if (s.toString().toDoubleSafely() > maxWithdrawable) {
                    binding.layoutAmount.etAmount.setText(maxWithdrawable.toString().formatByCurrency(currencyCode))
                }
            }
        })
    }

    override fun initParam() {
        super.initParam()
        // Registered here and removed again in onDestroy.
        EventBusHelper.getInstance().addListener(this)
        signalId = if (intent?.extras?.containsKey("signal_id") == true) {
            intent.getStringExtra("signal_id") ?: ""
        } else ""
        val followList = ShareDataManager.getInstance().getStFollowOrderList()
        // Takes the first cached order whose signalAccountId equals signalId, so later duplicates
        // are ignored.
        followOrder = followList.firstOrNull { signalId == it.signalAccountId }
    }

    override fun initView() {
        super.initView()
        binding.layoutAmount.tvAmountTitle.text = getString(R.string.money_removed)
        binding.layoutAmount.tvCountAll.text = getString(R.string.max)
        binding.layoutExtra.visibility = View.GONE
        binding.layoutTitle.tvTitle.text = getString(R.string.remove)
        Glide.with(context)
            .load(followOrder?.profilePictureUrl)
            .placeholder(R.mipmap.ic_launcher)
            .into(binding.ivAvatar)
        binding.tvNick.text = followOrder?.signalName ?: ""
        // This shows whatever maxWithdrawable holds at this point, which is 0 unless refreshView
        // has already run.
        binding.layoutAmount.tvAvailable.text =
            getString(R.string.x_available, "${maxWithdrawable.toString().formatByCurrency(currencyCode)} $currencyCode")
        binding.layoutAmount.etAmount.setCurrencyType(currencyCode)
        // The field starts at a formatted zero in the account currency.
        binding.layoutAmount.etAmount.setText("0".formatByCurrency(currencyCode))
    }

    fun loadAccountPnl() {
        // Hidden either in onCallback, before the code check, or in onError.
        showNetDialog()
        val json = JsonObject().apply {
            addProperty("accountId", AccountManager.getInstance().getCurrentAccount().getAccountId() ?: "")
            addProperty("portfolioId", followOrder?.portfolioId ?: "")
        }
        val body = json.toString().toRequestBody("application/json".toMediaTypeOrNull())
        RequestHelper.subscribe(ApiClient.getStService().accountGetPnl(body), object : BaseObserver<StAccountGetPnlData?>() {

            override fun onCallback(result: StAccountGetPnlData?) {
                hideNetDialog()
                if (result?.code != "200") {
                    ToastUtil.show(result?.msg)
                    return
                }
                // csl is multiplied by 100 as a string through mathMul, and a missing value counts
                // as "0". For example, "0.35" is shown as 35%.
                binding.tvStopLoss.text =
                    getString(R.string.stop_loss) + ": ${mathMul("100", result?.data?.csl ?: "0")}%"
            }

            override fun onHandleSubscribe(d: Disposable) {
                getRxManager().add(d)
            }

            override fun onError(e: Throwable?) {
                super.onError(e)
                hideNetDialog()
            }
        })
    }
}
