/*
 * Feeds an expandable list of residence places grouped under letter headers: each ResidenceObj is
 * a group and the ResidenceObjList entries in its inner list are its children. mType, fixed at
 * construction, decides whether a child shows the country, province or city English name. Child
 * taps are sent to the OnNationSelectedListener as group and child indices, while the list's own
 * child selection is turned off.
 */
package cn.com.torrovo.page.common.selectResidence.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import cn.com.torrovo.R;
import cn.com.torrovo.page.common.selectResidence.bean.ResidenceObj;
import cn.com.torrovo.page.common.selectResidence.bean.ResidenceObjList;

import java.util.List;

public class ResidenceAdapter extends BaseExpandableListAdapter {

    private Context mContext;
    private List<ResidenceObj> mList;
    /**
     * 0 shows country names, 1 province names, and any other value city names.
     */
    private int mType;
    private OnNationSelectedListener onNationSelectedListener;

    public ResidenceAdapter(Context mContext, List<ResidenceObj> mList, int mType) {
        this.mContext = mContext;
        this.mList = mList;
        this.mType = mType;
    }

    @Override
    public int getGroupCount() {

        return mList != null ? mList.size() : 0;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A group whose inner list is null reports no children; getChild makes no such check and
        // assumes indices inside this count.
        return mList.get(groupPosition).getList() != null ? mList.get(groupPosition).getList().size() : 0;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return mList.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return mList.get(groupPosition).getList().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids equal the positions themselves, and child ids repeat across groups: the first child
        // of every group has id 0.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupViewHolder groupViewHolder = null;
        if (convertView == null) {
            // Inflated with a null parent, so the inflater applies no layout params from the list
            // to the header's root view.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_select_country_number_letter, null);
            groupViewHolder = new GroupViewHolder(convertView);
            convertView.setTag(groupViewHolder);
        } else {
            groupViewHolder = (GroupViewHolder) convertView.getTag();
        }
        // The HOT group shows the localized popular string; every other group shows its letter
        // name as stored.
        if (mList.get(groupPosition).getLettername().equals("HOT")) {
            groupViewHolder.letterView.setText(mContext.getString(R.string.popular));
        } else {
            groupViewHolder.letterView.setText(mList.get(groupPosition).getLettername());
        }

        return convertView;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildViewHolder childViewHolder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_select_nation, null);
            childViewHolder = new ChildViewHolder(convertView);
            convertView.setTag(childViewHolder);
        } else {
            childViewHolder = (ChildViewHolder) convertView.getTag();
        }
        // Example: with mType 1, child 2 of group 0 shows that entry's English province name.
        ResidenceObjList residenceObjList = mList.get(groupPosition).getList().get(childPosition);
        if(mType == 0) {
            childViewHolder.tvNationName.setText(residenceObjList.getCountryNameEn());
        } else if (mType == 1) {
            childViewHolder.tvNationName.setText(residenceObjList.getProvinceNameEn());
        } else {
            childViewHolder.tvNationName.setText(residenceObjList.getCityNameEn());
        }

        // viewNationName is hidden under each group's last child and shown otherwise; setting both
        // cases matters because a recycled view may arrive hidden.
        childViewHolder.viewNationName.setVisibility(isLastChild ? View.GONE : View.VISIBLE);

        // A new listener capturing this row's indices is set on every bind; it calls
        // onNationSelectedListener without a null check, so setOnNationSelectedListener must be
        // called before the user can tap a row.
        childViewHolder.tvNationName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onNationSelectedListener.onSelected(groupPosition, childPosition);
            }
        });

        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Returning false stops the list from treating child taps as selections, so only the name
        // view's own listener reacts.
        return false;
    }

    public void setOnNationSelectedListener(OnNationSelectedListener onNationSelectedListener) {
        this.onNationSelectedListener = onNationSelectedListener;
    }

    public interface OnNationSelectedListener {
        void onSelected(int groupPosition, int childPosition);
    }

    class GroupViewHolder {
        TextView letterView;

        public GroupViewHolder(View groupView) {
            letterView = groupView.findViewById(R.id.tvItemLetter);
        }
    }

    class ChildViewHolder {

        TextView tvNationName;
        View viewNationName;

        public ChildViewHolder(View childView) {
            tvNationName = childView.findViewById(R.id.tvNationName);
            viewNationName = childView.findViewById(R.id.viewNationName);
        }
    }
}
