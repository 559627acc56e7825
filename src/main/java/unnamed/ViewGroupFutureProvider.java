package unnamed;

import android.view.ViewGroup;

import com.google.common.util.concurrent.ListenableFuture;

/** Provides a {@link ListenableFuture} for a {@link ViewGroup}. */
public interface ViewGroupFutureProvider {

  /**
   * Returns a {@link ListenableFuture} for the given {@link ViewGroup}.
   */
  ListenableFuture<?> createFuture(ViewGroup viewGroup);
}
