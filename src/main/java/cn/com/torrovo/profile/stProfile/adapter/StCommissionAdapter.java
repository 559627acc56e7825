/*
 * Binds commission records to item_st_commission rows in a RecyclerView. Each row shows the month
 * name, assets, commission and claim account. Rows whose getType() is true also show the year as a
 * header above them. The list is kept by reference, so the caller changes it and then notifies the
 * adapter.
 */
package cn.com.torrovo.profile.stProfile.adapter;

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
import cn.com.torrovo.profile.stProfile.model.CommissionListData;
import cn.com.torrovo.util.MMKVUtil;

import java.text.DateFormatSymbols;
import java.util.List;

public class StCommissionAdapter extends RecyclerView.Adapter<StCommissionAdapter.StCommissionViewHolder> {

    private Context mContext;
    private List<CommissionListData> mList;
    private String requestType;
    UserInfoDetail userInfo;
    private String claimAccount;

    /**
     * requestType picks the commission currency: "2" uses each record's own currency, and any
     * other value labels amounts USD.
     */
    public StCommissionAdapter(Context context, List<CommissionListData> list,String requestType) {
        this.mContext = context;
        this.mList = list;
        this.requestType = requestType;

        userInfo = DbManager.getInstance().getUserInfo();
        claimAccount = MMKVUtil.getInstance().getString("claimAccount");
    }

    @Override
    public StCommissionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_st_commission, parent, false);
        StCommissionViewHolder myViewHolder = new StCommissionViewHolder(view);
        return myViewHolder;
    }

    /**
     * Maps a 1-based month to the default locale's month name. For example, 3 becomes index 2,
     * which is "March" in English. Values below 1 throw ArrayIndexOutOfBoundsException.
     */
    private String getMonth(int month) {
        return new DateFormatSymbols().getMonths()[month - 1];
    }

    @Override
    public void onBindViewHolder(StCommissionViewHolder holder, int position) {

        CommissionListData bean = mList.get(position);
        String commissionYear = String.valueOf(bean.getCommissionYear());
        String commissionMonth = getMonth(bean.getCommissionMonth());

        if (bean.getType()) {
            holder.tv_Header.setVisibility(View.VISIBLE);
            holder.tv_Header.setText(commissionYear);

        } else {
            holder.tv_Header.setVisibility(View.GONE);

        }
        holder.tvTime.setText(commissionMonth);

        // "-" is a placeholder and is shown as is. Other values are formatted by DataUtil.format
        // to 2 places, with a " USD" suffix.
        if (bean.getAsset().equals("-")) {
            holder.tv_Assets.setText(bean.getAsset());
        } else {
            holder.tv_Assets.setText(DataUtil.format(bean.getAsset(), 2,true) + " USD");
        }

        // The currency is appended with no space, unlike the assets column.
        if (requestType.equals("2")){
            holder.tv_Commission.setText(DataUtil.format(bean.getCommissionAmount(), 2,true)+bean.getCurrency());
        }else {
            holder.tv_Commission.setText(DataUtil.format(bean.getCommissionAmount(), 2,true)+"USD");
        }

        // Null and empty claim accounts both show "-".
        if (bean.getClaimRewardAccount() != null){
            holder.tv_Account.setText(!bean.getClaimRewardAccount().isEmpty() ? String.valueOf(bean.getClaimRewardAccount()) : "-");
        }else {
            holder.tv_Account.setText("-");
        }


    }

    @Override
    public int getItemCount() {
        // A null list counts as empty instead of failing.
        return mList != null ? mList.size() : 0;
    }


    /**
     * Caches the five TextViews once per inflated row, so binding does not search the view tree
     * again.
     */
    public class StCommissionViewHolder extends RecyclerView.ViewHolder {

        TextView tvTime,tv_Assets,tv_Commission,tv_Account, tv_Header;

        public StCommissionViewHolder(View itemView) {
            super(itemView);
            tvTime = itemView.findViewById(R.id.tv_Time);
            tv_Assets = itemView.findViewById(R.id.tv_Assets);
            tv_Commission = itemView.findViewById(R.id.tv_Commission);
            tv_Account = itemView.findViewById(R.id.tv_Account);
            tv_Header = itemView.findViewById(R.id.tv_Header);
        }
    }

    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
