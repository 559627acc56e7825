/*
 * Presenter for the filtered-signal detail screen. Each public method shows loading on the view,
 * builds a request from the current account in AccountManager, and hands it to the model with an
 * observer that routes the outcome back to the view. getFilterSignal posts a JSON range filter and
 * sends either the result list or an error code to the view. queryStAccountType checks the account
 * type using the settings token, then either offers registration in a dialog or navigates on.
 * addWatchFans and removeWatchFans send the same JSON body to two different model calls and report
 * the new watch state for a list position. Every observer adds its Disposable to mRxManager and
 * hides loading on error.
 */
package cn.com.torrovo.signals.stSignal.presenter;

import android.app.Activity;
import android.os.Bundle;

import cn.com.torrovo.R;
import cn.com.torrovo.common.base.BaseData;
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
import unnamed.BaseView;
import unnamed.ConfirmDialog;
import io.reactivex.disposables.Disposable;
import kotlin.jvm.internal.Intrinsics;
import unnamed.MT4AccountNavigator;
import unnamed.StSignalFilterDetailView;
import unnamed.ToastUtil;

public final class StSignalFilterDetailPresenter extends StSignalContract$FilterDetailPresenter {

    /**
     * The eight ints go into the JSON body as from/to pairs, with limit fixed at 0. accountId is
     * taken straight from the user info.
     */
    @Override
    public void getFilterSignal(int returnRateFrom, int returnRateTo, int copiedFundsFrom, int copiedFundsTo, int followerCountFrom, int followerCountTo, int profitableTradesFrom, int profitableTradesTo) {
        ((StSignalFilterDetailView) this.mView).showLoading();
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("accountId", AccountManager.getInstance().getUserInfo().getAccountId());
        jsonObject.addProperty("copiedFundsFrom", Integer.valueOf(copiedFundsFrom));
        jsonObject.addProperty("copiedFundsTo", Integer.valueOf(copiedFundsTo));
        jsonObject.addProperty("followerCountFrom", Integer.valueOf(followerCountFrom));
        jsonObject.addProperty("followerCountTo", Integer.valueOf(followerCountTo));
        jsonObject.addProperty("limit", Integer.valueOf(0));
        jsonObject.addProperty("profitableTradesFrom", Integer.valueOf(profitableTradesFrom));
        jsonObject.addProperty("profitableTradesTo", Integer.valueOf(profitableTradesTo));
        jsonObject.addProperty("returnRateFrom", Integer.valueOf(returnRateFrom));
        jsonObject.addProperty("returnRateTo", Integer.valueOf(returnRateTo));
        Intrinsics.checkNotNullExpressionValue(jsonObject.toString(), "toString(...)");
        ((StSignalContract$Model) this.mModel).filterSignal(RequestBody.Companion.create(jsonObject.toString(), MediaType.Companion.parse("application/json")), new BaseObserver() {
            @Override
            public void onSuccess(Object data) {
                handleFilterResult((STSignalListSignalBean) data);
            }

            public void handleFilterResult(STSignalListSignalBean model) {
                ArrayList<SignalSearchData> data;
                // Three-way dispatch. "200" with non-null data shows the results, and "200" with
                // null data does nothing. "1004" shows error 1004. Any other code shows error -2,
                // but only when the model is non-null.
                if (Intrinsics.areEqual(model != null ? model.getCode() : null, "200")) {
                    if (!(model == null || (data = model.getData()) == null)) {
                        ((StSignalFilterDetailView) StSignalFilterDetailPresenter.this.mView).showFilterResult(data);
                    }
                } else if (Intrinsics.areEqual(model != null ? model.getCode() : null, "1004")) {
                    // The model is non-null here because a null model yields a null code.
                    // String.valueOf turns a null message into "null".
                    if (StSignalFilterDetailPresenter.this.getContext() != null) {
                        ((StSignalFilterDetailView) StSignalFilterDetailPresenter.this.mView).showFilterError(1004, String.valueOf(model.getMsg()));
                    }
                } else {
                    // A null model also lands in this branch, but no error is shown for it.
                    if (StSignalFilterDetailPresenter.this.getContext() != null && model != null) {
                        ((StSignalFilterDetailView) StSignalFilterDetailPresenter.this.mView).showFilterError(-2, String.valueOf(model.getMsg()));
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // A transport failure only hides loading; nothing is passed to showFilterError.
                Object view = StSignalFilterDetailPresenter.this.mView;
                if (view != null) {
                    ((StSignalFilterDetailView) view).hideLoading();
                }
            }

            @Override
            public void onSubscribed(Disposable fw) {
                StSignalFilterDetailPresenter.this.mRxManager.add(fw);
            }
        });
    }

    /**
     * A null settings token is sent as "" under the "token" key.
     */
    @Override
    public void queryStAccountType() {
        ((StSignalFilterDetailView) this.mView).showLoading();
        HashMap<String, String> hashMap = new HashMap<>();
        String token = AccountManager.getInstance().getSettings().getToken();
        hashMap.put("token", token == null ? "" : token);
        ((StSignalContract$Model) this.mModel).queryMT4AccountType(hashMap, new BaseObserver() {
            @Override
            public void onSuccess(Object data) {
                handleAccountType((MT4AccountTypeBean) data);
            }

            public void handleAccountType(MT4AccountTypeBean resMT4AccountTypeModel) {
                // Loading is hidden first, whatever the result.
                Intrinsics.checkNotNullParameter(resMT4AccountTypeModel, "resMT4AccountTypeModel");
                ((StSignalFilterDetailView) StSignalFilterDetailPresenter.this.mView).hideLoading();
                // Only "V00000" counts as success; any other result code shows msgInfo as a toast.
                if (Intrinsics.areEqual(resMT4AccountTypeModel.getResultCode(), "V00000")) {
                    MT4AccountTypeData data = resMT4AccountTypeModel.getData();
                    MT4AccountTypeObj obj = data != null ? data.getObj() : null;
                    // The dialog appears only when obj is present, applyTpe is 2 and regulator is
                    // "1". Otherwise, if the view is attached, navigation runs, and checkNotNull
                    // throws when the response carried no obj.
                    if ((obj != null && obj.getApplyTpe() == 2) && Intrinsics.areEqual(obj.getRegulator(), "1")) {
                        ConfirmDialog negativeText = new ConfirmDialog(StSignalFilterDetailPresenter.this.getContext()).setMessage(StSignalFilterDetailPresenter.this.getContext().getString(R.string.you_need_to_do_to_open)).setPositiveText(StSignalFilterDetailPresenter.this.getContext().getString(R.string.yes_register)).setNegativeText(StSignalFilterDetailPresenter.this.getContext().getString(R.string.no));
                        final StSignalFilterDetailPresenter stSignalFilterDetailPresenter = StSignalFilterDetailPresenter.this;
                        // Only the positive button gets a listener, and it opens the registration
                        // page; the negative button just carries its text.
                        negativeText.setPositiveListener(() -> openRegisterPage(stSignalFilterDetailPresenter)).show();
                    } else if (StSignalFilterDetailPresenter.this.mView != null) {
                        MT4AccountNavigator mT4AccountNavigator = MT4AccountNavigator.INSTANCE;
                        Activity activity = ((StSignalFilterDetailView) StSignalFilterDetailPresenter.this.mView).getActivity();
                        Intrinsics.checkNotNull(obj);
                        mT4AccountNavigator.navigate(activity, obj, 0);
                    }
                } else {
                    ToastUtil.showToast(resMT4AccountTypeModel.getMsgInfo());
                }
            }

            // Opens HtmlActivity with tradeType 17 in the bundle.
            private void openRegisterPage(StSignalFilterDetailPresenter presenter) {
                Bundle bundle = new Bundle();
                bundle.putInt("tradeType", 17);
                presenter.openActivity(HtmlActivity.class, bundle);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                Object view = StSignalFilterDetailPresenter.this.mView;
                if (view != null) {
                    ((StSignalFilterDetailView) view).hideLoading();
                }
            }

            @Override
            public void onSubscribed(Disposable fw) {
                StSignalFilterDetailPresenter.this.mRxManager.add(fw);
            }
        });
    }

    /**
     * signalId is sent as watchFansAccountId with an empty type; position is held by the observer
     * and echoed back so the view updates that row.
     */
    @Override
    public void addWatchFans(String signalId, final int position) {
        Intrinsics.checkNotNullParameter(signalId, "signalId");
        ((StSignalFilterDetailView) this.mView).showLoading();
        JsonObject jsonObject = new JsonObject();
        String accountId = AccountManager.getInstance().getUserInfo().getAccountId();
        // A null account id is sent as "".
        if (accountId == null) {
            accountId = "";
        }
        jsonObject.addProperty("accountId", accountId);
        jsonObject.addProperty("type", "");
        jsonObject.addProperty("watchFansAccountId", signalId);
        Intrinsics.checkNotNullExpressionValue(jsonObject.toString(), "toString(...)");
        RequestBody create = RequestBody.Companion.create(jsonObject.toString(), MediaType.Companion.parse("application/json"));
        StSignalContract$Model model = (StSignalContract$Model) this.mModel;
        // stToken must be non-null and travels separately from the JSON body.
        String stToken = AccountManager.getInstance().getUserInfo().getStToken();
        Intrinsics.checkNotNullExpressionValue(stToken, "getStToken(...)");
        model.watchFans(create, stToken, new BaseObserver() {
            @Override
            public void onSuccess(Object data) {
                onWatchFansAdded((BaseData) data);
            }

            public void onWatchFansAdded(BaseData model) {
                // "200" marks the row as watched. Any other result shows the message, or null when
                // the model itself is null, if a context exists.
                if (Intrinsics.areEqual(model != null ? model.getCode() : null, "200")) {
                    ((StSignalFilterDetailView) StSignalFilterDetailPresenter.this.mView).updateWatchState(true, position);
                } else if (StSignalFilterDetailPresenter.this.getContext() != null) {
                    ((StSignalFilterDetailView) StSignalFilterDetailPresenter.this.mView).showMessage(model != null ? model.getMsg() : null);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                BaseView view = (StSignalFilterDetailView) StSignalFilterDetailPresenter.this.mView;
                if (view != null) {
                    view.hideLoading();
                }
            }

            @Override
            public void onSubscribed(Disposable fw) {
                StSignalFilterDetailPresenter.this.mRxManager.add(fw);
            }
        });
    }

    /**
     * Sends the same body as addWatchFans but through watchFansRemove, and reports false for the
     * row on success.
     */
    @Override
    public void removeWatchFans(String signalId, final int position) {
        Intrinsics.checkNotNullParameter(signalId, "signalId");
        ((StSignalFilterDetailView) this.mView).showLoading();
        JsonObject jsonObject = new JsonObject();
        String accountId = AccountManager.getInstance().getUserInfo().getAccountId();
        if (accountId == null) {
            accountId = "";
        }
        jsonObject.addProperty("accountId", accountId);
        jsonObject.addProperty("type", "");
        jsonObject.addProperty("watchFansAccountId", signalId);
        Intrinsics.checkNotNullExpressionValue(jsonObject.toString(), "toString(...)");
        RequestBody create = RequestBody.Companion.create(jsonObject.toString(), MediaType.Companion.parse("application/json"));
        StSignalContract$Model model = (StSignalContract$Model) this.mModel;
        String stToken = AccountManager.getInstance().getUserInfo().getStToken();
        Intrinsics.checkNotNullExpressionValue(stToken, "getStToken(...)");
        model.watchFansRemove(create, stToken, new BaseObserver() {
            @Override
            public void onSuccess(Object data) {
                onWatchFansRemoved((BaseData) data);
            }

            public void onWatchFansRemoved(BaseData model) {
                // "200" marks the row as unwatched; otherwise the server message is shown when a
                // context exists.
                if (Intrinsics.areEqual(model != null ? model.getCode() : null, "200")) {
                    ((StSignalFilterDetailView) StSignalFilterDetailPresenter.this.mView).updateWatchState(false, position);
                } else if (StSignalFilterDetailPresenter.this.getContext() != null) {
                    ((StSignalFilterDetailView) StSignalFilterDetailPresenter.this.mView).showMessage(model != null ? model.getMsg() : null);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Failure only hides loading; the row's watch state is unchanged.
                BaseView view = (StSignalFilterDetailView) StSignalFilterDetailPresenter.this.mView;
                if (view != null) {
                    view.hideLoading();
                }
            }

            @Override
            public void onSubscribed(Disposable fw) {
                StSignalFilterDetailPresenter.this.mRxManager.add(fw);
            }
        });
    }
}
