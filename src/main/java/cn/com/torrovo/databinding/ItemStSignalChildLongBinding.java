/*
 * Binds the views of the item_st_signal_child_long layout, which must carry the same nine child
 * IDs as the plain child layout, into one object of final references. inflate builds the view tree
 * and then calls bind; bind can also be used alone on a root that is already inflated. bind checks
 * the children one by one and only constructs the binding when all are present, so no public field
 * is ever null on a returned instance. cardViewContainer is the root cast to LinearLayout, and
 * getRoot returns that same object.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.torrovo.R;

import com.google.android.material.imageview.ShapeableImageView;

/**
 * Immutable holder: every field is final and assigned only by the private constructor, reached
 * solely through bind.
 */
public final class ItemStSignalChildLongBinding implements ViewBinding {
  /**
   * Same object as cardViewContainer, since bind passes the root to the constructor twice.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Taken from the root itself, not from a child lookup.
   */
  @NonNull
  public final LinearLayout cardViewContainer;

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
  public final TextView tvNickname;

  @NonNull
  public final AppCompatTextView tvSignalCopy;

  @NonNull
  public final AppCompatTextView tvValue;

  private ItemStSignalChildLongBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout cardViewContainer, @NonNull LinearLayout copyBtn,
      @NonNull ImageView ivAddSignal, @NonNull ShapeableImageView ivAvatar,
      @NonNull ImageView ivFaceStatus, @NonNull ImageView ivRank, @NonNull ImageView ivSignalCopy,
      @NonNull TextView tvNickname, @NonNull AppCompatTextView tvSignalCopy,
      @NonNull AppCompatTextView tvValue) {
    this.rootView = rootView;
    this.cardViewContainer = cardViewContainer;
    this.copyBtn = copyBtn;
    this.ivAddSignal = ivAddSignal;
    this.ivAvatar = ivAvatar;
    this.ivFaceStatus = ivFaceStatus;
    this.ivRank = ivRank;
    this.ivSignalCopy = ivSignalCopy;
    this.tvNickname = tvNickname;
    this.tvSignalCopy = tvSignalCopy;
    this.tvValue = tvValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStSignalChildLongBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so layout_* attributes on the layout's root are
    // not turned into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStSignalChildLongBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToRoot is false lets LayoutInflater create matching layout params
    // for the root without adding it to parent.
    View root = inflater.inflate(R.layout.item_st_signal_child_long, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true; addView is invoked on it without a
      // check.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStSignalChildLongBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // A root that is not a LinearLayout throws ClassCastException at this cast, before any ID is
      // searched.
      LinearLayout cardViewContainer = (LinearLayout) rootView;

      // Setting id ahead of each lookup lets the code after the block name the exact ID that was
      // missing.
      id = R.id.copyBtn;
      // The result is cast to the declared type at assignment, so a child with this ID but another
      // class throws ClassCastException instead of being reported as missing.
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

      id = R.id.tvNickname;
      TextView tvNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.tvSignalCopy;
      AppCompatTextView tvSignalCopy = ViewBindings.findChildViewById(rootView, id);
      if (tvSignalCopy == null) {
        break missingId;
      }

      id = R.id.tvValue;
      AppCompatTextView tvValue = ViewBindings.findChildViewById(rootView, id);
      if (tvValue == null) {
        break missingId;
      }

      // Only reached after all nine children are found; the root is cast once more for the
      // constructor.
      return new ItemStSignalChildLongBinding((LinearLayout) rootView, cardViewContainer, copyBtn,
          ivAddSignal, ivAvatar, ivFaceStatus, ivRank, ivSignalCopy, tvNickname, tvSignalCopy,
          tvValue);
    }
    // Only reached by a break, with id still holding the failing ID; for example a missing tvValue
    // yields a name ending in id/tvValue.
    String missingId = rootView.getResources().getResourceName(id);
    // Lookup stops at the first missing child, so only that one ID appears in the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
