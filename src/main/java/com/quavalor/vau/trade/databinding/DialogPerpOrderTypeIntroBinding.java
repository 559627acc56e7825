/*
 * Binds the views of the dialog_perp_order_type_intro layout to typed fields. Either inflate
 * builds the view tree and passes it to bind, or a caller hands bind a tree it already has. bind
 * resolves the tab strip and the pager by ID. It then returns a binding that holds both views and
 * the LinearLayout root, or throws naming the first ID it could not find.
 */
package com.quavalor.vau.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager2.widget.ViewPager2;

import com.quavalor.vau.trade.R;
import com.torrovo.ui.component.tablayout.AuTabLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogPerpOrderTypeIntroBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final AuTabLayout tabLayout;
    @NonNull
    public final ViewPager2 viewPager;

    private DialogPerpOrderTypeIntroBinding(@NonNull LinearLayout rootView,
            @NonNull AuTabLayout tabLayout, @NonNull ViewPager2 viewPager) {
        this.rootView = rootView;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogPerpOrderTypeIntroBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout params derived from a parent and
        // stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogPerpOrderTypeIntroBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater build layout params from parent
        // while leaving the attaching to the next step; when attachToParent is true, parent must
        // be non-null because addView is called on it.
        View view = inflater.inflate(R.layout.dialog_perp_order_type_intro, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static DialogPerpOrderTypeIntroBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup stores its ID in id before searching. Breaking out of this block therefore
        // leaves id holding the first missing view, and the views after it are never searched.
        missingId:
        {
            // tabLayout
            id = R.id.tabLayout;
            AuTabLayout tabLayout = (AuTabLayout) ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }

            // viewPager
            id = R.id.viewPager;
            ViewPager2 viewPager = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            // The root is cast to LinearLayout, so a layout whose top view is another class fails
            // here with ClassCastException rather than the missing-view error.
            return new DialogPerpOrderTypeIntroBinding((LinearLayout) rootView, tabLayout, viewPager);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
