/*
 * Wraps the inflated include_activity_living_player_top layout in typed, final view references.
 * Both inflate overloads end in bind, which resolves the seven children by ID and builds the
 * instance only after every lookup succeeds. Any missing view stops the process with an exception
 * naming its ID, so callers can rely on every field being non-null. The tree must already exist
 * before bind is called, either from inflate or from a layout the caller inflated itself.
 */
package com.quavalor.vau.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.quavalor.vau.common.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binds the root and seven child views of include_activity_living_player_top to typed final
 * fields, so callers reach them without repeated searches. inflate creates the tree from the
 * layout and passes it to bind. Callers that already have a tree call bind directly. bind resolves
 * the children one at a time and builds an instance only after all of them are present. The only
 * failure path is an exception naming the first absent ID, so a partly filled binding is never
 * returned.
 */
public final class IncludeActivityLivingPlayerTopBinding implements ViewBinding {
  /**
   * Private root, returned through getRoot as a ConstraintLayout so callers can add it to a
   * container.
   */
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
  public final AppCompatTextView tvWatchCount2;

  /**
   * Private constructor, reached only from bind after every lookup has returned a view.
   */
  private IncludeActivityLivingPlayerTopBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clAccountTop, @NonNull ImageView ivFinish2,
      @NonNull ImageView ivLogo2, @NonNull ImageView ivTag, @NonNull AppCompatTextView tvAccountRight2,
      @NonNull TextView tvLeftTip2, @NonNull AppCompatTextView tvWatchCount2) {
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
  public static IncludeActivityLivingPlayerTopBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent, so the root gets no LayoutParams from a container; whoever adds it later
    // must provide them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeActivityLivingPlayerTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent with attachToRoot false still gives the root LayoutParams that fit that
    // parent, and the call returns the root itself.
    View root = inflater.inflate(R.layout.include_activity_living_player_top, parent, false);
    if (attachToParent) {
      // Attaching manually afterwards keeps root pointing at the inflated view, which bind needs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeActivityLivingPlayerTopBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // id is overwritten before each lookup, so on a break it holds the ID of the view that was not
    // found. If tv_left_tip2 is missing, the message names that ID, even though the five views
    // before it were found.
    missingId: {
      id = R.id.clAccountTop;
      ConstraintLayout clAccountTop = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clAccountTop == null) {
        break missingId;
      }

      id = R.id.ivFinish2;
      ImageView ivFinish2 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivFinish2 == null) {
        break missingId;
      }

      id = R.id.iv_logo2;
      ImageView ivLogo2 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivLogo2 == null) {
        break missingId;
      }

      id = R.id.ivTag;
      ImageView ivTag = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivTag == null) {
        break missingId;
      }

      id = R.id.tv_account_right2;
      // The result is cast to the declared class. A child with this ID but a different class
      // throws ClassCastException instead of being reported as missing.
      AppCompatTextView tvAccountRight2 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAccountRight2 == null) {
        break missingId;
      }

      id = R.id.tv_left_tip2;
      TextView tvLeftTip2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLeftTip2 == null) {
        break missingId;
      }

      id = R.id.tvWatchCount2;
      // This binding declares tvWatchCount2 as AppCompatTextView, so a plain TextView with this ID
      // fails the cast.
      AppCompatTextView tvWatchCount2 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvWatchCount2 == null) {
        break missingId;
      }

      // Runs only after all seven lookups succeed. The root must be a ConstraintLayout or the cast
      // throws.
      return new IncludeActivityLivingPlayerTopBinding((ConstraintLayout) rootView, clAccountTop,
          ivFinish2, ivLogo2, ivTag, tvAccountRight2, tvLeftTip2, tvWatchCount2);
    }
    // Converts the stored numeric ID to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
