/*
 * View binding for a LinearLayout holding copy and paste ImageViews. Both inflate overloads
 * inflate vt_kline_item_draw_tool_text_copy_paste and pass the result to bind, which finds the two
 * images by ID.
 */
package com.torrovo.kline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torrovo.kline.R;

import unnamed.ViewBindingRoot;
import androidx.viewbinding.ViewBindings;

public final class VtKlineItemDrawToolTextCopyPasteBinding implements ViewBindingRoot {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final ImageView textCopy;
    @NonNull
    public final ImageView textPaste;

    private VtKlineItemDrawToolTextCopyPasteBinding(@NonNull LinearLayout linearLayout, @NonNull ImageView imageView, @NonNull ImageView imageView2) {
        this.rootView = linearLayout;
        this.textCopy = imageView;
        this.textPaste = imageView2;
    }

    @NonNull
    public static VtKlineItemDrawToolTextCopyPasteBinding bind(@NonNull View view) {
        // text_copy is checked before text_paste, and i records the ID in progress, so the error
        // names whichever one is missing first.
        int i = R.id.text_copy;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.text_copy);
        if (imageView != null) {
            i = R.id.text_paste;
            ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, R.id.text_paste);
            if (imageView2 != null) {
                // The root is cast to LinearLayout only after both images are found; a root of
                // another type throws ClassCastException.
                return new VtKlineItemDrawToolTextCopyPasteBinding((LinearLayout) view, imageView, imageView2);
            }
        }
        // Throws NullPointerException with the missing ID's resource name instead of returning a
        // binding with a null field.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static VtKlineItemDrawToolTextCopyPasteBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Short form: no parent and nothing attached.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static VtKlineItemDrawToolTextCopyPasteBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // Inflated with attachToRoot false. A true z adds the view to viewGroup here, which then
        // must not be null.
        View inflate = layoutInflater.inflate(R.layout.vt_kline_item_draw_tool_text_copy_paste, viewGroup, false);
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
