/*
 * Shows the profit-sharing settlement of the current account for one period, as totals plus a
 * breakdown list. initData requests the settlement with the account id and selectedDate, which is
 * empty on first load; picking a start date in the date popup stores it and requests again.
 * showSettlementDetail fills the totals and refills the breakdown; showEmptyState swaps in the
 * no-data layout and sets a date label. breakdownList is the list the adapter was built with, so
 * it is refilled in place and never reassigned.
 */
package cn.com.torrovo.trade.st.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import cn.com.torrovo.R;
import cn.com.torrovo.common.base.activity.BaseFrameActivity;
import cn.com.torrovo.page.msg.activity.customerService.CustomServiceActivity;
import cn.com.torrovo.trade.st.bean.SettlementSignalDetailBean;
import cn.com.torrovo.trade.st.model.StSettlementDetailModel;
import cn.com.torrovo.trade.st.presenter.StSettlementDetailPresenter;

import java.util.ArrayList;
import java.util.List;

import unnamed.AccountManager;
import unnamed.BreakdownAdapter;
import unnamed.DateRangePopup;
import unnamed.DateUtils;
import unnamed.InitializerFunction;
import kotlin.jvm.internal.Intrinsics;
import unnamed.Lazy;
import unnamed.LazyKt;
import unnamed.NumberFormatUtils;
import unnamed.ObjectUtilsKt;
import unnamed.SettlementDetailBinding;
import unnamed.StSettlementDetailView;

public final class StSettlementDetailActivity extends BaseFrameActivity<StSettlementDetailPresenter, StSettlementDetailModel> implements StSettlementDetailView {
    /**
     * Null until a start date is picked in the popup; requests send "" while it is null.
     */
    public String selectedDate;
    public final Lazy binding = LazyKt.lazy(new InitializerFunction() {
        @Override
        public final SettlementDetailBinding invoke() {
            return SettlementDetailBinding.inflate(StSettlementDetailActivity.this.getLayoutInflater());
        }
    });
    public final Lazy popup = LazyKt.lazy(new InitializerFunction() {
        @Override
        public final DateRangePopup invoke() {
            return new DateRangePopup(StSettlementDetailActivity.this, true);
        }
    });
    /**
     * Owned by this activity and shared with the adapter, which reads it directly.
     */
    public final List breakdownList = new ArrayList();

    public final Lazy breakdownAdapter = LazyKt.lazy(new InitializerFunction() {
        @Override
        public final BreakdownAdapter invoke() {
            return new BreakdownAdapter(R.layout.item_st_settlement_detail, StSettlementDetailActivity.this.breakdownList);
        }
    });
    /**
     * Filled in initData from the current account; "" when that account has no id.
     */
    public String accountId = "";

    @Override
    public void initData() {
        super.initData();
        String accountId;
        String str = AccountManager.getInstance().getCurrentAccount().getAccountId();
        if (str == null) {
            accountId = "";
        } else {
            accountId = str;
        }
        this.accountId = accountId;
        StSettlementDetailPresenter stSettlementDetailPresenter = (StSettlementDetailPresenter) this.presenter;
        String str2 = this.selectedDate;
        // On first load selectedDate is still null, so the presenter gets "" as the date.
        stSettlementDetailPresenter.getSettlementSignal(accountId, str2 == null ? "" : str2);
    }

    @Override
    public void initListener() {
        super.initListener();
        getBinding().tvDate.setOnClickListener(this);
        getBinding().layoutTitle.ivLeft.setOnClickListener(this);
        getBinding().tvContactUs.setOnClickListener(this);
    }

    @Override
    public void initView() {
        super.initView();
        getBinding().layoutTitle.tvTitle.setText(getString(R.string.back));
        getPopup().setOnPopClickListener(new DateRangePopup.DateRangeListener() {
            @Override
            public void onDateRangeSelected(String dateStartStr, String dateEndStr) {
                // Only the start date is used; an empty start date changes nothing and sends no
                // request.
                if (dateStartStr.length() > 0) {
                    // The label shows the picked date until a result overwrites it with the
                    // settlement range or the empty-state range.
                    StSettlementDetailActivity.this.getBinding().tvDate.setText(dateStartStr);
                    StSettlementDetailActivity.this.selectedDate = dateStartStr;
                    StSettlementDetailPresenter settlementPresenter = (StSettlementDetailPresenter) StSettlementDetailActivity.this.presenter;
                    String str = StSettlementDetailActivity.this.accountId;
                    if (str == null) {
                        str = "";
                    }
                    String str2 = StSettlementDetailActivity.this.selectedDate;
                    if (str2 == null) {
                        str2 = dateStartStr;
                    }
                    settlementPresenter.getSettlementSignal(str, str2);
                }
            }
        });
        getBinding().recyclerView.setLayoutManager(new LinearLayoutManager(this));
        getBinding().recyclerView.setAdapter(getAdapter());
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        // Ids are checked in order: date, back, contact; a null view or any other id does nothing.
        Integer id = view != null ? Integer.valueOf(view.getId()) : null;
        int tvDate = R.id.tv_date;
        if (id == null || id.intValue() != tvDate) {
            int ivLeft = R.id.ivLeft;
            if (id == null || id.intValue() != ivLeft) {
                int tvContactUs = R.id.tv_contact_us;
                if (id != null && id.intValue() == tvContactUs) {
                    startActivity(CustomServiceActivity.class);
                }
            } else {
                finish();
            }
        } else {
            // Opens the date popup over the root layout.
            this.getPopup().showAtLocation(this.getBinding().layoutRoot, 81, 0, 0);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getBinding().getRoot());
    }

    @Override
    public void showSettlementDetail(SettlementSignalDetailBean.Data data) {
        String currency;
        // Shows the content, hides the no-data view and brings back the contact link that
        // showEmptyState hides.
        getBinding().layoutContent.setVisibility(0);
        getBinding().layoutNoData.getRoot().setVisibility(8);
        getBinding().tvContactUs.setVisibility(0);
        String str = AccountManager.getInstance().getCurrentAccount().getCurrency();
        if (str == null) {
            currency = "";
        } else {
            currency = str;
        }
        // The server's settlement start and end replace the date the user picked.
        getBinding().tvDate.setText(data.getSettlementStart() + "-" + data.getSettlementEnd());
        getBinding().tvNetProfit.setText(NumberFormatUtils.formatMoney(data.getNetProfit()) + " " + currency);
        // Ratio is a fraction, so "0.3" times 100 shows "30%".
        getBinding().tvProfitRatio.setText(NumberFormatUtils.formatNumber(NumberFormatUtils.multiply(data.getProfitSharePercentage(), "100"), 0) + "%");
        getBinding().tvReceivableProfit.setText(NumberFormatUtils.formatMoney(data.getReceivableProfit()) + " " + currency);
        getBinding().tvTotalReceivedProfit.setText(NumberFormatUtils.formatMoney(data.getTotalReceivedProfit()) + " " + currency);
        getBinding().tvPendingProfit.setText(NumberFormatUtils.formatMoney(data.getPendingProfit()) + " " + currency);
        // "-1" means no payment has been made yet
        if (!Intrinsics.areEqual(data.getReceiveAccount(), "-1")) {
            TextView textView2 = getBinding().tvReceiveAccount;
            String receiveAccount = data.getReceiveAccount();
            String string = getResources().getString(R.string.not_set);
            textView2.setText(ObjectUtilsKt.ifNull(receiveAccount, string));
        } else {
            getBinding().tvReceiveAccount.setText(getResources().getString(R.string.no_payment_record));
        }
        // Cleared and refilled in place because the adapter holds this same list; the size check
        // only skips clearing an empty list.
        if (this.breakdownList.size() > 0) {
            this.breakdownList.clear();
        }
        this.breakdownList.addAll(data.getBreakdown());
        getAdapter().notifyDataSetChanged();
    }

    /**
     * Hides the content and contact link and shows the no-data message with a date range.
     */
    @Override
    public void showEmptyState(String date) {
        String str;
        SettlementDetailBinding binding = getBinding();
        binding.layoutNoData.getRoot().setVisibility(0);
        binding.layoutNoData.actionView.setVisibility(8);
        binding.layoutContent.setVisibility(8);
        binding.tvContactUs.setVisibility(8);
        binding.layoutNoData.tvMsg.setText(getString(R.string.no_records_found_for_the_selected_period));
        String dateStr = DateUtils.getCurrentDate("dd/MM/yyyy");
        TextView textView2 = binding.tvDate;
        // Without a selected date, show the range from the start of the current year to today
        if (date.length() == 0) {
            // The last four characters of a dd/MM/yyyy string are the year, so the label reads
            // "01/01/<year>-<today>".
            String substring = dateStr.substring(dateStr.length() - 4, dateStr.length());
            str = "01/01/" + substring + "-" + dateStr;
        } else {
            // A picked date is shown as a one-day range, "<date>-<date>".
            str = date + "-" + date;
        }
        textView2.setText(str);
    }

    public final SettlementDetailBinding getBinding() {
        return (SettlementDetailBinding) this.binding.getValue();
    }

    public final DateRangePopup getPopup() {
        return (DateRangePopup) this.popup.getValue();
    }

    public final BreakdownAdapter getAdapter() {
        return (BreakdownAdapter) this.breakdownAdapter.getValue();
    }
}
