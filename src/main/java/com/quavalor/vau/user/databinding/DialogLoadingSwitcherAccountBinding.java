/*
 * Wraps the dialog_loading_switcher_account layout, exposing its animation view, its status text,
 * a background view and the root itself under a second name. Both inflate overloads pass the
 * inflated tree to bind. bind reuses the root for clRoot and looks up the other three children,
 * throwing on the first one that is absent.
 */
package com.quavalor.vau.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.quavalor.vau.user.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogLoadingSwitcherAccountBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The same object that getRoot returns, since bind fills it by casting rootView rather than by a
   * lookup.
   */
  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final LottieAnimationView lavSwitcherAccount;

  @NonNull
  public final AppCompatTextView tvSwitching;

  @NonNull
  public final View viewBg;

  /**
   * clRoot and rootView are always the same instance when built by bind, so changes through either
   * one affect the same view.
   */
  private DialogLoadingSwitcherAccountBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clRoot, @NonNull LottieAnimationView lavSwitcherAccount,
      @NonNull AppCompatTextView tvSwitching, @NonNull View viewBg) {
    this.rootView = rootView;
    this.clRoot = clRoot;
    this.lavSwitcherAccount = lavSwitcherAccount;
    this.tvSwitching = tvSwitching;
    this.viewBg = viewBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLoadingSwitcherAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLoadingSwitcherAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so a non-null parent supplies layout params, then adds
    // explicitly; if attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.dialog_loading_switcher_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLoadingSwitcherAccountBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // No id is set here, because the root cannot be missing; a root that is not a
      // ConstraintLayout throws ClassCastException before any lookup runs.
      ConstraintLayout clRoot = (ConstraintLayout) rootView;

      // From here on, id is set before each lookup, so a break reports the first absent view among
      // the animation, the text and the background.
      id = R.id.lavSwitcherAccount;
      LottieAnimationView lavSwitcherAccount = ViewBindings.findChildViewById(rootView, id);
      if (lavSwitcherAccount == null) {
        break missingId;
      }

      id = R.id.tvSwitching;
      AppCompatTextView tvSwitching = ViewBindings.findChildViewById(rootView, id);
      if (tvSwitching == null) {
        break missingId;
      }

      id = R.id.viewBg;
      // Typed as a plain View, so only base View operations are available on it without a cast.
      View viewBg = ViewBindings.findChildViewById(rootView, id);
      if (viewBg == null) {
        break missingId;
      }

      return new DialogLoadingSwitcherAccountBinding((ConstraintLayout) rootView, clRoot,
          lavSwitcherAccount, tvSwitching, viewBg);
    }
    // Builds the message from the id recorded before the failed lookup, shown as its resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
