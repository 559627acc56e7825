/*
 * Draws a vertical wheel of strings. The item at selectedIndex sits at the middle, and the others
 * are spaced above and below it, shrinking and fading with distance from the centre. A drag adds
 * up in scrollOffset; each time it passes half a row, the selection steps one row and that row is
 * taken back out of the offset. In loop mode the list itself is rotated instead of the index
 * moving. On release a Timer posts ticks to a main-thread Handler that eases the offset back to
 * zero by SPEED pixels per tick. Sizes come from the measured height, and items must be non-empty
 * by the first draw because drawItems reads items.get(selectedIndex).
 */
package com.quavalor.vau.base.ui.widget.timeSelection;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

import com.quavalor.vau.common.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import unnamed.ColorConfig;
import unnamed.ColorResUtils;

/**
 * Touch, measure, draw and the Handler callback all run on the main looper, so they share these
 * public fields without locking; RefreshTask.run is the only code here on the Timer's thread, and
 * it touches none of them.
 */
public class PickerView extends View {
    //比例系数
    public static final float MARGIN_ALPHA = 2.8f;
    //滚动的灵敏度
    public static final float SPEED = 10;


    public boolean isLoop = true;//是否循环滚动
    public int commonStyle = 1;//风格
    /**
     * Both text sizes are overwritten in onMeasure from the view height, so these initial values
     * only matter before the first measure.
     */
    public float maxTextSize = 80;//最大文字大小
    public float minTextSize = 40;//最小文字大小
    /**
     * The measured height is divided by this level: a 700 px tall view at level 7 gets a 100 px
     * centre text.
     */
    public float textSizeLevel = 7;//文字大小级别（最大文字大小=控件高度除以这个值）
    public Paint textPaint;//选中的文字画笔
    public Paint otherPaint;//未被选中的文字画笔

    /**
     * Alpha is interpolated between minAlpha and maxAlpha with the same scale as the text size, so
     * the centre row is opaque and far rows use 0x78.
     */
    public float maxAlpha = 0xff;//中间字体的透明度
    public float minAlpha = 0x78;//顶部和底部的透明度

    //中间被选中的对象的序列，是数组items的脚标
    public int selectedIndex;
    //自定义控件的宽高
    public int viewHeight, viewWidth;
    //滚动的y距离
    public float scrollOffset = 0;//滚动的距离

    /**
     * Set by onMeasure; onDraw skips drawing until then, because the text sizes and the centre
     * point depend on the measured size.
     */
    public boolean initialized = false;

    /**
     * Previous pointer y during a drag; each MOVE adds only the delta since this value to
     * scrollOffset.
     */
    public float lastTouchY;//最后一次点击的y坐标
    //Timer的定时器和他的滚动任务
    public Timer timer;
    /**
     * After setData this is the caller's own list reference, and in loop mode shiftForward and
     * shiftBackward rotate that same list in place.
     */
    public List<String> items;
    /**
     * Non-null only while a release animation is running; onTouchDown, onTouchUp and the Handler
     * each cancel and null it before starting or stopping one.
     */
    public RefreshTask task;

    public PickerView(Context context) {
        this(context, null);
    }

    public PickerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PickerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Falls back to the field initialisers, which have already run by this point, when the XML
        // sets no value.
        TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.PickerView);
        isLoop = ta.getBoolean(R.styleable.PickerView_isLoop, isLoop);
        commonStyle = ta.getInteger(R.styleable.PickerView_commonStyle, commonStyle);
        // Besides the paints, this creates the Timer and an empty item list.
        initPaints();
        ta.recycle();
    }

    public void setOnSelectListener(OnSelectListener onSelectListener) {
    }

    /**
     * Stores the style value and recolours both paints from the same attribute; nothing is
     * invalidated, so the change shows at the next draw.
     */
    public void setCommonStyle(int commonStyle) {
        this.commonStyle = commonStyle;
        textPaint.setColor(ColorResUtils.getColor(getContext(), R.attr.color_c1e1e1e_cebffffff));
        otherPaint.setColor(ColorResUtils.getColor(getContext(), R.attr.color_c1e1e1e_cebffffff));
    }

    public void setIsLoop(boolean isLoop) {
        this.isLoop = isLoop;
    }

    /**
     * No relayout is requested, so the new level only applies from the next onMeasure.
     */
    public void setTextSizeLevel(float level) {
        textSizeLevel = level;
    }

    //异步刷新画面的Handler
    Handler updateHandler = new Handler(Looper.getMainLooper(), new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // Each tick moves the offset SPEED px toward zero; once it is within SPEED it snaps to
            // 0 and the task is cancelled. Example: an offset of 35 goes to 25, 15 and 5, then to
            // 0 on the fourth tick.
            if (Math.abs(scrollOffset) < SPEED) {
                scrollOffset = 0;
                // Ticks already queued when the task was cancelled find task null here, so
                // onScrollFinished runs once per animation.
                if (task != null) {
                    task.cancel();
                    task = null;
                    onScrollFinished();
                }
            } else {
                // offset / |offset| is +1 or -1, so this subtracts SPEED in the offset's
                // direction; this branch only runs when |offset| >= SPEED, so the divisor is never
                // zero.
                scrollOffset = scrollOffset - scrollOffset / Math.abs(scrollOffset) * SPEED;
            }
            invalidate();
            return false;
        }
    });

    //类定义：刷新用的Task类
    public static class RefreshTask extends TimerTask {
        public Handler handler;

        public RefreshTask(Handler handler) {
            this.handler = handler;
        }

        @Override
        public void run() {
            // Runs on the Timer's background thread, so it only posts an empty message and leaves
            // every state change to the main-thread Handler.
            handler.sendMessage(handler.obtainMessage());
        }
    }


    /**
     * When false, dispatchTouchEvent drops each event before onTouchEvent can see it.
     */
    public boolean canScroll = true;

    public void setCanScroll(boolean canScroll) {
        this.canScroll = canScroll;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (canScroll) {
            return super.dispatchTouchEvent(ev);
        }
        // Declining the DOWN means the rest of that gesture is not delivered to this view.
        return false;
    }


    //管理系统的各种触摸事件,当用户触摸按下时，停止刷新的Task（也就是停止刷新画面）；移动时，随着y坐标刷新界面；
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every branch ends by returning true, which keeps the MOVE and UP events of the gesture
        // coming to this view.
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                onTouchDown(event);
                break;
            case MotionEvent.ACTION_MOVE:
                scrollOffset += event.getY() - lastTouchY;
                // Rows are MARGIN_ALPHA * minTextSize apart, so a step happens at half a row. With
                // minTextSize 40 a row is 112 px and the threshold is 56; an offset of 60 steps
                // one row back and becomes 60 - 112 = -52, keeping the text under the finger.
                if (scrollOffset > MARGIN_ALPHA * minTextSize / 2) {//朝下滑动
                    // Without looping, the first item cannot move further down; only the pointer
                    // position and the offset are kept.
                    if (!isLoop && selectedIndex == 0) {
                        lastTouchY = event.getY();
                        invalidate();
                        return true;
                    }
                    // In loop mode the index stays where it is, and shiftBackward brings the last
                    // item to the front instead.
                    if (!isLoop) {
                        selectedIndex--;
                    }
                    shiftBackward();

                    scrollOffset -= MARGIN_ALPHA * minTextSize;
                } else if (scrollOffset < -MARGIN_ALPHA * minTextSize / 2) {//朝上滑动
                    // Upward stepping stops whenever the index is the last position; this check
                    // does not depend on isLoop.
                    if (selectedIndex == items.size() - 1) {
                        lastTouchY = event.getY();
                        invalidate();
                        return true;
                    }
                    if (!isLoop) {
                        selectedIndex++;
                    }
                    shiftForward();

                    // Adds one row back, so -60 becomes 52 with 112 px rows.
                    scrollOffset += MARGIN_ALPHA * minTextSize;

                }
                // Recorded after any step, so the next delta is measured from here.
                lastTouchY = event.getY();
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
                onTouchUp(event);
                break;
        }
        return true;
    }

    //按下时停止回弹滚动，并且记录下此刻的y坐标，在有移动时，根据不同的移动距离判断滚动的距离
    public final void onTouchDown(MotionEvent event) {
        if (task != null) {
            task.cancel();
            task = null;
        }
        lastTouchY = event.getY();
    }


    public final void onTouchUp(MotionEvent event) {
        // A release with practically no offset needs no animation.
        if (Math.abs(scrollOffset) < 0.0001) {
            scrollOffset = 0;
            return;
        }
        // Any earlier task is cancelled first, so two tasks never tick at once.
        if (task != null) {
            task.cancel();
            task = null;
        }
        task = new RefreshTask(updateHandler);
        // Starts at once and ticks every 10 ms, moving the offset 10 px per tick.
        timer.schedule(task, 0, 10);
    }


    //重写OnMeasure方法，设置宽高
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        viewHeight = getMeasuredHeight();
        viewWidth = getMeasuredWidth();
        // 按照View的高度计算字体大小
        maxTextSize = viewHeight / textSizeLevel;
        minTextSize = maxTextSize / 2.2f;
        initialized = true;
        invalidate();
    }

    //设置可以选择的数据
    public void setData(List<String> items) {
        this.items = items;
        // Starts the selection a quarter of the way in, index 3 of 12, without rotating the list;
        // a null list throws here on size().
        selectedIndex = this.items.size() / 4;
        invalidate();
    }

    /**
     * In loop mode the list is rotated so the requested item lands at size / 2, and selectedIndex
     * ends there; without looping the index is used as given.
     */
    public void setSelected(int selected) {
        selectedIndex = selected;
        if (isLoop) {
            // With 12 items, selecting 9 gives distance -3: three shiftForward calls move that
            // item from 9 to 6 while the index counts down to 6. Selecting 2 gives distance 4, and
            // four shiftBackward calls move it from 2 to 6.
            int distance = items.size() / 2 - selectedIndex;
            if (distance < 0) {
                for (int i = 0; i < -distance; i++) {
                    shiftForward();
                    selectedIndex--;
                }

            } else if (distance > 0) {
                for (int i = 0; i < distance; i++) {
                    shiftBackward();
                    selectedIndex++;
                }
            }
        }
        invalidate();
    }

    public void setSelected(String text) {
        // Uses the first exact match; if no item equals text, index 0 is selected.
        int selected = 0;
        for (int i = 0; i < items.size(); ++i) {
            if (items.get(i).equals(text)) {
                selected = i;
                break;
            }
        }
        setSelected(selected);
    }

    public final void onScrollFinished() {

    }


    //初始化定时器、数据列表和画笔
    public final void initPaints() {
        // One Timer per view; in this class it only runs the release animation.
        timer = new Timer();
        items = new ArrayList();
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setStyle(Paint.Style.FILL);
        // Centre alignment makes the x passed to drawText the middle of the string.
        textPaint.setTextAlign(Paint.Align.CENTER);
        // A non-zero ColorConfig.customColor overrides the selected text colour here, while
        // unselected text takes the attribute colour.
        if (ColorConfig.customColor != 0) {
            textPaint.setColor(ColorConfig.customColor);
        } else {
            textPaint.setColor(ColorResUtils.getColor(getContext(), com.torrovo.ui.R.attr.contentPrimary));
        }

        otherPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        otherPaint.setStyle(Paint.Style.FILL);
        otherPaint.setTextAlign(Paint.Align.CENTER);
        otherPaint.setColor(ColorResUtils.getColor(getContext(), com.torrovo.ui.R.attr.contentPrimary));
    }

    //移动数据的方法
    public final void shiftForward() {
        // Moving the first item to the end lowers every other index by one, so the next item
        // reaches the fixed centre; this only happens when looping.
        if (isLoop) {
            String first = items.get(0);
            items.remove(0);
            items.add(first);
        }
    }

    /**
     * Moving the last item to the front raises every other index by one; this only happens when
     * looping.
     */
    public final void shiftBackward() {
        if (isLoop) {
            String last = items.get(items.size() - 1);
            items.remove(items.size() - 1);
            items.add(0, last);
        }
    }

    /**
     * 根据与中间位置的距离，计算与中间位置的缩放比例
     * 最大为1，最小为0
     */
    public final float computeScale(float maxDistance, float distance) {
        // Falls off quadratically: with maxDistance 175, a distance of 0 gives 1, 87.5 gives 0.75,
        // and 175 or more gives 0. The sign of distance makes no difference.
        float scale = (float) (1 - Math.pow(distance / maxDistance, 2));
        if (scale < 0) return 0f;
        return scale;
    }

    //总体滚动绘制
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Skips drawing before the first measure and in edit mode.
        if (!initialized || isInEditMode()) {
            return;
        }
        drawItems(canvas);
    }

    //在View求中心绘制text，注意文字大小设置
    public final void drawItems(Canvas canvas) {
        //先绘制选中的text再往上往下绘制其余的text
        float scale = computeScale(viewHeight / 4f, scrollOffset);
        //设置根据离中心点的距离,更改字体大小
        textPaint.setTextSize(minTextSize + (maxTextSize - minTextSize) * scale);
        //透明度
        textPaint.setAlpha((int) (minAlpha + (maxAlpha - minAlpha) * scale));

        float x = (float) (viewWidth / 2.0);
        float y = (float) (viewHeight / 2.0 + scrollOffset);
        Paint.FontMetricsInt fmi = textPaint.getFontMetricsInt();
        // FontMetrics top is negative, so subtracting the midpoint of top and bottom puts the
        // visual centre of the glyphs on y rather than the baseline.
        float baseline = (float) (y - (fmi.bottom / 2.0 + fmi.top / 2.0));
        // The selected row is scaled by its own offset, so it shrinks as it is dragged away from
        // the centre.
        canvas.drawText(items.get(selectedIndex), x, baseline, textPaint);


        // 绘制上方data
        for (int i = 1; (selectedIndex - i) >= 0; i++) {
            drawItem(canvas, i, -1);
        }
        // 绘制下方data
        for (int i = 1; (selectedIndex + i) < items.size(); i++) {
            drawItem(canvas, i, +1);
        }
    }

    /**
     * @param canvas
     * @param rawIndex 距离选中项的偏移量
     * @param type     +1&-1 表示方向
     */
    public final void drawItem(Canvas canvas, int rawIndex, int type) {
        // d is this row's distance from the centre: row spacing times rawIndex, moved by the
        // offset. With 112 px rows and an offset of 30, the row above (type -1) is 82 away and the
        // row below is 142 away.
        float d = minTextSize * MARGIN_ALPHA * rawIndex + type * scrollOffset;
        float scale = computeScale(viewHeight / 4f, d);
        //设置根据离中心点的距离,更改字体大小
        otherPaint.setTextSize(minTextSize + (maxTextSize - minTextSize) * scale);
        //透明度
        otherPaint.setAlpha((int) (minAlpha + (maxAlpha - minAlpha) * scale));


        float x = (float) (viewWidth / 2.0);
        // Since type squared is 1, rows above land at centre - 112i + offset and rows below at
        // centre + 112i + offset, so every row moves with the drag.
        float y = (float) (viewHeight / 2.0 + type * d);
        Paint.FontMetricsInt fmi = otherPaint.getFontMetricsInt();
        float baseline = (float) (y - (fmi.bottom / 2.0 + fmi.top / 2.0));
        canvas.drawText(items.get(selectedIndex + rawIndex * type), x, baseline, otherPaint);
    }

    /**
     * 选择选中的item的interface
     *
     */
    public interface OnSelectListener {
    }
}
