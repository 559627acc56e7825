/*
 * Typed access to the popup_one_way_select_bottom layout, whose root is a RelativeLayout holding a
 * LinearLayout and two text views. Inflation hands the detached root to bind. bind looks up
 * ll_Popup, tv_SelectCancel and tv_SelectOne in order. It returns a binding with all of them, or
 * it throws, naming the first missing id.
 */
package cn.com.torrovo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.torrovo.R;

public final class PopupOneWaySelectBottomBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final LinearLayout llPopup;

    @NonNull
    public final TextView tvSelectCancel;

    @NonNull
    public final TextView tvSelectOne;

    private PopupOneWaySelectBottomBinding(@NonNull RelativeLayout rootView,
            @NonNull LinearLayout llPopup, @NonNull TextView tvSelectCancel,
            @NonNull TextView tvSelectOne) {
        this.rootView = rootView;
        this.llPopup = llPopup;
        this.tvSelectCancel = tvSelectCancel;
        this.tvSelectOne = tvSelectOne;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PopupOneWaySelectBottomBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attaching; the returned root is detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PopupOneWaySelectBottomBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false, so the return value is the layout root and not the parent; the
        // parent only serves inflation.
        View root = inflater.inflate(R.layout.popup_one_way_select_bottom, parent, false);
        if (attachToParent) {
            // Requires a non-null parent whenever attachToParent is true, since addView is called
            // on it.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PopupOneWaySelectBottomBinding bind(@NonNull View rootView) {
        // Each lookup records its id first, so a missing view can be reported by name.
        int id;
        missingId: {
            id = R.id.ll_Popup;
            LinearLayout llPopup = ViewBindings.findChildViewById(rootView, id);
            if (llPopup == null) {
                break missingId;
            }

            id = R.id.tv_SelectCancel;
            TextView tvSelectCancel = ViewBindings.findChildViewById(rootView, id);
            if (tvSelectCancel == null) {
                break missingId;
            }

            id = R.id.tv_SelectOne;
            TextView tvSelectOne = ViewBindings.findChildViewById(rootView, id);
            if (tvSelectOne == null) {
                break missingId;
            }

            // If the layout root is not a RelativeLayout, this cast throws ClassCastException
            // after all three lookups have succeeded.
            return new PopupOneWaySelectBottomBinding((RelativeLayout) rootView, llPopup,
                    tvSelectCancel, tvSelectOne);
        }
        // For example, if ll_Popup exists but tv_SelectCancel does not, bind breaks at the second
        // check, and the message names tv_SelectCancel, not tv_SelectOne.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
