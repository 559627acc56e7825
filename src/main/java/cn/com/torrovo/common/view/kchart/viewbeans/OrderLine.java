/*
 * Draws one of three horizontal lines for an order: the open position, take-profit or stop-loss,
 * chosen by the Type given at construction. Each line carries a rounded label with the order
 * number, volume and price. draw picks the price for its type and checks that it lies in the
 * visible price range; drawOrderLine and drawTextStuff then turn that price into a y with caclY.
 * Besides painting, the class hands hit areas to the chart view. The position line publishes a
 * vertical touch band, and the take-profit and stop-loss lines publish their icon rectangle, or
 * null when the line is out of range. Direction is declared here and is also read by
 * MovableOrderLine.
 */
package cn.com.torrovo.common.view.kchart.viewbeans;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.graphics.RectF;
import android.text.TextUtils;

import cn.com.torrovo.R;
import cn.com.torrovo.common.socket.data.ShareOrderBean;
import cn.com.torrovo.common.utils.DataUtil;
import cn.com.torrovo.common.utils.DataUtils;
import cn.com.torrovo.common.view.kchart.interfaces.AboveCoordinatesView;
import cn.com.torrovo.common.view.kchart.interfaces.UnabelFocusedsView;

public class OrderLine extends ZoomMoveViewContainer implements UnabelFocusedsView, AboveCoordinatesView {
    private Paint mLinePaint = null; // 线条颜色
    private Paint mTextPaint = null; // 字体颜色
    private Paint mTextBgPaint = null; // 字体背景颜色
    private Paint mIconPaint = null; // icon画笔

    /**
     * Kept for decoding the icon bitmap in drawTextStuff.
     */
    private Context ctx;

    private int mTextColor = 0xffffffff; // 字体颜色
    private float mTextPaddingDP = 2; // 字体外边框
    // icon左边距
    private float mIconPadding = 43;
    // icon上边界
    private float mIconOffsetTop = 3;
    // icon右边界
    private float mIconOffsetLeft = 37;

    private int iconWidth = 42; // icon宽度
    private int iconHeight = 42; // icon高度

    /**
     * Pixels added above and below the position-line label when its touch band is published.
     */
    private float mTouchOffset = 10f;

    private float mSpace; // 间距

    private ShareOrderBean mShareOrderBean;// 交易数据model


    /**
     * Set in the constructor; draw runs only the branch that matches it.
     */
    private Type type;

    public enum Direction {
        //买入方向
        BUY,
        //卖出方向
        SELL
    }

    public enum Type {
        // 仓位线 ， 止盈 ， 止损
        POSITION_LINE, TAKE_PROFIT, STOP_LOSS
    }

    public OrderLine(Context ctx, Type type) {
        super(ctx);
        this.ctx = ctx;

        // Starts hidden; draw paints nothing while isShow is false.
        isShow = false;

        this.type = type;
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
            if (isShow) {
                // 显示时才绘制
                checkParameter();// 检查参数

                if (mShareOrderBean == null) {
                    return;
                }

                if (type == Type.TAKE_PROFIT) {
                    //止盈线赋值
                    String share_volume = mShareOrderBean.getTakeProfit();
                    // The line is shown only when the value is non-zero, below mYMax and not below
                    // mYMin rounded to the order's digits. Empty or unparseable text gives 0
                    // through parseFloat, so the check stops before the strict Float.parseFloat
                    // calls could throw. When the line is out of range, the chart view's
                    // take-profit rectangle is cleared.
                    if (!(parseFloat(share_volume) != 0
                            && Float.parseFloat(share_volume) < mYMax
                            && Float.parseFloat(share_volume) >= Float.parseFloat(DataUtil.format(mYMin,mShareOrderBean.getDigits(),true)))) {
                        getChartView().setTpRectF(null);
                    } else {
                        //显示止盈线
                        mLinePaint.setColor(mContext.getResources().getColor(R.color.green_0abb0d));
                        mTextBgPaint.setColor(mContext.getResources().getColor(R.color.green_800ABB0D));
                        // 线条上面显示的文字
                        String mText = "#" + mShareOrderBean.getOrder() + "  " + mShareOrderBean.getVolume() + mContext.getString(R.string.lots)
                                + "  " + DataUtils.format(share_volume, mShareOrderBean.getDigits(), true) + "  TP";
                        // The price itself is passed; drawOrderLine and drawTextStuff convert it
                        // to a y.
                        drawOrderLine(canvas, Float.parseFloat(share_volume));// 绘制当前挂单线
                        drawTextStuff(canvas, Float.parseFloat(share_volume), mText, true);// 绘制线条上的文字和icon

                    }
                }

                if (type == Type.STOP_LOSS) {
                    //止损线赋值
                    String share_volume = mShareOrderBean.getStopLoss();
                    if (!(parseFloat(share_volume) != 0
                            && Float.parseFloat(share_volume) < mYMax
                            && Float.parseFloat(share_volume) >= Float.parseFloat(DataUtil.format(mYMin,mShareOrderBean.getDigits(),true)))) {
                        // Same rule as the take-profit branch, but it clears the stop-loss
                        // rectangle instead.
                        getChartView().setSlRectF(null);
                    } else {
                        //显示止损线

                        mLinePaint.setColor(mContext.getResources().getColor(R.color.main_red));
                        mTextBgPaint.setColor(mContext.getResources().getColor(R.color.main_red_80));

                        // 线条上面显示的文字
                        String mText = "#" + mShareOrderBean.getOrder() + "  " + mShareOrderBean.getVolume() + mContext.getString(R.string.lots)
                                + "  " + DataUtils.format(share_volume, mShareOrderBean.getDigits(), true) + "  SL";

                        drawOrderLine(canvas, Float.parseFloat(share_volume));// 绘制当前挂单线
                        drawTextStuff(canvas, Float.parseFloat(share_volume), mText, true);// 绘制线条上的文字和icon
                    }
                }

                if (type == Type.POSITION_LINE) {
                    //仓位线赋值
                    String share_openPrice = mShareOrderBean.getOpenPrice();// 开仓价格
                    float openPrice = Float.parseFloat(share_openPrice);
                    // An off-range open price returns here without updating the chart view's touch
                    // band.
                    if (!(openPrice < mYMax && openPrice >= Float.parseFloat(DataUtil.format(mYMin,mShareOrderBean.getDigits(),true)))) {
                        return;
                    }

                    float lineY = openPrice;// 线条价格
                    String revertLineOrder;// 挂单信息
                    String cmd = mShareOrderBean.getCmd(); // 交易方向

                    //设置线条和背景颜色

                    mLinePaint.setColor(mContext.getResources().getColor(R.color.gold_c69d5e));
                    mTextBgPaint.setColor(mContext.getResources().getColor(R.color.gold_80C69D5E));


                    String mPrice = DataUtils.format(openPrice, mShareOrderBean.getDigits(), true);

                    // Commands "0", "2" and "4" are labelled Buy and anything else Sell, the same
                    // split MovableOrderLine uses for direction.
                    if ("0".equals(cmd) || "2".equals(cmd) || "4".equals(cmd)) {
                        //买入
                        revertLineOrder = "Buy";
                    } else {
                        revertLineOrder = "Sell";
                    }
                    // 线条上面显示的文字
                    String mText = "#" + mShareOrderBean.getOrder() + "  " + mShareOrderBean.getVolume() + mContext.getString(R.string.lots)
                            + "  " + mPrice + "  " + revertLineOrder;

                    drawOrderLine(canvas, lineY);// 绘制当前挂单线
                    // The position line gets no icon, so no icon rectangle is published for it.
                    drawTextStuff(canvas, lineY, mText, false);// 绘制线条上的文字
                }
            }
        } catch (Exception e) {
            //防止闪退奔溃
        }
    }

    /**
     * Lenient parse: null, empty or unparseable text yields 0 instead of throwing, and draw treats
     * 0 as no price set.
     */
    public static float parseFloat(String f) {
        float f0 = 0;
        if (!TextUtils.isEmpty(f)) {
            try {
                return Float.parseFloat(f);
            } catch (Exception e) {

            }
        }
        return f0;
    }

    private void drawOrderLine(Canvas canvas, float price) {
        float y = caclY(price);

        // 绘制当前挂单线

        Path path = new Path();
        // The line runs from the left margin to the width less the right margin, with both ends
        // shifted right by the stroke width.
        path.moveTo(mCoordinateMarginLeft + mLinePaint.getStrokeWidth(), y);
        path.lineTo(mCoordinateWidth - mCoordinateMarginRight + mLinePaint.getStrokeWidth(), y);
        canvas.drawPath(path, mLinePaint);
    }

    private void drawTextStuff(Canvas canvas, float price, String mText, boolean isShowIcon) {
        float y = caclY(price);

        Paint.FontMetrics fm = new Paint.FontMetrics();
        mTextPaint.getFontMetrics(fm);
        float textHeight = Math.abs(fm.ascent);
        RectF rectf = new RectF();
        rectf.left = 0;
        rectf.top = y;
        // Same layout as the movable line's label: the box width is the text plus padding plus
        // mIconPadding pixels of room at the right, which is where the icon goes.
        rectf.right = rectf.left + mTextPaint.measureText(mText) + 2 * getPixelDp(mTextPaddingDP) + mIconPadding;
        rectf.bottom = rectf.top + textHeight + 2 * getPixelDp(mTextPaddingDP);
        float height = rectf.height();
        // Shifts the box up by its own height so the label's bottom rests on the line.
        rectf.top -= height;// 向上偏移一个高度
        rectf.bottom -= height;


        if (type == Type.POSITION_LINE) {
            // The touch band is the label widened by mTouchOffset on both sides and clamped to the
            // range 0 to mCoordinateHeight. Example: a label from y 20 to 35 gives a band from 10
            // to 46, and a label with top 4 gives a band top of 0.
            float posYTop = rectf.top - mTouchOffset >= 0 ? rectf.top - mTouchOffset : 0;
            float posYBottom = rectf.bottom + 1 + mTouchOffset <= mCoordinateHeight ? rectf.bottom + 1 + mTouchOffset : mCoordinateHeight;
            getChartView().setPosYTop(posYTop);
            getChartView().setPosYBottom(posYBottom);
        }

        canvas.drawRoundRect(rectf, 4, 4, mTextBgPaint);// 绘制上班部分圆角文本框
        canvas.drawText(mText, rectf.left + getPixelDp(mTextPaddingDP), rectf.top + getPixelDp(mTextPaddingDP) / 2 + textHeight, mTextPaint);// 绘制文本

        if (isShowIcon) {
            Bitmap bitmap = BitmapFactory.decodeResource(ctx.getResources(), R.mipmap.take_stop_cancel);
            // The icon is scaled to iconWidth by iconHeight pixels. Its left edge sits
            // mIconOffsetLeft pixels inside the label's right end and its top mIconOffsetTop above
            // the label, so it overhangs the label's top-right corner.
            RectF rectF = new RectF();
            rectF.top = rectf.top - mIconOffsetTop;
            rectF.left = rectf.right - mIconOffsetLeft;
            rectF.right = rectf.right - mIconOffsetLeft + iconWidth;
            rectF.bottom = rectf.top - mIconOffsetTop + iconHeight;
            canvas.drawBitmap(bitmap, null/*原始图片大小*/, rectF /*指定显示的范围*/, null);
            // The drawn rectangle is handed to the chart view as this line's take-profit or
            // stop-loss area.
            if (type == Type.TAKE_PROFIT) {
                getChartView().setTpRectF(rectF);
            }

            if (type == Type.STOP_LOSS) {
                getChartView().setSlRectF(rectF);
            }
        }
    }

    /**
     * 根据线条价格计算y 轴坐标
     *
     * @param price
     * @return
     */
    public float caclY(float price) {
        float mMin = mYMin;
        float mMax = mYMax;
        float startPrice = Math.min(price, mMin);// 起始价格
        // Prices at or above mYMin map linearly, with mYMax at the top: min 100, max 110, height
        // 500 and price 104 give y 300. A price below mYMin becomes its own start, so the result
        // is the full height and the line is pinned to the bottom. This covers values that pass
        // draw's check only because mYMin was rounded, such as 100.00 against a minimum of
        // 100.004.
        return mCoordinateHeight * (1 - (price - startPrice) / (mMax - startPrice));
    }

    /**
     * 检查参数
     */
    private void checkParameter() {
        // Each failed check throws; draw catches the exception and skips the frame.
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
     * 设置交易数据
     *
     * @param mShareOrderBean
     */
    public void setOrderData(ShareOrderBean mShareOrderBean) {
        // No direction is derived here; the position label reads the command at draw time.
        this.mShareOrderBean = mShareOrderBean;
    }

    public ShareOrderBean getOrderData() {
        return this.mShareOrderBean;
    }
}
