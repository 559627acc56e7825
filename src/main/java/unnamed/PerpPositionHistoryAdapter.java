/*
 * List adapter that binds one closed perpetual position per row of the position-history layout.
 * convert casts each item to PerpOpenPositionData and bindPositionData fills the symbol, status,
 * tag chips, unit-suffixed labels, values and open and close times. It hides the unrealized PnL
 * pair and colours realized PnL and ROI through PerpDisplayUtils.pnlColor.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.quavalor.vau.business.trade.bean.perpetual.PerpOpenPositionData;
import com.quavalor.vau.common.storage.SpManager;
import com.quavalor.vau.trade.R;
import com.quavalor.vau.perp.bean.PerpOrderTagChips;
import com.quavalor.vau.perp.widget.PerpOrderTagChipView;
import com.torrovo.ui.component.AuFontTextView;

public final class PerpPositionHistoryAdapter extends BaseItemAdapter {
    public PerpPositionHistoryAdapter() {
        super(R.layout.trade_item_perp_position_history, null, 2, null);
        // Registering these ids lets the adapter's child click listener receive taps on the share
        // icon and the realized-PnL hint.
        addChildClickViewIds(R.id.ivPositionShare, R.id.groupRealizedPnlHint);
    }

    /**
     * Read once when the adapter is created; it selects the unit used by AmountCalculator for
     * every row bound afterwards.
     */
    public int pnlUnit = SpManager.getPerpOrderPanelAmountUnitOption$default(SpManager.INSTANCE, 0, 1, null);

    public void bindPositionData(BaseViewHolder holder, PerpOpenPositionData item) {
        Context context = holder.itemView.getContext();
        Resources resources = context.getResources();
        AmountInfo amountInfo;

        // Product info supplies the quote currency when present; otherwise it is derived from the
        // raw symbol, and the display name below uses the same fallback.
        String quoteCurrency = item.getProductInfo() != null ? item.getProductInfo().getQc() : null;
        if (quoteCurrency == null) {
            quoteCurrency = SymbolUtils.quoteCurrency(item.getSymbol());
        }

        String displaySymbol = item.getProductInfo() != null ? item.getProductInfo().getShowSymbolName() : null;
        if (displaySymbol == null) {
            displaySymbol = SymbolUtils.displayName(item.getSymbol());
        }

        // Computed once per bind and shared by the closed volume and max held rows, so both show
        // the same amount and unit label.
        amountInfo = AmountCalculator.forPosition(item, pnlUnit);


        holder.setText(R.id.tvSymbol, displaySymbol);
        // Every row is shown as closed, since this adapter lists history.
        holder.setText(R.id.tvStatus, resources.getString(com.quavalor.vau.language.R.string.closed));
        PerpOrderTagChipView orderTagView = (PerpOrderTagChipView) holder.getView(R.id.orderTagRow);
        orderTagView.setTags(PerpOrderTagChips.buildOpenPositionChipListWithDefaults(item, resources, false, false, 6, null));

        // Price and PnL labels are suffixed with the quote currency, volume labels with the amount
        // unit.
        holder.setText(R.id.tvRealizedPnlLabel, OrderValidationMessages.INSTANCE.formatWithDetail(
                context.getString(com.quavalor.vau.language.R.string.realized_pnl), quoteCurrency));
        holder.setText(R.id.tvUnrealizedPnlLabel, OrderValidationMessages.INSTANCE.formatWithDetail(
                context.getString(com.quavalor.vau.language.R.string.unrealized_pnl), quoteCurrency));
        holder.setText(R.id.tvClosedVolLabel, OrderValidationMessages.INSTANCE.formatWithDetail(
                context.getString(com.quavalor.vau.language.R.string.closed_vol), amountInfo.unitLabel()));
        holder.setText(R.id.tvMaxHeldLabel, OrderValidationMessages.INSTANCE.formatWithDetail(
                context.getString(com.quavalor.vau.language.R.string.max_held), amountInfo.unitLabel()));
        holder.setText(R.id.tvEntryPriceLabel, OrderValidationMessages.INSTANCE.formatWithDetail(
                context.getString(com.quavalor.vau.language.R.string.perp_entry_price), quoteCurrency));
        holder.setText(R.id.tvAvgCloseLabel, OrderValidationMessages.INSTANCE.formatWithDetail(
                context.getString(com.quavalor.vau.language.R.string.avg_close_price), quoteCurrency));

        // Displayed values come directly from the item's precomputed UI data rather than being
        // formatted here.
        holder.setText(R.id.tvRealizedPnlValue, item.getUiData().D());
        holder.setText(R.id.tvRoiValue, item.getUiData().B());

        holder.setText(R.id.tvClosedVolValue, amountInfo.formattedAmount());
        holder.setText(R.id.tvEntryPriceValue, item.getUiData().s());
        holder.setText(R.id.tvAvgCloseValue, item.getUiData().a());
        holder.setText(R.id.tvMaxHeldValue, amountInfo.formattedAmount());

        holder.setText(R.id.tvOpenTimeValue, PerpDisplayUtils.formatTime(item.getCreateTime()));
        holder.setText(R.id.tvCloseTimeValue, PerpDisplayUtils.formatTime(item.getUpdateTime()));

        // History rows have no unrealized PnL, so both the label set above and its value are
        // hidden.
        holder.setGone(R.id.tvUnrealizedPnlLabel, true);
        holder.setGone(R.id.tvUnrealizedPnlValue, true);


        AuFontTextView auFontTextViewRealised = holder.getView(R.id.tvRealizedPnlValue);
        AuFontTextView auFontTextViewROI = holder.getView(R.id.tvRoiValue);

        // Colours are derived from the raw realized amount and profit ratio, not from the
        // formatted text.
        int realisedPnlColor = PerpDisplayUtils.pnlColor(context, item.getRealised());
        auFontTextViewRealised.setTextColor(realisedPnlColor);

        int roiColor = PerpDisplayUtils.pnlColor(context, item.getProfitRatio());
        auFontTextViewROI.setTextColor(roiColor);
    }

    @Override
    public void convert(BaseViewHolder holder, Object item) {
        // The base adapter passes items untyped; anything other than PerpOpenPositionData fails
        // this cast.
        bindPositionData(holder, (PerpOpenPositionData) item);
    }
}
