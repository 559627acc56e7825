/*
 * Wraps the activity_open_st_account layout in a binding holding its root, four children found by
 * id, and a nested binding for an included title layout. inflate builds the tree and calls bind.
 * bind looks up each child in order and either constructs the binding or throws, naming the first
 * id it could not find.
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

public final class ActivityOpenStAccountBinding implements ViewBinding {

  /**
   * Unlike the other bindings here, no clParent field exists. The root is reachable only through
   * getRoot.
   */
  @NonNull private final ConstraintLayout rootView;

  @NonNull public final CheckBox cbAgreement;

  @NonNull public final IncludeMainTitleBinding loginTitleView;

  @NonNull public final NestedScrollView scrollViewContext;

  @NonNull public final TextView tvAgreementTitle;

  @NonNull public final TextView tvSubmit;

  /**
   * Only bind calls this, always with non-null arguments.
   */
  private ActivityOpenStAccountBinding(@NonNull ConstraintLayout rootView,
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
  public static ActivityOpenStAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOpenStAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so bind receives the layout's root. When attachToParent is true,
    // parent must be non-null, and the view is added before bind runs.
    View root = inflater.inflate(R.layout.activity_open_st_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOpenStAccountBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block with its id.
    int id;
    missingId: {
      // id is recorded before each search, so a break leaves it naming the failing child.
      id = R.id.cbAgreement;
      CheckBox cbAgreement = ViewBindings.findChildViewById(rootView, id);
      if (cbAgreement == null) {
        break missingId;
      }

      id = R.id.loginTitleView;
      View loginTitleView = ViewBindings.findChildViewById(rootView, id);
      if (loginTitleView == null) {
        break missingId;
      }
      // The included view is passed to IncludeMainTitleBinding.bind, and only the nested binding
      // it returns is kept. Anything that call throws leaves bind uncaught.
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

      // The root is cast only here, so a root that is not a ConstraintLayout passes every lookup
      // and then fails with ClassCastException at this line.
      return new ActivityOpenStAccountBinding((ConstraintLayout) rootView, cbAgreement,
          binding_loginTitleView, scrollViewContext, tvAgreementTitle, tvSubmit);
    }
    // Converts the failing numeric id to its full package:id/entry resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
