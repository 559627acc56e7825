/*
 * Binds the item_open_question layout. inflate creates the ConstraintLayout root from the
 * resource, and bind finds its two TextView children, et_employmentStatus and
 * tv_employmentStatusHint, and returns them in a binding with the root. If either ID is absent
 * under the root, bind throws instead of returning.
 */
package cn.com.torrovo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.torrovo.R;

public final class ItemOpenQuestionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as TextView, so any TextView subclass with ID et_employmentStatus satisfies the
   * lookup.
   */
  @NonNull
  public final TextView etEmploymentStatus;

  @NonNull
  public final TextView tvEmploymentStatusHint;

  private ItemOpenQuestionBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView etEmploymentStatus, @NonNull TextView tvEmploymentStatusHint) {
    this.rootView = rootView;
    this.etEmploymentStatus = etEmploymentStatus;
    this.tvEmploymentStatusHint = tvEmploymentStatusHint;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOpenQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOpenQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, while the parent still shapes root's layout
    // parameters. The addView below needs parent non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_open_question, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOpenQuestionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // et_employmentStatus is checked first, so when both are absent it is the one reported.
    missingId: {
      id = R.id.et_employmentStatus;
      TextView etEmploymentStatus = ViewBindings.findChildViewById(rootView, id);
      if (etEmploymentStatus == null) {
        break missingId;
      }

      id = R.id.tv_employmentStatusHint;
      TextView tvEmploymentStatusHint = ViewBindings.findChildViewById(rootView, id);
      if (tvEmploymentStatusHint == null) {
        break missingId;
      }

      return new ItemOpenQuestionBinding((ConstraintLayout) rootView, etEmploymentStatus,
          tvEmploymentStatusHint);
    }
    // Reached only by a break. id then holds the first missing ID, which becomes a readable
    // resource name in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
