/*
 * RecyclerView adapter for risk-limit tier rows. updateItems replaces the whole row list, rebuilds
 * a notional-value title shared by every row and redraws everything. bind fills one row from a
 * RiskTierInfo and wires three header labels to report codes 1, 2 and 3 to onClickListener. The
 * listener is read when a label is clicked, so setting it after rows are bound still takes effect.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.quavalor.vau.language.R;
import com.quavalor.vau.trade.databinding.ItemKlineRiskLimitTierBinding;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class TierAdapter extends RecyclerView.Adapter<TierAdapter.TierViewHolder> {
    public final List<RiskTierInfo> items = new ArrayList<>();
    /**
     * Receives 1 for the notional label, 2 for max leverage and 3 for the maintenance margin rate;
     * when it is null, clicks do nothing.
     */
    public Function1<? super Integer, Unit> onClickListener;
    public String notionalTitle = "";

    @SuppressLint({"NotifyDataSetChanged"})
    public final void updateItems(Context context, String notionalValue, List<RiskTierInfo> list) {
        String string;
        StringBuilder sb = new StringBuilder();
        if (context != null) {
            string = context.getString(R.string.position_notional_value);
        } else {
            string = null;
        }
        StringBuilder append = sb.append(string);
        // A value such as "USDT" yields "<title> (USDT)", while null or empty leaves just the
        // localized title.
        if (!(notionalValue == null || notionalValue.length() == 0)) {
            append.append(" (").append(notionalValue).append(")");
        }
        this.notionalTitle = append.toString();
        // The rows are copied into items, so later changes to the caller's list show only after
        // the next updateItems; list must be non-null for addAll.
        this.items.clear();
        this.items.addAll(list);
        // A full refresh redraws every row, which also pushes the new title into rows that are
        // already bound.
        notifyDataSetChanged();
    }

    public final class TierViewHolder extends RecyclerView.ViewHolder {
        public final ItemKlineRiskLimitTierBinding binding;

        public TierViewHolder(ItemKlineRiskLimitTierBinding itemKlineRiskLimitTierBinding) {
            super(itemKlineRiskLimitTierBinding.getRoot());
            this.binding = itemKlineRiskLimitTierBinding;
        }

        public final void bind(RiskTierInfo riskTierInfo) {
            this.binding.tvTierValue.setText(String.valueOf(riskTierInfo.getLevel()));
            // The volume range prints as "min~max", and leverage gets an "X" suffix, so 20 becomes
            // "20X".
            this.binding.tvNotionalValue.setText(riskTierInfo.getMinVol() + "~" + riskTierInfo.getMaxVol());
            this.binding.tvMaxLeverage.setText(riskTierInfo.getMaxLeverage() + "X");
            this.binding.tvMaintenanceMarginRate.setText(riskTierInfo.getMmrRate());
            // Every row shows the same title, held by the adapter and set by the last updateItems.
            this.binding.labelNotionalValue.setText(TierAdapter.this.notionalTitle);
            ViewUtils.setDebouncedClickListener$default(this.binding.labelNotionalValue, 0L, new Function1<View, Unit>() {
                @Override
                public Unit invoke(View it) {
                    Function1<? super Integer, Unit> onClickListener = TierAdapter.this.onClickListener;
                    if (onClickListener != null) {
                        onClickListener.invoke(1);
                    }
                    return Unit.INSTANCE;
                }
            }, 1, (Object) null);
            ViewUtils.setDebouncedClickListener$default(this.binding.labelMaxLeverage, 0L, new Function1<View, Unit>() {
                @Override
                public Unit invoke(View it) {
                    Function1<? super Integer, Unit> onClickListener = TierAdapter.this.onClickListener;
                    if (onClickListener != null) {
                        onClickListener.invoke(2);
                    }
                    return Unit.INSTANCE;
                }
            }, 1, (Object) null);
            ViewUtils.setDebouncedClickListener$default(this.binding.labelMaintenanceMarginRate, 0L, new Function1<View, Unit>() {
                @Override
                public Unit invoke(View it) {
                    Function1<? super Integer, Unit> onClickListener = TierAdapter.this.onClickListener;
                    if (onClickListener != null) {
                        onClickListener.invoke(3);
                    }
                    return Unit.INSTANCE;
                }
            }, 1, (Object) null);
        }
    }

    public final void setOnClickListener(Function1<? super Integer, Unit> listener) {
        this.onClickListener = listener;
    }

    @Override
    public void onBindViewHolder(TierViewHolder holder, int position) {
        holder.bind(this.items.get(position));
    }

    @Override
    public TierViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the item view itself.
        return new TierViewHolder(ItemKlineRiskLimitTierBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }
}
