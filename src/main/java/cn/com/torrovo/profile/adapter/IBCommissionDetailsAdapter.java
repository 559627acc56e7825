/*
 * Fills item_ibcommission_details rows from IBCommissionDetailsObjResultList entries, one per row.
 * Each row shows the account name, MT4 account, lots and pip commission. The holder caches four
 * TextViews, and onBindViewHolder writes one entry into them, adding the lots label and a currency
 * read from MMKVUtil. A single optional click listener, set through setOnItemClickListener, is
 * passed the clicked row's position.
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
import cn.com.torrovo.profile.bean.iBCommissionDetails.IBCommissionDetailsObjResultList;
import cn.com.torrovo.util.MMKVUtil;

import java.util.List;

public class IBCommissionDetailsAdapter extends RecyclerView.Adapter<IBCommissionDetailsAdapter.IBCommissionDetailsViewHolder> {
    private Context mContext;
    /**
     * The caller's list is stored directly; the adapter must be notified after the caller changes
     * it, and null counts as empty.
     */
    private List<IBCommissionDetailsObjResultList> mList;
    UserInfoDetail userInfo;

    public IBCommissionDetailsAdapter(Context context, List<IBCommissionDetailsObjResultList> list) {
        this.mContext = context;
        this.mList = list;
        userInfo = DbManager.getInstance().getUserInfo();
    }

    public class IBCommissionDetailsViewHolder extends RecyclerView.ViewHolder {
        TextView tvName, tvAccount, tvVolume, tvCommission;

        public IBCommissionDetailsViewHolder(View itemView) {
            super(itemView);
            tvName = (TextView) itemView.findViewById(R.id.tv_Name);
            tvAccount = (TextView) itemView.findViewById(R.id.tv_Account);
            tvVolume = (TextView) itemView.findViewById(R.id.tv_Volume);
            tvCommission = (TextView) itemView.findViewById(R.id.tv_Commission);
        }
    }

    @Override
    public IBCommissionDetailsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_ibcommission_details, parent, false);
        return new IBCommissionDetailsViewHolder(view);
    }

    @Override
    public void onBindViewHolder(IBCommissionDetailsViewHolder holder, final int position) {
        // The entry is read from the list at the bind position.
        IBCommissionDetailsObjResultList userInfoDetail = mList.get(position);
        holder.tvName.setText(userInfoDetail.getAccountName());
        // String.valueOf turns the account into text, so a numeric value is never passed to the
        // setText overload that takes a resource id.
        holder.tvAccount.setText(String.valueOf(userInfoDetail.getMt4Account()));
        // Lots are formatted with DataUtil.format(…, 2, true) and followed by a space and the lots
        // string resource.
        holder.tvVolume.setText(DataUtil.format(userInfoDetail.getLots(), 2, true)+" "+mContext.getResources().getString(R.string.lots));
        // Unlike lots, the pip commission is joined unformatted, then a space and the currency
        // stored under "ib_commission_currency".
        holder.tvCommission.setText(userInfoDetail.getPipCommission()+" "+MMKVUtil.getInstance().getString("ib_commission_currency"));
        // A row bound before a listener was set keeps no click handler until it is bound again.
        if (onItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View view) {
                    // Passes the row's position as it was at its last bind.
                    onItemClickListener.onItemClick(view, position);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null list yields 0, so RecyclerView binds no rows.
        return mList != null ? mList.size() : 0;
    }

    private OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * Rows already bound do not receive a newly set listener until they are rebound.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
