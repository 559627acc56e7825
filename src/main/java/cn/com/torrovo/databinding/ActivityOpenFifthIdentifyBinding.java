/*
 * Wraps the activity_open_fifth_identify layout in an object with typed references to its root and
 * fourteen children found by id, so callers use fields instead of repeated id searches. Both
 * inflate methods build the view tree and pass it to bind, and bind is the only place an instance
 * is created. bind checks the children in a fixed order and either returns a binding with every
 * field filled or throws, naming the first id it could not find. An instance holds only these
 * final references and no other state.
 */
package cn.com.torrovo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import cn.com.torrovo.R;

public final class ActivityOpenFifthIdentifyBinding implements androidx.viewbinding.ViewBinding {

  /**
   * Root of the inflated tree. bind stores this same object in clParent too, so both fields point
   * at one ConstraintLayout.
   */
  @androidx.annotation.NonNull private final androidx.constraintlayout.widget.ConstraintLayout rootView;

  /**
   * Not looked up by id: it is the root view cast to ConstraintLayout, so it is the object getRoot
   * returns.
   */
  @androidx.annotation.NonNull public final androidx.constraintlayout.widget.ConstraintLayout clParent;

  @androidx.annotation.NonNull public final androidx.constraintlayout.utils.widget.ImageFilterView ifvLogo;

  @androidx.annotation.NonNull public final android.widget.ImageView ivBack;

  @androidx.annotation.NonNull public final android.widget.ImageView ivRegisterTop;

  @androidx.annotation.NonNull public final androidx.recyclerview.widget.RecyclerView mRecyclerView;

  @androidx.annotation.NonNull public final TextView tvNext;

  @androidx.annotation.NonNull public final android.widget.TextView tvSeeExample;

  @androidx.annotation.NonNull public final android.widget.TextView tvTitle;

  @androidx.annotation.NonNull public final android.widget.TextView tvTopTip;

  @androidx.annotation.NonNull public final android.widget.TextView tvUploadTip1;

  @androidx.annotation.NonNull public final android.widget.TextView tvUploadTip2;

  @androidx.annotation.NonNull public final android.widget.TextView tvUploadTip3;

  @androidx.annotation.NonNull public final android.widget.TextView tvUploadTip4;

  @androidx.annotation.NonNull public final android.widget.TextView tvUploadTip5;

  @androidx.annotation.NonNull public final android.widget.TextView tvUploadTip6;

  /**
   * Private, and called only from bind after every lookup has succeeded, so no field of an
   * instance is ever null. The argument order must match bind's call: most parameters are
   * TextViews, and swapping two of them would still compile.
   */
  private ActivityOpenFifthIdentifyBinding(
      @androidx.annotation.NonNull androidx.constraintlayout.widget.ConstraintLayout rootView,
      @androidx.annotation.NonNull androidx.constraintlayout.widget.ConstraintLayout clParent,
      @androidx.annotation.NonNull androidx.constraintlayout.utils.widget.ImageFilterView ifvLogo,
      @androidx.annotation.NonNull android.widget.ImageView ivBack,
      @androidx.annotation.NonNull android.widget.ImageView ivRegisterTop,
      @androidx.annotation.NonNull androidx.recyclerview.widget.RecyclerView mRecyclerView,
      @androidx.annotation.NonNull TextView tvNext, @androidx.annotation.NonNull android.widget.TextView tvSeeExample,
      @androidx.annotation.NonNull android.widget.TextView tvTitle,
      @androidx.annotation.NonNull android.widget.TextView tvTopTip,
      @androidx.annotation.NonNull android.widget.TextView tvUploadTip1,
      @androidx.annotation.NonNull android.widget.TextView tvUploadTip2,
      @androidx.annotation.NonNull android.widget.TextView tvUploadTip3,
      @androidx.annotation.NonNull android.widget.TextView tvUploadTip4,
      @androidx.annotation.NonNull android.widget.TextView tvUploadTip5,
      @androidx.annotation.NonNull android.widget.TextView tvUploadTip6) {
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
  @androidx.annotation.NonNull
  public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static ActivityOpenFifthIdentifyBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    // Passes a null parent and no attachment, so no container supplies layout parameters for the
    // inflated root.
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static ActivityOpenFifthIdentifyBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. A non-null parent still lets LayoutInflater build
    // matching layout params for the root. Attaching is done below instead, because LayoutInflater
    // returns the parent, not the inflated root, when it attaches.
    android.view.View root = inflater.inflate(R.layout.activity_open_fifth_identify, parent, false);
    // With attachToParent true, parent must be non-null or addView throws a NullPointerException.
    // The view is added before bind runs, so if bind then throws, the view stays attached to
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view whose tree holds the required ids, not only one made by inflate. rootView
   * must itself be a ConstraintLayout.
   */
  @androidx.annotation.NonNull
  public static ActivityOpenFifthIdentifyBinding bind(@androidx.annotation.NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block with its id.
    int id;
    missingId: {
      // The cast comes before any lookup. A root of another type therefore fails with
      // ClassCastException, never with the missing-id exception.
      androidx.constraintlayout.widget.ConstraintLayout clParent = (androidx.constraintlayout.widget.ConstraintLayout) rootView;

      // id is set before each lookup, so after a break it still holds the id that failed. Example:
      // if ifv_logo is present but iv_back and tvNext are both absent, the block exits at iv_back,
      // and only iv_back is named.
      id = R.id.ifv_logo;
      androidx.constraintlayout.utils.widget.ImageFilterView ifvLogo = ViewBindings.findChildViewById(rootView, id);
      if (ifvLogo == null) {
        break missingId;
      }

      id = R.id.iv_back;
      android.widget.ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivRegisterTop;
      android.widget.ImageView ivRegisterTop = ViewBindings.findChildViewById(rootView, id);
      if (ivRegisterTop == null) {
        break missingId;
      }

      id = R.id.mRecyclerView;
      androidx.recyclerview.widget.RecyclerView mRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (mRecyclerView == null) {
        break missingId;
      }

      id = R.id.tvNext;
      TextView tvNext = ViewBindings.findChildViewById(rootView, id);
      if (tvNext == null) {
        break missingId;
      }

      id = R.id.tv_see_example;
      android.widget.TextView tvSeeExample = ViewBindings.findChildViewById(rootView, id);
      if (tvSeeExample == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      android.widget.TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvTopTip;
      android.widget.TextView tvTopTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTopTip == null) {
        break missingId;
      }

      id = R.id.tvUploadTip1;
      android.widget.TextView tvUploadTip1 = ViewBindings.findChildViewById(rootView, id);
      if (tvUploadTip1 == null) {
        break missingId;
      }

      id = R.id.tvUploadTip2;
      android.widget.TextView tvUploadTip2 = ViewBindings.findChildViewById(rootView, id);
      if (tvUploadTip2 == null) {
        break missingId;
      }

      id = R.id.tvUploadTip3;
      android.widget.TextView tvUploadTip3 = ViewBindings.findChildViewById(rootView, id);
      if (tvUploadTip3 == null) {
        break missingId;
      }

      id = R.id.tvUploadTip4;
      android.widget.TextView tvUploadTip4 = ViewBindings.findChildViewById(rootView, id);
      if (tvUploadTip4 == null) {
        break missingId;
      }

      id = R.id.tvUploadTip5;
      android.widget.TextView tvUploadTip5 = ViewBindings.findChildViewById(rootView, id);
      if (tvUploadTip5 == null) {
        break missingId;
      }

      id = R.id.tvUploadTip6;
      android.widget.TextView tvUploadTip6 = ViewBindings.findChildViewById(rootView, id);
      if (tvUploadTip6 == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups found a view. rootView is cast again here and
      // passed along with clParent, which is the same object.
      return new ActivityOpenFifthIdentifyBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView, clParent, ifvLogo,
          ivBack, ivRegisterTop, mRecyclerView, tvNext, tvSeeExample, tvTitle, tvTopTip,
          tvUploadTip1, tvUploadTip2, tvUploadTip3, tvUploadTip4, tvUploadTip5, tvUploadTip6);
    }
    // Runs only after a break. It turns the numeric id into its full resource name, of the form
    // package:id/entry, so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown for any missing child, so bind never returns a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
