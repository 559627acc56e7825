/*
 * RecyclerView adapter for a list of ChartIndictorItemBean rows, choosing one of three layouts
 * from each item's item type: 1 gives a title row, 2 a group row, and any other value, or a
 * missing item, an indicator row. Indicator rows show an operation icon chosen from the item's
 * data type and hook up two clicks, on the icon and on the whole row, which call the optional
 * listeners with the row's adapter position and then report the click to
 * SensorsDataAutoTrackHelper. The two icon resources are resolved from the activity's theme the
 * first time they are needed and then reused.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.quavalor.vau.common.R;
import com.quavalor.vau.trade.bean.ChartIndictorItemBean;
import com.quavalor.vau.trade.databinding.ItemRecyclerChartIndictorBinding;
import com.quavalor.vau.trade.databinding.ItemRecyclerGroupChartIndictorBinding;
import com.quavalor.vau.trade.databinding.ItemRecyclerTitleChartIndictorBinding;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

public final class ChartIndicatorAdapter extends RecyclerView.Adapter {
    public final Activity activity;
    /**
     * Resolved on the first getAddIconRes call by computeAddIconRes, then cached for the adapter's
     * lifetime.
     */
    public final Lazy addIconLazy;
    /**
     * May be null; getItemCount then reports 0 and getItemViewType reports 3.
     */
    public final List<ChartIndictorItemBean> items;
    /**
     * Called with getBindingAdapterPosition at click time; while null, a click is only tracked.
     */
    public Function1<? super Integer, Unit> onItemClickListener;
    public Function1<? super Integer, Unit> onOperationClickListener;
    public final Lazy usedIconLazy;

    public final class IndicatorViewHolder extends RecyclerView.ViewHolder {
        public final ItemRecyclerChartIndictorBinding binding;

        public IndicatorViewHolder(ItemRecyclerChartIndictorBinding itemRecyclerChartIndictorBinding) {
            super(itemRecyclerChartIndictorBinding.getRoot());
            this.binding = itemRecyclerChartIndictorBinding;
        }

        /**
         * The listener is read at click time, so a listener set after the row was bound still
         * receives clicks.
         */
        public static final void handleOperationClick(ChartIndicatorAdapter chartIndicatorAdapter, IndicatorViewHolder holder, View view) {
            Function1 listener = ChartIndicatorAdapter.getOnOperationClickListener(chartIndicatorAdapter);
            if (listener != null) {
                listener.invoke(holder.getBindingAdapterPosition());
            }
            // Tracking runs whether or not a listener was set.
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        }

        public static final void handleRootClick(ChartIndicatorAdapter chartIndicatorAdapter, IndicatorViewHolder holder, View view) {
            Function1 listener = ChartIndicatorAdapter.getOnItemClickListener(chartIndicatorAdapter);
            if (listener != null) {
                listener.invoke(holder.getBindingAdapterPosition());
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        }

        public final void bind(Context context, ChartIndictorItemBean chartIndictorItemBean) {
            // With a null item the title and icon are left as the recycled view last showed them,
            // but the click listeners below are still attached.
            if (chartIndictorItemBean != null) {
                ItemRecyclerChartIndictorBinding binding = this.binding;
                ChartIndicatorAdapter chartIndicatorAdapter = ChartIndicatorAdapter.this;
                // Removes any line limit the layout may set, so long names wrap instead of being
                // cut off.
                binding.title.setMaxLines(Integer.MAX_VALUE);
                binding.title.setText(chartIndictorItemBean.getIndictor());
                int dataType = chartIndictorItemBean.getDataType();
                // Data type 3 or 8 shows the used icon; any other value, such as 5, shows the add
                // icon.
                if (dataType == 3 || dataType == 8) {
                    binding.ivOperation.setImageResource(ChartIndicatorAdapter.readUsedIconRes(chartIndicatorAdapter));
                } else {
                    binding.ivOperation.setImageResource(ChartIndicatorAdapter.readAddIconRes(chartIndicatorAdapter));
                }
            }
            View ivOperation = this.binding.ivOperation;
            ChartIndicatorAdapter chartIndicatorAdapter2 = ChartIndicatorAdapter.this;
            IndicatorViewHolder holder = this;
            // Listeners are reattached on every bind and capture the holder rather than a
            // position, so the position is looked up when the click happens.
            ivOperation.setOnClickListener(view -> handleOperationClick(chartIndicatorAdapter2, holder, view));
            View root = this.binding.getRoot();
            ChartIndicatorAdapter chartIndicatorAdapter3 = ChartIndicatorAdapter.this;
            root.setOnClickListener(view -> handleRootClick(chartIndicatorAdapter3, holder, view));
        }
    }

    public final class TitleViewHolder extends RecyclerView.ViewHolder {
        public final ItemRecyclerTitleChartIndictorBinding binding;

        public TitleViewHolder(ItemRecyclerTitleChartIndictorBinding itemRecyclerTitleChartIndictorBinding) {
            super(itemRecyclerTitleChartIndictorBinding.getRoot());
            this.binding = itemRecyclerTitleChartIndictorBinding;
        }

        public final void bind(Context context, ChartIndictorItemBean chartIndictorItemBean) {
            if (chartIndictorItemBean != null) {
                ItemRecyclerTitleChartIndictorBinding itemRecyclerTitleChartIndictorBinding = this.binding;
                itemRecyclerTitleChartIndictorBinding.title.setMaxLines(Integer.MAX_VALUE);
                itemRecyclerTitleChartIndictorBinding.title.setText(chartIndictorItemBean.getIndictor());
                // Data type 6 makes the divider VISIBLE (0); any other type sets it GONE (8),
                // which also frees its space.
                if (chartIndictorItemBean.getDataType() == 6) {
                    itemRecyclerTitleChartIndictorBinding.itemLine.setVisibility(0);
                } else {
                    itemRecyclerTitleChartIndictorBinding.itemLine.setVisibility(8);
                }
            }
        }
    }

    public final class GroupViewHolder extends RecyclerView.ViewHolder {
        public final ItemRecyclerGroupChartIndictorBinding binding;

        public GroupViewHolder(ItemRecyclerGroupChartIndictorBinding itemRecyclerGroupChartIndictorBinding) {
            super(itemRecyclerGroupChartIndictorBinding.getRoot());
            this.binding = itemRecyclerGroupChartIndictorBinding;
        }

        /**
         * Group rows only set their title and get no click listeners.
         */
        public final void bind(Context context, ChartIndictorItemBean chartIndictorItemBean) {
            if (chartIndictorItemBean != null) {
                ItemRecyclerGroupChartIndictorBinding itemRecyclerGroupChartIndictorBinding = this.binding;
                itemRecyclerGroupChartIndictorBinding.title.setMaxLines(Integer.MAX_VALUE);
                itemRecyclerGroupChartIndictorBinding.title.setText(chartIndictorItemBean.getIndictor());
            }
        }
    }

    public ChartIndicatorAdapter(Activity activity, List<ChartIndictorItemBean> list) {
        this.activity = activity;
        this.items = list;
        // Both lazies capture this adapter and resolve against its activity when first read.
        this.addIconLazy = LazyKt.lazy(() -> computeAddIconRes(this));
        this.usedIconLazy = LazyKt.lazy(() -> computeUsedIconRes(this));
    }

    public final int getAddIconRes() {
        return ((Number) this.addIconLazy.getValue()).intValue();
    }

    public final int getUsedIconRes() {
        return ((Number) this.usedIconLazy.getValue()).intValue();
    }

    @Override
    public final int getItemCount() {
        List list = this.items;
        return list != null ? list.size() : 0;
    }

    /**
     * Static accessors through which the inner holders and their lambdas reach the adapter's
     * private state.
     */
    public static final int readAddIconRes(ChartIndicatorAdapter chartIndicatorAdapter) {
        return chartIndicatorAdapter.getAddIconRes();
    }

    public static final int readUsedIconRes(ChartIndicatorAdapter chartIndicatorAdapter) {
        return chartIndicatorAdapter.getUsedIconRes();
    }

    public static final Function1 getOnItemClickListener(ChartIndicatorAdapter chartIndicatorAdapter) {
        return chartIndicatorAdapter.onItemClickListener;
    }

    public static final Function1 getOnOperationClickListener(ChartIndicatorAdapter chartIndicatorAdapter) {
        return chartIndicatorAdapter.onOperationClickListener;
    }

    /**
     * Resolves the theme attribute against the activity; the int it returns is passed straight to
     * setImageResource.
     */
    public static final int computeAddIconRes(ChartIndicatorAdapter chartIndicatorAdapter) {
        return ColorResolver.resolveAttr(chartIndicatorAdapter.activity, R.attr.icon2SettingIndicatorOperationAdd);
    }

    public static final int computeUsedIconRes(ChartIndicatorAdapter chartIndicatorAdapter) {
        return ColorResolver.resolveAttr(chartIndicatorAdapter.activity, R.attr.icon2SettingIndicatorOperationUsed);
    }

    public final void setItemClickListener(Function1<? super Integer, Unit> function1) {
        this.onItemClickListener = function1;
    }

    public final void setOperationClickListener(Function1<? super Integer, Unit> function1) {
        this.onOperationClickListener = function1;
    }

    @Override
    public final int getItemViewType(int i) {
        List<ChartIndictorItemBean> list = this.items;
        // getOrNull makes an out-of-range position or a null list fall back to 3, which
        // onCreateViewHolder maps to an indicator row; for example, position 5 in a 3-item list
        // gives type 3.
        ChartIndictorItemBean bean = list != null ? (ChartIndictorItemBean) CollectionsKt.getOrNull(list, i) : null;
        return bean != null ? bean.getItemType() : 3;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        // Here items.get is used, so the position must lie inside the list whenever the list is
        // non-null.
        if (viewHolder instanceof TitleViewHolder) {
            ((TitleViewHolder) viewHolder).bind(this.activity, this.items != null ? (ChartIndictorItemBean) this.items.get(i) : null);
        } else if (viewHolder instanceof GroupViewHolder) {
            ((GroupViewHolder) viewHolder).bind(this.activity, this.items != null ? (ChartIndictorItemBean) this.items.get(i) : null);
        } else if (viewHolder instanceof IndicatorViewHolder) {
            ((IndicatorViewHolder) viewHolder).bind(this.activity, this.items != null ? (ChartIndictorItemBean) this.items.get(i) : null);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Type 1 gives a title row, 2 a group row, and every other type an indicator row; each
        // layout is inflated against the parent without attaching it, since RecyclerView attaches
        // it itself.
        if (i != 1) {
            if (i != 2) {
                return new IndicatorViewHolder(ItemRecyclerChartIndictorBinding.inflate(LayoutInflater.from(this.activity), viewGroup, false));
            }
            return new GroupViewHolder(ItemRecyclerGroupChartIndictorBinding.inflate(LayoutInflater.from(this.activity), viewGroup, false));
        }
        return new TitleViewHolder(ItemRecyclerTitleChartIndictorBinding.inflate(LayoutInflater.from(this.activity), viewGroup, false));
    }
}
