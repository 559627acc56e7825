/*
 * Wraps the view tree of the dialog_perp_mark_price_tip layout, giving typed access to a
 * LinearLayout root and four AuFontTextView children. inflate builds the tree and passes its root
 * to bind, which looks up the children one by one. bind either constructs the binding or throws a
 * NullPointerException naming the first missing id. The binding only stores references; it sets no
 * text or listeners on any child.
 */
package com.quavalor.vau.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quavalor.vau.trade.R;
import com.torrovo.ui.component.AuFontTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogPerpMarkPriceTipBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AuFontTextView tvIndexPriceLabel;

  @NonNull
  public final AuFontTextView tvMarkPriceLabel;

  @NonNull
  public final AuFontTextView tvTips1;

  @NonNull
  public final AuFontTextView tvTips2;

  private DialogPerpMarkPriceTipBinding(@NonNull LinearLayout rootView,
      @NonNull AuFontTextView tvIndexPriceLabel, @NonNull AuFontTextView tvMarkPriceLabel,
      @NonNull AuFontTextView tvTips1, @NonNull AuFontTextView tvTips2) {
    this.rootView = rootView;
    this.tvIndexPriceLabel = tvIndexPriceLabel;
    this.tvMarkPriceLabel = tvMarkPriceLabel;
    this.tvTips1 = tvTips1;
    this.tvTips2 = tvTips2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPerpMarkPriceTipBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so nothing is attached and the inflater applies none of the
    // root's layout_ attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPerpMarkPriceTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root itself, which bind needs;
    // attaching is done separately by addView.
    View root = inflater.inflate(R.layout.dialog_perp_mark_price_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPerpMarkPriceTipBinding bind(@NonNull View rootView) {
    // On the first missing child, id holds its resource id for the error message.
    int id;
    // Lookups run in field order: if tvTips1 and tvTips2 are both absent, the tvTips1 check breaks
    // out first and the message names tvTips1.
    missingId: {
      id = R.id.tvIndexPriceLabel;
      AuFontTextView tvIndexPriceLabel = (AuFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvIndexPriceLabel == null) {
        break missingId;
      }

      id = R.id.tvMarkPriceLabel;
      AuFontTextView tvMarkPriceLabel = (AuFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMarkPriceLabel == null) {
        break missingId;
      }

      id = R.id.tvTips1;
      AuFontTextView tvTips1 = (AuFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTips1 == null) {
        break missingId;
      }

      id = R.id.tvTips2;
      AuFontTextView tvTips2 = (AuFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTips2 == null) {
        break missingId;
      }

      // The root is cast only after all four children are found, so a root that is not a
      // LinearLayout fails here with a ClassCastException.
      return new DialogPerpMarkPriceTipBinding((LinearLayout) rootView, tvIndexPriceLabel,
          tvMarkPriceLabel, tvTips1, tvTips2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
