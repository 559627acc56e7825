/*
 * Shows an introducing broker's clients and sub-IBs in two tabs, either for the signed-in user
 * (source type "my") or for another person whose name, email and MT4 account come from the intent
 * extras. initData reads those extras and fills the fragment list, and initViews then builds the
 * pager and tabs and gives both fragments one shared argument Bundle. For the "my" view, initViews
 * also loads transfer accounts; handleTransferAccounts keeps only type "3" accounts, picks a
 * default and pushes it to both fragments. The account-switch popup changes that selection later,
 * updating the header label and the fragments. initViews and setupHeader read sourceType and the
 * fragment list, so they depend on initData having run first.
 */
package cn.com.torrovo.profile.activity.iBLevel;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import cn.com.torrovo.R;
import cn.com.torrovo.common.base.activity.BaseActivity;
import cn.com.torrovo.common.view.tablayout.TabLayout;
import cn.com.torrovo.page.user.transfer.bean.TransferAcountInfo;
import cn.com.torrovo.page.user.transfer.bean.TransferAcountListBean;
import cn.com.torrovo.page.user.transfer.bean.TransferAcountListData;
import cn.com.torrovo.page.user.transfer.bean.TransferAcountListObj;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.AccountManager;
import unnamed.AccountSelectionListener;
import unnamed.AccountSwitchPopup;
import unnamed.AnalyticsHelper;
import unnamed.ApiClient;
import cn.com.torrovo.common.base.rx.BaseObserver;
import unnamed.ClientsFragment;
import unnamed.ActivityBinding;
import unnamed.ListUtils;
import unnamed.RequestHelper;
import unnamed.SubIbFragment;
import unnamed.TabPagerAdapter;
import unnamed.ToastUtil;
import unnamed.TradeAccount;
import unnamed.UserInfo;
import unnamed.WindowUtils;
import kotlin.LazyKt;
import io.reactivex.disposables.Disposable;
import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;

public final class IBLevelActivity extends BaseActivity {

    /**
     * Inflated on first getBinding call, which onCreate triggers through setContentView.
     */
    public final Lazy binding = LazyKt.lazy(() -> ActivityBinding.inflate(getLayoutInflater()));

    /**
     * Filled in initData with the clients fragment first and the sub-IB fragment second, matching
     * the tab order, and handed to TabPagerAdapter in initViews.
     */
    public ArrayList fragments = new ArrayList<>();
    public TabPagerAdapter pagerAdapter;
    /**
     * Stays false until initViews has given both tabs custom views, so the tab listeners ignore
     * selection events fired while tabs are still being built.
     */
    public boolean tabsInitialized = false;


    // 分别保存两个fragment实例
    public ClientsFragment clientsFragment = new ClientsFragment();
    public SubIbFragment subIbFragment = new SubIbFragment();


    // 保存两个回调接口
    public AccountSelectionListener clientsCallback;
    public AccountSelectionListener subIbCallback;

    /**
     * Empty defaults; initData overwrites each one, with sourceType falling back to "my".
     */
    public String sourceType = "";
    public String userName = "";
    public String email = "";
    public String mt4AccountId = "";


    /**
     * Created on first use; initListeners attaches the dismiss listener that undims the window.
     */
    public final Lazy accountPopup = LazyKt.lazy(() -> new AccountSwitchPopup(this));

    // Account management
    public List accountList;
    public String selectedAccount;
    public int selectedIndex;



    /**
     * 用于加载当前用户的账户列表
     */
    public final void loadTransferAccounts() {
        // Every null user field is sent as an empty string, so the request map always carries the
        // same three keys.
        showLoading();

        UserInfo userInfo = AccountManager.getInstance().getUserInfo();
        TradeAccount tradeAccount = AccountManager.getInstance().getTradeAccount();
        HashMap<String, String> map = new HashMap<>();
        String token = userInfo.getToken();
        if (token == null) {
            token = "";
        }
        map.put("token", token);
        String userId = userInfo.getUserId();
        if (userId == null) {
            userId = "";
        }
        map.put("loginUserId", userId);
        // An MT4 login takes the account id from the current trade account; otherwise the user
        // profile's own MT4 account id is used.
        if (userInfo.isMt4Login()) {
            String accountId = tradeAccount.getAccountId();
            if (accountId == null) {
                accountId = "";
            }
            map.put("mt4AccountId", accountId);
        } else {
            String mt4AccountId = userInfo.getMt4AccountId();
            if (mt4AccountId == null) {
                mt4AccountId = "";
            }
            map.put("mt4AccountId", mt4AccountId);
        }

        RequestHelper.execute(ApiClient.getInstance().getTransferAccounts(map), new BaseObserver<TransferAcountListBean>() {
            @Override
            public void onSubscribed(Disposable disposable) {
                // Registers the subscription with the activity's disposable manager so the
                // request's lifetime is bound to this screen.
                IBLevelActivity.this.getDisposableManager().add(disposable);
            }

            @Override
            public void onSuccess(TransferAcountListBean transferAcountListBean) {
                handleTransferAccounts(transferAcountListBean);
            }

            @Override
            public void onError(Throwable e) {
                // Only the error path hides the loader here; the success path hides it at the
                // start of handleTransferAccounts.
                super.onError(e);
                hideLoading();
            }
        });
    }

    private void handleTransferAccounts(TransferAcountListBean transferAcountListBean) {
        hideLoading();
        // Any result code other than "V00000", or a null response, shows the server message as a
        // toast and leaves the account list, selection and label unchanged.
        if (!Intrinsics.areEqual("V00000", transferAcountListBean != null ? transferAcountListBean.getResultCode() : null)) {
            ToastUtil.showToast(transferAcountListBean != null ? transferAcountListBean.getMsgInfo() : null);
            return;
        }
        TransferAcountListData data = transferAcountListBean.getData();

        TransferAcountListObj obj3 = data != null ? data.getObj() : null;

        // 只保留类型为"3"的账户
        List<TransferAcountInfo> accountsList = null;
        List<TransferAcountInfo> fromMT4AccountList;
        // A missing data object or account list leaves accountsList null, which
        // showAccountSwitcher treats the same as an empty list.
        if (obj3 != null && (fromMT4AccountList = obj3.getFromMT4AccountList()) != null) {
            accountsList = new ArrayList<>();
            for (TransferAcountInfo info : fromMT4AccountList) {
                // Example: accounts A (type "3"), B (type "2") and C (type "3") give an
                // accountList of [A, C].
                if (Intrinsics.areEqual("3", info.getMt4AccountType())) {
                    accountsList.add(info);
                }
            }
        }
        accountList = accountsList;

        // 账户类型不是"4"时，默认选中第一个账户
        if (!Intrinsics.areEqual("4", AccountManager.getInstance().getUserInfo().getAccountType())) {
            String accountCode = null;
            if (accountList != null) {
                TransferAcountInfo transferAcountInfo = (TransferAcountInfo) ListUtils.getFirst(accountList);
                accountCode = transferAcountInfo != null ? transferAcountInfo.getCode() : null;
            }
            selectedAccount = accountCode;
        }

        // 显示账户信息
        TextView textView = getBindingOf(this).tvAccount;
        String string = getString(R.string.account);
        String str = selectedAccount;
        if (str == null) {
            str = "";
        }
        // Replaces the label set in setupHeader, giving "Account:" followed by the code, or
        // nothing after the colon when no account is selected.
        textView.setText(string + ":" + str);
        AnalyticsHelper.Companion.getInstance().logEvent("ib_commission_account", selectedAccount);

        // The clients fragment is reached through its callback, which is null before initViews.
        // The sub-IB fragment is updated directly through the static accessor.
        if (clientsCallback != null) {
            AccountSelectionListener clientsCallback = this.clientsCallback;
            if (clientsCallback != null) {
                clientsCallback.updateAccount(selectedAccount);
            }
        }
        getSubIbFragment(this).updateAccount(selectedAccount);
    }

    public final void showAccountSwitcher() {
        // A null or empty account list shows a toast instead of the popup.
        int cc = accountList != null ? accountList.size() : 0;
        if (cc == 0) {
            ToastUtil.showToast(getString(R.string.no_account_list));
            return;
        }

        AccountSwitchPopup.OnAccountSelectedListener accountSelectionListener = new AccountSwitchPopup.OnAccountSelectedListener() {
            @Override
            public void onAccountSelected(int accountNumber) {
                // Choosing the row that is already selected does nothing, so there is no relabel,
                // no analytics event and no fragment refresh.
                if (selectedIndex == accountNumber) {
                    return;
                }
                selectedIndex = accountNumber;
                List<TransferAcountInfo> transferAcountInfos = getAccountList();
                TransferAcountInfo transferAcountInfo = null;
                if (transferAcountInfos != null) {
                    // A null list or a null item from ListUtils.getAt makes selectedAccount null,
                    // and the label then ends right after the colon.
                    transferAcountInfo = (TransferAcountInfo) ListUtils.getAt(transferAcountInfos, accountNumber);
                }
                selectedAccount = transferAcountInfo != null ? transferAcountInfo.getCode() : null;

                TextView textView = getBindingOf(IBLevelActivity.this).tvAccount;

                String string = getString(R.string.account);
                String str = selectedAccount;
                if (str == null) {
                    str = "";
                }

                textView.setText(string + ":" + str);

                AnalyticsHelper.Companion.getInstance().logEvent("ib_commission_account", selectedAccount);

                // 查看自己时，刷新两个fragment
                if (Intrinsics.areEqual(getSourceType(), "my")) {
                    if (clientsCallback != null) {
                        AccountSelectionListener clientsCallback = IBLevelActivity.this.clientsCallback;
                        if (clientsCallback != null) {
                            clientsCallback.updateAccount(selectedAccount);
                        }
                    }
                    if (subIbCallback != null) {
                        AccountSelectionListener subIbCallback = IBLevelActivity.this.subIbCallback;
                        if (subIbCallback != null) {
                            subIbCallback.updateAccount(selectedAccount);
                        }
                    }
                }
            }
        };


        // A null list is replaced by an empty one, and the current index is passed so the popup
        // can mark it. The popup is anchored at the bottom center of the content layout.
        getAccountPopup()
                .createPopup((accountList != null) ? accountList : new ArrayList(), selectedIndex, getString(R.string.switch_account))
                .setOnAccountSelectedListener(accountSelectionListener)
                .showAtLocation(getBinding().clContent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

        // Dims the window to 0.2 alpha; the dismiss listener set in initListeners restores it to
        // 1.0.
        WindowUtils.setBackgroundAlpha(this, 0.2f);
    }




    @Override
    public void onClick(View v)
    {
        super.onClick(v);
        // A null view gives a null id, so neither branch below runs.
        Integer valueOf = v != null ? v.getId() : null;
        int ivLeft = R.id.ivLeft;
        // The back icon closes the screen, and the account-switch control opens the popup. Other
        // ids get only the base class handling.
        if (valueOf != null && valueOf.intValue() == ivLeft) {
            finish();
            return;
        }
        int ctlAccountSwitch = R.id.ctlAccountSwitch;
        if (valueOf != null && valueOf.intValue() == ctlAccountSwitch) {
            showAccountSwitcher();
        }
    }




    @Override
    public void initViews(){
        super.initViews();

        // isMy chooses between "my" and "his/her" wording for the title and both tab labels. In
        // another person's view the title shows the name taken from the extras.
        boolean isMy = Intrinsics.areEqual("my", sourceType);
        getBinding().layoutTitle.tvTitle
                .setText((isMy) ? getString(R.string.ib_management) : userName);

        // 保存回调引用
        clientsCallback = clientsFragment;
        subIbCallback = subIbFragment;

        // The adapter shares the fragments list, so it is empty if initData has not added the
        // fragments yet.
        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), fragments);
        getBinding().viewPager.setAdapter(pagerAdapter);

        getBinding().tabLayout
                .addTab(getBinding().tabLayout.newTab()
                        .setText(getString(isMy ? R.string.my_clients : R.string.his_her_clients)));
        getBinding().tabLayout
                .addTab(getBinding().tabLayout.newTab()
                        .setText(getString(isMy ? R.string.my_sub_ib : R.string.his_her_sub_ib)));
        getBinding().tabLayout.setupWithViewPager(getBinding().viewPager);
        TabLayout.Tab tabAt = getBinding().tabLayout.getTabAt(0);
        if (tabAt != null) {
            // Tab 0 gets the selected background up front, while tab 1 gets none, so the first tab
            // starts out looking selected.
            tabAt.setCustomView(R.layout.new_order_table_layout);
        }
        TabLayout.Tab firstTab = getBinding().tabLayout.getTabAt(0);
        View customView = firstTab != null ? firstTab.getCustomView() : null;
        TextView tvTvTabStart = null;
        if (customView != null) {
            tvTvTabStart = (TextView) customView.findViewById(R.id.tvTab);
        }
        if (tvTvTabStart != null) {
            tvTvTabStart.setText(getString(isMy ? R.string.my_clients : R.string.his_her_clients));
        }
        if (tvTvTabStart != null) {
            tvTvTabStart.setBackgroundResource(R.drawable.draw_shape_c034854_ce35728_r10);
        }

        TabLayout tabLayout = getBinding().tabLayout;
        // Tab 1 gets the same custom layout so the listener can find its tvTab view when tabs
        // switch.
        if (tabLayout != null) {
            TabLayout.Tab tabAt1 = tabLayout.getTabAt(1);
            if (tabAt1 != null) {
                tabAt1.setCustomView(R.layout.new_order_table_layout);
            }
        }

        TabLayout tabLayout2 = getBinding().tabLayout;
        TextView tvTabRight = null;
        if (tabLayout2 != null) {
            TabLayout.Tab tabAt2 = tabLayout2.getTabAt(1);
            if (tabAt2 != null) {
                View customView2 = tabAt2.getCustomView();
                if (customView2 != null) {
                    tvTabRight = (TextView) customView2.findViewById(R.id.tvTab);
                }
            }
        }
        if (tvTabRight != null) {
            tvTabRight.setText(getString(isMy ? R.string.my_sub_ib : R.string.his_her_sub_ib));
        }

        // Set only after both custom views exist, which turns on background switching in the tab
        // listeners.
        this.tabsInitialized = true;

        // One Bundle carries the source type, email and MT4 account id to both fragments, so both
        // query the same person.
        Bundle bundle = new Bundle();
        bundle.putString("sourceType", sourceType);
        bundle.putString("email", email);
        bundle.putString("mt4AccountId", mt4AccountId);


        // 设置参数到两个fragment
        clientsFragment.setArguments(bundle);
        subIbFragment.setArguments(bundle);
        // Load transfer accounts if this is a "my" view
        if (Intrinsics.areEqual(sourceType, "my")) {
            loadTransferAccounts();
        }

    }

    @Override
    public void initListeners(){

        super.initListeners();

        getBinding().tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {


            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (!tabsInitialized) {
                    return;
                }

                // Looks the tab up again by position and highlights its tvTab view;
                // onTabUnselected does the same with a transparent background, so only the
                // selected tab shows the drawable.
                TabLayout.Tab tabAt = getBinding().tabLayout.getTabAt(tab.getPosition());
                View customView = tabAt != null ? tabAt.getCustomView() : null;

                View tvTabStart = null;

                if (customView != null) {
                    tvTabStart = (TextView) customView.findViewById(R.id.tvTab);
                }
                if (tvTabStart != null) {
                    tvTabStart.setBackgroundResource(R.drawable.draw_shape_c034854_ce35728_r10);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                View customViewTV = null;
                if (!tabsInitialized) {
                    return;
                }

                TabLayout.Tab tabAt = getBinding().tabLayout.getTabAt(tab.getPosition());
                View customView = tabAt != null ? tabAt.getCustomView() : null;

                if (customView != null) {
                    customViewTV = (TextView) customView.findViewById(R.id.tvTab);
                }
                if (customViewTV != null) {
                    customViewTV.setBackgroundResource(R.color.transparent);
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        // Restores full window alpha whenever the account popup closes, undoing the dimming from
        // showAccountSwitcher.
        getAccountPopup().setOnDismissListener(() -> restoreWindowAlpha(this));
    }


    @Override
    public void initData()
    {

        super.initData();
        // Appended on every initData call in this fixed order, matching tab 0 (clients) and tab 1
        // (sub-IB).
        fragments.add(clientsFragment);
        fragments.add(subIbFragment);
        Bundle extras = getIntent().getExtras();

        //获取可能传入username，sourceType
        sourceType =  extras != null ? extras.getString("sourceType") : null;
        if(sourceType == null) {
            sourceType = "my";
        }
        userName =  extras != null ? extras.getString("name") : null;
        if(userName == null) userName = "";

        email =  extras != null ? extras.getString("email") : null;
        if(email == null) email = "";

        mt4AccountId =  extras != null ? extras.getString("mt4AccountId") : null;
        if(mt4AccountId == null) mt4AccountId = "";
    }

    @Override
    public void setupHeader()
    {
        super.setupHeader();
        View ctlAccountSwitch = getBinding().ctlAccountSwitch;
        // 0 and 8 are View.VISIBLE and View.GONE, so the account switcher appears only in the "my"
        // view.
        ctlAccountSwitch.setVisibility(Intrinsics.areEqual("my", sourceType) ? 0 : 8);
        getBinding().layoutTitle.ivLeft.setOnClickListener(this);
        getBinding().ctlAccountSwitch.setOnClickListener(this);

        TextView title = getBinding().tvAccount;
        String account = getString(R.string.account);
        String accountID = AccountManager.getInstance().getUserInfo().getMt4AccountId();
        if(accountID == null) accountID = "";
        // Initial label from the user profile's MT4 account id, written with a space after the
        // colon; handleTransferAccounts later rewrites it without the space.
        title.setText(account + ": " + accountID);
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Reading the binding here inflates it, so the layout exists before any view setup uses
        // getBinding.
        setContentView(getBinding().getRoot());
    }

    /**
     * Static helpers that the popup listener, the account callbacks and the dismiss lambda use to
     * reach this activity's state.
     */
    public static final void restoreWindowAlpha(IBLevelActivity activity) {
        WindowUtils.setBackgroundAlpha(activity, 1.0f);
    }

    public static final ActivityBinding getBindingOf(IBLevelActivity activity) {
        return activity.getBinding();
    }

    public static final boolean isTabsInitialized(IBLevelActivity activity) {
        return activity.tabsInitialized;
    }

    public static final SubIbFragment getSubIbFragment(IBLevelActivity activity) {
        return activity.subIbFragment;
    }

    public final AccountSelectionListener getClientsCallback() {
        return this.clientsCallback;
    }

    public final AccountSelectionListener getSubIbCallback() {
        return this.subIbCallback;
    }

    public final String getSourceType() {
        return this.sourceType;
    }

    public final List getAccountList() {
        return this.accountList;
    }

    public final String getSelectedAccount() {
        return this.selectedAccount;
    }

    public final int getSelectedIndex() {
        return this.selectedIndex;
    }

    public final ActivityBinding getBinding() {
        // Each call returns the same binding, which is created only on the first call.
        return (ActivityBinding) this.binding.getValue();
    }

    public final void setAccountList(List accountList) {
        this.accountList = accountList;
    }

    public final void setSelectedAccount(String selectedAccount) {
        this.selectedAccount = selectedAccount;
    }

    public final void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    public final AccountSwitchPopup getAccountPopup() {
        return (AccountSwitchPopup) this.accountPopup.getValue();
    }
}
