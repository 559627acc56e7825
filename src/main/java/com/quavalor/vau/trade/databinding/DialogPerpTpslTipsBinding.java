/*
 * Binds the four text views of the dialog_perp_tpsl_tips layout, a title and a description each
 * for the entire and the partial TpSl tips. inflate builds the tree and passes it to bind; bind
 * can also wrap a tree the caller already has. bind looks up the four IDs in order and either
 * returns a binding holding them and the LinearLayout root or throws naming the first ID it could
 * not find.
 */
package com.quavalor.vau.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quavalor.vau.trade.R;
import com.torrovo.ui.component.AuFontTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogPerpTpslTipsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Fields are declared in alphabetical order, Desc before Title, which is also the order bind
     * checks them and the constructor takes them.
     */
    @NonNull
    public final AuFontTextView tvEntireTpSlTipsDesc;
    @NonNull
    public final AuFontTextView tvEntireTpSlTipsTitle;
    @NonNull
    public final AuFontTextView tvPartialTpSlTipsDesc;
    @NonNull
    public final AuFontTextView tvPartialTpSlTipsTitle;

    private DialogPerpTpslTipsBinding(@NonNull LinearLayout rootView,
            @NonNull AuFontTextView tvEntireTpSlTipsDesc,
            @NonNull AuFontTextView tvEntireTpSlTipsTitle,
            @NonNull AuFontTextView tvPartialTpSlTipsDesc,
            @NonNull AuFontTextView tvPartialTpSlTipsTitle) {
        this.rootView = rootView;
        this.tvEntireTpSlTipsDesc = tvEntireTpSlTipsDesc;
        this.tvEntireTpSlTipsTitle = tvEntireTpSlTipsTitle;
        this.tvPartialTpSlTipsDesc = tvPartialTpSlTipsDesc;
        this.tvPartialTpSlTipsTitle = tvPartialTpSlTipsTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogPerpTpslTipsBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached: with a null parent the root gets no parent-derived layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogPerpTpslTipsBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent is used only for layout params here; attaching is done separately, and
        // attachToParent true requires parent to be non-null since addView is called on it.
        View view = inflater.inflate(R.layout.dialog_perp_tpsl_tips, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static DialogPerpTpslTipsBinding bind(@NonNull View rootView) {
        int id;
        // id is set before each lookup, so a break leaves it on the first missing view; with both
        // tips titles absent, the error names tvEntireTpSlTipsTitle because it is checked second.
        missingId:
        {
            // tvEntireTpSlTipsDesc
            id = R.id.tvEntireTpSlTipsDesc;
            AuFontTextView tvEntireTpSlTipsDesc = (AuFontTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvEntireTpSlTipsDesc == null) {
                break missingId;
            }

            // tvEntireTpSlTipsTitle
            id = R.id.tvEntireTpSlTipsTitle;
            AuFontTextView tvEntireTpSlTipsTitle = (AuFontTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvEntireTpSlTipsTitle == null) {
                break missingId;
            }

            // tvPartialTpSlTipsDesc
            id = R.id.tvPartialTpSlTipsDesc;
            AuFontTextView tvPartialTpSlTipsDesc = (AuFontTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvPartialTpSlTipsDesc == null) {
                break missingId;
            }

            // tvPartialTpSlTipsTitle
            id = R.id.tvPartialTpSlTipsTitle;
            AuFontTextView tvPartialTpSlTipsTitle = (AuFontTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvPartialTpSlTipsTitle == null) {
                break missingId;
            }

            // Reached only when all four views were found; the cast requires the layout's top view
            // to be a LinearLayout.
            return new DialogPerpTpslTipsBinding((LinearLayout) rootView,
                    tvEntireTpSlTipsDesc, tvEntireTpSlTipsTitle,
                    tvPartialTpSlTipsDesc, tvPartialTpSlTipsTitle);
        }
        // The numeric ID is turned into its resource name so the thrown NullPointerException names
        // the missing view rather than a bare number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
