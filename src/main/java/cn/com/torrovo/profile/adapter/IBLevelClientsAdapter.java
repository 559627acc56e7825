/*
 * Displays IBLevelObj records in item_iblevel_clients rows, one record per row. Each row shows the
 * user's name and the Mt4Users phone, email, login, currency and balance, plus the profit, volume
 * and pip commission totals. The holder finds nine TextViews once, onBindViewHolder fills them
 * from one record, and a listener set through setOnItemClickListener receives row clicks. Unlike
 * the client lists, there is no login-days column.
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
import cn.com.torrovo.profile.bean.iBLevel.IBLevelObj;

import java.util.List;

public class IBLevelClientsAdapter extends RecyclerView.Adapter<IBLevelClientsAdapter.IBLevelClientsViewHolder> {
    private Context mContext;
    /**
     * Held by reference, so changes made by the caller show after a notify call; null gives zero
     * rows.
     */
    private List<IBLevelObj> mList;

    public IBLevelClientsAdapter(Context context, List<IBLevelObj> list) {
        this.mContext = context;
        this.mList = list;
    }

    public class IBLevelClientsViewHolder extends RecyclerView.ViewHolder {
        /**
         * Nine views are looked up once per inflated row, so later binds only set text.
         */
        TextView tvName, tvTel, tvEmail, tvAccountCd, tvCurrency, tvProfit, tvTotalLots, tvTotalCommission, tvBalance;

        public IBLevelClientsViewHolder(View itemView) {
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
        }
    }

    @Override
    public IBLevelClientsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; the parent only
        // supplies layout params.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_iblevel_clients, parent, false);
        return new IBLevelClientsViewHolder(view);
    }

    @Override
    public void onBindViewHolder(IBLevelClientsViewHolder holder, final int position) {
        IBLevelObj ibLevelObj = mList.get(position);
        // Name comes from the record's user, while contact and account fields come from its
        // Mt4Users object.
        holder.tvName.setText(ibLevelObj.getUser().getReal_name());
        holder.tvTel.setText(ibLevelObj.getMt4Users().getPhone());
        holder.tvEmail.setText(ibLevelObj.getMt4Users().getEmail());
        holder.tvAccountCd.setText(ibLevelObj.getMt4Users().getLogin());
        holder.tvCurrency.setText(ibLevelObj.getMt4Users().getCurrency());
        // Each numeric field, including balance, is passed to DataUtil.format with the arguments 2
        // and true, so the columns match.
        holder.tvProfit.setText(DataUtil.format(ibLevelObj.getProfitCount(),2,true));
        holder.tvTotalLots.setText(DataUtil.format(ibLevelObj.getVolume(),2,true));
        holder.tvTotalCommission.setText(DataUtil.format(ibLevelObj.getPipCommission(),2,true));
        holder.tvBalance.setText(DataUtil.format(ibLevelObj.getMt4Users().getBalance(),2,true));
        // The handler is set only when a listener exists at bind time; earlier-bound rows stay
        // unclickable until rebound.
        if (onItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View view) {
                    // Uses the position captured when this row was bound.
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
     * Replaces any earlier listener; call this before binding so that every row receives the
     * handler.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
