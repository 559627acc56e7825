/*
 * Loads candlestick history for one symbol, merges it into the shared KLineDataUtils.mainList and
 * makes ProductDetailsActivity redraw it. It also builds the chart components, indicator
 * read-outs, watchlist updates, order entry and top-trader request for that screen. symbolsChart
 * chooses one of two HTTP back ends by the user's ST login state. Its callback setKChartData
 * either replaces mainList on a full load or, on a timer refresh, appends newer bars and
 * overwrites unconfirmed ones; refreshKchart then recomputes every indicator series through
 * IndexLineDataUtil. The title, text and chart-building methods read those static lists and the
 * end position held in netBean, so they give useful output only after a successful load.
 */
package cn.com.torrovo.trade.model;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import cn.com.torrovo.R;
import cn.com.torrovo.common.base.BaseData;
import cn.com.torrovo.common.base.BaseStBean;
import cn.com.torrovo.common.base.rx.BaseObserver;
import cn.com.torrovo.common.greendao.dbUtils.DbManager;
import cn.com.torrovo.common.greendao.dbUtils.StAccountInfoDetail;
import cn.com.torrovo.common.greendao.dbUtils.UserInfoDetail;
import cn.com.torrovo.common.http.HttpUtils;
import cn.com.torrovo.common.http.utils.RetrofitHelper;
import cn.com.torrovo.common.socket.data.ShareSymbolData;
import cn.com.torrovo.common.utils.ClickUtil;
import cn.com.torrovo.common.utils.DataUtil;
import cn.com.torrovo.common.utils.DateUtils;
import cn.com.torrovo.common.utils.DealLogUtil;
import cn.com.torrovo.common.utils.LogEventUtil;
import cn.com.torrovo.common.utils.SPUtil;
import cn.com.torrovo.common.utils.SystemUtil;
import cn.com.torrovo.common.utils.ToastUtils;
import cn.com.torrovo.common.utils.VAUSdkUtils;
import cn.com.torrovo.common.view.dialog.BaseDialog;
import cn.com.torrovo.common.view.kchart.viewbeans.BrokenLine;
import cn.com.torrovo.common.view.kchart.viewbeans.CandleLine;
import cn.com.torrovo.common.view.kchart.viewbeans.HistogramView;
import cn.com.torrovo.common.view.kchart.viewbeans.IndicatorLine;
import cn.com.torrovo.common.view.kchart.viewbeans.MACDHistogram;
import cn.com.torrovo.common.view.kchart.viewbeans.ViewContainer;
import cn.com.torrovo.common.view.kchart.viewbeans.ZoomMoveViewContainer;
import cn.com.torrovo.common.view.timeSelection.utils.DateUtil;
import cn.com.torrovo.page.user.accountManager.AccountManagerActivity;
import cn.com.torrovo.page.user.login.LoginActivity;
import cn.com.torrovo.trade.activity.NewOrderActivity;
import cn.com.torrovo.trade.activity.ProductDetailsActivity;
import com.quavalor.vau.business.trade.KChartBean;
import cn.com.torrovo.trade.bean.ProductDetailsNetBean;
import cn.com.torrovo.trade.bean.STTopTraderBean;
import cn.com.torrovo.trade.bean.kchart.ChartTypeBean;
import cn.com.torrovo.trade.bean.kchart.SymbolsChartData;
import cn.com.torrovo.trade.kchart.IndexLineDataUtil;
import cn.com.torrovo.trade.kchart.KLineDataUtils;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import io.reactivex.disposables.Disposable;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Holds no chart data of its own: each method reads or writes netBean, the activity and
 * KLineDataUtils' static lists. Every network callback here registers its Disposable with the
 * activity's RxManager.
 */
public class ProductDetailsModel {

    /**
     * Screen that receives every result; the model calls its dialog, chart-init and navigation
     * methods directly.
     */
    private ProductDetailsActivity activity;
    /**
     * Per-screen state shared with the activity: symbol, period, digits, timer-refresh flag, last
     * selected position, shown end position, watchlist flag and the chosen main and sub chart
     * types.
     */
    private ProductDetailsNetBean netBean;
    /**
     * Period tabs filled by initChartTypeParam; the caller owns the list and this class only
     * appends to it.
     */
    private List<ChartTypeBean> chartTypeList;

    /**
     * Every main-chart overlay name; updateChartNames copies all but the selected one into
     * chartNameList.
     */
    private String[] chartNames = {"MA", "BOLL", "MIKE", "BBI"};
    /**
     * Caller-owned list of the other main-chart overlays, cleared and refilled by
     * updateChartNames.
     */
    private List<String> chartNameList;

    /**
     * Sub-chart names in the same order as the sub-chart positions 0 to 4 that switchChartType
     * stores.
     */
    public String[] subChartNames = {"MACD", "KDJ", "RSI", "CCI", "KD"};
    /**
     * Caller-owned list of the other sub-chart types, cleared and refilled by updateSubChartNames.
     */
    private List<String> subChartNameList;
    /**
     * True until the first non-empty reply is applied. While true, failures and empty replies mark
     * the chart empty, MT5 and ST requests send no "to" bound, and replies are accepted whatever
     * position is selected.
     */
    public boolean isFirstRequest = true;

    /**
     * Used only to format bar times in the merge debug log.
     */
    private SimpleDateFormat sdf;
    /**
     * Index of the newest bar after a full load; this class sets it but does not read it.
     */
    public int index;
    /**
     * Wall-clock start of the current k-line request, passed to every DealLogUtil entry for it so
     * the log can time the request.
     */
    private long startTimeMillisWs;
    /**
     * Period label of the latest request, kept so the asynchronous success and failure logs can
     * repeat it.
     */
    private String finalLogType;
    /**
     * Request end as a millisecond string; used only in log lines.
     */
    private String toTime;
    /**
     * Request start in seconds; log lines append "000" to turn it into milliseconds.
     */
    private String fromTime;


    /**
     * Stores the shared lists by reference; nothing is fetched until symbolsChart is called.
     */
    public ProductDetailsModel(ProductDetailsActivity activity, ProductDetailsNetBean netBean,
                               List<ChartTypeBean> chartTypeList, List<String> chartNameList, List<String> subChartNameList) {
        this.activity = activity;
        this.netBean = netBean;
        this.chartTypeList = chartTypeList;
        this.chartNameList = chartNameList;
        this.subChartNameList = subChartNameList;

        // Day-first pattern, used only for the merge log.
        sdf = new SimpleDateFormat("dd/MM/yyyy HH:mm");//注意月份是MM
        index = 0;
        startTimeMillisWs = 0l;
    }

    //查询kline数据
    public void symbolsChart(int position) {
        // Timer refreshes run without the progress dialog. A user-driven load shows it, and the
        // error, empty and failure paths hide it directly, while an accepted reply hides it in
        // refreshKchart.
        if (!netBean.isTimerRefresh()) {
            activity.showNetDialog();
        }
        Gson gson = new Gson();
        HashMap<String, String> params = new HashMap<>();
        UserInfoDetail userInfo = DbManager.getInstance().getUserInfo();
        // The ST flag decides the back end, the body shape, and whether a "from" bound is sent at
        // all.
        boolean isStLogin = DbManager.getInstance().getUserInfo().isStLogin();

        // Both back ends take the symbol and the period in minutes as strings.
        params.put("symbol", netBean.getNameEn());
        String type = "";
        String period = netBean.getPeriod() + "";
        params.put("period", period);
        // Only the non-ST request carries a "from" bound, in seconds.
        if (!isStLogin) {
            // A timer refresh restarts from the last confirmed bar, so the forming bar and
            // anything after it are fetched again and can be overwritten in setKChartData.
            if (netBean.isTimerRefresh()) {
                fromTime = getLastestChecked().getTimestamp();
                params.put("from", getLastestChecked().getTimestamp());
            } else {
                // A full load reaches back from now by DateUtils.frontDateLong of period × 1000;
                // for example, a 60-minute period passes 60000.
                params.put("from", DateUtils.frontDateLong(netBean.getPeriod() * 1000) + "");
                fromTime = DateUtils.frontDateLong(netBean.getPeriod() * 1000) + "";
            }
        }
        // The sum is computed first, because + runs left to right and the text join starts only at
        // "". Seconds now plus the season in hours then get "000" appended to form a millisecond
        // string, e.g. 1700000000 with season 2 gives "1700007200000".
        toTime = System.currentTimeMillis() / 1000 + netBean.getSeason() * 60 * 60 + "" + "000";
        if (!isStLogin) {
            // MT5 accounts send no upper bound on the first load but do on later ones; other
            // non-ST accounts always send one, in seconds.
            if (DbManager.getInstance().getUserInfo().getIsMt5() != null && true == DbManager.getInstance().getUserInfo().getIsMt5()) {
                if (!isFirstRequest) {
                    params.put("to", System.currentTimeMillis() / 1000 + netBean.getSeason() * 60 * 60 + "");
                }
            } else {
                params.put("to", System.currentTimeMillis() / 1000 + netBean.getSeason() * 60 * 60 + "");
            }
        } else {
            // The first ST request sends no upper bound. Later ones end at the timestamp of the
            // oldest held bar, mainList.get(0), written as milliseconds.
            if (!isFirstRequest) {
                params.put("to", KLineDataUtils.mainList.get(0).getTimestamp() + "000");
            }
        }

        // The label appears only in the deal logs; the requests carry the numeric period. A period
        // not listed here leaves the label empty.
        switch (period) {
            case "1":
                type = "1min";
                break;
            case "5":
                type = "5min";
                break;
            case "15":
                type = "15min";
                break;
            case "30":
                type = "30min";
                break;
            case "60":
                type = "1hour";
                break;
            case "240":
                type = "4hour";
                break;
            case "1440":
                type = "day";
                break;
            case "10080":
                type = "week";
                break;
            case "43200":
                type = "month";
                break;
        }
        // Recorded before the start log so that the later success or failure entry can measure
        // elapsed time.
        startTimeMillisWs = System.currentTimeMillis();
        // fromTime is in seconds, so "000" is appended to match the millisecond toTime. An ST
        // request does not set fromTime, so it keeps its previous value here.
        String params1 = "symbol:" + netBean.getNameEn() + "  type:" + type + "  from:" + DateUtil.longTimeToString(fromTime + "000", "yyyy-MM-dd HH:mm:ss") + "  to:" + DateUtil.longTimeToString(toTime, "yyyy-MM-dd HH:mm:ss");
        DealLogUtil.getInstance().saveStartDealLog(params1, "k-line", startTimeMillisWs);
        // Copied to a field because the callbacks below run later and log the label again.
        finalLogType = type;
        if (isStLogin) {
            // Only the request for position 0 asks for 3000 bars.
            if (position == 0) {
                params.put("size", "3000");
            }
            // ST requests always name server 8 and send the parameters as one flat JSON object.
            params.put("server", "8");
            RequestBody body = RequestBody.create(gson.toJson(params), MediaType.parse("application/json"));
            // The ST flag passed to setKChartData tells it which envelope holds the bars.
            HttpUtils.loadData(RetrofitHelper.getStHttpService().sTHistoryGetKLineMts(body), new BaseObserver<SymbolsChartData>() {
                @Override
                protected void onHandleSubscribe(Disposable d) {
                    // Handing the Disposable to the activity's RxManager ties this request to the
                    // screen.
                    activity.getRxManager().add(d);
                }

                @Override
                public void onNext(SymbolsChartData symbolsChartData) {
                    setKChartData(symbolsChartData, position, true);
                }

                @Override
                public void onError(Throwable e) {
                    // Network errors are logged with code -1. The empty-chart placeholder appears
                    // only if nothing has loaded yet, so a failed refresh keeps the bars already
                    // shown.
                    super.onError(e);
                    DealLogUtil.getInstance().saveFailedDealLog("symbol:" + netBean.getNameEn() + "  type:" + finalLogType + "  from:" + DateUtil.longTimeToString(fromTime + "000", "yyyy-MM-dd HH:mm:ss") + "  to:" + DateUtil.longTimeToString(toTime, "yyyy-MM-dd HH:mm:ss"),
                            "-1", "k-line", startTimeMillisWs);
                    activity.hideNetDialog();
                    if (isFirstRequest) {
                        activity.setKChartEmpty(true);
                    }
                }
            });
        } else {
            // MT5 accounts ask for 5000 bars.
            if (DbManager.getInstance().getUserInfo().getIsMt5() != null && true == DbManager.getInstance().getUserInfo().getIsMt5()) {
                params.put("size", "5000");
            }
            // The account's own server id is sent only when it has an account code and its
            // mt4State is not "4"; otherwise server "5" is used.
            if (!TextUtils.isEmpty(userInfo.getAccountCd()) && !"4".equals(userInfo.getMt4State())) {
                params.put("server", userInfo.getServerId());
            } else {
                params.put("server", "5");
            }
            // A fixed field, unrelated to the period label built above.
            params.put("type", "1");
            // The account code goes in as login only for a logged-in user.
            if (DbManager.getInstance().isLogin()) {
                params.put("login", DbManager.getInstance().getUserInfo().getAccountCd());
            }
            // This back end expects the parameters as a JSON string inside a "data" field, so they
            // are encoded twice, giving a body shaped like {"data":"{...}"}.
            HashMap<String, Object> data = new HashMap<>();
            data.put("data", gson.toJson(params));

            RequestBody body = RequestBody.create(gson.toJson(data), MediaType.parse("application/json"));
            HttpUtils.loadData(RetrofitHelper.getHttpService2().symbolsChart(body), new BaseObserver<SymbolsChartData>() {
                @Override
                protected void onHandleSubscribe(Disposable d) {
                    activity.getRxManager().add(d);
                }

                @Override
                public void onNext(SymbolsChartData symbolsChartData) {
                    // false makes setKChartData read the bars from the obj envelope.
                    setKChartData(symbolsChartData, position, false);
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    DealLogUtil.getInstance().saveFailedDealLog("symbol:" + netBean.getNameEn() + "  type:" + finalLogType + "  from:" + DateUtil.longTimeToString(fromTime + "000", "yyyy-MM-dd HH:mm:ss") + "  to:" + DateUtil.longTimeToString(toTime, "yyyy-MM-dd HH:mm:ss"),
                            "-1", "k-line", startTimeMillisWs);
                    activity.hideNetDialog();
                    if (isFirstRequest) {
                        activity.setKChartEmpty(true);
                    }
                }
            });
        }

    }

    /**
     * Applies one k-line reply. It checks the code, takes the bar list from the envelope the
     * request used, logs the outcome, replaces or merges mainList, and then redraws. The early
     * returns leave the current bars untouched.
     */
    private void setKChartData(SymbolsChartData symbolsChartData, int position, boolean isStLogin) {
        // The ST envelope holds its payload in data and the other in obj; a missing payload or a
        // code other than "200" goes to the failure branch.
        boolean isEmpty = DbManager.getInstance().getUserInfo().isStLogin() ? symbolsChartData.getData() == null : symbolsChartData.getObj() == null;
        if ("200".equals(symbolsChartData.getCode()) && !isEmpty) {
            List<KChartBean.DataBean.ChartsBean> list;
            // A null ST list is treated as empty rather than as a failure.
            if (isStLogin) {
                if (symbolsChartData.getData().getData().getList() != null) {
                    list = symbolsChartData.getData().getData().getList();
                } else {
                    list = new ArrayList<>();
                }
                // Price digits are taken only from replies that contain bars, so an empty reply
                // keeps the previous precision.
                if (list.size() > 0) {
                    netBean.setDigits(symbolsChartData.getData().getData().getDigits());
                }
            } else {
                // The non-ST list is used as delivered; the null check below covers it.
                list = symbolsChartData.getObj().getData().getList();
                if (list.size() > 0) {
                    netBean.setDigits(symbolsChartData.getObj().getData().getDigits());
                }
            }

            // The success entry is written before emptiness is judged, with count 0 for a null
            // list.
            DealLogUtil.getInstance().saveSuccessDealLog("symbol:" + netBean.getNameEn() + "  type:" + finalLogType + "  from:" + DateUtil.longTimeToString(fromTime + "000", "yyyy-MM-dd HH:mm:ss") + "  to:" + DateUtil.longTimeToString(toTime, "yyyy-MM-dd HH:mm:ss") + "  count:" + (list == null ? 0 : list.size()),
                    "k-line", startTimeMillisWs);
            // An empty reply hides the dialog and marks the chart empty only before the first
            // load. Later empty replies leave the bars and isFirstRequest unchanged.
            if (list == null || list.size() == 0) {
                activity.hideNetDialog();
                if (isFirstRequest) {
                    activity.setKChartEmpty(true);
                }
                return;
            }
            activity.setKChartEmpty(false);

            // The first accepted load starts the activity's periodic work through delayTimer.
            if (isFirstRequest) {
                activity.delayTimer();
            } else//加载历史，仅当与最后选择的位置相同时才刷新
            {
                // Later replies are dropped if the selection has moved on since the request, so a
                // reply for an older selection never overwrites the current one.
                if (position != netBean.getLastPosition()) {
                    return;
                }
            }
            // Full load: the list is replaced and every bar except the newest is marked checked,
            // while the newest stays unchecked so later refreshes may overwrite it. For example,
            // 500 bars gives indices 0–498 checked, 499 unchecked, and index = 499.
            if (!netBean.isTimerRefresh()) {
                KLineDataUtils.mainList.clear();
                for (int i = 0; i < list.size(); i++) {
                    if (i != list.size() - 1) {
                        list.get(i).setChecked(true);
                    }
                }
                KLineDataUtils.mainList.addAll(list);
                index = KLineDataUtils.mainList.size() - 1;
                Log.i("wj", "起始index = " + index);
            } else {
                // Merge needs both lists non-empty; otherwise the bars are unchanged but the chart
                // is still redrawn below.
                if (list.size() > 0 && KLineDataUtils.mainList.size() > 0) {
                    Log.i("wj", "--------------------------------检查并覆盖----------------------------------");
                    // Newest held bar; only fetched bars strictly later than it are appended.
                    KChartBean.DataBean.ChartsBean chartsBean = KLineDataUtils.mainList.get(KLineDataUtils.mainList.size() - 1);

                    for (int i = 0; i < list.size(); i++) {
                        KChartBean.DataBean.ChartsBean add = list.get(i);
                        // Timestamps are compared as strings, which orders them by time as long as
                        // they have the same number of digits.
                        if (add.getTimestamp().compareTo(chartsBean.getTimestamp()) > 0) {
                            KLineDataUtils.mainList.add(add);
                        }
                    }

                    // Each fetched bar then replaces a held, still-unchecked bar with the same
                    // timestamp and is marked checked itself. The scan starts at size-2, so the
                    // newest held entry is never replaced. Example: held 100,160,220 with 220
                    // unchecked, fetched 160,220,280 → 280 is appended, fetched 220 replaces index
                    // 2 as checked, and held 160 stays because it is already checked.
                    for (int i = 0; i < list.size(); i++) {
                        KChartBean.DataBean.ChartsBean sChart = list.get(i);
                        for (int j = KLineDataUtils.mainList.size() - 2; j >= 0; j--) {
                            KChartBean.DataBean.ChartsBean dChart = KLineDataUtils.mainList.get(j);
                            // Already-confirmed bars are never overwritten, so refreshes only
                            // correct bars that were still forming.
                            if (sChart.getTimestamp().compareTo(dChart.getTimestamp()) == 0 && !dChart.getChecked()) {
                                Log.i("wj", "j:" + j + ", time:" + sdf.format(new Date(Long.parseLong(dChart.getTimestamp() + "000"))));
                                sChart.setChecked(true);
                                KLineDataUtils.mainList.set(j, sChart);
                            }
                        }
                    }
                    Log.i("wj", "--------------------------------检查完成----------------------------------");
                }
            }
            // Digits may have changed above, so the activity's adapters receive them before the
            // redraw.
            activity.setAdapterDigits();
            // From here on, requests send "to" bounds and replies are checked against the last
            // selected position.
            if (isFirstRequest) {
                isFirstRequest = false;
            }
            // Every accepted reply, full or merged, redraws the chart. Clearing the flag
            // afterwards makes the next symbolsChart a full load unless netBean's flag is set
            // again first.
            refreshKchart();
            netBean.setTimerRefresh(false);
        } else {
            // Server-side failures are logged with the returned code instead of -1.
            DealLogUtil.getInstance().saveFailedDealLog("symbol:" + netBean.getNameEn() + "  type:" + finalLogType + "  from:" + DateUtil.longTimeToString(fromTime + "000", "yyyy-MM-dd HH:mm:ss") + "  to:" + DateUtil.longTimeToString(toTime, "yyyy-MM-dd HH:mm:ss"),
                    "" + symbolsChartData.getCode(), "k-line", startTimeMillisWs);

            activity.hideNetDialog();
            // Cleared here too, so a failed refresh does not leave the next request in refresh
            // mode.
            netBean.setTimerRefresh(false);
            if (isFirstRequest) {
                activity.setKChartEmpty(true);
            }
        }
    }

    /**
     * Rebuilds the chart from mainList. The end position is set to the bar count, one past the
     * last index; the read-out getters clamp that back to the newest bar.
     */
    public void refreshKchart() {
        netBean.setChartShowEndPosition(KLineDataUtils.mainList.size());
        // Time-share mode skips the indicator computations and lets the activity rebuild its
        // time-share data and chart.
        if (netBean.isTimeShare()) {
            activity.initTimeShareData();
            activity.initTimeShareChart();
        } else {
            // Every indicator series is recomputed, not just the selected ones, so switchChartType
            // can change overlay without a reload. KD has no init of its own and reads the KDJ
            // lists.
            IndexLineDataUtil.getInstance().initMaData();
            IndexLineDataUtil.getInstance().initBollData();
            IndexLineDataUtil.getInstance().initMikeData();
            IndexLineDataUtil.getInstance().initBbiData();
            IndexLineDataUtil.getInstance().initMacdData();
            IndexLineDataUtil.getInstance().initKdjData();
            IndexLineDataUtil.getInstance().initRsiData();
            IndexLineDataUtil.getInstance().initCciData();

            activity.initChartViewImpData();
            activity.initChartTitle();
        }
        // Closes the dialog that symbolsChart showed for a user-driven load.
        activity.hideNetDialog();
    }

    /**
     * Returns the bar just before the first unchecked bar found at index 2 or later, i.e. the last
     * confirmed bar. For example, flags checked, checked, checked, unchecked → bar 2 is returned.
     * Unchecked bars at index 0 or 1 are passed over, and an empty list or no match gives null.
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

    /**
     * Returns the parameter label of the selected main overlay, or "" when its series do not reach
     * the shown position.
     */
    public String getMainChartTitle() {
        int chartShowEndPosition = netBean.getChartShowEndPosition();
        // The end position is stored as a count, so a value equal to the size is pulled back to
        // the last index; for example, 500 bars and end 500 → 499.
        if (KLineDataUtils.mainList.size() != 0 && chartShowEndPosition >= KLineDataUtils.mainList.size()) {
            chartShowEndPosition = KLineDataUtils.mainList.size() - 1;
        }
        // mA5List is the guard for every overlay type, so a short MA series also blanks the BOLL,
        // MIKE and BBI titles.
        if (KLineDataUtils.mA5List.size() <= chartShowEndPosition) {
            return "";
        }
        String title = "";
        // An unknown type name matches no case and gives "".
        switch (netBean.getChartTypeName()) {
            case "MA":
                // The label is returned only when all five moving-average series reach the
                // position.
                if (chartShowEndPosition < KLineDataUtils.mA5List.size()
                        && chartShowEndPosition < KLineDataUtils.mA10List.size()
                        && chartShowEndPosition < KLineDataUtils.mA20List.size()
                        && chartShowEndPosition < KLineDataUtils.mA30List.size()
                        && chartShowEndPosition < KLineDataUtils.mA60List.size()) {
                    title = "(5,10,20,30) ";
                }
                break;
            case "BOLL":
                if (chartShowEndPosition < KLineDataUtils.midList.size()
                        && chartShowEndPosition < KLineDataUtils.upperList.size()
                        && chartShowEndPosition < KLineDataUtils.lowerList.size()) {
                    title = "(26,2) ";
                }
                break;
            case "MIKE":
                if (chartShowEndPosition < KLineDataUtils.wrList.size()
                        && chartShowEndPosition < KLineDataUtils.mrList.size()
                        && chartShowEndPosition < KLineDataUtils.srList.size()
                        && chartShowEndPosition < KLineDataUtils.wsList.size()
                        && chartShowEndPosition < KLineDataUtils.msList.size()
                        && chartShowEndPosition < KLineDataUtils.ssList.size()) {
                    title = "(12) ";
                }
                break;
            case "BBI":
                if (chartShowEndPosition < KLineDataUtils.bbiList.size()) {
                    title = "(3,6,12,24) ";
                }
                break;
        }
        return title;
    }

    /**
     * Returns the selected overlay's values at the shown position as HTML, one font-coloured span
     * per series, each formatted to netBean's digits. It gives "" for an empty list, an unknown
     * type, or series shorter than the position.
     */
    public String getMainChartText() {
        int chartShowEndPosition = netBean.getChartShowEndPosition();
        // Unlike the title, this clamp has no empty check: an empty list gives -1, but the size
        // test below then returns "".
        if (chartShowEndPosition >= KLineDataUtils.mainList.size()) {
            chartShowEndPosition = KLineDataUtils.mainList.size() - 1;
        }
        if (KLineDataUtils.mainList.size() > 0) {
            switch (netBean.getChartTypeName()) {
                case "MA":
                    if (chartShowEndPosition < KLineDataUtils.mA5List.size()
                            && chartShowEndPosition < KLineDataUtils.mA10List.size()
                            && chartShowEndPosition < KLineDataUtils.mA20List.size()
                            && chartShowEndPosition < KLineDataUtils.mA30List.size()
                            && chartShowEndPosition < KLineDataUtils.mA60List.size()) {
                        // The labels MA1 to MA5 read the 5, 10, 20, 30 and 60 lists in that order.
                        return "<font color='#4892F3'>" + "MA1:" + DataUtil.format(KLineDataUtils.mA5List.get(chartShowEndPosition), netBean.getDigits(), false) +
                                "</font>" + " " + "<font color='#E2BD7B'>" +
                                "MA2:" + DataUtil.format(KLineDataUtils.mA10List.get(chartShowEndPosition), netBean.getDigits(), false) +
                                "</font>" + " " + "<font color='#AA72DB'>" +
                                "MA3:" + DataUtil.format(KLineDataUtils.mA20List.get(chartShowEndPosition), netBean.getDigits(), false) +
                                "</font>" + " " + "<font color='#4DBCCC'>" +
                                "MA4:" + DataUtil.format(KLineDataUtils.mA30List.get(chartShowEndPosition), netBean.getDigits(), false) +
                                "</font>" + " " + "<font color='#E06CB6'>" +
                                "MA5:" + DataUtil.format(KLineDataUtils.mA60List.get(chartShowEndPosition), netBean.getDigits(), false) +
                                "</font>";
                    }
                    break;
                case "BOLL":
                    if (chartShowEndPosition < KLineDataUtils.midList.size()
                            && chartShowEndPosition < KLineDataUtils.upperList.size()
                            && chartShowEndPosition < KLineDataUtils.lowerList.size()) {
                        // The three Bollinger values are written in the order mid, upper, lower.
                        return "<font color='#4892F3'>" + "MID:" + DataUtil.format(KLineDataUtils.midList.get(chartShowEndPosition), netBean.getDigits(), false) +
                                "</font>" + " " + "<font color='#E2BD7B'>" +
                                "UPPER:" + DataUtil.format(KLineDataUtils.upperList.get(chartShowEndPosition), netBean.getDigits(), false) +
                                "</font>" + " " + "<font color='#AA72DB'>" +
                                "LOWER:" + DataUtil.format(KLineDataUtils.lowerList.get(chartShowEndPosition), netBean.getDigits(), false) +
                                "</font>";
                    }
                    break;
                case "MIKE":
                    if (chartShowEndPosition < KLineDataUtils.wrList.size()
                            && chartShowEndPosition < KLineDataUtils.mrList.size()
                            && chartShowEndPosition < KLineDataUtils.srList.size()
                            && chartShowEndPosition < KLineDataUtils.wsList.size()
                            && chartShowEndPosition < KLineDataUtils.msList.size()
                            && chartShowEndPosition < KLineDataUtils.ssList.size()) {
                        // Six MIKE levels, resistance lists first and then support, each with its
                        // own colour.
                        return "<font color='#4892F3'>" + "WR:" + DataUtil.format(KLineDataUtils.wrList.get(chartShowEndPosition), netBean.getDigits(), false) +
                                "</font>" + " " + "<font color='#E2BD7B'>" +
                                "MR:" + DataUtil.format(KLineDataUtils.mrList.get(chartShowEndPosition), netBean.getDigits(), false) +
                                "</font>" + " " + "<font color='#AA72DB'>" +
                                "SR:" + DataUtil.format(KLineDataUtils.srList.get(chartShowEndPosition), netBean.getDigits(), false) +
                                "</font>" + " " + "<font color='#4DBCCC'>" +
                                "WS:" + DataUtil.format(KLineDataUtils.wsList.get(chartShowEndPosition), netBean.getDigits(), false) +
                                "</font>" + " " + "<font color='#E06CB6'>" +
                                "MS:" + DataUtil.format(KLineDataUtils.msList.get(chartShowEndPosition), netBean.getDigits(), false) +
                                "</font>" + " " + "<font color='#475C94'>" +
                                "SS:" + DataUtil.format(KLineDataUtils.ssList.get(chartShowEndPosition), netBean.getDigits(), false) +
                                "</font>";
                    }
                    break;
                case "BBI":
                    if (chartShowEndPosition < KLineDataUtils.bbiList.size()) {
                        return "<font color='#4892F3'>" + "BBI:" + DataUtil.format(KLineDataUtils.bbiList.get(chartShowEndPosition), netBean.getDigits(), false) +
                                "</font>";
                    }
                    break;
            }
        }
        return "";
    }

    /**
     * Works like getMainChartTitle but for the sub chart, returning the label of the selected sub
     * type or "".
     */
    public String getSubChartTitle() {
        int chartShowEndPosition = netBean.getChartShowEndPosition();
        if (chartShowEndPosition >= KLineDataUtils.mainList.size()) {
            chartShowEndPosition = KLineDataUtils.mainList.size() - 1;
        }
        // diffList, a MACD series, gates every sub type, so a short MACD series blanks the KDJ,
        // RSI, CCI and KD titles as well.
        if (KLineDataUtils.diffList.size() <= chartShowEndPosition) {
            return "";
        }
        String title = "";
        if (KLineDataUtils.mainList.size() > 0) {
            switch (netBean.getChartSubTypeName()) {
                case "MACD":
                    if (chartShowEndPosition < KLineDataUtils.diffList.size()
                            && chartShowEndPosition < KLineDataUtils.deaList.size()
                            && chartShowEndPosition < KLineDataUtils.macdList.size()) {
                        title = "(26,16,9) ";
                    }
                    break;
                case "KDJ":
                    if (chartShowEndPosition < KLineDataUtils.kList.size()
                            && chartShowEndPosition < KLineDataUtils.dList.size()
                            && chartShowEndPosition < KLineDataUtils.jList.size()) {
                        title = "(9,3,3) ";
                    }
                    break;
                case "RSI":
                    if (chartShowEndPosition < KLineDataUtils.rsi1List.size()
                            && chartShowEndPosition < KLineDataUtils.rsi2List.size()
                            && chartShowEndPosition < KLineDataUtils.rsi3List.size()) {
                        title = "(6,12,24) ";
                    }
                    break;
                case "CCI":
                    if (chartShowEndPosition < KLineDataUtils.cciList.size()) {
                        title = "(14) ";
                    }
                    break;
                // KD reuses the KDJ lists and label but needs only K and D.
                case "KD":
                    if (chartShowEndPosition < KLineDataUtils.kList.size()
                            && chartShowEndPosition < KLineDataUtils.dList.size()) {
                        title = "(9,3,3) ";
                    }
                    break;
            }
        }
        return title;
    }

    /**
     * Returns the sub chart's values at the shown position as coloured HTML. KD shows the same K
     * and D values as KDJ without J; anything that doesn't match gives "".
     */
    public String getSubChartText() {
        int chartShowEndPosition = netBean.getChartShowEndPosition();
        if (chartShowEndPosition >= KLineDataUtils.mainList.size()) {
            chartShowEndPosition = KLineDataUtils.mainList.size() - 1;
        }
        if (KLineDataUtils.mainList.size() > 0) {
            switch (netBean.getChartSubTypeName()) {
                case "MACD":
                    if (chartShowEndPosition < KLineDataUtils.diffList.size()
                            && chartShowEndPosition < KLineDataUtils.deaList.size()
                            && chartShowEndPosition < KLineDataUtils.macdList.size()) {
                        return "<font color='#4892F3'>" + "DIFF:" + DataUtil.format(KLineDataUtils.diffList.get(chartShowEndPosition), netBean.getDigits(), false) +
                                "</font>" + " " + "<font color='#E2BD7B'>" +
                                "DEA:" + DataUtil.format(KLineDataUtils.deaList.get(chartShowEndPosition), netBean.getDigits(), false) +
                                "</font>" + " " + "<font color='#AA72DB'>" +
                                "MACD:" + DataUtil.format(KLineDataUtils.macdList.get(chartShowEndPosition), netBean.getDigits(), false) +
                                "</font>";
                    }
                    break;
                case "KDJ":
                    if (chartShowEndPosition < KLineDataUtils.kList.size()
                            && chartShowEndPosition < KLineDataUtils.dList.size()
                            && chartShowEndPosition < KLineDataUtils.jList.size()) {
                        return "<font color='#4892F3'>" + "K:" + DataUtil.format(KLineDataUtils.kList.get(chartShowEndPosition), netBean.getDigits(), false) +
                                "</font>" + " " + "<font color='#E2BD7B'>" +
                                "D:" + DataUtil.format(KLineDataUtils.dList.get(chartShowEndPosition), netBean.getDigits(), false) +
                                "</font>" + " " + "<font color='#AA72DB'>" +
                                "J:" + DataUtil.format(KLineDataUtils.jList.get(chartShowEndPosition), netBean.getDigits(), false) +
                                "</font>";
                    }
                    break;
                case "RSI":
                    if (chartShowEndPosition < KLineDataUtils.rsi1List.size()
                            && chartShowEndPosition < KLineDataUtils.rsi2List.size()
                            && chartShowEndPosition < KLineDataUtils.rsi3List.size()) {
                        return "<font color='#4892F3'>" + "RSI1:" + DataUtil.format(KLineDataUtils.rsi1List.get(chartShowEndPosition), netBean.getDigits(), false) +
                                "</font>" + " " + "<font color='#E2BD7B'>" +
                                "RSI2:" + DataUtil.format(KLineDataUtils.rsi2List.get(chartShowEndPosition), netBean.getDigits(), false) +
                                "</font>" + " " + "<font color='#AA72DB'>" +
                                "RSI3:" + DataUtil.format(KLineDataUtils.rsi3List.get(chartShowEndPosition), netBean.getDigits(), false) +
                                "</font>";
                    }
                    break;
                case "CCI":
                    if (chartShowEndPosition < KLineDataUtils.cciList.size()) {
                        return "<font color='#4892F3'>" + "CCI:" + DataUtil.format(KLineDataUtils.cciList.get(chartShowEndPosition), netBean.getDigits(), false) +
                                "</font>";
                    }
                    break;
                case "KD":
                    if (chartShowEndPosition < KLineDataUtils.kList.size()
                            && chartShowEndPosition < KLineDataUtils.dList.size()) {
                        return "<font color='#4892F3'>" + "K:" + DataUtil.format(KLineDataUtils.kList.get(chartShowEndPosition), netBean.getDigits(), false) +
                                "</font>" + " " + "<font color='#E2BD7B'>" +
                                "D:" + DataUtil.format(KLineDataUtils.dList.get(chartShowEndPosition), netBean.getDigits(), false) +
                                "</font>";
                    }
                    break;
            }
        }
        return "";
    }


    /**
     * 增加/取消自选产品
     *
     * @param type 1 增加自选   0 取消自选
     */
    private void updOptionalProd(int type) {
        // The dialog stays open until a callback arrives; each callback hides it.
        activity.showNetDialog();

        // The list from VAUSdkUtils is edited in place, and then the whole resulting list is sent,
        // so the server receives the full watchlist rather than a single change.
        ArrayList<ShareSymbolData> shareSymbolDataArrayList = VAUSdkUtils.getInstance().getOptionalList();
        // Adding copies the matching entry from the full symbol list. If the symbol is not found
        // there, nothing is added, but the request is still sent.
        if (type == 1) {
            CopyOnWriteArrayList<ShareSymbolData> shareSymbolDataList = VAUSdkUtils.getInstance().getSymbolList();
            for (int i = 0; i < shareSymbolDataList.size(); i++) {
                ShareSymbolData shareSymbolData = shareSymbolDataList.get(i);
                if (shareSymbolData.getSymbol().equals(netBean.getNameEn())) {
                    shareSymbolDataArrayList.add(shareSymbolData);
                    break;
                }
            }

        } else {
            // Removing drops only the first entry with this symbol.
            for (int i = 0; i < shareSymbolDataArrayList.size(); i++) {
                if (shareSymbolDataArrayList.get(i).getSymbol().equals(netBean.getNameEn())) {
                    shareSymbolDataArrayList.remove(i);
                    break;
                }
            }
        }

        // Symbols are comma-joined with a trailing comma, e.g. two entries EURUSD and XAUUSD give
        // "EURUSD,XAUUSD,"; an empty list gives "".
        StringBuilder symbols = new StringBuilder();
        for (int i = 0; i < shareSymbolDataArrayList.size(); i++) {
            symbols.append(shareSymbolDataArrayList.get(i).getSymbol());
            symbols.append(",");
        }

        // ST 账户
        StAccountInfoDetail stAccountInfo = DbManager.getInstance().getStAccountInfo();
        // A non-empty ST account id routes the update to the ST service; otherwise the stored
        // user's login and token go to the other service.
        if (!TextUtils.isEmpty(stAccountInfo.getAccountId())) {
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("accountId", stAccountInfo.getAccountId());
            jsonObject.addProperty("symbols", symbols.toString());
            RequestBody body = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
            HttpUtils.loadData(RetrofitHelper.getStHttpService().updSTOptionalProd(body), new BaseObserver<BaseStBean>() {
                @Override
                protected void onHandleSubscribe(Disposable d) {
                    activity.getRxManager().add(d);
                }

                @Override
                public void onNext(BaseStBean baseStBean) {
                    activity.hideNetDialog();
                    // The ST service reports success as code "200".
                    if ("200".equals(baseStBean.getCode())) {
                        if (type == 0) {
                            ToastUtils.showToast(activity.getString(R.string.remove_successfully));
                        } else {
                            ToastUtils.showToast(activity.getString(R.string.add_successfully));
                        }
                        // Only a confirmed change updates netBean's flag, the button background
                        // and the list. Failures show the server message and leave the state as it
                        // was.
                        netBean.setAddOptional(type != 0);
                        activity.initEditProdBg();
                        activity.optionProductListUpdate();
                    } else {
                        ToastUtils.showToast(baseStBean.getMsg());
                    }
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    activity.hideNetDialog();
                }
            });

        } else {
            // The non-ST service takes a form-style map of login, token and symbols instead of a
            // JSON body.
            HashMap<String, Object> params = new HashMap<>();
            UserInfoDetail userInfo = DbManager.getInstance().getUserInfo();
            params.put("login", userInfo.getAccountCd());
            params.put("token", userInfo.getLoginToken());
            params.put("symbols", symbols.toString());
            HttpUtils.loadData(RetrofitHelper.getHttpService().updOptionalProd(params), new BaseObserver<BaseData>() {
                @Override
                protected void onHandleSubscribe(Disposable d) {
                    activity.getRxManager().add(d);
                }

                @Override
                public void onNext(BaseData baseData) {
                    activity.hideNetDialog();
                    // This service reports success as resultCode "00000000".
                    if ("00000000".equals(baseData.getResultCode())) {
                        if (type == 0) {
                            ToastUtils.showToast(activity.getString(R.string.remove_successfully));
                        } else {
                            ToastUtils.showToast(activity.getString(R.string.add_successfully));
                        }
                        netBean.setAddOptional(type != 0);
                        activity.initEditProdBg();
                        activity.optionProductListUpdate();
                    } else {
                        ToastUtils.showToast(baseData.getMsgInfo());
                    }
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    activity.hideNetDialog();
                }
            });
        }
    }

    /**
     * 编辑-自选
     */
    public void editProd() {
        // Repeated taps inside ClickUtil's window are ignored.
        if (!ClickUtil.isFastClick()) return;

        // Guests are sent to login; the two KLineDataUtils flags are set before leaving the
        // screen, as on the order paths below.
        if (!DbManager.getInstance().isLogin()) {//未登录
            KLineDataUtils.isJumpToHKLine = false;
            KLineDataUtils.isStartActivity = true;
            Intent intent = new Intent(activity, LoginActivity.class);
            activity.startActivity(intent);
        } else {
            // The current watchlist flag sets the direction: a listed symbol is removed, any other
            // is added.
            if (netBean.isAddOptional()) {
                //移出自选
                updOptionalProd(0);
            } else {
                //添加自选
                updOptionalProd(1);
            }
        }
    }

    /**
     * 创建新订单
     */
    public void startNewOrderActivity(int trade_type) {
        // Guests go to login and log no event.
        if (!DbManager.getInstance().isLogin()) {
            activity.openActivity(LoginActivity.class);
        } else {
            Bundle params = new Bundle();
            // trade_type 0 is logged as Buy and any other value as Sell; mt4State "3" is logged as
            // Demo and anything else as Live.
            params.putString("Trade",trade_type == 0 ? "Buy" :"Sell");
            params.putString("Account", "3".equals(DbManager.getInstance().getUserInfo().getMt4State()) ? "Demo" : "Live");
            // The analytics event is logged on every tap by a logged-in user, even when the
            // debounce below then ignores the tap.
            LogEventUtil.getInstance().setLogEvent("KLine_Trade", params);

            // Once a tap is accepted, clickAble blocks further order taps for 2 seconds; the
            // Handler restores it on the calling thread's looper.
            if (activity.clickAble == true) {
                activity.clickAble = false;
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        activity.clickAble = true;
                    }
                }, 2000);
                // An mt4State of "4" cannot open an order here; a single-button dialog points to
                // the account manager instead.
                if ("4".equals(DbManager.getInstance().getUserInfo().getMt4State())) {
                    new BaseDialog(activity)
                            .setConfirmStr(activity.getResources().getString(R.string.login))
                            .setMsg(activity.getResources().getString(R.string.you_must_be_trade))
                            .showDeleteButton().singleButton(true).setButtonListener(new BaseDialog.CancelButtonListener() {
                        @Override
                        public void onCancelButtonListener() {

                        }

                        // Confirming opens the account manager with is_from 2, after setting the
                        // same navigation flags.
                        @Override
                        public void onConfirmButtonListener() {
                            KLineDataUtils.isJumpToHKLine = false;
                            KLineDataUtils.isStartActivity = true;
                            Bundle bundle = new Bundle();
                            bundle.putInt("is_from", 2);
                            activity.startActivity(new Intent(activity, AccountManagerActivity.class).putExtras(bundle));
                        }
                    }).show();
                } else {
                    // Other states open NewOrderActivity with the trade direction and the symbol
                    // name.
                    KLineDataUtils.isJumpToHKLine = false;
                    KLineDataUtils.isStartActivity = true;
                    Intent intent = new Intent(activity, NewOrderActivity.class);
                    intent.putExtra("trade_type",trade_type);
                    intent.putExtra("product_name", netBean.getNameEn());
                    activity.startActivity(intent);
                }
            }
        }
    }

    /**
     * 初始化kLine chart类型
     */
    public void initChartTypeParam() {
        // With no saved choice, tab 5 ("1H") is selected.
        int defaultPosition = 5;
        // The labels follow the indices that switchChartPeriod maps: 0 is the tick chart, and 1 to
        // 9 are 1, 5, 15, 30, 60, 240, 1440, 10080 and 43200 minutes.
        String[] type = new String[]{activity.getResources().getString(R.string.tick_chart), "1M", "5M", "15M", "30M", "1H", "4H", "1D", "1W", "MN"};
        // A saved value outside 0–9 leaves every tab unselected.
        int selectPosition = (int) SPUtil.getData(activity, "chart_type_position", defaultPosition);
        for (int i = 0; i < type.length; i++) {
            ChartTypeBean chartTypeBean = new ChartTypeBean();
            chartTypeBean.setName(type[i]);
            if (i == selectPosition) {
                chartTypeBean.setSelected(true);
            }
            // Beans are appended without clearing, so this expects chartTypeList to start empty.
            chartTypeList.add(chartTypeBean);
        }
    }

    /**
     * 切换主图/副图类型
     */
    public void switchChartType(String chartName) {
        // Main overlays only rebuild the chart. Sub types also store their index, which matches
        // subChartNames. An unknown name only refreshes the text.
        switch (chartName) {
            case "VOLUME":
                activity.initVolumeChart();
                break;
            case "MA":
                activity.initMaChart();
                break;
            case "BOLL":
                activity.initBollChart();
                break;
            case "BBI":
                activity.initBbiChart();
                break;
            case "MIKE":
                activity.initMikeChart();
                break;
            case "MACD":
                activity.initMacdChart();
                netBean.setSubChartPosition(0);
                break;
            case "KDJ":
                activity.initKdjChart();
                netBean.setSubChartPosition(1);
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
        // The text is refreshed last so that it reads the newly chosen type.
        activity.initChartText();
    }

    /**
     * 切换时间轴
     */
    public void switchChartPeriod(int index) {
        // Maps a tab index to a period in minutes, with 0 meaning the tick chart; an index outside
        // 0–9 does nothing.
        switch (index) {
            case 0:
                symbolsChartPeriod(0);
                break;
            case 1:
                symbolsChartPeriod(1);
                break;
            case 2:
                symbolsChartPeriod(5);
                break;
            case 3:
                symbolsChartPeriod(15);
                break;
            case 4:
                symbolsChartPeriod(30);
                break;
            case 5:
                symbolsChartPeriod(60);
                break;
            case 6:
                symbolsChartPeriod(240);
                break;
            case 7:
                symbolsChartPeriod(1440);
                break;
            case 8:
                symbolsChartPeriod(10080);
                break;
            case 9:
                symbolsChartPeriod(43200);
                break;
        }
    }

    private void symbolsChartPeriod(int period) {
        // The tick chart is drawn in time-share mode from 1-minute bars, so period 0 is requested
        // as 1.
        netBean.setTimeShare(period == 0);
        netBean.setPeriod(period == 0 ? 1 : period);
        // Forces a full load with the dialog for the activity's current position, which
        // setKChartData later compares with netBean's last position.
        netBean.setTimerRefresh(false);
        symbolsChart(activity.currentPosition);
    }

    /**
     * 分时数据
     */
    public List<KChartBean.DataBean.TimeChartBean> getTimeShareDataList() {
        // Builds the time-share points from mainList. As it goes, it appends every close to
        // KLineDataUtils.timeShareList, the list getTimeBrokenLine draws from.
        List<KChartBean.DataBean.TimeChartBean> dataList = new ArrayList<>();
        int timeZoneRawOffsetToHour = SystemUtil.getTimeZoneRawOffsetToHour();
        for (int i = 0; i < KLineDataUtils.mainList.size(); i++) {
            KChartBean.DataBean.ChartsBean chartsBean = KLineDataUtils.mainList.get(i);
            KLineDataUtils.timeShareList.add(String.valueOf(chartsBean.getClose()));
            KChartBean.DataBean.TimeChartBean timeChartBean = new KChartBean.DataBean.TimeChartBean();
            timeChartBean.setClose(chartsBean.getClose());
            timeChartBean.setTimestamp(chartsBean.getTimestamp());
            // The bar time in seconds is turned into milliseconds, minus the device's raw offset
            // in whole hours; for example, 1700000000 with offset 8 → 1700000000000 − 28800000 =
            // 1699971200000.
            timeChartBean.setMt4TimeMills(Long.parseLong(chartsBean.getTimestamp()) * 1000 - (timeZoneRawOffsetToHour * 60 * 60 * 1000));
            //最后一个数据
            if (i == KLineDataUtils.mainList.size() - 1) {
                // Only the newest point changes, and only when live quotes exist and the
                // "chart_indicator_buy_visible" preference is on. A non-zero live bid becomes its
                // close and a non-zero live ask is stored; zero values are skipped.
                if (activity.dataBean != null && (boolean) SPUtil.getData(activity, "chart_indicator_buy_visible", false)) {
                    if (activity.dataBean.getBid() != 0f) {
                        timeChartBean.setClose(activity.dataBean.getOriginalBid());
                    }
                    if (activity.dataBean.getAsk() != 0f) {
                        timeChartBean.setOriginalAsk(activity.dataBean.getOriginalAsk());
                    }
                }
            }
            dataList.add(timeChartBean);

        }


        return dataList;
    }

    /**
     * 蜡烛图数据
     */
    public List<CandleLine.CandleLineBean> getCandleDataList() {
        // Builds one candle per bar, indexed by list position, with prices cast to float and the
        // symbol's digits.
        List<CandleLine.CandleLineBean> dataList = new ArrayList<>();
        int timeZoneRawOffsetToHour = SystemUtil.getTimeZoneRawOffsetToHour();
        for (int i = 0; i < KLineDataUtils.mainList.size(); i++) {
            KChartBean.DataBean.ChartsBean chartsBean = KLineDataUtils.mainList.get(i);
            CandleLine.CandleLineBean candleLineBean = new CandleLine.CandleLineBean(i,
                    (float) chartsBean.getHigh(), (float) chartsBean.getLow(), (float) chartsBean.getOpen(), (float) chartsBean.getClose(), netBean.getDigits());
            // timeMills is the bar time in milliseconds; mt4TimeMills is the same time shifted by
            // the raw offset, as in getTimeShareDataList.
            candleLineBean.setTimeMills(Long.parseLong(chartsBean.getTimestamp()) * 1000);
            candleLineBean.setMt4TimeMills(Long.parseLong(chartsBean.getTimestamp()) * 1000 - (timeZoneRawOffsetToHour * 60 * 60 * 1000));

            //最后一个数据
            if (i == KLineDataUtils.mainList.size() - 1) {
                // Under the same preference, a non-zero live bid becomes both the newest candle's
                // bid and its close, and a non-zero live ask is stored for getBuyLine.
                if (activity.dataBean != null && (boolean) SPUtil.getData(activity, "chart_indicator_buy_visible", false)) {
                    if (activity.dataBean.getBid() != 0f) {
                        candleLineBean.setOriginalBid(activity.dataBean.getOriginalBid());
                        candleLineBean.setClosePrice(activity.dataBean.getOriginalBid());
                    }
                    if (activity.dataBean.getAsk() != 0f) {
                        candleLineBean.setOriginalAsk(activity.dataBean.getOriginalAsk());
                    }
                }
            }
            dataList.add(candleLineBean);
        }
        return dataList;
    }

    /**
     * 当前数据指标线
     */
    public IndicatorLine getIndicatorLine() {
        // Dashed marker with a centred label showing the newest candle's bid.
        IndicatorLine indicatorLine = new IndicatorLine(activity.getApplicationContext(), new IndicatorLine.IndicatorLineDataParser() {
            @Override
            public float indicateData(List dataList, int position, int drawLeft, float contentRight, float space) {
                // The index comes from mainList's size, so dataList must be the candle list built
                // from mainList; the bid is only filled in under the preference in
                // getCandleDataList.
                CandleLine.CandleLineBean candleLineBean = (CandleLine.CandleLineBean) dataList.get(KLineDataUtils.mainList.size() - 1);
                return candleLineBean.getOriginalBid();
            }
        });
        indicatorLine.setLineColor(activity.getResources().getColor(R.color.c007fff));
        indicatorLine.setTextBackgroundColor(activity.getResources().getColor(R.color.c007fff));
        indicatorLine.setTextColor(activity.getResources().getColor(R.color.white));
        indicatorLine.setLineDashPath(new float[]{8, 8, 8, 8}, 1);
        indicatorLine.setTextGravity(Paint.Align.CENTER);
        indicatorLine.setDefaultShowPointNums(netBean.getDefaultShowPointNums());

        return indicatorLine;
    }

    /**
     * 当前数据指标线
     */
    public IndicatorLine getTimeIndicatorLine() {
        // Time-share counterpart of getIndicatorLine.
        IndicatorLine indicatorLine = new IndicatorLine(activity.getApplicationContext(), new IndicatorLine.IndicatorLineDataParser() {
            @Override
            public float indicateData(List dataList, int position, int drawLeft, float contentRight, float space) {
                // Reads the last point's close, which holds the live bid when the preference is
                // on.
                KChartBean.DataBean.TimeChartBean timeChartBean = (KChartBean.DataBean.TimeChartBean) dataList.get(dataList.size() - 1);
                return (float) timeChartBean.getClose();
            }
        });
        indicatorLine.setLineColor(activity.getResources().getColor(R.color.c007fff));
        indicatorLine.setTextBackgroundColor(activity.getResources().getColor(R.color.c007fff));
        indicatorLine.setTextColor(activity.getResources().getColor(R.color.white));
        indicatorLine.setLineDashPath(new float[]{8, 8, 8, 8}, 1);
        indicatorLine.setTextGravity(Paint.Align.CENTER);
        indicatorLine.setDefaultShowPointNums(netBean.getDefaultShowPointNums());

        return indicatorLine;
    }

    /**
     * 买入价指标线
     */
    public IndicatorLine getBuyLine() {
        // Dashed marker in the main_red colour for the newest candle's ask.
        IndicatorLine indicatorLine = new IndicatorLine(activity.getApplicationContext(), new IndicatorLine.IndicatorLineDataParser() {
            @Override
            public float indicateData(List dataList, int position, int drawLeft, float contentRight, float space) {
                // Uses the same indexing rule as getIndicatorLine, but reads the ask stored on the
                // newest candle.
                CandleLine.CandleLineBean candleLineBean = (CandleLine.CandleLineBean) dataList.get(KLineDataUtils.mainList.size() - 1);
                return candleLineBean.getOriginalAsk();
            }
        });
        indicatorLine.setLineColor(activity.getResources().getColor(R.color.main_red));
        indicatorLine.setTextBackgroundColor(activity.getResources().getColor(R.color.main_red));
        indicatorLine.setTextColor(activity.getResources().getColor(R.color.white));
        indicatorLine.setLineDashPath(new float[]{8, 8, 8, 8}, 1);
        indicatorLine.setTextGravity(Paint.Align.CENTER);
        indicatorLine.setDefaultShowPointNums(netBean.getDefaultShowPointNums());

        return indicatorLine;
    }

    /**
     * 分时买入价指标线
     */
    public IndicatorLine getTimeBuyLine() {
        IndicatorLine indicatorLine = new IndicatorLine(activity.getApplicationContext(), new IndicatorLine.IndicatorLineDataParser() {
            @Override
            public float indicateData(List dataList, int position, int drawLeft, float contentRight, float space) {
                // Reads the ask stored on the last time-share point, which is set only under the
                // preference.
                KChartBean.DataBean.TimeChartBean timeChartBean = (KChartBean.DataBean.TimeChartBean) dataList.get(dataList.size() - 1);
                return (float) timeChartBean.getOriginalAsk();
            }
        });
        indicatorLine.setLineColor(activity.getResources().getColor(R.color.main_red));
        indicatorLine.setTextBackgroundColor(activity.getResources().getColor(R.color.main_red));
        indicatorLine.setTextColor(activity.getResources().getColor(R.color.white));
        indicatorLine.setLineDashPath(new float[]{8, 8, 8, 8}, 1);
        indicatorLine.setTextGravity(Paint.Align.CENTER);
        indicatorLine.setDefaultShowPointNums(netBean.getDefaultShowPointNums());

        return indicatorLine;
    }

    /**
     * 副图0值指标线
     */
    public IndicatorLine getMACD0IndicatorLine() {
        // Constant zero level for sub charts. The line and label background are transparent, so
        // only the small "0" label text shows, kept at the zero position of the scale.
        IndicatorLine indicatorLine = new IndicatorLine(activity.getApplicationContext(), new IndicatorLine.IndicatorLineDataParser() {
            @Override
            public float indicateData(List dataList, int position, int drawLeft, float contentRight, float space) {
                return 0;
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
     * 蜡烛图
     */
    public CandleLine getCandleLine() {
        // Candle chart with fill and up/down colours, sharing netBean's default, minimum and
        // maximum visible point counts.
        CandleLine candleLine = new CandleLine(activity);
        candleLine.setDefaultShowPointNums(netBean.getDefaultShowPointNums());
        candleLine.setMinShownPointNums(netBean.getMinShownPointNums());
        candleLine.setMaxShownPointNums(netBean.getMaxShownPointNums());
        candleLine.setUpColor(activity.getResources().getColor(R.color.c00c79c));
        candleLine.setDownColor(activity.getResources().getColor(R.color.ce35728));
        candleLine.setFill(true);
        // Panning or zooming stores start + visible count as the end position, e.g. 100 + 50 =
        // 150, then refreshes the read-out text, which takes its values at that position.
        candleLine.setOnMoveListener(new ZoomMoveViewContainer.OnMoveListener() {
            @Override
            public void onMove(ViewContainer viewContainer, int startPosition, int showNumber, float xMovePosition, float yMovePosition) {
                netBean.setChartShowEndPosition(startPosition + showNumber);
                activity.initChartText();
            }
        });
        return candleLine;
    }

    /**
     * 折线图
     */
    public BrokenLine getBrokenLine(List<String> mDataSource, int lineColor) {
        // Unfilled line over a string series supplied by the caller, drawn in the given colour.
        BrokenLine brokenLine = new BrokenLine(activity);
        brokenLine.setDataList(mDataSource);
        brokenLine.setDefaultShowPointNums(netBean.getDefaultShowPointNums());
        brokenLine.setMinShownPointNums(netBean.getMinShownPointNums());
        brokenLine.setMaxShownPointNums(netBean.getMaxShownPointNums());

        brokenLine.setFill(false);
        brokenLine.setLineColor(lineColor);
        // Starts drawing so that the last default-count points are visible; for example, 500
        // values with 60 shown → 440.
        brokenLine.setDrawPointIndex(mDataSource.size() - brokenLine.getDefaultShowPointNums());
        return brokenLine;
    }

    /**
     * 分时折线图
     */
    public BrokenLine getTimeBrokenLine() {
        // Filled price line over timeShareList, with the maximum and minimum prices marked and
        // formatted to the symbol's digits.
        BrokenLine brokenLine = new BrokenLine(activity);
        brokenLine.setDataList(KLineDataUtils.timeShareList);
        brokenLine.setDefaultShowPointNums(netBean.getDefaultShowPointNums());
        brokenLine.setMinShownPointNums(netBean.getMinShownPointNums());
        brokenLine.setMaxShownPointNums(netBean.getMaxShownPointNums());

        brokenLine.setFill(true);
        brokenLine.setDigits(netBean.getDigits());
        brokenLine.setShowMaxPrice(true);
        brokenLine.setShowMinPrice(true);

        // Uses the same start-index rule, so timeShareList must already be filled by
        // getTimeShareDataList.
        brokenLine.setDrawPointIndex(KLineDataUtils.timeShareList.size() - brokenLine.getDefaultShowPointNums());
        return brokenLine;
    }

    /**
     * 成交量-直方图
     */
    public HistogramView getHistogram() {
        // One volume bar per bar in mainList.
        List<HistogramView.HistogramBean> dataList = new ArrayList<>();
        for (int i = 0; i < KLineDataUtils.mainList.size(); i++) {
            dataList.add(new HistogramView.HistogramBean((float) KLineDataUtils.mainList.get(i).getVolume()));
        }

        HistogramView histogramView = new HistogramView(activity);
        histogramView.setDataList(dataList);
        histogramView.setDefaultShowPointNums(netBean.getDefaultShowPointNums());
        histogramView.setMinShownPointNums(netBean.getMinShownPointNums());
        histogramView.setMaxShownPointNums(netBean.getMaxShownPointNums());
        // The start index is taken from macdList's size, which matches the volume count only when
        // the MACD series has one value per bar.
        histogramView.setDrawPointIndex(KLineDataUtils.macdList.size() - histogramView.getDefaultShowPointNums());
        histogramView.setFill(true);
        return histogramView;
    }

    /**
     * MACD-直方图
     */
    public MACDHistogram getMacdHistogram() {
        // One bar per MACD value, in the same up and down colours as the candles.
        List<MACDHistogram.MACDBean> dataList = new ArrayList<>();
        for (int i = 0; i < KLineDataUtils.macdList.size(); i++) {
            dataList.add(new MACDHistogram.MACDBean(KLineDataUtils.macdList.get(i).floatValue()));
        }

        MACDHistogram macdHistogram = new MACDHistogram(activity);
        macdHistogram.setDataList(dataList);
        macdHistogram.setDefaultShowPointNums(netBean.getDefaultShowPointNums());
        macdHistogram.setMinShownPointNums(netBean.getMinShownPointNums());
        macdHistogram.setMaxShownPointNums(netBean.getMaxShownPointNums());
        macdHistogram.setDrawPointIndex(KLineDataUtils.macdList.size() - macdHistogram.getDefaultShowPointNums());
        macdHistogram.setUpColor(activity.getResources().getColor(R.color.c00c79c));
        macdHistogram.setDownColor(activity.getResources().getColor(R.color.ce35728));
        macdHistogram.setFill(false);
        return macdHistogram;
    }


    /**
     * 主图线
     */
    public void updateChartNames() {
        // Rebuilds the list without the selected overlay; for example, with BOLL selected it
        // becomes MA, MIKE, BBI.
        chartNameList.clear();
        for (int i = 0; i < this.chartNames.length; i++) {
            if (!netBean.getChartTypeName().equals(chartNames[i])) {
                chartNameList.add(chartNames[i]);
            }
        }
    }

    /**
     * 副图线
     */
    public void updateSubChartNames() {
        // Rebuilds the list without the selected sub type; for example, with KDJ selected it
        // becomes MACD, RSI, CCI, KD.
        subChartNameList.clear();
        for (int i = 0; i < this.subChartNames.length; i++) {
            if (!netBean.getChartSubTypeName().equals(subChartNames[i])) {
                subChartNameList.add(subChartNames[i]);
            }
        }
    }

    /**
     * Asks the ST service for the product's top traders and passes the reply to the activity's
     * view pager.
     */
    public void getTopTraderData(String productName) {
        JsonObject jsonObject = new JsonObject();
        // Users without an ST login send an empty accountId.
        jsonObject.addProperty("accountId", !DbManager.getInstance().getUserInfo().isStLogin() ? "" : DbManager.getInstance().getStAccountInfo().getAccountId());
        jsonObject.addProperty("limit", 0);
        jsonObject.addProperty("productName", productName);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        HttpUtils.loadData(RetrofitHelper.getStHttpService().getSTTopTraderNew(body), new BaseObserver<STTopTraderBean>() {
            @Override
            public void onNext(STTopTraderBean traderBean) {
                activity.initViewPager(traderBean);
            }

            @Override
            protected void onHandleSubscribe(Disposable d) {
                activity.getRxManager().add(d);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // On error, the dialog is hidden and no pager is built.
                activity.hideNetDialog();
            }
        });
    }

}
