/*
 * Binds the day and week text views of a horizontal calendar item whose root is a LinearLayout.
 * Both inflate overloads create the layout detached, optionally add it to parent, and pass the new
 * root to bind. bind finds tvDay and then tvWeek, and throws NullPointerException naming the first
 * one missing.
 */
package com.quavalor.vau.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.quavalor.vau.trade.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutItemHorizontalScrollCalendarBinding implements ViewBinding {
    /**
     * Root of the item; bind casts the view it receives to LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AppCompatTextView tvDay;

    @NonNull
    public final AppCompatTextView tvWeek;

    private LayoutItemHorizontalScrollCalendarBinding(@NonNull LinearLayout rootView,
            @NonNull final AppCompatTextView tvDay, @NonNull final AppCompatTextView tvWeek) {
        this.rootView = rootView;
        this.tvDay = tvDay;
        this.tvWeek = tvWeek;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutItemHorizontalScrollCalendarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutItemHorizontalScrollCalendarBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With the one-argument overload, parent is null, so the root gets no layout parameters
        // from a container until something adds it to one.
        View root = inflater.inflate(R.layout.layout_item_horizontal_scroll_calendar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutItemHorizontalScrollCalendarBinding bind(@NonNull View rootView) {
        int id;
        // If tvDay exists but tvWeek does not, id is R.id.tvWeek at the break and the message
        // names tvWeek. If tvDay is missing, tvWeek is never searched.
        missingId: {
            id = R.id.tvDay;
            AppCompatTextView tvDay = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvDay == null) {
                break missingId;
            }
            id = R.id.tvWeek;
            AppCompatTextView tvWeek = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvWeek == null) {
                break missingId;
            }
            // The cast happens only after both children are found. So a root that has both IDs but
            // is not a LinearLayout fails here with ClassCastException, not with the missing-view
            // message.
            return new LayoutItemHorizontalScrollCalendarBinding((LinearLayout) rootView, tvDay, tvWeek);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
