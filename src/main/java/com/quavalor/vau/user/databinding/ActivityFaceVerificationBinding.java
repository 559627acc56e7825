/*
 * Collects the seven required views of the activity_face_verification layout under a
 * ConstraintLayout root, among them a media3 PlayerView, two AuButtons and a DashSpanTextView.
 * inflate creates the tree, and bind resolves each child by id in declaration order, casting it to
 * its field type. A missing child stops bind with a NullPointerException that names it. Otherwise
 * the private constructor stores every reference and getRoot returns the root.
 */
package com.quavalor.vau.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.media3.ui.PlayerView;

import com.quavalor.vau.base.ui.widget.DashSpanTextView;
import com.quavalor.vau.user.R;
import com.torrovo.ui.component.AuButton;
import com.torrovo.ui.component.AuTitle;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityFaceVerificationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout llTips;

  /**
   * Typed AuTitle, so bind casts the view with id mHeaderBar to AuTitle; a view of another class
   * at that id would throw ClassCastException.
   */
  @NonNull
  public final AuTitle mHeaderBar;

  /**
   * Only the view is held here; nothing in this class sets a player on it.
   */
  @NonNull
  public final PlayerView playerView;

  @NonNull
  public final DashSpanTextView tvAgreement;

  @NonNull
  public final AuButton tvContinue;

  @NonNull
  public final AuButton tvSwitch;

  @NonNull
  public final TextView tvTitleName;

  private ActivityFaceVerificationBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout llTips, @NonNull AuTitle mHeaderBar, @NonNull PlayerView playerView,
      @NonNull DashSpanTextView tvAgreement, @NonNull AuButton tvContinue,
      @NonNull AuButton tvSwitch, @NonNull TextView tvTitleName) {
    this.rootView = rootView;
    this.llTips = llTips;
    this.mHeaderBar = mHeaderBar;
    this.playerView = playerView;
    this.tvAgreement = tvAgreement;
    this.tvContinue = tvContinue;
    this.tvSwitch = tvSwitch;
    this.tvTitleName = tvTitleName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFaceVerificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFaceVerificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so any attachment happens through addView below; a null parent
    // with attachToParent true would throw there.
    View root = inflater.inflate(R.layout.activity_face_verification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFaceVerificationBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run from llTips first to tvTitleName last; the first null leaves the block, so later
    // views are not searched.
    missingId: {
      id = R.id.llTips;
      LinearLayout llTips = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llTips == null) {
        break missingId;
      }

      id = R.id.mHeaderBar;
      AuTitle mHeaderBar = (AuTitle) ViewBindings.findChildViewById(rootView, id);
      if (mHeaderBar == null) {
        break missingId;
      }

      id = R.id.playerView;
      PlayerView playerView = (PlayerView) ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      id = R.id.tvAgreement;
      DashSpanTextView tvAgreement = (DashSpanTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAgreement == null) {
        break missingId;
      }

      id = R.id.tvContinue;
      AuButton tvContinue = (AuButton) ViewBindings.findChildViewById(rootView, id);
      if (tvContinue == null) {
        break missingId;
      }

      // tvContinue and tvSwitch share a type but have separate ids, and each must be present on
      // its own.
      id = R.id.tvSwitch;
      AuButton tvSwitch = (AuButton) ViewBindings.findChildViewById(rootView, id);
      if (tvSwitch == null) {
        break missingId;
      }

      id = R.id.tvTitleName;
      TextView tvTitleName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitleName == null) {
        break missingId;
      }

      // Reached only when all seven lookups return views; the root must be a ConstraintLayout for
      // this cast.
      return new ActivityFaceVerificationBinding((ConstraintLayout) rootView, llTips, mHeaderBar,
          playerView, tvAgreement, tvContinue, tvSwitch, tvTitleName);
    }
    // id still holds the id of the lookup that failed, which getResourceName turns into readable
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
