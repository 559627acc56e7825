/*
 * Shows SearchObjProducts names as rows of item_search_history, coloring the first occurrence of
 * the current input text red. refreshList replaces the list and the input text together and
 * rebinds every row. Taps go to an optional OnItemClickListener with the row view and the
 * bind-time position.
 */
package cn.com.torrovo.trade.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.com.torrovo.R;
import cn.com.torrovo.trade.bean.search.SearchObjProducts;

import java.util.List;

public class SearchReAdapter extends RecyclerView.Adapter<SearchReAdapter.SearchReViewHolder> {

    private Context mContext;
    private List<SearchObjProducts> mList;
    /**
     * Starts empty; an empty string matches at index 0 with zero length, so nothing is colored
     * until refreshList sets text.
     */
    private String mInputText = "";

    public SearchReAdapter(Context context, List<SearchObjProducts> list) {
        mContext = context;
        mList = list;
    }

    @Override
    public SearchReViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_search_history, parent, false);
        SearchReViewHolder viewHolder = new SearchReViewHolder(itemView);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final SearchReViewHolder holder, final int position) {
        SearchObjProducts history = mList.get(position);

        if (null != mList && 0 != mList.size()) {
            // The match is case-sensitive and covers only the first occurrence. Name 'XAUUSD' with
            // input 'USD' gives fromIndex 3 and toIndex 6, coloring 'USD'; input 'usd' finds
            // nothing, and the plain name is shown.
            int fromIndex = history.getProdName().indexOf((mInputText));
            if (fromIndex != -1) {
                int toIndex = fromIndex + mInputText.length();
                SpannableStringBuilder builder = new SpannableStringBuilder(history.getProdName());
                builder.setSpan(new ForegroundColorSpan(Color.RED), fromIndex, toIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                holder.tvProductName.setText(builder);
            } else {
                holder.tvProductName.setText(history.getProdName());
            }
        }

        if (null != onItemClickListener) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Uses the position captured at bind time.
                    onItemClickListener.onItemClick(holder.itemView, position);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return mList != null ? mList.size() : 0;
    }

    public class SearchReViewHolder extends RecyclerView.ViewHolder {
        TextView tvProductName;

        public SearchReViewHolder(View itemView) {
            super(itemView);
            tvProductName = itemView.findViewById(R.id.tv_ProductName);
        }
    }

    /**
     * Both values are stored before notifyDataSetChanged, so every rebind sees the new list and
     * text together.
     */
    public void refreshList(List<SearchObjProducts> list, String text) {
        mList = list;
        mInputText = text;
        notifyDataSetChanged();
    }


    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(View v, int position);
    }
}
