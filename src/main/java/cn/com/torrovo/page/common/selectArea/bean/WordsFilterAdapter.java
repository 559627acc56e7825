/*
 * Feeds a RecyclerView with rows built from a list of SelectCountryNumberObjDetail entries. Each
 * row shows the name with its code in parentheses, the number with a leading plus sign, and a
 * divider that is hidden under the final row. The list may be null, in which case no rows appear.
 * Taps are forwarded to an optional listener as the row position. Replacing the data through
 * refreshData redraws the list, while setList only swaps the reference.
 */
package cn.com.torrovo.page.common.selectArea.bean;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.com.torrovo.R;

import java.util.ArrayList;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class WordsFilterAdapter extends RecyclerView.Adapter<WordsFilterAdapter.ViewHolder> {

    /**
     * onCreateViewHolder reads this context for every new row, so a context set through
     * setMContext affects only rows inflated afterwards.
     */
    private Context mContext;
    /**
     * May be null: getItemCount then returns 0, and binding falls back to empty text.
     */
    private ArrayList<SelectCountryNumberObjDetail> list;
    private final String selectedCountryNumber;
    /**
     * May be null, in which case row taps are ignored.
     */
    private onItemClickListener listener;

    public interface onItemClickListener {
        void onItemSelect(int position);
    }

    /**
     * mContext and selectedCountryNumber are checked at runtime, and the call fails if either is
     * null; list and listener may be null.
     */
    public WordsFilterAdapter(Context mContext, ArrayList<SelectCountryNumberObjDetail> list, String selectedCountryNumber, onItemClickListener listener) {
        Intrinsics.checkNotNullParameter(mContext, "mContext");
        Intrinsics.checkNotNullParameter(selectedCountryNumber, "selectedCountryNumber");
        this.mContext = mContext;
        this.list = list;
        this.selectedCountryNumber = selectedCountryNumber;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        if (list != null) {
            return list.size();
        }
        return 0;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        SelectCountryNumberObjDetail selectCountryNumberObjDetail = null;
        if (list != null) {
            // getOrNull yields null for a position outside the list instead of throwing, so such a
            // row binds with empty strings.
            selectCountryNumberObjDetail = CollectionsKt.getOrNull(list, position);
        }
        String countryName = (selectCountryNumberObjDetail != null ? selectCountryNumberObjDetail.getCountryName() : null);
        if (countryName == null) {
            countryName = "";
        }
        String countryCode = (selectCountryNumberObjDetail != null ? selectCountryNumberObjDetail.getCountryCode() : null);
        if (countryCode == null) {
            countryCode = "";
        }
        // For name France and code FR this shows France(FR); with both values missing it shows ().
        holder.getTvCountryName().setText(countryName + "(" + countryCode + ")");
        TextView textView = holder.getTvCountryNumber();
        String countryNum = (selectCountryNumberObjDetail != null ? selectCountryNumberObjDetail.getCountryNum() : null);
        if (countryNum == null) {
            countryNum = "";
        }
        // A number of 33 shows +33; a missing number still shows the plus sign on its own.
        textView.setText("+" +countryNum );

        // The divider is hidden under the last item
        holder.getGapline().setVisibility(position == (list != null ? list.size() : 0) - 1 ? View.GONE : View.VISIBLE);
        // The listener is read at click time, so a later setListener also applies to rows already
        // bound. The reported position is the one captured when the row was bound.
        holder.itemView.setOnClickListener(view -> {
            if (listener != null) {
                listener.onItemSelect(position);
            }
        });
    }

    /**
     * Unlike setList, this rejects null and calls notifyDataSetChanged, so every row is rebound
     * against the new list.
     */
    public final void refreshData(ArrayList<SelectCountryNumberObjDetail> list) {
        Intrinsics.checkNotNullParameter(list, "list");
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // attachToRoot is false because the RecyclerView adds the row itself; passing parent still
        // lets the row's layout params be resolved.
        View view = LayoutInflater.from(this.mContext).inflate(R.layout.item_select_country_number_words, parent, false);
        Intrinsics.checkNotNullExpressionValue(view, "inflate(...)");
        return new ViewHolder(view);
    }

    public final ArrayList<SelectCountryNumberObjDetail> getList() {
        return this.list;
    }

    public final onItemClickListener getListener() {
        return this.listener;
    }

    public final Context getMContext() {
        return this.mContext;
    }

    public final String getSelectedCountryNumber() {
        return this.selectedCountryNumber;
    }

    /**
     * Only swaps the reference. The caller must notify the adapter afterwards, or the visible rows
     * and the item count can disagree with the new list.
     */
    public final void setList(ArrayList<SelectCountryNumberObjDetail> arrayList) {
        this.list = arrayList;
    }

    public final void setListener(onItemClickListener onitemclicklistener) {
        this.listener = onitemclicklistener;
    }

    public final void setMContext(Context context) {
        Intrinsics.checkNotNullParameter(context, "<set-?>");
        this.mContext = context;
    }

    /**
     * Looks up the three views once per inflated row, so binding does not search the view
     * hierarchy again.
     */
    public static final class ViewHolder extends RecyclerView.ViewHolder {
        private final View gapline;
        private final TextView tvCountryName;
        private final TextView tvCountryNumber;

        public ViewHolder(View view) {
            super(view);
            Intrinsics.checkNotNullParameter(view, "view");
            this.tvCountryName = (TextView) view.findViewById(R.id.tvCountryName);
            this.tvCountryNumber = (TextView) view.findViewById(R.id.tvCountryNumber);
            this.gapline = view.findViewById(R.id.gapline);
        }

        public final View getGapline() {
            return this.gapline;
        }

        public final TextView getTvCountryName() {
            return this.tvCountryName;
        }

        public final TextView getTvCountryNumber() {
            return this.tvCountryNumber;
        }
    }
}
