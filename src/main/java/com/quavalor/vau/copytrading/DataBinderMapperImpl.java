/*
 * Resolves data-binding classes for three copy-trading layouts. In the static initializers,
 * layoutCodes maps each layout resource ID to a code from 1 to 3, and LayoutTags.layoutIds maps
 * each root-view tag string back to its layout ID. getDataBinder turns a layout ID into a code,
 * checks the view's tag against the expected string, and constructs the matching BindingImpl.
 * getLayoutId does the reverse lookup from tag to layout ID. collectDependencies adds the base
 * adapters mapper.
 */
package com.quavalor.vau.copytrading;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.quavalor.vau.copytrading.databinding.ActivityCopyPositionDetailsBindingImpl;
import com.quavalor.vau.copytrading.databinding.ActivityCopyStrategyAddFundsBindingImpl;
import com.quavalor.vau.copytrading.databinding.ActivityCopyStrategySubmitBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.DataBinderMapper;
import unnamed.DataBindingComponent;

/**
 * Data binding mapper for the layouts of the {@code com.quavalor.vau.copytrading} module.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    //region Fields

    /**
      * Maps layout resource IDs to the internal binding codes handled by this mapper.
     */
    public static final SparseIntArray layoutCodes = new SparseIntArray( 3 );

    //endregion


    //region Nested Classes

    //region Class: LayoutTags

    /**
     * Holds the tag-to-layout lookup for every layout handled by this mapper.
     */
    public static abstract class LayoutTags {

        //region Fields

        /**
         * Dictionary referencing tags of layouts used by this mapper.
         */
        public static final HashMap layoutIds = new HashMap( 3 );

        //endregion


        //region Initialize

        static {
            // Each key must match the tag literal that getDataBinder compares against for the same
            // layout.
            layoutIds.put( "layout/activity_copy_position_details_0", R.layout.activity_copy_position_details );
            layoutIds.put( "layout/activity_copy_strategy_add_funds_0", R.layout.activity_copy_strategy_add_funds );
            layoutIds.put( "layout/activity_copy_strategy_submit_0", R.layout.activity_copy_strategy_submit );
        }

        //endregion

    }

    //endregion

    //endregion


    //region Initialize

    static {
        // These codes are the switch cases in getDataBinder; SparseIntArray.get returns 0 for an
        // absent key, which marks a layout as not handled here.
        layoutCodes.put( R.layout.activity_copy_position_details, 1 );
        layoutCodes.put( R.layout.activity_copy_strategy_add_funds, 2 );
        layoutCodes.put( R.layout.activity_copy_strategy_submit, 3 );
    }

    //endregion


    //region Methods

    //region Override Methods

    @Override
    public List collectDependencies() {
        // Exactly one dependency mapper is returned.
        ArrayList result = new ArrayList( 1 );
        result.add( new androidx.databinding.library.baseAdapters.DataBinderMapperImpl() );
        return result;
    }

    /**
     * Builds the binding for a single root view when its layout belongs to this module; otherwise
     * returns null.
     */
    @Override
    public ViewDataBinding getDataBinder( DataBindingComponent component, View views, int layoutEntry ) {

        // An unknown layout yields 0, skips the block below, and ends at return null.
        int localizedLayoutId = layoutCodes.get( layoutEntry );

        if ( localizedLayoutId > 0 ) {
            Object tagHolder = views.getTag();
            // A known layout whose root has no tag throws instead of returning null.
            if ( tagHolder == null ) {
                throw new RuntimeException( "view must have a tag" );
            }
            switch ( localizedLayoutId ) {
                case 1:
                    // Comparing from the literal means a non-String tag is simply a mismatch, and
                    // a mismatch throws IllegalArgumentException naming the received tag.
                    if ( "layout/activity_copy_position_details_0".equals( tagHolder ) ) {
                        return new ActivityCopyPositionDetailsBindingImpl( component, views );
                    }
                    throw new IllegalArgumentException( "The tag for activity_copy_position_details is invalid. Received: " + tagHolder );
                case 2:
                    if ( "layout/activity_copy_strategy_add_funds_0".equals( tagHolder ) ) {
                        return new ActivityCopyStrategyAddFundsBindingImpl( component, views );
                    }
                    throw new IllegalArgumentException( "The tag for activity_copy_strategy_add_funds is invalid. Received: " + tagHolder );
                case 3:
                    if ( "layout/activity_copy_strategy_submit_0".equals( tagHolder ) ) {
                        return new ActivityCopyStrategySubmitBindingImpl( component, views );
                    }
                    throw new IllegalArgumentException( "The tag for activity_copy_strategy_submit is invalid. Received: " + tagHolder );
            }
        }

        return null;
    }

    /**
     * Returns null for a null or empty array; for a known layout, the first view must carry a tag
     * or a RuntimeException is thrown.
     */
    @Override
    public ViewDataBinding getDataBinder( DataBindingComponent component, View[] views, int layoutEntry ) {

        if ( views == null || views.length == 0 ) {
            return null;
        }

        int localizedLayoutId = layoutCodes.get( layoutEntry );

        if ( localizedLayoutId > 0 ) {
            Object tagHolder = views[ 0 ].getTag();
            if ( tagHolder == null ) {
                throw new RuntimeException( "view must have a tag" );
            }
        }

        return null;
    }

    /**
     * A null tag returns 0 without touching the map. For example,
     * "layout/activity_copy_strategy_submit_0" yields R.layout.activity_copy_strategy_submit.
     */
    @Override
    public int getLayoutId( String tag ) {

        if ( tag == null ) {
            return 0;
        }

        // The map is a raw HashMap, so the value needs a cast; a missing tag gives null.
        Integer localizedLayoutIdLookup = ( Integer )LayoutTags.layoutIds.get( tag );

        // Checking for null before unboxing avoids a NullPointerException and returns 0 for
        // unknown tags.
        return localizedLayoutIdLookup == null ? 0 : localizedLayoutIdLookup;
    }

    //endregion

    //endregion

}
