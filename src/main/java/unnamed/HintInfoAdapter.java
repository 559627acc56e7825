/*
 * Supplies rows of HintLocalData to a RecyclerView, each row a title and a content text.
 * onCreateViewHolder inflates one row layout per holder, and onBindViewHolder routes to bindItem.
 * bindItem fills both TextViews and hides each one whose text is null or empty, so a row can show
 * a title, a content, both or neither.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quavalor.vau.common.widget.dialog.bean.HintLocalData;
import com.quavalor.vau.trade.R;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class HintInfoAdapter extends RecyclerView.h {
    /**
     * Used only to inflate row layouts, so it must be able to reach the layout resources.
     */
    public Context context;
    /**
     * Expected to hold HintLocalData; bindItem casts each element to that type.
     */
    public List items;


    public HintInfoAdapter(Context context, List items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void bindItem(HintViewHolder holder, int position) {
        // getOrNull yields null for an out-of-range position, and each null check below then
        // treats that row as having no title and no content.
        HintLocalData item = (HintLocalData) CollectionsKt.getOrNull(this.items, position);
        boolean visible = !TextUtils.isEmpty(item != null ? item.getTitle() : null);
        int visibility;
        // 0 and 8 are View.VISIBLE and View.GONE. GONE removes the view from layout, so an empty
        // title takes up no space. Example: title "A" with content "" shows only the title.
        if (visible) {
            visibility = 0;
        } else {
            visibility = 8;
        }

        // Visibility is set before the text, and the same visibility variable is reused for the
        // content view.
        holder.itemView.findViewById(R.id.tvInfoTitle).setVisibility(visibility);
        visible = !TextUtils.isEmpty(item != null ? item.getContent() : null);
        if (visible) {
            visibility = 0;
        } else {
            visibility = 8;
        }

        holder.itemView.findViewById(R.id.tvInfoContent).setVisibility(visibility);
        ((TextView) holder.itemView.findViewById(R.id.tvInfoTitle)).setText(item != null ? item.getTitle() : null);
        ((TextView) holder.itemView.findViewById(R.id.tvInfoContent)).setText(item != null ? item.getContent() : null);
    }

    @Override
    public HintViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the inflated view is only wrapped in a holder here and is
        // not added to the parent.
        return new HintViewHolder(LayoutInflater.from(this.context).inflate(R.layout.item_dialog_bottom_info, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.c0 holder, int position) {
        // The cast relies on holders coming from onCreateViewHolder, which only ever creates
        // HintViewHolder.
        this.bindItem((HintViewHolder) holder, position);
    }

    /**
     * Holds only the row view; bindItem looks up the child views by id on each bind.
     */
    public static final class HintViewHolder extends RecyclerView.c0 {

        public HintViewHolder(View itemView) {

            super(itemView);
        }

    }
}
