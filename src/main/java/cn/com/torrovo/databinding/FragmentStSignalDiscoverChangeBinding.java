/*
 * Wraps the root of fragment_st_signal_discover_change, and bind fills its fields from that root.
 * Four of the fields hold included sub-layouts, each wrapped in its own binding class as soon as
 * its root is found. The other two are a HorizonPagerRecycleView and a SmartRefreshLayout. Like
 * the data-screen binding, bind either returns an instance with every field set or throws a
 * NullPointerException naming the first missing id.
 */
package cn.com.torrovo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.torrovo.R;
import cn.com.torrovo.common.view.system.HorizonPagerRecycleView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class FragmentStSignalDiscoverChangeBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * First of four fields that hold bindings of included layouts; their inner views are reached
     * through these binding objects.
     */
    @NonNull
    public final FragmentDiscoverBottomBinding discoverBottomFrag;

    @NonNull
    public final FragmentSignalDiscoverFirstBinding fragmentSignalDiscoverFirst;

    @NonNull
    public final FragmentSignalDiscoverSecondBinding fragmentSignalDiscoverSecond;

    @NonNull
    public final FragmentStSignalDiscoverHeaderBinding fragmentStSignalDiscoverHeader;

    /**
     * The HorizonPagerRecycleView found under R.id.highest_horizon_recyclerview.
     */
    @NonNull
    public final HorizonPagerRecycleView highestHorizonRecyclerview;

    /**
     * The SmartRefreshLayout found under R.id.m_RefreshLayout; bind requires it to exist.
     */
    @NonNull
    public final SmartRefreshLayout mRefreshLayout;

    /**
     * Private, so only bind creates instances, and it does so only after all six lookups succeed.
     */
    private FragmentStSignalDiscoverChangeBinding(@NonNull ConstraintLayout rootView,
            @NonNull FragmentDiscoverBottomBinding discoverBottomFrag,
            @NonNull FragmentSignalDiscoverFirstBinding fragmentSignalDiscoverFirst,
            @NonNull FragmentSignalDiscoverSecondBinding fragmentSignalDiscoverSecond,
            @NonNull FragmentStSignalDiscoverHeaderBinding fragmentStSignalDiscoverHeader,
            @NonNull HorizonPagerRecycleView highestHorizonRecyclerview,
            @NonNull SmartRefreshLayout mRefreshLayout) {
        this.rootView = rootView;
        this.discoverBottomFrag = discoverBottomFrag;
        this.fragmentSignalDiscoverFirst = fragmentSignalDiscoverFirst;
        this.fragmentSignalDiscoverSecond = fragmentSignalDiscoverSecond;
        this.fragmentStSignalDiscoverHeader = fragmentStSignalDiscoverHeader;
        this.highestHorizonRecyclerview = highestHorizonRecyclerview;
        this.mRefreshLayout = mRefreshLayout;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentStSignalDiscoverChangeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentStSignalDiscoverChangeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false; when attachToParent is true the root is added to parent by
        // hand, which then must be non-null.
        View root = inflater.inflate(R.layout.fragment_st_signal_discover_change, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentStSignalDiscoverChangeBinding bind(@NonNull View rootView) {
        // Leaves the block at the first missing view; its id is reported below.
        int id;
        missingId: {
            // As in the other bindings, id is set before each lookup so a break leaves it naming
            // the view that was not found.
            id = R.id.discover_bottom_frag;
            View discoverBottomFrag = ViewBindings.findChildViewById(rootView, id);
            if (discoverBottomFrag == null) {
                break missingId;
            }
            // The included root is wrapped in its binding class right away, before the next lookup
            // runs.
            FragmentDiscoverBottomBinding binding_discoverBottomFrag = FragmentDiscoverBottomBinding.bind(discoverBottomFrag);

            id = R.id.fragment_signal_discover_first;
            View fragmentSignalDiscoverFirst = ViewBindings.findChildViewById(rootView, id);
            if (fragmentSignalDiscoverFirst == null) {
                break missingId;
            }
            FragmentSignalDiscoverFirstBinding binding_fragmentSignalDiscoverFirst = FragmentSignalDiscoverFirstBinding.bind(fragmentSignalDiscoverFirst);

            id = R.id.fragment_signal_discover_second;
            View fragmentSignalDiscoverSecond = ViewBindings.findChildViewById(rootView, id);
            if (fragmentSignalDiscoverSecond == null) {
                break missingId;
            }
            FragmentSignalDiscoverSecondBinding binding_fragmentSignalDiscoverSecond = FragmentSignalDiscoverSecondBinding.bind(fragmentSignalDiscoverSecond);

            id = R.id.fragment_st_signal_discover_header;
            View fragmentStSignalDiscoverHeader = ViewBindings.findChildViewById(rootView, id);
            if (fragmentStSignalDiscoverHeader == null) {
                break missingId;
            }
            FragmentStSignalDiscoverHeaderBinding binding_fragmentStSignalDiscoverHeader = FragmentStSignalDiscoverHeaderBinding.bind(fragmentStSignalDiscoverHeader);

            // After the four included layouts come two plain views, looked up with their concrete
            // types.
            id = R.id.highest_horizon_recyclerview;
            HorizonPagerRecycleView highestHorizonRecyclerview = ViewBindings.findChildViewById(rootView, id);
            if (highestHorizonRecyclerview == null) {
                break missingId;
            }

            id = R.id.m_RefreshLayout;
            SmartRefreshLayout mRefreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (mRefreshLayout == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout or the cast throws ClassCastException; the four
            // included layouts are passed as their bindings.
            return new FragmentStSignalDiscoverChangeBinding((ConstraintLayout) rootView, binding_discoverBottomFrag,
                    binding_fragmentSignalDiscoverFirst, binding_fragmentSignalDiscoverSecond,
                    binding_fragmentStSignalDiscoverHeader, highestHorizonRecyclerview, mRefreshLayout);
        }
        // Reached only through a break; the int id is turned into its resource name so the message
        // says which view the layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
