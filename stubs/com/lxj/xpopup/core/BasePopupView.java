// Stand-in for XPopup 2.x (com.lxj.xpopup), which no registry serves: the base of every popup.
// show() lays the popup over the activity's window (a dimmed full-size layer holding the popup's
// container), inflates the content on first show and runs the lifecycle hooks and the builder's
// callback; dismiss() takes it off again. Back and outside taps dismiss as the builder allows.
package com.lxj.xpopup.core;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.graphics.Rect;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import com.lxj.xpopup.animator.PopupAnimator;
import com.lxj.xpopup.interfaces.XPopupCallback;

public abstract class BasePopupView extends FrameLayout {

    private static final int SHADOW_COLOR = 0x7F000000;

    public PopupInfo popupInfo;

    private boolean created;
    private boolean showing;
    private int keyboardHeight;
    private ViewTreeObserver.OnGlobalLayoutListener keyboardListener;

    public BasePopupView(Context context) {
        super(context);
        setClickable(true);
        setFocusable(true);
        setFocusableInTouchMode(true);
    }

    /** Adds a container for the popup's content; the subclasses call it from their constructors. */
    protected final FrameLayout addContainer(int width, int height, int gravity) {
        FrameLayout container = new SizeLimitedLayout(getContext(), this);
        addView(container, new LayoutParams(width, height, gravity));
        return container;
    }

    protected int getImplLayoutId() {
        return 0;
    }

    /** The container that holds the content. */
    public View getPopupContentView() {
        return getChildAt(0);
    }

    /** The content itself, the first child of the container. */
    public View getPopupImplView() {
        View contentView = getPopupContentView();
        if (contentView instanceof ViewGroup && ((ViewGroup) contentView).getChildCount() > 0) {
            return ((ViewGroup) contentView).getChildAt(0);
        }
        return null;
    }

    protected void addInnerContent() {
        View contentView = getPopupContentView();
        if (getImplLayoutId() != 0 && contentView instanceof ViewGroup) {
            LayoutInflater.from(getContext()).inflate(getImplLayoutId(), (ViewGroup) contentView, true);
        }
    }

    protected void onCreate() {
    }

    protected void onShow() {
    }

    protected void onDismiss() {
    }

    protected void onKeyboardHeightChange(int height) {
    }

    /** Returns true when the back press is handled here and the popup stays open. */
    protected boolean onBackPressed() {
        return false;
    }

    public int getPopupWidth() {
        return popupInfo == null ? 0 : popupInfo.popupWidth;
    }

    public int getPopupHeight() {
        return popupInfo == null ? 0 : popupInfo.popupHeight;
    }

    public int getMaxWidth() {
        return popupInfo == null ? 0 : popupInfo.maxWidth;
    }

    public int getMaxHeight() {
        return popupInfo == null ? 0 : popupInfo.maxHeight;
    }

    /** Applies the popup size to the container. */
    protected void doMeasure() {
        View contentView = getPopupContentView();
        if (contentView == null) {
            return;
        }
        ViewGroup.LayoutParams params = contentView.getLayoutParams();
        if (getPopupWidth() > 0) {
            params.width = getPopupWidth();
        }
        if (getPopupHeight() > 0) {
            params.height = getPopupHeight();
        }
        contentView.setLayoutParams(params);
    }

    /** Places the container once the popup is laid out; the attached popups move it next to their view. */
    void onLayoutReady() {
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    private XPopupCallback callback() {
        return popupInfo == null ? null : popupInfo.xPopupCallback;
    }

    public BasePopupView show() {
        Activity activity = findActivity(getContext());
        if (activity == null || activity.isFinishing() || showing) {
            return this;
        }
        XPopupCallback callback = callback();
        if (!created) {
            created = true;
            addInnerContent();
            onCreate();
            if (callback != null) {
                callback.onCreated(this);
            }
        }
        if (callback != null) {
            callback.beforeShow(this);
        }
        ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
        // The shadow colour is set at once and dropped with the view; XPopup fades the shadow in
        // and out with the popup.
        setBackgroundColor(popupInfo.hasShadowBg ? SHADOW_COLOR : Color.TRANSPARENT);
        doMeasure();
        decorView.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        showing = true;
        requestFocus();
        watchKeyboard();
        post(() -> {
            if (!showing) {
                return;
            }
            onLayoutReady();
            // Only a custom animator is played, and the builder's popupAnimation is never read, so
            // without one the popup appears and vanishes with no animation, unlike XPopup, which
            // falls back to a default animation for each popup type.
            PopupAnimator animator = popupInfo.customAnimator;
            if (animator != null) {
                animator.targetView = getPopupContentView();
                animator.prepareAnimation();
                animator.animateIn();
            }
            onShow();
            XPopupCallback cb = callback();
            if (cb != null) {
                cb.onShow(this);
            }
        });
        return this;
    }

    public void dismiss() {
        if (!showing) {
            return;
        }
        showing = false;
        XPopupCallback callback = callback();
        if (callback != null) {
            callback.beforeDismiss(this);
        }
        PopupAnimator animator = popupInfo == null ? null : popupInfo.customAnimator;
        int delay = 0;
        if (animator != null && animator.targetView != null) {
            animator.animateOut();
            delay = animator.animationDuration;
        }
        postDelayed(this::doAfterDismiss, delay);
    }

    private void doAfterDismiss() {
        if (keyboardListener != null) {
            getViewTreeObserver().removeOnGlobalLayoutListener(keyboardListener);
            keyboardListener = null;
        }
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
        onDismiss();
        XPopupCallback callback = callback();
        if (callback != null) {
            callback.onDismiss(this);
        }
    }

    public boolean isShow() {
        return showing;
    }

    public boolean isDismiss() {
        return !showing;
    }

    /** Reports changes of the soft keyboard's height, read from the window's visible frame. */
    private void watchKeyboard() {
        if (keyboardListener != null) {
            return;
        }
        keyboardListener = () -> {
            View root = getRootView();
            Rect visible = new Rect();
            root.getWindowVisibleDisplayFrame(visible);
            int height = Math.max(0, root.getHeight() - visible.bottom);
            if (height != keyboardHeight) {
                keyboardHeight = height;
                onKeyboardHeightChange(height);
            }
        };
        getViewTreeObserver().addOnGlobalLayoutListener(keyboardListener);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && showing) {
            if (event.getAction() == KeyEvent.ACTION_UP && !onBackPressed() && popupInfo.isDismissOnBackPressed) {
                XPopupCallback callback = callback();
                if (callback == null || !callback.onBackPressed(this)) {
                    // Dismisses even while the soft keyboard is open; XPopup hides the keyboard
                    // first in that case and leaves the popup showing.
                    dismiss();
                }
            }
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_UP && popupInfo != null && popupInfo.isDismissOnTouchOutside) {
            View contentView = getPopupContentView();
            Rect rect = new Rect();
            if (contentView != null) {
                contentView.getHitRect(rect);
            }
            if (!rect.contains((int) event.getX(), (int) event.getY())) {
                dismiss();
            }
        }
        return true;
    }

    /** The container: a FrameLayout held to the popup's maximum width and height. */
    static class SizeLimitedLayout extends FrameLayout {
        private final BasePopupView popupView;

        SizeLimitedLayout(Context context, BasePopupView popupView) {
            super(context);
            this.popupView = popupView;
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            int maxWidth = popupView.getMaxWidth();
            int maxHeight = popupView.getMaxHeight();
            if (maxWidth > 0 && MeasureSpec.getSize(widthMeasureSpec) > maxWidth) {
                widthMeasureSpec = MeasureSpec.makeMeasureSpec(maxWidth, MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.EXACTLY
                        ? MeasureSpec.EXACTLY : MeasureSpec.AT_MOST);
            }
            if (maxHeight > 0 && (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED
                    || MeasureSpec.getSize(heightMeasureSpec) > maxHeight)) {
                heightMeasureSpec = MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY
                        ? MeasureSpec.EXACTLY : MeasureSpec.AT_MOST);
            }
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
