/*
 * Binds the item_posts_img layout to typed view references. The inflate overloads build the view
 * tree from that layout and pass it to bind. bind looks up an ImageView and a plain View by ID and
 * stores them with the root LinearLayout. Once bind returns, each public field is non-null; if a
 * required child is absent, bind throws instead of returning a partial binding.
 */
package cn.com.torrovo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.torrovo.R;

public final class ItemPostsImgBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivIMG;

  @NonNull
  public final View viewRight;

  private ItemPostsImgBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivIMG,
      @NonNull View viewRight) {
    this.rootView = rootView;
    this.ivIMG = ivIMG;
    this.viewRight = viewRight;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPostsImgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPostsImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated against parent without attaching, so the root can take layout
    // parameters from parent while this method decides whether to attach. parent must be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_posts_img, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPostsImgBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // The labelled block is left by break only when a lookup returns null; a full match returns
    // from inside it.
    missingId: {
      id = R.id.iv_IMG;
      ImageView ivIMG = ViewBindings.findChildViewById(rootView, id);
      if (ivIMG == null) {
        break missingId;
      }

      id = R.id.view_Right;
      View viewRight = ViewBindings.findChildViewById(rootView, id);
      if (viewRight == null) {
        break missingId;
      }

      return new ItemPostsImgBinding((LinearLayout) rootView, ivIMG, viewRight);
    }
    // id still holds the last ID tried, so the message names the first missing view in lookup
    // order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
