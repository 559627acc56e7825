/*
 * View binding for the vt_kline_item_delete_all2 layout: a LinearLayout root with four TextViews
 * for the cancel, confirm, message and title parts of a delete-all prompt. bind finds them by ID
 * in that order and throws on the first one missing. Both inflate overloads go through bind.
 */
package com.torrovo.kline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torrovo.kline.R;

import unnamed.ViewBindingRoot;
import androidx.viewbinding.ViewBindings;

public final class VtKlineItemDeleteAll2Binding implements ViewBindingRoot {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final TextView vtKlineDrawToolDelAllCancel;
    @NonNull
    public final TextView vtKlineDrawToolDelAllConfirm;
    @NonNull
    public final TextView vtKlineDrawToolDelAllMessage;
    @NonNull
    public final TextView vtKlineDrawToolDelAllTitle;

    private VtKlineItemDeleteAll2Binding(@NonNull LinearLayout linearLayout, @NonNull TextView textView, @NonNull TextView textView2, @NonNull TextView textView3, @NonNull TextView textView4) {
        this.rootView = linearLayout;
        this.vtKlineDrawToolDelAllCancel = textView;
        this.vtKlineDrawToolDelAllConfirm = textView2;
        this.vtKlineDrawToolDelAllMessage = textView3;
        this.vtKlineDrawToolDelAllTitle = textView4;
    }

    @NonNull
    public static VtKlineItemDeleteAll2Binding bind(@NonNull View view) {
        // Keeping the current ID in i lets the single throw below report which of the four lookups
        // returned null.
        int i = R.id.vt_kline_draw_tool_del_all_cancel;
        TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.vt_kline_draw_tool_del_all_cancel);
        if (textView != null) {
            i = R.id.vt_kline_draw_tool_del_all_confirm;
            TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.vt_kline_draw_tool_del_all_confirm);
            if (textView2 != null) {
                i = R.id.vt_kline_draw_tool_del_all_message;
                TextView textView3 = (TextView) ViewBindings.findChildViewById(view, R.id.vt_kline_draw_tool_del_all_message);
                if (textView3 != null) {
                    i = R.id.vt_kline_draw_tool_del_all_title;
                    TextView textView4 = (TextView) ViewBindings.findChildViewById(view, R.id.vt_kline_draw_tool_del_all_title);
                    if (textView4 != null) {
                        // All four children were found; the text views are passed in lookup order,
                        // which matches the constructor's parameter order.
                        return new VtKlineItemDeleteAll2Binding((LinearLayout) view, textView, textView2, textView3, textView4);
                    }
                }
            }
        }
        // Example: with cancel and confirm present but message absent, i equals
        // R.id.vt_kline_draw_tool_del_all_message and that name appears in the message; title is
        // never checked.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static VtKlineItemDeleteAll2Binding inflate(@NonNull LayoutInflater layoutInflater) {
        // Short form: no parent and nothing attached.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static VtKlineItemDeleteAll2Binding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // attachToRoot is false, so bind gets the layout itself. Attaching happens only when z is
        // true, and then viewGroup must be non-null.
        View inflate = layoutInflater.inflate(R.layout.vt_kline_item_delete_all2, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override // unnamed.ViewBindingRoot
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
