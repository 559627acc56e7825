/*
 * Outer list for a customer-service chat flow: each row either holds a nested list driven by
 * CustomerServiceItemAdapter or shows a title and body text. A single mItemState field, shared by
 * all rows, decides which content a row gets when it is bound, and the row count comes from
 * outside through setmItemCount. When a nested item is clicked, the state is updated and a
 * CustomerServiceEvent is posted with the item's code or question id plus the outer row position;
 * rows bound after that use the new state. setExtInfo must be called before binding states that
 * read it.
 */
package cn.com.torrovo.page.msg.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.torrovo.R;
import cn.com.torrovo.common.view.CustomLinearLayoutManager;
import com.quavalor.vau.base.ui.widget.system.MyRecyclerView;
import com.quavalor.vau.business.bean.CSAnswerObj;
import cn.com.torrovo.page.msg.bean.customerService.CSConsultItem;
import com.quavalor.vau.business.bean.CSContactusObj;
import cn.com.torrovo.page.msg.bean.customerService.CSExtInfo;
import com.quavalor.vau.business.bean.CSQuestsObj;
import cn.com.torrovo.page.msg.event.CustomerServiceEvent;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CustomerServiceAdapter extends RecyclerView.Adapter<CustomerServiceAdapter.CustomerServiceViewHolder> {

    /**
     * Context used for inflation, resources and the nested adapters.
     */
    private Context mContext;
    private List<CSConsultItem> csConsultObjList;
    private List<CSQuestsObj> csQuestsObjList;
    private List<CSAnswerObj> csAnswerObjList;
    private List<CSContactusObj> csContactusObjList;
    private CSExtInfo extInfo;
    /**
     * Starts at 0 and is changed only by the nested click handler; a change takes effect the next
     * time a row is bound.
     */
    private int mItemState = 0;//0 咨询列表 1 问题列表 2 答案 3 联系我们 4 回电
    /**
     * Number of outer rows, 1 by default; a caller raises it through setmItemCount.
     */
    private int mItemCount = 1;
    /**
     * Replaced on every bind; in states 3 and 4 it is an empty type-0 adapter that is never
     * attached, so the click-listener call after the branches still has an object.
     */
    private CustomerServiceItemAdapter customerServiceItemAdapter;

    public CustomerServiceAdapter(Context context, List<CSConsultItem> consultObjList, List<CSQuestsObj> questsObjList,
                                  List<CSAnswerObj> answerObjList, List<CSContactusObj> contactusObjList) {
        this.mContext = context;
        this.csConsultObjList = consultObjList;
        this.csQuestsObjList = questsObjList;
        this.csAnswerObjList = answerObjList;
        this.csContactusObjList = contactusObjList;
    }

    public int getmItemCount() {
        return mItemCount;
    }

    public void setmItemCount(int mItemCount) {
        this.mItemCount = mItemCount;
    }

    @NonNull
    @Override
    public CustomerServiceViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_customer_service,parent,
                false);
        return new CustomerServiceViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CustomerServiceViewHolder holder, int position) {
        // States 0 and 1 build a fresh vertical layout manager with scrolling turned off, so the
        // nested list does not scroll inside the outer one.
        if (mItemState == 0) {
            CustomLinearLayoutManager customLinearLayoutManager = new CustomLinearLayoutManager(mContext);
            customLinearLayoutManager.setOrientation(RecyclerView.VERTICAL);
            customLinearLayoutManager.setScrollEnabled(false);
            holder.mRecyclerView.setLayoutManager(customLinearLayoutManager);
            // Type 1 makes the nested adapter list consult items; type 2 in the next branch lists
            // questions.
            customerServiceItemAdapter = new CustomerServiceItemAdapter(mContext, csConsultObjList, null, 1);

            customerServiceItemAdapter.setExtInfo(extInfo);
            TextView headView = new TextView(mContext);
            headView.setText(mContext.getResources().getString(R.string.hello_welcome_to_please_below));
            headView.setTextColor(mContext.getResources().getColor(R.color.white));
            headView.setLineSpacing(10, 1);
            headView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
            // A white greeting TextView is added as a header above the consult items.
            holder.mRecyclerView.addHeaderView(headView);
            holder.mRecyclerView.setAdapter(customerServiceItemAdapter);
        } else if (mItemState == 1) {
            CustomLinearLayoutManager customLinearLayoutManager = new CustomLinearLayoutManager(mContext);
            customLinearLayoutManager.setOrientation(RecyclerView.VERTICAL);
            customLinearLayoutManager.setScrollEnabled(false);
            holder.mRecyclerView.setLayoutManager(customLinearLayoutManager);
            customerServiceItemAdapter = new CustomerServiceItemAdapter(mContext, null, csQuestsObjList, 2);
            customerServiceItemAdapter.setExtInfo(extInfo);
            TextView headView = new TextView(mContext);
            headView.setText(mContext.getResources().getString(R.string.you_have_chosen_below));
            headView.setTextColor(mContext.getResources().getColor(R.color.white));
            headView.setLineSpacing(10, 1);
            headView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
            holder.mRecyclerView.addHeaderView(headView);
            holder.mRecyclerView.setAdapter(customerServiceItemAdapter);
        } else if (mItemState == 2) {
            // Requires at least one answer entry; only the first question and answer are shown,
            // and the nested list is hidden.
            holder.tvTitle.setText(csAnswerObjList.get(0).getQuest());
            holder.tvContent.setText(csAnswerObjList.get(0).getAnswer());
            holder.mRecyclerView.setVisibility(View.GONE);
            holder.tvTitle.setVisibility(View.VISIBLE);
            holder.tvContent.setVisibility(View.VISIBLE);
        } else if (mItemState == 3) {
            customerServiceItemAdapter = new CustomerServiceItemAdapter(mContext, null, null, 0);
            holder.tvTitle.setText(mContext.getResources().getString(R.string.contact_Us));
            // Requires at least two contact entries, each with a non-empty phone list, and a
            // non-null extInfo. The body is label, first phone and email for each entry, separated
            // by blank lines, then the contact time from extInfo.
            String australian = mContext.getString(R.string.australian_clients) +":\n"
                    + mContext.getResources().getString(R.string.tel)+":" + csContactusObjList.get(0).getPhonelist().get(0) + "\n"
                    + mContext.getString(R.string.email)+"："+ csContactusObjList.get(0).getEmail();
            String international = mContext.getString(R.string.international_clients) +":\n"
                    + mContext.getResources().getString(R.string.tel)+":" + csContactusObjList.get(1).getPhonelist().get(0) + "\n"
                    + mContext.getString(R.string.email)+"："+ csContactusObjList.get(1).getEmail();
            holder.tvContent.setText(australian + "\n\n"+ international +"\n\n" + extInfo.getContactUsTime());
            holder.mRecyclerView.setVisibility(View.GONE);
            holder.tvTitle.setVisibility(View.VISIBLE);
            holder.tvContent.setVisibility(View.VISIBLE);
        } else if (mItemState == 4) {
            customerServiceItemAdapter = new CustomerServiceItemAdapter(mContext, null, null, 0);
            holder.tvTitle.setText(mContext.getResources().getString(R.string.request_a_call_back));
            // The call-back state shows fixed strings only and reads no list data.
            holder.tvContent.setText(mContext.getResources().getString(R.string.please_enter_your_shortly));
            holder.mRecyclerView.setVisibility(View.GONE);
            holder.tvTitle.setVisibility(View.VISIBLE);
            holder.tvContent.setVisibility(View.VISIBLE);
        }
        // The outer position is captured: row 0 counts as the consult list and any other row as a
        // question list. Clicking child 0 with code "cs01" in row 0 sets state 1 and posts
        // ("cs01", 0); clicking child 3 in row 2 sets state 2 and posts that question's id with
        // position 2.
        customerServiceItemAdapter.setOnItemClickListener(new CustomerServiceItemAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int childPosition) {
                if (position == 0) {
                    if (csConsultObjList.get(childPosition).getCode().equals("cs01")) {
                        mItemState = 1;
                    } else if (csConsultObjList.get(childPosition).getCode().equals("cs03")) {
                        mItemState = 3;
                    } else if (csConsultObjList.get(childPosition).getCode().equals("cs05")) {
                        mItemState = 4;
                    }
                    // Codes other than cs01, cs03 and cs05 leave the state unchanged but still
                    // post the event.
                    EventBus.getDefault().post(new CustomerServiceEvent(csConsultObjList.get(childPosition).getCode(), position));

                } else {
                    mItemState = 2;
                    EventBus.getDefault().post(new CustomerServiceEvent(String.valueOf(csQuestsObjList.get(childPosition).getId()), position));
                }
            }
        });
        // The whole-row click is wired only if a listener was set before this row was bound.
        if (onItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClickListener.onItemClick(holder.itemView, position);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return mItemCount;
    }

    /**
     * Holds the nested list and the two text views that each state shows or hides.
     */
    public class CustomerServiceViewHolder extends RecyclerView.ViewHolder {

        MyRecyclerView mRecyclerView;
        TextView tvTitle;
        TextView tvContent;

        public CustomerServiceViewHolder(View itemView) {
            super(itemView);
            mRecyclerView = itemView.findViewById(R.id.mRecyclerView);
            tvTitle = itemView.findViewById(R.id.tv_Title);
            tvContent = itemView.findViewById(R.id.tv_Content);
        }
    }

    /**
     * Callback for taps on an outer row, given the row view and its adapter position.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Supplies the text that states 0, 1 and 3 need; it is passed to each nested adapter at bind
     * time.
     */
    public void setExtInfo(CSExtInfo extInfo) {
        this.extInfo = extInfo;
    }

}
