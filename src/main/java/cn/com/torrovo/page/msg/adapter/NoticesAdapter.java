/*
 * Shows notice items in a RecyclerView, one row per entry of the list given to the constructor.
 * Each row is inflated from item_notices and shows the publish time, the title and a picture that
 * Glide loads. The adapter keeps a reference to the caller's list, so both the row count and the
 * bound data follow that list. A click listener set through setOnItemClickListener reaches only
 * rows bound after it was set, and it gets the row view and the position.
 */
package cn.com.torrovo.page.msg.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.torrovo.R;
import cn.com.torrovo.common.utils.AttrResourceUtil;
import cn.com.torrovo.page.msg.bean.notices.NoticesObj;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

public class NoticesAdapter extends RecyclerView.Adapter<NoticesAdapter.OtherMsgViewHolder> {

    /**
     * Used for inflating rows, resolving the themed default drawable and scoping Glide requests.
     */
    private Context mContext;
    /**
     * This is the caller's list itself, so any change to it needs a notify call on the adapter
     * before the rows match again.
     */
    private List<NoticesObj> mList;

    public NoticesAdapter(Context context, List<NoticesObj> list) {
        mContext = context;
        mList = list;
    }

    @Override
    public OtherMsgViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false lets the row take its layout params from the
        // RecyclerView without being added to it. The RecyclerView attaches the view itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_notices, parent, false);
        OtherMsgViewHolder otherMsgViewHolder = new OtherMsgViewHolder(view);
        return otherMsgViewHolder;
    }

    @Override
    public void onBindViewHolder(OtherMsgViewHolder holder, int position) {
        NoticesObj obj = mList.get(position);
        holder.tvTime.setText(obj.getPublishTime());
        // Both the placeholder and the error image come from the same theme attribute, so the
        // default picture follows the current theme. It is resolved again on every bind.
        RequestOptions requestOptions = new RequestOptions()
                .placeholder(AttrResourceUtil.getInstance().getDrawable(mContext, R.attr.drawDefaultBannerImage))
                .error(AttrResourceUtil.getInstance().getDrawable(mContext, R.attr.drawDefaultBannerImage));
        Glide.with(mContext).load(obj.getPic()).apply(requestOptions).into(holder.ivIMG);
        holder.tvTitle.setText(obj.getTitle());
        // Rows get a click handler only if a listener is already set when they bind.
        if (onItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reports the position captured when the row was bound, not one looked up at
                    // click time.
                    onItemClickListener.onItemClick(holder.itemView,position);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so onBindViewHolder is never called and never reads it.
        return mList != null ? mList.size() : 0;
    }

    public class OtherMsgViewHolder extends RecyclerView.ViewHolder {
        TextView tvTime;
        ImageFilterView ivIMG;
        TextView tvTitle;

        public OtherMsgViewHolder(View itemView) {
            super(itemView);
            tvTime = itemView.findViewById(R.id.tv_Time);
            ivIMG = itemView.findViewById(R.id.iv_IMG);
            tvTitle = itemView.findViewById(R.id.tv_Title);

        }

    }

    private NoticesAdapter.OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(NoticesAdapter.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(View itemView, int position);
    }

}
