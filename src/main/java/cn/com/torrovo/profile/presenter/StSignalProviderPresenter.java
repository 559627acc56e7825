/*
 * Drives the signal-provider screen: it checks whether the account may publish trades, upgrades it
 * to a signal provider, sets the profit-sharing percentage and loads the signal profile. Each
 * request goes through the model with an anonymous observer whose Disposable is added to
 * mRxManager. The three requests that show a loading indicator hide it again on both success and
 * error. publicTradeCondition chains into stSignalUpgrade when the server reports both
 * requirements met, and a successful upgrade is written to the stored trade account before the
 * view is told.
 */
package cn.com.torrovo.profile.presenter;

import cn.com.torrovo.common.base.BaseData;
import cn.com.torrovo.common.base.BaseDataBean;
import cn.com.torrovo.signals.activity.StProviderToPublicTradeActivity;
import cn.com.torrovo.signals.bean.PublicTradeCondition;
import cn.com.torrovo.trade.st.bean.ProFitSharingPercentageBean;
import cn.com.torrovo.trade.st.bean.ProfileSignalBean;

import com.google.gson.JsonObject;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import unnamed.StSignalProviderContract$Model;
import unnamed.StSignalProviderContract$Presenter;
import unnamed.StSignalProviderContract$View;
import unnamed.ay;
import unnamed.bg5;
import unnamed.TradeAccount;
import io.reactivex.disposables.Disposable;
import cn.com.torrovo.common.base.rx.BaseObserver;
import unnamed.ToastUtil;
import kotlin.jvm.internal.Intrinsics;
import unnamed.AccountManager;

public final class StSignalProviderPresenter extends StSignalProviderContract$Presenter {
    @Override
    public void publicTradeCondition() {
        // The loading indicator stays up until handleConditionResult or onError hides it.
        StSignalProviderContract$View view = (StSignalProviderContract$View) this.mView;
        if (view != null) {
            view.showLoading();
        }
        StSignalProviderContract$Model model = (StSignalProviderContract$Model) this.mModel;
        // A null account id is sent as an empty string; every request in this class does the same.
        String accountId = AccountManager.getInstance().getTradeAccount().getAccountId();

            model.publicTradeCondition(accountId == null ? "" : accountId, new BaseObserver() {

                @Override
                public void onHandleSuccess(Object t) {
                    this.handleConditionResult((BaseDataBean) t);
                }

                @Override
                public void onHandleSubscribe(Disposable disposable) {
                    // mRxManager collects the Disposable of every request this presenter starts.
                    StSignalProviderPresenter.this.mRxManager.add(disposable);
                }

                public void handleConditionResult(BaseDataBean data) {
                    StSignalProviderContract$View view = (StSignalProviderContract$View) StSignalProviderPresenter.this.mView;
                    if (view != null) {
                        view.hideLoading();
                    }
                    // Any other code, or a null response, only hides the loading indicator; unlike
                    // the other handlers, no toast is shown here.
                    if (Intrinsics.areEqual(data != null ? data.getCode() : null, "200")) {
                        PublicTradeCondition publicData = (PublicTradeCondition) data.getData();
                        // Upgrade directly only when both conditions are accepted, otherwise show the requirements page
                        String authorityAccepted = Intrinsics.areEqual("1", publicData != null ? publicData.getAuthorityAccepted() : null) ? "1" : null;
                        // Example: authority "1" with deposit "0" opens
                        // StProviderToPublicTradeActivity, while "1" with "1" goes straight to
                        // stSignalUpgrade, which shows its own loading indicator.
                        if (authorityAccepted == null || !Intrinsics.areEqual("1", publicData.getDepositAccepted())) {
                            // publicData travels with the key "bean" in the launch arguments.
                            StSignalProviderPresenter.this.openActivity(StProviderToPublicTradeActivity.class, ay.a(bg5.a("bean", publicData)));
                        } else {
                            StSignalProviderPresenter.this.stSignalUpgrade();
                        }
                    }
                }

                @Override
                public void onError(Throwable th) {
                    // After the base observer handles the error, the loading indicator is hidden
                    // so it does not stay on screen.
                    super.onError(th);
                    StSignalProviderContract$View view = (StSignalProviderContract$View) StSignalProviderPresenter.this.mView;
                    if (view != null) {
                        view.hideLoading();
                    }
                }
            });
    }

    @Override
    public void stProfitSharingPercentage(String percentage) {
        StSignalProviderContract$View view = (StSignalProviderContract$View) this.mView;
        if (view != null) {
            view.showLoading();
        }
        // The body is JSON, e.g. accountId "123" and percentage "30" give
        // {"accountId":"123","percentage":"30"}, sent as application/json.
        JsonObject jsonObject = new JsonObject();
        String accountId = AccountManager.getInstance().getTradeAccount().getAccountId();
        jsonObject.addProperty("accountId", accountId == null ? "" : accountId);
        jsonObject.addProperty("percentage", percentage);
        RequestBody body = RequestBody.Companion.create(jsonObject.toString(), MediaType.Companion.parse("application/json"));
        ((StSignalProviderContract$Model) mModel).stProfitSharingPercentage(body, new BaseObserver() {

            @Override
            public void onHandleSuccess(Object t) {
                this.handleUpgradeResult((ProFitSharingPercentageBean) t);
            }

            @Override
            public void onHandleSubscribe(Disposable disposable) {
                StSignalProviderPresenter.this.mRxManager.add(disposable);
            }

            public void handleUpgradeResult(ProFitSharingPercentageBean data) {
                StSignalProviderContract$View view = (StSignalProviderContract$View) StSignalProviderPresenter.this.mView;
                if (view != null) {
                    view.hideLoading();
                }
                if (!Intrinsics.areEqual("200", data != null ? data.getCode() : null)) {
                    ToastUtil.showToast(data != null ? data.getMsg() : null);
                }
                StSignalProviderContract$View view2 = (StSignalProviderContract$View) StSignalProviderPresenter.this.mView;
                // The view receives the percentage from the response payload, or an empty string
                // when the response, its payload or the value is null.
                ProFitSharingPercentageBean.Data percentageData = data != null ? data.getData() : null;
                String newPercentage = percentageData != null ? percentageData.getPercentage() : null;
                view2.showPercentage(newPercentage != null ? newPercentage : "");
            }

            @Override
            public void onError(Throwable th) {
                super.onError(th);
                // Error handling mirrors publicTradeCondition: base handling first, then the
                // loading indicator is removed.
                StSignalProviderContract$View view = (StSignalProviderContract$View) StSignalProviderPresenter.this.mView;
                if (view != null) {
                    view.hideLoading();
                }
            }
        });
    }

    @Override
    public void stProfitSharingProfileSignal() {
        // Unlike the other requests, this one shows no loading indicator, so nothing needs hiding
        // on success or error.
        StSignalProviderContract$Model model = (StSignalProviderContract$Model) this.mModel;

        String accountId = AccountManager.getInstance().getTradeAccount().getAccountId();

            model.stProfitSharingProfileSignal(accountId == null ? "" : accountId, new BaseObserver() {

                @Override
                public void onHandleSuccess(Object t) {
                    this.handleSignalData((ProfileSignalBean) t);
                }

                @Override
                public void onHandleSubscribe(Disposable disposable) {
                    StSignalProviderPresenter.this.mRxManager.add(disposable);
                }

                public void handleSignalData(ProfileSignalBean data) {
                    // Non-200 codes, including a null response, end with a toast and leave the
                    // view untouched.
                    if (!Intrinsics.areEqual("200", data != null ? data.getCode() : null)) {
                        ToastUtil.showToast(data != null ? data.getMsg() : null);
                        return;
                    }
                    ProfileSignalBean.Data body = data.getData();
                    // An empty payload or a detached view is skipped silently.
                    if (body != null) {
                        StSignalProviderContract$View view = (StSignalProviderContract$View) StSignalProviderPresenter.this.mView;
                        if (view != null) {
                            view.showSignalData(body);
                        }
                    }
                }

                @Override
                public void onError(Throwable th) {
                    super.onError(th);
                }
            });
    }

    @Override
    public void stSignalUpgrade() {
        // Also reached from publicTradeCondition when both requirements are met.
        StSignalProviderContract$View view = (StSignalProviderContract$View) this.mView;
        if (view != null) {
            view.showLoading();
        }
        StSignalProviderContract$Model model = (StSignalProviderContract$Model) this.mModel;
        String obj = AccountManager.getInstance().getTradeAccount().getAccountId();

            model.stSignalUpgrade(obj == null ? "" : obj, new BaseObserver() {

                @Override
                public void onHandleSuccess(Object t) {
                    this.handleUpgradeResult((BaseData) t);
                }

                @Override
                public void onHandleSubscribe(Disposable disposable) {
                    StSignalProviderPresenter.this.mRxManager.add(disposable);
                }

                public void handleUpgradeResult(BaseData data) {
                    StSignalProviderContract$View view = (StSignalProviderContract$View) StSignalProviderPresenter.this.mView;
                    if (view != null) {
                        view.hideLoading();
                    }
                    // On failure the server message is shown as a toast and the stored account is
                    // left unchanged.
                    if (!Intrinsics.areEqual(data != null ? data.getCode() : null, "200")) {
                        ToastUtil.showToast(data != null ? data.getMsg() : null);
                        return;
                    }
                    // The flag is set on the trade account object that AccountManager returns and
                    // then written through the trade account DAO; only after that is the view told
                    // to switch to provider state.
                    TradeAccount tradeAccount = AccountManager.getInstance().getTradeAccount();
                    // The flag is stored as the string "true", not a boolean.
                    tradeAccount.setSignalProvider("true");
                    AccountManager.getInstance().getDaoSession().getTradeAccountDao().update(tradeAccount);
                    StSignalProviderContract$View view2 = (StSignalProviderContract$View) StSignalProviderPresenter.this.mView;
                    if (view2 != null) {
                        view2.updateSignalProvider(true);
                    }
                }

                @Override
                public void onError(Throwable th) {
                    super.onError(th);
                    StSignalProviderContract$View view = (StSignalProviderContract$View) StSignalProviderPresenter.this.mView;
                    if (view != null) {
                        view.hideLoading();
                    }
                }
            });
    }
}
