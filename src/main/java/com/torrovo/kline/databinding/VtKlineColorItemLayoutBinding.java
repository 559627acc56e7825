/*
 * View binding for a color list item: it finds an ImageView and a TextView by ID inside a
 * LinearLayout root, which is also exposed as the item field. bind is where both inflate overloads
 * end, and it throws as soon as the layout lacks either child.
 */
package com.torrovo.kline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torrovo.kline.R;

import unnamed.ViewBindingRoot;
import androidx.viewbinding.ViewBindings;

public final class VtKlineColorItemLayoutBinding implements ViewBindingRoot {
    @NonNull
    public final ImageView colorpickerColorRect;
    @NonNull
    public final TextView image;
    @NonNull
    public final LinearLayout item;
    @NonNull
    private final LinearLayout rootView;

    private VtKlineColorItemLayoutBinding(@NonNull LinearLayout linearLayout, @NonNull ImageView imageView, @NonNull TextView textView, @NonNull LinearLayout linearLayout2) {
        this.rootView = linearLayout;
        this.colorpickerColorRect = imageView;
        this.image = textView;
        this.item = linearLayout2;
    }

    @NonNull
    public static VtKlineColorItemLayoutBinding bind(@NonNull View view) {
        // i holds the ID currently being looked up, so the exception below names the first child
        // that was not found; a missing color rect is reported before the text view is checked.
        int i = R.id.colorpicker_color_rect;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.colorpicker_color_rect);
        if (imageView != null) {
            i = R.id.image;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.image);
            if (textView != null) {
                // The root serves as both rootView and item, so those two fields hold the same
                // LinearLayout.
                LinearLayout linearLayout = (LinearLayout) view;
                return new VtKlineColorItemLayoutBinding(linearLayout, imageView, textView, linearLayout);
            }
        }
        // A missing child throws NullPointerException with the resource name of that ID rather
        // than returning a partly filled binding.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static VtKlineColorItemLayoutBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static VtKlineColorItemLayoutBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // attachToRoot is false, so bind receives the inflated layout itself. When z is true the
        // layout is added to viewGroup afterward, which needs viewGroup to be non-null.
        View inflate = layoutInflater.inflate(R.layout.vt_kline_color_item_layout, viewGroup, false);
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
