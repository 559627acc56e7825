/*
 * Binds the dialog_select_month_year layout, a ConstraintLayout root holding two PickerViews and
 * two TextViews, to typed fields. inflate builds the tree and passes its root to bind. bind finds
 * the month picker, year picker, cancel and finish views in that order and returns a binding only
 * when all four exist, otherwise throwing with the first missing id's name.
 */
package cn.com.torrovo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.torrovo.R;
import com.quavalor.vau.base.ui.widget.timeSelection.PickerView;

public final class DialogSelectMonthYearBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * pvMonth and pvYear are the project's PickerView type, bound from the snake_case ids pv_month
     * and pv_year. Their values and listeners are not set here.
     */
    @NonNull
    public final PickerView pvMonth;

    @NonNull
    public final PickerView pvYear;

    /**
     * tvCancel and tvFinish use camelCase ids, unlike the pickers. Both are plain TextViews whose
     * click handling is left to the owning code.
     */
    @NonNull
    public final TextView tvCancel;

    @NonNull
    public final TextView tvFinish;

    /**
     * Stores the four children and the root without checks; bind has verified each first.
     */
    private DialogSelectMonthYearBinding(@NonNull ConstraintLayout rootView, @NonNull PickerView pvMonth,
            @NonNull PickerView pvYear, @NonNull TextView tvCancel, @NonNull TextView tvFinish) {
        this.rootView = rootView;
        this.pvMonth = pvMonth;
        this.pvYear = pvYear;
        this.tvCancel = tvCancel;
        this.tvFinish = tvFinish;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogSelectMonthYearBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogSelectMonthYearBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only for layout params; attaching is done below so the returned view
        // is the ConstraintLayout root.
        View root = inflater.inflate(R.layout.dialog_select_month_year, parent, false);
        // A true flag requires a non-null parent; otherwise addView throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogSelectMonthYearBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be reported by name.
        int id;
        // The first null lookup breaks out with id set to that view's id, skipping any later
        // checks.
        missingId: {
            id = R.id.pv_month;
            // A view under pv_month that is not a PickerView or a subclass throws
            // ClassCastException here rather than reaching the null check.
            PickerView pvMonth = ViewBindings.findChildViewById(rootView, id);
            if (pvMonth == null) {
                break missingId;
            }

            id = R.id.pv_year;
            PickerView pvYear = ViewBindings.findChildViewById(rootView, id);
            if (pvYear == null) {
                break missingId;
            }

            id = R.id.tvCancel;
            TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
            if (tvCancel == null) {
                break missingId;
            }

            id = R.id.tvFinish;
            TextView tvFinish = ViewBindings.findChildViewById(rootView, id);
            if (tvFinish == null) {
                break missingId;
            }

            // Reached only when all four views were found. The cast throws ClassCastException if
            // the root is not a ConstraintLayout.
            return new DialogSelectMonthYearBinding((ConstraintLayout) rootView, pvMonth, pvYear,
                    tvCancel, tvFinish);
        }
        // Maps the id to its package:type/entry name, so a missing finish view gives a message
        // ending in id/tvFinish.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
