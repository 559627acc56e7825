/*
 * Binds the activity_apply_rank layout: a checkbox, a scroll view, two text views and the included
 * title layout become typed fields. inflate creates the view tree and delegates to bind. bind
 * resolves each child by id and constructs the binding only when all five are present; otherwise
 * it throws with the missing view's resource name.
 */
package cn.com.torrovo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.torrovo.R;

public final class ActivityApplyRankBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Fields are assigned once in the private constructor, so they stay tied to the tree bind
   * received.
   */
  @NonNull
  public final CheckBox cbAgreement;

  /**
   * Holds the included title layout's own binding, built by IncludeMainTitleBinding.bind, not the
   * bare include view.
   */
  @NonNull
  public final IncludeMainTitleBinding loginTitleView;

  @NonNull
  public final NestedScrollView scrollViewContext;

  @NonNull
  public final TextView tvAgreementTitle;

  @NonNull
  public final TextView tvSubmit;

  private ActivityApplyRankBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox cbAgreement, @NonNull IncludeMainTitleBinding loginTitleView,
      @NonNull NestedScrollView scrollViewContext, @NonNull TextView tvAgreementTitle,
      @NonNull TextView tvSubmit) {
    this.rootView = rootView;
    this.cbAgreement = cbAgreement;
    this.loginTitleView = loginTitleView;
    this.scrollViewContext = scrollViewContext;
    this.tvAgreementTitle = tvAgreementTitle;
    this.tvSubmit = tvSubmit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityApplyRankBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityApplyRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params here; the root is attached separately below
    // when attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_apply_rank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityApplyRankBinding bind(@NonNull View rootView) {
    // Every view is required; the first one missing ends in the exception below.
    int id;
    // Unlike the cast-first form, the root is cast only at construction, so a missing child is
    // reported before any ClassCastException for a wrong root type.
    missingId: {
      id = R.id.cbAgreement;
      CheckBox cbAgreement = ViewBindings.findChildViewById(rootView, id);
      if (cbAgreement == null) {
        break missingId;
      }

      // The include's root must be found by id first; binding it is skipped when it is absent
      // because the break jumps past that line.
      id = R.id.loginTitleView;
      View loginTitleView = ViewBindings.findChildViewById(rootView, id);
      if (loginTitleView == null) {
        break missingId;
      }
      IncludeMainTitleBinding binding_loginTitleView = IncludeMainTitleBinding.bind(loginTitleView);

      id = R.id.scrollViewContext;
      NestedScrollView scrollViewContext = ViewBindings.findChildViewById(rootView, id);
      if (scrollViewContext == null) {
        break missingId;
      }

      id = R.id.tvAgreementTitle;
      TextView tvAgreementTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAgreementTitle == null) {
        break missingId;
      }

      id = R.id.tvSubmit;
      TextView tvSubmit = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmit == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded.
      return new ActivityApplyRankBinding((ConstraintLayout) rootView, cbAgreement,
          binding_loginTitleView, scrollViewContext, tvAgreementTitle, tvSubmit);
    }
    // id still holds the lookup that failed, e.g. R.id.tvSubmit when only the submit text is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
