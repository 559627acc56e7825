/*
 * Renders OverviewAccount rows with a type label, percent, converted value and PnL. Three fields
 * shared by all rows steer the amounts: hideAmounts masks them, placeholderMode shows "--", and
 * currency supplies both the suffix and the decimal precision. A full bind runs bindAssetItem,
 * which lays out the row and then calls bindValues. The update methods change a field and refresh
 * every row with a payload, which reaches bindValues through partialBind.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.TextViewCompat;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.quavalor.vau.business.bean.OverviewAccount;
import com.quavalor.vau.business.bean.OverviewAccountItemType;
import com.quavalor.vau.wallet.R;

import java.util.List;

import kotlin.Unit;

public final class AssetsPercentAdapter extends BaseItemAdapter {

    /**
     * Checked before placeholderMode, so masking wins when both flags are set.
     */
    public boolean hideAmounts;

    /**
     * Set only by updateCurrency and cleared by setCurrency and updateHideAssetState; while it is
     * true, amounts show "--".
     */
    public boolean placeholderMode;

    public String currency = "";

    public AssetsPercentAdapter() {
        super(R.layout.account_item_funds_overview_assets_percent, null, 2, null);
    }


    public void bindAssetItem(BaseViewHolder holder, OverviewAccount item) {
        TextViewCompat.setCompoundDrawableTintList(
                (AppCompatTextView)holder.getView(R.id.tvAssetsKey),
                ColorStateList.valueOf(AccountColors.INSTANCE.getColor(item.getType()))
        );

        holder.setText(R.id.tvAssetsKey, item.getTypeUI());

        // When f.J returns true for the item type and the FUNDING value, the PnL key and value are
        // hidden and padding becomes 14/22 dp; any other type shows them with 10/10 dp.
        if (kotlin.text.f.J(item.getType(), OverviewAccountItemType.FUNDING.getValue(), true)) {
            holder.setGone(R.id.tvPnlKey, true)
                    .setGone(R.id.tvPnlValue, true);
            setVerticalPadding(holder.itemView, 14, 22);
        } else {
            holder.setGone(R.id.tvPnlKey, false)
                    .setGone(R.id.tvPnlValue, false);
            setVerticalPadding(holder.itemView, 10, 10);
            int pnlKeyText = R.id.tvPnlKey;
            // Earn rows label the PnL as yesterday's yield; all other non-funding rows use the
            // old_pnl string.
            boolean isEarn = kotlin.text.f.J(item.getType(), OverviewAccountItemType.EARN.getValue(), true);
            String pnlKeyValue = isEarn ?
                    getContext().getString(com.quavalor.vau.language.R.string.yesterday_s_yield) :
                    getContext().getString(com.quavalor.vau.language.R.string.old_pnl);
            holder.setText(pnlKeyText, pnlKeyValue);
        }

        bindValues(holder, item);
    }

    public void partialBind(BaseViewHolder holder, OverviewAccount itemData, List payloads) {
        // The payload list is not inspected here, so either refresh payload rebinds all three
        // value texts.
        super.convertPayloads(holder, itemData, payloads);
        bindValues(holder, itemData);
    }


    public final String formatAmount(String rawValue) {
        // Precision comes from the current currency and is applied twice: once when formatString
        // rounds the raw string, and again when formatDecimal renders it.
        int precision = CurrencyDigits.AmountPrecision.getPrecision(this.currency);
        return DecimalFormatUtils.formatDecimal(
                DecimalFormatUtils.formatString(rawValue, precision, null, null, 6, null),
                precision,
                false,
                null, null, null, false, 62, null
        );
    }

    public final void bindValues(BaseViewHolder holder, OverviewAccount item) {
        String pnlValue = this.hideAmounts ? "****" : (this.placeholderMode ? "--" : item.getPercentUI());
        holder.setText(R.id.tvPercent, pnlValue);



        StringBuilder valueText = new StringBuilder();
        if (this.hideAmounts) {
            valueText.append("****");
        } else if (this.placeholderMode) {
            valueText.append("--");
        } else {
            valueText.append(formatAmount(item.getConvertedValue()));
        }
        // Currency is appended even to masked text; for example, hidden with currency "EUR" gives
        // "**** EUR".
        valueText.append(" ").append(this.currency);
        
        Unit unit = Unit.INSTANCE;
        holder.setText(R.id.tvAssetsValue, valueText.toString());

        StringBuilder pnlText = new StringBuilder();
        int pnlColor;
        if (this.hideAmounts) {
            pnlText.append("****");
            pnlColor = ThemeColors3.instance.contentTertiaryColor();
        } else if (this.placeholderMode) {
            pnlText.append("--");
            pnlColor = ThemeColors3.instance.contentTertiaryColor();
        } else {
            // U+2068 and U+2069 isolate the number's text direction, so a minus sign stays with it
            // inside right-to-left text.
            pnlText.append("\u2068")
                    .append(formatAmount(item.getConverterPnl()))
                    .append("\u2069");

            // Colour follows the sign: a PnL equal to "0" is tertiary, a compare result of -1 uses
            // the down colour, and any other result uses the up colour.
            if (DecimalMath.compare(item.getConverterPnl(), "0") == 0) {
                pnlColor = ThemeColors3.instance.contentTertiaryColor();
            } else if (DecimalMath.compare(item.getConverterPnl(), "0") == -1) {
                pnlColor = ThemeColors3.instance.updownDownContentPrimaryColor();
            } else {
                pnlColor = ThemeColors3.instance.updownUpContentPrimaryColor();
            }
        }
        pnlText.append(" ").append(this.currency);

        holder.setText(R.id.tvPnlValue, pnlText.toString())
                .setTextColor(R.id.tvPnlValue, pnlColor);
    }

    public final void setVerticalPadding(View view, int topDp, int bottomDp) {
        view.setPaddingRelative(
                view.getPaddingStart(),
                DensityUtils2.dpToPx(topDp),
                view.getPaddingEnd(),
                DensityUtils2.dpToPx(bottomDp)
        );
    }

    public final void setCurrency(String currency) {
        // Clears placeholder mode without notifying, so rows change only when the caller refreshes
        // them.
        this.currency = currency;
        this.placeholderMode = false;
    }

    public final void updateCurrency(String currency) {
        this.currency = currency;
        this.placeholderMode = true;
        // Refreshes all rows with a payload, so they show "--" until setCurrency clears the flag
        // and they are rebound.
        this.notifyItemRangeChanged(0, this.getData().size(), "refreshCurrency");
    }

    public final void updateHideAssetState(boolean hide) {
        this.hideAmounts = hide;
        this.placeholderMode = false;
        this.notifyItemRangeChanged(0, this.getData().size(), "refreshHideAssetState");
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, Object obj) {
        bindAssetItem(baseViewHolder, (OverviewAccount)obj);
    }

    @Override
    public void convertPayloads(BaseViewHolder helper, Object item, List payloads) {
        partialBind(helper, (OverviewAccount)item, payloads);
    }
}
