/*
 * Maps two bottom-tip layouts to their binding classes. layoutIdsByKey turns a layout resource id
 * into the local constant 1 or 2. b() checks the root view's tag against the expected
 * "layout/..._0" string before building the matching binding. d() does the reverse lookup, from
 * tag string to resource id, through InnerLayoutIdLookup.sKeys. a() returns a one-element list
 * holding the androidx base-adapters mapper.
 */
package com.quavalor.vau.trade;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.quavalor.vau.trade.databinding.LayoutBottomTipGlossaryBindingImpl;
import com.quavalor.vau.trade.databinding.LayoutBottomTipMarginandfreemarginBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.yb5;
import unnamed.zb5;

public class DataBinderMapperImpl extends yb5{

	private static final int LAYOUT_LAYOUTBOTTOMTIPGLOSSARY = 1;
	private static final int LAYOUT_LAYOUTBOTTOMTIPMARGINANDFREEMARGIN = 2;

	/**
	 * SparseIntArray.get returns 0 for missing keys, which b and c treat as a layout this mapper
	 * does not handle.
	 */
	public static final SparseIntArray layoutIdsByKey = new SparseIntArray(2);

	static {
		layoutIdsByKey.put(R.layout.layout_bottom_tip_glossary, LAYOUT_LAYOUTBOTTOMTIPGLOSSARY);
		layoutIdsByKey.put(R.layout.layout_bottom_tip_marginandfreemargin, LAYOUT_LAYOUTBOTTOMTIPMARGINANDFREEMARGIN);
	}

	@Override
	public List<yb5> a() {
		ArrayList<yb5> result = new ArrayList<yb5>(1);
		result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
		return result;
	}

	@Override
	public ViewDataBinding b(zb5 component, View view, int layoutId) {
		int localizedLayoutId = layoutIdsByKey.get(layoutId);
		if (localizedLayoutId > 0) {
			final Object tag = view.getTag();
			// A matched layout without a tag throws instead of returning null.
			if (tag == null) {
				throw new RuntimeException("view must have a tag");
			}
			switch (localizedLayoutId) {
				case LAYOUT_LAYOUTBOTTOMTIPGLOSSARY: {
					// The tag must match exactly; any other tag for a known layout throws
					// IllegalArgumentException naming the received tag.
					if ("layout/layout_bottom_tip_glossary_0".equals(tag)) {
						return new LayoutBottomTipGlossaryBindingImpl(component, view);
					}
					throw new IllegalArgumentException("The tag for layout_bottom_tip_glossary is invalid. Received: " + tag);
				}
				case LAYOUT_LAYOUTBOTTOMTIPMARGINANDFREEMARGIN: {
					if ("layout/layout_bottom_tip_marginandfreemargin_0".equals(tag)) {
						return new LayoutBottomTipMarginandfreemarginBindingImpl(component, view);
					}
					throw new IllegalArgumentException("The tag for layout_bottom_tip_marginandfreemargin is invalid. Received: " + tag);
				}
			}
		}
		// Layout ids that are not in layoutIdsByKey return null.
		return null;
	}

	@Override
	public ViewDataBinding c(zb5 component, View[] views, int layoutId) {
		if (views == null || views.length == 0) {
			return null;
		}
		int localizedLayoutId = layoutIdsByKey.get(layoutId);
		if (localizedLayoutId > 0) {
			final Object tag = views[0].getTag();
			if (tag == null) {throw new RuntimeException("view must have a tag");
			}
		}
		return null;
	}

	@Override
	public int d(String tag) {
		Integer tmpVal = null;
		// A null tag, or one not in sKeys, maps to 0.
		if (tag == null) {
			return 0;
		}
		tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
		return tmpVal == null ? 0 : tmpVal;
	}

	public abstract static class InnerLayoutIdLookup {
		/**
		 * The keys are the same tag strings that b() checks.
		 */
		public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(2);

		static {
			sKeys.put("layout/layout_bottom_tip_glossary_0", R.layout.layout_bottom_tip_glossary);
			sKeys.put("layout/layout_bottom_tip_marginandfreemargin_0", R.layout.layout_bottom_tip_marginandfreemargin);
		}
	}
}
