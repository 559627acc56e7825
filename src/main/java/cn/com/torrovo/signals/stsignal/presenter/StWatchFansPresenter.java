/*
 * Presenter for a paged list of watch fans with per-row follow and unfollow. Follow calls capture
 * the row position in their observer and report it back, so the view can update that single row.
 * getWatchFansList posts the paging and filter parameters and passes the returned data to the
 * view. queryStAccountType decides, from the account-type response, between a register prompt and
 * navigation. Every request shows the loading dialog first and registers its Disposable with
 * mRxManager. On error it hides the dialog if mView is set. A null ST token is sent as an empty
 * string throughout.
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
import cn.com.torrovo.signals.stSignal.model.STSignalWatchFansListBean;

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
import unnamed.WatchFansView;
import io.reactivex.disposables.Disposable;

public final class StWatchFansPresenter extends StSignalContract.WatchFansPresenter {


    /**
     * The position is not sent to the server. The anonymous observer captures it and echoes it in
     * onItemWatchStateChanged.
     */
    @Override
    public void addWatchFans(String signalId, int position) {Intrinsics.checkNotNullParameter(signalId, "signalId");
        //显示加载框
        ((WatchFansView)this.mView).showNetDialog();


        JsonObject localJsonObject = new JsonObject();
        // A missing account id is sent as "", so the body always has the same three keys.
        String str = AccountManager.getInstance().getStAccount().getAccountId();
        if (str == null) {str = "";
        }

        localJsonObject.addProperty("accountId", str);
        // "type" is always empty, as in removeWatchFans.
        localJsonObject.addProperty("type", "");
        localJsonObject.addProperty("watchFansAccountId", signalId);

        RequestBody body = RequestBody.create(localJsonObject.toString(), MediaType.Companion.parse("application/json"));

        StSignalContract.Model mModel = this.mModel;
        // A null ST token becomes "" at the call below, so the request is still sent rather than
        // failing as in StWatchFansMainPresenter.
        String stToken = AccountManager.getInstance().getStAccount().getStToken();

        mModel.watchFans(body, stToken != null ? stToken : "", new BaseObserver() {
            @Override
            public void handleSuccess(Object obj) {
                handleWatchFansResult((BaseData) obj);
            }

            @Override
            public void handleSubscribe(Disposable d) {
                // The subscription is kept by the presenter's mRxManager.
                StWatchFansPresenter.this.mRxManager.add(d);
            }

            @Override
            public void onError(Throwable e) {
                // The dialog is hidden only if the view is still attached after base error
                // handling.
                super.onError(e);
                Object mView = StWatchFansPresenter.this.mView;
                if (mView != null) {
                    ((WatchFansView)mView).hideNetDialog();
                }
            }

            private void handleWatchFansResult(BaseData watchFansResult) {
                String str;
                // A null response gives a null code, which is treated as failure.
                String code = (watchFansResult != null) ? watchFansResult.getCode() : null;
                // On "200" the row at position is marked as followed.
                if (Intrinsics.areEqual(code, "200")) {
                    ((WatchFansView) StWatchFansPresenter.this.mView).onItemWatchStateChanged(true, position);
                } else if (StWatchFansPresenter.this.getContext() != null) {
                    // The failure message is shown only while a context exists. It may be null
                    // when the response was null.
                    WatchFansView watchFansMainView = (WatchFansView) StWatchFansPresenter.this.mView;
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
     * 获取关注粉丝列表
     */
    @Override
    public void getWatchFansList(String signalId, String listCriteria, int pageNum, int pageSize) {Intrinsics.checkNotNullParameter(signalId, "signalId");
        // signalId is checked on the signature line, and listCriteria here. Neither may be null.
        Intrinsics.checkNotNullParameter(listCriteria, "listCriteria");

        //显示加载框
        ((WatchFansView)this.mView).showNetDialog();

        JsonObject localJsonObject = new JsonObject();
        String account = AccountManager.getInstance().getStAccount().getAccountId();
        // Unlike the follow calls, a missing ST account id falls back to the user's account code,
        // not "". If that is null too, null goes to addProperty as is.
        if (account == null) {account = AccountManager.getInstance().getUserInfo().getAccountCd();
        }
        localJsonObject.addProperty("accountId", account);
        localJsonObject.addProperty("listCriteria", listCriteria);
        // The paging values are sent unchanged as JSON numbers, with no range check. For example,
        // pageNum 1 and pageSize 20 give "pageNum":1,"pageSize":20.
        localJsonObject.addProperty("pageNum", pageNum);
        localJsonObject.addProperty("pageSize", pageSize);
        // Here signalId names the list's subject under key "signalId", whereas the follow calls
        // send it as "watchFansAccountId".
        localJsonObject.addProperty("signalId", signalId);

        RequestBody body = RequestBody.create(localJsonObject.toString(), MediaType.Companion.parse("application/json"));
        String stToken = AccountManager.getInstance().getStAccount().getStToken();
        // The empty-string token fallback applies here too.
        this.mModel.watchFansList(body, stToken != null ? stToken : "", new BaseObserver() {
            @Override
            public void handleSuccess(Object obj) {
                // The emitted value is cast to the list bean before handling.
                handleWatchFansList((STSignalWatchFansListBean) obj);
            }

            @Override
            public void handleSubscribe(Disposable d) {
                StWatchFansPresenter.this.mRxManager.add(d);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                Object mView = StWatchFansPresenter.this.mView;
                if (mView != null) {
                    ((WatchFansView)mView).hideNetDialog();
                }
            }

            private void handleWatchFansList(STSignalWatchFansListBean watchFansList) {
                // A null bean yields a null code and goes to the failure branch.
                String code = (watchFansList != null) ? watchFansList.getCode() : null;

                // On "200" the data is shown and then the dialog hidden. The failure branch shows
                // the message and hides the dialog only when getContext() is non-null.
                if (Intrinsics.areEqual(code, "200")) {
                    ((WatchFansView) StWatchFansPresenter.this.mView).showWatchFansList(watchFansList.getData());

                    ((WatchFansView) StWatchFansPresenter.this.mView).hideNetDialog();
                } else if (StWatchFansPresenter.this.getContext() != null) {
                    ((WatchFansView) StWatchFansPresenter.this.mView).showMsg(watchFansList != null ? watchFansList.getMsg() : null);
                    ((WatchFansView) StWatchFansPresenter.this.mView).hideNetDialog();
                }
            }
        });
    }

    /**
     * This follows the same flow as StWatchFansMainPresenter.queryStAccountType, differing only in
     * the view type it casts to.
     */
    @Override
    public void queryStAccountType() {
        ((WatchFansView)this.mView).showNetDialog();


        HashMap<String, String> hashMap = new HashMap<>();
        // The login token from user info is sent, or "" if absent.
        String token = AccountManager.getInstance().getUserInfo().getLoginToken();
        if (token == null) {token = "";
        }

        hashMap.put("token", token);
        this.mModel.queryMT4AccountType(hashMap, new BaseObserver() {
            @Override
            public void handleSuccess(Object obj) {
                handleAccountType((MT4AccountTypeBean) obj);
            }

            @Override
            public void handleSubscribe(Disposable disposable) {
                StWatchFansPresenter.this.mRxManager.add(disposable);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                Object mView = StWatchFansPresenter.this.mView;
                if (mView != null) {
                    ((WatchFansView)mView).hideNetDialog();
                }
            }

            private void handleAccountType(MT4AccountTypeBean resMT4AccountTypeModel) {
                // A non-null response is required. The dialog is hidden before checking
                // resultCode, so both outcomes close it.
                Intrinsics.checkNotNullParameter(resMT4AccountTypeModel, "resMT4AccountTypeModel");
                ((WatchFansView) StWatchFansPresenter.this.mView).hideNetDialog();
                // Success is "V00000" in resultCode. Any other value shows getMsgInfo as a toast.
                if (Intrinsics.areEqual(resMT4AccountTypeModel.getResultCode(), "V00000")) {
                    // 检查开户状态
                    MT4AccountTypeData data = resMT4AccountTypeModel.getData();
                    MT4AccountTypeObj mt4AccountTypeObj = data != null ? data.getObj() : null;
                    // This is false when data or obj is missing, and true only for applyTpe 2.
                    boolean isNotSignIn = mt4AccountTypeObj != null && mt4AccountTypeObj.getApplyTpe() == 2;
                    String regulator = mt4AccountTypeObj != null ? mt4AccountTypeObj.getRegulator() : null;

                    // The register prompt needs applyTpe 2 and regulator "1" together. Any other
                    // combination navigates.
                    if (isNotSignIn && Intrinsics.areEqual(regulator, "1")) {
                        StWatchFansPresenter presenter = StWatchFansPresenter.this;
                        new ConfirmDialog(StWatchFansPresenter.this.getContext())
                                .setContent(StWatchFansPresenter.this.getContext().getString(R.string.you_need_to_do_to_open))
                                .setConfirmText(StWatchFansPresenter.this.getContext().getString(R.string.yes_register))
                                .setCancelText(StWatchFansPresenter.this.getContext().getString(R.string.no))
                                .setOnConfirmListener(() -> openOpenAccountPage(presenter))
                                .show();
                    } else {
                        // 导航到正确页面 传入自定义对象
                        Object mView = StWatchFansPresenter.this.mView;
                        // Navigation needs an attached view and a non-null obj. The checkNotNull
                        // below throws when a "V00000" response carries no obj.
                        if (mView != null) {
                            Activity activity = ((WatchFansView) mView).getViewActivity();
                            Intrinsics.checkNotNull(mt4AccountTypeObj);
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

            // This runs on confirm only. It opens HtmlActivity through the captured presenter with
            // tradeType 17.
            private void openOpenAccountPage(StWatchFansPresenter presenter) {
                Bundle bundle = new Bundle();
                bundle.putInt("tradeType", 17);
                presenter.openActivity(HtmlActivity.class, bundle);
            }
        });
    }

    /**
     * Same body and token rules as addWatchFans, but calls watchFansRemove. The captured position
     * identifies the row to update.
     */
    @Override
    public void removeWatchFans(String signalId, int position) {Intrinsics.checkNotNullParameter(signalId, "signalId");
        //显示加载框
        ((WatchFansView)this.mView).showNetDialog();

        JsonObject localJsonObject = new JsonObject();
        String str = AccountManager.getInstance().getStAccount().getAccountId();
        // A missing account id is sent as an empty string.
        if (str == null) {str = "";
        }

        localJsonObject.addProperty("accountId", str);
        localJsonObject.addProperty("type", "");
        localJsonObject.addProperty("watchFansAccountId", signalId);

        RequestBody body = RequestBody.create(localJsonObject.toString(), MediaType.Companion.parse("application/json"));
        StSignalContract.Model mModel = this.mModel;
        String stToken = AccountManager.getInstance().getStAccount().getStToken();
        // A null ST token is sent as "".
        mModel.watchFansRemove(body, stToken != null ? stToken : "", new BaseObserver() {
            @Override
            public void handleSuccess(Object obj) {
                handleWatchFansResult((BaseData) obj);
            }

            @Override
            public void handleSubscribe(Disposable d) {
                StWatchFansPresenter.this.mRxManager.add(d);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                Object mView = StWatchFansPresenter.this.mView;
                if (mView != null) {
                    ((WatchFansView)mView).hideNetDialog();
                }
            }

            private void handleWatchFansResult(BaseData watchFansResult) {
                String str;
                String code = (watchFansResult != null) ? watchFansResult.getCode() : null;
                // On "200" the row at position is marked as no longer followed.
                if (Intrinsics.areEqual(code, "200")) {
                    ((WatchFansView) StWatchFansPresenter.this.mView).onItemWatchStateChanged(false, position);
                } else if (StWatchFansPresenter.this.getContext() != null) {
                    WatchFansView watchFansMainView = (WatchFansView) StWatchFansPresenter.this.mView;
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
}
