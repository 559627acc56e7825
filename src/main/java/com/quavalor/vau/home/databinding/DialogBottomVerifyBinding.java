/*
 * Maps the dialog_bottom_verify layout onto typed fields: a FrameLayout, a LottieAnimationView,
 * two AuButton instances, two text views and the LinearLayout root. inflate builds the tree and
 * passes its root to bind. bind looks up the six children by id in a fixed order and throws on the
 * first one missing. The root appears twice in the result, as getRoot and as lyDialogIcBg, because
 * bind assigns the same view to both.
 */
package com.quavalor.vau.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.airbnb.lottie.LottieAnimationView;
import com.quavalor.vau.home.R;
import com.torrovo.ui.component.AuButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogBottomVerifyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flCustom;

  @NonNull
  public final LottieAnimationView ivIcon;

  /**
   * Same object as getRoot(), so changes made through either reference affect one view.
   */
  @NonNull
  public final LinearLayout lyDialogIcBg;

  @NonNull
  public final AppCompatTextView tvContent;

  @NonNull
  public final AuButton tvLink;

  @NonNull
  public final AuButton tvNext;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Called only from bind, once all six lookups have succeeded.
   */
  private DialogBottomVerifyBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout flCustom,
      @NonNull LottieAnimationView ivIcon, @NonNull LinearLayout lyDialogIcBg,
      @NonNull AppCompatTextView tvContent, @NonNull AuButton tvLink, @NonNull AuButton tvNext,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.flCustom = flCustom;
    this.ivIcon = ivIcon;
    this.lyDialogIcBg = lyDialogIcBg;
    this.tvContent = tvContent;
    this.tvLink = tvLink;
    this.tvNext = tvNext;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBottomVerifyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBottomVerifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false, so the result is the layout root even when a parent is
    // given. A true attachToParent with a null parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.dialog_bottom_verify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBottomVerifyBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks here with id still holding the id just tried, so the exception names
    // that view. When several views are absent, the one earliest in the sequence is reported.
    missingId: {
      id = R.id.flCustom;
      FrameLayout flCustom = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (flCustom == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      LottieAnimationView ivIcon = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      // No lookup and no null check here: the root is cast directly. A root that is not a
      // LinearLayout throws ClassCastException before any later child is checked.
      LinearLayout lyDialogIcBg = (LinearLayout) rootView;

      id = R.id.tvContent;
      AppCompatTextView tvContent = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvLink;
      AuButton tvLink = (AuButton) ViewBindings.findChildViewById(rootView, id);
      if (tvLink == null) {
        break missingId;
      }

      id = R.id.tvNext;
      AuButton tvNext = (AuButton) ViewBindings.findChildViewById(rootView, id);
      if (tvNext == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new DialogBottomVerifyBinding((LinearLayout) rootView, flCustom, ivIcon, lyDialogIcBg,
          tvContent, tvLink, tvNext, tvTitle);
    }
    // Reached only through a break. The numeric id is resolved to its resource name so the message
    // is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
