/*
 * Binds the views of the dialog_bottom_info_with_icon_list layout to typed fields: a LinearLayout
 * root holding a RecyclerView, a TextView, a ViewStub and a plain View. inflate creates the tree
 * and hands it to bind. bind resolves each id in turn and only then calls the private constructor,
 * so every field is non-null once an instance exists.
 */
package com.quavalor.vau.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.quavalor.vau.user.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogBottomInfoWithIconListBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * This is the same object as rootView, because bind fills both from the root itself rather
     * than from an id lookup. No content id is ever checked, so it can never be reported missing.
     */
    @NonNull
    public final LinearLayout content;

    @NonNull
    public final RecyclerView mRecyclerView;

    @NonNull
    public final TextView tvLink;

    /**
     * Holds the stub itself. After the stub is inflated it is replaced in the hierarchy, so this
     * field still points at the placeholder rather than at the view it produced.
     */
    @NonNull
    public final ViewStub tvTitle;

    @NonNull
    public final View viewLine;

    private DialogBottomInfoWithIconListBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout content, @NonNull RecyclerView mRecyclerView,
            @NonNull TextView tvLink, @NonNull ViewStub tvTitle, @NonNull View viewLine) {
        this.rootView = rootView;
        this.content = content;
        this.mRecyclerView = mRecyclerView;
        this.tvLink = tvLink;
        this.tvTitle = tvTitle;
        this.viewLine = viewLine;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogBottomInfoWithIconListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogBottomInfoWithIconListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_bottom_info_with_icon_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogBottomInfoWithIconListBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // This cast runs before the first id lookup. If the root is not a LinearLayout it
            // throws ClassCastException before any child is checked.
            LinearLayout content = (LinearLayout) rootView;

            id = R.id.mRecyclerView;
            RecyclerView mRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (mRecyclerView == null) {
                break missingId;
            }

            id = R.id.tvLink;
            TextView tvLink = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvLink == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            ViewStub tvTitle = (ViewStub) ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.viewLine;
            // No cast is needed because the field is typed as View, so a view of any type with
            // this id is accepted.
            View viewLine = ViewBindings.findChildViewById(rootView, id);
            if (viewLine == null) {
                break missingId;
            }

            return new DialogBottomInfoWithIconListBinding((LinearLayout) rootView, content,
                    mRecyclerView, tvLink, tvTitle, viewLine);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
