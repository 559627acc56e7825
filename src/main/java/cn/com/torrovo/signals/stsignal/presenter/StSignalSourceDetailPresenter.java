/*
 * Drives a signal-source detail screen. It loads the signal's details, watches or unwatches the
 * signal, stops, pauses or resumes copying, and routes the user to account opening. Each action
 * sends a request through mModel with a BaseObserver and registers the subscription in mRxManager.
 * On any response it dismisses the view's loading dialog, toasts the server message when the code
 * is not the success code, and otherwise updates the view. Fields carry state between calls:
 * paramIntentData supplies the signal id, netSignalData holds the fetched details, and
 * shareSignalData supplies the portfolio id, so each must be set before the calls that read it.
 */
package cn.com.torrovo.signals.stSignal.presenter;

import android.os.Bundle;

import cn.com.torrovo.R;
import cn.com.torrovo.common.base.BaseData;
import cn.com.torrovo.page.html.HtmlActivity;
import cn.com.torrovo.page.user.accountManager.bean.MT4AccountTypeBean;
import cn.com.torrovo.page.user.accountManager.bean.MT4AccountTypeData;
import cn.com.torrovo.page.user.accountManager.bean.MT4AccountTypeObj;
import cn.com.torrovo.profile.bean.StSignalInfoBean;
import cn.com.torrovo.profile.bean.StSignalInfoData;
import cn.com.torrovo.signals.bean.SignalDetailData;
import cn.com.torrovo.ui.common.StFollowOrderBean;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;

import kotlin.Lazy;
import kotlin.LazyKt;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import unnamed.AccountManager;
import cn.com.torrovo.common.base.rx.BaseObserver;
import unnamed.ConfirmDialog;
import unnamed.EventTracker;
import unnamed.MT4AccountNavigator;
import unnamed.StSignalSourceDetailView;
import unnamed.ToastUtil;
import io.reactivex.disposables.Disposable;

public final class StSignalSourceDetailPresenter extends StSignalSourceDetailContract.Presenter {

    /**
     * Screen input whose signal id is sent by the detail, watch and unwatch requests; an unset
     * object or id is sent as an empty string.
     */
    private SignalDetailData paramIntentData;
    /**
     * Details from the last successful detail load; its name labels the tracked copy events and
     * its watched flag is flipped by the watch calls.
     */
    private StSignalInfoData netSignalData;
    /**
     * getPopTitles returns this same list rather than a copy, so callers fill and read one shared
     * instance.
     */
    private final ArrayList<String> popTitles = new ArrayList<>();
    /**
     * Kotlin lazy runs OpenAccountTypeSupplier on first access only, so the account type is
     * captured once and later changes in AccountManager are not seen through this presenter.
     */
    private final Lazy<Integer> openAccountTypeDelegate = LazyKt.lazy(OpenAccountTypeSupplier.INSTANCE);
    /**
     * Copy-order data whose portfolio id stAccountRemoveFollower sends; if it is unset, an empty
     * id is sent.
     */
    private StFollowOrderBean shareSignalData;

    public final SignalDetailData getParamIntentData() {
        return paramIntentData;
    }

    public final void setParamIntentData(SignalDetailData paramIntentData) {
        this.paramIntentData = paramIntentData;
    }

    public final StSignalInfoData getNetSignalData() {
        return netSignalData;
    }

    public final void setNetSignalData(StSignalInfoData netSignalData) {
        this.netSignalData = netSignalData;
    }

    public final ArrayList<String> getPopTitles() {
        return popTitles;
    }

    /**
     * The first call triggers the AccountManager read; later calls unbox the cached value.
     */
    public final int getOpenAccountType() {
        return ((Number) openAccountTypeDelegate.getValue()).intValue();
    }

    public final StFollowOrderBean getShareSignalData() {
        return shareSignalData;
    }

    public final void setShareSignalData(StFollowOrderBean shareSignalData) {
        this.shareSignalData = shareSignalData;
    }

    /**
     * Fetches the signal details into netSignalData and asks the view to build its header and
     * footer; isRefresh is passed through unchanged to initFootAndHeader.
     */
    @Override
    public void stSignalGetSignalDetails(boolean isRefresh) {
        // Logged-out users send an empty account id, and the ST account info is not read at all
        // for them.
        String accountId = null;
        if (AccountManager.getInstance().getUserInfo().isLogined()) {
            accountId = AccountManager.getInstance().getStAccountInfo().getAccountId();
        }
        String signalId = paramIntentData != null ? paramIntentData.getSignalId() : null;
        ((StSignalSourceDetailContract.Model) mModel).stSignalGetSignalDetails(
                accountId != null ? accountId : "",
                signalId != null ? signalId : "",
                new BaseObserver<StSignalInfoBean>() {

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        // Adds the subscription to mRxManager, where the presenter tracks its
                        // other requests; every observer below does the same.
                        StSignalSourceDetailPresenter.this.mRxManager.add(disposable);
                    }

                    @Override
                    public void handleResult(StSignalInfoBean bean) {
                        // mView is read again at callback time and null-checked, because it may be
                        // null by the time the response arrives.
                        StSignalSourceDetailView view = (StSignalSourceDetailView) StSignalSourceDetailPresenter.this.mView;
                        if (view != null) {
                            // Dismissing comes before the code check, so the dialog closes on both
                            // accepted and rejected responses, even though this method does not
                            // show it itself.
                            view.dismissWeiXinLoadingDialog();
                        }
                        // Success is the string code "200". A null bean fails this check, and its
                        // null message is then passed to ToastUtil.
                        if (!"200".equals(bean != null ? bean.getCode() : null)) {
                            ToastUtil.show(bean != null ? bean.getMsg() : null);
                            return;
                        }
                        StSignalInfoData data = bean.getData();
                        // A "200" response without data leaves netSignalData unchanged and skips
                        // initFootAndHeader.
                        if (data != null) {
                            setNetSignalData(data);
                            if (view != null) {
                                // netSignalData is stored first, so the view can read the new
                                // details when it builds the header and footer.
                                view.initFootAndHeader(isRefresh);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        StSignalSourceDetailView view = (StSignalSourceDetailView) StSignalSourceDetailPresenter.this.mView;
                        if (view != null) {
                            // Only transport failures show the error view; a server error code
                            // just toasts.
                            view.showErrorView();
                            view.dismissWeiXinLoadingDialog();
                        }
                    }
                });
    }

    /**
     * Marks the signal as watched. On a "200" it sets netSignalData's watched flag and the
     * favorite icon to true.
     */
    @Override
    public void addWatchFans() {
        StSignalSourceDetailView view = (StSignalSourceDetailView) this.mView;
        if (view != null) {
            view.showWeiXinLoadingDialog();
        }
        // The body carries accountId, an empty type and watchFansAccountId set to the signal id,
        // for example {"accountId":"","type":"","watchFansAccountId":""} when logged out with no
        // intent data.
        JsonObject requestObj = new JsonObject();
        String accountId = null;
        if (AccountManager.getInstance().getUserInfo().isLogined()) {
            accountId = AccountManager.getInstance().getStAccountInfo().getAccountId();
        }
        requestObj.addProperty("accountId", accountId != null ? accountId : "");
        requestObj.addProperty("type", "");
        String signalId = paramIntentData != null ? paramIntentData.getSignalId() : null;
        requestObj.addProperty("watchFansAccountId", signalId != null ? signalId : "");
        // Posted as JSON together with the ST token, which becomes an empty string when absent.
        RequestBody body = RequestBody.Companion.create(requestObj.toString(), MediaType.Companion.parse("application/json"));
        String token = AccountManager.getInstance().getStAccountInfo().getStToken();
        ((StSignalSourceDetailContract.Model) mModel).stAccountWatchFans(body, token != null ? token : "", new BaseObserver<BaseData>() {

            @Override
            public void onSubscribe(Disposable disposable) {
                StSignalSourceDetailPresenter.this.mRxManager.add(disposable);
            }

            @Override
            public void handleResult(BaseData bean) {
                StSignalSourceDetailView view = (StSignalSourceDetailView) StSignalSourceDetailPresenter.this.mView;
                if (view != null) {
                    view.dismissWeiXinLoadingDialog();
                }
                if (!"200".equals(bean != null ? bean.getCode() : null)) {
                    ToastUtil.show(bean != null ? bean.getMsg() : null);
                    return;
                }
                // Local state and the icon change only after a "200", so a rejected request leaves
                // both as they were.
                StSignalInfoData netSignalData = getNetSignalData();
                if (netSignalData != null) {
                    netSignalData.setWatched(true);
                }
                if (view != null) {
                    view.setFavoriteIcon(true);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                StSignalSourceDetailView view = (StSignalSourceDetailView) StSignalSourceDetailPresenter.this.mView;
                if (view != null) {
                    // A failure only dismisses the dialog; the watched flag and the icon keep
                    // their previous values.
                    view.dismissWeiXinLoadingDialog();
                }
            }
        });
    }

    /**
     * Mirror of addWatchFans that calls watchFansRemove. It uses the same body, token and error
     * handling, and on "200" clears the watched flag and the icon.
     */
    @Override
    public void removeWatchFans() {
        StSignalSourceDetailView view = (StSignalSourceDetailView) this.mView;
        if (view != null) {
            view.showWeiXinLoadingDialog();
        }
        JsonObject requestObj = new JsonObject();
        String accountId = null;
        if (AccountManager.getInstance().getUserInfo().isLogined()) {
            accountId = AccountManager.getInstance().getStAccountInfo().getAccountId();
        }
        requestObj.addProperty("accountId", accountId != null ? accountId : "");
        requestObj.addProperty("type", "");
        String signalId = paramIntentData != null ? paramIntentData.getSignalId() : null;
        requestObj.addProperty("watchFansAccountId", signalId != null ? signalId : "");
        RequestBody body = RequestBody.Companion.create(requestObj.toString(), MediaType.Companion.parse("application/json"));
        String token = AccountManager.getInstance().getStAccountInfo().getStToken();
        ((StSignalSourceDetailContract.Model) mModel).watchFansRemove(body, token != null ? token : "", new BaseObserver<BaseData>() {

            @Override
            public void onSubscribe(Disposable disposable) {
                StSignalSourceDetailPresenter.this.mRxManager.add(disposable);
            }

            @Override
            public void handleResult(BaseData bean) {
                StSignalSourceDetailView view = (StSignalSourceDetailView) StSignalSourceDetailPresenter.this.mView;
                if (view != null) {
                    view.dismissWeiXinLoadingDialog();
                }
                if (!"200".equals(bean != null ? bean.getCode() : null)) {
                    ToastUtil.show(bean != null ? bean.getMsg() : null);
                    return;
                }
                StSignalInfoData netSignalData = getNetSignalData();
                if (netSignalData != null) {
                    netSignalData.setWatched(false);
                }
                if (view != null) {
                    view.setFavoriteIcon(false);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                StSignalSourceDetailView view = (StSignalSourceDetailView) StSignalSourceDetailPresenter.this.mView;
                if (view != null) {
                    view.dismissWeiXinLoadingDialog();
                }
            }
        });
    }

    /**
     * Stops copying the portfolio held in shareSignalData and reports the attempt, its success or
     * its failure to EventTracker under "stop copy".
     */
    @Override
    public void stAccountRemoveFollower() {
        StSignalSourceDetailView view = (StSignalSourceDetailView) this.mView;
        if (view != null) {
            view.showWeiXinLoadingDialog();
        }
        String name = netSignalData != null ? netSignalData.getName() : null;
        // The tracking label is "copy trader:" plus the signal name; with no details loaded it is
        // just "copy trader:".
        String portfolioName = "copy trader:" + (name != null ? name : "");
        // One start time is captured here and reused by the event, success and error reports, so
        // all three refer to this attempt.
        long startTime = System.currentTimeMillis();
        EventTracker.Companion.getInstance().event(
                portfolioName,
                "stop copy",
                startTime
        );
        // The portfolio id comes from shareSignalData, not from the loaded signal details.
        String portfolioId = shareSignalData != null ? shareSignalData.getPortfolioId() : null;
        ((StSignalSourceDetailContract.Model) mModel).stAccountRemoveFollower(portfolioId != null ? portfolioId : "", new BaseObserver<BaseData>() {

            @Override
            public void onSubscribe(Disposable disposable) {
                StSignalSourceDetailPresenter.this.mRxManager.add(disposable);
            }

            @Override
            public void handleResult(BaseData model) {
                StSignalSourceDetailView view = (StSignalSourceDetailView) StSignalSourceDetailPresenter.this.mView;
                if (view != null) {
                    view.dismissWeiXinLoadingDialog();
                }
                if (!"200".equals(model != null ? model.getCode() : null)) {
                    ToastUtil.show(model != null ? model.getMsg() : null);
                    // A server rejection reports the returned code, or an empty string if it is
                    // null; onError reports "-1" instead, so the two kinds of failure can be told
                    // apart.
                    String code = model != null ? model.getCode() : null;
                    EventTracker.Companion.getInstance().error(
                            portfolioName,
                            code != null ? code : "",
                            "stop copy",
                            startTime
                    );
                    return;
                }
                if (view != null) {
                    // The view is told to unfollow before success is reported, and only after a
                    // "200".
                    view.unFollow();
                }
                EventTracker.Companion.getInstance().success(
                        portfolioName,
                        "stop copy",
                        startTime
                );
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                StSignalSourceDetailView view = (StSignalSourceDetailView) StSignalSourceDetailPresenter.this.mView;
                if (view != null) {
                    view.dismissWeiXinLoadingDialog();
                }
                EventTracker.Companion.getInstance().error(
                        portfolioName,
                        "-1",
                        "stop copy",
                        startTime
                );
            }
        });
    }

    /**
     * Pauses copying for the ids the caller passes. Unlike the watch calls, no token is sent, and
     * "pause copy" labels the tracking.
     */
    @Override
    public void pauseFollowing(String accountId, String portfolioId) {
        StSignalSourceDetailView view = (StSignalSourceDetailView) this.mView;
        if (view != null) {
            view.showWeiXinLoadingDialog();
        }
        JsonObject params = new JsonObject();
        // The ids are added as given, and Gson stores a null string as JSON null rather than as an
        // empty string.
        params.addProperty("accountId", accountId);
        params.addProperty("portfolioId", portfolioId);
        RequestBody requestBody = RequestBody.Companion.create(params.toString(), MediaType.Companion.parse("application/json"));
        String name = netSignalData != null ? netSignalData.getName() : null;
        String portfolioName = "copy trader:" + (name != null ? name : "");
        long startTime = System.currentTimeMillis();
        EventTracker.Companion.getInstance().event(
                portfolioName,
                "pause copy",
                startTime
        );
        ((StSignalSourceDetailContract.Model) mModel).pauseFollowing(requestBody, new BaseObserver<BaseData>() {

            @Override
            public void onSubscribe(Disposable disposable) {
                StSignalSourceDetailPresenter.this.mRxManager.add(disposable);
            }

            @Override
            public void handleResult(BaseData bean) {
                StSignalSourceDetailView view = (StSignalSourceDetailView) StSignalSourceDetailPresenter.this.mView;
                if (view != null) {
                    view.dismissWeiXinLoadingDialog();
                }
                if (!"200".equals(bean != null ? bean.getCode() : null)) {
                    ToastUtil.show(bean != null ? bean.getMsg() : null);
                    String code = bean != null ? bean.getCode() : null;
                    EventTracker.Companion.getInstance().error(
                            portfolioName,
                            code != null ? code : "",
                            "pause copy",
                            startTime
                    );
                    return;
                }
                if (view != null) {
                    // The whole response goes to the view, which resumeFollowing also uses for its
                    // success path.
                    view.operateCopySuccess(bean);
                }
                EventTracker.Companion.getInstance().success(portfolioName, "pause copy", startTime);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // This handler reports the error before dismissing the dialog; the other handlers
                // dismiss first, but the result is the same.
                EventTracker.Companion.getInstance().error(
                        portfolioName,
                        "-1",
                        "pause copy",
                        startTime
                );
                StSignalSourceDetailView view = (StSignalSourceDetailView) StSignalSourceDetailPresenter.this.mView;
                if (view != null) {
                    view.dismissWeiXinLoadingDialog();
                }
            }
        });
    }

    /**
     * Resumes copying with the same body shape and flow as pauseFollowing; only the model call and
     * the "resume copy" label differ.
     */
    @Override
    public void resumeFollowing(String accountId, String portfolioId) {
        StSignalSourceDetailView view = (StSignalSourceDetailView) this.mView;
        if (view != null) {
            view.showWeiXinLoadingDialog();
        }
        JsonObject params = new JsonObject();
        params.addProperty("accountId", accountId);
        params.addProperty("portfolioId", portfolioId);
        RequestBody requestBody = RequestBody.Companion.create(params.toString(), MediaType.Companion.parse("application/json"));
        String name = netSignalData != null ? netSignalData.getName() : null;
        String portfolioName = "copy trader:" + (name != null ? name : "");
        long startTime = System.currentTimeMillis();
        EventTracker.Companion.getInstance().event(
                portfolioName,
                "resume copy",
                startTime
        );
        ((StSignalSourceDetailContract.Model) mModel).resumeFollowing(requestBody, new BaseObserver<BaseData>() {

            @Override
            public void onSubscribe(Disposable disposable) {
                StSignalSourceDetailPresenter.this.mRxManager.add(disposable);
            }

            @Override
            public void handleResult(BaseData bean) {
                StSignalSourceDetailView view = (StSignalSourceDetailView) StSignalSourceDetailPresenter.this.mView;
                if (view != null) {
                    view.dismissWeiXinLoadingDialog();
                }
                if (!"200".equals(bean != null ? bean.getCode() : null)) {
                    ToastUtil.show(bean != null ? bean.getMsg() : null);
                    String code = bean != null ? bean.getCode() : null;
                    EventTracker.Companion.getInstance().error(
                            portfolioName,
                            code != null ? code : "",
                            "resume copy",
                            startTime
                    );
                    return;
                }
                if (view != null) {
                    view.operateCopySuccess(bean);
                }
                EventTracker.Companion.getInstance().success(portfolioName, "resume copy", startTime);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                StSignalSourceDetailView view = (StSignalSourceDetailView) StSignalSourceDetailPresenter.this.mView;
                if (view != null) {
                    view.dismissWeiXinLoadingDialog();
                }
                EventTracker.Companion.getInstance().error(
                        portfolioName,
                        "-1",
                        "resume copy",
                        startTime
                );
            }
        });
    }

    /**
     * Looks up the user's account type and routes them: an applyTpe of 2 leads to the HtmlActivity
     * page, and any other type leads to the MT4AccountNavigator open-account flow.
     */
    @Override
    public void queryStAccountType(boolean isGoFollow) {
        StSignalSourceDetailView view = (StSignalSourceDetailView) this.mView;
        if (view != null) {
            view.showWeiXinLoadingDialog();
        }
        HashMap<String, String> params = new HashMap<>();
        // Sends the user-info token under "token", not the ST token that the watch calls use.
        String token = AccountManager.getInstance().getUserInfo().getToken();
        params.put("token", token == null ? "" : token);
        ((StSignalSourceDetailContract.Model) mModel).queryMT4AccountType(params, new BaseObserver<MT4AccountTypeBean>() {

            @Override
            public void onSubscribe(Disposable disposable) {
                StSignalSourceDetailPresenter.this.mRxManager.add(disposable);
            }

            @Override
            public void handleResult(MT4AccountTypeBean resMT4AccountTypeModel) {
                StSignalSourceDetailView view = (StSignalSourceDetailView) StSignalSourceDetailPresenter.this.mView;
                if (view != null) {
                    view.dismissWeiXinLoadingDialog();
                }
                // This endpoint reports success as "V00000" instead of "200", and a rejection
                // toasts its msgInfo.
                if (!"V00000".equals(resMT4AccountTypeModel.getResultCode())) {
                    ToastUtil.show(resMT4AccountTypeModel.getMsgInfo());
                    return;
                }
                MT4AccountTypeData data = resMT4AccountTypeModel.getData();
                MT4AccountTypeObj obj = data != null ? data.getObj() : null;
                // Only an applyTpe of exactly 2 takes this branch; a missing data or obj counts as
                // not matching.
                boolean isStAccount = obj != null && obj.getApplyTpe() == 2;
                if (isStAccount) {
                    // With isGoFollow false, HtmlActivity opens with tradeType 17 at once. With
                    // true, a confirm dialog appears first, and its single cancel button, labelled
                    // with the ok string, opens the same page.
                    if (!isGoFollow) {
                        Bundle bundle = new Bundle();
                        bundle.putInt("tradeType", 17);
                        StSignalSourceDetailPresenter.this.openActivity(HtmlActivity.class, bundle);
                    } else {
                        new ConfirmDialog(StSignalSourceDetailPresenter.this.getContext())
                                .setMessage(StSignalSourceDetailPresenter.this.getContext().getString(R.string.you_can_follow_only_after_opening))
                                .setContentTextSize(14f)
                                .setCancelText(StSignalSourceDetailPresenter.this.getContext().getString(R.string.ok))
                                .setCancelClick(() -> {
                                    // Runs only when the user taps the dialog's cancel button, so
                                    // dismissing the dialog any other way opens nothing.
                                    Bundle bundle = new Bundle();
                                    bundle.putInt("tradeType", 17);
                                    StSignalSourceDetailPresenter.this.openActivity(HtmlActivity.class, bundle);
                                })
                                .show();
                    }
                } else if (obj != null) {
                    // Reached for any other applyTpe with a non-null obj, which is handed over
                    // with 0; a null obj ends with only the dialog dismissed.
                    MT4AccountNavigator.Companion.goToOpenAccount(
                            ((StSignalSourceDetailView) StSignalSourceDetailPresenter.this.mView).getAtContext(), obj, 0);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Failure only closes the loading dialog, and no navigation happens.
                StSignalSourceDetailView view = (StSignalSourceDetailView) StSignalSourceDetailPresenter.this.mView;
                if (view != null) {
                    view.dismissWeiXinLoadingDialog();
                }
            }
        });
    }
}
