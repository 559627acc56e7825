/*
 * Lists SearchObjProducts as rows of item_search_history, each showing a product name and an add
 * icon whose visibility depends on whether the name is already in the optional list held by
 * VAUSdkUtils. In search-result mode, the part of the name that matches the current input is
 * colored. refreshList swaps in a new list and input text and rebinds every row. setType decides
 * whether the add icon can appear at all. Row taps and add-icon taps both go to one optional
 * OnItemClickListener.
 */
package cn.com.torrovo.trade.adapter;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.com.torrovo.R;
import cn.com.torrovo.common.socket.data.ShareSymbolData;
import cn.com.torrovo.common.utils.VAUSdkUtils;
import cn.com.torrovo.common.view.timeSelection.utils.TextUtil;
import cn.com.torrovo.trade.bean.search.SearchObjProducts;

import java.util.List;

public class SearchHistoryAdapter extends RecyclerView.Adapter<SearchHistoryAdapter.SearchHistoryViewHolder> {

    private Context mContext;
    private List<SearchObjProducts> mList;
    private String mInputText = "";
    /**
     * Set only by the constructor; it chooses between highlighted search results and plain history
     * names.
     */
    private Boolean mIsSearchResult = false;
    /**
     * Changed through setType, which does not notify the adapter, so rows already bound keep their
     * icon state until they are rebound.
     */
    private int type = 0;

    public SearchHistoryAdapter(Context context, List<SearchObjProducts> list, Boolean isSearchResult) {
        mContext = context;
        mList = list;
        mIsSearchResult = isSearchResult;

    }

    @Override
    public SearchHistoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_search_history, parent, false);
        SearchHistoryViewHolder viewHolder = new SearchHistoryViewHolder(itemView);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final SearchHistoryViewHolder holder, final int position) {
        SearchObjProducts history = mList.get(position);

        //是否已在自选列表中
        Boolean add = false;
        // A linear scan over the optional list, whose entries are cast to ShareSymbolData and
        // matched by exact, case-sensitive equality of symbol and product name; the scan stops at
        // the first match.
        for (int i = 0; i < VAUSdkUtils.getInstance().getOptionalList().size(); i++) {
            if (history.getProdName().equals(((ShareSymbolData) VAUSdkUtils.getInstance().getOptionalList().get(i)).getSymbol())) {
                add = true;
                break;
            }
        }

        // Type 0 hides the add icon only for products already in the list; any other type hides it
        // for every row.
        if(type == 0){
            if (add) {
                holder.iv_add.setVisibility(View.GONE);
            } else {
                holder.iv_add.setVisibility(View.VISIBLE);
            }
        }else{
            holder.iv_add.setVisibility(View.GONE);
        }

        if (mIsSearchResult) {
            // With no input text the name is not set in this branch, so the row keeps whatever
            // text its view already held.
            if (null != mList && 0 != mList.size() && !TextUtil.isEmpty(mInputText)) {
                // The match is case-insensitive. For name 'EURUSD' and input 'usd', both are
                // upper-cased, indexOf gives 3 and toIndex 6, so characters 3 to 5 ('USD') are
                // colored ce35728 while the original casing is kept.
                int fromIndex = history.getProdName().toUpperCase().indexOf((mInputText.toUpperCase()));
                int toIndex = fromIndex + mInputText.length();
                if (fromIndex != -1) {//-1 代表没有找到
                    SpannableStringBuilder builder = new SpannableStringBuilder(history.getProdName());
                    builder.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.ce35728))
                            , fromIndex, toIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    holder.tvProductName.setText(builder);
                } else {
                    holder.tvProductName.setText(history.getProdName());
                }
            }
            // Search-result rows use the add_symbol_orange icon image.
            holder.iv_add.setImageResource(R.mipmap.add_symbol_orange);
        } else {
            holder.tvProductName.setText(history.getProdName());
        }

        if (null != onItemClickListener) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClickListener.onItemClick(holder.itemView, position);
                }
            });

            // The add icon shares the row's listener and passes the product name plus the
            // bind-time position.
            holder.iv_add.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClickListener.onItemAddOptionListener(history.getProdName(), position);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return mList != null ? mList.size() : 0;
    }

    public class SearchHistoryViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_add;//添加
        TextView tvProductName;

        public SearchHistoryViewHolder(View itemView) {
            super(itemView);
            tvProductName = itemView.findViewById(R.id.tv_ProductName);
            iv_add = itemView.findViewById(R.id.iv_add);
        }
    }

    private OnItemClickListener onItemClickListener;

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Replaces the list reference and the highlight text, then rebinds every row through
     * notifyDataSetChanged.
     */
    public void refreshList(List<SearchObjProducts> list, String text) {
        mList = list;
        mInputText = text;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(View v, int position);

        void onItemAddOptionListener(String name, int position);//添加自选操作
    }
}
