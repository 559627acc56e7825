/*
 * Shows a list of economic-calendar events for one day and lets the user open an event or toggle
 * its reminder. The presenter fills calendarList through refreshCalendar, and the adapter reads
 * that same list, so every change goes through that list and is followed by a notify call. Filters
 * arrive as a CalendarFiltersEvent on the EventBus and a picked date arrives through the date
 * dialog. Both write query fields on the presenter and then call queryCalendarList again. A
 * reminder toggle remembers its row in tempPosition so that refreshCalendarState can update that
 * row when the presenter answers.
 */
package cn.com.torrovo.home.activity;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import cn.com.torrovo.R;
import cn.com.torrovo.common.base.activity.BaseFrameActivity;
import cn.com.torrovo.common.greendao.dbUtils.DbManager;
import cn.com.torrovo.common.utils.DateUtils;
import com.quavalor.vau.base.ui.widget.system.MyRecyclerView;
import cn.com.torrovo.home.adapter.CalendarAdapter;
import cn.com.torrovo.home.bean.calendar.CalendarObjFinindex;
import cn.com.torrovo.home.event.CalendarFiltersEvent;
import cn.com.torrovo.home.model.CalendarModel;
import cn.com.torrovo.home.presenter.CalendarContract;
import cn.com.torrovo.home.presenter.CalendarPresenter;
import cn.com.torrovo.page.user.login.LoginActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import cn.com.torrovo.signals.activity.EconomicCalendarActivity;
import cn.com.torrovo.signals.activity.FiltersActivity;

public class CalendarActivity extends BaseFrameActivity<CalendarPresenter, CalendarModel> implements CalendarContract.View {

    private ImageView ivLeft;
    private TextView tvTitle;
    private ImageView ivRight;
    private ImageView ivSelectTime;
    private TextView tvTime;
    private MyRecyclerView mRecyclerView;

    /**
     * Shared with CalendarAdapter by reference. refreshCalendar clears and refills it in place
     * rather than replacing it, so the adapter keeps seeing the current data.
     */
    private List<CalendarObjFinindex> calendarList = new ArrayList<>();
    private CalendarAdapter calendarAdapter;
    private View headerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calendar);
    }

    @Override
    public void initParam() {
        super.initParam();
        // Registered here and unregistered in onDestroy; onRefresh receives filter events only
        // while the activity is registered.
        EventBus.getDefault().register(this);
    }

    @Override
    public void initView() {
        super.initView();
        ivLeft = (ImageView) findViewById(R.id.iv_left);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvTitle.setText(getResources().getString(R.string.economic_calendar));
        ivRight = (ImageView) findViewById(R.id.iv_right);
        ivRight.setImageResource(R.mipmap.calendar_screen);
        ivRight.setVisibility(View.VISIBLE);

        LinearLayoutManager linearLayoutManager;
        // The header is inflated without a parent and handed to the recycler, which shows it above
        // the adapter's rows. tvTime lives inside this header, not in the activity layout.
        headerView = View.inflate(context, R.layout.header_recycler_calendar, null);
        tvTime = headerView.findViewById(R.id.tv_Time);

        mRecyclerView = (MyRecyclerView) findViewById(R.id.mRecyclerView);
        linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(linearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setNestedScrollingEnabled(false);

        // The true flag makes the adapter reserve its first position for a date block, so each
        // event sits one slot after its list index.
        calendarAdapter = new CalendarAdapter(this, calendarList, true);
        mRecyclerView.addHeaderView(headerView);
        mRecyclerView.setAdapter(calendarAdapter);
    }

    @Override
    public void initData() {
        super.initData();
        // Shows today's date in the header until the user picks another one.
        tvTime.setText(DateUtils.getDateFormatEN(new Date(System.currentTimeMillis())));
        mPresenter.queryCalendarList();
    }

    @Override
    public void initListener() {
        super.initListener();
        ivLeft.setOnClickListener(this);
        ivRight.setOnClickListener(this);
        calendarAdapter.setOnItemClickListener(new CalendarAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int pos) {
                // The adapter reports positions counted with the recycler's header, so the header
                // count is taken off before calendarList is indexed.
                int position = pos - mRecyclerView.getHeaderViewsCount();
                Bundle bundle = new Bundle();
                bundle.putString("calendar_id", "" + calendarList.get(position).getDataId());
                bundle.putString("calendar_importance", calendarList.get(position).getImportance());
                openActivity(EconomicCalendarActivity.class, bundle);
            }

            @Override
            public void onFollowClick(int pos) {
                int position = pos - mRecyclerView.getHeaderViewsCount();
                // Reminders need a logged-in user. Otherwise the login screen opens and no request
                // is sent.
                if (!DbManager.getInstance().isLogin()) {
                    openActivity(LoginActivity.class);
                    return;
                }
                // Remembered for refreshCalendarState, which writes the presenter's answer back
                // into this row.
                tempPosition = position;
                if (position >= calendarList.size()) {
                    return;
                }
                // Only states 0 and 1 start a request: 0 sets a reminder, 1 cancels it, and any
                // other value does nothing.
                if (calendarList.get(position).isRemind() == 0) {
                    mPresenter.setUpRemind(DbManager.getInstance().getUserInfo().getLoginToken(), calendarList.get(position).getDataId());
                } else if (calendarList.get(position).isRemind() == 1) {
                    mPresenter.cancelRemind(DbManager.getInstance().getUserInfo().getLoginToken(), calendarList.get(position).getDataId());
                }
            }
        });
    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.iv_right:
                openActivity(FiltersActivity.class);
                break;
            case R.id.iv_left:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void refreshCalendar(List<CalendarObjFinindex> mList) {
        // clear and addAll keep the same list object that the adapter holds.
        calendarList.clear();
        calendarList.addAll(mList);
        calendarAdapter.notifyDataSetChanged();
    }

    private int tempPosition = 0;

    @Override
    public void refreshCalendarState(int state) {
        // Updates the row saved by onFollowClick and redraws the list. It then posts the string
        // "calendar_change_home" on the EventBus for any subscriber of String events.
        calendarList.get(tempPosition).setRemind(state);
        calendarAdapter.notifyDataSetChanged();
        EventBus.getDefault().post("calendar_change_home");
    }

    /**
     * Set in showSelectDateDialog and read by the date listener, so the dialog must be shown
     * before onDateSet can run.
     */
    Calendar calendar;

    private void showSelectDateDialog() {
        calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        // Calendar.MONTH is zero-based, as DatePickerDialog expects, so the value passes through
        // unchanged.
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        DatePickerDialog datePickerDialog = new DatePickerDialog(this, R.style.VFXDateDialogTheme, listener, year, month, day);
        datePickerDialog.show();

    }

    private DatePickerDialog.OnDateSetListener listener = new DatePickerDialog.OnDateSetListener() {
        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
            calendar.set(Calendar.YEAR, year);
            calendar.set(Calendar.MONTH, monthOfYear);
            calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            // The picked date is formatted as dd/MM/yyyy, parsed back by DateUtils.getTimeStr and
            // reformatted as yyyy-MM-dd for the presenter's queryDate. The header shows the same
            // date through getDateFormatEN.
            SimpleDateFormat showFormat = new SimpleDateFormat("dd/MM/yyyy");
            String str2 = showFormat.format(new Date(calendar.getTimeInMillis()));
            ((CalendarPresenter) mPresenter).queryDate = DateUtils.getStrTime(DateUtils.getTimeStr(str2, "dd/MM/yyyy"), "yyyy-MM-dd");
            tvTime.setText(DateUtils.getDateFormatEN(new Date(calendar.getTimeInMillis())));

            // Queries again now that queryDate holds the picked day.
            mPresenter.queryCalendarList();
        }
    };

    /**
     * Runs on the main thread. It copies the event's importance start index and country code
     * string onto the presenter and then queries again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefresh(CalendarFiltersEvent event) {
        ((CalendarPresenter) mPresenter).importance = event.getStartIndex();
        ((CalendarPresenter) mPresenter).areaCode = event.getCountryCodeStr();
        mPresenter.queryCalendarList();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-queries each time the activity resumes, including on return from the detail, filter
        // and login screens opened here.
        mPresenter.queryCalendarList();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
