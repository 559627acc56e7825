/*
 * Exposes the header bar, two ViewStub placeholders and a next label of the
 * activity_passkey_setting layout, whose root is a ConstraintLayout. Both inflate overloads end in
 * bind. bind looks up the four children by ID in order and throws, naming the first one it cannot
 * find.
 */
package com.quavalor.vau.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.quavalor.vau.base.ui.widget.HeaderBar;
import com.quavalor.vau.user.R;

import androidx.viewbinding.ViewBindings;
import unnamed.RootViewHolder;

public final class ActivityPasskeySettingBinding implements RootViewHolder {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final HeaderBar mHeaderBar;

  /**
   * Both stubs here are placeholders. After ViewStub.inflate(), a stub is removed from the tree,
   * so the content it produced must be reached through that call's return value, not through this
   * field.
   */
  @NonNull
  public final ViewStub passkeyIntroduceVs;

  @NonNull
  public final ViewStub passkeyListVs;

  @NonNull
  public final TextView tvNext;

  private ActivityPasskeySettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull HeaderBar mHeaderBar, @NonNull ViewStub passkeyIntroduceVs,
      @NonNull ViewStub passkeyListVs, @NonNull TextView tvNext) {
    this.rootView = rootView;
    this.mHeaderBar = mHeaderBar;
    this.passkeyIntroduceVs = passkeyIntroduceVs;
    this.passkeyListVs = passkeyListVs;
    this.tvNext = tvNext;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPasskeySettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPasskeySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params without attaching. Attaching is left to addView, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_passkey_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPasskeySettingBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its ID.
    int id;
    missingId: {
      id = R.id.mHeaderBar;
      HeaderBar mHeaderBar = ViewBindings.findChildViewById(rootView, id);
      if (mHeaderBar == null) {
        break missingId;
      }

      // bind must run before either stub is inflated, since an inflated stub has left the tree and
      // this lookup would not yield a ViewStub.
      id = R.id.passkeyIntroduceVs;
      ViewStub passkeyIntroduceVs = ViewBindings.findChildViewById(rootView, id);
      if (passkeyIntroduceVs == null) {
        break missingId;
      }

      id = R.id.passkeyListVs;
      ViewStub passkeyListVs = ViewBindings.findChildViewById(rootView, id);
      if (passkeyListVs == null) {
        break missingId;
      }

      id = R.id.tvNext;
      TextView tvNext = ViewBindings.findChildViewById(rootView, id);
      if (tvNext == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout, or a ClassCastException is
      // thrown here.
      return new ActivityPasskeySettingBinding((ConstraintLayout) rootView, mHeaderBar,
          passkeyIntroduceVs, passkeyListVs, tvNext);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
