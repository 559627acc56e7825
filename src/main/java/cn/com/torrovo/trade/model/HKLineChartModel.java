/*
 * Drives a price-chart screen. It builds the indicator-name and period-selector lists, then
 * requests bar history from one of two endpoints, chosen by the user record's isStLogin flag. Each
 * response is merged into the static KLineDataUtils.mainList. refreshKchart then has
 * IndexLineDataUtil recompute every indicator series and tells the activity to rebuild its views.
 * Those views are built from the getters below, which read the same static lists, so a request
 * must finish and refreshKchart must run before they give current data. The flags isFirstRequest
 * and isLoadingMore, and netBean's timer-refresh flag, decide whether a response replaces,
 * prepends to or is merged into mainList. Take-profit and stop-loss updates for open orders are
 * sent from here too.
 */
package cn.com.torrovo.trade.model;

import android.graphics.Paint;
import android.text.TextUtils;
import android.util.Log;

import cn.com.torrovo.R;
import cn.com.torrovo.common.base.DealBaseData;
import cn.com.torrovo.common.base.rx.BaseObserver;
import cn.com.torrovo.common.greendao.dbUtils.DbManager;
import cn.com.torrovo.common.greendao.dbUtils.UserInfoDetail;
import cn.com.torrovo.common.http.HttpUtils;
import cn.com.torrovo.common.http.utils.RetrofitHelper;
import cn.com.torrovo.common.socket.data.ShareOrderBean;
import cn.com.torrovo.common.utils.DataUtil;
import cn.com.torrovo.common.utils.DateUtils;
import cn.com.torrovo.common.utils.DealLogUtil;
import cn.com.torrovo.common.utils.MathUtils;
import cn.com.torrovo.common.utils.SPUtil;
import cn.com.torrovo.common.utils.SystemUtil;
import cn.com.torrovo.common.utils.ToastUtils;
import cn.com.torrovo.common.view.kchart.viewbeans.BrokenLine;
import cn.com.torrovo.common.view.kchart.viewbeans.CandleLine;
import cn.com.torrovo.common.view.kchart.viewbeans.HistogramView;
import cn.com.torrovo.common.view.kchart.viewbeans.IndicatorLine;
import cn.com.torrovo.common.view.kchart.viewbeans.MACDHistogram;
import cn.com.torrovo.common.view.timeSelection.utils.DateUtil;
import cn.com.torrovo.page.user.mt4Login.bean.BindMT4Bean;
import cn.com.torrovo.trade.activity.HKLineChartActivity;
import cn.com.torrovo.trade.bean.HKLineChartNetBean;
import com.quavalor.vau.business.trade.KChartBean;
import cn.com.torrovo.trade.bean.kchart.ChartTypeBean;
import cn.com.torrovo.trade.bean.kchart.SymbolsChartData;
import cn.com.torrovo.trade.kchart.IndexLineDataUtil;
import cn.com.torrovo.trade.kchart.KLineDataUtils;
import cn.com.torrovo.ui.common.StTradeOrderOpenData;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import io.reactivex.disposables.Disposable;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

/**
 * Holds no bar data of its own; every bar list it reads or writes is a static field of
 * KLineDataUtils, shared with IndexLineDataUtil and the activity.
 */
public class HKLineChartModel {

    /**
     * Used as the Android Context for every chart view it builds, as the source of colour and
     * string resources, and as the target of the dialog, empty-state and chart-init callbacks.
     */
    private HKLineChartActivity activity;

    /**
     * Carries the symbol, period, time-share flag, timer-refresh flag, digits and view-window
     * sizes; read and written on every request and redraw, so it is the state shared between the
     * request and the view code.
     */
    private HKLineChartNetBean netBean;

    /**
     * Filled by initChartTypeParam, which appends without clearing.
     */
    private List<ChartTypeBean> chartTypeList;

    /**
     * These strings are also the case labels in getMainChartTitle, getMainChartText and
     * switchChartType, so a renamed entry must be renamed there as well.
     */
    public String[] chartNames = {"MA", "BOLL", "MIKE", "BBI"};

    /**
     * Same role for the lower chart; "VOLUME" has no case in the sub-chart title and text
     * switches, so it yields an empty string there.
     */
    public String[] subChartNames = {"VOLUME", "MACD", "KDJ", "RSI", "CCI", "KD"};

    /**
     * While true, a failed or empty response calls setKChartEmpty(true), and a good one starts
     * activity.delayTimer(). It is cleared only after the first non-empty response that is not
     * discarded.
     */
    public boolean isFirstRequest = false;

    /**
     * Used only to format a replaced bar's time in a debug log line.
     */
    private SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy HH:mm");

    /**
     * Set to the last index of mainList after each full reload; for example, 500 bars give 499.
     */
    public int index = 0;

    private long startTimeMillisWs = 0L;

    //是否是加载更多的请求
    public boolean isLoadingMore = false;

    /**
     * Cleared by refreshKchart once a load-more page returns fewer than 500 bars; nothing in this
     * class sets it back to true.
     */
    public boolean isHaveLoadingMore = true;

    /**
     * Size of the most recent load-more page, before the old bars were appended to it;
     * refreshKchart uses it to place the view window.
     */
    private int chartsBeanListSize = 0;

    /**
     * These are the caller's lists, kept by reference and edited in place, so the caller sees
     * every change without a return value.
     */
    private List<String> chartNameList, subChartNameList;

    /**
     * Stored only for the request log: fromTime holds seconds and toTime holds milliseconds. In
     * the isStLogin path fromTime is not reassigned, so the log shows whatever it last held.
     */
    private String fromTime, toTime;

    /**
     * No request is made here; the two name lists are filled with every chart name at once.
     */
    public HKLineChartModel(HKLineChartActivity activity, HKLineChartNetBean netBean, List<ChartTypeBean> chartTypeList, List<String> chartNameList, List<String> subChartNameList) {
        this.activity = activity;
        this.netBean = netBean;
        this.chartTypeList = chartTypeList;
        this.chartNameList = chartNameList;
        this.subChartNameList = subChartNameList;
        setChartTypeNames();
    }

    /**
     * Resets both caller lists to the full arrays in array order, dropping whatever was in them
     * before.
     */
    public void setChartTypeNames() {
        chartNameList.clear();
        for (int i = 0; i < chartNames.length; i++) {
            chartNameList.add(chartNames[i]);
        }

        subChartNameList.clear();
        for (int i = 0; i < subChartNames.length; i++) {
            subChartNameList.add(subChartNames[i]);
        }
    }

    /**
     * Leaves out the main-chart type now in use; for example, with "BOLL" selected the list
     * becomes MA, MIKE, BBI. netBean.getChartTypeName() must not be null, since equals is called
     * on it.
     */
    public void updateChartNames() {
        chartNameList.clear();
        for (int i = 0; i < chartNames.length; i++) {
            if (!netBean.getChartTypeName().equals(chartNames[i])) {
                chartNameList.add(chartNames[i]);
            }
        }
    }

    /**
     * Works as updateChartNames does; with "KDJ" selected it gives VOLUME, MACD, RSI, CCI, KD.
     */
    public void updateSubChartNames() {
        subChartNameList.clear();
        for (int i = 0; i < subChartNames.length; i++) {
            if (!netBean.getChartSubTypeName().equals(subChartNames[i])) {
                subChartNameList.add(subChartNames[i]);
            }
        }
    }

    /**
     * Appends ten selector entries whose order matches the cases in switchChartPeriod. The list is
     * not cleared, so a second call adds duplicates.
     */
    public void initChartTypeParam() {
        String[] typeNames = {activity.getResources().getString(R.string.tick_chart), "1M", "5M", "15M", "30M",
                "1H", "4H", "1D", "1W", "MN"};

        // The stored selector position defaults to 5 when none is saved, and position 5 maps to a
        // period of 60.
        int position = (int) SPUtil.getData(activity, "chart_type_position", 5);//默认选中60（1H）

        ChartTypeBean chartTypeBean;
        for (int i = 0; i < typeNames.length; i++) {
            chartTypeBean = new ChartTypeBean();
            chartTypeBean.setName(typeNames[i]);
            // At most one entry is marked; a stored position outside 0..9 leaves every entry
            // unselected.
            if (i == position) {
                chartTypeBean.setSelected(true);
            }
            chartTypeList.add(chartTypeBean);
        }
    }

    /**
     * Finds the first bar at index 2 or later whose checked flag is false and returns the bar just
     * before it. After a full reload every bar but the last is checked, so with 500 bars it
     * returns the bar at index 498. It returns null when no such bar exists, for example when
     * every bar is checked or the list has at most two bars.
     */
    private KChartBean.DataBean.ChartsBean getLastestChecked() {
        if (KLineDataUtils.mainList.size() > 0) {
            for (int i = 0; i < KLineDataUtils.mainList.size(); i++) {
                if (!KLineDataUtils.mainList.get(i).getChecked() && i > 1) {
                    return KLineDataUtils.mainList.get(i - 1);
                }
            }
        }
        return null;
    }

    //切换图表周期
    public void switchChartPeriod(int position) {
        // Turns a selector position into a period in minutes: 1, 5, 15, 30, 60, 240, 1440, 10080
        // and 43200 for positions 1 to 9. Position 0 means the time-share chart. Any other
        // position does nothing and sends no request.
        switch (position) {
            case 0://分时
                //分时图，period传0，timeShare 设为true,分析的时候，period是1
                symbolsChartPeriod(0);
                break;
            case 1://1分钟
                symbolsChartPeriod(1);
                break;
            case 2://5分钟
                symbolsChartPeriod(5);
                break;
            case 3://15分钟
                symbolsChartPeriod(15);
                break;
            case 4://30分钟
                symbolsChartPeriod(30);
                break;
            case 5://1小时
                symbolsChartPeriod(60);
                break;
            case 6://4小时
                symbolsChartPeriod(240);
                break;
            case 7://1日
                symbolsChartPeriod(60 * 24);
                break;
            case 8://一周
                symbolsChartPeriod(60 * 24 * 7);
                break;
            case 9://一个月
                // A month is counted as 30 days, so 60 × 24 × 30 = 43200, which is the value
                // saveDealLogLocal labels "month".
                symbolsChartPeriod(60 * 24 * 30);
                break;
        }
    }

    /**
     * 行情历史k线
     */
    private void symbolsChartPeriod(int newPeriod) {
        //分时图，period传0，timeShare 设为true,分析的时候，period是1
        netBean.setTimeShare(newPeriod == 0);
        // A period of 0 never reaches the server: the time-share chart asks for one-minute bars,
        // and only the timeShare flag tells it apart from the 1-minute chart.
        netBean.setPeriod(newPeriod == 0 ? 1 : newPeriod);
        // activity.currentPosition is recorded as the position this request belongs to;
        // setKChartData compares it with netBean's period position when the response arrives.
        symbolsChart(activity.currentPosition);
    }

    /**
     * Builds one history request, for a first load, a timer poll or a load-more page, and sends it
     * to the endpoint that matches isStLogin. The response goes to setKChartData. The mode flags
     * must be set before calling, because they change the "from", "to" and "size" values.
     */
    public void symbolsChart(int changePeriodPosition) {
        // Timer polls run without the loading dialog, so the chart is not covered during a
        // background refresh.
        if (!netBean.isTimerRefresh()) {
            activity.showNetDialog();
        }

        Gson gson = new Gson();

        UserInfoDetail userInfoDetail = DbManager.getInstance().getUserInfo();

        boolean isStLogin = DbManager.getInstance().getUserInfo().isStLogin();
        //封装要传的参数
        HashMap<String, String> paramMap = new HashMap<>();
        paramMap.put("symbol", netBean.getNameEn());
        //查询的k线类型（1:1分钟，5：5分钟，15：15分钟，30：30分钟，60:1小时，240：4小时，1440：一天,10080：一周， 43200：一月）
        paramMap.put("period", netBean.getPeriod() + "");
        //开始时间
        if (!isStLogin) {
            // A poll asks from the timestamp of the bar before the first unchecked one, so the
            // newest unfinished bars are fetched again. getLastestChecked returns null when no
            // such bar exists, so this path needs mainList to hold bars. Other requests use
            // DateUtils.frontDateLong(period × 1000), for example 60000 for the 1-hour chart.
            fromTime = netBean.isTimerRefresh() ? getLastestChecked().getTimestamp() : (DateUtils.frontDateLong(netBean.getPeriod() * 1000) + "");
            // The same start value is computed a second time for the request itself; fromTime
            // above exists only for the log.
            paramMap.put("from", netBean.isTimerRefresh() ? getLastestChecked().getTimestamp() : (DateUtils.frontDateLong(netBean.getPeriod() * 1000) + ""));
        }
        //结束时间（精确到毫秒）
        //切换周期还是传结束时间为当前时间
        toTime = (System.currentTimeMillis() / 1000 + netBean.getSeason() * 60 * 60) + "000";
        // toTime, set just above, is the current time in seconds plus getSeason() hours, with
        // "000" appended to make milliseconds for the log. For example, 1000 s with a season of 8
        // gives 1000 + 28800 = 29800, stored as "29800000". The "to" parameter below uses seconds
        // instead, with no "000".
        if (!isStLogin) {
            final int zero = 0;
            // When getIsMt5() is true on the first request, "to" is sent as an empty string,
            // leaving the end of the range to the server.
            if (DbManager.getInstance().getUserInfo().getIsMt5() != null && true == DbManager.getInstance().getUserInfo().getIsMt5() && isFirstRequest) {
                paramMap.put("to", "");
            } else {
                if (isLoadingMore) {
                    // A load-more request ends at the oldest bar held, so the server returns the
                    // bars before it; this needs mainList to be non-empty.
                    paramMap.put("to", KLineDataUtils.mainList.get(zero).getTimestamp() + "");
                } else {
                    // Same value as toTime without the "000", so this endpoint gets the end time
                    // in seconds.
                    paramMap.put("to", (System.currentTimeMillis() / 1000 + netBean.getSeason() * 60 * 60) + "");
                }
            }
        } else {
            // In the isStLogin path "to" is only sent on load-more requests and on any request
            // after the first; it is the oldest bar's timestamp in milliseconds, for example
            // "1200" becoming "1200000". The first request sends no "to".
            if (isLoadingMore || !isFirstRequest) {
                paramMap.put("to", KLineDataUtils.mainList.get(0).getTimestamp() + "" + "000");
            }
        }

        // Logs the request start before it is sent, using the fromTime and toTime values set
        // above.
        saveDealLogLocal(0);

        if (isStLogin) {
            paramMap.put("server", "8");
            //获取数据的条数
            if (changePeriodPosition == 0) {
                paramMap.put("size", "3000");
            } else {
                paramMap.put("size", "500");
            }

            // This endpoint takes paramMap directly as the JSON body, unlike the other path, which
            // wraps it.
            RequestBody realBody = RequestBody.create(gson.toJson(paramMap), MediaType.parse("application/json"));

            //网络请求
            HttpUtils.loadData(RetrofitHelper.getStHttpService().sTHistoryGetKLineMts(realBody), new BaseObserver<SymbolsChartData>() {
                @Override
                protected void onHandleSubscribe(Disposable d) {
                    // The subscription is handed to the activity's Rx manager so it can be
                    // disposed with the screen.
                    activity.getRxManager().add(d);
                }

                @Override
                public void onNext(SymbolsChartData symbolsChartData) {
                    // true tells setKChartData to read the bar list from getData().getData()
                    // instead of getObj().getData().
                    setKChartData(symbolsChartData, changePeriodPosition, true);
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    // A transport failure is logged with type -1; only the first request turns
                    // into an empty-chart state, while a failed later request leaves the bars on
                    // screen.
                    saveDealLogLocal(-1);
                    activity.hideNetDialog();
                    if (isFirstRequest) {
                        //1.表示：首次请求error
                        activity.setKChartEmpty(true);
                    }
                }
            });
        } else {
            // Server "5" is used when the user has no account code or has mt4State "4"; otherwise
            // the user's own server id is sent.
            if (TextUtils.isEmpty(userInfoDetail.getAccountCd()) || "4".equals(userInfoDetail.getMt4State())) {
                paramMap.put("server", "5");
            } else {
                paramMap.put("server", userInfoDetail.getServerId());
            }
            //获取数据的条数
            if (DbManager.getInstance().getUserInfo().getIsMt5() != null && true == DbManager.getInstance().getUserInfo().getIsMt5()) {
                paramMap.put("size", "5000");
            }

            paramMap.put("type", "1");

            // The account code is sent as "login" only for a logged-in user.
            if (DbManager.getInstance().isLogin()) {
                paramMap.put("login", DbManager.getInstance().getUserInfo().getAccountCd());
            }

            //再封装一层
            HashMap<String, String> totalMap = new HashMap<>();
            // The parameters are sent as a JSON string inside a "data" field, so the body looks
            // like {"data":"{\"symbol\":...}"} instead of a flat object.
            totalMap.put("data", gson.toJson(paramMap));

            // This uses the OkHttp overload that takes the media type first; it builds the same
            // kind of body as the other call.
            RequestBody realBody = RequestBody.create(MediaType.parse("application/json"), gson.toJson(totalMap));

            //再发起请求
            HttpUtils.loadData(RetrofitHelper.getHttpService2().symbolsChart(realBody), new BaseObserver<SymbolsChartData>() {
                @Override
                protected void onHandleSubscribe(Disposable d) {
                    activity.getRxManager().add(d);
                }

                @Override
                public void onNext(SymbolsChartData symbolsChartData) {
                    setKChartData(symbolsChartData, changePeriodPosition, false);
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    saveDealLogLocal(-1);
                    activity.hideNetDialog();

                    // Clearing the flag makes the next request behave as a normal load and show
                    // the dialog, instead of as a poll.
                    netBean.setTimerRefresh(false);

                    if (isFirstRequest) {
                        //1.表示：首次请求error
                        activity.setKChartEmpty(true);
                    }
                }
            });
        }
    }

    //设置k线图数据
    private void setKChartData(SymbolsChartData symbolsChartData, int changePeriodPosition, boolean isStLogin) {
        //隐藏加载的弹框
        activity.hideNetDialog();

        // Only the code "200" is treated as success; any other code is logged with type -2 and the
        // bars stay as they were.
        String code = symbolsChartData.getCode();
        if ("200".equals(code)) {
            List<KChartBean.DataBean.ChartsBean> chartsBeanList;
            // The two endpoints wrap the bar list in different response shapes, so the isStLogin
            // flag passed in chooses the getter chain.
            if (isStLogin) {
                chartsBeanList = symbolsChartData.getData().getData().getList();
            } else {
                chartsBeanList = symbolsChartData.getObj().getData().getList();
            }

            // The success log records the number of bars received, counting 0 for a null list.
            saveDealLogLocal(1, "", chartsBeanList == null ? 0 : chartsBeanList.size());

            // An empty or null page ends here: mainList, index and isFirstRequest stay as they
            // were, and no redraw happens.
            if (chartsBeanList == null || chartsBeanList.size() == 0) {
                netBean.setTimerRefresh(false);

                if (isFirstRequest) {
                    //2.表示：首次请求success，数据为空
                    activity.setKChartEmpty(true);
                }
                return;
            }

            // Any non-empty page clears a previous empty state, even a page that is then discarded
            // below.
            activity.setKChartEmpty(false);

            // Only the first successful load calls activity.delayTimer(); later responses skip it.
            if (isFirstRequest) {
                activity.delayTimer();
            } else {//如果不是首次请求

                // For later responses, a request whose position no longer equals
                // netBean.getPeriodPosition() is dropped when it came from the non-isStLogin
                // endpoint. The drop also skips the redraw and the timer-flag reset. isStLogin
                // responses are never dropped here.
                if (changePeriodPosition != netBean.getPeriodPosition()) {//非轮询请求且不是首次请求   因为有加载更多
                    if (!isStLogin) {
                        return;
                    }
                }
            }

            // A load-more page is put in front of the bars already held. For example, a 500-bar
            // page and 500 old bars give a 1000-bar mainList with the new page at indices 0..499,
            // and chartsBeanListSize set to 500.
            if (isLoadingMore) {
                chartsBeanListSize = chartsBeanList.size();
                chartsBeanList.addAll(KLineDataUtils.mainList);
                KLineDataUtils.mainList.clear();
                KLineDataUtils.mainList.addAll(chartsBeanList);
            } else {
                // A full reload replaces mainList and marks every bar but the last as checked. The
                // last bar stays unchecked so the next poll starts at the bar before it and later
                // merges can overwrite it.
                if (!netBean.isTimerRefresh()) {
                    KLineDataUtils.mainList.clear();

                    for (int i = 0; i < chartsBeanList.size(); i++) {
                        if (i != chartsBeanList.size() - 1) {
                            //除最后一个点外都标记为已检查
                            chartsBeanList.get(i).setChecked(true);
                        }
                    }

                    KLineDataUtils.mainList.addAll(chartsBeanList);
                    // With the list just replaced, index points at the newest bar.
                    index = KLineDataUtils.mainList.size() - 1;
                    Log.i("wj", "起始index = " + index);
                } else {
                    // A poll is merged into the bars already held instead of replacing them.
                    final int zero = 0;
                    if (chartsBeanList.size() > zero && KLineDataUtils.mainList.size() > zero) {
                        //Timestamp校验
                        Log.i("wj", "--------------------------------检查并覆盖----------------------------------");
                        // Pass one appends each polled bar whose timestamp is later than the last
                        // bar held. Timestamps are compared as strings, which gives numeric order
                        // only while they have the same number of digits.
                        KChartBean.DataBean.ChartsBean lastestBean = KLineDataUtils.mainList.get(KLineDataUtils.mainList.size() - 1);
                        for (int i = 0; i < chartsBeanList.size(); i++) {
                            KChartBean.DataBean.ChartsBean bean = chartsBeanList.get(i);

                            if (bean.getTimestamp().compareTo(lastestBean.getTimestamp()) > 0) {
                                KLineDataUtils.mainList.add(bean);
                            }
                        }
                        // Pass two replaces unchecked bars, scanning from the second-to-last index
                        // down, with the polled bar of the same timestamp, and marks it checked.
                        // The newest bar is never scanned. For example, with [A(100, checked),
                        // B(160, unchecked)] and a poll returning B'(160) and C(220), pass one
                        // appends C, then B' replaces B and is marked checked. The next poll
                        // therefore starts from 160.
                        for (int i = 0; i < chartsBeanList.size(); i++) {
                            KChartBean.DataBean.ChartsBean bean_polling = chartsBeanList.get(i);

                            for (int j = KLineDataUtils.mainList.size() - 2; j >= 0; j--) {
                                KChartBean.DataBean.ChartsBean bean_original = KLineDataUtils.mainList.get(j);

                                if (bean_polling.getTimestamp().compareTo(bean_original.getTimestamp()) == 0) {
                                    if (!bean_original.getChecked()) {
                                        Log.i("wj", "j:" + j + ", time:" + sdf.format(new Date(Long.parseLong(bean_original.getTimestamp() + "000"))));

                                        bean_polling.setChecked(true);
                                        KLineDataUtils.mainList.set(j, bean_polling);
                                    }
                                }
                            }
                        }
                        Log.i("wj", "--------------------------------检查完成----------------------------------");
                    }
                }
            }

            // Cleared only after a non-empty response has been stored, so an empty or failed first
            // load keeps the first-request handling for the next try.
            if (isFirstRequest) {
                isFirstRequest = false;
            }

            //重新刷新界面
            refreshKchart();

            // Reset after a successful merge, so the next request is not treated as a poll unless
            // the caller sets the flag again.
            netBean.setTimerRefresh(false);

        } else {
            // The server's code is passed as the result text of the failure log.
            saveDealLogLocal(-2, code + "");
            netBean.setTimerRefresh(false);
            if (isFirstRequest) {
                //1.表示：首次请求success，数据接口异常
                activity.setKChartEmpty(true);
            }
        }
    }

    //刷新界面
    public void refreshKchart() {
        // After a load-more, the window end is the page size plus the default point count, so the
        // bars that were on screen stay in view after the page is prepended; 500 + 60 gives 560.
        // Any other response puts the window end at mainList's size.
        if (isLoadingMore) {
            //加载更多的时候chartShowEndPosition为起始角标加该次请求得到的数据个数，其他的时候chartShowEndPosition都为集合的最后一个角标
            netBean.setChartShowEndPosition(chartsBeanListSize + netBean.getDefaultShowPointNums());
            isLoadingMore = false;
            // A short page means the server has no older bars, so further load-more requests are
            // turned off.
            if (chartsBeanListSize < 500) {
                isHaveLoadingMore = false;
            }
        } else {
            netBean.setChartShowEndPosition(KLineDataUtils.mainList.size());
        }

        // The time-share chart is built from mainList by the activity. Otherwise all eight
        // indicator series are recomputed from mainList before the activity reads them in
        // initChartViewImpData, so this order must be kept.
        if (netBean.isTimeShare()) {
            activity.initTimeShareData();
            activity.initTimeShareChart();
        } else {
            IndexLineDataUtil.getInstance().initMaData();
            IndexLineDataUtil.getInstance().initBollData();
            IndexLineDataUtil.getInstance().initMikeData();
            IndexLineDataUtil.getInstance().initBbiData();
            IndexLineDataUtil.getInstance().initMacdData();
            IndexLineDataUtil.getInstance().initKdjData();
            IndexLineDataUtil.getInstance().initRsiData();
            IndexLineDataUtil.getInstance().initCciData();

            activity.initChartViewImpData();
        }

        // The dialog is hidden here as well, since refreshKchart can be called without going
        // through setKChartData.
        activity.hideNetDialog();
    }


    /**
     * Routes a take-profit and stop-loss change to the endpoint that matches isStLogin. On the
     * other path, a null order bean does nothing and sends no request.
     */
    public void setTakeProfitOrStopLoss(float takeProfit, float stopLoss, ShareOrderBean shareOrderBean) {
        boolean isStLogin = DbManager.getInstance().getUserInfo().isStLogin();
        if (isStLogin) {
            stTradePositionUpdate(takeProfit, stopLoss, shareOrderBean);
        } else {
            if (null != shareOrderBean) {
                JsonObject jsonObject = new JsonObject();

                UserInfoDetail userInfo = DbManager.getInstance().getUserInfo();

                jsonObject.addProperty("login", userInfo.getAccountCd());
                jsonObject.addProperty("price", shareOrderBean.getOpenPrice());
                jsonObject.addProperty("tp", takeProfit);
                jsonObject.addProperty("sl", stopLoss);
                jsonObject.addProperty("order", shareOrderBean.getOrder());
                jsonObject.addProperty("token", userInfo.getMt4Token());
                jsonObject.addProperty("cmd", shareOrderBean.getCmd());
                jsonObject.addProperty("symbol", shareOrderBean.getSymbol());
                // The lot volume is multiplied by 10000 when getIsMt5() is true and by 100
                // otherwise.
                String multiplier = (DbManager.getInstance().getUserInfo().getIsMt5() != null && DbManager.getInstance().getUserInfo().getIsMt5()) ? "10000" : "100";
                String volumeString = MathUtils.mul(shareOrderBean.getVolume(), multiplier);
                // Any fractional part is cut off rather than rounded; for example, 0.015 × 100 =
                // "1.5" is sent as "1".
                jsonObject.addProperty("volume", volumeString.contains(".") ? volumeString.split("\\.")[0] : volumeString);
                jsonObject.addProperty("serverId", userInfo.getServerId());

                JsonObject jsonObject1 = new JsonObject();
                // As in symbolsChart, the order fields are sent as a JSON string under a "data"
                // key.
                jsonObject1.addProperty("data", jsonObject.toString());

                RequestBody realBody = RequestBody.create(MediaType.parse("application/json"), jsonObject1.toString());

                activity.showNetDialog();
                // This subscription is not registered with the activity's Rx manager, because
                // onHandleSubscribe is empty.
                HttpUtils.loadData(RetrofitHelper.getHttpService2().changeOrder(realBody), new BaseObserver<DealBaseData>() {
                    @Override
                    protected void onHandleSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(DealBaseData baseData) {
                        // Code "10100051" starts mt4Login with the server's message; the dialog
                        // stays up until mt4Login's callback hides it.
                        if ("10100051".equals(baseData.getCode())) {
                            mt4Login(baseData.getInfo());
                        } else {
                            // Every other code, success or not, posts the "order_change_socket"
                            // event and shows the server's message.
                            EventBus.getDefault().post("order_change_socket");
                            activity.hideNetDialog();
                            ToastUtils.showToast(baseData.getInfo());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        activity.hideNetDialog();
                        // On a transport error, activity.resetMoveableLine() is called after the
                        // dialog is hidden.
                        activity.resetMoveableLine();
                    }
                });
            }
        }
    }


    //更新订单
    private void stTradePositionUpdate(float takeProfit, float stopLoss, ShareOrderBean shareOrderBean) {
        // Sends the isStLogin version of the update. The position is identified by getOrderId()
        // here, not by getOrder() as on the other path, and the account by the master portfolio
        // id.
        JsonObject jsonObject = new JsonObject();

        jsonObject.addProperty("portfolioId", DbManager.getInstance().getStAccountInfo().getMasterPortfolioId());
        jsonObject.addProperty("positionId", shareOrderBean.getOrderId());
        jsonObject.addProperty("takeProfit", takeProfit);
        jsonObject.addProperty("stopLoss", stopLoss);

        RequestBody requestBody = RequestBody.create(jsonObject.toString(), MediaType.parse("application/json"));

        activity.showNetDialog();
        HttpUtils.loadData(RetrofitHelper.getStHttpService().stTradePositionUpdate(requestBody), new BaseObserver<StTradeOrderOpenData>() {
            @Override
            protected void onHandleSubscribe(Disposable d) {
            }

            @Override
            public void onNext(StTradeOrderOpenData orderOpenData) {
                // Only code "200" posts the change event, hides the dialog and shows the message;
                // any other code does none of these.
                if (orderOpenData.getCode().equals("200")) {
                    EventBus.getDefault().post("order_change_socket");
                    Log.i("wj", "HKLineChartModel  [Post]  Constants.ORDER_CHANGE_SOCKET");
                    activity.hideNetDialog();
                    ToastUtils.showToast(orderOpenData.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                activity.hideNetDialog();
                activity.resetMoveableLine();
            }
        });
    }

    //MT4重新连接mt4_login
    public void mt4Login(String info) {
        // Sends the account's stored credentials to get a new token; it is called when the
        // change-order request answers with code 10100051.
        UserInfoDetail userInfo = DbManager.getInstance().getUserInfo();
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("login", userInfo.getAccountCd());
        jsonObject.addProperty("serverId", userInfo.getServerId());
        jsonObject.addProperty("token", userInfo.getLoginToken());
        // The account type sent is one less than the numeric mt4State, so "3" becomes 2; a
        // non-numeric state makes Integer.parseInt throw before any request is sent.
        jsonObject.addProperty("accountType", Integer.parseInt(userInfo.getMt4State()) - 1);
        jsonObject.addProperty("password", userInfo.getMt4PWD());

        JsonObject jsonObject2 = new JsonObject();
        jsonObject2.addProperty("data", jsonObject.toString());

        RequestBody realBody = RequestBody.create(MediaType.parse("application/json"), jsonObject2.toString());

        HttpUtils.loadData(RetrofitHelper.getHttpService2().mt4Login(realBody), new BaseObserver<BindMT4Bean>() {
            @Override
            protected void onHandleSubscribe(Disposable d) {
            }

            @Override
            public void onNext(BindMT4Bean bindMT4Bean) {
                activity.hideNetDialog();
                // On "200" with a body, the new token is written to the user record and saved
                // through the DAO, so later requests read it; info is the message from the
                // change-order response.
                if ("200".equals(bindMT4Bean.getCode())) {
                    if (bindMT4Bean.getObj() != null) {
                        String token = bindMT4Bean.getObj().getToken();//返回关联token
                        UserInfoDetail userInfo = DbManager.getInstance().getUserInfo();
                        userInfo.setMt4Token(token);
                        //更新
                        DbManager.getInstance().getDao().getUserInfoDetailDao().update(userInfo);
                        ToastUtils.showToast(info);
                    }
                } else if ("10100027".equals(bindMT4Bean.getCode())) {
                    activity.showGuiDangDialog();
                } else {
                    ToastUtils.showToast(info);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                activity.hideNetDialog();
                ToastUtils.showToast(info);
            }
        });
    }

    /**
     * 获取分时data
     */
    public List<KChartBean.DataBean.TimeChartBean> getTimeShareDataList() {
        // Turns mainList into time-share points, one per bar in order. It also appends each close
        // to KLineDataUtils.timeShareList, which this method does not clear, and which
        // getTimeBrokenLine reads.
        List<KChartBean.DataBean.TimeChartBean> dataList = new ArrayList<>();

        //时区偏移（小时）
        int currentHour = SystemUtil.getTimeZoneRawOffsetToHour();

        for (int i = 0; i < KLineDataUtils.mainList.size(); i++) {
            KChartBean.DataBean.ChartsBean bean = KLineDataUtils.mainList.get(i);

            //分时数据
            KLineDataUtils.timeShareList.add(String.valueOf(bean.getClose()));

            //ui 赋值
            KChartBean.DataBean.TimeChartBean timeShareData = new KChartBean.DataBean.TimeChartBean();
            timeShareData.setClose(bean.getClose());
            timeShareData.setTimestamp(bean.getTimestamp());
            //MT4时间
            timeShareData.setMt4TimeMills(Long.parseLong(bean.getTimestamp()) * 1000 - currentHour * 60 * 60 * 1000);

            // On the newest point only, if the "chart_indicator_buy_visible" setting is on and a
            // quote is present, the close becomes the live bid and the live ask is stored too. The
            // time-share indicator lines read these two values.
            if (i == KLineDataUtils.mainList.size() - 1) {
                if (null != activity.dataBean) {
                    if ((boolean) SPUtil.getData(activity, "chart_indicator_buy_visible", false)) {
                        //拿到最新报价
                        if (0f != activity.dataBean.getBid()) {
                            timeShareData.setClose(activity.dataBean.getOriginalBid());
                        }

                        if (0f != activity.dataBean.getAsk()) {
                            //买入线
                            timeShareData.setOriginalAsk(activity.dataBean.getOriginalAsk());
                        }
                    }
                }
            }

            dataList.add(timeShareData);
        }

        return dataList;
    }

    //获取candle数据
    public List<CandleLine.CandleLineBean> getCandleDataList() {

        // Builds one candle bean per bar with its index as the x value. It also stores the raw and
        // offset-shifted times in milliseconds, on the same rule as getTimeShareDataList.
        List<CandleLine.CandleLineBean> dataList = new ArrayList<>();

        //时区偏移（小时）
        int currentHour = SystemUtil.getTimeZoneRawOffsetToHour();

        for (int i = 0; i < KLineDataUtils.mainList.size(); i++) {
            KChartBean.DataBean.ChartsBean bean = KLineDataUtils.mainList.get(i);

            CandleLine.CandleLineBean bean1 = new CandleLine.CandleLineBean(i, (float) bean.getHigh(),
                    (float) bean.getLow(), (float) bean.getOpen(), (float) bean.getClose(), netBean.getDigits());

            //时间戳（毫秒）
            bean1.setTimeMills(Long.parseLong(bean.getTimestamp()) * 1000);
            //MT4时间
            bean1.setMt4TimeMills(Long.parseLong(bean.getTimestamp()) * 1000 - currentHour * 60 * 60 * 1000);

            // On the newest candle only, with the setting on, a non-zero bid replaces the close
            // and is stored as the original bid, and a non-zero ask is stored too.
            // getIndicatorLine and getBuyLine read these two values.
            if (i == KLineDataUtils.mainList.size() - 1) {
                if (null != activity.dataBean) {
                    if ((boolean) SPUtil.getData(activity, "chart_indicator_buy_visible", false)) {

                        //拿到最新报价
                        if (0f != activity.dataBean.getBid()) {
                            bean1.setOriginalBid(activity.dataBean.getOriginalBid());
                            bean1.setClosePrice(activity.dataBean.getOriginalBid());
                        }

                        if (0f != activity.dataBean.getAsk()) {
                            //买入线
                            bean1.setOriginalAsk(activity.dataBean.getOriginalAsk());
                        }
                    }
                }
            }

            dataList.add(bean1);
        }

        return dataList;
    }

    /**
     * Averages the period − 1 closes before index m, leaving out m itself; m = 10 with period = 5
     * averages indices 6 to 9 and divides by 4. It returns the string "null" when m is below
     * period − 1 or when period is 1 or less.
     */
    private String initMaStr(int m, int period) {
        if (m >= period - 1 && period - 1 > 0) {
            float maLineSum = 0f;
            for (int i = m - (period - 1); i < m; i++) {
                if (i < KLineDataUtils.mainList.size()) {
                    maLineSum += KLineDataUtils.mainList.get(i).getClose();
                }
            }
            return String.valueOf(maLineSum / (period - 1));
        }
        return "null";
    }

    /**
     * 获取分时折线
     *
     * @return 分时折线
     */
    public BrokenLine getTimeBrokenLine() {
        // Shows the points filled by getTimeShareDataList with a filled area and max and min price
        // labels.
        BrokenLine vLine = new BrokenLine(activity);
        vLine.setDataList(KLineDataUtils.timeShareList);
        vLine.setDefaultShowPointNums(netBean.getDefaultShowPointNums());
        vLine.setMinShownPointNums(netBean.getMinShownPointNums());
        vLine.setMaxShownPointNums(netBean.getMaxShownPointNums());
        vLine.setFill(true);
        vLine.setDigits(netBean.getDigits());

        vLine.setShowMaxPrice(true);
        vLine.setShowMinPrice(true);

        // Drawing starts the default point count back from the end; 300 points with a default of
        // 60 start at index 240. With fewer points than the default the index is negative.
        vLine.setDrawPointIndex(KLineDataUtils.timeShareList.size() - vLine.getDefaultShowPointNums());

        return vLine;
    }

    /**
     * 获取成交量柱状图
     *
     * @return 成交量
     */
    public HistogramView getHistogram() {
        List<HistogramView.HistogramBean> dataList = new ArrayList<>();
        for (int i = 0; i < KLineDataUtils.mainList.size(); i++) {
            // One bar height per bar in mainList, taken from its volume.
            HistogramView.HistogramBean histogramBean = new HistogramView.HistogramBean((float) KLineDataUtils.mainList.get(i).getVolume());
            dataList.add(histogramBean);
        }
        HistogramView histogram = new HistogramView(activity);

        histogram.setDataList(dataList);
        histogram.setDefaultShowPointNums(netBean.getDefaultShowPointNums());
        histogram.setMinShownPointNums(netBean.getMinShownPointNums());
        histogram.setMaxShownPointNums(netBean.getMaxShownPointNums());

        // The start index is taken from macdList's size, not from this histogram's own list, so it
        // lines up only while the two lists are the same length.
        histogram.setDrawPointIndex(KLineDataUtils.macdList.size() - histogram.getDefaultShowPointNums());

        histogram.setFill(true);

        return histogram;
    }

    //获取candle图
    public CandleLine getCandleLine() {
        // Only the style is set here; the candle data is not set in this method. Rising candles
        // use colour ce35728 and falling ones c00c79c.
        CandleLine cLine = new CandleLine(activity);
        cLine.setDefaultShowPointNums(netBean.getDefaultShowPointNums());
        cLine.setMinShownPointNums(netBean.getMinShownPointNums());
        cLine.setMaxShownPointNums(netBean.getMaxShownPointNums());
        cLine.setUpColor(activity.getResources().getColor(R.color.ce35728));
        cLine.setDownColor(activity.getResources().getColor(R.color.c00c79c));
        cLine.setFill(true);
        return cLine;
    }

    /**
     * 获取折线
     *
     * @param dataList 数据源数组
     * @param color    颜色
     * @return 折线
     */
    public BrokenLine getBrokenLine(List<String> dataList, int color) {
        // Builds an unfilled line for any series in the given colour, starting the default point
        // count back from the end of dataList.
        BrokenLine vLine = new BrokenLine(activity);
        vLine.setDataList(dataList);
        vLine.setDefaultShowPointNums(netBean.getDefaultShowPointNums());
        vLine.setMinShownPointNums(netBean.getMinShownPointNums());
        vLine.setMaxShownPointNums(netBean.getMaxShownPointNums());
        vLine.setFill(false);
        vLine.setLineColor(color);
        vLine.setDrawPointIndex(dataList.size() - vLine.getDefaultShowPointNums());
        return vLine;
    }

    /**
     * 指标卖出线
     *
     * @return 指标卖出线
     */
    public IndicatorLine getIndicatorLine() {

        // The parser ignores its position and scroll arguments and reads the original bid of the
        // item at mainList's last index. This needs dataList to be the candle list built from the
        // same mainList; otherwise the cast or index fails.
        IndicatorLine indicatorLine = new IndicatorLine(activity.getApplicationContext(), new IndicatorLine.IndicatorLineDataParser() {
            @Override
            public float indicateData(List dataList, int position, int scrollXDistance, float candleWidth, float viewPortHandlerLeft) {
                return ((CandleLine.CandleLineBean) dataList.get(KLineDataUtils.mainList.size() - 1)).getOriginalBid();
            }
        });
        indicatorLine.setLineColor(activity.getResources().getColor(R.color.c007fff));
        indicatorLine.setTextBackgroundColor(activity.getResources().getColor(R.color.c007fff));
        indicatorLine.setTextColor(activity.getResources().getColor(R.color.white));
        indicatorLine.setLineDashPath(new float[]{8, 8, 8, 8}, 1);
        indicatorLine.setDefaultShowPointNums(netBean.getDefaultShowPointNums());
        indicatorLine.setTextGravity(Paint.Align.CENTER);

        return indicatorLine;
    }

    //分时卖出线
    public IndicatorLine getTimeIndicatorLine() {

        // Reads the close of the last time-share point, which getTimeShareDataList sets to the
        // live bid when the indicator setting is on.
        IndicatorLine indicatorLine = new IndicatorLine(activity.getApplicationContext(), new IndicatorLine.IndicatorLineDataParser() {
            @Override
            public float indicateData(List dataList, int position, int scrollXDistance, float candleWidth, float viewPortHandlerLeft) {
                return (float) ((KChartBean.DataBean.TimeChartBean) dataList.get(dataList.size() - 1)).getClose();
            }
        });
        indicatorLine.setLineColor(activity.getResources().getColor(R.color.c007fff));
        indicatorLine.setTextBackgroundColor(activity.getResources().getColor(R.color.c007fff));
        indicatorLine.setTextColor(activity.getResources().getColor(R.color.white));
        indicatorLine.setLineDashPath(new float[]{8, 8, 8, 8}, 1);
        indicatorLine.setDefaultShowPointNums(netBean.getDefaultShowPointNums());
        indicatorLine.setTextGravity(Paint.Align.CENTER);

        return indicatorLine;
    }

    /**
     * 指标买入线
     *
     * @return 指标买入线
     */
    public IndicatorLine getBuyLine() {
        // Same as getIndicatorLine but reads the original ask, drawn in main_red.
        IndicatorLine indicatorLine = new IndicatorLine(activity.getApplicationContext(), new IndicatorLine.IndicatorLineDataParser() {
            @Override
            public float indicateData(List dataList, int position, int scrollXDistance, float candleWidth, float viewPortHandlerLeft) {
                return ((CandleLine.CandleLineBean) dataList.get(KLineDataUtils.mainList.size() - 1)).getOriginalAsk();
            }
        });
        indicatorLine.setLineColor(activity.getResources().getColor(R.color.main_red));
        indicatorLine.setTextBackgroundColor(activity.getResources().getColor(R.color.main_red));
        indicatorLine.setTextColor(activity.getResources().getColor(R.color.white));
        indicatorLine.setLineDashPath(new float[]{8, 8, 8, 8}, 1);
        indicatorLine.setDefaultShowPointNums(netBean.getDefaultShowPointNums());
        indicatorLine.setTextGravity(Paint.Align.CENTER);
        return indicatorLine;
    }

    /**
     * 分时买入线
     *
     * @return 分时买入线
     */
    public IndicatorLine getTimeBuyLine() {
        // Reads the last time-share point's original ask, which is only set when the indicator
        // setting is on and an ask is present.
        IndicatorLine indicatorLine = new IndicatorLine(activity.getApplicationContext(), new IndicatorLine.IndicatorLineDataParser() {
            @Override
            public float indicateData(List dataList, int position, int scrollXDistance, float candleWidth, float viewPortHandlerLeft) {
                return (float) ((KChartBean.DataBean.TimeChartBean) dataList.get(dataList.size() - 1)).getOriginalAsk();
            }
        });
        indicatorLine.setLineColor(activity.getResources().getColor(R.color.main_red));
        indicatorLine.setTextBackgroundColor(activity.getResources().getColor(R.color.main_red));
        indicatorLine.setTextColor(activity.getResources().getColor(R.color.white));
        indicatorLine.setLineDashPath(new float[]{8, 8, 8, 8}, 1);
        indicatorLine.setDefaultShowPointNums(netBean.getDefaultShowPointNums());
        indicatorLine.setTextGravity(Paint.Align.CENTER);
        return indicatorLine;
    }

    //macd
    public IndicatorLine getMACD0IndicatorLine() {

        // Always reports 0 and draws a transparent line with small grey text, so only a zero label
        // appears. The flag set below keeps it at its scale position.
        IndicatorLine indicatorLine = new IndicatorLine(activity.getApplicationContext(), new IndicatorLine.IndicatorLineDataParser() {
            @Override
            public float indicateData(List dataList, int position, int scrollXDistance, float candleWidth, float viewPortHandlerLeft) {
                return 0f;
            }
        });
        indicatorLine.setLineColor(activity.getResources().getColor(R.color.transparent));
        indicatorLine.setTextBackgroundColor(activity.getResources().getColor(R.color.transparent));
        indicatorLine.setTextColor(activity.getResources().getColor(R.color.c868686));
        indicatorLine.setTextSize(9f);
        indicatorLine.setKeepSameToCoordinateScalePosition(true);
        indicatorLine.setDefaultShowPointNums(netBean.getDefaultShowPointNums());
        return indicatorLine;
    }

    /**
     * 获取layering 主图 title
     */
    public String getMainChartTitle() {
        //若数据不够展示最后一个点，取最后一个可展示点的数据
        int index = netBean.getChartShowEndPosition();
        // When mainList is non-empty and the window end is at or past its end, the last bar is
        // used instead; an end of 560 with 500 bars becomes 499.
        if ((0 == KLineDataUtils.mainList.size() || index >= KLineDataUtils.mainList.size()) && KLineDataUtils.mainList.size() != 0) {
            index = KLineDataUtils.mainList.size() - 1;
        }

        // An MA5 series shorter than the index hides the title whatever chart type is chosen, so
        // all four types depend on MA data being computed.
        if (KLineDataUtils.mA5List.size() <= index) {
            return "";
        }

        String title = "";
        String type = netBean.getChartTypeName();
        // Returns the parameter label for the chosen main type, and only when every series of that
        // type reaches the index.
        switch (type) {
            case "MA":
                if (index < KLineDataUtils.mA5List.size() && index < KLineDataUtils.mA10List.size() && index < KLineDataUtils.mA20List.size()
                        && index < KLineDataUtils.mA30List.size() && index < KLineDataUtils.mA60List.size()) {
                    title = "(5,10,20,30) ";
                }
                break;
            case "BOLL":
                if (index < KLineDataUtils.midList.size() && index < KLineDataUtils.upperList.size() && index < KLineDataUtils.lowerList.size()) {
                    title = "(26,2) ";
                }
                break;
            case "MIKE":
                if (index < KLineDataUtils.wrList.size() && index < KLineDataUtils.mrList.size() && index < KLineDataUtils.srList.size()
                        && index < KLineDataUtils.wsList.size() && index < KLineDataUtils.msList.size() && index < KLineDataUtils.ssList.size()) {
                    title = "(12) ";
                }
                break;
            case "BBI":
                if (index < KLineDataUtils.bbiList.size()) {
                    title = "(3,6,12,24) ";
                }
                break;
            default:
                break;
        }
        return title;
    }

    /**
     * 获取layering 主图 value
     */
    public String getMainChartText() {
        //若数据不够展示最后一个点，取最后一个可展示点的数据
        int index = netBean.getChartShowEndPosition();
        // Same clamp as in getMainChartTitle; with an empty mainList the index stays as it was.
        if ((0 == KLineDataUtils.mainList.size() || index >= KLineDataUtils.mainList.size()) && KLineDataUtils.mainList.size() != 0) {
            index = KLineDataUtils.mainList.size() - 1;
        }

        if (KLineDataUtils.mA5List.size() <= index) {
            return "";
        }

        String text = "";
        String type = netBean.getChartTypeName();
        // Each value is wrapped in an HTML font tag with a fixed colour and formatted to netBean's
        // digit count. The caller must render the string as HTML, not as plain text.
        switch (type) {
            case "MA":
                // MA60 must reach the index even though only MA5 to MA30 are shown.
                if (index < KLineDataUtils.mA5List.size() && index < KLineDataUtils.mA10List.size() && index < KLineDataUtils.mA20List.size()
                        && index < KLineDataUtils.mA30List.size() && index < KLineDataUtils.mA60List.size()) {
                    text = "<font color='#4892F3'>MA5:" + DataUtil.format(KLineDataUtils.mA5List.get(index), netBean.getDigits(), false) + "</font> " +
                            "<font color='#E2BD7B'>MA10:" + DataUtil.format(KLineDataUtils.mA10List.get(index), netBean.getDigits(), false) + "</font> " +
                            "<font color='#AA72DB'>MA20:" + DataUtil.format(KLineDataUtils.mA20List.get(index), netBean.getDigits(), false) + "</font> " +
                            "<font color='#4DBCCC'>MA30:" + DataUtil.format(KLineDataUtils.mA30List.get(index), netBean.getDigits(), false) + "</font> ";
                }
                break;
            case "BOLL":
                if (index < KLineDataUtils.midList.size() && index < KLineDataUtils.upperList.size() && index < KLineDataUtils.lowerList.size()) {
                    text = "<font color='#4892F3'>MID:" + DataUtil.format(KLineDataUtils.midList.get(index), netBean.getDigits(), false) + "</font> " +
                            "<font color='#E2BD7B'>UPPER:" + DataUtil.format(KLineDataUtils.upperList.get(index), netBean.getDigits(), false) + "</font> " +
                            "<font color='#AA72DB'>LOWER:" + DataUtil.format(KLineDataUtils.lowerList.get(index), netBean.getDigits(), false) + "</font>";
                }
                break;
            case "MIKE":
                if (index < KLineDataUtils.wrList.size() && index < KLineDataUtils.mrList.size() && index < KLineDataUtils.srList.size() &&
                        index < KLineDataUtils.wsList.size() && index < KLineDataUtils.msList.size() && index < KLineDataUtils.ssList.size()) {
                    text = "<font color='#4892F3'>WR:" + DataUtil.format(KLineDataUtils.wrList.get(index), netBean.getDigits(), false) + "</font> " +
                            "<font color='#E2BD7B'>MR:" + DataUtil.format(KLineDataUtils.mrList.get(index), netBean.getDigits(), false) + "</font> " +
                            "<font color='#AA72DB'>SR:" + DataUtil.format(KLineDataUtils.srList.get(index), netBean.getDigits(), false) + "</font> " +
                            "<font color='#4DBCCC'>WS:" + DataUtil.format(KLineDataUtils.wsList.get(index), netBean.getDigits(), false) + "</font> " +
                            "<font color='#E06CB6'>MS:" + DataUtil.format(KLineDataUtils.msList.get(index), netBean.getDigits(), false) + "</font> " +
                            "<font color='#475C94'>SS:" + DataUtil.format(KLineDataUtils.ssList.get(index), netBean.getDigits(), false) + "</font>";
                }
                break;
            case "BBI":
                if (index < KLineDataUtils.bbiList.size()) {
                    text = "<font color='#4892F3'>BBI:" + DataUtil.format(KLineDataUtils.bbiList.get(index), netBean.getDigits(), false) + "</font>";
                }
                break;
            default:
                break;
        }
        return text;
    }

    /**
     * 获取layering 副图 title
     */
    public String getSubChartTitle() {
        //若数据不够展示最后一个点，取最后一个可展示点的数据
        int index = netBean.getChartShowEndPosition();
        // Unlike the main-chart clamp, this runs on an empty mainList too and makes the index −1.
        // The diffList check then does not return, and the size test below returns "".
        if (index >= KLineDataUtils.mainList.size()) {
            index = KLineDataUtils.mainList.size() - 1;
        }

        // The MACD diff series gates the title for every sub-chart type, so it must be computed
        // even when KDJ, RSI, CCI or KD is shown.
        if (KLineDataUtils.diffList.size() <= index) {
            return "";
        }

        String title = "";
        if (KLineDataUtils.mainList.size() > 0) {
            String type = netBean.getChartSubTypeName();
            // "VOLUME" falls to default and yields no title; KD shares KDJ's parameter label.
            switch (type) {
                case "MACD":
                    if (index < KLineDataUtils.diffList.size() && index < KLineDataUtils.deaList.size() && index < KLineDataUtils.macdList.size()) {
                        title = "(26,16,9) ";
                    }
                    break;
                case "KDJ":
                    if (index < KLineDataUtils.kList.size() && index < KLineDataUtils.dList.size() && index < KLineDataUtils.jList.size()) {
                        title = "(9,3,3) ";
                    }
                    break;
                case "RSI":
                    if (index < KLineDataUtils.rsi1List.size() && index < KLineDataUtils.rsi2List.size() && index < KLineDataUtils.rsi3List.size()) {
                        title = "(6,12,24) ";
                    }
                    break;
                case "CCI":
                    if (index < KLineDataUtils.cciList.size()) {
                        title = "(14) ";
                    }
                    break;
                case "KD":
                    if (index < KLineDataUtils.kList.size() && index < KLineDataUtils.dList.size()) {
                        title = "(9,3,3) ";
                    }
                    break;
                default:
                    break;
            }
        }
        return title;
    }

    /**
     * 获取layering副图 value
     */
    public String getSubChartText() {
        //若数据不够展示最后一个点，取最后一个可展示点的数据
        int index = netBean.getChartShowEndPosition();
        // Same clamp and empty-list trace as getSubChartTitle.
        if (index >= KLineDataUtils.mainList.size()) {
            index = KLineDataUtils.mainList.size() - 1;
        }

        if (KLineDataUtils.diffList.size() <= index) {
            return "";
        }

        String text = "";
        if (KLineDataUtils.mainList.size() > 0) {
            String type = netBean.getChartSubTypeName();
            // Formatting follows getMainChartText: fixed-colour font tags with netBean's digit
            // count.
            switch (type) {
                case "MACD":
                    if (index < KLineDataUtils.diffList.size() && index < KLineDataUtils.deaList.size() && index < KLineDataUtils.macdList.size()) {
                        text = "<font color='#4892F3'>DIFF:" + DataUtil.format(KLineDataUtils.diffList.get(index), netBean.getDigits(), false) + "</font> " +
                                "<font color='#E2BD7B'>DEA:" + DataUtil.format(KLineDataUtils.deaList.get(index), netBean.getDigits(), false) + "</font> " +
                                "<font color='#AA72DB'>MACD:" + DataUtil.format(KLineDataUtils.macdList.get(index), netBean.getDigits(), false) + "</font>";
                    }
                    break;
                case "KDJ":
                    if (index < KLineDataUtils.kList.size() && index < KLineDataUtils.dList.size() && index < KLineDataUtils.jList.size()) {
                        text = "<font color='#4892F3'>K:" + DataUtil.format(KLineDataUtils.kList.get(index), netBean.getDigits(), false) + "</font> " +
                                "<font color='#E2BD7B'>D:" + DataUtil.format(KLineDataUtils.dList.get(index), netBean.getDigits(), false) + "</font> " +
                                "<font color='#AA72DB'>J:" + DataUtil.format(KLineDataUtils.jList.get(index), netBean.getDigits(), false) + "</font>";
                    }
                    break;
                case "RSI":
                    if (index < KLineDataUtils.rsi1List.size() && index < KLineDataUtils.rsi2List.size() && index < KLineDataUtils.rsi3List.size()) {
                        text = "<font color='#4892F3'>RSI1:" + DataUtil.format(KLineDataUtils.rsi1List.get(index), netBean.getDigits(), false) + "</font> " +
                                "<font color='#E2BD7B'>RSI2:" + DataUtil.format(KLineDataUtils.rsi2List.get(index), netBean.getDigits(), false) + "</font> " +
                                "<font color='#AA72DB'>RSI3:" + DataUtil.format(KLineDataUtils.rsi3List.get(index), netBean.getDigits(), false) + "</font>";
                    }
                    break;
                case "CCI":
                    if (index < KLineDataUtils.cciList.size()) {
                        text = "<font color='#4892F3'>CCI:" + DataUtil.format(KLineDataUtils.cciList.get(index), netBean.getDigits(), false) + "</font>";
                    }
                    break;
                case "KD":
                    if (index < KLineDataUtils.kList.size() && index < KLineDataUtils.dList.size()) {
                        text = "<font color='#4892F3'>K:" + DataUtil.format(KLineDataUtils.kList.get(index), netBean.getDigits(), false) + "</font> " +
                                "<font color='#E2BD7B'>D:" + DataUtil.format(KLineDataUtils.dList.get(index), netBean.getDigits(), false) + "</font>";
                    }
                    break;
                default:
                    break;
            }
        }
        return text;
    }

    /**
     * 切换图表类型
     */
    public void switchChartType(String type) {
        // Main-chart types only rebuild the main chart. The sub-chart types MACD, KDJ, RSI, CCI
        // and KD also store positions 0 to 4. VOLUME stores no position, so the previous one
        // remains.
        switch (type) {
            case "MA":
                //图表类型
                activity.initMaChart();
                break;
            case "BOLL":
                //图表类型
                activity.initBollChart();
                break;
            case "MIKE":
                activity.initMikeChart();
                break;
            case "BBI":
                //图表类型
                activity.initBbiChart();
                break;
            case "MACD":
                activity.initMacdChart();
                netBean.setSubChartPosition(0);
                break;
            case "KDJ":
                activity.initKdjChart();
                netBean.setSubChartPosition(1);
                break;
            case "VOLUME":
                //图表类型
                activity.initVolumeChart();
                break;
            case "RSI":
                activity.initRsiChart();
                netBean.setSubChartPosition(2);
                break;
            case "CCI":
                activity.initCciChart();
                netBean.setSubChartPosition(3);
                break;
            case "KD":
                activity.initKdChart();
                netBean.setSubChartPosition(4);
                break;
        }

        // The title is rebuilt after every call, even for a type that matches no case.
        activity.initChartTitle();
    }

    /**
     * 获取MACDHistogram
     *
     * @return macd柱状图(梭柱图)
     */
    public MACDHistogram getMacdHistogram() {
        // One bar per MACD value, converted to float.
        List<MACDHistogram.MACDBean> dataList = new ArrayList<>();
        for (int i = 0; i < KLineDataUtils.macdList.size(); i++) {
            MACDHistogram.MACDBean macdBean = new MACDHistogram.MACDBean(KLineDataUtils.macdList.get(i).floatValue());
            dataList.add(macdBean);
        }
        MACDHistogram macdHistogram = new MACDHistogram(activity);

        macdHistogram.setDataList(dataList);
        macdHistogram.setDefaultShowPointNums(netBean.getDefaultShowPointNums());
        macdHistogram.setMinShownPointNums(netBean.getMinShownPointNums());
        macdHistogram.setMaxShownPointNums(netBean.getMaxShownPointNums());

        // Drawing starts the default point count back from the end; the index is negative when
        // there are fewer values than that.
        macdHistogram.setDrawPointIndex(KLineDataUtils.macdList.size() - macdHistogram.getDefaultShowPointNums());

        // The colour pair is the reverse of getCandleLine's up and down colours.
        macdHistogram.setUpColor(activity.getResources().getColor(R.color.c00c79c));
        macdHistogram.setDownColor(activity.getResources().getColor(R.color.ce35728));

        macdHistogram.setFill(false);

        return macdHistogram;
    }

    /**
     * The three overloads fill in an empty result and a count of 0 when none is given.
     */
    private void saveDealLogLocal(int type) {
        saveDealLogLocal(type, "");
    }

    private void saveDealLogLocal(int type, String result) {
        saveDealLogLocal(type, result, 0);
    }

    /**
     * Writes one request-log entry. Type 0 is the request start, −1 a transport error, −2 a
     * non-200 code with the code as result, and 1 a success with the bar count; other types write
     * nothing.
     */
    private void saveDealLogLocal(int type, String result, int chartsBeanListSize) {

        String period = "";
        // Periods outside the nine listed leave the label empty; the time-share chart shows as
        // "1min" because its period is sent as 1.
        switch (netBean.getPeriod()) {
            case 1:
                period = "1min";
                break;
            case 5:
                period = "5min";
                break;
            case 15:
                period = "15min";
                break;
            case 30:
                period = "30min";
                break;
            case 60:
                period = "1hour";
                break;
            case 240:
                period = "4hour";
                break;
            case 1440:
                period = "day";
                break;
            case 10080:
                period = "week";
                break;
            case 43200:
                period = "month";
                break;
        }

        // The current time in milliseconds is passed as each entry's time.
        long endTime = System.currentTimeMillis();

        if (type == 0) {
            // fromTime is in seconds, so "000" is appended before formatting; toTime already holds
            // milliseconds.
            DealLogUtil.getInstance().saveStartDealLog("symbol:" + netBean.getNameEn()

                            + "  type:" + period + "  from:" + DateUtil.longTimeToString(fromTime + "000", "yyyy-MM-dd HH:mm:ss")

                            + "  to:" + DateUtil.longTimeToString(toTime, "yyyy-MM-dd HH:mm:ss")
                    , "k-line", endTime);
        }

        if (type == -1) {
            DealLogUtil.getInstance().saveFailedDealLog("symbol:" + netBean.getNameEn()

                    + "  type:" + period + "  from:" + DateUtil.longTimeToString(fromTime + "000", "yyyy-MM-dd HH:mm:ss")

                    + "  to:" + DateUtil.longTimeToString(toTime, "yyyy-MM-dd HH:mm:ss")
                    , "-1", "k-line", endTime);
        }

        if (type == -2) {
            DealLogUtil.getInstance().saveFailedDealLog("symbol:" + netBean.getNameEn()

                    + "  type:" + period + "  from:" + DateUtil.longTimeToString(fromTime + "000", "yyyy-MM-dd HH:mm:ss")

                    + "  to:" + DateUtil.longTimeToString(toTime, "yyyy-MM-dd HH:mm:ss")
                    , result, "k-line", endTime);
        }

        if (type == 1) {
            // Only this branch includes the bar count, which setKChartData passes as the size of
            // the received list.
            DealLogUtil.getInstance().saveSuccessDealLog("symbol:" + netBean.getNameEn()

                            + "  type:" + period + "  from:" + DateUtil.longTimeToString(fromTime + "000", "yyyy-MM-dd HH:mm:ss")

                            + "  to:" + DateUtil.longTimeToString(toTime, "yyyy-MM-dd HH:mm:ss")

                            + "  count:" + chartsBeanListSize

                    , "k-line", endTime);
        }
    }
}
