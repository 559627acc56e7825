/*
 * Android candlestick chart view that splits its height into a header band, a main price area, a
 * time strip and stacked indicator panes, and draws candles, grid, axis labels, order markers, a
 * cross-hair and order, take-profit and stop-loss price lines. An IAdapter supplies the candles;
 * its observer calls recalculateItems, which rebuilds the table of unscaled candle x positions,
 * and the inherited scroll and scale state is turned into translateX, which toScreenX uses to map
 * those positions to pixels. Every onDraw first runs computeRangeAndScale, which fixes startIndex,
 * stopIndex, maxPrice, minPrice and pixelsPerPrice; every draw helper after it reads those fields,
 * so the helpers only work in that order. Touch code selects the TP and SL lines, drags them to a
 * new price and reports the result through TakeProfitStopLossListener. Redraw requests go through
 * a main-looper Handler, and a one-thread scheduler posts a timed redraw every second while the
 * view is attached.
 */
package com.github.zaldavex.kchartlib.chart;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.database.DataSetObserver;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.ViewParent;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.example.myapplication.R;
import com.github.zaldavex.kchartlib.data.OrderData;
import com.github.zaldavex.kchartlib.helper.bean.KLineEntity;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.TimeZone;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import unnamed.ChartGestureDetector;
import unnamed.ChildChartDraw;
import unnamed.ChildIndexType;
import unnamed.CrashReporter;
import unnamed.DigitValueFormatter;
import unnamed.Dimens;
import unnamed.FontLoader;
import unnamed.IAdapter;
import unnamed.ICandle;
import unnamed.IChartDraw;
import unnamed.IChartView;
import unnamed.IDateTimeFormatter;
import unnamed.IKLine;
import unnamed.IValueFormatter;
import unnamed.IndexType;
import unnamed.MainDraw;
import unnamed.MainIndexType;
import unnamed.MemoryCache;
import unnamed.NumberFormatter;
import unnamed.ObjectPool;
import unnamed.OrderRecordEntity;
import unnamed.PagingAdapter;
import unnamed.SelectionFeedback;

public abstract class BaseKChartView extends ScrollAndScaleView implements IChartView, IChartView.OnCrossMoveListener, IChartView.OnScreenScrollChangeListener {
    /**
     * Message codes for the main-thread handler, which calls superInvalidate for both.
     * invalidate() posts MSG_INVALIDATE after dropping any queued MSG_ALLOW_INVALIDATE, and the
     * one-second timer posts MSG_ALLOW_INVALIDATE after dropping any queued MSG_INVALIDATE, so a
     * new request of either kind replaces a pending request of the other kind.
     */
    private static final int MSG_INVALIDATE = 0;
    private static final int MSG_ALLOW_INVALIDATE = 1;

    /**
     * Static, so every chart instance shares it; drawYAxisLabels overwrites it on each draw with a
     * quarter of the visible candle count, so the value left here comes from whichever chart drew
     * last.
     */
    public static int timeLabelInterval = 9;

    public Typeface font400;
    public Typeface font500;
    public Typeface font600;
    public Paint cachedTextPaint;
    public boolean utc8;
    public SelectionFeedback selectionFeedback;
    public float fullScreenMarginBottom;
    public ScheduledFuture<?> refreshFuture;
    public Rect logoRect;
    public IChartView.OnScreenScrollChangeListener screenScrollListener;
    public boolean flatRange;
    public int topPadding;
    public int chartTopPadding;
    /**
     * Cached adapter count. getIndexByX only trusts xPositions while their length equals this
     * value, so both must be updated together, as recalculateItems does.
     */
    public int itemCount;
    public int childOffset;
    /**
     * Unscaled x of each candle, where index i sits at i * candleStep. toScreenX turns one of
     * these into a pixel position, and binarySearchIndex needs the array to be ascending.
     */
    public float[] xPositions;
    public int childHeight;
    public int bottomPadding;
    /**
     * Flat arrays in Canvas.drawLines form, four floats (x0, y0, x1, y1) per segment, rebuilt by
     * updateGridLines before each grid draw.
     */
    public float[] horizontalGridLines;
    public int bottomTimeHeight;
    public IValueFormatter valueFormatter;
    public float[] verticalGridLines;
    public CurrentPricePositionListener currentPricePositionListener;
    public int chartValueHeight;
    public IDateTimeFormatter dateTimeFormatter;
    public float[] childBarLines;
    public ChartRangeListener chartRangeListener;
    public ValueAnimator animator;
    public float[] childGridLines;
    public Rect mainRect;
    public Rect fullRect;
    public IChartDraw mainChildDraw;
    public Bitmap closeIconBitmap;
    public float editingPrice;
    public int totalWidth;
    public String dragPriceText;
    public Bitmap logoBitmap;
    public RectF actionButtonRect;
    public int minuteStartColor;
    public int minuteStopColor;
    public IChartDraw mainDraw;
    public IAdapter adapter;
    public float crossLineY;
    public float lastTouchY;
    public float candleWidth;
    public float gridValueMarginRight;
    public float currentPriceMarginBorder;
    /**
     * Timestamps of the visible window only, so slot 0 belongs to startIndex; updateDatetimes
     * fills it and getIndexByTime binary-searches it.
     */
    public long[] datetimes;
    public float valueBorderRadius;
    public float currentPriceLineWidth;
    public TakeProfitStopLossListener takeProfitStopLossListener;
    public float selectLineWidth;
    public float crossX;
    public float crossY;
    public float dashSize;
    public Typeface textTypeface;
    public float downY;
    public OrderData orderData;
    public RectF touchRect;

    public Integer redColor = Color.RED;
    public Integer greenColor = Color.GREEN;
    public Integer upColor = redColor;
    public Integer downColor = greenColor;
    public int buyPriceTextBgColor = Color.WHITE;
    /**
     * Horizontal offset in unscaled candle units. toScreenX adds it before multiplying by the
     * scale, and setTranslateXFromScrollX derives it from the scroll position.
     */
    public float translateX = Float.MIN_VALUE;
    public int chartWidth = 0;
    public int rightTextContentWidth = 0;
    public boolean showLastPriceLine = true;
    public boolean showLogo = true;
    public boolean fullScreenLeft = false;
    public int priceBoxHeight = 0;
    /**
     * Pixels per price unit in the main area, set in computeRangeAndScale; getMainY and yToPrice
     * both divide or multiply by it, which makes them inverses.
     */
    public float pixelsPerPrice = 1.0F;
    /**
     * Unscaled x of the last candle, (itemCount - 1) * candleStep, which bounds the scroll range
     * through getMinTranslateX.
     */
    public float maxOffsetX = 0.0F;
    /**
     * Starting values only; computeRangeAndScale resets and recomputes maxPrice and minPrice at
     * the start of every draw.
     */
    public float maxPrice = Float.MAX_VALUE;
    public float minPrice = Float.MIN_VALUE;
    public int startIndex = 0;
    public int stopIndex = 0;
    /**
     * Distance between neighbouring candle centres. initView sets it to candle width plus gap, and
     * xPositions and maxOffsetX are built from it, so a change only takes effect after
     * recalculateItems.
     */
    public float candleStep = 8.0F;
    public float candleGap = 0.0F;
    public boolean initialized = false;
    public int gridRows = 4;
    public int gridColumns = 4;

    public Paint gridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public Paint buySellTextPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    public Paint priceTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public Paint timeTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public Paint selectedValueMeasurePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public Paint selectedValuePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public Paint selectedBgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public Paint selectedLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public Paint currentPricePopBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public Paint currentPricePopBgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public Paint currentPricePopTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public Paint currentPriceTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public Paint dashedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public Paint redLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public Paint crossTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public Paint lineStrokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public Paint orderTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public Paint orderStrokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public Paint orderFillTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public Paint orderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public Paint positionLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public Paint maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public Paint measurePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public Paint iconPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public Paint outlinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public Paint fillShapePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint strokeLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * Index of the candle under the cross-hair, or -1 when nothing is selected.
     */
    public int selectedIndex = -1;
    public int digit = 2;
    public boolean drawCurrentPriceLine = false;
    public boolean drawPositionLine = false;
    public boolean showOrder = false;
    public boolean showKline = true;
    public boolean showCountDown = true;
    public boolean showBuyLine = false;
    public boolean showSellLine = false;
    public boolean showInstantBuySell = false;
    /**
     * onDraw resets this to the view width. The order, SL and TP price labels pull it left to
     * their own left edge, and drawCrossPriceLabel, drawn last, places the ask and bid labels to
     * the left of that edge.
     */
    public float labelRightEdge = 0.0F;
    public boolean crossLineUntilTouch = false;
    public boolean enableCrossLine = true;
    public boolean showTpLine = false;
    public boolean showSlLine = false;
    /**
     * When non-null, getCurrentPrice returns this value instead of the close of the last candle.
     */
    public Float currentPriceOverride = null;
    public float buyPrice = 0.0F;
    public float sellPrice = 0.0F;
    public String askPriceStr = "Ask";
    public String bidPriceStr = "Bid";
    public int logoResId = R.drawable.img_kline_logo;
    /**
     * Adapter observer registered in setAdapter. A change rebuilds the positions and the scroll
     * state, while an invalidation only refreshes the count and jumps back to the initial scroll.
     */
    public DataSetObserver dataSetObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            itemCount = getAdapter().getCount();
            recalculateItems();
            // Stops any running fling so scrolling resumes from the position that recalculateItems
            // just checked and set, rather than carrying on from the old data.
            scroller.forceFinished(true);
        }

        @Override
        public void onInvalidated() {
            itemCount = getAdapter().getCount();
            // Unlike onChanged, xPositions are not rebuilt here; only the count and the scroll
            // position change.
            resetScroll();
        }
    };
    /**
     * Registry of indicator-pane renderers filled by putChildDraw; childDraws holds the ones
     * currently shown, in top-to-bottom order.
     */
    public HashMap<IndexType, ChildChartDraw> childDrawMap = new HashMap<>();
    public HashMap<IndexType, IChartDraw> mainChildDrawMap = new HashMap<>();
    public long animationDuration = 500L;
    public float overScrollRange = 0.0F;
    public int initialScrollX = 0;
    /**
     * Panes now shown. layoutChildRects assigns each one a rect below the time strip, and every
     * draw phase walks this list in order.
     */
    public List<ChildChartDraw> childDraws = new ArrayList<>();
    public List<IChartDraw> mainChildDraws = new ArrayList<>();
    public float selectedLineWidth = 2.0F;
    /**
     * Gradients built by drawGradientPath, keyed by start colour and main-area bottom, so a new
     * shader is only made when one of those changes.
     */
    public final MemoryCache gradientCache = new MemoryCache(5);
    public IChartView.OnCrossMoveListener crossMoveListener = null;
    /**
     * When false, scheduleInvalidate does nothing, so the one-second timer stops redrawing while
     * explicit invalidate calls still work.
     */
    public boolean allowTimerInvalidate = true;
    public final Rect textBoundsRect = new Rect();
    public boolean lightTheme = true;
    public boolean tpSlPressed = false;
    public boolean tpSlDragging = false;
    public boolean orderLineSelected = false;
    public boolean takeProfitSelected = false;
    public boolean stopLossSelected = false;
    public boolean inDrawing = false;
    public int tpSlType = 0;
    /**
     * Bound to the main looper, so a redraw requested from the scheduler thread still reaches
     * View.invalidate on the UI thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message message) {
            int what = message.what;
            if (what == MSG_INVALIDATE || what == MSG_ALLOW_INVALIDATE) {
                superInvalidate();
            }
        }
    };
    /**
     * One background thread; onAttachedToWindow starts refreshRunnable on it at a fixed one-second
     * delay, and the runnable only posts a message to the handler, never drawing itself.
     */
    public final ScheduledExecutorService scheduler = Executors.newScheduledThreadPool(1);
    public final Runnable refreshRunnable = () -> scheduleInvalidate();
    public Paint logoPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public int logoHeight = Dimens.labelStartX();
    public int logoWidth = Dimens.defaultLogoWidth();
    public int logoMargin = Dimens.defaultLogoMargin();
    public int logoLeftMargin = Dimens.logoSideMargin();
    public int logoRightMargin = Dimens.logoSideMargin();
    public int logoSpacing = Dimens.defaultLogoMargin();
    public float logoBottomMargin = Dimens.defaultLogoBottomMargin();
    /**
     * Screen-x and candle pairs collected in drawCandles and cleared at the start of each candle
     * pass; renderers read it through getPointList.
     */
    public List<Pair<Float, IKLine>> pointList = new ArrayList<>();
    public RectF buyOrderRect = null;
    public float positionLineOffset = 0.0F;
    public RectF tpRect = null;
    public RectF slRect = null;
    public RectF tpCloseRect = null;
    public RectF slCloseRect = null;
    public int buyColor = getContext().getColor(R.color.c00c79c);
    public int bidColor = getContext().getColor(R.color.chart_red);
    public int askColor = getContext().getColor(R.color.c00c79c);
    public int sellColor = getContext().getColor(R.color.chart_red);
    public int currentPriceCircleColor = getContext().getColor(R.color.c007fff);
    public int orderTextColor = getContext().getColor(R.color.c1e1e1e);
    public int lightTextColor = Color.WHITE;
    public int highlightTextColor = Color.WHITE;
    public float orderRectWidth = 0.0F;
    public float buyTextWidth = 0.0F;
    public float sellTextWidth = 0.0F;
    /**
     * Width caches keyed by the measured string. Each measures with one paint, so a cached width
     * stays valid only while that paint's size and typeface stay the same.
     */
    public final MemoryCache textWidthCache = new MemoryCache(16);
    /**
     * -1 means not yet measured; the first call stores the font height and later calls return it
     * unchanged.
     */
    public float selectedValueFontHeightCache = -1.0F;
    public float selectedValueFontHeight = -1.0F;
    public final Paint.FontMetrics fontMetrics = new Paint.FontMetrics();
    public final MemoryCache priceTextWidthCache = new MemoryCache(16);
    public final MemoryCache timeTextWidthCache = new MemoryCache(16);
    public float axisTextHeightCache = -1.0F;
    public float childOffsetY = 0.0F;
    public int fullScreenMargin = Dimens.fullScreenMargin();
    /**
     * Formatted strings keyed by float value. formatValue empties it whenever the digit count
     * changes so no string keeps an old precision.
     */
    public final MemoryCache formatCache = new MemoryCache(128);
    /**
     * Set by recalculateItems so the next updateAnimatedRange snaps both range animators to the
     * new range instead of animating from the old data.
     */
    public boolean needsRangeUpdate = false;
    public float scrollBase = 0.0F;
    /**
     * Indices of the highest high and lowest low in the visible window; -1 means the last scan
     * found none, which makes drawHighLowMarks skip.
     */
    public int maxPriceIndex = -1;
    public int minPriceIndex = -1;
    /**
     * Raw extreme high and low of the visible candles, without the 5% margin added to maxPrice and
     * minPrice; used for the high/low marks and to decide whether the order line is shown.
     */
    public float maxHighPrice = -1.0F;
    public float minLowPrice = -1.0F;
    /**
     * Price range stored after animation but before the 5% margin is added.
     */
    public float lastMaxPrice = 0.0F;
    public float lastMinPrice = 0.0F;
    /**
     * Each animation frame writes its value back into maxPrice, or minPrice below, and requests a
     * redraw; updateAnimatedRange sets their targets.
     */
    public final RangeAnimator maxPriceAnimator = new RangeAnimator(this, new RangeAnimator.OnValueChangeListener() {
        @Override
        public void onValueChanged(float value, float fraction) {
            maxPrice = value;
            invalidate();
        }
    });
    public final RangeAnimator minPriceAnimator = new RangeAnimator(this, new RangeAnimator.OnValueChangeListener() {
        @Override
        public void onValueChanged(float value, float fraction) {
            minPrice = value;
            invalidate();
        }
    });
    public DateFormat dateFormat = new SimpleDateFormat("yy-MM-dd HH:mm");
    /**
     * Side of the screen the current touch is on, taken from the touch x against half the view
     * width and passed to cross-move listeners.
     */
    public boolean isLeftSideTouch = true;
    public List<OrderRecordEntity> orderRecords = new ArrayList<>();
    public String headerText = "";
    public String footerText = "";

    public BaseKChartView(Context context) {
        this(context, null);
    }

    public BaseKChartView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Attributes are read before initView so that a font family from XML is already in
     * textTypeface when initView applies it to the paints.
     */
    public BaseKChartView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(attrs);
        initView();
    }

    public interface CurrentPricePositionListener {
        void onCurrentPricePosition(float x, float y);
    }

    public interface ChartRangeListener {
        void onRangeChanged(long maxTimestamp, double maxPrice, long minTimestamp, double minPrice,
                            int leftindex, float leftx, int rightindex, float rightx);
    }

    public IValueFormatter getValueFormatter() {
        return valueFormatter;
    }

    public void setValueFormatter(IValueFormatter valueFormatter) {
        this.valueFormatter = valueFormatter;
    }

    @Override
    public void setOnCrossMoveListener(IChartView.OnCrossMoveListener crossMoveListener) {
        this.crossMoveListener = crossMoveListener;
    }

    public IAdapter getAdapter() {
        return adapter;
    }

    public interface TakeProfitStopLossListener {
        void onTpLineClick();
        void onSlLineClick();
        void onTpCloseClick();
        void onSlCloseClick();
        String formatTpSlPrice(float price, float openPrice, String volume, String orderType);
        void onTpSlPriceChanged(float price, int priceSide, int tpSlType);
    }

    public TakeProfitStopLossListener getOnTakeProfitStopLossChanged() {
        return takeProfitStopLossListener;
    }

    public void setOnTakeProfitStopLossChanged(TakeProfitStopLossListener listener) {
        this.takeProfitStopLossListener = listener;
    }

    public void setTopPadding(int topPadding) {
        this.topPadding = topPadding;
    }

    public void setBottomPadding(int bottomPadding) {
        this.bottomPadding = bottomPadding;
    }

    public float getTopPadding() {
        return this.topPadding;
    }

    public int getTotalWidth() {
        return totalWidth;
    }

    @Override
    public int getChartWidth() {
        return chartWidth;
    }

    public int getRightTextContentWidth() {
        return rightTextContentWidth;
    }

    public Rect getmMainRect1() {
        return fullRect;
    }

    public Rect getMainRect() {
        return mainRect;
    }

    /**
     * Clamps the last touch y so it never lies above the top of the main area; mainRect must
     * already be laid out.
     */
    public float getDownY() {
        return mainRect.top >= downY ? mainRect.top : downY;
    }

    public float getChildBottom() {
        return getHeight();
    }

    public IChartDraw getMainDraw() {
        return mainDraw;
    }

    public IDateTimeFormatter getDateTimeFormatter() {
        return dateTimeFormatter;
    }

    public void setDateTimeFormatter(IDateTimeFormatter dateTimeFormatter) {
        this.dateTimeFormatter = dateTimeFormatter;
    }

    public Typeface getFont400() {
        return font400;
    }

    public Typeface getFont500() {
        return font500;
    }

    public Typeface getFont600() {
        return font600;
    }

    public void setFont400(Typeface font400) {
        this.font400 = font400;
    }

    public void setFont500(Typeface font500) {
        this.font500 = font500;
    }

    public void setFont600(Typeface font600) {
        this.font600 = font600;
    }

    public OrderData getOrderData() {
        return orderData;
    }

    public List<OrderRecordEntity> getOrderRecordEntityList() {
        return orderRecords;
    }

    public void setOrderRecordEntityList(List<OrderRecordEntity> list) {
        // Keeps the caller's list itself, so later changes to that list appear on the next draw.
        orderRecords = list;
        invalidate();
    }

    public void setOnKChartViewClickListener(KChartClickListener kChartClickListener) {
    }

    public void setOnKChartViewShowIndexChanged(ShowIndexChangedListener showIndexChangedListener) {
    }

    public void setOnFullScreenIconClickListener(FullScreenClickListener fullScreenClickListener) {
    }

    public void setOnKChartViewCurrentPriceClickListener(CurrentPriceClickListener currentPriceClickListener) {
    }

    public void setOnMainScaleYListener(MainScaleYListener mainScaleYListener) {
    }

    @Override
    public void setOnScreenScrollChangeListener(IChartView.OnScreenScrollChangeListener mOnScreenScrollChanged) {
        this.screenScrollListener = mOnScreenScrollChanged;
    }

    /**
     * Forwards to the registered listener, if any; notifyRangeChanged calls this with the first
     * visible candle's timestamp.
     */
    @Override
    public void onScreenScrollChanged(int startIndex, int stopIndex, String time) {
        IChartView.OnScreenScrollChangeListener listener = screenScrollListener;
        if (listener != null) {
            listener.onScreenScrollChanged(startIndex, stopIndex, time);
        }
    }

    public void setOrderData(OrderData orderData) {
        this.orderData = orderData;
    }

    public void setCurrentPricePopTextColor(int color) {
        this.currentPricePopTextPaint.setColor(color);
    }

    public void setCurrentPricePopTextSize(float size) {
        this.currentPricePopTextPaint.setTextSize(size);
    }

    public void setCurrentPricePopBorderColor(int color) {
        this.currentPricePopBorderPaint.setColor(color);
    }

    public void setCurrentPricePopBgColor(int color) {
        this.currentPricePopBgPaint.setColor(color);
    }

    public void setCurrentPriceTextSize(float size) {
        this.currentPriceTextPaint.setTextSize(size);
    }

    public void setUTC8(boolean isUTC8) {
        this.utc8 = isUTC8;
    }

    public boolean isDraggingTpSl() {
        return tpSlDragging;
    }

    public boolean isCrossLineEnabled() {
        return enableCrossLine;
    }

    public void setBuyPrice(float buyPrice) {
        this.buyPrice = buyPrice;
    }

    public void setSellPrice(float sellPrice) {
        this.sellPrice = sellPrice;
    }

    public void setBuyPriceTextBgColor(int color) {
        this.buyPriceTextBgColor = color;
    }

    /**
     * Passing null restores the last-close fallback in getCurrentPrice. No redraw is requested
     * here.
     */
    public void setCurrentPrice(Float currentPrice) {
        this.currentPriceOverride = currentPrice;
    }

    public void setAskPriceStr(String askPriceStr) {
        this.askPriceStr = askPriceStr;
    }

    public void setBidPriceStr(String bidPriceStr) {
        this.bidPriceStr = bidPriceStr;
    }

    public void setLogo(int logoResId) {
        this.logoResId = logoResId;
    }

    public int getStartIndex() {
        return startIndex;
    }

    private void setStartIndex(int startIndex) {
        this.startIndex = startIndex;
    }

    private void setStopIndex(int stopIndex) {
        this.stopIndex = stopIndex;
    }

    /**
     * Reference price for the cross-hair percentage: the override when set, otherwise the close of
     * the last candle, or 0 when no candle is available, which drawCrossLine treats as giving a 0%
     * ratio.
     */
    private float getCurrentPrice() {
        Float override = currentPriceOverride;
        if (override != null) {
            return override;
        }
        ICandle item = (IKLine) getItem(itemCount - 1);
        if (item == null) {
            return 0.0F;
        }
        return item.getClosePrice();
    }

    /**
     * Ascent is negative, so descent minus ascent is the full line height; for ascent -9.3 and
     * descent 2.4 this caches 11.7.
     */
    public final float getPriceTextHeight() {
        if (selectedValueFontHeight < 0) {
            priceTextPaint.getFontMetrics(fontMetrics);
            selectedValueFontHeight = fontMetrics.descent - fontMetrics.ascent;
        }
        return selectedValueFontHeight;
    }

    /**
     * Uses getTextBounds, which gives the integer width of the drawn glyphs rather than the
     * advance width from measureText, and caches it per string; empty or null text measures as 0.
     */
    public final int getPriceTextWidth(String text) {
        if (TextUtils.isEmpty(text)) {
            return 0;
        }
        Integer width = (Integer) priceTextWidthCache.get(text);
        if (width == null) {
            priceTextPaint.getTextBounds(text, 0, text.length(), textBoundsRect);
            width = textBoundsRect.width();
            priceTextWidthCache.put(text, width);
        }
        return width;
    }

    /**
     * Maps the touch x to the nearest visible candle and checks that the touch y lies between that
     * candle's high and low. Higher prices have smaller y, so getMainY(high) is the top bound and
     * getMainY(low) the bottom.
     */
    @Override
    public boolean isTouchOnCandle(MotionEvent event) {
        if (xPositions == null || xPositions.length == 0) return false;

        if (itemCount != 0) {
            KLineEntity point = (KLineEntity) getItem(getIndexByX(event.getX()));
            if (point == null) return false;
            float y = event.getY();
            float top = getMainY(point.getHighPrice());
            float bottom = getMainY(point.getLowPrice());
            return y >= top && y <= bottom;
        } else {
            // With no data the selection is also cleared, so the cross-hair cannot point at a
            // missing candle.
            selectedIndex = -1;
        }
        return false;
    }

    /**
     * Reads dimensions and colours from resources, builds the gesture detectors, sets up every
     * paint and creates the entrance animator; the constructor runs this after initAttributes.
     */
    public final void initView() {

        // Makes the framework call onDraw even if the superclass is a container that skips drawing
        // by default.
        setWillNotDraw(false);

        candleWidth = getContext().getResources().getDimension(R.dimen.chart_candle_width);
        gridValueMarginRight = getResources().getDimension(R.dimen.kline_grid_value_margin_right);
        currentPriceMarginBorder = getResources().getDimension(R.dimen.kline_current_price_value_margin_border);
        valueBorderRadius = getResources().getDimension(R.dimen.kline_current_price_value_border_rad);
        currentPriceLineWidth = getResources().getDimension(R.dimen.kline_current_price_line_width);
        selectLineWidth = getResources().getDimension(R.dimen.kline_select_line_width);
        dashSize = Dimens.smallPadding();

        selectionFeedback = new SelectionFeedback(getContext());

        gestureDetector = new ChartGestureDetector(getContext(), this);
        scaleDetector = new ScaleGestureDetector(getContext(), this);
        chartTopPadding = (int) getResources().getDimension(R.dimen.chart_top_padding);
        // Height of the header band above the main area; it adds Dimens.titleHeight() twice plus
        // spacing, and drawChildItems draws the main legend just above mainRect.top, inside this
        // band.
        topPadding = -Dimens.baseSpacing() + chartTopPadding + Dimens.titleHeight() + Dimens.itemSpacing() + Dimens.titleHeight() + Dimens.smallRadius();
        childOffset = 0;
        childHeight = (int) getResources().getDimension(R.dimen.child_height);
        bottomPadding =  (int) getResources().getDimension(R.dimen.chart_bottom_padding);
        bottomTimeHeight = (int) getResources().getDimension(R.dimen.chart_bottom_time_height);
        chartValueHeight = (int) getResources().getDimension(R.dimen.chart_value_height);

        // Candle width plus gap, read from the same dimensions as candleWidth and candleGap;
        // xPositions and the scroll bounds are built from this value.
        candleStep = getResources().getDimension(R.dimen.chart_candle_width) + getResources().getDimension(R.dimen.chart_candle_gap);
        candleGap = getResources().getDimension(R.dimen.chart_candle_gap);
        backgroundPaint.setColor(ContextCompat.getColor(getContext(), R.color.white));
        selectedBgPaint.setColor(ContextCompat.getColor(getContext(), R.color.chart_selected_value_bg));
        minuteStartColor = ContextCompat.getColor(getContext(), R.color.chart_minuter_start);
        minuteStopColor = ContextCompat.getColor(getContext(), R.color.chart_minuter_stop);

        gridPaint.setColor(ContextCompat.getColor(getContext(), R.color.chart_grid_line));
        gridPaint.setStrokeWidth(getResources().getDimension(R.dimen.chart_grid_line_width));

        textPaint.setColor(ContextCompat.getColor(getContext(), R.color.chart_text));
        textPaint.setTextSize(getResources().getDimension(R.dimen.chart_text_size));
        buySellTextPaint.setTextSize(getResources().getDimension(R.dimen.chart_buy_sell_text_size));
        buySellTextPaint.setColor(Color.WHITE);

        priceTextPaint.setColor(ContextCompat.getColor(getContext(), R.color.chart_price_text));
        priceTextPaint.setTextSize(getResources().getDimension(R.dimen.chart_text_size));
        priceTextPaint.setTypeface(font500);

        timeTextPaint.setColor(ContextCompat.getColor(getContext(), R.color.chart_text));
        timeTextPaint.setTextSize(getResources().getDimension(R.dimen.chart_time_text_size));
        timeTextPaint.setTypeface(font500);

        selectedValueMeasurePaint.setColor(ContextCompat.getColor(getContext(), R.color.chart_selected_value_text));
        selectedValueMeasurePaint.setTextSize(getResources().getDimension(R.dimen.chart_text_size));

        selectedValuePaint.setColor(ContextCompat.getColor(getContext(), R.color.chart_selected_value_text));
        selectedValuePaint.setTextSize(getResources().getDimension(R.dimen.chart_text_size_10));

        selectedLinePaint.setStyle(Paint.Style.FILL);
        selectedLinePaint.setColor(ContextCompat.getColor(getContext(), R.color.chart_selected_line));
        // Dash pattern of smallRadius on and smallPadding off; drawCandles replaces this effect
        // for each cross-line segment it draws.
        selectedLinePaint.setPathEffect(new DashPathEffect(new float[]{Dimens.smallRadius(), Dimens.smallPadding()}, 0));

        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setPathEffect(new DashPathEffect(new float[]{Dimens.smallRadius(), Dimens.smallPadding()}, 0));
        linePaint.setStrokeWidth(currentPriceLineWidth);

        dashedPaint.setStyle(Paint.Style.STROKE);
        dashedPaint.setPathEffect(new DashPathEffect(new float[]{Dimens.smallRadius(), Dimens.smallPadding()}, 0));
        dashedPaint.setStrokeWidth(currentPriceLineWidth);

        redLinePaint.setStyle(Paint.Style.STROKE);
        redLinePaint.setColor(ContextCompat.getColor(getContext(), R.color.chart_red));
        redLinePaint.setPathEffect(new DashPathEffect(new float[]{Dimens.smallRadius(), Dimens.smallPadding()}, 0));
        redLinePaint.setStrokeWidth(currentPriceLineWidth);

        crossTextPaint.setStyle(Paint.Style.FILL);
        crossTextPaint.setTextSize(getResources().getDimension(R.dimen.chart_text_size));
        crossTextPaint.setTypeface(font500);

        lineStrokePaint.setStrokeWidth(currentPriceLineWidth);

        currentPricePopBgPaint.setStyle(Paint.Style.FILL);
        currentPricePopBgPaint.setColor(ContextCompat.getColor(getContext(), R.color.chart_current_price_pop_bg_cd0e1024));
        currentPricePopBgPaint.setStrokeWidth(Dimens.baseSpacing());

        currentPricePopBorderPaint.setStyle(Paint.Style.STROKE);
        currentPricePopBorderPaint.setColor(ContextCompat.getColor(getContext(), R.color.chart_current_price_pop_border_55628a));
        currentPricePopBorderPaint.setStrokeWidth(Dimens.baseSpacing());

        currentPricePopTextPaint.setStyle(Paint.Style.FILL);
        currentPricePopTextPaint.setColor(ContextCompat.getColor(getContext(), R.color.chart_current_price_pop_text_a2abc6));
        currentPricePopTextPaint.setStrokeWidth(Dimens.baseSpacing());
        currentPricePopTextPaint.setTextSize(getResources().getDimension(R.dimen.chart_buy_sell_text_size));

        currentPriceTextPaint.setStyle(Paint.Style.FILL);
        currentPriceTextPaint.setColor(ContextCompat.getColor(getContext(), R.color.chart_current_price_text));
        currentPriceTextPaint.setTextSize(getResources().getDimension(R.dimen.chart_buy_sell_text_size));

        orderTextPaint.setStyle(Paint.Style.FILL);
        orderTextPaint.setTextSize(getResources().getDimension(R.dimen.chart_buy_sell_text_size));

        orderStrokePaint.setStyle(Paint.Style.STROKE);
        orderStrokePaint.setStrokeWidth(Dimens.borderWidth());

        orderFillTextPaint.setStyle(Paint.Style.FILL);
        orderFillTextPaint.setTextSize(getResources().getDimension(R.dimen.chart_buy_sell_text_size));

        orderPaint.setStyle(Paint.Style.FILL);

        borderPaint.setStyle(Paint.Style.STROKE);

        // Runs from 0 to 1. While it runs, computeRangeAndScale shortens stopIndex by the animated
        // fraction so the candles appear from left to right, and each frame requests a redraw.
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(animationDuration);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                invalidate();
            }
        });
        // Applies the XML font, if one was given, after the styles above, so it replaces the
        // font500 set earlier on the price, time and cross paints; paints not listed here keep
        // their own typeface.
        setTextTypeFace(gridPaint);
        setTextTypeFace(textPaint);
        setTextTypeFace(priceTextPaint);
        setTextTypeFace(timeTextPaint);
        setTextTypeFace(selectedValueMeasurePaint);
        setTextTypeFace(selectedValuePaint);
        setTextTypeFace(backgroundPaint);
        setTextTypeFace(selectedBgPaint);
        setTextTypeFace(selectedLinePaint);
        setTextTypeFace(linePaint);
        setTextTypeFace(borderPaint);
        setTextTypeFace(currentPriceTextPaint);
        setTextTypeFace(currentPricePopBgPaint);
        setTextTypeFace(currentPricePopBorderPaint);
        setTextTypeFace(currentPricePopTextPaint);

        // Line and label paints for order, TP and SL drawing are set up last.
        setupPaintStyles();
    }

    public interface MainScaleYListener {

    }

    public interface KChartClickListener {

    }

    public interface CurrentPriceClickListener {

    }

    public interface ShowIndexChangedListener {

    }

    public interface FullScreenClickListener {

    }

    public interface ChartEventListener {
    }

    /**
     * Reads the KChartView styleable. With null attrs, as from the one-argument constructor,
     * textTypeface stays null and both margins keep their field values.
     */
    public final void initAttributes(AttributeSet attrs) {
        if (attrs == null) return;

        TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.KChartView);

        int fontFamilyResId = ta.getResourceId(R.styleable.KChartView_android_fontFamily, 0);
        if (fontFamilyResId != 0) {
            textTypeface = FontLoader.getFont(getContext(), fontFamilyResId);
        }

        fullScreenMarginBottom = ta.getDimension(R.styleable.KChartView_full_screen_margin_bottom, Dimens.defaultFullScreenMarginBottom());
        logoBottomMargin = ta.getDimension(R.styleable.KChartView_logo_margin_bottom, Dimens.defaultLogoMargin());

        // The TypedArray is handed back once the three values have been read.
        ta.recycle();
    }

    /**
     * Does nothing unless an XML font was loaded, so paints keep their defaults when none is set.
     */
    private void setTextTypeFace(Paint textPaint) {
        if (textPaint != null && textTypeface != null)
            textPaint.setTypeface(textTypeface);
    }

    /**
     * How far the chart may scroll past its data: the chart width minus five candles at the
     * current scale. With width 1080, step 8 and scale 1 this is 1080 - 40 = 1040. It is
     * recomputed on first layout and on every scale change.
     */
    public void updateOverScrollRange() {
        overScrollRange = chartWidth - candleStep * 5.0F * chartScaleX;
    }

    /**
     * Turns the overscroll pixels into unscaled units and negates them; with width 1080, step 8
     * and scale 2 the range is 1000, giving -500.
     */
    @Override
    public int getMinScrollX() {
        return (int) -(overScrollRange / chartScaleX);
    }

    /**
     * Span of the translate range plus the overscroll allowance. For 100 candles, step 8, width
     * 1080 and scale 1: min translate is -792 + 1080 - 4 = 284 and max is 4, so the span rounds to
     * -280, and -280 - (-1040) = 760.
     */
    @Override
    public int getMaxScrollX() {
        return Math.round((getMaxTranslateX() - getMinTranslateX())) - getMinScrollX();
    }

    /**
     * translateX at scroll 0, which puts the last candle's centre half a step inside the right
     * edge: its screen x becomes (chartWidth / scale - step / 2) * scale.
     */
    private float getMinTranslateX() {
        return -maxOffsetX + chartWidth / chartScaleX - candleStep / 2;
    }

    /**
     * translateX that puts the first candle, at x 0, half a step inside the left edge.
     */
    private float getMaxTranslateX() {
        return candleStep / 2;
    }

    /**
     * Scroll 0 shows the newest candle at the right edge. A positive scroll moves the view back in
     * time, and the negative initialScrollX leaves empty space to the right of the newest candle.
     */
    private void setTranslateXFromScrollX(int scrollX) {
        translateX = scrollX + getMinTranslateX();
    }

    public void setFullScreenLeft(boolean left) {
        fullScreenLeft = left;
    }

    public void setShowLastPriceLine(boolean show) {
        showLastPriceLine = show;
    }

    /**
     * Entering drawing mode clears any order, TP or SL selection, and while inDrawing is true the
     * TP and SL line hit tests return false.
     */
    public void setInDrawingStatue(boolean inDrawing) {
        this.inDrawing = inDrawing;
        if (inDrawing) {
            clearLineSelection();
        }
    }

    /**
     * Reports the visible window: first and last candle indices, their screen x and the current
     * price range; both timestamp arguments are passed as 0. Any exception is printed and
     * swallowed so a listener failure cannot abort the draw that called this.
     */
    public void notifyRangeChanged(boolean needUpdateParentTime) {
        try {
            if (itemCount > 1) {
                int startIndex1 = startIndex;
                float startX = toScreenX(getXPosition(startIndex1));
                float stopX = toScreenX(getXPosition(stopIndex));
                KLineEntity klineEntity = (KLineEntity) getItem(startIndex1);
                if (needUpdateParentTime) {
                    // onSizeChanged passes false here, so layout changes do not report a time to
                    // the scroll listener.
                    onScreenScrollChanged(startIndex, stopIndex, klineEntity.timestamp);
                }
                if (chartRangeListener == null) return;
                chartRangeListener.onRangeChanged(0, maxPrice, 0, minPrice, startIndex, startX, stopIndex, stopX);
            } else {
                // With one candle or none, the left x is passed for both ends of the window.
                if (chartRangeListener == null) return;
                float startX = toScreenX(getXPosition(startIndex));
                chartRangeListener.onRangeChanged(0, maxPrice, 0, minPrice, startIndex, startX, stopIndex, startX);
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }

    }

    /**
     * Inverse of getMainY. With maxPrice 110, mainRect.top 100 and pixelsPerPrice 5, y 150 gives
     * 110 - 50 / 5 = 100.
     */
    public float yToPrice(float y) {
        return maxPrice - ((y - mainRect.top) / pixelsPerPrice);
    }

    /**
     * Rebuilds the cached line arrays used by drawGrid. Each array is reused while its length
     * still fits and reallocated when row, column or pane counts change.
     */
    public final void updateGridLines() {
        // 更新网格缓存
        float rowHeight = mainRect.height() / (float) gridRows;
        // Four rows need five lines, so 5 * 4 = 20 floats.
        int linesNeeded = (gridRows + 1) * 4; // 每个分割有四个坐标值，起始点和终点的x, y坐标
        int index = 0;

        if (horizontalGridLines == null || horizontalGridLines.length != linesNeeded) {
            horizontalGridLines = new float[linesNeeded];
        }

        for (int i = 0; i <= gridRows; i++) {
            // Rows are evenly spaced, the first on mainRect.top and the last on mainRect.bottom.
            float y = i * rowHeight + mainRect.top;
            horizontalGridLines[index++] = 0f;
            horizontalGridLines[index++] = y;
            horizontalGridLines[index++] = chartWidth;
            horizontalGridLines[index++] = y;
        }

        // 更新垂直分割线的缓存（整数除法）
        float colWidth = chartWidth / gridColumns;
        // The integer division above drops any remainder: with width 1082 and 4 columns each
        // column is 270, so the last vertical line lands at 1080.
        linesNeeded = (gridColumns + 1) * 4;
        if (verticalGridLines == null || verticalGridLines.length != linesNeeded) {
            verticalGridLines = new float[linesNeeded];
        }

        index = 0;
        for (int i = 0; i <= gridColumns; i++) {
            // Vertical lines run from y 0, through the header band, down to the bottom of the main
            // area.
            float x = i * colWidth;
            verticalGridLines[index++] = x;
            verticalGridLines[index++] = 0f;
            verticalGridLines[index++] = x;
            verticalGridLines[index++] = mainRect.bottom;
        }

        // 更新 childBarLines
        linesNeeded = childDraws.size() * 8;
        // Each pane adds two full-width lines, its bottom then its top, eight floats in all.
        index = 0;

        if (childBarLines == null || childBarLines.length != linesNeeded) {
            childBarLines = new float[linesNeeded];
        }

        for (int i = 0; i < childDraws.size(); i++) {
            ChildChartDraw childDraw = childDraws.get(i);
            childBarLines[index++] = 0f;
            childBarLines[index++] = childDraw.rect.bottom;
            childBarLines[index++] = chartWidth;
            childBarLines[index++] = childDraw.rect.bottom;
            childBarLines[index++] = 0f;
            childBarLines[index++] = childDraw.rect.top;
            childBarLines[index++] = chartWidth;
            childBarLines[index++] = childDraw.rect.top;
        }

        // 更新子项网格线
        int childRows = gridColumns - 1;
        // Only the inner column lines are drawn in the panes: with 4 columns that is 3 lines per
        // pane, at 270, 540 and 810 for a width of 1080.
        linesNeeded = childRows * childDraws.size() * 4;
        index = 0;
        if (childGridLines == null || childGridLines.length != linesNeeded) {
            childGridLines = new float[linesNeeded];
        }

        // Outer loop over columns, inner over panes, so the array is ordered by column; drawLines
        // does not depend on that order.
        for (int i = 1; i < gridColumns; i++) {
            for (int j = 0; j < childDraws.size(); j++) {
                ChildChartDraw childDraw = childDraws.get(j);
                childGridLines[index++] = i * colWidth;
                childGridLines[index++] = childDraw.rect.top;
                childGridLines[index++] = i * colWidth;
                childGridLines[index++] = childDraw.rect.bottom;
            }
        }
    }

    /**
     * One pass over the visible window that widens the accumulators computeRangeAndScale reset
     * just before. NaN results from a renderer are skipped, so an indicator with no value for a
     * candle does not affect the range.
     */
    public final void computeHighLowRange() {
        for (int i = startIndex; i <= stopIndex; i++) {
            IKLine klineEntity = (IKLine) getItem(i);
            // Missing candles are skipped, so a window that reaches past the data only scans the
            // candles that exist.
            if (klineEntity == null) {
                continue;
            }

            // The main price range and the high/low tracking only run when a main renderer is set;
            // the pane ranges below are updated either way.
            if (mainDraw != null) {
                // 获取当前项的最高和最低价格
                float maxHighPrice = klineEntity.getHighPrice();
                // The raw high and low are tracked apart from the renderer-reported range, for the
                // high/low marks and the order line test.
                float minLowPrice = klineEntity.getLowPrice();

                // 更新最高和最低价格
                if (this.maxHighPrice < maxHighPrice) {
                    // A strict comparison keeps the first, leftmost index when several candles
                    // share the same high, and likewise for the low below.
                    this.maxHighPrice = maxHighPrice;
                    maxPriceIndex = i; // 记录最高价格的位置
                }

                if (this.minLowPrice > minLowPrice) {
                    this.minLowPrice = minLowPrice;
                    minPriceIndex = i; // 记录最低价格的位置
                }

                // 合并主图和主图子项的范围计算
                float maxPrice = mainDraw.getMaxValue(klineEntity, i);
                // The main range is the union of what the main renderer and every main overlay
                // report for each candle.
                if (!Float.isNaN(maxPrice)) {
                    this.maxPrice = Math.max(this.maxPrice, maxPrice);
                }
                float minPrice = mainDraw.getMinValue(klineEntity, i);
                if (!Float.isNaN(minPrice)) {
                    this.minPrice = Math.min(this.minPrice, minPrice);
                }

                if (!mainChildDraws.isEmpty()) {
                    for (IChartDraw childDraw : mainChildDraws) {
                        maxPrice = childDraw.getMaxValue(klineEntity, i);
                        if (!Float.isNaN(maxPrice)) {
                            this.maxPrice = Math.max(this.maxPrice, maxPrice);
                        }
                        minPrice = childDraw.getMinValue(klineEntity, i);
                        if (!Float.isNaN(minPrice)) {
                            this.minPrice = Math.min(this.minPrice, minPrice);
                        }
                    }
                }

            }

            // 计算子项的范围
            if (!childDraws.isEmpty()) {
                // Each pane keeps its own min and max, so panes scale independently of each other
                // and of the main area.
                for (ChildChartDraw childDraw : childDraws) {
                    float minChild = childDraw.getMinValue(klineEntity, i);
                    if (!Float.isNaN(minChild)) {
                        childDraw.minValue = Math.min(childDraw.minValue, minChild);
                    }

                    float maxChild = childDraw.getMaxValue(klineEntity, i);
                    if (!Float.isNaN(maxChild)) {
                        childDraw.maxValue = Math.max(childDraw.maxValue, maxChild);
                    }
                }
            }

        }
    }

    /**
     * Computes the visible window, the padded price range and the vertical scales; onDraw calls it
     * first, and the steps must stay in this order because each reads what the previous one wrote.
     */
    public final void computeRangeAndScale() {
        // Unless the cross-hair is being held, any selection is cleared on each draw.
        if (!isCrossLineUntilTouch()) {
            selectedIndex = -1;
        }

        // 初始化高低点范围
        maxHighPrice = Float.MIN_VALUE;
        // Starting values that any real price will replace in computeHighLowRange.
        minLowPrice = Float.MAX_VALUE;
        maxPrice = Float.MIN_VALUE;
        minPrice = Float.MAX_VALUE;

        // 初始化 child 范围
        if (!childDraws.isEmpty()) {
            for (ChildChartDraw childDraw : childDraws) {
                childDraw.minValue = Float.MAX_VALUE;
                // -Float.MAX_VALUE rather than Float.MIN_VALUE, which is positive, so any finite
                // value, negative ones included, becomes the first pane maximum.
                childDraw.maxValue = -Float.MAX_VALUE;
            }
        }

        // 计算开始和结束索引
        setStartIndex(findNearestIndex(screenToIndex(0)));
        // The left and right screen edges are turned into unscaled x and snapped to the nearest
        // candle, so the window can include a candle whose centre lies slightly off screen.
        setStopIndex(findNearestIndex(screenToIndex(chartWidth)));

        // 计算价格范围
        computeHighLowRange();

        // 动画更新最大值和最小值
        updateAnimatedRange();

        // Kept before the margin is added below.
        lastMaxPrice = maxPrice;
        lastMinPrice = minPrice;

        // 设置范围的扩展
        flatRange = maxPrice == minPrice;
        // Adds a 5% margin at both ends; a flat range would give zero height, so then 5% of the
        // price itself is used. Range 99 to 121 becomes 97.9 to 122.1, and a flat 50 becomes 47.5
        // to 52.5.
        float offset = (flatRange ? maxPrice : maxPrice - minPrice) * 0.05f;
        maxPrice = maxPrice + offset;
        minPrice = minPrice - offset;

        // With a 400 px main area and the range 97.9 to 122.1, this is 400 / 24.2, about 16.5 px
        // per price unit.
        pixelsPerPrice = (mainRect.height() * 1.f) / (maxPrice - minPrice);

        // 更新 child 项的比例
        if (!childDraws.isEmpty()) {
            // Each pane's height minus chartValueHeight is the space its values map into, leaving
            // a strip at the pane top for its text.
            for (ChildChartDraw childDraw : childDraws) {
                childDraw.scaleY = (childDraw.rect.height() - chartValueHeight) * 1.f / (childDraw.maxValue - childDraw.minValue);
            }
        }

        // 计算动画后的 stopIndex
        if (animator.isRunning()) {
            // While the entrance animator runs, the window is cut to the animated fraction: start
            // 100, stop 160 and value 0.5 give stopIndex 130.
            float value = (float) animator.getAnimatedValue();
            stopIndex = startIndex + Math.round(value * (stopIndex - startIndex));
        }

        // true, so the scroll listener also receives the first visible candle's time.
        notifyRangeChanged(true);
    }

    /**
     * Only the first visible candle also adds its predecessor, so the list holds the window plus
     * one neighbour on the left, in drawing order; only the screen x values are stored.
     */
    public final void addPointPair(IKLine lastPoint, IKLine currentPoint, float lastX, float lastScreenX,
                                   float currentX, float currentScreenX, int index) {
        if (index == startIndex) {
            pointList.add(new Pair<>(lastScreenX, lastPoint));
        }
        pointList.add(new Pair<>(currentScreenX, currentPoint));
    }

    /**
     * Paints used by the order, TP and SL line drawing, set up once at the end of initView.
     */
    public final void setupPaintStyles() {
        Paint.Style stroke = Paint.Style.STROKE;
        Paint.Style fill = Paint.Style.FILL;

        // 设置基准线的虚线画笔
        positionLinePaint.setStyle(stroke);
        positionLinePaint.setAntiAlias(true);
        positionLinePaint.setStrokeWidth(Dimens.baseSpacing());
        // Dash of 8 px on and 8 px off, starting 1 px into the pattern.
        positionLinePaint.setPathEffect(new DashPathEffect(new float[]{8, 8, 8, 8}, 1));

        // 订单标签文字的画笔
        measurePaint.setStyle(fill);
        measurePaint.setTextSize(Dimens.orderTextSize());
        measurePaint.setTextAlign(Paint.Align.LEFT);

        // 填充样式的画笔
        fillPaint.setStyle(fill);
        fillPaint.setAntiAlias(true);

        // 轮廓样式的画笔
        outlinePaint.setStyle(stroke);
        outlinePaint.setStrokeWidth(Dimens.borderWidth());
        outlinePaint.setAntiAlias(true);

        // 填充形的画笔
        fillShapePaint.setStyle(fill);
        fillShapePaint.setAntiAlias(true);
    }

    /**
     * Fills the remaining height with the main area after the header, footer, time strip and
     * panes. With height 1200, top 120, bottom 20, time 40 and two 150 px panes, main is 720 high
     * (120 to 840) and the panes sit at 880 to 1030 and 1030 to 1180. chartWidth must already be
     * set, as onSizeChanged does before calling this.
     */
    public final void layoutChildRects(int childType, int viewHeight) {
        // 计算主图的高度
        int mainHeight = viewHeight - topPadding - bottomPadding - bottomTimeHeight - childHeight * childDraws.size();

        // 初始化主图和全屏图的矩形
        mainRect = new Rect(0, topPadding, chartWidth, topPadding + mainHeight);
        // Same width and bottom as the main area but starting at y 0, so it includes the header
        // band.
        fullRect = new Rect(0, 0, chartWidth, topPadding + mainHeight);

        // 更新各个子项
        if (!childDraws.isEmpty()) {
            // Panes are stacked in childDraws order directly below the time strip.
            for (int i = 0; i < childDraws.size(); i++) {
                ChildChartDraw childDraw = childDraws.get(i);
                childDraw.rect.set(0, mainRect.bottom + bottomTimeHeight + childHeight * i,
                        chartWidth, mainRect.bottom + bottomTimeHeight + childHeight * (i + 1));
            }
        }
        // Layout changes drop the cached text paint.
        clearCachedTextPaint();
    }

    public final void clearCachedTextPaint() {
        cachedTextPaint = null;
    }

    /**
     * Measured once with selectedValueMeasurePaint and reused; the cross-hair boxes use it as
     * their line height.
     */
    public final float getSelectedValueFontHeight() {
        if (selectedValueFontHeightCache < 0) {
            selectedValueMeasurePaint.getFontMetrics(fontMetrics);
            selectedValueFontHeightCache = fontMetrics.descent - fontMetrics.ascent;
        }
        return selectedValueFontHeightCache;
    }

    /**
     * Advance width from measureText, cached per string; empty or null text returns 0 without
     * measuring.
     */
    public final float getSelectedValueTextWidth(String text) {
        if (TextUtils.isEmpty(text)) {
            return 0.0f;
        }
        Float width = (Float) textWidthCache.get(text);
        if (width == null) {
            width = selectedValuePaint.measureText(text);
            textWidthCache.put(text, width);
        }
        return width;
    }

    /**
     * Half of (descent - ascent - bottom - top), cached once. With ascent -9, descent 2, top -10
     * and bottom 3 this is (2 + 9 - 3 + 10) / 2 = 9; drawChildItems adds it to a pane top to place
     * that pane's legend.
     */
    public final float getAxisTextHeight() {
        if (axisTextHeightCache < 0) {
            textPaint.getFontMetrics(fontMetrics);
            axisTextHeightCache = (fontMetrics.descent - fontMetrics.ascent - fontMetrics.bottom - fontMetrics.top) / 2;
        }
        return axisTextHeightCache;
    }

    /**
     * Same caching as the other width helpers, using the time paint for the x-axis labels.
     */
    public final float getTimeTextWidth(String text) {
        if (TextUtils.isEmpty(text)) {
            return 0.0f;
        }
        Float width = (Float) timeTextWidthCache.get(text);
        if (width == null) {
            width = timeTextPaint.measureText(text);
            timeTextWidthCache.put(text, width);
        }
        return width;
    }

    /**
     * Copies the visible candles' timestamps into datetimes so getIndexByTime can search only the
     * window.
     */
    public final void updateDatetimes() {
        int length = stopIndex - startIndex + 1;

        // An empty window clears the array, which makes getIndexByTime return -1.
        if (length <= 0) {
            datetimes = null;
            return;
        }

        // 如果 datetimes 数组为空或长度发生变化，重新创建数组
        if (datetimes == null || datetimes.length != length) {
            // Reallocated only when the window length changes, so scrolling without zooming reuses
            // the array.
            datetimes = new long[length];
        }

        // 遍历并填充 datetimes 数组
        for (int i = startIndex; i <= stopIndex; i++) {
            // Adapter items must be KLineEntity here; any other type throws ClassCastException.
            long timestamp = ((KLineEntity) getItem(i)).getDatetimeLong();
            datetimes[i - startIndex] = timestamp;
        }
    }

    /**
     * Maps a time to the visible candle at or before it. Timestamps must be ascending for the
     * binary search.
     */
    public final int getIndexByTime(long time) {
        long[] datetimes = this.datetimes;
        if (datetimes == null) {
            return -1;
        }
        // A miss returns -(insertion point) - 1, so -found - 2 is the slot just before the
        // insertion point. With [1000, 2000, 3000] and startIndex 50: 2500 gives -3, slot 1, index
        // 51; 500 gives slot -1, clamped to 50; 4000 gives slot 2, index 52.
        int found = Arrays.binarySearch(datetimes, time);
        // 未命中时取前一个时间点
        int offset = found < 0 ? -found - 2 : found;
        int start = startIndex;
        // Clamped to the visible window.
        return Math.min(Math.max(offset + start, start), stopIndex);
    }

    /**
     * Nearest candle to a screen x, clamped to the visible window. If xPositions does not match
     * itemCount, the current selection is returned unchanged.
     */
    public int getIndexByX(float x) {
        float[] positions = xPositions;
        if (positions != null && itemCount == positions.length) {
            int index = findNearestIndex(screenToIndex(x));
            if (index < startIndex) {
                index = startIndex;
            }
            return index > stopIndex ? stopIndex : index;
        }
        return selectedIndex;
    }

    /**
     * The grid arrays are rebuilt on every draw, so pane or grid changes show without any extra
     * call.
     */
    public final void drawGrid(Canvas canvas) {
        updateGridLines();
        // Top border at y 0.5 so a one-pixel stroke covers the first pixel row instead of being
        // split across two.
        canvas.drawLine(0, 0.5f, chartWidth, 0.5f, gridPaint);
        canvas.drawLines(horizontalGridLines, gridPaint);
        canvas.drawLines(childBarLines, gridPaint);
        canvas.drawLines(verticalGridLines, gridPaint);
        canvas.drawLines(childGridLines, gridPaint);

    }

    /**
     * Draws the logo bitmap near the bottom-left of the main area. Errors are printed and reported
     * instead of thrown, so a bad logo resource does not stop the rest of the frame.
     */
    public final void drawLogo(Canvas canvas) {
        if (!showLogo)
            return;
        try {
            setTextTypeFace(logoPaint);
            logoPaint.setFilterBitmap(true);
            // The drawable is looked up on every draw; it must be a BitmapDrawable, and any other
            // kind throws ClassCastException, which the catch below reports.
            Drawable drawable = ContextCompat.getDrawable(getContext(), logoResId);
            logoBottomMargin = Dimens.logoBottomMargin();
            if (drawable != null) {
                logoBitmap = ((BitmapDrawable) drawable).getBitmap();
                logoRect = new Rect(0, 0, logoBitmap.getWidth(), logoBitmap.getHeight());
                RectF rectF = ObjectPool.obtainRectF();
                // Vertically centred on mainRect.bottom - logoBottomMargin and logoHeight tall;
                // horizontally from left + logoLeftMargin to left + logoWidth + logoRightMargin,
                // so with margins of 12 and width 80 it spans 12 to 92.
                rectF.set(mainRect.left + logoLeftMargin, mainRect.bottom - logoHeight / 2 - logoBottomMargin,
                        mainRect.left + logoWidth + logoRightMargin,
                        mainRect.bottom - logoBottomMargin + logoHeight / 2);
                if (fullScreenLeft) {
                    // In left full-screen mode the logo moves right by the full-screen margin plus
                    // the axis-label margin.
                    rectF.offset(fullScreenMargin + gridValueMarginRight, 0);
                }
                canvas.drawBitmap(logoBitmap, logoRect, rectF, logoPaint);
                ObjectPool.recycleRectF(rectF);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // The message names the method so the report can be traced back to the logo drawing.
            CrashReporter.getInstance().report(new Exception("BaseKChartView.drawLogo e" + e.getMessage()));
        }
    }

    /**
     * Draws the main price labels, each pane's max and min labels, and the time labels under the
     * main area. rightTextContentWidth is only ever raised here.
     */
    public final void drawYAxisLabels(Canvas canvas) {

        // One shared height is used to keep the top and bottom labels inside their areas.
        float textHeight = getPriceTextHeight();
        // 绘制主 Y 轴标签
        if (mainDraw != null) {
            // 计算最大价格和最小价格的文本宽度，以确定右侧的内容宽度
            rightTextContentWidth = Math.max(getPriceTextWidth(formatValue(maxPrice)) + 10, rightTextContentWidth);

            // Plus 10 px of spacing around the widest of the max and min labels.
            rightTextContentWidth = Math.max(getPriceTextWidth(formatValue(minPrice)) + 10, rightTextContentWidth);
            // 计算网格值
            float rowValue = (maxPrice - minPrice) / gridRows;
            // Integer row height, so the label rows can end slightly above mainRect.bottom when
            // the height does not divide evenly.
            int rowSpace = mainRect.height() / gridRows;

            for (int i = 0; i <= gridRows; ++i) {
                // 计算当前网格的价格值
                float value = (rowValue * (gridRows - i) + minPrice);
                // i 0 is the top row and shows maxPrice; i equal to gridRows shows minPrice. With
                // 99 to 121 and 4 rows the labels read 121, 115.5, 110, 104.5, 99.
                String formattedValue = formatValue(value);
                int valueWidth = getPriceTextWidth(formattedValue);

                // 更新右侧内容宽度
                rightTextContentWidth = Math.max((int) gridValueMarginRight + valueWidth, rightTextContentWidth);

                // 计算文本的起始位置
                float baseline = rowSpace * i + mainRect.top;
                // The bottom label moves up and the top label moves down by half a text height so
                // both stay inside the main area.
                if (i == gridRows) {
                    baseline -= textHeight * 0.5f;
                } else if (i == 0) {
                    baseline += textHeight * 0.5f;
                }
                // Converts the row y into a baseline that centres the text on it.
                float yPos = getTextBaseline(priceTextPaint, baseline);

                // 绘制文本
                canvas.drawText(formattedValue, getWidth() - valueWidth - gridValueMarginRight, yPos, priceTextPaint);
            }
        }

        // 绘制子项 Y 轴标签
        if (!childDraws.isEmpty()) {
            for (ChildChartDraw childDraw : childDraws) {
                // 计算子项中每个 Y 轴值
                String maxValue = formatValue(childDraw.maxValue + chartValueHeight / childDraw.scaleY);
                // The max label shows the value at the very top of the pane, since scaleY left
                // chartValueHeight above the data: max 50, chartValueHeight 20 and scaleY 2 give
                // 60.
                int maxValueWidth = getPriceTextWidth(maxValue);
                float maxValueYPos = getTextBaseline(priceTextPaint, childDraw.rect.top + textHeight * 0.5f);

                // 绘制最大值
                canvas.drawText(maxValue, getWidth() - maxValueWidth - gridValueMarginRight, maxValueYPos, priceTextPaint);

                // 计算最小值
                String minValue = formatValue(childDraw.minValue);
                // The min label sits half a text height above the pane bottom.
                int minValueWidth = getPriceTextWidth(minValue);
                float minValueYPos = getTextBaseline(priceTextPaint, childDraw.rect.bottom - textHeight * 0.5f);

                // 绘制最小值
                canvas.drawText(minValue, getWidth() - minValueWidth - gridValueMarginRight, minValueYPos, priceTextPaint);
            }
        }

        // 绘制 X 轴标签
        float timeHeight = getTextBaseline(timeTextPaint, mainRect.bottom + Dimens.timeTextOffset());
        // A quarter of the visible candle count: width 1080, scale 1 and step 8 show 135 candles,
        // so 33. With fewer than four candles visible this is 0 and no time labels are drawn.
        int interval = (int) (chartWidth / chartScaleX / candleStep) / 4;
        // Written back to the static field, which the loop below then steps by.
        timeLabelInterval = interval;
        if (interval != 0) {
            // Rounds the window start down to a multiple of the interval, and the stop up past the
            // next multiple, so labels just off either edge still scroll in smoothly. Start 70,
            // stop 204 and interval 33 give 66 and 231.
            int xFirst = startIndex - startIndex % interval;
            int xLast = stopIndex - stopIndex % interval + interval;
            // Never past the last candle, since adapter.getAxisDate is asked for every j.
            if (xLast >= itemCount - 1) {
                xLast = itemCount - 1;
            }

            // 绘制时间标签
            for (int j = xFirst; j <= xLast; j += timeLabelInterval) {
                if (j % timeLabelInterval == 0) {
                    // Label x is the candle's screen x; the text is then centred on it.
                    float timeStringX = toScreenX(getXPosition(j));
                    String date = adapter.getAxisDate(j);
                    canvas.drawText(date, timeStringX - getTimeTextWidth(date) / 2f, timeHeight, timeTextPaint);
                }
            }
        }

    }

    /**
     * Draws every renderer in three phases, beforeDraw, then drawTranslated for each visible
     * candle, then afterDraw, each in the order main, main overlays, panes. The canvas is shifted
     * by translateX and stretched in x only, so renderers work in unscaled x and pixel y.
     */
    public final void drawCandles(Canvas canvas) {
        canvas.save();
        // Translating by translateX * scale before scaling gives screen x = (x + translateX) *
        // scale, the same formula as toScreenX.
        canvas.translate(translateX * chartScaleX, 0);
        canvas.scale(chartScaleX, 1);

        // 绘制主绘制器
        if (mainDraw != null) {
            mainDraw.beforeDraw(canvas, this);
        }
        // 绘制主子绘制器
        if (!mainChildDraws.isEmpty()) {
            for (IChartDraw childDraw : mainChildDraws) {
                childDraw.beforeDraw(canvas, this);
            }
        }
        // 绘制子绘制器
        if (!childDraws.isEmpty()) {
            for (ChildChartDraw childDraw : childDraws) {
                childDraw.beforeDraw(canvas, this);
            }
        }

        // Cleared here because addPointPair refills it during this candle pass.
        pointList.clear();
        // 绘制每一条数据
        for (int i = startIndex; i <= stopIndex; i++) {
            // Items must be KLineEntity for the renderers.
            KLineEntity currentPoint = (KLineEntity) getItem(i);
            if (currentPoint == null) {
                continue;
            }

            float currentPointX = getXPosition(i);
            // Candle 0 has no predecessor, so it is paired with itself and any segment from the
            // previous candle has zero length.
            KLineEntity lastPoint = (i == 0) ? currentPoint : (KLineEntity) getItem(i - 1);
            if (lastPoint == null) {
                continue;
            }

            float lastX = (i == 0) ? currentPointX : getXPosition(i - 1);
            float currentPointScreenX = toScreenX(currentPointX);
            float lastX1 = toScreenX(lastX);

            // Both the unscaled x and the screen x of each point are handed on, since renderers
            // draw in the scaled canvas but some need pixel positions.
            addPointPair(lastPoint, currentPoint, lastX, lastX1, currentPointX, currentPointScreenX, i);

            if (mainDraw != null) {
                mainDraw.drawTranslated(lastPoint, currentPoint, lastX, lastX1, currentPointX, currentPointScreenX, canvas, this, i);
            }
            // 绘制 Main Child Draws
            if (!mainChildDraws.isEmpty()) {
                for (IChartDraw child : mainChildDraws) {
                    child.drawTranslated(lastPoint, currentPoint, lastX, lastX1, currentPointX, currentPointScreenX, canvas, this, i);
                }
            }

            if (!childDraws.isEmpty()) {
                for (ChildChartDraw child : childDraws) {
                    child.drawTranslated(lastPoint, currentPoint, lastX, lastX1, currentPointX, currentPointScreenX, canvas, this, i);
                }
            }
        }

        // afterDraw runs only after all candles so renderers can finish anything they collected
        // during the pass.
        if (mainDraw != null) {
            mainDraw.afterDraw(canvas, this);
        }
        if (!mainChildDraws.isEmpty()) {
            for (IChartDraw child : mainChildDraws) {
                child.afterDraw(canvas, this);
            }
        }

        if (!childDraws.isEmpty()) {
            for (ChildChartDraw child : childDraws) {
                child.afterDraw(canvas, this);
            }
        }

        // The cross-hair is drawn here, in scaled coordinates, only while it is being held and a
        // candle is selected.
        if (enableCrossLine && crossLineUntilTouch && selectedIndex >= 0) {

            IKLine point = (IKLine) getItem(selectedIndex);
            if (point == null) {
                return;
            }


            // Unscaled x of the selected candle, because the canvas is still scaled.
            float x = getXPosition(selectedIndex);
            // A y inside the time strip snaps to the bottom of the main area.
            float y = clampToBottom(crossLineY);

            selectedLinePaint.setStrokeWidth(selectLineWidth);
            // Dash lengths are divided by the scale so that after the x-stretch they read as 2 dp
            // and 3 dp on screen; at scale 2 this asks dp2px for 1 and 1.5 dp.
            selectedLinePaint.setPathEffect(
                    new DashPathEffect(new float[]{dp2px(2 / chartScaleX), dp2px(3 / chartScaleX)}, 0));
            // The horizontal line starts at -translateX, the unscaled x of the left screen edge,
            // and spans the chart width less the label margin, also divided by the scale.
            canvas.drawLine(-translateX, y, -translateX + (chartWidth - gridValueMarginRight) / chartScaleX, y, selectedLinePaint);

            // 竖直虚线
            selectedLinePaint.setStrokeWidth(selectLineWidth / chartScaleX);
            // The stroke width was divided by the scale just above so the vertical line keeps its
            // width after the x-stretch, and the dash effect is set back to the default pattern.
            selectedLinePaint.setPathEffect(new DashPathEffect(new float[]{Dimens.smallRadius(), Dimens.smallPadding()}, 0));
            // The vertical line runs the full view height, through the main area, time strip and
            // panes.
            canvas.drawLine(x, 0, x, getHeight(), selectedLinePaint);

            // When the newest candle is selected it is reported again on every draw, with
            // isShowBottomTime false.
            if (selectedIndex == itemCount - 1) {
                Object item = getItem(selectedIndex);
                if (item == null) {
                    return;
                }
                onCrossMoved(this, item, selectedIndex, true, isLeftSideTouch, false);
            }
        }

        // Restores the unscaled canvas for the screen-space drawing that follows.
        canvas.restore();
    }

    /**
     * Draws a B or S marker for each order whose time falls inside the visible window: buys sit
     * below the candle low with a triangle pointing up, sells above the high with a triangle
     * pointing down.
     */
    public final void drawOrderMarkers(Canvas canvas) {
        if (!showOrder || orderRecords.isEmpty()) {
            return;
        }

        int startIndex = this.startIndex;
        // Lower time bound: the first visible candle's timestamp.
        KLineEntity klineEntityAtStartIndex = (KLineEntity) adapter.getItem(startIndex);

        int nextStopIndex = this.stopIndex + 1;
        // Upper time bound: the last visible candle's time when more candles exist after the
        // window, otherwise no limit.
        long nextTimestamp = (nextStopIndex < adapter.getCount()) ?
                ((KLineEntity) adapter.getItem(this.stopIndex)).getDatetimeLong() : Long.MAX_VALUE;

        // Must run before getIndexByTime, which searches the array filled here.
        updateDatetimes();

        for (OrderRecordEntity orderRecord : orderRecords) {
            long transactionTime = orderRecord.getTime();
            // Orders outside the visible time span are skipped before any lookup.
            if (transactionTime < klineEntityAtStartIndex.getDatetimeLong() || transactionTime > nextTimestamp) {
                continue;
            }

            // Maps the order time to the candle at or before it; -1 only when the window is empty.
            int timeIndex = getIndexByTime(transactionTime);
            if (timeIndex == -1) {
                continue;
            }

            KLineEntity klineEntity = (KLineEntity) adapter.getItem(timeIndex);
            float high = klineEntity.high;
            float low = klineEntity.low;
            float yHigh = getMainY(high);
            float yLow = getMainY(low);
            // Markers are drawn in screen space, after drawCandles restored the canvas.
            float xPos = toScreenX(getXPosition(timeIndex));
            float radius = Dimens.smallRadius();

            if (orderRecord.isBuy()) {
                float markerSize = Dimens.markerSize();
                RectF rectF = ObjectPool.obtainRectF();
                // Box 2 * markerSize wide and high, centred on the candle and placed itemSpacing
                // below the low.
                rectF.set(xPos - markerSize, yLow + Dimens.itemSpacing(), xPos + markerSize, yLow + Dimens.itemSpacing() + markerSize * 2);

                float centerX = rectF.centerX();
                float centerY = rectF.centerY();

                Path trianglePath = ObjectPool.obtainPath();
                // The triangle base starts half a pixel inside the box top so the two shapes meet
                // without a gap; its tip sits smallPadding above.
                trianglePath.moveTo(centerX - markerSize / 2, rectF.top + 0.5f);
                trianglePath.lineTo(centerX + markerSize / 2, rectF.top + 0.5f);
                trianglePath.lineTo(centerX, rectF.top - Dimens.smallPadding());
                trianglePath.close();

                // mainDraw must be a MainDraw for its buy and sell paints; otherwise the cast
                // throws and onDraw's catch reports it, ending that frame.
                canvas.drawPath(trianglePath, ((MainDraw) mainDraw).buyPaint);
                canvas.drawRoundRect(rectF, radius, radius, ((MainDraw) mainDraw).buyPaint);

                String buyText = "B";
                // The B and S widths are cached in fields by getBuySellTextWidth.
                float buyTextWidth = getBuySellTextWidth(buyText);
                float textX = centerX - buyTextWidth * 0.5f;
                // Text is centred vertically on the box centre.
                float textY = getTextBaseline(buySellTextPaint, centerY);
                canvas.drawText(buyText, textX, textY, buySellTextPaint);

                ObjectPool.recyclePath(trianglePath);
                ObjectPool.recycleRectF(rectF);
            } else {
                float markerSize = Dimens.markerSize();
                RectF rectF = ObjectPool.obtainRectF();
                // Mirror of the buy case: the box sits itemSpacing above the candle high.
                rectF.set(xPos - markerSize, yHigh - Dimens.itemSpacing() - markerSize * 2, xPos + markerSize, yHigh - Dimens.itemSpacing());

                float centerX = rectF.centerX();
                float centerY = rectF.centerY();

                Path trianglePath = ObjectPool.obtainPath();
                // Triangle hangs from the box bottom, pointing down at the candle.
                trianglePath.moveTo(centerX - markerSize / 2, rectF.bottom - 0.5f);
                trianglePath.lineTo(centerX + markerSize / 2, rectF.bottom - 0.5f);
                trianglePath.lineTo(centerX, rectF.bottom + Dimens.smallPadding());
                trianglePath.close();

                // Same cast requirement as the buy branch.
                canvas.drawPath(trianglePath, ((MainDraw) mainDraw).sellPaint);
                canvas.drawRoundRect(rectF, radius, radius, ((MainDraw) mainDraw).sellPaint);

                String sellText = "S";
                float sellTextWidth = getBuySellTextWidth(sellText);
                float sellTextX = centerX - sellTextWidth * 0.5f;
                float sellTextY = getTextBaseline(buySellTextPaint, centerY);
                canvas.drawText(sellText, sellTextX, sellTextY, buySellTextPaint);

                ObjectPool.recyclePath(trianglePath);
                ObjectPool.recycleRectF(rectF);
            }
        }
    }

    /**
     * Draws the label for a TP or SL price being dragged: a left box with type, drag text and
     * currency, a right price box and a dashed line joining them. It returns at once when there is
     * no order or the main renderer is in line mode.
     */
    public final void drawDraggingTpSl(Canvas canvas) {
        if (orderData == null) return;
        // Line mode hides all order-related lines, in this method and in drawOrderLine,
        // drawStopLoss and drawTakeProfit.
        if (this.mainDraw instanceof MainDraw && ((MainDraw) this.mainDraw).isLineMode()) return;

        // The drag price is clamped to the visible price range so the label never leaves the main
        // area.
        if (editingPrice > maxPrice) editingPrice = maxPrice;
        if (editingPrice < minPrice) editingPrice = minPrice;

        String actionText = dragPriceText;
        String currencyType = orderData.getCurrencyType();
        String orderTypeText;
        int color;

        // A buy order is closed at the bid (sellPrice), so a price at or above it is profit (TP)
        // and below it loss (SL); a sell order uses the ask (buyPrice) the other way round. Buy
        // with bid 100: 101 is TP in buyColor, 99 is SL in sellColor.
        if (orderData.isBuy()) {
            orderTypeText = editingPrice >= sellPrice ? "TP" : "SL";
            color = editingPrice >= sellPrice ? buyColor : sellColor;
        } else {
            orderTypeText = editingPrice <= buyPrice ? "TP" : "SL";
            color = editingPrice <= buyPrice ? buyColor : sellColor;
        }
        // All parts of the label are centred on this y.
        float y = getMainY(editingPrice);
        float padding = Dimens.labelPadding();
        float margin = Dimens.smallRadius();
        float offsetX = Dimens.smallRadius();
        float borderWidth = Dimens.borderWidth();

        measurePaint.setColor(highlightTextColor);
        String totalText = orderTypeText + actionText + currencyType;
        measurePaint.getTextBounds(totalText, 0, totalText.length(), textBoundsRect);
        // priceBoxHeight is shared by the order, TP, SL and drag labels and only grows, so all the
        // boxes keep the height of the tallest text measured so far.
        if (priceBoxHeight <= 0) {
            priceBoxHeight = textBoundsRect.height();
        } else {
            priceBoxHeight = Math.max(priceBoxHeight, textBoundsRect.height());
        }
        // Ink width of all three texts together; the left box adds padding on top of it.
        int totalWidth = textBoundsRect.width();

        // 绘制第一个矩形框
        measurePaint.getTextBounds(orderTypeText, 0, orderTypeText.length(), textBoundsRect);
        // Widths of the parts are measured separately to place the dividers between them.
        int orderTypeWidth = textBoundsRect.width();
        measurePaint.getTextBounds(actionText, 0, actionText.length(), textBoundsRect);
        int actionTextWidth = textBoundsRect.width();

        RectF rect = ObjectPool.obtainRectF();
        // Left box: from Dimens.labelStartX, wide enough for the texts plus six paddings, and
        // priceBoxHeight plus a margin on each side, centred on y.
        rect.set(Dimens.labelStartX(), y - priceBoxHeight * 0.5f - margin, Dimens.labelStartX() + totalWidth + 6.0f * padding,
                priceBoxHeight * 0.5f + y + margin);
        // Filled, then outlined in the same colour.
        fillShapePaint.setColor(color);
        canvas.drawRoundRect(rect, offsetX, offsetX, fillShapePaint);
        outlinePaint.setColor(color);
        canvas.drawRoundRect(rect, offsetX, offsetX, outlinePaint);

        // Walks left to right: text, padding, divider, padding, next text.
        float leftX = rect.left + padding;
        measurePaint.setColor(Color.WHITE);
        canvas.drawText(orderTypeText, leftX, getTextBaseline(measurePaint, rect.centerY()), measurePaint);
        leftX += orderTypeWidth + padding;
        // Dividers are drawn with the text paint, so they take its colour.
        canvas.drawLine(leftX, rect.top, leftX, rect.bottom, measurePaint);

        // Skips the divider's border width and a padding before the next text.
        leftX += borderWidth + padding;
        canvas.drawText(actionText, leftX, getTextBaseline(measurePaint, rect.centerY()), measurePaint);
        leftX += actionTextWidth + padding;
        canvas.drawLine(leftX, rect.top, leftX, rect.bottom, measurePaint);

        leftX += borderWidth + padding;
        canvas.drawText(currencyType, leftX, getTextBaseline(measurePaint, rect.centerY()), measurePaint);

        // The price box on the right uses the light text colour.
        measurePaint.setColor(lightTextColor);
        String actualPrice = formatValue(this.editingPrice);
        measurePaint.getTextBounds(actualPrice, 0, actualPrice.length(), textBoundsRect);
        fillShapePaint.setColor(color);
        // Right-aligned to the axis label margin, as wide as the price text plus two paddings.
        float fillRectLeft = getWidth() - gridValueMarginRight - textBoundsRect.width() - 2.0f * padding;
        RectF fillRect = ObjectPool.obtainRectF();
        fillRect.set(fillRectLeft, y - priceBoxHeight * 0.5f - margin,
                textBoundsRect.width() + fillRectLeft + 2.0f * padding, priceBoxHeight * 0.5f + y + margin);
        canvas.drawRoundRect(fillRect, offsetX, offsetX, fillShapePaint);
        // The baseline is the box bottom minus the margin, not a centred baseline.
        canvas.drawText(actualPrice, fillRect.left + padding, fillRect.bottom - margin, measurePaint);
        outlinePaint.setColor(currentPriceCircleColor);
        // A small ring just left of the price box marks where the line meets the axis.
        canvas.drawCircle(fillRect.left - Dimens.smallPadding(), fillRect.centerY(), Dimens.smallPadding(), outlinePaint);

        // 绘制连接线
        Path path = ObjectPool.obtainPath();
        // The dashed connector runs from markerSize left of the price box to the right edge of the
        // left box.
        path.moveTo(fillRect.left - Dimens.markerSize(), y);
        path.lineTo(rect.right, y);
        // The connector uses the TP or SL colour chosen above.
        positionLinePaint.setColor(color);
        canvas.drawPath(path, positionLinePaint);

        // 回收资源
        ObjectPool.recyclePath(path);
        ObjectPool.recycleRectF(rect);
        ObjectPool.recycleRectF(fillRect);
    }

    /**
     * Draws the open-position line: a left box with direction, volume and profit, a right box with
     * the open price and a dashed line between them.
     */
    public final void drawOrderLine(Canvas canvas) {
        // 简化模式下不绘制订单线
        if (mainDraw instanceof MainDraw && ((MainDraw) mainDraw).isLineMode()) {
            return;
        }

        // 如果不需要绘制订单线或价格超出范围
        if (!drawPositionLine || orderData == null || orderData.getOpenPrice() > maxHighPrice || orderData.getOpenPrice() < minLowPrice) {
            // Hidden when the line is off, no order is set, or the open price is outside the raw
            // high and low of the visible candles.
            return;
        }

        // The open price sets the vertical centre of both boxes and the line.
        float priceY = getMainY(orderData.getOpenPrice());
        float assetTimePadding = Dimens.labelPadding();
        float verticalPadding = Dimens.smallRadius();
        float rectRadius = Dimens.smallRadius();
        float borderWidth = Dimens.borderWidth();
        // Buy orders use buyColor and sell orders sellColor for both boxes and the line.
        int color = orderData.isBuy() ? buyColor : sellColor;
        String direction = orderData.isBuy() ? "BUY" : "SELL";
        // The volume text gets the localized lots suffix from resources.
        String volume = orderData.getVolume() + getContext().getString(R.string.lots);
        // Profit text comes ready formatted from OrderData.
        String latestProfitUI = orderData.getProfitUI();

        // 计算文本边界和间距
        measurePaint.getTextBounds(direction + volume + latestProfitUI, 0, (direction + volume + latestProfitUI).length(), textBoundsRect);
        // 确定最大矩形高度
        if (priceBoxHeight <= 0) {
            // Shares priceBoxHeight with the TP, SL and drag labels, which only grows.
            priceBoxHeight = textBoundsRect.height();
        } else {
            priceBoxHeight = Math.max(priceBoxHeight, textBoundsRect.height());
        }
        // Ink width of all three texts together, which sizes the left box.
        int totalWidth = textBoundsRect.width();

        // Direction and volume widths place the divider lines.
        measurePaint.getTextBounds(direction, 0, direction.length(), textBoundsRect);
        int directionWidth = textBoundsRect.width();
        measurePaint.getTextBounds(volume, 0, volume.length(), textBoundsRect);
        int volumeWidth = textBoundsRect.width();

        // 创建订单矩形
        if (buyOrderRect == null) buyOrderRect = ObjectPool.obtainRectF();
        // buyOrderRect stays a field, taken from the pool once and reset on every draw.
        buyOrderRect.set(Dimens.labelStartX(), priceY - priceBoxHeight * 0.5f - verticalPadding, Dimens.labelStartX() + totalWidth + 6.0f * assetTimePadding, priceBoxHeight * 0.5f + priceY + verticalPadding);

        // 填充矩形并描边
        fillShapePaint.setColor(color);
        canvas.drawRoundRect(buyOrderRect, rectRadius, rectRadius, fillShapePaint);
        outlinePaint.setColor(color);
        canvas.drawRoundRect(buyOrderRect, rectRadius, rectRadius, outlinePaint);

        // 绘制买入/卖出文本
        float currentLeft = buyOrderRect.left + assetTimePadding;
        // Direction text is always white on the coloured part of the box.
        measurePaint.setColor(Color.WHITE);
        canvas.drawText(direction, currentLeft, getTextBaseline(measurePaint, buyOrderRect.centerY()), measurePaint);

        // 绘制选中订单矩形
        currentLeft += directionWidth + assetTimePadding;
        // The part after the direction is white normally and filled with the order colour when the
        // line is selected, which flips the text colours below.
        RectF selected = ObjectPool.obtainRectF();
        // This part spans from just after the direction text to the right end of the box.
        selected.set(currentLeft, buyOrderRect.top, buyOrderRect.right, buyOrderRect.bottom);
        // The unselected white fill covers the coloured fill behind it from the divider onward.
        fillShapePaint.setColor(orderLineSelected ? color : Color.WHITE);
        canvas.drawRoundRect(selected, rectRadius, rectRadius, fillShapePaint);

        // 绘制选中线条
        strokeLinePaint.setStrokeWidth(orderLineSelected ? borderWidth : Dimens.smallRadius());
        // The divider colour also depends on the selection.
        strokeLinePaint.setColor(orderLineSelected ? 0x61ffffff : color);
        canvas.drawLine(currentLeft, buyOrderRect.top, currentLeft, buyOrderRect.bottom, strokeLinePaint);

        // 绘制体积文本
        measurePaint.setColor(orderLineSelected ? Color.WHITE : orderTextColor);
        // Volume text starts after the divider width and a padding.
        currentLeft += borderWidth + assetTimePadding;
        canvas.drawText(volume, currentLeft, getTextBaseline(measurePaint, buyOrderRect.centerY()), measurePaint);

        // 绘制分隔线
        strokeLinePaint.setStrokeWidth(borderWidth);
        // Second divider between volume and profit.
        currentLeft += volumeWidth + assetTimePadding;
        canvas.drawLine(currentLeft, buyOrderRect.top, currentLeft, buyOrderRect.bottom, strokeLinePaint);

        // 绘制利润文本
        canvas.drawText(latestProfitUI, currentLeft + borderWidth + assetTimePadding, getTextBaseline(measurePaint, buyOrderRect.centerY()), measurePaint);

        // 绘制开仓价格
        measurePaint.setColor(lightTextColor);
        // The open price is formatted with the chart's current precision.
        String asset = formatValue(orderData.getOpenPrice());
        measurePaint.getTextBounds(asset, 0, asset.length(), textBoundsRect);
        fillShapePaint.setColor(color);
        // Right-aligned to the axis label margin, like the TP and SL price boxes.
        float rectLeft = getWidth() - gridValueMarginRight - textBoundsRect.width() - 2.0f * assetTimePadding;


        // Moves the right-hand label edge left so the ask and bid labels drawn later sit to the
        // left of this box.
        if (labelRightEdge > rectLeft) {
            labelRightEdge = rectLeft;
        }

        // The price box uses the price text's own height rather than priceBoxHeight.
        RectF priceRect = ObjectPool.obtainRectF();
        priceRect.set(rectLeft, priceY - textBoundsRect.height() * 0.5f - verticalPadding,
                textBoundsRect.width() + rectLeft + 2.0f * assetTimePadding, textBoundsRect.height() * 0.5f + priceY + verticalPadding);
        canvas.drawRoundRect(priceRect, rectRadius, rectRadius, fillShapePaint);
        canvas.drawText(asset, priceRect.left + assetTimePadding, getTextBaseline(measurePaint, priceRect.centerY()), measurePaint);

        // 绘制连接线
        Path path = ObjectPool.obtainPath();
        // Dashed line from the price box's left edge to the left box's right edge.
        path.moveTo(priceRect.left, priceY);
        path.lineTo(buyOrderRect.right, priceY);
        positionLinePaint.setColor(color);
        canvas.drawPath(path, positionLinePaint);

        // 释放资源
        ObjectPool.recycleRectF(selected);
        ObjectPool.recycleRectF(priceRect);
        ObjectPool.recyclePath(path);
    }

    /**
     * Draws the cross-hair readouts in screen space: a price box with the percentage change at the
     * right edge, or a pane value box when the y is in a pane, and a time box on the time strip.
     */
    public final void drawCrossLine(Canvas canvas) {
        if (!enableCrossLine) {
            return;
        }
        // Drawn only while the cross-hair is held and a candle is selected.
        if (crossLineUntilTouch && selectedIndex >= 0) {
            IKLine point = (IKLine) getItem(selectedIndex);
            if (point == null) {
                return;
            }
            // Used for box heights and clamping below.
            float textHeigt = getSelectedValueFontHeight();

            // A y inside the time strip snaps to the bottom of the main area.
            float clampedCrossLineY = clampToBottom(crossLineY);

            // Price at the clamped y through the main-area scale; only the main branch uses it.
            float clampedCrossLinePrice = yToPrice(clampedCrossLineY);

            // The time box starts at x 0 unless moved right below.
            float left = 0;

            // A y at or above the main bottom shows a price; a lower y is in a pane.
            if (clampedCrossLineY <= mainRect.bottom) {
                //主区域处理
                //绘制十字线指示框和指示价格
                String prices = mainDraw.getValueFormatter() != null ? mainDraw.getValueFormatter().format(clampedCrossLinePrice) : formatValue(clampedCrossLinePrice);
                // Reference for the percentage: the override price or the last close.
                float currentPrice = getCurrentPrice();
                // Relative change from the reference price; with current 100 and cross price 102.5
                // the ratio is 0.025, shown as 2.5 with two decimals.
                double ratio = currentPrice == 0 ? 0
                        : (clampedCrossLinePrice - currentPrice) / currentPrice;
                // A plus sign is added only for positive changes; negative values carry their own
                // sign.
                String proportion = (ratio > 0 ? "+" : "")
                        + NumberFormatter.format(Double.valueOf(ratio * 100), 2, false, "--") + "%";

                // Keeps the box, two lines tall around the y, from running past the bottom of the
                // view or above its top.
                if (clampedCrossLineY + textHeigt / 2 > getHeight()) {
                    clampedCrossLineY = getHeight() - textHeigt / 2;
                } else if (clampedCrossLineY - textHeigt <= getTop()) {
                    // Near the top, the y moves down by one text height so the upper line stays
                    // visible.
                    clampedCrossLineY = textHeigt;
                }
                // Font metrics for the two-line layout below.
                selectedValuePaint.getFontMetrics(fontMetrics);
                float width = getSelectedValueTextWidth(prices);
                float widthRatio = getSelectedValueTextWidth(proportion);

                // Box width follows the wider of the two lines.
                float selectorBorderWidth = Math.max(width, widthRatio);
                RectF rectF = ObjectPool.obtainRectF();
                // Right-aligned to the axis label margin, one text height above and below the y.
                rectF.set(chartWidth - selectorBorderWidth - gridValueMarginRight - currentPriceMarginBorder * 2, clampedCrossLineY - textHeigt, chartWidth - gridValueMarginRight, clampedCrossLineY + textHeigt);

                canvas.drawRoundRect(rectF, valueBorderRadius, valueBorderRadius, selectedBgPaint);
                // Price on the upper line, its descent resting on the y.
                canvas.drawText(prices, chartWidth - width - gridValueMarginRight
                        - currentPriceMarginBorder, clampedCrossLineY - fontMetrics.descent, selectedValuePaint);
                // Percentage on the lower line, its ascent starting at the y.
                canvas.drawText(proportion, chartWidth - widthRatio - gridValueMarginRight
                                - currentPriceMarginBorder, clampedCrossLineY + Math.abs(fontMetrics.ascent),
                        selectedValuePaint);
                ObjectPool.recycleRectF(rectF);
            } else if (!childDraws.isEmpty()) {
                //child区域处理
                String text = "";
                // Picks the pane whose vertical range contains the y; a y between panes leaves the
                // text empty.
                for (ChildChartDraw childDraw : childDraws) {
                    if (clampedCrossLineY > childDraw.rect.top && clampedCrossLineY <= childDraw.rect.bottom) {
                        text = childDraw.getValueFormatter() != null ? childDraw.getValueFormatter().format(childDraw.getValueAtY(clampedCrossLineY)) : formatValue(childDraw.getValueAtY(clampedCrossLineY));
                    }
                }
                //child指示值和配色绘制
                if (clampedCrossLineY + textHeigt / 2 > getHeight()) {
                    // Keeps the one-line box inside the view at the bottom.
                    clampedCrossLineY = getHeight() - textHeigt / 2;
                }
                float width = getSelectedValueTextWidth(text);
                RectF rectF = ObjectPool.obtainRectF();
                // One text height tall, centred on the y.
                rectF.set(chartWidth - width - gridValueMarginRight - currentPriceMarginBorder * 2, clampedCrossLineY - textHeigt / 2, chartWidth - gridValueMarginRight, clampedCrossLineY + textHeigt / 2);

                canvas.drawRoundRect(rectF, valueBorderRadius, valueBorderRadius, selectedBgPaint);
                canvas.drawText(text, chartWidth - width - gridValueMarginRight
                        - currentPriceMarginBorder, getTextBaseline(selectedValuePaint, clampedCrossLineY),
                        selectedValuePaint);
                ObjectPool.recycleRectF(rectF);
            }
            // Date text for the selected candle comes from the adapter.
            String date = adapter.getDate(selectedIndex);
            float width = getSelectedValueTextWidth(date);
            // Screen x of the selected candle, since the canvas is unscaled here.
            float x = toScreenX(getXPosition(selectedIndex));

            float halfWidth = width * 0.5f;
            // Box centred on the candle with a margin on each side.
            float start = x - halfWidth - currentPriceMarginBorder;
            float right = x + halfWidth + currentPriceMarginBorder;
            // If it would start left of the view, it is pinned to x 0 with the same width;
            // otherwise it starts at the centred position.
            if (start < 0) {
                right = width + currentPriceMarginBorder;
            } else {
                left = start;
            }

            // 十字指示线时间指示框绘制
            RectF rectF = ObjectPool.obtainRectF();
            // Placed on the time strip directly under the main area, one text height tall.
            rectF.set(left, mainRect.bottom, right, mainRect.bottom + textHeigt);
            canvas.drawRoundRect(rectF, valueBorderRadius, valueBorderRadius, selectedBgPaint);
            canvas.drawText(date, rectF.centerX() - halfWidth, getTextBaseline(selectedValuePaint, rectF.centerY()), selectedValuePaint);
            ObjectPool.recycleRectF(rectF);
        }
    }

    /**
     * Draws the ask label above the ask line and the bid label below the bid line, left of
     * labelRightEdge when a right-side price box moved it.
     */
    public final void drawCrossPriceLabel(Canvas canvas) {
        // Nothing to draw when neither line is on.
        if (!showBuyLine && !showSellLine) return;

        // Inner padding on every side of the label text.
        float paddingRight = Dimens.smallPadding();
        float rectRadius = Dimens.smallRadius();
        float labelMargin = Dimens.priceLabelMargin();
        RectF rect = ObjectPool.obtainRectF();

        // The ask label is only drawn when the ask price is inside the visible range.
        if (showBuyLine) {
            if (buyPrice > maxPrice || buyPrice < minPrice) return;
            String text = askPriceStr + " " + formatValue(buyPrice);
            // The label's bottom edge sits on the ask price.
            float top = getMainY(buyPrice);

            crossTextPaint.setColor(askColor);
            crossTextPaint.getTextBounds(text, 0, text.length(), textBoundsRect);
            // Default position: right-aligned to the view edge minus labelMargin.
            float left = getWidth() - labelMargin - textBoundsRect.width() - 2 * paddingRight;

            // labelRightEdge is still the view width unless an order, TP or SL price box was drawn
            // this frame; then the label moves to its left with a gap.
            if (labelRightEdge != getWidth()) {
                left = labelRightEdge - Dimens.labelGap() - textBoundsRect.width() - 2 * paddingRight;
            }

            // Box from the price y upward by the text height plus two paddings.
            rect.set(left, top - textBoundsRect.height() - 2 * paddingRight,
                    textBoundsRect.width() + left + 2 * paddingRight, top);

            // Background fill first, then a stroke in the ask colour, on the same rect.
            lineStrokePaint.setColor(buyPriceTextBgColor);
            lineStrokePaint.setStyle(Paint.Style.FILL);
            canvas.drawRoundRect(rect, rectRadius, rectRadius, lineStrokePaint);

            lineStrokePaint.setColor(askColor);
            lineStrokePaint.setStyle(Paint.Style.STROKE);
            canvas.drawRoundRect(rect, rectRadius, rectRadius, lineStrokePaint);

            // Baseline one padding above the box bottom.
            canvas.drawText(text, rect.left + paddingRight, rect.bottom - paddingRight, crossTextPaint);

            dashedPaint.setColor(askColor);
        }

        // The bid label mirrors the ask label but hangs below its price line.
        if (showSellLine) {
            if (sellPrice > maxPrice || sellPrice < minPrice) return;
            String text = bidPriceStr + " " + formatValue(sellPrice);
            float top = getMainY(sellPrice);

            crossTextPaint.setColor(bidColor);
            crossTextPaint.getTextBounds(text, 0, text.length(), textBoundsRect);
            float left = getWidth() - labelMargin - textBoundsRect.width() - 2 * paddingRight;

            if (labelRightEdge != getWidth()) {
                left = labelRightEdge - Dimens.labelGap() - textBoundsRect.width() - 2 * paddingRight;
            }

            // Box from the price y downward, so ask and bid labels do not overlap when the two
            // prices are close.
            rect.set(left, top, textBoundsRect.width() + left + 2 * paddingRight,
                    textBoundsRect.height() + top + 2 * paddingRight);

            lineStrokePaint.setColor(buyPriceTextBgColor);
            lineStrokePaint.setStyle(Paint.Style.FILL);
            canvas.drawRoundRect(rect, rectRadius, rectRadius, lineStrokePaint);

            lineStrokePaint.setColor(bidColor);
            lineStrokePaint.setStyle(Paint.Style.STROKE);
            canvas.drawRoundRect(rect, rectRadius, rectRadius, lineStrokePaint);

            canvas.drawText(text, rect.left + paddingRight, rect.bottom - paddingRight, crossTextPaint);
        }

        ObjectPool.recycleRectF(rect);
    }

    /**
     * Draws the stop-loss line: a left box with SL and volume, a right price box and a dashed
     * line, with a close icon when the line is selected. slRect is kept for hit testing.
     */
    public final void drawStopLoss(Canvas canvas) {
        if (orderData == null || !showSlLine) return;
        if (mainDraw instanceof MainDraw && ((MainDraw) mainDraw).isLineMode()) return;

        // The stop-loss price sets both label positions and the line.
        float stopLoss = orderData.getStopLoss();
        double stopLossValue = stopLoss;
        // 超出价格范围一个最小精度以上时不绘制
        if (stopLossValue > maxPrice + 1.0 / Math.pow(10.0, digit) || stopLossValue < minPrice - 1.0 / Math.pow(10.0, digit)) {
            // Tolerance of one price step beyond the visible range, 10 to the power of -digit:
            // with digit 2 and maxPrice 121, a stop loss up to 121.01 is still drawn.
            return;
        }
        // All parts are centred on this y.
        float priceY = getMainY(stopLoss);
        // Volume text with the localized lots suffix, as in the order line.
        String volume = orderData.getVolume() + getContext().getString(R.string.lots);
        float padding = Dimens.labelPadding();
        float verticalPadding = Dimens.smallRadius();
        float rectRadius = Dimens.smallRadius();

        // Shares priceBoxHeight with the other labels so all boxes keep the same height.
        measurePaint.getTextBounds("SL" + volume, 0, ("SL" + volume).length(), textBoundsRect);
        if (priceBoxHeight <= 0) {
            priceBoxHeight = textBoundsRect.height();
        } else {
            priceBoxHeight = Math.max(priceBoxHeight, textBoundsRect.height());
        }
        // Width of the fixed SL label, measured over its two characters.
        measurePaint.getTextBounds("SL", 0, 2, textBoundsRect);
        int labelWidth = textBoundsRect.width();
        measurePaint.getTextBounds(volume, 0, volume.length(), textBoundsRect);
        int volumeWidth = textBoundsRect.width();

        // slRect is kept so isTouchOnSlLine can test taps against the last drawn position.
        if (slRect == null) slRect = ObjectPool.obtainRectF();
        // Width: SL text, volume text and five paddings.
        slRect.set(Dimens.labelStartX(), priceY - priceBoxHeight * 0.5f - verticalPadding,
                Dimens.labelStartX() + labelWidth + volumeWidth + 5.0f * padding, priceBoxHeight * 0.5f + priceY + verticalPadding);
        // Whole box filled in sellColor first; the volume part is painted over next.
        fillShapePaint.setColor(sellColor);
        canvas.drawRoundRect(slRect, rectRadius, rectRadius, fillShapePaint);

        // 手数区域
        RectF volumeRect = ObjectPool.obtainRectF();
        // Volume part starts after the SL text and two paddings.
        volumeRect.set(slRect.left + padding + labelWidth + padding, slRect.top, slRect.right, slRect.bottom);
        // The volume part is white normally and sellColor when selected, which swaps the text
        // colour below.
        fillShapePaint.setColor(stopLossSelected ? sellColor : Color.WHITE);
        canvas.drawRoundRect(volumeRect, rectRadius, rectRadius, fillShapePaint);

        // The divider width and colour also depend on the selection.
        strokeLinePaint.setStrokeWidth(stopLossSelected ? Dimens.borderWidth() : Dimens.smallRadius());
        strokeLinePaint.setColor(stopLossSelected ? 0x61ffffff : sellColor);
        // Divider at the boundary between the SL text and the volume part.
        float dividerX = slRect.left + padding + labelWidth + padding;
        canvas.drawLine(dividerX, slRect.top, dividerX, slRect.bottom, strokeLinePaint);

        // Outline drawn last so it covers the edges of both parts.
        outlinePaint.setColor(sellColor);
        canvas.drawRoundRect(slRect, rectRadius, rectRadius, outlinePaint);

        measurePaint.setColor(Color.WHITE);
        canvas.drawText("SL", slRect.left + padding, getTextBaseline(measurePaint, slRect.centerY()), measurePaint);
        // Volume text is black on white, or white on the filled selected part.
        measurePaint.setColor(stopLossSelected ? Color.WHITE : Color.BLACK);
        canvas.drawText(volume, volumeRect.left + padding, getTextBaseline(measurePaint, slRect.centerY()), measurePaint);

        // 右侧价格标签
        measurePaint.setColor(lightTextColor);
        // The stop-loss price is formatted with the current precision.
        String price = formatValue(stopLoss);
        measurePaint.getTextBounds(price, 0, price.length(), textBoundsRect);
        fillShapePaint.setColor(sellColor);
        // Right-aligned to the axis label margin.
        float priceLeft = getWidth() - gridValueMarginRight - textBoundsRect.width() - 2.0f * padding;
        // Pulls labelRightEdge left so the ask and bid labels avoid this box.
        if (labelRightEdge > priceLeft) {
            labelRightEdge = priceLeft;
        }
        RectF priceRect = ObjectPool.obtainRectF();
        priceRect.set(priceLeft, priceY - priceBoxHeight * 0.5f - verticalPadding,
                textBoundsRect.width() + priceLeft + 2.0f * padding, priceBoxHeight * 0.5f + priceY + verticalPadding);
        canvas.drawRoundRect(priceRect, rectRadius, rectRadius, fillShapePaint);
        canvas.drawText(price, priceRect.left + padding, getTextBaseline(measurePaint, priceRect.centerY()), measurePaint);

        // 选中时在价格标签左侧绘制关闭按钮
        float lineStart;
        // When selected, a close icon is drawn just left of the price box and the dashed line
        // starts at the icon instead.
        if (stopLossSelected) {
            try {
                // The bitmap is decoded once and kept in closeIconBitmap until it is recycled.
                if (closeIconBitmap == null || closeIconBitmap.isRecycled()) {
                    closeIconBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.icon_source3_close_16x16);
                }
                // Square icon as tall as the price box less smallRadius top and bottom.
                float iconSize = priceRect.bottom - priceRect.top - Dimens.smallRadius() * 2;
                if (slCloseRect == null) {
                    slCloseRect = ObjectPool.obtainRectF();
                }
                // slCloseRect keeps the icon position for isTouchOnSlClose.
                slCloseRect.set(priceRect.left - padding - iconSize, priceRect.top + Dimens.smallRadius(),
                        priceRect.left - padding, priceRect.bottom - Dimens.smallRadius());
                // A null source rect draws the whole bitmap scaled into slCloseRect.
                canvas.drawBitmap(closeIconBitmap, null, slCloseRect, iconPaint);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The connector starts at the icon so it does not run under it.
            lineStart = slCloseRect.left;
        } else {
            lineStart = priceRect.left;
        }

        // 绘制连接线
        Path path = ObjectPool.obtainPath();
        // Dashed line from the price box, or the icon, to the left box's right edge.
        path.moveTo(lineStart, priceY);
        path.lineTo(slRect.right, priceY);
        positionLinePaint.setColor(sellColor);
        canvas.drawPath(path, positionLinePaint);

        // 释放资源
        ObjectPool.recyclePath(path);
        ObjectPool.recycleRectF(volumeRect);
        ObjectPool.recycleRectF(priceRect);
    }

    /**
     * Same layout as drawStopLoss in buyColor with a TP label; tpRect and tpCloseRect keep the
     * positions for the TP hit tests.
     */
    public final void drawTakeProfit(Canvas canvas) {
        if (orderData == null || !showTpLine) return;
        if (mainDraw instanceof MainDraw && ((MainDraw) mainDraw).isLineMode()) return;

        float takeProfit = orderData.getTakeProfit();
        double takeProfitValue = takeProfit;
        // 超出价格范围一个最小精度以上时不绘制
        if (takeProfitValue > maxPrice + 1.0 / Math.pow(10.0, digit) || takeProfitValue < minPrice - 1.0 / Math.pow(10.0, digit)) {
            // Same one-step tolerance beyond the visible range as the stop-loss line.
            return;
        }
        float priceY = getMainY(takeProfit);
        String volume = orderData.getVolume() + getContext().getString(R.string.lots);
        float padding = Dimens.labelPadding();
        float verticalPadding = Dimens.smallRadius();
        float rectRadius = Dimens.smallRadius();

        measurePaint.getTextBounds("TP" + volume, 0, ("TP" + volume).length(), textBoundsRect);
        if (priceBoxHeight <= 0) {
            priceBoxHeight = textBoundsRect.height();
        } else {
            priceBoxHeight = Math.max(priceBoxHeight, textBoundsRect.height());
        }
        measurePaint.getTextBounds("TP", 0, 2, textBoundsRect);
        int labelWidth = textBoundsRect.width();
        measurePaint.getTextBounds(volume, 0, volume.length(), textBoundsRect);
        int volumeWidth = textBoundsRect.width();

        // Taken from the pool once and kept, so isTouchOnTpLine can read the last drawn position.
        if (tpRect == null) tpRect = ObjectPool.obtainRectF();
        tpRect.set(Dimens.labelStartX(), priceY - priceBoxHeight * 0.5f - verticalPadding,
                Dimens.labelStartX() + labelWidth + volumeWidth + 5.0f * padding, priceBoxHeight * 0.5f + priceY + verticalPadding);
        fillShapePaint.setColor(buyColor);
        canvas.drawRoundRect(tpRect, rectRadius, rectRadius, fillShapePaint);

        // 手数区域
        RectF volumeRect = ObjectPool.obtainRectF();
        volumeRect.set(tpRect.left + padding + labelWidth + padding, tpRect.top, tpRect.right, tpRect.bottom);
        fillShapePaint.setColor(takeProfitSelected ? buyColor : Color.WHITE);
        canvas.drawRoundRect(volumeRect, rectRadius, rectRadius, fillShapePaint);

        strokeLinePaint.setStrokeWidth(takeProfitSelected ? Dimens.borderWidth() : Dimens.smallRadius());
        strokeLinePaint.setColor(takeProfitSelected ? 0x61ffffff : buyColor);
        float dividerX = tpRect.left + padding + labelWidth + padding;
        canvas.drawLine(dividerX, tpRect.top, dividerX, tpRect.bottom, strokeLinePaint);

        outlinePaint.setColor(buyColor);
        canvas.drawRoundRect(tpRect, rectRadius, rectRadius, outlinePaint);

        measurePaint.setColor(Color.WHITE);
        canvas.drawText("TP", tpRect.left + padding, getTextBaseline(measurePaint, tpRect.centerY()), measurePaint);
        measurePaint.setColor(takeProfitSelected ? Color.WHITE : Color.BLACK);
        canvas.drawText(volume, volumeRect.left + padding, getTextBaseline(measurePaint, tpRect.centerY()), measurePaint);

        // 右侧价格标签
        measurePaint.setColor(lightTextColor);
        String price = formatValue(takeProfit);
        measurePaint.getTextBounds(price, 0, price.length(), textBoundsRect);
        fillShapePaint.setColor(buyColor);
        float priceLeft = getWidth() - gridValueMarginRight - textBoundsRect.width() - 2.0f * padding;
        if (labelRightEdge > priceLeft) {
            labelRightEdge = priceLeft;
        }
        RectF priceRect = ObjectPool.obtainRectF();
        priceRect.set(priceLeft, priceY - priceBoxHeight * 0.5f - verticalPadding,
                textBoundsRect.width() + priceLeft + 2.0f * padding, priceBoxHeight * 0.5f + priceY + verticalPadding);
        canvas.drawRoundRect(priceRect, rectRadius, rectRadius, fillShapePaint);
        canvas.drawText(price, priceRect.left + padding, getTextBaseline(measurePaint, priceRect.centerY()), measurePaint);

        // 选中时在价格标签左侧绘制关闭按钮
        float lineStart;
        // Selected state adds a close icon left of the price box, as for the stop loss.
        if (takeProfitSelected) {
            try {
                // The icon resource depends on lightTheme, and the decoded bitmap is kept for
                // later draws.
                if (closeIconBitmap == null || closeIconBitmap.isRecycled()) {
                    closeIconBitmap = BitmapFactory.decodeResource(getResources(),
                            lightTheme ? R.drawable.icon2_close_circle_24x24 : R.drawable.icon2_close_circle_24x24_d);
                }
                float iconSize = priceRect.bottom - priceRect.top - Dimens.smallRadius() * 2;
                if (tpCloseRect == null) {
                    tpCloseRect = ObjectPool.obtainRectF();
                }
                tpCloseRect.set(priceRect.left - padding - iconSize, priceRect.top + Dimens.smallRadius(),
                        priceRect.left - padding, priceRect.bottom - Dimens.smallRadius());
                canvas.drawBitmap(closeIconBitmap, null, tpCloseRect, iconPaint);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The dashed connector starts at the icon when it is shown.
            lineStart = tpCloseRect.left;
        } else {
            lineStart = priceRect.left;
        }

        // 绘制连接线
        Path path = ObjectPool.obtainPath();
        path.moveTo(lineStart, priceY);
        path.lineTo(tpRect.right, priceY);
        positionLinePaint.setColor(buyColor);
        canvas.drawPath(path, positionLinePaint);

        // 释放资源
        ObjectPool.recyclePath(path);
        ObjectPool.recycleRectF(volumeRect);
        ObjectPool.recycleRectF(priceRect);
    }

    /**
     * Draws the highest-high and lowest-low marks of the visible candles through MainDraw.
     */
    public final void drawHighLowMarks(Canvas canvas) {
        // Only a MainDraw can draw these marks, and only with data.
        if (mainDraw instanceof MainDraw && itemCount > 0) {
            int highIndex = maxPriceIndex;
            // Both indices must come from the last scan and both prices be non-negative; -1
            // indices mean no candle was scanned.
            if (highIndex >= 0 && minPriceIndex >= 0 && maxHighPrice >= 0.0F && minLowPrice >= 0.0F) {
                float highX = toScreenX(getXPosition(highIndex));
                float highY = getMainY(maxHighPrice);
                float lowX = toScreenX(getXPosition(minPriceIndex));
                float lowY = getMainY(minLowPrice);
                KLineEntity lowItem = (KLineEntity) getItem(minPriceIndex);
                KLineEntity highItem = (KLineEntity) getItem(maxPriceIndex);
                // The label texts are the raw float values turned into strings, not formatValue
                // output.
                if (lowItem != null && highItem != null) {
                    ((MainDraw) mainDraw).drawHighLowPrice(canvas, chartWidth, highX, highY, lowX, lowY,
                            "" + highItem.getHighPrice(), "" + lowItem.getLowPrice());
                }
            }
        }
    }

    /**
     * Runs each renderer's overlay pass in screen space, after the candles, in the order main,
     * main overlays, panes.
     */
    public final void drawChildOverlays(Canvas canvas) {
        if (mainDraw != null) {
            mainDraw.drawOverlay(canvas, this);
        }
        if (!mainChildDraws.isEmpty()) {
            for (IChartDraw draw : mainChildDraws) {
                draw.drawOverlay(canvas, this);
            }
        }
        if (!childDraws.isEmpty()) {
            for (ChildChartDraw draw : childDraws) {
                draw.drawOverlay(canvas, this);
            }
        }
    }

    /**
     * Fills the path with a vertical gradient from the top to the bottom of the main area, cached
     * so a redraw reuses the same shader.
     */
    public void drawGradientPath(Canvas canvas, Paint paint, Path path) {
        int bottom = mainRect.bottom;
        // Packs the start colour into the high 32 bits and the bottom into the low 32; the mask
        // stops the int bottom from sign-extending into the colour bits. Bottom 840 gives (colour
        // << 32) | 840.
        long key = (long) minuteStartColor << 32 | bottom & 0xffffffffL;
        // A cache hit reuses the gradient built for the same colour and bottom.
        LinearGradient gradient = (LinearGradient) gradientCache.get(key);
        if (gradient == null) {
            gradient = new LinearGradient(0.0F, mainRect.top, 0.0F, bottom, minuteStartColor, minuteStopColor, Shader.TileMode.CLAMP);
            gradientCache.put(key, gradient);
        }
        // The shader stays set on the caller's paint after this call.
        paint.setShader(gradient);
        canvas.drawPath(path, paint);
    }

    /**
     * Milliseconds from now to the last millisecond of the current month: Hong Kong time when utc8
     * is false, UTC when it is true.
     */
    public long getMillisToMonthEnd() {
        Calendar calendar;

        if (!utc8) {
            calendar = Calendar.getInstance(TimeZone.getTimeZone("Asia/Hong_Kong"));
        } else {
            calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        }
        // Moves to the month's last day at 23:59:59.999 in the chosen zone.
        calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
        calendar.set(Calendar.HOUR_OF_DAY, 23);
        calendar.set(Calendar.MINUTE, 59);
        calendar.set(Calendar.SECOND, 59);
        calendar.set(Calendar.MILLISECOND, 999);
        long now = System.currentTimeMillis();
        // The difference from now is 0 or more, since the target is the end of the current month.
        return calendar.getTimeInMillis() - now;
    }

    /**
     * Draws legend texts for candle pos: the main legend in the header band, the main overlays
     * stacked below it, and each pane's legend at its top.
     */
    public final void drawChildItems(Canvas canvas, int pos) {
        // Reset each call because the stacked overlay legends add to it.
        childOffsetY = 0;
        // Half-height used to place each pane's legend just below its top.
        float textHeight = getAxisTextHeight();
        // Top of the overlay legend stack, derived from the same spacing values as topPadding.
        float startX = childOffset - Dimens.baseSpacing() + chartTopPadding + Dimens.markerSize();

        // 检查是否在绘制范围内
        if (pos < 0 || pos >= itemCount) return;

        // 绘制主绘制对象
        if (mainDraw != null) {
            // The main legend sits baseSpacing above the main area, inside the header band.
            float y = mainRect.top - Dimens.baseSpacing();
            mainDraw.drawText(canvas, this, pos, Dimens.baseSpacing(), y);
        }

        // 绘制主子绘制对象
        if (!mainChildDraws.isEmpty()) {
            // Each overlay legend starts below the previous one, shifted by its text height plus
            // itemSpacing.
            for (IChartDraw draw : mainChildDraws) {
                float y = startX + childOffsetY;
                draw.drawText(canvas, this, pos, Dimens.baseSpacing(), y);
                childOffsetY += draw.getTextHeight() + Dimens.itemSpacing();
            }
        }

        // 绘制图表绘制对象
        if (!childDraws.isEmpty()) {
            for (ChildChartDraw draw : childDraws) {
                // Pane legends start one axis-text height below each pane's top.
                float y = draw.rect.top + textHeight;
                draw.drawText(canvas, this, pos, Dimens.baseSpacing(), y);
            }
        }


    }

    /**
     * Price to pixel y, with higher prices higher up. With maxPrice 122.1, pixelsPerPrice 16.5 and
     * top 120, price 110 gives 12.1 * 16.5 + 120 = 319.65.
     */
    @Override
    public float getMainY(float value) {
        return (maxPrice - value) * pixelsPerPrice + mainRect.top;
    }

    /**
     * Converts a pixel distance into a price distance with the current vertical scale.
     */
    @Override
    public float pixelsToValue(float k) {
        return k / pixelsPerPrice;
    }

    /**
     * Draws a segment between two prices; x values are used as given, so inside drawCandles they
     * are unscaled.
     */
    @Override
    public void drawMainLine(Canvas canvas, Paint paint, float startX, float startValue, float stopX, float stopValue) {
        canvas.drawLine(startX, getMainY(startValue), stopX, getMainY(stopValue), paint);
    }

    /**
     * Formats with digit decimals through a cached formatter and a string cache.
     */
    @Override
    public String formatValue(float value) {
        // A missing formatter, or one with a different digit count, is replaced and the cache
        // emptied, so a new digit takes effect on the next call without any other reset.
        if (getValueFormatter() == null || getValueFormatter().getDigits() != digit) {
            setValueFormatter(new DigitValueFormatter(digit));
            formatCache.evictAll();
        }
        // NaN becomes an empty string, so drawing code can pass indicator gaps straight through.
        if (Float.isNaN(value)) {
            return "";
        }
        // Keyed by the boxed float value; an empty cached string is treated as a miss and
        // formatted again.
        String text = (String) formatCache.get(value);
        if (TextUtils.isEmpty(text)) {
            text = getValueFormatter().format(value);
            formatCache.put(value, text);
        }
        return text;
    }

    /**
     * Baseline that centres text vertically on centreY. With ascent -9 and descent 3, centre 100
     * gives 100 + 6 - 3 = 103.
     */
    public float getTextBaseline(Paint paint, float centerY) {
        paint.getFontMetrics(fontMetrics);
        float descent = fontMetrics.descent;
        // Half the full height below the centre, moved up by the descent, puts the glyph box's
        // middle on centreY.
        return centerY + (descent - fontMetrics.ascent) / 2.0F - descent;
    }

    /**
     * Only a y inside the time strip below the main area snaps to the main bottom; y values inside
     * the panes pass through.
     */
    public final float clampToBottom(float y) {
        int bottom = mainRect.bottom;
        return y > bottom && y <= bottomTimeHeight + bottom ? bottom : y;
    }

    /**
     * Unscaled x to screen x. With translateX -100 and scale 2, x 300 maps to 400.
     */
    public float toScreenX(float x) {
        return (x + translateX) * chartScaleX;
    }

    /**
     * Rounds to the nearest pixel for positive values: 2 dp at density 2.75 gives 5.5 + 0.5, so 6.
     */
    public int dp2px(float dp) {
        return (int) (dp * getContext().getResources().getDisplayMetrics().density + 0.5F);
    }

    /**
     * Goes through the handler even on the main thread, so the redraw happens on a later message
     * and a queued timer redraw is dropped in favour of this one.
     */
    @Override
    public void invalidate() {
        // A pending timer redraw would duplicate this one, so it is removed first.
        handler.removeMessages(MSG_ALLOW_INVALIDATE);
        Message message = Message.obtain();
        message.what = MSG_INVALIDATE;
        handler.sendMessage(message);
    }

    /**
     * The only path to the real View.invalidate, used by the handler.
     */
    public final void superInvalidate() {
        super.invalidate();
    }

    /**
     * Same routing as invalidate; the handler already posts to the main thread.
     */
    @Override
    public void postInvalidate() {
        handler.removeMessages(MSG_ALLOW_INVALIDATE);
        Message message = Message.obtain();
        message.what = MSG_INVALIDATE;
        handler.sendMessage(message);
    }

    /**
     * Only changes the paint onDraw fills with; the View background is left alone and no redraw is
     * requested.
     */
    @Override
    public void setBackgroundColor(int color) {
        backgroundPaint.setColor(color);
    }

    public void setBorderColor(@NonNull Integer color) {
        borderPaint.setColor(color.intValue());
    }

    public void setCurrentTriColor(@NonNull Integer color) {
        borderPaint.setColor(color.intValue());
    }

    public void setPriceTextColor(int color) {
        priceTextPaint.setColor(color);
    }

    public void setPriceTextSize(float size) {
        priceTextPaint.setTextSize(size);
    }

    public void setPriceTextFont(Typeface typeface) {
        if(typeface != priceTextPaint.getTypeface()) {
            priceTextPaint.setTypeface(typeface);
        }
    }

    public void setGridLineColor(int color) {
        gridPaint.setColor(color);
    }

    public void setGridLineWidth(float size) {
        gridPaint.setStrokeWidth(size);
    }

    public void setTextColor(int color) {
        textPaint.setColor(color);
    }

    public void setTextSize(float size) {
        textPaint.setTextSize(size);
    }

    public void setTextTimeColor(int color) {
        timeTextPaint.setColor(color);
    }

    public void setSelectedBgColor(int color) {
        selectedBgPaint.setColor(color);
    }

    public void setSelectedLineColor(int color) {
        selectedLinePaint.setColor(color);
    }

    public void setSelectedLineWidth(float size) {
        selectedLineWidth = size;
    }

    public void setLogoMargin(int logoMargin) {
        this.logoMargin = logoMargin;
    }

    public void setLogoHeight(int logoHeight) {
        this.logoHeight = logoHeight;
    }

    public void setLogoWidth(int logoWidth) {
        this.logoWidth = logoWidth;
    }

    public void setLogoPaintAlpha(int alpha) {
        logoPaint.setAlpha(alpha);
    }

    public void setSelectedValueTextSize(float size) {
        selectedValueMeasurePaint.setTextSize(size);
    }

    public void setSelectedValueTextColor(int color) {
        selectedValuePaint.setColor(color);
    }

    /**
     * At least 1, since updateGridLines and drawYAxisLabels divide by the row count.
     */
    public void setGridRows(int rows) {
        gridRows = rows < 1 ? 1 : rows;
        invalidate();
    }

    /**
     * At least 1 for the same reason; with 1 column the panes get no inner vertical lines.
     */
    public void setGridColumns(int columns) {
        gridColumns = columns < 1 ? 1 : columns;
        invalidate();
    }

    public void setAnimationDuration(long duration) {
        if (animator != null)
            animator.setDuration(duration);
    }

    /**
     * Negative values become 0. updateOverScrollRange replaces this value on first layout and on
     * each scale change.
     */
    public void setOverScrollRange(float overScrollRange) {
        if (overScrollRange < 0) {
            overScrollRange = 0;
        }
        this.overScrollRange = overScrollRange;
    }

    /**
     * Replaces the shown panes with the renderers for the given keys, in list order from top to
     * bottom, then lays out again with the measured height.
     */
    public void setChildDrawList(List<ChildIndexType> djs) {
        // With no registered renderers the call is ignored and the current panes stay.
        if (childDrawMap.isEmpty()) {
            return;
        }

        // Built first so childDraws is only changed once the lookups are done.
        List<ChildChartDraw> selectedDraws = new ArrayList<>();
        for (ChildIndexType key : djs) {
            ChildChartDraw draw = childDrawMap.get(key);
            selectedDraws.add(draw);
        }

        childDraws.clear();
        childDraws.addAll(selectedDraws);
        // Pane rects depend on the pane count, so layout must run again before the redraw.
        layoutChildRects(1, getMeasuredHeight());
        invalidate();
    }

    /**
     * Same as setChildDrawList for the overlays drawn inside the main area.
     */
    public void setMainChildDrawList(List<MainIndexType> list) {
        if (mainChildDrawMap.isEmpty()) {
            return;
        }

        List<IChartDraw> selectedDraws = new ArrayList<>();
        for (MainIndexType key : list) {
            selectedDraws.add(mainChildDrawMap.get(key));
        }

        mainChildDraws.clear();
        mainChildDraws.addAll(selectedDraws);
        layoutChildRects(1, getMeasuredHeight());
        invalidate();
    }

    public void setMainChildDraw(int index) {
        if (index >= 0) {
            mainChildDraw = mainChildDrawMap.get(index);
            layoutChildRects(1, getMeasuredHeight());
        } else {
            this.mainChildDraw = null;
            layoutChildRects(0, getMeasuredHeight());
        }
        invalidate();
    }

    public void setMainDraw(IChartDraw mainDraw) {
        this.mainDraw = mainDraw;
    }

    public void setDrawCurrentPriceLine(boolean drawCurrentPriceLine) {
        this.drawCurrentPriceLine = drawCurrentPriceLine;
        invalidate();
    }

    public void setDrawPositionLine(boolean drawPositionLine) {
        this.drawPositionLine = drawPositionLine;
        invalidate();
    }

    public void setShowOrder(boolean drawOrder) {
        this.showOrder = drawOrder;
        invalidate();
    }

    /**
     * Affects only scheduleInvalidate; explicit invalidate calls still redraw.
     */
    public void setAllowTimerInvalidate(boolean allow) {
        this.allowTimerInvalidate = allow;
    }

    /**
     * Shows one pane from the registry, or none for a negative position; the main area grows or
     * shrinks to fill the height.
     */
    public void setChildDraw(int position) {
        if (childDrawMap.isEmpty()) {
            return;
        }
        childDraws.clear();
        if (position >= 0) {
            ChildChartDraw childDj = childDrawMap.get(position);
            childDraws.add(childDj);
            layoutChildRects(1, getMeasuredHeight());
        } else {
            layoutChildRects(0, getMeasuredHeight());
        }
        invalidate();
    }

    public void setShowBuyLine(boolean showBuyLine) {
        this.showBuyLine = showBuyLine;
        invalidate();
    }

    public void setShowSellLine(boolean showSellLine) {
        this.showSellLine = showSellLine;
        invalidate();
    }

    public void setShowInstantBuySell(boolean showInstantBuySell) {
        this.showInstantBuySell = showInstantBuySell;
        invalidate();
    }

    public void setShowCountDown(boolean showCountDown) {
        this.showCountDown = showCountDown;
        invalidate();
    }

    public void setShowKline(boolean showKline) {
        this.showKline = showKline;
        invalidate();
    }

    /**
     * No redraw here; the next draw reads the new flag.
     */
    public void setShowCrossLineUntilTouch(boolean crossLineUntilTouch) {
        this.crossLineUntilTouch = crossLineUntilTouch;
    }

    public void setEnableCrossLine(boolean enableCrossLine) {
        this.enableCrossLine = enableCrossLine;
        invalidate();
    }

    public boolean isCrossLineUntilTouch() {
        return crossLineUntilTouch;
    }

    /**
     * Caches the widths of B and S in fields, where 0 means not yet measured; any other text
     * returns 0.
     */
    public final float getBuySellTextWidth(String text) {
        if (TextUtils.equals("B", text)) {
            if (buyTextWidth == 0) {
                buyTextWidth = buySellTextPaint.measureText(text);
            }
            return buyTextWidth;
        } else if (TextUtils.equals("S", text)) {
            if (sellTextWidth == 0) {
                sellTextWidth = buySellTextPaint.measureText(text);
            }
            return sellTextWidth;
        }
        return 0;
    }

    /**
     * Candle count to scaled pixels: 3 candles, step 8 and scale 1.5 give 36.
     */
    public final int scrollOffsetForIndex(int offset) {
        return (int) (offset * candleStep * chartScaleX);
    }

    /**
     * When older candles are prepended, shifts the scroll by their scaled width so the candles
     * already on screen stay where they were; 0 does nothing.
     */
    private void setScrollXForMore(int scrollXForMore) {
        if (scrollXForMore == 0) {
            return;
        }
        scrollXForMore = scrollOffsetForIndex(scrollXForMore);
        setOffsetX(scrollXForMore);
    }

    /**
     * Moves the stored scale anchor index back by the shift, only when an anchor is set
     * (non-zero).
     */
    public final void reduceScrollOffset(int scrollXForMore) {
        if (scrollXForMore == 0) {
            return;
        }
        if (scaleAnchorIndex != 0) {
            scaleAnchorIndex -= scrollXForMore;
        }
    }

    public void setShowTpLine(boolean showTpLine) {
        this.showTpLine = showTpLine;
        invalidate();
    }

    public void setShowSlLine(boolean showSlLine) {
        this.showSlLine = showSlLine;
        invalidate();
    }

    /**
     * Recursive nearest search over the ascending xPositions. Both halves keep mid, so the range
     * shrinks until two neighbours remain and the closer one wins, with ties going to the right.
     * Positions 0, 8, 16, 24 and x 13: mid 1 (8) goes right, mid 2 (16) goes left, then |13 - 8| =
     * 5 against 3 picks 2.
     */
    public int binarySearchIndex(float x, int start, int end) {
        // An empty range, as with itemCount 0 (end -1), returns start, so index 0.
        if (start > end) return start;
        if (end == start) {
            return start;
        }
        if ((end - start) == 1) {
            float aStart = getXPosition(start);
            float aEnd = getXPosition(end);
            return (Math.abs(x - aStart) < Math.abs(x - aEnd)) ? start : end;
        }
        // Written this way so start + end cannot overflow.
        int mid = start + (end - start) / 2;
        float midX = getXPosition(mid);
        if (x < midX) {
            return binarySearchIndex(x, start, mid);
        } else if (x > midX) {
            return binarySearchIndex(x, mid, end);
        } else {
            return mid;
        }
    }

    /**
     * Expects an unscaled x as returned by screenToIndex, not a raw screen coordinate.
     */
    public int findNearestIndex(float screenX) {
        return binarySearchIndex(screenX, 0, itemCount - 1);
    }

    /**
     * An index at or past the array end, or with no array, returns 0. A negative index passes the
     * length check, throws inside the try, and is reported before also returning 0.
     */
    public float getXPosition(int index) {
        if (xPositions != null && xPositions.length > index) {
            try {
                return xPositions[index];
            } catch (Exception e) {
                e.printStackTrace();
                CrashReporter.getInstance().report(new Exception("BaseKChartView.getX e" + e.getMessage()));
                return 0f;
            }
        }
        return 0f;
    }

    /**
     * Inverse of toScreenX: with translateX -100 and scale 2, screen x 400 gives 100 + 200 = 300.
     */
    public float screenToIndex(float screenX) {
        return -translateX + screenX / chartScaleX;
    }

    /**
     * Runs on the scheduler thread each second; only posts a message, and the handler redraws on
     * the main thread.
     */
    public final void scheduleInvalidate() {
        if (!allowTimerInvalidate) return;
        // A queued MSG_INVALIDATE already covers this redraw; it is replaced by the timer message.
        handler.removeMessages(MSG_INVALIDATE);
        Message message = Message.obtain();
        message.what = MSG_ALLOW_INVALIDATE;
        handler.sendMessage(message);
    }

    /**
     * Moves the range animators toward the new range; after a data reload they first jump to it,
     * so the first range for new data is not animated.
     */
    public final void updateAnimatedRange() {
        // needsRangeUpdate is cleared here so only the first draw after recalculateItems jumps.
        if (needsRangeUpdate) {
            maxPriceAnimator.reset(maxPrice);
            minPriceAnimator.reset(minPrice);
            needsRangeUpdate = false;
        }

        // rangeAnimationDuration comes from the superclass; the animators write their frames back
        // into maxPrice and minPrice.
        maxPriceAnimator.animateTo(maxPrice, rangeAnimationDuration);
        minPriceAnimator.animateTo(minPrice, rangeAnimationDuration);
    }

    /**
     * Starts the one-second refresh on attach, unless a task is still active; the first run is
     * immediate.
     */
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        Future<?> future = refreshFuture;
        // A cancelled or finished task, or none at all, is replaced; an active one is kept so
        // attaching twice does not double the ticks.
        if (future == null || future.isCancelled() || refreshFuture.isDone()) {
            refreshFuture = scheduler.scheduleWithFixedDelay(refreshRunnable, 0L, 1000L, TimeUnit.MILLISECONDS);
        }
    }

    /**
     * Cancels the refresh so the scheduler thread stops posting, then frees the cached gradients
     * and the selection feedback.
     */
    @Override
    public void onDetachedFromWindow() {
        Future<?> future = refreshFuture;
        if (future != null) {
            // Cancel may interrupt a running tick; clearing the field lets the next attach start a
            // new task.
            future.cancel(true);
            refreshFuture = null;
        }
        super.onDetachedFromWindow();
        gradientCache.evictAll();
        selectionFeedback.release();
    }

    /**
     * Sets the chart width, sets the starting scroll once, then lays out the areas and recomputes
     * translateX for the new size.
     */
    @Override
    public void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        super.onSizeChanged(width, height, oldWidth, oldHeight);
        chartWidth = width;
        totalWidth = width;
        // Only the first size change sets the starting scroll, so rotations and resizes keep the
        // user's position.
        if (!initialized) {
            // Starting offset that leaves empty space to the right of the newest candle: width
            // 1080 gives -(180 + 100) = -280.
            initialScrollX = (int) -(getWidth() / 6f + 100);
            // A scroll set before the first layout is kept.
            if (chartScrollX == 0) {
                chartScrollX = (int) (initialScrollX / chartScaleX);
            }
            updateOverScrollRange();
            initialized = true;
        }
        // Layout depends on chartWidth, set just above.
        layoutChildRects(width, height);
        setTranslateXFromScrollX(chartScrollX);
        notifyRangeChanged(false);
    }

    /**
     * Keeps translateX in step with the scroll position whenever the superclass scrolls.
     */
    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        setTranslateXFromScrollX(chartScrollX);
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public void setMinuterStartColor(int startColor) {
        this.minuteStartColor = startColor;
    }

    public void setMinuteStopColor(int stopColor) {
        this.minuteStopColor = stopColor;
    }

    /**
     * Fills the background, then, if there is anything to show, computes the range and draws each
     * layer in a fixed order; any exception is printed and reported so one bad frame does not
     * crash the app.
     */
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        try {
            // The background is filled even when there is nothing else to draw.
            canvas.drawColor(backgroundPaint.getColor());

            // No size, no main area or no data shows only the background.
            if (chartWidth == 0 || mainRect.height() == 0 || itemCount == 0) {
                return;
            }
            // Reset each frame so the right-side price boxes drawn later can pull it left.
            labelRightEdge = getWidth();
            // Must run before every draw helper, since they all read the window, range and scale
            // it sets.
            computeRangeAndScale();
            canvas.save();
            canvas.scale(1, 1);
            // Grid, logo and axis labels go first so candles and lines draw over them.
            drawGrid(canvas);
            drawLogo(canvas);
            drawYAxisLabels(canvas);
            // Candles use a scaled canvas of their own and restore it before returning normally.
            drawCandles(canvas);
            drawOrderMarkers(canvas);
            drawChildOverlays(canvas);
            drawHighLowMarks(canvas);
            drawCrossLine(canvas);
            // The legend follows the selected candle while the cross-hair is held, otherwise the
            // last visible candle.
            drawChildItems(canvas, crossLineUntilTouch ? selectedIndex : stopIndex);
            drawOrderLine(canvas);
            drawStopLoss(canvas);
            drawTakeProfit(canvas);
            // The drag label is only drawn while a TP or SL drag is in progress.
            if (tpSlDragging) {
                drawDraggingTpSl(canvas);
            }

            // Drawn after the order, SL and TP boxes so labelRightEdge already holds their
            // leftmost edge.
            drawCrossPriceLabel(canvas);
            canvas.restore();

            // Reported only after a draw that finished without an exception.
            notifyCrossPosition();
        } catch (Exception e) {
            e.printStackTrace();
            // The method name in the message makes the report traceable to the draw pass.
            CrashReporter.getInstance().report(new Exception("BaseKChartView.onDraw e" + e.getMessage()));
        }

    }

    /**
     * Sends crossX and crossY to the position listener, if one is set.
     */
    public void notifyCrossPosition() {
        if (currentPricePositionListener != null)
            currentPricePositionListener.onCurrentPricePosition(crossX, crossY);
    }

    public void setLightTheme(boolean isLightTheme) {
        this.lightTheme = isLightTheme;
    }

    public void setDigit(int digit) {
        this.digit = digit;
    }

    /**
     * Clears all three line selections and redraws.
     */
    public final void clearLineSelection() {
        orderLineSelected = false;
        takeProfitSelected = false;
        stopLossSelected = false;
        invalidate();
    }

    /**
     * Ends any press or drag on a TP or SL line, which removes the drag label on the next draw.
     */
    public void cancelTpSlDragging() {
        tpSlPressed = false;
        tpSlDragging = false;
        invalidate();
    }

    /**
     * 0 is the order line, 1 TP, 2 SL. The chosen line toggles and the others are cleared, so at
     * most one is selected; any other value changes nothing.
     */
    private void setLineViewSelected(int line) {
        if (line == 0) {
            orderLineSelected = !orderLineSelected;
            takeProfitSelected = false;
            stopLossSelected = false;
        } else if (line == 1) {
            takeProfitSelected = !takeProfitSelected;
            orderLineSelected = false;
            stopLossSelected = false;
        } else if (line == 2) {
            stopLossSelected = !stopLossSelected;
            orderLineSelected = false;
            takeProfitSelected = false;
        }
    }

    /**
     * A hit is any point in a full-width band at the last drawn SL box height. It is off while
     * drawing, and off when the stop loss is more than one price step outside the range, the same
     * rule drawStopLoss uses.
     */
    public final boolean isTouchOnSlLine(MotionEvent event) {
        OrderData orderData = this.orderData;
        // Same one-step tolerance as drawStopLoss, so a line that is not drawn cannot be hit.
        if (orderData != null && !inDrawing && !(orderData.getStopLoss() > maxPrice + 1.0 / Math.pow(10.0, digit))
                && !(this.orderData.getStopLoss() < minPrice - 1.0 / Math.pow(10.0, digit))) {
            if (slRect == null) {
                return false;
            }
            RectF rect = ObjectPool.obtainRectF();
            // Only the vertical extent of slRect is used; the band spans the whole view width.
            rect.set(0.0F, slRect.top, getWidth(), slRect.bottom);
            boolean contains = rect.contains(event.getX(), event.getY());
            ObjectPool.recycleRectF(rect);
            return contains;
        }
        return false;
    }

    /**
     * Tests the last drawn SL close icon, enlarged by smallPadding on every side so small icons
     * are easier to tap.
     */
    public boolean isTouchOnSlClose(MotionEvent event) {
        if (this.slCloseRect == null) {
            return false;
        }
        float slop = Dimens.smallPadding();
        RectF rect = ObjectPool.obtainRectF();
        RectF slCloseRect = this.slCloseRect;
        // The enlarged rect is a pooled temporary returned right after the test.
        rect.set(slCloseRect.left - slop, slCloseRect.top - slop, slCloseRect.right + slop, slCloseRect.bottom + slop);
        boolean contains = rect.contains(event.getX(), event.getY());
        ObjectPool.recycleRectF(rect);
        return contains;
    }

    /**
     * Same as isTouchOnSlLine for the take-profit box.
     */
    public final boolean isTouchOnTpLine(MotionEvent event) {
        OrderData orderData = this.orderData;
        if (orderData != null && !inDrawing && !(orderData.getTakeProfit() > maxPrice + 1.0 / Math.pow(10.0, digit))
                && !(this.orderData.getTakeProfit() < minPrice - 1.0 / Math.pow(10.0, digit))) {
            if (tpRect == null) {
                return false;
            }
            RectF rect = ObjectPool.obtainRectF();
            rect.set(0.0F, tpRect.top, getWidth(), tpRect.bottom);
            boolean contains = rect.contains(event.getX(), event.getY());
            ObjectPool.recycleRectF(rect);
            return contains;
        }
        return false;
    }

    /**
     * Same enlarged hit area as isTouchOnSlClose, for the TP close icon.
     */
    public boolean isTouchOnTpClose(MotionEvent event) {
        if (tpCloseRect == null) {
            return false;
        }
        float slop = Dimens.smallPadding();
        RectF rect = ObjectPool.obtainRectF();
        RectF closeRect = tpCloseRect;
        rect.set(closeRect.left - slop, closeRect.top - slop, closeRect.right + slop, closeRect.bottom + slop);
        boolean contains = rect.contains(event.getX(), event.getY());
        ObjectPool.recycleRectF(rect);
        return contains;
    }

    /**
     * Handles TP and SL drag gestures before the superclass's scroll, scale and selection
     * handling; once a drag is armed, MOVE and UP are consumed here.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every event updates downY, so during a drag it follows the finger.
        downY = event.getY();

        // getActionMasked strips the pointer index, so multi-touch events still match these cases.
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // 当用户按下时，请求父视图不要拦截触摸事件
                ViewParent parent = getParent();
                // On press, the parent is asked not to intercept, so vertical drags stay with the
                // chart.
                if (parent != null) {
                    parent.requestDisallowInterceptTouchEvent(true);
                }
                // 检查各个按钮的点击情况，根据结果设置状态
                if (isTouchOnSlClose(event)) {
                    // Close icons win over their own lines, so tapping an icon never arms a drag.
                    tpSlPressed = false;
                } else if (isTouchOnTpClose(event)) {
                    tpSlPressed = false;
                } else if (isTouchOnTpLine(event)) {
                    // A drag is only armed on a line that is already selected: the first tap
                    // selects it in handleSingleTap, and a later press drags it.
                    tpSlPressed = takeProfitSelected;
                } else if (isTouchOnSlLine(event)) {
                    // Same rule for the stop-loss line.
                    tpSlPressed = stopLossSelected;
                } else {
                    // A press anywhere else ends any drag and clears every line selection.
                    tpSlPressed = false;
                    tpSlDragging = false;
                    clearLineSelection(); // 清除线条选择状态
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // 仅在按下状态下处理滑动事件
                if (tpSlPressed) {
                    // Pixel y of the top and bottom of the price range; maxY is the smaller value
                    // because higher prices sit higher up.
                    float maxY = getMainY(maxPrice);
                    float minY = getMainY(minPrice);

                    // 限制 downY 在最大和最小价格范围内
                    if (downY > minY) downY = minY;
                    // Keeps the finger's y inside the visible price range, so the drag price never
                    // leaves it.
                    if (downY < maxY) downY = maxY;

                    // Converts the clamped y back to a price with the current scale.
                    editingPrice = yToPrice(downY); // 更新编辑价格
                    // Turns on the drag label drawn at the end of onDraw.
                    tpSlDragging = true;

                    // Clears the line selection during the drag so only the drag label shows.
                    clearLineSelection(); // 清除线条选择状态

                    // 更新拖动文本
                    if (takeProfitStopLossListener != null && orderData != null) {
                        // The listener builds the drag text from the new price, open price, volume
                        // and order type.
                        dragPriceText = takeProfitStopLossListener.formatTpSlPrice(
                                editingPrice,
                                orderData.getOpenPrice(),
                                orderData.getVolume(),
                                orderData.getOrderType()
                        );
                    }

                    // Consumes the move so the superclass does not scroll the chart during a drag.
                    invalidate(); // 刷新视图
                    return true;
                }
                break;
            // On release the final price is worked out the same way as during MOVE.
            case MotionEvent.ACTION_UP:
                // 松手时提交拖动后的价格
                if (tpSlPressed) {
                    // Same clamping as during the drag.
                    float maxY = getMainY(maxPrice);
                    float minY = getMainY(minPrice);

                    if (downY > minY) downY = minY;
                    if (downY < maxY) downY = maxY;

                    editingPrice = yToPrice(downY);
                    invalidate();
                    if (takeProfitStopLossListener != null) {
                        // priceSide is 0 on the profit side and 1 on the loss side, using the same
                        // bid and ask rule as the drag label: a buy with bid 100 released at 101
                        // gives 0.
                        int priceSide = (orderData.isBuy() ? !(editingPrice >= sellPrice) : !(editingPrice <= buyPrice)) ? 1 : 0;
                        // tpSlType says which line was dragged: 0 for TP, 1 for SL, set in
                        // handleSingleTap.
                        takeProfitStopLossListener.onTpSlPriceChanged(editingPrice, priceSide, tpSlType);
                    }
                    // tpSlDragging stays true here, so the drag label keeps drawing until
                    // cancelTpSlDragging or a later press elsewhere clears it.
                    return true;
                }
                break;
        }

        // Any event not consumed above goes to the superclass for scroll, scale and selection
        // handling.
        return super.onTouchEvent(event); // 继续处理其他触摸事件
    }

    /**
     * Tap priority: TP close, SL close, TP line, SL line, action button, then long-press areas;
     * the first match consumes the tap.
     */
    @Override
    public boolean handleSingleTap(MotionEvent e) {
        // 处理 TP 关闭点击事件
        if (isTouchOnTpClose(e)) {
            // Close taps only notify the listener; the line state is left for the listener to
            // change.
            if (takeProfitStopLossListener != null) {
                takeProfitStopLossListener.onTpCloseClick();
            }
            return true;
        }

        // 处理 SL 关闭点击事件
        if (isTouchOnSlClose(e)) {
            if (takeProfitStopLossListener != null) {
                takeProfitStopLossListener.onSlCloseClick();
            }
            return true;
        }

        // 处理 TP 行点击事件
        if (isTouchOnTpLine(e)) {
            // Toggles TP selection and clears the others.
            setLineViewSelected(1);
            // Remembered so a later drag reports which line moved.
            tpSlType = 0;
            // tpRect is set here because the TP hit test only passes after drawTakeProfit has
            // created it.
            orderRectWidth = tpRect.width();
            if (takeProfitStopLossListener != null) {
                takeProfitStopLossListener.onTpLineClick();
            }
            invalidate();
            return true;
        }

        // 处理 SL 行点击事件
        if (isTouchOnSlLine(e)) {
            // Toggles SL selection and clears the others.
            setLineViewSelected(2);
            // 1 marks the stop-loss line for onTpSlPriceChanged.
            tpSlType = 1;
            // slRect exists whenever the SL hit test passed.
            orderRectWidth = slRect.width();
            if (takeProfitStopLossListener != null) {
                takeProfitStopLossListener.onSlLineClick();
            }
            invalidate();
            return true;
        }

        // 处理动作按钮点击事件
        if (actionButtonRect != null && actionButtonRect.contains(e.getX(), e.getY())) {
            // onActionButtonClick comes from the superclass.
            onActionButtonClick();
            return true;
        }

        if (touchRect != null) {
            touchRect.contains(e.getX(), e.getY());
        }

        // 确定触摸是否在主区域内
        if (isLongPress) {
            // During a long press, taps in the main area or the last pane are consumed here.
            if (mainRect.contains((int) e.getX(), (int) e.getY())) {
                return true;
            }

            if (!childDraws.isEmpty()) {
                // Only the last, bottom pane is checked.
                Rect lastChildRect = childDraws.get(childDraws.size() - 1).rect;
                if (lastChildRect.contains((int) e.getX(), (int) e.getY())) {
                    return true;
                }
            }
        }

        // Everything else goes to the superclass's tap handling.
        return super.handleSingleTap(e);
    }

    /**
     * Moves the cross-hair to the candle under the finger and remembers the y for the horizontal
     * line; listeners hear only about candle changes.
     */
    @Override
    public void onSelectMove(MotionEvent event) {
        float[] positions = xPositions;
        // Ignored until positions exist, so a selection cannot start before the first data load.
        if (positions != null && positions.length != 0 && event != null) {
            // While a TP or SL line is pressed, the cross-hair stays still.
            if (tpSlPressed) {
                return;
            }
            // With no data the selection is cleared.
            if (itemCount != 0) {
                int lastIndex = selectedIndex;
                // Nearest visible candle, or the old selection when the positions are stale.
                selectedIndex = getIndexByX(event.getX());
                // A redraw is needed when either the candle or the finger's y changed.
                if (lastIndex != selectedIndex || lastTouchY != event.getY()) {
                    Object item = getItem(selectedIndex);
                    if (item == null) {
                        return;
                    }
                    // Listeners and selection feedback run only when the candle changes, not on
                    // every vertical move.
                    if (lastIndex != selectedIndex) {
                        // Left-side touches are reported so listeners can place their panel away
                        // from the finger.
                        isLeftSideTouch = event.getX() < getWidth() / 2;
                        onCrossMoved(this, item, selectedIndex, true, isLeftSideTouch, true);
                    }
                    // Holds the cross-hair on screen until onSelectEnd clears this flag.
                    crossLineUntilTouch = true;
                    float y = event.getY();
                    lastTouchY = y;
                    // Keeps the line between the top of the main area and the bottom of the view.
                    if (y > getHeight()) {
                        y = getHeight();
                    } else if (lastTouchY < mainRect.top) {
                        y = mainRect.top;
                    }
                    // drawCandles and drawCrossLine both read this y.
                    crossLineY = y;
                    invalidate();
                }
            } else {
                // No data, so no selection.
                selectedIndex = -1;
            }
        }
    }

    /**
     * Releases the cross-hair and reports the newest candle so listeners go back to showing it.
     */
    @Override
    public void onSelectEnd() {
        // Cleared first so the next draw hides the cross-hair even if there is no data.
        crossLineUntilTouch = false;
        int count = itemCount;
        if (count == 0) {
            return;
        }
        int lastIndex = count - 1;
        Object item = getItem(lastIndex);
        if (item == null) {
            return;
        }
        // isLeft is false and updateParent true for this report.
        onCrossMoved(this, item, lastIndex, false, true, false);
        invalidate();
    }

    /**
     * Stops any fling and returns to the starting offset that leaves space right of the newest
     * candle.
     */
    public void resetScroll() {
        scroller.forceFinished(true);
        // The stored starting offset is divided by the current scale.
        setScrollX((int) (initialScrollX / chartScaleX));
    }

    /**
     * Rebuilds candle positions after the adapter's data changes, checks the scroll, applies any
     * paging shift and recomputes translateX.
     */
    public void recalculateItems() {
        // Makes the next range update jump to the new data's range.
        needsRangeUpdate = true;
        // Read again from the adapter so the count and positions come from the same data.
        itemCount = adapter != null ? adapter.getCount() : 0;
        if (itemCount != 0) {
            // 计算 translateX 等参数
            maxOffsetX = (itemCount - 1) * candleStep;
            // Reallocated only when the count changes; the positions are rewritten either way.
            if (xPositions == null || xPositions.length != itemCount) {
                xPositions = new float[itemCount];
            }
            // Evenly spaced: i * candleStep, so 100 candles at step 8 end at 792, which is
            // maxOffsetX.
            for (int i = 0; i < itemCount; i++) {
                float x = i * candleStep;
                xPositions[i] = x;
            }
            // checkAndFixScrollX comes from the superclass and runs before any paging shift.
            checkAndFixScrollX();
            // A paging adapter reports how many candles were prepended and how far the scale
            // anchor shifted; both are read and reset to 0, so a later recalculation does not
            // apply them again.
            if (adapter instanceof PagingAdapter) {
                int prependCount = ((PagingAdapter) adapter).getPrependCount();
                int anchorShift = ((PagingAdapter) adapter).getAnchorShift();
                ((PagingAdapter) adapter).setPrependCount(0);
                ((PagingAdapter) adapter).setAnchorShift(0);
                // Integer.MAX_VALUE means a full reload, which jumps to the end; any other count
                // keeps the visible candles in place.
                if (prependCount != Integer.MAX_VALUE) {
                    setScrollXForMore(prependCount);
                    reduceScrollOffset(anchorShift);
                } else {
                    scrollToEnd();
                }
            }
            // translateX must follow the final scroll position before the next draw.
            setTranslateXFromScrollX(chartScrollX);
        } else {
            // With no data, the scroll returns to its starting offset.
            setScrollX((int) (initialScrollX / chartScaleX));
        }
        invalidate();
    }

    /**
     * Same starting offset used at first layout and on empty data.
     */
    public void scrollToEnd() {
        setScrollX((int) (initialScrollX / chartScaleX));
    }

    @Override
    public Object getItem(int position) {
        // Positions at or past the adapter count, or a missing adapter, give null, which the draw
        // loops skip.
        if (adapter != null && position < adapter.getCount()) {
            return adapter.getItem(position);
        } else {
            return null;
        }
    }

    @Override
    public List<Pair<Float, IKLine>> getPointList() {
        if (pointList == null) {
            pointList = new ArrayList<>();
        }
        return pointList;
    }

    /**
     * Every pane renderer must be a ChildChartDraw; any other type throws ClassCastException here.
     */
    public void putChildDraw(IndexType index, IChartDraw childDraw) {
        childDrawMap.put(index, (ChildChartDraw) childDraw);
    }

    public void putMainChildDraw(IndexType index, IChartDraw childDraw) {
        mainChildDrawMap.put(index, childDraw);
    }

    /**
     * Moves the data observer from the old adapter to the new one, so only the current adapter can
     * trigger recalculation.
     */
    public void setAdapter(IAdapter adapter) {
        if (this.adapter != null && dataSetObserver != null) {
            this.adapter.unregisterDataSetObserver(dataSetObserver);
        }
        this.adapter = adapter;
        if (this.adapter != null) {
            this.adapter.registerDataSetObserver(dataSetObserver);
            // Count is read before recalculateItems, which reads it again from the adapter.
            itemCount = this.adapter.getCount();
        } else {
            itemCount = 0;
        }
        // Called even for a null adapter, which resets the scroll to the starting offset.
        recalculateItems();
    }

    /**
     * Forwards the cross-hair move to the listener and tells the selection feedback which index is
     * now selected.
     */
    @Override
    public void onCrossMoved(IChartView view, Object currentPoint, int currentPointIndex, boolean isLeft, boolean updateParent, boolean isShowBottomTime) {
        if (crossMoveListener != null) {
            crossMoveListener.onCrossMoved(view, currentPoint, currentPointIndex, isLeft, updateParent, isShowBottomTime);
        }
        if (selectionFeedback != null) {
            selectionFeedback.onSelectionChanged(currentPointIndex);
        }
    }

    @Override
    public void onScaleChanged(float scaleFactor, float focusX) {
        // The overscroll allowance shrinks as candles get wider.
        updateOverScrollRange();
        // A 0 anchor means none is set: the candle and unscaled x under the focus point are
        // captured once and held for the rest of the gesture.
        if (scaleAnchorIndex == 0) {
            // Nearest candle to the focus point, stored for paging adjustments in
            // reduceScrollOffset.
            scaleAnchorIndex = findNearestIndex(screenToIndex(scaleFocusX));
            // Unscaled x under the focus at the start of the gesture.
            scrollBase = screenToIndex(scaleFocusX);
        }
        // Solves for the scroll that keeps scrollBase under scaleFocusX: screenToIndex(focus)
        // equals scrollBase when translateX is focus / scaleFactor - scrollBase, and scroll is
        // translateX minus getMinTranslateX.
        chartScrollX = (int) (-(scrollBase - scaleFocusX / scaleFactor) - getMinTranslateX());
        // The computed scroll is checked and adjusted before translateX is derived from it.
        checkAndFixScrollX();
        setTranslateXFromScrollX(chartScrollX);
        // The superclass's own scale handling runs after the scroll is set.
        super.onScaleChanged(scaleFactor, focusX);
    }

    /**
     * Listener that receives crossX and crossY after each finished draw.
     */
    public void setOnCurrentPricePostionListener(CurrentPricePositionListener currentPricePostionListener) {
        this.currentPricePositionListener = currentPricePostionListener;
    }

    /**
     * Sets the listener that notifyRangeChanged reports the visible window to.
     */
    public void setMkChartRect(ChartRangeListener chartRectListener) {
        this.chartRangeListener = chartRectListener;
    }
}
