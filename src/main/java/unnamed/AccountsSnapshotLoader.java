/*
 * Builds a writable store spec for an all-accounts protobuf file in the "phenotype" module and
 * applies an accounts update to it. The update goes through a store factory that is created lazily
 * and shared across the process. The factory is built once, from the executor and storage of the
 * first caller's context, and every later call reuses it, even when it passes a different context.
 * Every spec uses the same sequential executor for serialized store work.
 */
package unnamed;

import com.google.common.util.concurrent.ListenableFuture;

public abstract class AccountsSnapshotLoader {

    /**
     * One sequential executor is shared by every spec built here, so serialized store work runs in
     * submission order.
     */
    public static final SequentialExecutor sharedExecutor = new SequentialExecutor(DirectExecutors.get());
    public static final Object lock = new Object();

    /**
     * Volatile so that a thread reading it outside the lock sees a fully built factory.
     */
    public static volatile StoreFactory clientInstance = null;


    public static final ListenableFuture fetchAllAccounts(PhenotypeContext phenotypeContext, String packageName, String flagName) {
        StoreSpecBuilder specBuilder = StoreSpec.builder();
        StorageUriBuilder uriBuilder = StorageUris.builder(phenotypeContext.getContext());
        uriBuilder.setModule("phenotype");
        uriBuilder.setFileName("all_accounts.pb");
        specBuilder.setUri(uriBuilder.build());
        specBuilder.setExecutor(DirectExecutors.get());
        specBuilder.setSerializingExecutor(sharedExecutor);
        specBuilder.setReadOnly(false);
        StoreSpec requestOptions = specBuilder.build();
        StoreFactory client = clientInstance;
        if (client == null) {
            // Lazily create the shared factory once (double-checked locking)
            synchronized (lock) {
                StoreFactory secondary = clientInstance;
                if (secondary == null) {
                    StoreFactoryBuilder builder = new StoreFactoryBuilder();
                    builder.setExecutor(phenotypeContext.getExecutor());
                    builder.setStorage(phenotypeContext.getStorage());
                    builder.setDefaults(StoreDefaults.get());
                    secondary = builder.build();
                    clientInstance = secondary;
                }
                client = secondary;
            }
        }
        // Returns the update's future without waiting on it, so callers see completion or failure
        // through that future.
        return client.open(requestOptions).update(new AccountsUpdate(packageName, ""), phenotypeContext.getExecutor());
    }
}
