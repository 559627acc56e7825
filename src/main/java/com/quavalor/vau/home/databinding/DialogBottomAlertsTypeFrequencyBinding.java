/*
 * Binds the dialog_bottom_alerts_type_frequency layout, whose root is a LinearLayout, to typed
 * fields for an AuTabLayout and a ViewPager2. inflate builds the tree from the layout and passes
 * its root to bind, which finds both children by id. bind returns the binding only if both are
 * present and otherwise throws with the missing child's resource name.
 */
package com.quavalor.vau.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager2.widget.ViewPager2;

import com.quavalor.vau.home.R;
import com.torrovo.ui.component.tablayout.AuTabLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogBottomAlertsTypeFrequencyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AuTabLayout tabAlerts;

  @NonNull
  public final ViewPager2 viewPagerAlerts;

  private DialogBottomAlertsTypeFrequencyBinding(@NonNull LinearLayout rootView,
      @NonNull AuTabLayout tabAlerts, @NonNull ViewPager2 viewPagerAlerts) {
    this.rootView = rootView;
    this.tabAlerts = tabAlerts;
    this.viewPagerAlerts = viewPagerAlerts;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBottomAlertsTypeFrequencyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent supplies layout params during inflation, but the root is added to it only when
   * attachToParent is true, and then the parent must be non-null.
   */
  @NonNull
  public static DialogBottomAlertsTypeFrequencyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_bottom_alerts_type_frequency, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBottomAlertsTypeFrequencyBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error message.
    int id;
    // Both children are required. If tabAlerts is missing, viewPagerAlerts is never looked up and
    // the message names tabAlerts.
    missingId: {
      id = R.id.tabAlerts;
      AuTabLayout tabAlerts = ViewBindings.findChildViewById(rootView, id);
      if (tabAlerts == null) {
        break missingId;
      }

      id = R.id.viewPagerAlerts;
      ViewPager2 viewPagerAlerts = ViewBindings.findChildViewById(rootView, id);
      if (viewPagerAlerts == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only here. A root of another type fails with
      // ClassCastException after both children were found, not with the missing-view message.
      return new DialogBottomAlertsTypeFrequencyBinding((LinearLayout) rootView, tabAlerts,
          viewPagerAlerts);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
