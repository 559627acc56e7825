/*
 * Turns a data-binding layout resource ID plus its root view into the matching generated binding,
 * for three layouts. A static SparseIntArray maps each R.layout ID to a local code from 1 to 3. b
 * looks that code up, requires the view's tag to equal the layout's "layout/<name>_0" string, and
 * constructs the binding class for it. d runs the other way, from a tag string to the R.layout ID.
 * a returns the androidx base adapters DataBinderMapperImpl as a one-element list.
 */
package com.quavalor.vau.wallet;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.quavalor.vau.wallet.databinding.ActivityPerpAdjustDetailsBindingImpl;
import com.quavalor.vau.wallet.databinding.ActivityPerpTransferDetailsBindingImpl;
import com.quavalor.vau.wallet.databinding.ActivityTransferDetailsBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.yb5;
import unnamed.zb5;

public class DataBinderMapperImpl extends yb5 {

  /**
   * Codes start at 1 because SparseIntArray.get returns 0 for an absent key, so 0 means the layout
   * is not handled here.
   */
  private static final int LAYOUT_ACTIVITYPERPADJUSTDETAILS = 1;

  private static final int LAYOUT_ACTIVITYPERPTRANSFERDETAILS = 2;

  private static final int LAYOUT_ACTIVITYTRANSFERDETAILS = 3;

  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(3);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavalor.vau.wallet.R.layout.activity_perp_adjust_details, LAYOUT_ACTIVITYPERPADJUSTDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavalor.vau.wallet.R.layout.activity_perp_transfer_details, LAYOUT_ACTIVITYPERPTRANSFERDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quavalor.vau.wallet.R.layout.activity_transfer_details, LAYOUT_ACTIVITYTRANSFERDETAILS);
  }

  @Override
  public List<yb5> a() {
    ArrayList<yb5> result = new ArrayList<yb5>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  @SuppressWarnings("unchecked")
  @Override
  public ViewDataBinding b(zb5 bindingComponent, View view, int layoutId) {
    // For a layout ID not in the table the lookup gives 0, the test below fails and the method
    // returns null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // A known layout must carry a tag; without one this throws before any case is tried.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYPERPADJUSTDETAILS: {
          // equals is called on the literal, so a tag that is not this exact string, or not a
          // String at all, reaches the IllegalArgumentException below rather than a
          // ClassCastException.
          if ("layout/activity_perp_adjust_details_0".equals(tag)) {
            return new ActivityPerpAdjustDetailsBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_perp_adjust_details is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPERPTRANSFERDETAILS: {
          if ("layout/activity_perp_transfer_details_0".equals(tag)) {
            return new ActivityPerpTransferDetailsBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_perp_transfer_details is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTRANSFERDETAILS: {
          if ("layout/activity_transfer_details_0".equals(tag)) {
            return new ActivityTransferDetailsBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_transfer_details is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding c(zb5 bindingComponent, View[] views, int layoutId) {
    // Checked first so views[0] is never read from a null or empty array.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked; no case builds a binding from several views, so a
      // tagged first view still ends in null.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int d(String tag) {
    if (tag == null) {
      return 0;
    }
    // A tag with no entry unboxes to 0 here instead of throwing.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * The map sits in a nested class, so it is filled when InnerLayoutIdLookup is first used, the
   * first time d gets a non-null tag.
   */
  public abstract static class InnerLayoutIdLookup {
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(3);

    static {
      sKeys.put("layout/activity_perp_adjust_details_0", com.quavalor.vau.wallet.R.layout.activity_perp_adjust_details);
      sKeys.put("layout/activity_perp_transfer_details_0", com.quavalor.vau.wallet.R.layout.activity_perp_transfer_details);
      sKeys.put("layout/activity_transfer_details_0", com.quavalor.vau.wallet.R.layout.activity_transfer_details);
    }
  }
}
