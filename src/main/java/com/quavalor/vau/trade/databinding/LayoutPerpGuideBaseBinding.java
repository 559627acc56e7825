/*
 * Binds the guide tooltip layout, whose root is an AuToolTip holding a card with content text, a
 * step indicator, and skip and next buttons. inflate loads the layout detached, optionally adds it
 * to parent, and passes the root to bind. bind casts the root, then looks up five required
 * children in order and fails on the first missing ID. auToolTips and rootView end up as the same
 * object.
 */
package com.quavalor.vau.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.quavalor.vau.common.widget.IndicatorNumView;
import com.quavalor.vau.trade.R;
import com.torrovo.ui.component.AuButton;
import com.torrovo.ui.component.AuToolTip;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutPerpGuideBaseBinding implements ViewBinding {
  @NonNull
  private final AuToolTip rootView;

  /**
   * Same instance as rootView, since bind takes it from the root cast rather than from a child
   * lookup.
   */
  @NonNull
  public final AuToolTip auToolTips;

  @NonNull
  public final LinearLayoutCompat clCard;

  /**
   * Kept as a plain View, so any view type with this ID satisfies the lookup.
   */
  @NonNull
  public final View spaceEnd;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final AuButton tvNext;

  @NonNull
  public final AuButton tvSkip;

  @NonNull
  public final IndicatorNumView tvStep;

  private LayoutPerpGuideBaseBinding(@NonNull AuToolTip rootView, @NonNull AuToolTip auToolTips,
      @NonNull LinearLayoutCompat clCard, @NonNull View spaceEnd, @NonNull TextView tvContent,
      @NonNull AuButton tvNext, @NonNull AuButton tvSkip, @NonNull IndicatorNumView tvStep) {
    this.rootView = rootView;
    this.auToolTips = auToolTips;
    this.clCard = clCard;
    this.spaceEnd = spaceEnd;
    this.tvContent = tvContent;
    this.tvNext = tvNext;
    this.tvSkip = tvSkip;
    this.tvStep = tvStep;
  }

  @Override
  @NonNull
  public AuToolTip getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPerpGuideBaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPerpGuideBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent only provides layout params; the view is added below, and
    // only when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_perp_guide_base, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPerpGuideBaseBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root cast comes first and sets no id, so a root that is not an AuToolTip throws
      // ClassCastException rather than the missing-view error.
      AuToolTip auToolTips = (AuToolTip) rootView;

      id = R.id.clCard;
      LinearLayoutCompat clCard = ViewBindings.findChildViewById(rootView, id);
      if (clCard == null) {
        break missingId;
      }

      id = R.id.spaceEnd;
      View spaceEnd = ViewBindings.findChildViewById(rootView, id);
      if (spaceEnd == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvNext;
      AuButton tvNext = ViewBindings.findChildViewById(rootView, id);
      if (tvNext == null) {
        break missingId;
      }

      id = R.id.tvSkip;
      AuButton tvSkip = ViewBindings.findChildViewById(rootView, id);
      if (tvSkip == null) {
        break missingId;
      }

      id = R.id.tvStep;
      IndicatorNumView tvStep = ViewBindings.findChildViewById(rootView, id);
      if (tvStep == null) {
        break missingId;
      }

      // Reached only after all five child lookups succeed; the root is cast again for the rootView
      // field.
      return new LayoutPerpGuideBaseBinding((AuToolTip) rootView, auToolTips, clCard, spaceEnd,
          tvContent, tvNext, tvSkip, tvStep);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
