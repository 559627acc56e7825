/*
 * Shows a signal provider's profit-sharing summary and lets the user change the sharing ratio and
 * the account that receives payments. initData shows "5%" as a placeholder ratio, keeps the
 * current account id and asks the presenter to load the profile. The view-interface overrides only
 * update widgets and local state, and leave loading and saving to the presenter. One bottom popup
 * builder serves both the ratio list and the account list; each open sets its title and adapter
 * again. selectedAccountIndex and selectedAccountId carry the account choice between popup
 * openings.
 */
package cn.com.torrovo.trade.st.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.com.torrovo.R;
import cn.com.torrovo.common.base.activity.BaseFrameActivity;
import cn.com.torrovo.common.view.popup.BottomSelectPopup;
import cn.com.torrovo.page.html.HtmlActivity;
import cn.com.torrovo.profile.bean.PaymentAccountsData;
import cn.com.torrovo.trade.st.bean.ProfileSignalBean;
import cn.com.torrovo.trade.st.model.StSettlementModel;
import cn.com.torrovo.trade.st.presenter.StSettlementPresenter;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.Iterator;

import unnamed.AccountManager;
import unnamed.Analytics;
import unnamed.AppEventBus;
import unnamed.CollectionUtils;
import unnamed.InitializerFunction;
import kotlin.jvm.internal.Intrinsics;
import unnamed.Lazy;
import unnamed.LazyKt;
import unnamed.ListUtils;
import unnamed.MapsKt;
import unnamed.NumberFormatUtils;
import unnamed.ObjectUtilsKt;
import unnamed.OptionItem;
import unnamed.RecyclerAdapter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import unnamed.SelectionAdapter;
import unnamed.StSettlementBinding;
import unnamed.StSettlementView;
import unnamed.StringsKt;
import kotlin.TuplesKt;
import unnamed.UrlConfig;

public final class StSettlementActivity extends BaseFrameActivity<StSettlementPresenter, StSettlementModel> implements StSettlementView {
    /**
     * Inflated on first getBinding call; onCreate hands its root to setContentView, and every
     * widget access uses this same instance.
     */
    public final Lazy binding = LazyKt.lazy(new InitializerFunction() {
        @Override
        public final StSettlementBinding invoke() {
            return StSettlementBinding.inflate(StSettlementActivity.this.getLayoutInflater());
        }
    });
    /**
     * Shared by the ratio and account popups, so each show call must set the title and content
     * adapter before calling show.
     */
    public final Lazy popup = LazyKt.lazy(new InitializerFunction() {
        @Override
        public final BottomSelectPopup.Builder invoke() {
            return BottomSelectPopup.Companion.builder(StSettlementActivity.this);
        }
    });
    /**
     * -1 means no row is chosen yet; showAccountPopup resolves it from selectedAccountId on first
     * open, and onAccountSelected overwrites it with the tapped position.
     */
    public int selectedAccountIndex = -1;
    /**
     * Set in initData from the current account and not changed when a payment account is picked;
     * it drives the first preselection and is the account id sent with every ratio change.
     */
    public String selectedAccountId = "";

    /**
     * Eleven fixed choices, 0% to 50% in 5% steps; their display text is matched against
     * tvProfitRatio for preselection and parsed back into a fraction on click.
     */
    public final ArrayList<OptionItem> profitRatios = CollectionUtils.arrayListOf(new OptionItem("0%"), new OptionItem("5%"), new OptionItem("10%"), new OptionItem("15%"), new OptionItem("20%"), new OptionItem("25%"), new OptionItem("30%"), new OptionItem("35%"), new OptionItem("40%"), new OptionItem("45%"), new OptionItem("50%"));

    /**
     * Built when the ratio popup first opens, so the initial checked row is whatever tvProfitRatio
     * shows at that moment; later picks are tracked by setSelectedValue in the click listener.
     */
    public final Lazy ratioAdapter = LazyKt.lazy(new InitializerFunction() {
        @Override
        public final SelectionAdapter invoke() {
            SelectionAdapter selectionAdapter = new SelectionAdapter(null, false, 3, null);
            final StSettlementActivity activity = StSettlementActivity.this;
            selectionAdapter.setData(activity.profitRatios);
            selectionAdapter.setSelectedValue(activity.getBinding().tvProfitRatio.getText().toString());
            selectionAdapter.setOnItemClickListener((adapter, view, position) -> {
                // getOrNull yields null for a position outside the list, which clears the
                // selection and leads to an empty ratio below.
                OptionItem item = (OptionItem) ListUtils.getOrNull(selectionAdapter.getData(), position);
                selectionAdapter.setSelectedValue(item != null ? item.getShowItemValue() : null);
                Analytics.Companion.getInstance().logEventWithParams("ct_profit_sharing_ratio_update", MapsKt.mapOf(TuplesKt.to("Ratio", ObjectUtilsKt.defaultIfNull(selectionAdapter.getSelectedValue(), null, 1, null))));
                // "15%" -> "0.15"
                String selected = selectionAdapter.getSelectedValue();
                String withoutPercent;
                String ratio;
                // Any missing step (no selection, no text left, or a failed division) falls back
                // to an empty string, which is still sent to the presenter; the division keeps two
                // decimals, so "5%" becomes "0.05".
                if (selected == null || (withoutPercent = StringsKt.replace$default(selected, "%", "", false, 4, null)) == null || (ratio = NumberFormatUtils.divide(withoutPercent, "100", 2)) == null) {
                    ratio = "";
                }
                ((StSettlementPresenter) activity.presenter).setProfitPercentage(activity.selectedAccountId, ratio);
                // Redraws so the check mark moves to the new row before the shared popup closes.
                selectionAdapter.notifyDataSetChanged();
                activity.getPopup().dismiss();
            });
            return selectionAdapter;
        }
    });

    /**
     * Starts without data; showAccountPopup fills it from the presenter's account list on every
     * opening.
     */
    public final Lazy accountAdapter = LazyKt.lazy(new InitializerFunction() {
        @Override
        public final SelectionAdapter invoke() {
            return new SelectionAdapter(null, false, 3, null);
        }
    });

    /**
     * Tapping the row that is already selected does nothing, so the same account is not saved
     * twice. Otherwise the tapped account becomes the presenter's selection (null if the position
     * is out of range), its id is checked in the list, the edit label switches to the update text
     * and the presenter is asked to save it.
     */
    public static final void onAccountSelected(StSettlementActivity activity, RecyclerAdapter adapter, View view, int position) {
        if (activity.selectedAccountIndex != position) {
            activity.selectedAccountIndex = position;
            ((StSettlementPresenter) activity.presenter).setSelectFromAccount((PaymentAccountsData.CommissionPaymentAccount) ListUtils.getOrNull(((StSettlementPresenter) activity.presenter).getFromMT4AccountList(), position));
            activity.getAccountAdapter().setSelectedValue(((StSettlementPresenter) activity.presenter).getSelectFromAccount() != null ? ((StSettlementPresenter) activity.presenter).getSelectFromAccount().getAccountId() : null);
            activity.getBinding().tvAccountEdit.setText(activity.getString(R.string.update_setting));
            ((StSettlementPresenter) activity.presenter).setCommissionPaymentAccount();
            activity.getAccountAdapter().notifyDataSetChanged();
            activity.getPopup().dismiss();
        }
    }

    /**
     * Pull-to-refresh reloads the profile with false, where initData passes true.
     */
    public static final void onRefresh(StSettlementActivity activity, RefreshLayout it) {
        ((StSettlementPresenter) activity.presenter).stProfitSharingProfileSignal(false);
    }

    /**
     * Ends a load: hideProgress runs whether or not the refresh layout is present.
     */
    @Override
    public void finishRefresh() {
        SmartRefreshLayout refreshLayout = getBinding().refreshLayout;
        if (refreshLayout != null) {
            refreshLayout.a(500);
        }
        hideProgress();
    }

    /**
     * Each getter forces its lazy on first call and returns the same instance afterwards.
     */
    public final StSettlementBinding getBinding() {
        return (StSettlementBinding) this.binding.getValue();
    }

    public final SelectionAdapter getAccountAdapter() {
        return (SelectionAdapter) this.accountAdapter.getValue();
    }

    public final SelectionAdapter getRatioAdapter() {
        return (SelectionAdapter) this.ratioAdapter.getValue();
    }

    public final BottomSelectPopup.Builder getPopup() {
        return (BottomSelectPopup.Builder) this.popup.getValue();
    }

    @Override
    public void initData() {
        super.initData();
        // Placeholder until showProfileSignal writes the stored ratio.
        getBinding().tvProfitRatio.setText("5%");
        String accountId;
        String str = AccountManager.getInstance().getCurrentAccount().getAccountId();
        // A current account without an id gives "", so matching and ratio updates still get a
        // non-null string.
        if (str == null) {
            accountId = "";
        } else {
            accountId = str;
        }
        this.selectedAccountId = accountId;
        ((StSettlementPresenter) this.presenter).stProfitSharingProfileSignal(true);
    }

    @Override
    public void initListener() {
        super.initListener();
        // Every registered view routes its clicks into onClick, which tells them apart by view id.
        getBinding().tvViewMore.setOnClickListener(this);
        getBinding().layoutTitle.ivLeft.setOnClickListener(this);
        getBinding().tvAccountEdit.setOnClickListener(this);
        getBinding().tvEdit.setOnClickListener(this);
        getBinding().tvLearnMoreRules.setOnClickListener(this);
        getBinding().tvPendingProfit.setOnClickListener(this);
        getBinding().refreshLayout.P(it -> StSettlementActivity.onRefresh(StSettlementActivity.this, it));
    }

    @Override
    public void initView() {
        super.initView();
        getBinding().layoutTitle.tvTitle.setText(getString(R.string.back));
        getBinding().refreshLayout.J(false);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        // Ids are checked in order: statement, back, account edit, ratio edit, rules; a null view
        // or any other id does nothing.
        Integer id = view != null ? Integer.valueOf(view.getId()) : null;
        int tvViewMore = R.id.tvViewMore;
        if (id == null || id.intValue() != tvViewMore) {
            int ivLeft = R.id.ivLeft;
            if (id == null || id.intValue() != ivLeft) {
                int tvAccountEdit = R.id.tvAccountEdit;
                if (id == null || id.intValue() != tvAccountEdit) {
                    int tvEdit = R.id.tv_edit;
                    if (id == null || id.intValue() != tvEdit) {
                        int tvLearnMoreRules = R.id.tv_learn_more_rules;
                        if (id != null && id.intValue() == tvLearnMoreRules) {
                            Bundle bundle = new Bundle();
                            StringBuilder sb = new StringBuilder();
                            // The rules page is the configured base URL plus a fixed path;
                            // HtmlActivity gets the url, title and tradeType in the bundle.
                            sb.append(UrlConfig.INSTANCE.getBaseUrl());
                            sb.append("web/h5/active/socialTrading/profitSharingRules.html?contentType=signal");
                            bundle.putString("url", sb.toString());
                            bundle.putString("title", getString(R.string.learn_more));
                            bundle.putInt("tradeType", -2);
                            startActivity(HtmlActivity.class, bundle);
                        }
                    } else {
                        // The ratio adapter is created on this first use, so it checks whatever
                        // ratio is showing right now.
                        this.getPopup().setTitle(this.getString(R.string.profit_sharing_ratio)).setContentAdapter(this.getRatioAdapter()).show();
                        Analytics.Companion.getInstance().logEvent("ct_profit_sharing_ratio_edit_2");
                    }
                } else {
                    ((StSettlementPresenter) this.presenter).stAccountListCommissionPaymentAccount();
                }
            } else {
                finish();
            }
        } else {
            startActivity(StSettlementDetailActivity.class);
            Analytics.Companion.getInstance().logEvent("ct_profit_sharing_summary_signal_provider_statement_view");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getBinding().getRoot());
    }

    /**
     * The percentage arrives as a fraction: "0.15" times 100 is "15", formatted with no decimals
     * and suffixed to read "15%". The "change_pb_state" event then goes out on the app event bus.
     */
    @Override
    public void onProfitPercentageChanged(String percentage) {
        getBinding().tvProfitRatio.setText(NumberFormatUtils.formatNumber(NumberFormatUtils.multiply(percentage, "100"), 0) + "%");
        AppEventBus.getDefault().post("change_pb_state");
    }

    @Override
    public void showAccountPopup() {
        // With no accounts loaded yet, the presenter is asked to query them and no popup is shown.
        if (((StSettlementPresenter) this.presenter).getFromMT4AccountList().size() == 0) {
            ((StSettlementPresenter) this.presenter).queryMT4AccountType();
            return;
        }
        // On first open, preselect the position of the current account
        if (this.selectedAccountIndex == -1) {
            // Linear search for the first account whose id equals selectedAccountId: with ids A,
            // B, C and B chosen, the index becomes 1; no match leaves -1, so the search runs again
            // on the next opening.
            Iterator<PaymentAccountsData.CommissionPaymentAccount> it = ((StSettlementPresenter) this.presenter).getFromMT4AccountList().iterator();
            int index = 0;
            while (true) {
                if (!it.hasNext()) {
                    index = -1;
                    break;
                } else if (Intrinsics.areEqual(it.next().getAccountId(), this.selectedAccountId)) {
                    break;
                } else {
                    index++;
                }
            }
            this.selectedAccountIndex = index;
        }
        if (((StSettlementPresenter) this.presenter).getFromMT4AccountList().size() == 0) {
            ((StSettlementPresenter) this.presenter).queryMT4AccountType();
            return;
        }
        getAccountAdapter().setData(((StSettlementPresenter) this.presenter).getFromMT4AccountList());
        // The checked row follows the account text shown in tvAccount, not selectedAccountIndex.
        getAccountAdapter().setSelectedValue(getBinding().tvAccount.getText().toString());
        // Set again on every opening; selection is handled by onAccountSelected.
        getAccountAdapter().setOnItemClickListener((adapter, view, position) -> StSettlementActivity.onAccountSelected(StSettlementActivity.this, adapter, view, position));
        getPopup().setTitle(getString(R.string.payment_account)).setContentAdapter(getAccountAdapter()).show();
    }

    @Override
    public void showSelectedAccount() {
        // Shows the presenter's selected account id, or an empty string when there is none or it
        // has no id.
        TextView textView = getBinding().tvAccount;
        PaymentAccountsData.CommissionPaymentAccount selectFromAccount = ((StSettlementPresenter) this.presenter).getSelectFromAccount();
        String accountId;
        if (selectFromAccount == null || (accountId = selectFromAccount.getAccountId()) == null) {
            accountId = "";
        }
        textView.setText(accountId);
    }

    @Override
    public void showProfileSignal(ProfileSignalBean.Data data) {
        // A missing currency gives an empty suffix after each amount.
        String currency = AccountManager.getInstance().getCurrentAccount().getCurrency();
        if (currency == null) {
            currency = "";
        }
        TextView textView = getBinding().tvTotalReceivedProfit;
        String totalReceivedProfit = data.getTotalReceivedProfit();
        String ratio = null;
        StringBuilder sb = new StringBuilder();
        sb.append(totalReceivedProfit != null ? NumberFormatUtils.formatMoney(totalReceivedProfit) : null);
        sb.append(" ");
        sb.append(currency);
        textView.setText(sb.toString());
        getBinding().tvLastSettleDate.setText(getString(R.string.until) + " " + data.getLastSettleDate());
        getBinding().tvNextSettleDate.setText(getString(R.string.next_settlement_date) + " " + data.getNextSettleDate());
        TextView textView2 = getBinding().tvPendingProfit;
        String pendingProfit = data.getPendingProfit();
        StringBuilder sb2 = new StringBuilder();
        sb2.append(pendingProfit != null ? NumberFormatUtils.formatMoney(pendingProfit) : null);
        sb2.append(" ");
        sb2.append(currency);
        textView2.setText(sb2.toString());
        TextView textView3 = getBinding().tvProfitRatio;
        String profitSharePercentage = data.getProfitSharePercentage();
        // Stored as a fraction: "0.2" becomes "20" and shows "20%"; if it is absent or the
        // multiplication fails, ratio stays null.
        if (profitSharePercentage != null) {
            String multiplied = NumberFormatUtils.multiply(profitSharePercentage, "100");
            if (multiplied != null) {
                ratio = NumberFormatUtils.formatNumber(multiplied, 0);
            }
        }
        textView3.setText(ratio + "%");
        getBinding().tvAccount.setText(data.getReceiveAccount());
        // An account from the server keeps its text and gets the update label; an empty one,
        // including null, which TextView shows as empty, gets the set-up label and the not-set
        // text instead.
        if (!(getBinding().tvAccount.getText().length() == 0)) {
            getBinding().tvAccountEdit.setText(getString(R.string.update_setting));
            return;
        }
        getBinding().tvAccountEdit.setText(getString(R.string.set_up_payment_account));
        getBinding().tvAccount.setText(getString(R.string.not_set));
    }
}
