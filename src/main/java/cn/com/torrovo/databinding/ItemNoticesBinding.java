/*
 * Binds the item_notices layout, a LinearLayout holding an ImageFilterView, a CardView and two
 * TextViews. inflate builds the view tree and passes the root to bind. bind finds the four
 * children by ID in a fixed order and returns a binding holding them, or throws naming the first
 * absent ID.
 */
package cn.com.torrovo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.torrovo.R;

public final class ItemNoticesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageFilterView ivIMG;

  /**
   * Held as a CardView, so the view with ID mBannerCardView must be a CardView or a subclass.
   */
  @NonNull
  public final CardView mBannerCardView;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  private ItemNoticesBinding(@NonNull LinearLayout rootView, @NonNull ImageFilterView ivIMG,
      @NonNull CardView mBannerCardView, @NonNull TextView tvTime, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivIMG = ivIMG;
    this.mBannerCardView = mBannerCardView;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNoticesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNoticesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed for layout parameters only, and attaching happens below. attachToParent
    // true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.item_notices, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNoticesBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The order of the checks decides the reported ID: iv_IMG, then mBannerCardView, tv_Time and
    // tv_Title. If iv_IMG is absent, the error names it whatever the state of the other three.
    missingId: {
      id = R.id.iv_IMG;
      ImageFilterView ivIMG = ViewBindings.findChildViewById(rootView, id);
      if (ivIMG == null) {
        break missingId;
      }

      id = R.id.mBannerCardView;
      CardView mBannerCardView = ViewBindings.findChildViewById(rootView, id);
      if (mBannerCardView == null) {
        break missingId;
      }

      id = R.id.tv_Time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_Title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new ItemNoticesBinding((LinearLayout) rootView, ivIMG, mBannerCardView, tvTime, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
