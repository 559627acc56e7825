/*
 * Provides the data-binding mapper for this module. It returns the mappers of the base adapters,
 * user and wallet modules, maps none of its own layouts to a binding, and resolves tag strings to
 * ids through the IdLookup table. The tag checks run before each null return, so a layout id
 * flagged in tagRequiredIds fails loudly when its view has no tag.
 */
package com.quavalor.vau.home;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.yb5;
import unnamed.zb5;

public class DataBinderMapperImpl extends yb5 {

    public static final SparseIntArray tagRequiredIds = new SparseIntArray(0);

    public DataBinderMapperImpl() {}

    @Override
    public List<yb5> a() {
        ArrayList<yb5> result = new ArrayList<>(3);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.quavalor.vau.user.DataBinderMapperImpl());
        result.add(new com.quavalor.vau.wallet.DataBinderMapperImpl());
        return result;
    }

    @Override
    public ViewDataBinding b(zb5 bindingComponent, View view, int layoutId) {
        // SparseIntArray.get returns 0 for an absent key, so only ids mapped to a positive value
        // demand a tag.
        if(tagRequiredIds.get(layoutId) > 0) {
            if(view.getTag() == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    @Override
    public ViewDataBinding c(zb5 bindingComponent, View[] views, int layoutId) {
        // A null or empty array returns null before views[0] is read.
        if(views == null || views.length == 0) {
            return null;
        }
        if(tagRequiredIds.get(layoutId) > 0) {
            if(views[0].getTag() == null) {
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
        Integer tmpVal = IdLookup.idByName.get(tag);
        // A tag with no entry and a null tag both yield 0.
        return tmpVal == null ? 0 : tmpVal;
    }

    public abstract static class IdLookup {
        public final static HashMap<String, Integer> idByName = new HashMap<>(0);
    }
}
