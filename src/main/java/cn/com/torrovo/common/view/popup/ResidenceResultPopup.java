/*
 * A full-screen dropdown that lists residence search results, with one clickable row per item and
 * the row's position sent to an OnItemClickListener. setData copies the given list into mList. It
 * then installs a fresh vertical LinearLayoutManager and a new inner adapter, which reads mList
 * directly. The type argument selects which English name a row shows: country, province or city.
 * The popup is not focusable, so input stays with the window beneath it and the soft keyboard
 * stays usable.
 */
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
import cn.com.torrovo.page.common.selectResidence.bean.ResidenceObjList;

import java.util.ArrayList;
import java.util.List;

public class ResidenceResultPopup extends PopupWindow {

    private View mView;
    private Context mContext;
    /**
     * Shared with the inner adapter, which reads it on every bind. setData replaces its contents
     * and never the reference itself.
     */
    private List<ResidenceObjList> mList = new ArrayList<>();
    /**
     * Public so callers can switch between the empty-state layout and the results list. Nothing in
     * this class toggles their visibility.
     */
    public LinearLayout llNoResult;
    public RecyclerView mRecyclerViewResult;
    private OnItemClickListener onItemClickListener;

    public ResidenceResultPopup(Context context) {
        mContext = context;
        mView = LayoutInflater.from(mContext).inflate(R.layout.popup_residence_result, null);
        llNoResult = (LinearLayout) mView.findViewById(R.id.ll_NoResult);
        mRecyclerViewResult = (RecyclerView) mView.findViewById(R.id.mRecyclerView_Result);
        initSteup();
    }

    private void initSteup() {
        setContentView(mView);
        setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
        setHeight(LinearLayout.LayoutParams.MATCH_PARENT);
        // Not focusable, so a text field in the window beneath keeps focus while results show.
        // INPUT_METHOD_NEEDED and ADJUST_PAN let the keyboard stay open over the popup.
        setFocusable(false);
        setOutsideTouchable(true);
        // Outside touches close a PopupWindow only when it has a background, so a transparent
        // ColorDrawable is set.
        setBackgroundDrawable(new ColorDrawable(0));
        setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
    }

    /**
     * The list must not be null, since addAll would throw. Each call builds a new adapter, so the
     * list redraws without notify calls.
     */
    public void setData(List<ResidenceObjList> list, int type) {
        mList.clear();
        mList.addAll(list);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerViewResult.setLayoutManager(layoutManager);
        ResidenceResultAdapter mAdapter = new ResidenceResultAdapter(mContext, type);
        mRecyclerViewResult.setAdapter(mAdapter);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int postion);
    }

    /**
     * An inner, non-static class, so it reads the enclosing mList and onItemClickListener.
     */
    class ResidenceResultAdapter extends RecyclerView.Adapter<ResidenceResultAdapter.ResidenceResultViewHolder> {
        private Context mContext;
        private int mType;

        public ResidenceResultAdapter(Context context, int type) {
            this.mContext = context;
            this.mType = type;
        }

        @Override
        public ResidenceResultViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_select_nation, parent, false);
            return new ResidenceResultViewHolder(view);
        }

        @Override
        public void onBindViewHolder(final ResidenceResultViewHolder holder, int position) {
            ResidenceObjList mNationBean = mList.get(position);
            // The name shown depends on type: 0 shows getCountryNameEn, 1 shows getProvinceNameEn,
            // and any other value, such as 2, shows getCityNameEn.
            if (mType == 0){
                holder.tvNationName.setText(mNationBean.getCountryNameEn());
            }else if (mType == 1){
                holder.tvNationName.setText(mNationBean.getProvinceNameEn());
            }else {
                holder.tvNationName.setText(mNationBean.getCityNameEn());
            }


            // The listener is read at bind time. A listener set after rows are bound is attached
            // only to rows bound later.
            if (onItemClickListener != null) {
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Passes the position captured at bind time.
                        onItemClickListener.onItemClick(holder.itemView, position);

                    }
                });
            }
        }

        @Override
        public int getItemCount() {
            return (null != mList ? mList.size() : 0);
        }

        public class ResidenceResultViewHolder extends RecyclerView.ViewHolder {
            TextView tvNationName;

            public ResidenceResultViewHolder(View itemView) {
                super(itemView);
                tvNationName = (TextView) itemView.findViewById(R.id.tvNationName);
            }
        }

    }

}
