/*
 * Binds an answer row whose LinearLayout root contains an ImageView and a TextView. Both inflate
 * methods lead to bind, which looks up the two children by id in order and throws a
 * NullPointerException naming the first one missing. The root is exposed twice, through getRoot()
 * and as llAnswer.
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

public final class ItemAnswerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivAnswer;

  /**
   * The same object as the root, not a separate child.
   */
  @NonNull
  public final LinearLayout llAnswer;

  @NonNull
  public final TextView tvAnswer;

  private ItemAnswerBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivAnswer,
      @NonNull LinearLayout llAnswer, @NonNull TextView tvAnswer) {
    this.rootView = rootView;
    this.ivAnswer = ivAnswer;
    this.llAnswer = llAnswer;
    this.tvAnswer = tvAnswer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAnswerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAnswerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the layout root is returned. A true attachToParent needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_answer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAnswerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // ivAnswer is checked before tvAnswer, so when both are missing the error names ivAnswer.
    missingId: {
      id = R.id.ivAnswer;
      ImageView ivAnswer = ViewBindings.findChildViewById(rootView, id);
      if (ivAnswer == null) {
        break missingId;
      }

      // Taken from the root by cast rather than looked up, because findChildViewById searches only
      // below the root. This step cannot fail on a missing view; it only throws ClassCastException
      // if the root is not a LinearLayout.
      LinearLayout llAnswer = (LinearLayout) rootView;

      id = R.id.tvAnswer;
      TextView tvAnswer = ViewBindings.findChildViewById(rootView, id);
      if (tvAnswer == null) {
        break missingId;
      }

      // Passing rootView twice is what makes llAnswer and getRoot() refer to the same view.
      return new ItemAnswerBinding((LinearLayout) rootView, ivAnswer, llAnswer, tvAnswer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
