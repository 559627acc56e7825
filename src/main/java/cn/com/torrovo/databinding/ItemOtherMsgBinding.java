/*
 * Holds typed references to the ten required views of the item_other_msg layout, whose root is a
 * LinearLayout. The inflate methods load the layout and hand its root to bind. bind looks up each
 * view by id in a fixed order and only then calls the private constructor. The first id that
 * cannot be found stops the lookups and is reported in a NullPointerException. The fields are
 * final, so one instance stays tied to one inflated view tree.
 */
package cn.com.torrovo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.torrovo.R;

public final class ItemOtherMsgBinding implements ViewBinding {
  /**
   * Layout root returned by getRoot. bind casts the incoming view to LinearLayout before storing
   * it, so a root of another type fails with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The fields form an X1 set (container, content, name, reply and title) and an X2 set
   * (container, content, name and title). bind requires every one of them, so a layout holding
   * only one set cannot be bound.
   */
  @NonNull
  public final LinearLayout llStyleX1;

  @NonNull
  public final LinearLayout llStyleX2;

  @NonNull
  public final TextView tvContentStyleX1;

  @NonNull
  public final TextView tvContentStyleX2;

  @NonNull
  public final TextView tvNameStyleX1;

  @NonNull
  public final TextView tvNameStyleX2;

  @NonNull
  public final TextView tvReplyStyleX1;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitleStyleX1;

  @NonNull
  public final TextView tvTitleStyleX2;

  private ItemOtherMsgBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llStyleX1,
      @NonNull LinearLayout llStyleX2, @NonNull TextView tvContentStyleX1,
      @NonNull TextView tvContentStyleX2, @NonNull TextView tvNameStyleX1,
      @NonNull TextView tvNameStyleX2, @NonNull TextView tvReplyStyleX1, @NonNull TextView tvTime,
      @NonNull TextView tvTitleStyleX1, @NonNull TextView tvTitleStyleX2) {
    this.rootView = rootView;
    this.llStyleX1 = llStyleX1;
    this.llStyleX2 = llStyleX2;
    this.tvContentStyleX1 = tvContentStyleX1;
    this.tvContentStyleX2 = tvContentStyleX2;
    this.tvNameStyleX1 = tvNameStyleX1;
    this.tvNameStyleX2 = tvNameStyleX2;
    this.tvReplyStyleX1 = tvReplyStyleX1;
    this.tvTime = tvTime;
    this.tvTitleStyleX1 = tvTitleStyleX1;
    this.tvTitleStyleX2 = tvTitleStyleX2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOtherMsgBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, leaving the caller to place the returned
    // root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOtherMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that the inflater returns the layout root rather than
    // parent. Attaching, if requested, is done by addView below and then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_other_msg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Example: if R.id.tv_ReplyStyleX1 is missing, the six lookups before it succeed, the seventh
   * returns null, and the exception names tv_ReplyStyleX1. tv_Time and the two title ids are then
   * never checked.
   */
  @NonNull
  public static ItemOtherMsgBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.ll_StyleX1;
      LinearLayout llStyleX1 = ViewBindings.findChildViewById(rootView, id);
      if (llStyleX1 == null) {
        break missingId;
      }

      id = R.id.ll_StyleX2;
      LinearLayout llStyleX2 = ViewBindings.findChildViewById(rootView, id);
      if (llStyleX2 == null) {
        break missingId;
      }

      id = R.id.tv_ContentStyleX1;
      TextView tvContentStyleX1 = ViewBindings.findChildViewById(rootView, id);
      if (tvContentStyleX1 == null) {
        break missingId;
      }

      id = R.id.tv_ContentStyleX2;
      TextView tvContentStyleX2 = ViewBindings.findChildViewById(rootView, id);
      if (tvContentStyleX2 == null) {
        break missingId;
      }

      id = R.id.tv_NameStyleX1;
      TextView tvNameStyleX1 = ViewBindings.findChildViewById(rootView, id);
      if (tvNameStyleX1 == null) {
        break missingId;
      }

      id = R.id.tv_NameStyleX2;
      TextView tvNameStyleX2 = ViewBindings.findChildViewById(rootView, id);
      if (tvNameStyleX2 == null) {
        break missingId;
      }

      id = R.id.tv_ReplyStyleX1;
      TextView tvReplyStyleX1 = ViewBindings.findChildViewById(rootView, id);
      if (tvReplyStyleX1 == null) {
        break missingId;
      }

      id = R.id.tv_Time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_TitleStyleX1;
      TextView tvTitleStyleX1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleStyleX1 == null) {
        break missingId;
      }

      id = R.id.tv_TitleStyleX2;
      TextView tvTitleStyleX2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleStyleX2 == null) {
        break missingId;
      }

      // Reached only after all ten lookups returned non-null views. The cast requires the view
      // given to bind to be a LinearLayout.
      return new ItemOtherMsgBinding((LinearLayout) rootView, llStyleX1, llStyleX2, tvContentStyleX1,
          tvContentStyleX2, tvNameStyleX1, tvNameStyleX2, tvReplyStyleX1, tvTime, tvTitleStyleX1,
          tvTitleStyleX2);
    }
    // Converts the id of the failed lookup to its resource name so the message identifies the
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
