/*
 * Binds the item_system_msg layout, a LinearLayout root with one ScaleImageView, two LinearLayout
 * groups and eight text views, into final fields. inflate inflates the layout and delegates to
 * bind; bind can also wrap a root that is already inflated. bind looks up all eleven children by
 * resource ID in a fixed order and builds the binding only if each is found, so the layout must
 * contain both the StyleX1 and StyleX2 groups. The layout's resource IDs use underscores, such as
 * tv_Time, while the fields drop them, such as tvTime.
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
import cn.com.torrovo.common.view.ScaleImageView;

/**
 * Instances are created only by bind, directly or through inflate, and their references never
 * change afterwards.
 */
public final class ItemSystemMsgBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as the project's own ScaleImageView; a view with ID iv_IMG of another class fails when
   * cast in bind.
   */
  @NonNull
  public final ScaleImageView ivIMG;

  /**
   * Looked up from R.id.ll_StyleX1; the underscore appears in the resource name but not in the
   * field name.
   */
  @NonNull
  public final LinearLayout llStyleX1;

  @NonNull
  public final LinearLayout llStyleX2;

  @NonNull
  public final TextView tvClassStyleX1;

  @NonNull
  public final TextView tvClassStyleX2;

  @NonNull
  public final TextView tvContentStyleX2;

  @NonNull
  public final TextView tvFirstTitleStyleX2;

  @NonNull
  public final TextView tvSecondTitleStyleX2;

  @NonNull
  public final TextView tvTermStyleX1;

  /**
   * Bound from R.id.tv_Time and, unlike the other text views, not tied by name to either style
   * group.
   */
  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitleStyleX1;

  private ItemSystemMsgBinding(@NonNull LinearLayout rootView, @NonNull ScaleImageView ivIMG,
      @NonNull LinearLayout llStyleX1, @NonNull LinearLayout llStyleX2,
      @NonNull TextView tvClassStyleX1, @NonNull TextView tvClassStyleX2,
      @NonNull TextView tvContentStyleX2, @NonNull TextView tvFirstTitleStyleX2,
      @NonNull TextView tvSecondTitleStyleX2, @NonNull TextView tvTermStyleX1,
      @NonNull TextView tvTime, @NonNull TextView tvTitleStyleX1) {
    this.rootView = rootView;
    this.ivIMG = ivIMG;
    this.llStyleX1 = llStyleX1;
    this.llStyleX2 = llStyleX2;
    this.tvClassStyleX1 = tvClassStyleX1;
    this.tvClassStyleX2 = tvClassStyleX2;
    this.tvContentStyleX2 = tvContentStyleX2;
    this.tvFirstTitleStyleX2 = tvFirstTitleStyleX2;
    this.tvSecondTitleStyleX2 = tvSecondTitleStyleX2;
    this.tvTermStyleX1 = tvTermStyleX1;
    this.tvTime = tvTime;
    this.tvTitleStyleX1 = tvTitleStyleX1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSystemMsgBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating without a parent means layout_* attributes on the root are not turned into layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSystemMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent for its layout params but leaves attaching to the step below.
    View root = inflater.inflate(R.layout.item_system_msg, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true, since addView runs on it
      // unchecked.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSystemMsgBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // id is assigned before each lookup; after a break it still names the child that was
      // missing.
      id = R.id.iv_IMG;
      // The result is cast to ScaleImageView at assignment, so a mismatched view class throws
      // ClassCastException instead of breaking out.
      ScaleImageView ivIMG = ViewBindings.findChildViewById(rootView, id);
      if (ivIMG == null) {
        break missingId;
      }

      // Both style groups are required; a layout that supplies only one of them makes bind throw
      // at the first group missing.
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

      id = R.id.tv_ClassStyleX1;
      TextView tvClassStyleX1 = ViewBindings.findChildViewById(rootView, id);
      if (tvClassStyleX1 == null) {
        break missingId;
      }

      id = R.id.tv_ClassStyleX2;
      TextView tvClassStyleX2 = ViewBindings.findChildViewById(rootView, id);
      if (tvClassStyleX2 == null) {
        break missingId;
      }

      id = R.id.tv_ContentStyleX2;
      TextView tvContentStyleX2 = ViewBindings.findChildViewById(rootView, id);
      if (tvContentStyleX2 == null) {
        break missingId;
      }

      id = R.id.tv_FirstTitleStyleX2;
      TextView tvFirstTitleStyleX2 = ViewBindings.findChildViewById(rootView, id);
      if (tvFirstTitleStyleX2 == null) {
        break missingId;
      }

      id = R.id.tv_SecondTitleStyleX2;
      TextView tvSecondTitleStyleX2 = ViewBindings.findChildViewById(rootView, id);
      if (tvSecondTitleStyleX2 == null) {
        break missingId;
      }

      id = R.id.tv_TermStyleX1;
      TextView tvTermStyleX1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTermStyleX1 == null) {
        break missingId;
      }

      // The search order decides which ID is reported when several children are missing: only the
      // first one, in this order, is named.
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

      // Reached only when all eleven lookups succeed; the root is cast to LinearLayout only now,
      // so a root of the wrong type fails here.
      return new ItemSystemMsgBinding((LinearLayout) rootView, ivIMG, llStyleX1, llStyleX2,
          tvClassStyleX1, tvClassStyleX2, tvContentStyleX2, tvFirstTitleStyleX2,
          tvSecondTitleStyleX2, tvTermStyleX1, tvTime, tvTitleStyleX1);
    }
    // Runs only after a break; the message carries the resource name, such as one ending in
    // id/tv_Time, not the field name tvTime.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException, so a caller that catches it cannot tell it from other null
    // failures by type alone.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
