/*
 * Binds the fragment_live_list_header layout, made of a surface view, a progress bar, a card,
 * texts and images, to typed final fields. The inflate overloads create the view tree and hand its
 * root to bind. bind looks up twelve children by id in a fixed order and builds the instance
 * through the private constructor, and no field changes afterwards. The first child not found ends
 * bind with an exception naming it, and no partial binding is returned.
 */
package cn.com.torrovo.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.torrovo.R;

public final class FragmentLiveListHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final ConstraintLayout clHotCount;

  @NonNull
  public final ConstraintLayout clTop;

  @NonNull
  public final ImageView ivHeader;

  @NonNull
  public final ImageView ivHot;

  @NonNull
  public final CardView liveCardView;

  /**
   * The surface view is only held here. This binding registers no surface callbacks, so drawing on
   * it is left to whoever uses the field.
   */
  @NonNull
  public final SurfaceView liveSurfaceView;

  @NonNull
  public final LinearLayout llLiveBottom;

  /**
   * This is the same object as rootView: bind stores the cast root here rather than a looked-up
   * child.
   */
  @NonNull
  public final LinearLayoutCompat mainView;

  @NonNull
  public final ProgressBar streamBuffering;

  @NonNull
  public final TextView tvHotCount;

  @NonNull
  public final TextView tvLiveContent;

  @NonNull
  public final TextView tvLiveDate;

  @NonNull
  public final TextView tvLiveName;

  private FragmentLiveListHeaderBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ConstraintLayout clHotCount, @NonNull ConstraintLayout clTop,
      @NonNull ImageView ivHeader, @NonNull ImageView ivHot, @NonNull CardView liveCardView,
      @NonNull SurfaceView liveSurfaceView, @NonNull LinearLayout llLiveBottom,
      @NonNull LinearLayoutCompat mainView, @NonNull ProgressBar streamBuffering,
      @NonNull TextView tvHotCount, @NonNull TextView tvLiveContent, @NonNull TextView tvLiveDate,
      @NonNull TextView tvLiveName) {
    this.rootView = rootView;
    this.clHotCount = clHotCount;
    this.clTop = clTop;
    this.ivHeader = ivHeader;
    this.ivHot = ivHot;
    this.liveCardView = liveCardView;
    this.liveSurfaceView = liveSurfaceView;
    this.llLiveBottom = llLiveBottom;
    this.mainView = mainView;
    this.streamBuffering = streamBuffering;
    this.tvHotCount = tvHotCount;
    this.tvLiveContent = tvLiveContent;
    this.tvLiveDate = tvLiveDate;
    this.tvLiveName = tvLiveName;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLiveListHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from one and stays detached until
    // the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLiveListHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded, so the parent only supplies layout params. Adding happens
    // below, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_live_list_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLiveListHeaderBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Lookups run in the order written, so if several views are missing, the exception names only
    // the first of them in this sequence.
    missingId: {
      id = R.id.cl_hot_count;
      ConstraintLayout clHotCount = ViewBindings.findChildViewById(rootView, id);
      if (clHotCount == null) {
        break missingId;
      }

      id = R.id.cl_top;
      ConstraintLayout clTop = ViewBindings.findChildViewById(rootView, id);
      if (clTop == null) {
        break missingId;
      }

      id = R.id.iv_header;
      ImageView ivHeader = ViewBindings.findChildViewById(rootView, id);
      if (ivHeader == null) {
        break missingId;
      }

      id = R.id.iv_hot;
      ImageView ivHot = ViewBindings.findChildViewById(rootView, id);
      if (ivHot == null) {
        break missingId;
      }

      id = R.id.liveCardView;
      CardView liveCardView = ViewBindings.findChildViewById(rootView, id);
      if (liveCardView == null) {
        break missingId;
      }

      id = R.id.liveSurfaceView;
      // findChildViewById is generic, so the type comes from this variable. A view with this id
      // but another class fails with ClassCastException at the assignment.
      SurfaceView liveSurfaceView = ViewBindings.findChildViewById(rootView, id);
      if (liveSurfaceView == null) {
        break missingId;
      }

      id = R.id.llLiveBottom;
      LinearLayout llLiveBottom = ViewBindings.findChildViewById(rootView, id);
      if (llLiveBottom == null) {
        break missingId;
      }

      // There is no id step before this cast, so id still holds R.id.llLiveBottom. That is
      // harmless because a cast never breaks out, but a root that is not a LinearLayoutCompat
      // throws ClassCastException here.
      LinearLayoutCompat mainView = (LinearLayoutCompat) rootView;

      id = R.id.streamBuffering;
      ProgressBar streamBuffering = ViewBindings.findChildViewById(rootView, id);
      if (streamBuffering == null) {
        break missingId;
      }

      id = R.id.tv_hot_count;
      TextView tvHotCount = ViewBindings.findChildViewById(rootView, id);
      if (tvHotCount == null) {
        break missingId;
      }

      id = R.id.tv_live_content;
      TextView tvLiveContent = ViewBindings.findChildViewById(rootView, id);
      if (tvLiveContent == null) {
        break missingId;
      }

      id = R.id.tv_live_date;
      TextView tvLiveDate = ViewBindings.findChildViewById(rootView, id);
      if (tvLiveDate == null) {
        break missingId;
      }

      id = R.id.tv_live_name;
      TextView tvLiveName = ViewBindings.findChildViewById(rootView, id);
      if (tvLiveName == null) {
        break missingId;
      }

      // The root is cast again for the rootView argument, so rootView and mainView end up as the
      // same object.
      return new FragmentLiveListHeaderBinding((LinearLayoutCompat) rootView, clHotCount, clTop,
          ivHeader, ivHot, liveCardView, liveSurfaceView, llLiveBottom, mainView, streamBuffering,
          tvHotCount, tvLiveContent, tvLiveDate, tvLiveName);
    }
    // Turns the numeric id into its resource name for the message, for example
    // "cn.com.torrovo:id/tv_live_name". This line runs only after a break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
