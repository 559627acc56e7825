/*
 * Presenter for a single signal's follow screen. It sends follow and unfollow requests for the
 * current ST account through mModel, and it queries the user's account type to decide between a
 * confirm dialog and account navigation. Each action first shows the view's loading dialog. It
 * then builds a request from AccountManager data and registers the resulting Disposable with
 * mRxManager. On error it hides the dialog again if mView is still set. The view, model and
 * subscription manager all come from the inherited contract presenter.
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

import com.google.gson.JsonObject;

import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import unnamed.AccountManager;
import cn.com.torrovo.common.base.rx.BaseObserver;
import unnamed.ConfirmDialog;
import kotlin.jvm.internal.Intrinsics;
import unnamed.MT4AccountNavigator;
import unnamed.ToastUtil;
import unnamed.WatchFansMainView;
import io.reactivex.disposables.Disposable;

public final class StWatchFansMainPresenter extends StSignalContract.WatchFansMainPresenter {


    @Override
    public void addWatchFans(String signalId) {
        // A null signalId is rejected here, before the loading dialog appears or any request is
        // built.
        Intrinsics.checkNotNullParameter(signalId, "signalId");
        //显示加载框
        ((WatchFansMainView)this.mView).showNetDialog();


        JsonObject localJsonObject = new JsonObject();
        // A missing account id becomes an empty string. For example, a null id and signalId "42"
        // give {"accountId":"","type":"","watchFansAccountId":"42"}.
        String str = AccountManager.getInstance().getStAccount().getAccountId();
        if (str == null) {str = "";
        }

        localJsonObject.addProperty("accountId", str);
        // "type" is always sent empty, for both follow and unfollow.
        localJsonObject.addProperty("type", "");
        localJsonObject.addProperty("watchFansAccountId", signalId);

        // OkHttp serializes the JSON text as the body with an application/json media type.
        RequestBody body = RequestBody.create(localJsonObject.toString(), MediaType.Companion.parse("application/json"));

        StSignalContract.Model mModel = this.mModel;
        String stToken = AccountManager.getInstance().getStAccount().getStToken();
        // Here a null ST token is not replaced with "". The check throws before mModel.watchFans
        // is called, whereas StWatchFansPresenter sends "" instead.
        Intrinsics.checkNotNullExpressionValue(stToken, "getStToken(...)");

        // The observer hands each emitted value to handleSuccess, which casts it to BaseData.
        mModel.watchFans(body, stToken, new BaseObserver() {

            @Override
            public void handleSuccess(Object obj) {
                handleWatchFansResult((BaseData) obj);
            }

            @Override
            public void handleSubscribe(Disposable d) {
                // Registering the subscription with mRxManager lets the presenter's manager hold
                // it along with every other request it starts.
                StWatchFansMainPresenter.this.mRxManager.add(d);
            }

            @Override
            public void onError(Throwable e) {
                // The base error handling runs first. The mView null check keeps a detached view
                // from being touched.
                super.onError(e);
                Object mView = StWatchFansMainPresenter.this.mView;
                if (mView != null) {
                    ((WatchFansMainView)mView).hideNetDialog();
                }
            }

            private void handleWatchFansResult(BaseData watchFansResult) {
                String str;
                // A null response yields a null code, which fails the "200" comparison and takes
                // the failure path.
                String code = (watchFansResult != null) ? watchFansResult.getCode() : null;
                // Only the exact string "200" counts as success. The view is then told the signal
                // is now followed (true).
                if (Intrinsics.areEqual(code, "200")) {
                    ((WatchFansMainView) StWatchFansMainPresenter.this.mView).onWatchStateChanged(true);
                } else if (StWatchFansMainPresenter.this.getContext() != null) {
                    // The failure message reaches the view only while getContext() is non-null. It
                    // is null when the response itself was null.
                    WatchFansMainView watchFansMainView = (WatchFansMainView) StWatchFansMainPresenter.this.mView;
                    if (watchFansResult != null) {
                        str = watchFansResult.getMsg();
                    } else {
                        str = null;
                    }
                    watchFansMainView.showMsg(str);
                }
            }
        });
    }

    /**
     * Mirrors addWatchFans with the same body and token rules, but calls watchFansRemove and
     * reports false on success.
     */
    @Override
    public void removeWatchFans(String signalId) {
        Intrinsics.checkNotNullParameter(signalId, "signalId");
        //显示加载框
        ((WatchFansMainView)this.mView).showNetDialog();

        JsonObject localJsonObject = new JsonObject();
        // The same empty-string fallback as in addWatchFans, so the key is always present.
        String str = AccountManager.getInstance().getStAccount().getAccountId();
        if (str == null) {str = "";
        }

        localJsonObject.addProperty("accountId", str);
        localJsonObject.addProperty("type", "");
        localJsonObject.addProperty("watchFansAccountId", signalId);

        RequestBody body = RequestBody.create(localJsonObject.toString(), MediaType.Companion.parse("application/json"));

        StSignalContract.Model mModel = this.mModel;
        String stToken = AccountManager.getInstance().getStAccount().getStToken();
        // A null ST token throws here, as in addWatchFans.
        Intrinsics.checkNotNullExpressionValue(stToken, "getStToken(...)");

        mModel.watchFansRemove(body, stToken, new BaseObserver() {

            @Override
            public void handleSuccess(Object obj) {
                handleWatchFansResult((BaseData) obj);
            }

            @Override
            public void handleSubscribe(Disposable d) {
                StWatchFansMainPresenter.this.mRxManager.add(d);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                Object mView = StWatchFansMainPresenter.this.mView;
                if (mView != null) {
                    ((WatchFansMainView)mView).hideNetDialog();
                }
            }

            private void handleWatchFansResult(BaseData watchFansResult) {
                String str;
                String code = (watchFansResult != null) ? watchFansResult.getCode() : null;
                // On "200" the view is told the signal is no longer followed.
                if (Intrinsics.areEqual(code, "200")) {
                    ((WatchFansMainView) StWatchFansMainPresenter.this.mView).onWatchStateChanged(false);
                } else if (StWatchFansMainPresenter.this.getContext() != null) {
                    WatchFansMainView watchFansMainView = (WatchFansMainView) StWatchFansMainPresenter.this.mView;
                    if (watchFansResult != null) {
                        str = watchFansResult.getMsg();
                    } else {
                        str = null;
                    }
                    watchFansMainView.showMsg(str);
                }
            }
        });
    }

    /**
     * This request is authenticated with the user's login token in a form map, not with the ST
     * token and a JSON body.
     */
    @Override
    public void queryStAccountType() {
        ((WatchFansMainView)this.mView).showNetDialog();


        HashMap<String, String> hashMap = new HashMap<>();
        // A null login token is sent as an empty string.
        String token = AccountManager.getInstance().getUserInfo().getLoginToken();
        if (token == null) token = "";
        hashMap.put("token", token);
        this.mModel.queryMT4AccountType(hashMap, new BaseObserver() {
            @Override
            public void handleSuccess(Object obj) {
                handleAccountType((MT4AccountTypeBean) obj);
            }

            @Override
            public void handleSubscribe(Disposable disposable) {
                StWatchFansMainPresenter.this.mRxManager.add(disposable);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                Object mView = StWatchFansMainPresenter.this.mView;
                if (mView != null) {
                    ((WatchFansMainView)mView).hideNetDialog();
                }
            }

            private void handleAccountType(MT4AccountTypeBean resMT4AccountTypeModel) {
                // A null response fails fast. Otherwise the loading dialog is hidden before any
                // branch, so every non-null result closes it.
                Intrinsics.checkNotNullParameter(resMT4AccountTypeModel, "resMT4AccountTypeModel");
                ((WatchFansMainView) StWatchFansMainPresenter.this.mView).hideNetDialog();
                // This response uses "V00000" in resultCode as its success marker, unlike the
                // "200" code checked by the follow calls.
                if (Intrinsics.areEqual(resMT4AccountTypeModel.getResultCode(), "V00000")) {
                    // 检查开户状态
                    MT4AccountTypeData data = resMT4AccountTypeModel.getData();
                    MT4AccountTypeObj mt4AccountTypeObj = data != null ? data.getObj() : null;
                    // This is true only when data.obj exists and its applyTpe equals 2. A missing
                    // data or obj leaves it false.
                    boolean isNotSignIn = mt4AccountTypeObj != null && mt4AccountTypeObj.getApplyTpe() == 2;
                    String regulator = mt4AccountTypeObj != null ? mt4AccountTypeObj.getRegulator() : null;

                    // Both conditions are needed for the dialog. For example, applyTpe 2 with
                    // regulator "1" shows it, while applyTpe 2 with regulator "2" falls through to
                    // the navigator.
                    if (isNotSignIn && Intrinsics.areEqual(regulator, "1")) {
                        // The enclosing presenter is captured so the confirm lambda can open the
                        // page through it.
                        StWatchFansMainPresenter presenter = StWatchFansMainPresenter.this;
                        new ConfirmDialog(StWatchFansMainPresenter.this.getContext())
                                .setContent(StWatchFansMainPresenter.this.getContext().getString(R.string.you_need_to_do_to_open))
                                .setConfirmText(StWatchFansMainPresenter.this.getContext().getString(R.string.yes_register))
                                .setCancelText(StWatchFansMainPresenter.this.getContext().getString(R.string.no))
                                .setOnConfirmListener(() -> openOpenAccountPage(presenter))
                                .show();
                    } else {
                        // 导航到正确页面 传入自定义对象
                        Object mView = StWatchFansMainPresenter.this.mView;
                        // This branch requires a non-null obj. A "V00000" response without
                        // data.obj stops at checkNotNull, and navigation happens only while a view
                        // is attached.
                        if (mView != null) {
                            Activity activity = ((WatchFansMainView) mView).getViewActivity();
                            Intrinsics.checkNotNull(mt4AccountTypeObj);
                            // The navigator gets the view's Activity, the whole account-type
                            // object and a fixed 0.
                            MT4AccountNavigator.INSTANCE.navigateByAccountType(
                                    activity,
                                    mt4AccountTypeObj,
                                    0
                            );
                        }
                    }
                } else {
                    // 错误结果 toast
                    ToastUtil.showToast(resMT4AccountTypeModel.getMsgInfo());
                }
            }


            // This runs only when the user confirms the dialog. It opens HtmlActivity through the
            // presenter with tradeType 17 in the extras.
            private void openOpenAccountPage(StWatchFansMainPresenter presenter) {
                Bundle bundle = new Bundle();
                bundle.putInt("tradeType", 17);
                presenter.openActivity(HtmlActivity.class, bundle);
            }
        });
    }
}
