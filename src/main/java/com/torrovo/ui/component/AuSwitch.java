package com.torrovo.ui.component;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.torrovo.ui.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * An on/off switch: a rounded track with a round thumb at its start (off) or end (on).
 * <p>
 * A tap first asks the interceptor, which gets the current state and may refuse the change. With a
 * toggle listener set, the tap does not flip the switch: the switch waits (ignoring further taps)
 * until the listener runs the callback it was handed, or until {@link #switchAndStopLoading}
 * settles the state. Without one, the tap flips the switch at once.
 */
public class AuSwitch extends View {

    private boolean checked;
    private boolean loading;

    private Function1<? super Boolean, Unit> onCheckedChangeListener;
    private Function2<? super Boolean, ? super Function0<Unit>, Unit> onToggleListener;
    private Function1<? super Boolean, Boolean> onSwitchInterceptor;

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF trackRect = new RectF();

    private final int trackOnColor;
    private final int trackOffColor;

    private final int trackWidth = dp(40f);
    private final int trackHeight = dp(24f);
    private final float thumbInset = dp(2f);

    public AuSwitch(Context context) {
        this(context, null);
    }

    public AuSwitch(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AuSwitch(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        trackOnColor = resolveColor(R.attr.brandFillPrimary);
        trackOffColor = resolveColor(R.attr.othersGrayAlphaDefault);
        thumbPaint.setColor(resolveColor(R.attr.contentOnColorLight));
        setClickable(true);
        setOnClickListener(v -> onTap());
    }

    public boolean isChecked() {
        return checked;
    }

    /**
     * Sets the state and tells the checked change listener when it changes.
     */
    public void setChecked(boolean checked) {
        setChecked(checked, true);
    }

    public void setChecked(boolean checked, boolean animate) {
        if (this.checked == checked) {
            return;
        }
        this.checked = checked;
        invalidate();
        if (onCheckedChangeListener != null) {
            onCheckedChangeListener.invoke(checked);
        }
    }

    public Function1<? super Boolean, Unit> getOnCheckedChangeListener() {
        return onCheckedChangeListener;
    }

    public void setOnCheckedChangeListener(Function1<? super Boolean, Unit> listener) {
        onCheckedChangeListener = listener;
    }

    /**
     * The listener gets the requested state and a callback that completes the toggle.
     */
    public void setOnToggleListener(Function2<? super Boolean, ? super Function0<Unit>, Unit> listener) {
        onToggleListener = listener;
    }

    /**
     * The interceptor gets the state before the tap; returning false keeps it.
     */
    public void setOnSwitchInterceptor(Function1<? super Boolean, Boolean> interceptor) {
        onSwitchInterceptor = interceptor;
    }

    /**
     * Settles a pending toggle on the given state.
     */
    public void switchAndStopLoading(boolean enabled) {
        loading = false;
        invalidate();
        setChecked(enabled);
    }

    private void onTap() {
        if (loading || !isEnabled()) {
            return;
        }
        if (onSwitchInterceptor != null && !onSwitchInterceptor.invoke(checked)) {
            return;
        }
        boolean requested = !checked;
        if (onToggleListener == null) {
            setChecked(requested);
            return;
        }
        loading = true;
        invalidate();
        onToggleListener.invoke(requested, (Function0<Unit>) () -> {
            switchAndStopLoading(requested);
            return Unit.INSTANCE;
        });
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(resolveSize(trackWidth + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(trackHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float left = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - trackWidth) / 2f;
        float top = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - trackHeight) / 2f;
        trackRect.set(left, top, left + trackWidth, top + trackHeight);
        float radius = trackHeight / 2f;
        trackPaint.setColor(checked ? trackOnColor : trackOffColor);
        // A disabled or waiting switch is drawn faded.
        int alpha = isEnabled() && !loading ? 255 : 128;
        trackPaint.setAlpha(alpha);
        thumbPaint.setAlpha(alpha);
        canvas.drawRoundRect(trackRect, radius, radius, trackPaint);
        float thumbRadius = radius - thumbInset;
        float cx = checked ? trackRect.right - radius : trackRect.left + radius;
        canvas.drawCircle(cx, trackRect.centerY(), thumbRadius, thumbPaint);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        invalidate();
    }

    private int resolveColor(int attr) {
        TypedArray typedArray = getContext().getTheme().obtainStyledAttributes(new int[]{attr});
        int color = typedArray.getColor(0, 0);
        typedArray.recycle();
        return color;
    }

    private int dp(float value) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics()));
    }
}
