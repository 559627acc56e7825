/*
 * RecyclerView adapter that shows one row per ResidenceObj entry. Each row's height is set to a
 * 27th of the screen height, after the status bar and dp(100) are taken off. An entry whose
 * letterName is not a single character is shown as blank text. The row whose text equals
 * selectedLetter gets a highlight color. selectLetter changes that selection and asks the list to
 * rebind the rows around the first matching entry. Row clicks go to the listener, if one was set
 * before the row was bound.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quavalor.vau.business.account.bean.ResidenceObj;
import com.quavalor.vau.common.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.List;

public class LetterNavAdapter extends RecyclerView.Adapter {
    /**
     * Read at bind time, so a listener set later reaches only rows bound after that.
     */
    public OnItemClickListener listener;
    public List items;
    public Context context;
    /**
     * Compared with each row's shown text to choose its color. It starts empty, so blank rows
     * match it until a letter is selected.
     */
    public String selectedLetter = "";

    public LetterNavAdapter(Context context, List list) {
        this.context = context;
        this.items = list;
    }

    public List getItems() {
        return this.items;
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows.
        List list = this.items;
        if (list != null) {
            return list.size();
        }
        return 0;
    }

    @Override
    public LetterViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View inflate = LayoutInflater.from(this.context)
                .inflate(R.layout.item_nav_letter, viewGroup, false);
        return new LetterViewHolder(inflate);
    }

    public void onBindItem(final LetterViewHolder letterViewHolder, final int i) {
        ViewGroup.LayoutParams layoutParams = letterViewHolder.letterView.getLayoutParams();
        // Example: with a screen height of 2400, dp(100) returning 300 and a status bar of 90, the
        // row height is (2400 - 300 - 90) / 27 = 74. Integer division drops the remainder.
        layoutParams.height = (DensityUtils2.getScreenHeight() - DensityUtils2.dp(100) -
                DensityUtils2.getStatusBarHeight(this.context)) / 27;
        letterViewHolder.letterView.setLayoutParams(layoutParams);
        // Any length other than one, including zero, shows blank text. Only the single-character
        // branch clears compound drawables.
        if (((ResidenceObj) this.items.get(i)).letterName.length() != 1) {
            letterViewHolder.letterView.setText("");
        } else {
            letterViewHolder.letterView.setText(((ResidenceObj) this.items.get(i)).letterName);
            letterViewHolder.letterView.setCompoundDrawablesWithIntrinsicBounds(null,
                    null, null, null);
        }
        if (letterViewHolder.letterView.getText().equals(this.selectedLetter)) {
            letterViewHolder.letterView.setTextColor(this.context.getResources().getColor(R.color
                    .ce35728));
        } else {
            letterViewHolder.letterView.setTextColor(ColorResolver.resolve(this.context, R.attr
                    .color_c731e1e1e_c61ffffff));
        }
        if (this.listener != null) {
            // The handler captures the position i from this bind, so the listener gets the
            // position the row had when it was last bound.
            letterViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onItemClick(letterViewHolder.itemView, i);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        // The cast requires every holder to come from onCreateViewHolder.
        onBindItem((LetterViewHolder) viewHolder, i);
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.listener = itemClickListener;
    }

    public void selectLetter(String str) {
        // Selecting the current letter again does nothing.
        if (!str.equals(this.selectedLetter)) {
            this.selectedLetter = str;
            // If no entry matches, selectedLetter still changes, but no row is refreshed.
            for (int i = 0; i < this.items.size(); i++) {
                if (((ResidenceObj) this.items.get(i)).letterName.equals(this.selectedLetter)) {
                    // Refreshes three rows starting one before the match: the row before it, the
                    // match and the row after. Only the first match is handled.
                    notifyItemRangeChanged(i - 1, 3);
                    return;
                }
            }
        }
    }

    public static class LetterViewHolder extends RecyclerView.ViewHolder {
        public TextView letterView;

        public LetterViewHolder(View view) {
            super(view);
            // The inflated layout must contain a TextView with id tvNavLetterRoot.
            this.letterView = (TextView) view.findViewById(R.id.tvNavLetterRoot);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int i);
    }
}
