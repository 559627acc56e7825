/*
 * Wraps the dialog_kyc_status_list layout, a LinearLayout root holding an icon, a title, content
 * text and a FrameLayout slot, and exposes those views as typed fields. Both inflate overloads
 * feed the inflated root into bind, which resolves the four children in a fixed order and throws
 * on the first one it cannot find. The finished binding holds references only and applies no text,
 * images or listeners.
 */
package com.quavalor.vau.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.quavalor.vau.user.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogKycStatusListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Bound like the other views, but this class places nothing inside it; any child content is
   * added by the caller.
   */
  @NonNull
  public final FrameLayout flCustom;

  @NonNull
  public final AppCompatImageView ivIcon;

  @NonNull
  public final AppCompatTextView tvContent;

  @NonNull
  public final AppCompatTextView tvTitle;

  private DialogKycStatusListBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flCustom, @NonNull AppCompatImageView ivIcon,
      @NonNull AppCompatTextView tvContent, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.flCustom = flCustom;
    this.ivIcon = ivIcon;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogKycStatusListBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root unattached with no parent layout params, which suits content that is
    // attached later by hand.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogKycStatusListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the parent supply layout params without adding the
    // view; a true attachToParent requires a non-null parent for the addView call.
    View root = inflater.inflate(R.layout.dialog_kyc_status_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogKycStatusListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is assigned before every lookup, so after a break it identifies the missing child, for
    // example R.id.ivIcon when flCustom exists but the icon does not.
    missingId: {
      id = R.id.flCustom;
      FrameLayout flCustom = ViewBindings.findChildViewById(rootView, id);
      if (flCustom == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      AppCompatImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tvContent;
      AppCompatTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Casting to LinearLayout fails with ClassCastException if bind receives a root of another
      // type.
      return new DialogKycStatusListBinding((LinearLayout) rootView, flCustom, ivIcon, tvContent,
          tvTitle);
    }
    // Converts the recorded id to its resource name so the message identifies the missing view by
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
