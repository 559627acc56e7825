/*
 * Holds typed references to the views of the layout_signal_profile layout, so callers reach them
 * without repeated lookups. Callers get an instance from one of the two inflate methods, which
 * inflate the layout and pass its root to bind. They can also call bind directly on a view that is
 * already inflated. bind resolves each required child by id in a fixed order, then either builds
 * the instance or throws, naming the first id it could not find. All references are final and set
 * once in the private constructor, so an instance keeps pointing at the view tree it was bound to.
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

public final class LayoutSignalProfileBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot. It is the same object as profileContainer, because bind
   * passes the cast root for both.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivRight;

  @NonNull
  public final LinearLayout llFace;

  /**
   * Not looked up by id: bind assigns the root itself here, so this field duplicates what getRoot
   * returns.
   */
  @NonNull
  public final LinearLayout profileContainer;

  @NonNull
  public final LinearLayout rlAddress;

  @NonNull
  public final LinearLayout rlFaceBook;

  @NonNull
  public final LinearLayout rlMail;

  @NonNull
  public final LinearLayout rlPhone;

  @NonNull
  public final LinearLayout rlRealName;

  @NonNull
  public final LinearLayout rlResidence;

  @NonNull
  public final LinearLayout rlSelectBirthday;

  @NonNull
  public final LinearLayout rlSelectName;

  /**
   * Declared as a plain View, so bind accepts a view of any type carrying this id, unlike the
   * typed lookups around it.
   */
  @NonNull
  public final View rlSelectNameLine;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvBirthday;

  @NonNull
  public final TextView tvFaceBook;

  @NonNull
  public final TextView tvFaceStatus;

  @NonNull
  public final TextView tvFaceSucceed;

  @NonNull
  public final TextView tvMail;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvRealName;

  @NonNull
  public final TextView tvResidence;

  @NonNull
  public final TextView tvSuperviseHint;

  /**
   * Private, so bind is the only way to build an instance. Parameters follow the field order, and
   * many neighbouring parameters share a type. Two swapped arguments in bind's call would still
   * compile but would wire the wrong views, so keep both lists in step.
   */
  private LayoutSignalProfileBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivRight,
      @NonNull LinearLayout llFace, @NonNull LinearLayout profileContainer,
      @NonNull LinearLayout rlAddress, @NonNull LinearLayout rlFaceBook,
      @NonNull LinearLayout rlMail, @NonNull LinearLayout rlPhone,
      @NonNull LinearLayout rlRealName, @NonNull LinearLayout rlResidence,
      @NonNull LinearLayout rlSelectBirthday, @NonNull LinearLayout rlSelectName,
      @NonNull View rlSelectNameLine, @NonNull TextView tvAddress, @NonNull TextView tvBirthday,
      @NonNull TextView tvFaceBook, @NonNull TextView tvFaceStatus, @NonNull TextView tvFaceSucceed,
      @NonNull TextView tvMail, @NonNull TextView tvName, @NonNull TextView tvPhone,
      @NonNull TextView tvRealName, @NonNull TextView tvResidence,
      @NonNull TextView tvSuperviseHint) {
    this.rootView = rootView;
    this.ivRight = ivRight;
    this.llFace = llFace;
    this.profileContainer = profileContainer;
    this.rlAddress = rlAddress;
    this.rlFaceBook = rlFaceBook;
    this.rlMail = rlMail;
    this.rlPhone = rlPhone;
    this.rlRealName = rlRealName;
    this.rlResidence = rlResidence;
    this.rlSelectBirthday = rlSelectBirthday;
    this.rlSelectName = rlSelectName;
    this.rlSelectNameLine = rlSelectNameLine;
    this.tvAddress = tvAddress;
    this.tvBirthday = tvBirthday;
    this.tvFaceBook = tvFaceBook;
    this.tvFaceStatus = tvFaceStatus;
    this.tvFaceSucceed = tvFaceSucceed;
    this.tvMail = tvMail;
    this.tvName = tvName;
    this.tvPhone = tvPhone;
    this.tvRealName = tvRealName;
    this.tvResidence = tvResidence;
    this.tvSuperviseHint = tvSuperviseHint;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSignalProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout attributes are not resolved against any parent
    // and the caller adds the returned root to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSignalProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false and attaches by hand below, so bind receives the
    // layout's own root. A non-null parent still supplies the layout params for that root.
    View root = inflater.inflate(R.layout.layout_signal_profile, parent, false);
    // When attachToParent is true, parent must be non-null, otherwise addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSignalProfileBinding bind(@NonNull View rootView) {
    // Set before each lookup. When a lookup fails and control breaks out of the block, id still
    // names the view that was missing.
    int id;
    // Every successful path returns from inside this labelled block, so breaking out of it is the
    // only way to reach the throw below.
    missingId: {
      id = R.id.ivRight;
      // findChildViewById searches the root's descendants, not the root itself, and returns null
      // when none has the id. The result is cast on assignment, so a view of another type with
      // this id throws ClassCastException instead.
      ImageView ivRight = ViewBindings.findChildViewById(rootView, id);
      if (ivRight == null) {
        break missingId;
      }

      id = R.id.ll_face;
      LinearLayout llFace = ViewBindings.findChildViewById(rootView, id);
      if (llFace == null) {
        break missingId;
      }

      // The root is used directly instead of a lookup. The cast throws ClassCastException if the
      // layout's root is not a LinearLayout.
      LinearLayout profileContainer = (LinearLayout) rootView;

      id = R.id.rl_address;
      LinearLayout rlAddress = ViewBindings.findChildViewById(rootView, id);
      if (rlAddress == null) {
        break missingId;
      }

      id = R.id.rlFaceBook;
      LinearLayout rlFaceBook = ViewBindings.findChildViewById(rootView, id);
      if (rlFaceBook == null) {
        break missingId;
      }

      id = R.id.rl_mail;
      LinearLayout rlMail = ViewBindings.findChildViewById(rootView, id);
      if (rlMail == null) {
        break missingId;
      }

      id = R.id.rlPhone;
      LinearLayout rlPhone = ViewBindings.findChildViewById(rootView, id);
      if (rlPhone == null) {
        break missingId;
      }

      id = R.id.rl_realName;
      LinearLayout rlRealName = ViewBindings.findChildViewById(rootView, id);
      if (rlRealName == null) {
        break missingId;
      }

      id = R.id.rl_residence;
      LinearLayout rlResidence = ViewBindings.findChildViewById(rootView, id);
      if (rlResidence == null) {
        break missingId;
      }

      id = R.id.rl_SelectBirthday;
      LinearLayout rlSelectBirthday = ViewBindings.findChildViewById(rootView, id);
      if (rlSelectBirthday == null) {
        break missingId;
      }

      id = R.id.rlSelectName;
      LinearLayout rlSelectName = ViewBindings.findChildViewById(rootView, id);
      if (rlSelectName == null) {
        break missingId;
      }

      // Lookups run in a fixed order, so when several ids are absent only the earliest reached is
      // reported. For example, a missing rl_SelectNameLine is named even if tvAddress is also
      // missing.
      id = R.id.rl_SelectNameLine;
      View rlSelectNameLine = ViewBindings.findChildViewById(rootView, id);
      if (rlSelectNameLine == null) {
        break missingId;
      }

      id = R.id.tvAddress;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tvBirthday;
      TextView tvBirthday = ViewBindings.findChildViewById(rootView, id);
      if (tvBirthday == null) {
        break missingId;
      }

      id = R.id.tvFaceBook;
      TextView tvFaceBook = ViewBindings.findChildViewById(rootView, id);
      if (tvFaceBook == null) {
        break missingId;
      }

      id = R.id.tvFaceStatus;
      TextView tvFaceStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvFaceStatus == null) {
        break missingId;
      }

      id = R.id.tvFaceSucceed;
      TextView tvFaceSucceed = ViewBindings.findChildViewById(rootView, id);
      if (tvFaceSucceed == null) {
        break missingId;
      }

      id = R.id.tvMail;
      TextView tvMail = ViewBindings.findChildViewById(rootView, id);
      if (tvMail == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvPhone;
      TextView tvPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.tvRealName;
      TextView tvRealName = ViewBindings.findChildViewById(rootView, id);
      if (tvRealName == null) {
        break missingId;
      }

      id = R.id.tvResidence;
      TextView tvResidence = ViewBindings.findChildViewById(rootView, id);
      if (tvResidence == null) {
        break missingId;
      }

      id = R.id.tvSuperviseHint;
      TextView tvSuperviseHint = ViewBindings.findChildViewById(rootView, id);
      if (tvSuperviseHint == null) {
        break missingId;
      }

      // Reached only after all 22 lookups succeeded, so every view passed here is non-null.
      return new LayoutSignalProfileBinding((LinearLayout) rootView, ivRight, llFace,
          profileContainer, rlAddress, rlFaceBook, rlMail, rlPhone, rlRealName, rlResidence,
          rlSelectBirthday, rlSelectName, rlSelectNameLine, tvAddress, tvBirthday, tvFaceBook,
          tvFaceStatus, tvFaceSucceed, tvMail, tvName, tvPhone, tvRealName, tvResidence, tvSuperviseHint);
    }
    // getResourceName turns the numeric id into a name of the form package:id/entry, such as
    // package:id/tvMail when tvMail is absent. It throws Resources.NotFoundException if the id is
    // unknown to the root's resources.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as an exception rather than a null result, so callers never
    // receive a partly bound instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
