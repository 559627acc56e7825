/*
 * Nested list that renders numbered lines, with names from consult items for type 1 and question
 * text for type 2. Any other type yields zero rows. A tap reports the child position to the
 * listener that the outer adapter installs.
 */
package cn.com.torrovo.page.msg.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.torrovo.R;
import cn.com.torrovo.page.msg.bean.customerService.CSConsultItem;
import cn.com.torrovo.page.msg.bean.customerService.CSExtInfo;
import com.quavalor.vau.business.bean.CSQuestsObj;

import java.util.List;

public class CustomerServiceItemAdapter extends RecyclerView.Adapter<CustomerServiceItemAdapter.CustomerServiceItemViewHolder> {

    private Context mContext;
    private List<CSConsultItem> csConsultObjList;
    private List<CSQuestsObj> csQuestsObjList;
    /**
     * Fixed at construction; selects both the source list and the row count.
     */
    private int mItemType = 0;//1:consult 2:quest
    /**
     * Must be set before a type-1 list with at least two items is bound, because the second row
     * reads it.
     */
    private CSExtInfo extInfo;

    public CustomerServiceItemAdapter(Context context, List<CSConsultItem> consultObjList, List<CSQuestsObj> questsObjList,
                                      int itemType) {
        this.mContext = context;
        this.csConsultObjList = consultObjList;
        this.csQuestsObjList = questsObjList;
        this.mItemType = itemType;
    }

    @NonNull
    @Override
    public CustomerServiceItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_customer_service_item,parent,
                false);
        return new CustomerServiceItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CustomerServiceItemViewHolder holder, int position) {
        if (mItemType == 1) {
            // The second row adds the customer-service time on a new line, e.g. "2.Name" followed
            // by the time text; the other rows show only the number and name.
            if (position == 1){
                holder.tvContent.setText((position + 1) + "." + csConsultObjList.get(position).getName() + "\n" + extInfo.getCustomerTime());
            } else {
                holder.tvContent.setText((position + 1) + "." + csConsultObjList.get(position).getName());
            }
        } else if (mItemType == 2) {
            // Numbers start at 1, so position 0 renders as "1.<quest>".
            holder.tvContent.setText((position + 1) + "." + csQuestsObjList.get(position).getQuest());
        }

        // The click listener is captured when the row is bound, so one set later reaches only rows
        // bound after that.
        if (onItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClickListener.onItemClick(holder.itemView, position);
                }
            });

        }
    }

    @Override
    public int getItemCount() {
        // A null list or a type other than 1 or 2 gives 0, so the empty type-0 instances built by
        // the outer adapter render nothing.
        if (mItemType == 1) {
            return csConsultObjList != null ? csConsultObjList.size() : 0;
        } else if (mItemType == 2) {
            return csQuestsObjList != null ? csQuestsObjList.size() : 0;
        }
        return 0;
    }

    /**
     * Holds the single text view that every row fills.
     */
    public class CustomerServiceItemViewHolder extends RecyclerView.ViewHolder {

        TextView tvContent;

        public CustomerServiceItemViewHolder(View itemView) {
            super(itemView);
            tvContent = itemView.findViewById(R.id.tv_Content);
        }
    }

    /**
     * Callback receiving the clicked row view and its position in the current list.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setExtInfo(CSExtInfo extInfo) {
        this.extInfo = extInfo;
    }
}
