/*
 * Binds R.layout.activity_tfa_verify, a LinearLayout root holding a header bar and an included
 * layout. The included layout is exposed as a nested LayoutTfaBindVerifyBinding. bind finds the
 * included view's root by id and hands it to that nested bind before looking up the header, so the
 * nested binding exists whenever this one does.
 */
package com.quavalor.vau.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quavalor.vau.base.ui.widget.HeaderBar;
import com.quavalor.vau.user.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityTfaVerifyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LayoutTfaBindVerifyBinding layoutVerify;

  @NonNull
  public final HeaderBar mHeaderBar;

  private ActivityTfaVerifyBinding(@NonNull LinearLayout rootView,
      @NonNull LayoutTfaBindVerifyBinding layoutVerify, @NonNull HeaderBar mHeaderBar) {
    this.rootView = rootView;
    this.layoutVerify = layoutVerify;
    this.mHeaderBar = mHeaderBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTfaVerifyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTfaVerifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is deferred to the addView below so bind always gets the inflated root; parent, if
    // given, only supplies layout params.
    View root = inflater.inflate(R.layout.activity_tfa_verify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTfaVerifyBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.layoutVerify;
      View layoutVerify = ViewBindings.findChildViewById(rootView, id);
      if (layoutVerify == null) {
        break missingId;
      }
      // The nested bind runs as soon as its root is found, before mHeaderBar is checked. Any
      // exception it throws passes out of this method unchanged.
      LayoutTfaBindVerifyBinding binding_layoutVerify = LayoutTfaBindVerifyBinding.bind(layoutVerify);

      id = R.id.mHeaderBar;
      HeaderBar mHeaderBar = (HeaderBar) ViewBindings.findChildViewById(rootView, id);
      if (mHeaderBar == null) {
        break missingId;
      }

      return new ActivityTfaVerifyBinding((LinearLayout) rootView, binding_layoutVerify,
          mHeaderBar);
    }
    // If mHeaderBar is absent, id still holds its value from the assignment above, so the message
    // names mHeaderBar, not layoutVerify.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
