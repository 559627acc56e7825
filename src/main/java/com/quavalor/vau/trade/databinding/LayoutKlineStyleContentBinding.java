/*
 * Binds the kline style content layout, a LinearLayout root holding a RecyclerView and a mode
 * label. Inflation goes through inflate and then bind, and bind also accepts a view inflated
 * elsewhere. bind finds the two children by id and throws a NullPointerException that names the
 * first missing one, so the constructor never receives a null view.
 */
package com.quavalor.vau.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.quavalor.vau.trade.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutKlineStyleContentBinding implements ViewBinding {
    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final AppCompatTextView tvMode;

    /**
     * Root of the layout, returned from getRoot() and typed as LinearLayout because bind casts it
     * to that type.
     */
    @NonNull
    private final LinearLayout rootView;

    private LayoutKlineStyleContentBinding(@NonNull LinearLayout rootView,
            @NonNull RecyclerView recyclerView, @NonNull AppCompatTextView tvMode) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.tvMode = tvMode;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutKlineStyleContentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutKlineStyleContentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is inflated with attachToParent false so that the parent only supplies layout
        // params. If the caller asked for attachment, the view is added manually, and that needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.layout_kline_style_content, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutKlineStyleContentBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be reported by name.
        int id;
        // The recycler view is looked up first and the mode label second. The first one that is
        // null decides which id the error message reports.
        missingId: {
            id = R.id.recyclerView;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            // The resource id is tv_mode, while the field is named tvMode, so a rename in the
            // layout must keep this id.
            id = R.id.tv_mode;
            AppCompatTextView tvMode = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvMode == null) {
                break missingId;
            }

            // The root must be a LinearLayout; any other root type fails this cast.
            return new LayoutKlineStyleContentBinding((LinearLayout) rootView, recyclerView,
                    tvMode);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
