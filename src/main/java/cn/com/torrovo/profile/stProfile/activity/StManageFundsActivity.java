/*
 * Funds screen with two paired ViewPagers that share one tab indicator, plus withdraw and deposit
 * buttons. initParam reads the user and account from UserDataManager, and initView and onResume
 * then use them. initData builds the bottom pages, but the top pages are built only when the
 * presenter delivers data through showManageFunds. Every onResume asks the presenter again, so
 * returning to the screen rebuilds the top pages and updates the stored profit.
 */
package cn.com.torrovo.profile.stProfile.activity;

import android.os.Bundle;
import android.view.View;

import cn.com.torrovo.R;
import cn.com.torrovo.common.base.activity.BaseFrameActivity;
import com.quavalor.vau.business.trade.bean.ManageFundsObj;
import cn.com.torrovo.page.depositNew.DepositStep1Activity;
import cn.com.torrovo.profile.activity.manageFunds.ManageFundsModel;
import cn.com.torrovo.profile.activity.manageFunds.ManageFundsPresenter;

import java.util.ArrayList;

import unnamed.AccountInfo;
import unnamed.ActivityStManageFundsBinding;
import unnamed.BundleUtil;
import unnamed.ClickUtil;
import unnamed.EventTracker;
import unnamed.FragmentListAdapter;
import unnamed.FundsBottomFragment;
import unnamed.FundsTopFragment;
import unnamed.LazyUtil;
import unnamed.LazyValue;
import unnamed.ManageFundsView;
import unnamed.PairUtil;
import unnamed.SimplePageChangeListener;
import unnamed.UnitResult;
import unnamed.UserDataManager;
import unnamed.UserInfo;

public final class StManageFundsActivity extends BaseFrameActivity<ManageFundsPresenter, ManageFundsModel> implements ManageFundsView {

    /**
     * The binding is inflated on first use through getBinding, which happens at setContentView in
     * onCreate.
     */
    public final LazyValue binding = LazyUtil.lazy(() -> createBinding(StManageFundsActivity.this));
    /**
     * Holds the profit from the latest showManageFunds result, and becomes empty when that result
     * or its profit is null.
     */
    public String profit = "0.0";
    public String accountId = "";

    /**
     * Fragment lists backing the top and bottom pagers. Each setup method clears and refills its
     * list before creating a new adapter.
     */
    public ArrayList firstFragmentList = new ArrayList<>();
    public ArrayList secondFragmentList = new ArrayList<>();

    public UserInfo userInfo;
    public AccountInfo accountInfo;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getBinding().getRoot());
    }

    public final ActivityStManageFundsBinding getBinding() {
        return (ActivityStManageFundsBinding) binding.getValue();
    }

    @Override
    public void initParam() {
        super.initParam();
        userInfo = UserDataManager.getInstance().getUserInfo();
        accountInfo = UserDataManager.getInstance().getAccountInfo();
    }

    @Override
    public void initView() {
        super.initView();
        getBinding().layoutTitle.tvTitle.setText(getString(R.string.funds));
        String accountName;
        // A null account or account name shows an empty label.
        if (accountInfo == null || (accountName = accountInfo.getAccountName()) == null) {
            accountName = "";
        }
        getBinding().tvAccount.setText(accountName);
    }

    @Override
    public void initListener() {
        super.initListener();

        // First tab switch
        getBinding().viewPagerTop.setOnPageChangeListener(new SimplePageChangeListener() {

            // Selecting a top page moves the indicator and the bottom pager to the same position.
            // The bottom listener mirrors the change back, and this stops once both pagers already
            // show that page.
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                getBinding().tabIndicator.selectTab(position);
                getBinding().viewPagerBottom.setCurrentItem(position, true);

                View ctlBottom = getBinding().ctlBottom;
                // Page 1 hides ctlBottom and any other page shows it. For example, swiping to page
                // 1 hides it and swiping back to page 0 shows it again.
                ctlBottom.setVisibility(position == 1 ? View.GONE : View.VISIBLE);
            }

        });

        // Second tab switch
        getBinding().viewPagerBottom.setOnPageChangeListener(new SimplePageChangeListener() {

            // Mirrors the top listener, so the indicator, both pagers and ctlBottom stay in step
            // when the bottom pager is swiped.
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                getBinding().tabIndicator.selectTab(position);
                getBinding().viewPagerTop.setCurrentItem(position, true);

                View ctlBottom = getBinding().ctlBottom;
                ctlBottom.setVisibility(position == 1 ? View.GONE : View.VISIBLE);
            }

        });
    }

    @Override
    public void initData() {
        super.initData();

        // Only the bottom pages are built here, and the top pager stays empty until
        // showManageFunds runs.
        setupSecondTabs();

        // The activity itself handles clicks for back, withdraw and deposit, and onClick tells
        // them apart by view id.
        for (View view : new View[]{getBinding().layoutTitle.ivLeft, getBinding().tvWithdraw, getBinding().tvDeposit}) {
            view.setOnClickListener(this);
        }
    }

    private ActivityStManageFundsBinding createBinding(StManageFundsActivity componentActivity) {
        return ActivityStManageFundsBinding.inflate(componentActivity.getLayoutInflater());
    }

    public final void setupFirstTabs() {
        firstFragmentList.clear();

        firstFragmentList.add(FundsTopFragment.Companion.newInstance("Manual"));
        firstFragmentList.add(FundsTopFragment.Companion.newInstance("Copy"));

        FragmentListAdapter adapter = new FragmentListAdapter(getSupportFragmentManager(), firstFragmentList);
        getBinding().viewPagerTop.setAdapter(adapter);
    }

    public final void setupSecondTabs() {
        secondFragmentList.clear();

        secondFragmentList.add(FundsBottomFragment.Companion.newInstance("Manual"));
        secondFragmentList.add(FundsBottomFragment.Companion.newInstance("Copy"));

        FragmentListAdapter adapter = new FragmentListAdapter(getSupportFragmentManager(), secondFragmentList);
        getBinding().viewPagerBottom.setAdapter(adapter);

        // The limit is the bottom list's size, 2 here, and it is applied to the top pager so both
        // top pages can stay loaded.
        int pageLimit = secondFragmentList.size();

        getBinding().viewPagerTop.setOffscreenPageLimit(pageLimit);

    }

    @Override
    public void showManageFunds(ManageFundsObj manageFundsObj) {
        // A null result or a null profit stores an empty string instead of the default "0.0".
        profit = manageFundsObj != null && manageFundsObj.getProfit() != null ? manageFundsObj.getProfit() : "";

        // Each result rebuilds the top pages with a new adapter, and the indicator is then set to
        // two tabs to match the two pages.
        setupFirstTabs();

        getBinding().tabIndicator.initTabs(2);

    }

    @Override
    public void onResume() {
        super.onResume();

        // accountId is read again on each resume, and a null accountInfo makes it null, which is
        // passed to the query unchanged.
        accountId = accountInfo != null ? accountInfo.getAccountId() : null;

        ManageFundsPresenter presenter = (ManageFundsPresenter) mPresenter;
        if (presenter != null) {
            UserInfo userInfo = this.userInfo;
            // The query sends the login token (null when there is no user info), the account id
            // and the fixed arguments "1" and true.
            presenter.queryManageFunds(userInfo != null ? userInfo.getLoginToken() : null,
                    accountId, "1", true);
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        int viewId = v.getId();
        if (viewId == R.id.ivLeft) {
            finish();
        } else if (viewId == R.id.tvWithdraw) {

            // The withdraw tap goes through ClickUtil.throttle before it asks the presenter
            // whether an address proof must be uploaded.
            ClickUtil.throttle(0L, () -> requestAddressProof(StManageFundsActivity.this), 1, null);

        } else if (viewId == R.id.tvDeposit) {

            EventTracker.Companion tracker = EventTracker.Companion;
            // The deposit tap is logged with Position set to Funds, and then the first deposit
            // step opens.
            tracker.getInstance().logEvent("deposit_traffic_button_click", BundleUtil.bundleOf(PairUtil.to("Position", "Funds")));
            openActivity(DepositStep1Activity.class);

        }
    }

    /**
     * Returns UnitResult.INSTANCE to fit the throttled callback, and does nothing when the
     * presenter is null.
     */
    private UnitResult requestAddressProof(StManageFundsActivity componentActivity) {
        ManageFundsPresenter presenter = (ManageFundsPresenter) componentActivity.mPresenter;
        if (presenter != null) {
            presenter.needUploadAddressProof();
        }
        return UnitResult.INSTANCE;
    }
}
