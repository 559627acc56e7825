/*
 * Binds the open-card result header, a ConstraintLayout holding an icon, title, description and
 * tips texts, a divider, two tip line views, a barrier and an included upgrade section. The
 * included section is exposed as its own nested binding. bind resolves nine children by id in
 * field order, wraps the included section through IncludeOpenCardResultUpgradeBinding.bind, and
 * throws on the first lookup that finds nothing. inflate builds the tree first and then passes it
 * to bind.
 */
package com.quavalor.vau.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.quavalor.vau.wallet.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class HeaderOpenCardResultLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Barrier barrier;

  @NonNull
  public final ImageView ivHeaderIcon;

  /**
   * Holds the binding for the included layout, not the included View itself, so the section's
   * views are reached through this object.
   */
  @NonNull
  public final IncludeOpenCardResultUpgradeBinding layoutUpgradeContainer;

  @NonNull
  public final TextView tvResultDesc;

  @NonNull
  public final TextView tvResultTips;

  @NonNull
  public final TextView tvResultTitle;

  /**
   * viewSplit and the two tip line fields are typed as plain View, so any view class with the
   * matching id is accepted and no cast can fail.
   */
  @NonNull
  public final View viewSplit;

  @NonNull
  public final View viewTipsEndLine;

  @NonNull
  public final View viewTipsStartLine;

  private HeaderOpenCardResultLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrier, @NonNull ImageView ivHeaderIcon,
      @NonNull IncludeOpenCardResultUpgradeBinding layoutUpgradeContainer,
      @NonNull TextView tvResultDesc, @NonNull TextView tvResultTips, @NonNull TextView tvResultTitle,
      @NonNull View viewSplit, @NonNull View viewTipsEndLine, @NonNull View viewTipsStartLine) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.ivHeaderIcon = ivHeaderIcon;
    this.layoutUpgradeContainer = layoutUpgradeContainer;
    this.tvResultDesc = tvResultDesc;
    this.tvResultTips = tvResultTips;
    this.tvResultTitle = tvResultTitle;
    this.viewSplit = viewSplit;
    this.viewTipsEndLine = viewTipsEndLine;
    this.viewTipsStartLine = viewTipsStartLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderOpenCardResultLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderOpenCardResultLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand after inflation so that inflate returns this ConstraintLayout root
    // rather than parent. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.header_open_card_result_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderOpenCardResultLayoutBinding bind(@NonNull View rootView) {
    // On the first missing child view, id holds its resource id for the error message.
    int id;
    // A failed lookup jumps past the return to the throw below. For example, if tvResultTips is
    // missing, id stays at R.id.tvResultTips and that name is reported, even if later views are
    // missing too.
    missingId: {
      id = R.id.barrier;
      Barrier barrier = (Barrier) ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.ivHeaderIcon;
      ImageView ivHeaderIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivHeaderIcon == null) {
        break missingId;
      }

      id = R.id.layoutUpgradeContainer;
      // The include is found as a plain View and bound right away, before the remaining lookups.
      // That bind call therefore still runs when a later id, such as tvResultDesc, is missing and
      // this method then throws.
      View layoutUpgradeContainer = ViewBindings.findChildViewById(rootView, id);
      if (layoutUpgradeContainer == null) {
        break missingId;
      }
      IncludeOpenCardResultUpgradeBinding binding_layoutUpgradeContainer = IncludeOpenCardResultUpgradeBinding.bind(layoutUpgradeContainer);

      id = R.id.tvResultDesc;
      TextView tvResultDesc = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvResultDesc == null) {
        break missingId;
      }

      id = R.id.tvResultTips;
      TextView tvResultTips = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvResultTips == null) {
        break missingId;
      }

      id = R.id.tvResultTitle;
      TextView tvResultTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvResultTitle == null) {
        break missingId;
      }

      id = R.id.viewSplit;
      // There is no cast here, unlike the TextView lookups above. Only a missing id can stop these
      // last three steps.
      View viewSplit = ViewBindings.findChildViewById(rootView, id);
      if (viewSplit == null) {
        break missingId;
      }

      id = R.id.viewTipsEndLine;
      View viewTipsEndLine = ViewBindings.findChildViewById(rootView, id);
      if (viewTipsEndLine == null) {
        break missingId;
      }

      id = R.id.viewTipsStartLine;
      View viewTipsStartLine = ViewBindings.findChildViewById(rootView, id);
      if (viewTipsStartLine == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException after every
      // lookup has already passed.
      return new HeaderOpenCardResultLayoutBinding((ConstraintLayout) rootView, barrier,
          ivHeaderIcon, binding_layoutUpgradeContainer, tvResultDesc, tvResultTips, tvResultTitle,
          viewSplit, viewTipsEndLine, viewTipsStartLine);
    }
    // Reports the full resource name of the id that the failing lookup left set.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
