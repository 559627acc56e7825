/*
 * Binds the activity_candle_chart_landscape layout, whose root must be a ConstraintLayout holding
 * a BridgeWebView with the id mLandscapeWebView. Callers get a binding either from inflate, which
 * inflates the layout and hands its root to bind, or by passing an inflated root to bind directly.
 * bind throws NullPointerException naming the id when the web view is missing, so a returned
 * binding always holds both views.
 */
package cn.com.torrovo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.torrovo.R;

import com.github.lzyzsd.jsbridge.BridgeWebView;

public final class ActivityCandleChartLandscapeBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout clParent;

    @NonNull
    public final BridgeWebView mLandscapeWebView;

    private ActivityCandleChartLandscapeBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout clParent, @NonNull BridgeWebView mLandscapeWebView) {
        this.rootView = rootView;
        this.clParent = clParent;
        this.mLandscapeWebView = mLandscapeWebView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityCandleChartLandscapeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityCandleChartLandscapeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false, so the returned root is the layout's own view; attaching,
        // if requested, happens on the next line and needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_candle_chart_landscape, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityCandleChartLandscapeBinding bind(@NonNull View rootView) {
        // Leaves the block with id set to the first missing view.
        int id;
        missingId: {
            // The cast runs before any lookup, so a root of another class fails with
            // ClassCastException before the web view is checked; clParent and rootView end up as
            // the same object.
            ConstraintLayout clParent = (ConstraintLayout) rootView;

            id = R.id.mLandscapeWebView;
            BridgeWebView mLandscapeWebView = ViewBindings.findChildViewById(rootView, id);
            if (mLandscapeWebView == null) {
                break missingId;
            }

            return new ActivityCandleChartLandscapeBinding((ConstraintLayout) rootView, clParent, mLandscapeWebView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
