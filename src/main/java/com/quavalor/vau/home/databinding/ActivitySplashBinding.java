/*
 * Holds the FrameLayout root of the activity_splash layout, a skip text view and two ViewStub
 * placeholders. inflate inflates the layout and passes the root to bind. bind finds the three
 * children by id in order and throws a NullPointerException naming the first one that is absent.
 */
package com.quavalor.vau.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.quavalor.vau.home.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivitySplashBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatTextView tvSkip;

  /**
   * A ViewStub inflates its target layout only when inflate is called or it is made visible, and
   * then removes itself from the hierarchy. This field keeps pointing at the stub rather than the
   * inflated view, so use the view returned by inflate afterwards.
   */
  @NonNull
  public final ViewStub vsAdView;

  @NonNull
  public final ViewStub vsLogoView;

  private ActivitySplashBinding(@NonNull FrameLayout rootView, @NonNull AppCompatTextView tvSkip,
      @NonNull ViewStub vsAdView, @NonNull ViewStub vsLogoView) {
    this.rootView = rootView;
    this.tvSkip = tvSkip;
    this.vsAdView = vsAdView;
    this.vsLogoView = vsLogoView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error can name the first missing view.
    int id;
    missingId: {
      id = R.id.tvSkip;
      AppCompatTextView tvSkip = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSkip == null) {
        break missingId;
      }

      id = R.id.vsAdView;
      ViewStub vsAdView = (ViewStub) ViewBindings.findChildViewById(rootView, id);
      if (vsAdView == null) {
        break missingId;
      }

      id = R.id.vsLogoView;
      ViewStub vsLogoView = (ViewStub) ViewBindings.findChildViewById(rootView, id);
      if (vsLogoView == null) {
        break missingId;
      }

      // Reached only with all three children found. The root must be a FrameLayout, or the cast
      // throws ClassCastException.
      return new ActivitySplashBinding((FrameLayout) rootView, tvSkip, vsAdView, vsLogoView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
