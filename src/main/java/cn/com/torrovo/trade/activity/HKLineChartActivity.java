/*
 * Shows a full-screen chart for one trading symbol: candlesticks with a chosen main indicator, a
 * sub-indicator or volume pane below, or a time-share line when period position 0 is selected. The
 * init hooks read the symbol and settings from the intent and KLineCache, set up the four
 * ChartViewImp panes and their cross lines, and hand data requests to ChartDataHelper, which is
 * built with this activity and the shared period and indicator lists. The update and draw methods
 * here turn KLineCache lists into chart series. A weak-reference Handler runs two loops: message
 * 333 repaints the live quote every 400 ms, and message 1000 appends a new bar when each period
 * ends. Order lines for the selected open order can be dragged to change its take profit or stop
 * loss after a confirmation dialog, and many taps are reported to analytics.
 */
package cn.com.torrovo.trade.activity;

import android.app.Activity;
import android.content.Context;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.torrovo.R;
import cn.com.torrovo.common.base.activity.BaseActivity;
import cn.com.torrovo.common.storage.SpManager;
import cn.com.torrovo.common.view.kchart.views.ChartViewImp;
import cn.com.torrovo.data.init.ShareOrderData;
import cn.com.torrovo.data.init.ShareProductData;
import com.quavalor.vau.business.trade.KChartBean;
import cn.com.torrovo.trade.bean.HKLineChartNetBean;
import cn.com.torrovo.trade.bean.KLineEvent;
import cn.com.torrovo.trade.bean.kchart.ChartTypeBean;
import cn.com.torrovo.trade.bean.kchart.KLineSettingData;
import com.quavalor.vau.trade.bean.kchart.OrderLineBean;
import cn.com.torrovo.trade.kchart.pop.DrawerKChartSettingDialog;
import com.quavalor.vau.base.ui.dialog.CenterActionDialog;
import cn.com.torrovo.widget.dialog.base.BottomListDialog;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.CopyOnWriteArrayList;

import kotlin.Pair;
import kotlin.Unit;

import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import unnamed.ActionDialogBuilder;
import unnamed.AnalyticsTracker;
import unnamed.AnalyticsTracker2;
import unnamed.BaseLineSeries;
import unnamed.BundleFactory;
import unnamed.ChangeFormatter;
import unnamed.ChartColors;
import unnamed.ChartDataHelper;
import unnamed.ChartSeriesAdapter;
import unnamed.ChartTouchListener;
import unnamed.ChartType;
import unnamed.ChartTypeAdapter;
import unnamed.ChartViewConfig;
import unnamed.ClickDebouncer;
import unnamed.CrossLine;
import unnamed.DateUtil;
import unnamed.DensityUtil;
import org.greenrobot.eventbus.EventBus;
import unnamed.EventSubscribe;
import unnamed.KLineCache;
import unnamed.LayoutUtil;
import unnamed.LineSeries;
import unnamed.MovableLineSeries;
import unnamed.NumberUtils2;
import unnamed.OrderListAdapter;
import unnamed.OrderLineSeries;
import unnamed.PriceScaleAdapter;
import unnamed.StatusBarUtil;
import unnamed.ThemeColorResolver;
import unnamed.TimeShareLineSeries;
import unnamed.TimeZoneUtil;
import unnamed.TradeDataManager;
import unnamed.UserManager;
import unnamed.VolumeScaleAdapter;
import unnamed.WindowUtil;

public class HKLineChartActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Account type labels sent with the user guide analytics event; onGuideClick checks copy
     * trading first, then demo, then falls back to live.
     */
    private static final String ACCOUNT_LIVE = "Live";
    private static final String ACCOUNT_DEMO = "Demo";
    private static final String ACCOUNT_COPY = "Copy_trading";

    /**
     * Value of the "Mode" property on the indicator, line-setting, settings-button and guide
     * analytics events sent from this screen.
     */
    private static final String MODE_LITE_HORIZONTAL = "Lite-horizontal";

    /**
     * These names have two roles: Ask, Bid, Open, TP and SL label the line-setting analytics
     * event, while TP, SL, Buy and Sell are also stored in pendingOrderAction to choose which
     * order line highlightOrderLine lights up.
     */
    private static final String LINE_ASK = "Ask";
    private static final String LINE_BID = "Bid";
    private static final String LINE_OPEN = "Open";
    private static final String LINE_TP = "TP";
    private static final String LINE_SL = "SL";
    private static final String LINE_SELL = "Sell";
    private static final String LINE_BUY = "Buy";

    /**
     * Toggle values reported with the line-visibility analytics event; a line index outside 0 to 4
     * reports an empty toggle instead.
     */
    private static final String TOGGLE_ON = "On";
    private static final String TOGGLE_OFF = "Off";

    /**
     * order_type values sent by trackCancelTpSl: cancelling a stop loss reports SL, cancelling a
     * take profit reports TP.
     */
    private static final String CANCEL_TPSL_TYPE_SL = "SL";
    private static final String CANCEL_TPSL_TYPE_TP = "TP";

    /**
     * Number of candles on screen when the left axis label was last drawn, or -1 when none is
     * recorded. updateCandleData and drawVolumeChart count back from the end position by this
     * number when it is set, and by the candle series' shown count otherwise. A period change
     * resets it to -1.
     */
    public int selectedBarIndex = -1;

    public List<KChartBean.DataBean.TimeChartBean> timeChartList = new ArrayList<>();//分时图集合
    public List<ChartTypeBean> periodList = new ArrayList<>();//周期集合
    public List mainIndicators = new ArrayList<>();//主图指标集合
    public List subIndicators = new ArrayList<>();//附图指标集合

    /** 十字线提示、坐标轴刻度使用的时间格式 */
    public java.text.SimpleDateFormat dateTimeFormat =
        new java.text.SimpleDateFormat("dd/MM/yyyy HH:mm", java.util.Locale.ENGLISH);
    /**
     * Axis-label format for period indexes 0 to 6; for index 7 only the text before the first
     * space, the day and month, is kept.
     */
    public java.text.SimpleDateFormat shortDateFormat =
        new java.text.SimpleDateFormat("dd/MM HH:mm", java.util.Locale.ENGLISH);
    /**
     * Axis-label format for every period index above 7, where only month and year are shown.
     */
    public java.text.SimpleDateFormat monthDateFormat =
        new java.text.SimpleDateFormat("MM/yyyy", java.util.Locale.ENGLISH);

    /**
     * Per-screen chart state (symbol names, digits, period, indicator names, visible range
     * bookkeeping) shared with ChartDataHelper, which receives this same instance in initParam.
     */
    public HKLineChartNetBean hkLineBean;
    public ChartDataHelper chartDataHelper;
    public Context appContext;

    public RecyclerView chartTypeRecycler;

    /**
     * Created once by updateOrderLines; onClick pushes the current order list and selected id into
     * it before showing orderDialog.
     */
    public OrderListAdapter orderAdapter;
    public ChartTypeAdapter chartTypeAdapter;

    public BottomListDialog orderDialog;


    public ConstraintLayout emptyLayout;
    public TextView productNameView;

    /**
     * Open orders for this symbol only, rebuilt by loadOrders from the TradeDataManager list
     * during initView and after each order data event.
     */
    public CopyOnWriteArrayList<ShareOrderData> orderList = new CopyOnWriteArrayList<>();

    public LinearLayout subChartTypeLayout;
    public LinearLayout chartTypeLayout;
    public ImageView backButton;
    public ImageView settingButton;
    public TextView ordersButton;
    public ConstraintLayout timeChartContainer;
    public View statusBarView;
    public AppCompatImageView guideButton;
    public FrameLayout subChartContainer;

    public TextView mainChartTitle;
    public TextView mainChartInfo;
    public TextView subChartTitle;
    public TextView subChartInfo;

    public LinearLayout rootLayout;
    public ShareProductData productData;

    public ConstraintLayout tipLayout;
    public TextView tipTimeView;
    public TextView tipOpenView;
    public TextView tipHighView;
    public TextView tipLowView;
    public TextView tipCloseView;
    public TextView tipChangeAmountView;
    public TextView tipChangePercentView;
    public TextView tipAmplitudeView;

    public TextView dragTipView;

    public TextView scaleLeftView;
    public TextView scaleMiddleView;
    public TextView scaleRightView;

    public TextView scaleTimeLeftView;
    public TextView scaleTimeMiddleView;
    public TextView scaleTimeRightView;

    public TextView boardSellPriceView;
    public TextView boardDiffView;
    public TextView boardTimeView;


    public ChartViewImp mainChartView;

    public ChartViewImp subChartView;

    public ChartViewImp timeChartView;

    public ChartViewImp volumeChartView;

    //K线用的Adapter
    public ChartSeriesAdapter candleSeries;

    //价格坐标Adapter
    public PriceScaleAdapter mainScaleAdapter;
    public PriceScaleAdapter subScaleAdapter;
    public PriceScaleAdapter timeScaleAdapter;

    public VolumeScaleAdapter volumeScaleAdapter;

    //分时图的线
    public BaseLineSeries timeShareBidLine;
    public BaseLineSeries subChartLine;

    //主图的线
    public BaseLineSeries bidLine;
    public BaseLineSeries askLine;

    //分时图的线
    public BaseLineSeries timeShareAskLine;

    //订单线
    public OrderLineSeries positionLine;
    public MovableLineSeries movableLine;
    public OrderLineSeries takeProfitLine;
    public OrderLineSeries stopLossLine;

    /**
     * Order whose lines are drawn, or null when this symbol has no open order; updateOrderLines
     * picks it using KLineCache.selectedOrderId.
     */
    public ShareOrderData currentOrder;
    /**
     * Rows built by buildOrderLines: the opening price first, then TP and SL only when they are
     * non-zero. The line click callbacks use its emptiness to tell whether any order is shown.
     */
    public ArrayList<OrderLineBean> orderLines = new ArrayList<>();
    public int lastOrderIndex = -1;
    /**
     * Which order line is highlighted: TP, SL, Buy or Sell, or empty when none; resetOrderLines
     * clears it.
     */
    public String pendingOrderAction = "";

    public String[] subIndicatorNames = new String[]{"MACD", "KDJ", "RSI", "CCI", "KD", "VOL"};

    /**
     * 持有Activity弱引用的Handler
     */
    public static class RefreshHandler extends Handler {

        public SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy HH:mm", Locale.ENGLISH);
        public WeakReference activityRef;

        public RefreshHandler(Activity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            // The weak reference lets the activity be collected while delayed messages still wait;
            // once it is gone the message is dropped and neither loop schedules itself again.
            HKLineChartActivity activity = (HKLineChartActivity) activityRef.get();
            if (activity == null) {
                return;
            }

            switch (msg.what) {
                // Period tick: saves the visible range so the redraw after new data keeps the
                // user's zoom, schedules the next tick a full period later, requests fresh bars
                // and appends a placeholder bar at the current bid. Nothing is requested after
                // onDestroy has set KLineCache.landscapeClosed.
                case 1000:
                    activity.hkLineBean.setTimerRefresh(true);
                    //重置显示的终点
                    activity.hkLineBean.setChartShowEndPosition(activity.candleSeries.getStartIndex() + activity.candleSeries.getShownCount());
                    // Only counts at or above the minimum are kept as the default, so zooming in
                    // below the floor does not shrink later views.
                    if (activity.candleSeries.getShownCount() >= activity.hkLineBean.getMinShownPointNums()) {
                        //对应显示点个数变化时，也要同样的重置
                        activity.hkLineBean.setDefaultShowPointNums(activity.candleSeries.getShownCount());
                    }

                    //时间到了，继续请求K线，所以重置
                    if (!KLineCache.landscapeClosed) {
                        // Later ticks wait a whole period rather than recomputing the boundary;
                        // the first tick came from startAlignedTimer, so each further tick lands
                        // one period after an aligned one.
                        activity.startPeriodTimer();
                        activity.chartDataHelper.requestChartData(activity.periodIndex, false);
                        // An endIndex of 0 is treated as unset and replaced by the last cache
                        // index; with 300 cached bars it becomes 299.
                        if (activity.chartDataHelper.endIndex == 0) {
                            activity.chartDataHelper.endIndex = KLineCache.chartsList.size() - 1;
                        }

                        // appendNewBar reads the last cached bar and the current product quote, so
                        // it expects KLineCache.chartsList to hold at least one bar and
                        // productData to be set.
                        activity.appendNewBar();

                        for (int i = activity.chartDataHelper.endIndex - 3; i < KLineCache.chartsList.size(); i++) {
                            KChartBean.DataBean.ChartsBean chartsBean = (KChartBean.DataBean.ChartsBean) KLineCache.chartsList.get(i);
                        }
                    }
                    break;
                // Quote tick: onResume starts it, and each run schedules the next one 400 ms later
                // while the activity is still reachable; onDestroy removes it together with every
                // other message.
                case 333:
                    if (activity.productData != null) {
                        activity.updateQuote();
                    }
                    //循环发送消息，每400毫秒刷新一次报价
                    activity.refreshHandler.sendEmptyMessageDelayed(333, 400L);
                    break;
            }
        }
    }

    /**
     * 使用弱引用的Handler，避免延时消息持有Activity
     */
    public RefreshHandler refreshHandler = new RefreshHandler(this);

    /**
     * True until the first onResume, so only later resumes call reloadData; the first display uses
     * what initParam and initView already set up.
     */
    public boolean skipResume = true;

    /**
     * Side last applied to tipLayout (true for start); the cross-line listeners compare against it
     * so layout params change only when the side flips.
     */
    public boolean leftTip = true;

    /**
     * Set the first time highlightOrderLine shows the drag hint; nothing in this class sets it
     * back, so the hint appears at most once per activity instance.
     */
    public boolean dragTipShown = false;

    /**
     * True while an order line is being dragged, from onMoveStart until the confirmation dialog is
     * shown; period taps, the settings button and the orders button are ignored meanwhile.
     * resetOrderLines also clears it.
     */
    public boolean tradeInProgress = false;

    /**
     * Fills the three time labels under the main chart: where 0, 1 and 2 select the left, middle
     * and right label, and value is the candle Point at that position.
     */
    public ChartViewConfig.ScaleListener mainScaleListener = new ChartViewConfig.ScaleListener() {
        @Override
        public void onScale(int where, int index, int curCandleCount, Object value) {
            // The left label doubles as a scroll-edge check: when it reaches index 0 while the
            // helper still has older data and no load is running, the previous page is requested
            // and the loading dialog is shown. Its curCandleCount is saved as the visible bar
            // count.
            if (where == 0) {
                selectedBarIndex = curCandleCount;
                if (index == 0 && chartDataHelper.hasPendingData && !chartDataHelper.isLoading) {
                    chartDataHelper.requestChartData(periodIndex, true);
                    showLoadingDialog();
                }
            }
            ChartSeriesAdapter.Point barPoint = (ChartSeriesAdapter.Point) value;

            // Periods 0 to 6 print "dd/MM HH:mm"; period 7 cuts that text at its first space,
            // leaving "dd/MM"; every higher period prints "MM/yyyy".
            if (periodIndex >= 0 && periodIndex <= 6) {
                String dateTime = shortDateFormat.format(new Date(barPoint.getTime()));
                if (where == 0) {
                    scaleLeftView.setText(dateTime);
                } else if (where == 1) {
                    scaleMiddleView.setText(dateTime);
                } else {
                    scaleRightView.setText(dateTime);
                }
            } else if (periodIndex == 7) {
                String dateTime = shortDateFormat.format(new Date(barPoint.getTime()));
                String date = dateTime.substring(0, dateTime.indexOf(" "));
                if (where == 0) {
                    scaleLeftView.setText(date);
                } else if (where == 1) {
                    scaleMiddleView.setText(date);
                } else {
                    scaleRightView.setText(date);
                }
            } else {
                String dateTime2 = monthDateFormat.format(new Date(barPoint.getTime()));
                if (where == 0) {
                    scaleLeftView.setText(dateTime2);
                } else if (where == 1) {
                    scaleMiddleView.setText(dateTime2);
                } else {
                    scaleRightView.setText(dateTime2);
                }
            }
        }
    };

    /**
     * Same labelling and load-more check for the time-share chart, except the time comes from
     * timeChartList at the given index rather than from value, so index has to lie inside that
     * list.
     */
    public ChartViewConfig.ScaleListener timeScaleListener = new ChartViewConfig.ScaleListener() {
        @Override
        public void onScale(int where, int index, int curCandleCount, Object value) {
            if (where == 0) {
                selectedBarIndex = curCandleCount;
                if (index == 0 && chartDataHelper.hasPendingData && !chartDataHelper.isLoading) {
                    chartDataHelper.requestChartData(periodIndex, true);
                    showLoadingDialog();
                }
            }
            // getMt4TimeMills is used directly as milliseconds, with no time-zone shift applied
            // here.
            KChartBean.DataBean.TimeChartBean timeShareBean = timeChartList.get(index);

            if (periodIndex >= 0 && periodIndex <= 6) {
                String dateTime = shortDateFormat.format(new Date(timeShareBean.getMt4TimeMills()));
                if (where == 0) {
                    scaleTimeLeftView.setText(dateTime);
                } else if (where == 1) {
                    scaleTimeMiddleView.setText(dateTime);
                } else {
                    scaleTimeRightView.setText(dateTime);
                }
            } else if (periodIndex == 7) {
                String dateTime = shortDateFormat.format(new Date(timeShareBean.getMt4TimeMills()));
                String date = dateTime.substring(0, dateTime.indexOf(" "));
                if (where == 0) {
                    scaleTimeLeftView.setText(date);
                } else if (where == 1) {
                    scaleTimeMiddleView.setText(date);
                } else {
                    scaleTimeRightView.setText(date);
                }
            } else {
                String dateTime2 = monthDateFormat.format(new Date(timeShareBean.getMt4TimeMills()));
                if (where == 0) {
                    scaleTimeLeftView.setText(dateTime2);
                } else if (where == 1) {
                    scaleTimeMiddleView.setText(dateTime2);
                } else {
                    scaleTimeRightView.setText(dateTime2);
                }
            }
        }
    };

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The window is set up before setContentView; on API 28 and above the cutout mode lets
        // content extend into the display cutout.
        Window window = getWindow();
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 240);
        // 全屏并隐藏状态栏
        window.getDecorView().setSystemUiVisibility(1284);
        if (Build.VERSION.SDK_INT >= 28) {
            WindowManager.LayoutParams attributes = window.getAttributes();
            // 允许内容延伸到刘海区域
            WindowUtil.setCutoutMode(attributes, 1);
            window.setAttributes(attributes);
        }
        // Keeps the display awake for as long as this chart window is shown.
        window.setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_kline_chart);
        // Cleared here and set again in onDestroy; RefreshHandler checks it before requesting data
        // on a period tick.
        KLineCache.landscapeClosed = false;
        // Chart settings are loaded from stored user data only when KLineCache does not hold them
        // yet; onDestroy saves them back.
        if (KLineCache.settingData == null) {
            KLineCache.settingData = KLineSettingData.Companion.getUserData();
        }
    }

    @Override
    public void initParam() {

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // greenrobot EventBus throws when a subscriber registers twice, hence the check; onDestroy
        // unregisters.
        if (!EventBus.getDefault().isRegistered(this)) {

            EventBus.getDefault().register(this);
        }


        hkLineBean = new HKLineChartNetBean();
        // periodList is still empty here; chartDataHelper.initTypeLists fills the shared lists
        // before the period position is read and before initView sizes the period grid from
        // periodList.size().
        chartDataHelper = new ChartDataHelper(this, hkLineBean, periodList, mainIndicators, subIndicators);
        appContext = this;
        hkLineBean.setNameEn(getIntent().getStringExtra("param_product_name"));
        hkLineBean.setNameCn(getIntent().getStringExtra("product_name_cn"));
        hkLineBean.setChartTypeName(getIntent().getStringExtra("chart_type_name"));
        hkLineBean.setChartSubTypeName(getIntent().getStringExtra("chart_sub_type_name"));
        // Defaults when the caller passes nothing: period 1, 2 price digits and season 0.
        hkLineBean.setPeriod(getIntent().getIntExtra("chart_period", 1));
        hkLineBean.setDigits(getIntent().getIntExtra("chart_digits", 2));
        hkLineBean.setSeason(getIntent().getIntExtra("chart_season", 0));

        chartDataHelper.initTypeLists();

        // periodIndex mirrors the bean's period position; the handler and both scale listeners
        // read it to pick the request period and the axis date format.
        periodIndex = hkLineBean.getPeriodPosition();
        //匹配正确的分组，后面有用
        List<ShareProductData> moreProductList = TradeDataManager.getProductList();
        // Linear search for the first product whose symbol equals the English name; the index is
        // kept so onMsgEvent can re-read the same product after quote data refreshes.
        for (int i = 0; i < moreProductList.size(); i++) {
            ShareProductData shareProductData = moreProductList.get(i);
            if (shareProductData.getSymbol().equals(hkLineBean.getNameEn())) {
                hkLineBean.setDataPosition(i);
                break;
            }
        }

        // finish() returns normally, so the statements below still run; productData is assigned
        // only when the stored index falls inside the product list.
        if(hkLineBean.getDataPosition()==-1||moreProductList.isEmpty()){
            finish();
        }

        if(hkLineBean.getDataPosition()<moreProductList.size()) {
            productData = moreProductList.get(hkLineBean.getDataPosition());
        }

        // First period tick is aimed at the next period boundary on the clock; see
        // getNextPeriodDelay.
        startAlignedTimer();

    }


    @Override
    public void initView() {

        super.initView();
        statusBarView = findViewById(R.id.viewStatusbar);
        int statusBarHeight = StatusBarUtil.getStatusBarHeight();
        ViewGroup.LayoutParams statusBarParams = statusBarView.getLayoutParams();
        statusBarParams.width = statusBarHeight;
        statusBarView.setLayoutParams(statusBarParams);

        guideButton = findViewById(R.id.ivKNewGuide);
        mainChartTitle = findViewById(R.id.tvMainChartTitle);
        subChartTitle = findViewById(R.id.tvSubChartTitle);
        ordersButton = findViewById(R.id.tvOrders);
        chartTypeLayout = findViewById(R.id.llChartType);
        subChartTypeLayout = findViewById(R.id.llSubChartType);
        backButton = findViewById(R.id.iv_back1);
        settingButton = findViewById(R.id.ivSetting);
        emptyLayout = findViewById(R.id.rl_empty);
        timeChartContainer = findViewById(R.id.timeChartContainer);

        chartTypeRecycler = findViewById(R.id.recycler_chart_type);
        // One grid column per period puts every period button on a single row; periodList must
        // already be filled by initParam.
        final GridLayoutManager layoutManager = new GridLayoutManager(appContext, periodList.size());
        chartTypeRecycler.setLayoutManager(layoutManager);
        chartTypeAdapter = new ChartTypeAdapter(appContext, periodList);
        chartTypeRecycler.setAdapter(chartTypeAdapter);

        tipLayout = findViewById(R.id.rl_charttip_float);
        tipTimeView = findViewById(R.id.tv_charttip_time);
        tipOpenView = findViewById(R.id.tv_charttip_open_value);
        tipHighView = findViewById(R.id.tv_charttip_high_value);
        tipLowView = findViewById(R.id.tv_charttip_low_value);
        tipCloseView = findViewById(R.id.tv_charttip_close_value);
        tipChangeAmountView = findViewById(R.id.tv_charttip_change_amount_value);
        tipChangePercentView = findViewById(R.id.tv_charttip_change_percent_value);
        tipAmplitudeView = findViewById(R.id.tv_charttip_amplitude_value);

        scaleLeftView = findViewById(R.id.scale_left);
        scaleMiddleView = findViewById(R.id.scale_middle);
        scaleRightView = findViewById(R.id.scale_right);

        scaleTimeLeftView = findViewById(R.id.scale_time_left);
        scaleTimeMiddleView = findViewById(R.id.scale_time_middle);
        scaleTimeRightView = findViewById(R.id.scale_time_right);

        boardSellPriceView = findViewById(R.id.tv_board_sellprice);
        boardDiffView = findViewById(R.id.tv_board_diff);
        boardTimeView = findViewById(R.id.tv_board_time);
        subChartContainer = findViewById(R.id.fl_subchart);
        dragTipView = findViewById(R.id.tvDragTip);
        mainChartInfo = findViewById(R.id.tvMainChartInfo);
        subChartInfo = findViewById(R.id.tvSubChartInfo);

        mainChartView = findViewById(R.id.chartview);

        subChartView = findViewById(R.id.chart_sub_view);

        timeChartView = findViewById(R.id.chart_time_view);

        volumeChartView = findViewById(R.id.volume_chart);

        rootLayout = findViewById(R.id.llRoot);

        productNameView = findViewById(R.id.tv_prod_name);


        // Posted so it runs after layout, when subChartContainer.getTop() reports its laid-out
        // position instead of 0.
        subChartContainer.post(() -> updateSubViewTop());

        // The drawer receives the same indicator lists ChartDataHelper filled; its callbacks are
        // wired right after by initSettingDialogListeners.
        settingDialog = new DrawerKChartSettingDialog.Builder(HKLineChartActivity.this)
                .setMainTypes(mainIndicators)
                .setSubTypes(subIndicators)
                .create();

        initSettingDialogListeners();

        // loadOrders sets up the order lines on mainChartView and creates the order adapter and
        // dialog, initCrossLines styles and wires the cross lines of all four views, and
        // initChartViews configures axes, scale adapters and scroll links; the series are created
        // afterwards.
        loadOrders();
        initCrossLines();

        initChartViews();

        //K线Adapter
        candleSeries = chartDataHelper.createCandleSeries();
        // Up and down candle colours use the same two colour resources as the quote board and the
        // time-share line, so gains and losses look alike across the screen.
        candleSeries.setUpColor(getResources().getColor(R.color.c00c79c));
        candleSeries.setDownColor(getResources().getColor(R.color.ce35728));

        bidLine = chartDataHelper.createBidLine(this);
        subChartLine = chartDataHelper.createSubChartLine();
        timeShareBidLine = chartDataHelper.createTimeShareBidLine();
        askLine = chartDataHelper.createAskLine(this);
        timeShareAskLine = chartDataHelper.createTimeShareAskLine();



        rootLayout.post(new Runnable() {
            @Override
            public void run() {
            }
        });

        // The time-share container is visible only for period position 0; INVISIBLE keeps its
        // space in the layout.
        timeChartContainer.setVisibility(hkLineBean.getPeriodPosition() == 0 ? View.VISIBLE : View.INVISIBLE);

        // In right-to-left layouts the close icon goes on the start side of the drag hint and the
        // tip lays out right to left; otherwise the icon goes on the end side. Both branches size
        // the icon to 12 dp square because setCompoundDrawables draws with the drawable's own
        // bounds.
        if(LayoutUtil.INSTANCE.isRtl()){
            Drawable drawable = ContextCompat.getDrawable(this, R.drawable.icon2_close_36x36);
            if (drawable != null) {
                drawable.setBounds(0, 0, ((Integer) DensityUtil.dpToPx(Integer.valueOf(12))).intValue(), ((Integer) DensityUtil.dpToPx(Integer.valueOf(12))).intValue());
            }

            tipLayout.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
            dragTipView.setCompoundDrawables(drawable, null, null, null);
        }else{
            Drawable drawable = ContextCompat.getDrawable(this, R.drawable.icon2_close_36x36);
            if (drawable != null) {
                drawable.setBounds(0, 0, ((Integer) DensityUtil.dpToPx(Integer.valueOf(12))).intValue(), ((Integer) DensityUtil.dpToPx(Integer.valueOf(12))).intValue());
            }

            tipLayout.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
            dragTipView.setCompoundDrawables(null, null, drawable, null);
        }


        // Period position 0 selects time-share mode. Otherwise the end position is set to the
        // number of cached bars, so updateCandleData starts the view at the newest bars, and then
        // the indicator texts and both indicator panes are set up.
        hkLineBean.setTimeShare(hkLineBean.getPeriodPosition() == 0);
        if (hkLineBean.isTimeShare()) {
            updateTimeShareData();
            switchSubChartType(hkLineBean.getChartSubTypeName());
        } else {
            hkLineBean.setChartShowEndPosition(KLineCache.chartsList.size());
            updateCandleData();
            updateMainChartInfo();
            updateSubChartInfo();
            switchMainChartType(hkLineBean.getChartTypeName());
            switchSubChartType(hkLineBean.getChartSubTypeName());
        }

    }

    @Override
    public void initData() {
        super.initData();
        mainChartView.setSymbolData(productData);
        productNameView.setText(hkLineBean.getNameEn());
        // Only time-share mode is drawn here; in candle mode initView already passed the main and
        // sub indicator names to chartDataHelper.switchChartType.
        if (hkLineBean.isTimeShare()) {
            drawTimeShareChart();
        }
        // One immediate quote paint so the board is filled before the 333 loop started in onResume
        // takes over; productData must be set by now.
        updateQuote();
    }

    @Override
    public void initListener() {
        super.initListener();
        settingButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        ordersButton.setOnClickListener(this);
        dragTipView.setOnClickListener(this);

        // Guide clicks go through ClickDebouncer with a 400 ms window.
        ClickDebouncer.setOnDebouncedClick(guideButton, 400L, view -> onGuideClick(view));


        //选择的时间周期改变
        chartTypeAdapter.setOnItemClickListener(new ChartTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Tracking and hiding the cross lines happen before the guards, so re-tapping the
                // current period or tapping during a drag is still reported.
                trackPeriodClick(position);
                hideCrossLines();
                if (hkLineBean.getPeriodPosition() == position) {
                    return;
                }
                if (tradeInProgress){
                    return;
                }

                // Drops the saved visible bar count so the new period opens with the series' own
                // shown count.
                selectedBarIndex=-1;

                hkLineBean.setTimerRefresh(false);

                // The old period's bars are removed before refreshing, so refreshChart and later
                // updates see an empty cache until switchPeriod loads the new period.
                KLineCache.chartsList.clear();

                chartDataHelper.refreshChart();

                hkLineBean.setPeriodPosition(position);
                periodIndex =position;
                for (int i = 0; i < periodList.size(); i++) {
                    periodList.get(i).setSelected(position == i);
                }
                chartTypeAdapter.notifyDataSetChanged();
                SpManager.setChartTypePosition(position);

                timeChartContainer.setVisibility(hkLineBean.getPeriodPosition() != 0 ? View.INVISIBLE : View.VISIBLE);

                if (candleSeries.getShownCount() >= hkLineBean.getMinShownPointNums()) {
                    hkLineBean.setDefaultShowPointNums(candleSeries.getShownCount());
                }

                // Cancels the pending tick so a tick timed for the old period cannot append a bar
                // to the new period's data.
                refreshHandler.removeMessages(1000);

                chartDataHelper.switchPeriod(position);

            }
        });


        orderAdapter.setOnItemClickListener(position -> onOrderSelected(position));

        emptyLayout.setOnClickListener(this);


        mainChartView.setOnOrderLineClickListener(new ChartViewImp.OnOrderLineClickListener() {
            @Override
            public void onTakeProfitLineClick() {
                // TP and SL clicks only highlight when an order is shown; the chosen name goes
                // into pendingOrderAction for highlightOrderLine.
                if (!orderLines.isEmpty()) {
                    pendingOrderAction = LINE_TP;
                    highlightOrderLine();
                }
            }

            @Override
            public void onStopLossLineClick() {
                if (!orderLines.isEmpty()) {
                    pendingOrderAction = LINE_SL;
                    highlightOrderLine();
                }
            }

            @Override
            public void onDragTipHide() {
                dragTipView.setVisibility(View.GONE);
            }


            // Asks for confirmation; confirming clears the take profit by sending "0" while
            // keeping the current stop loss.
            @Override
            public void onCancelTakeProfit() {
                new CenterActionDialog.Builder(HKLineChartActivity.this)
                        .setTitle(getString(R.string.confirm))
                        .setContent(getString(R.string.cancel_take_profit))
                        .setCancelText(getString(R.string.cancel))
                        .setConfirmText(getString(R.string.confirm))
                        .setOnConfirmClick(view -> confirmCancelTakeProfit(view))
                        .build()
                        .show();

            }


            @Override
            public void onPositionLineClick() {
                if (!orderLines.isEmpty()) {
                    // Buy when cmd is "0", "2" or "4", Sell otherwise, the same rule
                    // buildOrderLines uses. currentOrder is non-null here because orderLines is
                    // only filled when there is a current order.
                    pendingOrderAction = "0".equals(currentOrder.getCmd()) || "2".equals(currentOrder.getCmd()) || "4".equals(currentOrder.getCmd()) ? LINE_BUY : LINE_SELL;
                    highlightOrderLine();
                }
            }

            @Override
            public void onCancelStopLoss() {
                new CenterActionDialog.Builder(HKLineChartActivity.this)
                        .setTitle(getString(R.string.confirm))
                        .setContent(getString(R.string.cancel_stop_loss))
                        .setCancelText(getString(R.string.cancel))
                        .setConfirmText(getString(R.string.confirm))
                        .setOnConfirmClick(view -> confirmCancelStopLoss(view))
                        .build()
                        .show();
            }

            // Keeps the take profit and sends "0" as the stop loss; it runs only when the order
            // has a take-profit value, and returns null to satisfy the Unit return type the dialog
            // callback expects.
            public final Unit confirmCancelStopLoss(TextView view) {
                if (currentOrder != null && currentOrder.getTakeProfit() != null) {
                    chartDataHelper.modifyOrder(currentOrder.getTakeProfit(), "0", currentOrder);
                    trackCancelTpSl(CANCEL_TPSL_TYPE_SL);
                }

                return null;
            }

            // Mirror case: sends "0" as the take profit and keeps the stop loss, and only runs
            // when the stop-loss value is present.
            public final Unit confirmCancelTakeProfit(TextView view) {
                if (currentOrder != null && currentOrder.getStopLoss() != null) {
                    chartDataHelper.modifyOrder("0", currentOrder.getStopLoss(), currentOrder);
                    trackCancelTpSl(CANCEL_TPSL_TYPE_TP);
                }

                return null;
            }
        });

        mainChartView.setOnOrderLineMoveListener(new ChartViewImp.OnOrderLineMoveListener() {
            @Override
            public void onMoveStart(float price, boolean isTakeProfit) {
                // A drag counts as a trade in progress only when an order is shown; the flag
                // blocks period changes and the settings and orders buttons during the drag.
                if (currentOrder != null) {
                    tradeInProgress = true;
                    dragTipView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onMoveEnd(float price, boolean isTakeProfit) {
                // The line stays parked as POSITIONED while the user decides; onDragCancel hides
                // it and returns it to STANDBY.
                mainChartView.getMovableLine().setState(MovableLineSeries.State.POSITIONED);

                // The same formatted text is shown in the dialog and later sent as the new level,
                // so the submitted price matches the confirmed one at the symbol's digits.
                String priceText = NumberUtils2.formatNumber(price, hkLineBean.getDigits(), true);

                ActionDialogBuilder builder = new CenterActionDialog.Builder(HKLineChartActivity.this)
                    .setTitle(getString(R.string.use_dragn_drop_loss));

                String content;
                if (isTakeProfit) {
                    content = getString(R.string.confirm_to_take_profit) + "\n" + getString(R.string.take_profit_price) + ":" + priceText;
                } else {
                    content = getString(R.string.confirm_to_stop_loss) + "\n" + getString(R.string.stop_loss_price) + ":" + priceText;
                }
                builder.setContent(content)
                    .setCancelText(getString(R.string.cancel))
                    .setConfirmText(getString(R.string.confirm))
                    .setOnCancelClick(view -> onDragCancel(view))
                    .setOnConfirmClick(view -> onDragConfirm(isTakeProfit, priceText, view))
                    .build()
                    .show();
                // Cleared as soon as the dialog is shown, not when the user answers it.
                tradeInProgress = false;
            }

            public final Unit onDragCancel(TextView view) {
                resetMovableLine();
                return null;
            }

            // Confirming sends the dragged price for the side that moved and the order's current
            // value for the other side; nothing is sent if currentOrder became null meanwhile.
            public final Unit onDragConfirm(boolean tp, String priceText, TextView view) {
                if (currentOrder != null) {
                    if (tp) {
                        chartDataHelper.modifyOrder(priceText, currentOrder.getStopLoss(), currentOrder);
                    } else {
                        chartDataHelper.modifyOrder(currentOrder.getTakeProfit(), priceText, currentOrder);
                    }
                }
                return null;
            }
        });
    }

    /**
     * Fills the change, change percent and amplitude rows of the tip for one bar. Change compares
     * close with the previous close: close 10.5 and previous close 10 give 0.5, then 0.5 / 10 =
     * 0.05, times 100 = 5, shown as "5.00%" in the up colour. A null bar shows placeholders in the
     * neutral colour.
     */
    public final void updateChangeTip(KChartBean.DataBean.ChartsBean bean) {
        if (bean == null) {
            tipChangeAmountView.setText("--");
            tipChangePercentView.setText("--");
            tipAmplitudeView.setText("0.0");

            ClickDebouncer.setTextColorRes(tipChangeAmountView, ChartColors.INSTANCE.neutralColor());
            ClickDebouncer.setTextColorRes(tipChangePercentView, ChartColors.INSTANCE.neutralColor());
            return;
        }

        String open = String.valueOf(bean.getOpen());
        String close = String.valueOf(bean.getClose());
        String high = String.valueOf(bean.getHigh());
        String low = String.valueOf(bean.getLow());
        // A missing previous close becomes an empty string, so the branch below shows "--" instead
        // of computing a change.
        String prevClose = bean.getPrevClose() == null ? "" : String.valueOf(bean.getPrevClose());

        if (TextUtils.isEmpty(prevClose)) {
            tipChangeAmountView.setText("--");
            tipChangePercentView.setText("--");

            ClickDebouncer.setTextColorRes(tipChangeAmountView, ChartColors.INSTANCE.neutralColor());
            ClickDebouncer.setTextColorRes(tipChangePercentView, ChartColors.INSTANCE.neutralColor());
        } else {
            String changeAmount = NumberUtils2.subtract(close, prevClose);
            String changeAmountText = NumberUtils2.formatDecimal(changeAmount, hkLineBean.getDigits(), true);
            tipChangeAmountView.setText(changeAmountText);

            String changePercentRaw = NumberUtils2.divide(changeAmount, prevClose, 4, 4);
            String changePercent = NumberUtils2.multiply(changePercentRaw, "100");
            String changePercentText =
                    NumberUtils2.formatWithDefault(changePercent, 2, false, "0.00") + "%";
            tipChangePercentView.setText(changePercentText);

            //价格上下浮动，K线
            int changeColor = NumberUtils2.toDouble(changeAmount, 0.0) > 0.0
                    ? ChartColors.INSTANCE.upColor()
                    : NumberUtils2.toDouble(changeAmount, 0.0) < 0.0
                            ? ChartColors.INSTANCE.downColor()
                            : ChartColors.INSTANCE.neutralColor();
            ClickDebouncer.setTextColorRes(tipChangeAmountView, changeColor);
            // The percent text is coloured from its own sign rather than from the amount.
            changeColor = NumberUtils2.toDouble(changePercent, 0.0) > 0.0
                    ? ChartColors.INSTANCE.upColor()
                    : NumberUtils2.toDouble(changePercent, 0.0) < 0.0
                            ? ChartColors.INSTANCE.downColor()
                            : ChartColors.INSTANCE.neutralColor();
            ClickDebouncer.setTextColorRes(tipChangePercentView, changeColor);
        }

        // Amplitude is (high - low) / open: high 11, low 10 and open 10 give 1 / 10 = 0.1, shown
        // as "10.00%". An open that is zero or unparseable shows "0.0%" and skips the division.
        String amplitude;
        if (NumberUtils2.toDouble(open, 0.0) == 0.0) {
            amplitude = "0.0%";
        } else {
            String diffValue = NumberUtils2.subtract(high, low);
            String diffPercentRaw = NumberUtils2.divide(diffValue, open, 4, 4);
            String diffPercent = NumberUtils2.multiply(diffPercentRaw, "100");
            String diffPercentText =
                    NumberUtils2.formatWithDefault(diffPercent, 2, false, "0.00") + "%";
            amplitude = diffPercentText;
        }
        tipAmplitudeView.setText(amplitude);
    }

    /**
     * 刷新报价及最后一根K线/分时点
     */
    public final void updateQuote() {
        // The board shows the bid formatted to the symbol's digits; this method reads productData
        // without a null check, unlike the 333 handler path.
        boardSellPriceView.setText(NumberUtils2.formatNumber(Float.valueOf(productData.getBid()), hkLineBean.getDigits(), true));
        boardTimeView.setText(DateUtil.formatTime(productData.getLasttime()));
        float rose = productData.getRose();
        float diff = productData.getDiff();
        String sign;
        // A plus sign is added only for a positive diff; zero and negative diffs get no added
        // sign.
        if (diff > 0.0F) {
            sign = "+";
        } else {
            sign = "";
        }
        // A zero rose prints "(0.0%)"; otherwise the rose is formatted to 2 decimals between the
        // sign and "%", inside parentheses.
        String roseText = Math.abs(rose) == 0.0F ? "(0.0%)" : "(" + sign + NumberUtils2.formatNumber(Float.valueOf(rose), 2, true) + "%)";
        boardDiffView.setText(sign + ChangeFormatter.formatDiff(productData) + roseText);
        // Uses the candle down colour resource when diff is negative and the candle up colour
        // resource otherwise, zero included.
        boardDiffView.setTextColor(getResources().getColor(diff < 0.0F ? R.color.ce35728 : R.color.c00c79c));

        // The last visible candle follows the live quote: bid and close take the original bid,
        // high and low widen when the bid passes them, and ask takes the original ask. A bid or
        // ask of 0 is treated as no quote and skipped. The candle series is then re-fed and
        // redrawn.
        if (shownBars.size() > 0) {
            ChartSeriesAdapter.Point lastPoint = shownBars.get(shownBars.size() - 1);
            if (productData.getBid() != 0.0F) {
                lastPoint.setBid(productData.getOriginalBid());
                lastPoint.setClose(productData.getOriginalBid());
                if (productData.getBid() > lastPoint.getHigh()) {
                    lastPoint.setHigh(productData.getBid());
                }
                if (productData.getBid() < lastPoint.getLow()) {
                    lastPoint.setLow(productData.getBid());
                }
            }
            if (productData.getAsk() != 0.0F) {
                lastPoint.setAsk(productData.getOriginalAsk());
            }
            candleSeries.setData(shownBars);
            mainChartView.notifyDataChanged();
            mainChartView.invalidate();
        }

        // The same patch goes to the last cached bar, which the cross-line tips read, and in
        // time-share mode to the last time point and its close slot. The try block keeps a failed
        // time-share patch from skipping the high and low update that follows.
        List<KChartBean.DataBean.ChartsBean> chartsList = KLineCache.chartsList;
        if (chartsList != null && chartsList.size() != 0) {
            KChartBean.DataBean.ChartsBean lastBean = chartsList.get(chartsList.size() - 1);
            if (productData.getBid() != 0.0F) {
                lastBean.setClose(NumberUtils2.toDouble(String.valueOf(productData.getOriginalBid()), 0.0));
                if (hkLineBean.isTimeShare() && timeChartList.size() > 0) {
                    try {
                        // The close slot is written only when that list is at least as long as
                        // timeChartList, so set() stays inside it.
                        if (KLineCache.timeShareCloseList.size() >= timeChartList.size()) {
                            KLineCache.timeShareCloseList.set(timeChartList.size() - 1, String.valueOf(productData.getOriginalBid()));
                        }
                        KChartBean.DataBean.TimeChartBean lastTimeBean = timeChartList.get(timeChartList.size() - 1);
                        lastTimeBean.setClose(productData.getOriginalBid());
                        lastTimeBean.setOriginalAsk(productData.getOriginalAsk());
                        timeChartView.notifyDataChanged();
                        timeChartView.invalidate();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                if (productData.getBid() > lastBean.getHigh()) {
                    lastBean.setHigh(productData.getBid());
                }
                if (productData.getBid() < lastBean.getLow()) {
                    lastBean.setLow(productData.getBid());
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        //开启报价刷新
        refreshHandler.sendEmptyMessage(333);

        if (skipResume) {
            //首次进入不重新请求
            skipResume = false;
        } else {
            // 重新进入时重新请求数据
            reloadData();
        }
    }

    @Override
    public void onPause() {
        // Hides cross lines and the tip so they are not still showing when the user comes back.
        hideCrossLines();
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A null token removes every pending message, stopping both the quote loop and the period
        // tick.
        refreshHandler.removeCallbacksAndMessages(null);
        // Tells bus subscribers which period position and main and sub indicator names were last
        // chosen here.
        EventBus.getDefault().post(new KLineEvent(hkLineBean.getPeriodPosition(), hkLineBean.getChartTypeName(), hkLineBean.getChartSubTypeName(), null));
        // Marks the chart closed in KLineCache; RefreshHandler skips data requests while it is
        // set.
        KLineCache.landscapeClosed = true;
        EventBus.getDefault().unregister(this);
        // Settings changed through the drawer are saved once here.
        KLineSettingData userData = KLineCache.settingData;
        if (userData != null) {
            userData.save();
        }
    }

    /**
     * String events from the bus: "app_on_pause" closes the screen, "data_success_order" reloads
     * this symbol's orders and lines, and "data_success_goods" re-reads productData at the index
     * stored in initParam, so that index must still point at the same symbol.
     */
    @EventSubscribe(threadMode = ThreadMode.MAIN)
    public void onMsgEvent(String msg) {
        if ("app_on_pause".equals(msg)) {
            finish();
            return;
        }

        if ("data_success_order".equals(msg)) {
            loadOrders();
        }

        if ("data_success_goods".equals(msg)) {
            productData = (ShareProductData) TradeDataManager.getProductList().get(hkLineBean.getDataPosition());
        }


    }

    /**
     * 定时任务执行倒计时
     */
    public final long getNextPeriodDelay() {
        long timeDelay = 0;
        long timeRemain = 0;

        // The period is in minutes; the position inside the current hour, in seconds, is taken
        // modulo the period. Period 15 at minute 7, second 30: 900 - (450 % 900) = 450 s, so
        // 450000 ms. Period 60 at minute 20, second 0: 3600 - 1200 = 2400 s. Exactly on a boundary
        // the result is a full period, not 0.
        timeDelay = hkLineBean.getPeriod() * 60;
        Calendar calendar = Calendar.getInstance(); //capture the current time
        timeRemain = timeDelay - (calendar.get(Calendar.MINUTE) * 60 + calendar.get(Calendar.SECOND)) % timeDelay;

        return timeRemain * 1000L;
    }

    /**
     * Replaces any pending tick with one a full period later; periods above 60 minutes get no
     * tick, so those charts get no automatic new bar.
     */
    public void startPeriodTimer() {
        refreshHandler.removeMessages(1000);
        if (hkLineBean.getPeriod() <= 60) {
            //在规定的周期时间后开始循环
            refreshHandler.sendEmptyMessageDelayed(1000, hkLineBean.getPeriod() * 60 * 1000);
        }
    }

    /**
     * Like startPeriodTimer, but the first delay runs only to the next period boundary on the
     * clock.
     */
    public void startAlignedTimer() {
        refreshHandler.removeMessages(1000);
        if (hkLineBean.getPeriod() <= 60) {
            //在规定的周期时间后开始循环
            refreshHandler.sendEmptyMessageDelayed(1000, getNextPeriodDelay());
        }
    }

    /**
     * 追加一根新的K线
     */
    public void appendNewBar() {
        // Skipped while the market is closed, so no flat bars are added outside trading hours.
        if (!productData.getMarketClose()) {
            //没有休市才拼接新的一根k线
            KChartBean.DataBean.ChartsBean lastChartsBean = (KChartBean.DataBean.ChartsBean) KLineCache.chartsList.get(KLineCache.chartsList.size() - 1);
            KChartBean.DataBean.ChartsBean chartsBean = new KChartBean.DataBean.ChartsBean();
            //拼接一根新的K线
            chartsBean.setOpen(productData.getOriginalBid());
            chartsBean.setClose(productData.getOriginalBid());
            // The previous close is the last bar's close, which lets updateChangeTip compute a
            // change for the new bar; open, close, high and low all start at the current bid with
            // zero volume.
            chartsBean.setPrevClose(lastChartsBean.getClose());
            chartsBean.setHigh(productData.getOriginalBid());
            chartsBean.setLow(productData.getOriginalBid());
            chartsBean.setVolume(0.0);
            // Timestamps are strings of seconds; the new one is the last one plus the period in
            // seconds, so 1700000000 with period 5 gives 1700000300.
            chartsBean.setTimestamp(String.valueOf(Long.parseLong(lastChartsBean.getTimestamp()) + hkLineBean.getPeriod() * 60));

            KLineCache.chartsList.add(chartsBean);
            // Visible cross lines step forward one index before the charts refresh.
            moveCrossLinesForward();
            //刷新一下
            chartDataHelper.refreshChart();
        }

    }

    /**
     * 将十字光标移到下一个位置
     */
    public final void moveCrossLinesForward() {

        // All four views are handled alike; a cross line that is missing or hidden is left as it
        // is.
        if (mainChartView.getCrossLine() != null && mainChartView.getCrossLine().isVisible()) {
            int crossLineIndex = mainChartView.getCrossLine().getStartIndex() + 1;
            mainChartView.getCrossLine().setStartIndex(crossLineIndex);
            mainChartView.invalidate();
        }
        if (subChartView.getCrossLine() != null && subChartView.getCrossLine().isVisible()) {
            int crossLineIndex = subChartView.getCrossLine().getStartIndex() + 1;
            subChartView.getCrossLine().setStartIndex(crossLineIndex);
            subChartView.invalidate();
        }

        if (timeChartView.getCrossLine() != null && timeChartView.getCrossLine().isVisible()) {
            int crossLineIndex = timeChartView.getCrossLine().getStartIndex() + 1;
            timeChartView.getCrossLine().setStartIndex(crossLineIndex);
            timeChartView.invalidate();
        }

        if (volumeChartView.getCrossLine() != null && volumeChartView.getCrossLine().isVisible()) {
            int crossLineIndex = volumeChartView.getCrossLine().getStartIndex() + 1;
            volumeChartView.getCrossLine().setStartIndex(crossLineIndex);
            volumeChartView.invalidate();
        }

    }

    /**
     * 隐藏所有十字线和提示框
     */
    public final void hideCrossLines() {
        // Only visible cross lines are hidden, reset and redrawn, so repeated calls from clicks,
        // pauses and period changes do little work.
        if (mainChartView.getCrossLine() != null && mainChartView.getCrossLine().isVisible()) {
            mainChartView.getCrossLine().setVisible(false);
            mainChartView.getCrossLine().resetPosition();
            mainChartView.invalidate();
        }
        if (subChartView.getCrossLine() != null && subChartView.getCrossLine().isVisible()) {
            subChartView.getCrossLine().setVisible(false);
            subChartView.getCrossLine().resetPosition();
            subChartView.invalidate();
        }
        if (timeChartView.getCrossLine() != null && timeChartView.getCrossLine().isVisible()) {
            timeChartView.getCrossLine().setVisible(false);
            timeChartView.getCrossLine().resetPosition();
            timeChartView.invalidate();
        }
        if (volumeChartView.getCrossLine() != null && volumeChartView.getCrossLine().isVisible()) {
            volumeChartView.getCrossLine().setVisible(false);
            volumeChartView.getCrossLine().resetPosition();
            volumeChartView.invalidate();
        }
        if (tipLayout.getVisibility() == View.VISIBLE) {
            tipLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Sent each time any cross line is hidden, with the symbol and the account label.
     */
    public final void trackFocusClick() {
        Bundle properties = new Bundle();
        properties.putString("Instrument_name", hkLineBean.getNameEn());
        properties.putString("Account_type", KLineActivity.getAccountLabel());
        AnalyticsTracker.track("trade_kline_focus_button_click", properties);
    }

    /**
     * Returns the list index of the order whose id equals KLineCache.selectedOrderId; returns 0
     * both for an empty list and when nothing matches, so callers fall back to the first order.
     */
    public int getSelectedOrderIndex() {
        //查找当前选中订单的位置
        if (orderList.size() > 0) {
            for (int i = 0; i < orderList.size(); ++i) {
                ShareOrderData scrollOrder = orderList.get(i);
                if (Objects.equals(KLineCache.selectedOrderId, scrollOrder.getOrder())) {
                    return i;
                }
            }
        }
        return 0;
    }

    /**
     * Category is "Main" or "Sub", passed from the settings drawer callback.
     */
    public final void trackIndicatorClick(String chartType, String chartIndicators) {
        Bundle properties = new Bundle();
        properties.putString("Account_type", KLineActivity.getAccountLabel());
        properties.putString("Mode", MODE_LITE_HORIZONTAL);
        properties.putString("Category", chartType);
        properties.putString("Indicators", chartIndicators);
        AnalyticsTracker.track("trade_kline_indicators_button_click", properties);
    }

    /**
     * Rebuilds the main pane in layers: indicator line first, then candles, then ask and bid
     * lines. In this method only the candle series gets touch handling; the BOLL, MA and MIKE
     * methods use the same layering.
     */
    public void drawBbiChart() {
        mainChartView.clearSeries();
        mainChartView.addSeries(chartDataHelper.createLineSeries(KLineCache.bbiList
                , getResources().getColor(R.color.blue_ff4892f3)));

        mainChartView.addSeries(candleSeries);
        candleSeries.enableTouch();
        candleSeries.setChartTouchListener(new ChartTouchListener(mainChartView, productData));

        mainChartView.addSeries(askLine);
        mainChartView.addSeries(bidLine);

    }

    /**
     * Three band lines from bollList1 to bollList3, drawn under the candles.
     */
    public void drawBollChart() {
        mainChartView.clearSeries();
        mainChartView.addSeries(chartDataHelper.createLineSeries(KLineCache.bollList1
                , getResources().getColor(R.color.blue_ff4892f3)));
        mainChartView.addSeries(chartDataHelper.createLineSeries(KLineCache.bollList2
                , getResources().getColor(R.color.yellow_ffe2bd7b)));
        mainChartView.addSeries(chartDataHelper.createLineSeries(KLineCache.bollList3
                , getResources().getColor(R.color.pink_ffaa72db)));

        mainChartView.addSeries(candleSeries);

        candleSeries.enableTouch();
        candleSeries.setChartTouchListener(new ChartTouchListener(mainChartView, productData));

        mainChartView.addSeries(askLine);
        mainChartView.addSeries(bidLine);
    }

    /**
     * Single CCI line in the sub pane carrying the touch handling; the main view is notified too
     * so both panes redraw together.
     */
    public void drawCciChart() {
        subChartView.clearSeries();
        LineSeries ls = chartDataHelper.createLineSeries(KLineCache.cciList
                , getResources().getColor(R.color.blue_ff4892f3));
        subChartView.addSeries(ls);

        ls.enableTouch();

        ls.setChartTouchListener(new ChartTouchListener(subChartView, productData));

        mainChartView.notifyDataChanged();
        mainChartView.invalidate();
        subChartView.invalidate();
    }

    /**
     * The title is set from the current name before the early return, so an unchanged name only
     * refreshes the title. On a real change the current zoom is saved first so the new indicator
     * opens with the same number of bars.
     */
    public final void switchMainChartType(String chartTypeName) {
        mainChartTitle.setText(hkLineBean.getChartTypeName());
        if (chartTypeName.equals(hkLineBean.getChartTypeName())) {
            return;
        }
        if (candleSeries.getShownCount() >= hkLineBean.getMinShownPointNums()) {
            //更换指标的时候，设置默认显示K线点的个数
            hkLineBean.setDefaultShowPointNums(candleSeries.getShownCount());
        }
        hkLineBean.setChartTypeName(chartTypeName);
        chartDataHelper.switchChartType(chartTypeName);

    }

    /**
     * Copies the helper's candle points into shownBars, which the candle, ask and bid series
     * share, then picks the first visible index before the indicators are rebuilt.
     */
    public void updateCandleData() {
        shownBars.clear();
        shownBars.addAll(chartDataHelper.getCandlePoints());

        candleSeries.setData(shownBars);

        bidLine.setDigits(hkLineBean.getDigits());
        bidLine.setData(shownBars);
        askLine.setDigits(hkLineBean.getDigits());
        askLine.setData(shownBars);

        KLineSettingData userData = KLineCache.settingData;

        // With no settings object both lines stay hidden.
        boolean bidVisible = userData != null && userData.getBidLineDisplay();
        bidLine.setVisible(bidVisible);
        boolean askVisible = userData != null && userData.getAskLineDisplay();
        askLine.setVisible(askVisible);



        // Start index examples: end position 500 with a saved count of 80 gives 420; with only 30
        // bars and 60 on screen it is 0; otherwise it is the end position minus the series' shown
        // count.
        if (selectedBarIndex != -1) {

            int showEndPosition = (hkLineBean.getChartShowEndPosition() - selectedBarIndex);
            candleSeries.setStartIndex(showEndPosition);
        }else if (shownBars.size() < candleSeries.getShownCount()) {

            //第一次加载
            candleSeries.setStartIndex(0);
        } else {

            //第一次加载
            int showEndPosition = (hkLineBean.getChartShowEndPosition() - candleSeries.getShownCount());
            candleSeries.setStartIndex(showEndPosition);
        }



        // Main, sub and volume indicators are rebuilt against the new data in that order.
        chartDataHelper.switchChartType(hkLineBean.getChartTypeName());
        chartDataHelper.switchChartType(hkLineBean.getChartSubTypeName());
        chartDataHelper.switchChartType(hkLineBean.getChartVolumeTypeName());

    }

    /**
     * All four cross lines get the same colours and product data with magnet mode off; the
     * time-share one also drops its horizontal line. Each listener fills tipLayout from the bar at
     * centerIndexOfScreen + centerIndex in KLineCache.chartsList.
     */
    public final void initCrossLines() {
        //设置线的颜色
        CrossLine crossLine = mainChartView.getCrossLine();
        crossLine.setLineColor(ChartColors.INSTANCE.crossLineColor());
        crossLine.setTextColor(ChartColors.INSTANCE.crossLineTextColor());
        crossLine.setBgColor(ChartColors.INSTANCE.crossLineBgColor());

        crossLine.setProductData(productData);
        crossLine.setMagnetEnabled(false);

        CrossLine crossLine1 = subChartView.getCrossLine();
        crossLine1.setLineColor(ChartColors.INSTANCE.crossLineColor());
        crossLine1.setTextColor(ChartColors.INSTANCE.crossLineTextColor());
        crossLine1.setBgColor(ChartColors.INSTANCE.crossLineBgColor());

        crossLine1.setProductData(productData);
        crossLine1.setMagnetEnabled(false);

        CrossLine crossLine2 = volumeChartView.getCrossLine();
        crossLine2.setLineColor(ChartColors.INSTANCE.crossLineColor());
        crossLine2.setTextColor(ChartColors.INSTANCE.crossLineTextColor());
        crossLine2.setBgColor(ChartColors.INSTANCE.crossLineBgColor());

        crossLine2.setProductData(productData);
        crossLine2.setMagnetEnabled(false);

        CrossLine crossLine3 = timeChartView.getCrossLine();
        crossLine3.setLineColor(ChartColors.INSTANCE.crossLineColor());
        crossLine3.setTextColor(ChartColors.INSTANCE.crossLineTextColor());
        crossLine3.setBgColor(ChartColors.INSTANCE.crossLineBgColor());

        crossLine3.setProductData(productData);
        crossLine3.setMagnetEnabled(false);
        crossLine3.setHorizontalEnabled(false);

        //分时图十字线移动时显示提示信息
        crossLine3.setOnCrossLineMoveListener(new CrossLine.OnCrossLineMoveListener() {
            @Override
            public void onCrossLineHide() {
                tipLayout.setVisibility(View.GONE);
                trackFocusClick();
            }

            @Override
            public void onCrossLineMove(int centerIndex, int centerIndexOfScreen, PointF point, PointF acturalPositionPoint) {

                hkLineBean.setCurrenMoveIndex(centerIndexOfScreen+centerIndex);
                KChartBean.DataBean.ChartsBean bean = (KChartBean.DataBean.ChartsBean) KLineCache.chartsList.get(centerIndexOfScreen+centerIndex);

                int offsetHours = TimeZoneUtil.getTimeZoneOffset();
                long offsetMills = offsetHours * 60 * 60 * 1000;

                // Timestamps are seconds; appending "000" turns them into milliseconds, then the
                // time-zone offset, given in hours, is subtracted.
                Date date = new Date(Long.parseLong(bean.getTimestamp() + "000") - offsetMills);

                tipLayout.setVisibility(View.VISIBLE);

                boolean showLeft = true;
                // The tip moves to the end side while the cross line is in the left half of the
                // shown bars: with 60 shown, centerIndex 20 is below 30, so gravity becomes END. A
                // shown count of 0 keeps it on the start side.
                if (crossLine3.getShownCount() != 0 && centerIndex < crossLine3.getShownCount() / 2) {
                    showLeft = false;
                }

                if (leftTip != showLeft) {
                    leftTip = showLeft;
                    FrameLayout.LayoutParams showTipLayoutParams = (FrameLayout.LayoutParams) tipLayout.getLayoutParams();
                    if (showLeft) {
                        showTipLayoutParams.gravity = Gravity.START;
                    } else {
                        showTipLayoutParams.gravity = Gravity.END;
                    }
                    tipLayout.setLayoutParams(showTipLayoutParams);
                }

                tipTimeView.setText(dateTimeFormat.format(date));

                tipOpenView.setText(NumberUtils2.formatNumber(Double.valueOf(bean.getOpen()), hkLineBean.getDigits(), false));

                tipHighView.setText(NumberUtils2.formatNumber(Double.valueOf(bean.getHigh()), hkLineBean.getDigits(), false));

                tipLowView.setText(NumberUtils2.formatNumber(Double.valueOf(bean.getLow()), hkLineBean.getDigits(), false));
                tipCloseView.setText(NumberUtils2.formatNumber(Double.valueOf(bean.getClose()), hkLineBean.getDigits(), true));
                updateChangeTip(bean);
            }

            @Override
            public String formatXValue(int centerIndexOfScreen, int centerIndex, int prec) {
                // Returns an empty label when the index runs past timeChartList; this label
                // subtracts the bean's season hours instead of the time-zone offset used by the
                // candle charts.
                if (timeChartList != null && timeChartList.size() > centerIndexOfScreen + centerIndex) {
                    return DateUtil.formatDate(Long.parseLong(timeChartList.get(centerIndexOfScreen + centerIndex).getTimestamp()) * 1000L
                            - hkLineBean.getSeason() * 3600000, "dd/MM HH:mm");
                }
                return "";
            }

            // Maps the touch Y linearly onto the axis range, top to max and bottom to min: min
            // 100, max 200, height 400 and y 100 give 100 / 400 * 300 + 100 = 175.
            @Override
            public String formatYValue(int centerIndexOfScreen, int centerIndex, int prec, PointF point, float minVal, float maxVal) {
                //将触点的Y坐标转化为对应的值
                int posY = (int) point.y;
                //坐标的高度
                float coordinateHeight = timeChartView.getCoordinateHeight();
                //转化为对应的值
                float value = (maxVal - minVal) / coordinateHeight * (coordinateHeight - posY) + minVal;
                String valueStr = NumberUtils2.formatNumber(value, hkLineBean.getDigits(), false);
                return valueStr;
            }

        });

        //主图十字线移动时显示提示信息
        crossLine.setOnCrossLineMoveListener(new CrossLine.OnCrossLineMoveListener() {
            @Override
            public void onCrossLineHide() {
                tipLayout.setVisibility(View.GONE);
                trackFocusClick();
            }

            @Override
            public void onCrossLineMove(int centerIndex, int centerIndexOfScreen, PointF point, PointF acturalPositionPoint) {

                // Moving the main cross line also stores its bar as the chart's end position,
                // which updateCandleData and drawVolumeChart count back from; the time-share
                // listener does not do this.
                hkLineBean.setChartShowEndPosition(centerIndexOfScreen+centerIndex);

                hkLineBean.setCurrenMoveIndex(centerIndexOfScreen+centerIndex);

                KChartBean.DataBean.ChartsBean bean = (KChartBean.DataBean.ChartsBean) KLineCache.chartsList.get(centerIndexOfScreen+centerIndex);
                int offsetHours = TimeZoneUtil.getTimeZoneOffset();
                long offsetMills = offsetHours * 60 * 60 * 1000;

                Date date = new Date(Long.parseLong(bean.getTimestamp() + "000") - offsetMills);

                tipLayout.setVisibility(View.VISIBLE);

                boolean showLeft = true;
                if (crossLine.getShownCount() != 0 && centerIndex < crossLine.getShownCount() / 2) {
                    showLeft = false;
                }

                if (leftTip != showLeft) {
                    leftTip = showLeft;
                    FrameLayout.LayoutParams showTipLayoutParams = (FrameLayout.LayoutParams) tipLayout.getLayoutParams();

                    if (showLeft) {
                        showTipLayoutParams.gravity = Gravity.START;
                    } else {
                        showTipLayoutParams.gravity = Gravity.END;
                    }
                    tipLayout.setLayoutParams(showTipLayoutParams);
                }

                tipTimeView.setText(dateTimeFormat.format(date));

                tipOpenView.setText(NumberUtils2.formatNumber(Double.valueOf(bean.getOpen()), hkLineBean.getDigits(), false));

                tipHighView.setText(NumberUtils2.formatNumber(Double.valueOf(bean.getHigh()), hkLineBean.getDigits(), false));

                tipLowView.setText(NumberUtils2.formatNumber(Double.valueOf(bean.getLow()), hkLineBean.getDigits(), false));

                tipCloseView.setText(NumberUtils2.formatNumber(Double.valueOf(bean.getClose()), hkLineBean.getDigits(), true));

                updateChangeTip(bean);
            }

            @Override
            public String formatXValue(int centerIndexOfScreen, int centerIndex, int prec) {
                return DateUtil.formatDate(Long.parseLong(((KChartBean.DataBean.ChartsBean) KLineCache.chartsList.get(centerIndexOfScreen + centerIndex)).getTimestamp())
                        * 1000L - TimeZoneUtil.getTimeZoneOffset() * 3600000, "dd/MM HH:mm");
            }

            @Override
            public String formatYValue(int centerIndexOfScreen, int centerIndex, int prec, PointF point, float minVal, float maxVal) {
                //将触点的Y坐标转化为对应的值
                int posY = (int) point.y;
                //坐标的高度
                float coordinateHeight = mainChartView.getCoordinateHeight();
                //转化为对应的值
                float value = (maxVal - minVal) / coordinateHeight * (coordinateHeight - posY) + minVal;
                String valueStr = NumberUtils2.formatNumber(value, hkLineBean.getDigits(), false);
                return valueStr;
            }
        });

        //副图十字线移动时显示提示信息
        crossLine1.setOnCrossLineMoveListener(new CrossLine.OnCrossLineMoveListener() {
            @Override
            public void onCrossLineHide() {
                tipLayout.setVisibility(View.GONE);
                trackFocusClick();
            }

            @Override
            public void onCrossLineMove(int centerIndex, int centerIndexOfScreen, PointF point, PointF acturalPositionPoint) {
                hkLineBean.setChartShowEndPosition(centerIndexOfScreen+centerIndex);

                hkLineBean.setCurrenMoveIndex(centerIndexOfScreen+centerIndex);


                KChartBean.DataBean.ChartsBean bean = (KChartBean.DataBean.ChartsBean) KLineCache.chartsList.get(centerIndexOfScreen+centerIndex);
                int offsetHours = TimeZoneUtil.getTimeZoneOffset();
                long offsetMills = offsetHours * 60 * 60 * 1000;

                Date date = new Date(Long.parseLong(bean.getTimestamp() + "000") - offsetMills);

                tipLayout.setVisibility(View.VISIBLE);

                boolean showLeft = true;
                // The side choice here reads the main chart cross line's shown count rather than
                // this pane's.
                if (crossLine.getShownCount() != 0 && centerIndex < crossLine.getShownCount() / 2) {
                    showLeft = false;
                }

                if (leftTip != showLeft) {
                    leftTip = showLeft;

                    FrameLayout.LayoutParams showTipLayoutParams = (FrameLayout.LayoutParams) tipLayout.getLayoutParams();
                    if (showLeft) {
                        showTipLayoutParams.gravity = Gravity.START;
                    } else {
                        showTipLayoutParams.gravity = Gravity.END;
                    }
                    tipLayout.setLayoutParams(showTipLayoutParams);
                }

                tipTimeView.setText(dateTimeFormat.format(date));

                tipOpenView.setText(NumberUtils2.formatNumber(Double.valueOf(bean.getOpen()), hkLineBean.getDigits(), false));

                tipHighView.setText(NumberUtils2.formatNumber(Double.valueOf(bean.getHigh()), hkLineBean.getDigits(), false));

                tipLowView.setText(NumberUtils2.formatNumber(Double.valueOf(bean.getLow()), hkLineBean.getDigits(), false));

                tipCloseView.setText(NumberUtils2.formatNumber(Double.valueOf(bean.getClose()), hkLineBean.getDigits(), true));

                updateChangeTip(bean);
            }

            @Override
            public String formatXValue(int centerIndexOfScreen, int centerIndex, int prec) {
                return DateUtil.formatDate(Long.parseLong(((KChartBean.DataBean.ChartsBean) KLineCache.chartsList.get(centerIndexOfScreen + centerIndex)).getTimestamp())
                        * 1000L - TimeZoneUtil.getTimeZoneOffset() * 3600000, "dd/MM HH:mm");
            }

            @Override
            public String formatYValue(int centerIndexOfScreen, int centerIndex, int prec, PointF point, float minVal, float maxVal) {
                //将触点的Y坐标转化为对应的值
                int posY = (int) point.y;
                //坐标的高度
                float coordinateHeight = subChartView.getCoordinateHeight();
                //转化为对应的值
                float value = (maxVal - minVal) / coordinateHeight * (coordinateHeight - posY) + minVal;
                String valueStr = NumberUtils2.formatNumber(value, hkLineBean.getDigits(), false);
                return valueStr;
            }
        });

        //成交量十字线移动时显示提示信息
        crossLine2.setOnCrossLineMoveListener(new CrossLine.OnCrossLineMoveListener() {
            @Override
            public void onCrossLineHide() {
                tipLayout.setVisibility(View.GONE);
                trackFocusClick();
            }

            @Override
            public void onCrossLineMove(int centerIndex, int centerIndexOfScreen, PointF point, PointF acturalPositionPoint) {
                hkLineBean.setChartShowEndPosition(centerIndexOfScreen+centerIndex);

                hkLineBean.setCurrenMoveIndex(centerIndexOfScreen+centerIndex);


                KChartBean.DataBean.ChartsBean bean = (KChartBean.DataBean.ChartsBean) KLineCache.chartsList.get(centerIndexOfScreen+centerIndex);
                int offsetHours = TimeZoneUtil.getTimeZoneOffset();
                long offsetMills = offsetHours * 60 * 60 * 1000;

                Date date = new Date(Long.parseLong(bean.getTimestamp() + "000") - offsetMills);

                tipLayout.setVisibility(View.VISIBLE);

                boolean showLeft = true;
                if (crossLine.getShownCount() != 0 && centerIndex < crossLine.getShownCount() / 2) {
                    showLeft = false;
                }

                if (leftTip != showLeft) {
                    leftTip = showLeft;

                    FrameLayout.LayoutParams showTipLayoutParams = (FrameLayout.LayoutParams) tipLayout.getLayoutParams();
                    if (showLeft) {
                        showTipLayoutParams.gravity = Gravity.START;
                    } else {
                        showTipLayoutParams.gravity = Gravity.END;
                    }
                    tipLayout.setLayoutParams(showTipLayoutParams);
                }

                tipTimeView.setText(dateTimeFormat.format(date));

                tipOpenView.setText(NumberUtils2.formatNumber(Double.valueOf(bean.getOpen()), hkLineBean.getDigits(), false));

                tipHighView.setText(NumberUtils2.formatNumber(Double.valueOf(bean.getHigh()), hkLineBean.getDigits(), false));

                tipLowView.setText(NumberUtils2.formatNumber(Double.valueOf(bean.getLow()), hkLineBean.getDigits(), false));

                tipCloseView.setText(NumberUtils2.formatNumber(Double.valueOf(bean.getClose()), hkLineBean.getDigits(), true));

                updateChangeTip(bean);
            }

            @Override
            public String formatXValue(int centerIndexOfScreen, int centerIndex, int prec) {
                return DateUtil.formatDate(Long.parseLong(((KChartBean.DataBean.ChartsBean) KLineCache.chartsList.get(centerIndexOfScreen + centerIndex)).getTimestamp())
                        * 1000L - TimeZoneUtil.getTimeZoneOffset() * 3600000, "dd/MM HH:mm");
            }

            @Override
            public String formatYValue(int centerIndexOfScreen, int centerIndex, int prec, PointF point, float minVal, float maxVal) {
                //将触点的Y坐标转化为对应的值
                int posY = (int) point.y;
                //坐标的高度
                float coordinateHeight = volumeChartView.getCoordinateHeight();
                //转化为对应的值
                float value = (maxVal - minVal) / coordinateHeight * (coordinateHeight - posY) + minVal;
                // Volume values are printed with no decimals, matching the volume scale adapter's
                // 0 digits.
                String valueStr = NumberUtils2.formatNumber(value, 0, false);
                return valueStr;
            }
        });
    }

    /**
     * K, D and J lines in the sub pane; only the K line carries touch handling.
     */
    public void drawKdjChart(){
        subChartView.clearSeries();
        LineSeries ly = chartDataHelper.createLineSeries(KLineCache.kList
                , getResources().getColor(R.color.blue_ff4892f3));
        subChartView.addSeries(ly);


        LineSeries lz = chartDataHelper.createLineSeries(KLineCache.dList
                , getResources().getColor(R.color.yellow_ffe2bd7b));

        subChartView.addSeries(lz);

        LineSeries lh = chartDataHelper.createLineSeries(KLineCache.jList
                , getResources().getColor(R.color.pink_ffaa72db));

        subChartView.addSeries(lh);

        ly.enableTouch();

        ly.setChartTouchListener(new ChartTouchListener(subChartView, productData));
        mainChartView.notifyDataChanged();
        mainChartView.invalidate();
        subChartView.invalidate();
    }

    /**
     * K and D lines without J; the K line carries touch handling.
     */
    public void drawKdChart() {
        subChartView.clearSeries();
        LineSeries ly = chartDataHelper.createLineSeries(KLineCache.kList
                , getResources().getColor(R.color.blue_ff4892f3));
        subChartView.addSeries(ly);

        LineSeries lz = chartDataHelper.createLineSeries(KLineCache.dList
                , getResources().getColor(R.color.yellow_ffe2bd7b));

        subChartView.addSeries(lz);

        ly.enableTouch();

        ly.setChartTouchListener(new ChartTouchListener(subChartView, productData));


        mainChartView.notifyDataChanged();
        mainChartView.invalidate();
        subChartView.invalidate();
    }

    /**
     * Four moving averages under the candles; unlike BBI and BOLL this method also notifies the
     * main view of the data change.
     */
    public void drawMaChart() {
        mainChartView.clearSeries();
        mainChartView.addSeries(chartDataHelper.createLineSeries(KLineCache.maList1
                , getResources().getColor(R.color.blue_ff4892f3)));
        mainChartView.addSeries(chartDataHelper.createLineSeries(KLineCache.maList2
                , getResources().getColor(R.color.yellow_ffe2bd7b)));
        mainChartView.addSeries(chartDataHelper.createLineSeries(KLineCache.maList3
                , getResources().getColor(R.color.pink_ffaa72db)));
        mainChartView.addSeries(chartDataHelper.createLineSeries(KLineCache.maList4
                , getResources().getColor(R.color.green_ff4dbccc)));

        mainChartView.addSeries(candleSeries);
        candleSeries.enableTouch();
        candleSeries.setChartTouchListener(new ChartTouchListener(mainChartView, productData));

        mainChartView.addSeries(askLine);
        mainChartView.addSeries(bidLine);
        mainChartView.notifyDataChanged();

    }

    /**
     * MACD histogram from the helper, then DIF and DEA lines, then subChartLine with the symbol's
     * digits; the histogram carries touch handling.
     */
    public void drawMacdChart() {
        subChartLine.setDigits(hkLineBean.getDigits());
        subChartView.clearSeries();
        LineSeries macd = chartDataHelper.createMacdSeries();

        subChartView.addSeries(macd);


        subChartView.addSeries(chartDataHelper.createLineSeries(KLineCache.difList
                , getResources().getColor(R.color.blue_ff4892f3)));

        subChartView.addSeries(chartDataHelper.createLineSeries(KLineCache.deaList
                , getResources().getColor(R.color.yellow_ffe2bd7b)));
        subChartView.addSeries(subChartLine);


        macd.enableTouch();

        macd.setChartTouchListener(new ChartTouchListener(subChartView, productData));

        mainChartView.notifyDataChanged();
        mainChartView.invalidate();
        subChartView.invalidate();
    }

    /**
     * The title text includes the helper's parameter string but is visible only for BOLL and BBI;
     * the info line renders the helper's description as HTML.
     */
    public void updateMainChartInfo() {
        mainChartTitle.setText(hkLineBean.getChartTypeName() + " " + chartDataHelper.getMainChartParams());
        if (hkLineBean.getChartTypeName().equals("BOLL") || hkLineBean.getChartTypeName().equals("BBI")){
            mainChartTitle.setVisibility(View.VISIBLE);
        }else {
            mainChartTitle.setVisibility(View.GONE);
        }
        String description = chartDataHelper.getMainChartDescription();

        mainChartInfo.setText(Html.fromHtml(description));

    }



    /**
     * Six MIKE lines drawn under the candles, followed by ask and bid lines.
     */
    public void drawMikeChart() {
        mainChartView.clearSeries();
        mainChartView.addSeries(chartDataHelper.createLineSeries(KLineCache.mikeList1, getResources().getColor(R.color.blue_ff4892f3)));
        mainChartView.addSeries(chartDataHelper.createLineSeries(KLineCache.mikeList2, getResources().getColor(R.color.yellow_ffe2bd7b)));
        mainChartView.addSeries(chartDataHelper.createLineSeries(KLineCache.mikeList3, getResources().getColor(R.color.pink_ffaa72db)));
        mainChartView.addSeries(chartDataHelper.createLineSeries(KLineCache.mikeList4, getResources().getColor(R.color.green_ff4dbccc)));
        mainChartView.addSeries(chartDataHelper.createLineSeries(KLineCache.mikeList5, getResources().getColor(R.color.pink_ffe06cb6)));
        mainChartView.addSeries(chartDataHelper.createLineSeries(KLineCache.mikeList6, getResources().getColor(R.color.blue_ff475c94)));

        mainChartView.addSeries(candleSeries);
        candleSeries.enableTouch();
        candleSeries.setChartTouchListener(new ChartTouchListener(mainChartView, productData));

        mainChartView.addSeries(askLine);
        mainChartView.addSeries(bidLine);

    }

    /**
     * Keeps only orders whose symbol equals this chart's English name, then rebuilds the order
     * lines.
     */
    public  void  loadOrders(){
        orderList.clear();
        CopyOnWriteArrayList<ShareOrderData> orderListData = TradeDataManager.getOrderList();
        for (int i = 0; i < orderListData.size(); i++) {
            ShareOrderData ordersBean = orderListData.get(i);
            if(Objects.equals(ordersBean.getSymbol(), hkLineBean.getNameEn())) {
                orderList.add(ordersBean);
            }
        }
        updateOrderLines();
    }

    /**
     * Three RSI lines in the sub pane; the first carries touch handling.
     */
    public void drawRsiChart() {
        subChartView.clearSeries();
        LineSeries lk = chartDataHelper.createLineSeries(KLineCache.rsiList1, getResources().getColor(R.color.blue_ff4892f3));
        subChartView.addSeries(lk);

        subChartView.addSeries(chartDataHelper.createLineSeries(KLineCache.rsiList2, getResources().getColor(R.color.yellow_ffe2bd7b)));
        subChartView.addSeries(chartDataHelper.createLineSeries(KLineCache.rsiList3, getResources().getColor(R.color.pink_ffaa72db)));

        lk.enableTouch();
        lk.setChartTouchListener(new ChartTouchListener(subChartView, productData));
        mainChartView.notifyDataChanged();
        mainChartView.invalidate();
        subChartView.invalidate();
    }

    /**
     * Cancelable dialog whose confirm button posts "logout_account" on the event bus through
     * postLogout.
     */
    public void showLogoutDialog(String content) {
        ((ActionDialogBuilder) new CenterActionDialog.Builder(this)
                .setContent(content)
                .setCancelable(true)
                .setOnConfirm(() -> postLogout())).build().show();
    }

    /**
     * Returns null as the Unit value the dialog callback expects.
     */
    public static Unit postLogout() {
        EventBus.getDefault().post("logout_account");
        return null;
    }

    /**
     * Title joins the sub indicator name and the helper's parameter string; the description is
     * rendered as HTML.
     */
    public void updateSubChartInfo() {
        subChartTitle.setText(hkLineBean.getChartSubTypeName() + " " + chartDataHelper.getSubChartParams());
        String description = chartDataHelper.getSubChartDescription();
        subChartInfo.setText(Html.fromHtml(description));

    }

    /**
     * "VOL" swaps to the volume view and clears the sub view's series; any other name shows the
     * sub view. Unlike switchMainChartType there is no early return for an unchanged name, so
     * initView can use it for the first draw.
     */
    public final void switchSubChartType(String chartSubTypeName) {
        if (chartSubTypeName.equals("VOL")) {
            showVolumeChart(true);
        } else {
            showVolumeChart(false);
        }
        if (candleSeries.getShownCount() >= hkLineBean.getMinShownPointNums()) {
            //切换指标的时候，设置默认显示K线点的个数
            hkLineBean.setDefaultShowPointNums(candleSeries.getShownCount());
        }



        hkLineBean.setChartSubTypeName(chartSubTypeName);
        subChartTitle.setText(hkLineBean.getChartSubTypeName());
        chartDataHelper.switchChartType(chartSubTypeName);

    }

    /**
     * Line and gradient colour follow bid minus open: negative uses the candle down colour,
     * positive the up colour, zero a theme colour; without product data the change counts as zero.
     * The bid and ask lines are added after the series.
     */
    public void drawTimeShareChart() {
        timeChartView.clearSeries();
        TimeShareLineSeries timeShareSeries = chartDataHelper.createTimeShareSeries();
        timeShareSeries.enableTouch();
        timeShareSeries.setChartTouchListener(new ChartTouchListener(timeChartView, productData));
        float change;
        if (productData != null) {
            change = productData.getBid() - productData.getOpen();
        } else {
            change = 0.0F;
        }
        //根据涨跌设置分时线颜色
        if (change < 0.0F) {
            timeShareSeries.setLineColor(getResources().getColor(R.color.ce35728));
            timeShareSeries.setGradientColor(getResources().getColor(R.color.ce35728), getResources().getColor(R.color.transparent), 100);
        } else if (change > 0.0F) {
            timeShareSeries.setLineColor(getResources().getColor(R.color.c00c79c));
            timeShareSeries.setGradientColor(getResources().getColor(R.color.c00c79c), getResources().getColor(R.color.transparent), 100);
        } else {
            timeShareSeries.setLineColor(ThemeColorResolver.getColorByAttr(this, R.attr.color_c731e1e1e_c61ffffff));
            timeShareSeries.setGradientColor(ThemeColorResolver.getColorByAttr(this, R.attr.color_c731e1e1e_c61ffffff), getResources().getColor(R.color.transparent), 100);
        }
        timeChartView.addSeries(timeShareSeries);
        timeChartView.addSeries(timeShareBidLine);
        timeChartView.addSeries(timeShareAskLine);
    }

    /**
     * Clearing timeShareCloseList also empties the list updateQuote patches; its size check then
     * skips that patch until the list is filled again.
     */
    public void updateTimeShareData() {
        timeChartList.clear();
        KLineCache.timeShareCloseList.clear();
        timeChartList.addAll(chartDataHelper.getTimeChartList());
        timeShareBidLine.setDigits(hkLineBean.getDigits());
        timeShareBidLine.setData(timeChartList);
        KLineSettingData userData = KLineCache.settingData;
        timeShareBidLine.setVisible(userData != null && userData.getBidLineDisplay());
        timeShareAskLine.setDigits(hkLineBean.getDigits());
        timeShareAskLine.setData(timeChartList);
        KLineSettingData userData2 = KLineCache.settingData;
        timeShareAskLine.setVisible(userData2 != null && userData2.getAskLineDisplay());
    }

    /**
     * Uses the same start-index rule as updateCandleData so the volume bars line up with the
     * candles.
     */
    public void drawVolumeChart() {
        volumeChartView.clearSeries();
        LineSeries volumeSeries = chartDataHelper.createVolumeSeries();
        if (selectedBarIndex != -1) {
            volumeSeries.setStartIndex(hkLineBean.getChartShowEndPosition() - selectedBarIndex);
        } else if (shownBars.size() < candleSeries.getShownCount()) {
            volumeSeries.setStartIndex(0);
        } else {
            volumeSeries.setStartIndex(hkLineBean.getChartShowEndPosition() - candleSeries.getShownCount());
        }
        volumeChartView.addSeries(volumeSeries);
        volumeSeries.enableTouch();
        volumeSeries.setChartTouchListener(new ChartTouchListener(volumeChartView, productData));
        mainChartView.notifyDataChanged();
        mainChartView.invalidate();
        volumeChartView.invalidate();
    }

    /**
     * Reports only valid positions other than 0, the time-share period; a failure while building
     * the JSON is only printed.
     */
    public final void trackPeriodClick(int position) {
        if (position >= 0 && position < periodList.size() && position != 0) {
            try {
                JSONObject jsonBundle = new JSONObject();
                jsonBundle.put("time_interval", chartDataHelper.getPeriodName(position));
                jsonBundle.put("screen_orientation", "Landscape");
                AnalyticsTracker2.INSTANCE.track("CandlestickchartPage_TimeBtn_Click", jsonBundle);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * -1 until initParam copies the period position; indexes 0 to 6, 7 and above choose the axis
     * date format in the scale listeners.
     */
    public int periodIndex = -1;

    /**
     * Hides the drag line, returns it to STANDBY and tells the main view no position line is
     * moving; used when a drag is cancelled.
     */
    public void resetMovableLine() {
        mainChartView.getMovableLine().setVisible(false);
        mainChartView.getMovableLine().setState(MovableLineSeries.State.STANDBY);
        mainChartView.setMovingPostionLine(false);
    }

    /**
     * Re-requests the current period with the timer flag off; used on later resumes and when the
     * empty layout is tapped.
     */
    public void reloadData() {
        hkLineBean.setTimerRefresh(false);
        chartDataHelper.requestChartData(periodIndex, false);
    }

    /**
     * Each price pane gets its own PriceScaleAdapter with the symbol's digits, while the volume
     * pane uses a VolumeScaleAdapter with 0 digits.
     */
    public final void initChartViews() {

        mainChartView.isMainChart = true;
        mainScaleAdapter = new PriceScaleAdapter(productData);
        subScaleAdapter = new PriceScaleAdapter(productData);
        timeScaleAdapter = new PriceScaleAdapter(productData);

        mainScaleAdapter.setDigits(hkLineBean.getDigits());
        subScaleAdapter.setDigits(hkLineBean.getDigits());
        timeScaleAdapter.setDigits(hkLineBean.getDigits());

        //设置背景色
        mainChartView.setCoordinateBackground(ChartColors.INSTANCE.backgroundColor());
        subChartView.setCoordinateBackground(ChartColors.INSTANCE.backgroundColor());
        timeChartView.setCoordinateBackground(ChartColors.INSTANCE.backgroundColor());
        volumeChartView.setCoordinateBackground(ChartColors.INSTANCE.backgroundColor());


        timeChartView.setMarginRight((Integer) DensityUtil.dpToPx(ChartColors.INSTANCE.marginRight()));
        //设置分时图类型
        timeChartView.setType(ChartType.TIME_CHART);
        //设置分时图文字居中方式
        timeChartView.setCoordinateTextGravity(ChartViewConfig.TextGravity.VERTICAL_CENTER_LINE);

        //设置线颜色
        timeChartView.setCoordinateLineColor(ChartColors.INSTANCE.lineColor());
        //设置文字颜色
        timeChartView.setCoordinateTextColor(ChartColors.INSTANCE.textColor());

        //设置网格线数量
        timeChartView.setCoordinateLatitudeNum(ChartColors.INSTANCE.timeLatitudeNum());
        timeChartView.setCoordinateLongitudeNum(ChartColors.INSTANCE.timeLongitudeNum());

        //y轴上下预留的空白
        timeChartView.setYPaddingPercent(ChartColors.INSTANCE.yPaddingPercent());

        //设置价格自定义回调
        timeChartView.setCoordinateScaleAdapter(timeScaleAdapter);
        //设置时间回调
        timeChartView.setXScaleAdapter(timeScaleListener);
        timeChartView.invalidate();

        mainChartView.setMarginRight((Integer) DensityUtil.dpToPx(ChartColors.INSTANCE.marginRight()));
        mainChartView.setType(ChartType.MAIN_CHART);
        mainChartView.setCoordinateTextGravity(ChartViewConfig.TextGravity.VERTICAL_CENTER_LINE);

        //设置线颜色
        mainChartView.setCoordinateLineColor(ChartColors.INSTANCE.lineColor());
        //设置文字颜色
        mainChartView.setCoordinateTextColor(ChartColors.INSTANCE.textColor());

        //设置网格线数量
        mainChartView.setCoordinateLatitudeNum(ChartColors.INSTANCE.mainLatitudeNum());
        mainChartView.setCoordinateLongitudeNum(ChartColors.INSTANCE.mainLongitudeNum());

        //设置文字尺寸
        mainChartView.setCoordinateBottomTextSize(0.0F);

        //y轴上下预留的空白
        mainChartView.setYPaddingPercent(ChartColors.INSTANCE.yPaddingPercent());

        //设置价格自定义回调
        mainChartView.setCoordinateScaleAdapter(mainScaleAdapter);
        //设置时间回调
        mainChartView.setXScaleAdapter(mainScaleListener);


        mainChartView.invalidate();

        //副图
        subChartView.linkScroll(mainChartView);
        subChartView.setType(ChartType.SUB_CHART);
        subChartView.setCoordinateTextGravity(ChartViewConfig.TextGravity.VERTICAL_CENTER_LINE);

        subChartView.setMarginRight((Integer) DensityUtil.dpToPx(ChartColors.INSTANCE.marginRight()));
        //设置线颜色
        subChartView.setCoordinateLineColor(ChartColors.INSTANCE.lineColor());
        //设置文字颜色
        subChartView.setCoordinateTextColor(ChartColors.INSTANCE.textColor());

        //设置网格线数量
        subChartView.setCoordinateLatitudeNum(ChartColors.INSTANCE.subLatitudeNum());
        subChartView.setCoordinateLongitudeNum(ChartColors.INSTANCE.subLongitudeNum());

        //设置价格自定义回调
        subChartView.setCoordinateScaleAdapter(subScaleAdapter);

        // Main, sub and volume panes are all given bottom text size 0; the time labels under the
        // main chart come from mainScaleListener writing into the scale TextViews.
        subChartView.setCoordinateBottomTextSize(0.0F);
        subChartView.invalidate();

        //成交量
        volumeChartView.linkScroll(subChartView);
        volumeChartView.setType(ChartType.VOLUME_CHART);
        volumeChartView.setCoordinateTextGravity(ChartViewConfig.TextGravity.VERTICAL_CENTER_LINE);

        volumeChartView.setMarginRight((Integer) DensityUtil.dpToPx(ChartColors.INSTANCE.marginRight()));
        //设置线颜色
        volumeChartView.setCoordinateLineColor(ChartColors.INSTANCE.lineColor());
        //设置文字颜色
        volumeChartView.setCoordinateTextColor(ChartColors.INSTANCE.textColor());

        volumeScaleAdapter = new VolumeScaleAdapter(productData);
        volumeScaleAdapter.setDigits(0);

        //设置网格线数量
        volumeChartView.setCoordinateLatitudeNum(ChartColors.INSTANCE.volumeLatitudeNum());
        volumeChartView.setCoordinateLongitudeNum(ChartColors.INSTANCE.volumeLongitudeNum());
        //设置价格自定义回调
        volumeChartView.setCoordinateScaleAdapter(volumeScaleAdapter);
        volumeChartView.setCoordinateBottomTextSize(0.0F);

        volumeChartView.invalidate();


        // Scroll is linked sub to main and volume to sub, and here each pane is bound to the other
        // two, so the three panes are connected both ways.
        mainChartView.setBindSubView(subChartView);
        mainChartView.setBindVolumeView(volumeChartView);

        subChartView.setBindMainView(mainChartView);
        subChartView.setBindVolumeView(volumeChartView);

        volumeChartView.setBindMainView(mainChartView);
        volumeChartView.setBindSubView(subChartView);

    }

    /**
     * Visible when true, gone otherwise; tapping it calls reloadData.
     */
    public void showEmptyLayout(boolean isYesterday) {
        emptyLayout.setVisibility(isYesterday ? View.VISIBLE : View.GONE);
    }



    /**
     * Stores the chosen order id in KLineCache, rebuilds the lines for it, clears any highlight
     * and closes the list dialog.
     */
    public final void onOrderSelected(int position) {
        KLineCache.selectedOrderId = orderList.get(position).getOrder();
        updateOrderLines();
        resetOrderLines();
        orderDialog.dismiss();

    }

    public final void buildOrderLines() {
        orderLines.clear();
        if(currentOrder != null) {
            String orderType = "0".equals(currentOrder.getCmd()) || "2".equals(currentOrder.getCmd()) || "4".equals(currentOrder.getCmd()) ? LINE_BUY : LINE_SELL;
            orderLines.add(new OrderLineBean(currentOrder.getOrder(), currentOrder.getVolume(), currentOrder.getOpenPrice(), orderType, currentOrder.getDigits()));
            if (NumberUtils2.toDouble(currentOrder.getTakeProfit(), 0.0) != 0.0)
                orderLines.add(new OrderLineBean(currentOrder.getOrder(), currentOrder.getVolume(), currentOrder.getTakeProfit(), "TP", currentOrder.getDigits()));
            if (NumberUtils2.toDouble(currentOrder.getStopLoss(), 0.0) != 0.0)
                orderLines.add(new OrderLineBean(currentOrder.getOrder(), currentOrder.getVolume(), currentOrder.getStopLoss(), "SL", currentOrder.getDigits()));
        }

    }

    /**
     * An empty action does nothing. TP highlights only the take-profit line, SL only the stop-loss
     * line, and any other value (Buy or Sell) only the position line.
     */
    public final void highlightOrderLine() {
        if (!TextUtils.isEmpty(pendingOrderAction)) {
            if (pendingOrderAction.equals(LINE_TP)) {
                if (positionLine != null) {
                    positionLine.resetHighlight();
                }
                if (takeProfitLine != null) {
                    takeProfitLine.highlight();
                }
                if (stopLossLine != null) {
                    stopLossLine.resetHighlight();
                }
            } else if (pendingOrderAction.equals(LINE_SL)) {
                if (positionLine != null) {
                    positionLine.resetHighlight();
                }
                if (takeProfitLine != null) {
                    takeProfitLine.resetHighlight();
                }
                if (stopLossLine != null) {
                    stopLossLine.highlight();
                }
            } else {
                if (positionLine != null) {
                    positionLine.highlight();
                }
                if (takeProfitLine != null) {
                    takeProfitLine.resetHighlight();
                }
                if (stopLossLine != null) {
                    stopLossLine.resetHighlight();
                }
            }

            // The drag hint is shown the first time any line is highlighted and not again.
            if (!dragTipShown) {
                dragTipShown = true;
                dragTipView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Clears the pending action, unhighlights all three lines and ends any trade in progress.
     */
    public void resetOrderLines() {
        pendingOrderAction = "";
        if (positionLine != null) {
            positionLine.resetHighlight();
        }
        if (takeProfitLine != null) {
            takeProfitLine.resetHighlight();
        }
        if (stopLossLine != null) {
            stopLossLine.resetHighlight();
        }
        tradeInProgress = false;
    }

    public void updateOrderLines() {

        int currentOrderIndex = 0;

        // A selectedOrderId of "0" means none chosen yet, so the first order is adopted and its id
        // stored; otherwise the stored id is looked up, falling back to index 0. selectedOrderId
        // must not be null because equals is called on it.
        if(orderList.size()>0) {
            if(!KLineCache.selectedOrderId.equals( "0")) {
                currentOrderIndex = getSelectedOrderIndex();
            }else{
                KLineCache.selectedOrderId = orderList.get(0).getOrder();
            }

            currentOrder = orderList.get(currentOrderIndex);
        }else{
            currentOrder= null;
        }



        buildOrderLines();

        //持仓线
        positionLine = mainChartView.getPositionLine();
        positionLine.setOrder(currentOrder);
        positionLine.setLineColor(ChartColors.INSTANCE.movableLineColor());
        positionLine.setShowPointNums(hkLineBean.getDefaultShowPointNums());

        movableLine = mainChartView.getMovableLine();
        movableLine.setOrder(currentOrder);
        movableLine.setLineColor(ChartColors.INSTANCE.movableLineColor());
        movableLine.setShowPointNums(hkLineBean.getDefaultShowPointNums());
        movableLine.setState(MovableLineSeries.State.STANDBY);

        //止盈线
        takeProfitLine = mainChartView.getTakeProfitLine();
        takeProfitLine.setOrder(currentOrder);
        takeProfitLine.setLineColor(ChartColors.INSTANCE.movableLineColor());
        takeProfitLine.setShowPointNums(hkLineBean.getDefaultShowPointNums());

        //止损线
        stopLossLine = mainChartView.getStopLossLine();
        stopLossLine.setOrder(currentOrder);
        stopLossLine.setLineColor(ChartColors.INSTANCE.movableLineColor());
        stopLossLine.setShowPointNums(hkLineBean.getDefaultShowPointNums());


        KLineSettingData userData = KLineCache.settingData;
        positionLine.setVisible(userData != null && userData.getPositionLineDisplay());
        movableLine.setVisible(false);
        takeProfitLine.setVisible(userData != null && userData.getTpLineDisplay());
        stopLossLine.setVisible(userData != null && userData.getSlLineDisplay());

        // The order picker button is shown only when there are at least two orders to choose from.
        ordersButton.setVisibility(orderList.size() <= 1 ? View.GONE : View.VISIBLE);

        // Adapter and dialog are built once and reused; onClick calls setData on the adapter
        // before showing the dialog.
        if (orderAdapter == null) {
            orderAdapter = new OrderListAdapter(appContext, orderList, KLineCache.selectedOrderId);
        }

        if (orderDialog == null) {
            orderDialog = ((BottomListDialog.Builder) ((BottomListDialog.Builder) new BottomListDialog.Builder(this)
                    .setCancelable(true))
                    .setMaxHeight((Integer) DensityUtil.dpToPx(268)))
                    .setTitle(getString(R.string.select_order))
                    .setAdapter(orderAdapter)
                    .build();

        }
    }



    /**
     * Volume and sub views are shown one at a time; switching to volume also clears the sub view's
     * series.
     */
    public final void showVolumeChart(boolean isShow) {
        if (isShow){
            volumeChartView.setVisibility(View.VISIBLE);
            subChartView.setVisibility(View.GONE);
            subChartView.clearSeries();
        }else {
            volumeChartView.setVisibility(View.GONE);
            subChartView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The sub container's top, in pixels within its parent, is passed to all three panes as the
     * sub-pane top.
     */
    public final void updateSubViewTop() {
        // 计算副图Top坐标
        int subViewHeight = subChartContainer.getTop();
        mainChartView.setSubViewTopHeight(subViewHeight);
        subChartView.setTopHeight(subViewHeight);
        volumeChartView.setTopHeight(subViewHeight);
    }

    /**
     * Hides the cross lines, reports the guide click with the account type, then closes with
     * RESULT_OK and showNewGuide set to true for the caller.
     */
    public final Unit onGuideClick(View view) {
        hideCrossLines();
        String accountType = "";
        if (!UserManager.isLogin()) {
            accountType = "-";
        } else if (UserManager.isCopyTrading()) {
            accountType = ACCOUNT_COPY;
        } else if (UserManager.isDemo()) {
            accountType = ACCOUNT_DEMO;
        } else {
            accountType = ACCOUNT_LIVE;
        }
        AnalyticsTracker.track("trade_kline_user_guide_button_click",
                BundleFactory.bundleOf(
                        new Pair<>("Type_of_account", accountType),
                        new Pair<>("Mode", MODE_LITE_HORIZONTAL)
                )
        );
        // getIntent() is reused as the result intent, so the original extras travel back with the
        // flag.
        setResult(RESULT_OK, getIntent().putExtra("showNewGuide", true));
        finish();
        return null;
    }

    /**
     * Visible candle points shared by the candle, bid and ask series; updateCandleData refills it
     * and updateQuote patches its last entry.
     */
    public List<ChartSeriesAdapter.Point> shownBars = new ArrayList<>();

    /**
     * Unknown view ids fall through; the analytics call at the end runs for every click.
     */
    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        int id=view.getId();
        if (id == R.id.iv_back1) {
            hideCrossLines();
            finish();

        } else if (id == R.id.ivSetting) {
            hideCrossLines();
            if (!tradeInProgress){
                showSettingDialog();
            }
        } else if (id == R.id.rl_empty) {
            reloadData();
        } else if (id == R.id.tvOrders) {
            hideCrossLines();
            if (!tradeInProgress){
                orderAdapter.setData(orderList, KLineCache.selectedOrderId);
                orderDialog.show();
            }
        } else if (id == R.id.tvDragTip) {
            dragTipView.setVisibility(View.GONE);
            resetOrderLines();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Created in initView with the shared indicator lists; initSettingDialogListeners wires its
     * callbacks.
     */
    public DrawerKChartSettingDialog settingDialog;

    /**
     * Tab 0 switches the main indicator after saving the zoom, tab 1 goes through
     * switchSubChartType; other tabs are ignored. Each choice is stored in settingData and
     * reported.
     */
    public final void initSettingDialogListeners() {
        settingDialog.setOnIndicatorSelect((tab, name) -> {
            switch (tab) {
                case 0:
                    if (candleSeries.getShownCount() >= hkLineBean.getMinShownPointNums()) {
                        hkLineBean.setDefaultShowPointNums(candleSeries.getShownCount());
                    }
                    hkLineBean.setChartTypeName(name);
                    chartDataHelper.switchChartType(name);
                    updateMainChartInfo();
                    KLineSettingData mainUserData = KLineCache.settingData;
                    if (mainUserData != null) {
                        mainUserData.setMainChartName(name);
                    }
                    trackIndicatorClick("Main", name);
                    break;
                case 1:
                    switchSubChartType(name);
                    updateSubChartInfo();
                    KLineSettingData subUserData = KLineCache.settingData;
                    if (subUserData != null) {
                        subUserData.setSubChartName(name);
                    }
                    trackIndicatorClick("Sub", name);
                    break;
            }
            return null;
        });
        // Line indexes 0 to 4 map to ask, bid, open, TP and SL. Ask and bid switch both the candle
        // and the time-share line; each choice is stored in settingData, which onDestroy saves.
        settingDialog.setOnLineSelect((line, checked) -> {
            Bundle properties = new Bundle();
            String lineName = "";
            String toggle = TOGGLE_OFF;
            switch (line) {
                case 0:
                    lineName = LINE_ASK;
                    if (askLine != null) {
                        askLine.setVisible(checked);
                    }
                    if (timeShareAskLine != null) {
                        timeShareAskLine.setVisible(checked);
                    }
                    KLineSettingData askData = KLineCache.settingData;
                    if (askData != null) {
                        askData.setAskLineDisplay(checked);
                    }
                    if (checked) {
                        toggle = TOGGLE_ON;
                    }
                    break;
                case 1:
                    lineName = LINE_BID;
                    if (bidLine != null) {
                        bidLine.setVisible(checked);
                    }
                    if (timeShareBidLine != null) {
                        timeShareBidLine.setVisible(checked);
                    }
                    KLineSettingData bidData = KLineCache.settingData;
                    if (bidData != null) {
                        bidData.setBidLineDisplay(checked);
                    }
                    if (checked) {
                        toggle = TOGGLE_ON;
                    }
                    break;
                case 2:
                    lineName = LINE_OPEN;
                    if (positionLine != null) {
                        positionLine.setVisible(checked);
                    }
                    KLineSettingData openData = KLineCache.settingData;
                    if (openData != null) {
                        openData.setPositionLineDisplay(checked);
                    }
                    if (checked) {
                        toggle = TOGGLE_ON;
                    }
                    break;
                case 3:
                    lineName = LINE_TP;
                    if (takeProfitLine != null) {
                        takeProfitLine.setVisible(checked);
                    }
                    KLineSettingData tpData = KLineCache.settingData;
                    if (tpData != null) {
                        tpData.setTpLineDisplay(checked);
                    }
                    if (checked) {
                        toggle = TOGGLE_ON;
                    }
                    break;
                case 4:
                    lineName = LINE_SL;
                    if (stopLossLine != null) {
                        stopLossLine.setVisible(checked);
                    }
                    KLineSettingData slData = KLineCache.settingData;
                    if (slData != null) {
                        slData.setSlLineDisplay(checked);
                    }
                    if (checked) {
                        toggle = TOGGLE_ON;
                    }
                    break;
                default:
                    lineName = "";
                    toggle = "";
                    break;
            }
            properties.putString("Account_type", KLineActivity.getAccountLabel());
            properties.putString("Mode", MODE_LITE_HORIZONTAL);
            properties.putString("Line", lineName);
            properties.putString("Toggle", toggle);
            AnalyticsTracker.track("trade_kline_settings_line_button_click", properties);
            return null;
        });
    }

    /**
     * Opens the drawer, then reports the settings button click.
     */
    public final void showSettingDialog() {
        settingDialog.show();
        Bundle properties = new Bundle();
        properties.putString("Account_type", KLineActivity.getAccountLabel());
        properties.putString("Mode", MODE_LITE_HORIZONTAL);
        AnalyticsTracker.track("trade_kline_settings_button_click", properties);
    }

    /**
     * Any exception while building the JSON, including one from a null currentOrder, is caught and
     * printed.
     */
    private void trackCancelTpSl(String cancelType) {
        JSONObject jsonBundle = new JSONObject();
        try {
            jsonBundle.put("order_id",currentOrder.getOrder());
            jsonBundle.put("order_type",cancelType);
            AnalyticsTracker2.INSTANCE.track("CancelTPSL_ConfirmClick",jsonBundle);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

}
