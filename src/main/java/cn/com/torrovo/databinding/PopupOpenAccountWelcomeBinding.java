/*
 * Typed access to the popup_open_account_welcome layout under a ConstraintLayout root: a
 * guideline, two ImageFilterView and two ImageFilterButton widgets, a plain view and four text
 * views. The inflate overloads inflate the layout detached and hand its root to bind. bind
 * performs ten lookups in a fixed order and stops at the first that returns null. Only when all
 * ten are found does the private constructor run, so every public field of a returned binding is
 * non-null.
 */
package cn.com.torrovo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterButton;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.torrovo.R;

public final class PopupOpenAccountWelcomeBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Guideline guidelineV4;

    @NonNull
    public final ImageFilterView ifvLogo;

    /**
     * iv1 and iv2 are typed as ImageFilterButton, so a layout entry of an unrelated type under
     * these ids fails bind with ClassCastException.
     */
    @NonNull
    public final ImageFilterButton iv1;

    @NonNull
    public final ImageFilterButton iv2;

    /**
     * This is typed as ImageFilterView, unlike iv1 and iv2, which are ImageFilterButton.
     */
    @NonNull
    public final ImageFilterView ivPopClose;

    /**
     * This is a plain View, so bind only checks that a view with this id exists, whatever its
     * subclass.
     */
    @NonNull
    public final View mPopStatusBarView;

    @NonNull
    public final TextView tv2;

    @NonNull
    public final TextView tv3;

    @NonNull
    public final TextView tv4;

    @NonNull
    public final TextView tvPopNext;

    private PopupOpenAccountWelcomeBinding(@NonNull ConstraintLayout rootView,
            @NonNull Guideline guidelineV4, @NonNull ImageFilterView ifvLogo,
            @NonNull ImageFilterButton iv1, @NonNull ImageFilterButton iv2,
            @NonNull ImageFilterView ivPopClose, @NonNull View mPopStatusBarView,
            @NonNull TextView tv2, @NonNull TextView tv3, @NonNull TextView tv4,
            @NonNull TextView tvPopNext) {
        this.rootView = rootView;
        this.guidelineV4 = guidelineV4;
        this.ifvLogo = ifvLogo;
        this.iv1 = iv1;
        this.iv2 = iv2;
        this.ivPopClose = ivPopClose;
        this.mPopStatusBarView = mPopStatusBarView;
        this.tv2 = tv2;
        this.tv3 = tv3;
        this.tv4 = tv4;
        this.tvPopNext = tvPopNext;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PopupOpenAccountWelcomeBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attaching, which returns a detached root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PopupOpenAccountWelcomeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so the return value is the inflated root rather than the parent,
        // and bind can search it.
        View root = inflater.inflate(R.layout.popup_open_account_welcome, parent, false);
        if (attachToParent) {
            // attachToParent true with a null parent fails at this addView.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PopupOpenAccountWelcomeBinding bind(@NonNull View rootView) {
        // Each lookup records its id first, so a missing view can be reported by name.
        int id;
        missingId: {
            // The lookup order decides which id is reported. For example, if both iv2 and tv4 are
            // absent, the break at the iv2 check fires first, and tv4 is never searched.
            id = R.id.guideline_v4;
            Guideline guidelineV4 = ViewBindings.findChildViewById(rootView, id);
            if (guidelineV4 == null) {
                break missingId;
            }

            id = R.id.ifv_logo;
            ImageFilterView ifvLogo = ViewBindings.findChildViewById(rootView, id);
            if (ifvLogo == null) {
                break missingId;
            }

            id = R.id.iv1;
            // The lookup result is assigned to an ImageFilterButton variable, so a view with this
            // id of another type throws ClassCastException here, not the missing-view error.
            ImageFilterButton iv1 = ViewBindings.findChildViewById(rootView, id);
            if (iv1 == null) {
                break missingId;
            }

            id = R.id.iv2;
            ImageFilterButton iv2 = ViewBindings.findChildViewById(rootView, id);
            if (iv2 == null) {
                break missingId;
            }

            id = R.id.iv_pop_close;
            ImageFilterView ivPopClose = ViewBindings.findChildViewById(rootView, id);
            if (ivPopClose == null) {
                break missingId;
            }

            id = R.id.mPopStatusBarView;
            View mPopStatusBarView = ViewBindings.findChildViewById(rootView, id);
            if (mPopStatusBarView == null) {
                break missingId;
            }

            id = R.id.tv2;
            TextView tv2 = ViewBindings.findChildViewById(rootView, id);
            if (tv2 == null) {
                break missingId;
            }

            id = R.id.tv3;
            TextView tv3 = ViewBindings.findChildViewById(rootView, id);
            if (tv3 == null) {
                break missingId;
            }

            id = R.id.tv4;
            TextView tv4 = ViewBindings.findChildViewById(rootView, id);
            if (tv4 == null) {
                break missingId;
            }

            id = R.id.tv_pop_next;
            TextView tvPopNext = ViewBindings.findChildViewById(rootView, id);
            if (tvPopNext == null) {
                break missingId;
            }

            // A root that is not a ConstraintLayout throws ClassCastException here, after all ten
            // lookups have passed.
            return new PopupOpenAccountWelcomeBinding((ConstraintLayout) rootView, guidelineV4,
                    ifvLogo, iv1, iv2, ivPopClose, mPopStatusBarView, tv2, tv3, tv4, tvPopNext);
        }
        // Only a break reaches here, so id is the lookup that returned null. For example, if only
        // tv_pop_next is missing, the first nine succeed, and the message ends with
        // id/tv_pop_next.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
