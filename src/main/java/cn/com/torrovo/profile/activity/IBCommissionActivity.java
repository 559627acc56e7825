/*
 * Shows IB commission records for one account in three tabbed fragments, one each for the
 * incomplete, in-progress and completed lists, with an optional date range as a filter. getAccount
 * loads the user's transfer accounts and keeps those of type "3". It takes the first as the
 * current account and calls queryIbCommissions, which sends the account code, dates and paging to
 * each fragment's presenter. The account popup and the two date pickers change the shared fields
 * code, startDate and endDate and run that same query again. initParam must fill the fragment list
 * before initData builds the pager, and initView must create the popup before initListener
 * attaches to it.
 */
package cn.com.torrovo.profile.activity;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import cn.com.torrovo.R;
import cn.com.torrovo.common.base.activity.BaseActivity;
import cn.com.torrovo.common.view.tablayout.TabLayout;
import cn.com.torrovo.data.depositcoupon.TransferAccountInfo;
import cn.com.torrovo.data.depositcoupon.TransferAccountListBean;
import cn.com.torrovo.profile.fragment.iBCommissionCompleted.IBCommissionCompletedPresenter;
import cn.com.torrovo.profile.fragment.iBCommissionInProgress.IBCommissionInProgressPresenter;
import cn.com.torrovo.profile.fragment.iBCommissionIncomplete.IBCommissionIncompletePresenter;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import unnamed.AccountDefaults;
import unnamed.AccountSwitchPopup;
import unnamed.ApiClient;
import unnamed.BackgroundUtils;
import unnamed.DateUtils;
import io.reactivex.disposables.Disposable;
import unnamed.IBCommissionCompletedFragment;
import unnamed.IBCommissionInProgressFragment;
import unnamed.IBCommissionIncompleteFragment;
import unnamed.ResultCallback;
import unnamed.RxUtils;
import unnamed.SpUtils;
import unnamed.StringUtils;
import unnamed.TabPagerAdapter;
import unnamed.ToastUtils;

public class IBCommissionActivity extends BaseActivity {

    public ImageView            ivLeft;
    public TextView             tvLeft;
    public TabLayout            tabLayout;
    public ViewPager            viewPager;
    public TabPagerAdapter      pagerAdapter;
    /**
     * Filled by initParam in tab order; initData builds the pager adapter from this list.
     */
    public List<Fragment>       fragments                  = new ArrayList<>();
    public IBCommissionIncompleteFragment incompleteFragment = new IBCommissionIncompleteFragment();
    public IBCommissionInProgressFragment inProgressFragment = new IBCommissionInProgressFragment();
    public IBCommissionCompletedFragment  completedFragment  = new IBCommissionCompletedFragment();
    public int                  selectTabPosition          = 0;
    public LinearLayout         llStartTime, llEndTime;
    public TextView             tvStartTimeValue, tvEndTimeValue;
    /**
     * Both dates are in yyyy-MM-dd form, stay empty until picked in the dialog, and are sent
     * unchanged with every fragment query.
     */
    public String               startDate                  = "";
    public String               endDate                    = "";
    /**
     * Every query asks for page 1 with 20 rows; nothing in this class changes these values.
     */
    public int                  pageNum                    = 1;
    public int                  pageSize                   = 20;
    /**
     * Stays false until initData has attached the custom tab views; the tab listener checks it
     * before it restyles a tab.
     */
    public boolean              tabInit                    = false;
    public AccountSwitchPopup   switchAccountPopup;
    public TextView             tvAccount;
    public ConstraintLayout     ctlAccountSwitch;
    public Calendar calendar;
    public LinearLayout llParent;
    public LinearLayout llUiContainer;
    /**
     * Index into list of the chosen account; 0 matches the first-account default that getAccount
     * picks.
     */
    public int                             accountPosition = 0;
    /**
     * Holds the type "3" accounts that getAccount collects; the account popup offers these and
     * indexes into them.
     */
    public List<TransferAccountInfo>       list            = new ArrayList<>();
    /**
     * Code of the selected account; it stays empty until an account is found and is sent to the
     * presenters as an int.
     */
    public String                          code            = "";

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_ibcommission);
    }

    @Override
    public void initData() {
        super.initData();
        tvLeft.setText(getResources().getString(R.string.ib_commissions));
        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(pagerAdapter);
        // With three pages, a limit of 3 keeps all three fragments attached while their tabs are
        // off screen.
        viewPager.setOffscreenPageLimit(3);// 设置缓存页面为3
        // 关联TabLayout和ViewPager
        tabLayout.addTab(tabLayout.newTab().setText(getResources().getString(R.string.apply_ib)));
        tabLayout.addTab(tabLayout.newTab().setText(getResources().getString(R.string.processing)));
        tabLayout.addTab(tabLayout.newTab().setText(getResources().getString(R.string.completed)));
        tabLayout.setupWithViewPager(viewPager);

        // tab 样式
        tabLayout.getTabAt(0).setCustomView(R.layout.new_order_table_layout);
        // Tab 0 starts out selected before tabInit is true, so the listener never styles it; its
        // highlight background is set here instead.
        View v = tabLayout.getTabAt(0).getCustomView();
        TextView textView = v.findViewById(R.id.tvTab);
        textView.setText(getString(R.string.apply_ib));
        textView.setBackgroundResource(R.drawable.draw_shape_c034854_ce35728_r10);

        // Tabs 1 and 2 keep the layout's default background until they are selected.
        tabLayout.getTabAt(1).setCustomView(R.layout.new_order_table_layout);
        View v2 = tabLayout.getTabAt(1).getCustomView();
        TextView textView2 = v2.findViewById(R.id.tvTab);
        textView2.setText(getString(R.string.processing));

        tabLayout.getTabAt(2).setCustomView(R.layout.new_order_table_layout);
        View v3 = tabLayout.getTabAt(2).getCustomView();
        TextView textView3 = v3.findViewById(R.id.tvTab);
        textView3.setText(getString(R.string.completed));

        // Set only after all three custom views exist; from here on, selection changes restyle the
        // tabs.
        tabInit = true;
        // Loads the accounts, and the first commission query runs from there.
        getAccount();
    }

    @Override
    public void initListener() {
        super.initListener();
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The position is recorded even before tabInit, so it stays current during setup.
                selectTabPosition = tab.getPosition();
                if (!tabInit) {
                    return;
                }
                View view = tabLayout.getTabAt(tab.getPosition()).getCustomView();
                TextView textView = view.findViewById(R.id.tvTab);
                textView.setBackgroundResource(R.drawable.draw_shape_c034854_ce35728_r10);

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                if (!tabInit) {
                    return;
                }
                View view = tabLayout.getTabAt(tab.getPosition()).getCustomView();
                TextView textView = view.findViewById(R.id.tvTab);
                // A tab that loses selection goes back to a transparent background, undoing the
                // highlight from onTabSelected.
                textView.setBackgroundResource(R.color.transparent);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        // Restores the full window opacity that showPopupView dims to 0.2.
        switchAccountPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                BackgroundUtils.setBackgroundAlpha((Activity) mContext, 1f);
            }
        });
    }


    @Override
    public void initParam() {
        super.initParam();
        // The order added here sets the tab order: 0 incomplete, 1 in progress, 2 completed,
        // matching the three tabs that initData adds.
        fragments.add(incompleteFragment);
        fragments.add(inProgressFragment);
        fragments.add(completedFragment);
    }

    @Override
    public void initView() {
        super.initView();
        // Created here because initListener attaches its dismiss listener to this popup.
        switchAccountPopup = new AccountSwitchPopup(this);

        ivLeft = (ImageView) findViewById(R.id.ivLeft);
        tvLeft = (TextView) findViewById(R.id.tvLeft);
        tabLayout = (TabLayout) findViewById(R.id.tabLayout);
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        llStartTime = (LinearLayout) findViewById(R.id.llStartTime);
        llEndTime = (LinearLayout) findViewById(R.id.llEndTime);
        tvStartTimeValue = (TextView) findViewById(R.id.tvStartTimeValue);
        tvEndTimeValue = (TextView) findViewById(R.id.tvEndTimeValue);
        tvAccount = (TextView) findViewById(R.id.tvAccount);
        ctlAccountSwitch = (ConstraintLayout) findViewById(R.id.ctlAccountSwitch);
        llParent = (LinearLayout) findViewById(R.id.llParent);
        llUiContainer = (LinearLayout) findViewById(R.id.llUiContainer);
        // Hidden from the start; nothing in this class shows it again.
        llUiContainer.setVisibility(View.GONE);


        ivLeft.setOnClickListener(this);
        llStartTime.setOnClickListener(this);
        llEndTime.setOnClickListener(this);
        ctlAccountSwitch.setOnClickListener(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        super.onClick(v);
        // The start and end pickers pass type 0 and 1, which tells showTimePickerDialog which date
        // to set.
        if (v.getId() == R.id.ivLeft) {
            finish();
        } else if (v.getId() == R.id.llStartTime) {
            showTimePickerDialog(0);
        } else if (v.getId() == R.id.llEndTime) {
            showTimePickerDialog(1);
        } else if (v.getId() == R.id.ctlAccountSwitch) {
            showPopupView();
        }
        // Reports the click to analytics after handling it, including clicks that match no branch.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Requests the transfer accounts with the token, loginUserId and mt4AccountId from
     * AccountDefaults; the response is handled in handleTransferAccounts.
     */
    public final void getAccount() {
        HashMap<String, String> map = new HashMap<>();
        map.put("token", AccountDefaults.getToken());
        map.put("loginUserId", AccountDefaults.getLoginUserId());
        map.put("mt4AccountId", AccountDefaults.getMt4AccountId());
        RxUtils.subscribe(ApiClient.getInstance().getTransferAccounts(map), new ResultCallback() {

            @Override
            public void onResult(Object o) {
                handleTransferAccounts((TransferAccountListBean) o);
            }

            public void handleTransferAccounts(TransferAccountListBean response) {
                // Any result code other than "V00000" shows the server message and returns, so no
                // commission query runs.
                if (!response.getResultCode().equals("V00000")) {
                    ToastUtils.show(response.getMsgInfo());
                    return;
                }
                //通过获取账户接口进行账户类型的筛选
                for (int i = 0; i < response.getData().getObj().getFromMT4AccountList().size(); i++) {
                    TransferAccountInfo transferAccountInfo = response.getData().getObj().getFromMT4AccountList().get(i);
                    // Only accounts whose type is "3" go into list; the others never appear in the
                    // popup.
                    if (transferAccountInfo.getMt4AccountType().equals("3")) {
                        list.add(transferAccountInfo);

                    }
                }
                // When at least one account matches, the first becomes the default, and its code
                // and currency are stored through SpUtils. When none match, code keeps its current
                // value.
                if (list.size() > 0) {
                    code = list.get(0).getCode();
                    SpUtils.putString("ib_commission_account", code);
                    SpUtils.putString("ib_commission_currency", list.get(0).getCurrency());
                }
                tvAccount.setText(getString(R.string.account) + ":" + code);
                // The query runs even when no account matched, using whatever code currently
                // holds.
                queryIbCommissions();
            }

            @Override
            public void onSubscribe(Disposable d) {
                getDisposables().add(d);

            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);

            }
        });
    }

    /**
     * Sends the same token, account, dates and page to all three fragment presenters; only the
     * status argument differs, 0, 1 or 2 in tab order. A fragment whose presenter is still null is
     * skipped and gets neither dates nor a query.
     */
    public final void queryIbCommissions() {
        Bundle bundle = new Bundle();
        bundle.putString("queryFrom", startDate);
        bundle.putString("queryTo", endDate);
        if (incompleteFragment != null && incompleteFragment.mPresenter != null) {
            // Each fragment receives the current dates before its presenter query starts.
            incompleteFragment.setStartAndEndDate(startDate, endDate);
            ((IBCommissionIncompletePresenter) incompleteFragment.mPresenter).queryIBCommission(AccountDefaults.getToken(), StringUtils.toInt(code, 0), 0, startDate, endDate, pageNum, pageSize, 0);
        }
        if (inProgressFragment != null && inProgressFragment.mPresenter != null) {
            inProgressFragment.setStartAndEndDate(startDate, endDate);
            ((IBCommissionInProgressPresenter) inProgressFragment.mPresenter).queryIBCommission(AccountDefaults.getToken(), StringUtils.toInt(code, 0), 1, startDate, endDate, pageNum, pageSize, 0);
        }
        if (completedFragment != null && completedFragment.mPresenter != null) {
            completedFragment.setStartAndEndDate(startDate, endDate);
            ((IBCommissionCompletedPresenter) completedFragment.mPresenter).queryIBCommission(AccountDefaults.getToken(), StringUtils.toInt(code, 0), 2, startDate, endDate, pageNum, pageSize, 0);
        }

    }

    /**
     * Opens the account popup over list with accountPosition marked, anchored at the bottom of
     * llParent, and dims the window to 0.2 alpha until the popup is dismissed.
     */
    public final void showPopupView() {
        AccountSwitchPopup accountSwitchPopup = switchAccountPopup.setAccounts(list, accountPosition, getString(R.string.switch_account));
        accountSwitchPopup.setOnAccountSelectListener(new AccountSwitchPopup.OnAccountSelectListener() {
            @Override
            public void onAccountSelected(int position) {
                // Picking the account that is already selected does nothing, so no repeat query is
                // made.
                if (accountPosition == position) {
                    return;
                }
                accountPosition = position;
                TransferAccountInfo transferAccountInfo = list.get(position);
                // Repeats the default handling from getAccount for the new choice: store the code
                // and currency, update the label, then query again.
                code = transferAccountInfo.getCode();
                SpUtils.putString("ib_commission_account", code);
                SpUtils.putString("ib_commission_currency", transferAccountInfo.getCurrency());
                tvAccount.setText(getString(R.string.account) + ":" + code);
                queryIbCommissions();
            }
        }).showAtLocation(llParent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        BackgroundUtils.setBackgroundAlpha(this, 0.2f);
    }


    /**
     * A type of 0 sets the start date and any other value sets the end date. The dialog always
     * opens on today's date because calendar is reset to the current time on each call.
     */
    public final void showTimePickerDialog(int type) {
        calendar = Calendar.getInstance();
        Date date = new Date();
        calendar.setTime(date);
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        DatePickerDialog dialog = new DatePickerDialog(this, R.style.VFXDateDialogTheme, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int y, int m, int d) {
                // DatePicker months are zero-based, like Calendar.MONTH, so m is stored without
                // adjustment.
                calendar.set(Calendar.YEAR, y);
                calendar.set(Calendar.MONTH,m);
                calendar.set(Calendar.DAY_OF_MONTH,d);
                // The label shows the picked day as dd/MM/yyyy, and the query value is that same
                // day reformatted as yyyy-MM-dd.
                String dateStr = DateUtils.getFormat("dd/MM/yyyy").format(new Date(calendar.getTimeInMillis()));
                if (type==0){
                    startDate = DateUtils.format(DateUtils.parse(dateStr,"dd/MM/yyyy"),"yyyy-MM-dd");
                    tvStartTimeValue.setText(dateStr);
                }else {
                    endDate = DateUtils.format(DateUtils.parse(dateStr,"dd/MM/yyyy"),"yyyy-MM-dd");
                    tvEndTimeValue.setText(dateStr);
                }
                // 开始和结束日期都已选择后才查询
                if (tvStartTimeValue.getText().toString().equals(getString(R.string.select_date))||tvEndTimeValue.getText().toString().equals(getString(R.string.select_date))){
                    return;
                }
                // Once both labels hold a date, each later pick of either date runs the query
                // again with the new range.
                queryIbCommissions();
            }
        }, year, month, day);
        dialog.show();
    }
}
