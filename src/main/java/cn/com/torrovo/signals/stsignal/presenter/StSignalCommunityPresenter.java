/*
 * Runs the signal community screen's server calls: following and unfollowing an account, a paged
 * and filtered signal list, and an account-type lookup. Each request is built in a public method
 * and sent through the model. Its subscription goes to mRxManager, and the anonymous observer
 * reports the outcome to the view. The list requests share dataList and pageNum. refreshList sets
 * pageNum to 1 and loadMoreList raises it before calling filter. The filter handler then rebuilds
 * or extends dataList according to pageNum.
 */
package cn.com.torrovo.signals.stSignal.presenter;

import cn.com.torrovo.common.base.BaseData;
import cn.com.torrovo.page.user.accountManager.bean.MT4AccountTypeBean;
import cn.com.torrovo.signals.stSignal.bean.CommunityFilterBean;
import cn.com.torrovo.signals.stSignal.bean.StSignalCommunityFilterBean;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import unnamed.AccountManager;
import cn.com.torrovo.common.base.rx.BaseObserver;
import io.reactivex.disposables.Disposable;
import kotlin.jvm.internal.Intrinsics;
import unnamed.StSignalCommunityView;

public final class StSignalCommunityPresenter extends StSignalCommunityContract.Presenter {

    /**
     * Rows gathered across pages. After a successful page-1 response it starts with a header row,
     * followed by either the fetched signals or one empty-state row.
     */
    private ArrayList<CommunityFilterBean> dataList;

    /**
     * Page sent with each filter request, starting at 1. A value of 1 also tells the response
     * handler to clear and rebuild dataList instead of appending.
     */
    private int pageNum;

    /**
     * Rows requested per page, 20 unless changed through the setter.
     */
    private int pageSize;

    /**
     * Asks the server to add accId to the current user's watch list, with a loading indicator
     * around the call.
     */
    @Override
    public void addWatchFans(String accId) {
        Intrinsics.checkNotNullParameter(accId, "accId");
        ((StSignalCommunityView) this.mView).showLoading();

        JsonObject jsonObject = new JsonObject();
        // A logged-out user sends an empty accountId instead of reading the ST account.
        jsonObject.addProperty("accountId", AccountManager.getInstance().getUserInfo().isLogin() ? AccountManager.getInstance().getStAccount().getAccountId() : "");
        jsonObject.addProperty("type", "");
        jsonObject.addProperty("watchFansAccountId", accId);
        // Sends the JSON object as a body with the application/json media type.
        RequestBody body = RequestBody.Companion.create(jsonObject.toString(), MediaType.Companion.parse("application/json"));
        ((StSignalCommunityContract.Model) this.mModel).addWatchFans(body, new BaseObserver() {
            @Override
            public void onSubscribe(Disposable d) {
                // Registers the subscription with mRxManager alongside the presenter's other
                // requests.
                StSignalCommunityPresenter.this.mRxManager.add(d);
            }

            @Override
            public void onNext(Object o) {
                // The raw result is cast to BaseData, so any other response type throws
                // ClassCastException here.
                handleAddWatchFans((BaseData) o);
            }

            // Loading is hidden before the code is checked. Only code "200" counts as success. Any
            // other code shows the server message if there is one. A null response only hides the
            // loading indicator.
            public void handleAddWatchFans(BaseData data) {
                ((StSignalCommunityView) StSignalCommunityPresenter.this.mView).hideLoading();
                if (Intrinsics.areEqual(data != null ? data.getCode() : null, "200")) {
                    ((StSignalCommunityView) StSignalCommunityPresenter.this.mView).addWatchFansSuccess();
                } else if (data != null) {
                    String msg = data.getMsg();
                    if (msg != null) {
                        ((StSignalCommunityView) StSignalCommunityPresenter.this.mView).showMsg(msg);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                // Base error handling runs first, then the loading indicator is hidden so it does
                // not stay on screen after a failure.
                super.onError(e);
                ((StSignalCommunityView) StSignalCommunityPresenter.this.mView).hideLoading();
            }
        });
    }

    @Override
    public void filter(String accountId, String predefinedFilter, int timePeriod, String returnRate, String riskband, String winningRate) {
        Intrinsics.checkNotNullParameter(accountId, "accountId");
        Intrinsics.checkNotNullParameter(predefinedFilter, "predefinedFilter");
        Intrinsics.checkNotNullParameter(returnRate, "returnRate");
        Intrinsics.checkNotNullParameter(riskband, "riskband");
        Intrinsics.checkNotNullParameter(winningRate, "winningRate");
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("accountId", accountId);
        jsonObject.addProperty("predefinedFilter", predefinedFilter);
        jsonObject.addProperty("timePeriod", timePeriod);
        jsonObject.addProperty("returnRate", returnRate);
        jsonObject.addProperty("riskband", riskband);
        jsonObject.addProperty("winningRate", winningRate);
        jsonObject.addProperty("pageNum", this.pageNum);
        // For example, a refresh followed by one load-more sends pageNum 2 and pageSize 20, which
        // asks for rows 21 to 40 of the result.
        jsonObject.addProperty("pageSize", this.pageSize);
        RequestBody body = RequestBody.Companion.create(jsonObject.toString(), MediaType.Companion.parse("application/json"));
        ((StSignalCommunityContract.Model) this.mModel).filter(body, new BaseObserver() {
            @Override
            public void onSubscribe(Disposable d) {
                StSignalCommunityPresenter.this.mRxManager.add(d);
            }

            @Override
            public void onNext(Object o) {
                handleFilter((StSignalCommunityFilterBean) o);
            }

            public void handleFilter(StSignalCommunityFilterBean dataBean) {
                // A null response fails here with an exception before any view callback runs.
                Intrinsics.checkNotNullParameter(dataBean, "dataBean");
                ((StSignalCommunityView) StSignalCommunityPresenter.this.mView).hideRefresh();
                if (Intrinsics.areEqual(dataBean.getCode(), "200")) {
                    // Page 1 replaces the list: earlier rows from a previous filter are dropped
                    // and the header row is placed at index 0.
                    if (StSignalCommunityPresenter.this.getPageNum() == 1) {
                        StSignalCommunityPresenter.this.getDataList().clear();
                        // header placeholder item (type 1)
                        StSignalCommunityPresenter.this.getDataList().add(0, new CommunityFilterBean(0.0d, 0, "", 0.0d, 0.0d, 0.0d, "", false, "", 0, 0.0d, 0.0d, "", 0.0d, 0.0d, "", "0", "", "", "", 1));
                    }
                    // With no data or an empty list, page 1 ends as [header, empty-state]. A later
                    // page leaves the list as it is and tells the view there is no more data.
                    if (dataBean.getData() == null || dataBean.getData().getSignalExtendList().isEmpty()) {
                        if (StSignalCommunityPresenter.this.getPageNum() == 1) {
                            // empty-state placeholder item (type 3)
                            StSignalCommunityPresenter.this.getDataList().add(new CommunityFilterBean(0.0d, 0, "", 0.0d, 0.0d, 0.0d, "", false, "", 0, 0.0d, 0.0d, "", 0.0d, 0.0d, "", "0", "", "", "", 3));
                        } else {
                            ((StSignalCommunityView) StSignalCommunityPresenter.this.mView).noMoreData();
                        }
                    } else {
                        // New rows are appended after the existing ones. For example, a full page
                        // 1 gives 21 entries (header plus 20), and a full page 2 brings this to
                        // 41.
                        StSignalCommunityPresenter.this.getDataList().addAll(dataBean.getData().getSignalExtendList());
                    }
                    ((StSignalCommunityView) StSignalCommunityPresenter.this.mView).refreshFinished();
                } else {
                    // On a non-"200" code, dataList is left untouched and refreshFinished is not
                    // called. Only the server message is shown, when present.
                    String msg = dataBean.getMsg();
                    if (msg != null) {
                        ((StSignalCommunityView) StSignalCommunityPresenter.this.mView).showMsg(msg);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                // Network or parse errors hide the refresh indicator. They leave dataList and
                // pageNum unchanged.
                super.onError(e);
                ((StSignalCommunityView) StSignalCommunityPresenter.this.mView).hideRefresh();
            }
        });
    }

    @Override
    public void queryMT4AccountType() {
        ((StSignalCommunityView) this.mView).showLoading();
        HashMap<String, String> map = new HashMap<>();
        String token = AccountManager.getInstance().getUserInfo().getToken();
        // A null token is sent as an empty string, so the "token" entry is always present in the
        // map.
        if (token == null) {
            token = "";
        }
        map.put("token", token);
        ((StSignalCommunityContract.Model) this.mModel).queryMT4AccountType(map, new BaseObserver() {
            @Override
            public void onSubscribe(Disposable d) {
                StSignalCommunityPresenter.this.mRxManager.add(d);
            }

            @Override
            public void onNext(Object o) {
                handleQueryMT4AccountType((MT4AccountTypeBean) o);
            }

            public void handleQueryMT4AccountType(MT4AccountTypeBean resMT4AccountTypeModel) {
                Intrinsics.checkNotNullParameter(resMT4AccountTypeModel, "resMT4AccountTypeModel");
                ((StSignalCommunityView) StSignalCommunityPresenter.this.mView).hideLoading();
                // Success here is result code "V00000", not the "200" code used by the other
                // handlers. In both cases the whole response bean goes to the view.
                if (Intrinsics.areEqual(resMT4AccountTypeModel.getResultCode(), "V00000")) {
                    ((StSignalCommunityView) StSignalCommunityPresenter.this.mView).queryMT4Success(resMT4AccountTypeModel);
                } else {
                    ((StSignalCommunityView) StSignalCommunityPresenter.this.mView).queryMT4Fail(resMT4AccountTypeModel);
                }
            }

            @Override
            public void onError(Throwable e) {
                // Hides the loading indicator after base error handling. Neither queryMT4 callback
                // is called.
                super.onError(e);
                ((StSignalCommunityView) StSignalCommunityPresenter.this.mView).hideLoading();
            }
        });
    }

    @Override
    public void refreshList(String accountId, String predefinedFilter, int timePeriod, String returnRate, String riskband, String winningRate) {
        Intrinsics.checkNotNullParameter(accountId, "accountId");
        Intrinsics.checkNotNullParameter(predefinedFilter, "predefinedFilter");
        Intrinsics.checkNotNullParameter(returnRate, "returnRate");
        Intrinsics.checkNotNullParameter(riskband, "riskband");
        Intrinsics.checkNotNullParameter(winningRate, "winningRate");
        this.pageNum = 1;
        filter(accountId, predefinedFilter, timePeriod, returnRate, riskband, winningRate);
    }

    @Override
    public void loadMoreList(String accountId, String predefinedFilter, int timePeriod, String returnRate, String riskband, String winningRate) {
        Intrinsics.checkNotNullParameter(accountId, "accountId");
        Intrinsics.checkNotNullParameter(predefinedFilter, "predefinedFilter");
        Intrinsics.checkNotNullParameter(returnRate, "returnRate");
        Intrinsics.checkNotNullParameter(riskband, "riskband");
        Intrinsics.checkNotNullParameter(winningRate, "winningRate");
        this.pageNum++;
        filter(accountId, predefinedFilter, timePeriod, returnRate, riskband, winningRate);
    }

    @Override
    public void removeWatchFans(String accId) {
        Intrinsics.checkNotNullParameter(accId, "accId");
        ((StSignalCommunityView) this.mView).showLoading();
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("accountId", AccountManager.getInstance().getUserInfo().isLogin() ? AccountManager.getInstance().getStAccount().getAccountId() : "");
        jsonObject.addProperty("type", "");
        jsonObject.addProperty("watchFansAccountId", accId);
        RequestBody body = RequestBody.Companion.create(jsonObject.toString(), MediaType.Companion.parse("application/json"));
        ((StSignalCommunityContract.Model) this.mModel).removeWatchFans(body, new BaseObserver() {
            @Override
            public void onSubscribe(Disposable d) {
                StSignalCommunityPresenter.this.mRxManager.add(d);
            }

            @Override
            public void onNext(Object o) {
                handleRemoveWatchFans((BaseData) o);
            }

            // Follows the same rules as handleAddWatchFans: loading is hidden first, only "200" is
            // success, and otherwise a non-null message is shown.
            public void handleRemoveWatchFans(BaseData data) {
                ((StSignalCommunityView) StSignalCommunityPresenter.this.mView).hideLoading();
                if (Intrinsics.areEqual(data != null ? data.getCode() : null, "200")) {
                    ((StSignalCommunityView) StSignalCommunityPresenter.this.mView).removeWatchFansSuccess();
                } else if (data != null) {
                    String msg = data.getMsg();
                    if (msg != null) {
                        ((StSignalCommunityView) StSignalCommunityPresenter.this.mView).showMsg(msg);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                ((StSignalCommunityView) StSignalCommunityPresenter.this.mView).hideLoading();
            }
        });
    }

    /**
     * Returns the live list that the filter handler mutates, not a copy.
     */
    public final ArrayList<CommunityFilterBean> getDataList() {
        return this.dataList;
    }

    public final int getPageNum() {
        return this.pageNum;
    }

    public final int getPageSize() {
        return this.pageSize;
    }

    public final void setDataList(ArrayList<CommunityFilterBean> dataList) {
        // Rejects null, so the filter handler can clear and append without null checks.
        Intrinsics.checkNotNullParameter(dataList, "<set-?>");
        this.dataList = dataList;
    }


    public final void setPageNum(int pageNum) {
        // Whatever is set here is sent on the next filter call. Setting 1 also makes the handler
        // rebuild the list.
        this.pageNum = pageNum;
    }

    public final void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    /**
     * Starts with an empty list on page 1, with 20 rows per page.
     */
    public StSignalCommunityPresenter() {
        this.dataList = new ArrayList<>();
        this.pageNum = 1;
        this.pageSize = 20;
    }
}
