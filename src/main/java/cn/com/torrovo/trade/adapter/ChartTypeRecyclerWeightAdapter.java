/*
 * Renders chart-type entries as rows of item_recycler_kchart_type_weight, labeling each with its
 * name and styling it by the bean's selected flag. The list reference from the constructor is read
 * on every bind, so callers update the beans and notify the adapter to change the selection. Taps
 * reach an optional OnItemClickListener with the row's layout position at tap time.
 */
package cn.com.torrovo.trade.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.com.torrovo.R;
import cn.com.torrovo.common.utils.AttrResourceUtil;
import cn.com.torrovo.common.utils.language.LanguageSPUtil;
import cn.com.torrovo.trade.bean.kchart.ChartTypeBean;

import java.util.List;

public class ChartTypeRecyclerWeightAdapter extends RecyclerView.Adapter<ChartTypeRecyclerWeightAdapter.ChartTypeViewHolder> {

    private List<ChartTypeBean> dataList;
    private Context context;

    public ChartTypeRecyclerWeightAdapter(Context context, List<ChartTypeBean> dataList) {
        this.context = context;
        this.dataList = dataList;
    }

    @Override
    public ChartTypeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with a null parent, so the row root's layout_ attributes are not turned into
        // layout params, and RecyclerView supplies its default params when it attaches the row.
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_recycler_kchart_type_weight, null, false);
        ChartTypeViewHolder viewHolder = new ChartTypeViewHolder(itemView);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ChartTypeViewHolder holder, final int position) {
        ChartTypeBean bean = dataList.get(position);

        // Color, size, typeface and indicator visibility are set in both branches, so recycled
        // holders drop the previous row's styling.
        holder.tvName.setText(bean.getName());
        if (bean.isSelected()) {
            holder.bottomView.setVisibility(View.INVISIBLE);
            holder.tvName.setTextColor(AttrResourceUtil.getInstance().getColor(context, R.attr.colorTitleTextMain));
            // Selected labels are 14sp; unselected ones are 11sp.
            holder.tvName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            holder.tvName.setTextAppearance(context, R.style.bold_semi_font);
            // With the stored language selection equal to 4, the first row's selected label is
            // reduced to 11sp, the unselected size, while other selected rows stay at 14sp.
            if(LanguageSPUtil.getInstance(context).getSelectLanguage() == 4){
                if(position == 0) {
                    holder.tvName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
                }
            }
        } else {
            holder.bottomView.setVisibility(View.INVISIBLE);
            holder.tvName.setTextColor(context.getResources().getColor(R.color.c868686));
            holder.tvName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
            holder.tvName.setTextAppearance(context, R.style.medium_font);
        }

        // Checked at bind time; a listener registered later only applies to rows bound after that.
        if (onItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tap-time layout position keeps the reported index current when items
                    // shift without rebinding.
                    int layoutPosition = holder.getLayoutPosition();
                    onItemClickListener.onItemClick(layoutPosition);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }


    public class ChartTypeViewHolder extends RecyclerView.ViewHolder {
        TextView tvName;
        View bottomView, rightView;

        public ChartTypeViewHolder(View itemView) {
            super(itemView);
            tvName = (TextView) itemView.findViewById(R.id.tv_name);
            bottomView = itemView.findViewById(R.id.view_bottom);
            rightView = itemView.findViewById(R.id.bottom_view);
        }
    }

    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
