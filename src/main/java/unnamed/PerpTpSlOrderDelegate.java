/*
 * Binds a take-profit/stop-loss history order into its list row. The row shows the symbol,
 * creation time, tag chips, the take-profit and stop-loss row groups, the amount, and a status
 * whose color depends on the order's status. getItemViewType ties the row to the TP_SL_ORDER
 * history type, and getLayoutId supplies its layout.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.quavalor.vau.business.trade.bean.perpetual.PerpTPSLOrderData;
import com.quavalor.vau.perp.bean.PerpOrderTagChips;
import com.quavalor.vau.perp.constant.PerpHistoryOrderType;
import com.quavalor.vau.perp.widget.PerpOrderTagChipView;
import com.quavalor.vau.trade.R;
import com.torrovo.ui.component.AuFontTextView;

/**
 * 止盈止损历史委托项委托
 */
public final class PerpTpSlOrderDelegate extends BaseItemProvider {
  public final int layoutId = R.layout.trade_item_perp_order_history_tp_sl;

  @Override
  public void convert(BaseViewHolder holder, Object item) {
    PerpTPSLOrderData order = item instanceof PerpTPSLOrderData ? (PerpTPSLOrderData) item : null;
    // Any other item type returns before touching the views, so the row keeps whatever it last
    // showed.
    if (order == null) return;
    Context context = holder.itemView.getContext();
    Resources resources = context.getResources();
    boolean hasTp = PerpOrderFlags.hasTakeProfit(order);
    boolean hasSl = PerpOrderFlags.hasStopLoss(order);

    holder.setText(R.id.tvSymbol, LabelFormatter.formatSymbol(order.getSymbol()));
    holder.setText(R.id.tvTime, TimeAndTpSlFormatter.formatTime(order.getCreateTime()));
    PerpOrderTagChipView tagRow = holder.getView(R.id.orderTagRow);
    tagRow.setTags(PerpOrderTagChips.buildTpSlChipsWithDefaults(order, resources, false, 2, null));

    // Both groups are set on every bind, so a reused row never keeps a group that was shown for an
    // earlier order.
    holder.getView(R.id.groupTpRows).setVisibility(hasTp ? View.VISIBLE : View.GONE);
    holder.getView(R.id.groupSlRows).setVisibility(hasSl ? View.VISIBLE : View.GONE);
    // Text is written only for a shown group; a hidden group may keep older text, but it is GONE.
    if (hasTp) {
      holder.setText(R.id.tvTpTriggerValue, PerpTriggerFormatter.formatTakeProfitText(order, false, false, 2, null));
      holder.setText(R.id.tvTpOrderValue, PerpOrderTextUtils.formatTpslStopLoss(order, resources));
    }
    if (hasSl) {
      holder.setText(R.id.tvSlTriggerValue, PerpTriggerFormatter.formatStopLossText(order, false, false, 2, null));
      holder.setText(R.id.tvSlOrderValue, PerpOrderTextUtils.formatTpslTakeProfit(order, resources));
    }

    // AmountCalculator builds the amount from the order and resources, and formatAmount turns it
    // into the displayed text.
    AmountInfo amount = AmountCalculator.calculate(order, resources);
    holder.setText(R.id.tvAmountValue, AmountCalculator.formatAmount(amount));
    holder.setText(R.id.tvStatusValue, OrderStatusFormatter.formatStatus(order, resources));
    AuFontTextView tvStatusValue = holder.getView(R.id.tvStatusValue);
    // The color comes from the same order as the status text and is resolved against the row's
    // context.
    tvStatusValue.setTextColor(
        ColorResolver.resolve(context, OrderStatusFormatter.getStatusColor(order)));
    OrderItemDecorator.decorate(holder);
  }

  @Override
  public int getItemViewType() {
    return PerpHistoryOrderType.TP_SL_ORDER.getListItemViewType();
  }

  @Override
  public int getLayoutId() {
    return layoutId;
  }
}
