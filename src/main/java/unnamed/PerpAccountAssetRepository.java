/*
 * Wraps a PerpAccountAssetSource for session lifecycle and keeps a PairLookup cache of asset data,
 * keyed by currency, in step with it. The source listener overwrites one cache entry when a single
 * asset changes. On bulk changes, it refetches every currency already cached. The cache's lookup
 * callback also reads from the source, and getStore exposes a PositionCacheReader over that cache.
 * Lifecycle and refresh calls forward directly to the source.
 */
package unnamed;

import com.quavalor.vau.business.trade.bean.perpetual.PerpAccountAssetData;

import java.util.List;
import java.util.Set;

public final class PerpAccountAssetRepository implements PositionSession {
	public static final int stableBits;
	public final PerpAccountAssetSource repository;
	public final PairLookup cache;
	public final PositionCacheReader loader;

	public PerpAccountAssetRepository(PerpAccountAssetSource repository) {
		this.repository = repository;
		// set repository listener
		repository.setListener(new PerpAccountAssetListener() {
			@Override
			public void onAssetChanged(PerpAccountAssetData data) {
				PerpAccountAssetListener.super.onAssetChanged(data);
				PerpAccountAssetRepository.this.cache.put(data.getCurrency(), data);
			}

			@Override
			public void onAssetsChanged(List list) {
				PerpAccountAssetListener.super.onAssetsChanged(list);
				// Only currencies already present in the cache are refreshed, each by a fresh read
				// from the source.
				for (final String currency : (Set<String>) PerpAccountAssetRepository.this.cache.keys()) {
					PerpAccountAssetRepository.this.cache.put(currency, getAccountAssetData(currency));
				}
			}

			@Override
			public void onLoadStateChanged(LoadState2 loadState) {
				PerpAccountAssetListener.super.onLoadStateChanged(loadState);
			}
		});

		cache = new PairLookup(new PairLookup.PairLookupCallback() {
			@Override
			public PerpAccountAssetData lookup(String accountId) {
				return getAccountAssetData(accountId);
			}
		});

		loader = new PositionCacheReader(cache);
	}

	public final PositionCacheReader getStore() {
		return loader;
	}

	@Override
	public void onStart() {
		repository.onStart();
	}

	@Override
	public void onStop() {
		repository.onStop();
	}

	@Override
	public void onDestroy() {
		repository.onDestroy();
	}

	public final void refreshAccount(String accountId) {
		repository.refreshAccount(accountId);
	}

	public final PerpAccountAssetData getAccountAssetData(String accountId) {
		return repository.getAccountAssetData(accountId);
	}

	static {
		int stable = PerpAccountAssetData.$stable;
		// Combines the stability flags of PerpAccountAssetData, PositionCacheReader and
		// PairLookup.
		stableBits = stable | (PositionCacheReader.stableFlags | stable) | PairLookup.stableFlags;
	}
}
