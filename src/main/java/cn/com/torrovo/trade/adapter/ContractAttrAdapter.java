/*
 * Shows a list of ContractAttrBean title and content pairs as rows of item_contract_attr, one row
 * per bean. The list passed to the constructor is kept as is, and a null list counts as empty.
 * Taps go to an optional OnItemClickListener with the tapped row view and the position the row was
 * bound at.
 */
package cn.com.torrovo.trade.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.com.torrovo.R;
import cn.com.torrovo.trade.bean.ContractAttrBean;

import java.util.List;

/**
 * 商品合约信息列表
 */
public class ContractAttrAdapter extends RecyclerView.Adapter<ContractAttrAdapter.ContractAttrViewHolder> {

    private Context mContext;
    private List<ContractAttrBean> mList;

    public ContractAttrAdapter(Context context, List<ContractAttrBean> list) {
        this.mContext = context;
        mList = list;
    }

    @Override
    public ContractAttrAdapter.ContractAttrViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent without attaching, as RecyclerView attaches rows itself.
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_contract_attr, parent, false);
        ContractAttrAdapter.ContractAttrViewHolder viewHolder = new ContractAttrAdapter.ContractAttrViewHolder(itemView);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ContractAttrAdapter.ContractAttrViewHolder holder, final int position) {
        ContractAttrBean contractAttrBean = mList.get(position);

        holder.tvTitle.setText(contractAttrBean.getTitle());
        holder.tvContent.setText(contractAttrBean.getContent());

        //初始化监听器
        if (null != onItemClickListener) {
            // 为ItemView设置监听器
            holder.itemView.setOnClickListener(new View.OnClickListener() { // 点击
                @Override
                public void onClick(View v) {
                     // Passes the position captured when this row was bound, not the current
                     // layout position, so it matches the adapter index only while the list is
                     // unchanged since that bind.
                     onItemClickListener.onItemClick(holder.itemView, position);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null list reports zero rows, so binding never runs for it.
        return mList != null ? mList.size() : 0;
    }

    public class ContractAttrViewHolder extends RecyclerView.ViewHolder {
        TextView tvTitle;
        TextView tvContent;

        public ContractAttrViewHolder(View itemView) {
            super(itemView);
            // The title goes into tv_name and the content into tv_Content of the row layout.
            tvTitle = itemView.findViewById(R.id.tv_name);
            tvContent = itemView.findViewById(R.id.tv_Content);
        }
    }

    //自定义一个回调接口来实现Click事件
    public interface OnItemClickListener {
        void onItemClick(View v, int position);
    }

    private OnItemClickListener onItemClickListener;
    /**
     * Only rows bound after this call get the click handler.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
