/*
 * Gives typed access to the views of the activity_select_credit layout. Both inflate overloads
 * build the view tree from that layout, may add it to a parent, and then pass the root to bind.
 * bind looks up each required child by id, one after another, and builds the object only when all
 * are found. The first id that can't be found stops the search and is named in a
 * NullPointerException, so an instance never holds a null view. The title area is stored as an
 * IncludeMainTitleBinding made from its view, and all fields are final and set once by the private
 * constructor.
 */
package cn.com.torrovo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.torrovo.R;
import cn.com.torrovo.common.view.PasswordView;
import cn.lp.input_library.BorderPWEditText;

public final class ActivitySelectCreditBinding implements ViewBinding {
    /**
     * The same object bind received, cast to ConstraintLayout in bind and returned by getRoot.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout ctl1;

    @NonNull
    public final ConstraintLayout ctlBig;

    @NonNull
    public final EditText etBankAddress;

    @NonNull
    public final EditText etCVVValue;

    /**
     * Declared as BorderPWEditText, so the view at this id must be that class. A plain EditText
     * there would fail the cast with ClassCastException, not the missing-id error.
     */
    @NonNull
    public final BorderPWEditText etCardNumberCenter;

    /**
     * A Guideline is part of the view hierarchy, so it is required like every other field. If the
     * layout drops it, bind throws even though nothing visible is gone.
     */
    @NonNull
    public final Guideline guidelineCenter;

    @NonNull
    public final ImageView ivCredit;

    /**
     * Holds the binding bind builds for the included title view, giving access to that view's own
     * children.
     */
    @NonNull
    public final IncludeMainTitleBinding loginTitleView;

    @NonNull
    public final PasswordView passwordView;

    @NonNull
    public final TextView tv1;

    @NonNull
    public final TextView tv2;

    @NonNull
    public final TextView tv3;

    @NonNull
    public final TextView tvBankAddressHide;

    @NonNull
    public final TextView tvCVV;

    @NonNull
    public final TextView tvCardName;

    @NonNull
    public final TextView tvCardNumberDesc;

    @NonNull
    public final TextView tvCardNumberEnd;

    @NonNull
    public final TextView tvCardNumberStart;

    @NonNull
    public final TextView tvCreditDetail;

    @NonNull
    public final TextView tvCreditNumber;

    @NonNull
    public final TextView tvExpirationDate;

    @NonNull
    public final TextView tvExpirationMonth;

    @NonNull
    public final TextView tvProceed;

    /**
     * Parameter order must match the argument list in bind's return statement. Most of these are
     * TextView, so swapping two still compiles and quietly wires the wrong views to the fields.
     */
    private ActivitySelectCreditBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout ctl1, @NonNull ConstraintLayout ctlBig,
            @NonNull EditText etBankAddress, @NonNull EditText etCVVValue,
            @NonNull BorderPWEditText etCardNumberCenter, @NonNull Guideline guidelineCenter,
            @NonNull ImageView ivCredit, @NonNull IncludeMainTitleBinding loginTitleView,
            @NonNull PasswordView passwordView, @NonNull TextView tv1, @NonNull TextView tv2,
            @NonNull TextView tv3, @NonNull TextView tvBankAddressHide, @NonNull TextView tvCVV,
            @NonNull TextView tvCardName, @NonNull TextView tvCardNumberDesc,
            @NonNull TextView tvCardNumberEnd, @NonNull TextView tvCardNumberStart,
            @NonNull TextView tvCreditDetail, @NonNull TextView tvCreditNumber,
            @NonNull TextView tvExpirationDate, @NonNull TextView tvExpirationMonth,
            @NonNull TextView tvProceed) {
        this.rootView = rootView;
        this.ctl1 = ctl1;
        this.ctlBig = ctlBig;
        this.etBankAddress = etBankAddress;
        this.etCVVValue = etCVVValue;
        this.etCardNumberCenter = etCardNumberCenter;
        this.guidelineCenter = guidelineCenter;
        this.ivCredit = ivCredit;
        this.loginTitleView = loginTitleView;
        this.passwordView = passwordView;
        this.tv1 = tv1;
        this.tv2 = tv2;
        this.tv3 = tv3;
        this.tvBankAddressHide = tvBankAddressHide;
        this.tvCVV = tvCVV;
        this.tvCardName = tvCardName;
        this.tvCardNumberDesc = tvCardNumberDesc;
        this.tvCardNumberEnd = tvCardNumberEnd;
        this.tvCardNumberStart = tvCardNumberStart;
        this.tvCreditDetail = tvCreditDetail;
        this.tvCreditNumber = tvCreditNumber;
        this.tvExpirationDate = tvExpirationDate;
        this.tvExpirationMonth = tvExpirationMonth;
        this.tvProceed = tvProceed;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySelectCreditBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent with no attachment gives a detached root whose layout params aren't built
        // for any container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySelectCreditBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToParent false and attaches by hand below, so bind always runs on
        // the finished tree. A true flag with a null parent makes addView throw.
        View root = inflater.inflate(R.layout.activity_select_credit, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySelectCreditBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Lookups run in the listed order and stop at the first absent id. For example, if both
        // tv2 and tvProceed are missing, only tv2 is reported, because id still holds it when the
        // block is left.
        missingId: {
            // Each id is stored before its lookup so the failure path can name exactly the view
            // that was not found.
            id = R.id.ctl1;
            ConstraintLayout ctl1 = ViewBindings.findChildViewById(rootView, id);
            if (ctl1 == null) {
                break missingId;
            }

            id = R.id.ctlBig;
            ConstraintLayout ctlBig = ViewBindings.findChildViewById(rootView, id);
            if (ctlBig == null) {
                break missingId;
            }

            id = R.id.etBankAddress;
            EditText etBankAddress = ViewBindings.findChildViewById(rootView, id);
            if (etBankAddress == null) {
                break missingId;
            }

            id = R.id.etCVVValue;
            EditText etCVVValue = ViewBindings.findChildViewById(rootView, id);
            if (etCVVValue == null) {
                break missingId;
            }

            id = R.id.etCardNumberCenter;
            BorderPWEditText etCardNumberCenter = ViewBindings.findChildViewById(rootView, id);
            if (etCardNumberCenter == null) {
                break missingId;
            }

            id = R.id.guidelineCenter;
            Guideline guidelineCenter = ViewBindings.findChildViewById(rootView, id);
            if (guidelineCenter == null) {
                break missingId;
            }

            id = R.id.ivCredit;
            ImageView ivCredit = ViewBindings.findChildViewById(rootView, id);
            if (ivCredit == null) {
                break missingId;
            }

            id = R.id.loginTitleView;
            // Fetched as a plain View because the field keeps only the wrapper made from it on the
            // next line.
            View loginTitleView = ViewBindings.findChildViewById(rootView, id);
            if (loginTitleView == null) {
                break missingId;
            }
            IncludeMainTitleBinding binding_loginTitleView = IncludeMainTitleBinding.bind(loginTitleView);

            id = R.id.passwordView;
            PasswordView passwordView = ViewBindings.findChildViewById(rootView, id);
            if (passwordView == null) {
                break missingId;
            }

            id = R.id.tv1;
            TextView tv1 = ViewBindings.findChildViewById(rootView, id);
            if (tv1 == null) {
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

            id = R.id.tvBankAddressHide;
            TextView tvBankAddressHide = ViewBindings.findChildViewById(rootView, id);
            if (tvBankAddressHide == null) {
                break missingId;
            }

            id = R.id.tvCVV;
            TextView tvCVV = ViewBindings.findChildViewById(rootView, id);
            if (tvCVV == null) {
                break missingId;
            }

            id = R.id.tvCardName;
            TextView tvCardName = ViewBindings.findChildViewById(rootView, id);
            if (tvCardName == null) {
                break missingId;
            }

            id = R.id.tvCardNumberDesc;
            TextView tvCardNumberDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvCardNumberDesc == null) {
                break missingId;
            }

            id = R.id.tvCardNumberEnd;
            TextView tvCardNumberEnd = ViewBindings.findChildViewById(rootView, id);
            if (tvCardNumberEnd == null) {
                break missingId;
            }

            id = R.id.tvCardNumberStart;
            TextView tvCardNumberStart = ViewBindings.findChildViewById(rootView, id);
            if (tvCardNumberStart == null) {
                break missingId;
            }

            id = R.id.tvCreditDetail;
            TextView tvCreditDetail = ViewBindings.findChildViewById(rootView, id);
            if (tvCreditDetail == null) {
                break missingId;
            }

            id = R.id.tvCreditNumber;
            TextView tvCreditNumber = ViewBindings.findChildViewById(rootView, id);
            if (tvCreditNumber == null) {
                break missingId;
            }

            id = R.id.tvExpirationDate;
            TextView tvExpirationDate = ViewBindings.findChildViewById(rootView, id);
            if (tvExpirationDate == null) {
                break missingId;
            }

            id = R.id.tvExpirationMonth;
            TextView tvExpirationMonth = ViewBindings.findChildViewById(rootView, id);
            if (tvExpirationMonth == null) {
                break missingId;
            }

            id = R.id.tvProceed;
            TextView tvProceed = ViewBindings.findChildViewById(rootView, id);
            if (tvProceed == null) {
                break missingId;
            }

            // Reaching here means all twenty-three lookups succeeded. The cast assumes the
            // layout's root is a ConstraintLayout and throws ClassCastException otherwise.
            return new ActivitySelectCreditBinding((ConstraintLayout) rootView, ctl1, ctlBig,
                    etBankAddress, etCVVValue, etCardNumberCenter, guidelineCenter, ivCredit,
                    binding_loginTitleView, passwordView, tv1, tv2, tv3, tvBankAddressHide, tvCVV,
                    tvCardName, tvCardNumberDesc, tvCardNumberEnd, tvCardNumberStart, tvCreditDetail,
                    tvCreditNumber, tvExpirationDate, tvExpirationMonth, tvProceed);
        }
        // getResourceName turns the numeric id back into its declared name, so a missing tvCVV
        // gives a message ending in id/tvCVV.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
