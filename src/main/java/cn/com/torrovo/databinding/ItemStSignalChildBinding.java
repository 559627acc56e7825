/*
 * Binds the views of the item_st_signal_child layout into one object of final, typed references. A
 * caller gets an instance either from inflate, which inflates the layout and hands the root to
 * bind, or by calling bind on a root that is already inflated. bind resolves each child by
 * resource ID and builds the object only when every lookup succeeds, so every public field is
 * non-null once construction returns. The root itself also serves as cardViewContainer, so that
 * field and getRoot refer to the same LinearLayout.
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
 * Holds only view references, each set once in the private constructor; instances come only from
 * inflate or bind.
 */
public final class ItemStSignalChildBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot; bind passes this same object again as
   * cardViewContainer.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Not found by ID: bind casts the root view itself into this field, so it is never a separate
   * child.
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

  private ItemStSignalChildBinding(@NonNull LinearLayout rootView,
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
  public static ItemStSignalChildBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's layout_* attributes have no parent to be resolved against, so
    // the caller must set layout params later if they matter.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStSignalChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent so the root gets layout params from that parent, but never attaches
    // here; attaching is left to the next step.
    View root = inflater.inflate(R.layout.item_st_signal_child, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, because addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStSignalChildBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // The root must be a LinearLayout, or this cast throws ClassCastException before any child
      // is looked up.
      LinearLayout cardViewContainer = (LinearLayout) rootView;

      // id is set before each lookup so that, after a break out of the block, it still holds the
      // ID of the child that failed.
      id = R.id.copyBtn;
      // findChildViewById returns the target's generic type, so a view with this ID but a
      // different class fails with ClassCastException here rather than yielding null.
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

      // Reached only when all nine lookups succeed; apart from a break, this return is the only
      // way out of the block.
      return new ItemStSignalChildBinding((LinearLayout) rootView, cardViewContainer, copyBtn,
          ivAddSignal, ivAvatar, ivFaceStatus, ivRank, ivSignalCopy, tvNickname, tvSignalCopy,
          tvValue);
    }
    // Runs only after a break; getResourceName gives the full name, of the form package:id/copyBtn
    // when copyBtn is the first child not found.
    String missingId = rootView.getResources().getResourceName(id);
    // Raised as NullPointerException carrying that name; children after the failing one are never
    // checked.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
