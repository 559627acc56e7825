/*
 * Shows a vertical index of letter cells for the residence list and highlights the cell whose text
 * matches the selected letter. Each cell is sized so that 27 of them fill the screen height minus
 * 100 dp and the status bar. Clicks are forwarded with the cell's position to an optional
 * listener, and showSelectedName moves the highlight by redrawing all cells.
 */
package cn.com.torrovo.page.common.selectResidence.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.com.torrovo.R;
import cn.com.torrovo.common.utils.ScreenUtil;
import cn.com.torrovo.page.common.selectResidence.bean.ResidenceObj;

import java.util.List;

public class BigLetterAdapter extends RecyclerView.Adapter<BigLetterAdapter.BigLetterViewHolder> {

    private Context mContext;
    private List<ResidenceObj> mList;
    private String selectedName = "";

    public BigLetterAdapter(Context mContext, List<ResidenceObj> mList) {
        this.mContext = mContext;
        this.mList = mList;
    }

    @Override
    public BigLetterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_nav_letter, parent,false);
        BigLetterViewHolder bigLetterViewHolder = new BigLetterViewHolder(view);
        return bigLetterViewHolder;
    }

    @Override
    public void onBindViewHolder(final BigLetterViewHolder holder, int position) {

        ViewGroup.LayoutParams layoutParams = holder.tvNavLetterRoot.getLayoutParams();
        // Example: a 2000 px screen, 300 px for 100 dp and an 80 px status bar give (2000 - 300 -
        // 80) / 27 = 60 px per cell; integer division drops any remainder.
        int localHeight =(ScreenUtil.getScreenHeight(mContext) - ScreenUtil.dip2px(mContext,100) - ScreenUtil.getStatusHeight(mContext))/ 27;
        layoutParams.height = localHeight;
        holder.tvNavLetterRoot.setLayoutParams(layoutParams);

        // Position 0 and the HOT or Popular entries get empty text; only the else branch clears
        // compound drawables, so these blank cells keep whatever drawable the view already has.
        if (mList.get(position).getLettername().equals("HOT") || mList.get(position).getLettername().equals("Popular") || position == 0) {
            holder.tvNavLetterRoot.setText("");
        } else {
            holder.tvNavLetterRoot.setText(mList.get(position).getLettername());
            holder.tvNavLetterRoot.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }

        // The match uses the text shown in the cell, so blank cells are judged by their empty text
        // rather than by their letter name.
        if (holder.tvNavLetterRoot.getText().equals(selectedName)) {
            holder.tvNavLetterRoot.setTextColor(mContext.getResources().getColor(R.color.ce35728));
        } else {
            holder.tvNavLetterRoot.setTextColor(mContext.getResources().getColor(R.color.gray_c3c3c3));
        }

        // The listener is attached at bind time, so one set after cells are bound reaches only
        // cells bound later, and each click reports the position captured when the cell was bound.
        if(onItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onItemClickListener.onItemClick(holder.itemView, position);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null list yields no cells instead of an exception.
        return mList!=null ? mList.size():0;
    }

    public class BigLetterViewHolder extends RecyclerView.ViewHolder {

        TextView tvNavLetterRoot;

        public BigLetterViewHolder(View itemView) {
            super(itemView);
            tvNavLetterRoot = itemView.findViewById(R.id.tvNavLetterRoot);
        }
    }


    /**
     * Every cell is redrawn because the previously highlighted cell is not tracked.
     */
    public void showSelectedName(String letterName) {
        selectedName = letterName;
        notifyDataSetChanged();
    }

    //监听事件
    private OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(View v, int position);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

}
