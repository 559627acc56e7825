/*
 * Implements AccountSelectorService by building and showing the funds dialogs for deposit and
 * withdraw currency selection, account switching, leave confirmation and currency switching, and
 * by opening links and the withdraw page. Most methods only configure a dialog builder and show
 * it. The withdraw jump works differently: it takes a FundsViewModel from a private store shared
 * by all calls, listens to its events in the caller's lifecycle scope, and opens the page when the
 * view model reports one. The leave dialog's buttons report clicks through both FlowCache and
 * SensorsTracker via companion helpers.
 */
package unnamed

import android.app.Activity
import android.content.Context
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.quavalor.vau.base.core.DataEvent
import com.quavalor.vau.base.ui.dialog.BottomActionWithIconDialog
import com.quavalor.vau.base.ui.web.html.NewHtmlActivity
import com.quavalor.vau.common.R
import com.quavalor.vau.funds.dialog.AccountSwitcherDialog
import com.quavalor.vau.funds.dialog.SelectDepositCurrencyBottomDialog
import com.quavalor.vau.funds.dialog.SelectWithdrawCurrencyBottomDialog
import com.quavalor.vau.funds.dialog.SwitchCurrencyBottomDialog
import com.quavalor.vau.funds.viewmodel.FundsViewModel
import com.quavalor.vau.language.R as LanguageR
import com.torrovo.ui.component.AuButton
import kotlinx.coroutines.launch
import org.json.JSONObject
import com.quavalor.vau.business.trade.ws.entity.common.CurrencyInfo
import kotlin.Function3
import kotlin.Function1

/**
 * 资金模块相关弹窗与页面跳转的实现。
 */
class FundsDialogNavigator : AccountSelectorService {

    /**
     * Lazily created store that keeps the FundsViewModel across jumpToWithdrawById calls until a
     * JUMP_WITHDRAW event clears it.
     */
    private val viewModelOwner: StoreOwner by lazy { StoreOwner() }

    override fun openLink(context: Context, url: String) {
        ExternalLinkOpener.open(context, url)
    }

    override fun showDepositCurrencySelector(
        activity: FragmentActivity,
        callback: Function3<String?, String?, String?, Unit>
    ) {
        SelectDepositCurrencyBottomDialog.Builder(activity)
            .setCallback(callback)
            .build()
            .showDialog()
    }

    override fun showWithdrawCurrencySelector(
        activity: FragmentActivity,
        selectedCurrency: String?,
        onCurrencySelected: Function1<CurrencyInfo, Unit>
    ) {
        SelectWithdrawCurrencyBottomDialog.Builder(activity)
            .setDefaultCurrency(selectedCurrency)
            .setOnSelectListener(onCurrencySelected)
            .build()
            .showDialog()
    }

    override fun showAccountSwitcher(
        activity: FragmentActivity,
        routeTag: String,
        selectedAccountId: String,
        isDeposit: Boolean,
        onSelected: Function2<AccountKind, String, Unit>
    ) {
        // The time range for routeTag is read from TimeRangeProvider when the dialog is built, and
        // selectedAccountId is passed to setSourcePage.
        AccountSwitcherDialog.Builder(activity)
            .setTimeRange(routeTag, TimeRangeProvider.start(), TimeRangeProvider.end())
            .setOnSelected(onSelected)
            .setSourcePage(selectedAccountId)
            .setDeposit(isDeposit)
            .build()
            .showDialog()
    }

    override fun showLeaveConfirmation(activity: Activity) {
        // The view event is reported before the dialog is shown, whether or not the user then
        // picks an action.
        SensorsTracker.trackWithProperties("FundingDeposit_Fiat_AmountInputPage_Leave_Popup_View")
        BottomActionWithIconDialog.Builder(activity)
            .setTitle2(activity.getString(LanguageR.string.are_you_sure_this_page))
            .setIconRes(R.drawable.ic_dialog_deposit_leave)
            .setContent4(activity.getString(LanguageR.string.you_wont_be_sufficient_funds))
            .setSingleButton3(true)
            .setSingleButtonText2(activity.getString(LanguageR.string.stay_on_this_page))
            .setLinkText3(activity.getString(LanguageR.string.leave_this_page))
            .setSingleButtonListener2 { button ->
                onStayClicked(button)
            }
            .setLinkListener { button -> onLeaveClicked(activity, button) }
            .build()
            .showDialog()
    }

    override fun jumpToWithdrawById(
        activity: Activity,
        callerOwner: LifecycleOwner,
        accountId: String?,
        isBuy: Boolean,
        address: String?,
        currency: String?
    ) {
        val fundsViewModel = ViewModelProvider(viewModelOwner).get(FundsViewModel::class.java)
        // The collector is launched before jumpWithdraw is called. On the main thread,
        // lifecycleScope's immediate dispatcher runs it up to collect first, and it stops when
        // callerOwner is destroyed.
        callerOwner.lifecycleScope.launch {
            fundsViewModel.eventFlow.collect { event ->
                if (event !is DataEvent<*>) return@collect
                when (event.tag) {
                    "JUMP_WITHDRAW" -> {
                        NewHtmlActivity.openPage(activity, event.data.toString())
                        // Clearing the store releases this FundsViewModel, so the next call gets a
                        // new one.
                        viewModelOwner.viewModelStore.clear()
                    }
                }
            }
        }
        // The address falls back when it is null or blank: "  " or null uses the latest cached
        // withdraw address, and with no cached one an empty string is sent.
        fundsViewModel.jumpWithdraw(
            (address?.takeIf { it.isNotBlank() })
                ?: WithdrawAddressCache.latest() ?: "",
            accountId,
            isBuy,
            null,
            currency
        )
    }

    override fun showSwitchCurrency(
        activity: Activity,
        tabName: String,
        onConvertCurrencies: Function1<String, Unit>,
        selectedCurrency: String
    ) {
        val dialog = SwitchCurrencyBottomDialog.Builder(activity, onConvertCurrencies)
            .setTabName(tabName)
            .setCancelable(false)
            .build()
        dialog.setCurrencyList(
            CurrencyListProvider.getSupportedCurrencies(),
            selectedCurrency
        )
        dialog.show()
    }

    companion object {
        /** 用户点击“留在当前页”时上报埋点与统计事件。 */
        internal fun onStayClicked(button: AuButton) {
            // Each click is reported twice: as a ButtonClickEvent through FlowCache with a
            // readable label, and to SensorsTracker with a short label inside a JSON object.
            FlowCache.tryEmit(
                ButtonClickEvent(
                    mapOf(
                        "button_name" to "Stay on this page"
                    )
                )
            )
            JSONObject().apply {
                put("button_name", "stay")
                SensorsTracker.trackWithProperties(
                    "FundingDeposit_Fiat_AmountInputPage_Leave_Popup_Click",
                    this
                )
            }
        }

        /** 用户点击“离开当前页”时关闭宿主页面并上报埋点与统计事件。 */
        internal fun onLeaveClicked(activity: Activity, button: AuButton) {
            // The host activity is finished before the click events are reported.
            activity.finish()
            FlowCache.tryEmit(
                ButtonClickEvent(
                    mapOf(
                        "button_name" to "Leave this page"
                    )
                )
            )
            JSONObject().apply {
                put("button_name", "leave")
                SensorsTracker.trackWithProperties(
                    "FundingDeposit_Fiat_AmountInputPage_Leave_Popup_Click",
                    this
                )
            }
        }
    }
}
