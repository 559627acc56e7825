/*
 * Shows system messages in a RecyclerView, one row per SystemMsgObj, using item_system_msg. Each
 * bind picks one of two blocks in the row from the category. Rows whose category equals "103001"
 * get block 1, which holds a category name, a title, content text and an image loaded by Glide.
 * All other rows get block 2, which holds a category name, a first title, an optional second
 * title, and content that may carry a second subtitle in front of it. Clicks are forwarded to a
 * listener, which must be set before rows bind.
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
import cn.com.torrovo.common.view.ScaleImageView;
import cn.com.torrovo.page.msg.bean.system.SystemMsgObj;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

public class SystemMsgAdapter extends RecyclerView.Adapter<SystemMsgAdapter.SystemMsgViewHolder> {

    private Context mContext;
    private List<SystemMsgObj> mList;

    public SystemMsgAdapter(Context context, List<SystemMsgObj> list) {
        mContext = context;
        mList = list;
    }

    @Override
    public SystemMsgViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Not attached to parent here, since the RecyclerView attaches rows itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_system_msg, parent, false);
        SystemMsgViewHolder systemMsgViewHolder = new SystemMsgViewHolder(view);
        return systemMsgViewHolder;
    }

    @Override
    public void onBindViewHolder(SystemMsgViewHolder holder, int position) {
        SystemMsgObj obj = mList.get(position);
        holder.tvTime.setText(obj.getCreateTime());
        // Comparing from the literal side sends a null category to block 2 without an exception.
        if ("103001".equals(obj.getCategory())) {//103001---Style1
            // Both blocks' visibility is set on each bind, because a recycled holder may have
            // shown the other block before.
            holder.llStyleX2.setVisibility(View.GONE);
            holder.llStyleX1.setVisibility(View.VISIBLE);
            holder.tvClassStyleX1.setText(obj.getCateName());
            holder.tvTitleStyleX1.setText(obj.getFirstTile());
            holder.tvTermStyleX1.setText(obj.getContent());
            // A fixed drawable is used as both the placeholder and the error image, so a missing
            // or failed image URL still shows the default banner.
            RequestOptions requestOptions = new RequestOptions().placeholder(R.drawable.default_banner_image).error(R.drawable.default_banner_image);
            Glide.with(mContext).load(obj.getImg()).apply(requestOptions).into(holder.ivIMG);
        } else {//Style2
            holder.llStyleX1.setVisibility(View.GONE);
            holder.llStyleX2.setVisibility(View.VISIBLE);
            holder.tvClassStyleX2.setText(obj.getCateName());
            holder.tvFirstTitleStyleX2.setText(obj.getFirstTile());
            // The secondTitles list drives the block 2 layout. With none, the second-title view is
            // hidden and only the content shows. With one, that entry is the second title. With
            // two or more, entry 0 is the second title and entry 1 is put on its own line before
            // the content. For example, ["A","B"] with content "C" shows "A" as the second title
            // and "B\nC" as the content. Entries past index 1 are not shown.
            if (obj.getSecondTitles() != null && obj.getSecondTitles().size() > 0) {
                // Visibility is set again here because a recycled holder may have had this view
                // hidden by an earlier bind.
                holder.tvSecondTitleStyleX2.setVisibility(View.VISIBLE);
                holder.tvSecondTitleStyleX2.setText(obj.getSecondTitles().get(0));
                if (obj.getSecondTitles().size() > 1) {
                    holder.tvContentStyleX2.setText(obj.getSecondTitles().get(1) + "\n" + obj.getContent());
                } else {
                    holder.tvContentStyleX2.setText(obj.getContent());
                }
            } else {
                holder.tvSecondTitleStyleX2.setVisibility(View.GONE);
                holder.tvContentStyleX2.setText(obj.getContent());
            }
        }
        if (onItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reports the position captured when this row was bound.
                    onItemClickListener.onItemClick(holder.itemView, position);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows, so onBindViewHolder never reads it.
        return mList != null ? mList.size() : 0;
    }

    public class SystemMsgViewHolder extends RecyclerView.ViewHolder {
        LinearLayout llStyleX1;
        LinearLayout llStyleX2;
        TextView tvTime;

        /**
         * Only block 1 uses this image, and Glide loads into it only on the 103001 path.
         */
        ScaleImageView ivIMG;
        TextView tvClassStyleX1;
        TextView tvTitleStyleX1;
        TextView tvTermStyleX1;

        TextView tvClassStyleX2;
        TextView tvFirstTitleStyleX2;
        TextView tvSecondTitleStyleX2;
        TextView tvContentStyleX2;

        public SystemMsgViewHolder(View itemView) {
            super(itemView);
            llStyleX1 = itemView.findViewById(R.id.ll_StyleX1);
            llStyleX2 = itemView.findViewById(R.id.ll_StyleX2);
            tvTime = itemView.findViewById(R.id.tv_Time);

            ivIMG = itemView.findViewById(R.id.iv_IMG);
            tvClassStyleX1 = itemView.findViewById(R.id.tv_ClassStyleX1);
            tvTitleStyleX1 = itemView.findViewById(R.id.tv_TitleStyleX1);
            tvTermStyleX1 = itemView.findViewById(R.id.tv_TermStyleX1);

            tvClassStyleX2 = itemView.findViewById(R.id.tv_ClassStyleX2);
            tvFirstTitleStyleX2 = itemView.findViewById(R.id.tv_FirstTitleStyleX2);
            tvSecondTitleStyleX2 = itemView.findViewById(R.id.tv_SecondTitleStyleX2);
            tvContentStyleX2 = itemView.findViewById(R.id.tv_ContentStyleX2);
        }

    }

    /**
     * Read at bind time. Rows bound before this is set keep no click handler until they bind
     * again.
     */
    private SystemMsgAdapter.OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(SystemMsgAdapter.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(View itemView, int position);
    }

}
