/*
 * Connects one item_recycler_analyses_fragment row to code: a ConstraintLayout root plus thirteen
 * child views, including a CardView, an inner ConstraintLayout and three images. Callers get an
 * instance from inflate or bind; both paths end in bind's ordered lookups, and the private
 * constructor runs only when every lookup returned a view. The id that failed is kept in a local
 * so the thrown exception can name it.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.torrovo.R;

public final class ItemRecyclerAnalysesFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bottomView;

  @NonNull
  public final CardView cardView;

  /**
   * Comes from the id comments and is a separate view from tvComments, which comes from
   * tv_comments.
   */
  @NonNull
  public final TextView comments;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final ImageView ivPriceUpDown;

  @NonNull
  public final ImageView ivViews;

  @NonNull
  public final ImageView mImageView;

  @NonNull
  public final TextView tvComments;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvIntro;

  @NonNull
  public final TextView tvProdName;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvViews;

  /**
   * Only bind calls this, after every argument has been found; the constructor itself does no
   * checks.
   */
  private ItemRecyclerAnalysesFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull View bottomView, @NonNull CardView cardView, @NonNull TextView comments,
      @NonNull ConstraintLayout constraintLayout, @NonNull ImageView ivPriceUpDown,
      @NonNull ImageView ivViews, @NonNull ImageView mImageView, @NonNull TextView tvComments,
      @NonNull TextView tvDate, @NonNull TextView tvIntro, @NonNull TextView tvProdName,
      @NonNull TextView tvTitle, @NonNull TextView tvViews) {
    this.rootView = rootView;
    this.bottomView = bottomView;
    this.cardView = cardView;
    this.comments = comments;
    this.constraintLayout = constraintLayout;
    this.ivPriceUpDown = ivPriceUpDown;
    this.ivViews = ivViews;
    this.mImageView = mImageView;
    this.tvComments = tvComments;
    this.tvDate = tvDate;
    this.tvIntro = tvIntro;
    this.tvProdName = tvProdName;
    this.tvTitle = tvTitle;
    this.tvViews = tvViews;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecyclerAnalysesFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): there is no container to supply layout params,
    // and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecyclerAnalysesFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here because with true, inflate would return parent, and bind would
    // then search and cast the wrong view.
    View root = inflater.inflate(R.layout.item_recycler_analyses_fragment, parent, false);
    // addView on a null parent throws NullPointerException, so a true attachToParent requires a
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecyclerAnalysesFragmentBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by resource name.
    int id;
    // A break from any failed check skips the return below and lands on the exception code after
    // the block.
    missingId: {
      id = R.id.bottomView;
      View bottomView = ViewBindings.findChildViewById(rootView, id);
      if (bottomView == null) {
        break missingId;
      }

      id = R.id.cardView;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.comments;
      TextView comments = ViewBindings.findChildViewById(rootView, id);
      if (comments == null) {
        break missingId;
      }

      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.iv_price_up_down;
      ImageView ivPriceUpDown = ViewBindings.findChildViewById(rootView, id);
      if (ivPriceUpDown == null) {
        break missingId;
      }

      id = R.id.ivViews;
      ImageView ivViews = ViewBindings.findChildViewById(rootView, id);
      if (ivViews == null) {
        break missingId;
      }

      id = R.id.mImageView;
      ImageView mImageView = ViewBindings.findChildViewById(rootView, id);
      if (mImageView == null) {
        break missingId;
      }

      id = R.id.tv_comments;
      TextView tvComments = ViewBindings.findChildViewById(rootView, id);
      if (tvComments == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_intro;
      TextView tvIntro = ViewBindings.findChildViewById(rootView, id);
      if (tvIntro == null) {
        break missingId;
      }

      id = R.id.tvProdName;
      TextView tvProdName = ViewBindings.findChildViewById(rootView, id);
      if (tvProdName == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvViews;
      TextView tvViews = ViewBindings.findChildViewById(rootView, id);
      if (tvViews == null) {
        break missingId;
      }

      // The cast to ConstraintLayout throws ClassCastException if the root passed to bind is some
      // other view class.
      return new ItemRecyclerAnalysesFragmentBinding((ConstraintLayout) rootView, bottomView,
          cardView, comments, constraintLayout, ivPriceUpDown, ivViews, mImageView, tvComments,
          tvDate, tvIntro, tvProdName, tvTitle, tvViews);
    }
    // Runs with id set to the lookup that failed: if only tvDate is missing, the eight checks
    // before it pass, id stays at R.id.tvDate, and the message ends with that id's full resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    // Exactly one id is named, the first missing one in lookup order, even when several views are
    // absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
