/*
 * Binds the ViewWatchlisRecommend section's button icon, button text, list and add button to typed
 * fields. inflate adds the layout's views straight into a required parent, then binds against that
 * parent. As a result, the binding's root is the parent rather than a new view. bind resolves the
 * four children in a fixed order and throws naming the first ID that is absent.
 */
package com.quavalor.vau.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.quavalor.vau.trade.R;
import com.torrovo.ui.component.AuButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ViewWatchlisRecommendBinding implements ViewBinding {
    @NonNull
    public final AppCompatImageView buttonIcon;
    @NonNull
    public final AppCompatTextView buttonText;
    @NonNull
    public final RecyclerView mRecyclerView;
    @NonNull
    private final View rootView;
    @NonNull
    public final AuButton tvAdd;

    private ViewWatchlisRecommendBinding(@NonNull View rootView, @NonNull AppCompatImageView buttonIcon, @NonNull AppCompatTextView buttonText, @NonNull RecyclerView mRecyclerView, @NonNull AuButton tvAdd) {
        this.rootView = rootView;
        this.buttonIcon = buttonIcon;
        this.buttonText = buttonText;
        this.mRecyclerView = mRecyclerView;
        this.tvAdd = tvAdd;
    }

    @NonNull
    public static ViewWatchlisRecommendBinding bind(@NonNull View view) {
        // id tracks the current lookup; e.g. if buttonIcon and buttonText resolve but
        // mRecyclerView is absent, the exception names mRecyclerView and tvAdd is never searched.
        int id = R.id.buttonIcon;
        AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
        if (appCompatImageView != null) {
            id = R.id.buttonText;
            AppCompatTextView appCompatTextView = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
            if (appCompatTextView != null) {
                id = R.id.mRecyclerView;
                RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, id);
                if (recyclerView != null) {
                    id = R.id.tvAdd;
                    // The result is cast to AuButton, so a view of another type under this ID
                    // fails with ClassCastException rather than the missing-view message.
                    AuButton auButton = (AuButton) ViewBindings.findChildViewById(view, id);
                    if (auButton != null) {
                        return new ViewWatchlisRecommendBinding(view, appCompatImageView, appCompatTextView, recyclerView, auButton);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static ViewWatchlisRecommendBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // parent must be non-null because the layout is inflated into it and then bound from it; a
        // null parent throws with the message "parent" before any inflation.
        if (parent != null) {
            inflater.inflate(R.layout.view_watchlis_recommend, parent);
            return bind(parent);
        }
        throw new NullPointerException("parent");
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.rootView;
    }
}
