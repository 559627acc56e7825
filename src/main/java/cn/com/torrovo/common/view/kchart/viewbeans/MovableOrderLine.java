/*
 * Draws a draggable horizontal order line with a label showing the order number, volume, price and
 * a TP or SL tag, and reports the price under the finger while the line is dragged. draw finds the
 * line's y from the order's open price, or, while the chart view reports a moving position line,
 * from the y last stored by move. It then converts that y back to a price and colours the line by
 * comparing the price with the newest candle's bid (buy) or ask (sell). move clamps the touch y
 * between bounds that draw leaves behind, converts it to a price and passes it to the listener.
 * setOrderData must be called first: draw skips a null order, and the same call fixes the buy or
 * sell direction.
 */
package cn.com.torrovo.common.view.kchart.viewbeans;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.graphics.PointF;
import android.graphics.RectF;
import android.view.MotionEvent;

import cn.com.torrovo.R;
import cn.com.torrovo.common.socket.data.ShareOrderBean;
import cn.com.torrovo.common.utils.DataUtil;
import cn.com.torrovo.common.view.kchart.interfaces.AboveCoordinatesView;
import cn.com.torrovo.common.view.kchart.interfaces.UnabelFocusedsView;
import cn.com.torrovo.common.view.kchart.views.ChartViewImp;

public class MovableOrderLine extends ZoomMoveViewContainer implements UnabelFocusedsView, AboveCoordinatesView {
    private Paint mLinePaint = null;// 线条颜色
    private Paint mTextPaint = null;// 字体颜色
    private Paint mTextBgPaint = null;// 字体背景颜色
    private Paint mIconPaint = null;// icon画笔

    private int mTextColor = 0xffffffff; // 字体颜色
    private float mTextPaddingDP = 2;// 字体外边框
    private float mIconPadding = 43;// icon左边距
    private float mIconOffsetTop = 2;// icon上边界
    private float mIconOffsetLeft = 36;// icon右边界
    private int iconWidth = 40;// icon宽度
    private int iconHeight = 40;// icon高度
    private float mSpace;// 间距

    /**
     * Lower clamp for a dragged y. draw sets it to the label box height plus one, and it stays 0
     * until the first draw.
     */
    private float minHeight = 0;// 高度最小值
    /**
     * Upper clamp for a dragged y. draw sets it to mCoordinateHeight; while it is still 0, any
     * touch below y 0 is pinned to 0.
     */
    private float maxHeight = 0;// 高度最大值

    /**
     * Last clamped touch position. Only y is read: by draw while the line is moving, and by the
     * ACTION_UP branch of move.
     */
    private PointF mPointF = new PointF();

    private ChartViewImp.OnOrderLineMoveListener moveListener;// 移动监听器

    private ShareOrderBean mShareOrderBean;// 交易数据model

    /**
     * Held only through getState and setState; nothing in this class reads it when drawing or
     * handling touches.
     */
    public enum State {
        STANDBY,
        POSITIONED
    }

    private State state = State.STANDBY;//状态
    private OrderLine.Direction direction;//方向

    public MovableOrderLine(Context context) {
        super(context);

        // Starts hidden; draw paints nothing while isShow is false.
        isShow = false;

        init();
    }

    private void init() {
        mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mLinePaint.setStyle(Paint.Style.STROKE);
        mLinePaint.setStrokeWidth(getPixelDp(1));

        mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mTextPaint.setColor(mTextColor);
        mTextPaint.setStyle(Paint.Style.FILL);
        mTextPaint.setTextSize(getPixelSp(8));
        mTextPaint.setTextAlign(Paint.Align.LEFT);

        mTextBgPaint = new Paint();
        mTextBgPaint.setStyle(Paint.Style.FILL);
        mTextBgPaint.setAntiAlias(true);

        mSpace = getPixelSp(2);

    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);

        try {
            if (isShow) {// 显示时才绘制
                // Throws on a bad size, and the catch below swallows it, so that frame has no
                // order line. Passing the check also keeps the divisions by mCoordinateHeight away
                // from zero.
                checkParameter();// 检查参数

                if (mShareOrderBean == null) {
                    return;
                }

                float openPrice = Float.parseFloat(mShareOrderBean.getOpenPrice());// 开仓价格
                // The bounds are strict: an open price equal to mYMin or mYMax counts as
                // off-screen and nothing is drawn, even while dragging.
                if (!(openPrice < mYMax && openPrice > mYMin)) {
                    return;
                }

                maxHeight = mCoordinateHeight;

                float lineY;// 线条y轴
                // 判断当前是否处于移动状态，
                if (getChartView().getMovingPostionLine()) {
                    lineY = mPointF.y;
                } else {
                    // 根据当前价格，计算出线条y轴
                    float heightRate = (openPrice - mYMin) / (mYMax - mYMin);
                    // Example: mYMin 100, mYMax 110, height 500 and open price 104 give a rate of
                    // 0.4 and y 300, so higher prices sit nearer the top.
                    lineY = (1 - heightRate) * mCoordinateHeight;
                }
                // 根据线条y轴重新反算出线条对应价格
                float price = mYMin + (mYMax - mYMin) / mCoordinateHeight * (mCoordinateHeight - lineY);

                String mPrice = DataUtil.format(price, mShareOrderBean.getDigits(), true);

                String revertLineOrder = "";// 挂单信息

                //设置线条和背景颜色
                CandleLine.CandleLineBean mCLB = mDataList.get(mDataList.size() - 1);
                if (direction == OrderLine.Direction.BUY) {
                    // For a buy, a price at or above the bid is in profit and is tagged TP in
                    // green; a price below it is tagged SL in red. If direction was never set,
                    // neither branch runs, the tag stays empty and the paints keep their last
                    // colours.
                    boolean isEarningArea = price >= mCLB.getOriginalBid();// 判断是否在盈利区域
                    if (isEarningArea) {
                        mLinePaint.setColor(mContext.getResources().getColor(R.color.green_0abb0d));
                        mTextBgPaint.setColor(mContext.getResources().getColor(R.color.green_800ABB0D));
                        revertLineOrder = "  TP";
                    } else {
                        mLinePaint.setColor(mContext.getResources().getColor(R.color.main_red));
                        mTextBgPaint.setColor(mContext.getResources().getColor(R.color.main_red_80));
                        revertLineOrder = "  SL";
                    }
                } else if (direction == OrderLine.Direction.SELL) {
                    // For a sell the sides flip: a price at or below the ask counts as profit.
                    boolean isEarningArea = price <= mCLB.getOriginalAsk();// 判断是否在盈利区域
                    if (isEarningArea) {
                        mLinePaint.setColor(mContext.getResources().getColor(R.color.green_0abb0d));
                        mTextBgPaint.setColor(mContext.getResources().getColor(R.color.green_800ABB0D));
                        revertLineOrder = "  TP";
                    } else {
                        mLinePaint.setColor(mContext.getResources().getColor(R.color.main_red));
                        mTextBgPaint.setColor(mContext.getResources().getColor(R.color.main_red_80));
                        revertLineOrder = "  SL";
                    }
                }

                // 线条上面显示的文字
                String mText = "#" + mShareOrderBean.getOrder() + "  "
                        + mShareOrderBean.getVolume() + mContext.getString(R.string.lots) + "  "
                        + mPrice + revertLineOrder;

                // The line is drawn first so the label box is painted over it.
                drawOrderLine(canvas, lineY);// 绘制当前挂单线

                drawTextStuff(canvas, lineY, mText);// 绘制线条上的文字
            }
        } catch (Exception e) {
            //防止闪退奔溃
        }
    }

    /**
     * 绘制当前挂单线
     *
     * @param canvas
     * @param y
     */
    private void drawOrderLine(Canvas canvas, float y) {
        Path path = new Path();
        // The line runs from the left margin to the width less the right margin, with both ends
        // shifted right by the stroke width.
        path.moveTo(mCoordinateMarginLeft + mLinePaint.getStrokeWidth(), y);
        path.lineTo(mCoordinateWidth - mCoordinateMarginRight + mLinePaint.getStrokeWidth(), y);
        canvas.drawPath(path, mLinePaint);
    }

    /**
     * 绘制线条上的文字
     *
     * @param canvas
     * @param y
     * @param mText
     */
    private void drawTextStuff(Canvas canvas, float y, String mText) {
        Paint.FontMetrics fm = new Paint.FontMetrics();
        mTextPaint.getFontMetrics(fm);
        float textHeight = Math.abs(fm.ascent);
        RectF rectf = new RectF();
        rectf.left = 0;
        rectf.top = y;
        // The box starts at x 0. Its width is the measured text, plus padding on both sides, plus
        // mIconPadding pixels of extra room.
        rectf.right = rectf.left + mTextPaint.measureText(mText) + 2 * getPixelDp(mTextPaddingDP) + mIconPadding;
        rectf.bottom = rectf.top + textHeight + 2 * getPixelDp(mTextPaddingDP);
        float height = rectf.height();
        // Moving the box up by its own height puts its bottom edge on the line, so the label sits
        // just above it.
        rectf.top -= height;// 向上偏移一个高度
        rectf.bottom -= height;
        // Recorded for move, so a drag can't lift the line above the label's height plus one
        // pixel, which keeps the label inside the chart.
        minHeight = rectf.bottom + 1 - rectf.top;
        canvas.drawRoundRect(rectf, 4, 4, mTextBgPaint);// 绘制上班部分圆角文本框

        // The baseline is the box top plus half the padding plus the ascent, which places the text
        // inside the box.
        canvas.drawText(mText, rectf.left + getPixelDp(mTextPaddingDP), rectf.top + getPixelDp(mTextPaddingDP) / 2 + textHeight, mTextPaint);// 绘制文本

    }

    /**
     * move控制
     *
     * @param event
     */
    @Override
    public void move(MotionEvent event) {

        // DOWN and MOVE update the line and report a live price. UP and CANCEL report the final
        // price from the last stored y, not from the up event's own position.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // 移动过程中改变线条y轴点
                mPointF.x = 0;
                mPointF.y = event.getY();

                // Clamps to the bounds left by the last draw. Example: with minHeight 15 and
                // maxHeight 500, a touch at y 4 becomes 15 and one at y 620 becomes 500.
                if (mPointF.y < minHeight) {
                    mPointF.y = minHeight;
                } else if (mPointF.y > maxHeight) {
                    mPointF.y = maxHeight;
                }

                if (null != moveListener)// 回调移动后的价格
                {
                    CandleLine.CandleLineBean mCLB = mDataList.get(mDataList.size() - 1);
                    // Same y-to-price mapping as draw, and isBeyond uses the same profit test as
                    // draw's colouring, so the listener and the label agree.
                    float price = mYMin + (mYMax - mYMin) / mCoordinateHeight * (mCoordinateHeight - mPointF.y);// 根据线条y轴反算出对应价格

                    boolean isBeyond = false;// 默认未超出，用来判断获利或亏损方向
                    if (direction == OrderLine.Direction.BUY) {
                        isBeyond = price >= mCLB.getOriginalBid();// 判断是否在盈利区域
                    } else if (direction == OrderLine.Direction.SELL) {
                        isBeyond = price <= mCLB.getOriginalAsk();// 判断是否在盈利区域
                    }
                    moveListener.onMoving(price, isBeyond);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (null != moveListener)// 回调移动后的价格
                {
                    CandleLine.CandleLineBean mCLB = mDataList.get(mDataList.size() - 1);
                    // Uses mPointF.y from the last DOWN or MOVE; an UP with no earlier move
                    // reports whatever y was stored before.
                    float price = mYMin + (mYMax - mYMin) / mCoordinateHeight * (mCoordinateHeight - mPointF.y);// 根据线条y轴反算出对应价格

                    boolean isBeyond = false;// 默认未超出，用来判断获利或亏损方向
                    if (direction == OrderLine.Direction.BUY) {
                        isBeyond = price >= mCLB.getOriginalBid();// 判断是否在盈利区域
                    } else if (direction == OrderLine.Direction.SELL) {
                        isBeyond = price <= mCLB.getOriginalAsk();// 判断是否在盈利区域
                    }

                    moveListener.onMoveOver(price, isBeyond);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 检查参数
     */
    private void checkParameter() {
        // Each failed check throws IllegalArgumentException, which draw catches.
        if (mShownPointNums < 0) {
            throw new IllegalArgumentException("maxPointNum must be larger than 0");
        }
        if (mCoordinateHeight <= 0) {
            throw new IllegalArgumentException("mCoordinateHeight can't be zero or smaller than zero");
        }
        if (mCoordinateWidth <= 0) {
            throw new IllegalArgumentException("mCoordinateWidth can't be zero or smaller than zero");
        }
    }

    /**
     * 设置线条形状：实线、虚线
     *
     * @param effect
     */
    public void setLatitudeLineEffect(PathEffect effect) {
        mLinePaint.setPathEffect(effect);
    }

    /**
     * 设置文本颜色
     *
     * @param color
     */
    public void setTextColor(int color) {
        mTextColor = color;
        mTextPaint.setColor(mTextColor);
    }

    /**
     * 设置文字大小，单位：sp
     *
     * @param size
     */
    public void setTextSize(float size) {
        mTextPaint.setTextSize(getPixelSp(size));
    }

    /**
     * 设置线条宽度，单位：dp
     *
     * @param width
     */
    public void setLineWidth(float width) {
        mLinePaint.setStrokeWidth(getPixelDp(width));
    }


    /**
     * 设置交易数据，并设置交易方向
     *
     * @param mShareOrderBean
     */
    public void setOrderData(ShareOrderBean mShareOrderBean) {
        this.mShareOrderBean = mShareOrderBean;
        if (this.mShareOrderBean != null) {
            // Commands "0", "2" and "4" mean buy and any other value means sell. A null order
            // leaves the previous direction in place.
            if ("0".equals(this.mShareOrderBean.getCmd()) || "2".equals(this.mShareOrderBean.getCmd()) || "4".equals(this.mShareOrderBean.getCmd())) {
                direction = OrderLine.Direction.BUY;
            } else {
                direction = OrderLine.Direction.SELL;
            }
        }
    }

    public ShareOrderBean getOrderData() {
        return this.mShareOrderBean;
    }

    /**
     * 设置移动监听器
     *
     * @param listener
     */
    public void setOnOrderLineMoveListener(ChartViewImp.OnOrderLineMoveListener listener) {
        this.moveListener = listener;
    }

    public State getState() {
        return state;
    }

    public void setState(State state) {
        this.state = state;
    }
}
