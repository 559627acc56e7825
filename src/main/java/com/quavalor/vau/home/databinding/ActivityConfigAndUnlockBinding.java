/*
 * Binds the config-and-unlock layout: a LinearLayout root with a HeaderBar and two included
 * layouts, each wrapped in its own generated binding. bind checks the fingerprint include, then
 * the pattern include, then the header, and stops at the first ID that is absent.
 */
package com.quavalor.vau.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quavalor.vau.base.ui.widget.HeaderBar;
import com.quavalor.vau.home.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityConfigAndUnlockBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PopupFingerprintUnlockBinding layoutFingerprintUnlock;

  @NonNull
  public final LayoutPatternUnlockBinding layoutPatternUnlock;

  @NonNull
  public final HeaderBar mHeaderBar;

  private ActivityConfigAndUnlockBinding(@NonNull LinearLayout rootView,
      @NonNull PopupFingerprintUnlockBinding layoutFingerprintUnlock,
      @NonNull LayoutPatternUnlockBinding layoutPatternUnlock, @NonNull HeaderBar mHeaderBar) {
    this.rootView = rootView;
    this.layoutFingerprintUnlock = layoutFingerprintUnlock;
    this.layoutPatternUnlock = layoutPatternUnlock;
    this.mHeaderBar = mHeaderBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityConfigAndUnlockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityConfigAndUnlockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with parent for layout params but without attaching; a null parent with
    // attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.activity_config_and_unlock, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityConfigAndUnlockBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.layoutFingerprintUnlock;
      View layoutFingerprintUnlock = ViewBindings.findChildViewById(rootView, id);
      if (layoutFingerprintUnlock == null) {
        break missingId;
      }
      // The included view is bound right away, so its own bind can throw for a view missing inside
      // it before the later IDs here are checked.
      PopupFingerprintUnlockBinding binding_layoutFingerprintUnlock = PopupFingerprintUnlockBinding.bind(layoutFingerprintUnlock);

      id = R.id.layoutPatternUnlock;
      View layoutPatternUnlock = ViewBindings.findChildViewById(rootView, id);
      if (layoutPatternUnlock == null) {
        break missingId;
      }
      // The same applies to the pattern include; its binding, not its bare view, becomes the
      // public field.
      LayoutPatternUnlockBinding binding_layoutPatternUnlock = LayoutPatternUnlockBinding.bind(layoutPatternUnlock);

      id = R.id.mHeaderBar;
      HeaderBar mHeaderBar = ViewBindings.findChildViewById(rootView, id);
      if (mHeaderBar == null) {
        break missingId;
      }

      // Casts the root to LinearLayout; another root type throws ClassCastException.
      return new ActivityConfigAndUnlockBinding((LinearLayout) rootView,
          binding_layoutFingerprintUnlock, binding_layoutPatternUnlock, mHeaderBar);
    }
    // Reached only through a break, with id still holding the ID that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
