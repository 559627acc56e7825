/*
 * Keeps storage configuration flags in two proto files, one ordinary and one device-encrypted,
 * with an in-memory cache of the ordinary flags. loadFlags reads and caches the flags under
 * writeLock, and hasFlag and snapshot answer from that copy. writeFlags persists new flags to both
 * files and then refreshes the caches. ensureSynced uses the last update time to decide whether to
 * refresh. If it does, it waits on the init future before running the sync future, both obtained
 * through suppliers set up in the constructor.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.StrictMode;

import com.google.common.base.e;
import com.google.common.collect.c0;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.g;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

public final class PhenotypeStorage {
    /**
     * writeLock guards the ordinary flags file and the filling of cachedStorageFlags in loadFlags;
     * deviceWriteLock guards the device-encrypted file. Both are static, so writes are serialised
     * across every instance in the process.
     */
    public static final Object deviceWriteLock = new Object();
    public static final Object writeLock = new Object();
    /**
     * Volatile so that the unlocked first read in loadFlags sees a value another thread published
     * under writeLock.
     */
    public volatile DeviceFlags cachedDeviceFlags;
    public volatile StorageFlags cachedStorageFlags;
    public final Context context;
    public final Uri deviceStorageFlagsSupplier;
    public final IndexBasedSupplier executorProvider;
    public final IndexBasedSupplier futureClientProvider;
    public final IndexBasedSupplier initFutureSupplier;
    public final Uri storageFlagsSupplier;
    public final IndexBasedSupplier storeProvider;
    public final IndexBasedSupplier syncFutureSupplier;

    public PhenotypeStorage(Context context, IndexBasedSupplier executorProvider, IndexBasedSupplier storeProvider, IndexBasedSupplier futureClientProvider) {
        this.context = context;
        this.executorProvider = executorProvider;
        this.storeProvider = storeProvider;
        this.futureClientProvider = futureClientProvider;
        StorageInfoBuilder storageInfoBuilder = StorageInfoFactory.create(context);
        storageInfoBuilder.setName("phenotype_storage_info");
        storageInfoBuilder.setFileName("storage-info.pb");
        this.storageFlagsSupplier = storageInfoBuilder.build();
        StorageInfoBuilder storageInfoBuilder2 = StorageInfoFactory.create(context);
        storageInfoBuilder2.setName("phenotype_storage_info");
        storageInfoBuilder2.setFileName("device-encrypted-storage-info.pb");
        // The device-encrypted file is made direct-boot aware only when the platform supports
        // direct boot.
        if (StorageUtils.supportsDirectBoot()) {
            storageInfoBuilder2.setDirectBootAware();
        }
        this.deviceStorageFlagsSupplier = storageInfoBuilder2.build();
        // The sync future starts from the future client's client and pairs StorageException with
        // FailureHandler. It then applies SyncFunction bound to this storage, all on the task
        // executor, and attaches a ListenerTask to the result.
        this.syncFutureSupplier = e.a(() -> {
            TaskExecutor taskExecutor = (TaskExecutor) Assertions.checkNotNull((TaskExecutor) this.executorProvider.get());
            ListenableFuture listenableFuture = g.G(((FutureClient) Assertions.checkNotNull((FutureClient) this.futureClientProvider.get())).getClient())
                    .F(StorageException.class, FailureHandler.INSTANCE, taskExecutor).H(new SyncFunction(this), taskExecutor);
            listenableFuture.addListener(new ListenerTask(listenableFuture), taskExecutor);
            return listenableFuture;
        });
        this.initFutureSupplier = e.a(new SupplierFactory(executorProvider));
    }

    public final ListenableFuture ensureSynced() {
        // Skips the sync when it is not wanted or the stored flags are less than a day old.
        if (StorageUtils.shouldSkipSync(this.context) || this.loadFlags().getLastUpdatedMillis() + TimeUnit.HOURS.toMillis(24L) >= System.currentTimeMillis()) {
            return com.google.common.util.concurrent.i.h();
        }
        TaskExecutor taskExecutor = (TaskExecutor) Assertions.checkNotNull((TaskExecutor) this.executorProvider.get());
        // Otherwise the sync starts only after the init future completes, through runSync on the
        // task executor.
        return g.G(com.google.common.util.concurrent.i.i((ListenableFuture) this.initFutureSupplier.get()))
                .I(result -> this.runSync((Void) result), taskExecutor);
    }

    /**
     * The boolean argument is ignored; the answer needs shared storage to be enabled and the flag
     * to be listed among the enabled backings.
     */
    public final boolean hasFlag(boolean ignored, Flag flag) {
        StorageFlags storageFlags = this.loadFlags();
        return storageFlags.shouldUseSharedStorage() && storageFlags.getEnabledBackings().contains(flag);
    }

    public final SharedStorageInfo snapshot(boolean ignored) {
        StorageFlags storageFlags = this.loadFlags();
        boolean useSharedStorage = storageFlags.shouldUseSharedStorage();
        c0 enabledBackings = c0.copyOf(storageFlags.getEnabledBackings());
        BaseKey secret = storageFlags.getSecret();
        String dirPath = storageFlags.getDirPath();
        c0 includedPackages = c0.copyOf(storageFlags.getIncludedPackages());
        c0 excludedPackages = c0.copyOf(storageFlags.getExcludedPackages());
        // The recorded directory is used only when its SDK version equals the running
        // Build.VERSION.SDK_INT, so a record from another platform version yields an empty path.
        String gmsCoreDirPath = storageFlags.hasGmsCoreInfo() && storageFlags.getGmsCoreInfo().getSdkVersion() == Build.VERSION.SDK_INT
                ? storageFlags.getGmsCoreInfo().getGmsCoreDirPath() : "";
        boolean allowEmptySnapshotToken = storageFlags.isAllowEmptySnapshotToken();
        boolean enableCommitV2Api = storageFlags.isEnableCommitV2Api();
        boolean hasStorageInfoFromGms = storageFlags.hasStorageInfoFromGms();
        ClientFlags clientFlags = storageFlags.getClientFlags();
        return new SharedStorageInfo(useSharedStorage, enabledBackings, secret, dirPath, gmsCoreDirPath, includedPackages, excludedPackages, allowEmptySnapshotToken, enableCommitV2Api, hasStorageInfoFromGms, clientFlags);
    }

    public final Void writeFlags(UpdatedFlags updatedFlags) {
        UnlockWriteFuture unlockWriteFuture = new UnlockWriteFuture();
        StrictMode.ThreadPolicy threadPolicy = StrictMode.getThreadPolicy();
        // Disk writes are allowed only while the writes run, and both requests share one
        // UnlockWriteFuture; the caller's StrictMode policy is restored in finally, even on
        // failure.
        StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder(threadPolicy).permitDiskWrites().build());
        try {
            synchronized (writeLock) {
                StorageStore storageStore = (StorageStore) this.storeProvider.get();
                WriteRequest writeRequest = WriteRequest.create(updatedFlags.getStorageFlags());
                writeRequest.setSyncable(unlockWriteFuture);
                storageStore.write(this.storageFlagsSupplier, writeRequest);
                // The cache changes only after the store write returns; an IOException here skips
                // the device write and leaves both caches as they were.
                this.cachedStorageFlags = updatedFlags.getStorageFlags();
            }
            synchronized (deviceWriteLock) {
                StorageStore storageStore = (StorageStore) this.storeProvider.get();
                WriteRequest writeRequest = WriteRequest.create(updatedFlags.getDeviceFlags());
                writeRequest.setSyncable(unlockWriteFuture);
                storageStore.write(this.deviceStorageFlagsSupplier, writeRequest);
                this.cachedDeviceFlags = updatedFlags.getDeviceFlags();
            }
        } catch (IOException iOException) {
            // IOException is rethrown unchecked, so callers of writeFlags need not declare it.
            throw new RuntimeException(iOException);
        } finally {
            StrictMode.setThreadPolicy(threadPolicy);
        }
        return null;
    }

    public final ListenableFuture runSync(Void ignored) {
        return com.google.common.util.concurrent.i.i((ListenableFuture) this.syncFutureSupplier.get());
    }

    // Loads the stored flags once, caching them only when the storage could be read.
    public final StorageFlags loadFlags() {
        StorageFlags storageFlags = this.cachedStorageFlags;
        if (storageFlags == null) {
            StorageFlags storageFlags2;
            synchronized (writeLock) {
                storageFlags2 = this.cachedStorageFlags;
                if (storageFlags2 == null) {
                    // When storage cannot be read, the default instance is returned and not
                    // cached, so a later call tries again.
                    storageFlags2 = StorageFlags.getDefaultInstance();
                    if (StorageUtils.canReadStorage(this.context)) {
                        ReadRequest readRequest = ReadRequest.create(storageFlags2);
                        StrictMode.ThreadPolicy threadPolicy = StrictMode.getThreadPolicy();
                        StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder(threadPolicy).permitDiskReads().build());
                        try {
                            storageFlags2 = (StorageFlags) ((StorageStore) this.storeProvider.get()).read(this.storageFlagsSupplier, readRequest);
                        } catch (IOException iOException) {
                        } finally {
                            StrictMode.setThreadPolicy(threadPolicy);
                        }
                        this.cachedStorageFlags = storageFlags2;
                    }
                }
            }
            return storageFlags2;
        }
        return storageFlags;
    }
}
