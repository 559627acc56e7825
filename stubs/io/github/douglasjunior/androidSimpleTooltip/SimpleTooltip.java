// Stand-in for SimpleTooltip (io.github.douglasjunior.androidSimpleTooltip), which no registry
// serves. The content layout, with the text set in its text view and the background colour, is
// shown in a PopupWindow below (or above, left, right of) the anchor; a tap outside dismisses it.
// No arrow is drawn.
package io.github.douglasjunior.androidSimpleTooltip;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

public class SimpleTooltip {
    private final Context context;
    private final View anchorView;
    private final View contentView;
    private final int gravity;
    private final PopupWindow popupWindow;

    private SimpleTooltip(Builder builder) {
        context = builder.context;
        anchorView = builder.anchorView;
        gravity = builder.gravity;
        if (builder.contentLayoutId != 0) {
            contentView = LayoutInflater.from(context).inflate(builder.contentLayoutId, null, false);
        } else {
            contentView = new TextView(context);
        }
        View textView = builder.textViewId != 0 ? contentView.findViewById(builder.textViewId) : contentView;
        if (textView instanceof TextView) {
            ((TextView) textView).setText(builder.text);
        }
        if (builder.backgroundColor != null) {
            contentView.setBackgroundColor(builder.backgroundColor);
        }
        if (builder.padding >= 0) {
            int padding = (int) builder.padding;
            contentView.setPadding(padding, padding, padding, padding);
        }
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        popupWindow.setOutsideTouchable(true);
    }

    public void show() {
        if (anchorView == null || anchorView.getWindowToken() == null) {
            return;
        }
        contentView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int width = contentView.getMeasuredWidth();
        int height = contentView.getMeasuredHeight();
        int centerX = (anchorView.getWidth() - width) / 2;
        switch (gravity) {
            case Gravity.TOP:
                popupWindow.showAsDropDown(anchorView, centerX, -anchorView.getHeight() - height);
                break;
            case Gravity.START:
            case Gravity.LEFT:
                popupWindow.showAsDropDown(anchorView, -width, -(anchorView.getHeight() + height) / 2);
                break;
            case Gravity.END:
            case Gravity.RIGHT:
                popupWindow.showAsDropDown(anchorView, anchorView.getWidth(), -(anchorView.getHeight() + height) / 2);
                break;
            default:
                popupWindow.showAsDropDown(anchorView, centerX, 0);
                break;
        }
    }

    public boolean isShowing() {
        return popupWindow.isShowing();
    }

    public void dismiss() {
        popupWindow.dismiss();
    }

    public static class Builder {
        private final Context context;
        private View anchorView;
        private Integer backgroundColor;
        /**
         * Stored but never read, so the arrow colour that SimpleTooltip applies has no effect
         * here.
         */
        private int arrowColor;
        private int contentLayoutId;
        private int textViewId;
        private CharSequence text = "";
        private float padding = -1f;
        private int gravity = Gravity.BOTTOM;
        /**
         * Stored but never read, so no overlay is drawn here; SimpleTooltip lays an overlay over
         * the screen, dark when this is false.
         */
        private boolean transparentOverlay = true;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder anchorView(View anchorView) {
            this.anchorView = anchorView;
            return this;
        }

        public Builder backgroundColor(int backgroundColor) {
            this.backgroundColor = backgroundColor;
            return this;
        }

        public Builder arrowColor(int arrowColor) {
            this.arrowColor = arrowColor;
            return this;
        }

        public Builder contentView(int contentLayoutId, int textViewId) {
            this.contentLayoutId = contentLayoutId;
            this.textViewId = textViewId;
            return this;
        }

        public Builder text(CharSequence text) {
            this.text = text;
            return this;
        }

        public Builder padding(float padding) {
            this.padding = padding;
            return this;
        }

        public Builder gravity(int gravity) {
            this.gravity = gravity;
            return this;
        }

        public Builder transparentOverlay(boolean transparentOverlay) {
            this.transparentOverlay = transparentOverlay;
            return this;
        }

        /**
         * No argument check here: a null anchor builds, and show() then does nothing.
         * SimpleTooltip's build throws IllegalArgumentException when no anchor is given.
         */
        public SimpleTooltip build() {
            return new SimpleTooltip(this);
        }
    }
}
