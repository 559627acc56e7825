/*
 * Draws the capture guide over the camera preview: a frame in 85.6 by 54 proportion in the upper
 * part of the screen, a translucent black mask around it, two hint lines below it and L-shaped
 * marks at its four corners. All geometry is fixed in the constructor from the screen size, and
 * the getters expose it so CameraSurfaceView can crop captured photos to the same frame. Touches
 * are consumed and only cause a redraw.
 */
package cn.com.torrovo.common.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import cn.com.torrovo.R;

import androidx.core.content.ContextCompat;
import unnamed.WindowUtils;

@SuppressWarnings("deprecation")
public class CameraTopRectView extends View {
    public int screenHeight;
    public int screenWidth;
    public Paint borderPaint;
    public Paint textPaint;
    public int viewHeight;
    public int viewWidth;
    public String topHint;
    public String bottomHint;
    public Rect frameRect;


    public int rectHeight;
    public int rectWidth;
    public int rectTop;
    public int rectLeft;
    public int rectRight;
    public int rectBottom;

    /**
     * 形成四个角的距离
     */
    public int cornerLength;

    public int getRectHeight() {
        return rectHeight;
    }

    public int getRectWidth() {
        return rectWidth;
    }

    public int getViewHeight() {
        return viewHeight;
    }

    public int getViewWidth() {
        return viewWidth;
    }

    public int getRectTop() {
        return rectTop;
    }

    public int getRectBottom() {
        return rectBottom;
    }

    public int getRectLeft() {
        return rectLeft;
    }

    public int getRectRight() {
        return rectRight;
    }

    public int textBaseline;

    public interface AutoFocusListener {
    }

    public CameraTopRectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The context is cast to Activity here and below, so the view must be built with an
        // Activity context or it throws ClassCastException.
        topHint = ((Activity) context).getString(R.string.please_place_the_photo);
        bottomHint = ((Activity) context).getString(R.string.ensuring_that_card_visible);
        WindowManager windowManager = (WindowManager) ((Activity) context).getSystemService(Context.WINDOW_SERVICE);

        screenWidth = windowManager.getDefaultDisplay().getWidth();
        screenHeight = windowManager.getDefaultDisplay().getHeight();
        viewHeight = screenHeight;
        viewWidth = screenWidth;
        // The frame leaves 20 dp of margin in total; e.g. screen 1080x2340 with 60 px for 20 dp
        // gives width 1020, height 54*1020/85.6 = 643, top (2340-643)/4 = 424, left 30, bottom
        // 1067 and right 1050.
        rectWidth = viewWidth - WindowUtils.dpToPx(((Activity) context), 20);
        rectHeight = (int) (54 * rectWidth / 85.6);
        rectTop = (viewHeight - rectHeight) / 4;
        rectLeft = (viewWidth - rectWidth) / 2;
        rectBottom = rectTop + rectHeight;
        rectRight = rectLeft + rectWidth;
        // Each corner mark is one eighth of the screen width long, e.g. 135 px at 1080.
        cornerLength = screenWidth / 8;
        borderPaint = new Paint();
        borderPaint.setAntiAlias(true);
        borderPaint.setColor(ContextCompat.getColor(context, R.color.cffffff));
        borderPaint.setStyle(Paint.Style.STROKE);
        int width = 5;
        borderPaint.setStrokeWidth(width);
        borderPaint.setAlpha(0xFF);
        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setStrokeWidth(3);
        textPaint.setTextSize(35);

        // A band from 80 to 10 px above the frame; onDraw uses only its horizontal centre to place
        // the hints.
        frameRect = new Rect(rectLeft, rectTop - 80, rectRight, rectTop - 10);
        Paint.FontMetricsInt fontMetrics = textPaint.getFontMetricsInt();
        //计算baseline
        int textSeperate = 100;
        // The first hint line sits 100 px under the frame's bottom edge.
        textBaseline = rectBottom + textSeperate;
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Color 0 is fully transparent, so this first rectangle leaves no visible mark.
        textPaint.setColor(0x00000000);
        canvas.drawRect(frameRect, textPaint);
        // 0xA0000000 is black at alpha 160 of 255, the dim mask for the four bands below.
        textPaint.setColor(0xA0000000);
        //以上为绘制隐藏部分//
        frameRect = new Rect(0, viewHeight / 4 - rectHeight / 4 + rectHeight, viewWidth, viewHeight);//绘制下部分
        canvas.drawRect(frameRect, textPaint);
        frameRect = new Rect(0, 0, viewWidth, viewHeight / 4 - rectHeight / 4);//绘制上部分
        canvas.drawRect(frameRect, textPaint);
        frameRect = new Rect(0, viewHeight / 4 - rectHeight / 4, (viewWidth - rectWidth) / 2, viewHeight / 4 - rectHeight / 4 + rectHeight);//绘制左侧
        canvas.drawRect(frameRect, textPaint);
        frameRect = new Rect(viewWidth - (viewWidth - rectWidth) / 2, viewHeight / 4 - rectHeight / 4, viewWidth, viewHeight / 4 - rectHeight / 4 + rectHeight);//绘制右侧
        canvas.drawRect(frameRect, textPaint);
        //以上为绘制模糊区域//
        frameRect = new Rect(rectLeft, rectTop - 80, rectRight, rectTop - 10);
        textPaint.setColor(Color.WHITE);
        //绘制信息
        canvas.drawText(topHint, frameRect.centerX(), textBaseline, textPaint);
        int textSeperate = 50;
        canvas.drawText(bottomHint, frameRect.centerX(), textBaseline + textSeperate, textPaint);

        int left = rectLeft, top = rectTop;
        // Eight strokes, two per corner, each running cornerLength along one edge from a frame
        // corner.
        canvas.drawLine(left, top, left + cornerLength, top, borderPaint);
        canvas.drawLine(rectRight - cornerLength, top, rectRight, top, borderPaint);
        canvas.drawLine(left, top, left, top + cornerLength, borderPaint);
        canvas.drawLine(rectRight, top, rectRight, top + cornerLength, borderPaint);
        canvas.drawLine(left, rectBottom, left + cornerLength, rectBottom, borderPaint);
        canvas.drawLine(rectRight - cornerLength, rectBottom, rectRight, rectBottom, borderPaint);
        canvas.drawLine(left, rectBottom - cornerLength, left, rectBottom, borderPaint);
        canvas.drawLine(rectRight, rectBottom - cornerLength, rectRight, rectBottom, borderPaint);

    }

    public void setIAutoFocus(AutoFocusListener IAutoFocus) {
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        try {
            int action = event.getAction();
            switch (action) {
                case MotionEvent.ACTION_DOWN:
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_MOVE:
                    event.getX();
                    event.getY();
                    invalidate();
                    return true;
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }
}
