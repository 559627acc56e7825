/*
 * Shows importance filter options as text chips styled by each bean's selected flag and reports
 * taps to the OnItemClickListener. The owner holds the list, so a chip's look changes only after
 * the flags change and the adapter is notified.
 */
package cn.com.torrovo.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.torrovo.R;
import cn.com.torrovo.common.utils.AttrResourceUtil;
import cn.com.torrovo.home.bean.filters.FiltersStarBean;

import java.util.List;

public class FiltersImportanceAdapter extends RecyclerView.Adapter<FiltersImportanceAdapter.FiltersImportanceViewHolder> {

    private Context mContext;
    private List<FiltersStarBean> mList;
    private OnItemClickListener onItemClickListener;

    public FiltersImportanceAdapter(Context context, List<FiltersStarBean> list) {
        this.mContext = context;
        this.mList = list;
    }

    @NonNull
    @Override
    public FiltersImportanceViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_filters_importance, parent, false);
        FiltersImportanceViewHolder holder = new FiltersImportanceViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull FiltersImportanceViewHolder viewHolder, int i) {
        // Every row takes its text from its bean; unlike the country filter, no row has a fixed
        // label.
        FiltersStarBean bean = mList.get(i);
        viewHolder.tvAll.setText(bean.getContent());
        // Selected chips use white text on a fixed drawable. Unselected chips use the theme's text
        // color and bgFiltersItem background, so both branches reset what recycling might carry
        // over.
        if (bean.isSelected()) {
            viewHolder.tvAll.setTextColor(mContext.getResources().getColor(R.color.white));
            viewHolder.tvAll.setBackground(mContext.getResources().getDrawable(R.drawable.shape_ce35728_r10));
        } else {
            viewHolder.tvAll.setTextColor(AttrResourceUtil.getInstance().getColor(mContext, R.attr.colorOrderTextScrollTop));
            viewHolder.tvAll.setBackgroundResource(AttrResourceUtil.getInstance().getDrawable(mContext, R.attr.bgFiltersItem));
        }


        // Set on every bind with the bound index captured. A listener set after rows are bound
        // takes effect only as those rows rebind.
        if (onItemClickListener != null) {
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onItemClickListener.onItemClick(viewHolder.itemView, viewHolder, i);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return mList != null ? mList.size() : 0;
    }

    public class FiltersImportanceViewHolder extends RecyclerView.ViewHolder {
        TextView tvAll;

        public FiltersImportanceViewHolder(@NonNull View view) {
            super(view);
            tvAll = view.findViewById(R.id.tv_All);
        }
    }


    public interface OnItemClickListener {
        void onItemClick(View view, FiltersImportanceViewHolder holder, int pos);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
