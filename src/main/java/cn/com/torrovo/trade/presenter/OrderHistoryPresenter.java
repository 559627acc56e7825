/*
 * Loads the account's order history for three range types held in currentType: 0 covers 30 days
 * back, 1 covers 6 days back, and 2 is a custom range. For types 0 and 1, selectDate reuses a
 * non-empty cached result and otherwise calls getHistory. getHistory posts the range through the
 * model, tracks timing with EventTracker, and stores the result in the slot that matches
 * currentType before asking the view to refresh. isLoadingData allows one request at a time, and
 * clearData empties the caches so the next selectDate fetches again.
 */
package cn.com.torrovo.trade.presenter;

import cn.com.torrovo.common.socket.data.ShareSymbolData;
import cn.com.torrovo.trade.bean.HistoryRequestBean;
import cn.com.torrovo.trade.bean.OrderHistoryBeanV3;
import cn.com.torrovo.trade.bean.OrderHistoryNewObj;
import cn.com.torrovo.trade.bean.OrderHistoryObj;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import unnamed.AccountErrorHandler;
import unnamed.AccountManager;
import cn.com.torrovo.common.base.rx.BaseObserver;
import unnamed.DateUtils;
import io.reactivex.disposables.Disposable;
import unnamed.EventTracker;
import kotlin.jvm.internal.Intrinsics;
import unnamed.OrderHistoryContract;
import unnamed.OrderHistoryView;
import unnamed.ToastUtil;
import unnamed.UserInfo;
import unnamed.ZoneTimeUtils;

public final class OrderHistoryPresenter extends OrderHistoryContract.Presenter {
    private String cusEndTime;
    private String cusStartTime;
    private OrderHistoryNewObj customedListData;
    private ShareSymbolData data;
    private OrderHistoryNewObj dataList;
    /**
     * Set when getHistory starts a request and cleared in both the response and the error handler;
     * while true, further getHistory calls return without doing anything.
     */
    private boolean isLoadingData;
    /**
     * Per-type caches: monthListData for type 0, weekListData for type 1, customedListData for
     * type 2. getHistory responses fill them and clearData empties them.
     */
    private OrderHistoryNewObj monthListData;
    private OrderHistoryNewObj weekListData;
    /**
     * Starts at 1, so the first selectDate loads the 6-day range unless the view changes the type
     * first.
     */
    private int currentType = 1;

    public final int getCurrentType() {
        return this.currentType;
    }

    public final void setCurrentType(int currentType) {
        this.currentType = currentType;
    }

    public final String getCusEndTime() {
        return this.cusEndTime;
    }

    public final ShareSymbolData getData() {
        return this.data;
    }

    public final void setData(ShareSymbolData shareSymbolData) {
        this.data = shareSymbolData;
    }

    public final void setCusEndTime(String cusEndTime) {
        this.cusEndTime = cusEndTime;
    }

    public final String getCusStartTime() {
        return this.cusStartTime;
    }

    public final void setCusStartTime(String cusStartTime) {
        this.cusStartTime = cusStartTime;
    }

    public final OrderHistoryNewObj getWeekListData() {
        return this.weekListData;
    }

    public final void setWeekListData(OrderHistoryNewObj orderHistoryNewObj) {
        this.weekListData = orderHistoryNewObj;
    }

    public final OrderHistoryNewObj getMonthListData() {
        return this.monthListData;
    }

    public final void setMonthListData(OrderHistoryNewObj orderHistoryNewObj) {
        this.monthListData = orderHistoryNewObj;
    }

    public final OrderHistoryNewObj getCustomedListData() {
        return this.customedListData;
    }

    public final void setCustomedListData(OrderHistoryNewObj orderHistoryNewObj) {
        this.customedListData = orderHistoryNewObj;
    }

    public final OrderHistoryNewObj getDataList() {
        return this.dataList;
    }

    public final void setDataList(OrderHistoryNewObj orderHistoryNewObj) {
        this.dataList = orderHistoryNewObj;
    }

    public final boolean isLoadingData() {
        return this.isLoadingData;
    }

    public final void setLoadingData(boolean isLoadingData) {
        this.isLoadingData = isLoadingData;
    }

    @Override
    public void clearData() {
        this.weekListData = null;
        this.monthListData = null;
        this.customedListData = null;
    }

    @Override
    public void getHistory(String startWeek, String endWeek, boolean isShowLoading) {
        Intrinsics.checkNotNullParameter(startWeek, "startWeek");
        Intrinsics.checkNotNullParameter(endWeek, "endWeek");
        // A call made while another request is pending is dropped, not queued, so its range is
        // never requested.
        if (!this.isLoadingData) {
            this.isLoadingData = true;
            UserInfo userInfo = AccountManager.getInstance().getUserInfo();
            HistoryRequestBean historyRequestBody = new HistoryRequestBean();
            historyRequestBody.setLogin(userInfo.getLogin());
            historyRequestBody.setFrom(startWeek);
            historyRequestBody.setTo(endWeek);
            historyRequestBody.setServerId(userInfo.getServerId());
            historyRequestBody.setZoneTime(ZoneTimeUtils.getZoneTime());
            String sessionToken = userInfo.getSessionToken();
            // A missing session token is sent as an empty string.
            historyRequestBody.setToken(sessionToken == null ? "" : sessionToken);

            JsonObject jsonObject = new JsonObject();
            // The request bean is serialized to a JSON string and nested as the value of "data",
            // not embedded as an object.
            jsonObject.addProperty("data", new Gson().toJson(historyRequestBody));

            RequestBody.Companion companion = RequestBody.Companion;
            String json = jsonObject.toString();
            Intrinsics.checkNotNullExpressionValue(json, "toString(...)");
            RequestBody requestBody = companion.create(json, MediaType.Companion.parse("application/json"));

            // The same start time is passed to recordStart, recordError and recordEnd, so every
            // tracker entry for one request shares it.
            long startTime = System.currentTimeMillis();
            EventTracker.Companion.getInstance().recordStart("from:" + startWeek + "  to:" + endWeek + "  check history order", startTime);
            // Loading is shown only on request, but hideLoading is still called for every response
            // and error.
            if (isShowLoading) {
                OrderHistoryView mView = (OrderHistoryView) this.mView;
                if (mView != null) {
                    mView.showLoading();
                }
            }
            ((OrderHistoryContract.Model) this.mModel).getHistory(requestBody, new BaseObserver() {
                @Override
                public void onSubscribe(Disposable d) {
                    OrderHistoryPresenter.this.mRxManager.add(d);
                }

                @Override
                public void onSuccess(Object t) {
                    handleHistory((OrderHistoryBeanV3) t);
                }
                
                // Loading, the pending flag and onRequestFinished are reset before the code is
                // checked, so this happens for every response code.
                public void handleHistory(OrderHistoryBeanV3 baseBean) {
                    Intrinsics.checkNotNullParameter(baseBean, "baseBean");
                    OrderHistoryView mView = (OrderHistoryView) OrderHistoryPresenter.this.mView;
                    if (mView != null) {
                        mView.hideLoading();
                    }
                    OrderHistoryPresenter.this.setLoadingData(false);
                    OrderHistoryView mView2 = (OrderHistoryView) OrderHistoryPresenter.this.mView;
                    if (mView2 != null) {
                        mView2.onRequestFinished();
                    }
                    // Any non-200 code is logged as an error, including 10100027, which then goes
                    // to the account error handler instead of a toast.
                    if (!Intrinsics.areEqual("200", baseBean.getCode())) {
                        EventTracker.Companion.getInstance().recordError("from:" + startWeek + "  to:" + endWeek, String.valueOf(baseBean.getCode()), "check history order", startTime);
                    }
                    if (Intrinsics.areEqual("10100027", baseBean.getCode())) {
                        AccountErrorHandler.getInstance().handleError("account_error_overdue");
                    } else if (!Intrinsics.areEqual("200", baseBean.getCode())) {
                        ToastUtil.show(baseBean.getInfo());
                    } else {
                        final OrderHistoryNewObj obj = baseBean.getObj();
                        // A 200 response without obj ends here: no slot is updated, the view is
                        // not refreshed and no end event is recorded.
                        if (obj == null) {
                            return;
                        }
                        // currentType is read when the response arrives, so the result lands in
                        // whichever slot is current at that moment. A type other than 0, 1 or 2
                        // stores nothing.
                        switch (OrderHistoryPresenter.this.getCurrentType()) {
                            case 0:
                                OrderHistoryPresenter.this.setMonthListData(obj);
                                break;
                            case 1:
                                OrderHistoryPresenter.this.setWeekListData(obj);
                                break;
                            case 2:
                                OrderHistoryPresenter.this.setCustomedListData(null);
                                OrderHistoryPresenter.this.setCustomedListData(obj);
                                break;
                        }
                        OrderHistoryView mView3 = (OrderHistoryView) OrderHistoryPresenter.this.mView;
                        if (mView3 != null) {
                            mView3.refreshData();
                        }
                        EventTracker eventTracker = EventTracker.Companion.getInstance();
                        String str = startWeek;
                        String str2 = endWeek;
                        int itemCount = 0;
                        // Counts the rows in the slot for the current type. Any value other than 0
                        // or 1 reads the custom slot, and a missing slot or list counts as 0. With
                        // type 1 and a 12-row week list, the end entry reads "from:<start>
                        // to:<end>  count:12".
                        switch (OrderHistoryPresenter.this.getCurrentType()) {
                            default:
                                OrderHistoryNewObj customedListData = OrderHistoryPresenter.this.getCustomedListData();
                                if (customedListData != null) {
                                    List list = customedListData.getList();
                                    if (list != null) {
                                        itemCount = list.size();
                                        break;
                                    } else {
                                        break;
                                    }
                                }
                                break;
                            case 1:
                                OrderHistoryNewObj weekListData = OrderHistoryPresenter.this.getWeekListData();
                                if (weekListData != null) {
                                    List list2 = weekListData.getList();
                                    if (list2 != null) {
                                        itemCount = list2.size();
                                        break;
                                    } else {
                                        break;
                                    }
                                }
                                break;
                            case 0:
                                OrderHistoryNewObj monthListData = OrderHistoryPresenter.this.getMonthListData();
                                if (monthListData != null) {
                                    List list3 = monthListData.getList();
                                    if (list3 != null) {
                                        itemCount = list3.size();
                                    }else {
                                        break;
                                    }
                                }
                                break;
                        }
                        eventTracker.recordEnd("from:" + str + "  to:" + str2 + "  count:"  + itemCount, "check history order", startTime);
                    }
                }
                
                @Override
                public void onError(Throwable e) {
                    // A failed request resets the same view and flag state as a response does and
                    // is logged with code "-1"; no cache is changed.
                    super.onError(e);
                    OrderHistoryView mView = (OrderHistoryView) OrderHistoryPresenter.this.mView;
                    if (mView != null) {
                        mView.hideLoading();
                    }
                    OrderHistoryView mView2 = (OrderHistoryView) OrderHistoryPresenter.this.mView;
                    if (mView2 != null) {
                        mView2.onRequestFinished();
                    }
                    OrderHistoryPresenter.this.setLoadingData(false);
                    EventTracker.Companion.getInstance().recordError("from:" + startWeek + "  to:" + endWeek, "-1", "check history order", startTime);
                }
            });
        }
    }

    @Override
    public void selectDate(boolean isShowLoading) {
        // Types 0 and 1 with a non-empty cached list only refresh the view. An empty or missing
        // list falls through and is requested again.
        int type = this.currentType;
        // Cached month/week data is shown as is; otherwise it is requested
        if (type == 0) {
            OrderHistoryNewObj orderHistoryNewObj = this.monthListData;
            if (orderHistoryNewObj != null) {
                List<OrderHistoryObj> list = orderHistoryNewObj.getList();
                if (list != null && !list.isEmpty()) {
                    OrderHistoryView mView = (OrderHistoryView) this.mView;
                    if (mView != null) {
                        mView.refreshData();
                    }
                    return;
                }
            }
        }
        if (this.currentType == 1) {
            OrderHistoryNewObj orderHistoryNewObj2 = this.weekListData;
            if (orderHistoryNewObj2 != null) {
                List<OrderHistoryObj> list2 = orderHistoryNewObj2.getList();
                if (list2 != null && !list2.isEmpty()) {
                    OrderHistoryView mView2 = (OrderHistoryView) this.mView;
                    if (mView2 != null) {
                        mView2.refreshData();
                        return;
                    }
                    return;
                }
            }
        }
        // The start is 00:00:00 of the day 30 days back for type 0 and 6 days back for type 1; the
        // end is the current time to the second.
        if (this.currentType == 0 || this.currentType == 1) {
            String now = DateUtils.getNowFormatted("yyyy-MM-dd HH:mm:ss");
            String ago;
            if (this.currentType == 0) {
                ago = DateUtils.getDateDaysAgo(30, "yyyy-MM-dd") + " 00:00:00";
            } else {
                ago = DateUtils.getDateDaysAgo(6, "yyyy-MM-dd") + " 00:00:00";
            }

            // Throws if DateUtils returned null for the current time.
            Intrinsics.checkNotNull(now);
            getHistory(ago, now, isShowLoading);
            return;
        }
        // Type 2, and any other value, makes no request here. It only drops the custom cache, so a
        // custom range has to be fetched by calling getHistory directly.
        this.customedListData = null;
    }
}
