package cn.com.torrovo.common.view.popup;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.torrovo.R;
import cn.com.torrovo.trade.bean.search.SearchObjProducts;

import java.util.ArrayList;
import java.util.List;

/**
 * A full-screen dropdown that lists product search results by name, sending the tapped row's
 * position to an OnItemClickListener. setData copies the given list into mList. It then sets a
 * fresh vertical LinearLayoutManager and a new inner adapter, which reads mList on every bind. The
 * popup is not focusable and keeps the soft keyboard available, so typing can continue in the
 * window beneath while results show. Its transparent background lets outside taps close it.
 */
public class SearchResultPopup extends PopupWindow {

    private View mView;
    private Context mContext;
    private List<SearchObjProducts> mList = new ArrayList<>();
    /**
     * Public so callers can show the empty-state layout or the list. This class never changes
     * their visibility.
     */
    public LinearLayout llNoResult;
    public RecyclerView mRecyclerViewResult;
    private OnItemClickListener onItemClickListener;

    public SearchResultPopup(Context context) {
        mContext = context;
        mView = LayoutInflater.from(mContext).inflate(R.layout.popup_search_result, null);
        llNoResult = (LinearLayout) mView.findViewById(R.id.ll_NoResult);
        mRecyclerViewResult = (RecyclerView) mView.findViewById(R.id.mRecyclerView_Result);
        initSteup();
    }

    private void initSteup() {
        setContentView(mView);
        setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
        setHeight(LinearLayout.LayoutParams.MATCH_PARENT);
        setFocusable(false);
        setOutsideTouchable(true);
        // Without a background, setOutsideTouchable would not close the popup on outside taps.
        setBackgroundDrawable(new ColorDrawable(0));
        setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
    }

    /**
     * The list must not be null. Each call replaces the adapter, so no notify calls are needed.
     */
    public void setData(List<SearchObjProducts> list) {
        mList.clear();
        mList.addAll(list);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerViewResult.setLayoutManager(layoutManager);
        SearchResultAdapter mAdapter = new SearchResultAdapter(mContext);
        mRecyclerViewResult.setAdapter(mAdapter);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int postion);
    }

    /**
     * Inner, not static, so it reads mList and onItemClickListener from the enclosing popup.
     */
    class SearchResultAdapter extends RecyclerView.Adapter<SearchResultAdapter.SearchResultViewHolder> {
        private Context mContext;

        public SearchResultAdapter(Context context) {
            this.mContext = context;
        }

        @Override
        public SearchResultViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_search_history, parent, false);
            return new SearchResultViewHolder(view);
        }

        @Override
        public void onBindViewHolder(final SearchResultViewHolder holder, int position) {
            SearchObjProducts mData = mList.get(position);
            holder.tvProductName.setText(mData.getProdName());

            // The click handler is attached only if a listener existed when this row was bound.
            if (onItemClickListener != null) {
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Reports the position captured at bind time.
                        onItemClickListener.onItemClick(holder.itemView, position);

                    }
                });
            }
        }

        @Override
        public int getItemCount() {
            return (null != mList ? mList.size() : 0);
        }

        public class SearchResultViewHolder extends RecyclerView.ViewHolder {
            TextView tvProductName;

            public SearchResultViewHolder(View itemView) {
                super(itemView);
                tvProductName = (TextView) itemView.findViewById(R.id.tv_ProductName);
            }
        }

    }

}
