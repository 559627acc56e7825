/*
 * Binds the activity_open_fifth_address layout to typed fields. inflate() builds the tree from the
 * layout resource and passes its root to bind(). bind() first casts the root, which also serves as
 * clParent, then looks up fourteen children in field order. It throws at the first missing id and
 * otherwise builds the object. Unlike the other open-account bindings, this one has no included
 * title binding and no step view. Its header is made of separate image and text views.
 */
package cn.com.torrovo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.torrovo.R;

public final class ActivityOpenFifthAddressBinding implements ViewBinding {
  /**
   * Returned by getRoot(). bind() stores the same object in clParent.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The layout root itself, not a child. It shares its object with rootView.
   */
  @NonNull
  public final ConstraintLayout clParent;

  /**
   * Typed as the constraintlayout library's ImageFilterView. A different class under this id fails
   * the generic lookup with ClassCastException.
   */
  @NonNull
  public final ImageFilterView ifvLogo;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivRegisterTop;

  @NonNull
  public final RecyclerView mRecyclerView;

  @NonNull
  public final TextView tvNext;

  @NonNull
  public final TextView tvSeeExample;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTopTip;

  /**
   * First of six numbered tip views. Each has its own id and its own check in bind().
   */
  @NonNull
  public final TextView tvUploadTip1;

  @NonNull
  public final TextView tvUploadTip2;

  @NonNull
  public final TextView tvUploadTip3;

  @NonNull
  public final TextView tvUploadTip4;

  @NonNull
  public final TextView tvUploadTip5;

  @NonNull
  public final TextView tvUploadTip6;

  /**
   * Private, so instances are built only by bind() once every lookup has returned a view.
   */
  private ActivityOpenFifthAddressBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clParent, @NonNull ImageFilterView ifvLogo, @NonNull ImageView ivBack,
      @NonNull ImageView ivRegisterTop, @NonNull RecyclerView mRecyclerView,
      @NonNull TextView tvNext, @NonNull TextView tvSeeExample, @NonNull TextView tvTitle,
      @NonNull TextView tvTopTip, @NonNull TextView tvUploadTip1, @NonNull TextView tvUploadTip2,
      @NonNull TextView tvUploadTip3, @NonNull TextView tvUploadTip4, @NonNull TextView tvUploadTip5,
      @NonNull TextView tvUploadTip6) {
    this.rootView = rootView;
    this.clParent = clParent;
    this.ifvLogo = ifvLogo;
    this.ivBack = ivBack;
    this.ivRegisterTop = ivRegisterTop;
    this.mRecyclerView = mRecyclerView;
    this.tvNext = tvNext;
    this.tvSeeExample = tvSeeExample;
    this.tvTitle = tvTitle;
    this.tvTopTip = tvTopTip;
    this.tvUploadTip1 = tvUploadTip1;
    this.tvUploadTip2 = tvUploadTip2;
    this.tvUploadTip3 = tvUploadTip3;
    this.tvUploadTip4 = tvUploadTip4;
    this.tvUploadTip5 = tvUploadTip5;
    this.tvUploadTip6 = tvUploadTip6;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOpenFifthAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOpenFifthAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the inflater returns the layout's own root. Passing true would
    // return parent, and bind() would then look for children under the wrong view.
    View root = inflater.inflate(R.layout.activity_open_fifth_address, parent, false);
    // parent must not be null when attachToParent is true, since addView is called on it
    // unchecked.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * findChildViewById searches only below rootView. The checks follow field order, so only the
   * first absent id is named.
   */
  @NonNull
  public static ActivityOpenFifthAddressBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block with its id for the error message.
    int id;
    missingId: {
      // clParent needs no lookup because it is the root. If the root is not a ConstraintLayout,
      // this cast throws before any child is searched.
      ConstraintLayout clParent = (ConstraintLayout) rootView;

      // First child lookup. A missing ifvLogo is reported even when later views are missing too.
      id = R.id.ifvLogo;
      ImageFilterView ifvLogo = ViewBindings.findChildViewById(rootView, id);
      if (ifvLogo == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivRegisterTop;
      ImageView ivRegisterTop = ViewBindings.findChildViewById(rootView, id);
      if (ivRegisterTop == null) {
        break missingId;
      }

      id = R.id.mRecyclerView;
      RecyclerView mRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (mRecyclerView == null) {
        break missingId;
      }

      id = R.id.tvNext;
      TextView tvNext = ViewBindings.findChildViewById(rootView, id);
      if (tvNext == null) {
        break missingId;
      }

      id = R.id.tvSeeExample;
      TextView tvSeeExample = ViewBindings.findChildViewById(rootView, id);
      if (tvSeeExample == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvTopTip;
      TextView tvTopTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTopTip == null) {
        break missingId;
      }

      // The six upload tips are checked one by one in numeric order. If tvUploadTip3 and
      // tvUploadTip5 are both absent, the message names tvUploadTip3.
      id = R.id.tvUploadTip1;
      TextView tvUploadTip1 = ViewBindings.findChildViewById(rootView, id);
      if (tvUploadTip1 == null) {
        break missingId;
      }

      id = R.id.tvUploadTip2;
      TextView tvUploadTip2 = ViewBindings.findChildViewById(rootView, id);
      if (tvUploadTip2 == null) {
        break missingId;
      }

      id = R.id.tvUploadTip3;
      TextView tvUploadTip3 = ViewBindings.findChildViewById(rootView, id);
      if (tvUploadTip3 == null) {
        break missingId;
      }

      id = R.id.tvUploadTip4;
      TextView tvUploadTip4 = ViewBindings.findChildViewById(rootView, id);
      if (tvUploadTip4 == null) {
        break missingId;
      }

      id = R.id.tvUploadTip5;
      TextView tvUploadTip5 = ViewBindings.findChildViewById(rootView, id);
      if (tvUploadTip5 == null) {
        break missingId;
      }

      // Last lookup. Passing it means all fourteen children were found.
      id = R.id.tvUploadTip6;
      TextView tvUploadTip6 = ViewBindings.findChildViewById(rootView, id);
      if (tvUploadTip6 == null) {
        break missingId;
      }

      // rootView is cast again here and passed alongside clParent, so both fields hold the same
      // object.
      return new ActivityOpenFifthAddressBinding((ConstraintLayout) rootView, clParent, ifvLogo,
          ivBack, ivRegisterTop, mRecyclerView, tvNext, tvSeeExample, tvTitle, tvTopTip,
          tvUploadTip1, tvUploadTip2, tvUploadTip3, tvUploadTip4, tvUploadTip5, tvUploadTip6);
    }
    // id still holds the failed lookup. For example, a missing tvSeeExample gives a message ending
    // in id/tvSeeExample.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
