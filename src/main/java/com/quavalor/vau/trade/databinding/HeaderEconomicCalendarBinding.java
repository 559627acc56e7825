/*
 * Binds the header_economic_calendar layout, whose root is a single AppCompatTextView. The root
 * and tvDate refer to the same view object, so no child lookup is needed.
 */
package com.quavalor.vau.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.quavalor.vau.trade.R;

import java.util.Objects;

import androidx.viewbinding.ViewBinding;

public final class HeaderEconomicCalendarBinding implements ViewBinding {
    @NonNull
    private final AppCompatTextView rootView;
    @NonNull
    public final AppCompatTextView tvDate;

    private HeaderEconomicCalendarBinding(@NonNull AppCompatTextView appCompatTextView, @NonNull AppCompatTextView appCompatTextView2) {
        this.rootView = appCompatTextView;
        this.tvDate = appCompatTextView2;
    }

    @NonNull
    public static HeaderEconomicCalendarBinding bind(@NonNull View view) {
        // A null view fails here with a NullPointerException whose message is rootView. A non-null
        // view that is not an AppCompatTextView fails at the cast with ClassCastException.
        Objects.requireNonNull(view, "rootView");
        AppCompatTextView appCompatTextView = (AppCompatTextView) view;
        // The same instance is passed twice, so text set through tvDate shows on getRoot().
        return new HeaderEconomicCalendarBinding(appCompatTextView, appCompatTextView);
    }

    @NonNull
    public static HeaderEconomicCalendarBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static HeaderEconomicCalendarBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // The parent only supplies layout params here; the view is added below, and that step
        // needs a non-null parent when attachToParent is true.
        View inflate = layoutInflater.inflate(R.layout.header_economic_calendar, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override // unnamed.ViewBinding
    @NonNull
    public AppCompatTextView getRoot() {
        return this.rootView;
    }
}
