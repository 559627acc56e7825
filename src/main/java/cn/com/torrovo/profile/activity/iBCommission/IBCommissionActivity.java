/*
 * Shows IB commission records in three status tabs, filtered by an optional date range and by one
 * of the user's accounts. On setup it requests the account list; AccountListObserver keeps entries
 * of type "3", picks the first and calls refreshCommissions, which pushes the same account and
 * dates to the presenters of the three fragments with statuses 0, 1 and 2. Choosing another
 * account in the bottom popup, or completing both date pickers, runs that refresh again. The
 * shared state is accountCode, accountList, selectedAccountIndex, queryFrom and queryTo, and
 * setupViews relies on initViews and initData having filled the views and the fragment list first.
 */
package cn.com.torrovo.profile.activity.iBCommission;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import cn.com.torrovo.R;
import cn.com.torrovo.common.base.activity.BaseActivity;
import cn.com.torrovo.common.view.tablayout.TabLayout;
import cn.com.torrovo.page.user.transfer.bean.TransferAcountInfo;
import cn.com.torrovo.page.user.transfer.bean.TransferAcountListBean;
import cn.com.torrovo.profile.fragment.iBCommissionCompleted.IBCommissionCompletedPresenter;
import cn.com.torrovo.profile.fragment.iBCommissionInProgress.IBCommissionInProgressPresenter;
import cn.com.torrovo.profile.fragment.iBCommissionIncomplete.IBCommissionIncompletePresenter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import unnamed.AccountManager;
import unnamed.AccountSwitchPopup;
import unnamed.AnalyticsHelper;
import unnamed.ApiClient;
import cn.com.torrovo.common.base.rx.BaseObserver;
import unnamed.DateUtils;
import unnamed.IBCommissionCompletedFragment;
import unnamed.IBCommissionInProgressFragment;
import unnamed.IBCommissionIncompleteFragment;
import unnamed.RequestDisposable;
import unnamed.RequestHelper;
import unnamed.StringUtils;
import unnamed.TabPagerAdapter;
import unnamed.ToastUtil;
import unnamed.TradeAccount;
import unnamed.UserInfo;
import unnamed.WindowUtils;

public class IBCommissionActivity extends BaseActivity {
    /**
     * Replaced by a fresh instance set to now on each showDatePicker call; DateSetListener writes
     * the picked date into it, so a picker must be opened through showDatePicker.
     */
    public Calendar calendar;
    /**
     * Cached once in initData and used for the token in refreshCommissions, while queryAccountList
     * reads the user afresh from AccountManager.
     */
    public UserInfo userInfo;
    public AccountSwitchPopup accountSwitchPopup;
    public ImageView ivLeft;
    public TextView tvLeft;
    public TabLayout tabLayout;
    public ViewPager viewPager;
    public LinearLayout llStartTime;
    public LinearLayout llEndTime;
    public TextView tvStartTimeValue;
    public TextView tvEndTimeValue;
    public TextView tvAccount;
    public ConstraintLayout ctlAccountSwitch;
    public LinearLayout llParent;
    public LinearLayout llUiContainer;
    public TabPagerAdapter pagerAdapter;
    /**
     * Filled in initData in status order 0, 1, 2, which is also the order of the tab titles;
     * TabPagerAdapter is built on this list in setupViews, so it must be filled before then.
     */
    public List fragments = new ArrayList<>();
    public IBCommissionIncompleteFragment incompleteFragment = new IBCommissionIncompleteFragment();
    public IBCommissionInProgressFragment inProgressFragment = new IBCommissionInProgressFragment();
    public IBCommissionCompletedFragment completedFragment = new IBCommissionCompletedFragment();
    public int currentTab = 0;
    /**
     * Start of the date filter in yyyy-MM-dd form; it stays empty until the start picker is used,
     * and queryTo works the same for the end date.
     */
    public String queryFrom = "";
    public String queryTo = "";
    /**
     * Every refresh asks for page 1 with 20 items per page; nothing in this class changes either
     * value.
     */
    public int pageNumber = 1;
    public int pageSize = 20;
    /**
     * Set at the end of setupViews; the tab listener skips restyling until it is true.
     */
    public boolean tabsInitialized = false;
    /**
     * Index into accountList of the current account; it starts at 0 because the observer selects
     * the first matching entry.
     */
    public int selectedAccountIndex = 0;
    /**
     * Accounts of type "3" from successful list queries, appended in server order; the popup is
     * given this list and AccountSelectListener indexes into it.
     */
    public List accountList = new ArrayList<>();
    /**
     * Code of the chosen account that is sent with each commission query; it stays empty when no
     * type "3" account is found, and is passed through StringUtils.orEmpty before use.
     */
    public String accountCode = "";

    /**
     * Receives the account list response requested by queryAccountList.
     */
    private class AccountListObserver extends BaseObserver {

        @Override
        public void onResult(Object o) {
            handleResult((TransferAcountListBean) o);
        }

        @Override
        public void onSubscribed(RequestDisposable disposable) {
        }

        /**
         * Loading is hidden first in both branches; result code "V00000" counts as success, and
         * any other code shows the response's message and refreshes nothing.
         */
        public void handleResult(TransferAcountListBean transferAcountListBean) {
            IBCommissionActivity.this.hideLoading();
            if (transferAcountListBean.getResultCode().equals("V00000")) {
                List<TransferAcountInfo> fromMT4AccountList = transferAcountListBean.getData().getObj().getFromMT4AccountList();
                // Each entry of type "3" is appended in the order given, so the first match
                // becomes the default account.
                for (int i = 0; i < fromMT4AccountList.size(); i++) {
                    TransferAcountInfo transferAcountInfo = fromMT4AccountList.get(i);
                    if (transferAcountInfo.getMt4AccountType().equals("3")) {
                        IBCommissionActivity.this.accountList.add(transferAcountInfo);
                    }
                }
                // With no matching account, accountCode keeps its old value, and the label and
                // refresh below still run with it.
                if (IBCommissionActivity.this.accountList.size() > 0) {
                    IBCommissionActivity iBCommissionActivity = IBCommissionActivity.this;
                    iBCommissionActivity.accountCode = ((TransferAcountInfo) iBCommissionActivity.accountList.get(0)).getCode();
                    AnalyticsHelper.getInstance().putString("ib_commission_account", IBCommissionActivity.this.accountCode);
                    AnalyticsHelper.getInstance().putString("ib_commission_currency", ((TransferAcountInfo) IBCommissionActivity.this.accountList.get(0)).getCurrency());
                }
                // The label is the account string, a colon and the code; AccountSelectListener
                // builds it the same way.
                IBCommissionActivity.this.tvAccount.setText(IBCommissionActivity.this.getString(R.string.account) + ":" + IBCommissionActivity.this.accountCode);
                IBCommissionActivity.this.refreshCommissions();
                return;
            }
            ToastUtil.show(transferAcountListBean.getMsgInfo());
        }

        /**
         * On failure the loading view is hidden too, but no accounts are added and no refresh
         * runs.
         */
        @Override
        public void onError(Throwable e) {
            super.onError(e);
            IBCommissionActivity.this.hideLoading();
        }
    }

    /**
     * Applies a choice from the account popup; choosing the entry that is already selected does
     * nothing, so no repeat query is sent.
     */
    private class AccountSelectListener implements AccountSwitchPopup.OnSelectListener {

        @Override
        public void onSelect(int position) {
            if (IBCommissionActivity.this.selectedAccountIndex != position) {
                IBCommissionActivity.this.selectedAccountIndex = position;
                // position comes from the popup, which was handed accountList together with
                // selectedAccountIndex, so it indexes this same list.
                TransferAcountInfo transferAcountInfo = (TransferAcountInfo) IBCommissionActivity.this.accountList.get(position);
                IBCommissionActivity.this.accountCode = transferAcountInfo.getCode();
                // Writes the same two stored keys as the first pick in AccountListObserver, so
                // they follow the newly chosen account and its currency.
                AnalyticsHelper.getInstance().putString("ib_commission_account", IBCommissionActivity.this.accountCode);
                AnalyticsHelper.getInstance().putString("ib_commission_currency", transferAcountInfo.getCurrency());
                IBCommissionActivity.this.tvAccount.setText(IBCommissionActivity.this.getString(R.string.account) + ":" + IBCommissionActivity.this.accountCode);
                IBCommissionActivity.this.refreshCommissions();
            }
        }
    }

    /**
     * Takes a date from the dialog opened by showDatePicker and writes it to the start or end
     * filter, then refreshes once both ends are set.
     */
    private class DateSetListener implements DatePickerDialog.OnDateSetListener {
        // 0 picks the start date, anything else the end date
        final int type;

        DateSetListener(int type) {
            this.type = type;
        }

        @Override
        public void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
            // Fields 1, 2 and 5 are Calendar.YEAR, MONTH and DAY_OF_MONTH; the picker's month is
            // zero-based like Calendar.MONTH, so it is stored unchanged.
            IBCommissionActivity.this.calendar.set(1, year);
            IBCommissionActivity.this.calendar.set(2, month);
            IBCommissionActivity.this.calendar.set(5, dayOfMonth);
            // For day 5 with month index 2, the label gets 05/03/YYYY, and the query value, parsed
            // back from that text, becomes YYYY-03-05.
            String date = new SimpleDateFormat("dd/MM/yyyy").format(new Date(IBCommissionActivity.this.calendar.getTimeInMillis()));
            if (this.type == 0) {
                IBCommissionActivity activity = IBCommissionActivity.this;
                activity.queryFrom = DateUtils.formatDate(DateUtils.parseDate(date, "dd/MM/yyyy"), "yyyy-MM-dd");
                IBCommissionActivity.this.tvStartTimeValue.setText(date);
            } else {
                IBCommissionActivity activity = IBCommissionActivity.this;
                activity.queryTo = DateUtils.formatDate(DateUtils.parseDate(date, "dd/MM/yyyy"), "yyyy-MM-dd");
                IBCommissionActivity.this.tvEndTimeValue.setText(date);
            }
            // Refreshes only once both labels differ from the select_date placeholder, so picking
            // just one end of the range sends no query.
            if (!IBCommissionActivity.this.tvStartTimeValue.getText().toString().equals(IBCommissionActivity.this.getString(R.string.select_date)) && !IBCommissionActivity.this.tvEndTimeValue.getText().toString().equals(IBCommissionActivity.this.getString(R.string.select_date))) {
                IBCommissionActivity.this.refreshCommissions();
            }
        }
    }

    /**
     * Shows loading and asks the server for the user's accounts; AccountListObserver hides the
     * loading view again on both result and error.
     */
    public final void queryAccountList() {
        showLoading();
        UserInfo userInfo = AccountManager.getInstance().getUserInfo();
        TradeAccount tradeAccount = AccountManager.getInstance().getTradeAccount();
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("token", userInfo.getToken());
        hashMap.put("loginUserId", userInfo.getUserId());
        // The account id sent is the trade account's when the user's trade account is active, and
        // otherwise the id on the user info.
        if (AccountManager.getInstance().getUserInfo().isTradeAccountActive()) {
            hashMap.put("mt4AccountId", tradeAccount.getAccountId());
        } else {
            hashMap.put("mt4AccountId", userInfo.getAccountId());
        }
        RequestHelper.subscribe(ApiClient.getService().queryTransferAccounts(hashMap), new AccountListObserver());
    }

    /**
     * Sends the current filters to all three tab presenters, with status 0, 1 and 2 for the
     * incomplete, in-progress and completed fragments. One Bundle holding queryFrom and queryTo is
     * set as the arguments of every fragment. Each presenter field is cast and called directly, so
     * it must already be set; a null presenter makes the call throw.
     */
    public final void refreshCommissions() {
        Bundle bundle = new Bundle();
        bundle.putString("queryFrom", this.queryFrom);
        bundle.putString("queryTo", this.queryTo);
        this.incompleteFragment.setArguments(bundle);
        ((IBCommissionIncompletePresenter) this.incompleteFragment.presenter).queryIBCommission(this.userInfo.getToken(), StringUtils.orEmpty(this.accountCode), 0, this.queryFrom, this.queryTo, this.pageNumber, this.pageSize, 0);
        this.inProgressFragment.setArguments(bundle);
        ((IBCommissionInProgressPresenter) this.inProgressFragment.presenter).queryIBCommission(this.userInfo.getToken(), StringUtils.orEmpty(this.accountCode), 1, this.queryFrom, this.queryTo, this.pageNumber, this.pageSize, 0);
        this.completedFragment.setArguments(bundle);
        ((IBCommissionCompletedPresenter) this.completedFragment.presenter).queryIBCommission(this.userInfo.getToken(), StringUtils.orEmpty(this.accountCode), 2, this.queryFrom, this.queryTo, this.pageNumber, this.pageSize, 0);
    }

    /**
     * Shows the account list at gravity 81, which is Gravity.BOTTOM | CENTER_HORIZONTAL, and dims
     * the window to 0.2 alpha; the dismiss listener set in bindListeners restores 1.0.
     */
    public final void showAccountSwitchPopup() {
        this.accountSwitchPopup.setData(this.accountList, this.selectedAccountIndex, getString(R.string.switch_account)).setOnSelectListener(new AccountSelectListener()).showAtLocation(this.llParent, 81, 0, 0);
        WindowUtils.setBackgroundAlpha(this, 0.2f);
    }

    /**
     * Opens a date dialog preset to today; type 0 sets the start date and 1 the end date through
     * DateSetListener.
     */
    public final void showDatePicker(int type) {
        Calendar instance = Calendar.getInstance();
        // Kept in the field because DateSetListener writes the chosen date into this same
        // instance.
        this.calendar = instance;
        instance.setTime(new Date());
        int year = this.calendar.get(1);
        int month = this.calendar.get(2);
        int day = this.calendar.get(5);
        new DatePickerDialog(this, R.style.VFXDateDialogTheme, new DateSetListener(type), year, month, day).show();
    }

    /**
     * Routes clicks from the account row, the back arrow and the two date rows; any other id only
     * reaches the base handler.
     */
    @Override
    public void onClick(View view) {
        super.onClick(view);
        int id = view.getId();
        if (id == R.id.ctlAccountSwitch) {
            showAccountSwitchPopup();
        } else if (id == R.id.ivLeft) {
            finish();
        } else if (id == R.id.llEndTime) {
            showDatePicker(1);
        } else if (id == R.id.llStartTime) {
            showDatePicker(0);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout has to be set before the findViewById calls in initViews, or they find no
        // views.
        setContentView(R.layout.activity_ibcommission);
    }

    /**
     * Needs initData to have filled fragments and initViews to have found the views; it wires the
     * pager, gives the three tabs their tvTab views and then starts the account query.
     */
    @Override
    public void setupViews() {
        super.setupViews();
        this.tvLeft.setText(getResources().getString(R.string.ib_commissions));
        TabPagerAdapter tabPagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), this.fragments);
        this.pagerAdapter = tabPagerAdapter;
        this.viewPager.setAdapter(tabPagerAdapter);
        // A limit of 3 covers every other page of the three, so the ViewPager keeps all three
        // fragments attached while swiping.
        this.viewPager.setOffscreenPageLimit(3);
        TabLayout tabLayout = this.tabLayout;
        tabLayout.b(tabLayout.u().o(getResources().getString(R.string.apply_ib)));
        TabLayout tabLayout2 = this.tabLayout;
        tabLayout2.b(tabLayout2.u().o(getResources().getString(R.string.processing)));
        TabLayout tabLayout3 = this.tabLayout;
        tabLayout3.b(tabLayout3.u().o(getResources().getString(R.string.completed)));
        this.tabLayout.setupWithViewPager(this.viewPager);
        // Only the first tab gets the highlighted background here, matching currentTab 0; the
        // other two stay plain until the listener restyles them.
        this.tabLayout.t(0).j(R.layout.new_order_table_layout);
        TextView textView = (TextView) this.tabLayout.t(0).b().findViewById(R.id.tvTab);
        textView.setText(getString(R.string.apply_ib));
        textView.setBackgroundResource(R.drawable.draw_shape_c034854_ce35728_r10);
        this.tabLayout.t(1).j(R.layout.new_order_table_layout);
        ((TextView) this.tabLayout.t(1).b().findViewById(R.id.tvTab)).setText(getString(R.string.processing));
        this.tabLayout.t(2).j(R.layout.new_order_table_layout);
        ((TextView) this.tabLayout.t(2).b().findViewById(R.id.tvTab)).setText(getString(R.string.completed));
        // Set only after all three tab views have been given their text; the listener ignores
        // callbacks that arrive before this.
        this.tabsInitialized = true;
        queryAccountList();
    }

    /**
     * The tab listener moves the highlighted tvTab background between tabs, and the popup's
     * dismiss listener undoes the dimming from showAccountSwitchPopup; accountSwitchPopup must
     * already exist from initViews.
     */
    @Override
    public void bindListeners() {
        super.bindListeners();
        this.tabLayout.addOnTabSelectedListener(new TabLayout.c() {

            // Tab selected: highlight its custom view
            @Override
            public void b(TabLayout.f tab) {
                // currentTab is recorded before the guard, so it is kept up to date even during
                // setup.
                IBCommissionActivity.this.currentTab = tab.d();
                if (!IBCommissionActivity.this.tabsInitialized) {
                    return;
                }
                ((TextView) IBCommissionActivity.this.tabLayout.t(tab.d()).b().findViewById(R.id.tvTab)).setBackgroundResource(R.drawable.draw_shape_c034854_ce35728_r10);
            }

            // Tab unselected: clear its highlight
            @Override
            public void c(TabLayout.f tab) {
                if (IBCommissionActivity.this.tabsInitialized) {
                    ((TextView) IBCommissionActivity.this.tabLayout.t(tab.d()).b().findViewById(R.id.tvTab)).setBackgroundResource(R.color.transparent);
                }
            }

            @Override
            public void a(TabLayout.f tab) {
            }
        });
        this.accountSwitchPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Restores full opacity after the 0.2 dimming applied when the popup opened.
                WindowUtils.setBackgroundAlpha((Activity) IBCommissionActivity.this.context, 1.0f);
            }
        });
    }

    /**
     * Must run before setupViews, which builds the adapter from fragments, and before any refresh,
     * which reads the token from userInfo.
     */
    @Override
    public void initData() {
        super.initData();
        this.userInfo = AccountManager.getInstance().getUserInfo();
        this.fragments.add(this.incompleteFragment);
        this.fragments.add(this.inProgressFragment);
        this.fragments.add(this.completedFragment);
    }

    /**
     * Creates the account popup that bindListeners needs, finds every view and sends clicks on the
     * back arrow, date rows and account row to onClick.
     */
    @Override
    public void initViews() {
        super.initViews();
        this.accountSwitchPopup = new AccountSwitchPopup(this);
        this.ivLeft = (ImageView) findViewById(R.id.ivLeft);
        this.tvLeft = (TextView) findViewById(R.id.tvLeft);
        this.tabLayout = (TabLayout) findViewById(R.id.tabLayout);
        this.viewPager = (ViewPager) findViewById(R.id.viewPager);
        this.llStartTime = (LinearLayout) findViewById(R.id.llStartTime);
        this.llEndTime = (LinearLayout) findViewById(R.id.llEndTime);
        this.tvStartTimeValue = (TextView) findViewById(R.id.tvStartTimeValue);
        this.tvEndTimeValue = (TextView) findViewById(R.id.tvEndTimeValue);
        this.tvAccount = (TextView) findViewById(R.id.tvAccount);
        this.ctlAccountSwitch = (ConstraintLayout) findViewById(R.id.ctlAccountSwitch);
        this.llParent = (LinearLayout) findViewById(R.id.llParent);
        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.llUiContainer);
        this.llUiContainer = linearLayout;
        // 8 is View.GONE, so this container is hidden and takes no space in the layout.
        linearLayout.setVisibility(8);
        this.ivLeft.setOnClickListener(this);
        this.llStartTime.setOnClickListener(this);
        this.llEndTime.setOnClickListener(this);
        this.ctlAccountSwitch.setOnClickListener(this);
    }
}
