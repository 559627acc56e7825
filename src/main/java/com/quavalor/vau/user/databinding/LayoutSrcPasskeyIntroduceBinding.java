/*
 * Binds the views of the layout_src_passkey_introduce layout to typed fields, so callers reach
 * them without their own lookups. Either inflate overload inflates the layout and hands its root
 * to bind. bind finds each required child by id in a fixed order and builds the instance only when
 * all are found. The first absent id ends the search and is reported by its resource name in a
 * NullPointerException. The root must be a NestedScrollView, and it is stored both as rootView,
 * returned by getRoot, and as passkeyIntroduce.
 */
package com.quavalor.vau.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.NestedScrollView;

import com.quavalor.vau.user.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutSrcPasskeyIntroduceBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final LinearLayout benefitsLayout;

  @NonNull
  public final AppCompatImageView deviceIconIv;

  @NonNull
  public final TextView deviceTitleTv;

  @NonNull
  public final TextView introduceTv;

  @NonNull
  public final AppCompatImageView loginIconIv;

  @NonNull
  public final TextView loginTitleTv;

  @NonNull
  public final AppCompatImageView passkeyIconIv;

  /**
   * Not looked up by id: bind assigns the root view itself here, so this is the same object as
   * rootView.
   */
  @NonNull
  public final NestedScrollView passkeyIntroduce;

  @NonNull
  public final AppCompatImageView safeIconIv;

  @NonNull
  public final TextView safeTitleTv;

  @NonNull
  public final TextView tvIntroduceTitle;

  private LayoutSrcPasskeyIntroduceBinding(@NonNull NestedScrollView rootView,
      @NonNull LinearLayout benefitsLayout, @NonNull AppCompatImageView deviceIconIv,
      @NonNull TextView deviceTitleTv, @NonNull TextView introduceTv,
      @NonNull AppCompatImageView loginIconIv, @NonNull TextView loginTitleTv,
      @NonNull AppCompatImageView passkeyIconIv, @NonNull NestedScrollView passkeyIntroduce,
      @NonNull AppCompatImageView safeIconIv, @NonNull TextView safeTitleTv,
      @NonNull TextView tvIntroduceTitle) {
    this.rootView = rootView;
    this.benefitsLayout = benefitsLayout;
    this.deviceIconIv = deviceIconIv;
    this.deviceTitleTv = deviceTitleTv;
    this.introduceTv = introduceTv;
    this.loginIconIv = loginIconIv;
    this.loginTitleTv = loginTitleTv;
    this.passkeyIconIv = passkeyIconIv;
    this.passkeyIntroduce = passkeyIntroduce;
    this.safeIconIv = safeIconIv;
    this.safeTitleTv = safeTitleTv;
    this.tvIntroduceTitle = tvIntroduceTitle;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout_ attributes have nothing to build layout params from, and
   * the caller must add the returned root to a hierarchy itself.
   */
  @NonNull
  public static LayoutSrcPasskeyIntroduceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSrcPasskeyIntroduceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching is
    // left false and done by addView below, so bind receives the layout's own root rather than the
    // parent. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_src_passkey_introduce, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSrcPasskeyIntroduceBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block, so after any break it still holds the id whose
    // lookup failed.
    int id;
    missingId: {
      // Each step sets id before searching, and the first null result leaves the block. If
      // benefitsLayout is found but deviceIconIv is not, id equals the deviceIconIv id at the
      // break, and later lookups are never tried.
      id = R.id.benefitsLayout;
      // findChildViewById searches the root's descendants. The cast throws ClassCastException if
      // the view with this id has another type.
      LinearLayout benefitsLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (benefitsLayout == null) {
        break missingId;
      }

      id = R.id.deviceIconIv;
      AppCompatImageView deviceIconIv =
          (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (deviceIconIv == null) {
        break missingId;
      }

      id = R.id.deviceTitleTv;
      TextView deviceTitleTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (deviceTitleTv == null) {
        break missingId;
      }

      id = R.id.introduceTv;
      TextView introduceTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (introduceTv == null) {
        break missingId;
      }

      id = R.id.loginIconIv;
      AppCompatImageView loginIconIv =
          (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (loginIconIv == null) {
        break missingId;
      }

      id = R.id.loginTitleTv;
      TextView loginTitleTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (loginTitleTv == null) {
        break missingId;
      }

      id = R.id.passkeyIconIv;
      AppCompatImageView passkeyIconIv =
          (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (passkeyIconIv == null) {
        break missingId;
      }

      // No lookup: the root itself is cast to NestedScrollView, which throws ClassCastException
      // for any other root type.
      NestedScrollView passkeyIntroduce = (NestedScrollView) rootView;

      id = R.id.safeIconIv;
      AppCompatImageView safeIconIv =
          (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (safeIconIv == null) {
        break missingId;
      }

      id = R.id.safeTitleTv;
      TextView safeTitleTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (safeTitleTv == null) {
        break missingId;
      }

      id = R.id.tvIntroduceTitle;
      TextView tvIntroduceTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvIntroduceTitle == null) {
        break missingId;
      }

      return new LayoutSrcPasskeyIntroduceBinding((NestedScrollView) rootView, benefitsLayout,
          deviceIconIv, deviceTitleTv, introduceTv, loginIconIv, loginTitleTv, passkeyIconIv,
          passkeyIntroduce, safeIconIv, safeTitleTv, tvIntroduceTitle);
    }
    // getResourceName turns the numeric id that failed into its name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
