/*
 * Holds typed references to the views of the dialog_open_account_tip layout: a CardView root with
 * a ConstraintLayout, a close ImageView and fifteen TextViews, laid out as four titles with their
 * detail lines. Callers get an instance through inflate, which builds the view tree from the
 * layout and can attach it to a parent, or through bind, which wraps a tree that is already
 * inflated. Both paths end in bind. It looks up every child by id and passes them all to the
 * private constructor, so an instance exists only when every view was found. All fields are final
 * and set once, which ties each binding to a single tree.
 */
package cn.com.torrovo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.torrovo.R;

/**
 * Instances come only from bind, because the constructor is private. Code outside this class
 * therefore cannot build one from views of different trees or with unchecked nulls.
 */
public final class DialogOpenAccountTipBinding implements ViewBinding {
    /**
     * Root of the inflated tree and the value returned by getRoot. Its static type is CardView
     * because bind casts the passed view to that class.
     */
    @NonNull
    private final CardView rootView;

    /**
     * Child found under the id clTopTip. Any view carrying that id must be a ConstraintLayout or a
     * subclass, or the typed assignment in bind fails.
     */
    @NonNull
    public final ConstraintLayout clTopTip;

    /**
     * Close icon, held as an ImageView. Click handling is not set here and is left to the code
     * that owns the dialog.
     */
    @NonNull
    public final ImageView ivClose;

    /**
     * Detail lines are named tipN then DetailM. Tips 1 to 3 have three detail lines each.
     */
    @NonNull
    public final TextView tvTip1Detail1;

    @NonNull
    public final TextView tvTip1Detail2;

    @NonNull
    public final TextView tvTip1Detail3;

    @NonNull
    public final TextView tvTip2Detail1;

    @NonNull
    public final TextView tvTip2Detail2;

    @NonNull
    public final TextView tvTip2Detail3;

    @NonNull
    public final TextView tvTip3Detail1;

    @NonNull
    public final TextView tvTip3Detail2;

    @NonNull
    public final TextView tvTip3Detail3;

    /**
     * Tip 4 has only two detail lines, tvTip4Detail1 and tvTip4Detail2, so code that loops over
     * tips must not expect a third one here.
     */
    @NonNull
    public final TextView tvTip4Detail1;

    @NonNull
    public final TextView tvTip4Detail2;

    /**
     * Four title views, one for each tip group, matching the numbering of the detail fields above.
     */
    @NonNull
    public final TextView tvTipTitle1;

    @NonNull
    public final TextView tvTipTitle2;

    @NonNull
    public final TextView tvTipTitle3;

    @NonNull
    public final TextView tvTipTitle4;

    /**
     * Only stores the references and does no lookups or checks. The non-null promise on every
     * field therefore depends on bind having checked each view first.
     */
    private DialogOpenAccountTipBinding(@NonNull CardView rootView, @NonNull ConstraintLayout clTopTip,
            @NonNull ImageView ivClose, @NonNull TextView tvTip1Detail1, @NonNull TextView tvTip1Detail2,
            @NonNull TextView tvTip1Detail3, @NonNull TextView tvTip2Detail1, @NonNull TextView tvTip2Detail2,
            @NonNull TextView tvTip2Detail3, @NonNull TextView tvTip3Detail1, @NonNull TextView tvTip3Detail2,
            @NonNull TextView tvTip3Detail3, @NonNull TextView tvTip4Detail1, @NonNull TextView tvTip4Detail2,
            @NonNull TextView tvTipTitle1, @NonNull TextView tvTipTitle2, @NonNull TextView tvTipTitle3,
            @NonNull TextView tvTipTitle4) {
        this.rootView = rootView;
        this.clTopTip = clTopTip;
        this.ivClose = ivClose;
        this.tvTip1Detail1 = tvTip1Detail1;
        this.tvTip1Detail2 = tvTip1Detail2;
        this.tvTip1Detail3 = tvTip1Detail3;
        this.tvTip2Detail1 = tvTip2Detail1;
        this.tvTip2Detail2 = tvTip2Detail2;
        this.tvTip2Detail3 = tvTip2Detail3;
        this.tvTip3Detail1 = tvTip3Detail1;
        this.tvTip3Detail2 = tvTip3Detail2;
        this.tvTip3Detail3 = tvTip3Detail3;
        this.tvTip4Detail1 = tvTip4Detail1;
        this.tvTip4Detail2 = tvTip4Detail2;
        this.tvTipTitle1 = tvTipTitle1;
        this.tvTipTitle2 = tvTipTitle2;
        this.tvTipTitle3 = tvTipTitle3;
        this.tvTipTitle4 = tvTipTitle4;
    }

    /**
     * Returns the same CardView on every call. This root is the view a dialog or parent container
     * should show.
     */
    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    /**
     * Uses no parent and does not attach. With a null parent, the inflater ignores the layout_
     * size attributes on the root element until the view is added somewhere.
     */
    @NonNull
    public static DialogOpenAccountTipBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogOpenAccountTipBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes parent but always false, so the inflater can build the root's layout params from
        // the parent without attaching it. Attaching is then done by hand, so bind always gets the
        // layout root: with true, inflate would return the parent instead.
        View root = inflater.inflate(R.layout.dialog_open_account_tip, parent, false);
        // When attachToParent is true, parent must be non-null; a null parent throws
        // NullPointerException at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogOpenAccountTipBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be reported by name.
        int id;
        // Any failed lookup breaks out of this block past the return, with id still holding the id
        // that was not found. Lookups run in field order, so only the first missing view is
        // reported.
        missingId: {
            id = R.id.clTopTip;
            // findChildViewById searches only the children of rootView and returns null when
            // nothing matches. Its generic result is cast to the declared type, so a view of
            // another class under this id throws ClassCastException.
            ConstraintLayout clTopTip = ViewBindings.findChildViewById(rootView, id);
            if (clTopTip == null) {
                break missingId;
            }

            id = R.id.ivClose;
            ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.tvTip1Detail1;
            TextView tvTip1Detail1 = ViewBindings.findChildViewById(rootView, id);
            if (tvTip1Detail1 == null) {
                break missingId;
            }

            id = R.id.tvTip1Detail2;
            TextView tvTip1Detail2 = ViewBindings.findChildViewById(rootView, id);
            if (tvTip1Detail2 == null) {
                break missingId;
            }

            id = R.id.tvTip1Detail3;
            TextView tvTip1Detail3 = ViewBindings.findChildViewById(rootView, id);
            if (tvTip1Detail3 == null) {
                break missingId;
            }

            id = R.id.tvTip2Detail1;
            TextView tvTip2Detail1 = ViewBindings.findChildViewById(rootView, id);
            if (tvTip2Detail1 == null) {
                break missingId;
            }

            id = R.id.tvTip2Detail2;
            TextView tvTip2Detail2 = ViewBindings.findChildViewById(rootView, id);
            if (tvTip2Detail2 == null) {
                break missingId;
            }

            id = R.id.tvTip2Detail3;
            TextView tvTip2Detail3 = ViewBindings.findChildViewById(rootView, id);
            if (tvTip2Detail3 == null) {
                break missingId;
            }

            id = R.id.tvTip3Detail1;
            TextView tvTip3Detail1 = ViewBindings.findChildViewById(rootView, id);
            if (tvTip3Detail1 == null) {
                break missingId;
            }

            id = R.id.tvTip3Detail2;
            TextView tvTip3Detail2 = ViewBindings.findChildViewById(rootView, id);
            if (tvTip3Detail2 == null) {
                break missingId;
            }

            id = R.id.tvTip3Detail3;
            TextView tvTip3Detail3 = ViewBindings.findChildViewById(rootView, id);
            if (tvTip3Detail3 == null) {
                break missingId;
            }

            id = R.id.tvTip4Detail1;
            TextView tvTip4Detail1 = ViewBindings.findChildViewById(rootView, id);
            if (tvTip4Detail1 == null) {
                break missingId;
            }

            id = R.id.tvTip4Detail2;
            TextView tvTip4Detail2 = ViewBindings.findChildViewById(rootView, id);
            if (tvTip4Detail2 == null) {
                break missingId;
            }

            id = R.id.tvTipTitle1;
            TextView tvTipTitle1 = ViewBindings.findChildViewById(rootView, id);
            if (tvTipTitle1 == null) {
                break missingId;
            }

            id = R.id.tvTipTitle2;
            TextView tvTipTitle2 = ViewBindings.findChildViewById(rootView, id);
            if (tvTipTitle2 == null) {
                break missingId;
            }

            id = R.id.tvTipTitle3;
            TextView tvTipTitle3 = ViewBindings.findChildViewById(rootView, id);
            if (tvTipTitle3 == null) {
                break missingId;
            }

            id = R.id.tvTipTitle4;
            TextView tvTipTitle4 = ViewBindings.findChildViewById(rootView, id);
            if (tvTipTitle4 == null) {
                break missingId;
            }

            // Reached only when all 17 lookups succeeded. The cast throws ClassCastException if
            // rootView is not a CardView, for example when bind is given a child of the layout
            // rather than its root.
            return new DialogOpenAccountTipBinding((CardView) rootView, clTopTip, ivClose, tvTip1Detail1,
                    tvTip1Detail2, tvTip1Detail3, tvTip2Detail1, tvTip2Detail2, tvTip2Detail3, tvTip3Detail1,
                    tvTip3Detail2, tvTip3Detail3, tvTip4Detail1, tvTip4Detail2, tvTipTitle1, tvTipTitle2,
                    tvTipTitle3, tvTipTitle4);
        }
        // Turns the numeric id into its full resource name in package:type/entry form. For
        // example, a tree lacking the close icon gives a message ending in id/ivClose.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
