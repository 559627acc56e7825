/*
 * Backs an expandable list of residence choices. Each group is a ResidenceObj shown as a letter
 * header, and each child is an entry of that group's list, shown with a flag and a name. Group
 * rows show the letter, or a localized popular label for the HOT group, and only the first group
 * hides its top line. Child rows hand rendering to NationItemBinder together with the selected
 * index, and clicks on the name report the group and child positions to an optional listener. View
 * holders are cached in each row's tag, so recycled rows skip findViewById.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.google.android.material.imageview.ShapeableImageView;
import com.quavalor.vau.business.account.bean.ResidenceObj;
import com.quavalor.vau.business.account.bean.ResidenceObjList;
import com.quavalor.vau.common.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.List;

public class NationListAdapter extends BaseExpandableListAdapter {
    public Context context;
    public List<ResidenceObj> nations;
    /**
     * Passed unchanged to NationItemBinder for every child row; the adapter never changes it after
     * construction.
     */
    public int selectedIndex;
    public OnNationSelectedListener listener;

    public NationListAdapter(Context context, List<ResidenceObj> nations, int Index) {
        this.context = context;
        this.nations = nations;
        selectedIndex = Index;
    }

    @Override
    public int getGroupCount() {
        // A null list counts as zero groups; the other methods call nations.get without this check
        // and rely on non-null data.
        return this.nations != null ? this.nations.size() : 0;
    }

    @Override
    public int getChildrenCount(int i) {
        // A group whose child list is null reports no children, so getChild is never asked for its
        // entries.
        if (nations.get(i).list != null) {
            return nations.get(i).list.size();
        }
        return 0;
    }

    @Override
    public ResidenceObj getGroup(int i) {
        return nations.get(i);
    }

    @Override
    public ResidenceObjList getChild(int groupPosition, int childPosition) {
        return nations.get(groupPosition).list.get(childPosition);
    }

    @Override
    public long getGroupId(int i) {
        return i;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Ids are positions: a group id is the group index and a child id is only the child index,
        // so children of different groups share ids.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(int i, boolean isExpanded, View view, ViewGroup viewGroup) {
        LetterViewHolder  letterViewHolder = null;
        // A holder is built only for a newly inflated row; a recycled row reuses the holder in its
        // tag, which must be a LetterViewHolder.
        if (view == null) {
            view = LayoutInflater.from(this.context).inflate(R.layout.item_select_country_number_letter, null);
            letterViewHolder = new LetterViewHolder(view);
            view.setTag(letterViewHolder);
        } else {
            letterViewHolder =(LetterViewHolder) view.getTag();
        }

        // HOT is a marker letter name shown as the localized popular string; letterName must be
        // non-null here or equals throws.
        if (nations.get(i).letterName.equals("HOT")){
            letterViewHolder.letterText.setText(this.context.getString(com.quavalor.vau.language.R.string.popular));
        }else {
            letterViewHolder.letterText.setText(nations.get(i).letterName);
        }
        // Visibility is set in both branches because a recycled header may still carry the other
        // state.
        if(i==0){
            letterViewHolder.topLine.setVisibility(View.GONE);
        }else {
            letterViewHolder.topLine.setVisibility(View.VISIBLE);
        }
        return view;
    }

    @Override
    public View getChildView(final int groupPosition, final int position, boolean isLastChild, View view, ViewGroup viewGroup) {
        NationViewHolder viewHolder = null;
        // Same recycling rule as the group rows, with a NationViewHolder stored in the tag.
        if (view == null) {
            view = LayoutInflater.from(this.context).inflate(R.layout.common_item_select_nation, null);
            viewHolder = new NationViewHolder(view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (NationViewHolder) view.getTag();
        }
        ResidenceObjList data = nations.get(groupPosition).list.get(position);
        //设置国旗图片和国家名称
        NationItemBinder.bind(context, selectedIndex, data, viewHolder.nameText, viewHolder.flagImage);
        // The last child of a group hides its divider, so no line is drawn under the group's final
        // entry.
        viewHolder.divider.setVisibility(isLastChild ? View.GONE : View.VISIBLE);
        // A fresh listener is attached on every bind, so the captured positions always match the
        // data the recycled row now shows.
        viewHolder.nameText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click is tracked whether or not a listener is set; when one is set, the
                // selection is reported before tracking.
                if (listener == null) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                listener.onNationSelected(groupPosition, position);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        return view;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // The list itself never selects children; selection goes only through the name's click
        // listener.
        return false;
    }

    public void setOnNationSelectedListener(OnNationSelectedListener listener) {
        this.listener = listener;
    }

    public interface OnNationSelectedListener {
        void onNationSelected(int groupPosition,int position);
    }


    /**
     * Caches the name text, divider and flag image views of one child row.
     */
    public static class NationViewHolder {
        public TextView nameText;
        public View divider;
        public ShapeableImageView flagImage;

        public NationViewHolder(View view) {
            nameText = view.findViewById(R.id.tvNationName);
            divider = view.findViewById(R.id.viewNationName);
            flagImage = (ShapeableImageView) view.findViewById(R.id.ivCountryImg);
        }
    }

    /**
     * Caches the letter text and top line views of one group header row.
     */
    public static class LetterViewHolder {
        public TextView letterText;
        public View topLine;

        public LetterViewHolder(View view) {
            letterText = view.findViewById(R.id.tvItemLetter);
            topLine= view.findViewById(R.id.viewTopLine);

        }
    }
}
