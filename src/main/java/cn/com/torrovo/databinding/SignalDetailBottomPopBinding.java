/*
 * Inflates signal_detail_bottom_pop and binds it: a close image plus content and title text views
 * under a ConstraintLayout root. The inflate overloads build the tree, attach it only on request,
 * and hand it to bind. bind looks up the three children by id and builds the binding only when all
 * are present. Otherwise it throws, naming the missing id.
 */
package cn.com.torrovo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.torrovo.R;

public final class SignalDetailBottomPopBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the view it receives to ConstraintLayout, so that type must
   * match the layout's root.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivDetailClose;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTitle;

  private SignalDetailBottomPopBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivDetailClose, @NonNull TextView tvContent, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivDetailClose = ivDetailClose;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SignalDetailBottomPopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SignalDetailBottomPopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached by the inflater, so the returned view is the new root itself, which bind needs.
    // Attachment, if asked for, happens below and needs a non-null parent.
    View root = inflater.inflate(R.layout.signal_detail_bottom_pop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SignalDetailBottomPopBinding bind(@NonNull View rootView) {
    // Tracks which id is being looked up. Example: with iv_detail_close present and tv_content
    // absent, the block breaks there and the thrown message names tv_content.
    int id;
    missingId: {
      id = R.id.iv_detail_close;
      ImageView ivDetailClose = ViewBindings.findChildViewById(rootView, id);
      if (ivDetailClose == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new SignalDetailBottomPopBinding((ConstraintLayout) rootView, ivDetailClose,
          tvContent, tvTitle);
    }
    // getResourceName turns the int id into its full resource name for the message. The exception
    // type is NullPointerException even though the problem is a missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
