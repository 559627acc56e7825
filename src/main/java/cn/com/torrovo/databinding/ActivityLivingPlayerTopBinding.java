/*
 * Wraps the activity_living_player_top layout so callers reach its views through typed final
 * fields instead of repeated lookups. Both inflate overloads end in bind, which checks each
 * required id under the root in a fixed order and then either builds the binding or throws with
 * the name of the first absent id. The root must be a ConstraintLayout, because bind casts it and
 * getRoot returns it. A binding holds no state beyond these references, all set once by the
 * private constructor.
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

public final class ActivityLivingPlayerTopBinding implements ViewBinding {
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

  private ActivityLivingPlayerTopBinding(@NonNull ConstraintLayout rootView,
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
  public static ActivityLivingPlayerTopBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no layout params from a container and is attached nowhere, so
    // the caller must place it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLivingPlayerTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing attach to false lets the inflater build layout params for the
    // root from parent without adding it, and the addView below then attaches it with those
    // params. When attachToParent is true, parent must be non-null, since addView is called on it.
    View root = inflater.inflate(R.layout.activity_living_player_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLivingPlayerTopBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which is then reported.
    int id;
    missingId: {
      id = R.id.cl_account_top;
      // A null result means no view with this id was found under rootView. A view of another class
      // fails earlier, with a ClassCastException at this assignment.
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

      // The cast runs only after all seven lookups succeed, so a root of the wrong class fails
      // here with ClassCastException and not with the missing-view message.
      return new ActivityLivingPlayerTopBinding((ConstraintLayout) rootView, clAccountTop,
          ivFinish2, ivLogo2, ivTag, tvAccountRight2, tvLeftTip2, tvWatchCount2);
    }
    // Reached only through a break, so id still holds the id that failed. If iv_tag is absent, the
    // message ends with that id's package:id/name resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
