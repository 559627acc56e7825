/*
 * RecyclerView adapter that shows tier margin rows of leverage, margin and lots.
 * onCreateViewHolder inflates one row layout and the holder looks up its three text views once;
 * onBindViewHolder then fills them through bindItem from the list given to the constructor.
 * getItemCount uses that list's size, and missing values are shown as "--".
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quavalor.vau.business.trade.bean.TierMarginItem;
import com.quavalor.vau.trade.R;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class TierMarginAdapter extends RecyclerView.Adapter {
    public Context context;
    /**
     * Expected to hold TierMarginItem objects; bindItem casts each one it reads.
     */
    public List items;

    public TierMarginAdapter(Context context, List list) {
        this.context = context;
        this.items = list;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    public void bindItem(TierMarginViewHolder tierMarginViewHolder, int i) {
        // A position outside the list gives null and the holder keeps whatever text it already
        // had.
        TierMarginItem tierMarginItem = (TierMarginItem) CollectionsKt.getOrNull(this.items, i);
        if (tierMarginItem == null) {
            return;
        }
        // Leverage at or below 0 shows "--"; otherwise it is prefixed, e.g. "100" becomes "1:100".
        tierMarginViewHolder.getLeverageView().setText(DecimalMath.compare(tierMarginItem.getLeverage(), "0") <= 0 ? "--" : "1:" + tierMarginItem.getLeverage());
        // A missing margin becomes "--" before formatting; mask 63 marks all six optional
        // arguments of format$default as taking their defaults.
        tierMarginViewHolder.getMarginView().setText(DecimalFormatUtils.format$default(ValueUtilsKt.stringOrDefault(tierMarginItem.getMargin(), "--"), 0, false, null, null, null, false, 63, null));
        // Lots are shown as given, with "--" when missing.
        tierMarginViewHolder.getLotsView().setText(ValueUtilsKt.stringOrDefault(tierMarginItem.getLots(), "--"));
    }

    @Override
    public TierMarginViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // attachToRoot is false because the RecyclerView attaches row views itself.
        return new TierMarginViewHolder(LayoutInflater.from(this.context).inflate(R.layout.item_order_preview_leverage_table, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        // The cast holds for holders created by onCreateViewHolder above.
        bindItem((TierMarginViewHolder) viewHolder, i);
    }

    public final class TierMarginViewHolder extends RecyclerView.ViewHolder {
        public final TextView leverageView;
        public final TextView lotsView;
        public final TextView marginView;

        public TierMarginViewHolder(View view) {
            super(view);
            this.leverageView = (TextView) view.findViewById(R.id.tvLeverage);
            this.marginView = (TextView) view.findViewById(R.id.tvMargin);
            this.lotsView = (TextView) view.findViewById(R.id.tvPositionLots);
        }

        public final TextView getLeverageView() {
            return this.leverageView;
        }

        public final TextView getMarginView() {
            return this.marginView;
        }

        public final TextView getLotsView() {
            return this.lotsView;
        }
    }
}
