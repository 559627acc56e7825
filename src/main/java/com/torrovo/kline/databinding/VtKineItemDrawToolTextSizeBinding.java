/*
 * View binding for a layout whose root view is itself the only TextView, so rootView and textSize
 * refer to the same object. Both inflate overloads end in bind, which wraps the inflated view
 * without any child lookup.
 */
package com.torrovo.kline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torrovo.kline.R;

import unnamed.ViewBindingRoot;

public final class VtKineItemDrawToolTextSizeBinding implements ViewBindingRoot {
    @NonNull
    private final TextView rootView;
    @NonNull
    public final TextView textSize;

    private VtKineItemDrawToolTextSizeBinding(@NonNull TextView textView, @NonNull TextView textView2) {
        this.rootView = textView;
        this.textSize = textView2;
    }

    @NonNull
    public static VtKineItemDrawToolTextSizeBinding bind(@NonNull View view) {
        // A null view throws NullPointerException naming rootView; a root that is not a TextView
        // fails the cast with ClassCastException.
        if (view != null) {
            TextView textView = (TextView) view;
            return new VtKineItemDrawToolTextSizeBinding(textView, textView);
        }
        throw new NullPointerException("rootView");
    }

    @NonNull
    public static VtKineItemDrawToolTextSizeBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Short form: no parent and nothing attached.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static VtKineItemDrawToolTextSizeBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // The parent is passed only for layout parameters, and attachToRoot is false. When z is
        // true the view is attached below, which then needs a non-null viewGroup.
        View inflate = layoutInflater.inflate(R.layout.vt_kine_item_draw_tool_text_size, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override // unnamed.ViewBindingRoot
    @NonNull
    public TextView getRoot() {
        return this.rootView;
    }
}
