/*
 * Loads the deal history of the current trade account, identified by its account and portfolio
 * ids, over a time range kept as strings in cusStartTime and cusEndTime. selectDate recomputes
 * that range for the preset types and calls stTradeListDealHistory. stTradeListDealHistory posts
 * the range through the model, replaces dataList with the response and asks the view to refresh.
 * For type 2, the range set through the setters is left as it is, and selectDate makes no request.
 */
package cn.com.torrovo.trade.presenter;

import cn.com.torrovo.common.socket.data.ShareSymbolData;
import cn.com.torrovo.ui.common.StTradeHistoryOrderByCollectData;
import cn.com.torrovo.ui.common.StTradeHistoryOrderByCollectData.DataObj;

import java.util.HashMap;

import unnamed.AccountManager;
import cn.com.torrovo.common.base.rx.BaseObserver;
import unnamed.DateUtils;
import io.reactivex.disposables.Disposable;
import kotlin.jvm.internal.Intrinsics;
import unnamed.StOrderHistoryContract;
import unnamed.StOrderHistoryView;
import unnamed.ToastUtil;
import unnamed.TradeAccount;

public final class StOrderHistoryPresenter extends StOrderHistoryContract.Presenter{
    /**
     * Defaults to 0. Type 1 selects a 30-day range, 2 a custom range, and any other value a 6-day
     * range.
     */
    private int currentType;
    private ShareSymbolData data;
    private DataObj dataList;

    /**
     * Empty until selectDate or setCusStartTime fills it.
     */
    private String cusStartTime = "";
    /**
     * One day past the current time: 24 * 60 * 60 * 1000 is 86,400,000 ms, computed as an int and
     * then added to the long clock value.
     */
    private String cusEndTime = String.valueOf( System.currentTimeMillis() + 24 * 60 * 60 * 1000 );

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
        Intrinsics.checkNotNullParameter(cusEndTime, "<set-?>");
        this.cusEndTime = cusEndTime;
    }

    public final String getCusStartTime() {
        return this.cusStartTime;
    }

    public final void setCusStartTime(String cusStartTime) {
        Intrinsics.checkNotNullParameter(cusStartTime, "<set-?>");
        this.cusStartTime = cusStartTime;
    }
    
    public final DataObj getDataList() {
        return this.dataList;
    }

    public final void setDataList(DataObj dataObj) {
        this.dataList = dataObj;
    }
    
    @Override
    public void selectDate(boolean isShowLoading) {
        int type = this.currentType;
        // Each preset selection recomputes both ends from the current clock and discards any
        // custom range set before.
        if (type != 2) {
            this.cusEndTime = String.valueOf( System.currentTimeMillis() + 24 * 60 * 60 * 1000 );
            // check week and month
            String ago;
            if (this.currentType == 1) {
                ago = DateUtils.getDateDaysAgo(30, "yyyy-MM-dd") + " 00:00:00";
            } else {
                ago = DateUtils.getDateDaysAgo(6, "yyyy-MM-dd") + " 00:00:00";
            }
            // The start is first built as "yyyy-MM-dd 00:00:00" text, then stored as the string of
            // DateUtils.toMillis, matching the numeric form of cusEndTime.
            this.cusStartTime = ago;
            this.cusStartTime = String.valueOf(DateUtils.toMillis(this.cusStartTime));

            stTradeListDealHistory(isShowLoading);
        }
        // onRequestFinished runs right after the request is started, not when it completes. It
        // also runs for type 2, where no request is made.
        StOrderHistoryView stPmHistoryOrderView = (StOrderHistoryView) this.mView;
        if (stPmHistoryOrderView != null) {
            stPmHistoryOrderView.onRequestFinished();
        }
    }

    @Override
    public void stTradeListDealHistory(boolean isShowLoading) {
        // Each call sends its own request; overlapping calls are not merged, and the last response
        // to arrive sets dataList.
        if (isShowLoading) {
            StOrderHistoryView mView = (StOrderHistoryView) this.mView;
            if (mView != null) {
                mView.showLoading();
            }
        }
        TradeAccount tradeAccount = AccountManager.getInstance().getTradeAccount();
        HashMap bodyMap = new HashMap();

        // Null ids are sent as empty strings, so the body always has all four keys.
        String accountId = tradeAccount.getAccountId();
        if ( accountId == null ) {
            accountId = "";
        }
        bodyMap.put("accountId", accountId);
        String portfolioId = tradeAccount.getPortfolioId();
        if ( portfolioId == null ) {
            portfolioId = "";
        }
        bodyMap.put("portfolioId", portfolioId);
        bodyMap.put("from", this.cusStartTime);
        bodyMap.put("to", this.cusEndTime);

        ((StOrderHistoryContract.Model) this.mModel).stTradeListDealHistory(bodyMap, new BaseObserver() {
            @Override
            public void onSuccess(Object o) {
                handleDealHistory((StTradeHistoryOrderByCollectData) o);
            }

            @Override
            public void onSubscribe(Disposable d) {
                mRxManager.add(d);
            }
            
            public void handleDealHistory(StTradeHistoryOrderByCollectData stPmDealHistoryNewData) {
                StOrderHistoryView mView = (StOrderHistoryView) StOrderHistoryPresenter.this.mView;
                if (mView != null) {
                    mView.hideLoading();
                }

                String code = null;
                if (stPmDealHistoryNewData != null) {
                    code = stPmDealHistoryNewData.getCode();
                }
                // A null response, or any code other than "200", shows the response message (null
                // when the response itself is null) and keeps the old dataList.
                if (!Intrinsics.areEqual(code, "200")) {
                    String msg = null;
                    if (stPmDealHistoryNewData != null) {
                        msg = stPmDealHistoryNewData.getMsg();
                    }
                    ToastUtil.show(msg);
                    return;
                }
                
                DataObj dataObj = stPmDealHistoryNewData.getData();
                // The old data is replaced, not merged; a 200 response without data leaves
                // dataList null before the refresh.
                StOrderHistoryPresenter.this.setDataList(null);
                StOrderHistoryPresenter.this.setDataList(dataObj);
                StOrderHistoryView mView2 = (StOrderHistoryView) StOrderHistoryPresenter.this.mView;
                if (mView2 != null) {
                    mView2.refreshData();
                }
            }

            @Override
            public void onError(Throwable e) {
                // Errors only hide loading; dataList is kept and the view is not refreshed.
                super.onError(e);
                StOrderHistoryView mView = (StOrderHistoryView) StOrderHistoryPresenter.this.mView;
                if (mView != null) {
                    mView.hideLoading();
                }
            }

        });
    }
}
