/*
 * Binds the activity_invitations layout: a ConstraintLayout root with a Banner, a card, an error
 * image, an invite-code image, an indicator row, a nested scroll view, the included title bar and
 * four text views. inflate inflates the layout and passes its root to bind, and bind can also be
 * called on a root inflated elsewhere. bind resolves each child by ID in a fixed order, reuses the
 * root as clParent, and either returns a fully populated binding or throws a NullPointerException
 * naming the first ID it could not find. All references are final and set once in the private
 * constructor.
 */
package cn.com.torrovo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.torrovo.R;

import com.youth.banner.Banner;

public final class ActivityInvitationsBinding implements ViewBinding {

    /**
     * Returned by getRoot; bind passes the same root object for clParent, so the two are one view.
     */
    @NonNull
    private final ConstraintLayout rootView;
    /**
     * A Banner widget from an external library; bind only checks that a view with this ID exists
     * and casts it to Banner.
     */
    @NonNull
    public final Banner bannerInvite;
    @NonNull
    public final ConstraintLayout clCard;
    /**
     * Not a child: bind sets this to the root, so it is identical to rootView.
     */
    @NonNull
    public final ConstraintLayout clParent;
    @NonNull
    public final ConstraintLayout ctlAccountSwitch;
    @NonNull
    public final CardView cvCard;
    @NonNull
    public final ImageFilterView ifvError;
    @NonNull
    public final ImageView ivInviteCode;
    @NonNull
    public final LinearLayout llIndicator;
    /**
     * A nested binding whose fields point into the included title layout found under
     * login_titleView.
     */
    @NonNull
    public final IncludeMainTitleBinding loginTitleView;
    @NonNull
    public final NestedScrollView nestedScrollView;
    @NonNull
    public final TextView tvAccount;
    @NonNull
    public final TextView tvInviteHint;
    @NonNull
    public final TextView tvItem;
    @NonNull
    public final TextView tvShare;

    /**
     * Private, so every instance comes from bind with all fourteen view references already
     * resolved.
     */
    private ActivityInvitationsBinding(@NonNull ConstraintLayout rootView,
            @NonNull Banner bannerInvite, @NonNull ConstraintLayout clCard,
            @NonNull ConstraintLayout clParent, @NonNull ConstraintLayout ctlAccountSwitch,
            @NonNull CardView cvCard, @NonNull ImageFilterView ifvError,
            @NonNull ImageView ivInviteCode, @NonNull LinearLayout llIndicator,
            @NonNull IncludeMainTitleBinding loginTitleView,
            @NonNull NestedScrollView nestedScrollView, @NonNull TextView tvAccount,
            @NonNull TextView tvInviteHint, @NonNull TextView tvItem, @NonNull TextView tvShare) {
        this.rootView = rootView;
        this.bannerInvite = bannerInvite;
        this.clCard = clCard;
        this.clParent = clParent;
        this.ctlAccountSwitch = ctlAccountSwitch;
        this.cvCard = cvCard;
        this.ifvError = ifvError;
        this.ivInviteCode = ivInviteCode;
        this.llIndicator = llIndicator;
        this.loginTitleView = loginTitleView;
        this.nestedScrollView = nestedScrollView;
        this.tvAccount = tvAccount;
        this.tvInviteHint = tvInviteHint;
        this.tvItem = tvItem;
        this.tvShare = tvShare;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Passes no parent, so the inflated root is detached and has no container-derived layout
     * params until the caller attaches it.
     */
    @NonNull
    public static ActivityInvitationsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityInvitationsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so inflate returns the layout root instead of parent; that root is
        // what bind needs in both branches.
        View root = inflater.inflate(R.layout.activity_invitations, parent, false);
        // When true, parent must be non-null, since addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityInvitationsBinding bind(@NonNull View rootView) {
        // Holds the ID of the lookup in progress, so after a break it identifies the missing view
        // for the error path.
        int id;
        // Each failed lookup breaks out of this labeled block; reaching the return inside it means
        // every view was found.
        missingId: {
            id = R.id.bannerInvite;
            // findChildViewById searches rootView's descendants and returns null when none has the
            // ID; the generic result is cast to Banner on assignment.
            Banner bannerInvite = ViewBindings.findChildViewById(rootView, id);
            if (bannerInvite == null) {
                break missingId;
            }

            id = R.id.clCard;
            ConstraintLayout clCard = ViewBindings.findChildViewById(rootView, id);
            if (clCard == null) {
                break missingId;
            }

            // Cast from the root with no ID lookup, so this step cannot produce the missing-view
            // error; a root of another type would throw ClassCastException instead.
            ConstraintLayout clParent = (ConstraintLayout) rootView;

            id = R.id.ctl_accountSwitch;
            ConstraintLayout ctlAccountSwitch = ViewBindings.findChildViewById(rootView, id);
            if (ctlAccountSwitch == null) {
                break missingId;
            }

            id = R.id.cvCard;
            CardView cvCard = ViewBindings.findChildViewById(rootView, id);
            if (cvCard == null) {
                break missingId;
            }

            id = R.id.ifvError;
            ImageFilterView ifvError = ViewBindings.findChildViewById(rootView, id);
            if (ifvError == null) {
                break missingId;
            }

            id = R.id.ivInviteCode;
            ImageView ivInviteCode = ViewBindings.findChildViewById(rootView, id);
            if (ivInviteCode == null) {
                break missingId;
            }

            id = R.id.llIndicator;
            LinearLayout llIndicator = ViewBindings.findChildViewById(rootView, id);
            if (llIndicator == null) {
                break missingId;
            }

            id = R.id.login_titleView;
            View loginTitleView = ViewBindings.findChildViewById(rootView, id);
            if (loginTitleView == null) {
                break missingId;
            }
            // Only the included title layout's root is found here; IncludeMainTitleBinding.bind
            // resolves the views inside it.
            IncludeMainTitleBinding binding_loginTitleView = IncludeMainTitleBinding.bind(loginTitleView);

            id = R.id.nestedScrollView;
            NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
            if (nestedScrollView == null) {
                break missingId;
            }

            id = R.id.tv_account;
            TextView tvAccount = ViewBindings.findChildViewById(rootView, id);
            if (tvAccount == null) {
                break missingId;
            }

            id = R.id.tvInviteHint;
            TextView tvInviteHint = ViewBindings.findChildViewById(rootView, id);
            if (tvInviteHint == null) {
                break missingId;
            }

            id = R.id.tvItem;
            TextView tvItem = ViewBindings.findChildViewById(rootView, id);
            if (tvItem == null) {
                break missingId;
            }

            id = R.id.tvShare;
            TextView tvShare = ViewBindings.findChildViewById(rootView, id);
            if (tvShare == null) {
                break missingId;
            }

            // Arguments follow the constructor's parameter order; rootView and clParent receive
            // the same object.
            return new ActivityInvitationsBinding((ConstraintLayout) rootView, bannerInvite,
                    clCard, clParent, ctlAccountSwitch, cvCard, ifvError, ivInviteCode, llIndicator,
                    binding_loginTitleView, nestedScrollView, tvAccount, tvInviteHint, tvItem,
                    tvShare);
        }
        // Resolves the numeric ID to its full resource name in package:type/entry form;
        // bannerInvite is checked first, so when it is missing together with other views, it is
        // the one reported.
        String missingId = rootView.getResources().getResourceName(id);
        // A missing view surfaces here as a NullPointerException, so a layout that drops or
        // renames any of these IDs fails at bind time rather than later, at first use of the
        // field.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
