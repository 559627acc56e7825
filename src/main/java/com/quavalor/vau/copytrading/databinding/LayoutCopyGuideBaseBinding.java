/*
 * Gives typed access to the views of layout_copy_guide_base, a card rooted at an AuToolTip that
 * holds content text, next and skip buttons, a step indicator and a spacer. inflate creates the
 * layout and passes its root to bind. bind looks up each required child by id and either returns a
 * binding holding all of them or throws naming the first id it could not find. Every field is set
 * once in the constructor and never changes.
 */
package com.quavalor.vau.copytrading.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.quavalor.vau.common.widget.IndicatorNumView;
import com.quavalor.vau.copytrading.R;
import com.torrovo.ui.component.AuButton;
import com.torrovo.ui.component.AuToolTip;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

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

  private LayoutCopyGuideBaseBinding(@NonNull AuToolTip rootView,
      @NonNull AuToolTip auToolTips, @NonNull LinearLayoutCompat clCard, @NonNull View spaceEnd,
      @NonNull TextView tvContent, @NonNull AuButton tvNext, @NonNull AuButton tvSkip,
      @NonNull IndicatorNumView tvStep) {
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
    // Passing the parent with attach false lets the parent supply layout parameters while bind
    // still receives the inflated root; the separate addView then attaches it, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.layout_copy_guide_base, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCopyGuideBaseBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The root itself serves as auToolTips, so it is cast rather than searched for; a root that
      // is not an AuToolTip throws ClassCastException before any child check.
      AuToolTip auToolTips = (AuToolTip) rootView;

      // id is set before each lookup so that, on a break, it still holds the id that failed; for
      // example, if tvNext is absent the message names tvNext, and tvSkip and tvStep are never
      // checked.
      id = R.id.clCard;
      LinearLayoutCompat clCard = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (clCard == null) {
        break missingId;
      }

      id = R.id.spaceEnd;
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

      return new LayoutCopyGuideBaseBinding((AuToolTip) rootView, auToolTips, clCard, spaceEnd,
          tvContent, tvNext, tvSkip, tvStep);
    }
    // getResourceName turns the numeric id held at the break into its resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
