/*
 * Binds the top-trader list item, giving typed references to its image, text and container views.
 * Both inflate methods pass their new view to bind. bind resolves the required children, then
 * returns a binding or throws with the missing id's name. One field, cardViewContainer, is the
 * root itself and not a looked-up child.
 */
package cn.com.torrovo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.torrovo.R;

import com.google.android.material.imageview.ShapeableImageView;

/**
 * Of the eleven public fields, ten come from child lookups, and cardViewContainer is the same
 * object as rootView.
 */
public final class ItemRecyclerFragmentTopTraderBinding implements ViewBinding {
  /**
   * getRoot returns this typed as RelativeLayout, which bind requires of the root.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout cardViewContainer;

  @NonNull
  public final LinearLayout copyBtn;

  @NonNull
  public final ImageView ivAddSignal;

  @NonNull
  public final ShapeableImageView ivAvatar;

  @NonNull
  public final ImageView ivFaceStatus;

  @NonNull
  public final ImageView ivRank;

  @NonNull
  public final ImageView ivSignalCopy;

  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final AppCompatTextView tvSignalCopy;

  @NonNull
  public final TextView tvValue;

  /**
   * Private, so instances exist only through bind, after every required view was found.
   */
  private ItemRecyclerFragmentTopTraderBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout cardViewContainer, @NonNull LinearLayout copyBtn,
      @NonNull ImageView ivAddSignal, @NonNull ShapeableImageView ivAvatar,
      @NonNull ImageView ivFaceStatus, @NonNull ImageView ivRank, @NonNull ImageView ivSignalCopy,
      @NonNull LinearLayout llContainer, @NonNull TextView tvNickname,
      @NonNull AppCompatTextView tvSignalCopy, @NonNull TextView tvValue) {
    this.rootView = rootView;
    this.cardViewContainer = cardViewContainer;
    this.copyBtn = copyBtn;
    this.ivAddSignal = ivAddSignal;
    this.ivAvatar = ivAvatar;
    this.ivFaceStatus = ivFaceStatus;
    this.ivRank = ivRank;
    this.ivSignalCopy = ivSignalCopy;
    this.llContainer = llContainer;
    this.tvNickname = tvNickname;
    this.tvSignalCopy = tvSignalCopy;
    this.tvValue = tvValue;
  }

  /**
   * Returns the same object that cardViewContainer holds.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecyclerFragmentTopTraderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_* attributes have no container to resolve
    // against.
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true needs a non-null parent, since addView is called on it directly.
   */
  @NonNull
  public static ItemRecyclerFragmentTopTraderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is forced false, so the returned view is the item root even when the caller
    // attaches. The parent argument only supplies layout params.
    View root = inflater.inflate(R.layout.item_recycler_fragment_top_trader, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Casts the root before any lookup, so a root that is not a RelativeLayout fails with
   * ClassCastException before any child is searched.
   */
  @NonNull
  public static ItemRecyclerFragmentTopTraderBinding bind(@NonNull View rootView) {
    // Holds the id being searched, so the throw below can name it.
    int id;
    missingId: {
      // The root view itself doubles as the card container
      RelativeLayout cardViewContainer = (RelativeLayout) rootView;

      // cardViewContainer is never looked up, so it can never be the id reported as missing. The
      // reported id is always one of the ten children.
      id = R.id.copyBtn;
      // The lookup skips the root view and searches only its descendants.
      LinearLayout copyBtn = ViewBindings.findChildViewById(rootView, id);
      if (copyBtn == null) {
        break missingId;
      }
      id = R.id.ivAddSignal;
      ImageView ivAddSignal = ViewBindings.findChildViewById(rootView, id);
      if (ivAddSignal == null) {
        break missingId;
      }
      id = R.id.ivAvatar;
      ShapeableImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }
      id = R.id.ivFaceStatus;
      ImageView ivFaceStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivFaceStatus == null) {
        break missingId;
      }
      id = R.id.ivRank;
      ImageView ivRank = ViewBindings.findChildViewById(rootView, id);
      if (ivRank == null) {
        break missingId;
      }
      id = R.id.ivSignalCopy;
      ImageView ivSignalCopy = ViewBindings.findChildViewById(rootView, id);
      if (ivSignalCopy == null) {
        break missingId;
      }
      id = R.id.llContainer;
      LinearLayout llContainer = ViewBindings.findChildViewById(rootView, id);
      if (llContainer == null) {
        break missingId;
      }
      id = R.id.tvNickname;
      TextView tvNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }
      id = R.id.tvSignalCopy;
      // The result is cast to AppCompatTextView here. A plain TextView with this id fails with
      // ClassCastException.
      AppCompatTextView tvSignalCopy = ViewBindings.findChildViewById(rootView, id);
      if (tvSignalCopy == null) {
        break missingId;
      }
      id = R.id.tvValue;
      TextView tvValue = ViewBindings.findChildViewById(rootView, id);
      if (tvValue == null) {
        break missingId;
      }

      // The root is cast again for the rootView parameter and passed once more as
      // cardViewContainer, so both fields point at one view.
      return new ItemRecyclerFragmentTopTraderBinding((RelativeLayout) rootView, cardViewContainer,
          copyBtn, ivAddSignal, ivAvatar, ivFaceStatus, ivRank, ivSignalCopy, llContainer,
          tvNickname, tvSignalCopy, tvValue);
    }
    // Example: if ivRank is absent, the lookups stop there, and the message names ivRank.
    // ivSignalCopy and the later views are not searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
