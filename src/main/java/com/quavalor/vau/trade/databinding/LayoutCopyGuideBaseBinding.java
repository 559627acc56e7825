/*
 * Binds the copy guide tooltip layout, whose root is itself an AuToolTip that holds a card, a
 * content text, next and skip buttons, a step indicator and an end spacer. inflate creates the
 * root without attaching it, adds it to the parent on request, and then calls bind. bind looks up
 * each child by id in order and throws NullPointerException naming the first one that is missing.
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

/**
 * Both rootView and auToolTips refer to the same AuToolTip object, the root of the layout.
 */
public final class LayoutCopyGuideBaseBinding implements ViewBinding {
  @NonNull
  private final AuToolTip rootView;

  @NonNull
  public final AuToolTip auToolTips;

  @NonNull
  public final LinearLayoutCompat clCard;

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

  /**
   * Private; bind is the only caller and passes the root twice, once as rootView and once as
   * auToolTips.
   */
  private LayoutCopyGuideBaseBinding(@NonNull AuToolTip rootView,
      @NonNull AuToolTip auToolTips, @NonNull LinearLayoutCompat clCard,
      @NonNull View spaceEnd, @NonNull TextView tvContent, @NonNull AuButton tvNext,
      @NonNull AuButton tvSkip, @NonNull IndicatorNumView tvStep) {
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
  public static LayoutCopyGuideBaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCopyGuideBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachment off so the root, not the parent, comes back; attachToParent true
    // with a null parent fails at addView.
    View root = inflater.inflate(R.layout.layout_copy_guide_base, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCopyGuideBaseBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The tooltip is the root itself rather than a child, so it needs no lookup and cannot be
      // missing; a root of any other type throws ClassCastException here.
      AuToolTip auToolTips = (AuToolTip) rootView;

      id = R.id.clCard;
      LinearLayoutCompat clCard = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (clCard == null) {
        break missingId;
      }

      id = R.id.spaceEnd;
      // spaceEnd is looked up as a plain View, so any view type with this id is accepted.
      View spaceEnd = ViewBindings.findChildViewById(rootView, id);
      if (spaceEnd == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvNext;
      AuButton tvNext = (AuButton) ViewBindings.findChildViewById(rootView, id);
      if (tvNext == null) {
        break missingId;
      }

      id = R.id.tvSkip;
      AuButton tvSkip = (AuButton) ViewBindings.findChildViewById(rootView, id);
      if (tvSkip == null) {
        break missingId;
      }

      id = R.id.tvStep;
      IndicatorNumView tvStep = (IndicatorNumView) ViewBindings.findChildViewById(rootView, id);
      if (tvStep == null) {
        break missingId;
      }

      // Reached only after all six children are found.
      return new LayoutCopyGuideBaseBinding((AuToolTip) rootView, auToolTips, clCard, spaceEnd,
          tvContent, tvNext, tvSkip, tvStep);
    }
    // id still holds the last id tried, so the message names the first child that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
