/*
 * Chart view that builds all main-chart overlay draws and sub-chart indicator draws once, at
 * construction, and then switches between them by indicator type. initIndicators registers each
 * overlay and sub-chart draw with the base class and records its type in mainIndicatorTypes or
 * childIndicatorTypes. The selection setters turn a type's position in those lists into the index
 * the base class expects. Parameter setters write per-indicator integer lists into the shared
 * IndicatorConfig and into each draw. A breathing-lamp view is created alongside and registers a
 * current-price listener on this view.
 */
package com.github.zaldavex.kchartlib.helper.chart;

import android.content.Context;
import android.util.AttributeSet;

import androidx.core.content.ContextCompat;

import com.example.myapplication.R;
import com.github.zaldavex.kchartlib.chart.BaseKChartView;
import com.github.zaldavex.kchartlib.view.KlineBreathingLampView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.BbiDraw;
import unnamed.BollDraw;
import unnamed.CciDraw;
import unnamed.ChildIndicator;
import unnamed.DmiDraw;
import unnamed.EmaDraw;
import unnamed.ErrorReporter;
import unnamed.Indicator;
import unnamed.IndicatorConfig;
import unnamed.KdDraw;
import unnamed.KdjDraw;
import unnamed.KlineOption;
import unnamed.MaDraw;
import unnamed.MacdDraw;
import unnamed.MainDraw;
import unnamed.MainIndicator;
import unnamed.MikeDraw;
import unnamed.OnRefreshListener;
import unnamed.RocDraw;
import unnamed.RsiDraw;
import unnamed.SarDraw;
import unnamed.ValueFormatter;
import unnamed.VolumeDraw;
import unnamed.WrDraw;

public class KChartView extends BaseKChartView {
    /**
     * Candle/line draw passed to setMainDraw; setKlineMain, setMainType and the max/min and
     * minute-line setters all act on it.
     */
    public MainDraw mainDraw2;
    public VolumeDraw volumeDraw;// 成交量
    public MacdDraw macdDraw;
    public KdjDraw kdjDraw;
    public RsiDraw rsiDraw;
    public RocDraw rocDraw;
    public CciDraw cciDraw;
    public KdDraw kdDraw;
    public WrDraw wrDraw;
    public DmiDraw dmiDraw;
    public MaDraw maDraw;
    public EmaDraw emaDraw;
    public BollDraw bollDraw;
    public MikeDraw mikeDraw;
    public BbiDraw bbiDraw;
    public SarDraw sarDraw;
    /**
     * Sub-chart types in registration order: VOL, MACD, KDJ, RSI, ROC, CCI, KD, WR, DMI. A type's
     * position here is the index handed to setChildDraw.
     */
    public List childIndicatorTypes = new ArrayList<>();
    /**
     * Starts with NONE, which has no overlay draw, followed by MA, EMA, BOLL, MIKE, BBI and SAR.
     * Each position is therefore one above the overlay index, and setKlineMainChild corrects for
     * that.
     */
    public List mainIndicatorTypes = new ArrayList<>();
    /**
     * While true, setScrollEnable and setScaleEnable throw instead of changing the gesture flags.
     */
    public boolean refreshing = false;
    public boolean loadingMore = false;
    public boolean gridVisible = true;
    public boolean labelVisible = true;

    public KlineBreathingLampView breathingLampView;// 呼吸灯

    public KChartView(Context context) {
        this(context,null);
    }

    public KChartView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public KChartView(Context context, AttributeSet attrs, int defStyleAttr) {
        // Both init calls run after super, so base-class state such as textTypeface, which
        // initIndicators reads, is already in place.
        super(context, attrs, defStyleAttr);
        initBreathingLamp();
        initIndicators();
    }

    /**
     * 设置红色
     */
    public void setRedColor(Integer color){
        // Only stored in the base field; nothing is pushed to the draws or redrawn here.
        // setRateColor reads it and falls back to chart_red when it is null.
        upColor = color;
    }

    /**
     * 设置绿色
     */
    public void setGreenColor(Integer color){
        // Only stored; setRateColor reads it and falls back to chart_green when it is null.
        downColor = color;
    }

    /**
     * 未定义颜色使用
     */
    private void setRateColor(boolean up){
        // A custom color, when set, overrides the resource color; a null field leaves the resource
        // default in use.
        int green = downColor != null?downColor: ContextCompat.getColor(getContext(), R.color.chart_green);
        int red = upColor != null?upColor: ContextCompat.getColor(getContext(), R.color.chart_red);
        // With up true, rising items get the green and falling items the red; with up false the
        // pairing flips. For example, with both custom colors unset and up false, rising gets
        // chart_red and falling gets chart_green.
        int day = up ? green : red;
        int night = up ? red : green;
        mainDraw2.setUpColor(day);
        mainDraw2.setDownColor(night);

        volumeDraw.setUpColor(day);
        volumeDraw.setDownColor(night);

        macdDraw.setUpColor(day);
        macdDraw.setDownColor(night);
        // The base fill colors follow the same pairing so fills match the draws' colors.
        upFillColor = day;
        downFillColor = night;
    }

    /**
     * 初始化指标
     */
    public final void initIndicators(){
        // 主图
        mainDraw2 = new MainDraw(getContext());
        // NONE goes first, so list positions sit one above the overlay indices; see
        // setKlineMainChild.
        mainIndicatorTypes.add(MainIndicator.NONE);
        // 主图副图
        maDraw = new MaDraw(this.getContext());
        // Each draw starts from IndicatorConfig's current params for its type; setKlineOption
        // replaces them later.
        maDraw.setParams(IndicatorConfig.getParams(MainIndicator.MA));
        mainIndicatorTypes.add(MainIndicator.MA);
        putMainChildDraw(MainIndicator.MA, maDraw);

        emaDraw = new EmaDraw(this.getContext());
        emaDraw.setParams(IndicatorConfig.getParams(MainIndicator.EMA));
        mainIndicatorTypes.add(MainIndicator.EMA);
        putMainChildDraw(MainIndicator.EMA, emaDraw);

        bollDraw = new BollDraw(this.getContext());
        bollDraw.setParams(IndicatorConfig.getParams(MainIndicator.BOLL));
        putMainChildDraw(MainIndicator.BOLL, bollDraw);
        mainIndicatorTypes.add(MainIndicator.BOLL);

        mikeDraw = new MikeDraw(this.getContext());
        mikeDraw.setParams(IndicatorConfig.getParams(MainIndicator.MIKE));
        putMainChildDraw(MainIndicator.MIKE, mikeDraw);
        mainIndicatorTypes.add(MainIndicator.MIKE);

        bbiDraw = new BbiDraw(this.getContext());
        bbiDraw.setParams(IndicatorConfig.getParams(MainIndicator.BBI));
        putMainChildDraw(MainIndicator.BBI, bbiDraw);
        mainIndicatorTypes.add(MainIndicator.BBI);

        sarDraw = new SarDraw(this.getContext());
        sarDraw.setParams(IndicatorConfig.getParams(MainIndicator.SAR));
        putMainChildDraw(MainIndicator.SAR, sarDraw);
        mainIndicatorTypes.add(MainIndicator.SAR);

        // 副图
        volumeDraw = new VolumeDraw(this.getContext());
        volumeDraw.setParams(IndicatorConfig.getParams(ChildIndicator.VOL));
        putChildDraw(ChildIndicator.VOL, volumeDraw);
        childIndicatorTypes.add(ChildIndicator.VOL);

        macdDraw = new MacdDraw(this.getContext());
        macdDraw.setParams(IndicatorConfig.getParams(ChildIndicator.MACD));
        putChildDraw(ChildIndicator.MACD, macdDraw);
        childIndicatorTypes.add(ChildIndicator.MACD);

        kdjDraw = new KdjDraw(this.getContext());
        kdjDraw.setParams(IndicatorConfig.getParams(ChildIndicator.KDJ));
        putChildDraw(ChildIndicator.KDJ, kdjDraw);
        childIndicatorTypes.add(ChildIndicator.KDJ);

        rsiDraw = new RsiDraw(this.getContext());
        rsiDraw.setParams(IndicatorConfig.getParams(ChildIndicator.RSI));
        putChildDraw(ChildIndicator.RSI, rsiDraw);
        childIndicatorTypes.add(ChildIndicator.RSI);

        rocDraw = new RocDraw(this.getContext());
        rocDraw.setParams(IndicatorConfig.getParams(ChildIndicator.ROC));
        putChildDraw(ChildIndicator.ROC, rocDraw);
        childIndicatorTypes.add(ChildIndicator.ROC);

        cciDraw = new CciDraw(this.getContext());
        cciDraw.setParams(IndicatorConfig.getParams(ChildIndicator.CCI));
        putChildDraw(ChildIndicator.CCI, cciDraw);
        childIndicatorTypes.add(ChildIndicator.CCI);

        kdDraw = new KdDraw(this.getContext());
        kdDraw.setParams(IndicatorConfig.getParams(ChildIndicator.KD));
        putChildDraw(ChildIndicator.KD, kdDraw);
        childIndicatorTypes.add(ChildIndicator.KD);

        wrDraw = new WrDraw(this.getContext());
        wrDraw.setParams(IndicatorConfig.getParams(ChildIndicator.WR));
        putChildDraw(ChildIndicator.WR, wrDraw);
        childIndicatorTypes.add(ChildIndicator.WR);

        dmiDraw = new DmiDraw(this.getContext());
        dmiDraw.setParams(IndicatorConfig.getParams(ChildIndicator.DMI));
        putChildDraw(ChildIndicator.DMI, dmiDraw);
        childIndicatorTypes.add(ChildIndicator.DMI);

        setMainDraw(mainDraw2);

        // textTypeface comes from the base class. Only the draws listed here receive it.
        mainDraw2.setTypeface(textTypeface);
        volumeDraw.setTypeface(textTypeface);
        macdDraw.setTypeface(textTypeface);
        kdjDraw.setTypeface(textTypeface);
        rsiDraw.setTypeface(textTypeface);
        rocDraw.setTypeface(textTypeface);
        cciDraw.setTypeface(textTypeface);
        kdDraw.setTypeface(textTypeface);
    }

    public final void initBreathingLamp(){
        // The lamp is bound to this view as soon as it is created, so its centre is fed from this
        // chart's current-price listener.
        breathingLampView = new KlineBreathingLampView(getContext());
        breathingLampView.setKchartView(this);
    }

    public void setBreathCircleColor(int color){
        breathingLampView.setCircleColor(color);
    }

    public void setBreathRadarStartColor(int color){
        breathingLampView.setRadarStartColor(color);
    }

    public void setRadarEndColor(int color){
        breathingLampView.setRadarEndColor(color);
    }

    /**
     * 设置主图指标
     */
    public void setKlineMain(MainIndicator drawState){
        // Changes the main draw's own indicator mode, which is separate from the overlay draw
        // chosen by setKlineMainChild. invalidate redraws at once.
        mainDraw2.setMainIndicator(drawState);
        invalidate();
    }

    /**
     * 设置副图指标
     */
    public void setKlineChild(ChildIndicator drawState){
        // The position in childIndicatorTypes is the sub-chart index, e.g. KDJ → 2. A type not in
        // the list gives -1, which is passed through unchanged.
        int index = childIndicatorTypes.indexOf(drawState);
        setChildDraw(index);
    }

    /**
     * 设置副图指标集合
     */
    public void setKlineChild(List<ChildIndicator> drawStates){
        setChildDrawList(drawStates);
    }

    /**
     * 设置主图指标
     */
    public void setKlineMainChild(MainIndicator drawState){
        // Subtracts one for the leading NONE: MA at position 1 becomes 0, and SAR at 6 becomes 5.
        // NONE itself yields -1, and a type absent from the list yields -2.
        int index = mainIndicatorTypes.indexOf(drawState);
        setMainChildDraw(index - 1);
    }

    /**
     * 设置主图指标集合
     */
    public void setKlineMainChild(List<MainIndicator> drawStates){
        setMainChildDrawList(drawStates);
    }

    /**
     * 设置线型
     */
    public void setMainType(int type){
        // Forwards the line type to the main draw and redraws immediately.
        mainDraw2.setMainType(type);
        invalidate();
    }

    /**
     * 设置极大值极小值显示
     */
    public void setShowMaxAndMin(boolean isShow){
        mainDraw2.setShowMaxAndMin(isShow);
        invalidate();
    }

    /**
     * 设置最大值最小值颜色
     */
    public void setMaxMinTextColor(int color){
        // No invalidate here, so the color shows from the next redraw on.
        mainDraw2.setMaxMinTextColor(color);
    }

    /**
     * 设置分时图白线颜色
     */
    public void setMinuteWhiteColor(int color){
        // Like the max/min color, this takes effect on the next redraw.
        mainDraw2.setMinuteWhiteColor(color);
    }

    public void setChangeIndex(boolean change){
        // changeIndex is a base-class method; invalidate makes its effect visible at once.
        changeIndex(change);
        invalidate();
    }

    /**
     * 设置参数
     */
    public void setKlineOption(HashMap<Indicator, List<Integer>> userOptions){
        // The map is stored in the shared IndicatorConfig and then handed to each existing draw. A
        // type missing from the map passes null to that draw's setParams, and the volume draw's
        // params are not touched here.
        IndicatorConfig.setParams(userOptions);
        // 主图
        maDraw.setParams(userOptions.get(MainIndicator.MA));
        emaDraw.setParams(userOptions.get(MainIndicator.EMA));
        bollDraw.setParams(userOptions.get(MainIndicator.BOLL));
        mikeDraw.setParams(userOptions.get(MainIndicator.MIKE));
        bbiDraw.setParams(userOptions.get(MainIndicator.BBI));
        sarDraw.setParams(userOptions.get(MainIndicator.SAR));
        // 副图
        macdDraw.setParams(userOptions.get(ChildIndicator.MACD));
        kdjDraw.setParams(userOptions.get(ChildIndicator.KDJ));
        rsiDraw.setParams(userOptions.get(ChildIndicator.RSI));
        wrDraw.setParams(userOptions.get(ChildIndicator.WR));
        rocDraw.setParams(userOptions.get(ChildIndicator.ROC));
        cciDraw.setParams(userOptions.get(ChildIndicator.CCI));
        kdDraw.setParams(userOptions.get(ChildIndicator.KD));
        dmiDraw.setParams(userOptions.get(ChildIndicator.DMI));
        invalidate();
    }

    public void setKlineOption(KlineOption options) {
        try {
            throw null;
        } catch (Exception e) {
            e.printStackTrace();
            ErrorReporter.getInstance().report(new Exception("KChartView.setKlineOption e" + e.getMessage()));
        }
    }

    /**
     * 设置主图指标数据
     */
    public void setMainIndicatorListData(List<Integer> options){
    }

    public void setSimpleChartDrawTextColor(int selectColor){
        // Only the BBI overlay draw receives this text color.
        bbiDraw.setTextColor(selectColor);
    }

    @Override
    public void setScrollEnable(boolean scrollEnable) {
        // The check runs before the base setter, so when it throws the scroll flag stays as it
        // was.
        if(refreshing){
            throw new IllegalStateException("请勿在刷新状态设置属性");
        }
        super.setScrollEnable(scrollEnable);
    }

    @Override
    public void setScaleEnable(boolean scaleEnable) {
        // Same guard as setScrollEnable: while refreshing, the scale flag is left unchanged and
        // the call throws.
        if(refreshing){
            throw new IllegalStateException("请勿在刷新状态设置属性");
        }
        super.setScaleEnable(scaleEnable);
    }

    public void setOnRefreshListener(OnRefreshListener onRefreshListener) {
    }

    public void setOnKChartViewEdgeListener(BaseKChartView.ChartEventListener chartEventListener) {
    }

    @Override
    public void onLeftEdgeReached() {
    }

    @Override
    public void onRightEdgeReached() {
    }

    /**
     * 设置成交量小数格式器.
     * @param formatter 格式器实现
     */
    public void setVolValueFormatter(ValueFormatter formatter) {
        // The formatter reaches the volume draw only when one exists; otherwise the call does
        // nothing.
        if (volumeDraw != null) {
            volumeDraw.setValueFormatter(formatter);
        }
    }

}
