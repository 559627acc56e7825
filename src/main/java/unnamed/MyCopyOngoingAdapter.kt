/*
 * Binds each followed copy-trading strategy to a list row: avatar, name, strategy id, PnL,
 * balance, margin level with risk icon, a status label and the stop button. A numeric follow
 * status picks the texts and states shown. A "FORCE_UPDATE" payload rebinds a row without
 * reloading the avatar. The stop and add buttons go through the base adapter's child-click
 * mechanism. The share icon reports its clicks through onStopClick.
 */
package unnamed

import com.chad.library.adapter.base.BaseQuickAdapter
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quavalor.vau.base.ui.dialog.BottomContentDialog
import com.quavalor.vau.base.ui.widget.DashLineTextView
import com.quavalor.vau.copytrading.R
import com.torrovo.kmp.network.ktor.model.copy.FollowDetailsData
import com.torrovo.ui.component.AuAvatar
import com.torrovo.ui.component.AuButton
import com.torbedex.config.R as ConfigR
import com.quavalor.vau.language.R as LanguageR
import com.torrovo.ui.R as UiR

open class MyCopyOngoingAdapter : BaseQuickAdapter<FollowDetailsData, BaseViewHolder>(R.layout.item_my_copy_ongoing) {
    init {
        // Registering these ids makes taps on the stop and add buttons reach the base adapter's
        // child-click listener, not the row click.
        addChildClickViewIds(R.id.auButtonStop, R.id.auButtonAdd)
    }
    /**
     * Set by the owner, this receives the adapter position when a visible share icon is tapped.
     */
    var onStopClick: ((position: Int) -> Unit)? = null

    /**
     * 缓存当前用户ID
     */
    private val currentUserId = UserSession.getInstance().getUserId()

    override fun convert(holder: BaseViewHolder, item: FollowDetailsData) {
        bindItemDetail(holder, item, true)
    }

    /**
     * The first payload is compared with "FORCE_UPDATE" by equality. Any other payload falls
     * through to the base class.
     */
    override fun onBindViewHolder(holder: BaseViewHolder, position: Int, payloads: MutableList<Any>) {
        if (payloads.isNotEmpty() && payloads.get(0) == "FORCE_UPDATE") {
            // 如果是强制更新，手动刷新 UI
            val item = data.get(position)
            // Passing false skips the avatar load, so a forced refresh does not reload the image.
            // This branch does not call super, so the two-argument override that wires the share
            // icon is not run from here.
            bindItemDetail(holder, item, false) // 重新绑定数据
        } else {
            // 否则执行默认更新
            super.onBindViewHolder(holder, position, payloads)
        }
    }

    /**
     * Rebinds every text, color, visibility and enabled state on each call, so a recycled row
     * carries no state from its previous item. The avatar is the only view skipped when bindHead
     * is false.
     */
    fun bindItemDetail(holder: BaseViewHolder, item: FollowDetailsData, bindHead: Boolean) {
        val followStatus = item.getFollowingStatus()
        if (bindHead) {
            val ivHead = holder.getViewOrNull<AuAvatar>(R.id.ivHead)
            ImageLoader2.load(context, item.getProfilePictureUrl(), ivHead?.getIv(), ConfigR.mipmap.ic_launcher)
        }
        holder.setText(R.id.tvName, item.getStrategyName().orDefault())
        holder.setText(R.id.tvIdKey, StringResolver.getString(LanguageR.string.strategy_id) + "：" + item.getStrategyNo().orDefault())
        val tvLabel = holder.getViewOrNull<AppCompatTextView>(R.id.tvLabel)
        tvLabel?.apply {
            // The label shows when there is a pending order or the status is 2, 5 or 6. A null
            // pending flag counts as no pending order.
            val isShow = item.getHasPendingOrder() == true ||
                    followStatus == 2 ||
                    followStatus == 5 ||
                    followStatus == 6
            visibility = if (isShow) View.VISIBLE else View.GONE
        }

        holder.getViewOrNull<AppCompatImageView>(R.id.ivShare)?.apply {
            // The share icon appears only if the label view exists and is hidden, and sharing is
            // explicitly not disabled. A null sharing flag hides it, as does a visible label.
            visibility = if (tvLabel != null && tvLabel.visibility != View.VISIBLE) View.VISIBLE else View.GONE
            if (visibility == View.VISIBLE) {
                visibility = if (item.getSharingDisabled() == false) View.VISIBLE else View.GONE
            }
            // The share icon is made non-clickable and non-focusable while hidden, so a gone icon
            // cannot take taps.
            this.isClickable = visibility == View.VISIBLE
            this.isFocusable = visibility == View.VISIBLE
        }
        val auButtonStop = holder.getViewOrNull<AuButton>(R.id.auButtonStop)
        auButtonStop?.apply {
            // The stop button is disabled for statuses 5 and 6 and enabled for every other value.
            isEnabled = followStatus != 5 && followStatus != 6
        }
        val tvPnlValue = holder.getViewOrNull<AppCompatTextView>(R.id.tvPnl)
        val tvBalanceValue = holder.getViewOrNull<AppCompatTextView>(R.id.tvBalance)
        val tvEquityValue = holder.getViewOrNull<AppCompatTextView>(R.id.tvEquity)
        val ivRisk = holder.getViewOrNull<AppCompatImageView>(R.id.ivRisk)
        tvPnlValue?.text = MoneyFormatUtils.formatProfit(item.getPnl())
        tvPnlValue?.setTextColor(TextHelper.profitColor(item.getPnl()))
        tvBalanceValue?.text = MoneyFormatUtils.formatMoney(item.getBalance(), MoneyStyle.MONEY_STYLE_NONE)
        tvEquityValue?.text = MoneyFormatUtils.formatMarginLevel(item.getMarginLevel())
        // The current user id, cached when the adapter is built, is passed along with the margin
        // level to choose the margin-level color and risk icon.
        tvEquityValue?.setTextColor(
            MoneyFormatUtils.marginLevelColor(item.getMarginLevel(), currentUserId))
        ivRisk?.setImageResource(MoneyFormatUtils.marginLevelRiskIcon(item.getMarginLevel(), currentUserId))
        // The risk icon is set visible on every bind because status 6 hides it. Without this, a
        // recycled row would keep it hidden.
        ivRisk?.visibility = View.VISIBLE
        // These are the texts for any status other than 2, 5 or 6. The label then reads as pending
        // orders and the button as stop copy.
        var labelStr = LanguageR.string.pending_orders
        var btnStr = LanguageR.string.stop_copy
        when (followStatus) {
            2 -> {
                labelStr = LanguageR.string.pause_copying
                btnStr = LanguageR.string.resume_copying
            }

            5 -> {
                labelStr = LanguageR.string.pending_orders
                btnStr = LanguageR.string.pending_close
            }

            // Status 6 replaces the already bound PnL, balance and margin values with "--" and
            // resets their colors to the primary content color. It also hides the risk icon and
            // gives the button the same text as the label.
            6 -> {
                labelStr = LanguageR.string.initiating
                tvPnlValue?.text = "--"
                tvBalanceValue?.text = "--"
                tvEquityValue?.text = "--"
                tvPnlValue?.setTextColor(
                    context.getColor(UiR.color.content_primary)
                )
                tvEquityValue?.setTextColor(
                    context.getColor(UiR.color.content_primary)
                )
                ivRisk?.visibility = View.GONE
                btnStr = labelStr
            }
        }
        tvLabel?.let { label ->
            ViewUtils.setText(label, context.getString(labelStr))
        }
        auButtonStop?.let { auButton ->
            auButton.setButtonText(context.getString(btnStr))
        }

        // Each title appends the account currency in parentheses. For an account currency of USD,
        // the PnL title reads as the PnL string followed by "(USD)".
        holder.setText(
            R.id.tvPnlTitle,
            StringResolver.getString(LanguageR.string.old_pnl) + "(" + AccountStore.getAccount().getCurrencyType() + ")"
        )

        holder.setText(
            R.id.tvBalanceTitle,
            StringResolver.getString(LanguageR.string.balance) + "(" + AccountStore.getAccount().getCurrencyType() + ")"
        )

        val tvPnlTitle = holder.getViewOrNull<DashLineTextView>(R.id.tvPnlTitle)
        tvPnlTitle?.run {
            // A throttled listener is attached again on every bind, so it replaces any earlier one
            // rather than stacking.
            ViewUtils.setOnThrottledClickListener(this){
                showPnlInfoDialog(it)
            }
        }
    }

    /**
     * The view argument is not used. The dialog is built on the activity found by the activity
     * tracker.
     */
    private fun showPnlInfoDialog(view: View) {
        // With no current activity, the method returns quietly and no dialog is shown.
        val activity = ActivityTracker.getInstance().getCurrentActivity() ?: return

        BottomContentDialog.Builder(activity)
            .setTitleText(StringResolver.getString(LanguageR.string.old_pnl))
            .setContent6(StringResolver.getString(LanguageR.string.the_sum_of_from_sharing_deduction))
            .create()
            .showDialog()
    }

    /**
     * The share icon gets an enlarged touch area and a throttled click listener on each full bind.
     */
    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        val ivShare = holder.getViewOrNull<AppCompatImageView>(R.id.ivShare)
        ivShare?.apply {
            ViewUtils.expandTouchArea(this)
            ViewUtils.setOnThrottledClickListener(this) {
                // 二次检查可见性
                if (it.visibility == View.VISIBLE) {
                    // The position captured at bind time is passed on, not a position looked up at
                    // click time.
                    onStopClick?.invoke(position)
                }
            }
        }
    }

}
