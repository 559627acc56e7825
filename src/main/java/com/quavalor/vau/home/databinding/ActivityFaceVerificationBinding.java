/*
 * Binds the activity_face_verification layout to seven typed view fields plus its ConstraintLayout
 * root. inflate builds the layout and calls bind, and bind resolves each child by ID before
 * building the immutable binding. Any absent child aborts with an exception naming that ID.
 */
package com.quavalor.vau.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.media3.ui.PlayerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavalor.vau.base.ui.widget.HeaderBar;
import com.quavalor.vau.base.ui.widget.system.LinkSpanTextView;
import com.quavalor.vau.home.R;

public final class ActivityFaceVerificationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout llTips;

  @NonNull
  public final HeaderBar mHeaderBar;

  @NonNull
  public final PlayerView playerView;

  @NonNull
  public final LinkSpanTextView tvAgreement;

  @NonNull
  public final TextView tvContinue;

  @NonNull
  public final TextView tvSwitch;

  @NonNull
  public final TextView tvTitleName;

  /**
   * Only stores references; bind has already guaranteed each one is non-null.
   */
  private ActivityFaceVerificationBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout llTips, @NonNull HeaderBar mHeaderBar, @NonNull PlayerView playerView,
      @NonNull LinkSpanTextView tvAgreement, @NonNull TextView tvContinue,
      @NonNull TextView tvSwitch, @NonNull TextView tvTitleName) {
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

  /**
   * attachToParent true requires a non-null parent, since addView is called on it. Inflating with
   * attachToRoot false and adding afterwards keeps root as the layout itself rather than the
   * parent.
   */
  @NonNull
  public static ActivityFaceVerificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_face_verification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a ConstraintLayout and each child must match its cast type. A wrong class
   * throws ClassCastException, while an absent ID throws the NullPointerException at the end.
   */
  @NonNull
  public static ActivityFaceVerificationBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out and is reported by ID.
    int id;
    // id always holds the most recently attempted ID. If tvAgreement is the first one absent, the
    // message names tvAgreement and the last three lookups are skipped.
    missingId: {
      id = R.id.llTips;
      LinearLayout llTips = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llTips == null) {
        break missingId;
      }

      id = R.id.mHeaderBar;
      HeaderBar mHeaderBar = (HeaderBar) ViewBindings.findChildViewById(rootView, id);
      if (mHeaderBar == null) {
        break missingId;
      }

      id = R.id.playerView;
      // The cast requires the media3 PlayerView class, so the layout must declare that exact
      // widget or a subclass of it.
      PlayerView playerView = (PlayerView) ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      id = R.id.tvAgreement;
      LinkSpanTextView tvAgreement = (LinkSpanTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAgreement == null) {
        break missingId;
      }

      id = R.id.tvContinue;
      TextView tvContinue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvContinue == null) {
        break missingId;
      }

      id = R.id.tvSwitch;
      TextView tvSwitch = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSwitch == null) {
        break missingId;
      }

      id = R.id.tvTitleName;
      TextView tvTitleName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitleName == null) {
        break missingId;
      }

      // tvContinue, tvSwitch and tvTitleName are all TextView, so their argument order must match
      // the constructor's or the fields would silently point at the wrong views.
      return new ActivityFaceVerificationBinding((ConstraintLayout) rootView, llTips, mHeaderBar,
          playerView, tvAgreement, tvContinue, tvSwitch, tvTitleName);
    }
    // getResourceName converts the failed ID into its readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
