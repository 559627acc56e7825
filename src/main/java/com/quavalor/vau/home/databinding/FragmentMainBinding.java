/*
 * Binds the fragment_main layout, exposing its blur views, bottom-navigation views, content
 * container and in-app ViewStub as final fields. inflate builds the tree and passes it to bind.
 * bind checks each required child in a fixed order and throws, naming the first one missing. The
 * root is exposed twice, through getRoot and through consParent, which bind takes from the root
 * itself rather than by lookup.
 */
package com.quavalor.vau.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.quavalor.vau.common.widget.SafeBlurTarget;
import com.quavalor.vau.home.R;
import cn.com.torrovo.common.view.LottieBottomNavigationView;
import com.quavalor.vau.home.common.view.TabbarGradientView;

import eightbitlab.com.blurview.BlurView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView blurShadow;

  @NonNull
  public final SafeBlurTarget blurTarget;

  @NonNull
  public final BlurView blurView;

  /**
   * The same object as rootView; looking it up would fail, because findChildViewById searches only
   * below the root.
   */
  @NonNull
  public final ConstraintLayout consParent;

  @NonNull
  public final FrameLayout containerFrameLayout;

  @NonNull
  public final LottieBottomNavigationView lottieNavView;

  /**
   * Typed as plain View, so any view class under this id is accepted and no cast can fail.
   */
  @NonNull
  public final View navView;

  @NonNull
  public final TabbarGradientView tabBarGradientBg;

  /**
   * After the stub is inflated it leaves the hierarchy, so a later bind on the same tree would
   * stop at this lookup.
   */
  @NonNull
  public final ViewStub vsInApp;

  private FragmentMainBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView blurShadow,
      @NonNull SafeBlurTarget blurTarget, @NonNull BlurView blurView,
      @NonNull ConstraintLayout consParent, @NonNull FrameLayout containerFrameLayout,
      @NonNull LottieBottomNavigationView lottieNavView, @NonNull View navView,
      @NonNull TabbarGradientView tabBarGradientBg, @NonNull ViewStub vsInApp) {
    this.rootView = rootView;
    this.blurShadow = blurShadow;
    this.blurTarget = blurTarget;
    this.blurView = blurView;
    this.consParent = consParent;
    this.containerFrameLayout = containerFrameLayout;
    this.lottieNavView = lottieNavView;
    this.navView = navView;
    this.tabBarGradientBg = tabBarGradientBg;
    this.vsInApp = vsInApp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done manually below so that bind receives the layout root and not the parent
    // that inflate would return on attach.
    View root = inflater.inflate(R.layout.fragment_main, parent, false);
    // A true attachToParent needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainBinding bind(@NonNull View rootView) {
    // Tracks the lookup in progress so the error path names the view that broke out.
    int id;
    missingId: {
      id = R.id.blurShadow;
      // findChildViewById returns null when no child has this id, which routes to the exception
      // below.
      ImageView blurShadow = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (blurShadow == null) {
        break missingId;
      }

      id = R.id.blurTarget;
      SafeBlurTarget blurTarget = (SafeBlurTarget) ViewBindings.findChildViewById(rootView, id);
      if (blurTarget == null) {
        break missingId;
      }

      id = R.id.blurView;
      BlurView blurView = (BlurView) ViewBindings.findChildViewById(rootView, id);
      if (blurView == null) {
        break missingId;
      }

      // The root view itself is the consParent layout
      ConstraintLayout consParent = (ConstraintLayout) rootView;

      id = R.id.containerFrameLayout;
      FrameLayout containerFrameLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (containerFrameLayout == null) {
        break missingId;
      }

      id = R.id.lottieNavView;
      LottieBottomNavigationView lottieNavView = (LottieBottomNavigationView) ViewBindings.findChildViewById(rootView, id);
      if (lottieNavView == null) {
        break missingId;
      }

      id = R.id.navView;
      // No cast here, so only a missing id can fail this step.
      View navView = ViewBindings.findChildViewById(rootView, id);
      if (navView == null) {
        break missingId;
      }

      id = R.id.tabBarGradientBg;
      TabbarGradientView tabBarGradientBg = (TabbarGradientView) ViewBindings.findChildViewById(rootView, id);
      if (tabBarGradientBg == null) {
        break missingId;
      }

      id = R.id.vsInApp;
      ViewStub vsInApp = (ViewStub) ViewBindings.findChildViewById(rootView, id);
      if (vsInApp == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout already fails at the earlier consParent cast, once
      // the first three lookups have succeeded.
      return new FragmentMainBinding((ConstraintLayout) rootView, blurShadow, blurTarget, blurView,
          consParent, containerFrameLayout, lottieNavView, navView, tabBarGradientBg, vsInApp);
    }
    // Turns the failed id into its full resource name, such as one ending in id/vsInApp.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
