/*
 * Shows a flat list of region entries, one text row each, naming a country, province or city in
 * English depending on the mType chosen at construction. Row taps are forwarded with the bound
 * position to a listener typed as ResidenceResultPopup's click interface.
 */
package cn.com.torrovo.page.common.selectResidence.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.com.torrovo.R;
import cn.com.torrovo.common.view.popup.ResidenceResultPopup;
import cn.com.torrovo.page.common.selectResidence.bean.ResidenceObjList;

import java.util.List;

public class SelectRegionAdapter extends RecyclerView.Adapter<SelectRegionAdapter.SelectRegionViewHolder> {

    private Context mContext;
    private List<ResidenceObjList> mList;
    private int mType;

    public SelectRegionAdapter(Context mContext, List<ResidenceObjList> mList, int mType) {
        this.mContext = mContext;
        this.mList = mList;
        this.mType = mType;
    }

    @Override
    public SelectRegionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_select_nation, parent,false);
        SelectRegionViewHolder selectRegionViewHolder = new SelectRegionViewHolder(view);
        return selectRegionViewHolder;
    }

    @Override
    public void onBindViewHolder(final SelectRegionViewHolder holder, final int position) {

        ResidenceObjList bean = mList.get(position);
        // 0 picks the country name, 1 the province name and any other value the city name, the
        // same mapping ResidenceAdapter uses.
        if (mType == 0) {
            holder.tvNationName.setText(bean.getCountryNameEn());
        } else if (mType ==1) {
            holder.tvNationName.setText(bean.getProvinceNameEn());
        } else {
            holder.tvNationName.setText(bean.getCityNameEn());
        }

        // With no listener set at bind time a row gets no click handler at all, and the position
        // reported is the one captured when the row was bound.
        if(onItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onItemClickListener.onItemClick(holder.itemView, position);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows.
        return mList!=null ? mList.size():0;
    }

    public class SelectRegionViewHolder extends RecyclerView.ViewHolder {

        TextView tvNationName;

        public SelectRegionViewHolder(View itemView) {
            super(itemView);
            tvNationName = itemView.findViewById(R.id.tvNationName);
        }
    }


    //监听事件
    private ResidenceResultPopup.OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(View v, int position);
    }

    /**
     * Accepts the popup's listener type; set it before the list binds, since rows bound earlier
     * keep no click handler.
     */
    public void setOnItemClickListener(ResidenceResultPopup.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

}
