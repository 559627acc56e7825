/*
 * Runs two network requests for a signal search screen and sends their results to the view held in
 * mView. A keyword search builds a paged JSON body and passes it to the model. Its observer then
 * shows the signal list, a general error, or a separate 1004 error, depending on the response
 * code. An account-type query sends the user's token and, on success, either opens HtmlActivity or
 * hands the returned object to MT4AccountNavigator. Both observers give their Disposable to
 * mRxManager, and most view calls check mView for null first.
 */
package cn.com.torrovo.signals.stSignal.presenter;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import cn.com.torrovo.R;
import cn.com.torrovo.page.html.HtmlActivity;
import cn.com.torrovo.page.user.accountManager.bean.MT4AccountTypeBean;
import cn.com.torrovo.page.user.accountManager.bean.MT4AccountTypeData;
import cn.com.torrovo.page.user.accountManager.bean.MT4AccountTypeObj;
import cn.com.torrovo.signals.stSignal.model.STSignalListSignalBean;
import cn.com.torrovo.signals.stSignal.model.SignalSearchData;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import unnamed.AccountManager;
import cn.com.torrovo.common.base.rx.BaseObserver;
import io.reactivex.disposables.Disposable;
import kotlin.jvm.internal.Intrinsics;
import unnamed.MT4AccountNavigator;
import unnamed.SignalSearchView;
import unnamed.ToastUtil;

public final class StSignalSearchPresenter extends StSignalContract.SearchPresenter {

    /**
     * Holds banner image paths; this presenter only exposes it through the accessors below, and
     * the setter replaces the list reference without copying it.
     */
    private ArrayList<String> bannerPicList = new ArrayList<>();

    public final ArrayList<String> getBannerPicList() {
        return this.bannerPicList;
    }

    public final void setBannerPicList(ArrayList<String> arrayList) {
        this.bannerPicList = arrayList;
    }

    @Override
    public void getSearchSignal(String searchKeyword, String sortBy, final int pageNum) {
        // An empty or null keyword stops the search before any request is built: loading is hidden
        // and a toast asks for a valid key, so the model is never called.
        if (TextUtils.isEmpty(searchKeyword)) {
            SignalSearchView view = (SignalSearchView) this.mView;
            if (view != null) {
                view.hideLoading();
            }
            ToastUtil.showToast(getContext().getString(R.string.please_enter_the_correct_search_key));
            return;
        }
        JsonObject jsonObject = new JsonObject();
        // The account id is read only for a logged-in user; otherwise an empty string is sent, so
        // getAccountInfo is not called when logged out.
        jsonObject.addProperty("accountId", AccountManager.getInstance().getUserInfo().isLogin() ? AccountManager.getInstance().getAccountInfo().getAccountId() : "");
        jsonObject.addProperty("limit", (Number) 0);
        jsonObject.addProperty("searchText", searchKeyword);
        jsonObject.addProperty("sortBy", sortBy);
        // pageNum is sent unchanged and is also captured by the observer, so the view learns which
        // page a result list belongs to.
        jsonObject.addProperty("pageNum", Integer.valueOf(pageNum));
        jsonObject.addProperty("pageSize", (Number) 10);
        // The body is the JSON text, sent with content type application/json.
        RequestBody create = RequestBody.Companion.create(jsonObject.toString(), MediaType.Companion.parse("application/json"));
        StSignalContract.Model baseModel = (StSignalContract.Model) this.mModel;
        BaseObserver baseObserver = new BaseObserver() {
            @Override
            public void onSubscribe(Disposable disposable) {
                // Hands the subscription to mRxManager, which both requests in this presenter
                // share.
                StSignalSearchPresenter.this.mRxManager.add(disposable);
            }

            @Override
            public void onError(Throwable errorMessage) {
                super.onError(errorMessage);
                SignalSearchView view2 = (SignalSearchView) StSignalSearchPresenter.this.mView;
                if (view2 != null) {
                    // A failed request reports code -2 with an empty message.
                    view2.showError(-2, "");
                }
            }

            @Override
            public void onNext(Object value) {
                handleSearchResult((STSignalListSignalBean) value);
            }

            public void handleSearchResult(STSignalListSignalBean data) {
                SignalSearchView view2;
                ArrayList<SignalSearchData> data2;
                // Only code "200" counts as success; on success, a null bean or null list is
                // dropped and the view is left unchanged.
                if (Intrinsics.areEqual(data != null ? data.getCode() : null, "200")) {
                    if (data == null || (data2 = data.getData()) == null) {
                        return;
                    }
                    int i2 = pageNum;
                    StSignalSearchPresenter stSignalSearchPresenter = StSignalSearchPresenter.this;
                    SignalSearchView view3 = (SignalSearchView) stSignalSearchPresenter.mView;
                    if (view3 != null) {
                        // For example, a request for page 2 that returns five items passes those
                        // five items and 2 to showSignalList.
                        view3.showSignalList(data2, i2);
                        return;
                    }
                    return;
                }
                // Any code other than "200" and "1004", including a null bean, lands here; a null
                // bean, a missing context or a missing view means nothing is shown.
                if (!Intrinsics.areEqual(data != null ? data.getCode() : null, "1004")) {
                    if (StSignalSearchPresenter.this.getContext() == null || data == null || (view2 = (SignalSearchView) StSignalSearchPresenter.this.mView) == null) {
                        return;
                    }
                    view2.showError(-2, String.valueOf(data.getMsg()));
                    return;
                }
                // Reaching this branch means the code equalled "1004", so data is non-null; the
                // view receives 1004 as the error code, not the -2 used for other failures.
                if (StSignalSearchPresenter.this.getContext() != null) {
                    SignalSearchView view4 = (SignalSearchView) StSignalSearchPresenter.this.mView;
                    if (view4 != null) {
                        view4.showError(1004, String.valueOf(data.getMsg()));
                    }
                }
            }
        };
        baseModel.getSearchSignal(create, baseObserver);
    }

    @Override
    public void queryStAccountType() {
        ((SignalSearchView) this.mView).showLoading();
        HashMap<String, String> hashMap = new HashMap<>();
        String token = AccountManager.getInstance().getUserInfo().getToken();
        // A missing token is sent as an empty string, so the map never holds a null value.
        if (token == null) {
            token = "";
        }
        hashMap.put("token", token);
        ((StSignalContract.Model) this.mModel).queryMT4AccountType(hashMap, new BaseObserver() {
            @Override
            public void onSubscribe(Disposable disposable) {
                StSignalSearchPresenter.this.mRxManager.add(disposable);
            }

            @Override
            public void onError(Throwable errorMessage) {
                super.onError(errorMessage);
                SignalSearchView view2 = (SignalSearchView) StSignalSearchPresenter.this.mView;
                if (view2 != null) {
                    view2.hideLoading();
                }
            }

            @Override
            public void onNext(Object t) {
                handleAccountTypeResult((MT4AccountTypeBean) t);
            }

            public void handleAccountTypeResult(MT4AccountTypeBean resMT4AccountTypeModel) {
                ((SignalSearchView) StSignalSearchPresenter.this.mView).hideLoading();
                // Only result code "V00000" counts as success; any other code shows the server's
                // msgInfo as a toast.
                if (Intrinsics.areEqual(resMT4AccountTypeModel.getResultCode(), "V00000")) {
                    MT4AccountTypeData data = resMT4AccountTypeModel.getData();
                    MT4AccountTypeObj obj = data != null ? data.getObj() : null;
                    // An obj whose applyTpe is 2 opens HtmlActivity with tradeType 17 in its
                    // extras; a null obj or any other applyTpe goes to the navigator branch.
                    if (obj != null && obj.getApplyTpe() == 2) {
                        StSignalSearchPresenter stSignalSearchPresenter = StSignalSearchPresenter.this;
                        Bundle bundle = new Bundle();
                        bundle.putInt("tradeType", 17);
                        stSignalSearchPresenter.openActivity(HtmlActivity.class, bundle);
                    } else {
                        SignalSearchView view = (SignalSearchView) StSignalSearchPresenter.this.mView;
                        if (view != null) {
                            MT4AccountNavigator mT4AccountNavigator = MT4AccountNavigator.INSTANCE;
                            Activity activity = view.getActivity();
                            // checkNotNull throws when obj is null, so navigate is only reached
                            // with a non-null obj; 0 is passed as its third argument.
                            Intrinsics.checkNotNull(obj);
                            mT4AccountNavigator.navigate(activity, obj, 0);
                        }
                    }
                } else {
                    ToastUtil.showToast(resMT4AccountTypeModel.getMsgInfo());
                }
            }
        });
    }
}
