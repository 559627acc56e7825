/*
 * Binds the activity_scan_result layout. inflate creates the view tree, and bind fetches twelve
 * child views by ID: it wraps the commonTitle include in an IncludeMainTitleBinding and stores an
 * EditText, three ImageViews and seven TextViews as found. Fields are final and set once by the
 * private constructor, so a binding reflects the tree it was bound from. If a required view is
 * missing, bind throws a NullPointerException naming it.
 */
package cn.com.torrovo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.torrovo.R;

public final class ActivityScanResultBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Unlike the other screens, this layout's title include uses the ID commonTitle; the field is
   * the nested binding built from that view.
   */
  @NonNull
  public final IncludeMainTitleBinding commonTitle;

  @NonNull
  public final EditText etCardNumber;

  @NonNull
  public final ImageView ivCard;

  @NonNull
  public final ImageView ivTake;

  @NonNull
  public final ImageView ivXiangce;

  @NonNull
  public final TextView tvCardDetails;

  @NonNull
  public final TextView tvCardHint;

  @NonNull
  public final TextView tvCardHint2;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final TextView tvTake;

  @NonNull
  public final TextView tvXiangce;

  /**
   * Argument order must match the call at the end of bind, because several parameters share the
   * types ImageView and TextView and a swap would still compile.
   */
  private ActivityScanResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull IncludeMainTitleBinding commonTitle, @NonNull EditText etCardNumber,
      @NonNull ImageView ivCard, @NonNull ImageView ivTake, @NonNull ImageView ivXiangce,
      @NonNull TextView tvCardDetails, @NonNull TextView tvCardHint, @NonNull TextView tvCardHint2,
      @NonNull TextView tvConfirm, @NonNull TextView tvInfo, @NonNull TextView tvTake,
      @NonNull TextView tvXiangce) {
    this.rootView = rootView;
    this.commonTitle = commonTitle;
    this.etCardNumber = etCardNumber;
    this.ivCard = ivCard;
    this.ivTake = ivTake;
    this.ivXiangce = ivXiangce;
    this.tvCardDetails = tvCardDetails;
    this.tvCardHint = tvCardHint;
    this.tvCardHint2 = tvCardHint2;
    this.tvConfirm = tvConfirm;
    this.tvInfo = tvInfo;
    this.tvTake = tvTake;
    this.tvXiangce = tvXiangce;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityScanResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attaching; the returned root has no parent until
    // the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScanResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the root take its layout params, while attaching is left to the next
    // step so that root is always the layout's own top view.
    View root = inflater.inflate(R.layout.activity_scan_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityScanResultBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is assigned just before each lookup, so a break leaves it at the missing view. For
    // instance, if only tvConfirm is missing, the eight earlier lookups succeed and the exception
    // names tvConfirm.
    missingId: {
      id = R.id.commonTitle;
      View commonTitle = ViewBindings.findChildViewById(rootView, id);
      if (commonTitle == null) {
        break missingId;
      }
      IncludeMainTitleBinding binding_commonTitle = IncludeMainTitleBinding.bind(commonTitle);

      id = R.id.etCardNumber;
      EditText etCardNumber = ViewBindings.findChildViewById(rootView, id);
      if (etCardNumber == null) {
        break missingId;
      }

      id = R.id.ivCard;
      ImageView ivCard = ViewBindings.findChildViewById(rootView, id);
      if (ivCard == null) {
        break missingId;
      }

      id = R.id.ivTake;
      ImageView ivTake = ViewBindings.findChildViewById(rootView, id);
      if (ivTake == null) {
        break missingId;
      }

      id = R.id.ivXiangce;
      ImageView ivXiangce = ViewBindings.findChildViewById(rootView, id);
      if (ivXiangce == null) {
        break missingId;
      }

      id = R.id.tvCardDetails;
      TextView tvCardDetails = ViewBindings.findChildViewById(rootView, id);
      if (tvCardDetails == null) {
        break missingId;
      }

      id = R.id.tvCardHint;
      TextView tvCardHint = ViewBindings.findChildViewById(rootView, id);
      if (tvCardHint == null) {
        break missingId;
      }

      id = R.id.tvCardHint2;
      TextView tvCardHint2 = ViewBindings.findChildViewById(rootView, id);
      if (tvCardHint2 == null) {
        break missingId;
      }

      id = R.id.tvConfirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tvInfo;
      TextView tvInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
        break missingId;
      }

      id = R.id.tvTake;
      TextView tvTake = ViewBindings.findChildViewById(rootView, id);
      if (tvTake == null) {
        break missingId;
      }

      id = R.id.tvXiangce;
      TextView tvXiangce = ViewBindings.findChildViewById(rootView, id);
      if (tvXiangce == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout here, which throws ClassCastException if the layout's
      // top view is another type.
      return new ActivityScanResultBinding((ConstraintLayout) rootView, binding_commonTitle,
          etCardNumber, ivCard, ivTake, ivXiangce, tvCardDetails, tvCardHint, tvCardHint2, tvConfirm,
          tvInfo, tvTake, tvXiangce);
    }
    // Reached only via break, so id holds a value set inside the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
