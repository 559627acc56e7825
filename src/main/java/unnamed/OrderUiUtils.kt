/*
 * Extension helpers for trading screens cover view measurement and focus lookup, a reflective
 * tweak to ViewPager2 swipe sensitivity, account-card colors, margin-level classification, and
 * localized titles, commissions and value for orders and positions. The margin-level state and the
 * margin-level color share thresholds built from marginCall and marginStopOut, compared as decimal
 * strings through DecimalMath. calculateCommissions writes its results back into the position it
 * is called on. The OrderUiUtils object forwards to several of the extensions, passing the
 * receiver as the first argument.
 */
package unnamed

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.quavalor.vau.business.account.bean.AccountInfoCardBean
import com.quavalor.vau.business.account.bean.AccountMetric
import com.quavalor.vau.business.init.bean.PositionOrderData
import com.quavalor.vau.business.init.bean.ShareAccountInfoData
import com.quavalor.vau.language.R.string
import com.torrovo.ui.R
import java.lang.reflect.Field

/**
 * True maps to "Expand" and false to "Collapse". The labels are literals and are not looked up
 * through StringResolver.
 */
fun getExpandLabel(expand: Boolean): String {
    return if (expand) {
        "Expand"
    } else {
        "Collapse"
    }
}

/**
 * Multiplies the touch slop of the ViewPager2's inner RecyclerView through reflection.
 */
fun ViewPager2.setTouchSlopMultiplier(multiplier: Int = 2) {
    // Both fields are private members reached by name. If either is absent or not of the expected
    // type, the exception is logged and the slop stays unchanged. Each call multiplies the current
    // value, so two calls with 2 scale a slop of 8 to 32.
    try {
        val recyclerViewField: Field = ViewPager2::class.java.getDeclaredField("mRecyclerView")
        recyclerViewField.isAccessible = true
        val recyclerView = recyclerViewField.get(this) as RecyclerView
        val touchSlopField: Field = RecyclerView::class.java.getDeclaredField("mTouchSlop")
        touchSlopField.isAccessible = true
        touchSlopField.set(recyclerView, (touchSlopField.get(recyclerView) as Int) * multiplier)
    } catch (e: Exception) {
        ErrorLogger.log(e)
    }
}

/**
 * The result is the screen height minus the view's top on screen minus its own height: a screen of
 * 2000 with the top at 500 and a height of 300 leaves 1200. The result goes negative when the view
 * extends past the bottom of the screen.
 */
fun View.getRemainingHeight(): Int {
    val scrollH = getScreenY()
    return DensityUtils2.getScreenHeight() - scrollH - height
}

fun View.getScreenY(): Int {
    val scrollLocation = IntArray(2)
    // getLocationOnScreen fills x at index 0 and y at index 1.
    getLocationOnScreen(scrollLocation)
    return scrollLocation[1]
}

fun NestedScrollView.findFocusedEditText(): View? {
    if (childCount == 0) return null
    // Only the first child is searched, and a child that is not a ViewGroup yields null.
    val child = getChildAt(0) as? ViewGroup ?: return null
    return findFocusedEditText(child)
}

/**
 * The search is depth-first over children in index order and returns the first EditText that has
 * focus, or null when none does.
 */
fun findFocusedEditText(viewGroup: ViewGroup): EditText? {
    for (i in 0 until viewGroup.childCount) {
        val child = viewGroup.getChildAt(i)

        if (child is EditText && child.hasFocus()) {
            return child
        }

        if (child is ViewGroup) {
            val result = findFocusedEditText(child)
            if (result != null) {
                return result
            }
        }
    }
    return null
}

fun ShareAccountInfoData.toAccountInfoCard(): AccountInfoCardBean {
    return AccountInfoCardBean().also { card ->
        card.equity = this.equity
        card.balance = this.balance
        card.credit = this.credit
        card.margin = this.margin
        card.marginCall = this.marginCall
        card.marginStopOut = this.marginStopOut
        card.profit = this.profit
        card.freeMargin = this.freeMargin
        card.marginLevel = this.marginLevel
    }
}

/**
 * A zero balance takes the primary color, and only negative balances take the down color.
 */
fun AccountInfoCardBean.getBalanceColor(context: Context): Int {
    val attr = if (balance >= 0) {
        R.attr.contentPrimary
    } else {
        R.attr.updownDownContentPrimary
    }
    return ColorResolver.resolveColor(context, attr)
}

fun AccountInfoCardBean.getProfitColor(context: Context): Int {
    return when {
        profit == 0.0 -> ColorResolver.resolveColor(context, R.attr.updownStaticContentPrimary)
        profit > 0.0 -> ColorResolver.resolveColor(context, R.attr.updownUpContentPrimary)
        else -> ColorResolver.resolveColor(context, R.attr.updownDownContentPrimary)
    }
}

/**
 * Reading a compare result of 1 as greater-than, take marginCall 100 and marginStopOut 50. Level 0
 * is Low. Level 150, above the call but within call plus 100, is Medium. Levels 80 and 40, at or
 * below the call, are High. Level 250 is Low again.
 */
fun AccountInfoCardBean.getMarginLevelState(): Priority {
    val level = marginLevel
    val call = marginCall
    val stopOut = marginStopOut
    val callThreshold = DecimalMath.add2(marginCall, "100")
    return when {
        level == 0.0 -> Priority.Low
        DecimalMath.compare(
            level.toString(),
            call
        ) == 1 && DecimalMath.compare(level.toString(), callThreshold) != 1 -> {
            Priority.Medium
        }

        DecimalMath.compare(level.toString(), stopOut) == 1 && DecimalMath.compare(
            level.toString(),
            call
        ) != 1 -> {
            Priority.High
        }

        DecimalMath.compare(level.toString(), stopOut) != 1 -> {
            Priority.High
        }

        else -> {
            Priority.Low
        }
    }
}

fun AccountInfoCardBean.getMarginLevelColor(context: Context): Int {
    val level = marginLevel
    // A "--" marginCall or marginStopOut is compared as 0 in the checks below.
    val call = if (marginCall == "--") "0" else marginCall
    val stopOut = if (marginStopOut == "--") "0" else marginStopOut
    val callThreshold = DecimalMath.add2(marginCall, "100")
    // The colors follow the same bands as getMarginLevelState: static for zero, warning for the
    // Medium band, down at or below the call level, and up above call plus 100.
    return when {
        level == 0.0 -> ColorResolver.resolveColor(context, R.attr.updownStaticContentPrimary)
        DecimalMath.compare(
            level.toString(),
            call
        ) == 1 && DecimalMath.compare(level.toString(), callThreshold) != 1 -> {
            ColorResolver.resolveColor(context, R.attr.functionWarningContent)
        }

        DecimalMath.compare(level.toString(), stopOut) == 1 && DecimalMath.compare(
            level.toString(),
            call
        ) != 1 -> {
            ColorResolver.resolveColor(context, R.attr.updownDownContentPrimary)
        }

        DecimalMath.compare(level.toString(), stopOut) != 1 -> {
            ColorResolver.resolveColor(context, R.attr.updownDownContentPrimary)
        }

        else -> {
            ColorResolver.resolveColor(context, R.attr.updownUpContentPrimary)
        }
    }
}

/**
 * The when has no else, so adding an AccountMetric member fails compilation here and in
 * getCardColor until it gets a branch.
 */
fun AccountMetric.getTypeLabel(): String = when (this) {
    AccountMetric.BalanceMetric -> "Balance"
    AccountMetric.CreditMetric -> "Credit"
    AccountMetric.EquityMetric -> "Equity"
    AccountMetric.MarginAndFreeMarginMetric -> "MarginAndFreeMargin"
    AccountMetric.FloatingPnLMetric -> "Floating PnL"
    AccountMetric.MarginLevelMetric -> "Margin Level"
}

fun AccountMetric.getCardColor(context: Context, card: AccountInfoCardBean): Int = when (this) {
    AccountMetric.BalanceMetric -> card.getBalanceColor(context)
    AccountMetric.CreditMetric -> ColorResolver.resolveColor(context, R.attr.contentPrimary)
    AccountMetric.EquityMetric -> ColorResolver.resolveColor(context, R.attr.contentPrimary)
    AccountMetric.MarginAndFreeMarginMetric -> ColorResolver.resolveColor(
        context,
        R.attr.contentPrimary
    )

    AccountMetric.FloatingPnLMetric -> card.getProfitColor(context)
    AccountMetric.MarginLevelMetric -> card.getMarginLevelColor(context)
}

fun OrderItem.formatOrderTitle(): String {
    // Codes 0 to 6 map to specific labels, and any other value, such as 7, falls to the sell stop
    // limit label.
    val typeStr = when (this.orderType.toIntOrDefault()) {
        0 -> StringResolver.getString(string.old_buy)
        1 -> StringResolver.getString(string.old_sell)
        2 -> StringResolver.getString(string.buy_limit)
        3 -> StringResolver.getString(string.sell_limit)
        4 -> StringResolver.getString(string.buy_stop)
        5 -> StringResolver.getString(string.sell_stop)
        6 -> StringResolver.getString(string.buy_stop_limit)
        else -> StringResolver.getString(string.sell_stop_limit)
    }
    return StringResolver.format(
        string.x_x_lots_x_at_x,
        typeStr,
        this.uiData.displayText(),
        this.baseSymbol,
        this.orderPrice
    )
}

/**
 * With swap -1.2 and commission -3, totalCommission is -4.2 and profitCommission is -4.2, or stays
 * at -1.2 when the session excludes commission from profit. A null commission is read as 0 only in
 * the profit step.
 */
fun PositionOrderData.calculateCommissions() {
    profitCommission = swap
    totalCommission = DecimalMath.add2(swap, commission)
    if (!UserSession.excludesCommissionFromProfit()) {
        profitCommission = DecimalMath.add2(profitCommission, commission ?: "0")
    }
}

fun PositionOrderData.formatOrderValue(): String {
    // Without a quote for the symbol the value is an empty string. A null volume is sent as "0",
    // and the direction flag is "1" for buy order types and "0" otherwise.
    val product =
        AppContainer.dataCenter().shareMarket().getQuote(symbol) ?: return ""
    return MarginCalculator.calculateOrderValue(
        product, volume ?: "0",
        if (MarginCalculator.isBuyOrderType(orderType)) "1" else "0"
    )
}

fun PositionOrderData.formatPositionTitle(): String {
    // This uses the same code-to-label mapping as formatOrderTitle, filled with the position's
    // volume and open price instead.
    val typeStr = when (this.orderType.toIntOrDefault()) {
        0 -> StringResolver.getString(string.old_buy)
        1 -> StringResolver.getString(string.old_sell)
        2 -> StringResolver.getString(string.buy_limit)
        3 -> StringResolver.getString(string.sell_limit)
        4 -> StringResolver.getString(string.buy_stop)
        5 -> StringResolver.getString(string.sell_stop)
        6 -> StringResolver.getString(string.buy_stop_limit)
        else -> StringResolver.getString(string.sell_stop_limit)
    }
    return StringResolver.format(
        string.x_x_lots_x_at_x,
        typeStr,
        this.volume,
        this.baseSymbol,
        this.openPrice
    )
}

/**
 * The helpers above as members, for callers that reach them through OrderUiUtils with the
 * receiver as first argument.
 */
object OrderUiUtils {
    fun getExpandLabel(expand: Boolean): String = unnamed.getExpandLabel(expand)

    fun getRemainingHeight(view: View): Int = view.getRemainingHeight()

    fun findFocusedEditTextInScroll(scrollView: NestedScrollView): View? = scrollView.findFocusedEditText()

    fun toAccountInfoCard(data: ShareAccountInfoData): AccountInfoCardBean = data.toAccountInfoCard()

    fun getBalanceColor(card: AccountInfoCardBean, context: Context): Int = card.getBalanceColor(context)

    fun getProfitColor(card: AccountInfoCardBean, context: Context): Int = card.getProfitColor(context)

    fun getMarginLevelState(card: AccountInfoCardBean): Priority = card.getMarginLevelState()

    fun getMarginLevelColor(card: AccountInfoCardBean, context: Context): Int = card.getMarginLevelColor(context)

    fun getTypeLabel(metric: AccountMetric): String = metric.getTypeLabel()

    fun getCardColor(metric: AccountMetric, context: Context, card: AccountInfoCardBean): Int = metric.getCardColor(context, card)

    fun formatOrderTitle(order: OrderItem): String = order.formatOrderTitle()

    /**
     * Nothing is returned, because the results are written into the passed position.
     */
    fun calculateCommissions(order: PositionOrderData) = order.calculateCommissions()

    fun formatOrderValue(order: PositionOrderData): String = order.formatOrderValue()
}
