/*
 * Binds the activity_security_settings layout, whose root is a LinearLayout, to typed fields: the
 * title include as its binding object, four RelativeLayout rows, a TextView and four plain Views.
 * inflate builds the tree and passes its root to bind. bind looks up each ID in order, then either
 * calls the private constructor or throws naming the first missing ID.
 */
package cn.com.torrovo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.torrovo.R;

public final class ActivitySecuritySettingsBinding implements ViewBinding {
  /**
   * The root that getRoot returns; unlike the other fields, it is not found by ID but is the view
   * passed to bind.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the title include's binding, built in bind from the view found at login_title_view,
   * rather than the include's root view.
   */
  @NonNull
  public final IncludeMainTitleBinding loginTitleView;

  @NonNull
  public final RelativeLayout rlChangeLoginPWD;

  @NonNull
  public final RelativeLayout rlChangePhoneNumber;

  @NonNull
  public final RelativeLayout rlChangeSecurityPWD;

  @NonNull
  public final RelativeLayout rlUnBundlePhoneNumber;

  @NonNull
  public final TextView tvSecurityCodeSettings;

  @NonNull
  public final View view1;

  @NonNull
  public final View view2;

  @NonNull
  public final View view3;

  @NonNull
  public final View view4;

  /**
   * Private; only bind constructs instances, and only after every lookup has succeeded, so no
   * field is ever null.
   */
  private ActivitySecuritySettingsBinding(@NonNull LinearLayout rootView,
      @NonNull IncludeMainTitleBinding loginTitleView, @NonNull RelativeLayout rlChangeLoginPWD,
      @NonNull RelativeLayout rlChangePhoneNumber, @NonNull RelativeLayout rlChangeSecurityPWD,
      @NonNull RelativeLayout rlUnBundlePhoneNumber, @NonNull TextView tvSecurityCodeSettings,
      @NonNull View view1, @NonNull View view2, @NonNull View view3, @NonNull View view4) {
    this.rootView = rootView;
    this.loginTitleView = loginTitleView;
    this.rlChangeLoginPWD = rlChangeLoginPWD;
    this.rlChangePhoneNumber = rlChangePhoneNumber;
    this.rlChangeSecurityPWD = rlChangeSecurityPWD;
    this.rlUnBundlePhoneNumber = rlUnBundlePhoneNumber;
    this.tvSecurityCodeSettings = tvSecurityCodeSettings;
    this.view1 = view1;
    this.view2 = view2;
    this.view3 = view3;
    this.view4 = view4;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySecuritySettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySecuritySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given only for layout params, and attaching is left to the addView below; a null
    // parent is allowed unless attachToParent is true, which would make addView throw
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_security_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root is never looked up; the cast at the return throws ClassCastException if the bound
   * view is not a LinearLayout, and it runs only after all ten child lookups have passed.
   */
  @NonNull
  public static ActivitySecuritySettingsBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its ID can be reported.
    int id;
    missingId: {
      id = R.id.login_title_view;
      View loginTitleView = ViewBindings.findChildViewById(rootView, id);
      if (loginTitleView == null) {
        break missingId;
      }
      // Runs before the next lookup, so a failure inside the included binding's own bind
      // propagates from this call instead of going through the break path.
      IncludeMainTitleBinding binding_loginTitleView = IncludeMainTitleBinding.bind(loginTitleView);

      id = R.id.rl_ChangeLoginPWD;
      RelativeLayout rlChangeLoginPWD = ViewBindings.findChildViewById(rootView, id);
      if (rlChangeLoginPWD == null) {
        break missingId;
      }

      id = R.id.rl_ChangePhoneNumber;
      RelativeLayout rlChangePhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (rlChangePhoneNumber == null) {
        break missingId;
      }

      id = R.id.rl_ChangeSecurityPWD;
      RelativeLayout rlChangeSecurityPWD = ViewBindings.findChildViewById(rootView, id);
      if (rlChangeSecurityPWD == null) {
        break missingId;
      }

      id = R.id.rlUnBundlePhoneNumber;
      RelativeLayout rlUnBundlePhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (rlUnBundlePhoneNumber == null) {
        break missingId;
      }

      id = R.id.tvSecurityCodeSettings;
      TextView tvSecurityCodeSettings = ViewBindings.findChildViewById(rootView, id);
      if (tvSecurityCodeSettings == null) {
        break missingId;
      }

      // Lookups stop at the first null: if view1 and view3 are both absent, the message names
      // view1, since view1 is checked earlier.
      id = R.id.view1;
      View view1 = ViewBindings.findChildViewById(rootView, id);
      if (view1 == null) {
        break missingId;
      }

      id = R.id.view2;
      View view2 = ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      id = R.id.view3;
      View view3 = ViewBindings.findChildViewById(rootView, id);
      if (view3 == null) {
        break missingId;
      }

      id = R.id.view4;
      View view4 = ViewBindings.findChildViewById(rootView, id);
      if (view4 == null) {
        break missingId;
      }

      return new ActivitySecuritySettingsBinding((LinearLayout) rootView, binding_loginTitleView,
          rlChangeLoginPWD, rlChangePhoneNumber, rlChangeSecurityPWD, rlUnBundlePhoneNumber,
          tvSecurityCodeSettings, view1, view2, view3, view4);
    }
    // Names the first missing view, for example "Missing required view with ID:
    // cn.com.torrovo:id/view3".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
