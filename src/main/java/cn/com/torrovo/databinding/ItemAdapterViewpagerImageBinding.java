/*
 * Binds the single-image pager item: a FrameLayout root holding one ImageView. Both inflate
 * methods end in bind, which looks the image view up by id. If it is absent, bind throws a
 * NullPointerException naming that id before any binding is built.
 */
package cn.com.torrovo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.torrovo.R;

public final class ItemAdapterViewpagerImageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView noviceImageView;

  private ItemAdapterViewpagerImageBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView noviceImageView) {
    this.rootView = rootView;
    this.noviceImageView = noviceImageView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAdapterViewpagerImageBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated without parent layout params and left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAdapterViewpagerImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is the layout root. attachToParent true requires
    // a non-null parent for the addView call below.
    View root = inflater.inflate(R.layout.item_adapter_viewpager_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAdapterViewpagerImageBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.novice_image_view;
      ImageView noviceImageView = ViewBindings.findChildViewById(rootView, id);
      if (noviceImageView == null) {
        break missingId;
      }

      // The cast requires the root to be a FrameLayout, otherwise it throws ClassCastException.
      return new ItemAdapterViewpagerImageBinding((FrameLayout) rootView, noviceImageView);
    }
    // Reached only when novice_image_view is missing, so the message always names that one id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
