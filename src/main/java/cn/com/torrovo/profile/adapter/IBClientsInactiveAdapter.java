/*
 * Builds rows for a list of IBClientsObj records in the same way as the active-clients list, using
 * the same item_ibclients_active layout and a holder class also named IBClientsActiveViewHolder.
 * The holder looks up ten TextViews once. onBindViewHolder fills them from a record's user,
 * Mt4Users and total values, and shows the login count out of 7. A click listener set through
 * setOnItemClickListener is shared by all rows.
 */
package cn.com.torrovo.profile.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.com.torrovo.R;
import cn.com.torrovo.common.utils.DataUtil;
import cn.com.torrovo.profile.bean.iBClients.IBClientsObj;

import java.util.List;

public class IBClientsInactiveAdapter extends RecyclerView.Adapter<IBClientsInactiveAdapter.IBClientsActiveViewHolder> {
    private Context mContext;
    /**
     * Kept by reference rather than copied; the caller must notify the adapter after changing it,
     * and null is treated as an empty list.
     */
    private List<IBClientsObj> mList;

    public IBClientsInactiveAdapter(Context context, List<IBClientsObj> list) {
        this.mContext = context;
        this.mList = list;
    }

    public class IBClientsActiveViewHolder extends RecyclerView.ViewHolder {
        /**
         * Cached per inflated row so that binding a recycled row does no further view lookups.
         */
        TextView tvName, tvTel, tvEmail, tvAccountCd, tvCurrency, tvProfit, tvTotalLots, tvTotalCommission, tvBalance, tvDays;

        public IBClientsActiveViewHolder(View itemView) {
            super(itemView);
            tvName = (TextView) itemView.findViewById(R.id.tv_Name);
            tvTel = (TextView) itemView.findViewById(R.id.tv_Tel);
            tvEmail = (TextView) itemView.findViewById(R.id.tv_Email);
            tvAccountCd = (TextView) itemView.findViewById(R.id.tv_AccountCd);
            tvCurrency = (TextView) itemView.findViewById(R.id.tv_Currency);
            tvProfit = (TextView) itemView.findViewById(R.id.tv_Profit);
            tvTotalLots = (TextView) itemView.findViewById(R.id.tv_TotalLots);
            tvTotalCommission = (TextView) itemView.findViewById(R.id.tv_TotalCommission);
            tvBalance = (TextView) itemView.findViewById(R.id.tv_Balance);
            tvDays = (TextView) itemView.findViewById(R.id.tv_Days);
        }
    }

    @Override
    public IBClientsActiveViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Not attached to the parent here; RecyclerView attaches the row and uses the parent only
        // for its layout params.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_ibclients_active, parent, false);
        return new IBClientsActiveViewHolder(view);
    }

    @Override
    public void onBindViewHolder(IBClientsActiveViewHolder holder, final int position) {
        IBClientsObj ibClientsObj = mList.get(position);
        holder.tvName.setText(ibClientsObj.getUser().getReal_name());
        holder.tvTel.setText(ibClientsObj.getMt4Users().getPhone());
        holder.tvEmail.setText(ibClientsObj.getMt4Users().getEmail());
        holder.tvAccountCd.setText(ibClientsObj.getMt4Users().getLogin());
        holder.tvCurrency.setText(ibClientsObj.getMt4Users().getCurrency());
        // Every numeric column uses DataUtil.format with the arguments 2 and true, so profit,
        // lots, commission and balance are shown the same way.
        holder.tvProfit.setText(DataUtil.format(ibClientsObj.getProfitCount(),2,true));
        holder.tvTotalLots.setText(DataUtil.format(ibClientsObj.getVolume(),2,true));
        holder.tvTotalCommission.setText(DataUtil.format(ibClientsObj.getPipCommission(),2,true));
        holder.tvBalance.setText(DataUtil.format(ibClientsObj.getMt4Users().getBalance(),2,true));
        // Builds text such as "5/7" for a login count of 5.
        holder.tvDays.setText(ibClientsObj.getLoginCount()+"/7");
        // Rows bound while no listener is set get no click handler until they are rebound.
        if (onItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View view) {
                    // Reports the position captured when this row was last bound.
                    onItemClickListener.onItemClick(view, position);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return mList != null ? mList.size() : 0;
    }

    private OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * Set this before the list first binds its rows so that every row gets a click handler.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
