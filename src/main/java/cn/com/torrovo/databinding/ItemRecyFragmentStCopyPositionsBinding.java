/*
 * Holds typed references to the eleven child views of one item_recy_fragment_st_copy_positions row
 * and to its LinearLayout root. Both inflate overloads end in bind, which resolves every child id
 * in a fixed order and only then calls the private constructor, so an instance exists only once
 * all lookups succeed. The first id that is not found ends the sequence with an exception naming
 * that resource. The fields are final, so a binding keeps pointing at the same views for its whole
 * life.
 */
package cn.com.torrovo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.torrovo.R;

import com.google.android.material.imageview.ShapeableImageView;

public final class ItemRecyFragmentStCopyPositionsBinding implements ViewBinding {
  /**
   * Kept private and handed out through getRoot, typed as LinearLayout because bind casts the root
   * to that class.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View bottomView;

  /**
   * bind assigns the iv_avatar lookup here, so a view of another class under that id fails with
   * ClassCastException at that assignment.
   */
  @NonNull
  public final ShapeableImageView ivAvatar;

  @NonNull
  public final ImageView ivFaceStatus;

  @NonNull
  public final ImageView ivRank;

  @NonNull
  public final View topView;

  @NonNull
  public final TextView tvEquityValue;

  @NonNull
  public final TextView tvInvestedValue;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPendingClose;

  @NonNull
  public final TextView tvProfitPercentage;

  @NonNull
  public final TextView tvProfitValue;

  /**
   * Private, so bind is the only caller; it stores what it is given and relies on bind having
   * already rejected every null.
   */
  private ItemRecyFragmentStCopyPositionsBinding(@NonNull LinearLayout rootView,
      @NonNull View bottomView, @NonNull ShapeableImageView ivAvatar,
      @NonNull ImageView ivFaceStatus, @NonNull ImageView ivRank, @NonNull View topView,
      @NonNull TextView tvEquityValue, @NonNull TextView tvInvestedValue, @NonNull TextView tvName,
      @NonNull TextView tvPendingClose, @NonNull TextView tvProfitPercentage,
      @NonNull TextView tvProfitValue) {
    this.rootView = rootView;
    this.bottomView = bottomView;
    this.ivAvatar = ivAvatar;
    this.ivFaceStatus = ivFaceStatus;
    this.ivRank = ivRank;
    this.topView = topView;
    this.tvEquityValue = tvEquityValue;
    this.tvInvestedValue = tvInvestedValue;
    this.tvName = tvName;
    this.tvPendingClose = tvPendingClose;
    this.tvProfitPercentage = tvProfitPercentage;
    this.tvProfitValue = tvProfitValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecyFragmentStCopyPositionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecyFragmentStCopyPositionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout's own root rather than the parent; a
    // parent, if given, only supplies layout params.
    View root = inflater.inflate(R.layout.item_recy_fragment_st_copy_positions, parent, false);
    // A true attachToParent needs a non-null parent, or addView is called on null and throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecyFragmentStCopyPositionsBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by resource name.
    int id;
    // Any failed lookup breaks out of this block; only a run that finds all eleven views reaches
    // the return inside it.
    missingId: {
      id = R.id.bottomView;
      View bottomView = ViewBindings.findChildViewById(rootView, id);
      if (bottomView == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      ShapeableImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_face_status;
      ImageView ivFaceStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivFaceStatus == null) {
        break missingId;
      }

      id = R.id.iv_rank;
      ImageView ivRank = ViewBindings.findChildViewById(rootView, id);
      if (ivRank == null) {
        break missingId;
      }

      id = R.id.topView;
      View topView = ViewBindings.findChildViewById(rootView, id);
      if (topView == null) {
        break missingId;
      }

      id = R.id.tv_equity_value;
      TextView tvEquityValue = ViewBindings.findChildViewById(rootView, id);
      if (tvEquityValue == null) {
        break missingId;
      }

      id = R.id.tv_invested_value;
      TextView tvInvestedValue = ViewBindings.findChildViewById(rootView, id);
      if (tvInvestedValue == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_pending_close;
      TextView tvPendingClose = ViewBindings.findChildViewById(rootView, id);
      if (tvPendingClose == null) {
        break missingId;
      }

      id = R.id.tv_profit_percentage;
      TextView tvProfitPercentage = ViewBindings.findChildViewById(rootView, id);
      if (tvProfitPercentage == null) {
        break missingId;
      }

      id = R.id.tv_profit_value;
      TextView tvProfitValue = ViewBindings.findChildViewById(rootView, id);
      if (tvProfitValue == null) {
        break missingId;
      }

      return new ItemRecyFragmentStCopyPositionsBinding((LinearLayout) rootView, bottomView,
          ivAvatar, ivFaceStatus, ivRank, topView, tvEquityValue, tvInvestedValue, tvName,
          tvPendingClose, tvProfitPercentage, tvProfitValue);
    }
    // Reached only after a break, with id still set to the failed lookup: if only tv_name is
    // absent, the seven checks before it pass, id is left at R.id.tv_name, and its full resource
    // name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing id is reported, even if several views are absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
