/*
 * Shows CommissionData.CommissionBean entries as rows of payment date, volume and amount, one
 * item_ibcommission view per entry. The holder keeps the row's three TextViews, and
 * onBindViewHolder fills them from one bean. It adds the lots string resource after the volume and
 * a currency read from MMKVUtil after the amount. A click listener set through
 * setOnItemClickListener is shared by every row.
 */
package cn.com.torrovo.profile.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.com.torrovo.R;
import cn.com.torrovo.common.greendao.dbUtils.DbManager;
import cn.com.torrovo.common.greendao.dbUtils.UserInfoDetail;
import cn.com.torrovo.common.utils.DataUtil;
import cn.com.torrovo.profile.bean.CommissionData;
import cn.com.torrovo.util.MMKVUtil;

import java.util.List;

public class IBCommissionAdapter extends RecyclerView.Adapter<IBCommissionAdapter.IBCommissionViewHolder> {
    private Context mContext;
    /**
     * Held as passed in, not copied; a null list gives zero rows in getItemCount.
     */
    private List<CommissionData.CommissionBean> mList;
    UserInfoDetail userInfo;

    public IBCommissionAdapter(Context context, List<CommissionData.CommissionBean> list) {
        this.mContext = context;
        this.mList = list;
        userInfo = DbManager.getInstance().getUserInfo();
    }

    public class IBCommissionViewHolder extends RecyclerView.ViewHolder {
        TextView tvTime, tvVolume, tvMoney;

        public IBCommissionViewHolder(View itemView) {
            super(itemView);
            tvTime = (TextView) itemView.findViewById(R.id.tv_Time);
            tvVolume = (TextView) itemView.findViewById(R.id.tv_Volume);
            tvMoney = (TextView) itemView.findViewById(R.id.tv_Money);
        }
    }

    @Override
    public IBCommissionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_ibcommission, parent, false);
        return new IBCommissionViewHolder(view);
    }

    @Override
    public void onBindViewHolder(IBCommissionViewHolder holder, final int position) {
        CommissionData.CommissionBean commissionBean = mList.get(position);
        holder.tvTime.setText(commissionBean.getPaymentDate());
        // The formatted volume, a space and the lots string resource are joined into one text.
        holder.tvVolume.setText(DataUtil.format(commissionBean.getVolume(), 2, true)+" "+mContext.getResources().getString(R.string.lots));
        // The amount is joined as it comes, without DataUtil.format, followed by the value stored
        // under "ib_commission_currency", which is read again on every bind.
        holder.tvMoney.setText(commissionBean.getDepositAmount()+" "+MMKVUtil.getInstance().getString("ib_commission_currency"));
        // Rows get a click handler only if a listener was set before they were bound.
        if (onItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View view) {
                    // Reports the position from the bind that attached this handler.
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
     * Replaces any earlier listener; rows already bound pick it up only when they are rebound.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
