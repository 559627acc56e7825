/*
 * Shows "other" messages in a RecyclerView, one row per OtherMsgObj, using item_other_msg. The row
 * layout holds two alternative blocks, and each bind picks one from the message category. Rows
 * whose category equals "203001" use block 2, and all others, null included, use block 1. The
 * message's content list fills the text fields by index. The click listener works as in the
 * sibling adapters: it must be set before rows bind, and it reports the position captured at bind
 * time.
 */
package cn.com.torrovo.page.msg.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.com.torrovo.R;
import cn.com.torrovo.page.msg.bean.other.OtherMsgObj;

import java.util.List;

public class OtherMsgAdapter extends RecyclerView.Adapter<OtherMsgAdapter.OtherMsgViewHolder> {

    private Context mContext;
    private List<OtherMsgObj> mList;

    public OtherMsgAdapter(Context context, List<OtherMsgObj> list) {
        mContext = context;
        mList = list;
    }

    @Override
    public OtherMsgViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without attaching, because the RecyclerView adds the row itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_other_msg, parent, false);
        OtherMsgViewHolder otherMsgViewHolder = new OtherMsgViewHolder(view);
        return otherMsgViewHolder;
    }

    @Override
    public void onBindViewHolder(OtherMsgViewHolder holder, int position) {
        OtherMsgObj obj = mList.get(position);
        holder.tvTime.setText(obj.getCreateTime());
        // Entry 0 is shown as the content in both blocks, and entry 1 is shown as the reply text
        // only in block 1. Missing entries show an empty string. For example, a list of one
        // element fills the content and leaves the reply blank.
        List<String> list = obj.getContent();
        // equals is called on the literal, so a null category falls to the else branch instead of
        // throwing.
        if ("203001".equals(obj.getCategory())) {//203001---Style2
            // Both blocks are set on every bind because holders are recycled. A holder last used
            // for block 2 can come back for a block 1 message, and would otherwise show both
            // blocks or the wrong one.
            holder.llStyleX1.setVisibility(View.GONE);
            holder.llStyleX2.setVisibility(View.VISIBLE);
            holder.tvTitleStyleX2.setText(obj.getTitle());
            holder.tvNameStyleX2.setText(obj.getReplyNick());
            holder.tvContentStyleX2.setText(list.size() > 0 ? list.get(0) : "");
        } else {//Style1
            // Block 1 fills four fields, while block 2 has no reply field.
            holder.llStyleX1.setVisibility(View.VISIBLE);
            holder.llStyleX2.setVisibility(View.GONE);
            holder.tvTitleStyleX1.setText(obj.getTitle());
            holder.tvContentStyleX1.setText(list.size() > 0 ? list.get(0) : "");
            holder.tvNameStyleX1.setText(obj.getReplyNick());
            holder.tvReplyStyleX1.setText(list.size() > 1 ? list.get(1) : "");
        }
        if (onItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Position is the one captured at this bind.
                    onItemClickListener.onItemClick(holder.itemView,position);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null list means zero rows, so bind never reads it.
        return mList != null ? mList.size() : 0;
    }

    /**
     * Holds the views of both blocks, looked up once when the holder is created, so a bind only
     * toggles visibility and sets text.
     */
    public class OtherMsgViewHolder extends RecyclerView.ViewHolder {
        LinearLayout llStyleX1;
        LinearLayout llStyleX2;
        TextView tvTime;

        TextView tvTitleStyleX1;
        TextView tvContentStyleX1;
        TextView tvNameStyleX1;
        TextView tvReplyStyleX1;

        TextView tvTitleStyleX2;
        TextView tvNameStyleX2;
        TextView tvContentStyleX2;

        public OtherMsgViewHolder(View itemView) {
            super(itemView);
            llStyleX1  = itemView.findViewById(R.id.ll_StyleX1);
            llStyleX2  = itemView.findViewById(R.id.ll_StyleX2);
            tvTime = itemView.findViewById(R.id.tv_Time);

            tvTitleStyleX1 = itemView.findViewById(R.id.tv_TitleStyleX1);
            tvContentStyleX1 = itemView.findViewById(R.id.tv_ContentStyleX1);
            tvNameStyleX1 = itemView.findViewById(R.id.tv_NameStyleX1);
            tvReplyStyleX1 = itemView.findViewById(R.id.tv_ReplyStyleX1);

            tvTitleStyleX2 = itemView.findViewById(R.id.tv_TitleStyleX2);
            tvNameStyleX2 = itemView.findViewById(R.id.tv_NameStyleX2);
            tvContentStyleX2 = itemView.findViewById(R.id.tv_ContentStyleX2);

        }

    }

    private OtherMsgAdapter.OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OtherMsgAdapter.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(View itemView, int position);
    }

}
