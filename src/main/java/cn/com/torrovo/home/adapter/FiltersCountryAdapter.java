/*
 * Lists filter countries as rows whose colors and font follow each bean's selected flag. Row 0
 * always shows the select_all string instead of its area name. Taps go to the OnItemClickListener
 * with the row view, the holder and the index. A row's highlight changes only after its selected
 * flag changes and the adapter is notified.
 */
package cn.com.torrovo.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.torrovo.R;
import cn.com.torrovo.common.utils.AttrResourceUtil;
import cn.com.torrovo.home.bean.filters.FiltersCountryObj;

import java.util.List;

public class FiltersCountryAdapter extends RecyclerView.Adapter<FiltersCountryAdapter.FiltersCountryViewHolder> {

    private Context mContext;
    private List<FiltersCountryObj> mList;
    private OnItemClickListener onItemClickListener;

    public FiltersCountryAdapter(Context context, List<FiltersCountryObj> list) {
        this.mContext = context;
        this.mList = list;
    }

    @NonNull
    @Override
    public FiltersCountryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_filters_country, parent, false);
        FiltersCountryViewHolder holder = new FiltersCountryViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull FiltersCountryViewHolder viewHolder, int i) {
        FiltersCountryObj bean = mList.get(i);

        // Selected rows use the theme's check text color, the selected background and a bold font.
        // Other rows reset all three, so a recycled holder does not keep an earlier highlight.
        if (bean.isSelected()) {
            viewHolder.tvAll.setTextColor(AttrResourceUtil.getInstance().getColor(mContext, R.attr.colorCodeCheckText));
            viewHolder.llAll.setBackgroundColor(AttrResourceUtil.getInstance().getColor(mContext, R.attr.colorFiltersItemSelected));
            viewHolder.tvAll.setTextAppearance(mContext,R.style.bold_semi_font);
        } else {
            viewHolder.tvAll.setTextColor(AttrResourceUtil.getInstance().getColor(mContext, R.attr.colorTextBonusHint));
            viewHolder.llAll.setBackgroundColor(AttrResourceUtil.getInstance().getColor(mContext, R.attr.colorBgMain));
            viewHolder.tvAll.setTextAppearance(mContext,R.style.regular_font);
        }

        // Index 0 always shows the select_all string, whatever its bean's area name is.
        if (i ==0){
            viewHolder.tvAll.setText(mContext.getResources().getString(R.string.select_all));
        }else {
            viewHolder.tvAll.setText(bean.getAreaName());
        }

        // The handler is rebuilt on every bind and captures this bind's index i. A holder bound
        // before the listener was set has no handler until it is bound again.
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
        // A null list shows no rows.
        return mList != null ? mList.size() : 0;
    }

    public class FiltersCountryViewHolder extends RecyclerView.ViewHolder {
        TextView tvAll;
        RelativeLayout llAll;

        public FiltersCountryViewHolder(@NonNull View view) {
            super(view);
            tvAll = view.findViewById(R.id.tv_All);
            llAll = view.findViewById(R.id.ll_All);
        }
    }


    public interface OnItemClickListener {
        void onItemClick(View view, FiltersCountryViewHolder holder, int pos);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
