/*
 * Wraps the view tree of R.layout.layout_other, whose root is a LinearLayout, exposing one image
 * view, five text views and the root itself as typed final fields. The inflate methods hand the
 * inflated root to bind. bind looks up the six child ids in order and throws a
 * NullPointerException naming the first absent one; otherwise it builds the binding through the
 * private constructor.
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

public final class LayoutOtherBinding implements ViewBinding {
  /**
   * Private and reached through getRoot; getRoot and the public field view both return this same
   * object.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivOtherQuestion;

  @NonNull
  public final TextView tvInitialTradeDate;

  @NonNull
  public final TextView tvProfitableWeek;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTradePercent;

  @NonNull
  public final TextView tvWeekTradeValue;

  /**
   * Not looked up by id: bind fills it with the root cast to LinearLayout, so it is the same
   * object as rootView and can never be the cause of a missing-view error.
   */
  @NonNull
  public final LinearLayout view;

  private LayoutOtherBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivOtherQuestion,
      @NonNull TextView tvInitialTradeDate, @NonNull TextView tvProfitableWeek,
      @NonNull TextView tvTitle, @NonNull TextView tvTradePercent,
      @NonNull TextView tvWeekTradeValue, @NonNull LinearLayout view) {
    this.rootView = rootView;
    this.ivOtherQuestion = ivOtherQuestion;
    this.tvInitialTradeDate = tvInitialTradeDate;
    this.tvProfitableWeek = tvProfitableWeek;
    this.tvTitle = tvTitle;
    this.tvTradePercent = tvTradePercent;
    this.tvWeekTradeValue = tvWeekTradeValue;
    this.view = view;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutOtherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutOtherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the root rather than parent; with attachToParent
    // true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.layout_other, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a LinearLayout, or the casts below throw ClassCastException; e.g. if tvTitle
   * is absent, id is R.id.tvTitle when the block is left, and only the three earlier lookups have
   * run.
   */
  @NonNull
  public static LayoutOtherBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name below.
    int id;
    missingId: {
      id = R.id.ivOtherQuestion;
      ImageView ivOtherQuestion = ViewBindings.findChildViewById(rootView, id);
      if (ivOtherQuestion == null) {
        break missingId;
      }

      id = R.id.tvInitialTradeDate;
      TextView tvInitialTradeDate = ViewBindings.findChildViewById(rootView, id);
      if (tvInitialTradeDate == null) {
        break missingId;
      }

      id = R.id.tvProfitableWeek;
      TextView tvProfitableWeek = ViewBindings.findChildViewById(rootView, id);
      if (tvProfitableWeek == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvTradePercent;
      TextView tvTradePercent = ViewBindings.findChildViewById(rootView, id);
      if (tvTradePercent == null) {
        break missingId;
      }

      id = R.id.tvWeekTradeValue;
      TextView tvWeekTradeValue = ViewBindings.findChildViewById(rootView, id);
      if (tvWeekTradeValue == null) {
        break missingId;
      }

      LinearLayout view = (LinearLayout) rootView;

      return new LayoutOtherBinding((LinearLayout) rootView, ivOtherQuestion, tvInitialTradeDate,
          tvProfitableWeek, tvTitle, tvTradePercent, tvWeekTradeValue, view);
    }
    // The id is turned into its resource name for the message, and the exception replaces a null
    // return so no partial binding is handed out.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
