/*
 * Renders a list of ChartTypeBean entries as rows of item_recycler_kchart_type, each showing the
 * entry's name styled by whether the bean is marked selected. The adapter keeps the list reference
 * the caller passes in and reads it on every bind, so callers change the selection by updating the
 * beans and then notifying the adapter. Taps are forwarded to an optional OnItemClickListener with
 * the row's layout position at tap time.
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

public class ChartTypeRecyclerAdapter extends RecyclerView.Adapter<ChartTypeRecyclerAdapter.ChartTypeViewHolder> {

    private List<ChartTypeBean> dataList;
    private Context context;

    public ChartTypeRecyclerAdapter(Context context, List<ChartTypeBean> dataList) {
        this.context = context;
        this.dataList = dataList;
    }

    @Override
    public ChartTypeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; passing the parent
        // still lets the row root's layout attributes take effect.
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_recycler_kchart_type, parent, false);
        ChartTypeViewHolder viewHolder = new ChartTypeViewHolder(itemView);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ChartTypeViewHolder holder, final int position) {
        ChartTypeBean bean = dataList.get(position);

        // Both branches below set color, size, typeface and indicator visibility, since recycled
        // holders would otherwise keep the previous row's styling.
        holder.tvName.setText(bean.getName());
        if (bean.isSelected()) {
            holder.bottomView.setVisibility(View.INVISIBLE);
            holder.tvName.setTextColor(AttrResourceUtil.getInstance().getColor(context, R.attr.colorTitleTextMain));
            // Selected labels are 16sp, against 12sp for unselected ones.
            holder.tvName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            holder.tvName.setTextAppearance(context, R.style.bold_semi_font);
            // When the stored language selection equals 4, only the first row's selected label
            // drops to 12sp, the same size as unselected labels; every other selected row keeps
            // 16sp.
            if(LanguageSPUtil.getInstance(context).getSelectLanguage() == 4){
                if(position == 0) {
                    holder.tvName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                }
            }
        } else {
            holder.bottomView.setVisibility(View.INVISIBLE);
            holder.tvName.setTextColor(context.getResources().getColor(R.color.c868686));
            holder.tvName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            holder.tvName.setTextAppearance(context, R.style.medium_font);
        }

        // The listener is read during binding, so one registered after rows are bound only reaches
        // rows bound afterwards.
        if (onItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the position at tap time instead of the bound position, so the index
                    // stays correct after items move without a rebind.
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


    /**
     * Looks up the row's views once per inflated item, so binds avoid repeated findViewById calls.
     */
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
