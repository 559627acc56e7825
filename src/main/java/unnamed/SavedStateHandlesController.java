/*
 * Saves and restores per-key state bundles for saved-state handles under one registry key.
 * performRestore runs once per restored flag: it merges any earlier restoredState and the
 * registry's bundle into a fresh bundle and creates the handles view model.
 * consumeRestoredStateForKey hands out each key's bundle once and removes it, dropping
 * restoredState when no keys remain. saveState writes the entries not yet consumed plus each
 * handle's non-empty state, then clears restored so the next consume restores again.
 */
package unnamed;

import android.os.Bundle;

import androidx.lifecycle.SavedStateHandlesVM;
import androidx.lifecycle.v;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Pair;

public final class SavedStateHandlesController implements SavedStateRegistry.SavedStateProvider {

    public final SavedStateRegistry registry;
    /**
     * The view model is created from storeHolder on the first getViewModel call, not in the
     * constructor.
     */
    public final Lazy handlesVM;
    /**
     * Guards performRestore against merging twice; saveState resets it.
     */
    public boolean restored;
    public Bundle restoredState;


	public SavedStateHandlesController(SavedStateRegistry registry, ViewModelStoreHolder  storeHolder) {
		this.registry = registry;
		this.handlesVM = LazyKt.lazy(
				() -> createHandlesVM(storeHolder));
	}


	public final Bundle consumeRestoredStateForKey(String key) {
		Bundle consumed;

		// Restoring first means a consume before any explicit restore still sees the registry's
		// data.
		performRestore();
		Bundle state = this.restoredState;
		if (state == null) {
			consumed = null;
		} else {
			if (!SavedStateBundles.containsKey(SavedStateBundles.handlesOf(state), key)) {
				consumed = null;
			} else {
				// 获取指定key的state,只取一次
				Bundle result = SavedStateBundles.getBundle(SavedStateBundles.handlesOf(state), key);
				// A present key without a readable bundle yields a new bundle built from the pairs
				// of m.h(), with handles created in it, instead of null.
				if (result == null) {
					Map defaults = kotlin.collections.m.h();
					Pair[] pairs;
					if (defaults.isEmpty()) {
						pairs = new Pair[0];
					} else {
						Collection pairList = new ArrayList<>(defaults.size());
						for (Entry item : (Set<Entry>) defaults.entrySet()) {
							pairList.add(PairUtils.pairOf((String) item.getKey(), item.getValue()));
						}
						pairs = (Pair[]) pairList.toArray(new Pair[0]);
					}
					result = BundleUtils.bundleOf(Arrays.copyOf(pairs, pairs.length));
					BundleWriter.getOrCreateHandles(result);
				}

				// 移除掉，只取一次
				BundleWriter.removeKey(BundleWriter.getOrCreateHandles(state), key);
				// When the last key is consumed, the whole restored state is dropped, so later
				// calls return null and saveState has nothing old to copy.
				if (SavedStateBundles.isEmpty(SavedStateBundles.handlesOf(state))) {
					this.restoredState = null;
				}

				consumed = result;
			}
		}

		return consumed;
	}

	public final SavedStateHandlesVM getViewModel() {
		return (SavedStateHandlesVM) this.handlesVM.getValue();
	}

	public final void performRestore() {
		if (!this.restored) {
			Bundle registryState = this.registry.consumeRestoredStateForKey("androidx.lifecycle.internal.SavedStateHandlesProvider");
			Map defaults = kotlin.collections.m.h();
			Pair[] pairs;
			if (defaults.isEmpty()) {
				pairs = new Pair[0];
			} else {
				Collection pairList = new ArrayList<>(defaults.size());
				for (Entry item : (Set<Entry>) defaults.entrySet()) {
					pairList.add(PairUtils.pairOf((String) item.getKey(), item.getValue()));
				}
				pairs = (Pair[]) pairList.toArray(new Pair[0]);
			}
			Bundle state = BundleUtils.bundleOf(Arrays.copyOf(pairs, pairs.length));
			Bundle handles = BundleWriter.getOrCreateHandles(state);
			// Entries from an earlier restore are copied in before the registry's entries.
			Bundle previous = this.restoredState;
			if (previous != null) {
				BundleWriter.putAll(handles, previous);
			}

			if (registryState != null) {
				BundleWriter.putAll(handles, registryState);
			}

			this.restoredState = state;
			this.restored = true;
			// creates the handles view model eagerly
			getViewModel();
		}

	}

	@Override
	public Bundle saveState() {
		Map defaults = kotlin.collections.m.h();
		Pair[] pairs;
		if (defaults.isEmpty()) {
			pairs = new Pair[0];
		} else {
			Collection pairList = new ArrayList<>(defaults.size());
			for (Entry item : (Set<Entry>) defaults.entrySet()) {
				pairList.add(PairUtils.pairOf((String) item.getKey(), item.getValue()));
			}
			pairs = (Pair[]) pairList.toArray(new Pair[0]);
		}
		Bundle state = BundleUtils.bundleOf(Arrays.copyOf(pairs, pairs.length));
		Bundle handles = BundleWriter.getOrCreateHandles(state);
		// Restored entries that were never consumed are carried forward, so state for handles not
		// yet recreated survives another save.
		Bundle previous = this.restoredState;
		if (previous != null) {
			BundleWriter.putAll(handles, previous);
		}

		Iterator iterator = this.getViewModel().getHandles().entrySet().iterator();

		while (iterator.hasNext()) {
			Entry entry = (Entry) iterator.next();
			String key = (String) entry.getKey();
			Bundle handleState = ((v) entry.getValue()).e().saveState();
			// Handles whose saved state has no entries are left out of the saved bundle.
			if (!SavedStateBundles.isEmpty(SavedStateBundles.handlesOf(handleState))) {
				BundleWriter.putBundle(handles, key, handleState);
			}
		}

		// Clearing the flag makes the next consume or restore merge from the registry again.
		this.restored = false;
		return state;
	}

	/**
	 * Used only by the lazy initializer, so the view model is resolved from storeHolder at first
	 * access.
	 */
	public static final SavedStateHandlesVM createHandlesVM(ViewModelStoreHolder  storeHolder) {
		return androidx.lifecycle.y.e(storeHolder);
	}
}
