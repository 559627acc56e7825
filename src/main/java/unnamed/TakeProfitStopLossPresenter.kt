/*
 * Presenter for the bottom take-profit/stop-loss dialog. In onCreate it binds the next button and
 * subscribes to the view model's live data, with the dialog as lifecycle owner. Two validity
 * flags, set from outside, decide whether the next button is enabled and whether a click submits.
 * Submitting starts the dialog's trace and passes both price inputs to the view model, whose
 * results come back as a banner, a dialog, a toast or a dismiss.
 */
package unnamed

import android.view.View

import androidx.fragment.app.FragmentActivity

import com.quavalor.vau.base.ui.dialog.CenterActionDialog
import com.quavalor.vau.common.R
import com.quavalor.vau.trade.databinding.DialogTakeProfitStopLossBinding
import com.quavalor.vau.trade.dialog.BottomTakeProfitStopLossDialog
import com.quavalor.vau.trade.viewmodel.TakeProfitStopLossViewModel

/**
 * 止盈止损 presenter
 */
class TakeProfitStopLossPresenter(
    private val activity: FragmentActivity,
    private val dialog: BottomTakeProfitStopLossDialog,
    private val binding: DialogTakeProfitStopLossBinding,
    private val vm: TakeProfitStopLossViewModel,
    private var takeProfitValid: Boolean = true,
    private var stopLossValid: Boolean = true
) : BasePresenter(), View.OnClickListener {

    /**
     * 订阅数据
     */
    fun observeViewModel() {
        // With the dialog as lifecycle owner, deliveries follow the dialog's lifecycle rather than
        // the activity's.
        vm.dealSuccessLiveData.observe(dialog, ::onDealSuccess)
        vm.dismissDialog.observe(dialog, ::onDismissRequested)
        vm.tokenErrorLiveData.observe(dialog, ::onTokenError)
        vm.hintDataLiveData.observe(dialog, ::onHintData)
        vm.showToastEvent.observe(dialog, ::showToast)
    }

    /**
     * 点击事件
     */
    fun bindClickListeners() {
        // The presenter itself is the listener, and onClick routes the click by view id.
        binding.tvNext.setOnClickListener(this)
    }

    fun setStopLossValid(valid: Boolean) {
        stopLossValid = valid
    }

    fun setTakeProfitValid(valid: Boolean) {
        takeProfitValid = valid
    }

    /**
     * 更新下一步按钮状态
     */
    fun updateNextButtonState() {
        // Enabled only when both sides are valid. The flag is written only when it differs from
        // the current state, e.g. take profit valid and stop loss invalid leaves an already
        // disabled button untouched.
        val canSubmit = takeProfitValid && stopLossValid
        binding.tvNext.takeUnless { it.isEnabled == canSubmit }?.apply {
            isEnabled = canSubmit
        }
    }

    private fun onDealSuccess(message: String) {
        showBanner(message)
    }

    fun showBanner(message: String) {
        BusinessAsyncHost.show(
            BannerBuilder()
                .setIcon(R.drawable.icon2_banner_message_state_normal)
                .setStyle(0)
                .setMessage(message).build()
        )
    }

    private fun onDismissRequested(shouldDismiss: Boolean) {
        // The Boolean is not read, so any emission dismisses the dialog.
        dialog.dismissDialog()
    }

    private fun onTokenError(message: String) {
        // Unlike the hint dialog, pressing this dialog's single button also posts a TagEvent.
        CenterActionDialog.Builder(activity)
            .setContent(message.ifNull())
            .setSingleButton(true)
            .setOnSingleButtonListener {
                EventDispatcher.post(TagEvent("TpSlNextPerformance"))
            }
            .build()
            .showDialog()
    }

    private fun onHintData(message: String) {
        CenterActionDialog.Builder(activity)
            .setContent(message)
            .setSingleButton()
            .build()
            .showDialog()
    }

    private fun showToast(message: String) {
        toast(message)
    }

    private fun submitOrder() {
        // Returns early only when both sides are invalid. With one side valid, e.g. take profit
        // valid and stop loss invalid, the order is still submitted.
        if (!takeProfitValid && !stopLossValid) return

        // The trace starts before the view model call, so its timing includes the submission.
        dialog.tracePerformance.start()

        vm.submitOrder(
            binding.viewTakeProfit.getPriceEditText(),
            binding.viewStopLoss.getPriceEditText()
        )
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // Only tvNext is handled, and clicks on other views are ignored.
            R.id.tvNext -> submitOrder()
        }
    }

    /**
     * The base onCreate runs first, then click listeners are bound, then observers are registered.
     */
    override fun onCreate(owner: LifecycleHost) {
        super.onCreate(owner)
        bindClickListeners()
        observeViewModel()
    }
}
