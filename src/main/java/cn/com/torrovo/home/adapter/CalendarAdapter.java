/*
 * Binds economic-calendar events into item_calendar cards, optionally with an extra first card
 * that shows a date and weekday. When mIsShowDateBlock is true, the item count is one more than
 * mList and each event row reads mList at position minus one; otherwise positions map straight to
 * the list. The date card's text comes from setDateText. Taps on a card or its bell go to the
 * OnItemClickListener with the adapter position, date slot included. The list is held by
 * reference, so the owner changes it and then calls a notify method.
 */
package cn.com.torrovo.home.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.torrovo.R;
import cn.com.torrovo.common.utils.AttrResourceUtil;
import cn.com.torrovo.home.bean.calendar.CalendarObjFinindex;

import com.bumptech.glide.Glide;

import java.util.Calendar;
import java.util.List;

public class CalendarAdapter extends RecyclerView.Adapter<CalendarAdapter.CalendarViewHolder> {

    /**
     * Date and weekday text shown in the date card; both are null until setDateText is called.
     */
    private String date;
    private String weekDay;
    private Context mContext;
    private List<CalendarObjFinindex> mList;
    private OnItemClickListener onItemClickListener;
    private Boolean mIsShowDateBlock;
    /**
     * Stored by setDateText and only returned by getDateText; binding never reads it.
     */
    private Calendar mCalendar;

    public CalendarAdapter(Context context, List<CalendarObjFinindex> list,Boolean isShowDateBlock) {
        this.mContext = context;
        this.mList = list;
        this.mIsShowDateBlock = isShowDateBlock;
    }

    @NonNull
    @Override
    public CalendarViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_calendar, parent, false);
        CalendarViewHolder holder = new CalendarViewHolder(view);
        // Listeners are attached only if one was set before this holder was created. Holders made
        // earlier have no click handling.
        if (onItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getAdapterPosition is read at click time, so the reported position follows
                    // later inserts or moves rather than the position at creation.
                    onItemClickListener.onItemClick(holder.getAdapterPosition());
                }
            });
            holder.ivState.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClickListener.onFollowClick(holder.getAdapterPosition());
                }
            });
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull CalendarViewHolder holder, int position) {
        CalendarObjFinindex bean ;

        //判断是否在头部加个日期才展示
        if(mIsShowDateBlock){
            // Position 0 is the date card. It shows only the date layout with the date background
            // and returns before any event field is touched.
            if(position == 0){
                holder.llDate.setVisibility(View.VISIBLE);
                holder.llNormalEc.setVisibility(View.GONE);
                int drawable = AttrResourceUtil.getInstance().getDrawable(mContext, R.attr.bgEconomicCalendarDate);
                holder.llEcCard.setBackgroundResource(drawable);
                holder.tvDate.setText(date);
                holder.tvWeekDay.setText(weekDay);
                return;
            }else {
                // Shifts by one for the date card. With three events the count is four, and
                // position 2 binds mList.get(1).
                bean = mList.get(position-1);
                holder.llDate.setVisibility(View.GONE);
                holder.llNormalEc.setVisibility(View.VISIBLE);
                int drawable = AttrResourceUtil.getInstance().getDrawable(mContext, R.attr.bgAccountInfo);
                holder.llEcCard.setBackgroundResource(drawable);
            }
        }else {
            // Without the date block, each position maps directly to the list.
            bean = mList.get(position);
            holder.llDate.setVisibility(View.GONE);
            holder.llNormalEc.setVisibility(View.VISIBLE);
            int drawable = AttrResourceUtil.getInstance().getDrawable(mContext, R.attr.bgAccountInfo);
            holder.llEcCard.setBackgroundResource(drawable);
        }

        holder.tvTime.setText(bean.getTimeShow());

        // Bell icon by remind state: 0 shows the inactive icon, 1 the active icon, and any other
        // value the theme's iconSignalBellOut drawable.
        if (bean.isRemind() == 0) {
            holder.ivState.setImageResource(R.mipmap.signals_bell_inactive);
        } else if (bean.isRemind() == 1) {
            holder.ivState.setImageResource(R.mipmap.signals_bell_active);
        }else {
            //其他状态使用主题中配置的图标
            holder.ivState.setImageResource(AttrResourceUtil.getInstance().getDrawable(mContext, R.attr.iconSignalBellOut));
        }
        // Glide loads the bean's country image into the flag view.
        Glide.with(mContext).load(bean.getCountryImg()).into(holder.ivNationalFlag);
        holder.tvCountry.setText(bean.getCountry());

        // These defaults apply when importance is null, empty or an unknown string: the low label
        // with the same drawable as high. Only an explicit "low" switches to the theme's
        // bgECImportance background.
        String level = mContext.getString(R.string.low);
        int levelDrawable = R.drawable.shape_ce35728_r6;
        if (!TextUtils.isEmpty(bean.getImportance())) {
            switch (bean.getImportance()) {
                case "high":
                    level= mContext.getString(R.string.high);
                    levelDrawable = R.drawable.shape_ce35728_r6;
                    break;
                case "medium":
                    level = mContext.getString(R.string.medium);
                    levelDrawable =R.drawable.shape_c034854_r6;
                    break;
                case "low":
                    level= mContext.getString(R.string.low);
                    levelDrawable = AttrResourceUtil.getInstance().getDrawable(mContext, R.attr.bgECImportance);
                    break;
                default:
                    break;
            }
        }
        holder.tvImportance.setText(level);
        holder.tvImportance.setBackgroundResource(levelDrawable);

        // Each text field is set only when it is non-null. A null value leaves the view's current
        // text in place.
        if (bean.getTitle() != null) {
            holder.tvTitle.setText(bean.getTitle());
        }
        if (bean.getPrevious() != null) {
            holder.tvPrevious.setText(bean.getPrevious());
        }
        if (bean.getConsensus() != null) {
            holder.tvForecast.setText(bean.getConsensus());
        }
        if (bean.getActualVal() != null) {
            holder.tvActual.setText(bean.getActualVal());
        }
    }

    @Override
    public int getItemCount() {
        if(mIsShowDateBlock){
            //多出的一项为头部日期
            return mList != null ? (mList.size()+1) : 1;
        }else {
            return mList != null ? mList.size() : 0;
        }
    }

    /**
     * Finds each view of item_calendar once. Both the date layout and the event layout live in
     * every holder, and binding toggles which one is visible.
     */
    public class CalendarViewHolder extends RecyclerView.ViewHolder {
        TextView tvTime;
        ImageView ivState;
        ImageView ivNationalFlag;
        TextView tvCountry;
        TextView tvImportance;
        TextView tvTitle;
        TextView tvPrevious;
        TextView tvForecast;
        TextView tvActual;

        TextView tvDate;
        TextView tvWeekDay;
        private TextView tvPrevTitle;
        private TextView tvFcstTitle;
        private TextView tvActTitle;

        LinearLayout llEcCard;
        LinearLayout llNormalEc;
        LinearLayout llDate;

        public CalendarViewHolder(View view) {
            super(view);
            tvTime = (TextView) view.findViewById(R.id.tv_Time);
            ivState = (ImageView) view.findViewById(R.id.iv_State);
            ivNationalFlag = (ImageView) view.findViewById(R.id.iv_NationalFlag);
            tvCountry = (TextView) view.findViewById(R.id.tv_Country);
            tvImportance = (TextView) view.findViewById(R.id.tv_Importance);
            tvTitle = (TextView) view.findViewById(R.id.tv_Title);
            tvPrevTitle = (TextView) view.findViewById(R.id.tvPrevTitle);
            tvFcstTitle = (TextView) view.findViewById(R.id.tvFcstTitle);
            tvActTitle = (TextView) view.findViewById(R.id.tvActTitle);
            tvPrevious = (TextView) view.findViewById(R.id.tv_Previous);
            tvForecast = (TextView) view.findViewById(R.id.tv_Forecast);
            tvActual = (TextView) view.findViewById(R.id.tv_Actual);

            llEcCard = view.findViewById(R.id.llEcCard);
            llNormalEc = view.findViewById(R.id.llNormalEc);
            llDate = view.findViewById(R.id.llDate);
            tvDate = view.findViewById(R.id.tvDate);
            tvWeekDay = view.findViewById(R.id.tvWeekDay);

            // Set once per holder: each label is its localized text followed by a colon and a
            // space, the same for every row.
            tvPrevTitle.setText(mContext.getString(R.string.prev) + ": ");
            tvFcstTitle.setText(mContext.getString(R.string.fcst) + ": ");
            tvActTitle.setText(mContext.getString(R.string.act) + ": ");
        }

    }

    /**
     * Both callbacks receive adapter positions. With the date block on, the list index is pos
     * minus one.
     */
    public interface OnItemClickListener {
        void onItemClick(int pos);

        void onFollowClick(int pos);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }


    /**
     * Must be called before the date card binds. An already shown card updates only after a notify
     * call.
     */
    public void setDateText(String string,String weekDay,Calendar calendar) {
        this.date = string;
        this.weekDay = weekDay;
        this.mCalendar = calendar;
    }

    public Calendar getDateText() {
        return mCalendar;
    }

}
