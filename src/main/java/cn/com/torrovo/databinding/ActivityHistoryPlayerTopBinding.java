/*
 * Wraps R.layout.activity_history_player_top, a ConstraintLayout holding an account bar container,
 * three ImageViews, an AppCompatTextView and two TextViews, so callers use typed fields instead of
 * repeated findViewById calls. Instances are built only through bind, called directly or through
 * the two inflate overloads. bind checks seven ids in sequence and builds the instance once all of
 * them are found. A missing view produces a NullPointerException whose message carries that id's
 * resource name; for example, a layout that lacks iv_tag fails after ivFinish2 and ivLogo2 have
 * already been found.
 */
package cn.com.torrovo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.torrovo.R;

public final class ActivityHistoryPlayerTopBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clAccountTop;

  @NonNull
  public final ImageView ivFinish2;

  @NonNull
  public final ImageView ivLogo2;

  @NonNull
  public final ImageView ivTag;

  @NonNull
  public final AppCompatTextView tvAccountRight2;

  @NonNull
  public final TextView tvLeftTip2;

  @NonNull
  public final TextView tvWatchCount2;

  /**
   * All eight references, the root included, are stored exactly as given.
   */
  private ActivityHistoryPlayerTopBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clAccountTop, @NonNull ImageView ivFinish2,
      @NonNull ImageView ivLogo2, @NonNull ImageView ivTag,
      @NonNull AppCompatTextView tvAccountRight2, @NonNull TextView tvLeftTip2,
      @NonNull TextView tvWatchCount2) {
    this.rootView = rootView;
    this.clAccountTop = clAccountTop;
    this.ivFinish2 = ivFinish2;
    this.ivLogo2 = ivLogo2;
    this.ivTag = ivTag;
    this.tvAccountRight2 = tvAccountRight2;
    this.tvLeftTip2 = tvLeftTip2;
    this.tvWatchCount2 = tvWatchCount2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHistoryPlayerTopBinding inflate(@NonNull LayoutInflater inflater) {
    // This is the same as inflate(inflater, null, false): the root comes back unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHistoryPlayerTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach the root; parent, when non-null, only provides its layout
    // params.
    View root = inflater.inflate(R.layout.activity_history_player_top, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHistoryPlayerTopBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id to the exception below.
    int id;
    // The seven lookups share one id variable; after a failed check, it holds the id that was not
    // found.
    missingId: {
      id = R.id.cl_account_top;
      ConstraintLayout clAccountTop = ViewBindings.findChildViewById(rootView, id);
      if (clAccountTop == null) {
        break missingId;
      }

      id = R.id.iv_finish2;
      ImageView ivFinish2 = ViewBindings.findChildViewById(rootView, id);
      if (ivFinish2 == null) {
        break missingId;
      }

      id = R.id.iv_logo2;
      ImageView ivLogo2 = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo2 == null) {
        break missingId;
      }

      id = R.id.iv_tag;
      ImageView ivTag = ViewBindings.findChildViewById(rootView, id);
      if (ivTag == null) {
        break missingId;
      }

      id = R.id.tv_account_right2;
      // The view under tv_account_right2 must be an AppCompatTextView, a stricter type than the
      // plain TextViews looked up below, or the assignment throws ClassCastException.
      AppCompatTextView tvAccountRight2 = ViewBindings.findChildViewById(rootView, id);
      if (tvAccountRight2 == null) {
        break missingId;
      }

      id = R.id.tv_left_tip2;
      TextView tvLeftTip2 = ViewBindings.findChildViewById(rootView, id);
      if (tvLeftTip2 == null) {
        break missingId;
      }

      id = R.id.tv_watch_count2;
      TextView tvWatchCount2 = ViewBindings.findChildViewById(rootView, id);
      if (tvWatchCount2 == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; any other root type throws ClassCastException.
      return new ActivityHistoryPlayerTopBinding((ConstraintLayout) rootView, clAccountTop,
          ivFinish2, ivLogo2, ivTag, tvAccountRight2, tvLeftTip2, tvWatchCount2);
    }
    // The resource name for the error message is looked up from the id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
