/*
 * Binds the R.layout.trade_dialog_bottom_markets_upgrade_guide layout, exposing a button, two text
 * views and an AnimationVideoView as typed fields over a ConstraintLayout root. Callers use
 * inflate, which inflates detached and optionally adds the root to the parent afterward, or call
 * bind on an existing tree. bind checks the four ids in field order and builds the binding only
 * when all are found. The first missing one is reported by resource name in a
 * NullPointerException.
 */
package com.quavalor.vau.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.quavalor.vau.perp.widget.AnimationVideoView;
import com.quavalor.vau.trade.R;
import com.torrovo.ui.component.AuButton;
import com.torrovo.ui.component.AuFontTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TradeDialogBottomMarketsUpgradeGuideBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AuButton abExploreNow;

  @NonNull
  public final AuFontTextView tvDescription;

  @NonNull
  public final AuFontTextView tvTitle;

  @NonNull
  public final AnimationVideoView vvGuide;

  private TradeDialogBottomMarketsUpgradeGuideBinding(@NonNull ConstraintLayout rootView,
      @NonNull AuButton abExploreNow, @NonNull AuFontTextView tvDescription,
      @NonNull AuFontTextView tvTitle, @NonNull AnimationVideoView vvGuide) {
    this.rootView = rootView;
    this.abExploreNow = abExploreNow;
    this.tvDescription = tvDescription;
    this.tvTitle = tvTitle;
    this.vvGuide = vvGuide;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TradeDialogBottomMarketsUpgradeGuideBinding inflate(
      @NonNull LayoutInflater inflater) {
    // A null parent and false give a detached root with no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TradeDialogBottomMarketsUpgradeGuideBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.trade_dialog_bottom_markets_upgrade_guide, parent, false);
    // Attaching after inflation keeps the returned root as the layout's own ConstraintLayout; a
    // null parent with true fails here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TradeDialogBottomMarketsUpgradeGuideBinding bind(@NonNull View rootView) {
    int id;
    // Order decides what is reported. With abExploreNow and tvDescription present but tvTitle
    // absent, the break leaves id as R.id.tvTitle, and vvGuide is never searched.
    missingId: {
      id = R.id.abExploreNow;
      AuButton abExploreNow = (AuButton) ViewBindings.findChildViewById(rootView, id);
      if (abExploreNow == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      AuFontTextView tvDescription = (AuFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AuFontTextView tvTitle = (AuFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vvGuide;
      AnimationVideoView vvGuide = (AnimationVideoView) ViewBindings.findChildViewById(rootView, id);
      if (vvGuide == null) {
        break missingId;
      }

      // The root cast requires the layout root to be a ConstraintLayout, else ClassCastException.
      return new TradeDialogBottomMarketsUpgradeGuideBinding((ConstraintLayout) rootView,
          abExploreNow, tvDescription, tvTitle, vvGuide);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
