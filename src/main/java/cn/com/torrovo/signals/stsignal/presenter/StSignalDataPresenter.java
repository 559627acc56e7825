/*
 * Fetches the chart and settlement data for one signal and pushes each result to the attached
 * view. Each public request method asks the model for one dataset and hands it an anonymous
 * BaseObserver. The request carries either the login token or a JSON body. That observer registers
 * its subscription with the shared mRxManager and casts the raw result to the expected bean. On a
 * "200" code it forwards the payload to a matching view method; otherwise it shows the message as
 * an error or a toast. The settlement result is the only response kept as presenter state, and it
 * can be read through its getter once the view is notified.
 */
package cn.com.torrovo.signals.stSignal.presenter;

import cn.com.torrovo.signals.stSignal.model.CategoryObj;
import cn.com.torrovo.signals.stSignal.model.FollowerDataObj;
import cn.com.torrovo.signals.stSignal.model.FundObj;
import cn.com.torrovo.signals.stSignal.model.MonthlyReturnRate;
import cn.com.torrovo.signals.stSignal.model.OtherObj;
import cn.com.torrovo.signals.stSignal.model.ProductObj;
import cn.com.torrovo.signals.stSignal.model.ProjectionObj;
import cn.com.torrovo.signals.stSignal.model.STSignalDataCategoryItemBean;
import cn.com.torrovo.signals.stSignal.model.STSignalDataFollowerItemBean;
import cn.com.torrovo.signals.stSignal.model.STSignalDataFundItemBean;
import cn.com.torrovo.signals.stSignal.model.STSignalDataOtherItemBean;
import cn.com.torrovo.signals.stSignal.model.STSignalDataProductItemBean;
import cn.com.torrovo.signals.stSignal.model.STSignalDataReturnRateItemBean;
import cn.com.torrovo.signals.stSignal.model.STSignalDataRiskBandChartBean;
import cn.com.torrovo.signals.stSignal.model.STSignalProjectionItemBean;
import cn.com.torrovo.signals.stSignal.model.SignalDataRiskBand;
import cn.com.torrovo.trade.st.bean.StSignalDataSettlementBean;

import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import unnamed.AccountManager;
import cn.com.torrovo.common.base.rx.BaseObserver;
import unnamed.StSignalContract$View;
import unnamed.ToastUtil;
import io.reactivex.disposables.Disposable;
import kotlin.jvm.internal.Intrinsics;

public final class StSignalDataPresenter extends StSignalContract$DataPresenter {

    /**
     * Login token sent with most chart requests. It stays empty when no user is logged in or the
     * account manager returns a null token, and it changes after construction only through
     * setToken.
     */
    private String token  = "";

    /**
     * Payload of the last successful profit-sharing settlement response; null until
     * profitSignalDetails receives a "200" reply.
     */
    private StSignalDataSettlementBean.Data settlementDataBean;

    /**
     * Banner image list held for callers; nothing in this class adds to it, so it holds only what
     * setBannerPicList supplies or stays empty.
     */
    private ArrayList<String> bannerPicList = new ArrayList<>();

    /**
     * Captures the token once, so a login or logout after the presenter is built does not change
     * what the token-based chart requests send.
     */
    public StSignalDataPresenter() {
        if (AccountManager.getInstance().getLoginState().isLogin()) {
            String userToken = AccountManager.getInstance().getUserInfo().getToken();
            if (userToken != null) token = userToken;
        }
    }

    public final ArrayList<String> getBannerPicList() {
        return bannerPicList;
    }

    public final StSignalDataSettlementBean.Data getSettlementDataBean() {
        return this.settlementDataBean;
    }

    public final String getToken() {
        return token;
    }

    @Override
    public void chartCategory(String signalId) {
        // Kotlin-style null check: a null signalId throws at once, before any request is made.
        Intrinsics.checkNotNullParameter(signalId, "signalId");
        
        // Copied to a local so the null check and the call use the same reference; with no model
        // attached the request is skipped and the view hears nothing.
        StSignalContract$Model model = mModel;
        if (model != null) {
            model.chartCategory(signalId, token, new BaseObserver() {
                @Override
                public void handleDisposable(Disposable d) {
                    // Each request hands its subscription to the same mRxManager, which collects
                    // every disposable this presenter creates.
                    mRxManager.add(d);
                }
                
                @Override
                public void handleResult(Object t) {
                    // The model delivers an untyped result; a response of any other bean type
                    // would throw ClassCastException here.
                    handleResponse((STSignalDataCategoryItemBean) t);
                }
                
                public void handleResponse(STSignalDataCategoryItemBean t) {
                    // areEqual is null-safe, so a null response or a null code falls to the else
                    // branch instead of throwing. There a null response yields a null message, and
                    // nothing is shown.
                    if (Intrinsics.areEqual(t != null ? t.getCode() : null, "200")) {
                        CategoryObj data = t.getData();
                        // A "200" reply with no data is dropped without telling the view.
                        if (data != null) {
                            StSignalContract$View view = mView;
                            if (view != null) {
                                view.showCategory(data);
                            }
                        }
                    } else {
                        String msg = t != null ? t.getMsg() : null;
                        if (msg != null) {
                            StSignalContract$View view = mView;
                            if (view != null) {
                                view.showError(msg);
                            }
                        }
                    }
                }
                
                @Override
                public void onError(Throwable e) {
                    // The base handler runs first, then the view's loading indicator is hidden, so
                    // a failed request does not leave it showing.
                    super.onError(e);
                    StSignalContract$View view = mView;
                    if (view != null) {
                        view.hideLoading();
                    }
                }
            });
        }
    }

    @Override
    public void chartFollower(String signalId) {
        Intrinsics.checkNotNullParameter(signalId, "signalId");
        
        // Same flow as chartCategory, with the follower payload going to showFollower.
        StSignalContract$Model model = mModel;
        if (model != null) {
            model.chartFollower(signalId, token, new BaseObserver() {
                @Override
                public void handleDisposable(Disposable d) {
                    mRxManager.add(d);
                }
                
                @Override
                public void handleResult(Object t) {
                    handleResponse((STSignalDataFollowerItemBean) t);
                }
                
                public void handleResponse(STSignalDataFollowerItemBean t) {
                    // Same code check as chartCategory; a null payload or a missing view drops the
                    // reply.
                    if (Intrinsics.areEqual(t != null ? t.getCode() : null, "200")) {
                        FollowerDataObj data = t.getData();
                        if (data != null) {
                            StSignalContract$View view = mView;
                            if (view != null) {
                                view.showFollower(data);
                            }
                        }
                    } else {
                        String msg = t != null ? t.getMsg() : null;
                        if (msg != null) {
                            StSignalContract$View view = mView;
                            if (view != null) {
                                view.showError(msg);
                            }
                        }
                    }
                }
                
                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    StSignalContract$View view = mView;
                    if (view != null) {
                        view.hideLoading();
                    }
                }
            });
        }
    }

    @Override
    public void chartFund(String signalId) {
        Intrinsics.checkNotNullParameter(signalId, "signalId");
        
        StSignalContract$Model model = mModel;
        if (model != null) {
            // Fund data arrives as a list, passed whole to showFund.
            model.chartFund(signalId, token, new BaseObserver() {
                @Override
                public void handleDisposable(Disposable d) {
                    mRxManager.add(d);
                }
                
                @Override
                public void handleResult(Object t) {
                    handleResponse((STSignalDataFundItemBean) t);
                }
                
                public void handleResponse(STSignalDataFundItemBean t) {
                    // Unlike the other chart handlers, a null fund response returns here before
                    // the code check; the result is the same, with nothing shown.
                    if (t == null) return;
                    if (Intrinsics.areEqual(t.getCode(), "200")) {
                        ArrayList<FundObj> data = t.getData();
                        if (data != null) {
                            StSignalContract$View view = mView;
                            if (view != null) {
                                view.showFund(data);
                            }
                        }
                    } else {
                        String msg = t.getMsg();
                        if (msg != null) {
                            StSignalContract$View view = mView;
                            if (view != null) {
                                view.showError(msg);
                            }
                        }
                    }
                }
                
                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    StSignalContract$View view = mView;
                    if (view != null) {
                        view.hideLoading();
                    }
                }
            });
        }
    }

    @Override
    public void chartOther(String signalId) {
        Intrinsics.checkNotNullParameter(signalId, "signalId");
        
        // Mirrors chartCategory for the remaining statistics, delivered through showOther.
        StSignalContract$Model model = mModel;
        if (model != null) {
            model.chartOther(signalId, token, new BaseObserver() {
                @Override
                public void handleDisposable(Disposable d) {
                    mRxManager.add(d);
                }
                
                @Override
                public void handleResult(Object t) {
                    handleResponse((STSignalDataOtherItemBean) t);
                }
                
                public void handleResponse(STSignalDataOtherItemBean t) {
                    if (Intrinsics.areEqual(t != null ? t.getCode() : null, "200")) {
                        OtherObj data = t.getData();
                        if (data != null) {
                            StSignalContract$View view = mView;
                            if (view != null) {
                                view.showOther(data);
                            }
                        }
                    } else {
                        String msg = t != null ? t.getMsg() : null;
                        if (msg != null) {
                            StSignalContract$View view = mView;
                            if (view != null) {
                                view.showError(msg);
                            }
                        }
                    }
                }
                
                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    StSignalContract$View view = mView;
                    if (view != null) {
                        view.hideLoading();
                    }
                }
            });
        }
    }

    @Override
    public void chartProduct(String signalId) {
        Intrinsics.checkNotNullParameter(signalId, "signalId");
        
        mModel.chartProduct(signalId, token, new BaseObserver() {
            @Override
            public void handleDisposable(Disposable d) {
                mRxManager.add(d);
            }
            
            @Override
            public void handleResult(Object t) {
                handleResponse((STSignalDataProductItemBean) t);
            }
            
            public void handleResponse(STSignalDataProductItemBean t) {
                if (Intrinsics.areEqual(t != null ? t.getCode() : null, "200")) {
                    // The product list goes to showProduct as received; an empty list is still
                    // passed on, and only a null one is skipped.
                    ArrayList<ProductObj> data = t.getData();
                    if (data != null) {
                        StSignalContract$View view = mView;
                        if (view != null) {
                            view.showProduct(data);
                        }
                    }
                } else {
                    String msg = t != null ? t.getMsg() : null;
                    if (msg != null) {
                        StSignalContract$View view = mView;
                        if (view != null) {
                            view.showError(msg);
                        }
                    }
                }
            }
            
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                StSignalContract$View view = mView;
                if (view != null) {
                    view.hideLoading();
                }
            }
        });
    }

    @Override
    public void chartProjection(String signalId) {
        Intrinsics.checkNotNullParameter(signalId, "signalId");
        // Reads the current login token instead of the one cached at construction
        String userToken = "";
        // A logged-out user or a null token gives an empty string, matching the cached field's
        // default.
        if (AccountManager.getInstance().getLoginState().isLogin()) {
            // This local shadows the token field, which is neither read nor updated here.
            String token = AccountManager.getInstance().getUserInfo().getToken();
            if (token != null) userToken = token;
        }
        mModel.chartProjection(signalId, userToken, new BaseObserver() {
            @Override
            public void handleDisposable(Disposable d) {
                mRxManager.add(d);
            }
            
            @Override
            public void handleResult(Object t) {
                handleResponse((STSignalProjectionItemBean) t);
            }
            
            public void handleResponse(STSignalProjectionItemBean t) {
                // Projection uses the same "200" test, and its payload goes to showProjection.
                if (Intrinsics.areEqual(t != null ? t.getCode() : null, "200")) {
                    ProjectionObj data = t.getData();
                    if (data != null) {
                        StSignalContract$View view = mView;
                        if (view != null) {
                            view.showProjection(data);
                        }
                    }
                } else if (!(t == null || t.getMsg() == null)) {
                    StSignalContract$View view = mView;
                    if (view != null) {
                        view.hideLoading();
                    }
                }
                // Runs after every response, whatever its code, so loading ends even on a "200"
                // reply with null data.
                StSignalContract$View view = mView;
                if (view != null) {
                    view.hideLoading();
                }
            }
            
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                StSignalContract$View view = mView;
                if (view != null) {
                    view.hideLoading();
                }
            }
        });
    }

    public final void setBannerPicList(ArrayList<String> bannerPicList) {
        // Throws on null; an empty list is accepted and replaces the current one.
        Intrinsics.checkNotNullParameter(bannerPicList, "<set-?>");
        this.bannerPicList = bannerPicList;
    }

    public final void setSettlementDataBean(StSignalDataSettlementBean.Data settlementDataBean) {
        this.settlementDataBean = settlementDataBean;
    }

    public final void setToken(String token) {
        // Replacing the token affects later chart requests except chartProjection, which reads the
        // login state itself.
        Intrinsics.checkNotNullParameter(token, "<set-?>");
        this.token = token;
    }

    @Override
    public void stMonthlyRiskBandChart(String signalId) {
        Intrinsics.checkNotNullParameter(signalId, "signalId");
        
        // Builds the request body with accountId, startYear and endYear; the signal id is sent
        // under the accountId key.
        JsonObject object = new JsonObject();
        object.addProperty("accountId", signalId);
        // The start year is fixed, while the end year follows the device clock, so the requested
        // range grows by one year each new calendar year.
        object.addProperty("startYear", "2023");
        object.addProperty("endYear", String.valueOf(LocalDate.now().getYear()));
        RequestBody.Companion companion = RequestBody.Companion;
        String jsonObject = object.toString();
        Intrinsics.checkNotNullExpressionValue(jsonObject, "toString(...)");
        // Serialized as an application/json body; no token is added, unlike the id-based chart
        // calls.
        RequestBody body = companion.create(jsonObject, MediaType.Companion.parse("application/json"));
        
        StSignalContract$Model model = mModel;
        if (model != null) {
            model.stMonthlyRiskBandChart(body, new BaseObserver() {
                @Override
                public void handleDisposable(Disposable d) {
                    mRxManager.add(d);
                }
                
                @Override
                public void handleResult(Object t) {
                    handleResponse((STSignalDataRiskBandChartBean) t);
                }
                
                public void handleResponse(STSignalDataRiskBandChartBean t) {
                    // Loading is hidden before the code is checked, so both the success and the
                    // failure paths end it.
                    StSignalContract$View view = mView;
                    if (view != null) {
                        view.hideLoading();
                    }
                    if (Intrinsics.areEqual("200", t != null ? t.getCode() : null)) {
                        SignalDataRiskBand data = t.getData();
                        if (data != null) {
                            StSignalContract$View resultView = mView;
                            if (resultView != null) {
                                resultView.showRiskBand(data);
                            }
                        }
                    } else {
                        // Failures show a toast rather than calling the view's error method; with
                        // a null response the toast receives null.
                        ToastUtil.show(t != null ? t.getMsg() : null);
                    }
                }
                
                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    StSignalContract$View view = mView;
                    if (view != null) {
                        view.hideLoading();
                    }
                }
            });
        }
    }

    @Override
    public void profitSignalDetails(String accountId, String signalId) {
        Intrinsics.checkNotNullParameter(accountId, "accountId");
        Intrinsics.checkNotNullParameter(signalId, "signalId");
        // There is no onError override here, so transport errors go only to BaseObserver's default
        // handling and loading is not hidden by this presenter.
        mModel.stProfitSharingSignalDetails(accountId, signalId, new BaseObserver() {
            @Override
            public void handleDisposable(Disposable d) {
                mRxManager.add(d);
            }

            @Override
            public void handleResult(Object t) {
                handleResponse((StSignalDataSettlementBean) t);
            }

            public void handleResponse(StSignalDataSettlementBean t) {
                // A null response, a null code or any code other than "200" shows the message,
                // possibly null, and stops, leaving the previous settlement bean untouched.
                if (!"200".equals(t != null ? t.getCode() : null)) {
                    ToastUtil.show(t != null ? t.getMsg() : null);
                    return;
                }
                // Stored before notifying, so the view can read the new data through
                // getSettlementDataBean inside showProfitDetails.
                setSettlementDataBean(t.getData());
                StSignalContract$View view = mView;
                if (view != null) {
                    view.showProfitDetails();
                }
            }
        });
    }

    @Override
    public void stReturnRateChart(String signalId) {
        Intrinsics.checkNotNullParameter(signalId, "signalId");
        
        // Same request body as the risk-band chart: the signal id under accountId and the same
        // year range.
        JsonObject object = new JsonObject();
        object.addProperty("accountId", signalId);
        object.addProperty("startYear", "2023");
        object.addProperty("endYear", String.valueOf(LocalDate.now().getYear()));
        RequestBody.Companion companion = RequestBody.Companion;
        String jsonObject = object.toString();
        Intrinsics.checkNotNullExpressionValue(jsonObject, "toString(...)");
        RequestBody body = companion.create(jsonObject, MediaType.Companion.parse("application/json"));
        
        StSignalContract$Model model = mModel;
        if (model != null) {
            model.stReturnRateChart(body, new BaseObserver() {
                @Override
                public void handleDisposable(Disposable d) {
                    mRxManager.add(d);
                }
                
                @Override
                public void handleResult(Object t) {
                    handleResponse((STSignalDataReturnRateItemBean) t);
                }
                
                public void handleResponse(STSignalDataReturnRateItemBean t) {
                    // As with the risk band, loading ends before the result is examined.
                    StSignalContract$View view = mView;
                    if (view != null) {
                        view.hideLoading();
                    }
                    if (Intrinsics.areEqual("200", t != null ? t.getCode() : null)) {
                        // Monthly return data goes to showReturnRate when present; null data
                        // leaves the view with loading hidden and nothing else.
                        MonthlyReturnRate data = t.getData();
                        if (data != null) {
                            StSignalContract$View resultView = mView;
                            if (resultView != null) {
                                resultView.showReturnRate(data);
                            }
                        }
                    } else {
                        String msg = t != null ? t.getMsg() : null;
                        // A missing message becomes an empty string here, whereas the risk-band
                        // handler passes null straight to the toast.
                        ToastUtil.show(msg != null ? msg : "");
                    }
                }
                
                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    StSignalContract$View view = mView;
                    if (view != null) {
                        view.hideLoading();
                    }
                }
            });
        }
    }

}
