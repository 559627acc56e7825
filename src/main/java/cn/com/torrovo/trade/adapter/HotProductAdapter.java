/*
 * Displays hot ShareSymbolData quotes as rows of item_search_hot, each with a symbol, bid price,
 * percentage change, direction arrow and weekly trend chart. The symbol list and a symbol-keyed
 * map of trend points come from the constructor and are read on every bind. While
 * Constants.initState is not 0, rows show placeholder '...' text instead of quote data. Taps go to
 * an optional OnItemClickListener with the row view and the bind-time position.
 */
package cn.com.torrovo.trade.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.com.torrovo.R;
import cn.com.torrovo.common.Constants;
import cn.com.torrovo.common.socket.data.ShareSymbolData;
import cn.com.torrovo.common.utils.DataUtil;
import cn.com.torrovo.common.view.WeeklyTrendBesselChart;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class HotProductAdapter extends RecyclerView.Adapter<HotProductAdapter.SearchHotViewHolder> {

    private Context mContext;
    private List<ShareSymbolData> mHotList;
    /**
     * Trend points per symbol, looked up by the quote's symbol string when a row is bound.
     */
    private HashMap<String, ArrayList<Float>> mWeekTrendMap;

    public HotProductAdapter(Context context, List<ShareSymbolData> list, HashMap<String, ArrayList<Float>> weekTrendMap) {
        mContext = context;
        mHotList = list;
        mWeekTrendMap = weekTrendMap;
    }

    @Override
    public SearchHotViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_search_hot, parent, false);
        SearchHotViewHolder viewHolder = new SearchHotViewHolder(itemView);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final SearchHotViewHolder holder, final int position) {

        // A nonzero Constants.initState returns before any quote is read: name, price and change
        // show '...', the price is set to c868686 and the arrow is hidden, while the trend chart
        // and click handler stay as the recycled row had them.
        if(Constants.initState != 0){
            holder.tvHotProdName.setText("...");
            holder.tvHotProdPrice.setText("...");
            holder.tvHotProdRose.setText("...");

            holder.tvHotProdPrice.setTextColor(mContext.getResources().getColor(R.color.c868686));

            holder.ivPriceUpDown.setVisibility(View.GONE);

            return;
        }

        ShareSymbolData hotProdList = mHotList.get(position);

        holder.tvHotProdName.setText(hotProdList.getSymbol());

        // The bid is passed to DataUtil.format with the symbol's own digit count.
        holder.tvHotProdPrice.setText(DataUtil.format(hotProdList.getBid(), hotProdList.getDigits(),false));

        // A zero change is written as the fixed text '0.0%' without formatting; any other value
        // goes through DataUtil.format with 2 digits and gets a '%' suffix.
        if (Math.abs(hotProdList.getRose()) == 0) {
            holder.tvHotProdRose.setText("0.0%");
        } else {
            holder.tvHotProdRose.setText(DataUtil.format(hotProdList.getRose(), 2,false) + "%");
        }

        // A symbol missing from the map hands null to the chart; the map is read at bind time, so
        // entries added later appear on the next bind.
        holder.weekTrendChart.setData(mWeekTrendMap.get(hotProdList.getSymbol()), true);

        // bidType picks the price color and arrow: 0 uses c868686 with no arrow, 1 uses c00c79c
        // with the up arrow, and 2 uses ce35728 with the down arrow. Any other value leaves the
        // color and arrow as the row's previous bind set them.
        switch (hotProdList.getBidType()) {
            case 0://相等时颜色显示为灰色
                holder.tvHotProdPrice.setTextColor(mContext.getResources().getColor(R.color.c868686));

                holder.ivPriceUpDown.setVisibility(View.GONE);
                break;
            case 1:
                holder.tvHotProdPrice.setTextColor(mContext.getResources().getColor(R.color.c00c79c));
                holder.ivPriceUpDown.setImageResource(R.mipmap.arrow_up);

                holder.ivPriceUpDown.setVisibility(View.VISIBLE);
                break;
            case 2:
                holder.tvHotProdPrice.setTextColor(mContext.getResources().getColor(R.color.ce35728));
                holder.ivPriceUpDown.setImageResource(R.mipmap.arrow_down);

                holder.ivPriceUpDown.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }

        if (onItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reports the position captured at bind time together with the row view.
                    onItemClickListener.onItemClick(holder.itemView, position);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return mHotList != null ? mHotList.size() : 0;
    }


    public class SearchHotViewHolder extends RecyclerView.ViewHolder {
        TextView tvHotProdName;
        TextView tvHotProdPrice;
        ImageView ivPriceUpDown;
        TextView tvHotProdRose;
        WeeklyTrendBesselChart weekTrendChart;
        Space emptySpace;

        public SearchHotViewHolder(View itemView) {
            super(itemView);
            tvHotProdName = itemView.findViewById(R.id.tvHotProdName);
            tvHotProdPrice = itemView.findViewById(R.id.tvHotProdPrice);
            ivPriceUpDown = itemView.findViewById(R.id.ivPriceUpDown);
            tvHotProdRose = itemView.findViewById(R.id.tvHotProdRose);
            weekTrendChart = itemView.findViewById(R.id.weekTrendChart);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View v, int position);
    }

    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

}
