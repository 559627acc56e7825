/*
 * Binds the dialog_account_new layout, a CardView root with six child views exposed as public
 * final fields. Either inflate overload inflates the layout and passes the root to bind. bind
 * looks up each child by id in a fixed order and builds the binding only when all six are found.
 * The first id that cannot be found ends the search and is reported by its resource name in a
 * NullPointerException.
 */
package cn.com.torrovo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.torrovo.R;

public final class DialogAccountNewBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView topImageView;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final TextView tvSub;

  @NonNull
  public final View view1;

  private DialogAccountNewBinding(@NonNull CardView rootView, @NonNull ImageView ivBack,
      @NonNull ImageView topImageView, @NonNull TextView tvContent, @NonNull TextView tvInfo,
      @NonNull TextView tvSub, @NonNull View view1) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.topImageView = topImageView;
    this.tvContent = tvContent;
    this.tvInfo = tvInfo;
    this.tvSub = tvSub;
    this.view1 = view1;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAccountNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAccountNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent gives the root layout params from it, and false keeps the returned view the
    // new root, not the parent; attaching is done by hand below so bind always receives the
    // inflated root.
    View root = inflater.inflate(R.layout.dialog_account_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAccountNewBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets any failed lookup jump straight to the error path. id is assigned
    // before each search, so after a break it holds the id that failed.
    missingId: {
      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      // The lookup order decides which id is named when several are missing: if both topImageView
      // and tvSub are absent, only top_image_view is reported.
      id = R.id.top_image_view;
      ImageView topImageView = ViewBindings.findChildViewById(rootView, id);
      if (topImageView == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvInfo;
      TextView tvInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
        break missingId;
      }

      id = R.id.tvSub;
      TextView tvSub = ViewBindings.findChildViewById(rootView, id);
      if (tvSub == null) {
        break missingId;
      }

      id = R.id.view1;
      View view1 = ViewBindings.findChildViewById(rootView, id);
      if (view1 == null) {
        break missingId;
      }

      // The cast throws ClassCastException if bind is given a view that is not a CardView.
      return new DialogAccountNewBinding((CardView) rootView, ivBack, topImageView, tvContent,
          tvInfo, tvSub, view1);
    }
    // getResourceName turns the failed id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
